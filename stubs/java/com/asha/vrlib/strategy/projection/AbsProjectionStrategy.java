/*
 * Stand-in for MD360Player4Android (com.asha.vrlib, the 360-degree/VR renderer; no registry serves
 * it and it needs OpenGL ES 2). Only the members this app calls. It renders nothing; it keeps the
 * display and interactive modes and the pause/resume state, and hands the player a surface.
 */
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}
