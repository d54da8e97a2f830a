/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on one OnGestureListener, with
 * three layered handlers chosen by API level. The base handler tracks one position, ignores motion
 * until it passes the touch slop, then reports each move delta as a drag and, on release, asks a
 * VelocityTracker whether the gesture was fast enough for a fling. The pointer handler keeps that
 * logic but reads coordinates from a tracked pointer id, so a finger lifting does not make the
 * position jump. The top handler also feeds every event to a ScaleGestureDetector, whose callbacks
 * go to a ScaleListener built with this handler.
 */
package com.jalrirex.shot.readilyshoot.img.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchHandler {
	/**
	 * Assigned by create after construction; the handlers call it without a null check, so it must
	 * be set before events arrive.
	 */
	public OnGestureListener listener;

	public interface OnGestureListener {
		void onDrag(float dx, float dy);

		void onFling(float startX, float startY, float velocityX, float velocityY);

		void onScale(float scaleFactor, float focusX, float focusY);
	}

	public static TouchHandler create(Context context, OnGestureListener listener) {
		TouchHandler handler;
		// Below API 5 MotionEvent has no multi-pointer accessors, and ScaleGestureDetector exists
		// from API 8; each newer handler extends the previous one.
		if (android.os.Build.VERSION.SDK_INT < 5) {
			handler = new BaseTouchHandler(context);
		} else if (android.os.Build.VERSION.SDK_INT < 8) {
			handler = new PointerTouchHandler(context);
		} else {
			handler = new ScaleTouchHandler(context);
		}
		handler.listener = listener;
		return handler;
	}

	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract boolean isInProgress();

	private static class BaseTouchHandler extends TouchHandler {
		/**
		 * Position of the last reported drag point; moves only advance it once dragging, so the
		 * first drag delta covers the whole distance since touch-down, slop included.
		 */
		float lastX, lastY;
		private boolean isDragging;
		private VelocityTracker velocityTracker;
		final float minFlingVelocity;
		final float touchSlop;

		public BaseTouchHandler(Context context) {
			final ViewConfiguration configuration = ViewConfiguration.get(context);
			// Both values are scaled to the screen density, in pixels per second and pixels.
			minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			touchSlop = configuration.getScaledTouchSlop();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Pointer-down and pointer-up actions match none of these cases; only the subclass
			// reacts to them.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A fresh tracker per gesture; it is recycled on UP or CANCEL.
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				lastX = getEventX(event);
				lastY = getEventY(event);
				isDragging = false;
				break;

			case MotionEvent.ACTION_MOVE:
				final float x = getEventX(event), y = getEventY(event);
				final float dx = x - lastX, dy = y - lastY;
				// Once the finger has moved at least touchSlop from the down point, dragging
				// latches on for the rest of the gesture. Example: slop 8, a move of (3,4) gives
				// distance 5 and no drag; a later (6,8) gives 10 and starts dragging with delta
				// (6,8).
				if (!isDragging)
					isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				if (isDragging) {
					listener.onDrag(dx, dy);
					lastX = x;
					lastY = y;

					// Only moves made while dragging are recorded, so the velocity reflects the
					// drag and not the jitter inside the slop.
					if (velocityTracker != null)
						velocityTracker.addMovement(event);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (isDragging) {
					if (velocityTracker != null) {
						lastX = getEventX(event);
						lastY = getEventY(event);

						// Velocity in pixels per second
						velocityTracker.addMovement(event);
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

						// If the velocity is greater than minVelocity, perform
						// a fling
						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
							// Velocities are negated, so the listener gets motion opposite to the
							// finger's, starting from the lift position.
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				// Recycle Velocity Tracker
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			// Every event is consumed, so the view keeps receiving the rest of the gesture.
			return true;
		}

		float getEventX(MotionEvent event) {
			return event.getX();
		}

		float getEventY(MotionEvent event) {
			return event.getY();
		}

		@Override
		public boolean isInProgress() {
			// The single-pointer handlers have no multi-touch gesture, so they never report one in
			// progress.
			return false;
		}
	}

	@TargetApi(5)
	private static class PointerTouchHandler extends BaseTouchHandler {
		public PointerTouchHandler(Context context) {
			super(context);
		}

		private final int invalidPointerId = -1;
		private int activePointerId = invalidPointerId;
		private int activePointerIndex = 0;

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final int action = event.getAction();

			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = invalidPointerId;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Reads which pointer went up from the index bits of the action.
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = event.getPointerId(newPointerIndex);
					// Resetting the last position to the remaining finger stops the next move from
					// reporting the gap between the two fingers as a drag.
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
				break;
			}

			// Recomputed before every event is passed to the base logic, which reads coordinates
			// through it; with no active pointer, id 0 is looked up, and an id absent from the
			// event gives -1.
			activePointerIndex = event.findPointerIndex(activePointerId != invalidPointerId ? activePointerId : 0);

			return super.onTouchEvent(event);
		}

		@Override
		float getEventX(MotionEvent event) {
			// If the event rejects the stored index by throwing, the exception is logged and the
			// first pointer's coordinate is used instead.
			try {
				return event.getX(activePointerIndex);
			} catch (Exception e) {
        e.printStackTrace();
				return event.getX();
			}
		}

		@Override
		float getEventY(MotionEvent event) {
			try {
				return event.getY(activePointerIndex);
			} catch (Exception e) {
        e.printStackTrace();
				return event.getY();
			}
		}
	}

	@TargetApi(8)
	private static class ScaleTouchHandler extends PointerTouchHandler {
		/**
		 * Built in a field initializer, so it exists before the constructor creates the detector
		 * with it.
		 */
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
		private final ScaleGestureDetector scaleDetector;

		public ScaleTouchHandler(Context context) {
			super(context);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isInProgress() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The detector sees every event first; the drag and fling logic still runs on the same
			// event, so drags are reported during a pinch too.
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
	}
}
