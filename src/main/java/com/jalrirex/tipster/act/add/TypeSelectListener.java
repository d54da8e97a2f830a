/*
 * Receives the type chosen in the popup. A non-empty item sets typeTv's text to its name, or to
 * empty text for a null name, and sets its tag to the type value; typeDialog is dismissed either
 * way.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.view.popup.TypeSelectPopup;

import core.util.base.ObjectUtils;

/**
 * type select click callback
 */

class TypeSelectListener implements TypeSelectPopup.TypeSelectListener {

    final JnAddTipsterActivity activity;

    TypeSelectListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(ReadilyShootTypeBean item) {
        if (ObjectUtils.isNotEmpty(item)) {
            activity.typeTv.setText(item.getName() == null ? "" : item.getName());
            activity.typeTv.setTag(item.getType());
        }
        activity.typeDialog.dismiss();
    }
}
