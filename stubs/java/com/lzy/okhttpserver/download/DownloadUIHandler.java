/*
 * Stand-in for lzy okhttpserver 1.0.x (com.lzy.okhttpserver.download): carries what the download
 * threads report to the main thread and hands it to the task's DownloadListener: onFinish for
 * FINISH, onError for ERROR, onProgress for every other state.
 */
package com.lzy.okhttpserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lzy.okhttpserver.listener.DownloadListener;

public class DownloadUIHandler extends Handler {

    DownloadUIHandler() {
        super(Looper.getMainLooper());
    }

    /** Reports the task's present state; errorMsg and e only go with ERROR. */
    void report(DownloadInfo info, String errorMsg, Exception e) {
        sendMessage(obtainMessage(info.getState(), new Report(info, errorMsg, e)));
    }

    @Override
    public void handleMessage(Message msg) {
        Report report = (Report) msg.obj;
        DownloadListener listener = report.info.getListener();
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case DownloadManager.FINISH:
                listener.onFinish(report.info);
                break;
            case DownloadManager.ERROR:
                listener.onError(report.info, report.errorMsg, report.exception);
                break;
            default:
                listener.onProgress(report.info);
                break;
        }
    }

    private static class Report {
        final DownloadInfo info;
        final String errorMsg;
        final Exception exception;

        Report(DownloadInfo info, String errorMsg, Exception exception) {
            this.info = info;
            this.errorMsg = errorMsg;
            this.exception = exception;
        }
    }
}
