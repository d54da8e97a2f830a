package com.jalrirex.app.search.ui.act;

import com.jalrirex.app.search.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jalrirex.p4.P4Support.*;

/** P4.46: search content from the search screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class P4SearchTest {

    /** P4.46: searching a word lists the matching article. */
    @Test
    public void p4_46_search() {
        startApp();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(a, R.id.seach_edit_text, "绿道");
        a.search("绿道");
        android.widget.ListView results = a.findViewById(R.id.listview);
        waitUntil("result listed", () -> rows(results) > 0);
        firstRowShown(results);
        org.junit.Assert.assertEquals("城区新修三条绿道本周开放",
                ((com.jalrirex.app.common.model.ContentStruct) results.getItemAtPosition(results.getHeaderViewsCount())).getTitle());
    }
}
