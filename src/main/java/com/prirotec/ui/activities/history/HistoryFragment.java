/*
 * Shows the browsing history stored in HistoryDatabase as a list, with an empty-state panel and a
 * bottom bar holding the clear-all action. initView sets up the list and the empty-state texts,
 * and initData then opens the database, wires the adapter and calls refreshList. refreshList
 * recomputes the visibility of both the empty panel and the bottom bar from the adapter's item
 * count, so every change to the data should go through it. Tapping a row asks the hosting
 * HistoryActivity to load that row's URL, and clearing goes through a confirmation dialog. The
 * database handle opened in initData is closed in onDestroyView.
 */
package com.prirotec.ui.activities.history;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.adapter.HistoryAdapter;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.adapter.base.RecyclerViewGridDivider;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.ui.activities.BaseScaledFragment;

import java.util.List;

public class HistoryFragment extends BaseScaledFragment {
    @BindView(R.id.mRecyclerView)
    public RecyclerView historyList;
    @BindView(R.id.clearHistory)
    public TextView clearHistory;
    @BindView(R.id.emptyContentDefault)
    LinearLayout emptyContentDefault;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.emptyText)
    TextView emptyText;
    @BindView(R.id.bottomContent)
    LinearLayout bottomContent;

    /**
     * Read from the "IntentAddToMainScreen" argument; when true, every refresh keeps the bottom
     * bar hidden and the adapter runs in add-to-main-screen mode.
     */
    private boolean addMainScreen = false;

    private HistoryDatabase database;
    private HistoryAdapter historyAdapter;

    /**
     * The bundle becomes the fragment's arguments, which is where initData reads the
     * add-to-main-screen flag.
     */
    public static HistoryFragment getInstance(Bundle bundle) {
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history_and_bookmarks;
    }

    @Override
    protected void initView() {
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyList.addItemDecoration(new RecyclerViewGridDivider(getActivity()));
        clearHistory.setText("全部清除");
        emptyImage.setImageResource(R.drawable.no_history_default);
        emptyText.setText("暂无历史记录");
    }

    @Override
    protected void initData() {
        // A fragment built without a bundle has no arguments, so the flag stays false.
        if (getArguments() != null) {
            addMainScreen = getArguments().getBoolean("IntentAddToMainScreen", false);
        }
        database = HistoryDatabase.getHistoryDatabase(getActivity());
        historyAdapter = new HistoryAdapter();
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // getItem can yield null, so a tap on a missing row does nothing; the cast
                // requires the host activity to be a HistoryActivity.
                BookmarkItem item = historyAdapter.getItem(pos);
                if (item != null)
                    ((HistoryActivity) getActivity()).doNavigateToUrl(item.getUrl(), false);
            }
        });
        // refreshList also keeps the bar hidden whenever addMainScreen is true, so the mode
        // persists after a clear.
        if (addMainScreen) {
            bottomContent.setVisibility(View.GONE);
            historyAdapter.setAddToMainScreenModeOn();
        }
        historyList.setAdapter(historyAdapter);
        refreshList();
    }

    private void refreshList() {
        List<BookmarkItem> historyItems = database.getAllHistoryItems();
        historyAdapter.setList(historyItems);
        // With 0 items the empty panel shows and the bar hides; with 3 items and addMainScreen
        // false the panel hides and the bar shows.
        emptyContentDefault.setVisibility(historyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        bottomContent.setVisibility(addMainScreen || historyAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the handle obtained in initData once the view is torn down.
        database.close();
    }

    @OnClick(R.id.clearHistory)
    public void clearHistory() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(
                "清除浏览历史?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes every history row, then refreshList re-queries the database,
                        // which switches the screen to the empty state; the negative button has no
                        // listener and only dismisses the dialog.
                        database.deleteHistory();
                        refreshList();
                    }
                })
                .setNegativeButton("取消", null).create();
        dialog.show();
    }
}
