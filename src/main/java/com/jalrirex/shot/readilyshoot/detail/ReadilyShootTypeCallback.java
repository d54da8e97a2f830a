/*
 * Handles a choice made in the type picker popup on the shot detail screen.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.view.popup.TypeSelectPopup;
import core.util.base.ObjectUtils;

/**
 * 功能描述：类型选择回调
 */
class ReadilyShootTypeCallback implements TypeSelectPopup.TypeSelectListener {

    private final ShotDetailActivity activity;

    ReadilyShootTypeCallback(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(ReadilyShootTypeBean data) {
        // A non-null choice switches to that channel. fromHome is cleared and articleId is emptied
        // before initData reloads.
        if (ObjectUtils.isNotEmpty(data)) {
            activity.fromHome = false;
            activity.channelId = data.getChannel_id();
            activity.articleId = "";
            activity.initData();
        }
        // The popup closes even when no type was chosen.
        activity.typePopup.dismiss();
    }
}
