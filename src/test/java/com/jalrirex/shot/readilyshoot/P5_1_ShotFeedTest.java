package com.jalrirex.shot.readilyshoot;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.breaking.api.P5Net;
import com.jalrirex.app.base.image.DiskCache;
import com.jalrirex.app.common.videorecode.model.FileItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5.1: the shot feed lists the shots with their authors and channels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P5_1_ShotFeedTest {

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
    public void feedShowsTheShots() throws Exception {
        ReadilyshootHomeAct home = P5Net.open(ReadilyshootHomeAct.class, null);
        List<String> shown = P5Net.awaitPart(home, "早上的江边起雾了");
        assertTrue(shown.toString(), P5Net.has(shown, "早上的江边起雾了"));
        assertTrue(shown.toString(), P5Net.has(shown, "演示用户"));
        P5Net.assertSeen(home, "早上的江边起雾了");
        com.jalrirex.host.Seen.assertShown(home.findViewById(com.jalrirex.shot.R.id.header_view));
        com.jalrirex.host.Seen.png(home.findViewById(android.R.id.content), "P5_1_shot_feed");
    }

    /** The feed's config is kept in the disk cache: a removed entry gives its room back. */
    @Test
    public void configCacheFreesTheRoomOfARemovedEntry() throws Exception {
        DiskCache cache = DiskCache.open(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "removed"), 10, Integer.MAX_VALUE);
        within(() -> {
            cache.putString("a", "12345");
            cache.putString("b", "123");
            cache.remove("a");
            cache.putString("c", "12345");
        });
        assertEquals("123", cache.getAsString("b"));
        assertEquals("12345", cache.getAsString("c"));
    }

    /** A read of a key that is not cached does not stop the full cache from making room. */
    @Test
    public void configCacheMakesRoomAfterAMiss() throws Exception {
        DiskCache cache = DiskCache.open(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "missed"), 10, Integer.MAX_VALUE);
        assertNull(cache.getAsString("x"));
        within(() -> {
            for (String key : new String[]{"a", "b", "c", "d"}) {
                cache.putString(key, "12345");
            }
        });
        assertEquals("12345", cache.getAsString("d"));
    }

    /** Writing the feed's config again under its key takes the old copy's room back, so other entries stay. */
    @Test
    public void configCacheRewriteKeepsTheOtherEntries() throws Exception {
        DiskCache cache = DiskCache.open(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "rewritten"), 10, Integer.MAX_VALUE);
        within(() -> {
            cache.putString("a", "12345");
            cache.putString("a", "12345");
            cache.putString("a", "12345");
            cache.putString("b", "12345");
        });
        assertEquals("12345", cache.getAsString("a"));
        assertEquals("12345", cache.getAsString("b"));
    }

    /** A shot's picture grid gives a recycled cell the size of the current file count, as it does a new one. */
    @Test
    public void shotGridSizesARecycledCellAfterTheFilesChange() throws Exception {
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.GridView grid = new android.widget.GridView(page);
        List<FileItem> files = new ArrayList<>();
        files.add(picture());
        com.jalrirex.shot.readilyshoot.adapter2.ImageGridAdapter adapter = new com.jalrirex.shot.readilyshoot.adapter2.ImageGridAdapter(page, files);
        android.view.View cell = adapter.getView(0, null, grid);
        files.add(picture());
        files.add(picture());
        adapter.notifyDataSetChanged();
        android.view.View recycled = adapter.getView(0, cell, grid);
        android.view.View fresh = adapter.getView(1, null, grid);
        assertEquals(fresh.findViewById(com.jalrirex.shot.R.id.item_img).getLayoutParams().width,
                recycled.findViewById(com.jalrirex.shot.R.id.item_img).getLayoutParams().width);
    }

    /** Text with line breaks read back from the disk cache is the text that was stored. */
    @Test
    public void configCacheReadsBackTheLineBreaks() throws Exception {
        DiskCache cache = DiskCache.open(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "lines"), 1000, Integer.MAX_VALUE);
        cache.putString("a", "first\nsecond\n");
        assertEquals("first\nsecond\n", cache.getAsString("a"));
    }

    public static FileItem picture() {
        FileItem item = new FileItem();
        item.setImgurl("http://localhost/shot.jpg");
        return item;
    }

    /** Runs cache steps on their own thread, so that a cache which never makes room fails the case instead of stalling the run. */
    private static void within(Runnable steps) throws InterruptedException {
        Thread thread = new Thread(steps);
        thread.setDaemon(true);
        thread.start();
        thread.join(20000);
        assertFalse("the cache is still making room", thread.isAlive());
    }

    @Test
    public void shareOfAShotWithoutPicturesOpensTheSharePanel() throws Exception {
        // the seed shot has no files: its image list comes as []
        ReadilyshootHomeAct home = P5Net.open(ReadilyshootHomeAct.class, null);
        P5Net.awaitPart(home, "早上的江边起雾了");
        home.findViewById(com.jalrirex.shot.R.id.share_btn).performClick();
        android.widget.PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the share panel shows", panel != null && panel.isShowing());
        // the panel is the app's static share popup: closed here so that no later test meets it
        panel.dismiss();
    }
}
