/*
 * Shows a single notice row backed by the whole list, and the holder turns the list's first entry
 * into a scrolling marquee. The row exists only when the list is non-empty, and the holder
 * collapses it if the first entry carries no notice data.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.graphic.live.R;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 通知adapter
 */
public class NoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutHelper layoutHelper;
    private List<BaseBean> items;
    public NoticeAdapter(Context context, LayoutHelper layoutHelper,List<BaseBean> items){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;

    }
    @Override
    public int getItemCount() {
        // A null or empty list gives no row; any non-empty list gives exactly one row, whatever
        // its size.
        if (!ObjectUtils.isNotEmpty(items)){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole list is passed on, and the holder reads only its first entry.
        if (holder instanceof NoticeViewHolder){
            ((NoticeViewHolder) holder).bind(items);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.graphic_video_live_list_notice_item_layout, parent, false));
    }
}
