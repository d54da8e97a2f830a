/*
 * Wraps a WebView in an inflated frame with loading, error and dialog views, configures it for
 * JavaScript, storage and caching, and exposes one JsBridge object to page scripts. loadUrl skips
 * a repeated URL unless firstLoad or needReload is set, then shows the loading view and loads a
 * blank page before the target. Page scripts call the bridge for user, app and device data, for
 * page HTML (parsed with Jsoup into a share image and description) and for height changes. Bridge
 * methods run on a WebView background thread, so height changes are posted to the view and app
 * info goes through webHandler. Photo picking and image saving check runtime permissions first,
 * and share SDK results pass through shareHandler before the page's callback is run via loadUrl.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.UploadWebImgBean;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.popup.BottomImagePopup;
import com.jalrirex.app.common.ui.popup.ChoosePicPopup;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.FileUriUtil;
import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.WeakHandler2;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;
import core.util.base.ToastUtil;

import java.io.File;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Also serves as the click listener for the photo popup buttons and as the share SDK result
 * listener, so both kinds of callback end up in this class.
 */
public class CommonWebView extends FrameLayout implements View.OnClickListener, PlatformActionListener {
    /**
     * Share image taken from the first img tag of the page HTML by parseHtml; it is empty when
     * there is no img tag or when normalizeImageUrl rejects the address.
     */
    private String imageUrl = "";
    private boolean loaded = false;
    LoadingView loadingView;

    /**
     * Together with firstLoad, this makes loadUrl do nothing for a repeated URL; calling
     * setFirst(true) lets the next call through.
     */
    private String lastUrl;
    private boolean firstLoad = true;
    Context context;
    private View rootView;
    ExtendedWebView webView;
    private ProgressBar progressBar;
    View errorView;
    private RelativeLayout mainLayout;

    private JsBridge jsBridge;
    CallBack callBack;
    String currentUrl;

    View contentView;
    ViewGroup dialogLayout;
    /**
     * Holder for a multi-file chooser result; the page only gets the chosen files once it is set
     * and invoked.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * The single-Uri chooser callback only shows the Uri in a toast.
     */
    private ValueCallback<Uri> uriCallback = new FileChooserCallback(this);

    public CommonWebView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Called from the bridge's background thread, so the layout change is posted onto the
     * WebView's UI queue through HeightUpdater; the height is in dp.
     */
    private void setHeight(int height) {
        webView.post(new HeightUpdater(this, height));
    }

    public void setFirst(boolean first) {
        this.firstLoad = first;
    }

    /**
     * Inflating with this view as the root attaches the layout and returns this view, so lookups
     * through rootView and findViewById search the same tree.
     */
    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.commen_web_view, this);
        bindViews();
    }

    /**
     * initWebView must run after the lookups below, because it configures the webView found here.
     */
    private void bindViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        errorView = findViewById(R.id.layout_error);
        progressBar = (ProgressBar) findViewById(R.id.my_progress_bar);
        webView = (ExtendedWebView) rootView.findViewById(R.id.web_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.main_single_web_loading_view);
        dialogLayout = (ViewGroup) findViewById(R.id.dialog_layout);
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        jsBridge = new JsBridge();
        // The same bridge instance is registered under three names, so page scripts reach the same
        // methods as window.canDoDownload, window.app or window.java_obj.
        webView.addJavascriptInterface(jsBridge, "canDoDownload");
        webView.addJavascriptInterface(jsBridge, "app");
        webView.addJavascriptInterface(jsBridge, "java_obj");

        //设置基本属性
        setDefaultWebSettings(webView);
        initLongClickListener();
    }

    public void setDefaultWebSettings(WebView webView) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends AppConstants.clientId to whatever user agent string the WebView already has.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + AppConstants.clientId);
        webView.getSettings().setJavaScriptEnabled(true);               //支持js
        webView.getSettings().setSupportZoom(false);                    //禁用缩放

        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setBuiltInZoomControls(true); //支持缩放
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);   //开启数据库

        // getDir with "database" creates or returns the app-private directory app_database, which
        // is used to store geolocation permissions.
        String dir = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); //设置定位的数据库路径
        webView.getSettings().setGeolocationEnabled(true);   //是否允许地理位置
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);//开启 DOM storage API 功能
        // LOAD_NO_CACHE makes page loads skip the HTTP cache, while the app cache settings below
        // stay on.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //应用缓存的相关设置
        webView.getSettings().setAppCacheEnabled(true);  //打开本地缓存的相关设置
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);                    //单位：byte,所以这里是20M
        String appCacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);  //允许访问文件


        webView.getSettings().setAppCacheEnabled(true);  //设置缓冲可用

        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Lets https pages load http sub-resources; this setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new CommonWebViewClient(this));

        webView.setWebChromeClient(new CommonWebChromeClient(this));
    }

    /**
     * Set from the query text in loadUrl: 0 by default, and 2 wins over 1 when both markers appear
     * because it is checked later; loadUrl never sets it back to 0.
     */
    int openNewWebMode = 0;     // 是否打开新的web容器来加载Url
    ContentStruct contentStruct = null;          //当前页面数据
    private final String imageMimeType = "image/*";
    /**
     * These request codes go to the host Activity's startActivityForResult, so its
     * onActivityResult has to match them.
     */
    private final int REQUEST_CAMERA = 100;
    private final int REQUEST_PICK_IMAGE = 101;
    private final int REQUEST_SHARE_IMAGE = 102;
    private final int REQUEST_DOWNLOAD_APK = 103;

    /**
     * Keyed by package name; WapGameHandler removes an entry when its download-finished message
     * arrives.
     */
    HashMap<String, Object> pendingInstalls = new HashMap<String, Object>();
    /**
     * Example: the first loadUrl("a") loads; a second loadUrl("a") returns early because firstLoad
     * is now false; loadUrl("b") resets firstLoad and loads; setting needReload makes a repeated
     * "a" load again.
     */
    public void loadUrl(String url) {

        if (!ObjectUtils.isNotEmpty(url)) return;
        if (!url.equals(lastUrl)) {
            firstLoad = true;
            // Clearing needReload on a new URL means it only forces a reload while the URL stays
            // the same.
            needReload = false;
        }
        if (needReload) {
            firstLoad = true;
        }
        if (!firstLoad) {
            return;
        }
        firstLoad = false;
        lastUrl = url;
        currentUrl = url;

        if (currentUrl.contains("openNewWeb=1")) {
            openNewWebMode = 1;
        }
        if (currentUrl.contains("openNewWeb=2")) {
            openNewWebMode = 2;
        }
        loadingView.showLoading();

        // Loading about:blank first replaces the old page right away, before the new URL starts to
        // load.
        webView.loadUrl("about:blank");
        webView.loadUrl(currentUrl);

    }

    WebChromeClient.CustomViewCallback customViewCallback = null;

    String webTitle = "";
    private String description = "";
    private String extraText = "";
    private String normalizeImageUrl(String imgUrl) {
        if (!ObjectUtils.isNotEmpty(imgUrl) || imgUrl.endsWith(".gif")) {
            imgUrl = "";
        } else {
            try {
                // Four fixed image addresses are treated the same as having no image.
                if ("https://www.station.example/statics/images/logo.png".equals(imgUrl) || "https://assets.rrxh5.cc/www/images/logo_blue_200x200.jpg".equals(imgUrl) || "https://assets.rrxh5.cc/www/images/v2/logo_small.png".equals(imgUrl) || "https://file2.rrxh5.cc/logo_blue_200x200.jpg".equals(imgUrl)) {
                    imgUrl = "";
                } else {
                    if (ObjectUtils.isNotEmpty(imgUrl) && imgUrl.indexOf("//") == 0) {
                        // 如果是//开头，
                        if (currentUrl.contains("https")) {
                            imgUrl = "https:" + imgUrl;
                        } else {
                            imgUrl = "http:" + imgUrl;
                        }
                    } else if (ObjectUtils.isNotEmpty(imgUrl) && (!imgUrl.contains("http://") && !imgUrl.contains("https://"))) {
                        if (currentUrl.contains("https")) {
                            imgUrl = "https://" + imgUrl;
                        } else {
                            imgUrl = "http://" + imgUrl;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                imgUrl = "";
            }
        }
        return imgUrl;
    }

    /**
     * 解析html
     *
     * @param html
     */
    private void parseHtml(final String html) {
        try {
            Element doc = Jsoup.parse(html);

            // Only the first img in document order is used.
            if (doc.select("img").size() > 0) {
                imageUrl = normalizeImageUrl(doc.select("img").get(0).attr("src"));
            } else {
                imageUrl = "";
            }
            description = getMetaDescription(doc.select("meta"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the content of the first meta whose name is exactly "description" (case-sensitive),
     * or "" if there is none.
     */
    private String getMetaDescription(Elements metas){
        String result = "";
        try {
            for(Element element : metas){
                if("description".equals(element.attr("name"))){
                    result = element.attr("content");
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return  result;
    }

    /**
     * Receives what=2 with the text from setAppInfo, and download messages 0, 1 and 3 handled in
     * WapGameHandler.
     */
    private WeakHandler2 webHandler = new WapGameHandler(this, this);

    private ChoosePicPopup photoPopup;

    /**
     * When true, the next loadUrl reloads even if the URL is the same as before; loading a
     * different URL clears it.
     */
    boolean needReload = false;

    // 保存的路径
    String savePath = "";

    private void initLongClickListener() {
        webView.setOnLongClickListener(new CommonWebLongClickListener(this));
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return 0 无网络，1 WIFI，2 2G，3 3G，4 4G，5 LAN
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            return 0;
        }
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_ETHERNET) {
            return 5;
        }
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Ethernet is checked before Wi-Fi and mobile.
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = info.getSubtype();
            TelephonyManager mTm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {//4G
                return 4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) {//3G
                return 3;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {//2G
                return 2;
            } else {
                // Any other mobile subtype, including unknown ones and ones newer than LTE, is
                // reported as 2G.
                return 2;
            }

        }
        // Other connection types, such as Bluetooth or VPN, fall through to 0.
        return 0;
    }

    /**
     * Turns a getNetworkType code into the name sent to the page; an unknown code gives "".
     */
    public String networkTypeName(int type) {
        if (type == 0) {
            return "NO_CON";
        } else if (type == 1) {
            return "WIFI";
        } else if (type == 2) {
            return "2G";
        } else if (type == 3) {
            return "3G";
        } else if (type == 4) {
            return "4G";
        } else if (type == 5) {
            return "LAN";
        }
        return "";

    }

    /**
     * Public methods annotated with JavascriptInterface are callable from page script on a WebView
     * background thread, so any UI work must be posted.
     */
    public class JsBridge {
        @JavascriptInterface
        public String getUserOpenId() {
            Logger.debug("++++++++++"+(UserSession.isLogin()?UserSession.getUserInfo().getOpenid():""));
            // Returns the open id only when the user is logged in and currentUrl passes
            // ApiEndpoints.isAppHost; otherwise it returns an empty string.
            return UserSession.isLogin()&&ApiEndpoints.isAppHost(currentUrl)?UserSession.getUserInfo().getOpenid():"";
        }

        @JavascriptInterface
        public void setAppInfo(String text) {

            // The text goes to webHandler as what=2, which moves it off the bridge thread.
            Message message = new Message();
            message.what = 2;
            message.obj = text;
            webHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void login() {
            ARouter.getInstance()
                    .build("/universal_user/Login")
                    .navigation();
        }

        @JavascriptInterface
        public void shareWapUrl(final String imgUrl,final String title,final String desc){

        }


        @JavascriptInterface
        public void openApp(String beanSn,String beanTypeSn,String targetLib,String classPath,String extParams,int statParam){

            Logger.debug("js-----------openApp"+beanSn+":"+beanTypeSn+":"+targetLib+":"+classPath+":"+extParams+":"+statParam);
            Logger.debug("click button");
        }

        @JavascriptInterface
        public void setWindowHeight(int height){
            // The height is in dp and is converted to pixels in HeightUpdater.
            Logger.debug("setWindowHeight: "+height);
            setHeight(height);
        }

        @JavascriptInterface
        public void download(String pkg, String name) {
            ToastUtil.show(context, pkg);
        }

        @JavascriptInterface
        public void getSource(String html){

            parseHtml(html);

        }

        @JavascriptInterface
        public String getLoginUser() {
            try {
                // Same login and host check as getUserOpenId, but returns the whole user info
                // serialised by fastjson; any exception gives "".
                return UserSession.isLogin()&&ApiEndpoints.isAppHost(currentUrl)?JSON.toJSONString(UserSession.getUserInfo()):"";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public String getApp() {
            // If the package lookup fails, "package" has already been written but "version" and
            // "ua" have not, so the JSON holds only the package name.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("package", context.getPackageName());
                jsonObject.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                jsonObject.put("ua", AppConstants.userAgent);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return jsonObject.toJSONString();
        }

        @JavascriptInterface
        public String getDevice() {
            // Keys are filled in order, so an exception stops at the failing key and the earlier
            // keys are still returned.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("NetType", networkTypeName(getNetworkType(context)));
                jsonObject.put("OS", "Android");
                jsonObject.put("OSVersion", ScreenUtil2.getOsVersion());
                jsonObject.put("UUID", ScreenUtil2.getUuid(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toJSONString();
        }
    }

    /**
     * Deletes earlier temp images and passes a FileUriUtil Uri, so the camera writes the full
     * photo to imgDir/temp_head.jpg; context must be an Activity for the cast below.
     */
    final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PrefsStore.createDir(AppConstants.imgDir);
        PrefsStore.deleteFile(AppConstants.imgDir + "temp_head.jpg");
        PrefsStore.deleteFile(AppConstants.imgDir + "temp_head_crop.jpg");
        File file = new File(AppConstants.imgDir, "temp_head.jpg");
        Uri uri = FileUriUtil.getUriForFile(context, file);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) context).startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * The pick result is returned to the host Activity under REQUEST_PICK_IMAGE.
     */
    final void openGallery() {
        PrefsStore.createDir(AppConstants.imgDir);
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageMimeType);
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Creates a new popup on each call and anchors it to the bottom of R.id.main; onClick uses
     * this field to dismiss it.
     */
    final void showPhotoPopup() {
        photoPopup = new ChoosePicPopup(((Activity) context), this);
        photoPopup.setFocusable(true);

        photoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        photoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        photoPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 分享回调
     *
     * @param platform
     * @param i
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 成功
        Message msg = new Message();
        msg.arg1 = 0;
        msg.obj = platform;
        shareHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // 失败
        Message msg = new Message();
        msg.arg1 = 2;
        msg.obj = platform;
        shareHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // 取消
        Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = platform;
        shareHandler.sendMessage(msg);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates this view, so share
     * callbacks reach the page from that thread.
     */
    private Handler shareHandler = new ShareHandler(this);

    BottomImagePopup shareDialog;

    /**
     * Built once on first use and reused, anchored to the bottom of the Activity's decor view.
     */
    final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomImagePopup(context, new CommonWebClickListener(this));
        }
        shareDialog.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Saves the image at savePath straight away if storage read and write are granted; otherwise
     * SaveImagePermissionListener receives the permission result.
     */
    final void requestSaveImage() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            new ImageDownloader(context).saveImage(savePath);
        } else {
            PermissionUtil2.requestPermissions(new SaveImagePermissionListener(this, permissions), context, permissions);
        }
    }

    /**
     * Has no methods; setCallBack only stores the reference.
     */
    public interface CallBack {
    }

    /**
     * Does nothing if the file does not exist; NEW_TASK is needed when starting from a
     * non-Activity context, and the read grant lets the installer open the FileUriUtil content
     * Uri.
     */
    final void installApk(String apkPath) {

        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }

        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(FileUriUtil.getUriForFile(context, apkFile), "application/vnd.android.package-archive");
        context.startActivity(install);
    }


    /**
     * Handles the two ChoosePicPopup buttons, so showPhotoPopup must have set photoPopup before
     * these clicks.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.local_img_btn) {
            photoPopup.dismiss();
            checkGalleryPermission();
        } else if (id == R.id.photo_btn) {
            photoPopup.dismiss();
            checkCameraPermission();
        }
    }

    /**
     * The gallery needs only read access to storage; when it is missing, WebPermissionListener
     * receives the result.
     */
    private void checkGalleryPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            openGallery();
        } else {
            PermissionUtil2.requestPermissions(new WebPermissionListener(this, permissions), context, permissions);
        }
    }

    /**
     * The camera also needs storage read access to handle the photo file, and
     * WebPermissionListenerAlt handles the request.
     */
    private void checkCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil2.hasPermissions(context, permissions)) {
            openCamera();
        } else {
            PermissionUtil2.requestPermissions(new WebPermissionListenerAlt(this, permissions), context, permissions);
        }
    }

    private Bitmap thumbnail = null;

    /**
     * Handles the response from uploading a page image and sends the returned URLs back into the
     * page.
     */
    JsonCallback<SingleResult<UploadWebImgBean>> uploadCallback = new UploadCallback(this);
}
