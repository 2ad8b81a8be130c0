/*
 * Shows an optional banner row followed by one row per game, and keeps each row's download button
 * in step with DownloadManager. Binding a row records it in mProHolder under the game's url, which
 * is how download listeners find the row to update; binding the banner row restarts a main-thread
 * Runnable that advances the pager every interval. Clicks on rows, buttons and banner pictures go
 * out through HotGameClick, with the button action decided from the download state at click time.
 * Once started, the banner turn keeps rescheduling itself until stopHandler is called.
 */
package com.prirotec.adapter.gamecenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.utils.ImageUtil;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.view.FlikerProgressBar;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hot games list of the game center: a banner on top (once it has entries), turning every few
 * seconds, then one row per game with its download button. Positions handed to HotGameClick are
 * positions in getDatas(), not in the adapter.
 */
public class NewHotGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Milliseconds between banner turns.
     */
    private static final long BANNER_INTERVAL = 3000;

    // download button click flags of HotGameClick.hotGameClick
    private static final int FLAG_DOWNLOAD = 0;
    private static final int FLAG_PAUSE = 1;
    private static final int FLAG_INSTALL = 2;
    private static final int FLAG_RESTART = 3;

    private final Context mContext;
    private final HotGameClick mHotGameClick;
    private List<AdsServiceEntity> mDatas = new ArrayList<>();
    private List<AdsServiceEntity> mHeaderDatas = new ArrayList<>();
    // the row now showing each game, by url; the download listeners draw progress into it
    private final HashMap<String, ViewHolder> mProHolder = new HashMap<>();
    /**
     * Main looper, so the turns touch the pager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The pager of the last bound banner row; null until one is bound.
     */
    private ViewPager mBanner;

    private final Runnable mTurnBanner = new Runnable() {
        @Override
        public void run() {
            // Fewer than two pages leaves the pager alone; e.g. with 3 pages on page 2, (2 + 1) %
            // 3 wraps back to page 0.
            if (mBanner != null && mBanner.getAdapter() != null && mBanner.getAdapter().getCount() > 1) {
                mBanner.setCurrentItem((mBanner.getCurrentItem() + 1) % mBanner.getAdapter().getCount());
            }
            // Reposted every time, even when nothing turned, so only removeCallbacks in
            // stopHandler ends the loop.
            mHandler.postDelayed(this, BANNER_INTERVAL);
        }
    };

    public interface HotGameClick {
        /** A download button: flag 0 download or go on, 1 pause, 2 install or open, 3 download again. */
        void hotGameClick(int flag, int position);

        /** A row: its details. */
        void itemClick(int position);

        /** A banner entry: play the game. */
        void startGame(String url);
    }

    public NewHotGameAdapter(Context context, HotGameClick hotGameClick) {
        mContext = context;
        mHotGameClick = hotGameClick;
    }

    public void setDatas(List<AdsServiceEntity> datas) {
        // Null becomes an empty list; neither setter notifies, so callers refresh the adapter
        // themselves.
        mDatas = datas == null ? new ArrayList<AdsServiceEntity>() : datas;
    }

    public List<AdsServiceEntity> getDatas() {
        return mDatas;
    }

    public void setHeaderData(List<AdsServiceEntity> headerDatas) {
        mHeaderDatas = headerDatas == null ? new ArrayList<AdsServiceEntity>() : headerDatas;
    }

    /** The live map: it follows the rows as they are bound. */
    public HashMap<String, ViewHolder> getProHolder() {
        return mProHolder;
    }

    /** The game with this url, from the list or the banner; null when neither has it. */
    public AdsServiceEntity getAdsService(String url) {
        // The list is searched before the banner, so a game in both is returned from the list.
        for (AdsServiceEntity entity : mDatas) {
            if (entity.getUrl().equals(url)) {
                return entity;
            }
        }
        for (AdsServiceEntity entity : mHeaderDatas) {
            if (entity.getUrl().equals(url)) {
                return entity;
            }
        }
        return null;
    }

    /** Stops turning the banner. */
    public void stopHandler() {
        mHandler.removeCallbacks(mTurnBanner);
    }

    private int headerCount() {
        // One banner row for any number of entries.
        return mHeaderDatas.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // E.g. 4 banner entries and 5 games give 6 rows.
        return headerCount() + mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_hot_game_banner, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_hot_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder);
        } else {
            // Shifts past the banner row: with a banner, adapter position 1 is game 0.
            bindItem((ViewHolder) holder, position - headerCount());
        }
    }

    private void bindHeader(final HeaderHolder holder) {
        // The pager reads this captured list, so a later setHeaderData shows only once the banner
        // row binds again.
        final List<AdsServiceEntity> banners = mHeaderDatas;
        // The turning Runnable always drives the most recently bound pager.
        mBanner = holder.banner;
        // Cleared so rebinding the same holder does not pile up title listeners.
        holder.banner.clearOnPageChangeListeners();
        holder.banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AdsServiceEntity entity = banners.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setContentDescription(entity.getTitle());
                ImageUtil.loadImage(mContext, entity.getPic(), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHotGameClick.startGame(entity.getUrl());
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cannot fail on an empty list, because a banner row exists only when there are entries.
        holder.title.setText(banners.get(0).getTitle());
        holder.banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                holder.title.setText(banners.get(position).getTitle());
            }
        });
        // Removing before posting keeps a single turn queued however often the row rebinds.
        stopHandler();
        mHandler.postDelayed(mTurnBanner, BANNER_INTERVAL);
    }

    private void bindItem(final ViewHolder holder, final int position) {
        final AdsServiceEntity entity = mDatas.get(position);
        // The holder may have shown another game before: that game's download goes on reporting
        // into a row off screen, and its own row reads the state again when it is bound.
        for (Map.Entry<String, ViewHolder> shown : mProHolder.entrySet()) {
            // Replacing the entry rather than removing it keeps a holder under that url, so a
            // listener looking it up still gets one, only detached.
            if (shown.getValue() == holder && !shown.getKey().equals(entity.getUrl())) {
                shown.setValue(new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_game, null)));
            }
        }
        // Put after the cleanup, so this holder ends up mapped only to the game it now shows.
        mProHolder.put(entity.getUrl(), holder);

        // Cleared so the previous game's icon does not show while the new one loads.
        holder.icon.setImageDrawable(null);
        ImageUtil.loadImage(mContext, entity.getPic(), holder.icon);
        holder.title.setText(entity.getTitle());
        holder.summary.setText(entity.getSummary());
        holder.info.setText(mContext.getString(R.string.game_size_version, entity.getApk_filesize(), entity.getApk_version()));

        // A null info is handled as never downloaded and resets the button.
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(entity.getUrl());
        showState(holder.fl_progress, info);
        holder.fl_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again at click time, since the bound info may have changed while the row
                // stayed on screen.
                DownloadInfo now = DownloadManager.getInstance().getDownloadInfo(entity.getUrl());
                // position is the game's index in mDatas, captured at bind time.
                mHotGameClick.hotGameClick(flagOf(now), position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHotGameClick.itemClick(position);
            }
        });
    }

    /** What a click on the download button does in each download state. */
    private static int flagOf(DownloadInfo info) {
        // No download yet means start one.
        if (info == null) {
            return FLAG_DOWNLOAD;
        }
        switch (info.getState()) {
            case DownloadManager.DOWNLOADING:
                return FLAG_PAUSE;
            case DownloadManager.FINISH:
                return FLAG_INSTALL;
            case DownloadManager.ERROR:
                return FLAG_RESTART;
            default:
                // none, waiting or paused
                return FLAG_DOWNLOAD;
        }
    }

    private static void showState(FlikerProgressBar bar, DownloadInfo info) {
        if (info == null) {
            bar.reset();
            return;
        }
        switch (info.getState()) {
            case DownloadManager.WAITING:
                bar.onWaiting();
                break;
            case DownloadManager.DOWNLOADING:
                // The fraction is scaled by 100 and truncated, e.g. 0.429 shows as 42.
                bar.setProgress((int) (info.getProgress() * 100));
                break;
            case DownloadManager.PAUSE:
                bar.setProgress((int) (info.getProgress() * 100));
                bar.onPause();
                break;
            case DownloadManager.FINISH:
                bar.finishLoad();
                break;
            case DownloadManager.ERROR:
                bar.onError();
                break;
            default:
                bar.reset();
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView summary;
        TextView info;
        /**
         * Public so callers holding a row from getProHolder can draw into its progress bar.
         */
        public FlikerProgressBar fl_progress;

        ViewHolder(View itemView) {
            super(itemView);
            ScreenUtil.initScale(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_hot_game_icon);
            title = (TextView) itemView.findViewById(R.id.tv_hot_game_title);
            summary = (TextView) itemView.findViewById(R.id.tv_hot_game_summary);
            info = (TextView) itemView.findViewById(R.id.tv_hot_game_info);
            fl_progress = (FlikerProgressBar) itemView.findViewById(R.id.fl_progress);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        ViewPager banner;
        TextView title;

        HeaderHolder(View itemView) {
            super(itemView);
            ScreenUtil.initScale(itemView);
            banner = (ViewPager) itemView.findViewById(R.id.vp_hot_game_banner);
            title = (TextView) itemView.findViewById(R.id.tv_hot_game_banner_title);
        }
    }
}
