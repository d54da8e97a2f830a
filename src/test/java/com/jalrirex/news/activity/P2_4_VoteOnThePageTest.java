package com.jalrirex.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * P2.4: on an award article a guest picks an option and submits; the page offers login for a
 * lottery chance or voting as a guest; voting shows the poll's results.
 */
@RunWith(RobolectricTestRunner.class)
public class P2_4_VoteOnThePageTest {

    @Test
    public void guestVotesAndSeesResults() throws Exception {
        TxtImgRefreshCopyActivity page = P2_1_ArticleScreenTest.open("2101");
        ((CheckBox) page.voteControls.getChildAt(1)).setChecked(true);
        ((Button) page.voteControls.getChildAt(page.voteControls.getChildCount() - 1)).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "投票": vote as a guest (the other button opens login for a lottery chance).
        dialog.findViewById(com.jalrirex.app.common.R.id.cancel_btn).performClick();

        long end = System.currentTimeMillis() + 10000;
        while (!(page.voteControls.getChildAt(2) instanceof ProgressBar) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(page.voteControls.getChildAt(2) instanceof ProgressBar);
        assertEquals(true, page.voteSubmitted);
    }
}
