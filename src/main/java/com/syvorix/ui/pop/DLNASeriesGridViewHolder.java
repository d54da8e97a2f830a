/*
 * Holds one episode cell. The constructor sizes its label as a square, and bindData colours the
 * background by selection.
 */
package com.syvorix.ui.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.syvorix.R;
import com.syvorix.model.SeriesBean;

public class DLNASeriesGridViewHolder extends RecyclerView.ViewHolder {
    private TextView mNameTv;

    public DLNASeriesGridViewHolder(View itemView) {
        super(itemView);
        mNameTv = itemView.findViewById(R.id.item_series_num_tv);
        Context mContext = itemView.getContext();
        // The cell side is the screen width less the dp112 dimension, divided by the five grid
        // columns using integer division. For example, 1080 px minus 330 px gives 750 / 5 = 150
        // px.
        int width = ScreenUtil2.getScreenWidth(mContext) - (int) mContext.getResources().getDimension(R.dimen.dp112);
        int maxWidth = width / 5;
        // The cast assumes the label's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNameTv.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = maxWidth;
        mNameTv.setLayoutParams(layoutParams);
    }

    public void bindData(SeriesBean model) {
        if (model != null) {
            mNameTv.setText(model.getNum());
            if (model.isSelected()) {
                // A red background marks the selected episode and gray marks the rest. A null
                // model leaves the recycled cell unchanged.
                mNameTv.setBackgroundResource(R.color.dlna_text_red);
            } else {
                mNameTv.setBackgroundResource(R.color.dlna_bg_gray);
            }
        }
    }
}
