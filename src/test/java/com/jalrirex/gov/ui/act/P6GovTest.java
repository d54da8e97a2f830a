/*
 * Exercises the government-affairs screens under Robolectric, with P6App.start() run before each
 * test. Tab screens come from JumpUtils.openJump with type "rmt_gov_service_tab_category" and are
 * then built from the intent the app started; the other screens are built directly from intents
 * with extras. Helper methods find the first ListView in a view tree and count or locate rows by
 * the class of the adapter item, so header and footer rows are skipped. Every wait runs through
 * P6App.until, which advances the main looper while server replies arrive.
 */
package com.jalrirex.gov.ui.act;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.adapter.ViewPagerAdapter;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.gov.P6App;
import com.jalrirex.gov.R;
import com.jalrirex.host.Seen;
import com.jalrirex.wap.activity.WebInnerOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6.1 – P6.6: government affairs, from the switch type the server hands out to the pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P6GovTest {

    /**
     * Set again before each test by up().
     */
    Application app;

    @Before
    public void up() throws Exception {
        app = P6App.start();
    }

    /**
     * Depth-first search over children in index order; returns null when the tree holds no
     * ListView.
     */
    static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The rows of a list that hold items of the given model (headers and footers left out). */
    static int rows(ListView list, Class<?> model) {
        // A list with no adapter yet counts as zero rows, so it can be polled before its data
        // arrives.
        if (list.getAdapter() == null) return 0;
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (model.isInstance(list.getAdapter().getItem(i))) n++;
        return n;
    }

    /** The drawn row of the list's first item of the given model. */
    static View row(ListView list, Class<?> model) {
        // Only drawn children are checked: child i shows adapter position
        // getFirstVisiblePosition() + i, so null means no matching row is on screen yet, even if
        // the adapter already holds one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (model.isInstance(list.getAdapter().getItem(list.getFirstVisiblePosition() + i))) return list.getChildAt(i);
        }
        return null;
    }

    AffairCategoryActivity openCategoryTabs() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("rmt_gov_service_tab_category");
        // The value lists four tabs separated by "|", each with four comma-separated fields; the
        // first test expects four pages from it.
        jump.setSwitch_value("1;;1;;政务服务;;1,办事指南,category_list,list|2,政策法规,category_list,zhengwu_faw_category_list|3,政务动态,content_list,normal|4,领导信息,content_list,zhengwu_leader_list");
        JumpUtils.openJump(app, jump, false, "", "政务服务", null);
        // openJump only records the start; started() checks the class of the started activity and
        // builds it.
        return P6App.started(AffairCategoryActivity.class);
    }

    @Test
    public void p6_1_browseGovAffairsByCategoryTabs() throws Exception {
        AffairCategoryActivity act = openCategoryTabs();
        ViewPager pager = act.findViewById(R.id.view_pager);
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        // Page 0's rows load asynchronously, so the wait below looks for a drawn
        // GovAffairCategoryBean row rather than the adapter count.
        ListView guide = firstList(pages.getViewAt(0));
        P6App.until(() -> row(guide, com.jalrirex.gov.model.GovAffairCategoryBean.class) != null);
        Seen.assertShown(row(guide, com.jalrirex.gov.model.GovAffairCategoryBean.class));
        Seen.png(pager, "p6_1_gov_tabs");
        // the policy tab lists its document categories as pictures
        pager.setCurrentItem(1, false);
        ListView docs = firstList(pages.getViewAt(1));
        P6App.until(() -> row(docs, com.jalrirex.gov.model.GovAffairCategoryBean.class) != null);
        Seen.assertShown(row(docs, com.jalrirex.gov.model.GovAffairCategoryBean.class));
        Seen.png(pager, "p6_1_gov_doc_tab");
        pager.setCurrentItem(3, false);
        ListView leaders = firstList(pages.getViewAt(3));
        P6App.until(() -> row(leaders, com.jalrirex.gov.model.GovAffairContentBean.class) != null);
        Seen.assertShown(row(leaders, com.jalrirex.gov.model.GovAffairContentBean.class));
        // The leaders tab must show exactly two content items; header or footer rows are not
        // counted.
        assertEquals(2, rows(leaders, com.jalrirex.gov.model.GovAffairContentBean.class));
    }

    @Test
    public void p6_1_tappingACategoryWhileItsListRefreshesDoesNotCrash() throws Exception {
        AffairCategoryActivity act = openCategoryTabs();
        ViewPager pager = act.findViewById(R.id.view_pager);
        ListView guide = firstList(((ViewPagerAdapter) pager.getAdapter()).getViewAt(0));
        P6App.until(() -> row(guide, com.jalrirex.gov.model.GovAffairCategoryBean.class) != null);
        int shown = rows(guide, com.jalrirex.gov.model.GovAffairCategoryBean.class);
        View first = row(guide, com.jalrirex.gov.model.GovAffairCategoryBean.class);
        // The centre of the first row, in the list's coordinates, is where the tap lands.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        // The list's direct parent is taken to be the pull-to-refresh frame; autoRefresh starts a
        // reload without a drag.
        com.jalrirex.app.common.cptr.PtrClassicFrameLayout ptr = (com.jalrirex.app.common.cptr.PtrClassicFrameLayout) guide.getParent();
        ptr.autoRefresh();
        // a quick tap on a row before the refresh reply lands
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, sent while the refresh is
        // still in flight.
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        P6App.until(() -> !ptr.isRefreshing());
        // After the refresh the category row count must match the count before it, so the tap
        // neither crashed nor changed the list.
        assertEquals(shown, rows(guide, com.jalrirex.gov.model.GovAffairCategoryBean.class));
        P6App.until(() -> row(guide, com.jalrirex.gov.model.GovAffairCategoryBean.class) != null);
    }

    @Test
    public void p6_1_aTabOfAnUnknownStyleIsLeftOutAndTheDefaultTabOpens() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("rmt_gov_service_tab_category");
        // Three entries, the first with style "video"; the test expects that one dropped, leaving
        // two tabs with 办事指南 selected at index 0.
        jump.setSwitch_value("1;;1;;政务服务;;9,视频,content_list,video|1,办事指南,category_list,list|3,政务动态,content_list,normal");
        JumpUtils.openJump(app, jump, false, "", "政务服务", null);
        AffairCategoryActivity act = P6App.started(AffairCategoryActivity.class);
        ViewPager pager = act.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, act.tabNames.size());
        assertEquals("办事指南", act.tabNames.get(pager.getCurrentItem()));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void p6_2_readAnAffairsListAndOpenAnItemAsAWebPage() throws Exception {
        // catId 101 with isAffair true; the list must come back with exactly two content rows.
        Intent intent = new Intent(app, AffairContentActivity.class).putExtra("catId", "101").putExtra("title", "户籍办理").putExtra("isAffair", true);
        AffairContentActivity act = Robolectric.buildActivity(AffairContentActivity.class, intent).setup().get();
        ListView list = firstList(act.getWindow().getDecorView());
        P6App.until(() -> rows(list, com.jalrirex.gov.model.GovAffairContentBean.class) == 2);
        P6App.until(() -> row(list, com.jalrirex.gov.model.GovAffairContentBean.class) != null);
        Seen.png(act.getWindow().getDecorView(), "p6_2_affairs");
        Seen.assertShown(row(list, com.jalrirex.gov.model.GovAffairContentBean.class));
        int pos = 0;
        while (pos < list.getAdapter().getCount() && !(list.getAdapter().getItem(pos) instanceof com.jalrirex.gov.model.GovAffairContentBean)) pos++;
        list.performItemClick(null, pos, 0);
        WebInnerOpenActivity web = P6App.started(WebInnerOpenActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The started web page must have loaded the item's HTML file from the server's upload
        // path.
        assertTrue(url, url.endsWith("/upload/files/p6/gov_9101.html"));
    }

    @Test
    public void p6_3_browsePolicyDocumentsByCategory() throws Exception {
        Intent intent = new Intent(app, GovDocCategoryActivity.class).putExtra("catId", "201").putExtra("title", "法律法规");
        GovDocCategoryActivity act = Robolectric.buildActivity(GovDocCategoryActivity.class, intent).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager);
        // The pager's adapter is set only once the server's categories arrive; two pages are
        // expected for catId 201.
        P6App.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        ListView docs = firstList(((ViewPagerAdapter) pager.getAdapter()).getViewAt(0));
        P6App.until(() -> row(docs, com.jalrirex.gov.model.GovAffairContentBean.class) != null);
        Seen.assertShown(row(docs, com.jalrirex.gov.model.GovAffairContentBean.class));
        Seen.png(pager, "p6_3_gov_docs");
    }

    @Test
    public void p6_4_trackACaseBySerialNumber() throws Exception {
        AffairQueryActivity act = Robolectric.buildActivity(AffairQueryActivity.class, new Intent(app, AffairQueryActivity.class)).setup().get();
        // An unknown serial number must only show the not-found notice; the later null from
        // peekNextStartedActivity shows that no result page opened.
        act.serialNumberEdit.setText("NO-SUCH-CASE");
        act.searchBtnImg.performClick();
        TextView notice = act.findViewById(R.id.notice_txt);
        P6App.until(() -> notice.getText().toString().contains("未查询到"));
        Seen.png(notice, "p6_4_affair_query");
        Seen.assertShown(notice);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void p6_5_seeACaseStatus() throws Exception {
        AffairQueryActivity act = Robolectric.buildActivity(AffairQueryActivity.class, new Intent(app, AffairQueryActivity.class)).setup().get();
        act.serialNumberEdit.setText("BJ20240002");
        act.searchBtnImg.performClick();
        // peek leaves the intent queued, so the check below can read its extras and started() can
        // still build that activity afterwards.
        P6App.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(AffairQueryResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("受理中", next.getExtras().getCharSequence("affairStatus").toString());
        P6App.started(AffairQueryResultActivity.class);
    }

    @Test
    public void p6_6_useAnAreasServiceHall() throws Exception {
        Intent intent = new Intent(app, GovAreaSelectedActivity.class).putExtra("menuid", "41").putExtra("isFromAreaList", true);
        GovAreaSelectedActivity act = Robolectric.buildActivity(GovAreaSelectedActivity.class, intent).setup().get();
        // The lambda reads the grid adapter's count afresh on each poll, through the one-method
        // interface declared at the end of the class.
        ListViewLike grid = () -> ((android.widget.AdapterView<?>) act.findViewById(R.id.gov_area_grid_view)).getAdapter().getCount();
        P6App.until(() -> grid.count() > 0);
    }

    @Test
    public void p6_6_anAreaTheServerDoesNotKnowOffersAReload() throws Exception {
        // menuid 4040 is one the server has no area for, so the load ends in the error state.
        Intent intent = new Intent(app, GovAreaSelectedActivity.class).putExtra("menuid", "4040").putExtra("isFromAreaList", true);
        GovAreaSelectedActivity act = Robolectric.buildActivity(GovAreaSelectedActivity.class, intent).setup().get();
        View spinner = act.loadingView.findViewById(R.id.view_loading_progressbar);
        // the reply has landed once the spinner is gone (or the whole loading view with it)
        P6App.until(() -> act.loadingView.getVisibility() != View.VISIBLE || spinner.getVisibility() != View.VISIBLE);
        // An extra 100 ms of looper time lets any follow-up posts settle before checking that the
        // loading view stays visible with its error reminder.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, act.loadingView.getVisibility());
        Seen.assertShown(act.loadingView.findViewById(R.id.error_reminder));
    }

    /**
     * Lets a lambda hand P6App.until a fresh count on every call.
     */
    interface ListViewLike {
        int count();
    }
}
