/*
 * Collects a tip report form (title, type, description, location and two yes/no switches) plus up
 * to four attachments, uploads the attachments and publishes the report through BreakingApi.
 * Attachments live in fileItems in a fixed order: the video from currentPath first, picked images
 * next, and a file type -1 placeholder last while fewer than four entries exist. The report button
 * runs submitTipster, which validates the fields, sends the user to login or phone binding when
 * needed, and re-enters from onActivityResult once either succeeds. It then calls
 * checkCompressThenUpload, which may compress the leading video before uploadNext hands the real
 * entries to ChunkedUploader. uploadNext calls the SubmitCallback set in initData once it finds
 * nothing left to upload, and submit gathers the fields and sends them with fileItems.
 */
package com.jalrirex.tipster.act.add;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.upload.ChunkedUploader;
import com.jalrirex.app.common.util.PermissionUtil;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.StorageDirs;
import com.jalrirex.app.common.util.TokenUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.videorecode.util.VideoFileUtil;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.SpacingItemDecoration;
import com.jalrirex.shot.readilyshoot.b.MediaTypeHelper;
import com.jalrirex.shot.readilyshoot.vrecorder.VideoFolderSelectActivity;
import com.jalrirex.shot.view.popup.TypeSelectPopup;
import com.jalrirex.tipster.act.mytipster.MyTipsterActivity;
import com.galdavo.smallvideorecord2.FFMpegUtils;
import com.galdavo.smallvideorecord2.VideoCompress;

import app.breaking.api.BreakingApi;
import recorder.util.FileUtil;
import recorder.util.Md5Util;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 新增线索
 */
@Route(path = "/universal_shot/AddTipster")
public class AddTipsterActivity extends BaseActivity {
    private HeaderView headerView;
    private EditText titleEdit;
    TextView titleCountText;
    private LinearLayout typeLayout;
    TextView typeText;
    private LinearLayout contentTitleLayout;
    private EditText contentEdit;
    TextView contentCountView;
    private LinearLayout locationLayout;
    private TextView locationText;
    private TextView imgNoticeText;
    private RecyclerView picRecyclerView;
    Button reportButton;
    private Button viewTipsterButton;
    private Button continueReportButton;
    private LinearLayout finishLayout;

    private ToggleButton returnVisitSwitch;
    private ToggleButton relationSwitch;
    private LoadingView loadingView;

    PictureSelectAdapter itemAdapter;
    /**
     * Never reassigned; each change made in this class clears, adds or removes in place and then
     * goes through addPlaceholder, which calls notifyDataSetChanged on the adapter built from this
     * list.
     */
    List<FileItem> fileItems = new ArrayList<>();
    private File tempDir;
    TypeSelectPopup typePopup;
    PickerPopupWindow choicePopup;
    /**
     * Paths returned by the image picker under 0x65, passed back through origin so the picker
     * reopens with them preselected.
     */
    ArrayList<String> selectedPaths;//已选择的路径

    private NoTitleDialog permissionDialog;
    private ChunkedUploader uploader;

    // 已选择的视频路径
    public static String currentPath;
    private String classifyName = "";
    private String classifyType = "";
    private List<ReadilyShootTypeBean> typeList = new ArrayList<>();

    /**
     * Does nothing when no view has focus.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 标题栏显示 新增，并设置右侧关闭图标
     */
    protected void initHeader() {
        // The back button is hidden; the right-hand close icon is sized from the dp32 and dp20
        // dimensions and its clicks go to AddTipsterHeaderListener.
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setLeftVisibility(false);
        headerView.setTitle("新增");
        headerView.setRightIcon(R.drawable.common_icon_close_white, (int) getResources().getDimension(R.dimen.dp32), (int) getResources().getDimension(R.dimen.dp20));
        headerView.setClickCallback(new AddTipsterHeaderListener(this));
    }

    /**
     * 上传附件（不含占位项），全部上传后回调提交
     */
    final void uploadNext(List<FileItem> fileItemList, int index, int finish) {
        // A null or empty list does nothing. In this class it is always called with 0 and 0, so it
        // either reports completion at once or uploads all real entries in one ChunkedUploader
        // call whose results go to UploadListener.
        if (ObjectUtils.isNotEmpty(fileItemList)) {
            showLoading("附件上传中..");
            // Real entries leave out the trailing placeholder: two images plus a placeholder give
            // size 3 and fileSize 2, while four attachments carry no placeholder, so fileSize is
            // 4.
            int fileSize = hasVideoItem() ? fileItemList.size() - 1 : fileItemList.size();
            // Reached once index passes the last real entry, for example index 0 on a list holding
            // only the placeholder; showLoading has already run, and completion is reported only
            // when finish is 0.
            if (index >= fileSize) {
                // 上传完成
                if (finish == 0) {
                    submitCallback.onFinished();
                }
                return;
            }

            // Created on the first upload and reused for later submits from this screen.
            if (!ObjectUtils.isNotEmpty(uploader)) {
                uploader = new ChunkedUploader();
            }
            List<FileItem> uploadItems = new ArrayList<>();
            // subList is only a view of fileItemList, so the first fileSize entries are copied
            // into a fresh list, which keeps the placeholder away from the uploader.
            uploadItems.addAll(fileItemList.subList(0, fileSize));
            uploader.upload(TokenUtil.getNetworkType(this), uploadItems, new UploadListener(this));
        }
    }

    /**
     * 检查是否需要压缩
     */
    private void checkCompressThenUpload(List<FileItem> items) {
        // Only the first entry is examined, since onActivityResult places a chosen video at index
        // 0. The upload starts directly for an empty list, or when that entry is not file type 2,
        // its progress is 100, or its upstate is 1.
        if (!ObjectUtils.isNotEmpty(items) ||items.get(0).getFiletype() != 2 || items.get(0).getProgress() == 100||items.get(0).getUpstate() == 1){
            uploadNext(items,0,0);
            return;
        }
        FileItem item = items.get(0);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // extractMetadata returns null when the file declares no bitrate, and null counts as
        // within the limit below.
        mmr.setDataSource(items.get(0).getImagePath());
        String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        try {
            mmr.release();
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
        String maxBitrate = String.valueOf(VideoCompress.BITRATE);
        Logger.debug(" bitrate: "+bitrate);
        // Compares decimal strings as numbers without parsing: fewer digits means smaller, and
        // equal lengths fall back to character order. Against a maximum written as 1000000, 950000
        // is under on length alone, while 1200000 differs at '2' versus '0' and is over.
        boolean isUnderMax = bitrate == null || (bitrate.length() < maxBitrate.length()) || (bitrate.length() == maxBitrate.length() && bitrate.compareTo(maxBitrate) <= 0);
        if (isUnderMax){
            uploadNext(items,0,0);
            return;
        } else {

            // The upload is not started here; it is left to CompressCallback, which receives both
            // the video entry and the whole list.
            VideoCompress compress = new VideoCompress();
            compress.setCallBack(new CompressCallback(this, item, items));
            compress.compressStart(item.getImagePath());
        }

    }

    /**
     * The type comes from typeText's tag, not its visible text, and is empty when no tag is set;
     * each switch becomes 1 when checked, else 0. The whole fileItems list is passed on.
     */
    public void submit() {
        String title = titleEdit.getText().toString();
        String tipsterType = ObjectUtils.isNotEmpty(typeText.getTag()) ? typeText.getTag().toString() : "";
        String content = contentEdit.getText().toString();
        String location = locationText.getText().toString();
        int canRecallInt = returnVisitSwitch.isChecked() ? 1 : 0;
        int related = relationSwitch.isChecked() ? 1 : 0;
        showLoading("发表中...");
        sendTipster(title, tipsterType, content, location, related, canRecallInt, fileItems);
    }

    /**
     * Values reach BreakingApi.submitReport in this order, related before canRecall; the outcome
     * goes to AddTipsterPublishCallback together with the description text.
     */
    public void sendTipster(String title, String tipsterType, String content, String location, int related, int canRecall, List<FileItem> items) {
        BreakingApi.getInstance().submitReport(title, tipsterType, content, location, related, canRecall, items, new AddTipsterPublishCallback(this, content));
    }

    /**
     * Returns null for a null or empty path list. Each entry's imgurl starts as its own path; a
     * path detected as video is marked file type 2 and switches imgurl to a cached thumbnail when
     * one exists.
     */
    private ArrayList<FileItem> buildFileItems(ArrayList<String> paths) {
        if (!ObjectUtils.isNotEmpty(paths)) {
            return null;
        }

        ArrayList<FileItem> list = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            FileItem item = new FileItem();
            item.setImagePath(paths.get(i));
            item.setImgurl(paths.get(i));
            item.setFileName(VideoFileUtil.getFileName(paths.get(i)));
            item.setFilesize(new File(paths.get(i)).length());
            if (MediaTypeHelper.isVideo(paths.get(i))) {
                // 此处用于标记type
                item.setFiletype(2);
                // The thumbnail name is the MD5 of currentPath, not of this entry's path, so it
                // matches the cache file createFileItem writes for the selected video.
                String fileName = Md5Util.md5(currentPath);
                File thumbFile = new File(tempDir, fileName + ".jpg");
                if (FileUtil.fileExists(thumbFile)) {
                    item.setImgurl(thumbFile.getPath());
                }
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Returns null for an empty path. The entry is always marked file type 2, whatever the file
     * is.
     */
    private FileItem createFileItem(String photoPath) {
        if (!ObjectUtils.isNotEmpty(photoPath)) {
            return null;
        }
        FileItem fileItem = new FileItem();
        fileItem.setImagePath(photoPath);
        fileItem.setImgurl(photoPath);
        fileItem.setFileName(VideoFileUtil.getFileName(photoPath));
        fileItem.setFilesize(new File(photoPath).length());
        // 此处用于标记type
        fileItem.setFiletype(2);
        // Callers in this class pass currentPath as photoPath, so the MD5 name tracks the same
        // file; an existing thumbnail is reused, otherwise one frame is captured.
        String fileName = Md5Util.md5(currentPath);
        File thumbFile = new File(tempDir, fileName + ".jpg");
        if (FileUtil.fileExists(thumbFile)) {
            fileItem.setImgurl(thumbFile.getPath());
        } else {
            try {
                // Captures the frame at time 0. On false, on a missing output file or on an
                // exception, imgurl stays the video path.
                boolean isCapture = FFMpegUtils.captureThumbnails(currentPath, thumbFile.getPath(), String.valueOf(0));
                if (isCapture && FileUtil.fileExists(thumbFile)) {
                    fileItem.setImgurl(thumbFile.getPath());
                }
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        }
        return fileItem;
    }

    /**
     * 选择一些图片上传
     */
    final void openImagePicker() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(false); //是否显示相机
        // Keeps the total at four: 4 picker slots with no video, 3 when currentPath holds one.
        selector.count(4 - (ObjectUtils.isNotEmpty(currentPath) ? 1 : 0)); //最大选图数目
        selector.multi();
        selector.origin(selectedPaths);
        selector.start((Activity) context, 0x65);
    }

    /**
     * 选择视频目录
     */
    final void openVideoFolder(){
        // The chosen video path comes back under 0x64 in the "data" extra.
        startActivityForResult(new Intent(context, VideoFolderSelectActivity.class),0x64);
    }

    /**
     * 检查存储权限，通过后选择视频或图片
     */
    void checkStorage(boolean isVideo) {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Both read and write storage must be granted; otherwise PermissionUtil2 asks for them and
        // PermissionCallback receives isVideo and the permission names.
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            if (isVideo) {
                openVideoFolder();
            } else {
                openImagePicker();
            }
        } else {
            PermissionUtil2.requestPermissions(new PermissionCallback(this, isVideo, permissions), context, permissions);
        }
    }

    /**
     * 选择类型 图片或者视频
     */
    final void showChoiceDialog() {
        // Built on first use and reused afterwards; choices go to PickOptionClickListener, and it
        // is anchored at the bottom centre of main_layout.
        if (choicePopup == null) {
            choicePopup = new PickerPopupWindow((Activity) context, new PickOptionClickListener(this));
        }
        choicePopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 清空已填写内容，继续报料
     */
    final void resetForm() {
        // Clears title, description, location, attachments, picked paths and the video path, but
        // keeps the chosen type and both switches.
        titleEdit.setText("");
        contentEdit.setText("");
        locationText.setText("");
        if (ObjectUtils.isNotEmpty(fileItems)) {
            fileItems.clear();
        }
        // Needed after the clear so the list again ends with a placeholder and the grid is
        // refreshed.
        addPlaceholder();
        if (ObjectUtils.isNotEmpty(selectedPaths)) {
            selectedPaths.clear();
        }
        currentPath = "";
        // The continue button in onClick hides this panel again.
        finishLayout.setVisibility(View.VISIBLE);
    }

    public void initView() {
        reportButton = (Button) findViewById(R.id.report_btn);
        titleEdit = (EditText) findViewById(R.id.tipster_title_et);
        titleCountText = (TextView) findViewById(R.id.tipster_title_num_tv);
        // Starts at the full allowance, matching the LengthFilter of 30 set on the title below.
        titleCountText.setText("30");

        typeLayout = (LinearLayout) findViewById(R.id.tipster_type_layout);
        typeText = (TextView) findViewById(R.id.tipster_type_tv);
        contentTitleLayout = (LinearLayout) findViewById(R.id.tipster_content_title_layout);
        contentEdit = (EditText) findViewById(R.id.tipster_content_et);
        contentCountView = (TextView) findViewById(R.id.tipster_content_num_tv);
        locationLayout = (LinearLayout) findViewById(R.id.tipster_location_layout);
        locationText = (TextView) findViewById(R.id.tipster_location_tv);

        relationSwitch = (ToggleButton) findViewById(R.id.can_ralation_switch);
        returnVisitSwitch = (ToggleButton) findViewById(R.id.can_return_visit_switch);

        imgNoticeText = (TextView) findViewById(R.id.add_tipster_img_notice_tv);
        SpannableString string = new SpannableString("提供照片和视频，有利于您问题更迅速解决，合计不超过4个");
        // The span runs from length-2 up to length-1, exclusive, so only the digit 4 takes the
        // theme colour.
        string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color)), string.length() - 2, string.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        imgNoticeText.setText(string);
        picRecyclerView = (RecyclerView) findViewById(R.id.select_pic_rv);

        finishLayout = (LinearLayout) findViewById(R.id.add_finish_layout);
        viewTipsterButton = (Button) findViewById(R.id.view_tipster_btn);
        continueReportButton = (Button) findViewById(R.id.continue_report_btn);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        titleEdit.addTextChangedListener(new AddTipsterDescriptionWatcher(this));
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        contentEdit.addTextChangedListener(new AddTipsterContentWatcher(this));


        typeLayout.setOnClickListener(this);
        contentTitleLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        viewTipsterButton.setOnClickListener(this);
        continueReportButton.setOnClickListener(this);

        // The tag, not the text, is the type value submit sends.
        typeText.setText(classifyName);
        typeText.setTag(classifyType);
    }


    /**
     * 设置adapter
     */
    private void setupPicAdapter() {
        itemAdapter = new PictureSelectAdapter(context, fileItems);
        itemAdapter.setListener(new AddTipsterFileClickListener(this));
        itemAdapter.setItemClickListener(new AddTipsterFileDeleteListener(this));
        // Three columns; setHasFixedSize tells RecyclerView that content changes do not alter its
        // own size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        picRecyclerView.setLayoutManager(gridLayoutManager);
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.addItemDecoration(new SpacingItemDecoration(this));
        picRecyclerView.setAdapter(itemAdapter);
    }

    /**
     * True when any entry has file type -1, the placeholder addPlaceholder appends. uploadNext
     * uses it to drop that last entry, and addPlaceholder uses it to avoid adding a second one.
     */
    private boolean hasVideoItem() {
        for (FileItem fileItem : fileItems) {
            if (fileItem.getFiletype() == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验输入并提交
     */
    private void submitTipster() {
        // The type is not checked, since onCreate always supplies a default. Title, description
        // and location are checked in that order, and the first empty one stops with a toast.
        String titleStr = titleEdit.getText().toString();
        String typeStr = ObjectUtils.isNotEmpty(typeText.getTag()) ? typeText.getTag().toString() : "";
        String contentStr = contentEdit.getText().toString();
        String locationStr = locationText.getText().toString();
        boolean return_visit = returnVisitSwitch.isChecked();
        boolean related = relationSwitch.isChecked();
        if (!ObjectUtils.isNotEmpty(titleStr)) {
            ToastUtil.show(context, "标题不能为空");
            return;
        }
        if (!ObjectUtils.isNotEmpty(contentStr)) {
            ToastUtil.show(context, "描述不能为空");
            return;
        }

        if (!ObjectUtils.isNotEmpty(locationStr)) {
            ToastUtil.show(context, "请选择事件地点");
            return;
        }

        // Login returns under 102 and phone binding under 103; onActivityResult calls this method
        // again after either succeeds, so the form is re-read then.
        if (UserSession.isLogin()) {
            if (UserSession.getUserInfo().isMobile_checked()) {
                // A placeholder with size 1 means no attachments, so publishing skips the upload.
                // Four attachments carry no placeholder and always go through upload.
                if (hasVideoItem() && fileItems.size() == 1) {
                    submit();
                } else {
                    checkCompressThenUpload(fileItems);
                }
            } else {
                ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation(this,103);
            }
        } else {
            ARouter.getInstance().build("/universal_user/Login").navigation(this, 102);
        }
    }

    /**
     * 处理选择结果以及登录、绑定返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0x65 image picker, 0x64 video folder, 99 location, 102 login, 103 phone
        // binding.
        switch (requestCode) {
            case 0x65:
                if (resultCode == RESULT_OK) {
                    // The list is rebuilt from scratch: the video entry first if there is one,
                    // then these images, then the placeholder.
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    ArrayList<FileItem> fileItems = buildFileItems(selectedPaths);
                    this.fileItems.clear();
                    if (ObjectUtils.isNotEmpty(currentPath)) {
                        FileItem fileItem = createFileItem(currentPath);
                        this.fileItems.add(fileItem);
                    }
                    this.fileItems.addAll(fileItems);
                    addPlaceholder();
                }
                break;
            case 0x64:
                if (resultCode == RESULT_OK) {
                    if (ObjectUtils.isNotEmpty(currentPath)) {
                        // A previous video sits at index 0, so it is replaced rather than kept
                        // beside the new one.
                        this.fileItems.remove(0);
                    }
                    // Set before createFileItem, which keys the thumbnail on currentPath.
                    currentPath = data.getStringExtra("data");
                    FileItem item = createFileItem(currentPath);
                    this.fileItems.add(0, item);
                    addPlaceholder();
                }
                break;
            case 99:
                if (resultCode == RESULT_OK) {
                    // The location only changes when the result carries a non-empty location
                    // extra.
                    if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getStringExtra("location"))) {
                        locationText.setText(data.getStringExtra("location"));
                    }

                }
                break;
            case 102:
                // After a login, a user whose phone is already verified goes straight back into
                // submitTipster; otherwise binding starts under 103.
                if (resultCode == RESULT_OK) {
                    // 登录成功后继续提交
                    if (UserSession.getUserInfo().isMobile_checked()) {
                        submitTipster();
                    } else {
                        // 绑定手机号
                        ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation(this,103);
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    // submitTipster checks login and binding again before publishing.
                    submitTipster();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    // 显示选择列表
    private void showTypePicker(List<ReadilyShootTypeBean> data) {
        // Returns silently for a null or empty list; each call builds a new popup and replaces
        // typePopup.
        if (!ObjectUtils.isNotEmpty(data)) {
            return;
        }
        typePopup = new TypeSelectPopup(this, data, new AddTipsterShootTypeListener(this));
        typePopup.setTitle("请选择类型");
        typePopup.showAtLocation((View) this.findViewById(R.id.main_layout), Gravity.CENTER, 0, 0);
    }

    /**
     * 点击事件处理中心
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap on the description's title row moves focus into contentEdit and asks for the
        // keyboard; showSoftInput is skipped when the service is unavailable.
        if (R.id.tipster_content_title_layout == viewId) {
            //点击描述内容获取焦点弹输入法
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
            contentEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(contentEdit, 0);
            }
        } else if (R.id.tipster_type_layout == viewId) {// 选择类型
            hideKeyboard();
            showTypePicker(typeList);
        } else if (R.id.tipster_location_layout == viewId) {// 修改地点
            hideKeyboard();
            // Without fine location permission, a dialog pointing to settings is shown and no
            // request is made here; picked locations return under 99.
            if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startActivityForResult(new Intent(context, TipsterLocationActivity.class), 99);
            } else {
                showLocationPermissionDialog();
            }
        } else if (R.id.report_btn == viewId) {
            hideKeyboard();
            submitTipster();

        } else if (R.id.view_tipster_btn == viewId) {//查看爆料
            // Opens MyTipsterActivity and closes this screen.
            startActivity(new Intent(context, MyTipsterActivity.class));
            closeActivity();
        } else if (R.id.continue_report_btn == viewId) {//继续报料
            // Hides the finish panel to return to the form.
            finishLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_tipster_activity_add_tipster);
        setStatusBarColor2(getResources().getColor(R.color.white));
        String name = getIntent().getStringExtra("classify_name");
        String type = getIntent().getStringExtra("classify_type");
        // Missing extras fall back to 新闻线索 and 100, the same single entry loadTypes offers.
        this.classifyName = !ObjectUtils.isNotEmpty(name) ? "新闻线索" : name;
        this.classifyType = !ObjectUtils.isNotEmpty(type) ? "100" : type;
        tempDir = StorageDirs.getThumbsDir();
        // Video thumbnails are cached in this directory; a null directory is not created.
        if (tempDir != null && !tempDir.exists()) {
            tempDir.mkdirs();
        }
        // currentPath is static, so it is reset here to keep a video chosen on an earlier instance
        // from carrying over.
        currentPath = "";
        initHeader();
        initView();
        // Must follow initView, which finds picRecyclerView, and precede initData, whose
        // addPlaceholder notifies itemAdapter.
        setupPicAdapter();
        initData();
    }

    public void initData() {
        //初始化类型列表
        loadTypes();
        //初始化一个占位图
        addPlaceholder();
        // Must be set before any submit, since uploadNext calls onFinished on it without a null
        // check.
        submitCallback = new AddTipsterRetryListener(this);
    }

    final void addPlaceholder() {
        // Adds a placeholder only while fewer than four entries exist and none is present, so the
        // list ends with at most one: two images put it at index 2, four attachments get none. The
        // adapter is notified either way, which is why callers use this after each change.
        if (fileItems.size() < 4 && !hasVideoItem()) {
            FileItem fileItem = new FileItem();
            fileItem.setFiletype(-1);
            // Both branches equal fileItems.size(), so the placeholder is always appended.
            fileItems.add(fileItems.size()==0?0:fileItems.size(), fileItem);
        }
        itemAdapter.notifyDataSetChanged();
    }

    public void loadTypes() {
        // A single type matching onCreate's default; loadingView is hidden once it is in place.
        ReadilyShootTypeBean item = new ReadilyShootTypeBean();
        item.setName("新闻线索");
        item.setType("100");
        typeList.add(item);
        loadingView.hide();
    }



    public void showLocationPermissionDialog() {
        // Built and shown on first need; later calls reuse it and show it only if hidden. Settings
        // goes to AddTipsterConfirmListener and cancel to AddTipsterCancelListener.
        if (permissionDialog == null) {
            NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
            builder.setMessage("定位权限未打开，请前往设置");
            builder.setPositiveButton("设置", new AddTipsterConfirmListener(this));
            builder.setNegativeButton("取消", getResources().getColorStateList(R.color.dialog_cancel_color), new AddTipsterCancelListener(this));
            permissionDialog = builder.create(true);
            permissionDialog.show();
        } else {
            if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        }

    }

    /**
     * Completion hook assigned in initData and invoked from uploadNext once no entries remain to
     * upload.
     */
    SubmitCallback submitCallback;
    public interface  SubmitCallback{
        void onFinished();
    }
}
