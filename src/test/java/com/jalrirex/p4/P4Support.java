package com.jalrirex.p4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.api.UserApi;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the P4 tests: the stand-in server, waiting for replies, signing in. */
public final class P4Support {

    /** The seeded account of stubs/server/data/users.json. */
    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "demo1234";

    private P4Support() {
    }

    /**
     * Each test's start: the stand-in server, the router pointed at this test's application
     * (CustomApplication from the manifest) and no session left from another test.
     */
    public static void startApp() {
        server();
        try {
            com.jalrirex.host.RouterHost.pointAt(org.robolectric.RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        UserSession.clear();
    }

    public static StandInServer server() {
        try {
            return StandInServer.startForApp();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // replies arrive in real time; the looper's clock moves on so delayed tasks run too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies still on their way arrive while the test's screens exist (used after each test). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for a toast with exactly this text. */
    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The latest SMS code the server sent to a number. */
    public static String smsCode(String mobile) {
        waitUntil("SMS code for " + mobile, () -> server().state.smsCodes.containsKey(mobile));
        return server().state.smsCodes.get(mobile);
    }

    /** Signs in with the app's password login call and keeps the user as the app's session. */
    public static UserInfo signIn(String account, String password) {
        server();
        AtomicReference<SingleResult<UserInfo>> reply = new AtomicReference<>();
        UserApi.getInstance().loginWithCode(account, password, "", null, null, new JsonCallback<SingleResult<UserInfo>>() {
            @Override
            public void onError(Call call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(SingleResult<UserInfo> response) {
                reply.set(response);
            }
        });
        waitUntil("login reply", () -> reply.get() != null);
        if (reply.get().getCode() != 0) throw new AssertionError(reply.get().getMessage());
        UserSession.saveUserInfo(reply.get().getData());
        return reply.get().getData();
    }

    /** The data rows a list shows (without the header and footer rows, like a load-more footer). */
    public static int rows(android.widget.ListView list) {
        if (list.getAdapter() == null) return 0;
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the latest dialog. */
    public static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) throw new AssertionError("no dialog");
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
    /**
     * Waits until the list has laid out its first data row (scrolled to, below any header) and
     * checks that the user sees it; returns the row.
     */
    public static View firstRowShown(android.widget.AbsListView list) {
        int first = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        list.setSelection(first);
        View[] row = {null};
        waitUntil("first row on screen", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getFirstVisiblePosition() + i == first) row[0] = list.getChildAt(i);
            }
            return row[0] != null && row[0].getHeight() > 0;
        });
        com.jalrirex.host.Seen.assertShown(row[0]);
        return row[0];
    }

    /** As firstRowShown for a RecyclerView: its first laid-out row is seen. */
    public static View firstRowShown(android.support.v7.widget.RecyclerView list) {
        waitUntil("first row on screen", () -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        com.jalrirex.host.Seen.assertShown(list.getChildAt(0));
        return list.getChildAt(0);
    }

    /** Checks that the user sees the view of the activity. */
    public static void shown(Activity activity, int id) {
        com.jalrirex.host.Seen.assertShown(activity.findViewById(id));
    }
}
