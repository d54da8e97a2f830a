/*
 * Hosts pages in a WebView with JavaScript, DOM storage and file access on, and serves the page's
 * requests through a JavaScript bridge: reading page source for sharing, downloading apps,
 * scanning QR codes and logging in. onCreate reads the extras into url before initView, which
 * checks url for flags, and then loads url if it is non-empty. Picture uploads, file choosing and
 * login all come back through onActivityResult by request code. App downloads run on a worker
 * thread and report to gameHandler. Full-screen video is held in customView and is left first when
 * back is pressed.
 */
package com.jalrirex.wap.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.WapGame;
import com.jalrirex.app.common.util.FileUriUtil;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.popup.BottomImagePopup;
import com.jalrirex.app.common.ui.popup.ChoosePicPopup;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.WeakHandler2;
import com.jalrirex.wap.R;
import com.jalrirex.wap.upload.ImageUploader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The in-app browser: a WebView under pull-to-refresh with a back/share/refresh/close bar. The
 * helpers in this package (clients, popups, permission and upload callbacks) act on its fields.
 * Extras: webUrl (or the jump's first value), title, isAd, isFeedback with feedbackTitle and
 * feedbackUrl (appended to the page address).
 */
@Route(path = "/universal_wap/WebInnerOpenActivity")
public class WebInnerOpenActivity extends BaseActivity implements HeaderView.ClickCallback {

    /**
     * Request codes that onActivityResult tells apart; login uses the literal 1011 instead.
     */
    static final int REQUEST_TAKE_PHOTO = 100;
    static final int REQUEST_PICK_IMAGE = 101;
    static final int REQUEST_FILE_CHOOSER = 4;

    WebView webView;
    PtrClassicFrameLayout refreshLayout;
    ProgressBar progressBar;
    View errorLayout;
    DetailBottomView3 shareBottomView;
    HeaderView headerView;
    FrameLayout fullscreenLayout;

    /**
     * Never null after readExtras, so the contains checks that follow need no null guard.
     */
    String url = "";
    Context appContext;
    boolean isAd = false;
    String shareTitle = "";
    String shareImageUrl = "";
    String description = "";
    ContentStruct contentStruct;
    /**
     * Set to 1 when the address carries openNewWeb=1; nothing in this class changes it afterwards.
     */
    int openNewWebMode = 0;
    /**
     * A URL read from a QR code; it is cleared each time the image popup opens and decides whether
     * the QR row is shown.
     */
    String pendingUrl = "";
    String downloadUrl = "";
    BottomImagePopup photoPopup;
    ChoosePicPopup choosePicPopup;
    ValueCallback<Uri[]> filePathCallback;
    ValueCallback<Uri> uriCallback;
    /**
     * Games being downloaded, keyed by package name; a second download of the same package
     * replaces the first entry.
     */
    HashMap<String, Object> pendingCallbacks = new HashMap<String, Object>();
    /**
     * Non-null only while a page's full-screen view is shown in fullscreenLayout.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WeakHandler2 gameHandler = new GameHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_inner_open);
        appContext = this;
        // Created up front, so a file-chooser result that arrives with no filePathCallback always
        // falls back to this callback.
        uriCallback = new UploadValueCallback(this);
        // Must run before initView, which reads url for the omt_hideTopRefresh flag.
        readExtras();
        initView();
        // An empty address leaves the WebView blank.
        if (ObjectUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void readExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("webUrl");
        // With no webUrl extra, falls back to the first value of the inherited jumpModel when it
        // has a switch value.
        if (!ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(jumpModel) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            url = jumpModel.getFirstValue();
        }
        if (url == null) url = "";
        isAd = intent.getBooleanExtra("isAd", false);
        if (intent.getBooleanExtra("isFeedback", false)) {
            String feedbackTitle = intent.getStringExtra("feedbackTitle");
            String feedbackUrl = intent.getStringExtra("feedbackUrl");
            // Appends with & when a query already exists and with ? otherwise; e.g. page?a=1 with
            // title "a b" becomes page?a=1&title=a+b&url=..., and a null title or URL becomes an
            // empty value.
            url += (url.contains("?") ? "&" : "?") + "title=" + URLEncoder.encode(feedbackTitle == null ? "" : feedbackTitle)
                    + "&url=" + URLEncoder.encode(feedbackUrl == null ? "" : feedbackUrl);
        }
        // Any occurrence of the substring counts, even inside another parameter's value.
        if (url.contains("openNewWeb=1")) {
            openNewWebMode = 1;
        }
        if (ObjectUtils.isNotEmpty(title)) {
            shareTitle = title;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(ObjectUtils.isNotEmpty(title) ? title : "");
        headerView.setClickCallback(this);
        webView = (WebView) findViewById(R.id.web_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        progressBar = (ProgressBar) findViewById(R.id.my_progress_bar);
        errorLayout = findViewById(R.id.layout_error);
        fullscreenLayout = (FrameLayout) findViewById(R.id.fullscreen_layout);
        shareBottomView = (DetailBottomView3) findViewById(R.id.share_bottom_view);
        shareBottomView.setClickListener(new BottomBarListener(this));
        refreshLayout.setPtrHandler(new RefreshListener(this));
        // The page can turn off pull-to-refresh by carrying omt_hideTopRefresh=1 in its address.
        if (url.contains("omt_hideTopRefresh=1")) {
            refreshLayout.setEnabled(false);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The client id is appended directly to the default user agent, so pages and the image
        // upload both see it.
        settings.setUserAgentString(settings.getUserAgentString() + AppConstants.clientId);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        // One bridge object is exposed under two names, so page script can call it as java_obj or
        // as canDoDownload.
        JsBridge bridge = new JsBridge();
        webView.addJavascriptInterface(bridge, "java_obj");
        webView.addJavascriptInterface(bridge, "canDoDownload");
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new InnerWebChromeClient(this));
        webView.setOnLongClickListener(new ImageLongClickListener(this));
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Back unwinds in order: leave full screen, go back in web history, then close; an ad page
     * also opens the main screen before closing.
     */
    @Override
    public void onBackPressed() {
        if (customView != null) {
            exitFullscreen();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (isAd) {
            ARouter.getInstance().build("/universal_main/Main").navigation();
            closeActivity();
        } else {
            closeActivity();
        }
    }

    /** Tells the page who is logged in once it has loaded. */
    void pushMessageToWeb() {
        if (UserSession.isLogin() && ObjectUtils.isNotEmpty(UserSession.getAuth())) {
            // Calls appLogin only if the page defines it, passing the auth token and the user
            // agent as string arguments.
            webView.loadUrl("javascript:if(window.appLogin){appLogin('" + UserSession.getAuth() + "','" + AppConstants.userAgent + "')}");
        }
    }

    /** The save / read-QR popup for a long-pressed image; the QR row shows once a code was read. */
    void showBottomPopup() {
        pendingUrl = "";
        // The popup is built once and reused; the QR row starts hidden until updatePopupState sees
        // a decoded URL.
        if (photoPopup == null) {
            photoPopup = new BottomImagePopup(this, new QrDialogClickListener(this));
        }
        photoPopup.setQrCodeVisible(false);
        photoPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    void updatePopupState() {
        if (photoPopup != null) {
            photoPopup.setQrCodeVisible(ObjectUtils.isNotEmpty(pendingUrl));
        }
    }

    /** The page asked for a picture to upload (/deviceupfile): camera or gallery. */
    void showImagePopup() {
        // A new popup is built on each request.
        choosePicPopup = new ChoosePicPopup(this, new PicChoiceListener());
        choosePicPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private class PicChoiceListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dismisses first, so the popup is gone whichever row was tapped.
            choosePicPopup.dismiss();
            if (v.getId() == R.id.local_img_btn) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } else if (v.getId() == R.id.photo_btn) {
                // The camera writes to a fixed file that onActivityResult reads back for
                // REQUEST_TAKE_PHOTO, so each capture overwrites the last; the directory is
                // created if missing.
                File file = new File(AppConstants.imgDir, "temp_head.jpg");
                file.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(WebInnerOpenActivity.this, file));
                // The grant flags let the camera app write through the content URI from
                // FileUriUtil.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * Asks for write-storage permission only when it is missing; if it is already held, the
     * listener's onGranted runs at once on this thread.
     */
    void checkStorageForDownload() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        SaveImagePermissionListener listener = new SaveImagePermissionListener(this, permissions);
        if (PermissionUtil2.hasPermissions(this, permissions)) {
            listener.onGranted();
        } else {
            PermissionUtil2.requestPermissions(listener, this, permissions);
        }
    }

    /**
     * Same check-then-request pattern for the camera permission, with StoragePermissionListener
     * handling the grant.
     */
    void requestQrCapture() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        StoragePermissionListener listener = new StoragePermissionListener(this, permissions);
        if (PermissionUtil2.hasPermissions(this, permissions)) {
            listener.onGranted();
        } else {
            PermissionUtil2.requestPermissions(listener, this, permissions);
        }
    }

    void openQrCapture() {
        ARouter.getInstance().build("/universal_qr_code/Capture").navigation();
    }

    /**
     * A second full-screen request while one is shown is refused by hiding the new view right
     * away.
     */
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        fullscreenLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when not in full screen; otherwise removes the view, hides the layout and tells
     * the page the view was hidden.
     */
    void exitFullscreen() {
        if (customView == null) return;
        fullscreenLayout.removeView(customView);
        fullscreenLayout.setVisibility(View.GONE);
        customView = null;
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
    }

    /**
     * Returns silently when the file is missing; otherwise opens the system installer on a content
     * URI with read permission granted, in a new task.
     */
    void installApk(String apkPath) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(FileUriUtil.getUriForFile(this, apkFile), "application/vnd.android.package-archive");
        startActivity(install);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // A cancelled or empty result reaches the page as null, and filePathCallback is
            // cleared so it is answered only once.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                filePathCallback = null;
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(result);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The gallery pick is turned into a file path before uploading.
            uploadImage(pathFromUri(data.getData()));
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            uploadImage(new File(AppConstants.imgDir, "temp_head.jpg").getAbsolutePath());
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK && ObjectUtils.isNotEmpty(url)) {
            webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "auth=" + UserSession.getAuth() + "&ua=" + AppConstants.userAgent);
        }
    }

    /**
     * Resolves a picked image to a path: file URIs directly, others through the media DATA column,
     * falling back to the URI's own path when the query gives no cursor or no row; the cursor is
     * always closed.
     */
    private String pathFromUri(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return uri.getPath();
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }

    private void uploadImage(String path) {
        // The upload stops silently on an empty or missing path.
        if (!ObjectUtils.isNotEmpty(path) || !new File(path).exists()) {
            return;
        }
        showLoading("正在上传...");
        // E.g. a token "a b" gives ?authcode=a+b&ua=...&from=android, and a null token is sent as
        // an empty authcode.
        String query = "?authcode=" + URLEncoder.encode(UserSession.getAuth() == null ? "" : UserSession.getAuth())
                + "&ua=" + URLEncoder.encode(AppConstants.userAgent) + "&from=android";
        ImageUploader.getInstance().upload(webView.getSettings().getUserAgentString(), query, path,
                new File(path).getName(), new UploadCallback(this));
    }

    /** Downloads an app the page offers, reporting progress (1) and completion (0) to the game handler. */
    void downloadApp(final WapGame game) {
        // Registered before the thread starts, keyed by package name.
        pendingCallbacks.put(game.getPackageName(), game);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(game.getDownloadUrl()).build()).execute()) {
                    if (!response.isSuccessful()) {
                        // Any non-2xx status goes to the catch below, so it ends in a what-3
                        // failure message.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; then no progress
                    // messages are posted, only the completion message.
                    long total = response.body().contentLength();
                    File file = new File(game.getSaveFilePath());
                    file.getParentFile().mkdirs();
                    InputStream in = response.body().byteStream();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Percent done goes in arg1, computed in long so large files don't
                                // overflow: 4096 of 16384 bytes gives 25; obj is the game.
                                Message msg = gameHandler.obtainMessage(1, (int) (done * 100 / total), 0, game);
                                gameHandler.sendMessage(msg);
                            }
                        }
                    }
                    // what 0 signals completion and is sent after the inner try has closed the
                    // output file.
                    gameHandler.sendMessage(gameHandler.obtainMessage(0, game));
                } catch (Exception e) {
                    Logger.debug("download failed: " + e);
                    // what 3 with the game marks failure for any exception, including the HTTP
                    // status check above.
                    gameHandler.sendMessage(gameHandler.obtainMessage(3, 0, 0, game));
                }
            }
        }).start();
    }

    /**
     * The WebView calls bridge methods on its own background thread, not on the main thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void getSource(String html) {
            try {
                Element doc = Jsoup.parse(html);
                // The first img's src, resolved by absUrl, becomes the share image; parse is given
                // no base URI, so only an already absolute src resolves.
                if (doc.select("img").size() > 0) {
                    shareImageUrl = doc.select("img").get(0).absUrl("src");
                }
                for (Element meta : doc.select("meta")) {
                    // When several description metas exist, the last one wins.
                    if ("description".equals(meta.attr("name"))) {
                        description = meta.attr("content");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void download(String downloadUrl, String packageName, String buttonId) {
            // The APK goes to the cache directory, named from the last path segment of
            // packageName, e.g. com.example.game gives com.example.game.apk.
            String path = new File(getCacheDir(), new File(packageName).getName() + ".apk").getAbsolutePath();
            downloadApp(new WapGame(packageName, downloadUrl, packageName, 0, "", buttonId, "", path));
        }

        @JavascriptInterface
        public void scanQrCode() {
            requestQrCapture();
        }

        @JavascriptInterface
        public void login() {
            // Request code 1011 brings the login result back to onActivityResult, which reloads
            // the page with the new auth.
            ARouter.getInstance().build("/universal_user/Login").navigation(WebInnerOpenActivity.this, 1011);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
