/*
 * Copies and moves recorded video files and reports the outcome as the strings "1" and "0";
 * transferFile reuses copyFile and deletes the source only after a successful copy.
 */
package com.jalrirex.app.common.videorecode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制视频文件的命名与复制
 */
public class VideoFileUtil {

    /** 路径最后一段 */
    public static String getFileName(String path) {
        return FileNameUtil.getFileName(path);
    }

    /** 复制文件；成功返回 "1"，失败返回 "0" */
    public static String copyFile(String from, String to) {
        if (from == null || to == null || !new File(from).isFile()) {
            return "0";
        }
        // Copying a file onto itself would truncate it when the output opens, so the same path
        // counts as success and the file is left untouched.
        if (new File(from).getAbsolutePath().equals(new File(to).getAbsolutePath())) {
            return "1";
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            // Missing parent folders are created first; if that fails, the output fails to open
            // below and "0" is returned.
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /** 移动文件（先复制再删除源文件）；成功返回 "1" */
    public static String transferFile(String from, String to) {
        String result = copyFile(from, to);
        // The same-path check stops a move onto itself from deleting the only copy.
        if ("1".equals(result) && !new File(from).getAbsolutePath().equals(new File(to).getAbsolutePath())) {
            new File(from).delete();
        }
        return result;
    }
}
