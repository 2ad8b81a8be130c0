/*
 * Shows the bookmarks of one folder in a vertical list with drag reordering, an edit mode with
 * select-all and delete, and an add-to-main-screen mode that hides the bottom bar. initView sets
 * only the layout manager and divider. initData reads the IntentAddToMainScreen argument, wires a
 * BookmarksAdapter to the host HistoryActivity, attaches an ItemTouchHelper and loads the top
 * level. The host drives folder navigation through refreshBookmarks and edit mode through
 * manageBookmarks, and the fragment reports each edit-mode change back through
 * HistoryActivity.inEditMode.
 */
package com.prirotec.ui.activities.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.adapter.BookmarksAdapter;
import com.prirotec.adapter.ItemDragHelperCallback;
import com.prirotec.adapter.OnStartDragListener;
import com.prirotec.adapter.base.RecyclerViewGridDivider;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.activities.BaseScaledFragment;

public class BookmarksFragment extends BaseScaledFragment implements OnStartDragListener {

    @BindView(R.id.mRecyclerView) public RecyclerView historyList;
    @BindView(R.id.delete) TextView delete;
    @BindView(R.id.selectAll) TextView selectAll;
    @BindView(R.id.clearHistory) TextView edit;
    @BindView(R.id.emptyContentDefault) LinearLayout emptyContentDefault;
    @BindView(R.id.bottomContent) LinearLayout bottomContent;

    private HistoryDatabase database;
    private BookmarksAdapter bookmarksAdapter;
    ItemTouchHelper touchHelper;

    /**
     * Set from the arguments in initData; when true, the bottom bar stays hidden on every refresh.
     */
    private boolean addMainScreen = false;

    public static BookmarksFragment getInstance(Bundle params) {
        BookmarksFragment fragment = new BookmarksFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_history_and_bookmarks;
    }


    @Override protected void initView() {
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyList.addItemDecoration(new RecyclerViewGridDivider(getActivity()));
    }

    @Override protected void initData() {
        // Retrieve if we are to add to main screen
        if (getArguments() != null) {
            addMainScreen = getArguments().getBoolean("IntentAddToMainScreen", false);
        }

        database = HistoryDatabase.getHistoryDatabase(getActivity());
        // The adapter takes the host cast to HistoryActivity, so this fragment throws
        // ClassCastException under any other activity.
        bookmarksAdapter = new BookmarksAdapter((HistoryActivity) getActivity());
        bookmarksAdapter.setDeletableListener(new BookmarksAdapter.RefreshDeletableListener() {
            @Override public void refreshDeletable(boolean deletable) {
                delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
            }
        });
        bookmarksAdapter.setOnStartDragListener(this);

        if (addMainScreen) {
            bottomContent.setVisibility(View.GONE);
            bookmarksAdapter.setAddToMainScreenModeOn();
        }
        historyList.setAdapter(bookmarksAdapter);
        // touchHelper has to exist before the adapter asks for a drag through onStartDrag.
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(historyList);

        // An empty folder name loads the top level.
        refreshBookmarks("");
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        database.close();
    }

    /**
     * Only the top level updates the empty-state view and the bottom bar; inside a folder both
     * keep their previous state. At the top level with 0 items the empty view shows and the bottom
     * bar is gone; with 3 items and addMainScreen false the empty view is gone and the bottom bar
     * shows.
     */
    public void refreshBookmarks(String folderName) {
        bookmarksAdapter.setList(database.getAllBookmarks(folderName));
        if (TextUtils.isEmpty(folderName)) {
            emptyContentDefault.setVisibility(bookmarksAdapter.getItemCount() > 0 ?
                    View.GONE : View.VISIBLE);
            bottomContent.setVisibility(addMainScreen ? View.GONE : (bookmarksAdapter.getItemCount() > 0 ?
                    View.VISIBLE : View.GONE));
        }
    }

    /**
     * Toggles edit mode based on the adapter's current state. Entering shows select-all, hides
     * delete until the adapter reports a selection and logs an analytics event. Leaving hides
     * select-all and runs the adapter's updateDatabase. The host is told the new mode so it can
     * hide its add button.
     */
    @OnClick(R.id.clearHistory) public void manageBookmarks() {
        boolean isInEditMode = bookmarksAdapter.isInEditMode();
        delete.setVisibility(View.GONE);
        selectAll.setVisibility(isInEditMode ? View.GONE : View.VISIBLE);
        edit.setText(isInEditMode ?  "管理" : "关闭");
        bookmarksAdapter.setInEditMode(!isInEditMode);
        ((HistoryActivity) getActivity()).inEditMode(!isInEditMode);
        if (isInEditMode) {
            bookmarksAdapter.updateDatabase();
        } else {
            StatService.onEvent(getContext(), "书签/历史-Manage", "管理");
        }
    }

    public boolean isInEditMode() {
        return bookmarksAdapter.isInEditMode();
    }

    @OnClick(R.id.selectAll) public void selectAll() {
        bookmarksAdapter.selectAll();
    }

    @OnClick(R.id.delete) public void delete() {
        bookmarksAdapter.deleteAllSelected();
    }

    @Override public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }
}
