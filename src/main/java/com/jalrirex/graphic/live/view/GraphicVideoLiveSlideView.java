/*
 * Shows a fixed list of items in a plain RecyclerView, with no pull-to-refresh, paging or
 * header/footer wrapper. setData fills the list once from the caller's data and gives every item
 * layout type 65282 before notifying the adapter. Clicks reach the adapter's
 * SlideAdapterClickListener, which is built with this view, while itemClickListener holds the
 * outside listener.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.adapter.RelatedListAdapter;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播，滚动布局
 */

public class GraphicVideoLiveSlideView extends BaseFrameLayout {
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RelatedListAdapter slideAdapter;
    private List<BaseBean> items;
    SlideItemClickListener itemClickListener;
    private boolean canSetData = true;

    public interface SlideItemClickListener {
        void onItemClick(View view, int position);
    }

    public GraphicVideoLiveSlideView(Context context) {
        super(context);
        initView(context);
    }

    public GraphicVideoLiveSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GraphicVideoLiveSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_view_slide_layout, this);
        findViews();
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        items = new ArrayList<>();
        slideAdapter = new RelatedListAdapter(context, items);
        slideAdapter.setListener(new SlideAdapterClickListener(this));
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is set directly on the RecyclerView, without the wrapper the related view
        // uses.
        recyclerView.setAdapter(slideAdapter);
    }

    private void findViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_rv);
    }

    /**
     * 设置数据源，只生效一次
     *
     * @param dataList 数据源
     */
    public void setData(List<BaseBean> dataList) {
        if (!canSetData) {
            return;
        }
        // The flag is cleared before the empty check, so a first call with null or empty data uses
        // up the only chance and leaves the list empty.
        canSetData = false;
        if (!ObjectUtils.isNotEmpty(dataList)) {
            return;
        }

        // The caller's beans themselves go into items, so setting their layout type below also
        // changes the caller's objects.
        items.clear();
        items.addAll(dataList);
        for (BaseBean bean : items) {
            bean.setItemLayoutType(65282);
        }
        slideAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(SlideItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
