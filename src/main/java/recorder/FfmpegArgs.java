/*
 * Builds ffmpeg command-line fragments, each with a leading space so it can be appended to a
 * command string.
 */
package recorder;

public class FfmpegArgs {

    public static String getPixelFormatArgs() {
        return " -pix_fmt yuv420p -vcodec wels";
    }

    public static String getLogArgs() {
        // 添加日志输出
        return AppSettings.isLogToStdout() ? " -d stdout -loglevel verbose" : " -d \""
                + AppSettings.getLogDir() + "temp_ffmpeg.log\" -loglevel verbose";
    }
}
