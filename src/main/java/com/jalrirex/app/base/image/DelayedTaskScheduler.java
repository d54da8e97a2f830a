package com.jalrirex.app.base.image;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One worker thread, so scheduled tasks never run concurrently.
 */
public class DelayedTaskScheduler {

	ScheduledExecutorService executor;
	public DelayedTaskScheduler() {
		cancel();
		executor = new ScheduledThreadPoolExecutor(1);
	}

	public void cancel() {
		if (executor != null && !executor.isShutdown())
			executor.shutdown();
	}

	 /**
     * 创建定时器
     * 
     * @param command
     *            定时操作
     * @param initialDelay
     *            延迟时间
     * @param delay
     *            多久执行一次
     */
	public void schedule(TimerTask command, long initialDelay, long delay) {
		 // Times are in milliseconds. With fixed rate, periods count from each start. After
		 // cancel the executor is non-null but rejects new tasks.
		 if (executor != null)
			 executor.scheduleAtFixedRate(command, initialDelay, delay,TimeUnit.MILLISECONDS);
	}
}
