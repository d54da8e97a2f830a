/*
 * Drives the main mixed feed inside a vlayout DelegateAdapter, where video cells and category
 * grids share one list of BaseBean. getItemViewType maps each entry to a type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder binds it and attaches a click forwarder. The
 * forwarders read categoryListener and videoListener from this adapter at click time, so listeners
 * can be set before or after binding.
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
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.model.GraphicLiveCategory;

import java.util.List;

/**
 * 主adapter
 */
public class MainLiveAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<BaseBean> items;
    public MainLiveAdapter(Context context,LayoutHelper layoutHelper,List<BaseBean> items){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; an empty list gives zero through size().
        if (items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only GraphicLiveCategory entries get type 2; GraphicVideoLive and any other bean get
        // type 1 and bind as video cells.
        BaseBean item = items.get(position);
        if (item instanceof GraphicVideoLive){
            return 1;
        } else if (item instanceof GraphicLiveCategory){
            return 2;
        } else {
            return 1;
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoItemViewHolder){
            ((VideoItemViewHolder) holder).bind(items.get(position));
            // The position is fixed at bind time; a rebind replaces this listener with one that
            // holds the new position.
            holder.itemView.setOnClickListener(new StaggeredItemClickListener(this, position));
        } else if (holder instanceof  CategoryGridViewHolder){
            CategoryGridViewHolder viewHolder = (CategoryGridViewHolder) holder;
            viewHolder.bind(items.get(position));
            // A new forwarder is set on every bind; it holds only this adapter, not the listener
            // itself.
            viewHolder.setOnCategoryClickListener(new CategoryClickForwarder(this));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 is the video cell and 2 the category grid, as assigned in getItemViewType (vlayout pairs
        // a type with its adapter index in an int, so types stay small: 0xFF01 overflowed it).
        if (1 == viewType){
            return new VideoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.graphic_video_live_staggered_item_layout, parent, false));
        } else if (2 == viewType){
            return new CategoryGridViewHolder(LayoutInflater.from(context).inflate(R.layout.graphic_video_live_list_item_category_g_layout,parent,false));
        } else {
            // Types other than 1 and 2 get the plain list-item layout rather than the staggered
            // one.
            return new VideoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.graphic_video_live_list_item_layout, parent, false));
        }
    }

    //region 点击回调
    OnCategoryClickListener categoryListener;
    /**
     * Read by each CategoryClickForwarder when a grid cell is clicked; null means grid clicks are
     * ignored.
     */
    public void setCategoryListener(OnCategoryClickListener categoryListener){
        this.categoryListener = categoryListener;
    }

    public interface OnCategoryClickListener{
        void onItemClick(View view, int position);
    }

    OnVideoClickListener videoListener;
    /**
     * Read by each StaggeredItemClickListener at click time; null silences video clicks.
     */
    public void setOnVideoClickListener(OnVideoClickListener listener){
        this.videoListener = listener;
    }

    public interface OnVideoClickListener{
        void onItemClick(View view, int position);
    }
    //endregion


}
