/*
 * Updates the unread-message badge on the mine page from a message-count response, and passes the
 * count on to the page's scroll callback when one is set.
 */
package com.jalrirex.main.ui.fragment;

import android.app.Activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.message.msgs.model.bean.MsgCountBean;

import core.util.base.CheckUtil;

import okhttp3.Call;

class MsgCountCallback extends JsonCallback<SingleResult<MsgCountBean>>
{
    final MinePageFragment fragment;

    MsgCountCallback(MinePageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        e.printStackTrace();
        // Skips UI updates once the host activity is finishing; the context is cast to Activity
        // for this check.
        if ((CheckUtil.isNotEmpty(this.fragment.getContext())) && (((Activity)this.fragment.getContext()).isFinishing()))
        {
            return;
        }

        // On failure the badge is hidden rather than left showing an old count.
        this.fragment.pointView.setMsgGone();
    }

    @Override
    public void onResponse(SingleResult<MsgCountBean> result)
    {
        if ((CheckUtil.isNotEmpty(this.fragment.getContext())) && (((Activity)this.fragment.getContext()).isFinishing()))
        {
            return;
        }
        if ((CheckUtil.isNotEmpty(result)) && (result.getCode() == 0) && (CheckUtil.isNotEmpty(result.getData())))
        {
            int newnum = result.getData().getNewnum();
            this.fragment.pointView.setMsgCount(newnum);
            // scrollCallback is optional; without it, only the badge is updated.
            if (CheckUtil.isNotEmpty(this.fragment.scrollCallback))
            {
                this.fragment.scrollCallback.updateMsgCount(newnum);
            }
        }
    }
}
