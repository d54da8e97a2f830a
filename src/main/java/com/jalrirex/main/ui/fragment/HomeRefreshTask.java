/*
 * Posts message 112 to the fragment's handler, which moves the timer's work onto the handler's
 * thread.
 */
package com.jalrirex.main.ui.fragment;

import java.util.TimerTask;

/**
 * 描述：首页定时任务
 *
 */
class HomeRefreshTask extends TimerTask {
    private final HomePageFragment fragment;

    HomeRefreshTask(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(112);
    }
}
