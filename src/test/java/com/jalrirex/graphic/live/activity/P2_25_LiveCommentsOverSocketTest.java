/*
 * Checks that a live page takes comments over the room socket. A comment for content 601 is added
 * to the server state before TwLiveDetailActivity opens, so the first loaded list holds it. The
 * test waits for the join notice and checks the room id. It then has LiveSocket say a new comment,
 * which must arrive at the top of the list. Private fields of the comment view are read through
 * the field helper.
 */
package com.jalrirex.graphic.live.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.websocket.WSUtil;
import com.jalrirex.news.P2Host;
import com.syvorix.service.ClingUpnpService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import standin.server.LiveSocket;
import standin.server.StandInServer;

/**
 * P2.25: once a live's comments are loaded the page joins the live's room over the socket; the
 * room's join notice shows, and a comment said in the room tops the comment list.
 */
@RunWith(RobolectricTestRunner.class)
public class P2_25_LiveCommentsOverSocketTest {

    private ActivityController<TwLiveDetailActivity> screen;

    @After
    public void leaveTheRoom() {
        // Its onDestroy unregisters the page and closes the shared socket.
        if (screen != null) screen.pause().stop().destroy();
    }

    private final com.google.gson.JsonObject stored = new com.google.gson.JsonObject();

    @After
    public void dropTheStoredComment() throws Exception {
        // If the comment was never added, remove just returns false, so this cleanup is harmless
        // after an early failure.
        StandInServer.startForApp().state.comments.remove(stored);
    }

    @Test
    public void joinNoticeThenRoomComment() throws Exception {
        // a comment the live already holds: the list loads it first (beforeById names the live as module_catid-601)
        stored.addProperty("id", "c2501");
        stored.addProperty("contentid", "601");
        stored.addProperty("content", "早上好");
        stored.addProperty("reply", "");
        stored.addProperty("type", "1");
        stored.addProperty("status", "1");
        stored.addProperty("username", "跑友");
        // The comment has to be in the server's list before the page opens, so it is part of the
        // first load.
        StandInServer.startForApp().state.comments.add(stored);
        com.jalrirex.host.ServiceHost.bindable(RuntimeEnvironment.getApplication(), ClingUpnpService.class);
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("microlive");
        jump.setSwitch_value("601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwLiveDetailActivity.class).putExtra("jump", jump);
        screen = Robolectric.buildActivity(TwLiveDetailActivity.class, intent).setup();
        TwLiveDetailActivity page = screen.get();

        TextView notice = (TextView) field(page.liveCommentView, "noticeView");
        // The notice text is the sign that the page has joined the room.
        assertTrue(P2Host.until(() -> notice.getText().toString().contains("进来了")));
        // The room id must name this live, ending in its id 601.
        assertTrue(WSUtil.getRoomId().endsWith("_webapplive_16-601"));
        List<?> comments = (List<?>) field(page.liveCommentView, "comments");
        // The held comment must be first before a new one is said, so the next check sees a real
        // change at index 0.
        assertTrue(P2Host.until(() -> !comments.isEmpty() && "早上好".equals(field(comments.get(0), "content"))));

        // Said as another user through the server's socket; the page must put it ahead of the
        // stored comment.
        LiveSocket.get().say(WSUtil.getRoomId(), "u77", "跑友", "加油！");
        assertTrue(P2Host.until(() -> !comments.isEmpty() && "加油！".equals(field(comments.get(0), "content"))));
    }

    /**
     * Walks up the class chain because the field may be declared in a superclass; once past
     * Object, the last NoSuchFieldException is rethrown.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null) throw e;
            }
        }
    }
}
