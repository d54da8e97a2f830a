/*
 * Classifies a path as image or video by case-insensitive suffix match against fixed extension
 * lists; a null path is neither.
 */
package com.jalrirex.shot.readilyshoot.b;

import java.util.Locale;

/**
 * 按文件扩展名判断图片或视频
 */
public class MediaTypeHelper {
    private static final String[] IMAGE_EXTS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] VIDEO_EXTS = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".flv", ".wmv", ".ts", ".m4v"};

    public static boolean isImage(String path) {
        return endsWithAny(path, IMAGE_EXTS);
    }

    public static boolean isVideo(String path) {
        return endsWithAny(path, VIDEO_EXTS);
    }

    private static boolean endsWithAny(String path, String[] exts) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing locale-independent, so "CLIP.MP4" becomes "clip.mp4" and
        // matches ".mp4" even under a Turkish locale.
        String p = path.toLowerCase(Locale.ROOT);
        for (String ext : exts) {
            // Only the suffix is checked, so a file named just ".png" also counts as an image.
            if (p.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
