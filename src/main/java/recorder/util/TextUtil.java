package recorder.util;

/**
 * 设备信息文字整理
 */
public class TextUtil {
    /** 机型名去掉首尾空白、空格换成下划线 */
    public static String normalizeModel(String model) {
        return model == null ? "" : model.trim().replace(' ', '_');
    }

    /** 系统版本号只保留数字和点 */
    public static String normalizeVersion(String version) {
        return version == null ? "" : version.replaceAll("[^0-9.]", "");
    }
}
