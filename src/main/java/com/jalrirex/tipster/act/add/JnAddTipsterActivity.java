/*
 * Runs the form for sending a news tip: title, type, description, contact name, phone, address,
 * two yes/no switches, and up to nine attachments, at most one of them a video. The attachments
 * live in fileItems, which SelectedPictureAdapter shows directly; a chosen video is put at index
 * 0, and a placeholder item with filetype -1 sits last while fewer than nine real items exist. The
 * pickers, the location screen, and the login and phone-binding screens all report back through
 * onActivityResult by request codes 99 to 103. Submitting checks the fields and routes through
 * login or binding when needed. It then either posts at once or compresses the first video and
 * uploads the attachments through ChunkedUploader, with finishCallback run once all are counted as
 * done.
 */
package com.jalrirex.tipster.act.add;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.upload.ChunkedUploader;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.StorageDirs;
import com.jalrirex.app.common.util.TokenUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.videorecode.util.VideoFileUtil;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.CacheConfig;
import com.jalrirex.shot.readilyshoot.SpacingItemDecoration;
import com.jalrirex.shot.view.popup.TypeSelectPopup;
import com.jalrirex.tipster.act.mytipster.MyTipsterActivity;
import com.galdavo.smallvideorecord2.VideoCompress;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.impl.VideoSizeFilter;

import app.breaking.api.BreakingReportApi;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_shot/JnAddTipsterActivity")
public class JnAddTipsterActivity extends BaseActivity {

    private HeaderView headerView;

    // 标题编辑框
    private EditText titleEt;
    // 标题字数
    TextView titleNumTv;
    // 类型布局layout
    private LinearLayout typeLayout;
    // 类型显示
    TextView typeTv;
    // 内容标题layout
    private LinearLayout contentTitleLayout;
    // 内容编辑框
    private EditText contentEt;
    // 内容字数
    TextView contentNumTv;
    // 是否可以关联
    private ToggleButton canRalationSwitch;
    // 是否可以回访
    private ToggleButton canReturnVisitSwitch;
    // 联系人姓名
    private EditText peopleNameEt;
    // 手机号
    private EditText phoneEt;
    // 地址
    private EditText addressEt;
    // 地址定位
    private ImageView locationImg;

    private TextView imgNoticeText;
    // 图片展示
    private RecyclerView selectPicRv;
    // 显示已选中的图片
    SelectedPictureAdapter pictureAdapter;
    // 选好图片
    List<String> selectedPaths;
    // 显示图片数据
    List<FileItem> fileItems = new ArrayList<>();

    /**
     * Created on the first upload and reused for later ones.
     */
    private ChunkedUploader uploader;
    Button reportButton;
    /**
     * Built in initData; uploadFiles runs it once every attachment is counted as done and
     * errorState is 0.
     */
    UploadFinishCallback finishCallback;
    /**
     * Thumbnail directory from StorageDirs, created in onCreate if it is missing.
     */
    private File cacheDir;
    /**
     * Marks the add cell with filetype -1; refreshPictures keeps it as the last entry while fewer
     * than maxPictures real items exist.
     */
    private FileItem placeholderItem;

    private LoadingView loadingView;
    private LinearLayout finishLayout;
    private Button viewTipsterButton;
    private Button continueReportButton;

    /**
     * Set in onCreate from the classify_name and classify_type extras and shown on typeTv.
     */
    private String classifyName = "";
    private String classifyType = "";

    /**
     * Replaced by a new popup on each showTypePicker call.
     */
    TypeSelectPopup typeDialog;
    /**
     * Created on the first showUploadPopup call and reused afterwards.
     */
    PickerPopupWindow locationPopup;

    public interface UploadFinishCallback {
        void onFinish();
    }

    /**
     * Finds the add cell by its filetype of -1, not by identity with placeholderItem.
     */
    private boolean hasPlaceholder() {
        for (FileItem item : fileItems) {
            if (item.getFiletype() == -1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Three-column grid. The adapter keeps the fileItems list itself, so refreshPictures only has
     * to change that list and notify.
     */
    private void setupRecycler() {
        pictureAdapter = new SelectedPictureAdapter(context, fileItems);
        pictureAdapter.setListener(new JnFileClickListener(this));
        pictureAdapter.setOnPictureClickListener(new ItemRemoveListener(this));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        selectPicRv.setLayoutManager(manager);
        selectPicRv.setHasFixedSize(true);
        selectPicRv.addItemDecoration(new SpacingItemDecoration(this));
        selectPicRv.setAdapter(pictureAdapter);
    }

    final void refreshPictures() {
        fileItems.remove(placeholderItem);

        // The placeholder is removed and then appended again so that it always ends up last. With
        // 8 real items it returns as the ninth cell; with 9 it stays out, which hides the add cell
        // once the limit is reached.
        if (fileItems.size() < maxPictures && !hasPlaceholder()) {
            fileItems.add(fileItems.size() == 0 ? 0 : fileItems.size(), placeholderItem);
        }

        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the image picker with request code 101. The limit is 9, or 8 when a video is already
     * chosen, so images plus video stay within maxPictures. The earlier image paths are
     * preselected, so the result is the whole new image set.
     */
    final void openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(false)
                .maxSelectable(maxPictures - (ObjectUtils.isNotEmpty(videoPath) ? 1 : 0))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .originalEnable(false)
                .setSelectedItems(selectedPaths)
                // 点击单图隐藏头部栏和底部栏
                .autoHideToolbarOnSingleTap(true)
                .forResult(101);
    }

    /**
     * Opens a single-video picker with request code 100, filtering videos with VideoSizeFilter set
     * to CacheConfig.maxCacheSize.
     */
    final void openVideoPicker() {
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
                // 点击单图隐藏头部栏和底部栏
                .autoHideToolbarOnSingleTap(true)
                .forResult(100);
    }

    /**
     * Caps the real attachments: it sets the picker limit, decides when the placeholder is shown,
     * and gives the count in the notice text.
     */
    private final int maxPictures = 9;
    /**
     * Path of the chosen video; empty means none. When it is set, the video's FileItem is expected
     * at index 0 of fileItems.
     */
    public String videoPath = "";

    /**
     * Anchored to the bottom centre of main_layout.
     */
    final void showUploadPopup() {
        if (locationPopup == null) {
            locationPopup = new PickerPopupWindow((Activity)context, new ChoiceClickListener(this));
        }
        locationPopup.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 重置表单
     */
    final void resetForm() {
        // Clears every text input, the attachments, the image selection and the video path.
        // refreshPictures gives the empty list its placeholder back as the only cell, and the
        // finish panel is shown last.
        titleEt.setText("");
        contentEt.setText("");
        addressEt.setText("");
        peopleNameEt.setText("");
        phoneEt.setText("");
        if (ObjectUtils.isNotEmpty(fileItems)) {
            fileItems.clear();
        }
        refreshPictures();
        if (ObjectUtils.isNotEmpty(selectedPaths)) {
            selectedPaths.clear();
        }
        videoPath = "";
        finishLayout.setVisibility(View.VISIBLE);
    }

    private List<ReadilyShootTypeBean> typeList = new ArrayList<>();

    /**
     * placeholderItem must exist before refreshPictures adds it to the list.
     */
    public void initData() {
        placeholderItem = new FileItem();
        placeholderItem.setFiletype(-1);
        addDefaultType();
        refreshPictures();
        finishCallback = new UploadFinishListener(this);
    }

    public void initView() {
        reportButton = (Button)findViewById(R.id.report_btn);

        // 标题
        titleEt = (EditText)findViewById(R.id.tipster_title_et);
        // 标题数字
        titleNumTv = (TextView)findViewById(R.id.tipster_title_num_tv);
        // Starts at 30 to match the title's length filter; JnDescriptionWatcher handles later
        // edits.
        titleNumTv.setText(30 + "");
        // 类型
        typeLayout = (LinearLayout)findViewById(R.id.tipster_type_layout);
        // 类型值
        typeTv = (TextView)findViewById(R.id.tipster_type_tv);
        // 添加信息
        contentTitleLayout = (LinearLayout)findViewById(R.id.tipster_content_title_layout);
        // 内容
        contentEt = (EditText)findViewById(R.id.tipster_content_et);
        // 内容字数
        contentNumTv = (TextView)findViewById(R.id.tipster_content_num_tv);
        // 关联现场
        canRalationSwitch = (ToggleButton)findViewById(R.id.can_ralation_switch);
        // 可进行回访
        canReturnVisitSwitch = (ToggleButton)findViewById(R.id.can_return_visit_switch);
        // 联系人姓名
        peopleNameEt = (EditText)findViewById(R.id.tipster_people_name_et);
        // 手机号
        phoneEt = (EditText)findViewById(R.id.tipster_phone_et);
        // 联系人地址
        addressEt = (EditText)findViewById(R.id.tipster_address_et);
        // 地址定位
        locationImg = (ImageView)findViewById(R.id.tipster_location_img);
        locationImg.setColorFilter(getResources().getColor(R.color.app_config_theme_color));

        // 提示文字
        imgNoticeText = (TextView)findViewById(R.id.add_tipster_img_notice_tv);
        // The colour span covers only the character before the final 个, which is the digit 9 while
        // maxPictures has a single digit.
        SpannableString spanned = new SpannableString("提供照片和视频，有利于您问题更迅速解决，合计不超过" + maxPictures + "个");
        spanned.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_config_theme_color)),
                spanned.length() - 2, spanned.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        imgNoticeText.setText(spanned);

        // 已选择图片
        selectPicRv = (RecyclerView)findViewById(R.id.select_pic_rv);
        // 完成布局
        finishLayout = (LinearLayout)findViewById(R.id.add_finish_layout);
        // 查看发稿
        viewTipsterButton = (Button)findViewById(R.id.view_tipster_btn);
        // 继续发稿按钮
        continueReportButton = (Button)findViewById(R.id.continue_report_btn);
        // 等待
        loadingView = (LoadingView)findViewById(R.id.loading_view);

        // 标题长度限制 30
        titleEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
        titleEt.addTextChangedListener(new JnDescriptionWatcher(this));
        // 内容长度限制 2000
        contentEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2000) });
        contentEt.addTextChangedListener(new JnContentWatcher(this));

        contentTitleLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        locationImg.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        viewTipsterButton.setOnClickListener(this);
        continueReportButton.setOnClickListener(this);

        // The tag carries the type code that submit sends, and the text shows the type name.
        typeTv.setText(classifyName);
        typeTv.setTag(classifyType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 99 is the location screen, 100 the video picker, 101 the image picker,
        // 102 login and 103 the phone-binding check.
        switch (requestCode){
            case 99:
                if (resultCode == RESULT_OK && ObjectUtils.isNotEmpty(data) &&
                        ObjectUtils.isNotEmpty(data.getStringExtra("location"))){
                    addressEt.setText(data.getStringExtra("location"));
                    addressEt.setSelection(addressEt.getText().length());
                }
                break;
            case 100:
                // 选择视频
                if (resultCode == RESULT_OK) {
                    // An existing video sits at index 0, so it is removed before the new one takes
                    // its place.
                    if (ObjectUtils.isNotEmpty(videoPath)) {
                        // 移除原先的
                        fileItems.remove(0);
                    }
                    if (ObjectUtils.isNotEmpty(Matisse.obtainPathResult(data))) {
                        videoPath = Matisse.obtainPathResult(data).get(0);
                    }
                    Matisse.obtainResult(data);
                    FileItem fileItem = createFileItem(videoPath);

                    // The video goes first, and refreshPictures moves the placeholder back to the
                    // end.
                    fileItems.add(0, fileItem);
                    refreshPictures();
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // The image result replaces all images. The list is rebuilt as the video, if
                    // any, followed by the new picks, and refreshPictures adds the placeholder
                    // back.
                    selectedPaths = Matisse.obtainPathResult(data);

                    ArrayList<FileItem> files = toFileItems(selectedPaths);
                    fileItems.clear();

                    if (ObjectUtils.isNotEmpty(videoPath)) {
                        FileItem fileItem = createFileItem(videoPath);

                        fileItems.add(fileItem);
                    }
                    fileItems.addAll(files);
                    refreshPictures();
                }
                break;
            case 102:
                //从登陆页面返回
                if(resultCode == RESULT_OK){
                    // After login, a user whose phone is already verified submits at once;
                    // otherwise the binding screen opens, and its result comes back as 103.
                    if(UserSession.getUserInfo().isMobile_checked()){
                        submitForm();
                    }else{
                        ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation(this,103);
                    }
                }
                break;
            case 103:
                //从验证页面返回
                if(resultCode == RESULT_OK){
                    // submitForm runs again from the start, field checks included.
                    submitForm();
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the description header focuses the description box and asks the input method to
        // show the keyboard.
        if (R.id.tipster_content_title_layout == id) {
            contentEt.setFocusable(true);
            contentEt.setFocusableInTouchMode(true);
            contentEt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(contentEt, 0);
            }
        } else if (R.id.tipster_type_layout == id) {
            hideKeyboard();
            showTypePicker(typeList);
        } else if (R.id.tipster_location_img == id) {
            hideKeyboard();
            requestLocation();
        } else if (R.id.report_btn == id) {
            hideKeyboard();
            submitForm();
        } else if (R.id.view_tipster_btn == id) {
            // 跳转到我的列表
            Intent intent = new Intent(context, MyTipsterActivity.class);
            startActivity(intent);
            closeActivity();
        } else if (R.id.continue_report_btn == id) {
            // Only hides the finish panel so the form can be used again.
            finishLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_tipster_jn_activity_add_tipster);

        String name = getIntent().getStringExtra("classify_name");
        String type = getIntent().getStringExtra("classify_type");

        // Missing or empty extras fall back to 新闻线索 and 100, the same pair that addDefaultType
        // adds.
        classifyName = ObjectUtils.isNotEmpty(name) ? name : "新闻线索";
        classifyType = ObjectUtils.isNotEmpty(type) ? type : "100";

        // 缓存文件夹
        cacheDir = StorageDirs.getThumbsDir();
        // A null directory is skipped, and an existing one is left as it is.
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // initView must run before setupRecycler and initData. setupRecycler uses selectPicRv, and
        // initData hides loadingView and needs pictureAdapter for refreshPictures.
        initHeader();
        initView();
        setupRecycler();
        initData();
    }

    private void requestLocation() {
        // Both location permissions must be held before the location screen opens. Otherwise they
        // are requested, with a callback built on this activity and the permission list.
        String[] permissions = new String[] { ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION };

        if (PermissionUtil2.hasPermissions(context, permissions)) {
            openLocationPicker();
        } else {
            PermissionUtil2.requestPermissions(new StoragePermissionCallback(this, permissions), context, permissions);
        }
    }

    final void openLocationPicker(){
        // The location screen's answer returns under request code 99.
        startActivityForResult(new Intent(context,TipsterLocationActivity.class),99);
    }

    final void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (focus == null) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                focus.getWindowToken(), 0);
    }

    /**
     * 提交表单
     */
    private void submitForm() {
        // Checks title, description, name and phone in that order and stops at the first empty one
        // with a toast; the address may be empty. A logged-out user then goes to login (102) and
        // an unverified phone goes to binding (103). A list holding only the placeholder is posted
        // directly, and anything else goes through compression and upload.
        String title = titleEt.getText().toString();
        String content = contentEt.getText().toString();
        String address = addressEt.getText().toString();
        String peopleName = peopleNameEt.getText().toString();
        String mobile = phoneEt.getText().toString();
        if(!ObjectUtils.isNotEmpty(title)){
            ToastUtil.show(context, "标题不能为空");
            return;
        }
        if(!ObjectUtils.isNotEmpty(content)){
            ToastUtil.show(context, "描述不能为空");
            return;
        }
        if(!ObjectUtils.isNotEmpty(peopleName)){
            ToastUtil.show(context, "姓名不能为空");
            return;
        }
        if(!ObjectUtils.isNotEmpty(mobile)){
            ToastUtil.show(context, "联系方式不能为空");
            return;
        }
        if(UserSession.isLogin()){
            if(UserSession.getUserInfo().isMobile_checked()){
                if (hasPlaceholder() && fileItems.size() == 1) {
                    submit();
                } else {
                    // 先检查是否能够压缩
                    compressThenUpload(fileItems);
                }
            }else{
                ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation(this,103);
            }
        }else{
            //进入登陆
            ARouter.getInstance().build("/universal_user/Login").navigation(this,102);
        }
    }

    /**
     * 选择图片或视频
     * @param isVideo 是否为录像
     */
    void pickMedia(boolean isVideo) {
        // Storage read and write must both be held before a picker opens. If they are not,
        // JnPermissionCallback is built with isVideo and the permission list.
        String[] permissions = new String[] { READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE };
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            if (isVideo) {
                openVideoPicker();
            } else {
                openImagePicker();
            }
        } else {
            PermissionUtil2.requestPermissions(new JnPermissionCallback(this, isVideo, permissions), context, permissions);
        }
    }

    /**
     * 选择类型对话框
     * @param typeList 类型列表
     */
    private void showTypePicker(List<ReadilyShootTypeBean> typeList) {
        // Does nothing for an empty list; TypeSelectListener handles the choice made in the popup.
        if (!ObjectUtils.isNotEmpty(typeList)) {
            return;
        }
        typeDialog = new TypeSelectPopup(this, typeList, new TypeSelectListener(this));
        typeDialog.setTitle("请选择类型");
        typeDialog.showAtLocation((View) findViewById(R.id.main_layout), Gravity.CENTER, 0, 0);
    }

    /**
     * 生成视频文件对象
     * @param path 文件路径
     * @return 文件对象，路径为空时为null
     */
    private FileItem createFileItem(String path) {
        // Returns null for an empty path. The item gets filetype 2, which the adapter draws as a
        // video cell, and its size from File.length, which is 0 for a missing file.
        if (!ObjectUtils.isNotEmpty(path)) {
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

    /**
     * 添加默认类型
     */
    public void addDefaultType() {
        // Adds the single 新闻线索 entry with code 100 so the type picker has a choice. The loading
        // view is hidden here because this is the last step of initData's setup.
        ReadilyShootTypeBean bean = new ReadilyShootTypeBean();
        bean.setName("新闻线索");
        bean.setType("100");
        typeList.add(bean);

        loadingView.hide();
    }

    /**
     * 无附件时直接发表
     */
    public void submit() {
        // Reads the fields again instead of taking them from submitForm. It maps each switch to 1
        // or 0, shows a loading message and passes fileItems, as it stands, to postTipster.
        String title = titleEt.getText().toString();
        // The type comes from the type view's tag and the allow flags from the switches.
        String typeId = String.valueOf(typeTv.getTag());
        String content = contentEt.getText().toString();
        String address = addressEt.getText().toString();
        String peopleName = peopleNameEt.getText().toString();
        String mobile = phoneEt.getText().toString();
        showLoading("发表中...");
        postTipster(title,typeId,content,peopleName,mobile,address,
                canRalationSwitch.isChecked() ? 1 : 0,canReturnVisitSwitch.isChecked() ? 1 : 0,fileItems);
    }

    protected void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        // The left slot is hidden. The right slot shows a close icon sized dp32 by dp20, and
        // JnHeaderListener handles the header's clicks.
        headerView.setLeftVisibility(false);
        headerView.setTitle("新增");
        headerView.setRightIcon(R.drawable.common_icon_close_white, (int) getResources().getDimension(R.dimen.dp32), (int) getResources().getDimension(R.dimen.dp20));
        headerView.setClickCallback(new JnHeaderListener(this));
    }
    /**
     * 先尝试压缩视频才上传
     * @param fileItems 文件列表
     */
    private void compressThenUpload(List<FileItem> fileItems) {
        // Passed as errorState; a value of 0 lets uploadFiles run finishCallback when every item
        // is counted as done.
        final int CHOICE_PHOTO_ERROR_TYPE = 0;
        if(!ObjectUtils.isNotEmpty(fileItems)){
            uploadFiles(fileItems,0,CHOICE_PHOTO_ERROR_TYPE);
            return;
        }

        // Only the first item is examined, since a chosen video is placed at index 0.
        FileItem fileItem = fileItems.get(0);
        // Compression is skipped for a non-video, for an item already at progress 100 or with
        // upstate 1, and for a path containing a space.
        if (fileItem.getFiletype() != 2 || fileItem.getProgress() == 100 || fileItem.getUpstate() == 1 || fileItem.getImagePath().contains(" ")) {

            uploadFiles(fileItems,0,CHOICE_PHOTO_ERROR_TYPE);
            return;
        }

        MediaMetadataRetriever metad = new MediaMetadataRetriever();//实例化一个MediaMetadataRetriever对象
        metad.setDataSource(fileItem.getImagePath()); //设置要解析的文件路径

        String myBitRate = metad.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        try {
            // A failure to release is only logged, since the bitrate has already been read.
            metad.release();
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }

        // The bitrates are compared as decimal strings: a longer string is the larger number, and
        // equal lengths fall back to character order. For example, against a seven-digit standard
        // an eight-digit bitrate is compressed and a six-digit one is not, while 2600000 beats
        // 2400000 at its second digit. A missing bitrate skips compression.
        String ystandarBitrate = String.valueOf(VideoCompress.BITRATE);
        Logger.debug(" bitrate: " + myBitRate);

        // 当视频大于标准码率则压缩
        if (myBitRate != null && myBitRate.length() >= ystandarBitrate.length() &&
                (myBitRate.length() != ystandarBitrate.length() || myBitRate.compareTo(ystandarBitrate) > 0)) {
            VideoCompress videoCompress = new VideoCompress();
            // The item and the whole list go to JnVideoCompressCallback; this branch does not
            // start the upload itself.
            videoCompress.setCallBack(new JnVideoCompressCallback(this, fileItem, fileItems));
            videoCompress.compressStart(fileItem.getImagePath());
        } else {
            uploadFiles(fileItems, 0, CHOICE_PHOTO_ERROR_TYPE);
        }
    }

    /**
     * 上传文件
     * @param fileItems 文件列表
     * @param index 起始位置
     * @param errorState 错误状态
     */
    final void uploadFiles(List<FileItem> fileItems, int index, int errorState) {
        // An empty list returns before the loading message appears.
        if (!ObjectUtils.isNotEmpty(fileItems)) {
            return;
        }
        showLoading("附件上传中..");
        // The placeholder, kept last by refreshPictures, is left out of the count: 3 images plus
        // the add cell give a size of 4 and an itemsLength of 3.
        int itemsLength = hasPlaceholder() ? fileItems.size() - 1 : fileItems.size();

        // index serves only this completion check. Once it reaches the count, nothing is uploaded,
        // and finishCallback runs only when errorState is 0.
        if (index >= itemsLength) {

            if (errorState == 0) {
                finishCallback.onFinish();
            }

            return;
        }

        if (!ObjectUtils.isNotEmpty(uploader)) {
            uploader = new ChunkedUploader();
        }
        List<FileItem> childList = new ArrayList<>();
        // subList is a view on the caller's list, so the real items are copied into their own list
        // before the uploader gets them; the batch starts at position 0.
        childList.addAll(fileItems.subList(0, itemsLength));

        uploader.upload(TokenUtil.getNetworkType(context), childList, new JnUploadListener(this));
    }

    /**
     * 路径转FileItem
     * @param strings 文件路径列表
     * @return 文件对象列表，路径列表为空时为null
     */
    private ArrayList<FileItem> toFileItems(List<String> strings) {
        // Returns null for an empty list. Each path becomes an item with its name and file size,
        // and its filetype is left at FileItem's default.
        if (!ObjectUtils.isNotEmpty(strings)) {
            return null;
        }
        ArrayList<FileItem> localFileItems = new ArrayList<>();
        for (int count = 0; count < strings.size(); count++) {
            FileItem fileUriItem = new FileItem();
            fileUriItem.setImagePath(strings.get(count));
            fileUriItem.setImgurl(strings.get(count));
            fileUriItem.setFileName(VideoFileUtil.getFileName(strings.get(count)));
            fileUriItem.setFilesize(new File(strings.get(count)).length());
            localFileItems.add(fileUriItem);
        }
        return localFileItems;
    }

    public void postTipster(String title, String type, String content, String peopleName, String mobile, String address, int allowUseField, int allowBack, List<FileItem> fileItems) {
        // Sends every form value and the attachment list through BreakingReportApi;
        // JnPublishCallback is given this activity and the description text.
        BreakingReportApi.getInstance().submitReport(title, type, content, peopleName, mobile, address,
                allowUseField,allowBack, fileItems, new JnPublishCallback(this, content));
    }
}
