/*
 * Shows a big-grid video page in a BigGridVideoView under a white header. onCreate runs initView,
 * which styles the header and finds the video view, and then initData. initData sets the title
 * and, when a jump model exists, loads the view with its first value. Playback follows the
 * lifecycle: it stops in onPause and resumes in onResume.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.biggridvideo.BigGridVideoView;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

/**
 * 视图---大图视频专题
 */
@Route(path = "/universal_main/BigGridVideoActivity")
public class BigGridVideoActivity extends BaseActivity {
    private BigGridVideoView videoView;
    HeaderView headerView;

    public void initData() {
        // The header title is replaced only when title is non-empty.
        if (ObjectUtils.isNotEmpty(title)) {
            headerView.setTitle(title);
        }
        if (ObjectUtils.isNotEmpty(jumpModel)) {
            videoView.load(jumpModel.getFirstValue());
        }
    }

    public void initView() {
        headerView = findViewById(R.id.header_view);
        // Status bar and header background are both white. The title colour and a back icon sized
        // by the dp20 resource come from resources, with the dimensions cast to int pixels.
        headerView.setStatusBarColor(context, getResources().getColor(R.color.white));
        headerView.setBackground(R.color.white);
        headerView.setTitleColor(getResources().getColor(R.color.app_config_text_title_color));
        headerView.setLeftIcon(R.drawable.common_icon_back, (int) getResources().getDimension(R.dimen.dp20), (int) getResources().getDimension(R.dimen.dp20));
        headerView.setLineVisible(true);
        headerView.setClickCallback(new BigGridVideoHeaderListener(this));

        videoView = findViewById(R.id.big_grid_video_view);
        // Load-over events go to a BigGridVideoCategoryListener that holds this activity.
        videoView.setLoadOverListener(new BigGridVideoCategoryListener(this));
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.main_big_grid_video_act_layout);

        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The check skips playback calls when videoView is null.
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.resumePlay();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
