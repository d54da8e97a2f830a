/*
 * Stand-in for MD360Player4Android (com.asha.vrlib, the 360-degree/VR renderer; no registry serves
 * it and it needs OpenGL ES 2). Only the members this app calls. It renders nothing; it keeps the
 * display and interactive modes and the pause/resume state, and hands the player a surface.
 */
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

/**
 * This draws nothing: the modes, anti-distortion flag and resume state it stores change no
 * rendering, unlike the real library, which renders through OpenGL.
 */
public class MDVRLibrary {
    public static final int INTERACTIVE_MODE_MOTION = 1;
    public static final int INTERACTIVE_MODE_TOUCH = 2;
    public static final int INTERACTIVE_MODE_MOTION_WITH_TOUCH = 3;
    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int DISPLAY_MODE_GLASS = 102;

    private int displayMode;
    private int interactiveMode;
    private boolean antiDistortion;
    private boolean resumed;
    private boolean destroyed;
    private int playerChanges;
    private final Builder config;
    private final View view;

    private MDVRLibrary(Builder builder, View view) {
        this.config = builder;
        this.view = view;
        this.displayMode = builder.displayMode;
        this.interactiveMode = builder.interactiveMode;
        this.antiDistortion = builder.barrelDistortionConfig != null
                && builder.barrelDistortionConfig.isDefaultEnabled();
        if (view != null && builder.gestureListener != null) {
            final IGestureListener l = builder.gestureListener;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch event, whether down, move or up, reaches onClick here and is
                    // consumed, whereas the real library turns touches into dragging and pinching
                    // and reports only taps.
                    l.onClick(event);
                    return true;
                }
            });
        }
        if (builder.surfaceReadyCallback != null) {
            final IOnSurfaceReadyCallback cb = builder.surfaceReadyCallback;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        // The surface is made once, on a later main-thread turn, from texture name
                        // 0, and is skipped if onDestroy already ran; nothing drawn to it is ever
                        // shown.
                        cb.onSurfaceReady(new Surface(new SurfaceTexture(0)));
                    }
                }
            });
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    public boolean isAntiDistortionEnabled() {
        return antiDistortion;
    }

    public boolean isResumed() {
        return resumed;
    }

    public int getPlayerChanges() {
        return playerChanges;
    }

    public void switchDisplayMode(Activity activity, int mode) {
        displayMode = mode;
    }

    public void switchInteractiveMode(Activity activity, int mode) {
        interactiveMode = mode;
    }

    public void setAntiDistortionEnabled(boolean enabled) {
        antiDistortion = enabled;
    }

    public void notifyPlayerChanged() {
        playerChanges++;
    }

    public void onOrientationChanged(Activity activity) {
    }

    public void onResume(Context context) {
        resumed = true;
    }

    public void onPause(Context context) {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface INotSupportCallback {
        void onNotSupport(int mode);
    }

    public interface IGestureListener {
        void onClick(MotionEvent e);
    }

    public static class Builder {
        private final Activity activity;
        private int displayMode = DISPLAY_MODE_NORMAL;
        private int interactiveMode = INTERACTIVE_MODE_MOTION;
        private IOnSurfaceReadyCallback surfaceReadyCallback;
        private INotSupportCallback notSupportCallback;
        private MDPinchConfig pinchConfig;
        private boolean pinchEnabled;
        private MD360DirectorFactory directorFactory;
        private IMDProjectionFactory projectionFactory;
        private BarrelDistortionConfig barrelDistortionConfig;
        private IGestureListener gestureListener;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder displayMode(int mode) {
            displayMode = mode;
            return this;
        }

        public Builder interactiveMode(int mode) {
            interactiveMode = mode;
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            surfaceReadyCallback = callback;
            return this;
        }

        public Builder ifNotSupport(INotSupportCallback callback) {
            notSupportCallback = callback;
            return this;
        }

        public Builder pinchConfig(MDPinchConfig config) {
            pinchConfig = config;
            return this;
        }

        public Builder pinchEnabled(boolean enabled) {
            pinchEnabled = enabled;
            return this;
        }

        public Builder directorFactory(MD360DirectorFactory factory) {
            directorFactory = factory;
            return this;
        }

        public Builder projectionFactory(IMDProjectionFactory factory) {
            projectionFactory = factory;
            return this;
        }

        public Builder barrelDistortionConfig(BarrelDistortionConfig config) {
            barrelDistortionConfig = config;
            return this;
        }

        public Builder listenGesture(IGestureListener listener) {
            gestureListener = listener;
            return this;
        }

        public MDVRLibrary build(View view) {
            return new MDVRLibrary(this, view);
        }
    }
}
