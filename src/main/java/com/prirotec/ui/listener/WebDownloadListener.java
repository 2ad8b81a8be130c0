/*
 * Starts a download for a link the WebView hands over, unless the Wi-Fi only setting is on without
 * Wi-Fi, storage is unavailable, or the download manager already knows the URL. Tasks that pass
 * are added to the download manager, recorded in the app cache under their URL and announced by a
 * toast.
 */
package com.prirotec.ui.listener;

import android.content.Context;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttputils.OkHttpUtils;
import com.prirotec.R;
import com.prirotec.controllers.Controller;
import com.prirotec.model.items.DownloadItem;
import com.prirotec.utils.AppCacheUtils;
import com.prirotec.utils.ApplicationUtils;
import com.prirotec.utils.Helper;

/**
 * Download links of the browser's pages: the steps of SplashActivity's listener. The Wi-Fi only
 * setting and the storage are checked, then the download manager fetches the file into its folder.
 */
public class WebDownloadListener implements DownloadListener {

    private final Context mContext;

    public WebDownloadListener(Context context) {
        mContext = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (Helper.get(mContext, "ONLY_WIFI_DOWNLOAD", false) && !Helper.isWIFI(mContext)) {
            Toast.makeText(mContext, "当前设置为wifi下载", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ApplicationUtils.checkCardState(mContext, true)) {
            return;
        }
        // The item goes to Controller before the duplicate check, so even a URL already being
        // downloaded is handed to it.
        DownloadItem item = new DownloadItem(mContext, url, "");
        Controller.getInstance().addToDownload(item);
        DownloadManager downloadManager = DownloadService.getDownloadManager();
        if (downloadManager.getDownloadInfo(item.getUrl()) != null) {//已经在下载列表中
            Toast.makeText(mContext, "任务已经在下载列表中", Toast.LENGTH_SHORT).show();
            return;
        }
        // The URL serves as the task key, matching the getDownloadInfo lookup above; no listener
        // is attached.
        downloadManager.addTask(item.getFileName(), item.getUrl(), OkHttpUtils.get(item.getUrl()), null);
        AppCacheUtils.getInstance(mContext).put(item.getUrl(), item);
        Toast.makeText(mContext, mContext.getString(R.string.Main_DownloadStartedMsg), Toast.LENGTH_SHORT).show();
    }
}
