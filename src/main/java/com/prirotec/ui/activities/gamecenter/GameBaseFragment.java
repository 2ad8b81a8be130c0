/*
 * Shared base for the game-list fragments. initData fetches the shared download manager, sets its
 * core pool to 3 threads, and opens a Realm on the subscribed-games configuration, which
 * subclasses read through realm. startGame queues a download of a game through doDownloadStart.
 * onActivityResult handles the return from a started game and may open GameSubscribeActivity with
 * the entity that the subclass builds in getAdsService. MyCallback lets subclasses diff entity
 * lists for DiffUtil.
 */
package com.prirotec.ui.activities.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.util.DiffUtil;
import android.widget.Toast;

import com.prirotec.R;
import com.prirotec.controllers.Controller;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.model.items.DownloadItem;
import com.prirotec.ui.activities.BaseScaledFragment;
import com.prirotec.utils.AppCacheUtils;
import com.prirotec.utils.ApplicationUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.RealmUtils;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttpserver.download.DownloadUIHandler;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public abstract class GameBaseFragment extends BaseScaledFragment {

    private DownloadManager downloadManager;
    protected Realm realm;

    @Override
    protected void initData() {
        // initData must run before getUiHandler or startGame, because downloadManager stays null
        // until then.
        downloadManager = DownloadService.getDownloadManager();
        downloadManager.getThreadPool().setCorePoolSize(3);
        realm = Realm.getInstance(RealmUtils.getSubscribedGamesConfiguration());
    }

    protected DownloadUIHandler getUiHandler() {
        return downloadManager.getHandler();
    }

    protected void startGame(String url, String name) {
        // Passes an empty file path, so DownloadItem gets no explicit target location from here.
        doDownloadStart(url, "", name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles a game launched with INTENT_START_GAME that came back with RESULT_OK and
        // extras. GameActivity's back handler returns its launch intent, so the "url" extra is the
        // game's address.
        if (requestCode == GameCenterActivity.INTENT_START_GAME && resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            String url = data.getStringExtra("url");
            RealmResults<AdsServiceEntity> adsServices = realm.where(AdsServiceEntity.class).equalTo("url", url).findAll();
            // For a URL already saved in Realm, the preference flag alternates. The first return
            // reads false, shows the offer and stores true. The next return reads true, shows
            // nothing and stores false. A URL that is not saved gets the offer on every return.
            if (adsServices.size() > 0) {
                boolean showed = PreferencesUtil.get(getContext(), url, false);
                if (!showed) {
                    showAddTo(url);
                }
                PreferencesUtil.set(getContext(), url, !showed);
            } else {
                showAddTo(url);
            }
        }
    }

    private void showAddTo(String url) {
        // The subclass turns the URL into the entity that GameSubscribeActivity receives as a
        // parcelable extra.
        AdsServiceEntity entity = getAdsService(url);
        startActivity(GameSubscribeActivity.getStartIntent(getContext(), entity));
    }

    private void doDownloadStart(String url, String filepath, String fileName) {
        try {
            //如果设置了仅在wifi下载,则判断有没有wifi
            if (Helper.get(MYAppplication.getInstance(),
                    "ONLY_WIFI_DOWNLOAD", false)
                    && !Helper.isWIFI(MYAppplication.getInstance())) {
                Toast.makeText(getActivity(), "当前设置为wifi下载",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The card check comes after the wifi check; if either fails, the method returns
            // without queuing anything.
            if (!ApplicationUtils.checkCardState(getActivity(), true))
                return;
            DownloadItem item = new DownloadItem(getActivity(), url, filepath);
            // The item is handed to Controller before the duplicate check below, so this happens
            // even when the URL is already queued.
            Controller.getInstance().addToDownload(item);
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(item.getUrl());
            // An existing DownloadInfo for the URL means the task is already known to the manager,
            // so only a toast is shown and no second task is added.
            if (downloadInfo != null) {
                Toast.makeText(getActivity(), "任务已经在下载列表中", Toast.LENGTH_SHORT)
                        .show();
            } else {
                GetRequest request = OkHttpUtils.get(item.getUrl());
                downloadManager.addTask(fileName, item.getUrl(), request, null);
                // Caches the item under its URL, the same key the download task uses.
                AppCacheUtils.getInstance(getActivity()).put(item.getUrl(), item);
                Toast.makeText(getActivity(), getString(R.string.Main_DownloadStartedMsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so startGame gives the caller no sign that the
            // download was not queued.
            e.printStackTrace();
        }
    }

    protected abstract AdsServiceEntity getAdsService(String url);

    /**
     * DiffUtil callback over two entity lists. Items count as the same entity when their URLs are
     * equal. Contents count as unchanged when the entities are equal by equals.
     */
    protected class MyCallback extends DiffUtil.Callback {
        private ArrayList<AdsServiceEntity> oldList;
        private ArrayList<AdsServiceEntity> newList;

        MyCallback(ArrayList<AdsServiceEntity> oldList, ArrayList<AdsServiceEntity> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Matching by URL means a changed title or picture on the same URL is reported as a
            // content change, not as a removal plus an insertion.
            return oldList.get(oldItemPosition).getUrl().equals(newList.get(newItemPosition).getUrl());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }
}
