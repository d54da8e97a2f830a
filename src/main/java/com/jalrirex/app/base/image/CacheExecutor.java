/*
 * Runs cache work on one shared fixed-size thread pool. The pool is created on the first execute
 * call under a class lock and sized to the processor count, falling back to 2 when that count is
 * not positive. Tasks wait in the pool's queue while all threads are busy.
 */
package com.jalrirex.app.base.image;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CacheExecutor {

    private static ExecutorService executor;

    private static Executor getExecutor() {
        if (executor == null) {
            synchronized (CacheExecutor.class) {
                if (executor == null) {
                    int cpu = (Runtime.getRuntime().availableProcessors() > 0) ? Runtime.getRuntime().availableProcessors() : 2;
                    executor = Executors.newFixedThreadPool(cpu);
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

}
