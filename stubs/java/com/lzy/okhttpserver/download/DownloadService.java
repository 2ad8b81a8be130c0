/*
 * Stand-in for lzy okhttpserver 1.0.x (com.lzy.okhttpserver.download): the Service (declared in
 * the manifest) that keeps the app alive while it downloads, and the way to the DownloadManager.
 * getDownloadManager() needs OkHttpUtils.init(Application) to have run.
 */
package com.lzy.okhttpserver.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lzy.okhttputils.OkHttpUtils;

public class DownloadService extends Service {

    private static volatile boolean running;

    /** Starts the service if it is not running and returns the download manager. */
    public static DownloadManager getDownloadManager() {
        Context context = OkHttpUtils.getContext();
        if (!running) {
            context.startService(new Intent(context, DownloadService.class));
        }
        return DownloadManager.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
