/*
 * Callback that receives a download event as a type string plus an untyped data payload.
 */
package com.prirotec.events;

/**
 * 下载事件监听器
 */
public interface IDownloadEventsListener {

    void onDownloadEvent(String type, Object data);

}
