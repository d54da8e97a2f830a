/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, built on that thread's first get().
 */
package com.jalrirex.app.common.util;

import java.text.SimpleDateFormat;

/**
 * 线程安全
 */
final class DayFormatHolder extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
