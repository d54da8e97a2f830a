/*
 * Drives the post form with two PNG files written to the app's files folder and a channel bean for
 * channel 12. The first test types text, taps send and polls the server's shots table until a row
 * with that text appears. It then checks the row's channel, its two files and their stored bytes,
 * and opens the detail page for the new id. The second test taps send with no text and reads the
 * toast.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P5.9: a signed-in user posts a shot with two pictures from the device; the pictures go up in
 * slices and the post carries them. A post without text is refused by the form.
 */
@RunWith(RobolectricTestRunner.class)
public class P5_9_PostShotTest {
    StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = P5Net.start();
        P5Net.signIn();
        // the form's double-tap guard keeps the last tap time in a static field, so a tap made by
        // an earlier test less than 500 ms ago would swallow this test's first tap
        java.lang.reflect.Field last = EditAct.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // setLong takes a null target because the field is static; zero makes any tap count as far
        // from the last one.
        last.setLong(null, 0L);
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    /**
     * Writes an 8 by 8 bitmap filled with one color as a lossless PNG into the app's files folder
     * and returns its path; calling it again with the same name overwrites that file.
     */
    private String picture(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private EditAct openForm() throws Exception {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(picture("river.png", 0xFF1E88E5));
        imgs.add(picture("bridge.png", 0xFFE53935));
        ReadilyShootTypeBean channel = new ReadilyShootTypeBean();
        channel.setChannel_id("12");
        channel.setName("城市风景");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAct.class)
                .putExtra("type", 0).putStringArrayListExtra("imgs", imgs).putExtra("typeBean", channel);
        return P5Net.open(EditAct.class, intent);
    }

    /**
     * Finds the shot whose content equals the text exactly, or returns null while it is not there
     * yet; the loop walks a copy of the table rather than the table itself.
     */
    private JsonObject posted(String text) {
        for (JsonObject s : new java.util.ArrayList<>(server.state.table("shots"))) {
            if (text.equals(s.get("article_content").getAsString())) return s;
        }
        return null;
    }

    @Test
    public void shotWithTwoPicturesIsPosted() throws Exception {
        EditAct form = openForm();
        // the form shows the pictures, and the topic and place rows that the user taps
        P5Net.assertSeen(form, "城市风景");
        com.jalrirex.host.Seen.assertShown(((android.support.v7.widget.RecyclerView) form.findViewById(R.id.noScrollgridview)).getChildAt(0));
        com.jalrirex.host.Seen.assertShown(form.findViewById(R.id.shot_layout_topic));
        com.jalrirex.host.Seen.assertShown(form.findViewById(R.id.shot_address_layout));
        ((EditText) form.findViewById(R.id.et_content)).setText("江边的桥和雾");
        form.findViewById(R.id.tv_title_right).performClick();
        JsonObject shot = null;
        // Polls at most 250 times, each round sleeping 20 ms and advancing the main looper by 50
        // ms, so the post gets about 5 s of real time and 12.5 s of looper time before
        // assertNotNull fails.
        for (int i = 0; i < 250 && shot == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shot = posted("江边的桥和雾");
        }
        assertNotNull("the shot reached the server", shot);
        assertEquals("12", shot.get("channel_id").getAsString());
        // Two files are expected, matching the two paths in the intent's imgs list.
        assertEquals(2, shot.getAsJsonArray("files").size());
        for (JsonElement f : shot.getAsJsonArray("files")) {
            String path = f.getAsJsonObject().get("filepath").getAsString();
            // Each file's path must key an entry in the server's file map, so a row that names a
            // file with no stored bytes fails here.
            assertNotNull("uploaded bytes are stored", server.state.files.get(path));
        }
        // the shot opens with its pictures
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), com.jalrirex.shot.readilyshoot.detail.DetailShotActivity.class)
                .putExtra("articleId", shot.get("article_id").getAsString());
        android.app.Activity page = P5Net.open(com.jalrirex.shot.readilyshoot.detail.DetailShotActivity.class, detail);
        assertTrue(P5Net.has(P5Net.awaitPart(page, "江边的桥和雾"), "江边的桥和雾"));
    }

    @Test
    public void postWithoutTextIsRefused() throws Exception {
        EditAct form = openForm();
        form.findViewById(R.id.tv_title_right).performClick();
        // Half a second of looper time lets the refusal's toast post before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("文字内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
