package com.jalrirex.app.common.util;

import android.content.Context;

import com.jalrirex.app.base.model.JumpModel;

/**
 * Opens the target of a message link: a web address, or content by its switch type and id.
 */
public class AppJumpUtils {

    /**
     * @param allowAudioComment whether the target takes voice comments ("1"); kept with the jump
     * @param linkId id of the linked content
     * @param action action of the link (used as the switch type when type is empty)
     * @param type switch type of the link
     * @param title page title
     * @param linkUrl web address of the link, if any
     * @param isPush whether the jump comes from a push message
     */
    public static void appJump(Context context, String allowAudioComment, String linkId, String action,
                               String type, String title, String linkUrl, boolean isPush) {
        String switchType = type != null && type.length() > 0 ? type : action;
        boolean hasUrl = linkUrl != null && linkUrl.length() > 0;
        if (hasUrl && (switchType == null || switchType.length() == 0 || "url".equals(switchType)
                || linkId == null || linkId.length() == 0)) {
            JumpUtils.openWebPage(context, linkUrl, title);
            return;
        }
        JumpModel jump = new JumpModel();
        jump.setSwitch_type(switchType);
        jump.setSwitch_value(linkId);
        JumpUtils.openJump(context, jump, isPush, "", title, null);
    }
}
