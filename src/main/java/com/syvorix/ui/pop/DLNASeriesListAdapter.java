/*
 * Adapts a list of SeriesBean episodes to items inflated from dlna_series_list_item_layout, each
 * bound by DLNASeriesListViewHolder. The list is held by reference, so its owner changes it and
 * then calls notifyDataSetChanged. Item clicks go to an optional OnItemClickLitener.
 */
package com.syvorix.ui.pop;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvorix.R;
import com.syvorix.model.SeriesBean;

import java.util.List;

public class DLNASeriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The owner's list is kept rather than copied; null gives zero items.
     */
    private List<SeriesBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public DLNASeriesListAdapter(List<SeriesBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) return mDatas.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast matches the only holder type that onCreateViewHolder creates.
        final DLNASeriesListViewHolder itemHolder = (DLNASeriesListViewHolder) holder;
        final SeriesBean model = mDatas.get(position);
        itemHolder.bindData(model);
        // The listener is replaced on every bind so the click carries this bind's model and
        // position. With no listener registered, the click does nothing.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(itemHolder.itemView, model, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DLNASeriesListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dlna_series_list_item_layout, parent, false));
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, SeriesBean model, int position);
    }
}
