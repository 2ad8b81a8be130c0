/*
 * Callback contract for a download's states, from none and waiting through progress and error to
 * finish.
 */
package com.prirotec.ui.listener;

import com.lzy.okhttpserver.download.DownloadInfo;

public interface onDownLoadObserver {
    void onNone();

    void onWaiting(DownloadInfo downloadInfo);

    void onProgressing(DownloadInfo downloadInfo, int process);

    void onError(DownloadInfo downloadInfo, String errMsg);

    void onFinish(DownloadInfo downloadInfo);
}
