/*
 * Stand-in for Vitamio's Vitamio initialiser (io.vov.vitamio; native, no registry serves it).
 * The stand-in player needs no native libraries, so it is always initialised.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
