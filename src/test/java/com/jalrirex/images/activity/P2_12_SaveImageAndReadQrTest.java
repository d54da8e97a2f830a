/*
 * Stores a PNG of a QR code in the server's file map, opens ShowPicActivity with that one URL and
 * long-presses the pager's first page. The share popup must show. Once the page's qrText equals
 * the encoded text, the read-QR button must be visible, and clicking it must start
 * QrResultActivity with that text as the data extra. After storage permissions are granted, a
 * second long press and the save button must lead to a toast that starts with the expected
 * download message. qrPng builds the picture with ZXing.
 */
package com.jalrirex.images.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalrirex.host.RouterHost;
import com.jalrirex.images.R;
import com.jalrirex.news.P2Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.StandInServer;

/**
 * P2.12: long-pressing a picture offers to save it; once its QR code is read the menu also offers
 * the code, which opens the code's text; saving downloads the picture from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_12_SaveImageAndReadQrTest {

    @Test
    public void longPressReadsTheQrAndSaves() throws Exception {
        StandInServer server = StandInServer.startForApp();
        RouterHost.pointAt(RuntimeEnvironment.getApplication());
        // The file is stored before the activity starts, so the page's first download of the
        // picture already finds it.
        server.state.files.put("/upload/files/p2-12-qr.png", qrPng("春季书展四月一日开幕"));
        // The URL is built from server.state.baseUrl, so the request reaches the same server that
        // holds the file.
        ArrayList<String> urls = new ArrayList<>(Collections.singletonList(server.state.baseUrl + "/upload/files/p2-12-qr.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPicActivity.class).putExtra("imageUrls", urls);
        ShowPicActivity page = Robolectric.buildActivity(ShowPicActivity.class, intent).setup().get();

        View picture = ((ViewPager) page.findViewById(R.id.viewPager)).getChildAt(0);
        picture.performLongClick();
        // The popup is checked right away, before the QR text arrives; the read button's
        // visibility is checked only after the wait below.
        assertTrue(page.sharePopup.isShowing());
        View readQr = page.sharePopup.getContentView().findViewById(R.id.btn_qr_code_read);
        // the code read from the downloaded picture
        assertTrue(P2Host.until(() -> "春季书展四月一日开幕".equals(page.qrText)));
        assertEquals(View.VISIBLE, readQr.getVisibility());
        readQr.performClick();
        Intent result = P2Host.started();
        assertEquals("com.jalrirex.qrcode.ui.act.QrResultActivity", result.getComponent().getClassName());
        assertEquals("春季书展四月一日开幕", result.getStringExtra("data"));

        // Permissions are granted only after the QR part, and the popup is opened again with a
        // second long press before save is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture.performLongClick();
        page.sharePopup.getContentView().findViewById(R.id.btn_save).performClick();
        assertTrue(P2Host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片成功下载到")));
    }

    private static byte[] qrPng(String text) throws Exception {
        // Encodes the text as a 240x240 QR matrix with a UTF-8 character set hint, which the
        // non-ASCII text needs. Each set module becomes a black pixel and each other module a
        // white one.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the decoded picture keeps the exact
        // black and white pixels.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
