/*
 * Form for creating or editing a bookmark. initData decides the mode from the "bookmark" extra.
 * With an item, it shows the save-position options, writes the item's bitmap to a PNG file in the
 * cache directory and prefills the fields. Without one, it starts from a blank BookmarkItem and
 * hides those options. addBookmark validates the name and URL and turns the folder label back into
 * a folder name. In edit mode it then acts on each selected target: a desktop shortcut, a
 * main-screen tile, or a stored bookmark, which is deleted if that option is cleared. In new mode
 * it only inserts. The folder comes from SelectFolderActivity and is written into
 * bookmarkParentFolder, whose text addBookmark reads back.
 */
package com.prirotec.ui.activities.history;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.BitmapUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.MockView;

import java.io.File;
import java.io.FileOutputStream;

public class NewBookmarksActivity extends BaseScaledActivity {

    @BindView(R.id.bookmarkName)
    EditText bookmarkName;
    @BindView(R.id.bookmarkURL)
    EditText bookmarkURL;
    @BindView(R.id.bookmarkParentFolder)
    TextView bookmarkParentFolder;
    @BindView(R.id.savePositionLayout)
    LinearLayout savePosition;
    @BindView(R.id.positionHint)
    TextView positionHint;
    @BindView(R.id.addToBookmark)
    LinearLayout addToBookmark;
    @BindView(R.id.addToMainScreen)
    LinearLayout addToMainScreen;
    @BindView(R.id.addToDesktop)
    LinearLayout addToDesktop;
    @BindView(R.id.btnLeft)
    ImageView btnLeft; //退出按钮
    @BindView(R.id.mock)
    MockView mock;

    /**
     * Request code that onActivityResult matches to recognise the folder picker's answer.
     */
    private final static int REQUEST_GET_PARENT_FOLDER = 0x1B5;

    /**
     * Set whenever an item is passed in, including type 1 items that get the "new" title.
     */
    boolean isInEditMode = false;

    /**
     * Never null after initData, because a blank item is created when no extra is given.
     */
    private BookmarkItem bookmarkItem;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        bookmarkItem = (BookmarkItem) intent.getSerializableExtra("bookmark");
        //如果需要编辑书签
        if (bookmarkItem != null) {
            savePosition.setVisibility(View.VISIBLE);
            // Type 1 gets the new-bookmark title and every other type the edit title; both paths
            // enter edit mode.
            if (bookmarkItem.getType() == 1) {
                setTitle("新建书签");
            } else
                setTitle("编辑书签");
            isInEditMode = true;
            if (bookmarkItem.getBitmap() != null) {
                try {
                    // The file name is "icon" plus the item id, so items with the same id
                    // overwrite one file.
                    String filePath = getCacheDir().getAbsolutePath() + File.separator + "icon" +
                            bookmarkItem.getId();
                    File file = new File(filePath);
                    if (!file.getParentFile().exists())
                        file.getParentFile().createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                    bookmarkItem.getBitmap().compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                    fileOutputStream.close();
                    bookmarkItem.setImagePath(filePath);
                } catch (Exception e) {
                    // On failure the trace is printed, imagePath stays unset and the rest of the
                    // form is still filled.
                    e.printStackTrace();
                }
            }
            positionHint.setText("收藏至");
            // Preselected, so saving keeps the bookmark unless the user clears this option.
            addToBookmark.setSelected(true);
            bookmarkParentFolder.setVisibility(View.VISIBLE);
            bookmarkName.setText(bookmarkItem.getTitle());
            String parent = bookmarkItem.getFolder();
            // An empty folder sets only the hint, so the field's text stays empty; a folder "News"
            // becomes the text "根目录/News", which addBookmark strips back to "News".
            if (TextUtils.isEmpty(parent)) {
                bookmarkParentFolder.setHint("根目录");
            } else {
                bookmarkParentFolder.setText("根目录/" + parent);
            }
            bookmarkURL.setText(bookmarkItem.getUrl());
        } else {
            positionHint.setText("书签位置");
            bookmarkItem = new BookmarkItem();
            savePosition.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_bookmark;
    }

    @Override
    protected void initViews() {
        setTitle("新建书签");
        // In night mode the mock overlay is shown and the back button uses its disabled icon.
        if (Helper.get(this, "night_mode", false)) {
            mock.setVisibility(View.VISIBLE);
            btnLeft.setImageResource(R.drawable.back_disabled);
        } else {
            mock.setVisibility(View.GONE);
            btnLeft.setImageResource(R.drawable.back);
        }
        bookmarkName.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(bookmarkName);
            }
        }, 100L);
    }

    @OnClick(R.id.save)
    public void addBookmark() {
        String name = bookmarkName.getText().toString().trim();
        String url = bookmarkURL.getText().toString().trim();
        String parentFolder = bookmarkParentFolder.getText().toString().trim();
        // Both inputs are trimmed first, so whitespace-only text counts as empty and stops the
        // save with a toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(mContext, "URL不能为空");
            return;
        }
        // Examples: "根目录" becomes "", "根目录/Work" becomes "Work", and an empty field stays "".
        if (parentFolder.equals("根目录")) {
            parentFolder = "";
        }
        parentFolder = parentFolder.replace("根目录/","");
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(mContext);
        bookmarkItem.setUrl(url);
        bookmarkItem.setTitle(name);
        bookmarkItem.setFolder(parentFolder);
        // In edit mode each selected option acts on its own; the desktop and main-screen actions
        // do not by themselves finish the activity.
        if (isInEditMode) {
            if (addToDesktop.isSelected()) {
                StatService.onEvent(mContext, "添加书签-HomeScreen", "收藏到手机桌面");
                Helper.addShortcut(mContext, name, url, bookmarkItem.getBitmap());
            }
            if (addToMainScreen.isSelected()) {
                StatService.onEvent(mContext, "添加书签-MainScreen", "收藏到主页图标");
                Log.e("recommend", "intent to add");
                // The main-screen tile is stored by a HistoryUpdater on a new thread, using the
                // icon converted to a string, and the main fragment is also updated directly with
                // the URL and name.
                new Thread(new HistoryUpdater(mContext, BitmapUtils.convertIconToString(bookmarkItem.getBitmap()), name, url, 1))
                        .start();
                MainActivity.mainFragment.updataGuild(url, name);
            }
            if (addToBookmark.isSelected()) {
                StatService.onEvent(mContext, "添加书签-Bookmark", "收藏到书签");
                // An id of 0 means the item was never stored, so it is inserted; otherwise the
                // existing row is updated.
                if (bookmarkItem.getId() == 0) {
                    database.addBookmark(bookmarkItem);
                } else {
                    database.editBookmark(bookmarkItem);
                }
                database.close();
                success();
                finish();
            } else {//在编辑模式下未选择收藏到书签，则删除该书签
                database.deleteBookmark(bookmarkItem);
                database.close();
                success();
            }
        } else {
            // A return of -1 means the insert failed; the activity then stays open so the user can
            // retry, and on success RESULT_OK returns the original intent to the caller.
            if (database.addBookmark(bookmarkItem) != -1) {
                ToastUtil.showToast(mContext, "添加成功");
                setResult(RESULT_OK, getIntent());
                database.close();
                finish();
            } else {
                ToastUtil.showToast(mContext, "添加失败");
                database.close();
            }
        }

    }

    /**
     * Shows the edit toast, reports RESULT_OK with the launching intent and closes the activity.
     */
    private void success() {
        ToastUtil.showToast(mContext, "编辑成功");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void fail() {
        ToastUtil.showToast(mContext, "编辑失败");
    }

    //点击添加至
    @OnClick({R.id.addToDesktop, R.id.addToMainScreen, R.id.addToBookmark})
    public void changeState(View view) {
        // Toggles the tapped option; only addToBookmark also shows or hides the folder field,
        // since a folder matters only for a stored bookmark.
        view.setSelected(!view.isSelected());
        if (view.getId() == R.id.addToBookmark) {
            bookmarkParentFolder.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    //点击选择收藏目录
    @OnClick(R.id.bookmarkParentFolder)
    public void getParentFolder() {
        StatService.onEvent(mContext, "添加书签-ChooseFolder", "选择收藏目录");
        // The "addBookmarks" extra tells SelectFolderActivity it is picking a target folder; the
        // answer arrives in onActivityResult.
        Intent intent = new Intent(mContext, SelectFolderActivity.class);
        intent.putExtra("addBookmarks", true);
        startActivityForResult(intent, REQUEST_GET_PARENT_FOLDER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request changes the field, so a cancel keeps the earlier
        // choice; the returned string is stored as is and normalised later by addBookmark.
        if (requestCode == REQUEST_GET_PARENT_FOLDER && resultCode == RESULT_OK) {
            bookmarkParentFolder.setText(data.getStringExtra("folder"));
        }
    }
}
