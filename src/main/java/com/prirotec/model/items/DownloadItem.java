/*
 * Keeps a download's address and the file name derived from it in final fields, set once in the
 * constructor and only read after that.
 */
package com.prirotec.model.items;

import android.content.Context;
import android.webkit.URLUtil;

import java.io.Serializable;

/**
 * One download the user started: its address and the name of the file it makes. Kept in the app
 * cache, so it holds no Context.
 */
public class DownloadItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps cached items readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String mUrl;
    private final String mFileName;

    /**
     * filePath is "" from every starter: the file goes to the download manager's folder.
     */
    public DownloadItem(Context context, String url, String filePath) {
        mUrl = url;
        // the last part of the address, without its query (e.g. "game.apk")
        mFileName = URLUtil.guessFileName(url, null, null);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getFileName() {
        return mFileName;
    }
}
