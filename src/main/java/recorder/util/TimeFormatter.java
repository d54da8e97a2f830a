/*
 * Formats a duration in seconds as mm:ss, or as hh:mm:ss once the minutes exceed 60, with each
 * field zero-padded to two digits.
 */
package recorder.util;

import java.util.concurrent.ConcurrentHashMap;

public class TimeFormatter {

    private static ConcurrentHashMap cache = new ConcurrentHashMap();


    /**
     * @param duration seconds
     */
    public static String formatDuration(int duration) {
        // Zero and negative durations both render as 00:00.
        if (duration <= 0) {
            return "00:00";
        }
        StringBuffer sb = new StringBuffer();
        Integer m = duration / 60;
        Integer s = duration % 60;
        // Exactly 60 minutes stays in minute form: 3600 s gives 60:00, while 3661 s gives
        // 01:01:01.
        if (m > 60) {
            Integer h = m / 60;
            if (h < 10) {
                sb.append("0" + h);
            } else {
                // Hours of 100 or more print in full; for example, 360000 s gives 100:00:00.
                sb.append(h);
            }
            sb.append(":");
            m = m % 60;
            if (m >= 10) {
                sb.append(m);
            } else {
                sb.append("0"+m);
            }
        } else {
            if (m >= 10) {
                sb.append(m);
            } else {
                sb.append("0"+m);
            }
        }
        sb.append(":");
        if (s < 10) {
            sb.append("0" + s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

}
