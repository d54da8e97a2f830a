/*
 * Plays one video, named by the "path" extra, through a MediaPlayer drawn on a TextureView, and
 * hands a chosen file path back to the caller as the "path" result extra. Playback can only begin
 * once the TextureView supplies a surface: onSurfaceTextureAvailable wraps it, and startPlayback
 * prepares the player, starts a progress timer and plays. The "type" extra decides what the
 * buttons do, and a round trip through VideoEditActivity either reloads the edited file here or
 * returns it at once. mediaPlayer and playbackSurface are shared by the lifecycle, surface and
 * click callbacks, and each is set to null once released.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.BaseActivityReadilyshoot;
import com.jalrirex.shot.readilyshoot.vrecorder.utils.FileUtils2;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import recorder.AppSettings;
import core.util.base.MediaUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class FFmpegPreviewActivity extends BaseActivityReadilyshoot implements TextureView.SurfaceTextureListener, View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Path last handed back through setResult; it is reset to null in onCreate and stays null if
     * the screen closes without a result.
     */
    public String resultPath;
    MediaPlayer mediaPlayer;
    private TextureView previewView;
    private TextView backButton;

    private String path;
    private Button nextButton;
    /**
     * Mode from the "type" extra, 0 when absent: 0 copies the file on Next, 2 returns it
     * unchanged, 1 and 3 hide Next, and 3 turns the edit button into a Use button; type 0 becomes
     * 2 once an edit comes back.
     */
    private int type;
    SeekBar seekBar;
    private ImageView playButton;
    /**
     * True while the user drags the seek bar, from touch start until the seek on release.
     */
    boolean seeking;
    /**
     * Length in milliseconds from the player, also used as the seek bar maximum, so bar progress
     * is a position in milliseconds.
     */
    private long duration;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Wraps the TextureView's SurfaceTexture; null before the texture is available and after it is
     * destroyed, which onActivityResult checks before preparing.
     */
    private Surface playbackSurface;
    private TextView nowTime;
    private TextView totalTime;
    private ImageView orientationButton;
    private TextView editButton;
    private int screenWidth;
    private int screenHeight;
    /**
     * Request code for VideoEditActivity; onActivityResult ignores results under any other code.
     */
    private final int requestCode = 10;

    /**
     * Makes the system media store pick up the file: before KitKat it broadcasts a media-mounted
     * intent with the file URI, and from KitKat on it scans just this path, with MediaScanListener
     * as the callback.
     */
    private void scanFile(String path) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path)));
        } else {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScanListener(this));
        }
    }

    /**
     * Progress labels update on every change, by the user or by code, but the player seeks only
     * once the drag ends, so a drag triggers a single seek.
     */
    class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            nowTime.setText(DateUtils.formatDuration(Long.valueOf(progress)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mediaPlayer.seekTo(FFmpegPreviewActivity.this.seekBar.getProgress());
            seeking = false;
        }

    }

    /**
     * Sizes the TextureView to the video's aspect ratio, and does nothing until the player knows a
     * non-zero video size. Multiplying before dividing keeps integer precision; the results are
     * truncated.
     */
    private void adjustVideoLayout() {
        if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape: the height is the screen height less the dp100 dimension, and the
                // width follows the ratio; for example, 1080 px minus 300 px gives 780, and a
                // 1920x1080 video gives 780*1920/1080 = 1386.
                layoutParams.height = (SystemUtils.getScreenHeight(this) - (int) getResources().getDimension(R.dimen.dp100));
                layoutParams.width = layoutParams.height * mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
                layoutParams.topMargin = 0;
                previewView.setLayoutParams(layoutParams);

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait: full screen width, height from the ratio; a 1080 px wide screen and a
                // 720x1280 video give 1080*1280/720 = 1920.
                layoutParams.topMargin = ScreenUtil2.dip2px(this, 30.0F);
                layoutParams.width = SystemUtils.getScreenWidth(this);
                layoutParams.height = SystemUtils.getScreenWidth(this) * mediaPlayer.getVideoHeight() / mediaPlayer.getVideoWidth();
                previewView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Cancels the progress timer, then stops and releases the player only if it is playing; a
     * paused player is left for onDestroy to release. The activity always finishes, even if
     * stopping throws.
     */
    private void stop() {
        if (timer != null) {
            timer.cancel();
        }
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Only an OK result from the edit screen is handled. For a fresh recording (type 0) the mode
     * becomes 2, so Next later returns the edited file without copying, and the player is reloaded
     * with it. In any other mode the edited path is returned at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (type == 0) {
                type = 2;
                nextButton.setVisibility(View.VISIBLE);
                path = data.getStringExtra("path");
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    // Without a surface yet, nothing is prepared here; onSurfaceTextureAvailable
                    // will later run startPlayback, which reads the updated path.
                    if (playbackSurface != null) {
                        mediaPlayer.setSurface(playbackSurface);
                        mediaPlayer.prepare();
                    }
                    // The reloaded video is not started; the play button waits for the user.
                    playButton.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    showShortToast("播放异常,请重试");
                    finish();
                }
            } else {
                type = 2;
                path = data.getStringExtra("path");
                resultPath = path;
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Back goes through stop, so the timer is cancelled and the screen closes without setting a
     * result.
     */
    @Override
    public void onBackPressed() {
        stop();
    }

    /**
     * Dispatches by view id: play starts playback, a tap on the video pauses it, Next returns a
     * path, and the edit button either returns the path (type 3) or opens the editor.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            stop();
        } else if (v.getId() == R.id.previre_play) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            playButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.preview_video) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.play_next) {
            Log.e("ffmpegPreview", "path===" + path);
            // Next does nothing for types 1 and 3, where it is hidden.
            if (type == 0) {
                // copy the recorded video into the app's video directory before returning it
                String newpath = AppSettings.getVideoDir() + FileUtils2.getFileName(path);
                Log.e("ffmpegPreview", "newpath===" + newpath);
                // copyFile's result is compared with "1"; any other value counts as failure, and
                // the user stays on this screen with a toast.
                if ("1".equals(FileUtils2.copyFile(path, newpath))) {
                    resultPath = newpath;
                    Intent intent = new Intent();
                    intent.putExtra("path", newpath);
                    setResult(RESULT_OK, intent);
                    // The copied file is scanned so it appears in the media store.
                    scanFile(newpath);
                    finish();
                } else {
                    Toast.makeText(FFmpegPreviewActivity.this, "视频保存失败请重试", Toast.LENGTH_LONG).show();
                }
            } else if (type == 2) {
                resultPath = path;
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                scanFile(path);
                finish();
            }
        } else if (v.getId() == R.id.tv_edit && ObjectUtils.isNotEmpty(path)) {
            // Type 3 previews an edit result, so Use returns the path as it is, with no copy and
            // no scan.
            if (type == 3) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            } else {

                Intent intent = new Intent(this, VideoEditActivity.class);
                // The editor receives this screen's own extras, or an empty bundle if none, plus
                // the source path.
                Bundle bundle = getIntent().getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("source", path);

                // GIF sources are flagged for the editor only when MediaUtils accepts the path and
                // it ends in ".gif".
                if (MediaUtils.isMediaFile(path) && path.endsWith(".gif")) {
                    bundle.putBoolean("gif", true);
                }


                intent.putExtras(bundle);
                // The edited file comes back in onActivityResult under this request code.
                startActivityForResult(intent, this.requestCode);
            }
        }
    }


    /**
     * When the video ends, the play button is shown again; calling start on a completed
     * MediaPlayer plays from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the view size for the new orientation.
        adjustVideoLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffmpeg_preview);
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        // No result exists until the user chooses one.
        resultPath = null;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        previewView = (TextureView) this.findViewById(R.id.preview_video);
        seekBar = (SeekBar) findViewById(R.id.pbar);
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener());
        nowTime = (TextView) findViewById(R.id.tv_nowtime);
        totalTime = (TextView) findViewById(R.id.tv_totaltime);
        orientationButton = (ImageView) findViewById(R.id.img_orizentation);
        orientationButton.setVisibility(View.GONE);
        orientationButton.setOnClickListener(new OrientationClickListener(this));
        editButton = (TextView) findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);
        editButton.setVisibility(View.GONE);
        previewView.setSurfaceTextureListener(this);
        previewView.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        // The initial box is full width at 4:3 until the video size is known: 1080 px wide gives
        // 810 px high.
        layoutParams.height = layoutParams.width * 3 / 4;
        previewView.setLayoutParams(layoutParams);
        path = getIntent().getStringExtra("path");
        Log.e("ffmpegpreview", "path==" + path);
        playButton = (ImageView) findViewById(R.id.previre_play);
        playButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.play_next);
        nextButton.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1 || type == 3) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }

        // For a path starting with "http", Next and the edit button are hidden, whatever the type.
        if (path != null && path.startsWith("http")) {
            nextButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }
        // Applied after the http check, so type 3 shows the Use button even for an http path.
        if (type == 3) {
            nextButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            editButton.setText("使用");
            titleText.setText("剪辑结果预览");
            editButton.setOnClickListener(this);
        }

        // The player is only created here; the data source is set once the surface exists.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * Releases the player whether or not it is playing, which covers the paused case that stop
     * skips.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The call sits in try/catch because isPlaying throws IllegalStateException on a player in
        // a bad state; after pausing, the play button is shown so the user resumes by hand.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Pauses again on stop, without a try/catch.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setVisibility(View.VISIBLE);
        }
        super.onStop();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        // Each new texture gets a new Surface, and startPlayback resets the player and plays again
        // from position 0.
        playbackSurface = new Surface(surface);
        startPlayback(playbackSurface);

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture; the Surface made from
        // it is released here.
        if (playbackSurface != null) {
            playbackSurface.release();
            playbackSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A zero width or height arrives while the size is still unknown, and it is ignored.
        if (width == 0 || height == 0) {
            Logger.debug("invalid video width(" + width + ") or height(" + height + ")");
            return;
        }
        Logger.debug("onVideoSizeChanged width:" + width + " height:" + height);

        // Locks the screen to the video's shape: wider than tall means landscape, and anything
        // else, including square, means portrait.
        if (mediaPlayer.getVideoWidth() > mediaPlayer.getVideoHeight()) {  //横屏视频
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        } else {  //竖屏视频
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Replaces any earlier layout with MATCH_PARENT plus symmetric margins. calHeight holds
        // the width the video takes at full screen height; with a 2340x1080 screen and a 1920x1080
        // video it is 1920, so the side margins are (2340-1920)/2 = 210 each.
        if (width > height) {
            int calHeight = screenHeight * width / height;
            RelativeLayout.LayoutParams layoutParams = null;
            // The margin goes negative when the scaled size exceeds the screen, and the view then
            // reaches past both edges.
            int margin = (screenWidth - calHeight) / 2;
            Logger.debug("margin:" + margin);
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(margin, 0, margin, 0);
            previewView.setLayoutParams(layoutParams);

        } else {
            // Portrait case: calWidth is the height at full screen width; a 1080x2340 screen and a
            // 720x1280 video give 1920, so the top and bottom margins are 210 each.
            int calWidth = screenWidth * height / width;
            RelativeLayout.LayoutParams layoutParams = null;
            int margin = (screenHeight - calWidth) / 2;
            Logger.debug("margin:" + margin);
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, margin, 0, margin);
            previewView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Current position in milliseconds; 0 when there is no player or the query throws.
     */
    public int getPlaybackPosition() {
        int seekTime = 0;
        try {
            seekTime = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seekTime;
    }

    /**
     * Runs the player through reset, stream type, data source, surface, a blocking prepare and
     * seekTo(0). Any failure shows a toast, closes the screen and returns before the timer starts.
     * Otherwise it fits the layout, loads the duration into the seek bar and label, starts a
     * ProgressTimerTask that runs at once and then every 10 ms, and starts playing.
     */
    private void startPlayback(Surface surface) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
        } catch (Exception e) {
            Logger.debug("e==" + e.getMessage());
            showShortToast("播放异常,请重试");
            finish();
            return;
        }
        adjustVideoLayout();
        duration = mediaPlayer.getDuration();
        // The duration in milliseconds becomes the bar maximum, so bar progress and the player
        // position share one unit.
        seekBar.setMax((int) duration);
        totalTime.setText(DateUtils.formatDuration(Long.valueOf(duration)));
        timer = new Timer();
        timerTask = new ProgressTimerTask(this);
        timer.schedule(timerTask, 0, 10);

        mediaPlayer.start();
        playButton.setVisibility(View.GONE);
    }
}
