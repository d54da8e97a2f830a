/*
 * Holds the views of one device row and paints them from a ClingDevice's status. The constructor
 * looks up the progress bar, name text and line view once. bindData shows the device's friendly
 * name. Status 3 shows the spinner with red text, status 2 gives red text without the spinner, and
 * any other status gives white text without it. The line view is shown only when the boolean
 * argument is true.
 */
package com.syvorix.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvorix.R;
import com.syvorix.entity.ClingDevice;

import org.fourthline.cling.model.meta.Device;

public class DeviceViewHolder extends RecyclerView.ViewHolder {

    //============================== OBJECT ======================
    //--------------------------- SYTEM ------------------------
    private Context mContext;
    //--------------------------- LAYOUT ------------------------
    private ProgressBar mLoadingPb;
    private TextView mNameTv;
    private View mLineView;

    //============================== CONSTRUCT ======================
    public DeviceViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mLoadingPb = itemView.findViewById(R.id.item_pb);
        mNameTv = itemView.findViewById(R.id.item_device_name_tv);
        mLineView = itemView.findViewById(R.id.line_view);
    }


    //=================================================================
    public void bindData(ClingDevice device, boolean isLastDevice) {
        // With a null entry or a null wrapped device, the row keeps whatever a previous bind left
        // in it, which matters when RecyclerView reuses the row.
        if (null == device || null == device.getDevice()) {
            return;
        }
        Device d = device.getDevice();
        // The text comes from the wrapped Cling device's details.
        mNameTv.setText(d.getDetails().getFriendlyName());
        if (device.getStatus() == 3) {
            mLoadingPb.setVisibility(View.VISIBLE);
            mNameTv.setTextColor(mContext.getResources().getColor(R.color.dlna_text_red));
        } else if (device.getStatus() == 2) {
            mLoadingPb.setVisibility(View.GONE);
            mNameTv.setTextColor(mContext.getResources().getColor(R.color.dlna_text_red));
        } else {
            mLoadingPb.setVisibility(View.GONE);
            mNameTv.setTextColor(mContext.getResources().getColor(R.color.dlna_text_white));
        }
        // DeviceAdapter passes true for every row except the last, so the line appears between
        // rows and not after the final one.
        if (isLastDevice) {
            mLineView.setVisibility(View.VISIBLE);
        } else {
            mLineView.setVisibility(View.GONE);
        }
    }
}
