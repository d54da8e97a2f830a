/*
 * Static file helpers: copyFile copies one file to another path and reports the outcome as a
 * status string, and getFileName takes the last path segment.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils2 {
    /**
     * Returns "1" after a full copy, "2" when the source is missing, and a failure message on any
     * exception, such as a destination with no parent; an existing destination is deleted first
     * and the running byte total is printed after each 2048-byte chunk.
     */
    public static String copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                File newfile = new File(newPath);
                if (newfile.exists()) {
                    newfile.delete();
                }
                newfile.getParentFile().mkdirs();
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[2048];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    inStream.close();
                    if (fs != null) {
                        fs.close();
                    }
                }
                return "1";
            } else {
                return "2";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "视频保存失败";
        }
    }

    /**
     * Returns the text after the last '/', e.g. "a/b.mp4" gives "b.mp4" and "dir/" gives "", and
     * null when there is no slash.
     */
    public static String getFileName(String path) {
        int start = path.lastIndexOf("/");
        int end = path.length();
        if (start != -1 && end != -1) {
            return path.substring(start + 1, end);
        } else {
            return null;
        }
    }
}
