/*
 * Exercises the in-app browser, the QR scanner and the AR news screen through the app's own jump
 * and web-page entry points. Each test starts the app, derives the site root from the gov host and
 * opens screens with JumpUtils. It then inspects the started activity, the WebView's last loaded
 * URL, toasts or started intents. Helpers build QR matrices with ZXing and feed them to the
 * scanner as an NV21 camera preview frame or as a PNG picked from the album. Another helper builds
 * encrypted login links.
 */
package com.jalrirex.qrcode.ui.act;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.gov.P6App;
import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.arnews.ArNewsActivity;
import com.jalrirex.qrcode.camera.CameraFrameManager;
import com.jalrirex.wap.activity.WebInnerOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6.14, P6.16, P6.18 – P6.21: the in-app browser, QR scanning (camera and album) and AR news. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P6QrWebTest {

    /**
     * Both fields are set in up before each test: app is what P6App.start returns, and base is the
     * site root the tests' page URLs are built on.
     */
    Application app;
    String base;

    @Before
    public void up() throws Exception {
        app = P6App.start();
        // The $ anchors the match to the end, so only a trailing /gov is removed; a host that does
        // not end in /gov is kept unchanged.
        base = com.jalrirex.app.common.params.ApiEndpoints.Hosts.govHost.replaceAll("/gov$", "");
        // the scanner's beep: a short sound the host's player knows
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(150, 0));
    }

    /**
     * Returns the CaptureActivity that a qrcode/scan jump starts; the ringer is silenced first so
     * the scanner is already silent when it starts.
     */
    CaptureActivity openScanner() {
        // a silent ringer: the scanner does not beep (the host's player cannot open raw files)
        ((android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE)).setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("qrcode");
        jump.setSwitch_value("scan");
        JumpUtils.openJump(app, jump, false, "", "扫一扫", null);
        return P6App.started(CaptureActivity.class);
    }

    /**
     * Encodes text as a w×h QR matrix; the UTF-8 hint lets non-ASCII payloads, like the one in the
     * plain-text test, come back unchanged after decoding.
     */
    static BitMatrix qr(String text, int w, int h) throws Exception {
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
    }

    /**
     * The URL the browser's WebView loaded last, as Robolectric records it; the tests read it to
     * see which page opened or which javascript: call the app made.
     */
    String webUrl(WebInnerOpenActivity web) {
        return shadowOf((WebView) web.findViewById(com.jalrirex.wap.R.id.web_view)).getLastLoadedUrl();
    }

    /** A picked album image: the picker answers with a content Uri whose DATA column is the file. */
    void pickImage(CaptureActivity scanner, String text) throws Exception {
        BitMatrix m = qr(text, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Each matrix cell becomes one pixel, opaque black for a set module and opaque white
        // otherwise, so the 300×300 matrix fills the 300×300 bitmap exactly.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // This cursor reports index 0 for any column and always returns the PNG's path; it tracks
        // close so isClosed reflects whether the scanner closed it.
        shadowOf(scanner.getContentResolver()).setCursor(picked, new BaseCursor() {
            boolean closed;
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String name) { return 0; }
            @Override public String getString(int i) { return file.getAbsolutePath(); }
            @Override public boolean isClosed() { return closed; }
            @Override public void close() { closed = true; }
        });
        // The album button must start an ACTION_PICK intent; the assertion below checks this
        // before any result is delivered.
        scanner.findViewById(R.id.capture_album).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the media store's answer for the picked row (the host has no media provider)
        scanner.imagePath = file.getAbsolutePath();
        // Delivering RESULT_OK with the content Uri runs the scanner's result handling as if the
        // user had picked that media row.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void p6_14_browseAWebPageInApp() throws Exception {
        // openWebPage starts WebInnerOpenActivity with the URL to load and the title for its
        // header.
        JumpUtils.openWebPage(app, base + "/upload/files/p6/gov_9201.html", "医保");
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        assertTrue(webUrl(web).endsWith("/upload/files/p6/gov_9201.html"));
        // the page is served by the stand-in server
        String html = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(webUrl(web)).build()).execute().body().string();
        assertTrue(html, html.contains("参保登记"));
        com.jalrirex.app.common.ui.view.HeaderView header = web.findViewById(com.jalrirex.wap.R.id.header_view);
        // The header must show exactly the title passed to openWebPage.
        assertEquals("医保", header.getTvTitle().getText().toString());
    }

    @Test
    public void p6_15_uploadAPhotoFromAWebPage() throws Exception {
        P6App.signIn();
        JumpUtils.openWebPage(app, base + "/upload/files/p6/web_tools.html", "");
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        WebView view = web.findViewById(com.jalrirex.wap.R.id.web_view);
        // Passing the /deviceupfile URL straight to the WebViewClient starts the upload flow; true
        // means the app took over that navigation and showed its popup.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, base + "/deviceupfile"));
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(com.jalrirex.wap.R.id.local_img_btn).performClick();
        // The local-image button starts the picker for a result, so the intent is read from the
        // started-for-result record, not from the plain started one.
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning a file Uri of an 8×8 PNG triggers the upload; success shows as a
        // javascript:forum_add_img( call loaded into the WebView and a 上传成功 toast.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        P6App.until(() -> webUrl(web).startsWith("javascript:forum_add_img("));
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p6_15_aPhotoTakenForAWebPageIsWrittenThroughAContentUriAndUploaded() throws Exception {
        P6App.signIn();
        // the folder of this run's application (AppConstants may have been set up by an earlier test)
        com.jalrirex.app.common.params.AppConstants.imgDir = new File(app.getExternalFilesDir(null), "img").getAbsolutePath() + File.separator;
        JumpUtils.openWebPage(app, base + "/upload/files/p6/web_tools.html", "");
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        WebView view = web.findViewById(com.jalrirex.wap.R.id.web_view);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, base + "/deviceupfile"));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(com.jalrirex.wap.R.id.photo_btn).performClick();
        Intent capture = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera intent's EXTRA_OUTPUT location must be a content Uri, not a file Uri.
        assertEquals("content", output.getScheme());
        // The photo is written through the resolver as a camera app would. RESULT_OK then comes
        // back with no data, so the app must read the picture from the Uri it handed out.
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(web).receiveResult(capture, Activity.RESULT_OK, null);
        P6App.until(() -> webUrl(web).startsWith("javascript:forum_add_img("));
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p6_17_downloadAnAppAWebPageOffers() throws Exception {
        JumpUtils.openWebPage(app, base + "/upload/files/p6/web_tools.html", "");
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        // JsBridge is an inner class of the activity, hence web.new; download is called as the
        // page's script would call it, with the package name and the id of the button to update.
        web.new JsBridge().download(base + "/upload/files/p6/demo_app.apk", "com.demo.app", "btn1");
        // The download completes asynchronously, so the test polls until an install intent has
        // been started.
        P6App.until(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent install = shadowOf(web).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reading one byte shows that the install Uri opens and that the downloaded file is not
        // empty.
        assertTrue(app.getContentResolver().openInputStream(install.getData()).read() != -1);
    }

    @Test
    public void p6_17_anAppNoLongerOnTheServerIsNotInstalled() throws Exception {
        JumpUtils.openWebPage(app, base + "/upload/files/p6/web_tools.html", "");
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        web.new JsBridge().download(base + "/upload/files/p6/removed_app.apk", "com.removed.app", "btn1");
        // When the server no longer has the file, the app resets the page's button to 继续 through a
        // setButtonValue call, and the next line checks that no installer was started.
        P6App.until(() -> webUrl(web).startsWith("javascript:setButtonValue('btn1','继续'"));
        assertEquals(null, shadowOf(web).peekNextStartedActivity());
    }

    @Test
    public void p6_16_aLoginLinkInAWebPageOpensLogin() throws Exception {
        JumpUtils.openWebPage(app, base + "/upload/files/p6/event_7001.html", "");
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        WebView view = web.findViewById(com.jalrirex.wap.R.id.web_view);
        // A /candoLogin URL is taken over by the app, and the browser screen finishes, as the next
        // assertion checks.
        boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, base + "/candoLogin?back=1");
        assertTrue(handled);
        assertTrue(web.isFinishing());
    }

    /** A login link as the site makes it: its query encrypted with the links' key, after the parse marker. */
    static String loginLink(String site, String query) throws Exception {
        // The query is encrypted with AES in ECB mode and PKCS5 padding, and the ciphertext is
        // Base64-encoded. The result is URL-encoded as well, because Base64 output may contain +,
        // / and =.
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"));
        String payload = java.util.Base64.getEncoder().encodeToString(aes.doFinal(query.getBytes("utf-8")));
        return site + "/_Norridex_CanDo_Url_Parse.php?__=" + java.net.URLEncoder.encode(payload, "utf-8");
    }

    /**
     * Signs in before opening the page, so the login-link handlers have a user to pass on.
     */
    WebView openSignedIn() throws Exception {
        P6App.signIn();
        JumpUtils.openWebPage(app, base + "/upload/files/p6/event_7001.html", "");
        return P6App.started(WebInnerOpenActivity.class).findViewById(com.jalrirex.wap.R.id.web_view);
    }

    @Test
    public void p6_16_aLoginLinkCarriesTheAuthOnlyToTheAppsOwnSite() throws Exception {
        WebView view = openSignedIn();
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        String own = loginLink(base, "t=login");
        assertTrue(client.shouldOverrideUrlLoading(view, own));
        // A login link for the app's own site is handled and reloaded with &auth=1&ua= appended.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(own + "&auth=1&ua="));
        String other = "https://www.example.org/news.html";
        // Loading another site makes it the current page. The foreign login link is still
        // consumed, but nothing is loaded, so the last URL stays that page.
        view.loadUrl(other);
        assertTrue(client.shouldOverrideUrlLoading(view, loginLink("https://www.example.org", "t=login")));
        assertEquals(other, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void p6_16_aLoginLinksCallbackGetsTheUserOnlyOnTheAppsOwnPage() throws Exception {
        WebView view = openSignedIn();
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        String link = loginLink(base, "t=login&callback=showUser");
        assertTrue(client.shouldOverrideUrlLoading(view, link));
        // With a callback in the query, the app answers on its own page by loading
        // javascript:showUser({...}), with the user as a JSON object.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("javascript:showUser({"));
        String other = "https://www.example.org/news.html";
        view.loadUrl(other);
        // The same link handled while another site is loaded is consumed without calling back, so
        // the other page stays the last URL.
        assertTrue(client.shouldOverrideUrlLoading(view, link));
        assertEquals(other, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void p6_18_scanAQrCodeWithTheCameraAndOpenItsPage() throws Exception {
        CaptureActivity scanner = openScanner();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // the scanner screen draws (its scan line is bitmap art) with the frame on screen
        com.jalrirex.host.Seen.png(preview, "p6_18_scanner");
        com.jalrirex.host.Seen.assertShown(scanner.findViewById(R.id.viewfinder_view));
        // Robolectric's fake holder never reports the surface by itself, so each registered
        // callback is told the surface exists before the camera is read below.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(preview.getHolder());
        }
        // The camera is a private field of the CameraFrameManager singleton. It is read by
        // reflection to get the preview size and to push a frame.
        java.lang.reflect.Field f = CameraFrameManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraFrameManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        String link = base + "/upload/files/p6/gov_9301.html";
        BitMatrix m = qr(link, size.width, size.height);
        // An NV21 frame holds width×height luma bytes followed by width×height/2 interleaved
        // chroma bytes; for a 640×480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luma 0 for a set module and 255 otherwise draws the QR code in black on white in the
        // luma plane.
        for (int y = 0; y < size.height; y++) for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
        // Setting every chroma byte to 128, the neutral value in NV21, leaves the frame
        // colourless.
        for (int i = size.width * size.height; i < nv21.length; i++) nv21[i] = (byte) 128;
        // invokePreviewCallback hands the frame to the scanner's preview callback as if the camera
        // had captured it. Decoding the frame must finish the scanner and open the browser on
        // exactly the encoded URL.
        shadowOf(camera).invokePreviewCallback(nv21);
        P6App.until(() -> scanner.isFinishing());
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        assertEquals(link, webUrl(web));
    }

    @Test
    public void p6_18_aScannerCoveredForAMomentStillScans() throws Exception {
        CaptureActivity scanner = openScanner();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(preview.getHolder());
        }
        // a window covers the scanner for a moment: paused, not stopped, so its surface stays
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause followed by resume with no stop keeps the surface, so no new surfaceCreated call
        // comes; the camera must still be open afterwards for the frame below to be decoded.
        host.callActivityOnPause(scanner);
        host.callActivityOnResume(scanner);
        // The field is read only after resume, so the frame goes to whatever camera the scanner
        // holds now.
        java.lang.reflect.Field f = CameraFrameManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraFrameManager.get());
        assertTrue("the camera is open again", camera != null);
        Camera.Size size = camera.getParameters().getPreviewSize();
        String link = base + "/upload/files/p6/gov_9301.html";
        BitMatrix m = qr(link, size.width, size.height);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (m.get(x, y) ? 0 : 255);
        for (int i = size.width * size.height; i < nv21.length; i++) nv21[i] = (byte) 128;
        shadowOf(camera).invokePreviewCallback(nv21);
        P6App.until(() -> scanner.isFinishing());
        assertEquals(link, webUrl(P6App.started(WebInnerOpenActivity.class)));
    }

    @Test
    public void p6_19_decodeAQrCodeFromAnAlbumPicture() throws Exception {
        CaptureActivity scanner = openScanner();
        String link = base + "/upload/files/p6/gov_9102.html";
        // The picked picture encodes a page link, so the scanner is expected to finish and open
        // the browser on that link.
        pickImage(scanner, link);
        P6App.until(() -> scanner.isFinishing());
        assertEquals(link, webUrl(P6App.started(WebInnerOpenActivity.class)));
    }

    @Test
    public void p6_20_seeScannedTextThatIsNoLink() throws Exception {
        CaptureActivity scanner = openScanner();
        pickImage(scanner, "取件码 8848");
        P6App.until(() -> scanner.isFinishing());
        // Text that is not a link goes to QrResultActivity instead of the browser, passed whole in
        // the data extra.
        QrResultActivity result = P6App.started(QrResultActivity.class);
        assertEquals("取件码 8848", result.getIntent().getStringExtra("data"));
    }

    @Test
    public void p6_21_readArNewsOverTheCamera() throws Exception {
        // Makes sure the server is running before the AR screen asks it for news.
        StandInServer.startForApp();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("ar_news");
        jump.setSwitch_value("11");
        JumpUtils.openJump(app, jump, false, "", "AR新闻", null);
        ArNewsActivity ar = P6App.started(ArNewsActivity.class);
        // newsList is private, so it is read by reflection and polled until the news have arrived.
        java.lang.reflect.Field f = ArNewsActivity.class.getDeclaredField("newsList");
        f.setAccessible(true);
        P6App.until(() -> !((java.util.List<?>) f.get(ar)).isEmpty());
        // the news come up as cards on the sheet over the camera (the sheet scrolls as the phone turns)
        android.view.ViewGroup row = ar.findViewById(R.id.content_layout_third);
        // A card counts only once it has been laid out with a height, and the title inside the
        // first card must have a height too.
        P6App.until(() -> row.getChildCount() > 0 && row.getChildAt(0).getHeight() > 0);
        assertTrue(row.getChildAt(0).findViewById(R.id.ar_news_title).getHeight() > 0);
    }
}
