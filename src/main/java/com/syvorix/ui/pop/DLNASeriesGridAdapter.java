/*
 * Adapts a list of SeriesBean episodes to grid cells inflated from dlna_series_grid_item_layout
 * and bound by DLNASeriesGridViewHolder. The list is held by reference, so its owner changes it
 * and then calls notifyDataSetChanged. Cell clicks go to an optional OnItemClickLitener.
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

public class DLNASeriesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The owner's list is kept rather than copied; a null list gives zero cells.
     */
    private List<SeriesBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public DLNASeriesGridAdapter(List<SeriesBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) return mDatas.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates DLNASeriesGridViewHolder.
        final DLNASeriesGridViewHolder itemHolder = (DLNASeriesGridViewHolder) holder;
        final SeriesBean model = mDatas.get(position);
        itemHolder.bindData(model);
        // The listener is reset on every bind so the click reports this bind's model and position.
        // Without a registered listener the click is ignored.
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
        return new DLNASeriesGridViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dlna_series_grid_item_layout, parent, false));
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, SeriesBean model, int position);
    }
}
