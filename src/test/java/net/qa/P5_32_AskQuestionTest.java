/*
 * Tests asking a question two ways: through QaApi calls against the server P5Net starts, and
 * through AddQaActivity driven by Robolectric. The API tests go through ask, which blocks on
 * P5Net.await and returns the SingleResult the server sent back. Code 0 is taken as accepted and
 * any other code as a refusal. The UI tests open the form, with or without a user to ask. They
 * answer the intents the page starts with receiveResult, then check what is shown and how many
 * items the picture list holds.
 */
package net.qa;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.qa.QaDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.breaking.api.P5Net;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** P5.32: a signed-in user asks a question in a class, anonymously or not; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class P5_32_AskQuestionTest {

    /**
     * Runs before each test, so both the direct API calls and the opened activities act as a
     * signed-in user.
     */
    @Before
    public void startServer() throws Exception {
        P5Net.start();
        P5Net.signIn();
    }

    /**
     * Sends addQuestion with no pictures and category "2", then waits on P5Net.await until the
     * reply arrives and returns its result. anonymous is "1" or "0"; toUser is the id of the user
     * asked, empty where nobody is asked.
     */
    private SingleResult<QaDetailBean> ask(String title, String anonymous, String toUser) throws Exception {
        // The empty braces make an anonymous subclass, whose generic superclass keeps the full
        // type argument SingleResult<QaDetailBean> that erasure would drop from a plain instance.
        P5Net.Reply<SingleResult<QaDetailBean>> reply = new P5Net.Reply<SingleResult<QaDetailBean>>() { };
        // The third argument, "2", is the value the first test expects back as the question's
        // catid.
        QaApi.getInstance().addQuestion(title, new ArrayList<>(), "2", anonymous, toUser, reply);
        return P5Net.await(reply).result;
    }

    @Test
    public void anonymousQuestionHidesTheAsker() throws Exception {
        // Anonymous flag "1" and no user asked. The reply must keep catid "2" and the flag, and
        // give 匿名用户 as the asker's name.
        SingleResult<QaDetailBean> result = ask("办居住证要带什么材料？", "1", "");
        assertEquals(0, result.getCode());
        assertEquals("2", result.getData().getCatid());
        assertEquals("1", result.getData().getIs_anonymous());
        assertEquals("匿名用户", result.getData().getQ_username());
    }

    @Test
    public void emptyQuestionIsRefused() throws Exception {
        // A title of only spaces must be refused; any non-zero code passes, not one particular
        // code.
        assertNotEquals(0, ask("  ", "0", "").getCode());
    }

    @Test
    public void askingYourselfIsRefused() throws Exception {
        // Asks user "1", the id these tests treat as the signed-in user, and expects a non-zero
        // code.
        assertNotEquals(0, ask("问我自己？", "0", "1").getCode());
    }

    @Test
    public void askFormShowsTheQuestionFieldAndTheUserAsked() throws Exception {
        // The user_id and user_name extras name the user being asked; the page is expected to show
        // that name prefixed with @.
        android.content.Intent open = new android.content.Intent().putExtra("user_id", "2").putExtra("user_name", "李老师");
        org.robolectric.android.controller.ActivityController<com.jalrirex.qa.act.add.AddQaActivity> opened = org.robolectric.Robolectric.buildActivity(com.jalrirex.qa.act.add.AddQaActivity.class, open).setup();
        com.jalrirex.qa.act.add.AddQaActivity page = opened.get();
        // Waits for the text before asserting, so the check does not run before the page has shown
        // it.
        P5Net.awaitText(page, "@李老师");
        P5Net.assertSeen(page, "@李老师");
        // Checks that the question field and the anonymous switch are shown, then passes the whole
        // content view to Seen.png under the name P5_32_ask_form.
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.qa_content_et));
        com.jalrirex.host.Seen.assertShown(page.findViewById(com.jalrirex.shot.R.id.anonymous_switch));
        com.jalrirex.host.Seen.png(page.findViewById(android.R.id.content), "P5_32_ask_form");
        // Takes the activity through pause, stop and destroy before the test ends.
        opened.pause().stop().destroy();
    }
    @Test
    public void eightPhotosLeaveRoomToRecordAVideo() throws Exception {
        // Grants storage, camera and audio permissions on the application's shadow, so the page's
        // permission checks pass when the photo and video buttons are tapped.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // Opened without extras, so no user is asked.
        org.robolectric.android.controller.ActivityController<com.jalrirex.qa.act.add.AddQaActivity> opened = org.robolectric.Robolectric.buildActivity(com.jalrirex.qa.act.add.AddQaActivity.class).setup();
        com.jalrirex.qa.act.add.AddQaActivity page = opened.get();
        android.support.v7.widget.RecyclerView pics = page.findViewById(com.jalrirex.shot.R.id.select_pic_rv);
        // the user takes eight photos with the camera
        android.view.View popup = openPicker(pics);
        popup.findViewById(com.jalrirex.shot.R.id.btn_take_photo).performClick();
        // Robolectric starts no real camera; the intent the page started is read back and answered
        // below, as the camera would answer it.
        android.content.Intent camera = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        // Eight paths under the cache dir, photo0.jpg to photo7.jpg; the test creates no files
        // there, so only the paths reach the page.
        for (int i = 0; i < 8; i++) photos.add(new java.io.File(app.getCacheDir(), "photo" + i + ".jpg").getPath());
        org.robolectric.Shadows.shadowOf(page).receiveResult(camera, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra("imgs", photos));
        // then, with no video yet, asks to record one: the ninth item
        popup = openPicker(pics);
        popup.findViewById(com.jalrirex.shot.R.id.btn_take_video).performClick();
        android.content.Intent recorder = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        // If no activity was started, the recorder's class name is compared with the latest toast
        // text instead. A failure then reports the toast the page showed rather than throwing on a
        // null intent.
        assertEquals("the recorder opens", com.jalrirex.shot.readilyshoot.vrecorder.MediaRecorderActivity11.class.getName(),
                recorder == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : recorder.getComponent().getClassName());
        opened.pause().stop().destroy();
    }

    /** Taps the add tile (the last one) and returns the picker popup's content. */
    private static android.view.View openPicker(android.support.v7.widget.RecyclerView pics) {
        // Runs pending main-thread work first, so the adapter reflects the results delivered
        // before this call.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Measures 1080 wide exactly and at most 1920 high, then lays out, so view holders are
        // bound. Without a layout, findViewHolderForAdapterPosition returns null and the click
        // below throws.
        pics.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        pics.layout(0, 0, 1080, pics.getMeasuredHeight());
        // Taps position itemCount - 1; for example, with a count of 9 it taps position 8.
        android.support.v7.widget.RecyclerView.ViewHolder tile = pics.findViewHolderForAdapterPosition(pics.getAdapter().getItemCount() - 1);
        tile.itemView.performClick();
        // The popup is read from the application shadow's latest popup window, so the tile click
        // must have shown one.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void pickersReturningNothingLeaveOnlyTheAddTile() throws Exception {
        android.content.Intent open = new android.content.Intent().putExtra("user_id", "2").putExtra("user_name", "李老师");
        org.robolectric.android.controller.ActivityController<com.jalrirex.qa.act.add.AddQaActivity> opened = org.robolectric.Robolectric.buildActivity(com.jalrirex.qa.act.add.AddQaActivity.class, open).setup();
        com.jalrirex.qa.act.add.AddQaActivity page = opened.get();
        P5Net.awaitText(page, "@李老师");
        // The video picker comes back OK with no path, then the image preview with every image removed.
        android.content.Intent video = new android.content.Intent("pick_video");
        page.startActivityForResult(video, 100);
        org.robolectric.Shadows.shadowOf(page).receiveResult(video, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra(com.zhihu.matisse.ui.MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<String>()));
        android.content.Intent images = new android.content.Intent("preview_images");
        page.startActivityForResult(images, 85);
        org.robolectric.Shadows.shadowOf(page).receiveResult(images, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra("imgs", new ArrayList<String>()));
        android.support.v7.widget.RecyclerView pics = page.findViewById(com.jalrirex.shot.R.id.select_pic_rv);
        // Neither empty result adds an item, so the count of 1 is the add tile alone.
        assertEquals(1, pics.getAdapter().getItemCount());
        opened.pause().stop().destroy();
    }
}
