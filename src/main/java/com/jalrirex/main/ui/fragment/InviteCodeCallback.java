/*
 * Handles the invite-code popup's result. A non-empty code closes the dialog and fetches user info
 * for that code; an empty one shows a toast and leaves the dialog open.
 */
package com.jalrirex.main.ui.fragment;

import android.widget.Toast;

import com.jalrirex.app.common.ui.popup.PositionCallback;

import core.util.base.CheckUtil;

class InviteCodeCallback
        implements PositionCallback
{
    final MinePageFragment fragment;

    InviteCodeCallback(MinePageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(float x, float y)
    {
    }

    @Override
    public void onItemClickWithData(float x, float y, Object data)
    {
        // The data arrives as an Object and is turned into text by string concatenation before the
        // check.
        if (CheckUtil.isNotEmpty("" + data))
        {
            this.fragment.invitationDialog.dismiss();
            this.fragment.fetchUserInfo("" + data);
        }
        else
        {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.fragment.getContext(), "邀请码不能为空", 1).show();
        }
    }

    @Override
    public void onItemLongClick(float x, float y)
    {
    }
}
