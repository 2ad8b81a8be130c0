package com.prirotec.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows browsing history as BookmarkItem rows grouped by local calendar day, with a date label on
 * the first row of each day. A row shows the site bitmap, or, when there is none, a coloured tile
 * carrying the first Chinese character of the title. In add-to-main-screen mode each row gets a
 * button whose shared click listener starts a HistoryUpdater on a new thread and flips the item's
 * isOnMainScreen flag in the list. The row position comes from the item view's R.id.item_position
 * tag, which bindData expects to be set already.
 */
public class HistoryAdapter extends BaseRecyclerAdapter<BookmarkItem, HistoryAdapter.HistoryHolder> {

    /**
     * While this is false, bindData hides the add button. The setters only change the flag and do
     * not notify the adapter, so the visible rows update on their next bind.
     */
    private boolean addToMainScreenModeOn = false;

    public boolean isAddToMainScreenModeOn() {
        return addToMainScreenModeOn;
    }

    public void setAddToMainScreenModeOn() {
        addToMainScreenModeOn = true;
    }

    public void setAddToMainScreenModeOff() {
        addToMainScreenModeOn = false;
    }

    @Override
    public void bindData(HistoryHolder holder, BookmarkItem item, int viewType) {
        if (item.getBitmap() != null) {
            holder.favIcon.setImageBitmap(item.getBitmap());
            holder.favIcon.setVisibility(View.VISIBLE);
            holder.favText.setVisibility(View.GONE);
        } else {
            holder.favIcon.setVisibility(View.GONE);
            holder.favText.setVisibility(View.VISIBLE);
            holder.favText.setText(Util.getFirstChineseCharacter(item.getTitle()));
            // A missing or non-numeric image path makes parseInt throw, leaving 0, which selects
            // the default tile background.
            int background = 0;
            try {
                background = Integer.parseInt(item.getImagePath());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.favText.setBackgroundResource(Util.getFavTextBackgroundRes(background));
        }
        holder.url.setText(item.getUrl());
        holder.name.setText(item.getTitle());
        // Unboxing fails with a NullPointerException if the item_position tag was never set on
        // this view.
        int position = (int) holder.itemView.getTag(R.id.item_position);
        // At position 0 this asks for index -1. A null result is treated as having no earlier row,
        // so the date label is shown.
        BookmarkItem before = getItem(position - 1);
        holder.date.setText(getFriendlyTimeText(item.getmLastVisitTime()));
        if (before == null) {
            holder.date.setVisibility(View.VISIBLE);
        } else {
            // Rows are compared in list order. Visits at 23:50 and 00:10 local time fall on
            // different days, so both rows show a label.
            if (theSameDayAsBefore(before.getmLastVisitTime(), item.getmLastVisitTime())) {
                holder.date.setVisibility(View.GONE);
            } else {
                holder.date.setVisibility(View.VISIBLE);
            }
        }

        holder.addToMainScreen.setVisibility(addToMainScreenModeOn ? View.VISIBLE : View.GONE);
        // The item and its position are stored on the button so the shared click listeners can
        // tell which row was pressed.
        holder.addToMainScreen.setTag(item);
        holder.addToMainScreen.setTag(R.id.item_position, position);
        // When the mode is off, no listener is set here and the hidden button keeps whatever
        // listener an earlier bind gave it.
        if (addToMainScreenModeOn) {
            if (item.isOnMainScreen()) {
                // The selected state is the reverse of being on the main screen. 已添加 marks an
                // entry already added, and 添加 offers to add it.
                holder.addToMainScreen.setSelected(false);
                holder.addToMainScreen.setOnClickListener(removeFromMainScreenClickListener);
                holder.addToMainScreen.setText("已添加");
            } else {
                holder.addToMainScreen.setSelected(true);
                holder.addToMainScreen.setOnClickListener(addToMainScreenClickListener);
                holder.addToMainScreen.setText("添加");
            }
        }
    }

    /**
     * Returns 今日 when the day difference is 0 and 昨日 when it is 1. A visit two local days ago
     * gives 2, and a future time gives a negative value; both fall to the full formatted date.
     */
    private String getFriendlyTimeText(long time) {
        String timeText;
        // Days are whole days since the epoch in local time, at 86,400,000 ms each, so "今日" and
        // "昨日" roll over at local midnight.
        long now = new Date().getTime();
        long today = (now + TimeZone.getDefault().getOffset(now)) / DateUtils.DAY_IN_MILLIS;
        long thatDay = (time + TimeZone.getDefault().getOffset(time)) / DateUtils.DAY_IN_MILLIS;
        switch ((int) (today - thatDay)) {
            case 0:
                timeText = "今日";
                break;
            case 1:
                timeText = "昨日";
                break;
            default:
                // A new formatter is built on each call, and it uses the default time zone, the
                // same one used for the day buckets above.
                timeText = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(time));
                break;
        }
        return timeText;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_ attributes of item_history_bookmark are not
        // applied, and the RecyclerView supplies default layout params.
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_bookmark, null));
    }

    private boolean theSameDayAsBefore(long before, long time) {
        // Uses the same local day buckets as getFriendlyTimeText, so the labels and the grouping
        // always agree.
        long beforeDay = (before + TimeZone.getDefault().getOffset(before)) / DateUtils.DAY_IN_MILLIS;
        long thatDay = (time + TimeZone.getDefault().getOffset(time)) / DateUtils.DAY_IN_MILLIS;
        return beforeDay == thatDay;
    }

    public static class HistoryHolder extends BaseHolder {

        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.favIcon)
        ImageView favIcon;
        @BindView(R.id.url)
        TextView url;
        @BindView(R.id.addToMainScreen)
        Button addToMainScreen;
        @BindView(R.id.favText)
        TextView favText;

        public HistoryHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by every row. It reads the item and position back from the button's tags and starts a
     * HistoryUpdater with an empty first text, the title, the url and "recommend". It then marks
     * the list entry as on the main screen at once, without waiting for the thread.
     */
    private View.OnClickListener addToMainScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BookmarkItem item = (BookmarkItem) view.getTag();
            Thread updaterThread = new Thread(
                    new HistoryUpdater(
                            view.getContext(),
                            "",
                            item.getTitle(),
                            item.getUrl(),
                            "recommend"
                    )
            );
            updaterThread.start();
            int position = (int) view.getTag(R.id.item_position);
            // If the stored position is no longer in the list, the exception is swallowed and no
            // refresh or toast follows, but the updater thread has already started.
            try {
                dataList.get(position).setOnMainScreen(true);
                notifyItemChanged(position);
                ToastUtil.showToast(view.getContext(), "添加成功");
            } catch (Exception e) {

            }

        }
    };

    /**
     * Counterpart of the add listener: it starts a HistoryUpdater built from the url alone and
     * clears the on-main-screen flag. The list update and the 删除成功 toast are skipped if the
     * position is out of range.
     */
    private View.OnClickListener removeFromMainScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BookmarkItem item = (BookmarkItem) view.getTag();
            Thread updaterThread = new Thread(
                    new HistoryUpdater(
                            view.getContext(),
                            item.getUrl()
                    )
            );
            updaterThread.start();
            int position = (int) view.getTag(R.id.item_position);
            try {
                dataList.get(position).setOnMainScreen(false);
                notifyItemChanged(position);
                ToastUtil.showToast(view.getContext(), "删除成功");
            } catch (Exception e) {
            }
        }
    };


}
