package core.util.base;

/**
 * File helpers under the names some callers use; they work through {@link PrefsStore}.
 */
public class FileUtils {

    public static void makeDirs(String path) {
        PrefsStore.createDir(path);
    }

    public static void deleteFile(String path) {
        PrefsStore.deleteFile(path);
    }

    public static boolean exists(String path) {
        return PrefsStore.fileExists(path);
    }
}
