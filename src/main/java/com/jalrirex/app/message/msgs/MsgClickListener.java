/*
 * Passes a click on a message to the adapter's listener4, together with the bound bean and its
 * position, and skips the call when either the bean or the listener is missing.
 */
package com.jalrirex.app.message.msgs;

import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.message.msgs.model.bean.MsgBean;

/**
 * 消息点击控制
 */
class MsgClickListener implements View.OnClickListener {

    final MsgListAdapter adapter;
    final MsgBean bean;
    final int position;

    MsgClickListener(MsgListAdapter adapter, MsgBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(adapter.listener4)) {
            adapter.listener4.onMsgClick(bean, position);
        }
    }
}
