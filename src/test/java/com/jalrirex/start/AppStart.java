/*
 * start is the only test, and it is skipped unless the appStart system property is true. It
 * resolves the launcher activity, then follows at most 8 started intents, building each with
 * Robolectric and passing it to settle. settle pumps the main looper in 100 ms steps and returns
 * the first intent that is started. It also captures each newly shown dialog and clicks agree_btn
 * when the dialog has one. report and reportDialog print the visible texts and call png, which
 * numbers files through the shot counter. On the last activity, tapTabs captures each tab after
 * the first.
 */
package com.jalrirex.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (see README): starts the stand-in server,
 * lets Robolectric create the application from the manifest, launches the manifest's launcher
 * activity, runs the main looper, follows every activity that is started, and for each screen
 * prints its visible texts and writes target/screens/NN_Screen.png. A consent dialog on screen is
 * agreed to the way a user does, by tapping its agree button.
 * <p>
 * Run: mvn -q -B test -Dtest=AppStart -DappStart=true
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    /**
     * Relative to the working directory; start creates it before the first png is written.
     */
    static final File SCREENS = new File("target/screens");
    /**
     * One counter for every png call, so files are numbered in capture order across screens,
     * dialogs and tabs.
     */
    int shot;

    @Test
    public void start() throws Exception {
        // Assume makes JUnit report the test as skipped, not failed, when the property is missing.
        // Boolean.getBoolean reads a system property, not an environment variable.
        Assume.assumeTrue("the start command: -DappStart=true", Boolean.getBoolean("appStart"));
        StandInServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        // the casting panel of the article and live pages binds the app's DLNA service
        com.jalrirex.host.ServiceHost.bindable(app, com.syvorix.service.ClingUpnpService.class);
        System.out.println("== application " + app.getClass().getName());
        SCREENS.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // If no launcher resolves, launcher is null and the next line throws.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Set<String> seen = new LinkedHashSet<>();
        Intent next = launch;
        Activity current = null;
        // Ends after 8 screens or when settle returns null, so activities that keep starting each
        // other cannot loop forever.
        for (int screens = 0; next != null && screens < 8; screens++) {
            String name = next.getComponent().getClassName();
            if (current != null && current.getClass().getName().equals(name)) {
                // Started again while on screen (a single-task activity): it stays, nothing new.
                next = settle(current, current.getClass().getSimpleName());
                continue;
            }
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            System.out.println("== start " + cls.getSimpleName());
            // setup runs create, start, post-create, resume and visible, so the decor view is
            // attached before settle and report read it.
            current = Robolectric.buildActivity(cls, next).setup().get();
            next = settle(current, cls.getSimpleName());
            // Captured after settle, as the screen stands when it starts another activity or goes
            // quiet.
            report(current, cls.getSimpleName());
            // The LinkedHashSet keeps first-seen order and drops repeats.
            seen.add(cls.getSimpleName());
        }
        if (current != null) {
            tapTabs(current, current.getClass().getSimpleName());
        }
        System.out.println("== screens: " + seen);
    }

    /** Runs the looper until the screen starts another activity or goes quiet. */
    Intent settle(Activity activity, String name) throws Exception {
        // add returns false for a dialog already handled, so each dialog is captured and tapped
        // once.
        Set<Dialog> answered = new LinkedHashSet<>();
        long quietSince = System.currentTimeMillis();
        // Bounded at 400 rounds. The loop also ends once 6 seconds of real time pass with no new
        // dialog.
        for (int i = 0; i < 400; i++) {
            // idleFor advances the paused looper's clock by 100 ms and runs the tasks that fall
            // due, so delayed posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each started intent is
            // handled once.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                // The screen is captured again only if it stays alive and a different activity
                // starts. A finishing screen, or one that restarts itself, is not captured a
                // second time.
                if (!activity.isFinishing() && !started.getComponent().getClassName().equals(activity.getClass().getName())) {
                    report(activity, name);
                }
                return started;
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && answered.add(dialog)) {
                    reportDialog(dialog, name);
                    View agree = findByIdName(dialog.getWindow().getDecorView(), "agree_btn");
                    if (agree != null) {
                        System.out.println("   tap: " + ((TextView) agree).getText());
                        agree.performClick();
                    }
                    // Each new dialog restarts the quiet window.
                    quietSince = System.currentTimeMillis();
                }
            }
            Thread.sleep(20);
            // Real milliseconds since the start or the last new dialog. 6000 ms without a started
            // intent counts as quiet, and null is returned.
            if (System.currentTimeMillis() - quietSince > 6000) {
                break;
            }
        }
        return null;
    }

    /** On a screen with bottom tabs (id table), taps each further tab as a user does and captures it. */
    void tapTabs(Activity activity, String name) throws Exception {
        View table = findByIdName(activity.getWindow().getDecorView(), "table");
        if (!(table instanceof ViewGroup)) {
            return;
        }
        // Index 0 is skipped; the screen already reported stands for it.
        for (int i = 1; i < ((ViewGroup) table).getChildCount(); i++) {
            View tab = ((ViewGroup) table).getChildAt(i);
            System.out.println("   tap tab: " + texts(tab));
            tab.performClick();
            // 30 rounds of 100 ms give each tab 3 seconds of looper time before its capture.
            for (int j = 0; j < 30; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            report(activity, name + "_tab" + i);
        }
    }

    void report(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("-- screen " + name + " texts: " + texts(root));
        png(root, name);
    }

    void reportDialog(Dialog dialog, String name) throws Exception {
        View root = dialog.getWindow().getDecorView();
        System.out.println("-- dialog on " + name + " texts: " + texts(root));
        png(root, name + "_dialog");
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static View findByIdName(View view, String idName) {
        // getIdentifier returns 0 for a name unknown in the app's package. findViewById searches
        // the view and its descendants.
        int id = view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName());
        return id == 0 ? null : view.findViewById(id);
    }

    void png(View root, String name) throws Exception {
        // Falls back to 360x640 when the view has no layout size yet. That matches the
        // w360dp-h640dp-mdpi qualifier, where 1 dp is 1 px.
        int w = root.getWidth() > 0 ? root.getWidth() : 360;
        int h = root.getHeight() > 0 ? root.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, draw puts real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // Example: with shot at 2, ++shot gives 3, and the name Home becomes 03_Home.png. Past 99
        // the number simply grows wider.
        File file = new File(SCREENS, String.format("%02d_%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + file.getPath());
    }
}
