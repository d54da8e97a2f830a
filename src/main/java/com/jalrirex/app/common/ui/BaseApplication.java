/*
 * Application entry point that keeps a static reference to itself for getInstance and, on
 * creation, starts a named background HandlerThread with an AgentHandler bound to its looper.
 */
package com.jalrirex.app.common.ui;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

/**
 * 程序入口
 */
public class BaseApplication extends MultiDexApplication {

    public static boolean debugMode = false;
    public static String defaultAddress = "-7000:-7000:-7000:-7000:-7000:-7000";

    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        agentThread = new HandlerThread("DatanAgentRunnable");
        // getLooper returns null for a thread that was never started, so start must come first.
        agentThread.start();
        agentHandler = new AgentHandler(agentThread.getLooper());
    }

    private AgentHandler agentHandler;
    public class AgentHandler extends Handler {
        public AgentHandler(Looper looper){
            super(looper);
        }
    }

    private HandlerThread agentThread;
}
