package com.syvorix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.video.ui.act.VideoDBActivity;
import com.syvorix.model.DLNABean;
import com.syvorix.model.QualityBean;
import com.syvorix.service.ClingUpnpService;
import com.syvorix.ui.view.DLNAView;

import org.fourthline.cling.SimulatedRenderer;
import org.fourthline.cling.support.model.TransportState;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/** Puts the host on Wi-Fi with the casting service bound, and opens the cast panel on a video. */
final class CastingHost {
    private CastingHost() {
    }

    static DLNAView openCastPanel() throws Exception {
        return openCastPanel(null);
    }

    /** The video's own page, where the floating bubble later leads, is named by the jump. */
    static DLNAView openCastPanel(JumpModel jump) throws Exception {
        onWifi();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DLNAView view = new DLNAView(activity);
        DLNABean bean = new DLNABean();
        bean.setTitle("浦江山水航拍");
        bean.setJumpModel(jump);
        QualityBean hd = new QualityBean();
        hd.setName("高清");
        hd.setUrl("/media/vod/3001_hd.mp4");
        hd.setSelected(true);
        List<QualityBean> qualities = new ArrayList<>();
        qualities.add(hd);
        bean.setQualitys(qualities);
        view.setData(bean);
        view.onCreateView();
        view.show();
        idle();
        return view;
    }

    /**
     * Opens a video's page as a list item does (vod, catid;;id) and casts it as a user does: the
     * player's cast button, then the TV in the panel's list, then the panel's collapse button.
     */
    static ActivityController<VideoDBActivity> castFromPage(String values) throws Exception {
        Application app = onWifi();
        JumpModel jump = new JumpModel();
        jump.setSwitch_type("vod");
        jump.setSwitch_value(values);
        JumpUtils.openJump(app, jump, false, "", "", null);
        ActivityController<VideoDBActivity> page = Robolectric.buildActivity(VideoDBActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        View screen = page.get().getWindow().getDecorView();
        if (!waitFor(() -> ((android.widget.TextView) screen.findViewById(R.id.title_tv)).length() > 0)) {
            throw new AssertionError("the video's page loads");
        }
        screen.findViewById(R.id.dlna_img_btn).performClick();
        RecyclerView devices = screen.findViewById(R.id.device_rv);
        if (!waitFor(() -> devices.getAdapter().getItemCount() == 1)) throw new AssertionError("the TV is listed");
        idle();
        com.jalrirex.host.Seen.png(screen, "p3_19_cast_panel");
        com.jalrirex.host.Seen.assertShown(devices.getChildAt(0));
        tapFirst(devices);
        if (!waitFor(() -> SimulatedRenderer.getInstance().getTransportState() == TransportState.PLAYING)) {
            throw new AssertionError("the TV plays");
        }
        screen.findViewById(R.id.up_btn_img).performClick();
        idle();
        return page;
    }

    /** The stand-in server, the TV and the router; the host on Wi-Fi with the casting service bindable. */
    private static Application onWifi() throws Exception {
        StandInServer.startForApp();
        SimulatedRenderer.reset();
        Application app = RuntimeEnvironment.getApplication();
        com.jalrirex.host.RouterHost.pointAt(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        com.jalrirex.host.ServiceHost.bindable(app, ClingUpnpService.class);
        return app;
    }

    /** Lays the list out and taps its first row. */
    static void tapFirst(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (control actions and HTTP run on other threads). */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) return true;
            Thread.sleep(25);
        }
        return false;
    }
}
