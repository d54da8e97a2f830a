package com.jalrirex.app.search.ui.act;

import android.view.KeyEvent;
import android.view.View;

import com.jalrirex.app.search.R;
import com.jalrirex.host.Seen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.jalrirex.p4.P4Support.*;

/** P4.46: search content from the search screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P4SearchTest {

    /**
     * P4.46: the search screen shows the hot words; a tapped hot word lists the matching article,
     * and back shows it in the search history.
     */
    @Test
    public void p4_46_search() throws Exception {
        startApp();
        // the welcome screen saves the server's config, which names the hot words' column
        com.jalrirex.main.privacy.PrivacyPrefs.setAgreed(true);
        Robolectric.buildActivity(com.jalrirex.main.ui.act.WelcomeActivity.class).setup();
        waitUntil("config saved", () -> com.jalrirex.app.common.util.SystemInfoHelper.readSavedInfo() != null);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View tags = a.findViewById(R.id.tag_flow_layout);
        waitUntil("hot words", () -> ((android.view.ViewGroup) tags).getChildCount() > 0);
        Seen.png(tags, "p4_46_hot_words");
        Seen.tap(Seen.assertTextShown(tags, "城区新修三条绿道本周开放"));
        android.widget.ListView results = a.findViewById(R.id.listview);
        waitUntil("result listed", () -> rows(results) > 0);
        Seen.assertReaches(firstRowShown(results));
        Seen.png(results, "p4_46_results");
        org.junit.Assert.assertEquals("城区新修三条绿道本周开放",
                ((com.jalrirex.app.common.model.ContentStruct) results.getItemAtPosition(results.getHeaderViewsCount())).getTitle());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Seen.assertReaches(Seen.assertTextShown(a.findViewById(R.id.sousuolishi), "城区新修三条绿道本周开放"));
        Seen.png(tags, "p4_46_history");
    }
}
