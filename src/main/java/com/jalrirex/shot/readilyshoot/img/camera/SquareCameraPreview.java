/*
 * A surface view that hosts the camera preview and turns touch gestures into camera control. A
 * pinch steps the zoom one level per scale event. A single-finger tap, once focus is marked ready,
 * sets a focus area around the touched point and starts auto-focus. setCamera must be called
 * before touches arrive, because the gesture paths use the stored camera and the zoom limit read
 * there. The view takes whatever size its parent offers.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class SquareCameraPreview extends SurfaceView {

  private Camera camera;
  private ScaleGestureDetector scaleDetector;

  /**
   * Set on the first finger down and cleared when a second finger lands, so a pinch does not end
   * in tap-to-focus.
   */
  private boolean touchActive;
  private float touchStartX;
  private float touchStartY;

  /**
   * Set by the owner through setIsFocusReady. Taps do not trigger focus until it is true.
   */
  private boolean focusReady;
  private Camera.Area focusArea;
  private ArrayList<Camera.Area> focusAreas;

  /**
   * Read only when zoom is supported. Otherwise it stays 0, so a zoom-in step never raises the
   * zoom above 0.
   */
  private int maxZoom;
  private boolean zoomSupported;
  
  public final String TAG = SquareCameraPreview.class.getSimpleName();
  
  private final int ZOOM_MODE_OUT = 0;
  private final int ZOOM_MODE_IN = 1;
  private final int ZOOM_STEP = 1;
  /**
   * These values use the Camera.Area coordinate system, where -1000..1000 spans the view on each
   * axis.
   */
  private final int FOCUS_AREA_SIZE = 100;
  private final int FOCUS_MAX = 1000;
  private final int FOCUS_MIN = -1000;
  private final double ASPECT_RATIO = 1.7;
  private int zoomMode = ZOOM_MODE_IN;
  
  
  public SquareCameraPreview(Context context) {
    super(context);
    initDetectors(context);
  }

  public SquareCameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDetectors(context);
  }

  public SquareCameraPreview(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initDetectors(context);
  }
  /**
   * Moves the zoom one step in the current mode, kept within 0..maxZoom, and writes the parameters
   * back to the camera. For example, at zoom 5 with a max of 5, a zoom-in leaves it at 5. At zoom
   * 0, a zoom-out leaves it at 0.
   */
  private void applyZoom(Camera.Parameters cameraParams) {
    int zoom = cameraParams.getZoom();
    if (zoomMode == ZOOM_MODE_IN) {
      if (zoom < maxZoom) {
        zoom = zoom + ZOOM_STEP;
      }
    } else if (zoomMode == ZOOM_MODE_OUT) {
      if (zoom > 0) {
        zoom = zoom - ZOOM_STEP;
      }
    }
    cameraParams.setZoom(zoom);
    camera.setParameters(cameraParams);
  }

  public int getViewHeight() {
    return getHeight();
  }

  public int getViewWidth() {
    return getWidth();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The spec sizes are used as given, with no square or aspect correction.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // The scale detector sees every event first, so pinches are tracked even for actions the
    // switch ignores.
    scaleDetector.onTouchEvent(event);

    // Masking drops the pointer index bits, so a second finger's down event matches
    // ACTION_POINTER_DOWN.
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        touchActive = true;
        touchStartX = event.getX();
        touchStartY = event.getY();
        break;
      case MotionEvent.ACTION_UP:
        // Focus follows only a touch that stayed single-finger, and only once the owner has marked
        // focus ready.
        if (touchActive) {
          if (focusReady) {
            tryAutoFocus(camera.getParameters());
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // A second finger means a pinch. Any running focus is cancelled and the pending tap is
        // voided.
        camera.cancelAutoFocus();
        touchActive = false;
        break;
    }

    // The view always consumes the event, so it keeps receiving the rest of the gesture after
    // ACTION_DOWN.
    return true;
  }

  public void setCamera(Camera camera) {
    this.camera = camera;
    // A null camera is stored as it is, and the zoom fields then keep their earlier values.
    if (this.camera != null) {
      Camera.Parameters cameraParams = camera.getParameters();
      zoomSupported = cameraParams.isZoomSupported();
      if (zoomSupported) {
        maxZoom = cameraParams.getMaxZoom();
      }
    }
  }

  public void setIsFocusReady(boolean isFocusReady) {
    this.focusReady = isFocusReady;
  }

  private class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    @Override public boolean onScale(ScaleGestureDetector detector) {
      // A scale factor of at least 1 zooms in, below 1 zooms out
      zoomMode = (int) detector.getScaleFactor();
      applyZoom(camera.getParameters());
      return true;
    }
  }

  private void initDetectors(Context context) {
    scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener());

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      // Weight 1000 is the highest weight a Camera.Area accepts.
      focusArea = new Camera.Area(new Rect(), 1000);
    }
    // The list is built once around the same focusArea object. Later taps only change that
    // object's rect, and the list sees the change.
    focusAreas = new ArrayList<>();
    focusAreas.add(focusArea);
  }

  private void tryAutoFocus(Camera.Parameters cameraParams) {
    // Uses the point where the touch started, not where it lifted. If the focus square falls
    // outside the valid range, the camera parameters are left untouched.
    boolean rectFocused = updateFocusRect(touchStartX, touchStartY);
    if (!rectFocused) return;

    List<String> supportedFocusModes = cameraParams.getSupportedFocusModes();
    // Focus areas are applied only when plain auto-focus mode is supported. Otherwise the tap has
    // no effect.
    if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
      Log.d(TAG, ""+focusAreas.size());
      cameraParams.setFocusAreas(focusAreas);
      cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      camera.setParameters(cameraParams);
      camera.autoFocus(new PreviewAutoFocusListener(this));
    }
  }

  /**
   * Maps the touch point from view pixels into the -1000..1000 area range and builds a 100-unit
   * square centred on it: a mapped point of 300, 400 gives left 250, top 350, right 350, bottom 450.
   */
  private boolean updateFocusRect(float x, float y) {
    // For example, a touch at x=540 on a 1080-wide view maps to 540/1080*2000-1000 = 0, the
    // centre. A touch at x=0 maps to -1000.
    int centerX = (int) (x / getWidth() * (FOCUS_MAX - FOCUS_MIN) + FOCUS_MIN);
    int centerY = (int) (y / getHeight() * (FOCUS_MAX - FOCUS_MIN) + FOCUS_MIN);
    int left = centerX - FOCUS_AREA_SIZE / 2;
    int right = centerX + FOCUS_AREA_SIZE / 2;
    int top = centerY - FOCUS_AREA_SIZE / 2;
    int bottom = centerY + FOCUS_AREA_SIZE / 2;

    // Every edge must lie in -1000..1000, the Camera.Area coordinate range; a touch mapped to x=980
    // gives right=1030 and is rejected.
    if (FOCUS_MIN <= left && left <= FOCUS_MAX && FOCUS_MIN <= right && right <= FOCUS_MAX
        && FOCUS_MIN <= top && top <= FOCUS_MAX && FOCUS_MIN <= bottom && bottom <= FOCUS_MAX) {
      // This changes the rect inside the shared focusArea, which focusAreas already holds, so the
      // next setFocusAreas call uses it.
      focusArea.rect.set(left, top, right, bottom);
      return true;
    }

    return false;
  }
}
