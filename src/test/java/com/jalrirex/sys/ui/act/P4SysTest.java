/*
 * Drives the server-driven menu screens against the server's menu tree. Each test builds an
 * activity from an Intent that carries a menu or block id, waits until its adapter holds an
 * expected count, then checks a first row or a named view on screen. Two helper paths do the
 * lookups. withText walks a view tree depth-first for a TextView with a given text. menu and find
 * walk the server's nested menu array and turn one entry into the model object that JumpUtils
 * expects. setUp starts the app before each test and tearDown settles it after.
 */
package com.jalrirex.sys.ui.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalrirex.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalrirex.p4.P4Support.*;

/**
 * Server-driven menus (tabbed menu, menu tree, sub-menu grid, district menus, service grid), fed by
 * the stand-in server's menu tree.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P4SysTest {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    /**
     * P4.48: a tabbed menu shows a tab for each child column (menu 41 has one, "新闻"), its white
     * title readable on the theme-coloured bar.
     */
    @Test
    public void p4_48_tabbedMenu() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SysMenuActivity.class).putExtra("menuid", "41");
        SysMenuActivity a = Robolectric.buildActivity(SysMenuActivity.class, it).setup().get();
        ViewPager pager = a.findViewById(R.id.menu_list_vp);
        // The adapter is only attached once menu data has arrived, so the condition checks for
        // null before it checks the count of one tab.
        waitUntil("menu tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        com.jalrirex.host.Seen.assertShown(pager);
        // withText returns only TextViews or null, so the cast holds whenever the tab is found.
        android.widget.TextView tab = (android.widget.TextView) withText(a.findViewById(R.id.common_indicator), "新闻");
        com.jalrirex.host.Seen.assertReaches(tab);
        com.jalrirex.host.Seen.assertReadable(tab);
        com.jalrirex.host.Seen.png(tab, "p4_48_tabbed_menu");
    }

    /** P4.52: the two-level menu tree lists the parent menus. */
    @Test
    public void p4_52_menuTree() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MenuTreeActivity.class).putExtra("menu_id", "4");
        MenuTreeActivity a = Robolectric.buildActivity(MenuTreeActivity.class, it).setup().get();
        android.support.v7.widget.RecyclerView parents = a.findViewById(R.id.parent_recycler_view);
        // Menu 4's tree is expected to give exactly two parent entries.
        waitUntil("parent menus", () -> parents.getAdapter() != null && parents.getAdapter().getItemCount() == 2);
        android.support.v7.widget.RecyclerView children = a.findViewById(R.id.child_recycler_view);
        // Child rows exist only after the child list has been laid out, so the test waits until
        // the label can actually be found among its descendants.
        waitUntil("child menus laid out", () -> withText(children, "天气查询") != null);
        android.view.View weather = withText(children, "天气查询");
        com.jalrirex.host.Seen.assertShown(weather);
        while (weather.getParent() != children) weather = (android.view.View) weather.getParent();
        weather.performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        // The start may be recorded on the activity or on the application, depending on which
        // context the click handler uses, so both places are checked.
        if (opened == null) opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull("the weather menu opens its page", opened);
    }

    /** The view under root that shows the text. */
    private static android.view.View withText(android.view.View root, String text) {
        // contentEquals compares the CharSequence directly. The search is depth-first in child
        // order, so the first match wins, and null comes back when nothing matches.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** P4.55: the one-stop service grid shows the block's services. */
    @Test
    public void p4_55_serviceGrid() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), OneServiceActivity.class).putExtra("blockId", "2");
        OneServiceActivity a = Robolectric.buildActivity(OneServiceActivity.class, it).setup().get();
        android.widget.GridView grid = a.findViewById(R.id.topView);
        waitUntil("services", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        firstRowShown(grid);
    }

    /** P4.49: a "sys_menu_children" menu (便民服务) opens, through JumpUtils, the grid of its sub-menus. */
    @Test
    public void p4_49_subMenuGrid() {
        // openMenu is given the application context, so the started Intent is read from the
        // application's shadow.
        com.jalrirex.app.common.util.JumpUtils.openMenu(RuntimeEnvironment.getApplication(), menu("41"), "服务");
        Intent it = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(SysMenuGridActivity.class.getName(), it.getComponent().getClassName());
        SysMenuGridActivity a = Robolectric.buildActivity(SysMenuGridActivity.class, it).setup().get();
        android.widget.GridView grid = a.findViewById(R.id.grid_view);
        // Menu 41 is expected to have exactly two sub-menus in the grid.
        waitUntil("sub-menus", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        firstRowShown(grid);
    }

    /** P4.54: the district picker lists the block's menus. */
    @Test
    public void p4_54_districtMenus() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), GovAreaActivity.class).putExtra("menuid", "41");
        GovAreaActivity a = Robolectric.buildActivity(GovAreaActivity.class, it).setup().get();
        android.widget.GridView grid = a.findViewById(R.id.gov_area_grid_view);
        waitUntil("district menus", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        firstRowShown(grid);
    }

    /** A menu of the server's menu tree, as a jump hands it on. */
    static com.jalrirex.app.common.model.Block.MenusEntity menu(String id) {
        com.google.gson.JsonObject found = find(server().state.menus, id);
        // The stored JSON carries a {base} placeholder. It is replaced with the running server's
        // baseUrl before Gson maps the entry, so any URL fields point at that server.
        String json = found.toString().replace("{base}", server().state.baseUrl);
        return new com.google.gson.Gson().fromJson(json, com.jalrirex.app.common.model.Block.MenusEntity.class);
    }

    /**
     * Recursive depth-first search: a menu is checked before its children, the first match in
     * array order is returned, and null comes back when no menu has the id.
     */
    private static com.google.gson.JsonObject find(com.google.gson.JsonArray menus, String id) {
        for (com.google.gson.JsonElement e : menus) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            if (id.equals(standin.server.State.str(m, "menu_id"))) return m;
            if (m.has("children")) {
                com.google.gson.JsonObject c = find(m.getAsJsonArray("children"), id);
                if (c != null) return c;
            }
        }
        return null;
    }
}
