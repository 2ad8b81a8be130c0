/*
 * Stand-in for lzy okhttpserver 1.0.x (com.lzy.okhttpserver): the pool the downloads run in. As
 * many downloads run at once as the core pool size says; the others wait in order.
 */
package com.lzy.okhttpserver.download;

import com.lzy.okhttpserver.task.ExecutorWithListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {

    private static final int DEFAULT_CORE_POOL_SIZE = 3;
    private static final long KEEP_ALIVE_SECONDS = 1;

    private int corePoolSize = DEFAULT_CORE_POOL_SIZE;
    private ExecutorWithListener executor;

    public synchronized ExecutorWithListener getExecutor() {
        if (executor == null) {
            executor = new ExecutorWithListener(corePoolSize, corePoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        private int count;

                        @Override
                        public synchronized Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "download-" + (++count));
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    public synchronized void setCorePoolSize(int corePoolSize) {
        if (corePoolSize <= 0) {
            return;
        }
        this.corePoolSize = corePoolSize;
        if (executor != null) {
            // The maximum may never be below the core size, so the order depends on the direction.
            if (corePoolSize > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(corePoolSize);
                executor.setCorePoolSize(corePoolSize);
            } else {
                executor.setCorePoolSize(corePoolSize);
                executor.setMaximumPoolSize(corePoolSize);
            }
        }
    }

    public void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    /** Takes a task out of the queue; false if it is already running or done. */
    public boolean remove(Runnable runnable) {
        return getExecutor().remove(runnable);
    }
}
