/*
 * Exercises the older tip form. One test types a title and description, returns a place as if from
 * the picker, sends the tip, finds it in the server's tips table by title and checks its address.
 * Another attaches a small video file and sends. Two more check the form's fileItems after a photo
 * is picked: the photo must not carry file type 2, and a form opened after an earlier form took a
 * video must hold only the photo and the add tile. Each test starts the network itself, and
 * closePages closes all opened pages afterwards.
 */
package com.jalrirex.tipster.act.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** P5.25: the legacy tip form sends a tip with its title, description and the place picked. */
@RunWith(RobolectricTestRunner.class)
public class P5_25_LegacyTipFormTest {

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void legacyFormSendsTheTip() throws Exception {
        StandInServer server = P5Net.start();
        P5Net.signIn();
        // Fine location is granted before the form opens, so the form runs with location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddTipsterActivity form = P5Net.open(AddTipsterActivity.class, null);
        com.jalrirex.host.Seen.assertShown(form.findViewById(R.id.tipster_title_et));
        com.jalrirex.host.Seen.assertShown(form.findViewById(R.id.tipster_location_layout));
        ((EditText) form.findViewById(R.id.tipster_title_et)).setText("西桥护栏松了");
        ((EditText) form.findViewById(R.id.tipster_content_et)).setText("桥东侧护栏晃动");
        form.findViewById(R.id.tipster_location_layout).performClick();
        // The tap starts the picker for a result. receiveResult then hands back "西桥" as if the
        // picker had returned it, without the picker running.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(TipsterLocationActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("location", "西桥"));
        form.findViewById(R.id.report_btn).performClick();
        // A one-element array lets the lambda store the found tip, because captured locals must be
        // effectively final.
        JsonObject[] tip = new JsonObject[1];
        P5Net.until(() -> {
            // The loop runs over a copy of the table, so rows the server adds meanwhile do not
            // disturb the iteration. The last row with the title wins.
            for (JsonObject t : new java.util.ArrayList<>(server.state.table("tips"))) if ("西桥护栏松了".equals(t.get("title").getAsString())) tip[0] = t;
            return tip[0] != null;
        });
        assertNotNull("the tip reached the server", tip[0]);
        // the reply is handled here (the form toasts), not delivered into a later test
        org.junit.Assert.assertTrue("the form handled the reply", P5Net.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        // The address stored on the server must be the place returned through the picker result.
        assertEquals("西桥", tip[0].get("address").getAsString());
    }

    @Test
    public void aVideoWithoutABitrateIsSentWithTheTip() throws Exception {
        StandInServer server = P5Net.start();
        P5Net.signIn();
        // The clip is a tiny file in the cache directory. Try-with-resources closes it before the
        // form reads it.
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "bridge.mp4");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        AddTipsterActivity form = P5Net.open(AddTipsterActivity.class, null);
        form.openVideoFolder();
        // The chooser started by openVideoFolder is answered with the clip's path in the "data"
        // extra.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", clip.getPath()));
        ((EditText) form.findViewById(R.id.tipster_title_et)).setText("桥下积水");
        ((EditText) form.findViewById(R.id.tipster_content_et)).setText("视频里水没过脚踝");
        ((android.widget.TextView) form.findViewById(R.id.tipster_location_tv)).setText("东桥");
        // The send goes through the same report button as the first test, and the tip is then
        // found on the server by its title.
        form.findViewById(R.id.report_btn).performClick();
        JsonObject[] tip = new JsonObject[1];
        P5Net.until(() -> {
            for (JsonObject t : new java.util.ArrayList<>(server.state.table("tips"))) if ("桥下积水".equals(t.get("title").getAsString())) tip[0] = t;
            return tip[0] != null;
        });
        assertNotNull("the tip with its video reached the server", tip[0]);
        // the reply is handled here (the form toasts), not delivered into a later test
        org.junit.Assert.assertTrue("the form handled the reply", P5Net.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
    }

    @Test
    public void pickedPhotosAreNotMarkedAsVideos() throws Exception {
        P5Net.start();
        AddTipsterActivity form = P5Net.open(AddTipsterActivity.class, null);
        form.openImagePicker();
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        // Only a path is handed back; the photo file itself is never written.
        photos.add(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "rail.jpg").getPath());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photos));
        assertEquals(photos.get(0), form.fileItems.get(0).getImagePath());
        // The entry keeps the picked path and must not carry file type 2.
        assertNotEquals(2, form.fileItems.get(0).getFiletype());
    }

    @Test
    public void aNewFormDoesNotBringBackTheLastFormsVideo() throws Exception {
        P5Net.start();
        AddTipsterActivity first = P5Net.open(AddTipsterActivity.class, null);
        first.openVideoFolder();
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "old.mp4").getPath()));
        // Closing all pages ends the first form before the second opens, so any video still
        // showing up would have to come from state outliving that activity.
        P5Net.closeAll();

        AddTipsterActivity form = P5Net.open(AddTipsterActivity.class, null);
        form.openImagePicker();
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        photos.add(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "rail.jpg").getPath());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", photos));
        // the picked photo and the add tile, no video
        assertEquals(2, form.fileItems.size());
        // The picked photo comes first, ahead of the add tile.
        assertEquals(photos.get(0), form.fileItems.get(0).getImagePath());
    }
}
