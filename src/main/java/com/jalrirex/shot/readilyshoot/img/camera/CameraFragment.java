/*
 * Runs a square camera preview, takes still photos and collects them, along with gallery picks, in
 * a horizontal thumbnail strip that is passed on when the user taps next. The camera is opened by
 * surfaceCreated, by onResume through restartCamera and after each switch or shot, and it is
 * released in onStop. Each open follows one order: openCamera, then startPreview, which runs
 * configureCamera to set orientation and then applyFlashMode to set sizes and flash. A capture
 * goes from takePicture, which locks the device orientation, to onPictureTaken, which rotates and
 * saves the JPEG, adds its path to the adapter and restarts the camera. The camera id, flash mode
 * and image info survive recreation through the saved-state bundle.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.util.PermissionUtil;
import com.jalrirex.app.common.videorecode.util.CameraSizeUtil;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.EditAct;
import com.jalrirex.shot.readilyshoot.vrecorder.MediaRecorderActivity11;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own surface callback, JPEG picture callback and click listener for the views
 * registered in setupViews.
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends Fragment implements SurfaceHolder.Callback, Camera.PictureCallback, View.OnClickListener {    // android.hardware.Camera is deprecated

    /**
     * Created in onAttach because it needs a Context, enabled in onResume and disabled in onStop;
     * the value it locks at the shutter press sets the photo's rotation.
     */
    private OrientationTracker orientationTracker;
    /**
     * Stored in surfaceCreated; startPreview attaches the camera to it.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Null whenever no camera is open; every release path sets it back to null so onResume and
     * restartCamera can tell whether to reopen.
     */
    private Camera camera;
    SquareCameraPreview preview;
    private TextView closeButton;
    ImageView nextButton;
    private ImageView changeCameraButton;
    ImageView pickImageButton;
    private ImageView flashIcon;
    private TextView cameraTab;
    private TextView videoTab;

    private ImageView captureButton;

    /**
     * One of "auto", "on" or "off", compared without case; it comes from saved state or
     * preferences and is written back to preferences in onStop.
     */
    String  flashMode;
    /**
     * Holds a CameraInfo facing constant, which is also passed to Camera.open and
     * Camera.getCameraInfo as the camera index.
     */
    int     cameraId;
    RelativeLayout videoSelectLayout;
    RecyclerView recyclerView;
    ImageAdapter thumbnailAdapter;
    ItemCountListener adapterListener;
    /**
     * Parcelled across recreation; configureCamera writes its orientation fields and onViewCreated
     * writes isPortrait.
     */
    CameraImageInfo imageInfo;

    public final String cameraIdKey = "camera_id";
    public final String flashModeKey = "flash_mode";
    public final String imageInfoKey = "image_info";

    private final int maxPictureSize = 1280;

    private final int maxPreviewSize = 640;

    /**
     * Guards takePicture so a second tap is ignored until the preview is running again.
     */
    private boolean pictureReady = false;

    /**
     * Replaced in setupViews by the "imgs" argument or a new list, and handed to the thumbnail
     * adapter.
     */
    ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Read from the arguments; it chooses between starting EditAct and returning a result, and
     * hides the photo/video tab layout.
     */
    boolean fromEdit = false;
    /**
     * A non-empty path from the arguments counts as one item toward the nine-item limit.
     */
    private String initialPath = "";
    private NoTitleDialog cameraPermissionDialog;
    private NoTitleDialog storagePermissionDialog;
    public static final String TAG = "CameraFragment";

    public CameraFragment() {
    }

    /**
     * No arguments are set here, yet onViewCreated reads getArguments(), so the caller must supply
     * a Bundle before the fragment is attached.
     */
    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        orientationTracker = new OrientationTracker(context);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.capture_image_button) {
            // Without camera permission, a FragmentReloadRunnable is posted on the pick button's
            // handler after 100 ms instead of taking a picture.
            if (PermissionUtil.hasPermission(getActivity(), "android.permission.CAMERA")) {
                Logger.debug("相机权限已有");
                int count = 0;
                if (ObjectUtils.isNotEmpty(initialPath)) count = 1;
                // For example, 3 thumbnails plus an initial path gives 4, which is below 9, so a
                // picture is taken; 8 plus 1 gives 9 and shows the limit toast.
                if ((thumbnailAdapter.getUrls().size() + count) < 9)
                    takePicture();
                else ToastUtil.show(getContext(), "视频和图片最多只能有9张");
            } else
                pickImageButton.postDelayed(new FragmentReloadRunnable(CameraFragment.this), 100L);
        } else if (view.getId() == R.id.tv_next) {
            // Both branches hand on the current thumbnail paths and the host's shoot type, then
            // finish the activity.
            if (!fromEdit) {
                Intent intent = new Intent(getContext(), EditAct.class);
                intent.putStringArrayListExtra("imgs", thumbnailAdapter.getUrls());
                // The cast assumes the host activity is a CameraActivity.
                intent.putExtra("typeBean", ((CameraActivity) getActivity()).shootType);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("imgs", thumbnailAdapter.getUrls());
                intent.putExtra("typeBean", ((CameraActivity) getActivity()).shootType);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }

            Logger.debug("imgs_下一步:" + thumbnailAdapter.getUrls());
            getActivity().finish();
        } else if (view.getId() == R.id.pick_image) {
            openGallery();
        } else if (view.getId() == R.id.flash_icon) {
            // "auto" and "on" both go to "off", and "off" goes to "on", so this branch never
            // returns to "auto"; any other value is left unchanged.
            if (flashMode.equalsIgnoreCase("auto") || flashMode.equalsIgnoreCase("on"))
                flashMode = "off";
            else if (flashMode.equalsIgnoreCase("off"))
                flashMode = "on";

            updateFlashIcon();
            // The icon is updated first, then the new mode is pushed to the open camera;
            // applyFlashMode does nothing when no camera is open.
            applyFlashMode();
        } else if (view.getId() == R.id.change_camera) {
            // Front goes to back; otherwise pickCameraId returns front when the device has a front
            // camera, and back when it does not.
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) cameraId = getBackCameraId();
            else cameraId = pickCameraId();

            // A new camera id takes effect only by closing and reopening the camera.
            restartCamera();
        } else if (view.getId() == R.id.video) {
            // Here the limit is checked against the argument list, with 9 or more refused.
            if (null != selectedImages && selectedImages.size() >= 9) {
                ToastUtil.show(getActivity(), "图片和视频一共最多9个");
                return;
            }
            // The camera is released before leaving for the recorder activity.
            if (null != camera) {
                stopPreview();
                camera.release();
                camera = null;
            }
            // The recorder is started with the edit flag, shoot type and a limit of 60 * 1000 =
            // 60000 ms.
            getActivity().finish();
            Intent intent = new Intent(getActivity(), MediaRecorderActivity11.class);
            intent.putExtra("output", "");
            intent.putExtra("from_edit", fromEdit);
            intent.putExtra("typeBean", ((CameraActivity) getActivity()).shootType);
            intent.putExtra("limittime", 60 * 1000L);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start uses the back camera, the stored flash mode and new image info; a
        // recreation reads the keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            cameraId = getBackCameraId();
            flashMode = FlashModePrefs.loadFlashMode(getActivity());
            imageInfo = new CameraImageInfo();
        } else {
            cameraId = savedInstanceState.getInt(cameraIdKey);
            flashMode = savedInstanceState.getString(flashModeKey);
            imageInfo = savedInstanceState.getParcelable(imageInfoKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.squarecamera_fragment_camera, container, false);
    }

    @Override
    public void onPictureTaken(byte[] picData, Camera currentCamera) {
        // Uses the orientation locked when the shutter was pressed, not the device's current
        // orientation.
        int orientation = getPictureRotation();
        addImageFromUri(BitmapDecoder.saveToFile(getActivity(), decodeRotatedBitmap(orientation, picData)));
        setPictureReady(true);
        // The camera stops its preview after taking a picture, so a restart is needed before the
        // next shot.
        restartCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        orientationTracker.enable();

        // Only reopens when onStop released the camera; surfaceCreated also opens it when the
        // surface is first made.
        if (null == camera) {
            restartCamera();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {
        saveInstanceState.putInt(cameraIdKey, cameraId);
        saveInstanceState.putString(flashModeKey, flashMode);
        saveInstanceState.putParcelable(imageInfoKey, imageInfo);
        super.onSaveInstanceState(saveInstanceState);
    }

    @Override
    public void onStop() {
        // Releasing the camera on stop frees it while the fragment is not visible; the flash
        // choice is saved so the next fresh start restores it.
        orientationTracker.disable();

        if (null != camera) {
            stopPreview();
            camera.release();
            camera = null;
        }
        FlashModePrefs.saveFlashMode(getActivity(), flashMode);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, or this line throws.
        fromEdit = getArguments().getBoolean("from_edit", false);
        initialPath = getArguments().getString("path", "");
        // bindViews must run before addCallback and setupViews, since both use the fields it
        // fills.
        bindViews(view);
        preview.getHolder().addCallback(this);
        setupViews(view);
        imageInfo.isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (savedInstanceState == null) {
            // The layout listener is added only on first creation, not after a restore.
            preview.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
        }
        flashIcon.setOnClickListener(this);
        updateFlashIcon();

        // change camera button
        changeCameraButton.setOnClickListener(new ModeToggleClickListener(this));

        // Set after the line above, so this listener is the one that flash taps reach.
        flashIcon.setOnClickListener(new FlashModeClickListener(this));

        updateFlashIcon();
        new LatestImageLoadTask(this).execute();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;

        // Any camera still open is released before a new one is opened on this surface.
        if (null != camera) {
            stopPreview();
            camera.release();
            camera = null;
        }
        // With permission granted, the camera is opened and previewed; otherwise a
        // FragmentRefreshRunnable is posted after 100 ms.
        int hasCameraPermission = PermissionChecker.checkPermission(getActivity(), "android.permission.CAMERA", android.os.Process.myPid(), android.os.Process.myUid(), getActivity().getPackageName());
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            Logger.debug("相机权限已有");
            openCamera(cameraId);
            startPreview();
        } else {
            pickImageButton.postDelayed(new FragmentRefreshRunnable(CameraFragment.this), 100L);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    private void bindViews(View view) {
        preview = (SquareCameraPreview) view.findViewById(R.id.camera_preview_view);
        closeButton = (TextView) view.findViewById(R.id.close);
        changeCameraButton = (ImageView) view.findViewById(R.id.change_camera);
        flashIcon = (ImageView) view.findViewById(R.id.flash_icon);
        cameraTab = (TextView) view.findViewById(R.id.camera);
        videoTab = (TextView) view.findViewById(R.id.video);
        captureButton = (ImageView) view.findViewById(R.id.capture_image_button);
        nextButton = (ImageView) view.findViewById(R.id.tv_next);
        pickImageButton = (ImageView) view.findViewById(R.id.pick_image);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        videoSelectLayout = (RelativeLayout) view.findViewById(R.id.layout_videoselect);

        // When opened from edit, the photo/video tab layout is hidden.
        if (fromEdit) videoSelectLayout.setVisibility(View.GONE);
        else videoSelectLayout.setVisibility(View.VISIBLE);
    }

    private void openGallery() {
        // Without read-storage permission, the storage dialog is shown instead of the picker.
        if (PermissionUtil.hasPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
            Logger.debug("存储权限已有");
            // Allows 9 picks, or 8 when EditAct.mediaPath is non-empty, pre-selects the current
            // thumbnails and delivers the choice to the host activity under request code 90.
            Matisse.from(getActivity())
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(false)
                    .maxSelectable(9 - (ObjectUtils.isNotEmpty(EditAct.mediaPath) ? 1 : 0))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .originalEnable(false)
                    .setSelectedItems(thumbnailAdapter.getUrls())
                    .autoHideToolbarOnSingleTap(true)
                    .forResult(90);
        } else {
            showStoragePermissionDialog();
        }

    }

    /**
     * Configure the camera with currently set params.
     */
    private boolean configureCamera() {
        // If the camera info cannot be read, the user gets a toast, the activity finishes and
        // false stops startPreview.
        Camera.CameraInfo info;
        try {
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "此设备不支持拍摄功能", Toast.LENGTH_LONG).show();
            getActivity().finish();
            return false;
        }

        // Maps the display rotation constant to degrees for the orientation maths below.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int displayOrientation;

        // The front camera's preview is mirrored, so its angle is reversed; sensor 270 and display
        // 0 give (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90. A back sensor at 90 with
        // display 90 gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }
        imageInfo.displayOrientation = displayOrientation;
        imageInfo.rotationDegrees = degrees;
        // With no open camera, the activity finishes and false is returned, so startPreview goes
        // no further.
        if (null != camera) {
            camera.setDisplayOrientation(imageInfo.displayOrientation);
        } else {
            getActivity().finish();
            return false;
        }
        return true;
    }

    private void setupViews(View view) {
        selectedImages = this.getArguments().getStringArrayList("imgs");  // 首次selectedImages为EditAct穿过来存容器

        // A null or empty argument list is replaced with a new list so the adapter always has one.
        if (!ObjectUtils.isNotEmpty(selectedImages))
            selectedImages = new ArrayList<>();
        // close button click listener

        closeButton.setOnClickListener(new CloseClickListener(this));
        LinearLayoutManager llmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llmanager);
        adapterListener = new EmptyStateListener(this);
        thumbnailAdapter = new ImageAdapter(getActivity(), selectedImages, adapterListener);
        recyclerView.setAdapter(thumbnailAdapter);
        captureButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        pickImageButton.setOnClickListener(this);

        cameraTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
    }

    /**
     * Returns the back-facing constant, which is also used as the camera index.
     */
    final int getBackCameraId() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    final String queryLastImagePath() {
        String path = "";
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = getActivity().getContentResolver();
            // Rows are sorted by date_modified ascending, so moveToLast lands on the newest JPEG
            // or PNG; with no rows the path stays empty.
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "mime_type= ? or mime_type= ?",
                    new String[]{"image/jpeg", "image/png"}, "date_modified");
            if (cursor.moveToLast()) {
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                path = data;
            }
        } catch (Exception e) {
            // Any failure, including a null cursor, returns an empty path; the finally block still
            // closes a cursor that was opened.
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Prefers the front camera when the device reports one, falling back to the back camera.
     */
    final int pickCameraId() {
        PackageManager pm = getActivity().getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        return getBackCameraId();
    }

    private int getPictureRotation() {
        // Combines the locked device angle with the sensor angle; a back sensor at 90 gives 90
        // with the device at 0 and (90 + 90) % 360 = 180 at 90, while a front sensor at 270 with
        // the device at 90 gives (270 - 90 + 360) % 360 = 180.
        int orientation = orientationTracker.getLockedOrientation();
        int rotation;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orientation + 360) % 360;
        } else {
            rotation = (info.orientation + orientation) % 360;
        }

        return rotation;
    }

    /**
     * Releases any open camera, then reopens it with the current cameraId; without permission a
     * FragmentLoadRunnable is posted after 100 ms.
     */
    final void restartCamera() {
        if (null != camera) {
            stopPreview();
            camera.release();
            camera = null;
        }
        if (PermissionUtil.hasPermission(getActivity(), "android.permission.CAMERA")) {
            Logger.debug("相机权限已有");
            openCamera(cameraId);
            startPreview();
        } else {
            pickImageButton.postDelayed(new FragmentLoadRunnable(CameraFragment.this), 100L);

        }
    }

    /**
     * Applies the picture and preview sizes found for the screen resolution, then the flash mode,
     * whose icon is shown only when the camera supports that mode.
     */
    final void applyFlashMode() {
        if (null == camera) return ;
        try {
            Camera.Parameters parameters = camera.getParameters();
            Point bestPictureSize = CameraSizeUtil.findBestPictureSize(parameters, CameraSizeUtil.getScreenResolution(getContext()));
            if (ObjectUtils.isNotEmpty(bestPictureSize)) {
                parameters.setPictureSize(bestPictureSize.x, bestPictureSize.y);
            }
            Point bestPreviewSize = CameraSizeUtil.findBestPreviewSize(parameters, CameraSizeUtil.getScreenResolution(getContext()));
            if (ObjectUtils.isNotEmpty(bestPreviewSize)) {
                parameters.setPreviewSize(bestPreviewSize.x, bestPreviewSize.y);
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (null != flashModes && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                flashIcon.setVisibility(View.VISIBLE);
            } else {
                flashIcon.setVisibility(View.INVISIBLE);
            }

            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            List<String> flashModes = parameters.getSupportedFlashModes();
            if (null != flashModes && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                flashIcon.setVisibility(View.VISIBLE);
            } else {
                flashIcon.setVisibility(View.INVISIBLE);
            }

            camera.setParameters(parameters);
        }
    }

    final void updateFlashIcon() {
        // Does nothing before the view exists; an unknown mode leaves the icon as it was.
        if (this.getView() == null)
            return;
        if ("auto".equalsIgnoreCase(flashMode)) {
            flashIcon.setImageResource(R.drawable.ssp_icon_flash_auto);
        } else if ("on".equalsIgnoreCase(flashMode)) {
            flashIcon.setImageResource(R.drawable.ssp_icon_flash_on);
        } else if ("off".equalsIgnoreCase(flashMode)) {
            flashIcon.setImageResource(R.drawable.ssp_icon_flash_off);
        }
    }

    /**
     * If opening fails, the error is logged and the activity finishes; camera stays null, so
     * configureCamera will also return false.
     */
    private void openCamera(int id) {
        try {
            camera = Camera.open(id);
            preview.setCamera(camera);
        } catch (Exception e) {
            Log.e(TAG, "Can't open camera with id " + id);
            e.printStackTrace();
            getActivity().finish();
        }
    }

    private void setFocusReady(boolean focusReady) {
        if (null != preview) {
            preview.setIsFocusReady(focusReady);
        }
    }

    private void setPictureReady(boolean pictureReady) {
        this.pictureReady = pictureReady;
    }

    /**
     * The order matters: orientation is set, then parameters, then the surface is attached and the
     * preview started; only then are picture and focus marked ready.
     */
    private void startPreview() {
        if (!configureCamera())
            return;

        applyFlashMode();
        try {
            if (camera == null) {  // 没有获取到相机权限
                ToastUtil.show(getActivity(), "您需要先打开相机权限");
                PermissionUtil.openAppSettings(getActivity());
                getActivity().finish();
                return;
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            setPictureReady(true);
            setFocusReady(true);
        } catch (IOException e) {
            Log.d(TAG, "Can't start camera preview due to IOException " + e);
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null camera; every caller checks before calling.
     */
    private void stopPreview() {
        setPictureReady(false);
        setFocusReady(false);

        camera.stopPreview();
        preview.setCamera(null);
    }

    private void takePicture() {
        // Clearing the flag stops repeated taps until the preview restarts; only the JPEG callback
        // is passed, which goes to onPictureTaken.
        if (!pictureReady) {
            return;
        }
        setPictureReady(false);
        orientationTracker.lockOrientation();
        camera.takePicture(null, null, null, this);
    }

    public void showStoragePermissionDialog() {
        // The dialog is built once and reused, and is shown again only if it is not already
        // showing.
        if (null == storagePermissionDialog) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(getActivity());
            builder.setMessage("未获取授权使用存储");
            builder.setPositiveButton("设置", new OpenSettingsClickListener(CameraFragment.this));
            builder.setNegativeButton("取消", getResources().getColorStateList(R.color.dialog_cancel_color), new DismissDialogClickListener(CameraFragment.this));
            storagePermissionDialog = builder.create(true);
            storagePermissionDialog.show();
        } else {
            if (!storagePermissionDialog.isShowing())
                storagePermissionDialog.show();
        }
    }

    // region helpers

    private Bitmap decodeRotatedBitmap(int rotation, byte[] data) {
        // A non-zero rotation makes a new rotated bitmap and recycles the decoded one; a 90-degree
        // turn of a 1280x960 image gives 960x1280.
        Bitmap capturedBitmap = BitmapDecoder.decode(getActivity(), data);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap tmp = capturedBitmap;
            capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, false);
            tmp.recycle();
        }
        return capturedBitmap;
    }

    // endregion

    private static class OrientationTracker extends OrientationEventListener {

        /**
         * Last rounded sensor angle, updated by sensor callbacks.
         */
        private int currentOrientation;
        /**
         * The angle captured at the shutter press; it stays 0 until the first lock.
         */
        private int lockedOrientation;

        public OrientationTracker(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        /**
         * Rounds to the nearest quarter turn: 44 gives 0, 46 gives 90 and 316 gives 0. The four
         * ranges together cover every int, so the throw is never reached.
         */
        private int roundOrientation(int orientation) {
            if (orientation > 315 || orientation <= 45) {
                return 0;
            }

            if (orientation > 45 && orientation <= 135) {
                return 90;
            }

            if (orientation > 135 && orientation <= 225) {
                return 180;
            }

            if (orientation > 225 && orientation <= 315) {
                return 270;
            }

            throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }

        public void lockOrientation() {
            // Freezing the value means the photo is rotated for the pose at the shutter press,
            // even if the device moves before the JPEG arrives.
            lockedOrientation = currentOrientation;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // An unknown reading, such as when the device lies flat, keeps the previous angle.
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }

            currentOrientation = roundOrientation(orientation);
        }

        public int getLockedOrientation() {
            return lockedOrientation;
        }
    }

    public void addImageFromUri(Uri imagePath) {
        // Only the path part of the Uri is stored, then the strip is shown and the tab layout is
        // hidden.
        String path = imagePath.getPath();
        Log.e("addPic", "path==" + path);
        thumbnailAdapter.addUrl(path);
        videoSelectLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showCameraPermissionDialog() {
        // Built once and reused like the storage dialog.
        if (null == cameraPermissionDialog) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(getActivity());
            builder.setMessage("未获取授权使用摄像头");
            builder.setPositiveButton("设置", new SettingsDialogClickListener(CameraFragment.this));
            builder.setNegativeButton("取消", getResources().getColorStateList(R.color.dialog_cancel_color), new CancelDialogClickListener(CameraFragment.this));
            cameraPermissionDialog = builder.create(true);
            cameraPermissionDialog.show();
        } else {
            if (!cameraPermissionDialog.isShowing())
                cameraPermissionDialog.show();
        }
    }

    public void addImages(List<String> mSelected) {
        Logger.debug("addPics==" + mSelected);
        // Replaces the adapter's whole list instead of appending, then refreshes the strip.
        thumbnailAdapter.setUrls(mSelected);
        thumbnailAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        videoSelectLayout.setVisibility(View.GONE);
    }
}
