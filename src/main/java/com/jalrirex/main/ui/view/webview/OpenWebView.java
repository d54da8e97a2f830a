/*
 * Hosts a web page inside a pull-to-refresh frame and links it to the app through a JavaScript
 * bridge, image picking and sharing. The constructors inflate the layout, bind views, subscribe to
 * RxBus EventCanteen events and set up the WebView; loadUrl then reads marker query strings to set
 * pull-to-refresh, the share button and openMode before loading. Page script calls JsBridge to
 * read app, device and user data, to send page source for share metadata, to resize the view or to
 * start QR scanning. Photos go through permission checks and startActivityForResult on the host
 * Activity; onActivityResult, which the host must forward, rotates, shrinks, saves and uploads
 * them. The Context must be an Activity, because several methods cast it.
 */
package com.jalrirex.main.ui.view.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.EventCanteen;
import com.jalrirex.app.common.model.UploadWebImgBean;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.popup.BottomImagePopup;
import com.jalrirex.app.common.ui.popup.ChoosePicPopup;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.webview.ExtendedWebView;
import com.jalrirex.app.common.util.FileUriUtil;
import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.WeakHandler2;
import com.jalrirex.main.R;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.BitmapUtils;
import core.util.base.FileUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 使用WebView的wap页面
 */
public class OpenWebView extends FrameLayout implements View.OnClickListener, PlatformActionListener {

    ExtendedWebView webView;
    LoadingView loadingView;
    View errorLayout;
    private RelativeLayout mainLayout;
    Context context;
    ProgressBar progressBar;
    PtrClassicFrameLayout refreshLayout;

    private View rootView;
    View contentView;

    ViewGroup dialogLayout;
    private ImageView shareButton;
    BottomImagePopup photoPopup;
    private ChoosePicPopup sharePopup;

    /**
     * Title used by the share button; nothing here sets it beyond this empty default.
     */
    String shareTitle = "";
    /**
     * Filled by parseHtmlMeta from page source that script sends through getSource, and read when
     * the share button is tapped.
     */
    private String shareImageUrl = "", shareDescription = "";

    private boolean unusedFlag = false;
    String pageUrl;
    private String fallbackUrl;
    /**
     * One-shot gate for loadUrl: it is cleared on the first call and only resetLoadFlag sets it
     * back.
     */
    private boolean canLoadUrl = true;
    private JsBridge jsBridge;
    /**
     * Stays 0 unless loadUrl finds an openNewWeb marker in the URL; loadUrl never sets it back to
     * 0.
     */
    int openMode = 0;

    /**
     * Read when request code 1011 returns: if it carries a callback name and the user has an auth
     * token, that script function is called with the user data.
     */
    ContentStruct pendingContent = null;
    HashMap<String, Object> extraParams = new HashMap<>();
    WebChromeClient.CustomViewCallback customViewCallback = null;

    /**
     * Multi-URI chooser callback; onActivityResult prefers it over fileCallback, and it is set to
     * null once its result is delivered.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Created with a value, so the REQUEST_FILE_CHOOSER branch can deliver to it even if
     * filePathCallback was never set; it is set to null after one delivery.
     */
    private ValueCallback<Uri> fileCallback =new FileChooserCallback(this);

    private Disposable subscription;
    /**
     * Receives setAppInfo calls from script as messages with what = 2, so their handling runs on
     * the handler's thread rather than the bridge thread.
     */
    private WeakHandler2 appInfoHandler = new WapGameHandler(this,this);
    private final String MIME_IMAGE = "image/*";

    /**
     * Request codes that onActivityResult matches on; request code 1011 is tested there as a plain
     * literal.
     */
    private final int REQUEST_TAKE_PHOTO = 100;
    private final int REQUEST_PICK_IMAGE = 101;
    private final int REQUEST_CROP = 102;
    private final int REQUEST_FILE_CHOOSER = 103;

    /**
     * Set by the openQRCode bridge call just before RefreshRunnable is posted to the UI thread.
     */
    String qrCodeResult = "";
    private Bitmap croppedBitmap = null;
    /**
     * When true, the next onRefreshDone also shows the loading view; that call always sets it back
     * to false.
     */
    boolean needsRefresh = false;

    /**
     * Image address that saveImageWithPermission passes to ImageDownloader once storage
     * permissions are granted.
     */
    String downloadPath = "";
    /**
     * A non-empty value makes updateSharePopup show the QR option in the bottom photo popup.
     */
    String shareType = "";
    /**
     * Receives one message per share outcome, with arg1 set to 0 for complete, 1 for cancel and 2
     * for error, and the Platform in obj.
     */
    private Handler messageHandler = new ShareResultHandler(this);

    public OpenWebView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public OpenWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OpenWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * 修改WebView的高度
     * @param height
     */
    private void setHeight(int height) {
        // Posted through the WebView so the resize runs on the UI thread, because setWindowHeight
        // calls this from the JavaScript bridge thread.
        webView.post(new WebViewHeightUpdater(this,height));
    }

    /**
     * 分享取消后的回调
     *
     * @param platform
     * @param i
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // arg1 = 1 tells messageHandler the share was cancelled.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = platform;
        messageHandler.sendMessage(msg);
    }

    /**
     * 选择图片弹窗及分享按钮点击操作
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Both popup buttons dismiss the chooser first, then ask for the permissions their action
        // needs before opening the gallery or camera.
        int id = view.getId();
        //选择相册
        if (id == R.id.local_img_btn) {
            sharePopup.dismiss();
            pickImageWithPermission();
        //拍照
        } else if (id == R.id.photo_btn) {
            sharePopup.dismiss();
            takePhotoWithPermission();
        } else if (id == R.id.web_share_iv) {
            // Shares the WebView's current URL, not pageUrl, with the metadata taken from
            // getSource; the listener passed is null, so this view's onComplete, onCancel and
            // onError are not registered for this share.
            ShareManager.shareTextContent(context, shareTitle, "Wap页面分享", shareImageUrl, webView.getUrl(), shareDescription, (PlatformActionListener) null);
        }
    }

    /**
     * 分享成功
     *
     * @param platform
     * @param i
     * @param hashMap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // arg1 = 0 tells messageHandler the share succeeded.
        Message msg = new Message();
        msg.arg1 = 0;
        msg.obj = platform;
        messageHandler.sendMessage(msg);
    }

    /**
     * 设置支持http，设置Cache缓存，禁止缩放，设置js可用
     *
     * @param webView
     */
    public void setDefaultWebSettings(WebView webView) {
        //允许JS自动打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Adds AppConstants.clientId to the existing user agent; each call adds it again, so call
        // this once per WebView. uploadImage later reads this combined string.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + AppConstants.clientId);
        //设置支持Js
        webView.getSettings().setJavaScriptEnabled(true);
        //设置不支持缩放
        webView.getSettings().setSupportZoom(false);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Private app directory, used below as the geolocation database path.
        String dir = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        // 20 * 1024 * 1024 = 20,971,520 bytes, the application cache limit.
        long cacheSize = 20 * 1024 * 1024;
        webView.getSettings().setAppCacheMaxSize(cacheSize);
        String cacheDirPath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        // 设置应用缓存路径
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAllowFileAccess(true); // 允许访问文件
        webView.getSettings().setAppCacheEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists from API 17, hence the version guard; turning
        // it off lets page media start without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // From Lollipop, mixed-content loading is blocked by default; compatibility mode lets an
        // https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Client objects are installed last, after every setting has been applied to this WebView.
        webView.setWebViewClient(new OpenWebViewClient(this));
        webView.setWebChromeClient(new OpenWebChromeClient(this));

    }

    /**
     * 分享失败
     *
     * @param platform
     * @param i
     * @param throwable
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // arg1 = 2 tells messageHandler the share failed.
        Message msg = new Message();
        msg.arg1 = 2;
        msg.obj = platform;
        messageHandler.sendMessage(msg);
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        // Stops pull-to-refresh from starting while the finger moves sideways, so horizontal
        // swipes inside the page are not taken over.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new WebViewRefreshHandler(this));
    }

    /**
     * 订阅相关事件
     */
    private void subscribeEvents() {
        // The subscription holds a consumer that refers to this view; releaseSubscription must be
        // called when the view is discarded, or events keep reaching it.
        subscription = RxBus.getInstance().toObservable(EventCanteen.class).subscribe(new CanteenEventConsumer(this));
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        errorLayout = findViewById(R.id.layout_error);
        progressBar = (ProgressBar) findViewById(R.id.my_progress_bar);
        webView = (ExtendedWebView) rootView.findViewById(R.id.web_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.main_single_web_loading_view);
        dialogLayout = (ViewGroup) findViewById(R.id.dialog_layout);
        shareButton = (ImageView) findViewById(R.id.web_share_iv);
        shareButton.setOnClickListener(this);
        // The event subscription and WebView setup happen before the refresh layout is looked up;
        // initRefreshLayout must come after the findViewById below, because it uses refreshLayout.
        subscribeEvents();
        initWebView();
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        initRefreshLayout();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // One bridge object is registered under three script names, so page script can call the
        // same methods through any of them.
        jsBridge = new JsBridge();
        webView.addJavascriptInterface(jsBridge, "canDoDownload");
        webView.addJavascriptInterface(jsBridge, "app");
        webView.addJavascriptInterface(jsBridge, "java_obj");
        setDefaultWebSettings(webView);
        setupLongClick();
    }

    /**
     * 开启图库选择
     */
    final void openGallery() {
        // Makes sure the image directory exists, because the picked image is later saved into it
        // by saveRotatedBitmap.
        FileUtils.makeDirs(AppConstants.imgDir);
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_IMAGE);
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 长按
     */
    private void setupLongClick() {
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
    }

    /**
     * 显示底部弹出框
     */
    final void showPhotoPopup() {
        // The popup is created once and reused on later calls; only updateSharePopup changes it
        // after that.
        if (null == photoPopup) {
            photoPopup = new BottomImagePopup(context, new DialogClickListener(this));
        }
        photoPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示选择图片弹窗
     */
    final void showSharePopup() {
        // A new chooser popup is built on every call and shown from the bottom of the main layout;
        // onClick dismisses the most recent one.
        sharePopup = new ChoosePicPopup(((Activity) context), this);
        //设置弹出窗体可获取焦点
        sharePopup.setFocusable(true);
        sharePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示窗口
        sharePopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 打开二维码扫描界面
     */
    final void openQrScanner() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("callback", true);
        // The "callback" flag is passed to the capture screen opened through the ARouter path.
        ARouter.getInstance().build("/universal_qr_code/Capture").with(bundle).navigation();
    }

    /**
     * 打开相机拍照
     */
    final void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        FileUtils.makeDirs(AppConstants.imgDir);
        // Old temp files are removed before capture, so the existence check in onActivityResult
        // only succeeds if the camera wrote a new photo.
        FileUtils.deleteFile(AppConstants.imgDir + "temp_head.jpg");
        FileUtils.deleteFile(AppConstants.imgDir + "temp_head_crop.jpg");
        File file = new File(AppConstants.imgDir, "temp_head.jpg");
        // The camera app writes the full-size photo to this URI instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(context, file));
        ((Activity) context).startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 更新弹窗选项
     */
    final void updateSharePopup() {
        // Does nothing until showPhotoPopup has created the popup at least once.
        if (!ObjectUtils.isNotEmpty(photoPopup)) {
            return;
        }
        if (ObjectUtils.isNotEmpty(shareType)) {
            photoPopup.setQrCodeVisible(true);
        } else {
            photoPopup.setQrCodeVisible(false);
        }
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflates the layout into this view, so the later findViewById calls resolve against it;
        // bindViews needs these views to exist.
        rootView = LayoutInflater.from(context).inflate(R.layout.main_open_web_view, this);
        bindViews();
    }

    /**
     * text模块里面的图片url可能是不完整的。要处理一下
     * @param url 图片地址
     * @return
     */
    private String normalizeUrl(String url){
        // Empty input and GIF addresses give "", which parseHtmlMeta stores as having no share
        // image.
        if(!ObjectUtils.isNotEmpty(url) || url.endsWith(".gif")){
            return "";
        }
        // A fixed set of four logo addresses is also mapped to "", so a site logo is never chosen
        // as the share image.
        try {
            //排除这些图片
            if("https://www.station.example/statics/images/logo.png".equals(url)
                    || "https://assets.rrxh5.cc/www/images/logo_blue_200x200.jpg".equals(url)
                    || "https://assets.rrxh5.cc/www/images/v2/logo_small.png".equals(url)
                    || "https://file2.rrxh5.cc/logo_blue_200x200.jpg".equals(url)){
                return "";
            }

            if(ObjectUtils.isNotEmpty(url) && url.indexOf("//") == 0){
                //添加http头
                if(pageUrl.contains("https")){
                    url = "https:" + url;
                }else{
                    url = "http:" + url;
                }
            }else if(ObjectUtils.isNotEmpty(url) && !url.contains("http://") && !url.contains("https://")){
                //添加http头
                if(pageUrl.contains("https")){
                    url = "https://" + url;
                }else{
                    url = "http://" + url;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
        return url;
    }

    /**
     * 拍照权限判断
     */
    private void takePhotoWithPermission() {
        // Camera capture needs both camera and storage read permission; if either is missing, the
        // listener retries the action once permission is given.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            openCamera();
        } else {
            PermissionUtil2.requestPermissions(new CameraPermissionListener(this,permissions), context, permissions);
        }
    }

    /**
     * 扫描权限
     */
    final void scanQrWithPermission() {
        // Scanning needs only the camera permission before the capture screen is opened.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            openQrScanner();
        } else {
            PermissionUtil2.requestPermissions(new QrScanPermissionListener(this, permissions), context, permissions);
        }
    }

    /**
     * Gallery picking checks only storage read permission before openGallery runs.
     */
    private void pickImageWithPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            openGallery();
        } else {
            PermissionUtil2.requestPermissions(new GalleryPermissionListener(this,permissions), context, permissions);
        }
    }

    /**
     * 保存图片权限
     */
    final void saveImageWithPermission() {
        // Needs both read and write storage permission; the download uses whatever downloadPath
        // holds at call time.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            new ImageDownloader(context).saveImage(downloadPath);
        } else {
            PermissionUtil2.requestPermissions(new PermissionCallback(this, permissions), context, permissions);
        }
    }

    /**
     * 释放订阅资源
     */
    public void releaseSubscription() {
        // Safe to call before or after disposal; it only skips when no subscription was ever
        // created.
        if (ObjectUtils.isNotEmpty(subscription)) {
            subscription.dispose();
        }
    }

    /**
     * 获取文件名
     *
     * @param path
     * @return
     */
    private String getFileName(String path) {
        // Takes the text after the last slash: "/a/b/c.jpg" gives "c.jpg", and a string with no
        // slash is returned whole, since -1 + 1 = 0.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 安装应用
     *
     * @param path
     */
    final void installApk(String path) {
        // Returns without any message if the file is missing.
        File downApk = new File(path);
        if (!downApk.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A new task is needed because this view's Context may not be an Activity for this call,
        // and the read grant lets the installer open the file URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileUriUtil.getUriForFile(context, downApk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 解析网站返回的字符串
     *
     * @param html
     */
    private void parseHtmlMeta(String html) {
        try {
            // Parses the page source sent from script; any parse error leaves the previous share
            // image and description unchanged.
            Element body = Jsoup.parse(html);
            if (body.getElementsByTag("img").size() > 0) {//如果有图片
                // Only the first img tag counts, and its src goes through normalizeUrl, which may
                // turn it into "".
                shareImageUrl = normalizeUrl(body.getElementsByTag("img").get(0).attr("src"));
            } else {
                shareImageUrl = "";
            }
            shareDescription = findMetaDescription(body.getElementsByTag("meta"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从meta标签中查找description的内容
     *
     * @param metas meta标签
     * @return
     */
    private String findMetaDescription(Elements metas) {
        // Returns the content of the first meta tag whose name is exactly "description", or "" if
        // there is none or an error occurs.
        String description = "";
        try {
            for (Element meta : metas) {
                if ("description".equals(meta.attr("name"))) {
                    description = meta.attr("content");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return description;
    }

    /**
     * 通过 ExifInterface 根据图片的路径来获取旋转角度
     *
     * @param imageFilePath
     * @return
     */
    public int getExifRotation(String imageFilePath) {
        // Returns 0 when the EXIF data cannot be read, or for any orientation other than the three
        // rotations, such as mirrored ones.
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imageFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations give a non-zero degree, which saveRotatedBitmap then
            // applies clockwise.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadUrl(String url){
        // Only the first call after construction or after resetLoadFlag does anything.
        if (!canLoadUrl) {
            return;
        }
        canLoadUrl = false;
        // The gate is cleared even when url is empty, so a later call is ignored until
        // resetLoadFlag runs.
        if (!ObjectUtils.isNotEmpty(url)) {
            return;
        }
        pageUrl = url;
        // Marker strings are matched anywhere in the URL; omt_hideTopRefresh=1 turns
        // pull-to-refresh off.
        if (pageUrl.contains("omt_hideTopRefresh=1")) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
        }
        if (pageUrl.contains("openNewWeb=1")) {
            openMode = 1;
        }
        // Checked after the openNewWeb=1 test, so a URL containing both markers ends with openMode
        // 2.
        if (pageUrl.contains("openNewWeb=2")) {
            openMode = 2;
        }
        if (pageUrl.contains("showShareBtn=1")) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // The loading view is shown before the request starts; the web clients are left to hide
        // it.
        loadingView.showLoading();
        webView.loadUrl(pageUrl);
    }

    /**
     * 上传图片回调
     */
    JsonCallback<SingleResult<UploadWebImgBean>> uploadCallback = new ImageUploadCallback(this);

    /**
     * 上传图片到服务器
     *
     * @param path
     * @param name
     */
    private void uploadImage(String path, String name) {
        // The auth token and user agent are URL-encoded into a query string that the uploader
        // receives as its url argument.
        String url = "?authcode=" + URLEncoder.encode(UserSession.getAuth())
                + "&ua=" + URLEncoder.encode(AppConstants.userAgent)
                + "&from=android";
        // Sends the WebView's own user agent, which includes the clientId suffix added in
        // setDefaultWebSettings.
        WebImageUploader.getInstance().uploadImage(webView.getSettings().getUserAgentString(), url, path, name, uploadCallback);
    }

    /**
     * 接受活动返回内容
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera wrote to the fixed temp file set in openCamera, so the result Intent is not
        // read here.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            String photoPath = AppConstants.imgDir + "temp_head.jpg";
            // openCamera deleted this file first, so finding it means this capture succeeded.
            boolean isExist = FileUtils.exists(photoPath);
            if (isExist) {
                ToastUtil.show(context, "拍照成功==" + photoPath);
                int degree = getExifRotation(photoPath);
                // Shrinks the image to 640 pixels wide before saving; the rotation angle is read
                // first, from the original file.
                Bitmap bitmap = decodeSampledBitmap(photoPath, 640, 480);
                File file = saveRotatedBitmap(bitmap, photoPath, degree);
                if (file != null) {
                    uploadImage(file.getAbsolutePath(), getFileName(file.getAbsolutePath()));
                }
            } else {
                ToastUtil.show(context, "拍照获取图片失败");
            }
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            // Gallery results give a content URI, which getPathFromUri turns into a file path for
            // the EXIF and decode steps.
            if (data == null) {
                ToastUtil.show(context, "获取图片失败");
            } else {
                Uri uri = data.getData();
                String path = getPathFromUri(uri);
                int degree = getExifRotation(path);
                Bitmap bitmap = decodeSampledBitmap(path, 640, 480);
                File file = saveRotatedBitmap(bitmap, path, degree);
                if (file != null) {
                    uploadImage(file.getAbsolutePath(), getFileName(file.getAbsolutePath()));
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            // Reads the "data" bitmap extra and saves it as the crop temp file; an IOException
            // while saving is ignored.
            if (null != data) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    croppedBitmap = extras.getParcelable("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                    try {
                        BitmapUtils.saveBitmap(AppConstants.imgDir + "temp_head_crop.jpg", croppedBitmap);
                    } catch (IOException e) {
                    }
                }
            }
        } else if (requestCode == 1011) {
            // Runs only on RESULT_OK. With a pending script callback and an auth token, it calls
            // that function with the user JSON; otherwise it reloads fallbackUrl with auth and ua
            // added.
            if (resultCode == Activity.RESULT_OK) {
                if (ObjectUtils.isNotEmpty(pendingContent)
                        && ObjectUtils.isNotEmpty(pendingContent.getCallback())
                        && ObjectUtils.isNotEmpty(UserSession.getAuth())) {
                    try {
                        // Round-trips the user info through JSON so the extra "ua" field can be
                        // added without changing the user object.
                        JSONObject obj = JSON.parseObject(JSON.toJSONString(UserSession.getUserInfo()));
                        obj.put("ua", AppConstants.userAgent);
                        // Builds a call such as name({"userid":...,"ua":...}) and runs it in the
                        // current page.
                        webView.loadUrl("javascript:" + pendingContent.getCallback() + "(" + obj.toJSONString() + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (ObjectUtils.isNotEmpty(fallbackUrl)) {
                    // "page?x=1" gets "&auth=...&ua=..." appended, while "page" gets
                    // "?auth=...&ua=...".
                    if (fallbackUrl.contains("?")) {
                        webView.loadUrl(fallbackUrl + "&auth=" + UserSession.getAuth() + "&ua=" + AppConstants.userAgent);
                    } else {
                        webView.loadUrl(fallbackUrl + "?auth=" + UserSession.getAuth() + "&ua=" + AppConstants.userAgent);
                    }
                }
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER) {
            // Nothing is waiting for a file, so the result is dropped.
            if ((fileCallback == null && filePathCallback == null)) {
                return;
            }
            // A cancelled chooser or a missing Intent gives null, which is passed on so the page's
            // file input is released.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The multi-URI callback is served first; fileCallback only gets the result when
            // filePathCallback is null.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Returns early unless the code matches and a callback is waiting, so a result is never
        // delivered twice.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Builds one URI per item for multi-select results.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i=0;i<clipData.getItemCount();i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // Checked after ClipData, so when the Intent has a data string that single URI
            // replaces the ClipData list.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Delivers null on cancel or when no data is found, then clears the callback so it is used
        // once.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * 停止刷新
     */
    public void onRefreshDone() {
        // Shows the loading view only if needsRefresh was set, then clears the flag and starts the
        // refresh layout's automatic refresh.
        if (needsRefresh) {
            loadingView.showLoading();
        }
        needsRefresh = false;
        refreshLayout.autoRefresh();
    }

    /**
     * 保存图片
     *
     * @param src
     * @param path
     * @param degree
     * @return
     */
    public File saveRotatedBitmap(Bitmap src, String path, int degree) {
        // Writes into the image directory under the source's file name, so a camera photo replaces
        // its own temp_head.jpg.
        Logger.debug("保存图片");
        Bitmap bitmap = src;
        // A degree of 0 keeps the source bitmap; otherwise a rotated copy is made with filtering
        // turned on.
        if (degree != 0) {
            Matrix m = new Matrix();
            int width = src.getWidth();
            int height = src.getHeight();
            m.setRotate(degree);
            // 旋转
            bitmap = Bitmap.createBitmap(src, 0, 0, width, height, m, true);
        }

        // Any older file with this name is deleted first, so the new image does not mix with old
        // contents.
        File file = new File(AppConstants.imgDir, getFileName(path));
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Logger.debug("已经保存");
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a write error; callers check for null and skip the upload.
        return null;
    }

    /**
     * 按宽度缩放加载图片
     *
     * @return
     */
    public static Bitmap decodeSampledBitmap(String path, int screenWidth, int screenHeight) {
        // The first decode reads only the size, so no pixel memory is used for the probe.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, options);

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        float ratio = 1f;
        // For a 2000x1500 image and width 640: ratio = 3.125, so inSampleSize becomes 3, and the
        // final image is 640 by 1500 / 3.125 = 480.
        if (outWidth > screenWidth) {
            ratio = (float) outWidth / (float) screenWidth;
        }

        options.inJustDecodeBounds = false;
        // The decoder rounds this down to a power of two, so the decoded bitmap may be larger than
        // the target and is scaled below.
        options.inSampleSize = (int) ratio;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        WeakReference<Bitmap> weakReference = new WeakReference<Bitmap>(bitmap);
        bitmap = weakReference.get();

        // The width always becomes screenWidth, and the height is the original height divided by
        // ratio.
        return Bitmap.createScaledBitmap(bitmap, screenWidth, (int) (outHeight / ratio), true);
    }

    /**
     * 从URI中获得文件路径
     *
     * @param uri
     * @return
     */
    protected String getPathFromUri(Uri uri) {
        String pathFromUri;
        // KitKat changed gallery content URIs, so each API range uses its own SystemUtils lookup.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pathFromUri = SystemUtils.getPathAboveKitKat(context, uri);
        } else {
            pathFromUri = SystemUtils.getPathBelowKitKat(context, uri);
        }
        return pathFromUri;
    }

    public class JsBridge {
        final OpenWebView openWebView = OpenWebView.this;
        /**
         * 下载回调，提示下载地址
         *
         * @param path     路径
         * @param callback 回调
         */
        @JavascriptInterface
        public void download(String path, String callback) {
            // Only shows the path as a toast; the callback argument is not used.
            ToastUtil.show(context,path);
        }

        /**
         * 获取app信息
         *
         * @return 返回应用信息
         */
        @JavascriptInterface
        public String getApp() {
            // If the package lookup fails, the JSON still holds "package" but has no "version" or
            // "ua".
            JSONObject appObj = new JSONObject();
            try {
                appObj.put("package", context.getPackageName());
                appObj.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                appObj.put("ua", AppConstants.userAgent);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return appObj.toJSONString();
        }

        /**
         * 获取通用消息头
         *
         * @return
         */
        @JavascriptInterface
        public String getCommonHeader() {
            try {
                // Headers are given only when ApiEndpoints.isAppHost accepts pageUrl; any other
                // page, or an error, gets "{}".
                return ApiEndpoints.isAppHost(pageUrl) ? JSON.toJSONString(ApiEndpoints.getCommonHeaders()) : "{}";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "{}";
        }

        /**
         * 获取通用参数(api端)
         *
         * @return
         */
        @JavascriptInterface
        public String getCommonParams() {
            // Starts with an empty object and lets ApiEndpoints.signJson fill it; this method does
            // not check pageUrl.
            org.json.JSONObject params = new org.json.JSONObject();
            try {
                ApiEndpoints.signJson(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return params.toString();
        }

        /**
         * 获取设备信息
         *
         * @return
         */
        @JavascriptInterface
        public String getDevice() {
            // NetType is the name from networkTypeName, for example "WIFI" or "4G"; an error
            // part-way returns whatever keys were added before it.
            JSONObject obj = new JSONObject();
            try {
                obj.put("NetType", networkTypeName(getNetworkType(context)));
                obj.put("OS", "Android");
                obj.put("OSVersion", ScreenUtil2.getOsVersion());
                obj.put("UUID", ScreenUtil2.getDeviceId(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj.toJSONString();
        }

        /**
         * 获取登陆用户信息
         *
         * @return
         */
        @JavascriptInterface
        public String getLoginUser() {
            String loginUser = "";
            try {
                // Returns the full user JSON only for a logged-in user on a page that isAppHost
                // accepts, and "" otherwise.
                if (UserSession.isLogin() && ApiEndpoints.isAppHost(pageUrl)) {
                    loginUser = JSON.toJSONString(UserSession.getUserInfo());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return loginUser;
        }

        /**
         * 获取登陆用户信息简化处理
         *
         * @return
         */
        @JavascriptInterface
        public String getSimpleUser() {
            String loginUser = "";
            try {
                // Same checks as getLoginUser, but sends only userid, username, avatar and
                // mobile_checked.
                if (UserSession.isLogin() && ApiEndpoints.isAppHost(pageUrl)) {
                    UserInfo userInfo = UserSession.getUserInfo();
                    JSONObject simpleUser = new JSONObject();
                    simpleUser.put("userid", userInfo.getUserid());
                    simpleUser.put("username", userInfo.getUsername());
                    simpleUser.put("avatar", userInfo.getAvatar());
                    simpleUser.put("mobile_checked", userInfo.isMobile_checked());
                    loginUser = simpleUser.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return loginUser;
        }

        /**
         * 获取网页内的源代码(用于截取头部meta)
         *
         * @param s txt内容
         */
        @JavascriptInterface
        public void getSource(String s) {
            // Page script sends its HTML here; the parsed image and description are used by the
            // share button.
            parseHtmlMeta(s);
        }

        /**
         * 获取用户openid
         *
         * @return
         */
        @JavascriptInterface
        public String getUserOpenId() {
            Logger.debug("++++++++++" +( UserSession.isLogin() ? UserSession.getUserInfo().getOpenid() : ""));
            // The log line reads the openid whenever the user is logged in, but the page gets it
            // only when isAppHost also accepts pageUrl.
            return UserSession.isLogin() && ApiEndpoints.isAppHost(pageUrl) ? UserSession.getUserInfo().getOpenid() : "";
        }

        /**
         * 登陆
         */
        @JavascriptInterface
        public void login() {
            // Opens the login screen through its ARouter path; nothing here reports the login
            // result back to the page.
            ARouter.getInstance().build("/universal_user/Login").navigation();
        }

        /**
         * 游戏打开外部app 回掉
         * @param packageName the package name
         * @param vodId       the vod id
         * @param channelId   the channel id
         * @param url         the url
         * @param fallbackUrl the fallback url
         * @param mode        the mode
         */
        @JavascriptInterface
        public void openApp(String packageName, String vodId, String channelId, String url, String fallbackUrl, int mode){//package，vid，channelId，url，fallbackUrl，mode
            // Only logs its arguments; nothing is opened.
            Logger.debug("js-----------openApp" + packageName +":" + vodId +":" + channelId  + ":" + url  +":" + fallbackUrl+":" + mode);
            Logger.debug("click button");
        }

        /**
         * 二维码扫描回调
         *
         * @param url 二维码URL
         */
        @JavascriptInterface
        public void openQRCode(String url) {
            // Stores the URL, then posts RefreshRunnable to the UI thread, because this call
            // arrives on the bridge thread.
            qrCodeResult = url;
            ((Activity)context).runOnUiThread(new RefreshRunnable(this));
        }

        /**
         * 游戏 回掉
         *
         * @param params
         */
        @JavascriptInterface
        public void setAppInfo(String params){
            // The raw params string goes to appInfoHandler as a what = 2 message, moving its
            // handling off the bridge thread.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = params;
            appInfoHandler.sendMessage(msg);
        }

        /**
         * 设置wabURL 的高度
         *
         * @param value 高度
         */
        @JavascriptInterface
        public void setWindowHeight(int value) {
            Logger.debug("setWindowHeight: " + value);
            // The value from script is passed on as-is, with no range check.
            setHeight(value);
        }

        /**
         * wap页面打开分享渠道
         *
         * @param title 分享标题
         * @param description   分享的描述
         * @param imgUrl 分享图片的url
         */
        @JavascriptInterface
        public void shareWapUrl(String title, String description, String imgUrl) {
            // Shares pageUrl, the URL first loaded, with the metadata given by script; the
            // listener is null, so outcomes are not sent to messageHandler.
            ShareManager.shareTextContent(context, title, "游戏wap页面", imgUrl, pageUrl, description, (PlatformActionListener) null);
        }
    }

    /**
     * Lets the next loadUrl call go through again.
     */
    public void resetLoadFlag() {
        canLoadUrl = true;
    }

    /** 重新加载当前页面 */
    public void refresh() {
        // Reloads whatever page the WebView shows now, which may differ from pageUrl after
        // navigation.
        webView.reload();
    }


    /**
     * Codes: 0 no connection, 1 Wi-Fi, 2 2G, 3 3G, 4 LTE, 5 Ethernet; networkTypeName turns them
     * into labels.
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No active network, or a failed lookup, gives 0.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_ETHERNET) {
            netType = 5;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Only mobile networks are split by subtype; any other network type that is not Wi-Fi
            // or Ethernet stays 0.
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = 4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                netType = 3;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !mTelephony.isNetworkRoaming()) {
                netType = 2;
            } else {
                // Every mobile subtype not matched as LTE or one of the listed 3G types ends up as
                // 2.
                netType = 2;
            }
        }
        return netType;
    }

    /**
     * Maps the getNetworkType codes 0 to 5 to labels; any other value gives "".
     */
    public String networkTypeName(int netType) {
        String netName = "";
        switch (netType) {
            case 0:
                netName = "NO_CON";
                break;
            case 1:
                netName = "WIFI";
                break;
            case 2:
                netName = "2G";
                break;
            case 3:
                netName = "3G";
                break;
            case 4:
                netName = "4G";
                break;
            case 5:
                netName = "LAN";
                break;

        }
        return netName;
    }


}
