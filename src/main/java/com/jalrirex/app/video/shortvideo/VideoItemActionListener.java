/*
 * Routes adapter item gestures to the activity. Taps on item, comment, share and description are
 * dropped when ClickUtil reports a fast repeat; the two follow handlers have no such check.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

class VideoItemActionListener implements ShortVideoAdapter.ItemListener {
    private final VideoBigListActivity activity;

    VideoItemActionListener(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, ContentStruct item) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        activity.showComments(vh, item);
    }

    @Override
    public void onFollow(ContentStruct officialAccount) {
        if (ObjectUtils.isNotEmpty(officialAccount)) {
            if (ObjectUtils.isNotEmpty(officialAccount.getOfficialAccount())) {
                // Opens the official account page with its id; nothing happens when the content or
                // its account is empty.
                ARouter.getInstance().build("/universal_official_account/OfficialMain")
                        .withString("Official_id", officialAccount.getOfficialAccount().getOfficial_id())
                        .navigation();
            }
        }
    }

    @Override
    public void onCommentClick(RecyclerView.ViewHolder vh, ContentStruct item) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Likes the video unless the holder is already liked, which only shows a toast; holders of
        // other types are ignored.
        if (vh instanceof ShortVideoHolder) {
            if (((ShortVideoHolder) vh).isLiked()) {
                ToastUtil.show(activity.context, activity.context.getResources().getString(R.string.have_praise));
            } else {
                activity.likeVideo(vh, item);
            }
        }
    }

    @Override
    public void onItemShare(ContentStruct item) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        activity.shareVideo(item);
    }

    @Override
    public void onFollowClick(RecyclerView.ViewHolder vh, ContentStruct officialAccount) {
        if (UserSession.isLogin()) {
            if (vh instanceof ShortVideoHolder) {
                boolean isSub = ((ShortVideoHolder) vh).isSubscribed();
                // Sends the opposite of the holder's current follow state.
                activity.setFollowState(vh, officialAccount, !isSub);
            }
        } else {
            // Logged-out users go to the login screen, started for a result with request code 17.
            ARouter.getInstance()
                    .build("/universal_user/Login")
                    .navigation(activity, 17);
        }
    }

    @Override
    public void onComment(ContentStruct content) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Empty content shows no description.
        if (ObjectUtils.isNotEmpty(content)) {
            activity.showDescription(content);
        }
    }
}
