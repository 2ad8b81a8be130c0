/*
 * Stand-in for lzy okhttpserver 1.0.x (com.lzy.okhttpserver.listener): what one download tells its
 * listener, always on the main thread. onProgress also reports the waiting and paused states
 * (DownloadInfo.getState()).
 */
package com.lzy.okhttpserver.listener;

import com.lzy.okhttpserver.download.DownloadInfo;

public abstract class DownloadListener {

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);
}
