/*
 * Binds one episode entry to its name text view and marks selection by swapping the background
 * between the dlna_text_red and dlna_bg_gray color resources.
 */
package com.syvorix.ui.pop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvorix.R;
import com.syvorix.model.SeriesBean;

public class DLNASeriesListViewHolder extends RecyclerView.ViewHolder {
    private TextView mNameTv;

    public DLNASeriesListViewHolder(View itemView) {
        super(itemView);
        mNameTv = itemView.findViewById(R.id.item_series_num_tv);
    }

    /**
     * A null bean leaves the recycled view's previous text and background untouched.
     */
    public void bindData(SeriesBean bean){
        if(bean != null){
            mNameTv.setText(bean.getName());
            if(bean.isSelected()){
                mNameTv.setBackgroundResource(R.color.dlna_text_red);
            }else{
                mNameTv.setBackgroundResource(R.color.dlna_bg_gray);
            }
        }
    }
}
