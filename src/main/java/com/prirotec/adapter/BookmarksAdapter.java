/*
 * Drives one folder level of the bookmark screen from two flags and a selection set: inEditMode
 * and addToMainScreenModeOn decide which controls bindData shows, and selected records the rows
 * ticked in edit mode. Taps, the edit button and the main-screen button call back into
 * HistoryActivity, while deletions and reordering go to HistoryDatabase. Drag steps arrive from
 * ItemDragHelperCallback through onItemMove and only reorder the in-memory list, so the new order
 * lasts only if updateDatabase is called afterwards. Every change of selection is reported to the
 * RefreshDeletableListener.
 */
package com.prirotec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.Folder;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.ui.activities.history.HistoryActivity;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Folders and bookmarks of one folder level. A tap opens a folder or hands a bookmark's url back
 * through HistoryActivity. In edit mode a tap selects the row, the edit button opens the folder or
 * bookmark editor, a long press drags the row, and the order is written back as weights when edit
 * mode ends. In add-to-main-screen mode bookmarks get the add/remove button of the history list.
 */
public class BookmarksAdapter extends BaseRecyclerAdapter<BookmarkBase, BookmarksAdapter.BookmarkHolder>
        implements ItemDragHelperCallback.OnItemMoveListener {

    private final HistoryActivity activity;
    /**
     * Optional; when unset, selection changes are simply not reported.
     */
    private RefreshDeletableListener deletableListener;
    /**
     * Optional; without it a long press in edit mode does nothing.
     */
    private OnStartDragListener onStartDragListener;
    /**
     * Only ever switched on; nothing here turns it off again.
     */
    private boolean addToMainScreenModeOn = false;
    private boolean inEditMode = false;
    /**
     * Holds the item objects themselves, so membership follows BookmarkBase equality; it is
     * cleared whenever the list or the mode changes.
     */
    private final Set<BookmarkBase> selected = new HashSet<>();

    public BookmarksAdapter(HistoryActivity activity) {
        this.activity = activity;
        // Clicks are routed by mode: in edit mode a tap only toggles selection, otherwise it opens
        // the folder or the bookmark.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookmarkBase item = getItem(position);
                if (item == null) {
                    return;
                }
                if (inEditMode) {
                    // remove returns false when the item was not selected, so this pair toggles
                    // membership either way.
                    if (!selected.remove(item)) {
                        selected.add(item);
                    }
                    // Only this row rebinds to flip its select mark, then the listener learns
                    // whether any selection remains.
                    notifyItemChanged(position);
                    refreshDeletable();
                } else if (item instanceof Folder) {
                    // Opening a folder hands the activity the folder's name, not the object.
                    BookmarksAdapter.this.activity.addHistoryAndShowBookmarks(((Folder) item).getName());
                } else {
                    // Any non-folder row is taken to be a BookmarkItem; another BookmarkBase
                    // subtype would fail this cast.
                    BookmarksAdapter.this.activity.doNavigateToUrl(((BookmarkItem) item).getUrl(), false);
                }
            }
        });
    }

    public void setDeletableListener(RefreshDeletableListener listener) {
        this.deletableListener = listener;
    }

    public void setOnStartDragListener(OnStartDragListener listener) {
        this.onStartDragListener = listener;
    }

    public void setAddToMainScreenModeOn() {
        addToMainScreenModeOn = true;
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    /**
     * Either way the selection starts empty.
     */
    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        selected.clear();
        // A full refresh, because every row shows or hides its select and edit views with the
        // mode.
        notifyDataSetChanged();
    }

    @Override
    public void setList(List<BookmarkBase> datas) {
        // Cleared first so items of the previous list never count as selected in the new one.
        selected.clear();
        super.setList(datas);
    }

    public void selectAll() {
        // Rows already selected are added again, which the set ignores as duplicates.
        selected.addAll(getList());
        notifyDataSetChanged();
        refreshDeletable();
    }

    /**
     * Removes the selected folders (with their bookmarks) and bookmarks from the database and the
     * list.
     */
    public void deleteAllSelected() {
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(activity);
        // Rows that stay are collected in their shown order and become the new list.
        List<BookmarkBase> kept = new ArrayList<>();
        for (BookmarkBase item : getList()) {
            if (!selected.contains(item)) {
                kept.add(item);
            } else if (item instanceof Folder) {
                database.deleteFolder((Folder) item);
            } else {
                database.deleteBookmark((BookmarkItem) item);
            }
        }
        // setList also clears selected, so the refresh below always reports nothing deletable.
        setList(kept);
        refreshDeletable();
    }

    /**
     * Writes the shown order back: the first row gets the highest weight, as getAllBookmarks sorts
     * by weight descending.
     */
    public void updateDatabase() {
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(activity);
        List<BookmarkBase> list = getList();
        for (int i = 0; i < list.size(); i++) {
            BookmarkBase item = list.get(i);
            // For three rows the weights become 3, 2 and 1; every row is rewritten even if it did
            // not move.
            item.setWeight(list.size() - i);
            if (item instanceof Folder) {
                database.updateFolderWeight((Folder) item);
            } else {
                database.updateBookmarkWeight((BookmarkItem) item);
            }
        }
    }

    private void refreshDeletable() {
        if (deletableListener != null) {
            deletableListener.refreshDeletable(!selected.isEmpty());
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // dataList is inherited from BaseRecyclerAdapter; the database sees the new order only
        // through updateDatabase.
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bookmark, parent, false));
    }

    @Override
    public void bindData(final BookmarkHolder holder, final BookmarkBase data, int viewType) {
        boolean isFolder = data instanceof Folder;
        // Rows are recycled, so every visibility and listener is set again on each bind rather
        // than only when it changes.
        holder.select.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        holder.select.setSelected(selected.contains(data));
        holder.edit.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        // The listener captures this bind's data and is replaced the next time the holder is
        // bound.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data instanceof Folder) {
                    activity.editFolder((Folder) data);
                } else {
                    activity.editBookmark((BookmarkItem) data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false outside edit mode leaves the long press unconsumed, so no drag
                // starts.
                if (inEditMode && onStartDragListener != null) {
                    onStartDragListener.onStartDrag(holder);
                    return true;
                }
                return false;
            }
        });

        // Folders return early with url and the main-screen button hidden, so a recycled row never
        // keeps a bookmark's url or button.
        if (isFolder) {
            Folder folder = (Folder) data;
            holder.favIcon.setImageResource(R.drawable.bookmark_folder);
            holder.favIcon.setVisibility(View.VISIBLE);
            holder.favText.setVisibility(View.GONE);
            holder.name.setText(folder.getName());
            holder.url.setVisibility(View.GONE);
            holder.addToMainScreen.setVisibility(View.GONE);
            return;
        }

        BookmarkItem item = (BookmarkItem) data;
        // Without a favicon the row shows the title's first Chinese character on the background
        // stored with the bookmark, as the history list does.
        if (item.getBitmap() != null) {
            holder.favIcon.setImageBitmap(item.getBitmap());
            holder.favIcon.setVisibility(View.VISIBLE);
            holder.favText.setVisibility(View.GONE);
        } else {
            holder.favIcon.setVisibility(View.GONE);
            holder.favText.setVisibility(View.VISIBLE);
            holder.favText.setText(Util.getFirstChineseCharacter(item.getTitle()));
            // The background index is stored as text in the image path; e.g. "3" gives 3, while
            // null or text that is not a number makes parseInt throw and leaves 0.
            int background = 0;
            try {
                background = Integer.parseInt(item.getImagePath());
            } catch (NumberFormatException e) {
                // the default background
            }
            holder.favText.setBackgroundResource(Util.getFavTextBackgroundRes(background));
        }
        holder.name.setText(item.getTitle());
        holder.url.setVisibility(View.VISIBLE);
        holder.url.setText(item.getUrl());

        // Edit mode wins: the button is hidden while editing even when add-to-main-screen mode is
        // on.
        boolean showAdd = addToMainScreenModeOn && !inEditMode;
        holder.addToMainScreen.setVisibility(showAdd ? View.VISIBLE : View.GONE);
        if (showAdd) {
            // As in the history list, selected means "not yet added".
            holder.addToMainScreen.setSelected(!item.isOnMainScreen());
            // Selected state and label both follow isOnMainScreen, so toggling the flag and
            // rebinding is enough to update the button.
            holder.addToMainScreen.setText(item.isOnMainScreen() ? "已添加" : "添加");
            holder.addToMainScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleMainScreen(holder);
                }
            });
        }
    }

    private void toggleMainScreen(RecyclerView.ViewHolder holder) {
        // The position is read at click time, not captured at bind time, because a drag can move
        // the row after it was bound.
        int position = holder.getAdapterPosition();
        BookmarkBase base = getItem(position);
        // Folders have nothing to toggle.
        if (!(base instanceof BookmarkItem)) {
            return;
        }
        BookmarkItem item = (BookmarkItem) base;
        if (item.isOnMainScreen()) {
            // The database work runs on a new thread while the flag and the toast change at once,
            // without waiting for that thread.
            new Thread(new HistoryUpdater(activity, item.getUrl())).start();
            item.setOnMainScreen(false);
            ToastUtil.showToast(activity, "删除成功");
        } else {
            new Thread(new HistoryUpdater(activity, "", item.getTitle(), item.getUrl(), "recommend")).start();
            item.setOnMainScreen(true);
            ToastUtil.showToast(activity, "添加成功");
        }
        // Rebinding the row redraws the button from the new flag.
        notifyItemChanged(position);
    }

    /**
     * Its view fields are filled by BookmarksAdapter$BookmarkHolder_ViewBinding and stay
     * package-private so that class can write them.
     */
    public static class BookmarkHolder extends BaseHolder {

        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.favIcon)
        ImageView favIcon;
        @BindView(R.id.favText)
        TextView favText;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.url)
        TextView url;
        @BindView(R.id.addToMainScreen)
        Button addToMainScreen;
        @BindView(R.id.edit)
        TextView edit;

        public BookmarkHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Told whether any row is selected, so the delete button shows only then.
     */
    public interface RefreshDeletableListener {
        void refreshDeletable(boolean deletable);
    }
}
