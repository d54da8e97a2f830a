/*
 * Holds one quality row, made of a name label and a divider, and paints the label red when its
 * item is selected and white otherwise.
 */
package com.syvorix.ui.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvorix.R;
import com.syvorix.model.QualityBean;

public class DLNAQualityViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextView mNameTv;
    private View mLineView;


    public DLNAQualityViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mNameTv = itemView.findViewById(R.id.item_quality_name_tv);
        mLineView = itemView.findViewById(R.id.line_view);
    }

    /**
     * isShow sets the divider to VISIBLE when true and to GONE when false, so a hidden divider
     * takes no space. A null model changes nothing, so a recycled view keeps what it last
     * displayed.
     */
    public void bindData(QualityBean model, boolean isShow) {
        if (model != null) {
            mNameTv.setText(model.getName());
            if (model.isSelected()) {
                mNameTv.setTextColor(mContext.getResources().getColor(R.color.dlna_text_red));
            } else {
                mNameTv.setTextColor(mContext.getResources().getColor(R.color.dlna_text_white));
            }
            if (isShow) {
                mLineView.setVisibility(View.VISIBLE);
            } else {
                mLineView.setVisibility(View.GONE);
            }
        }
    }
}
