/*
 * Float math helpers: a fast piecewise approximation of atan2, a clamp helper, and one shared
 * public Random instance.
 */
package util.math;

import java.util.Random;

public final class MathUtils {
    public static Random random = new Random();

    public static float atan2Approx(float y, float x) {
        // When x is 0 the result is an exact ±π/2, or 0 at the origin, which avoids dividing by
        // zero.
        if (x == 0f) {
            if (y > 0f) {
                return (float) (Math.PI / 2.0f);
            } else if (y == 0f) {
                return 0f;
            } else {
                return (float) -(Math.PI / 2.0f);
            }
        }
        final float z = y / x;
        if (Math.abs(z) < 1.00f) {
            // When |z| < 1, atan(z) is approximated as z/(1 + 0.28z²). For x < 0 the result is
            // shifted by π toward the sign of y to reach the correct quadrant.
            final float atanz = z / (1f + 0.28f * z * z);
            if (x < 0f) {
                if (y < 0f) {
                    return atanz - (float) (Math.PI);
                } else {
                    return atanz + (float) (Math.PI);
                }
            } else {
                return atanz;
            }
        } else {
            // When |z| ≥ 1, the code uses π/2 − z/(z² + 0.28). For y=1 and x=1 this gives 1.5708 −
            // 0.78125 ≈ 0.7895, compared with the exact 0.7854.
            final float atanz = (float) (Math.PI / 2.0f) - z / (z * z + 0.28f);
            if (y < 0f) {
                // Subtracting π handles both lower quadrants. For y=-2 and x=1, z=-2 gives 2.038 −
                // π ≈ -1.1035, compared with the exact -1.107.
                return atanz - (float) (Math.PI);
            } else {
                return atanz;
            }
        }
    }

    public static float clamp(float value, float min, float max) {
        // The min test runs first, so when min > max the result is min; for example, clamp(5, 10,
        // 0) returns 10.
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }
}
