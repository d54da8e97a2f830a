/*
 * Runs the shot form EditAct against the P5Net server with a tiny MP4 whose bit rate Robolectric's
 * metadata shadow reports as 5000000, then taps publish. It polls the server's shots table for the
 * entry with the typed content, and checks that the first file has filetype 2 and a path ending in
 * _c.mp4. The After hook closes the pages P5Net opened, so later tests start without them.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;

import com.galdavo.smallvideorecord2.VideoRecorderUtil;
import com.google.gson.JsonObject;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** P5.14: a video above the bit-rate limit is compressed before it is uploaded with the shot. */
@RunWith(RobolectricTestRunner.class)
public class P5_14_CompressVideoTest {

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void heavyVideoIsCompressedThenPosted() throws Exception {
        StandInServer server = P5Net.start();
        P5Net.signIn();
        VideoRecorderUtil.initVideoCachePath();
        // lastClickTime is static, as setLong(null, ...) shows, so it keeps its value across tests
        // in the same JVM; setting it to 0 keeps the publish click from being measured against a
        // click time from an earlier test.
        java.lang.reflect.Field last = EditAct.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "heavy.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // The first four bytes are a big-endian box size of 24, followed by the ftyp type and
            // the isom brand; the file only has to exist, because the bit rate is taken from the
            // shadowed metadata.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        // the device reports 5 Mbit/s, above the 3 MiB/s limit
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "5000000");
        ReadilyShootTypeBean channel = new ReadilyShootTypeBean();
        channel.setChannel_id("12");
        channel.setName("城市风景");
        // The extras give the form the clip's path, a type of 1 and the channel bean under
        // typeBean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAct.class)
                .putExtra("type", 1).putExtra("path", clip.getPath()).putExtra("typeBean", channel);
        EditAct form = P5Net.open(EditAct.class, intent);
        ((EditText) form.findViewById(R.id.et_content)).setText("江上的船");
        form.findViewById(R.id.tv_title_right).performClick();

        JsonObject[] shot = new JsonObject[1];
        // Up to three rounds of P5Net.until are tried, because compression and upload can outlast
        // a single wait. The table is copied before each scan so the server can append while the
        // list is read.
        for (int i = 0; i < 3 && shot[0] == null; i++) {
            P5Net.until(() -> {
                for (JsonObject s : new java.util.ArrayList<>(server.state.table("shots"))) if ("江上的船".equals(s.get("article_content").getAsString())) shot[0] = s;
                return shot[0] != null;
            });
        }
        assertNotNull("the shot reached the server", shot[0]);
        JsonObject video = shot[0].getAsJsonArray("files").get(0).getAsJsonObject();
        // The first posted file must carry filetype 2, the value this test expects for the video.
        assertEquals("2", video.get("filetype").getAsString());
        // the compressed copy went up, not the original file
        String path = video.get("filepath").getAsString();
        // The path is passed as the failure message, so a failing run shows which file was
        // uploaded.
        assertTrue(path, path.endsWith("_c.mp4"));
    }
}
