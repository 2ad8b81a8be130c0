/*
 * Checks downloads from two entry points, a page's web view and the splash screen, each through
 * the download listener its web view holds. It then checks the downloads list. Each download is
 * looked up by URL in the DownloadService manager shared with the app, and is polled until FINISH
 * before its file or row is checked. External storage is reported as mounted before every test.
 * The splash path also checks the storage bar, select-all delete, and where Back leads once the
 * splash has finished.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.prirotec.R;
import com.prirotec.utils.Helper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Download links of pages fetch their files from the content server, and the downloads list shows
 * and deletes them.
 */
public class DownloadsTest extends BrowserTestBase {

    /**
     * Base of the content server's file route. The first path segment is the size of the served
     * file: 300000/page-link.zip must arrive as a 300000-byte file.
     */
    private static final String FILES = "http://m.api.portal.example:3001/files/";

    @Before
    public void insertTheCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    // the bound buttons ignore a second tap until the main looper has run
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static View row(ListView list, int position) {
        // The adapter's getView is called directly for a fresh row, so the list is first measured
        // and laid out at 720 by 1000 to give the row a parent with real bounds.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void downloadLinkOfAPageFetchesTheFile() throws Exception {
        MainActivity main = startMain();
        String url = FILES + "300000/page-link.zip";
        // Calls the page's download listener as the engine would, with a Content-Disposition
        // naming the file; the saved file must take that name.
        shadowOf(main.getCurrentWebView()).getDownloadListener()
                .onDownloadStart(url, "", "attachment; filename=\"page-link.zip\"", "application/zip", 300000);
        assertEquals("已开始下载", ShadowToast.getTextOfLatestToast());

        // The info object is polled rather than read once, because the state changes from the
        // download's own work while the test waits.
        DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
        waitFor(() -> info.getState() == DownloadManager.FINISH);
        File file = new File(info.getTargetPath());
        assertEquals("page-link.zip", file.getName());
        assertEquals(300000, file.length());

        // the same link again is not fetched twice; with Wi-Fi only set and no Wi-Fi, nothing starts
        shadowOf(main.getCurrentWebView()).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        // A second start of the same URL must be refused with the already-listed toast.
        assertEquals("任务已经在下载列表中", ShadowToast.getTextOfLatestToast());
        // Helper.set writes the Wi-Fi-only preference. With no Wi-Fi, a new URL must be refused,
        // and the manager must hold no entry for it.
        Helper.set(main, "ONLY_WIFI_DOWNLOAD", true);
        shadowOf(main.getCurrentWebView()).getDownloadListener().onDownloadStart(FILES + "10/other.zip", "", "", "", 0);
        assertEquals("当前设置为wifi下载", ShadowToast.getTextOfLatestToast());
        assertNull(DownloadService.getDownloadManager().getDownloadInfo(FILES + "10/other.zip"));
    }

    @Test
    public void splashDownloadOpensTheListWhichDeletesAndGoesOnToTheBrowser() throws Exception {
        // Registers 1000 blocks, 400 free and 250 available, for the storage directory. The bar
        // then reads 75, that is (1000 - 250) * 100 / 1000, so it is built from available blocks
        // rather than free ones.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 250);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String url = FILES + "200000/splash-ad.apk";
        shadowOf((android.webkit.WebView) splash.findViewById(R.id.wv_splash)).getDownloadListener()
                .onDownloadStart(url, "", "", "application/vnd.android.package-archive", 200000);
        // The splash hands the APK download to the downloads list, starting it with the
        // from_splash action, and then finishes itself.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals("from_splash", started.getAction());
        assertTrue(splash.isFinishing());

        // The list is built from the captured intent so that it sees the from_splash action, which
        // decides where Back goes.
        DownloadsListActivity downloads = Robolectric.buildActivity(DownloadsListActivity.class, started).setup().get();
        DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
        waitFor(() -> info.getState() == DownloadManager.FINISH);
        idle();
        // storage: 750 of 1000 blocks used
        assertEquals(75, downloads.freeSpace.getProgress());
        assertTrue(downloads.spaceTotal.getText().toString().startsWith("共 "));
        // The new download is the last row; the position is taken from the count because the
        // shared manager may still hold earlier rows.
        int position = downloads.list.getAdapter().getCount() - 1;
        View row = row(downloads.list, position);
        assertEquals("splash-ad.apk", ((TextView) row.findViewById(R.id.tv_download_name)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_download_state)).getText().toString());
        assertEquals(View.GONE, downloads.emptyContentDefault.getVisibility());

        // edit, select all, delete: the files go, the empty text shows
        click(downloads.edit);
        assertEquals(View.VISIBLE, downloads.functionLayout.getVisibility());
        click(downloads.selectAll);
        // Select all counts every row, so the button shows the row count, position + 1.
        assertEquals("删除(" + (position + 1) + ")", downloads.delete.getText().toString());
        click(downloads.delete);
        assertEquals(0, downloads.list.getAdapter().getCount());
        // Deleting removes both the rows and the downloaded file on disk.
        assertTrue(!new File(info.getTargetPath()).exists());
        assertEquals(View.VISIBLE, downloads.emptyContentDefault.getVisibility());

        // Back goes on to the browser, since the splash has finished
        click(downloads.btnLeft);
        // With the splash finished, nothing lies under the list, so Back starts MainActivity and
        // finishes the list.
        assertEquals(MainActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
        assertTrue(downloads.isFinishing());
    }
}
