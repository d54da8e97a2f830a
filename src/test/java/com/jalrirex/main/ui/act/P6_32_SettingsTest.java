package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.widget.ToggleButton;

import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * P6.32 (part of P4's done-when): from the app's start, the Mine page opens the settings screen;
 * the autoplay switch is saved and the location row opens its own settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class P6_32_SettingsTest extends P1JobTestBase {

    @Test
    public void p6_32_openSettings() throws Exception {
        UserSession.clear();
        MainActivity main = launchMain();
        main.viewPager.setCurrentItem(main.minePageIndex);
        runUntil(() -> main.findViewById(R.id.setting) != null, 3000);
        main.findViewById(R.id.setting).performClick();
        Intent it = waitStarted(3000);
        assertEquals(SettingActivity.class.getName(), it.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, it).setup().get();
        ToggleButton autoPlay = settings.findViewById(R.id.list_video_auto_play_toggle);
        boolean was = AutoPlayPrefs.isAutoPlay();
        autoPlay.setChecked(!was);
        assertEquals(!was, AutoPlayPrefs.isAutoPlay());

        settings.findViewById(R.id.gps_set_layout).performClick();
        Intent gps = waitStarted(3000);
        assertEquals(GPSSetActivity.class.getName(), gps.getComponent().getClassName());
        Robolectric.buildActivity(GPSSetActivity.class, gps).setup();
    }
}
