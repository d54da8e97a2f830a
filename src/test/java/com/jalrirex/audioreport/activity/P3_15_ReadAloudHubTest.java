package com.jalrirex.audioreport.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.audioreport.view.AudioReportView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** P3.15: the read-aloud hub opens its category tab and lists the category's audio items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P3_15_ReadAloudHubTest {

    @Test
    public void categoryTabListsItsAudio() throws Exception {
        StandInServer.startForApp();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AudioReportActivity.class)
                .putExtra("cat_id", "40").putExtra("id", "").putExtra("title", "音频播报");
        AudioReportActivity page = Robolectric.buildActivity(AudioReportActivity.class, open).setup().get();
        Field items = AudioReportView.class.getDeclaredField("items");
        items.setAccessible(true);
        List<String> titles = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (titles.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View v : page.pageViews) {
                if (!(v instanceof AudioReportView)) continue;
                for (BaseBean b : (List<BaseBean>) items.get(v)) {
                    if (b instanceof ContentStruct) titles.add(((ContentStruct) b).getTitle());
                }
            }
            Thread.sleep(10);
        }
        assertTrue(titles.toString(), titles.contains("早间新闻播报") && titles.contains("天气与出行"));
        shadowOf(Looper.getMainLooper()).idle();
        com.jalrirex.host.Seen.png(page.getWindow().getDecorView(), "p3_15_read_aloud");
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(rows, titles.get(0), View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the first item's card shows its title", !rows.isEmpty());
        com.jalrirex.host.Seen.assertShown(rows.get(0));

        // the playlist button opens the list of the tab's items
        View tab = null;
        for (View v : page.pageViews) if (v instanceof AudioReportView) tab = v;
        tab.findViewById(com.jalrirex.news.R.id.broadcast_list_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field popupField = AudioReportView.class.getDeclaredField("playlistPopup");
        popupField.setAccessible(true);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) popupField.get(tab);
        assertTrue("the playlist opens", popup != null && popup.isShowing());
        com.jalrirex.host.Seen.png(popup.getContentView(), "p3_15_playlist");
        java.util.ArrayList<View> listed = new java.util.ArrayList<>();
        popup.getContentView().findViewsWithText(listed, "天气与出行", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the playlist lists the tab's items", !listed.isEmpty());
        com.jalrirex.host.Seen.assertShown(listed.get(0));
    }
}
