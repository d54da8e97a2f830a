/*
 * Opens the list page for menu 41 with column 11, as the menu tree would, and waits for a known
 * article to appear in the list view's data. It then types a keyword into the search box and fires
 * the search action. titles joins the article titles with commas, so the final equality with a
 * single title means exactly one matching article is listed.
 */
package com.jalrirex.sys.ui.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.sys.R;
import com.jalrirex.sys.ui.act.SysListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;

/**
 * P4.51: a menu's list page (as the menu tree opens it) shows the menu's column; a keyword typed in
 * its search box lists the matching article.
 */
@RunWith(RobolectricTestRunner.class)
public class P4_51_MenuContentTest {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    @Test
    public void p4_51_columnThenSearch() {
        // type_data carries both the menu id and the column id. The whole entity is passed as the
        // "MenusEntity" extra, with an empty pageName.
        Block.MenusEntity menu = new Gson().fromJson("{\"menu_id\":\"41\",\"name\":\"便民服务\",\"type_data\":{\"menuid\":\"41\",\"catid\":\"11\"}}",
                Block.MenusEntity.class);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SysListActivity.class)
                .putExtra("title", menu.getName()).putExtra("pageName", "").putExtra("MenusEntity", menu);
        SysListActivity a = Robolectric.buildActivity(SysListActivity.class, it).setup().get();
        SysListView1 view = a.findViewById(R.id.sys_list_view);
        waitUntil("column listed", () -> titles(view.dataList).contains("社区食堂开进老旧小区"));
        // The first data item is a menu entity rather than an article, so titles skips it.
        assertTrue(view.dataList.get(0) instanceof Block.MenusEntity);

        EditText search = a.findViewById(R.id.seach_edit_text);
        search.setText("绿道");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same path as the keyboard's
        // search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search result", () -> titles(view.dataList).equals("城区新修三条绿道本周开放"));
    }

    static String titles(List<BaseBean> list) {
        StringBuilder b = new StringBuilder();
        // Entries that are not ContentStruct are skipped, and a comma goes only between titles.
        // For example, titles A and B give "A,B", and an empty list gives an empty string.
        for (BaseBean x : list) if (x instanceof ContentStruct) b.append(b.length() > 0 ? "," : "").append(((ContentStruct) x).getTitle());
        return b.toString();
    }
}
