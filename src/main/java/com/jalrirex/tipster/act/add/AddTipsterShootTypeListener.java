/*
 * Applies the type chosen in the popup to the type label: the type's name becomes the label's text
 * and its type value becomes the label's tag.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.view.popup.TypeSelectPopup;
import core.util.base.ObjectUtils;

/**
 * 采编类型选择监听器
 * 处理采编类型选择后的回调，更新显示文字
 */
class AddTipsterShootTypeListener implements TypeSelectPopup.TypeSelectListener {

    final AddTipsterActivity activity;

    AddTipsterShootTypeListener(AddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(ReadilyShootTypeBean selectedType) {
        if (ObjectUtils.isNotEmpty(selectedType)) {
            // A null name is shown as empty text. A null selection leaves the label unchanged, but
            // the popup is still dismissed.
            activity.typeText.setText(selectedType.getName() == null ? "" : selectedType.getName());
            activity.typeText.setTag(selectedType.getType());
        }
        activity.typePopup.dismiss();
    }
}
