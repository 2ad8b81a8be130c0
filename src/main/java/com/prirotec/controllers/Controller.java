/*
 * Keeps one lazily created instance holding two lists that every screen can reach. Adding a
 * download is synchronized on the instance, while the WebView list is handed out as the live list.
 */
package com.prirotec.controllers;

import com.prirotec.model.items.DownloadItem;
import com.prirotec.ui.components.CustomWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state of the browser: the WebViews of the open tabs and the downloads started in
 * this run.
 */
public class Controller {

    private static Controller sInstance;

    private final List<CustomWebView> mWebViewList = new ArrayList<>();
    private final List<DownloadItem> mDownloadList = new ArrayList<>();

    private Controller() {
    }

    public static synchronized Controller getInstance() {
        if (sInstance == null) {
            sInstance = new Controller();
        }
        return sInstance;
    }

    /**
     * Appends even when the same item is already in the list.
     */
    public synchronized void addToDownload(DownloadItem item) {
        mDownloadList.add(item);
    }

    /**
     * The WebViews of the open tabs; empty while no browser screen runs. The browser screen adds
     * and removes its tabs here.
     */
    public List<CustomWebView> getWebViewList() {
        // Not copied, so callers change the shared list directly and without the instance's lock.
        return mWebViewList;
    }
}
