/*
 * Two process-wide mutable URL strings; both stay null until some code assigns them.
 */
package app.config;

public class AppConfig {

    public static String serverUrl;

    public static String mediaUrl;
}
