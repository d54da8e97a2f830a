/*
 * Shows a live room's comment list with a short welcome notice and a loading overlay. setData
 * stores the room, program, stream and channel ids once, hands the room, stream and channel ids to
 * the comment list and starts loading. setHideNoticeLayout only affects a setData call made after
 * it. The welcome text is set and two tasks are posted to run three seconds later. A reload sets
 * the comment source again from the stored ids.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.comment.ui.livecomment.LiveCommentListView;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.graphic.live.R;

/**
 * 视频直播，评论布局
 */

public class GraphicVideoLiveCommentView extends BaseFrameLayout implements LoadingView.ReloadListener {
    private View rootView;
    private LiveCommentListView commentListView;
    private ImageView noDataImage;
    LinearLayout noticeLayout;
    TextView noticeText;
    LoadingView loadingView;
    private String liveId;
    private String programId;
    private String streamId;
    private String channelId;
    private boolean hideNotice; //是否隐藏欢迎提示
    /**
     * Cleared by the first setData; every later call returns at once.
     */
    private boolean canSetData = true;

    public GraphicVideoLiveCommentView(Context context) {
        super(context);
        initView(context);
    }

    public GraphicVideoLiveCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GraphicVideoLiveCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 设置数据源，只生效一次
     *
     * @param liveId 直播间id
     */
    public void setData(String liveId, String programId, String streamId, String channelId) {
        if (!canSetData) {
            return;
        }
        canSetData = false;
        this.liveId = liveId;
        this.programId = programId;
        this.streamId = streamId;
        this.channelId = channelId;
        // hideNotice is read only here, so setHideNoticeLayout must be called before setData for
        // the notice to be hidden.
        if (hideNotice) {
            noticeLayout.setVisibility(GONE);
            noticeText.setVisibility(GONE);
        }
        commentListView.setCommentSource(this.liveId, this.streamId, this.channelId);
        loadingView.showLoading();
        // The welcome text is still set and its timers still posted when the notice is hidden.
        showWelcomeNotice();
        hideNoticeDelayed();
    }

    /**
     * 设置是否隐藏欢迎提示布局
     *
     * @param hide true:隐藏欢迎提示布局
     */
    public void setHideNoticeLayout(boolean hide) {
        this.hideNotice = hide;
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.graphic_video_live_view_comment_layout, this);
        findViews();
    }

    /**
     * 欢迎提示
     */
    private void hideNoticeDelayed() {
        // Runs CommentHideRunnable on noticeLayout after 3000 ms.
        noticeLayout.postDelayed(new CommentHideRunnable(this), 3 * 1000);
    }

    /**
     * 显示欢迎提示
     */
    private void showWelcomeNotice() {
        // Logged-in users see their username in the greeting; everyone else gets the generic
        // welcome.
        if (UserSession.isLogin()) {
            noticeText.setText(UserSession.getUserInfo().getUsername() + " 进来了，欢迎");
        } else {
            noticeText.setText("欢迎进入直播间");
        }
        noticeText.postDelayed(new CommentDismissRunnable(this), 3 * 1000);
    }

    /**
     * 绑定控件
     */
    private void findViews() {
        commentListView = (LiveCommentListView) rootView.findViewById(R.id.live_comment_view);
        noticeLayout = (LinearLayout) rootView.findViewById(R.id.comment_notice_layout);
        noticeText = (TextView) rootView.findViewById(R.id.live_notice_tv);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        // The load-end listener is built with this view.
        commentListView.setOnCommentLoadEndListener(new GraphicVideoLiveCommentListener(this));
        noDataImage = (ImageView) rootView.findViewById(R.id.no_data_img);
        loadingView.setOnClickReloadListener(this);
    }

    @Override
    public void onReload() {
        // Reuses the ids stored by setData; if setData has not run yet, they are all null.
        commentListView.setCommentSource(liveId, streamId, channelId);
        loadingView.showLoading();
    }
}
