/*
 * Starts TwLiveStaggeredActivity for category 16 with a microlive_staggered jump. It waits until
 * the grid's RecyclerView holds a child bound to a VideoItemViewHolder, checks that cell is on
 * screen, clicks it, and expects the intent P2Host.started returns to target TwLiveDetailActivity.
 * setUp starts StandInServer for the app and points RouterHost at the application before each
 * test. firstLiveCell is public and static because P2_31_LiveCategoryGridTest reuses it.
 */
package com.jalrirex.graphic.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.twlive.VideoItemViewHolder;
import com.jalrirex.host.RouterHost;
import com.jalrirex.news.P2Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** P2.30: the staggered live home shows the category's lives as cells; tapping one opens that live. */
@RunWith(RobolectricTestRunner.class)
public class P2_30_StaggeredLiveHomeTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        RouterHost.pointAt(RuntimeEnvironment.getApplication());
    }

    @Test
    public void livesShowAndOpen() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive_staggered");
        jump.setSwitch_value("16");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwLiveStaggeredActivity.class).putExtra("jump", jump);
        TwLiveStaggeredActivity page = Robolectric.buildActivity(TwLiveStaggeredActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) page.staggeredView.findViewById(R.id.live_list_rv);
        // A one-slot array lets the lambda below store the found cell, since a lambda may only
        // capture effectively final locals; cell[0] keeps the last value the condition saw.
        View[] cell = new View[1];
        assertTrue(P2Host.until(() -> (cell[0] = firstLiveCell(grid)) != null));

        com.jalrirex.host.Seen.assertShown(cell[0]);
        cell[0].performClick();
        Intent live = P2Host.started();
        assertEquals(TwLiveDetailActivity.class.getName(), live.getComponent().getClassName());
    }

    /** The first cell of the grid that shows a live, once laid out. */
    public static View firstLiveCell(RecyclerView grid) {
        // Only attached children are scanned, in child order, so the first matching cell wins. A
        // live cell that is off screen or not yet laid out gives null, and the caller's wait
        // checks again.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildViewHolder(grid.getChildAt(i)) instanceof VideoItemViewHolder) return grid.getChildAt(i);
        }
        return null;
    }
}
