package com.prirotec.controllers;

import android.content.Context;

import com.prirotec.model.items.DownloadItem;
import com.prirotec.utils.ACache;
import com.prirotec.utils.AppCacheUtils;
import com.prirotec.utils.MYAppplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A download as the download listeners start it (SplashActivity, the game lists): listed once in
 * the Controller however often it is started, and recorded in the app cache under its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDownloadIsListedOnceAndKeptInTheCache() {
        String url = "http://dl.example/files/game.apk?from=hot";
        DownloadItem item = new DownloadItem(context, url, "");
        Controller.getInstance().addToDownload(item);
        Controller.getInstance().addToDownload(new DownloadItem(MYAppplication.getInstance(), url, ""));

        int listed = 0;
        for (DownloadItem download : Controller.getInstance().getDownloadList()) {
            if (download.getUrl().equals(url)) listed++;
        }
        assertEquals(1, listed);
        assertEquals("game.apk", item.getFileName());

        AppCacheUtils.getInstance(context).put(item.getUrl(), item);
        DownloadItem cached = (DownloadItem) ACache.get(context).getAsObject(url);
        assertNotNull(cached);
        assertEquals("game.apk", cached.getFileName());
    }

    @Test
    public void theFileCacheHoldsTextAndObjects() {
        // as the news pages keep their last reply and CardManageActivity its card list
        MYAppplication.aCache.put("SPORTS_NEWS", "{\"data\":[]}");
        MYAppplication.aCache.put("second_card_list", new ArrayList<>(Arrays.asList("a", "b")));
        ACache again = ACache.get(context);
        assertEquals("{\"data\":[]}", again.getAsString("SPORTS_NEWS"));
        assertEquals(Arrays.asList("a", "b"), again.getAsObject("second_card_list"));
        assertNull(again.getAsString("HEAD_NEWS"));
    }
}
