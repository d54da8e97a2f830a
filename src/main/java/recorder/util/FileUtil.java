package recorder.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * 文件与目录工具
 */
public class FileUtil {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean fileExists(File file) {
        return file != null && file.isFile() && file.exists();
    }

    /** 文件存在且非空 */
    public static boolean checkFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File f = new File(path);
        return f.exists() && f.length() > 0;
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static String concatPath(String dir, String name) {
        if (dir == null) {
            return name;
        }
        return dir.endsWith(File.separator) ? dir + name : dir + File.separator + name;
    }

    public static String buildPath(String dir, String name) {
        return concatPath(dir, name);
    }

    /** 上级目录的名字，如 /sdcard/DCIM/Camera/a.mp4 的父目录 /sdcard/DCIM/Camera 得到 Camera */
    public static String getFolderName(String path) {
        if (path == null) {
            return "";
        }
        String p = path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
        int i = p.lastIndexOf(File.separatorChar);
        return i >= 0 ? p.substring(i + 1) : p;
    }

    /** 应用缓存下的子目录，不存在时创建 */
    public static File getDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 缓存所在分区的可用空间，单位 MB */
    public static double getAvailableSpace(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        StatFs stat = new StatFs(base.getPath());
        return stat.getAvailableBytes() / 1024.0 / 1024.0;
    }
}
