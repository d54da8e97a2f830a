/*
 * Runs the app's JumpUtils.openJump with a microlive_position jump for category 16, expects it to
 * start TwLiveStaggeredActivity, and builds that activity from the captured intent. When the grid
 * shows a category row whose GridView has items, clicking the first item must start
 * TwLiveCategoryListActivity1 with a live_category extra. That page, built from the intent, must
 * then show a live cell. categoryTab finds the GridView inside the grid's CategoryGridViewHolder
 * row, and P2_30's firstLiveCell finds the live cell in both lists.
 */
package com.jalrirex.graphic.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.twlive.CategoryGridViewHolder;
import com.jalrirex.host.RouterHost;
import com.jalrirex.news.P2Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.jalrirex.host.Seen;

import standin.server.StandInServer;

/** P2.31: a category in the live grid's category tab opens that category's lives as a grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2_31_LiveCategoryGridTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startForApp();
        RouterHost.pointAt(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoryOpensItsGrid() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive_position");
        jump.setSwitch_value("16");
        // the app's own jump takes a live position to the grid with the category tab
        com.jalrirex.app.common.util.JumpUtils.openJump(RuntimeEnvironment.getApplication(), jump, false, "", "", null);
        // The activity is built from this captured intent, so it runs with exactly the extras
        // openJump put in.
        Intent intent = P2Host.started();
        assertEquals(TwLiveStaggeredActivity.class.getName(), intent.getComponent().getClassName());
        TwLiveStaggeredActivity home = Robolectric.buildActivity(TwLiveStaggeredActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) home.staggeredView.findViewById(R.id.live_list_rv);
        GridView[] tab = new GridView[1];
        // The condition needs both the tab and a non-empty adapter, because the row can be laid
        // out before its categories arrive; clicking item 0 of an empty adapter could not work.
        assertTrue(P2Host.until(() -> (tab[0] = categoryTab(grid)) != null && tab[0].getAdapter().getCount() > 0));

        Seen.png(grid, "p2_31_live_home");
        Seen.assertShown(tab[0].getChildAt(0));
        // performItemClick takes a fresh view from the adapter for position 0 and id 0, and calls
        // the GridView's item click listener directly, without any touch events.
        tab[0].performItemClick(tab[0].getAdapter().getView(0, null, tab[0]), 0, 0);
        Intent opened = P2Host.started();
        assertEquals(TwLiveCategoryListActivity1.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getSerializableExtra("live_category"));
        TwLiveCategoryListActivity1 page = Robolectric.buildActivity(TwLiveCategoryListActivity1.class, opened).setup().get();
        RecyclerView lives = (RecyclerView) page.findViewById(R.id.live_list_view).findViewById(R.id.live_list_rv);
        View[] cell = new View[1];
        assertTrue(P2Host.until(() -> (cell[0] = P2_30_StaggeredLiveHomeTest.firstLiveCell(lives)) != null));
        Seen.png(lives, "p2_31_live_category");
        Seen.assertShown(cell[0]);
    }

    /** The category tab of the grid, once laid out. */
    public static GridView categoryTab(RecyclerView grid) {
        P2_30_StaggeredLiveHomeTest.firstLiveCell(grid);
        // Scans the attached children for the row bound to CategoryGridViewHolder and returns its
        // category_gv view. It gives null until that row is attached, and the caller's wait checks
        // again.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildViewHolder(grid.getChildAt(i)) instanceof CategoryGridViewHolder) {
                return (GridView) grid.getChildAt(i).findViewById(R.id.category_gv);
            }
        }
        return null;
    }
}
