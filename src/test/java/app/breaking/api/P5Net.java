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
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 150 && !shown.contains(text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View root = activity.findViewById(android.R.id.content);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shown.clear();
            texts(root, shown);
        }
        return shown;
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
