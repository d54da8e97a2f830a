package com.jalrirex.app.push.receiver;

import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.app.common.util.prefs.PushJumpPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;

/** P4.47: opening a push notification keeps its jump for the start screen. */
@RunWith(RobolectricTestRunner.class)
public class P4PushTest {

    @Test
    public void p4_47_openPushNotification() {
        // the app is not on its main screen (a main screen of an earlier test set this flag)
        com.jalrirex.app.common.params.AppConstants.Toggles.enabled = false;
        PushJumpPrefs.clearPushJump();
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"switch_type\":\"msgs\",\"switch_value_android\":\"\"}");
        extras.putString(JPushInterface.EXTRA_ALERT, "您有一条新消息");
        extras.putString(JPushInterface.EXTRA_MSG_ID, "1");
        Intent it = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtras(extras);
        new CustomPushReceiver().onReceive(RuntimeEnvironment.getApplication(), it);
        assertNotNull(PushJumpPrefs.loadPushJump());
        assertEquals("msgs", PushJumpPrefs.loadPushJump().getSwitch_type());
    }
}
