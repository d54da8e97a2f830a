/*
 * Routes to ShareCardActivity through ARouter with title, desc and share_url extras, then builds
 * the activity with Robolectric from the Intent that P2Host.started() returns. It checks the title
 * and notice texts, then decodes the QR image with ZXing to confirm it encodes share_url exactly.
 * Finally it grants the storage permissions and taps the save layout, expecting the success toast.
 */
package com.jalrirex.share.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalrirex.host.RouterHost;
import com.jalrirex.news.P2Host;
import com.jalrirex.share.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** P2.36: the poster card shows the article's title and a QR code of its link, and saves itself. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_36_QrPosterCardTest {

    @Test
    public void cardCarriesTheLinkAsQrAndSaves() throws Exception {
        RouterHost.pointAt(RuntimeEnvironment.getApplication());
        Bundle card = new Bundle();
        card.putString("title", "绿道开放");
        card.putString("desc", "三条绿道");
        card.putString("share_url", "http://localhost:8899/mob/show/cms-2001");
        // The test does not let the router launch the page; it builds the activity itself from the
        // Intent that P2Host.started() hands back, so the extras in the Bundle reach onCreate.
        ARouter.getInstance().build("/universal_share/ShareCardActivity").with(card).navigation();
        Intent intent = P2Host.started();
        ShareCardActivity page = Robolectric.buildActivity(ShareCardActivity.class, intent).setup().get();

        assertEquals("绿道开放", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("长按二维码\n阅读全文", ((TextView) page.findViewById(R.id.qr_code_notice_tv)).getText().toString());
        // The bitmap is the one set on qr_code_img; the NATIVE graphics mode on the class gives it
        // real pixels, so ZXing can read them.
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.qr_code_img)).getDrawable()).getBitmap();
        // getPixels writes one ARGB int per pixel in row order, with the width as the stride. A
        // 300x300 code, for example, gives 90000 ints, the layout RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://localhost:8899/mob/show/cms-2001", new MultiFormatReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Both storage permissions are granted so that the save tap does not stop at a permission
        // request before the poster is written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.save_card_layout).performClick();
        assertEquals("海报保存成功！", ShadowToast.getTextOfLatestToast());
    }
}
