/*
 * Handles a tap on a row's follow checkbox. It clears the check the tap just toggled, then passes
 * the holder and its bound item to the holder's follow listener.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.ObjectUtils;

class FollowButtonClickListener implements View.OnClickListener {
    final ContentItemHolder2 holder;
    final ContentStruct content;

    FollowButtonClickListener(ContentItemHolder2 holder, ContentStruct content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the CheckBox keeps the state the tap toggled it to.
        if(ObjectUtils.isNotEmpty(holder.clickListener)){
            holder.followButton.setChecked(false);
            holder.clickListener.onFollowClick(holder, content);
        }

    }
}
