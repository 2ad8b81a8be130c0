/*
 * Fills each game row of the NBA card from an NbaGameInfo. Each row gets colours chosen by the
 * night-mode setting, the team names, the score, a status word looked up in a string array, and
 * the formatted start time. It also gets two underlined link texts: a tap opens the address
 * through the main screen, or shows a toast when the address is empty. The expanded flag decides
 * through getCount whether all rows or at most two are offered, and setExpand redraws the list
 * after changing it. Rows are inflated by onCreateViewHolder and then filled per item by bindData.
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
import com.prirotec.entity.juhe.nba.NbaGameInfo;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.ToastUtil;

import java.util.Arrays;

/**
 * The games of one NBA day: teams, score ("VS" before the start), state, start time and the two
 * links, which open in the browser. Shares its row with the football card.
 */
public class NbaAdapter extends BaseRecyclerAdapter<NbaGameInfo, NbaAdapter.NbaHolder> {

    /**
     * Used in bindData for colours, the status strings and the night-mode setting.
     */
    private Context context;
    /**
     * Starts collapsed, so the card first shows at most two games.
     */
    private boolean expanded = false;

    public NbaAdapter(Context context) {
        this.context = context;
    }

    public void setExpand(boolean expanded) {
        this.expanded = expanded;
        // Redraws every row, since the number of rows that getCount reports changes with the flag.
        notifyDataSetChanged();
    }

    public boolean getExpanded() {
        return expanded;
    }

    /**
     * The rows the card shows: all when expanded, at most two when collapsed.
     */
    public int getCount() {
        if (expanded) {
            return super.getItemCount();
        } else {
            // Example: five games collapsed give min(2, 5) = 2, one game gives 1, and no games
            // give 0.
            return Math.min(2, super.getItemCount());
        }
    }

    @Override
    public void bindData(NbaHolder holder, final NbaGameInfo data, int viewType) {
        // Both branches set every coloured view, so a recycled row never keeps the colours of the
        // other mode.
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
        holder.gamePlayerLeft.setText(data.getPlayer1());
        holder.gamePlayerRight.setText(data.getPlayer2());
        holder.vs.setText(data.getScore());
        // "0" not started, "1" playing, "2" over: the entries of R.array.NbaStatus
        String[] states = context.getResources().getStringArray(R.array.NbaStatus);
        // indexOf gives -1 for any other value, null included, and an empty status is shown
        // instead of reading outside the array. For example, "2" gives index 2, the third entry.
        int state = Arrays.asList("0", "1", "2").indexOf(data.getStatus());
        holder.gameStatus.setText(state < 0 ? "" : states[state]);
        holder.gameTime.setText(Helper.formatTime(data.getTime(), "MM-dd HH:mm", "MM月dd日 HH:mm"));
        holder.gameVideo.setText(data.getLink1text());
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // antialiasing is switched back on right after.
        holder.gameVideo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.gameVideo.getPaint().setAntiAlias(true);
        holder.gameInfo.setText(data.getLink2text());
        holder.gameInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.gameInfo.getPaint().setAntiAlias(true);
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a tap always uses this item's link.
        holder.gameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(data.getLink1url());
            }
        });
        holder.gameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(data.getLink2url());
            }
        });
    }

    /**
     * A null or empty address shows a toast instead of navigating; any other address is opened
     * through the main screen's shared instance.
     */
    private void openLink(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(MYAppplication.getInstance(), "暂无数据");
        } else {
            MainActivity.INSTANCE.navigateToUrl(url);
        }
    }

    @Override
    public NbaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the football row layout, which carries every id the holder binds; with a null
        // root, the layout's root attributes are not applied from the parent.
        return new NbaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_football, null));
    }

    /**
     * Its fields are filled by NbaAdapter$NbaHolder_ViewBinding and must not be read before that
     * binding has run.
     */
    static class NbaHolder extends BaseHolder {
        @BindView(R.id.gamePlayerLeft)
        TextView gamePlayerLeft;
        @BindView(R.id.gamePlayerRight)
        TextView gamePlayerRight;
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

        public NbaHolder(View itemView) {
            super(itemView);
        }
    }
}
