/*
 * Runs the ask-a-question screen. The user types a question, either picks a category or addresses
 * a given user, toggles anonymity, and attaches images or one video plus images. Attachments live
 * in fileItems, which is shared with the grid adapter. An item of type -1 there is the add
 * placeholder, and the static mediaPath tracks the chosen video, which is kept at index 0.
 * submitQa validates the input and checks login and phone binding. It then publishes directly, or
 * first compresses the video and uploads the attachments. Pickers, login and binding report back
 * through onActivityResult request codes.
 */
package com.jalrirex.qa.act.add;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.qa.QaCategoryBean;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.upload.ChunkedUploader;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.app.common.util.StorageDirs;
import com.jalrirex.app.common.util.TokenUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.videorecode.util.VideoFileUtil;
import com.jalrirex.qa.act.my.MyQaActivity;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.CacheConfig;
import com.jalrirex.shot.view.popup.PicSelectPopup;
import com.galdavo.smallvideorecord2.VideoCompress;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.impl.VideoSizeFilter;

import net.qa.QaApi;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我要提问
 */
@Route(path = "/universal_shot/AddQa")
public class AddQaActivity extends BaseActivity
{
    private HeaderView headerView;

    private ImageView finishBackImg;
    private Button checkQaBtn;
    private Button continueAddBtn;
    /**
     * Panel shown after a successful publish, which resetForm makes visible; the continue button
     * hides it again.
     */
    private LinearLayout finishLayout;

    CategoryDialog categoryDialog;

    LoadingView loadingView;

    private EditText contentEt;
    private ToggleButton anonymousSwitch;
    private RecyclerView selectPicRv;
    TextView categoryTv;
    private TextView usernameTv;

    private LinearLayout categoryLayout;
    private ImageView categoryImg;

    /**
     * Built in setupRecycler over this same fileItems list, so each change to that list has to be
     * followed by notifyDataSetChanged.
     */
    PictureAdapter picAdapter; // 图片适配器
    /**
     * 已选图片
     */
    ArrayList<String> selectedImages;
    /**
     * 缓存目录
     */
    private File cacheDir;

    /**
     * Attachments in display order: the video first if there is one, then images, then at most one
     * placeholder of type -1 at the end.
     */
    List<FileItem> fileItems = new ArrayList<>();

    /**
     * 媒体选择器
     */
    PicSelectPopup bottomPopup;

    /**
     * 文件上传器
     */
    private ChunkedUploader uploader;

    /**
     * 媒体路径
     */
    public static String mediaPath;

    /**
     * 是否从我的提问过来
     */
    private boolean fromMy = false;

    /**
     * Set by PublishCallback after a successful publish; finish reads it to return result 100 to a
     * my-questions caller.
     */
    boolean published = false;

    /**
     * When both the user id and the user name arrive in the intent, the question is addressed to
     * that user and the category becomes optional.
     */
    private String userId = "";
    private String userName = "";

    /**
     * showCategoryDialog does nothing while this is empty, and selectCategory flags one entry in
     * it as chosen.
     */
    List<QaCategoryBean> categories = new ArrayList<>();

    /**
     * Created in initData and run by UploadProgressListener when the uploader reports success.
     */
    SuccessCallback successCallback;

    String defaultText = "";

    /**
     * Sent with the question by submit; the category text view is only used for the required-field
     * check in submitQa.
     */
    String categoryId = "";

    // 附件上传成功后的回调
    public interface SuccessCallback{
        void onSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_qa_activity_add_qa);
        // mediaPath is static and outlives any instance, so clearing it here stops a video from an
        // earlier screen from shifting list indices or lowering the image limit.
        mediaPath = "";
        fromMy = getIntent().getBooleanExtra("from_my",false);
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        // The thumbnail directory is created up front if it is missing; a null directory is
        // skipped.
        cacheDir = StorageDirs.getThumbsDir();
        if (null != cacheDir && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Order matters: initView binds the views that setupRecycler and initData use, and
        // setupRecycler must create picAdapter before initData calls refreshPicList.
        initHeader();
        initView();
        setupRecycler();
        initData();
    }

    /**
     * 初始化列表组件
     */
    private void setupRecycler() {
        picAdapter = new PictureAdapter(context, fileItems);
        picAdapter.setListener(new ItemClickListener(this));
        picAdapter.setOnPictureActionListener(new PictureDeleteListener(this));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        selectPicRv.setLayoutManager(manager);
        selectPicRv.setHasFixedSize(true);
        selectPicRv.setAdapter(picAdapter);
    }

    /**
     * Keeps the placeholder in step with the count. Below nine items with no placeholder, one is
     * appended at the end; both branches of the index expression give the list size. Above nine,
     * every placeholder is removed. Example: eight images plus a placeholder make nine, so nothing
     * changes. A video plus eight images make nine with no placeholder, so none is added. Nine
     * images plus a placeholder make ten, so the placeholder is dropped.
     */
    final void refreshPicList() {
        if(fileItems.size() < 9 && !hasPlaceholder()){
            FileItem fileItem = new FileItem();
            fileItem.setFiletype(-1);
            fileItems.add(0 == fileItems.size() ? 0 : fileItems.size() , fileItem);
        }else if(fileItems.size() > 9){
            Iterator<FileItem> iterator = fileItems.iterator();
            while (iterator.hasNext()){
                FileItem fileItem = iterator.next();
                if(-1 == fileItem.getFiletype()){
                    iterator.remove();
                }
            }
        }
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the image picker with request code 101 and preselects selectedImages. One slot is held
     * back for a chosen video, so the limit is 8 with a video and 9 without.
     */
    final void pickImages() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(false)
                .maxSelectable(9 - (ObjectUtils.isNotEmpty(mediaPath) ? 1 : 0))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .originalEnable(false)
                .setSelectedItems(selectedImages)
                .autoHideToolbarOnSingleTap(true)
                .forResult(101);
    }

    /**
     * Opens the video picker for a single video with request code 100, applying a VideoSizeFilter
     * bounded by CacheConfig.maxCacheSize.
     */
    final void pickVideo() {
        Matisse.from(this)
                .choose(MimeType.ofVideo(), false)
                .countable(true)
                .capture(false)
                .maxSelectable(1)
                .addFilter(new VideoSizeFilter(CacheConfig.maxCacheSize))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .originalEnable(false)
                .autoHideToolbarOnSingleTap(true)
                .forResult(100);
    }

    /**
     * Returns early until categories hold entries; the dialog reports its choice through
     * CategorySelectListener.
     */
    private void showCategoryDialog(){
        if(!ObjectUtils.isNotEmpty(categories)){
            return;
        }
        categoryDialog = new CategoryDialog(this, categories, new CategorySelectListener(this));
        categoryDialog.setDialogTitle("请选择问题类型");
        categoryDialog.show();
    }

    final void showBottomPopup() {
        if (null == bottomPopup) {
            // The popup is created once and reused on later taps; it is anchored at the bottom of
            // main_layout.
            bottomPopup = new PicSelectPopup((Activity) context, new MediaPickClickListener(this));
        }
        bottomPopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Called after a successful publish. It clears the text, the category, the attachments and the
     * video path, lets refreshPicList put back the placeholder, and shows the finish panel.
     */
    final void resetForm() {
        contentEt.setText("");
        categoryTv.setText("");
        if (ObjectUtils.isNotEmpty(fileItems)) {
            fileItems.clear();
        }
        refreshPicList();
        if (ObjectUtils.isNotEmpty(selectedImages)) {
            selectedImages.clear();
        }
        mediaPath = "";

        finishLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Result 100 tells the my-questions screen that a question was published, but only when
        // that screen started this one.
        if(fromMy && published){
            setResult(100);
        }
        super.finish();
    }

    public void initData(){
        // 向指定用户提问时，显示用户名并隐藏问题分类选择
        if(ObjectUtils.isNotEmpty(userId) && ObjectUtils.isNotEmpty(userName)){
            categoryLayout.setVisibility(View.GONE);
            usernameTv.setVisibility(View.VISIBLE);
            // 显示向用户提问标题
            usernameTv.setText(("@" + userName));
        }else{
            categoryLayout.setVisibility(View.VISIBLE);
            usernameTv.setVisibility(View.GONE);
            // 获取问题分类
            loadCategories();
        }
        refreshPicList();

        successCallback = new ActionCallback(this);
    }

    public void initView(){
        contentEt = (EditText)findViewById(R.id.qa_content_et);
        contentEt.clearFocus();

        categoryImg = (ImageView)findViewById(R.id.qa_category_img);
        categoryLayout = (LinearLayout)findViewById(R.id.qa_category_layout);
        categoryTv = (TextView)findViewById(R.id.qa_category_tv);
        usernameTv = (TextView)findViewById(R.id.qa_username_tv);
        anonymousSwitch = (ToggleButton)findViewById(R.id.anonymous_switch);
        selectPicRv = (RecyclerView)findViewById(R.id.select_pic_rv);

        finishLayout = (LinearLayout)findViewById(R.id.add_finish_layout);
        finishBackImg = (ImageView)findViewById(R.id.add_finish_back_btn_img);
        checkQaBtn = (Button)findViewById(R.id.check_qa_btn);
        continueAddBtn = (Button)findViewById(R.id.continue_add_btn);

        loadingView = (LoadingView)findViewById(R.id.loading_view);

        // These clicks route to this activity's onClick override.
        categoryLayout.setOnClickListener(this);
        finishBackImg.setOnClickListener(this);
        checkQaBtn.setOnClickListener(this);
        continueAddBtn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 99 category text, 100 picked video, 101 picked images, 102 login, 103
        // phone binding, 81 recorded video, 85 images from another picker. Each case only acts on
        // RESULT_OK.
        switch (requestCode) {
            case 99:
                // 问题类别选择回调
                if (resultCode == Activity.RESULT_OK
                        && ObjectUtils.isNotEmpty(data)
                        && ObjectUtils.isNotEmpty(data.getStringExtra("location"))) {
                    categoryTv.setText(data.getStringExtra("location"));
                }
                break;
            case 100:
                // 视频选择结果数据
                if (resultCode == Activity.RESULT_OK) {
                    // A previous video sits at index 0, so it is removed before the new one is
                    // inserted there; the list never holds two videos this way.
                    if (ObjectUtils.isNotEmpty(mediaPath)) {
                        fileItems.remove(0);
                    }
                    mediaPath = "";
                    // If the picker returns no path, mediaPath stays empty, createFileItem returns
                    // null and no video is added, so the old video is simply dropped.
                    if (ObjectUtils.isNotEmpty(Matisse.obtainPathResult(data))) {
                        mediaPath = Matisse.obtainPathResult(data).get(0);
                    }
                    FileItem fileItem = createFileItem(mediaPath);
                    if (null != fileItem) {
                        fileItems.add(0,fileItem);
                    }
                    refreshPicList();
                }
                break;
            case 101:
                // 图片选择结果数据
                if(resultCode == Activity.RESULT_OK){
                    // The list is rebuilt from scratch: the kept video first, then the picked
                    // images. Clearing also drops the placeholder, which refreshPicList adds back
                    // if there is room.
                    selectedImages = (ArrayList<String>) Matisse.obtainPathResult(data);
                    ArrayList<FileItem> fileItemsTemp = toFileItems(selectedImages);
                    fileItems.clear();
                    if (ObjectUtils.isNotEmpty(mediaPath)) {
                        FileItem fileItem = createFileItem(mediaPath);
                        fileItems.add(fileItem);
                    }
                    fileItems.addAll(fileItemsTemp);
                    refreshPicList();
                }
                break;
            case 102:
                // 从登录进入的发布
                if(resultCode == RESULT_OK && UserSession.isLogin()){
                    if(UserSession.getUserInfo().isMobile_checked()){
                        // 进入上传流程
                        submitQa();
                    }else{
                        // 进入绑定手机页面
                        ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation(this, 103);
                    }

                }
                break;
            case 103:
                // 从绑定手机进入的发布
                if(resultCode == RESULT_OK){
                    // 进入上传流程
                    submitQa();
                }
                break;
            case 81:
                // 视频拍摄结果回调
                if(resultCode == RESULT_OK){
                    // Same swap as for a picked video, but the path comes from the recorder's path
                    // extra.
                    if (ObjectUtils.isNotEmpty(mediaPath)) {
                        fileItems.remove(0);
                    }
                    mediaPath = data.getStringExtra("path");
                    FileItem fileItem = createFileItem(mediaPath);
                    fileItems.add(0,fileItem);
                    refreshPicList();
                }
                break;
            case 85:
                // 图片结果回调
                if(resultCode == RESULT_OK){
                    // Same rebuild as case 101, except that a null conversion result is guarded
                    // before addAll.
                    selectedImages = data.getStringArrayListExtra("imgs");
                    ArrayList<FileItem> fileItemsTemp = toFileItems(selectedImages);
                    fileItems.clear();
                    if (ObjectUtils.isNotEmpty(mediaPath)) {
                        FileItem fileItem = createFileItem(mediaPath);
                        fileItems.add(fileItem);
                    }
                    if (null != fileItemsTemp) {
                        fileItems.addAll(fileItemsTemp);
                    }
                    refreshPicList();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, so the first permission that was missing decides
        // the outcome. Code 1 starts location; code 2 opens the media popup.
        switch (requestCode) {
            case 1:
                // 处理权限请求响应
                if (grantResults.length > 0) {
                    // 如果取消权限，则grantResults为[-1]
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 开启定位
                        LocationHelper.startLocation();
                        onLocationGranted();
                    } else {
                        ToastUtil.showToastLong(context.getApplicationContext(), "定位权限已关闭，相关功能不能使用");
                    }
                }
                break;
            case 2:
                // 处理权限请求响应
                if (grantResults.length > 0) {
                    // 如果取消权限，则grantResults为[-1]
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 文件读取权限申请通过
                        showBottomPopup();
                    } else {
                        ToastUtil.showToastLong(context.getApplicationContext(), "读取文件权限已关闭，相关功能不能使用");
                    }
                }
                break;
        }
    }

    /**
     * 定位权限申请成功
     */
    private void onLocationGranted() {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(R.id.qa_category_layout == viewId){
            // 问题类别选择
            hideKeyboard();
            showCategoryDialog();
        }else if(R.id.check_qa_btn == viewId){
            // 查看我的提问
            if(fromMy){
                // 关闭当前界面
                closeActivity();
            }else{
                // 进入我的提问界面
                startActivity(new Intent(context,MyQaActivity.class));
                closeActivity();
            }
        }else if(R.id.continue_add_btn == viewId){
            // 关闭当前结果界面，进入下一次提问动作
            finishLayout.setVisibility(View.GONE);
        }else if(R.id.add_finish_back_btn_img == viewId){
            // 关闭当前界面
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An upload still in progress is cancelled when the screen is destroyed.
        if(ObjectUtils.isNotEmpty(uploader)){
            uploader.cancel();
        }
    }

    final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from.
        if (null != focusView) {
            manager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only if every permission is already granted; an empty array also returns true.
     * Otherwise it requests just the missing ones with requestCode and returns false, and the flow
     * continues in onRequestPermissionsResult.
     */
    boolean checkPermissions(String[] permissions, int requestCode) {
        List<String> unPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                unPermissions.add(permission);
            }
        }
        if (ObjectUtils.isNotEmpty(unPermissions)) {
            ActivityCompat.requestPermissions(this, unPermissions.toArray(new String[0]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * 提问提交
     */
    final void submitQa() {
        // 获取用户提问内容
        String text = contentEt.getText().toString();
        String category = categoryTv.getText().toString();

        // 未指定提问用户时，分类信息必填
        if(!ObjectUtils.isNotEmpty(userId)){
            // 进行问题分类判断，分类信息必填
            if(!ObjectUtils.isNotEmpty(category)){
                ToastUtil.show(context,"请选择问题类型");
                return;
            }
        }

        boolean anonymity = anonymousSwitch.isChecked();

        // 判断提问的有效性
        if(!ObjectUtils.isNotEmpty(text)){
            ToastUtil.show(context,"请输入您的问题");
            return;
        }

        // Login and binding are checked after validation, so input errors show before any
        // redirect. The login and binding screens resume this method through codes 102 and 103.
        if(UserSession.isLogin()){
            // 判断当前提问是否是向自己提问
            if(ObjectUtils.isNotEmpty(userId) && userId.equals(UserSession.getUserId())){
                ToastUtil.show(context,"不能向自己提问");
                return;
            }
            // 判断是否已经绑定
            if(UserSession.getUserInfo().isMobile_checked()){
                // A list holding only the placeholder has no attachments, so the question is
                // published at once; any other list goes through compression and upload first.
                if(hasPlaceholder() && 1 == fileItems.size()){
                    // 进行发布操作
                    submit();
                }else{
                    compressAndUpload(fileItems);
                }
            }else{
                // 进入绑定手机页面
                ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation(this, 103);
            }
        }else{
            // 进行登录页
            ARouter.getInstance().build("/universal_user/Login").navigation(this, 102);
        }
    }

    /**
     * 判断当前列表是否含有占位图片
     */
    private boolean hasPlaceholder(){
        // Type -1 marks the add slot.
        for (FileItem item : fileItems) {
            if(-1 == item.getFiletype()){
                return true;
            }
        }
        return false;
    }

    /**
     * 创建文件item
     */
    private FileItem createFileItem(String path){
        // Builds a video item (type 2) from a local path, using the path as both the image path
        // and the url and reading the size from disk. An empty path gives null.
        if(!ObjectUtils.isNotEmpty(path)){
            return null;
        }
        FileItem fileItem = new FileItem();
        fileItem.setImagePath(path);
        fileItem.setImgurl(path);
        fileItem.setFileName(VideoFileUtil.getFileName(path));
        fileItem.setFilesize(new File(path).length());
        fileItem.setFiletype(2);
        return fileItem;
    }

    public void loadCategories(){
        loadingView.hide();
        // CategoryListCallback receives the category reply.
        QaApi.getInstance().getCategories(new CategoryListCallback(this));
    }

    /**
     * Publishes with categoryId rather than the category text and sends anonymity as "1" or "0"
     * along with the current fileItems. The loading view stays until PublishCallback dismisses it.
     */
    public void submit()
    {
        // 获取用户提问内容
        String text = contentEt.getText().toString();
        String category = categoryTv.getText().toString();
        boolean anonymity = anonymousSwitch.isChecked();

        showLoading("发布中...");
        publishQa(text,categoryId,anonymity?"1":"0",fileItems);
    }

    protected void initHeader()
    {
        this.headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setBackground(R.color.base_color_FFFFFF);
        headerView.setStatusTextColor(context, false);
        headerView.setTitle("发布提问");
        headerView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        headerView.setLeftVisibility(true);
        headerView.setLeftName("取消");
        headerView.setLeftTextColor(getResources().getColor(R.color.app_config_text_title_color));
        headerView.setRightVisibility(true);
        headerView.setRightName("发布");
        headerView.setRightTextColor(getResources().getColor(R.color.app_config_theme_color));
        // Left button cancels and right button publishes, both through HeaderClickListener.
        this.headerView.setClickCallback(new HeaderClickListener(this));
    }

    /**
     * Only the first item is examined, since a video is always at index 0. A video whose progress
     * is not 100, whose upload state is not 1 and whose path has no spaces has its bitrate read.
     * Above VideoCompress.BITRATE it is compressed, and VideoCompressCallback starts the upload
     * afterwards. Every other case uploads right away.
     */
    private void compressAndUpload(List<FileItem> list){
        if(!ObjectUtils.isNotEmpty(list)){
            upload(list, 0, 0);
            return;
        }
        // 上传第一个
        FileItem item = list.get(0);
        // 未上传且路径不含空格的视频才进行压缩判断
        if(2 == item.getFiletype() && item.getProgress() != 100 && 1 != item.getUpstate()
                && !item.getImagePath().contains(" ")){
            // An exception from setDataSource is not caught here, but the finally block still
            // releases the retriever.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String bitrateStr;
            try {
                mmr.setDataSource(item.getImagePath());
                bitrateStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    Logger.debug(" release: " + e.getMessage());
                }
            }

            // Bitrates are compared as digit strings: a shorter string is a smaller number, and
            // equal lengths compare digit by digit. Example: "950000" against a seven-digit target
            // is shorter, so the file uploads uncompressed. A missing bitrate also uploads
            // directly.
            String bitrateTarget = String.valueOf(VideoCompress.BITRATE);
            Logger.debug(" bitrate: " + bitrateStr);

            // 码率未知或不高于目标码率时直接上传
            if(null == bitrateStr || bitrateStr.length() < bitrateTarget.length()
                    || bitrateStr.length() == bitrateTarget.length() && bitrateStr.compareTo(bitrateTarget) <= 0){
                upload(list,0,0);
                return;
            }

            // 直接对文件进行压缩处理
            VideoCompress videoCompress = new VideoCompress();

            // Compression runs asynchronously; the callback keeps the item and the list so the
            // upload can continue with the compressed file.
            VideoCompress.CallBack callBack = new VideoCompressCallback(this, item, list);

            videoCompress.setCallBack(callBack);

            videoCompress.compressStart(item.getImagePath());
        }else{
            upload(list,0,0);
        }
    }

    /**
     * Marks only the entry whose qa_cid matches as selected and clears the rest; null input or an
     * empty category list changes nothing.
     */
    void selectCategory(QaCategoryBean category){
        if(!ObjectUtils.isNotEmpty(category) || !ObjectUtils.isNotEmpty(categories)){
            return;
        }

        for (QaCategoryBean item : categories) {
            if(item.getQa_cid().equals(category.getQa_cid())){
                item.setState(true);
            }else{
                item.setState(false);
            }
        }
    }

    /**
     * 将列表转换成文件列表
     */
    private ArrayList<FileItem> toFileItems(ArrayList<String> paths){
        // Builds one item per path with its path, name and on-disk size; no file type is set here.
        // A null or empty list gives null.
        if(!ObjectUtils.isNotEmpty(paths)){
            return null;
        }
        ArrayList<FileItem> items = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            FileItem fileItem = new FileItem();
            fileItem.setImagePath(paths.get(i));
            fileItem.setImgurl(paths.get(i));
            fileItem.setFileName(VideoFileUtil.getFileName(paths.get(i)));
            fileItem.setFilesize(new File(paths.get(i)).length());
            items.add(fileItem);
        }
        return items;
    }

    /**
     * 上传
     */
    final void upload(List<FileItem> list, int id, int category) {
        // The placeholder, which refreshPicList keeps last, is removed from the list being
        // uploaded. Callers pass fileItems itself, so the grid loses it too. The uploader is
        // created once and reused, and UploadProgressListener drives the loader and the success
        // step.
        if (!ObjectUtils.isNotEmpty(list)) {
            return;
        }
        // 如果存在占位项则进行删除
        if(hasPlaceholder()){
            list.remove(list.size() - 1);
        }
        if (!ObjectUtils.isNotEmpty(uploader)) {
            uploader = new ChunkedUploader();
        }
        uploader.upload(TokenUtil.getNetworkType(this), list, new UploadProgressListener(this));
    }

    /**
     * Sends the question with the userId taken from the intent; PublishCallback handles the reply.
     */
    public void publishQa(String content,String categoryId,String anonymous,List<FileItem> imgPaths){
        QaApi.getInstance().addQuestion(content,imgPaths,categoryId,anonymous,userId,new PublishCallback(this));
    }
}
