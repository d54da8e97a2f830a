/*
 * Holder for the channel page's expand or collapse footer, whose text follows the bound
 * ChannelFooterBean's status.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.model.ChannelFooterBean;

import core.util.base.ObjectUtils;

/**
 * 频道页展开更多
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView expendText;


    public FooterViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        expendText=(TextView)itemView.findViewById(R.id.expend_txt);
    }

    public void bind(BaseBean bean) {
        // A null or empty bean leaves a recycled view's previous text in place. Any other bean
        // must be a ChannelFooterBean, because it is cast without a check.
        if (!ObjectUtils.isNotEmpty(bean)) return;
        ChannelFooterBean channelFooterBean = (ChannelFooterBean) bean;

        // STATUS_EXPAND shows the collapse text; every other status shows the expand text with the
        // category name filled in.
        if (ChannelFooterBean.STATUS_EXPAND == channelFooterBean.getStatus()){
            expendText.setText(context.getResources().getString(R.string.contract_more));
        }else{
            // expend_more is a format string that receives the bean's category name as its
            // argument.
            expendText.setText(context.getResources().getString(R.string.expend_more, channelFooterBean.getCatName()));
        }
    }


}
