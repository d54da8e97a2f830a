/*
 * Run by a Timer to reset MainActivity's back-press count to 0, which ends the
 * double-press-to-exit window.
 */
package com.jalrirex.main.ui.act;

import java.util.TimerTask;

/**
 * 双击退出计时重置任务
 */
class MainResetTimerTask extends TimerTask {

    final MainActivity mainActivity;

    MainResetTimerTask(MainActivity ma) {
        super();
    	mainActivity = ma;
    }

    @Override
    public void run() {
    	mainActivity.backPressCount = 0;
    }

}
