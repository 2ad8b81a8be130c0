/*
 * Shows AdsServiceEntity items as rows with an icon, a title and a summary, coloured for day or
 * night according to the "night_mode" value read through Helper.get. The context given to the
 * constructor is used for colours and the night-mode lookup.
 */
package com.prirotec.adapter.secondfragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ImageUtil;

public class GameAdapter extends BaseRecyclerAdapter<AdsServiceEntity, GameAdapter.GameHolder> {

    private Context mContext;

    public GameAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void bindData(GameHolder holder, AdsServiceEntity data, int viewType) {
        // Any exception thrown while binding is caught and printed, so a failing item leaves its
        // row partly filled instead of ending the bind with an error.
        try {
            // The image is loaded with the row view's context, while colours use the context
            // passed to the constructor.
            ImageUtil.loadImage(holder.itemView.getContext(), data.getPic(), holder.gameIcon);
            holder.gameIntro.setText(data.getSummary());
            holder.gameName.setText(data.getTitle());
            if ( Helper.get(mContext, "night_mode", false)) {
                holder.gameIntro.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_1_night));
                holder.gameName.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
            } else {
                holder.gameIntro.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_1));
                holder.gameName.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the root layout params and
        // leaves attaching the view to RecyclerView.
        return new GameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_games, parent, false));
    }


    static class GameHolder extends BaseHolder {

        @BindView(R.id.gameIcon)
        ImageView gameIcon;

        @BindView(R.id.gameName)
        TextView gameName;

        @BindView(R.id.gameIntro)
        TextView gameIntro;

        public GameHolder(View itemView) {
            super(itemView);
        }
    }
}
