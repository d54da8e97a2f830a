/*
 * Routes clicks on the detail page's bottom bar to the host activity. Back closes the activity,
 * like calls collect, the comment button opens the input dialog and the comment area opens the
 * comment detail screen. Share opens a share dialog whose QR caption depends on the item's type.
 * The praise callback does nothing.
 */
package com.jalrirex.audioreport.activity;

import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.share.sdk.ShareManager;
import core.util.base.ObjectUtils;

class DetailBottomListener implements DetailBottomView.OnBottomClickListener{
    final AudioReportActivity activity;

    DetailBottomListener(AudioReportActivity host) {
        activity = host;
    }

    @Override
    public void onBack() {
        activity.closeActivity();
    }

    @Override
    public void onLike(boolean like) {
        activity.collect();
    }

    @Override
    public void onCommentClick() {
        activity.showCommentDialog();
    }

    /**
     * The five false flags and the trailing 11 go to JumpUtils.openComment unchanged, along with
     * the host's category, item, source, module and title fields.
     */
    @Override
    public void onCommentLayoutClick() {
        // 跳转评论详情
        JumpUtils.openComment(activity.context, activity.contentCatId, activity.itemId, activity.commentSource,
                activity.commentModule, activity.allowAudioComment, activity.itemTitle,
                false, false, false, false, false, 11);
    }

    @Override
    public void onPraise(boolean like) {

    }
    @Override
    public void onShare() {
        // Nothing is shared when the host has no share URL.
        if (ObjectUtils.isNotEmpty(activity.shareUrl)) {
            String monitorId = "content_view_share";
            // Default caption, kept when neither the jump model's switch type nor currentType
            // matches a case below.
            String pageName = "长按二维码\n阅读全文";
            // 有跳转配置
            if (ObjectUtils.isNotEmpty(activity.jumpModel2) && ObjectUtils.isNotEmpty(activity.jumpModel2.getSwitch_type())) {
                // The jump model's switch type wins over currentType: for example, switch type
                // "audio" gives the listen-to-audio caption even when currentType is "fmlive".
                switch (activity.jumpModel2.getSwitch_type()) {
                    case "new":
                        pageName = "长按二维码\n阅读全文";
                        break;
                    case "audio":
                        pageName = "长按二维码\n收听音频";
                        break;
                    case "fmlive":
                        pageName = "长按二维码\n收听电台";
                        break;
                }
            } else if (ObjectUtils.isNotEmpty(activity.currentType)) {
                // 根据item跳转类型
                switch (activity.currentType) {
                    // "position" and "category" items get the same read-full-text caption as the
                    // default.
                    case "position":
                    case "category":
                        pageName = "长按二维码\n阅读全文";
                        break;
                    case "audio":
                        pageName = "长按二维码\n收听音频";
                        break;
                    case "fmlive":
                        pageName = "长按二维码\n收听电台";
                        break;
                }
            }

            // The caption passed here is the local pageName chosen above, while activity.pageName
            // is passed as a separate argument.
            ShareManager.shareWebPageWithDialog(activity.context, activity.shareUrl, activity.shareThumb,
                    activity.shareDescription, activity.shareTitle, activity.thumb, activity.pageName, monitorId, pageName,null);
        }
    }
}
