/*
 * Stand-in for MD360Player4Android (com.asha.vrlib, the 360-degree/VR renderer; no registry serves
 * it and it needs OpenGL ES 2). Only the members this app calls. It renders nothing; it keeps the
 * display and interactive modes and the pause/resume state, and hands the player a surface.
 */
package com.asha.vrlib;

public class MD360Director {
    private final float pitch;

    private MD360Director(Builder builder) {
        this.pitch = builder.pitch;
    }

    public float getPitch() {
        return pitch;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private float pitch;

        public Builder setPitch(float pitch) {
            this.pitch = pitch;
            return this;
        }

        public MD360Director build() {
            return new MD360Director(this);
        }
    }
}
