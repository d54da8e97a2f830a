/*
 * Opens the live page's share popup with ShareManager.shareWebPageWithDialog and reads the
 * SharePopupWindow2 kept in the private static pendingShareDialog field. Every item of grid_view_1
 * is rendered through the adapter to collect the labels in order; the first must be 海报卡片 and the
 * last 链接. Clicking the link item and idling the main looper must then put the live URL, followed
 * by ?app_id= and ApiEndpoints.defaultPrefix, on the clipboard.
 */
package com.jalrirex.share.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.share.R;
import com.jalrirex.share.popup.SharePopupWindow2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * P2.35: the live page's dark share popup lists the poster card first, then the platforms and
 * "链接" in one grid; the link item copies the live's link with the app id.
 */
@RunWith(RobolectricTestRunner.class)
public class P2_35_LivePageDarkShareTest {

    @Test
    public void darkGridThenCopyLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager.shareWebPageWithDialog(activity, "http://localhost:8899/microlive/live/601", "", "", "马拉松",
                "图文直播", "live", "live_share", "", null);
        // This path stores its popup in pendingShareDialog, not in the shareDialog field read by
        // the plain share tests.
        Field f = ShareManager.class.getDeclaredField("pendingShareDialog");
        f.setAccessible(true);
        SharePopupWindow2 popup = (SharePopupWindow2) f.get(null);
        assertTrue(popup.isShowing());

        GridView grid = (GridView) popup.getContentView().findViewById(R.id.grid_view_1);
        List<String> names = new ArrayList<>();
        View link = null;
        // getView(i, null, grid) builds a fresh, detached view for each position, so the clicked
        // link item is not the view the grid shows; the test relies on the click behaviour being
        // set when the view is bound.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            String name = ((TextView) item.findViewById(R.id.item_name)).getText().toString();
            names.add(name);
            // If several items read 链接, the last one is kept; if none does, link stays null.
            if ("链接".equals(name)) link = item;
        }
        assertEquals("海报卡片", names.get(0));
        assertEquals("链接", names.get(names.size() - 1));

        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The live URL has no query, so the expected text is the URL with ?app_id= and the prefix
        // appended, for example .../live/601?app_id=<prefix>.
        assertEquals("http://localhost:8899/microlive/live/601?app_id=" + ApiEndpoints.defaultPrefix,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
