package app.breaking.api;

import android.os.Looper;

import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;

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
        UserSession.saveUserInfo(info);
    }
}
