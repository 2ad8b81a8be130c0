/*
 * Shows the hot-games list with a banner header, keeps a copy of each feed in its own Realm
 * database, and runs APK downloads for the rows. initView builds the adapter and initData fills
 * it: the game list comes from a Retrofit callback and the banner from an Rx stream, and each
 * result replaces its Realm cache. Row buttons and the detail popup both go to hotGameClick, which
 * starts, pauses, installs or restarts a download by its URL. Download progress reaches the row's
 * view holder through mProHolder and the open popup through downLoadObserver.
 */
package com.prirotec.ui.activities.gamecenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.gamecenter.NewHotGameAdapter;
import com.prirotec.api.AdsServiceApi;
import com.prirotec.api.ApiService;
import com.prirotec.controllers.Controller;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.entity.RealmString;
import com.prirotec.model.items.DownloadItem;
import com.prirotec.ui.listener.onDownLoadObserver;
import com.prirotec.utils.AppCacheUtils;
import com.prirotec.utils.ApplicationUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ImageUtil;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.PackageUtils;
import com.prirotec.utils.PopUtils;
import com.prirotec.utils.RealmUtils;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.FlikerProgressBar;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttpserver.task.ExecutorWithListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 游戏界面-热门游戏
 */
public class HotGameFragment extends GameBaseFragment implements NewHotGameAdapter.HotGameClick, ExecutorWithListener.OnTaskEndListener, ExecutorWithListener.OnAllTaskEndListener {

    private NewHotGameAdapter adapter;
    /**
     * Realm holding the cached game list; kept open so refreshRealmData can write through the
     * results queried from it in initData.
     */
    private Realm cachedGameRealm;
    private LayoutInflater mInflater;
    /**
     * Row view holders keyed by game URL, taken from the adapter once the list loads; the download
     * listeners find their row here, so it is null until the first list arrives.
     */
    private HashMap<String, NewHotGameAdapter.ViewHolder> mProHolder;
    private OnCompliteListener onCompliteListener;
    /**
     * The one observer for the open detail popup; setting a new one replaces the old, and
     * dismissing the popup clears it.
     */
    private onDownLoadObserver downLoadObserver;
    private DownloadManager downloadManager;
    private PopUtils mPopUtils;
    private boolean isShow = false;
    private FlikerProgressBar mDetailFlikerProgressBar;
    /**
     * Action code that a click on the popup's progress bar sends to hotGameClick: 0 start, 1
     * pause, 2 install or open, 3 restart. The popup observer keeps it in step with the download
     * state.
     */
    private int index = 0;
    /**
     * Realm holding the cached banner entries, written the same way as cachedGameRealm.
     */
    private Realm cachedBannerRealm;
    @BindView(R.id.gameContent)
    RecyclerView gameContent;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_games_center;
    }

    @Override
    protected void initView() {
        // Kept for inflating the screenshot items in the detail popup.
        mInflater =  LayoutInflater.from(getActivity());
        downloadManager =  DownloadService.getDownloadManager();
        //设置下载任务的线程上限
        downloadManager.getThreadPool().setCorePoolSize(3);
        // Registers for task-end callbacks on the shared executor; onDestroyView removes this
        // registration so a destroyed view is not called back.
        DownloadManager.getInstance().getThreadPool().getExecutor().addOnTaskEndListener(this);

        // The adapter calls back into this fragment for row clicks, download actions and game
        // starts.
        adapter = new NewHotGameAdapter(getContext(), this);
        gameContent.setLayoutManager(new LinearLayoutManager(getContext()));
        gameContent.setItemAnimator(new DefaultItemAnimator());

        gameContent.setAdapter(adapter);

    }

    public NewHotGameAdapter getNewHotGameAdapter() {
        return adapter;
    }

    /**
     * Lets the owner receive the game list after it has been shown and cached; it is not called on
     * failure or when the parsed list is null.
     */
    public interface  OnCompliteListener{
        void onComplite(List<AdsServiceEntity> adsServiceEntities);
    }

    public void setOnCompliteListener(OnCompliteListener listener){
        onCompliteListener = listener;
    }
    @Override
    protected void initData() {
        super.initData();
        // Both caches are queried up front, sorted by url; refreshRealmData later empties these
        // live results before it inserts the new entries.
        cachedGameRealm = Realm.getInstance(RealmUtils.getCachedGamesConfiguration());
        final RealmResults<AdsServiceEntity> cachedGameItems = cachedGameRealm.where(AdsServiceEntity.class).findAllSorted("url");
        cachedBannerRealm = Realm.getInstance(RealmUtils.getCachedGameBannerConfiguration());
        final RealmResults<AdsServiceEntity> cachedBannerItems = cachedBannerRealm.where(AdsServiceEntity.class).findAllSorted("url");

        //游戏列表
        Call<ResponseBody> body = ApiService.getString().getAdsString("zh", 4, "0", 0, 100);
        // The game-list request runs asynchronously, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the adapter can be updated directly.
        body.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                List<AdsServiceEntity> adsServiceEntityList = RealmUtils.getAdsServiceEntityList(response);
                // A null parse result leaves the adapter, the cache and the listener untouched,
                // and the progress bar stays up unless the banner request hides it.
                if (adsServiceEntityList != null) {
                    adapter.setDatas(adsServiceEntityList);
                    adapter.notifyDataSetChanged();
                    // Taken after the new data is set; the download listeners need it to find a
                    // row by URL.
                    mProHolder = adapter.getProHolder();
                    missProgressBar();

                    // The cache is replaced only after the list is on screen, and only then is the
                    // owner told.
                    refreshRealmData(cachedGameRealm, cachedGameItems, adsServiceEntityList);
                    if (onCompliteListener != null) {
                        onCompliteListener.onComplite(adsServiceEntityList);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                missProgressBar();
            }
        });
        //顶部横幅
        AdsServiceApi adsServiceApi = ApiService.getService();
        // Banner request: subscribed on the IO scheduler and observed on the main thread, so
        // onNext can set the adapter's header directly.
        adsServiceApi.getAdsService("zh", 5, "0", 0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<AdsServiceEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Whichever request ends first hides the shared spinner; a banner failure
                        // only hides it.
                        missProgressBar();
                    }

                    @Override
                    public void onNext(List<AdsServiceEntity> adsServiceEntities) {
                        adapter.setHeaderData(adsServiceEntities);
                        adapter.notifyDataSetChanged();
                        missProgressBar();
                        refreshRealmData(cachedBannerRealm, cachedBannerItems, adsServiceEntities);
                    }

                });

    }

    /**
     * Hides the loading spinner; called on every result or failure of both requests.
     */
    public void missProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    //    存储数据库
    private void refreshRealmData(final Realm realm, final RealmResults<AdsServiceEntity> cachedItems, List<AdsServiceEntity> adsServiceEntities) {
        // First empties every row the cached query matches; that query has no filter, so this
        // clears the whole table.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                cachedItems.deleteAllFromRealm();
            }
        });
        // Each entity is inserted in its own transaction, so two entities make three transactions
        // in all: one delete and two inserts. An empty list leaves the cache empty.
        for (final AdsServiceEntity adsServiceEntity : adsServiceEntities) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insert(adsServiceEntity);
                }
            });
        }
    }


    @Override
    protected AdsServiceEntity getAdsService(String url) {
        return adapter.getAdsService(url);
    }
    /**
     * Stops the adapter's handler and pauses every download task before the view goes away.
     */
    @Override
    public void onDestroyView() {
        adapter.stopHandler();
        // initView adds it again to the next view
        DownloadManager.getInstance().getThreadPool().getExecutor().removeOnTaskEndListener(this);
        DownloadManager.getInstance().pauseAllTask();
        super.onDestroyView();
    }

    @Override
    public void onTaskEnd(Runnable r) {

    }

    @Override
    public void onAllTaskEnd() {
        ToastUtil.showToast(getActivity(), "所有任务下载结束");
    }

    /**
     * Passes an empty file path; the file name becomes the task's file name after toFileName.
     */
    public void startDownload(String url, String fileName) {
        doDownloadStart(url, "", fileName);
    }
    public  void setOnDownLoadObserver(onDownLoadObserver listener) {
        downLoadObserver = listener;
    }
    public  onDownLoadObserver getOnDownLoadObserver() {
        return downLoadObserver;
    }
    /**
     * Called when the popup is dismissed, so later download events stop touching its views.
     */
    public  void removeOnDownLoadObserver() {
        if (downLoadObserver != null)
            downLoadObserver = null;
    }
    /**
     * Dismisses any detail popup still open when the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPopUtils != null)
            mPopUtils.dismissPop();
    }
    /**
     * Checks the Wi-Fi-only setting and storage, records the item, then adds the task to the
     * download manager. Any exception is caught and only printed.
     */
    private void doDownloadStart(final String url, final String filepath, final String fileName) {

        try {
            // With ONLY_WIFI_DOWNLOAD set and no Wi-Fi, a toast explains and nothing is queued; a
            // failed storage check also stops here.
            if (Helper.get(MYAppplication.getInstance(), "ONLY_WIFI_DOWNLOAD", false) == true
                    && !Helper.isWIFI(MYAppplication.getInstance())) {
                Toast.makeText(getActivity(), "当前设置为wifi下载", Toast.LENGTH_SHORT)
                        .show();
                return;
            } else if (!ApplicationUtils.checkCardState(
                    MYAppplication.getInstance(), true))
                return;
            DownloadItem item = new DownloadItem(MYAppplication.getInstance(), url,
                    filepath);
            Controller.getInstance().addToDownload(item);
            // Fetched again in case initView has not set it.
            if (downloadManager == null)
            {
                downloadManager =  DownloadService.getDownloadManager();
            }
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(item.getUrl());
            // A new listener is bound to this url on each call: events for other URLs are ignored,
            // and each event updates the row found in mProHolder, then the popup observer if one
            // is set.
            DownloadListener listener = new DownloadListener() {
                @Override
                public void onProgress(DownloadInfo downloadInfo) {
                    if (downloadInfo.getUrl().equals(url)) {
                        NewHotGameAdapter.ViewHolder viewHolder = mProHolder.get(url);
                        if (downloadInfo.getState() == DownloadManager.PAUSE) {
                            viewHolder.fl_progress.onPause();
                            if (downLoadObserver != null) {
                                downLoadObserver.onWaiting(downloadInfo);
                            }
                        } else {
                            // Progress is scaled to a whole percent by truncation: 0.456 gives 45.
                            int pro = (int) (downloadInfo.getProgress() * 100);
                            viewHolder.fl_progress.setProgress(pro);
                            if (downLoadObserver != null) {
                                downLoadObserver.onProgressing(downloadInfo, pro);
                            }
                        }
                    }
                }

                @Override
                public void onFinish(DownloadInfo downloadInfo) {
                    if (downloadInfo.getUrl().equals(url)) {
                        NewHotGameAdapter.ViewHolder viewHolder = mProHolder.get(url);
                        viewHolder.fl_progress.finishLoad();
                        if (downLoadObserver != null) {
                            downLoadObserver.onFinish(downloadInfo);
                        }
                    }
                }

                @Override
                public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
                    // The error toast is shown before the URL check, so it appears for any task
                    // this listener receives.
                    ToastUtil.showToast(getActivity(), errorMsg);
                    if (downloadInfo.getUrl().equals(url)) {
                        NewHotGameAdapter.ViewHolder viewHolder = mProHolder.get(url);
                        viewHolder.fl_progress.onError();
                        if (downLoadObserver != null) {
                            downLoadObserver.onError(downloadInfo, errorMsg);
                        }
                    }
                }
            };


            // A URL the manager already knows is re-added with its stored task key and request.
            // Otherwise a new GET request is queued with the cleaned file name and the URL.
            if(downloadInfo!=null){
                downloadManager.addTask(downloadInfo.getTaskKey(), downloadInfo.getRequest(), listener);
                ToastUtil.showToast(getActivity(),"继续");
            }else {
                GetRequest request = OkHttpUtils.get(item.getUrl());
                downloadManager.addTask(toFileName(fileName), item.getUrl(), request, listener);
            }

            // The item is cached under its URL once the task is queued.
            AppCacheUtils.getInstance(MYAppplication.getInstance()).put(item.getUrl(),item);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces both kinds of slash with underscores, so "a/b\c.apk" becomes "a_b_c.apk"; null
     * stays null.
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Dispatches an action by flag for the game at position in the adapter's data: 0 downloads it
     * as title plus .apk, 1 pauses, 2 opens or installs a finished file, 3 restarts. Other flags
     * do nothing.
     */
    @Override
    public void hotGameClick(int flag, int position) {
        AdsServiceEntity entity = adapter.getDatas().get(position);
        switch (flag) {
            case 0:
                startDownload(entity.getUrl(), entity.getTitle()+".apk");
                break;
            case 1:
                downloadManager.pauseTask(entity.getUrl());
                break;
            case 2:
                DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(entity.getUrl());
                // Only a finished download is acted on. If the APK's package name can be read and
                // that package is installed, the app is launched; otherwise the file goes to the
                // installer.
                if (downloadInfo != null && downloadInfo.getState() == DownloadManager.FINISH) {
                    File currentPath = new File(downloadInfo.getTargetPath());
                    String packageName = PackageUtils.getPackageNameByFilePath(getActivity(), downloadInfo.getTargetPath());
                    if(!TextUtils.isEmpty(packageName))
                    {
                        if(PackageUtils.isInstalledApp(getActivity(),packageName))
                        {
                            PackageUtils.startAppByPackageName(getActivity(),packageName);
                        }
                        else  PackageUtils.installApp(getActivity(), currentPath);
                    }else
                        PackageUtils.installApp(getActivity(), currentPath);
                }
                break;
            case 3:
                downloadManager.restartTask(entity.getUrl());
                break;

            default:
                break;

        }

    }

    /**
     * Opens the detail popup for the game at position and dims the window to 0.4 alpha while it
     * shows. The dismiss listener restores alpha 1, clears the observer and the progress-bar
     * field, and resets index to 0, so the next popup starts from start-download.
     */
    @Override
    public void itemClick(int position) {
        final View customView = getActivity().getLayoutInflater().inflate(R.layout.pop_detail_game, null, false);
        Helper.scaleViewAndChildren(customView.findViewById(R.id.fl_deatil_game), Helper.getRealScale(getActivity()), 0);
        mDetailFlikerProgressBar = (FlikerProgressBar) customView.findViewById(R.id.pb_game_detail_game_progress);
        mPopUtils = new PopUtils(customView);
        mPopUtils.setAnimationStyle(R.style.popwin_anim_style);
        mPopUtils.setPopDismissListener(new PopUtils.OnDismissListener() {
            @Override
            public void dismissListener() {
                removeOnDownLoadObserver();
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
                index = 0;
                mDetailFlikerProgressBar = null;
            }
        });
        // Filled in before it is shown; this also installs the popup's download observer.
        initcustomView(customView, position);
        mPopUtils.showCustomPop(getActivity(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Wires the popup's progress bar: an observer copies this game's download events into the bar
     * and index, the current state is read once so the bar starts right, and a click sends index
     * to hotGameClick.
     */
    private void initcustomProgress(final View customView,final AdsServiceEntity entity,final int position) {
        final FlikerProgressBar progresss = (FlikerProgressBar)customView.findViewById(R.id.pb_game_detail_game_progress);
        // Replaces any earlier observer, so only the latest popup is updated.
        HotGameFragment.this.setOnDownLoadObserver(new onDownLoadObserver() {
            @Override
            public void onProgressing(DownloadInfo downloadInfo, int pro) {
                if (entity.getUrl().equals(downloadInfo.getUrl())) {
                    index = 1;
                    progresss.setProgress(pro);
                }
            }

            @Override
            public void onNone() {
            }

            @Override
            public void onWaiting(DownloadInfo downloadInfo) {
                if (entity.getUrl().equals(downloadInfo.getUrl())) {
                    index = 0;
                    progresss.onPause();
                }
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                if (entity.getUrl().equals(downloadInfo.getUrl())) {
                    index = 2;
                    progresss.finishLoad();
                }
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg) {
                if (entity.getUrl().equals(downloadInfo.getUrl())) {
                    index = 3;
                    progresss.onError();
                }
            }
        });
        final DownloadInfo downloadInfo = downloadManager.getDownloadInfo(entity.getUrl());
        // With no DownloadInfo yet, index keeps its value, which is 0 at first and after each
        // dismiss, so a click starts the download.
        if (downloadInfo != null) {

            // Maps state to index: none, waiting or paused gives 0 (click starts), downloading 1
            // (click pauses), finished 2 (click opens or installs), error 3 (click restarts).
            switch (downloadInfo.getState()) {
                case DownloadManager.NONE:
                case DownloadManager.WAITING:
                    index = 0;
                    progresss.onWaiting();
                    break;
                case DownloadManager.DOWNLOADING:
                    index = 1;
                    progresss.setProgress((int) (downloadInfo.getProgress() * 100));
                    break;
                case DownloadManager.PAUSE:
                    index = 0;
                    progresss.onPause();
                    break;
                case DownloadManager.FINISH:
                    index = 2;
                    progresss.finishLoad();
                    break;
                case DownloadManager.ERROR:
                    progresss.onError();
                    index =3;
                    break;
            }

        }
        progresss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hotGameClick(index, position);
            }
        });
    }

    /**
     * Fills the popup from the adapter's entry at position; with no data nothing is filled and the
     * progress bar gets no wiring.
     */
    private void initcustomView(final View customView, final int position) {
        ImageView iv_detail_game_icon = (ImageView) customView.findViewById(R.id.iv_detail_game_icon);
        TextView tv_detail_game_title = (TextView) customView.findViewById(R.id.tv_detail_game_title);
        TextView tv_detail_game_size = (TextView) customView.findViewById(R.id.tv_detail_game_size);
        TextView tv_detail_game_version = (TextView) customView.findViewById(R.id.tv_detail_game_version);
        LinearLayout ll_detail_game_showpic = (LinearLayout) customView.findViewById(R.id.ll_detail_game_showpic);
        TextView tv_detail_game_introduce = (TextView) customView.findViewById(R.id.tv_detail_game_introduce);
        FrameLayout close = (FrameLayout) customView.findViewById(R.id.iv_detail_game_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopUtils.dismissPop();
            }
        });

        if (adapter != null) {
            List<AdsServiceEntity> datas = adapter.getDatas();
            if (datas != null && datas.size() > 0) {
                AdsServiceEntity entity = datas.get(position);
                tv_detail_game_title.setText(entity.getTitle());
                tv_detail_game_size.setText(String.format("大小：%dMB", entity.getApk_filesize()));
                tv_detail_game_version.setText(String.format("版本：%s", entity.getApk_version()));
                tv_detail_game_introduce.setText(entity.getDesc());
                // A white placeholder is set first and replaced only when a picture URL is
                // present.
                iv_detail_game_icon.setImageDrawable(new ColorDrawable(Color.WHITE));
                if (!TextUtils.isEmpty(entity.getPic())) {
                    ImageUtil.loadImage(getActivity(), entity.getPic(),
                            iv_detail_game_icon);
                }
                RealmList<RealmString> apk_images = entity.getApk_images();
                if (apk_images != null && apk_images.size() > 0) {
                    // One scaled image view is inflated per screenshot and added to the strip in
                    // list order.
                    for (int i = 0; i < apk_images.size(); i++) {
                        View view = mInflater.inflate(R.layout.appdetail_image_item, ll_detail_game_showpic, false);
                        float realScale = Helper.getRealScale(getActivity());
                        Helper.scaleViewAndChildren(view,
                                realScale, 0);
                        ImageView img = (ImageView) view.findViewById(R.id.appdetail_image);
                        ImageUtil.loadImage(getActivity(), apk_images.get(i).getVal(), img);
                        ll_detail_game_showpic.addView(view);
                    }
                }
                initcustomProgress(customView,entity,position);
            }
        }
    }

    private void initClick(View customView) {
    }

    /**
     * Opens the game screen for the URL with the game-center request code.
     */
    @Override
    public void startGame(String url) {
        startActivityForResult(GameActivity.getStartIntent(getActivity(), url), GameCenterActivity.INTENT_START_GAME);
    }
}
