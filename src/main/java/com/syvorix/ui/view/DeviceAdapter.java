/*
 * Adapts a list of ClingDevice entries to RecyclerView rows, each inflated from the device item
 * layout and bound by a DeviceViewHolder. Binding passes a flag that is true for every row but the
 * last. Tapping a row sets status 1 on every other device and then reports the row view, the
 * device and its position to OnItemClickLitener. The adapter sends no change notifications, so the
 * new statuses appear only when rows are rebound.
 */
package com.syvorix.ui.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvorix.R;
import com.syvorix.entity.ClingDevice;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //============================== VARIABLES ======================
    private List<ClingDevice> mDatas;

    //============================== CONSTRUCT ======================
    public DeviceAdapter(List<ClingDevice> datas) {
        // Keeps the caller's list reference, so later changes to that list change getItemCount. A
        // null list yields zero rows.
        this.mDatas = datas;
    }

    //=================================================================
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns DeviceViewHolder instances.
        final DeviceViewHolder itemHolder = (DeviceViewHolder) holder;
        final ClingDevice device = mDatas.get(position);
        // The flag is false only for the final row. With three devices, rows 0 and 1 get true and
        // row 2 gets false, and the holder shows its line view when the flag is true.
        itemHolder.bindData(device, position != getItemCount() - 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reset every other device's status
                for (int i = 0; i < mDatas.size(); i++) {
                    // The tapped device's own status is left as it was; only the others are set to
                    // 1.
                    ClingDevice cd = mDatas.get(i);
                    if (i != position) {
                        cd.setStatus(1);
                    }
                }

                // The listener is called after the statuses are updated, so it sees the other
                // devices already at status 1.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(itemHolder.itemView, device, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dlna_devices_item_layout, parent, false);
        return new DeviceViewHolder(view);
    }

    //=============================== INTERFACE ===========================
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, ClingDevice device, int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemLongClickListener) {
        this.mOnItemClickLitener = onItemLongClickListener;
    }
}
