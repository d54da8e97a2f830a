/*
 * Frames move in a loop across two threads: the camera sends a frame straight to the worker
 * handler, the worker decodes it and posts success or failure back to this main-thread handler,
 * and a failure requests the next frame. The loop starts in the constructor, so the camera must
 * already be open. It stops on the first success or on quit, after which late results are ignored
 * because running is false.
 */
package com.jalrirex.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jalrirex.qrcode.camera.CameraFrameManager;
import com.jalrirex.qrcode.ui.act.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop: asks the camera for a preview frame, decodes it with zxing on a worker
 * thread, and either reports the result to the activity or asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Hints are set before the worker starts; after that, only the worker uses the reader.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Null or empty formats fall back to QR, EAN-13 and Code 128.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    // Width and height come in arg1 and arg2 from the camera's frame callback.
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        running = true;
        CameraFrameManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            CameraFrameManager.get().requestPreviewFrame(decodeHandler, DECODE);
            if (activity.getViewfinderView() != null) {
                activity.getViewfinderView().invalidate();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraFrameManager.get().buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            // A ReaderException means no code was found in this frame and leaves result null;
            // reset clears the reader's state either way before the next frame.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException notFound) {
            // try the next frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            // The success message carries the result and a reduced greyscale image of the frame as
            // a two-element array.
            int[] pixels = source.renderThumbnail();
            Bitmap thumb = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, thumb}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DECODE_SUCCEEDED:
                // A success arriving after the loop stopped is dropped, so the activity hears at
                // most one result per run.
                if (!running) {
                    break;
                }
                running = false;
                Object[] pair = (Object[]) msg.obj;
                activity.onDecodeResult((Result) pair[0], (Bitmap) pair[1]);
                break;
            case DECODE_FAILED:
                // Each failure asks for exactly one new frame, keeping one frame in flight at a
                // time.
                requestFrame();
                break;
            default:
                break;
        }
    }

    public void quit() {
        running = false;
        CameraFrameManager.get().stopPreview();
        decodeThread.quit();
        // Results already queued on this handler are removed, so none reach the activity after
        // quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
