/*
 * Stand-in for MD360Player4Android (com.asha.vrlib, the 360-degree/VR renderer; no registry serves
 * it and it needs OpenGL ES 2). Only the members this app calls. It renders nothing; it keeps the
 * display and interactive modes and the pause/resume state, and hands the player a surface.
 */
package com.asha.vrlib.model;

public class MDPinchConfig {
    private float min = 1f;
    private float max = 5f;
    private float defaultValue = 1f;

    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getDefaultValue() {
        return defaultValue;
    }
}
