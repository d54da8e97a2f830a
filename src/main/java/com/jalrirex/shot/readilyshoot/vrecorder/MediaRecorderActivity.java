/*
 * Runs a portrait, full-screen video capture screen that records clips into a MediaObject through
 * a VideoRecorder and then hands on the encoded file. onCreate reads the intent extras and wires
 * the views. onResume builds the recorder, starts the preview and takes a wake lock; onPause
 * releases the wake lock and the recorder. A click with the controller id starts or stops
 * recording, and the two methods post and cancel handler messages timed to the remaining limit.
 * updateControls shows the next button once the duration reaches 3000. Next calls encode, whose
 * callbacks copy the output and either open EditAct or return the path as the result.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.RoundedCornerTransform;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.util.StorageUtils;
import com.jalrirex.app.common.videorecode.base.DefaultVideoRecorder;
import com.jalrirex.app.common.videorecode.base.VideoRecorder;
import com.jalrirex.app.common.videorecode.ui.view.ProgressView;
import com.jalrirex.app.common.videorecode.util.CameraSizeUtil;
import com.jalrirex.app.common.videorecode.util.VideoFileUtil;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.EditAct;
import com.jalrirex.shot.readilyshoot.vrecorder.utils.LogUtils;
import com.yixia.weibo.sdk.model.MediaObject;

import core.util.base.ObjectUtils;
import recorder.AppSettings;
import recorder.util.DeviceUtil;
import recorder.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频录制
 */
public class MediaRecorderActivity extends BaseActivityRecorder implements VideoRecorder.EncodeListener,
        View.OnClickListener, VideoRecorder.PrepareListener, VideoRecorder.RecordListener   {
    /**
     * 预览view
     */
    private SurfaceView previewView;

    /**
     * 是否创建完成
     */
    boolean mCreated;

    /**
     * 是否正在录制中
     */
    volatile boolean recording;

    /**
     * 传入的路径
     */
    String sourcePath="";

    /**
     * Set true when the recorder is built, when a recording starts and when a marked part is
     * deleted; set false once onEncodeComplete finishes.
     */
    private boolean transcoding;

    /**
     * 录制模式，为1时隐藏拍照入口
     */
    private int recordMode;

    private boolean flagD = false;
    /**
     * 最小拍摄时长
     */
    protected int minSeconds = 3;
    /**
     * 最大录制时长
     */
    protected int maxSeconds = 5;

    /**
     * 缩略图大小
     */
    private int thumbnailSize;
    /**
     * 预览界面大小
     */
    private Point screenSize;
    /**
     * 视频录制
     */
    VideoRecorder recorder;
    /**
     * 片断集合
     */
    MediaObject mediaObject;
    /**
     * 按下时的背景色
     */
    private int cameraBottomPressColor;
    boolean flagG = true;
    private boolean flagI = true;
    /**
     * view
     */
    private View titleBackButton;
    ImageView nextButton;
    FrameLayout deleteLayout;
    private CheckBox cameraSwitchCheckBox;
    private CheckBox ledCheckBox;
    private ImageView controllerButton;
    private ImageView deleteConfirmButton;
    private TextView cameraTab;
    private TextView videoTab;

    /**
     * Bound to mediaObject by setData in startRecording and onResume, and invalidated whenever a
     * part's removal mark changes so the mark is redrawn.
     */
    ProgressView progressView;
    ImageView deleteButton;
    private ImageView lanternButton;
    RelativeLayout videoSelectLayout;
    ImageView pickVideoButton;
    private int screenWidth;
    // 从编辑页面过来
    boolean fromEdit = false;

    ArrayList<String> imagePaths;
    /** 传入的类型数据 */
    ReadilyShootTypeBean typeBean;

    /** 录制时间上限，默认60秒；也就是一个MediaObject能录制的最大时长 */
    public static int recordTimeLimit = 60 * 1000;

    /**
     * 初始化尺寸
     */
    private void initDimensions() {
        // The thumbnail size is 64 dp converted to pixels for this screen's density; both colors
        // are resolved through ContextCompat.
        screenWidth=DeviceUtil.getScreenWidth(this);
        thumbnailSize =  ScreenUtil2.dip2px(this,64.0F );
        blackColor = ContextCompat.getColor(this, R.color.black);
        cameraBottomPressColor = ContextCompat.getColor(this, R.color.camera_bottom_press_bg);
    }

    /**
     * Set to this activity in onCreate; used for the screen resolution lookup and for loading the
     * picker thumbnail.
     */
    private Context context;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mCreated stays false through super.onCreate and view setup and becomes true only after
        // initViews returns.
        mCreated = false;
        super.onCreate(savedInstanceState);
        context=this;
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // typeBean is not read here, only passed on unchanged to EditAct or to the result intent.
        typeBean = (ReadilyShootTypeBean) getIntent().getSerializableExtra("typeBean");
        // 竖屏
        setContentView(R.layout.activity_media_recorder_port);
        setFullScreen(true);
        StorageUtils.setupCameraDirectory(this);
        // 得到录制时间上限
        recordTimeLimit = getIntent().getIntExtra("timeLimit", 60 * 1000);
        // fromEdit hides the video picker and makes a finished video come back through setResult
        // instead of opening EditAct.
        fromEdit = getIntent().getBooleanExtra("from_edit", false);
        imagePaths = getIntent().getStringArrayListExtra("imgs");
        sourcePath = getIntent().getStringExtra("path");
        // 初始化尺寸
        initDimensions();
        // 初始化view
        initViews();
        mCreated = true;
    }

    /**
     * Reads recordMode, recordTimeLimit and fromEdit, so those must be set before it runs.
     */
    final void initViews() {
        previewView = (SurfaceView) findViewById(R.id.record_preview);
        cameraSwitchCheckBox = (CheckBox) findViewById(R.id.record_camera_switcher);
        nextButton = (ImageView) findViewById(R.id.title_next);
        progressView = (ProgressView) findViewById(R.id.record_progress);
        deleteLayout = (FrameLayout) findViewById(R.id.record_delete_layout);
        deleteButton = (ImageView) findViewById(R.id.record_delete);
        deleteConfirmButton = (ImageView) findViewById(R.id.record_delete_confirm);
        controllerButton = (ImageView) findViewById(R.id.record_controller);
        ledCheckBox = (CheckBox) findViewById(R.id.record_camera_led);
        mainLayout = (ScrollView) findViewById(R.id.main_layout);
        cameraTab = (TextView)findViewById(R.id.camera);
        videoTab = (TextView)findViewById(R.id.video);
        videoTab.setOnClickListener(this);
        // With recordMode 1 the camera tab is hidden and gets no listener.
        if(recordMode==1){
            cameraTab.setVisibility(View.GONE);
        }else{
            cameraTab.setVisibility(View.VISIBLE);
            cameraTab.setOnClickListener(new CameraTabClickListener(this));
        }
        lanternButton = (ImageView)findViewById(R.id.img_lanpor);
        lanternButton.setOnClickListener(new LanternClickListener(this));
        if (DeviceUtil.isApi14Plus()) {
            // surfaceTouchListener and controllerTouchListener are field initializers, so they
            // already exist here even though they are declared further down.
            previewView.setOnTouchListener(surfaceTouchListener);
        }
        nextButton.setOnClickListener(this);
        titleBackButton = findViewById(R.id.title_back);
        titleBackButton.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        controllerButton.setOnTouchListener(controllerTouchListener);
        // The switch and LED checkboxes are hidden, not just left unwired, when the device has one
        // camera or no flash.
        if (VideoRecorder.hasMultipleCameras()) {
            cameraSwitchCheckBox.setOnClickListener(this);
        } else {
            cameraSwitchCheckBox.setVisibility(View.GONE);
        }
        // led
        if (DeviceUtil.hasFlashFeature(getPackageManager())) {
            ledCheckBox.setOnClickListener(this);
        } else {
            ledCheckBox.setVisibility(View.GONE);
        }

        progressView.setMaxDuration(recordTimeLimit);
        initScreenSize();
        // Written to a static field on VideoRecorder, so it is shared by every recorder instance.
        VideoRecorder.landscape = isLandscape();
        pickVideoButton = (ImageView) findViewById(R.id.pick_video);
        pickVideoButton.setOnClickListener(new PickVideoClickListener(this));
        // Any failure to load the latest video thumbnail into the picker button is caught and
        // printed, so view setup still completes; the drawable serves as the placeholder.
        try {
            ImageLoader2.getInstance().displayWithTransform(context,pickVideoButton,findLatestVideoPath(context),R.drawable.ssp_btn_zhaopian_normal,
                     new RoundedCornerTransform(context, 6));
        }catch (Exception e){
            e.printStackTrace();
        }
        videoSelectLayout = (RelativeLayout) findViewById(R.id.layout_videoselect);

        if(fromEdit){
            videoSelectLayout.setVisibility(View.GONE);
        }else{
            videoSelectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化预览界面的大小
     */
    private void initScreenSize() {
        screenSize = CameraSizeUtil.getScreenResolution(context);
    }

    private void initRecorder() {
        // Called only from onResume while recorder is null, after initViews has set previewView
        // and screenSize.
        recorder = new DefaultVideoRecorder();
        recorder.previewSize = screenSize;
        transcoding = true;
        recorder.setFlags(4096);
        recorder.setEncodeListener(this);
        recorder.setRecordListener(this);
        // 生成路径
        File dcim = new File(AppSettings.getVideoDirectory());
        // The video directory is created if it is missing, before the media object's folder path
        // is built inside it.
        if(!FileUtil.exists(dcim)){
            dcim.mkdirs();        }
        // The current millisecond time names both the media object and its folder; for 12345 the
        // folder is getVideoDirectory() + "12345", joined with no separator added.
        long startTime = System.currentTimeMillis();
        String dimn = String.valueOf(startTime);
        mediaObject = recorder.createMediaObject(dimn,
                AppSettings.getVideoDirectory() + dimn);
        // The holder is given to the recorder before startPreview so the preview has a surface;
        // the added callback's methods are empty.
        surfaceHolder = previewView.getHolder();
        recorder.setPreviewDisplay(surfaceHolder);
        surfaceHolder.addCallback(new PreviewSurfaceCallback());
        recorder.startPreview();
    }

    /**
     * 获取系统最新一个视频的缩略图路径
     *
     */
    public String findLatestVideoPath(Context context) {
        // Queries the external videos and, starting at the last row, looks up a thumbnail whose
        // VIDEO_ID equals that row's _ID. The first thumbnail path found is returned after both
        // cursors are closed; otherwise selectImage keeps its initial value.
        Object bcThumnail = "";
        String selectImage = "";
        String[] pro = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};// 缩略图
        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (null == cursor) {// 没有找到对应的记录
            return selectImage;
        } else {
            if (cursor.moveToLast()) {// 从最后的一条记录开始
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

                    Cursor thumbNails = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            pro, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                    if (thumbNails.moveToFirst()) {// 是缩略图
                        bcThumnail = thumbNails.getString(thumbNails.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        selectImage = (String) bcThumnail;// 获取到缩略图
                        thumbNails.close();
                        cursor.close();
                        return selectImage;
                    }
                    thumbNails.close();
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return selectImage;
    }

    /** 是否是横屏 */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window attributes, then writes them back with
     * setAttributes so the change takes effect.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (RESULT_OK != resultCode) return;

        switch (requestCode) {
            // Request code 82 carries a path in the "data" extra and is routed as in
            // onEncodeComplete: to EditAct normally, or back as the result when fromEdit. The
            // activity finishes only when data is present.
            case 82:
                if (ObjectUtils.isNotEmpty(data)) {
                    String path = data.getStringExtra("data");
                    // 非编辑页面过来时跳转编辑页，否则返回结果
                    if (!fromEdit) {
                        // 跳转编辑界面
                        Intent intent = new Intent(MediaRecorderActivity.this, EditAct.class);
                        intent.putExtra("path", path);
                        intent.putExtra("type", 1);
                        intent.putExtra("typeBean", typeBean);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        intent.putExtra("type", 1);
                        intent.putExtra("typeBean", typeBean);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
                break;
            // Request code 16061 deletes the recorded parts and closes the screen.
            case 16061:
                if (mediaObject != null) mediaObject.delete();
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first cancels a pending part removal while the delete layout is shown. It returns
        // only when a part was marked.
        if (deleteLayout != null && deleteLayout.getVisibility() == View.VISIBLE && cancelPartRemoval()) {
            return;
        }
        // With a recorded duration above 1, a non-cancelable dialog asks first, and only the
        // negative button has a listener. Otherwise any media object is deleted and the activity
        // closes at once.
        if (mediaObject != null && mediaObject.getDuration() > 1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.record_camera_exit_dialog_message)
                    .setNegativeButton(R.string.record_camera_cancel_dialog_yes,
                            new ExitDialogListener(this))
                    .setPositiveButton(R.string.record_camera_cancel_dialog_no, null)
                    .setCancelable(false).show();
        } else {
            if (mediaObject != null) mediaObject.delete();
            this.finish();
        }
    }

    /**
     * 停止录制
     */
    final void stopRecording() {
        // Also called on every onPause, so it runs whether or not a recording is active.
        recording = false;
        if (recorder != null) {
            recorder.stopRecord();
        }
        // The delete layout is shown here, but updateControls hides it again when the duration is
        // 0.
        deleteLayout.setVisibility(View.VISIBLE);
        cameraSwitchCheckBox.setEnabled(true);
        ledCheckBox.setEnabled(true);
        // Cancels message 1, which startRecording scheduled for when the limit is reached, so a
        // stop before the limit leaves it unhandled.
        mHandler.removeMessages(1);
        updateControls();
    }

    /** 取消片段的删除 */
    final boolean cancelPartRemoval() {
        // Returns true only when the current part is marked for removal. It then clears the mark,
        // swaps the confirm icon back to the delete icon and redraws the progress.
        if (mediaObject != null) {
            MediaObject.MediaPart part = mediaObject.getCurrentPart();
            if (part != null && part.remove) {
                part.remove = false;
                deleteButton.setVisibility(View.VISIBLE);
                deleteConfirmButton.setVisibility(View.GONE);

                if (progressView != null)
                    progressView.invalidate();

                return true;
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click cancels a pending message 1.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1);
        } 
        // Every click outside the delete area drops a pending removal mark; when there is no
        // current part, all delete controls are hidden instead.
        if (id != R.id.record_delete_layout && mediaObject != null) {
            MediaObject.MediaPart part = mediaObject.getCurrentPart();
            if (part != null) {
                if (part.remove) {
                    part.remove = false;
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteConfirmButton.setVisibility(View.GONE);

                    if (progressView != null)
                        progressView.invalidate();
                }
            } else {
                deleteLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                deleteConfirmButton.setVisibility(View.GONE);
            }
        }
        if (id == R.id.title_back) {
            onBackPressed();
        }else if (id == R.id.record_camera_switcher) {
            // 如果闪光灯开启则关闭
            if (ledCheckBox.isChecked()) {
                if (recorder != null) {
                    recorder.toggleLed();
                }
                ledCheckBox.setChecked(false);
            }
            if (recorder != null)
                recorder.switchCamera();
            // The LED checkbox is disabled while the front camera is active.
            if (recorder != null && recorder.isFrontCamera()) {
                ledCheckBox.setEnabled(false);
            } else {
                ledCheckBox.setEnabled(true);
            }

        } else if (id == R.id.record_camera_led) {
            // LED clicks do nothing on the front camera; otherwise the recorder toggles the light.
            if (recorder != null && recorder.isFrontCamera()) {
                return;
            }
            if (recorder != null) recorder.toggleLed();

        } else if (id == R.id.title_next) {
            // Turns the LED off before encoding on devices with a flash.
            if (DeviceUtil.hasFlashFeature(getPackageManager())) {
                // 如果闪光灯开启则关闭
                if (ledCheckBox.isChecked()) {
                    if (recorder != null) {
                        recorder.toggleLed();
                    }
                    ledCheckBox.setChecked(false);
                }
            }
            finishRecording();

        }else if (id == R.id.record_delete_layout ) {
            // 删除片段
            if (mediaObject != null) {
                // Deletion takes two taps. The first marks the current part and shows the confirm
                // icon; the second clears the mark and removes the last part through
                // removeLastPart.
                MediaObject.MediaPart part = mediaObject.getCurrentPart();
                if (part != null) {
                    if (part.remove) {
                        transcoding = true;
                        part.remove = false;
                        removeLastPart();
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteConfirmButton.setVisibility(View.GONE);
                    } else {
                        part.remove = true;
                        deleteButton.setVisibility(View.GONE);
                        deleteConfirmButton.setVisibility(View.VISIBLE);
                    }
                }
                if (progressView != null)
                    progressView.invalidate();
                updateControls();
            }
        } else if (id == R.id.record_controller) {
            // If the stop happens at or past the limit, the next button is clicked at once, so a
            // full recording goes straight to encoding.
            if (recording) {
                    stopRecording();
                if (mediaObject.getDuration() >= recordTimeLimit) {
                    nextButton.performClick();
                }
            } else {
                // At or past the limit, no new recording starts; with a limit of 60000 and a
                // duration of 60000 the click returns here.
                if (mediaObject.getDuration() >= recordTimeLimit) {
                    return;
                }
                if (cancelPartRemoval()) {
                    return;
                }
                // The picker is hidden as soon as recording begins.
                videoSelectLayout.setVisibility(View.GONE);
                startRecording();
            }
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    boolean onSurfaceTouch(MotionEvent event) {
        // Always reports the touch as consumed.
        return true;
    }

    /** 更新各种按钮的显示状态 */
    private int updateControls() {
        // Returns the current duration, or 0 when the activity is finishing or there is no media
        // object.
        if (isFinishing() || mediaObject == null) {
            return 0;
        }

        // 录制后才显示全部拍摄按钮
        int duration = mediaObject.getDuration();
        // Below 3000 the next button is hidden. At exactly 0 the layout also returns to its
        // starting state: the switch is shown, the delete area hidden, and the picker shown unless
        // fromEdit.
        if (duration < 3000) {
            if (duration == 0) {
                cameraSwitchCheckBox.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                if(fromEdit){
                    videoSelectLayout.setVisibility(View.GONE);
                }else{
                    videoSelectLayout.setVisibility(View.VISIBLE);
                }
            }

            // The swap happens only on a change. After startRecording sets next to GONE, a stop at
            // 2400 sees GONE, not INVISIBLE, so next becomes INVISIBLE and the picker VISIBLE. A
            // stop at 3200 makes next VISIBLE and the picker GONE.
            if (nextButton.getVisibility() != View.INVISIBLE) {
                nextButton.setVisibility(View.INVISIBLE);
                pickVideoButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (nextButton.getVisibility() != View.VISIBLE) {
                nextButton.setVisibility(View.VISIBLE);
                pickVideoButton.setVisibility(View.GONE);
            }
        }

        return duration;
    }

    /**
     * 结束录制，进入下一步操作.
     */
    private void finishRecording() {
            // Results come back through the EncodeListener methods below, since initRecorder
            // registered this activity.
            recorder.encode();
    }

    /** 合成回调 */
    @Override
    public void onEncodeComplete() {
        dismissProgressDialog();

        // 先把文件复制到视频目录下
        String path = AppSettings.getVideoDirectory() + VideoFileUtil.getFileName(mediaObject.getOutputTempVideoPath());
        String resultStr = VideoFileUtil.copyFile(mediaObject.getOutputTempVideoPath(), path);
        if ("1".equals(resultStr)) {
            if (!fromEdit) {
                // 跳转编辑界面
                Intent intent = new Intent(MediaRecorderActivity.this, EditAct.class);
                intent.putExtra("path", path);
                intent.putExtra("type", 1);
                intent.putExtra("typeBean", typeBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("type", 1);
                intent.putExtra("typeBean", typeBean);
                setResult(RESULT_OK, intent);
            }
            // The media object is deleted only after the copy, because the forwarded path points
            // at the copied file.
            if (mediaObject != null) mediaObject.delete();
            finish();
        }
        transcoding = false;
    }

    @Override
    public void onEncodeError() {
        // Dismisses the dialog that onEncodeStart opened, shows a toast and closes the screen.
        dismissProgressDialog();
        Toast.makeText(this, R.string.record_video_transcoding_faild, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onEncodeProgress(int progress) {
        LogUtils.logNote("[MediaRecorderActivity]onEncodeProgress..." + progress);
    }

    @Override
    public void onEncodeStart() {
        // The dialog shown here is dismissed in onEncodeComplete or onEncodeError.
        showProgress("", getString(R.string.record_camera_progress_message));
    }

    /** 开始录制 */
    final void startRecording() {
        if (recorder != null) {
            // If startRecord returns null, nothing below runs and recording stays false.
            if (recorder.startRecord() == null) {
                return;
            }
            progressView.setData(mediaObject);
        }
        transcoding = true;
        recording = true;
        if (mHandler != null) {
            mHandler.removeMessages(0);
            // Message 0 is re-posted at once, after removing any queued copy, so only one is
            // pending.
            mHandler.sendEmptyMessage(0);

            mHandler.removeMessages(1);
            // Message 1 is delayed by the time left: with a 60000 limit and 12500 already
            // recorded, it fires after 47500 ms.
            mHandler.sendEmptyMessageDelayed(1, recordTimeLimit - mediaObject.getDuration());
        }
        // Delete, next, camera switch and LED are blocked until stopRecording re-enables them.
        deleteLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        cameraSwitchCheckBox.setEnabled(false);
        ledCheckBox.setEnabled(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the screen resolution for the new orientation, then toasts the orientation
        // name.
        initScreenSize();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Toast.makeText(this, "横屏", Toast.LENGTH_SHORT).show();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Toast.makeText(this, "竖屏", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any recording in progress is stopped before the recorder can be released.
        stopRecording();
        // keepRecorderOnPause skips the release for one pause only, because it is reset to false
        // right after.
        if (!keepRecorderOnPause && recorder != null) recorder.release();
        keepRecorderOnPause = false;
        // Pairs with the acquire in onResume.
        if (wakeLock != null) wakeLock.release();
    }

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private volatile boolean keepRecorderOnPause; // 为true时暂停不释放录制器

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the recorder. Later resumes uncheck the LED, restart the preview
        // and rebind the progress view to the existing media object.
        if (recorder == null) {
            initRecorder();
        } else {
            ledCheckBox.setChecked(false);
            recorder.startPreview();
            progressView.setData(mediaObject);
        }
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new wake lock is made and acquired on each resume, keeping the screen bright while
        // recording, and onPause releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "reocord");
        wakeLock.acquire();
        // Refreshes the picker thumbnail on each resume through ThumbnailLoadTask.
        loadLatestThumbnail();
    }

    @Override
    public void onVideoError(int what, int extra) {
        // Any error reported by the recorder closes the screen.
        finish();
    }

    @Override
    public void onPrepared() {
    }

    final Handler delayedHandler = new DelayedHandler(this);

    /**
     * Removes the last entry of mediaList through removePart, then points mCurrentPart at the new
     * last entry, or null when the list is empty. With 3 parts, index 2 is removed and index 1
     * becomes current. Returns false when there is nothing to remove.
     */
    public boolean removeLastPart() {
        if (mediaObject != null) {
            if (mediaObject.mediaList != null) {
                int size = mediaObject.mediaList.size();
                if (size > 0) {
                    MediaObject.MediaPart p = mediaObject.mediaList.get(size - 1);
                    mediaObject.removePart(p, true);
                    if (mediaObject.mediaList.size() > 0)
                        mediaObject.mCurrentPart = mediaObject.mediaList.get(mediaObject.mediaList
                                .size() - 1);
                    else mediaObject.mCurrentPart = null;
                    return true;
                }
            }
        }
        return false;
    }

    /** 载入缩略图 */
    public void loadLatestThumbnail() {
        ThumbnailLoadTask task=new ThumbnailLoadTask(this);
        // The task runs asynchronously, so the thumbnail appears after onResume returns.
        task.execute();
    }

    private int blackColor;
    private SurfaceHolder surfaceHolder;


    private View.OnTouchListener surfaceTouchListener = new SurfaceTouchListener(this);
    ScrollView mainLayout;

    /**
     * All three callbacks are empty, so surface changes do not start or stop the preview; onResume
     * and onPause do that.
     */
    private class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

    }

    /**
     * Receives messages 0 and 1 from startRecording. Message 1 is removed by stopRecording and by
     * any click.
     */
    Handler mHandler=new RecordHandlerCallback(this);
    private View.OnTouchListener controllerTouchListener = new ControllerTouchListener(this);
}
