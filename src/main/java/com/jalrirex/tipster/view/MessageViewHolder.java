/*
 * Shows the title of a ContentStruct item in a single text view. Any other item type leaves the
 * text as it was. Holders are recycled between positions, so that text may belong to an earlier
 * item.
 */
package com.jalrirex.tipster.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

/**
 * @独家爆料-标题公告
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    TextView titleTv;

    public MessageViewHolder(View v) {
        super(v);
        context = v.getContext();
        titleTv = v.findViewById(R.id.item_msg_title_tv);
    }


    public void bind(BaseBean itemBean) {
        if (ObjectUtils.isNotEmpty(itemBean) && itemBean instanceof ContentStruct) {
            ContentStruct bean = (ContentStruct) itemBean;
            titleTv.setText(bean.getTitle());
        }
    }
}
