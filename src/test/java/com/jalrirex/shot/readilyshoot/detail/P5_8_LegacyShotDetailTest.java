/*
 * Checks two parts of the older shot page. Opening it for article 900 must show the shot text and
 * the author. Its image grid adapter must size a cell image from the current file count. The grid
 * test takes the cell for a one-file list, grows the list to three files, and compares that cell
 * after reuse with a newly built one.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.breaking.api.P5Net;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.readilyshoot.P5_1_ShotFeedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P5.8: the legacy shot page shows the shot's author and text. */
@RunWith(RobolectricTestRunner.class)
public class P5_8_LegacyShotDetailTest {

    @Before
    public void start() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    @After
    public void closePages() {
        P5Net.closeAll();
    }

    @Test
    public void legacyPageShowsTheShot() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AticleDetailAct.class).putExtra("articleId", "900");
        AticleDetailAct page = P5Net.open(AticleDetailAct.class, intent);
        List<String> shown = P5Net.awaitPart(page, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
        assertTrue(shown.toString(), P5Net.has(shown, "演示用户"));
    }

    /** The shot page's file grid gives a recycled cell the size of the current file count, as it does a new one. */
    @Test
    public void fileGridSizesARecycledCellAfterTheFilesChange() throws Exception {
        // A plain activity built by Robolectric gives the adapter a context and the grid a parent,
        // so the shot page itself is not opened for this check.
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.GridView grid = new android.widget.GridView(page);
        List<FileItem> files = new ArrayList<>();
        files.add(P5_1_ShotFeedTest.picture());
        ImageGridAdapter adapter = new ImageGridAdapter(page, files);
        android.view.View cell = adapter.getView(0, null, grid);
        files.add(P5_1_ShotFeedTest.picture());
        files.add(P5_1_ShotFeedTest.picture());
        adapter.notifyDataSetChanged();
        // Passing the old cell as the convertView lets the adapter reuse it; if only new cells
        // took their width from the file count, the reused cell would keep its one-file width and
        // the equality below would fail.
        android.view.View recycled = adapter.getView(0, cell, grid);
        android.view.View fresh = adapter.getView(1, null, grid);
        assertEquals(fresh.findViewById(com.jalrirex.shot.R.id.item_img).getLayoutParams().width,
                recycled.findViewById(com.jalrirex.shot.R.id.item_img).getLayoutParams().width);
    }
}
