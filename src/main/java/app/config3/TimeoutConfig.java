/*
 * Fixed timing values: a 10,000 ms timeout and a 1,500 ms retry interval.
 */
package app.config3;

/**
 * 超时/重试设置
 *
 */
public class TimeoutConfig {

    public static int getTimeout() {
        return 10 * 1000;
    }

    public static int getRetryInterval() {
        return 1500;
    }

}
