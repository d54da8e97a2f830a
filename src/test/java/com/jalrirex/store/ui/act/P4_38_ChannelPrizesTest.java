/*
 * Signs in a newly registered user, opens the awards screen on its third page (index 2) and waits
 * for exactly one channel-prize row. It then taps that row and checks that the claim-by-mail
 * screen is started. The record_id extra must match the record in the server's channel_award table
 * whose fu_uid is this user's id, so the row on screen is tied to the prize stored for this user.
 */
package com.jalrirex.store.ui.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.jalrirex.store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

import static com.jalrirex.p4.P4Support.*;
import static org.junit.Assert.*;

/** P4.38: the awards page's channel-prize tab lists the user's channel prizes; a prize sent by post (way 3) opens the claim-by-mail screen. */
@RunWith(RobolectricTestRunner.class)
public class P4_38_ChannelPrizesTest {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        settle();
    }

    @Test
    public void p4_38_channelPrizeTab() {
        State.User u = com.jalrirex.app.user.ui.act.P4AccountTest.registered("13911110038", "pass1234");
        signIn(u.mobile, "pass1234");
        UserAwardActivity a = Robolectric.buildActivity(UserAwardActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vpViewPager);
        // Passing false switches pages without animation, so the prize list is the current page
        // before the waits below run.
        pager.setCurrentItem(2, false);
        ListView prizes = a.awardListView.findViewById(R.id.listview);
        waitUntil("channel prize listed", () -> rows(prizes) == 1);
        firstRowShown(prizes);

        // Passing a null view with position 0 and id 0 triggers the list's item-click handling for
        // the first row without needing a laid-out child view.
        prizes.performItemClick(null, 0, 0);
        Intent claim = nextStarted(a);
        assertEquals(Cdtv5GetAwardToMailActivity.class.getName(), claim.getComponent().getClassName());
        String record = server().state.table("channel_award").stream()
                .filter(x -> u.id.equals(State.str(x, "fu_uid"))).findFirst().map(x -> State.str(x, "record_id")).orElse("");
        assertEquals(record, claim.getStringExtra("record_id"));
    }
}
