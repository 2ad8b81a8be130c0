/*
 * Stand-in for lzy okhttpserver 1.0.x (com.lzy.okhttpserver.download): the state of one download
 * task, keyed by its taskKey. state is one of DownloadManager.NONE (0), WAITING (1),
 * DOWNLOADING (2), PAUSE (3), FINISH (4), ERROR (5); progress runs from 0 to 1.
 */
package com.lzy.okhttpserver.download;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;

public class DownloadInfo {

    private String url;
    private String taskKey;
    private String fileName;
    private String targetFolder;
    private volatile String targetPath;
    private volatile int state = DownloadManager.NONE;
    private volatile float progress;
    private volatile long totalLength;
    private volatile long downloadLength;
    private BaseRequest request;
    private volatile DownloadListener listener;
    private volatile DownloadTask task;

    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public String getTaskKey() {
        return taskKey;
    }

    void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    /** The file name asked for, or the one chosen when the download started. */
    public String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** The file being written; null until the download has started. */
    public String getTargetPath() {
        return targetPath;
    }

    void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    public float getProgress() {
        return progress;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }

    /** The whole length in bytes, or -1 while the server has not told it. */
    public long getTotalLength() {
        return totalLength;
    }

    void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public BaseRequest getRequest() {
        return request;
    }

    void setRequest(BaseRequest request) {
        this.request = request;
    }

    DownloadListener getListener() {
        return listener;
    }

    void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    DownloadTask getTask() {
        return task;
    }

    void setTask(DownloadTask task) {
        this.task = task;
    }
}
