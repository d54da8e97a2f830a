package net.qa;

import com.jalrirex.app.common.model.qa.QaDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.breaking.api.P5Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P5.30: the home screen's 问答 channel shows the question count and, page by page, the open questions of all classes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_30_QuestionListTest {

    @Before
    public void startServer() throws Exception {
        P5Net.start();
    }

    /** A user's tap (Seen.tap) on the window laid out at its own size. */
    private static void tap(android.view.View view) {
        // laid out at its window's size again (P5Net's waits lay the content out at 1080x1920)
        android.view.View root = view.getRootView();
        root.findViewById(android.R.id.content).requestLayout();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(root.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(root.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        com.jalrirex.host.Seen.tap(view);
    }

    private static void ask(com.jalrirex.qa.act.add.AddQaActivity form, String className, String title) throws Exception {
        P5Net.awaitText(form, "发布");
        tap(form.findViewById(com.jalrirex.shot.R.id.qa_category_layout));
        android.app.Dialog classes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View row = com.jalrirex.host.Seen.assertTextShown(classes.getWindow().getDecorView(), className);
        tap(row);
        ((android.widget.EditText) form.findViewById(com.jalrirex.shot.R.id.qa_content_et)).setText(title);
        tap(form.findViewById(com.jalrirex.shot.R.id.tv_right));
        P5Net.awaitText(form, "继续提问");
        tap(form.findViewById(com.jalrirex.shot.R.id.continue_add_btn));
    }

    /** The app's start from the launcher until the splash hands over to the main screen. */
    static android.app.Activity home() throws Exception {
        com.jalrirex.main.privacy.PrivacyPrefs.setAgreed(true);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        P5Net.open(com.jalrirex.main.ui.act.WelcomeActivity.class, new android.content.Intent());
        android.content.Intent[] main = new android.content.Intent[1];
        for (int i = 0; i < 3 && main[0] == null; i++) {
            P5Net.until(() -> (main[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null);
        }
        assertEquals(com.jalrirex.main.ui.act.MainActivity.class.getName(), main[0].getComponent().getClassName());
        return P5Net.open(com.jalrirex.main.ui.act.MainActivity.class, main[0]);
    }

    @Test
    public void questionsAskedInTwoClassesAreListedAndCounted() throws Exception {
        P5Net.signIn();
        // the home screen's channel bar: the user taps 问答 and the Q&A list takes the page
        android.app.Activity page = home();
        android.view.View home = page.findViewById(android.R.id.content);
        // the local channel joins the bar before 问答 when its reply lands, which moves the pager:
        // the user taps once it is there (as P7_2 does)
        assertTrue(P5Net.until(() -> !found(home, "问答").isEmpty() && found(home, "问答").get(0).isShown()
                && !found(home, "本地").isEmpty()));
        com.jalrirex.host.Seen.tap(found(home, "问答").get(0));
        com.jalrirex.host.Seen.scrollEnds(page.findViewById(com.jalrirex.main.R.id.vpViewPager));
        P5Net.awaitText(page, "周末图书馆几点开门？");
        android.view.ViewParent shown = found(home, "周末图书馆几点开门？").get(0).getParent();
        while (!(shown instanceof com.jalrirex.qa.view.QaContentListView)) shown = shown.getParent();
        android.view.ViewGroup list = (android.view.ViewGroup) shown;
        P5Net.assertSeen(page, "周末图书馆几点开门？");
        com.jalrirex.host.Seen.png(home, "P5_30_question_list");
        // the list's own ask button (the no-data view inside the list frame holds one of that id too)
        tap(((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1));
        android.content.Intent add = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.jalrirex.qa.act.add.AddQaActivity> asking =
                org.robolectric.Robolectric.buildActivity(com.jalrirex.qa.act.add.AddQaActivity.class, add).setup();
        com.jalrirex.qa.act.add.AddQaActivity form = asking.get();
        String stamp = String.valueOf(System.nanoTime() % 100000);
        ask(form, "政务", "办社保卡去哪个窗口？" + stamp);
        ask(form, "生活", "哪里可以修自行车？" + stamp);
        asking.pause().stop().destroy();
        // the host drops every activity's registration of the app's one network receiver at the
        // first unregister (a device keeps one per activity context): the page's is made again
        com.jalrirex.app.base.util.net.NetStateChangeReceiver.register(page);

        // pulled to refresh, the list pages on (nowpage + 1) until the server's last page
        ((com.jalrirex.qa.view.QaContentListView) list).refreshList();
        P5Net.awaitPart(page, "哪里可以修自行车？" + stamp);
        com.jalrirex.qa.view.QaListView qaList = null;
        android.support.v7.widget.RecyclerView rows = list.findViewById(com.jalrirex.shot.R.id.common_recycler_view);
        for (android.view.ViewParent v = rows.getParent(); qaList == null; v = v.getParent()) {
            if (v instanceof com.jalrirex.qa.view.QaListView) qaList = (com.jalrirex.qa.view.QaListView) v;
        }
        java.util.ArrayList<android.view.View> end = new java.util.ArrayList<>();
        P5Net.until(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            end.clear();
            list.findViewsWithText(end, "暂无更多问答", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !end.isEmpty() && end.get(0).isShown();
        });
        rows.scrollToPosition(0);
        P5Net.awaitPart(page, "个提问");
        P5Net.assertSeen(page, "办社保卡去哪个窗口？" + stamp);
        P5Net.assertSeen(page, "哪里可以修自行车？" + stamp);
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_30_asked_questions");
        String count = P5Net.assertSeen(page, "个提问").getText().toString().replace(" 个提问", "");
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (com.jalrirex.app.base.model.BaseBean b : qaList.getListData()) {
            if (b instanceof QaDetailBean) ids.add(((QaDetailBean) b).getId());
        }
        assertEquals("rows " + ids, Integer.parseInt(count), ids.size());
        assertEquals("each question once", ids.size(), new java.util.HashSet<>(ids).size());
        P5Net.closeAll();
    }


    static java.util.List<android.view.View> found(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> out = new java.util.ArrayList<>();
        root.findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return out;
    }
}
