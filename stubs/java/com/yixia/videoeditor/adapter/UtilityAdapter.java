// Stand-in for the yixia video SDK's native FFmpeg bridge. No decoder here: FFmpegRun copies the
// command's input ("-i") to its output (the last quoted or plain argument) and returns 0; rotation
// metadata reads as 0.
package com.yixia.videoeditor.adapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilityAdapter {

    /** Callback of the native layer (progress and state codes). */
    public interface OnNativeListener {
        void ndkNotify(int key, int value);
    }

    public static int FFmpegRun(String tag, String cmd) {
        List<String> args = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(cmd == null ? "" : cmd);
        while (m.find()) {
            args.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        int i = args.indexOf("-i");
        if (i < 0 || i + 1 >= args.size() || args.size() < 2) {
            return -1;
        }
        File in = new File(args.get(i + 1));
        File out = new File(args.get(args.size() - 1));
        if (!in.isFile()) {
            return -1;
        }
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int VideoGetMetadataRotate(String path) {
        return 0;
    }
}
