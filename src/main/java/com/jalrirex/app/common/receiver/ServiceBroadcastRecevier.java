/*
 * Handles broadcasts from the audio-play and download services, reading a "type" extra and an
 * optional serialized JumpModel "jump" extra. When AppConstants.Toggles.enabled is true, only
 * audio-play broadcasts do anything, and they open the jump directly. Otherwise an audio-play
 * broadcast saves the jump and routes to the welcome screen, and download broadcasts route to the
 * main screen.
 */
package com.jalrirex.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.prefs.PushJumpPrefs;

/**
 * 接收服务的广播，并响应服务消息
 */
public class ServiceBroadcastRecevier extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives an empty type, so the early return below covers null intents too.
        String type = ObjectUtils.isNotEmpty(intent) ? intent.getStringExtra("type") : "";
        if(!ObjectUtils.isNotEmpty(type)){
            return;
        }

        /**
         * 点击通知栏需要打开音频播放的对应页面
         */
        JumpModel jumpModel = (JumpModel) intent.getSerializableExtra("jump");
        if (AppConstants.Toggles.enabled){
            if("from_audio_play_service".equals(type)){
                if(ObjectUtils.isNotEmpty(jumpModel)){
                    JumpUtils.openJump(context,jumpModel,true,"","",null);
                }
            }
        }else {
            if("from_audio_play_service".equals(type)){
                if(ObjectUtils.isNotEmpty(jumpModel)){
                    // A missing jump skips saving but still navigates below.
                    PushJumpPrefs.savePushJump(jumpModel,"");
                }
                // Starting an activity outside an Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // CLEAR_TOP removes activities above an existing instance of the target.
                ARouter.getInstance().build("/universal_main/Welcome")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            }else if ("from_download_service".equals(type) || "from_download_service_complete".equals(type)){
                ARouter.getInstance().build("/universal_main/Main")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            }
        }

    }

}
