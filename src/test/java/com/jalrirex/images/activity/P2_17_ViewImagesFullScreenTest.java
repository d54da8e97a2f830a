/*
 * Checks that ShowPicActivity, started with three image URLs and a start index, shows the
 * one-based page number and the total in separate labels, and that the pager and the number are on
 * screen once the main looper has run.
 */
package com.jalrirex.images.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jalrirex.images.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** P2.17: the image viewer opens on the picture it is given and counts it among all pictures. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P2_17_ViewImagesFullScreenTest {

    @Test
    public void opensOnTheGivenPicture() throws Exception {
        // Three URLs, so the count label must read "/3".
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://localhost:8899/upload/files/a.png",
                "http://localhost:8899/upload/files/b.png", "http://localhost:8899/upload/files/c.png"));
        // Index 1 is zero-based and means the second picture, which the page label shows as "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPicActivity.class)
                .putExtra("imageUrls", urls).putExtra("index", 1);
        // setup() takes the activity through create, start and resume, so both labels are already
        // filled when they are read.
        ShowPicActivity page = Robolectric.buildActivity(ShowPicActivity.class, intent).setup().get();
        assertEquals("2", ((TextView) page.findViewById(R.id.pageNumTv)).getText().toString());
        assertEquals("/3", ((TextView) page.findViewById(R.id.pageNumCount)).getText().toString());
        // on screen: the picture fills the page and its number shows over it
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        com.jalrirex.host.Seen.png(page.findViewById(R.id.viewPager), "p2_17_images");
        com.jalrirex.host.Seen.assertShown(page.findViewById(R.id.viewPager));
        com.jalrirex.host.Seen.assertShown(page.findViewById(R.id.pageNumTv));
    }
}
