/*
 * Stand-in for lzy okhttpserver 1.0.x (com.lzy.okhttpserver.task): the download thread pool's
 * executor. After each task it tells the OnTaskEndListeners, on the main thread.
 */
package com.lzy.okhttpserver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorWithListener extends ThreadPoolExecutor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnTaskEndListener> taskEndListeners = new CopyOnWriteArrayList<>();

    public ExecutorWithListener(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public void addOnTaskEndListener(OnTaskEndListener listener) {
        taskEndListeners.add(listener);
    }

    public void removeOnTaskEndListener(OnTaskEndListener listener) {
        taskEndListeners.remove(listener);
    }

    @Override
    protected void afterExecute(final Runnable r, Throwable t) {
        super.afterExecute(r, t);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnTaskEndListener listener : taskEndListeners) {
                    listener.onTaskEnd(r);
                }
            }
        });
    }

    public interface OnTaskEndListener {
        void onTaskEnd(Runnable r);
    }

    /**
     * Nothing in this stub can register an OnAllTaskEndListener or call it, unlike okhttpserver's
     * executor, which tells such listeners once the last queued task has ended.
     */
    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
