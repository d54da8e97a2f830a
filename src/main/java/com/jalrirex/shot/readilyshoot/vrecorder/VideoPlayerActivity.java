/*
 * Plays one video path or address from the "path" extra in a full-screen VideoView with a close
 * button in the corner. Completion is passed to VideoCompletionListener. A missing path or a
 * playback error opens a dialog offering the settings or dismissal. Playback is paused when the
 * screen pauses.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 全屏播放一个视频文件或地址（intent 的 "path"）；播完关闭，无法播放时提示
 */
public class VideoPlayerActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The opaque black background shows around the video when its aspect ratio differs from
        // the screen's.
        root.setBackgroundColor(0xFF000000);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(0xFFFFFFFF);
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(new FinishClickListener(this));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setContentView(root);

        // The completion listener is created once and called through a wrapper because VideoView
        // takes the MediaPlayer interface.
        final VideoCompletionListener completionListener = new VideoCompletionListener(this);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completionListener.onCompletion(mp);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showCannotPlay();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        String path = getIntent().getStringExtra("path");
        // With no path, the dialog is shown and playback is never started.
        if (path == null || path.length() == 0) {
            showCannotPlay();
            return;
        }
        videoView.setVideoPath(path);
        videoView.start();
    }

    private void showCannotPlay() {
        // The dialog is skipped while finishing, since showing it on a closing activity can fail.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("视频无法播放，请检查网络设置")
                .setPositiveButton("设置", new SettingsClickListener(this))
                .setNegativeButton("取消", new DismissClickListener(this))
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that arrives before the view exists.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
