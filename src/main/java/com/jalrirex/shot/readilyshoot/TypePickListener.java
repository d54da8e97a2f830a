/*
 * Applies a channel type picked in the dialog to EditAct. It stores the type as typeBean and shows
 * its name, or an empty string when the name is null.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.view.channelselect.ChannelSelectDialog;

import core.util.base.ObjectUtils;

class TypePickListener implements ChannelSelectDialog.ChannelSelectListener {
    final EditAct activity;

    TypePickListener(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(ReadilyShootTypeBean typeBean) {
        if (ObjectUtils.isNotEmpty(typeBean)) {
            activity.typeBean = typeBean;
            activity.topicSelectText.setText(typeBean.getName() == null ? "" : typeBean.getName());
        }
        // Dismissed even when the pick was empty, which leaves the previous typeBean in place.
        activity.categoryDialog.dismiss();
    }
}
