package com.jalrirex.app.user.ui.view.wheelview;

/**
 * Told when the selected item of a WheelView changes. The area picker listens with the old and new
 * index (on every change); the date picker with the wheel alone, told only when the user turns the
 * wheel, as its wheels are set up one after another. Each listener implements the one it needs.
 */
public interface OnWheelChangedListener {

    default void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    default void onChanged(WheelView wheel) {
    }

    /** Called when the user starts to turn the wheel. */
    default void onChangingStarted(WheelView wheel) {
    }
}
