/*
 * Click handler bound to one file item of a shot page. It forwards the click to the owner's play
 * listener, together with the owner, the clicked view and the owner's video layout.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.jalrirex.app.common.videorecode.model.FileItem;

import core.util.base.ObjectUtils;

class ShotItemClickListener implements View.OnClickListener {
    final ShotDetailVpView owner;
    final FileItem item;

    ShotItemClickListener(ShotDetailVpView owner, FileItem item){
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // When no play listener is set, the click does nothing.
        if(ObjectUtils.isNotEmpty(owner.playListener)){
            owner.playListener.onPlayBtnClick(owner,v,owner.videoLayout,item);
        }
    }
}
