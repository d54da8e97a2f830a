/*
 * Video trimming screen. onCreate builds the layout in code and routes the "source" extra: page
 * links go to MeipaiVideoTask, web or GIF sources to GifConvertTask, and readable files straight
 * into the player. When the player is prepared, the range is set to the whole video. The next
 * button pauses and hands the start time to VideoTrimTask, which uses the progress dialog helpers.
 * A RESULT_OK with request code 3 is passed back to the caller unchanged.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrirex.shot.readilyshoot.vrecorder.utils.FileChecker;
import com.jalrirex.shot.readilyshoot.vrecorder.view.VideoViewTouch;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 视频剪辑：导入视频（本地文件、GIF 或网页视频地址），选取片段后裁剪，预览后返回结果路径（"path"）
 */
public class VideoEditActivity extends AppCompatActivity {

    /** 选取的片段（毫秒） */
    static class Range {
        /**
         * Start and end times are in milliseconds, both 0 until the player reports a duration.
         */
        private int startTime;
        private int endTime;

        int getStartTime() {
            return startTime;
        }

        void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        int getEndTime() {
            return endTime;
        }

        void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }

    /** 片段长度的来源，取片段时不忙 */
    class TrimBar {
        /**
         * The length is clamped at 0, so an end before the start never yields a negative time.
         */
        int getVideoTime() {
            return Math.max(0, videoRange.getEndTime() - videoRange.getStartTime());
        }

        boolean isBusy() {
            return false;
        }
    }

    /** 转换时的转圈提示 */
    static class ProgressWheel extends ProgressBar {
        /**
         * When built in code the wheel starts hidden. The XML constructor keeps whatever
         * visibility was inflated.
         */
        ProgressWheel(Context context) {
            super(context);
            setVisibility(GONE);
        }

        ProgressWheel(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void startSpinning() {
            setVisibility(VISIBLE);
        }

        void stopSpinning() {
            setVisibility(GONE);
        }
    }

    VideoViewTouch videoView;
    View videoContainer;
    ProgressWheel progressWheel;
    final Range videoRange = new Range();
    final TrimBar trimView = new TrimBar();
    /**
     * The handler is bound to this activity. onPause removes its message 1.
     */
    final Handler mHandler = new PlaybackHandler(this);

    String videoPath;
    String outputPath;
    int rotation;
    long lastPosition;
    boolean restoreRange;
    int savedStartTime;
    int savedEndTime;

    /**
     * A single dialog is reused for every progress message.
     */
    private ProgressDialog progressDialog;
    private TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        videoView = new VideoViewTouch(this);
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        progressWheel = new ProgressWheel(this);
        container.addView(progressWheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Height 0 with weight 1 gives the video area all the height left after the text and the
        // button.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        videoContainer = container;
        progressText = new TextView(this);
        root.addView(progressText);
        Button next = new Button(this);
        next.setText("下一步");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.pause();
                // Playback is paused before trimming starts from the selected start time.
                new VideoTrimTask(VideoEditActivity.this, videoRange.getStartTime()).execute();
            }
        });
        root.addView(next);
        setContentView(root);

        videoView.setGestureListener(new PlaybackClickListener(this));
        videoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                // Each time the player is prepared, the range resets to the full duration.
                videoRange.setStartTime(0);
                videoRange.setEndTime(mp.getDuration());
                updateRangeControls();
            }
        });

        String source = getIntent().getStringExtra("source");
        // An empty source closes the screen, since there is nothing to edit.
        if (source == null || source.length() == 0) {
            finish();
        } else if (source.contains("meipai.com/media/")) {
            new MeipaiVideoTask(this, source).execute();
        } else if (source.startsWith("http://") || source.startsWith("https://")
                || source.toLowerCase().endsWith(".gif") || !FileChecker.isValidFile(source)) {
            // Remote addresses, GIFs and paths that FileChecker rejects all go to GifConvertTask.
            new GifConvertTask(this, source).execute();
        } else {
            videoPath = source;
            videoView.setVideoPath(videoPath);
        }
    }

    ProgressDialog createProgressDialog(String message) {
        // Returns null while finishing, so callers must handle a missing dialog.
        if (isFinishing()) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 播放位置 */
    void updateProgress() {
        lastPosition = videoView.getCurrentPosition();
        // Integer division truncates; a position of 12500 ms with an end of 30000 ms shows "12s /
        // 30s".
        progressText.setText(lastPosition / 1000 + "s / " + videoRange.getEndTime() / 1000 + "s");
    }

    /** 选区文字 */
    void updateRangeControls() {
        progressText.setText(videoRange.getStartTime() / 1000 + "s - " + videoRange.getEndTime() / 1000 + "s");
    }

    void onTrimStart() {
        createProgressDialog(getString(com.jalrirex.shot.R.string.record_camera_progress_message));
    }

    void onTrimFinish() {
        dismissProgress();
    }

    /** 剪辑预览页返回的结果交给调用方 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK ends this screen; its data is returned as is.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending message 1 is dropped so it does not fire while paused.
        mHandler.removeMessages(1);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /** 读取网页源码；失败返回 null */
    static String fetchPageSource(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read wait at most 10 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            // Any failure, including a bad address or an error status, yields null.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
