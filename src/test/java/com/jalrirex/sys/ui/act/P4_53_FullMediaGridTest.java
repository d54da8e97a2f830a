package com.jalrirex.sys.ui.act;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * P4.53: the full-media page (a "full_media" menu opened through JumpUtils) lays out the menu's groups from the
 * server's menu tree: menu 4 has one group with children ("便民服务": two), so a title and two items.
 */
@RunWith(RobolectricTestRunner.class)
public class P4_53_FullMediaGridTest {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    @Test
    public void p4_53_fullMediaGrid() {
        Block.MenusEntity menu = new Gson().fromJson("{\"menu_id\":\"4\",\"name\":\"全媒体\",\"type_data\":{\"menuid\":\"4\"},"
                + "\"jump\":{\"switch_type\":\"full_media\",\"switch_value\":\"4\"}}", Block.MenusEntity.class);
        JumpUtils.openMenu(RuntimeEnvironment.getApplication(), menu, "服务");
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullMediaActivity.class.getName(), it.getComponent().getClassName());
        FullMediaActivity a = Robolectric.buildActivity(FullMediaActivity.class, it).setup().get();
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        waitUntil("groups laid out", () -> grid.getAdapter().getItemCount() == 3);
        firstRowShown(grid);
    }
}
