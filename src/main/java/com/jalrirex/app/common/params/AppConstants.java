package com.jalrirex.app.common.params;

import android.content.Context;

import com.jalrirex.app.common.ui.BaseApplication;

import java.io.File;

/**
 * App-wide constants: the app's working directories (each ends with a separator), the user agent
 * and client id sent to web pages and uploads, signing salts, and a few run-time switches that
 * SystemInfoHelper and MainActivity set.
 */
public class AppConstants {

    /** Root of the app's own files; cleared by the cache-size screen. */
    public static String externalRootDir = rootDir();
    /** Cached list contents, keyed by cache key. */
    public static String listContentDir = dir("list_content");
    /** Temporary images (avatars, captures). */
    public static String imgDir = dir("img");
    /** Pictures saved for the user. */
    public static String imageDir = dir("image");
    /** Cached launch ads. */
    public static String adDir = dir("ad");
    /** Downloaded update packages. */
    public static String apkDir = dir("apk");
    /** Cached main columns and the server config ("sys"). */
    public static String mainColumnDir = dir("main_column");
    /** Voice recordings. */
    public static String recordDir = dir("record");
    /** Posters made for sharing. */
    public static String posterDir = dir("poster");
    public static String posterShareDir = dir("poster_share");

    /** User agent handed to web pages (ua=). */
    public static String userAgent = "pujiang_android";
    public static String USER_AGENT = userAgent;
    /** Appended to the WebView user agent and upload User-Agent headers. */
    public static String clientId = " pujiang_client";

    public static String signSalt = "YOUR_SIGN_SALT";
    public static String dataSign = "YOUR_DATA_SIGN";

    /** Content type codes of list requests. */
    public static String[] typeCodes = {"content", "category"};

    /** Run-time switches. */
    public static class Toggles {
        /** True while the main screen runs. */
        public static boolean enabled = false;
    }

    /** Login settings from the server config. */
    public static class PageCounters {
        /** Default login type (2 = one-click login). */
        public static int pageNumber = 0;
        /** Days between second-login prompts. */
        public static int totalCount = 0;
        /** Second-login prompts per day. */
        public static int pageSize = 0;
    }

    private static String rootDir() {
        Context context = BaseApplication.getInstance();
        File root = context != null ? context.getExternalFilesDir(null) : null;
        if (root == null && context != null) root = context.getFilesDir();
        if (root == null) root = new File(System.getProperty("java.io.tmpdir"), "pujiang");
        return root.getAbsolutePath() + File.separator;
    }

    private static String dir(String name) {
        File dir = new File(rootDir() + name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
