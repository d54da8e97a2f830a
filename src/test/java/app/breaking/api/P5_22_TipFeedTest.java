/*
 * Checks the tip feed against a local server started before every test: BreakingApi's count and
 * list endpoints, the list screen opened from a jump, and a list row's view holder on its own. The
 * API tests hand a typed reply to a BreakingApi call and read its result only after P5Net.await.
 * The screen test builds NewsCluePageActivity, waits for seeded text, saves a screenshot and then
 * runs the rest of the lifecycle. The assertions rest on the server's seed data, such as a tip
 * titled "路灯不亮" and class "3" having no tips.
 */
package app.breaking.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.tipster.model.TipsterCount;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.host.Seen;
import com.jalrirex.main.ui.act.NewsCluePageActivity;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P5.22: the tip feed shows the tip count and the tips of a class. */
@RunWith(RobolectricTestRunner.class)
// The app's CustomApplication is not in the build yet; its base keeps the session store working.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P5_22_TipFeedTest {

    @Before
    public void startServer() throws Exception {
        // Starting the server in @Before gives every test a running server. The handle it returns
        // is not needed in this class.
        P5Net.start();
    }

    @Test
    public void countAndListOfAllTips() throws Exception {
        // The empty braces make an anonymous subclass, so the full generic response type is kept
        // in the class's superclass signature at runtime.
        P5Net.Reply<SingleResult<TipsterCount>> count = new P5Net.Reply<SingleResult<TipsterCount>>() { };
        BreakingApi.getInstance().loadCount(count);
        P5Net.await(count);
        assertEquals(0, count.result.getCode());
        // The count arrives as a string, and parsing it fails the test on a non-numeric value. It
        // must be at least one because the seed holds a tip.
        assertTrue(Integer.parseInt(count.result.getData().getCount()) >= 1);

        P5Net.Reply<SingleResult<TipsterListData>> list = new P5Net.Reply<SingleResult<TipsterListData>>() { };
        // An empty first argument asks for the tips of every class, while "3" in
        // aClassWithoutTipsListsNothing asks for one class.
        BreakingApi.getInstance().loadList("", "1", list);
        P5Net.await(list);
        assertEquals(0, list.result.getCode());
        assertFalse(list.result.getData().getLists().isEmpty());
        // OR-ing over every row finds the seeded tip wherever it sits, since tips added by earlier
        // tests can come before it.
        boolean seeded = false;
        for (com.jalrirex.app.common.model.tipster.model.TipsterDetail t : list.result.getData().getLists()) {
            seeded |= "路灯不亮".equals(t.getTitle());
        }
        assertTrue(seeded);
    }

    @Test
    public void aJumpOfClassZeroShowsAllTips() throws Exception {
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("report_list");
        // A report_list jump whose value is "0" is the class-zero case, which lists the tips of
        // every class.
        jump.setSwitch_value("0");
        Intent open = new Intent().putExtra("jump", jump).putExtra("title", "新闻线索");
        // setup() takes the activity through create, start and resume before the page is read.
        org.robolectric.android.controller.ActivityController<NewsCluePageActivity> opened = Robolectric.buildActivity(NewsCluePageActivity.class, open).setup();
        NewsCluePageActivity page = opened.get();
        // The activity makes its own request, so the list reply is awaited by the seeded title
        // appearing on screen rather than by a reply object.
        P5Net.awaitText(page, "路灯不亮");
        // the count comes in its own reply, which may arrive after the list's
        P5Net.awaitPart(page, "共计");
        // the list's first row (tests that ran before may have added newer tips above the seed's)
        P5Net.assertSeen(page, "共计");
        Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.item_tipster_title_tv));
        Seen.png(page.findViewById(android.R.id.content), "P5_22_tip_list");
        // Ending the lifecycle keeps this activity from outliving the test.
        opened.pause().stop().destroy();
    }

    @Test
    public void aClassWithoutTipsListsNothing() throws Exception {
        P5Net.Reply<SingleResult<TipsterListData>> list = new P5Net.Reply<SingleResult<TipsterListData>>() { };
        BreakingApi.getInstance().loadList("3", "1", list);
        P5Net.await(list);
        assertEquals(0, list.result.getCode());
        assertTrue(list.result.getData().getLists().isEmpty());
    }

    @Test
    public void aReusedRowShowsTheLikesOfItsNewTip() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Inflating with a parent but attachToRoot false gives the row its layout parameters
        // without adding it to the FrameLayout.
        android.view.View row = android.view.LayoutInflater.from(host).inflate(com.jalrirex.shot.R.layout.shot_tipster_item_layout, new android.widget.FrameLayout(host), false);
        com.jalrirex.tipster.view.TipsterViewHolder holder = new com.jalrirex.tipster.view.TipsterViewHolder(row);
        com.jalrirex.app.common.model.tipster.model.TipsterDetail withPhoto = new com.jalrirex.app.common.model.tipster.model.TipsterDetail();
        withPhoto.setTitle("路灯不亮");
        withPhoto.setFile_path("http://localhost/lamp.jpg");
        withPhoto.sortFilePath();
        withPhoto.setZan_num("7");
        // The first bind fills the row for a tip with a photo and seven likes, so the second bind
        // must overwrite everything it left behind.
        holder.bindWithType(withPhoto, "99");
        com.jalrirex.app.common.model.tipster.model.TipsterDetail noPhoto = new com.jalrirex.app.common.model.tipster.model.TipsterDetail();
        noPhoto.setTitle("井盖丢失");
        noPhoto.setReview_num("5");
        noPhoto.setZan_num("3");
        holder.bindWithType(noPhoto, "99");
        // After the rebind the separate like count is hidden, and the read line joins review count
        // 5 and like count 3 into "阅读 5 | 3人顶". A leftover 7 from the first tip would fail here.
        assertEquals(android.view.View.GONE, row.findViewById(com.jalrirex.shot.R.id.item_tipster_support_num_tv).getVisibility());
        assertEquals("阅读 5 | 3人顶", ((android.widget.TextView) row.findViewById(com.jalrirex.shot.R.id.item_tipster_read_num_tv)).getText().toString());
    }
}
