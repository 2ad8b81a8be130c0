/*
 * Hosts a two-page ViewPager with bookmarks at position 0 and history at position 1. Tab headers
 * switch pages, and an add button opens a popup that starts the new-bookmark and new-folder
 * screens. Folder navigation is kept here as a list of folder names: pushing a name, or popping
 * one on back, rebuilds a slash-joined path and hands it to BookmarksFragment.refreshBookmarks.
 * Edit mode is shared with the fragment: the fragment calls inEditMode when it toggles, and this
 * activity calls manageBookmarks to leave edit mode on back or on a folder change. Choosing a
 * bookmark ends the activity, returning the URL and the new-tab flag as its result.
 */
package com.prirotec.ui.activities.history;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.entity.Folder;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.view.MockView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseScaledActivity {
    @BindView(R.id.rl_history)
    View rl_history;
    @BindView(R.id.mock)
    MockView mock;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.showBookmarks) LinearLayout showBookmarks;
    @BindView(R.id.showHistory) LinearLayout showHistory;
    @BindView(R.id.historyAndBookmarks) ViewPager historyAndBookmarks;
    @BindView(R.id.rightText) TextView addBookmarks;

    private BookmarksFragment bookmarks;
    private HistoryFragment history;
    /**
     * Request codes of the four child screens. onActivityResult never compares them, so any child
     * returning RESULT_OK reloads the folder on screen.
     */
    private static final int REQUEST_ADD_BOOKMARK = 722;
    private static final int REQUEST_ADD_BOOKMARK_FOLDER = 920;
    private static final int REQUEST_EDIT_BOOKMARK_FOLDER = 154;
    private static final int REQUEST_EDIT_BOOKMARK = 884;

    PopupWindow window;
    /**
     * Mirrors the fragment's edit mode; inEditMode sets it and selectPage reads it to keep the add
     * button hidden while editing.
     */
    private boolean isInEditMode;

    /**
     * Folder names from the top level down to the folder on screen; an empty list means the top
     * level.
     */
    private List<String> bookmarkParentFolder = new ArrayList<String>();
    private boolean addMainScreen;

    @Override public void initData() {
    }

    @Override protected void initViews() {
        // Extras may be absent, which leaves both flags false. The same bundle, possibly null,
        // becomes the arguments of both fragments, so BookmarksFragment reads the same
        // IntentAddToMainScreen flag.
        Bundle bundle = getIntent().getExtras();
        boolean showHistory = false;
        this.addMainScreen = false;
        if (bundle != null) {
            this.addMainScreen = bundle.getBoolean("IntentAddToMainScreen", false);
            showHistory = bundle.getBoolean("ShowHistory", false);
        }
        if (this.addMainScreen) {
            addBookmarks.setVisibility(View.GONE);
        } else {
            addBookmarks.setText("添加");
        }
        bookmarks = BookmarksFragment.getInstance(bundle);
        history = HistoryFragment.getInstance(bundle);

        historyAndBookmarks.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                return position == 0 ?  bookmarks : history;
            }

            // A recreated screen gets back the pages it had, without getItem: the fields follow
            // the pages that show.
            @Override public Object instantiateItem(ViewGroup container, int position) {
                Fragment page = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    bookmarks = (BookmarksFragment) page;
                } else {
                    history = (HistoryFragment) page;
                }
                return page;
            }

            @Override public int getCount() {
                return 2;
            }
        });

        historyAndBookmarks.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        // When the night_mode flag is set, the MockView overlay shows and the back icon uses its
        // disabled image.
        if(Helper.get(this,"night_mode",
                false)){
            mock.setVisibility(View.VISIBLE);
            btnLeft.setImageResource(R.drawable.back_disabled);
        }else {
            mock.setVisibility(View.GONE);
            btnLeft.setImageResource(R.drawable.back);
        }

        // ViewPager does not report the initial page to the listener, so the page 0 state is
        // applied directly. With ShowHistory, the setCurrentItem(1) that follows does fire
        // onPageSelected(1).
        selectPage(0);
        if (showHistory) {
            historyAndBookmarks.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        bookmarks = null;
        history = null;
        window = null;
        System.gc();

        super.onDestroy();
    }

    /**
     * Updates the header selection, the title and the add button. The add button shows only on
     * page 0, outside edit mode and outside add-to-main-screen mode. Page 1 gives GONE; page 0
     * with isInEditMode false and addMainScreen false gives VISIBLE.
     */
    private void selectPage(int pageNumber) {
        showBookmarks.setSelected(pageNumber == 0);
        showHistory.setSelected(pageNumber == 1);
        if (this.addMainScreen) {
            setTitle("添加到首页");
        } else {
            setTitle("书签/历史");
        }
        addBookmarks.setVisibility(isInEditMode || pageNumber != 0 || addMainScreen ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.showHistory) public void showHistory() {
        historyAndBookmarks.setCurrentItem(1);
    }

    @OnClick(R.id.showBookmarks) public void showBookmarks() {
        historyAndBookmarks.setCurrentItem(0);
    }

    @OnClick(R.id.btnLeft) public void finishActivity() {
        onBackPressed();
    }
    public void showMock(boolean show){
        mock.setVisibility(show?View.VISIBLE:View.GONE);
    }
    /**
     * Binding a click handler makes the overlay clickable, so taps on it are consumed instead of
     * reaching the views beneath.
     */
    @OnClick(R.id.mock)
    public void mock(){
    }
    /**
     * Toggles a full-screen popup anchored below the clicked view. The popup is built on the first
     * click and reused afterwards, so the night-mode overlay check runs only once.
     */
    @OnClick(R.id.rightText) public void addBookmarks(View view) {
        if (window == null) {
            View layout = LayoutInflater.from(view.getContext())
                                           .inflate(R.layout.bookmarks_and_history_popup, null);
            ScreenUtil.initScale(layout);
            // A tap on the popup background dismisses it; the two option views handle their own
            // taps.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    window.dismiss();
                }
            });
            ButterKnife.findById(layout, R.id.addBookmarks)
                  .setOnClickListener(new View.OnClickListener() {
                      @Override public void onClick(View view) {
                          addBookmark();
                          window.dismiss();
                      }
                  });
            ButterKnife.findById(layout, R.id.addFolder)
                  .setOnClickListener(new View.OnClickListener() {
                      @Override public void onClick(View view) {
                          addBookmarkFolder();
                          window.dismiss();
                      }
                  });
            if(PreferencesUtil.get(mContext,"night_mode",
                    false)){
                ButterKnife.findById(layout, R.id.nightModeMock).setVisibility(View.VISIBLE);
            }

            window = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        }
        // A click while the popup is open closes it. Otherwise the popup opens one pixel below the
        // anchor and the button is marked selected.
        if (window.isShowing()) {
            addBookmarks.setSelected(false);
            window.dismiss();
        } else {
            window.showAsDropDown(view, 0, 1);
            addBookmarks.setSelected(true);
        }

        // The dismiss listener clears the selected state however the popup closes, including
        // option taps; it is set again on every click.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addBookmarks.setSelected(false);
            }
        });
    }

    private void addBookmark() {
        StatService.onEvent(mContext, "书签/历史-NewBookmark", "新建书签");
        Intent intent = new Intent(mContext, NewBookmarksActivity.class);
        startActivityForResult(intent, REQUEST_ADD_BOOKMARK);
    }

    private void addBookmarkFolder() {
        StatService.onEvent(mContext, "书签/历史-NewFolder", "新建文件夹");
        Intent intent = new Intent(mContext, NewBookmarksFolderActivity.class);
        startActivityForResult(intent, REQUEST_ADD_BOOKMARK_FOLDER);
    }

    /**
     * Ends the activity with the URL under EXTRA_ID_URL and the new-tab flag under
     * EXTRA_ID_NEW_TAB. The result is set on the parent activity when there is one, otherwise on
     * this activity.
     */
    public void doNavigateToUrl(String url, boolean isNewTab) {
        Intent data = new Intent();

        data.putExtra("EXTRA_ID_NEW_TAB", isNewTab);
        data.putExtra("EXTRA_ID_URL", url);

        if (getParent() != null) {
            getParent().setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_OK, data);
        }
        finish();
    }

    public void addHistoryAndShowBookmarks(String parent) {
        this.bookmarkParentFolder.add(parent);
        showBookmarksList();
    }

    /**
     * Joins the folder list into a path and reloads the fragment. For ["A", "B"] the loop builds
     * "/A/B" and substring(1) gives "A/B"; an empty list loads "" for the top level. It also
     * leaves edit mode, which runs the adapter's updateDatabase through manageBookmarks.
     */
    public void showBookmarksList() {
        if (this.bookmarkParentFolder.isEmpty()) {
            showBookmarksUnder("");
        } else {
            String folders = "";
            for (String f : this.bookmarkParentFolder) {
                folders += "/" + f;
            }
            showBookmarksUnder(folders.substring(1, folders.length()));
        }
        if (bookmarks.isInEditMode()) {
            bookmarks.manageBookmarks();
        }
    }

    private void showBookmarksUnder(String parent) {
        bookmarks.refreshBookmarks(parent);
    }

    /**
     * Back first leaves edit mode, then moves up one folder level. It finishes the activity at the
     * top level, or on the history page.
     */
    @Override
    public void onBackPressed() {
        if (bookmarks.isInEditMode()) {
            bookmarks.manageBookmarks();
        } else if (historyAndBookmarks.getCurrentItem() == 0) {
            if (!this.bookmarkParentFolder.isEmpty()) {
                // Pops the deepest folder and reloads its parent; popping the last name returns to
                // the top level.
                try {
                    this.bookmarkParentFolder.remove(this.bookmarkParentFolder.size() - 1);
                    this.bookmarkParentFolder.get(this.bookmarkParentFolder.size() -
                            1);
                } catch (Exception e) {

                }
                this.showBookmarksList();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    public void editFolder(Folder folder) {
        Intent editFolder = new Intent(mContext,
                NewBookmarksFolderActivity.class);
        editFolder.putExtra("folder", folder);
        HistoryActivity.this.startActivityForResult(editFolder, REQUEST_EDIT_BOOKMARK_FOLDER);
    }

    public void editBookmark(BookmarkItem itemToEdit) {
        StatService.onEvent(mContext, "添加书签-Edit", "编辑书签");
        Intent intent = new Intent(mContext, NewBookmarksActivity.class);
        intent.putExtra("bookmark", (Serializable) itemToEdit);
        startActivityForResult(intent, REQUEST_EDIT_BOOKMARK);
    }

    /**
     * requestCode and data are not read: every RESULT_OK from a child screen reloads the folder on
     * screen, and any other result changes nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            showBookmarksList();
        }
    }

    /**
     * Called by BookmarksFragment.manageBookmarks; selectPage reads the stored flag on later page
     * changes.
     */
    public void inEditMode(boolean editMode) {
        isInEditMode = editMode;
        addBookmarks.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }
}
