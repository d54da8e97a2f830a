/*
 * Presents a whole list of categories as a single horizontal row inside a vlayout DelegateAdapter.
 * The one view holder gets the full list on bind. Its clicks reach this adapter's
 * OnCategoryClickListener through a ForwardingItemClickListener, which looks the listener up on
 * each click.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.graphic.live.R;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 分类 横向 adapter
 */
public class HorizontalCategoryAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutHelper layoutHelper;
    private List<BaseBean> categories;
    private HorizontalCategoryViewHolder holder;

    public HorizontalCategoryAdapter(Context context,LayoutHelper layoutHelper, List<BaseBean> categories){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // One row holds the whole list, and there is no row when the list is null or empty, so the
        // section disappears instead of showing blank.
        if (!ObjectUtils.isNotEmpty(categories)){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HorizontalCategoryViewHolder){
            // Keeps the last bound holder; a fresh forwarder is attached on each bind, after the
            // items are bound.
            this.holder = (HorizontalCategoryViewHolder) holder;
            this.holder.bind(categories);
            this.holder.setOnCategoryClickListener(new ForwardingItemClickListener(this));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the layout helper given at construction, so the caller decides how vlayout
        // places this section.
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.graphic_video_live_list_item_category_h_layout ,parent, false));
    }

    //region 点击事件
    OnCategoryClickListener listener;
    public void setOnCategoryClickListener(OnCategoryClickListener click){
        this.listener = click;
    }

    public interface OnCategoryClickListener{
        void onItemClick(View view, int position);
    }
    //endregion
}
