package app.breaking.api;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5 test helpers: a callback that records the reply (create it as an anonymous subclass so
 * JsonCallback sees the reply type), waiting for it, signing in as the seed user. */
public final class P5Net {
    private P5Net() {
    }

    public static class Reply<T> extends JsonCallback<T> {
        public T result;
        public Exception error;
        public boolean done;

        @Override
        public void onError(Call call, Exception e) {
            error = e;
            done = true;
        }

        @Override
        public void onResponse(T response) {
            result = response;
            done = true;
        }
    }

    public static <T> Reply<T> await(Reply<T> reply) throws InterruptedException {
        for (int i = 0; i < 250 && !reply.done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", reply.done);
        return reply;
    }

    /** Runs the main looper (with its clock) until the condition holds, for at most 5 s. */
    public static boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (condition.call()) return true;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.call();
    }

    /** The stand-in server, with the router pointed at this test's application. */
    public static standin.server.StandInServer start() throws Exception {
        standin.server.StandInServer server = standin.server.StandInServer.startForApp();
        // requests an earlier test's screens left running would deliver into this test (the
        // client and its main-thread delivery are statics of the app): let them end, drop them
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 250 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) Thread.sleep(20);
        com.zhy.http.okhttp.OkHttpUtils.getInstance().getDelivery().removeCallbacksAndMessages(null);
        com.jalrirex.host.RouterHost.pointAt(org.robolectric.RuntimeEnvironment.getApplication());
        return server;
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Starts a page as the app does (created, started, resumed); closeAll() destroys it. */
    public static <T extends Activity> T open(Class<T> page, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(page, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys the pages open() started, so that none of them acts on a later test's statics. */
    public static void closeAll() {
        try {
            for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
        } finally {
            opened.clear();
        }
    }

    /** The seed account of the stand-in server (users.json): its id serves as its auth. */
    public static void signIn() {
        UserInfo info = new UserInfo();
        info.setUserid("1");
        info.setAuth("1");
        info.setNickname("演示用户");
        info.setMobile_checked(true);
        UserSession.saveUserInfo(info);
    }

    /** Runs the main looper (with its clock) until the screen shows the text; returns what it shows. */
    public static List<String> awaitText(Activity activity, String text) throws InterruptedException {
        return awaitShown(activity, text, false);
    }

    /** As awaitText, until some text on the screen contains the given part. */
    public static List<String> awaitPart(Activity activity, String part) throws InterruptedException {
        return awaitShown(activity, part, true);
    }

    public static boolean has(List<String> shown, String part) {
        for (String s : shown) if (s.contains(part)) return true;
        return false;
    }

    private static List<String> awaitShown(Activity activity, String text, boolean part) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 150 && !(part ? has(shown, text) : shown.contains(text)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View root = activity.findViewById(android.R.id.content);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown.clear();
            texts(root, shown);
        }
        if (System.getProperty("p5.dump") != null) dump(activity.getWindow().getDecorView(), "");
        return shown;
    }

    /**
     * The first shown text view holding the part, checked with Seen.assertShown after the window
     * is laid out at its own size again (awaitShown lays the content out at 1080x1920).
     */
    public static TextView assertSeen(Activity activity, String part) {
        View decor = activity.getWindow().getDecorView();
        activity.findViewById(android.R.id.content).requestLayout();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        // a list may hold the text in several rows (tests add their own): the first one on screen
        List<TextView> all = new ArrayList<>();
        find(decor, part, all);
        assertTrue("no text view shows " + part, !all.isEmpty());
        TextView found = all.get(0);
        for (TextView t : all) {
            if (t.getGlobalVisibleRect(new android.graphics.Rect())) {
                found = t;
                break;
            }
        }
        com.jalrirex.host.Seen.assertShown(found);
        return found;
    }

    static void find(View v, String part, List<TextView> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), part, out);
        }
    }

    static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.err.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
