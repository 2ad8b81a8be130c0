/*
 * Stand-in for lzy okhttpserver 1.0.x (com.lzy.okhttpserver.download), which Maven Central does
 * not serve: the download manager. It keeps the tasks of this process by taskKey, runs them in its
 * DownloadThreadPool and writes the files into the app's Download folder on external storage (or
 * files/download when there is none). Listeners hear of each task on the main thread
 * (DownloadUIHandler).
 */
package com.lzy.okhttpserver.download;

import android.content.Context;
import android.os.Environment;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its tasks only in memory, so they are gone when the process ends; the library also stores
 * them in its database and lists them again on the next start.
 */
public class DownloadManager {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    private static DownloadManager instance;

    private final List<DownloadInfo> downloadInfoList = new CopyOnWriteArrayList<>();
    private final DownloadUIHandler handler = new DownloadUIHandler();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final String targetFolder;

    private DownloadManager() {
        Context context = OkHttpUtils.getContext();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "download");
        }
        targetFolder = folder.getAbsolutePath();
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadUIHandler getHandler() {
        return handler;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    /** Like addTask(fileName, ...) with the file name taken from the server or the URL. */
    public void addTask(String taskKey, BaseRequest request, DownloadListener listener) {
        addTask(null, taskKey, request, listener);
    }

    /**
     * Adds a task and starts it. For a taskKey already known: a paused or failed task goes on
     * where it stopped, a running or waiting one keeps running, a finished one whose file is still
     * there reports onFinish again. A non-null listener replaces the task's listener.
     */
    public void addTask(String fileName, String taskKey, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = getDownloadInfo(taskKey);
        if (info == null) {
            info = new DownloadInfo();
            info.setUrl(request.getUrl());
            info.setTaskKey(taskKey);
            info.setFileName(fileName);
            info.setTargetFolder(targetFolder);
            info.setRequest(request);
            downloadInfoList.add(info);
        }
        if (listener != null) {
            info.setListener(listener);
        }
        switch (info.getState()) {
            case NONE:
            case PAUSE:
            case ERROR:
                start(info, false);
                break;
            case FINISH:
                if (info.getTargetPath() != null && new File(info.getTargetPath()).exists()) {
                    handler.report(info, null, null);
                } else {
                    start(info, true);
                }
                break;
            default:
                // WAITING or DOWNLOADING: already under way.
                break;
        }
    }

    /** Pauses a waiting or running task; its listener hears PAUSE through onProgress. */
    public void pauseTask(String taskKey) {
        DownloadInfo info = getDownloadInfo(taskKey);
        if (info == null) {
            return;
        }
        DownloadTask task = info.getTask();
        if (task == null) {
            return;
        }
        task.pause();
        if (threadPool.remove(task)) {
            // It had not started yet, so no download thread will report it.
            info.setState(PAUSE);
            handler.report(info, null, null);
        }
    }

    public void pauseAllTask() {
        for (DownloadInfo info : downloadInfoList) {
            int state = info.getState();
            if (state == WAITING || state == DOWNLOADING) {
                pauseTask(info.getTaskKey());
            }
        }
    }

    /** Downloads the task again from the first byte, whatever its state. */
    public void restartTask(String taskKey) {
        DownloadInfo info = getDownloadInfo(taskKey);
        if (info != null) {
            start(info, true);
        }
    }

    /** Stops the task, forgets it and deletes its file. */
    public void removeTask(String taskKey) {
        DownloadInfo info = getDownloadInfo(taskKey);
        if (info == null) {
            return;
        }
        synchronized (info) {
            DownloadTask task = info.getTask();
            if (task != null) {
                task.pause();
                threadPool.remove(task);
            }
            info.setTask(null);
            downloadInfoList.remove(info);
            if (info.getTargetPath() != null) {
                new File(info.getTargetPath()).delete();
            }
        }
    }

    public DownloadInfo getDownloadInfo(String taskKey) {
        for (DownloadInfo info : downloadInfoList) {
            if (info.getTaskKey().equals(taskKey)) {
                return info;
            }
        }
        return null;
    }

    /** Every task known, in the order they were added. */
    public List<DownloadInfo> getAllTask() {
        return new ArrayList<>(downloadInfoList);
    }

    private void start(DownloadInfo info, boolean fromFirstByte) {
        DownloadTask task = new DownloadTask(info, handler);
        synchronized (info) {
            DownloadTask old = info.getTask();
            if (old != null) {
                old.pause();
                threadPool.remove(old);
            }
            info.setTask(task);
            if (fromFirstByte) {
                if (info.getTargetPath() != null) {
                    new File(info.getTargetPath()).delete();
                }
                info.setDownloadLength(0);
                info.setProgress(0);
            }
            info.setState(WAITING);
        }
        handler.report(info, null, null);
        threadPool.execute(task);
    }
}
