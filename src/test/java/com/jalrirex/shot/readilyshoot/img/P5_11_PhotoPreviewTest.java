/*
 * Opens the photo browser twice. First it opens read-only at index 1 of a two-photo list and
 * checks the 2/2 title and the hidden right title button. Then it opens in draft mode, where each
 * tap on that button is confirmed in an alert. Deleting once leaves only b.jpg and a 1/1 title,
 * and deleting the last photo finishes the activity.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.11: the photos taken are previewed one by one; from the draft a photo can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class P5_11_PhotoPreviewTest {

    /**
     * Returns a new list on each call, so each intent gets its own instance.
     */
    private static ArrayList<String> photos() {
        ArrayList<String> photos = new ArrayList<>();
        photos.add("/sdcard/DCIM/a.jpg");
        photos.add("/sdcard/DCIM/b.jpg");
        return photos;
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void photosArePreviewedAndOneIsDeleted() throws Exception {
        P5Net.start();
        // as the camera's strip opens it: read-only, at the tapped photo
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseStrActivity.class)
                .putExtra("type", 1).putExtra("data", photos()).putExtra("extra_index", 1);
        ImageBrowseStrActivity viewer = P5Net.open(ImageBrowseStrActivity.class, preview);
        // Index 1 is the second of two photos, so the title reads the position plus one over the
        // count.
        assertEquals("2/2", ((android.widget.TextView) viewer.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_title_right).getVisibility());

        Intent draft = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseStrActivity.class)
                .putExtra("extra_images", true).putStringArrayListExtra("imgs", photos());
        ImageBrowseStrActivity editor = P5Net.open(ImageBrowseStrActivity.class, draft);
        editor.findViewById(R.id.tv_title_right).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The value until returns is not checked here, so the assertEquals after it is what fails
        // if the list never shrinks.
        P5Net.until(() -> editor.imageUrls.size() == 1);
        assertEquals(1, editor.imageUrls.size());
        assertEquals("/sdcard/DCIM/b.jpg", editor.imageUrls.get(0));
        assertEquals("1/1", ((android.widget.TextView) editor.findViewById(R.id.title_tv)).getText().toString());
        // A second confirmed delete on the one remaining photo empties the list, and the test
        // expects the activity to finish.
        editor.findViewById(R.id.tv_title_right).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        P5Net.until(editor::isFinishing);
        assertTrue("the last delete closes the viewer", editor.isFinishing());
    }
}
