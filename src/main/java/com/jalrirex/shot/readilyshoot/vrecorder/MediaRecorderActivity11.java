/*
 * Records a short video in segments with a camera preview and passes the result on for editing.
 * onCreate binds the views, reads limits from the Intent and checks permissions; onResume then
 * creates or re-prepares a MediaRecorderNative whose MediaObject holds the recorded parts. Touches
 * on the record button start and stop segments through a separate listener, and a Handler gets
 * messages 0 and 1 while recording. The delete control removes the latest part in two taps, and
 * updateControls shows "next" once the total reaches mTimeMin. "Next" encodes the parts, and
 * onEncodeComplete copies the file and either opens EditAct or returns it to the caller, the same
 * two routes used for a video picked from the gallery.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.RoundedCornerTransform;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.videorecode.util.VideoFileUtil;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.EditAct;
import com.galdavo.smallvideorecord2.DeviceUtils;
import com.galdavo.smallvideorecord2.FileUtils;
import com.galdavo.smallvideorecord2.JianXiCamera;
import com.galdavo.smallvideorecord2.MediaRecorderBase;
import com.galdavo.smallvideorecord2.MediaRecorderNative;
import com.galdavo.smallvideorecord2.ProgressView;
import com.galdavo.smallvideorecord2.StringUtils;
import com.galdavo.smallvideorecord2.model.MediaObject;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.File;
import java.util.ArrayList;

public class MediaRecorderActivity11 extends BaseActivity implements MediaRecorderBase.OnErrorListener,
        View.OnClickListener, MediaRecorderBase.OnPreparedListener, MediaRecorderBase.OnEncodeListener {
    private RelativeLayout bottomLayout;
    MediaRecorderBase mMediaRecorder;
    private SurfaceView mSurfaceView;
    private ImageView mPickVideo;
    private CheckBox mSwitchCameraCb;
    private CheckBox mFlashLightCb;
    ImageView mTitleNextView;
    /**
     * Its touch listener, not a click listener, drives recording; see initView.
     */
    private ImageView mRecordControl;     // 录制按钮
    /**
     * Bound to mediaObject in startRecording and resumeRecorder so it draws the current parts, and
     * invalidated after a part is marked or removed.
     */
    ProgressView mProgressView; // 进度条view
    private RelativeLayout mTitleLayout;
    /**
     * Holds both mDeleteBtn and mDeleteConfirmBtn; only one of them is shown at a time, the
     * confirm button meaning the current part is marked for removal.
     */
    FrameLayout mDeleteLayout;
    ImageView mDeleteBtn;
    private ImageView mDeleteConfirmBtn;
    /**
     * Read from the Intent and passed on unchanged to EditAct or the caller's result.
     */
    private ReadilyShootTypeBean typeBean;

    //音视频对象
    MediaObject mediaObject;
    /**最短视频时间*/
    private int mTimeMin = 3000;
    /**是否停止中*/
    boolean mStopping;
    /**视频最大时间*/
    int mMaxTime = 60_000;
    /**是否录制中*/
    volatile boolean recording;
    private boolean cancelled = false; // 是否取消录制
    /**
     * When true, a finished or picked video is returned with setResult instead of opening EditAct.
     */
    private boolean fromEdit = false; // 从编辑页面进入

    /**
     *  传入的图片路径
     */
    private ArrayList<String> imgpathList = null;
    /**
     *  修改的视频
     */
    private String path = "";
    /**
     * Gate for onResume: the recorder is only created or resumed once this is true.
     */
    boolean permissionGranted = false;
    /**
     * Created lazily and reused by showProgressDialogWithStyle; onStop sets it to null so the next
     * call builds a new dialog.
     */
    protected ProgressDialog progressDialog;
    Context activityContext;
    /**
     * Holds a reference to this activity and is attached to mRecordControl in initView.
     */
    private View.OnTouchListener onVideoControlListener = new RecordControlTouchListener(this);

    /**
     * Its code decides what messages 0 and 1 do; this class posts both in onRecordingStarted and
     * removes message 1 on every click and when recording stops.
     */
    private Handler mHandler = new RecordHandler(this);

    /**
     * Asks for camera, microphone and storage access together; if all four are already held, the
     * flag is set at once, so the first onResume can build the recorder.
     */
    private void checkPermissions() {
        final String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };
        boolean hasPermission = PermissionUtil2.hasPermissions(activityContext, permissions);
        if(hasPermission){
            onPermissionsGranted();
        }else {
            // On this path the flag is set only when PermissionGrantedCallback calls
            // onPermissionsGranted.
            PermissionUtil2.requestPermissions(new PermissionGrantedCallback(this,permissions),activityContext,permissions);
        }
    }

    final void onPermissionsGranted(){
        permissionGranted=true;
    }

    /**
     * Creates the native recorder, registers this activity for errors, encoding and preparation,
     * and prepares it on the preview surface; resumeRecorder calls it only while mMediaRecorder is
     * null.
     */
    private void initRecorder() {
        mMediaRecorder = new MediaRecorderNative();
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setOnEncodeListener(this);
        mMediaRecorder.setOnPreparedListener(this);
        // Matches the output to the screen shape, e.g. 1080 / 1920 gives 0.5625; the float cast
        // keeps integer division from giving 0.
        mMediaRecorder.aspectRatio = (float) ScreenUtil2.getScreenWidth(activityContext) / ScreenUtil2.getScreenHeight(activityContext);

        // The cache folder must exist before an output directory inside it is set.
        File f = new File(JianXiCamera.getVideoCachePath());
        if (!FileUtils.checkFile(f))
            f.mkdirs();

        // The current time in milliseconds names both the media key and its folder, so each
        // recorder instance writes to its own directory.
        String key = String.valueOf(System.currentTimeMillis());
        String path = JianXiCamera.getVideoCachePath() + key;

        mediaObject = mMediaRecorder.setOutputDirectory(key, path);

        // The surface holder must be set before prepare, because prepare starts the preview on it.
        mMediaRecorder.setSurfaceHolder(mSurfaceView.getHolder());
        mMediaRecorder.prepare();
    }

    /**
     * Called from onResume: the first call builds the recorder; later calls restart the preview on
     * the same recorder and keep mediaObject and its parts.
     */
    private void resumeRecorder() {
        if (mMediaRecorder == null) {
            initRecorder();
        } else {
            if (mMediaRecorder instanceof MediaRecorderNative) {
                ((MediaRecorderNative) mMediaRecorder).activityResume();
            }
            mMediaRecorder.prepare();
            // The flash box is reset to unchecked when the preview is prepared again.
            mFlashLightCb.setChecked(false);
            mProgressView.setData(mediaObject); // 初始化进度条数据
        }
    }


    /**
     * Updates state and UI after a segment has started: the button shrinks, the delete, next,
     * camera and flash controls are hidden or disabled, and the handler is restarted.
     */
    final void onRecordingStarted(){
        recording=true;
        mRecordControl.animate().scaleX(0.8f).scaleY(0.8f).setDuration(500).start();
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
            mHandler.removeMessages(1);
            // The delay is the time left, e.g. with 60000 ms allowed and 12000 ms already
            // recorded, message 1 arrives after 48000 ms.
            mHandler.sendEmptyMessageDelayed(1, mMaxTime - mediaObject.getDuration());
        }
        mDeleteLayout.setVisibility(View.GONE);
        mTitleNextView.setVisibility(View.GONE);
        mSwitchCameraCb.setEnabled(false);
        mFlashLightCb.setEnabled(false);
    }

    /**
     * Undoes onRecordingStarted, cancels the pending message 1 and recomputes button visibility
     * from the new total duration.
     */
    final void onRecordingStopped(){
        recording=false;
        mRecordControl.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
        mDeleteLayout.setVisibility(android.view.View.VISIBLE);
        mSwitchCameraCb.setEnabled(true);
        mFlashLightCb.setEnabled(true);
        mHandler.removeMessages(1);
        updateControls();
    }


    /**
     * 开始录制
     */
    final void startRecording() {
        // If startRecord returns no part, this method returns before any state or UI change, so
        // recording stays false.
        if (mMediaRecorder != null) {
            MediaObject.MediaPart part = mMediaRecorder.startRecord();
            if (part == null)
                return;
            mProgressView.setData(mediaObject);
        }
        onRecordingStarted();
    }

    /**
     * 停止录制
     */
    private void stopRecording() {
        if (mMediaRecorder != null)
            mMediaRecorder.stopRecord();
        onRecordingStopped();
    }


    /**
     * Used by onBackPressed: if the current part is marked for removal, this clears the mark and
     * restores the plain delete button. It returns true only in that case, so that press does
     * nothing else.
     */
    final boolean cancelPartDelete() {
        if (mediaObject != null) {
            MediaObject.MediaPart part = mediaObject.getCurrentPart();
            if (part != null && part.remove) {
                part.remove = false;
                mDeleteBtn.setVisibility(android.view.View.VISIBLE);
                mDeleteConfirmBtn.setVisibility(android.view.View.GONE);
                if (mProgressView != null)
                    mProgressView.invalidate();
                return true;
            }
        }
        return false;
    }


    /**
     * Must run after initView, because it sets limits on mProgressView; onCreate keeps that order.
     */
    public void initData() {
        Intent intent = getIntent();
        typeBean = (ReadilyShootTypeBean) intent.getSerializableExtra("typeBean");


        // The default of 60000 ms applies when the caller passes no "limittime".
        mMaxTime=  getIntent().getIntExtra("limittime",60000);
        fromEdit = getIntent().getBooleanExtra("from_edit",false);
        imgpathList = getIntent().getStringArrayListExtra("imgs");
        path = getIntent().getStringExtra("path");
        // Assigned through the class, not an instance, so the bitrate is in place before
        // initRecorder creates the recorder.
        MediaRecorderBase.mVideoBitrate=580_000;
        mProgressView.setMaxDuration(mMaxTime);
        mProgressView.setMinTime(mTimeMin);
    }

    /**
     * Binds views and listeners; the camera switch and flash boxes are hidden when the device has
     * no front camera or no LED flash.
     */
    public void initView() {
        mSurfaceView = findViewById(R.id.record_preview);
        mTitleLayout = findViewById(R.id.title_layout);
        mSwitchCameraCb = findViewById(R.id.record_camera_switcher);
        mTitleNextView = findViewById(R.id.title_next);
        mProgressView = findViewById(R.id.record_progress);
        mRecordControl = findViewById(R.id.record_controller);
        bottomLayout = findViewById(R.id.bottom_layout);
        mFlashLightCb = findViewById(R.id.record_camera_led);
        mDeleteLayout = findViewById(R.id.record_delete_layout);
        mDeleteBtn = findViewById(R.id.record_delete);
        mDeleteConfirmBtn = findViewById(R.id.record_delete_confirm);
        mPickVideo = findViewById(R.id.pick_video);
        mTitleNextView.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        mPickVideo.setOnClickListener(this);
        mDeleteLayout.setOnClickListener(this);
        mRecordControl.setOnTouchListener(onVideoControlListener);
        if (MediaRecorderBase.isSupportFrontCamera()) {
            mSwitchCameraCb.setOnClickListener(this);
        } else
            mSwitchCameraCb.setVisibility(View.GONE);
        if (DeviceUtils.isSupportCameraLedFlash(getPackageManager())) {
            mFlashLightCb.setOnClickListener(this);
        } else
            mFlashLightCb.setVisibility(View.GONE);

        // Shows the newest gallery video's thumbnail on the pick button; any exception from the
        // lookup or loader is printed, leaving the button as it is.
        try {
            ImageLoader2.getInstance().displayWithTransform(activityContext,
                    mPickVideo,
                    getLastVideoThumbnail(activityContext),
                    R.drawable.ssp_btn_zhaopian_normal,
                    new RoundedCornerTransform(activityContext, 6));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling the picker leaves this screen
        // and the recording as they were.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request 82 is the one started for the pick_video button in onClick; a picked
                // video follows the same two routes as onEncodeComplete, but nothing recorded is
                // deleted.
                case 82://本地视频成功
                    if (ObjectUtils.isNotEmpty(data)) {
                        String videoPath = data.getStringExtra("data");
                        if(!fromEdit){
                            Intent intent  = new Intent(this, EditAct.class);
                            intent.putExtra("path",videoPath);
                            intent.putExtra("type",1);
                            intent.putExtra("typeBean", typeBean);
                            startActivity(intent);
                        }else{
                            Intent intent =new Intent();
                            intent.putExtra("path",videoPath);
                            intent.putExtra("type",1);
                            intent.putExtra("typeBean", typeBean);
                            setResult(Activity.RESULT_OK,intent);
                        }
                        finish();
                    }
                    break;
                // For request 16061 the recorded parts are deleted and the screen closes.
                case 16061:
                    if(mediaObject!=null){
                        mediaObject.delete();
                    }
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the delete controls are visible, back first cancels a pending delete, if any. Once
        // more than 1 ms has been recorded, it asks before exiting. Otherwise it discards and leaves.
        if (mDeleteLayout != null && mDeleteLayout.getVisibility() == View.VISIBLE && cancelPartDelete()) {
            return;
        } else if (mediaObject != null && mediaObject.getDuration() > 1) {
            new AlertDialog.Builder(this).setTitle(R.string.hint)
                    .setMessage(R.string.record_camera_exit_dialog_message)
                    .setNegativeButton(R.string.record_camera_cancel_dialog_yes, new ExitDialogClickListener(this))
                    .setPositiveButton(R.string.record_camera_cancel_dialog_no, null)
                    .setCancelable(false).show();
        } else {
            if (mediaObject != null)
                mediaObject.delete();
            finish();
        }
    }

    /**
     * Every click first cancels message 1 and clears a pending part-delete mark, unless the click
     * is on the delete control itself, which handles the mark below.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (mHandler.hasMessages(1))
            mHandler.removeMessages(1);

        if (id != R.id.record_delete_layout && mediaObject != null) {
            MediaObject.MediaPart part = mediaObject.getCurrentPart();
            if (part != null) {
                if (part.remove) {
                    part.remove = false;
                    mDeleteBtn.setVisibility(android.view.View.VISIBLE);
                    mDeleteConfirmBtn.setVisibility(android.view.View.GONE);
                    if (mProgressView != null)
                        mProgressView.invalidate();
                }
            } else {
                mDeleteLayout.setVisibility(View.GONE);
                mDeleteBtn.setVisibility(android.view.View.GONE);
                mDeleteConfirmBtn.setVisibility(android.view.View.GONE);
            }
        }

        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.record_camera_switcher) {
            //摄像头翻转时，需要把闪光灯重置
            if (mFlashLightCb.isChecked()) {
                if (mMediaRecorder != null)
                    mMediaRecorder.toggleFlashMode();
                mFlashLightCb.setChecked(false);
            }
            if (mMediaRecorder != null)
                mMediaRecorder.switchCamera();

            if (mMediaRecorder != null && mMediaRecorder.isFrontCamera()) {
                mFlashLightCb.setEnabled(false);
            } else {
                mFlashLightCb.setEnabled(true);
            }

        } else if (id == R.id.record_camera_led) {
            // Flash clicks are ignored on the front camera.
            if (mMediaRecorder != null && mMediaRecorder.isFrontCamera()) {
                return;
            }
            if (mMediaRecorder != null)
                mMediaRecorder.toggleFlashMode();

        } else if (id == R.id.title_next) {
            if (DeviceUtils.isSupportCameraLedFlash(getPackageManager())
                    && mFlashLightCb.isChecked()) {
                if (mMediaRecorder != null)
                    mMediaRecorder.toggleFlashMode();
                mFlashLightCb.setChecked(false);
            }
            stopRecording();
            if (mMediaRecorder != null)
                mMediaRecorder.startEncoding();
        } else if (id == R.id.record_delete_layout) {
            if (mediaObject != null) {
                MediaObject.MediaPart part = mediaObject.getCurrentPart();
                if (part != null) {
                    if (part.remove) {
                        part.remove = false;
                        mediaObject.removePart(part, true);
                        mDeleteBtn.setVisibility(View.VISIBLE);
                        mDeleteConfirmBtn.setVisibility(View.GONE);
                    } else {
                        part.remove = true;
                        mDeleteBtn.setVisibility(View.GONE);
                        mDeleteConfirmBtn.setVisibility(View.VISIBLE);
                    }
                }
                if (mProgressView != null)
                    mProgressView.invalidate();
                updateControls();
            }
        }else if(id==R.id.pick_video){
            Intent intent  = new Intent(activityContext, VideoFolderSelectActivity.class);
            this.startActivityForResult(intent,82);
        }
    }

    // 根据已录制时长切换下一步、选择视频和切换摄像头按钮的显示
    private int updateControls() {
        if (isFinishing() || mediaObject == null) return 0;
        final int duration = mediaObject.getDuration();
        if (duration < mTimeMin) {
            if (duration == 0) {
                mSwitchCameraCb.setVisibility(View.VISIBLE);
                mDeleteLayout.setVisibility(View.GONE);
            } else mSwitchCameraCb.setVisibility(View.GONE);
            // Each branch changes visibility only when "next" is not already in the target state.
            if (mTitleNextView.getVisibility() != View.INVISIBLE) {
                mTitleNextView.setVisibility(View.INVISIBLE);
                mPickVideo.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTitleNextView.getVisibility() != View.VISIBLE) {
                mTitleNextView.setVisibility(View.VISIBLE);
                mPickVideo.setVisibility(View.GONE);
            }
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is in front, so it does not dim or lock during
        // recording or encoding.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_media_recorder_port11);
        activityContext = this;
        initView();
        initData();
        // Runs after initView and initData, so the views exist before permissions trigger any
        // later recorder setup in onResume.
        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the camera and native resources after onStop.
        if(ObjectUtils.isNotEmpty(mMediaRecorder))mMediaRecorder.release();
    }

    @Override
    public void onEncodeStart() {
        showProgressDialog("", getString(R.string.record_camera_progress_message));
    }

    @Override
    public void onEncodeProgress(int progress) {

    }

    /**
     * Runs when encoding ends: it closes the spinner, copies the transcoded file into the video
     * cache folder under the same file name, and asks the system to scan it into the gallery.
     */
    @Override
    public void onEncodeComplete() {

        dismissProgressDialog();
        Logger.debug("getOutputTempTranscodingVideoPath: " + mediaObject.getOutputTempTranscodingVideoPath());
        Logger.debug("getOutputTempVideoPath: " + mediaObject.getOutputTempVideoPath());
        Logger.debug("getOutputVideoPath: " + mediaObject.getOutputVideoPath());
        Logger.debug("getOutputVideoThumbPath: " + mediaObject.getOutputVideoThumbPath());
        String videoPath = JianXiCamera.getVideoCachePath() + VideoFileUtil.getFileName(mediaObject.getOutputTempTranscodingVideoPath());
        //复制视频
        String state = VideoFileUtil.copyFile(mediaObject.getOutputTempTranscodingVideoPath(),
                videoPath);
        //刷新系统相册
        SystemUtils.scanMediaFile(videoPath, activityContext);

        // Only when copyFile returns "1" is the video passed on and the recorder's files deleted;
        // otherwise the activity stays open with the spinner closed.
        if ("1".equals(state)) {
            if(!fromEdit){
                Intent intent  = new Intent(this, EditAct.class);
                intent.putExtra("path",videoPath);
                intent.putExtra("type",1);
                intent.putExtra("typeBean", typeBean);
                startActivity(intent);
            }else{
                Intent intent =new Intent();
                intent.putExtra("path",videoPath);
                intent.putExtra("type",1);
                intent.putExtra("typeBean", typeBean);
                setResult(Activity.RESULT_OK,intent);

            }
            // The copy in the cache folder is what is passed on, so the recorder's own files can
            // be deleted.
            if(mediaObject!=null)mediaObject.delete();
            finish();
        }

    }

    @Override
    public void onEncodeError() {
        // On failure the user sees a short toast and the screen closes.
        dismissProgressDialog();
        Toast.makeText(this, R.string.record_video_transcoding_faild, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onAudioError(int what, String message) {

    }

    @Override
    public void onVideoError(int what, int extra) {

    }

    @Override
    public void onPrepared() {

    }

    /**
     * Only the preview stops here; onResume re-prepares it through resumeRecorder.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMediaRecorder != null) {
            mMediaRecorder.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If permission has not been granted yet, no recorder is created on this resume.
        if(permissionGranted)resumeRecorder();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ObjectUtils.isNotEmpty(mMediaRecorder) && mMediaRecorder instanceof MediaRecorderNative) {
            ((MediaRecorderNative) mMediaRecorder).activityStop();
        }
        // Dropping the reference means a later showProgressDialog builds a new dialog.
        dismissProgressDialog();
        progressDialog = null;
    }

    /**
     * 关闭进度对话框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public ProgressDialog showProgressDialog(String title, String message) {
        return showProgressDialogWithStyle(title, message, -1);
    }

    /**
     * Builds the dialog once and reuses it; dialogStyle is used only when the dialog is created,
     * and values of 0 or below, such as the -1 from showProgressDialog, use the default theme. It
     * cannot be cancelled by touch or back.
     */
    public ProgressDialog showProgressDialogWithStyle(String title, String message, int dialogStyle) {
        if (progressDialog == null) {
            if (dialogStyle > 0) {
                progressDialog = new ProgressDialog(this, dialogStyle);
            } else {
                progressDialog = new ProgressDialog(this);
            }

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The no-title feature is requested at creation, before the dialog is first shown.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }

        // An empty title leaves any earlier title in place, while the message is always replaced.
        if (!StringUtils.isEmpty(title))
            progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Looks for a thumbnail of the last row of the external video table, matching thumbnail rows
     * by VIDEO_ID equal to the video's _ID. It returns the first thumbnail's file path, or "" when
     * there is no cursor or no match.
     */
    public String getLastVideoThumbnail(Context context){
        String[] dataCol = new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] videoCol = new String[]{MediaStore.Video.Media._ID, MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        videoCol,
                        null,
                        null,
                        null);
        if(cursor==null){
            return "";
        }
        // Starts from the last row of the video query, which this method takes as the newest
        // video.
        if (cursor.moveToLast())  {
            do {
                int theVideoId =cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String whereCause = MediaStore.Video.Thumbnails.VIDEO_ID + "=" + theVideoId;
                Cursor cursors = context.getContentResolver().query(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        dataCol, whereCause, null, null);
                // Both cursors are closed before returning a match, and the inner one is closed on
                // every pass without a match.
                if (cursors.moveToFirst())  {
                    String thumbPath = cursors.getString(cursors.getColumnIndex(MediaStore.MediaColumns.DATA));
                    cursors.close();
                    cursor.close();
                    return thumbPath;
                }
                cursors.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return "";
    }
}
