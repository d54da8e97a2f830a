/*
 * Keeps one process-wide instance that init must create before get or getInstance, which otherwise
 * return null; both return the same object. The caller opens the driver on a surface, starts the
 * preview, then asks for frames one at a time, each arriving on the given handler. stopPreview
 * drops any pending request, and closeDriver releases the camera so it can be opened again.
 */
package com.jalrirex.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the camera for the scanner and the AR page: opens it on a preview surface, starts and stops
 * the preview, hands single preview frames to a handler, and tells the viewfinder where to aim.
 */
public final class CameraFrameManager {

    private static CameraFrameManager instance;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;
    private Point previewSize;

    private CameraFrameManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no activity; later init
            // calls are ignored.
            instance = new CameraFrameManager(context.getApplicationContext());
        }
    }

    public static CameraFrameManager get() {
        return instance;
    }

    public static CameraFrameManager getInstance() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second open while the camera is held does nothing, and the surface is not rebound.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                // Cached for frame callbacks; if the size is missing, the callback reads it again
                // on each frame.
                previewSize = new Point(size.width, size.height);
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first means a requested frame is not delivered after
            // the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what (obj = YUV bytes, arg1/arg2 = size). */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // Does nothing when the preview is not running, so no message is sent and a caller waiting
        // for one gets none.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Point size = previewSize;
                    if (size == null) {
                        Camera.Size s = cam.getParameters().getPreviewSize();
                        size = new Point(s.width, s.height);
                    }
                    if (handler != null) {
                        handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /** The centred square the user aims the code into. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // A 1080 x 1920 screen gives side 675, left 202 and top 415; top uses one third of the
            // spare height, so the box sits above the vertical middle. The rectangle is computed
            // on the first call and cached.
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The whole preview frame as a luminance source for zxing. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop is the whole frame, not the framing rectangle, and it is not mirrored.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
