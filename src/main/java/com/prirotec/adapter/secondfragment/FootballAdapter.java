/*
 * Adapter for FootballMatch rows that shows team names, status, time and two underlined link
 * texts. Each bind picks day or night colours from the "night_mode" value read through Helper.get,
 * so a change to that value shows only on rows bound after it. Tapping a link text opens its link
 * through MainActivity.INSTANCE.navigateToUrl, or shows a toast if the link is empty. The expanded
 * flag controls getCount, which caps the count at 2 when collapsed; it is a separate method from
 * the inherited getItemCount, which still returns the full list size.
 */
package com.prirotec.adapter.secondfragment;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.entity.juhe.football.FootballMatch;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.ToastUtil;

public class FootballAdapter extends BaseRecyclerAdapter<FootballMatch, FootballAdapter.FootballMatchHolder> {

    private Context context;


    public FootballAdapter(Context context) {
        this.context = context;
    }

    private boolean expanded = false;

    /**
     * Rebinds every row after the flag changes.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public boolean getExpanded() {
        return expanded;
    }

    /**
     * With 5 matches this returns 2 when collapsed and 5 when expanded. With 1 match it returns 1
     * either way.
     */
    public int getCount() {
        if (expanded) {
            return super.getItemCount();
        } else {
            return Math.min(2, super.getItemCount());
        }
    }

    @Override
    public void bindData(FootballMatchHolder holder, final FootballMatch data, int viewType) {
        // Night mode is off when the value has never been stored, because false is passed as the
        // default.
        if (Helper.get(context, "night_mode", false)) {
            holder.gamePlayerLeft.setTextColor(ContextCompat.getColor(context, R.color.textColor_0_night));
            holder.gamePlayerRight.setTextColor(ContextCompat.getColor(context, R.color.textColor_0_night));
            holder.vs.setTextColor(ContextCompat.getColor(context, R.color.textColor_0_night));
            holder.gameTime.setTextColor(ContextCompat.getColor(context, R.color.textColor_1_night));
            holder.gameStatus.setTextColor(ContextCompat.getColor(context, R.color.textColor_1_night));

            holder.gameVideo.setTextColor(ContextCompat.getColor(context, R.color.textColor_0_night));
            holder.gameInfo.setTextColor(ContextCompat.getColor(context, R.color.textColor_0_night));

            holder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.tabBtnColor_night));
        } else {
            holder.gamePlayerLeft.setTextColor(ContextCompat.getColor(context, R.color.textColor_0));
            holder.gamePlayerRight.setTextColor(ContextCompat.getColor(context, R.color.textColor_0));
            holder.vs.setTextColor(ContextCompat.getColor(context, R.color.textColor_0));
            holder.gameTime.setTextColor(ContextCompat.getColor(context, R.color.textColor_1));
            holder.gameStatus.setTextColor(ContextCompat.getColor(context, R.color.textColor_1));

            holder.gameVideo.setTextColor(ContextCompat.getColor(context, R.color.textColor_0));
            holder.gameInfo.setTextColor(ContextCompat.getColor(context, R.color.textColor_0));
            holder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.tabBtnColor));
        }
        // C4T1 goes to the left team text and C4T2 to the right; C1 goes to status, C52 to info
        // and C51 to video.
        holder.gamePlayerLeft.setText(data.getC4T1());
        holder.gamePlayerRight.setText(data.getC4T2());
        holder.gameStatus.setText(data.getC1());
        holder.gameInfo.setText(data.getC52());
        // Paint.setFlags replaces every paint flag with underline only, so anti-aliasing must be
        // turned back on afterwards. Swapping the two calls would leave the text without
        // anti-aliasing.
        holder.gameInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.gameInfo.getPaint().setAntiAlias(true);
        holder.gameVideo.setText(data.getC51());
        holder.gameVideo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.gameVideo.getPaint().setAntiAlias(true);
        holder.gameTime.setText(Helper.formatTime(data.getGameTime(), "MM-dd HH:mm", "MM月dd日 HH:mm"));
        // A new listener is created on each bind and captures this row's data, so a recycled row
        // opens the link of the item bound to it now. TextUtils.isEmpty treats both null and "" as
        // no link.
        holder.gameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(data.getC51Link())) {
                    ToastUtil.showToast(MYAppplication.getInstance(), "暂无数据");
                } else {
                    // MainActivity.INSTANCE must be set by the time of the click.
                    MainActivity.INSTANCE.navigateToUrl(data.getC51Link());
                }
            }
        });
        holder.gameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(data.getC52Link())) {
                    ToastUtil.showToast(MYAppplication.getInstance(), "暂无数据");
                } else {
                    MainActivity.INSTANCE.navigateToUrl(data.getC52Link());
                }
            }
        });

    }

    @Override
    public FootballMatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FootballMatchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_football, null));
    }

    /**
     * The fields are package-private so the ViewBinding class in the same package can assign them.
     */
    static class FootballMatchHolder extends BaseHolder {
        @BindView(R.id.gamePlayerLeft)
        TextView gamePlayerLeft;
        @BindView(R.id.gamePlayerRight)
        TextView gamePlayerRight;
        @BindView(R.id.gameScore)
        TextView gameScores;
        @BindView(R.id.gameStatus)
        TextView gameStatus;
        @BindView(R.id.gameInfo)
        TextView gameInfo;
        @BindView(R.id.gameTime)
        TextView gameTime;
        @BindView(R.id.gameVideo)
        TextView gameVideo;
        @BindView(R.id.vs)
        TextView vs;
        @BindView(R.id.line)
        View line;


        public FootballMatchHolder(View itemView) {
            super(itemView);

        }
    }
}
