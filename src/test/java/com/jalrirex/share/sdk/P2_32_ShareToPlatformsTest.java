/*
 * Drives ShareManager.shareWebPage on a bare Robolectric activity and inspects the popup
 * ShareManager keeps in its private static shareDialog field. The first pass takes the action
 * grid's item at position 1, checks its label, clicks it, and then checks the clipboard and that
 * the popup closes once the main looper is idled. The second pass reopens the popup, clicks the
 * platform item labelled 微信, and expects some toast text afterwards.
 */
package com.jalrirex.share.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.jalrirex.share.popup.SharePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * P2.32: the share popup offers the platforms and actions; "链接" copies the link, and a platform
 * share goes to the share SDK (whose stand-in reports failure, so the user is told).
 */
@RunWith(RobolectricTestRunner.class)
public class P2_32_ShareToPlatformsTest {

    @Test
    public void copyLinkThenShareToWeChat() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager.shareWebPage(activity, "http://localhost:8899/mob/show/cms-2001", "", "", "绿道开放", "三条绿道",
                "news", "content_view_share", "", null);
        SharePopupWindow popup = shown();
        assertTrue(popup.isShowing());

        GridView actions = (GridView) popup.getContentView().findViewById(R.id.grid_view_2);
        // Position 1 of grid_view_2 is assumed to be the link action, and the label assertion
        // fails first if the order of actions changes.
        View link = actions.getAdapter().getView(1, null, actions);
        assertEquals("链接", ((TextView) link.findViewById(R.id.item_name)).getText().toString());
        link.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the app id, like every shared link.
        assertEquals("http://localhost:8899/mob/show/cms-2001?app_id=" + ApiEndpoints.defaultPrefix,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Idling the paused main looper runs the queued work before the popup's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());

        // The popup is opened again with the same arguments, and shown() is read again because the
        // static field holds whichever popup the latest call stored.
        ShareManager.shareWebPage(activity, "http://localhost:8899/mob/show/cms-2001", "", "", "绿道开放", "三条绿道",
                "news", "content_view_share", "", null);
        GridView platforms = (GridView) shown().getContentView().findViewById(R.id.grid_view_1);
        // Platform items are matched by label, not by index, so their order does not matter; if no
        // item reads 微信, nothing is clicked.
        for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
            View item = platforms.getAdapter().getView(i, null, platforms);
            if ("微信".equals(((TextView) item.findViewById(R.id.item_name)).getText().toString())) {
                item.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    /**
     * Reads ShareManager's private static shareDialog by reflection; the value is null if no popup
     * was stored, and the cast throws if the field holds another type.
     */
    private static SharePopupWindow shown() throws Exception {
        Field f = ShareManager.class.getDeclaredField("shareDialog");
        f.setAccessible(true);
        return (SharePopupWindow) f.get(null);
    }
}
