package core.util.base;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaUtils {

    private static final Set<String> MEDIA_EXTENSIONS = new HashSet<String>(Arrays.asList(
            "mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "ts", "webm", "m4v", "mpg", "mpeg",
            "mp3", "aac", "m4a", "wav", "amr", "ogg", "flac",
            "jpg", "jpeg", "png", "gif", "bmp", "webp"));

    /** True when the path names a video, audio or image file by its extension. */
    public static boolean isMediaFile(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        return MEDIA_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.US));
    }
}
