/*
 * Part of the lzy okhttpserver 1.0.x stand-in (com.lzy.okhttpserver.download): one run of one
 * download. It sends the task's request with OkHttp, writes the body into the target folder and
 * reports progress about five times a second. A paused task that already has part of its file
 * asks for the rest with a Range header and appends it when the server answers 206. A task that
 * was removed or restarted (no longer DownloadInfo's task) stops without touching the file again.
 */
package com.lzy.okhttpserver.download;

import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class DownloadTask implements Runnable {

    private static final long REPORT_INTERVAL_MS = 200;
    private static final Pattern DISPOSITION_FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final DownloadInfo info;
    private final DownloadUIHandler handler;
    private volatile boolean paused;
    private volatile Call call;

    DownloadTask(DownloadInfo info, DownloadUIHandler handler) {
        this.info = info;
        this.handler = handler;
    }

    /** Stops the download at the next chunk, or at once if it is waiting for the network. */
    void pause() {
        paused = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void run() {
        synchronized (info) {
            if (info.getTask() != this) {
                return;
            }
            info.setState(paused ? DownloadManager.PAUSE : DownloadManager.DOWNLOADING);
        }
        handler.report(info, null, null);
        if (paused) {
            return;
        }
        Response response = null;
        try {
            File file = info.getTargetPath() == null ? null : new File(info.getTargetPath());
            long start = file != null && file.exists() ? file.length() : 0;
            Request request = info.getRequest().generateRequest();
            if (start > 0) {
                request = request.newBuilder().header("Range", "bytes=" + start + "-").build();
            }
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
            if (paused) {
                call.cancel();
            }
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("The server answered " + response.code() + " " + response.message());
            }
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            synchronized (info) {
                if (info.getTask() != this) {
                    return;
                }
                if (file == null) {
                    file = newTargetFile(response);
                    info.setTargetPath(file.getAbsolutePath());
                }
            }
            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            info.setTotalLength(contentLength < 0 ? -1 : start + contentLength);
            info.setDownloadLength(start);
            long downloaded = start;
            long lastReport = System.currentTimeMillis();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while (!paused && (read = in.read(buffer)) != -1) {
                    synchronized (info) {
                        if (info.getTask() != this) {
                            return;
                        }
                        if (paused) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        downloaded += read;
                        info.setDownloadLength(downloaded);
                        long total = info.getTotalLength();
                        info.setProgress(total > 0 ? (float) downloaded / total : 0);
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= REPORT_INTERVAL_MS) {
                        lastReport = now;
                        handler.report(info, null, null);
                    }
                }
            } finally {
                out.close();
            }
            synchronized (info) {
                if (info.getTask() != this) {
                    return;
                }
                if (paused) {
                    info.setState(DownloadManager.PAUSE);
                } else {
                    info.setTotalLength(downloaded);
                    info.setProgress(1f);
                    info.setState(DownloadManager.FINISH);
                }
            }
            handler.report(info, null, null);
        } catch (Exception e) {
            synchronized (info) {
                if (info.getTask() != this) {
                    return;
                }
                info.setState(paused ? DownloadManager.PAUSE : DownloadManager.ERROR);
            }
            if (paused) {
                handler.report(info, null, null);
            } else {
                handler.report(info, e.getMessage() != null ? e.getMessage() : e.toString(), e);
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * A new file in the target folder: the file name the task was given, else the one the server
     * names, else the last part of the URL. An existing file is never overwritten: "a.apk" becomes
     * "a(1).apk".
     */
    private File newTargetFile(Response response) throws IOException {
        String name = info.getFileName();
        if (TextUtils.isEmpty(name)) {
            String disposition = response.header("Content-Disposition");
            if (disposition != null) {
                Matcher matcher = DISPOSITION_FILE_NAME.matcher(disposition);
                if (matcher.find()) {
                    name = matcher.group(1).trim();
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        }
        if (TextUtils.isEmpty(name)) {
            name = "download";
        }
        name = name.replace('/', '_').replace('\\', '_');
        File folder = new File(info.getTargetFolder());
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create the folder " + folder);
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(folder, name);
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(folder, base + "(" + i + ")" + extension);
        }
        info.setFileName(file.getName());
        return file;
    }
}
