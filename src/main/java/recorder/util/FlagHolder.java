/*
 * Holds one process-wide boolean flag, which stays false until setEnabled is called.
 */
package recorder.util;

public class FlagHolder {

    private static boolean enabled;


    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean getEnabled() {
        return enabled;
    }
}
