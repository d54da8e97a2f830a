/*
 * Opens the tapped banner item through JumpUtils, passing the gallery's model tag and title; fast
 * repeat taps are ignored.
 */
package com.jalrirex.store.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final AutoNoSwitchCenterDotGallery gallery;

    GalleryItemClickListener(AutoNoSwitchCenterDotGallery auto) {
        gallery = auto;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if(ClickUtil.isFastClick())
            return;
        // The position is reduced modulo the list size, e.g. position 7 with 3 items opens item 1.
        ContentStruct content = gallery.contentList.get(arg2%gallery.contentList.size());
        JumpUtils.openContent(gallery.mContext,content, gallery.modelTag, gallery.modelTitle);
    }
}
