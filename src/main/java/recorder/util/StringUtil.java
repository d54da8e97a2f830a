/*
 * True for null or zero-length strings; a string of spaces counts as non-empty.
 */
package recorder.util;

public class StringUtil {

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
