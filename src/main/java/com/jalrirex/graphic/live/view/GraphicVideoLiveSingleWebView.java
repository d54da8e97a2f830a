/*
 * Inflates the same comment layout as the comment view but binds only its comment list, with no
 * loading view, notice or reload handling. setData passes the live, stream and channel ids
 * straight to that list and, unlike the other views, can be called any number of times.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.comment.ui.livecomment.LiveCommentListView;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.graphic.live.R;

/**
 * 视频直播，详情布局
 */

public class GraphicVideoLiveSingleWebView extends BaseFrameLayout {
    private View rootView;
    private LiveCommentListView commentListView;

    public GraphicVideoLiveSingleWebView(Context context) {
        super(context);
        initView(context);
    }

    public GraphicVideoLiveSingleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GraphicVideoLiveSingleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.graphic_video_live_view_comment_layout, this);
        findViews();
    }

    /**
     * 设置数据源
     *
     * @param liveId 数据源id
     */
    public void setData(String liveId, String streamId,String channelId) {
        // The arguments are forwarded unchanged, and no field of this view keeps them.
        commentListView.setCommentSource(liveId, streamId,channelId);
    }

    private void findViews() {
        commentListView = (LiveCommentListView) rootView.findViewById(R.id.live_comment_view);
    }
}
