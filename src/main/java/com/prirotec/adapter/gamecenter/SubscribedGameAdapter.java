/*
 * Shows AdsServiceEntity items as rows with a round-corner icon, a title, a description and a
 * progress bar. bindData stores each item's url as the progress bar's tag, and the shared
 * startGame listener reads that tag and hands the url to the StartGameListener. getAdsService
 * finds an item by url, and remove deletes one row with an animation. The Context used for image
 * loading is captured from the parent the first time a holder is created.
 */
package com.prirotec.adapter.gamecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.utils.ImageUtil;
import com.prirotec.view.FlikerProgressBar;

public class SubscribedGameAdapter extends BaseRecyclerAdapter<AdsServiceEntity, SubscribedGameAdapter.SubscribedGameHolder> {

    private Context mContext;

    /**
     * Returns the first item whose url equals the argument, or null if none matches. Each item
     * must have a non-null url, because equals is called on item.getUrl().
     */
    public AdsServiceEntity getAdsService(String url) {
        for (AdsServiceEntity item : dataList) {
            if (item.getUrl().equals(url)) {
                return item;
            }
        }
        return null;
    }

    /**
     * position must be in 0 to size minus 1. Unlike addFirstItem, no range-changed call follows,
     * so the rows after it keep the position tag they were bound with until they are rebound.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public void bindData(final SubscribedGameHolder holder, AdsServiceEntity data, int viewType) {
        ImageUtil.loadRoundCornerImage(mContext, data.getPic(), holder.gameIcon);
        holder.gameName.setText(data.getTitle());
        holder.gameIntro.setText(data.getDesc());
        holder.fl_progress.setTag(data.getUrl());
        holder.fl_progress.setOnClickListener(startGame);
    }

    @Override
    public SubscribedGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            // Kept from the first parent and reused by bindData for image loading.
            mContext = parent.getContext();
        }
        return new SubscribedGameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, null));
    }

    public static class SubscribedGameHolder extends BaseHolder {

        @BindView(R.id.gameIcon)
        ImageView gameIcon;

        @BindView(R.id.gameName)
        TextView gameName;

        @BindView(R.id.gameIntro)
        TextView gameIntro;

        @BindView(R.id.fl_progress)
        FlikerProgressBar fl_progress;

        public SubscribedGameHolder(View itemView) {
            super(itemView);
        }
    }

    private StartGameListener listener;


    public void setListener(StartGameListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the url that bindData stored as the tag. When no listener is set, taps do nothing.
     */
    private View.OnClickListener startGame = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.startGame((String) view.getTag());
            }
        }
    };


    public interface StartGameListener {
        void startGame(String url);
    }

}
