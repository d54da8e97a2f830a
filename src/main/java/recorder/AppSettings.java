package recorder;

import android.os.Environment;

import java.io.File;

/**
 * 录制相关的目录与日志设置
 */
public class AppSettings {
    private static String videoDirectory;
    private static String logDir;
    private static boolean logToStdout = true;

    /** 录制视频保存目录（DCIM/Camera/cando/），以分隔符结尾 */
    public static String getVideoDirectory() {
        if (videoDirectory == null) {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            videoDirectory = dcim.getPath() + "/Camera/cando/";
        }
        return videoDirectory;
    }

    public static String getVideoDir() {
        return getVideoDirectory();
    }

    public static boolean isLogToStdout() {
        return logToStdout;
    }

    public static String getLogDir() {
        if (logDir == null) {
            logDir = getVideoDirectory() + "log/";
        }
        return logDir;
    }

    public static void reset() {
        videoDirectory = null;
        logDir = null;
        logToStdout = true;
    }
}
