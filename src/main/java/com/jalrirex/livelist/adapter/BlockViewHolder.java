/*
 * Holder for a spacer row in the channel list, which sets its block layout's height from the bound
 * ChannelBlockBean.
 */
package com.jalrirex.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.model.ChannelBlockBean;

import core.util.base.ObjectUtils;

/**
 * 频道页频道block占位项
 */
public class BlockViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private LinearLayout blockLayout;


    public BlockViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        blockLayout=(LinearLayout)itemView.findViewById(R.id.block_layout);
    }

    public void bind(BaseBean bean) {
        if (!ObjectUtils.isNotEmpty(bean)) return;
        // The bean is cast without a check, so callers must pass a ChannelBlockBean;
        // ChannelAdapter binds this holder only for view type 65285.
        ChannelBlockBean channelBlockBean = (ChannelBlockBean) bean;
        // The params are cast to GridLayoutManager.LayoutParams, so the holder expects to sit in a
        // grid-managed RecyclerView, and setLayoutParams reapplies the new height.
        GridLayoutManager.LayoutParams layoutParams=(GridLayoutManager.LayoutParams)blockLayout.getLayoutParams();
        layoutParams.height= channelBlockBean.getHeight();
        blockLayout.setLayoutParams(layoutParams);
    }
}
