package com.jalrirex.gov;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import okhttp3.Call;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6 test helpers: server and routing up, the seed user signed in, waiting on the looper. */
public final class P6App {
    private P6App() {
    }

    /** Starts the stand-in server and points the router (set up by the manifest's application) at this test's. */
    public static Application start() throws Exception {
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        return app;
    }

    /** The seed account (users.json); its id serves as its auth. */
    public static void signIn() {
        UserInfo info = new UserInfo();
        info.setUserid("1");
        info.setAuth("1");
        info.setNickname("演示用户");
        UserSession.saveUserInfo(info);
    }

    /** Runs the main looper, its clock moving on as time passes, until the condition holds (the server answers on OkHttp's threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** The activity the app started last, created and resumed. */
    public static <T extends Activity> T started(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A callback that keeps the reply (subclass it anonymously so the reply type is known). */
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

        public T await() throws Exception {
            until(() -> done);
            return result;
        }
    }
}
