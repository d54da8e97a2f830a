/*
 * Adapts a list of QualityBean items to rows inflated from dlna_quality_item_layout, each bound by
 * DLNAQualityViewHolder. The list is held by reference, so its owner changes it and then calls
 * notifyDataSetChanged. Row clicks go to an optional OnItemClickLitener.
 */
package com.syvorix.ui.pop;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvorix.R;
import com.syvorix.model.QualityBean;

import java.util.List;

public class DLNAQualityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The owner's list is kept rather than copied; a null list gives zero rows.
     */
    private List<QualityBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public DLNAQualityAdapter(List<QualityBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) return mDatas.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates DLNAQualityViewHolder.
        final DLNAQualityViewHolder itemHolder = (DLNAQualityViewHolder) holder;
        final QualityBean model = mDatas.get(position);
        // The divider shows on every row except the last. With 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        itemHolder.bindData(model, position != getItemCount() - 1);
        // A new listener is set on each bind so that it captures this bind's model and position.
        // If no listener is registered, the click does nothing.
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
        return new DLNAQualityViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dlna_quality_item_layout, parent, false));
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, QualityBean model, int position);
    }
}
