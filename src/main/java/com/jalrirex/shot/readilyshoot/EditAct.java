/*
 * Screen for writing and publishing a post: text, a channel type, an optional map point, and media
 * made of images plus at most one video, nine items in all. Media come back from the Matisse
 * pickers, the camera and the recorder through onActivityResult and onNewIntent. Those update
 * imagePaths and the static mediaPath, then rebuild the grid adapter in refreshMediaViews. The
 * send button leads to compressVideoIfNeeded and uploadFiles when there are files, or straight to
 * validateAndSubmit and submitArticle when there are none. Permission checks gate the camera,
 * recorder, pickers and address picker, and small listener classes call back into the
 * package-private methods.
 */
package com.jalrirex.shot.readilyshoot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.upload.ChunkedUploader;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.StorageDirs;
import com.jalrirex.app.common.util.TokenUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.videorecode.util.VideoFileUtil;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ImageAddAdapter;
import com.jalrirex.shot.readilyshoot.b.MediaTypeHelper;
import com.jalrirex.shot.readilyshoot.img.camera.CameraActivity;
import com.jalrirex.shot.readilyshoot.vrecorder.MediaRecorderActivity11;
import com.jalrirex.shot.request.ArticleApi;
import com.jalrirex.shot.view.channelselect.ChannelSelectDialog;
import com.jalrirex.shot.view.popup.PicSelectPopup;
import com.galdavo.smallvideorecord2.VideoCompress;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.impl.VideoSizeFilter;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import recorder.util.FileUtil;
import recorder.util.Md5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖，编辑文章
 */
public class EditAct extends BaseActivityReadilyshoot {

    /**
     * Signals the end of the upload step; uploadFiles calls it only when the index is past the
     * last file and mode is 0.
     */
    public interface OnUploadFinishedListener {
        void onUploadFinished();
    }

    /**
     * Request code for the video recorder; its result carries the new video path under "path".
     */
    public static int takeVideoRequestCode = 81;

    /**
     * Request code for CameraActivity; its result carries the whole image list under "imgs", which
     * replaces imagePaths.
     */
    public static int takePhotoRequestCode = 85;

    /**
     * Path of the single video. It is static, so every instance shares it, which is why onCreate
     * and onDestroy both reset it to null.
     */
    public static String mediaPath = null;
    /**
     * Chosen image paths; null when the screen was opened without images.
     */
    ArrayList<String> imagePaths;
    Context activityContext;

    ImageAddAdapter mediaAdapter;

    PicSelectPopup photoSourcePopup;
    TextView topicSelectText;
    private EditText titleEdit;
    private EditText contentEdit;
    private String content;
    private RecyclerView recyclerView;

    /**
     * Created lazily in uploadFiles and reused for later uploads; onDestroy cancels it.
     */
    private ChunkedUploader uploader;

    //存放临时缩略图
    private File cacheDir;
    // 定位点
    private PoiInfo selectedPoi;

    OnUploadFinishedListener uploadListener;

    private String videoOutputPath;
    private TextView topicHintText;
    private ScrollView scrollView;
    private RelativeLayout addressLayout;
    private TextView addressSelectText;

    // 发帖的模块
    ReadilyShootTypeBean typeBean;
    List<ReadilyShootTypeBean> typeList;
    private RelativeLayout topicLayout;
    ChannelSelectDialog categoryDialog;
    LoadingView loadingView;

    boolean submitting = false;

    /**
     * With images present, replaces the adapter's files with buildFileItems' result, appends the
     * video item after them and notifies the grid. With no images, clears the adapter and adds
     * only the video. The else branch uses mediaAdapter directly, so initView must have run first.
     */
    private void refreshMediaViews() {
        if (ObjectUtils.isNotEmpty(imagePaths)) {
            if (ObjectUtils.isNotEmpty(mediaAdapter)) {
                if (ObjectUtils.isNotEmpty(imagePaths)) {
                    mediaAdapter.replaceFiles(buildFileItems(imagePaths));
                }
                if (ObjectUtils.isNotEmpty(mediaPath)) {
                    //noinspection ConstantConditions
                    mediaAdapter.addFile(buildFileItem(mediaPath));
                }
                mediaAdapter.notifyDataSetChanged();
            }
        } else {
            mediaAdapter.clear();
            if (ObjectUtils.isNotEmpty(mediaPath)) {
                mediaAdapter.addFile(buildFileItem(mediaPath));
            }
        }
    }

    /**
     * Opens Matisse for images only and preselects the current imagePaths; the result returns
     * under code 90.
     */
    final void openImagePicker() {
        //选择图片
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(false)
                .maxSelectable(9 - (ObjectUtils.isNotEmpty(mediaPath) ? 1 : 0))
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .originalEnable(false)
                .setSelectedItems(imagePaths)
                .autoHideToolbarOnSingleTap(true)
                .forResult(90);
    }

    /**
     * Opens Matisse for one video, filtered by VideoSizeFilter with CacheConfig.maxCacheSize. The
     * result returns under code 82, and onActivityResult keeps only its first path.
     */
    final void openVideoPicker() {
        Matisse.from(this)
                .choose(MimeType.ofVideo(), false)
                .countable(true)
                .capture(false)

                .addFilter(new VideoSizeFilter(CacheConfig.maxCacheSize))
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .originalEnable(false)
                .autoHideToolbarOnSingleTap(true)
                .forResult(82);

    }

    /**
     * Asks the user to bind a mobile number before posting. The positive button goes to
     * BindPlatformDialogListener and the negative one to RetryDialogListener.
     */
    private void showBindMobileDialog() {
        CustomDialog.CustomDialogBuilder dBuilder = new CustomDialog.CustomDialogBuilder(this);
        dBuilder.setTitle(getResources().getString(R.string.common_notice_title));
        dBuilder.setMessage(getResources().getString(R.string.bind_mobile_ssp));
        dBuilder.setPositiveButton("去绑定", new BindPlatformDialogListener(this));
        dBuilder.setNegativeButton("跳过", new RetryDialogListener(this));
        CustomDialog dialog = dBuilder.create(false);
        dialog.show();
    }

    final void showPhotoSourceDialog() {
        // The popup is built once and reused; later calls only show it again at the bottom of the
        // root view.
        if (photoSourcePopup == null) {
            photoSourcePopup = new PicSelectPopup(this, new MediaPickClickListener(this));
            photoSourcePopup.getTakePhotoButton().setText("拍摄图片");
            photoSourcePopup.getPickPhotoButton().setText("选择图片");
        }

        photoSourcePopup.showAtLocation((View) findViewById(R.id.layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    final void openAddressSelector() {
        // Code 80 matches the address branch of onActivityResult, which reads a PoiInfo under
        // "poiinfo".
        startActivityForResult(new Intent(this, MyAdressSelectAct.class), 80);
    }

    final void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        // Hands the current images and video path to CameraActivity. On success onActivityResult
        // replaces imagePaths with the "imgs" list it returns.
        intent.putStringArrayListExtra("imgs", imagePaths);
        if (ObjectUtils.isNotEmpty(mediaPath)) {
            intent.putExtra("path", mediaPath);
        }
        intent.putExtra("from_edit", true);
        startActivityForResult(intent, takePhotoRequestCode);
    }


    final void openVideoRecorder() {
        int imagesCount = imagePaths != null ? imagePaths.size() : 0;
        // Counts the video as one item: for example, 8 images plus a video gives 9, so recording
        // is refused with a toast.
        int pathCount = ObjectUtils.isNotEmpty(mediaPath) ? 1 + imagesCount : imagesCount;
        if (pathCount >= 9) {
            ToastUtil.show(this, "图片和视频一共最多9个");
            return;
        }
        Intent intent = new Intent(this, MediaRecorderActivity11.class);
        intent.putExtra("output", videoOutputPath);
        intent.putExtra("limittime", 60000);
        intent.putStringArrayListExtra("imgs", imagePaths);
        if (ObjectUtils.isNotEmpty(mediaPath)) {
            intent.putExtra("path", mediaPath);
        }
        // Type 1 is the same value that onCreate and onNewIntent read as a single-video intent.
        intent.putExtra("type", 1);
        intent.putExtra("from_edit", true);
        startActivityForResult(intent, takeVideoRequestCode);
    }


    /**
     * Binds the views and the three-column media grid, fills the grid from the intent-supplied
     * media, and shows the loading view. Every later path that touches mediaAdapter depends on
     * this having run.
     */
    private void initView() {
        initTitleBar();

        scrollView = (ScrollView) findViewById(R.id.layout);
        titleEdit = (EditText) this.findViewById(R.id.et_title);
        contentEdit = (EditText) this.findViewById(R.id.et_content);
        recyclerView = (RecyclerView) findViewById(R.id.noScrollgridview);
        contentEdit.clearFocus();
        titleEdit.clearFocus();

        titleLeftImage.setText("取消");
        titleRight.setText("发表");
        titleRight.setOnClickListener(this);

        mediaAdapter = new ImageAddAdapter(this, new DraftListener(this), imagePaths);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        recyclerView.setAdapter(mediaAdapter);

        // Runs only after setAdapter, so the media taken from the intent in onCreate appear at
        // once.
        refreshMediaViews();

        uploadListener = new EditActRefreshListener(this);


        topicLayout = (RelativeLayout) this.findViewById(R.id.shot_layout_topic);
        topicSelectText = (TextView) this.findViewById(R.id.shot_topic_select_tv);
        topicHintText = (TextView)this.findViewById(R.id.shot_topic_hint_tv);
        topicHintText.setText("所在"+ getResources().getString(R.string.app_config_shot_category_name));

        addressLayout = (RelativeLayout) this.findViewById(R.id.shot_address_layout);
        addressSelectText = (TextView) this.findViewById(R.id.shot_address_select_tv);

        topicLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The loading view starts visible; onCreate hides it only when a type came with the
        // intent.
        loadingView.showLoading();
        loadingView.setOnClickReloadListener(new LoadingRetryListener(this));


    }



    private void checkLocationPermission() {
        String[] permissions = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // When both location permissions are held the picker opens at once; otherwise
        // EditActPermissionCallback receives the request result.
        if (PermissionUtil2.hasPermissions(activityContext, permissions)) {
            openAddressSelector();
        } else {
            PermissionUtil2.requestPermissions(new EditActPermissionCallback(this, permissions), activityContext, permissions);
        }

    }


    /**
     * 拍照前检查相机和存储权限
     */
    final void checkCameraPermission() {
        // Camera plus storage read and write; all three must already be held for openCamera to run
        // directly.
        String[] permissions = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionUtil2.hasPermissions(activityContext, permissions)) {
            openCamera();
        } else {
            PermissionUtil2.requestPermissions(new EditStoragePermissionListener(this, permissions), activityContext, permissions);
        }
    }

    /**
     * 录视频用
     */
    final void checkRecordPermission() {
        // Recording also needs RECORD_AUDIO on top of the camera and storage permissions.
        String[] permissions = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionUtil2.hasPermissions(activityContext, permissions)) {
            openVideoRecorder();
        } else {
            PermissionUtil2.requestPermissions(new PermissionCallback2(this, permissions), activityContext, permissions);
        }
    }



    /**
     * 提交文章
     */
    final void submitArticle() {
        // Builds the article from the content saved by validateAndSubmit and from the adapter's
        // current file items. typeBean must be non-null here, which validateAndSubmit checks
        // before calling.
        AticleBean article = new AticleBean();
        article.setArticle_content(content);
        //在参数添加频道id
        article.setChannel_id(typeBean.getChannel_id());
        article.setFiles(mediaAdapter.getFiles());
        Logger.debug("files0==" + mediaAdapter.getFiles());
        // Position and coordinates are sent only when a point was chosen; a point with no location
        // still sends its name.
        if (ObjectUtils.isNotEmpty(selectedPoi)) {
            article.setPosition(selectedPoi.name);
            LatLng location = selectedPoi.location;
            if (location != null) {
                article.setLatitude(location.latitude);
                article.setLongitude(selectedPoi.location.longitude);
            }
        }
        // PublishCallback handles the server reply.
        ArticleApi.getInstance().publishArticle(article, new PublishCallback(this));
    }

    /**
     * 验证资料，并提交或显示绑定手机对话框
     */
    final void validateAndSubmit() {
        // Stores the text in the content field that submitArticle reads, so this must come before
        // any submit.
        content = contentEdit.getText().toString();
        if (!ObjectUtils.isNotEmpty(content)) {
            showShortToast("请输入您的想法..");
            return;
        }
        if (typeBean == null) {
            showShortToast("请选择类型");
            return;
        }
        // For types whose need_mobile is "1", a user whose info has no mobile number gets the bind
        // dialog instead of posting. If the user info is null, that check is skipped and the post
        // goes ahead.
        if ("1".equals(typeBean.getNeed_mobile())) {
            UserInfo info = UserSession.getUserInfo();
            if (info != null && !ObjectUtils.isNotEmpty(info.getMobile())) {
                showBindMobileDialog();
                return;
            }

            submitArticle();
        } else {
            submitArticle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK, so any other result or a null intent skips all media and
        // address handling; the inner RESULT_OK checks always hold here.
        if (resultCode == -1 && ObjectUtils.isNotEmpty(data)) {
            //选择图片
            if (requestCode == 90) {
                if (resultCode == RESULT_OK) {
                    // Replaces the image list with the picker's paths and hands them to the
                    // adapter before refreshing.
                    imagePaths = (ArrayList<String>) Matisse.obtainPathResult(data);
                    mediaAdapter.setPaths(imagePaths);
                    onMediaChanged();
                }
            }
            //选择地址
            else if (requestCode == 80) {
                if (RESULT_OK == resultCode) {

                    selectedPoi = data.getParcelableExtra("poiinfo");
                    if(selectedPoi!=null)
                    {
                        addressSelectText.setText(""+selectedPoi.name);
                    }
                }
            }
            else if (requestCode == 84) {
                //noinspection ConstantConditions
                mediaPath = data.getStringExtra("path");
                refreshMediaViews();
            } else if (requestCode == 82) {
                // Clears the video first, so a result with no paths drops any earlier video;
                // otherwise the first picked path becomes the video.
                mediaPath = "";
                if(ObjectUtils.isNotEmpty(Matisse.obtainPathResult(data))){
                    mediaPath = Matisse.obtainPathResult(data).get(0);
                }
                refreshMediaViews();
            }
            // 拍视频
            else if (requestCode == takeVideoRequestCode) {
                Logger.debug("take video");
                if (resultCode == RESULT_OK) {
                    mediaPath = data.getStringExtra("path");
                    refreshMediaViews();
                }
            }
            // 拍照
            else if (requestCode == takePhotoRequestCode) {
                Logger.debug("take photo");

                if (resultCode == RESULT_OK) {
                    // Takes the full image list CameraActivity returns, not just the new photos,
                    // and replaces imagePaths with it.
                    imagePaths = data.getStringArrayListExtra("imgs");
                    mediaAdapter.setPaths(imagePaths);
                    onMediaChanged();
                }
            }
        }

        // Code 100 is the login route opened from onClick. After a successful login, publishing
        // resumes along the same branch as the send button.
        if(resultCode==RESULT_OK&&requestCode==100){
            // 登录成功后继续发表
            if (ObjectUtils.isNotEmpty(mediaAdapter.getFiles())){
                compressVideoIfNeeded(mediaAdapter.getFiles());
            }
            else {
                validateAndSubmit();
            }
        }

        // Runs after the local handling for every request code, including those not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Debounce on a static timestamp shared by all instances: a click within 500 ms of the
        // last accepted one is ignored.
        if (EditAct.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.shot_address_layout) {
            // 地址位置选择
            if (isAboveMarshmallow()) {
                checkLocationPermission();
            } else {
                startActivityForResult(new Intent(this, MyAdressSelectAct.class), 80);
            }
        } else if (id == R.id.shot_layout_topic) {
            // The type list is loaded lazily: the first tap with nothing cached fetches it, and
            // TypeListCallback2 receives it.
            if (ObjectUtils.isNotEmpty(typeList)) {
                showTypeSelector(typeList);
            } else {
                loadChannelTypes();
            }
        } else if (id == R.id.tv_title_right) {
            // 保存数据并发表
            if (UserSession.isLogin()) {
                if (!ObjectUtils.isNotEmpty(contentEdit.getText().toString())) {
                    ToastUtil.show(activityContext, "文字内容不能为空");
                    return;
                }

                if (ObjectUtils.isNotEmpty(mediaAdapter.getFiles())) {
                    compressVideoIfNeeded(mediaAdapter.getFiles());
                } else {
                    validateAndSubmit();
                }
            } else {
                //false 需要登录
                showShortToast("您需要先登录");
                ARouter.getInstance()
                        .build("/universal_user/Login")
                        .navigation(this, 100);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_page1);
        // Keeps the keyboard hidden on entry; initView also clears focus from both text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        activityContext = this;
        // Resets the shared static video path so a value left by an earlier instance does not
        // carry over.
        mediaPath = null;
        pageName = "发布帖子";

        //保存所点击的item信息
        typeBean = (ReadilyShootTypeBean) getIntent().getSerializableExtra("typeBean");

        //初始化缩略图缓存目录
        cacheDir = StorageDirs.getThumbsDir();
        // Creates the thumbnail directory when missing; buildFileItems looks for cached video
        // thumbnails there.
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // 多图或者是最多一个视频
        int type = getIntent().getIntExtra("type", 0);
        // Type 0 carries an image list under "imgs", and type 1 a single video under "path". Any
        // other value leaves imagePaths and mediaPath null.
        if (type == 0) {
            imagePaths = getIntent().getStringArrayListExtra("imgs");
        } else if (type == 1) {
            mediaPath = getIntent().getStringExtra("path");
        }

        initView();

        //类型为空 需要重新获取
        if (typeBean == null) {
            // With no type passed in, DelayedTaskRunnable runs 500 ms later on the main thread;
            // otherwise the loading view is hidden and the type name is shown.
            new Handler().postDelayed(new DelayedTaskRunnable(this), 500);
        } else {
            loadingView.hide();
            topicSelectText.setText(typeBean.getName() == null ? "" : typeBean.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared video path and cancels any upload still running.
        mediaPath = null;
        if (ObjectUtils.isNotEmpty(uploader)) {
            uploader.cancel();
        }
    }

    /**
     * 接受 视频 或图片 路径
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles an intent sent to an existing instance, using the same type rules as onCreate.
        // Type 0 rebuilds the image items, type 1 only replaces the video, and refreshMediaViews
        // then reconciles both.
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            imagePaths = intent.getStringArrayListExtra("imgs");
            mediaAdapter.setPaths(imagePaths);
            if (ObjectUtils.isNotEmpty(imagePaths)) {
                mediaAdapter.clear();
                mediaAdapter.replaceFiles(buildFileItems(imagePaths));
            } else {
                mediaAdapter.clear();
            }
        } else if (type == 1) {
            mediaPath = intent.getStringExtra("path");
        }
        refreshMediaViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void loadChannelTypes() {
        // The reply goes to TypeListCallback2.
        ArticleApi.getInstance().getShootTypes("0", "1", new TypeListCallback2(this));
    }

    public void onMediaChanged() {
        refreshMediaViews();
    }


    final void showTypeSelector(List<ReadilyShootTypeBean> list) {
        if (!ObjectUtils.isNotEmpty(list)) {
            showShortToast("暂无类型可选");
            return;
        }
        // The dialog is built once from the first list it gets; later calls reuse it even if given
        // a different list.
        if (!ObjectUtils.isNotEmpty(categoryDialog)) {
            categoryDialog = new ChannelSelectDialog(this, list, new TypePickListener(this));
        }
        categoryDialog.show();
    }


    /**
     * 封装fileItem
     */
    private FileItem buildFileItem(String trimPath) {
        // Returns null for an empty path. Otherwise it makes a video item, file type 2, whose
        // preview and upload path are both the local file. Its size is read from disk, and
        // File.length gives 0 if the file is missing.
        if (!ObjectUtils.isNotEmpty(trimPath)) {
            return null;
        }
        FileItem item = new FileItem();
        item.setImagePath(trimPath);
        item.setImgurl(trimPath);
        item.setFileName(VideoFileUtil.getFileName(trimPath));
        item.setFilesize(new File(trimPath).length());
        item.setFiletype(2);
        return item;
    }

    /**
     * Time of the last accepted click, static and shared across instances.
     */
    private static long lastClickTime;

    // 500毫秒内的重复点击返回true
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long d = time - lastClickTime;
        // d must also be positive. For example, clicks at 1000 and 1300 ms give d = 300 and the
        // second is dropped, while 1000 and 1600 ms pass. A dropped click does not move
        // lastClickTime.
        if (0 < d && d < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    // 获取系统当前SDK是否是6.0以上的版本
    public boolean isAboveMarshmallow() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * Only the first item is examined. If it is a video that is neither uploaded nor uploading,
     * has no space in its path, and has a bitrate above VideoCompress.BITRATE, it is compressed
     * and CompressCallback takes over. In every other case the upload starts at once from index 0
     * in mode 0.
     */
    private void compressVideoIfNeeded(List<FileItem> items) {

        //没有文件直接上传
        if (!ObjectUtils.isNotEmpty(items)) {
            // For an empty list, uploadFiles finds index 0 already past the end and reports
            // completion through uploadListener.
            uploadFiles(items, 0, 0);
            return;
        }
        FileItem item = items.get(0);
        //非视频、上传成功或上传中不需要压缩
        if (item.getFiletype() != 2 || item.getProgress() == 100L || item.getUpstate() == 1
                ||item.getImagePath().contains(" ")) {
            uploadFiles(items, 0, 0);
            return;
        }
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        final String rate;
        // The retriever is released in finally even if setDataSource throws; that exception still
        // propagates, while a failing release is only logged.
        try {
            retr.setDataSource(item.getImagePath());
            rate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        }
        final String limit = String.valueOf(VideoCompress.BITRATE);
        Logger.debug(" bitrate: " + rate);

        //没有比特率或比特率不高于阈值不需要压缩
        if (rate == null || rate.length() < limit.length() || (rate.length() == limit.length() && rate.compareTo(limit) <= 0)) {
            uploadFiles(items, 0, 0);
            return;
        }
        VideoCompress compressor = new VideoCompress();
        compressor.setCallBack(new CompressCallback(this, item, items));
        compressor.compressStart(item.getImagePath());
    }

    void openMediaPicker(boolean isVideo) {
        // Storage read and write permissions guard both pickers; isVideo is passed to
        // EditPermissionListener together with the permissions.
        String[] permissions = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionUtil2.hasPermissions(activityContext, permissions)) {
            if (isVideo) {
                openVideoPicker();
            } else {
                openImagePicker();
            }
        } else {
            PermissionUtil2.requestPermissions(new EditPermissionListener(this, isVideo, permissions), activityContext, permissions);
        }
    }

    /**
     * Returns null for a null or empty list. Paths that already have an adapter item reuse that
     * same object, keeping its upload state, and the rest get new items. New video items get file
     * type 2 and, when a cached thumbnail named by the MD5 of mediaPath exists, that thumbnail as
     * their preview.
     */
    private ArrayList<FileItem> buildFileItems(ArrayList<String> imagePaths) {
        if (!ObjectUtils.isNotEmpty(imagePaths)) {
            return null;
        }
        ArrayList<FileItem> temp = new ArrayList<>();

        for (int i = 0; i < imagePaths.size(); i++) {
            FileItem fileItem = mediaAdapter.findByFilePath(imagePaths.get(i));
            if (fileItem == null) {
                fileItem = new FileItem();
                fileItem.setImagePath(imagePaths.get(i));
                fileItem.setImgurl(imagePaths.get(i));
                fileItem.setFileName(VideoFileUtil.getFileName(imagePaths.get(i)));
                fileItem.setFilesize(new File(imagePaths.get(i)).length());

                if (MediaTypeHelper.isVideo(imagePaths.get(i))) {
                    fileItem.setFiletype(2);
                    String thumbMd5 = Md5Util.md5(mediaPath);
                    File file = new File(cacheDir, thumbMd5 + ".jpg");
                    if (FileUtil.exists(file)) {
                        fileItem.setImgurl(file.getPath());
                    }
                }

            }
            temp.add(fileItem);
        }
        return temp;
    }




    /**
     * index and mode only decide the end case: at or past the list size, mode 0 fires
     * uploadListener and any other mode returns silently. Otherwise the whole list, whatever the
     * index, goes to the shared ChunkedUploader with an UploadProgressListener.
     */
    final void uploadFiles(List<FileItem> files, final int index, final int mode) {
        if (index >= files.size()) {
            if (mode == 0) {
                uploadListener.onUploadFinished();
            }
            return;
        }

        if(!ObjectUtils.isNotEmpty(uploader)) {
            uploader = new ChunkedUploader();
        }

        String token = TokenUtil.getNetworkType(this);
        uploader.upload(token, files, new UploadProgressListener(this));
    }
}
