/*
 * Shows a paged, pull-to-refresh list of items related to one source id. setData stores the id
 * once and asks for the first refresh. RelationRefreshHandler and RelationLoadMoreListener are
 * attached to ptrLayout, and loadRelation requests 15 items for the stored id and current page.
 * The adapter reads items and reports clicks through RelationAdapterClickListener, which is built
 * with this view. itemClickListener holds the outside listener set by setOnItemClickListener.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.adapter.RelatedListAdapter;
import com.jalrirex.graphic.live.api.LiveApi;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播，相关布局
 */

public class GraphicVideoLiveRelationView extends BaseFrameLayout {
    private RecyclerView recyclerView;
    PtrClassicFrameLayout ptrLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapterWithHF wrapperAdapter;
    RelatedListAdapter relationAdapter;
    RelationItemClickListener itemClickListener;
    private String relationId;
    private View rootView;
    /**
     * The list the adapter was built with; page starts at 1 and is sent by loadRelation.
     */
    List<BaseBean> items;
    int page = 1;
    private boolean canSetData = true;

    public GraphicVideoLiveRelationView(Context context) {
        super(context);
        initView(context);
    }

    public GraphicVideoLiveRelationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GraphicVideoLiveRelationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 相关列表点击事件
     */
    public interface RelationItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置数据源，只生效一次
     *
     * @param relationId 数据源Id
     */
    public void setData(String relationId) {
        if (!canSetData) {
            return;
        }
        // The flag is cleared before the id check, so a first call with an empty id uses up the
        // only chance: nothing loads, and later calls return at once.
        canSetData = false;
        if (ObjectUtils.isNotEmpty(relationId)) {
            this.relationId = relationId;
            // The id is stored before autoRefresh is asked for.
            ptrLayout.autoRefresh();
        }
    }

    public void setOnItemClickListener(RelationItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_view_relation_layout, this);
        findViews();
        initRecyclerView();
        setListeners();
    }

    private void setListeners() {
        ptrLayout.setPtrHandler(new RelationRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new RelationLoadMoreListener(this));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        items = new ArrayList<>();
        relationAdapter = new RelatedListAdapter(context, items);
        relationAdapter.setListener(new RelationAdapterClickListener(this));
        // RecyclerAdapterWithHF wraps the adapter, and the RecyclerView is given the wrapper.
        wrapperAdapter = new RecyclerAdapterWithHF(relationAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void findViews() {
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.list_ptr_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_rv);
    }

    /**
     * 拉取相关视频
     */
    final void loadRelation() {
        // Uses relationId and page as they are at call time; until a setData call with a non-empty
        // id, relationId is null.
        LiveApi.getInstance().fetchLiveListById(relationId, page, 15, new RelationDataCallback(this));
    }
}
