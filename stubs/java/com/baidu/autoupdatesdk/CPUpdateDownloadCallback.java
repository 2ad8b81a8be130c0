/*
 * Plain stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk): follows the download of
 * an update package. The stand-in never downloads one.
 */
package com.baidu.autoupdatesdk;

public interface CPUpdateDownloadCallback {
    void onStart();

    void onPercent(int percent, long rcvLen, long fileSize);

    void onDownloadComplete(String apkPath);

    void onFail(Throwable error, String content);

    void onStop();
}
