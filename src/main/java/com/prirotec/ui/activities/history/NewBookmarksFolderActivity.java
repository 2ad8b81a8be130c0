/*
 * Lets the user create a bookmark folder or, when a Folder arrives in the "folder" extra, rename
 * and re-parent that folder. initData picks the mode and prefills the fields. Tapping the parent
 * label opens SelectFolderActivity, and the path text it returns replaces the label. Saving parses
 * that label back into a parent name and writes through HistoryDatabase, closing it on each branch
 * and finishing with RESULT_OK only on success.
 */
package com.prirotec.ui.activities.history;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.Folder;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.MockView;

public class NewBookmarksFolderActivity extends BaseScaledActivity {
    private static final int REQUEST_GET_PARENT_FOLDER = 437;
    @BindView(R.id.bookmarkFolderName)
    EditText bookmarkFolderName;
    @BindView(R.id.bookmarkParentFolder)
    TextView bookmarkParentFolder;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.mock)
    MockView mock;
    /**
     * The folder being edited; in create mode it is a fresh empty Folder, so it is non-null after
     * initData.
     */
    Folder oldFolder;

    /**
     * Set only when a Folder extra is present; addBookmark uses it to choose editFolder over
     * addFolder.
     */
    private boolean isInEditMode = false;

    @Override
    protected void initData() {
        oldFolder = (Folder) getIntent().getSerializableExtra("folder");

        if (oldFolder != null) {
            isInEditMode = true;
            bookmarkFolderName.setText(oldFolder.getName());
            String parent = oldFolder.getParent();
            // An empty or null parent means the folder sits at the root, shown as the bare root
            // label; otherwise the parent name follows the label after a slash.
            if (TextUtils.isEmpty(parent)) {
                bookmarkParentFolder.setText("根目录");
            } else {
                bookmarkParentFolder.setText("根目录/" + parent);
            }

            setTitle("编辑文件夹");
        } else {
            oldFolder = new Folder();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_bookmark_folder;
    }

    @Override
    protected void initViews() {
        setTitle("新建文件夹");

        if (Helper.get(this, "night_mode", false)) {
            mock.setVisibility(View.VISIBLE);
            btnLeft.setImageResource(R.drawable.back_disabled);
        } else {
            mock.setVisibility(View.GONE);
            btnLeft.setImageResource(R.drawable.back);
        }
        // Queues the keyboard request on the name field to run 100 ms later instead of during
        // initViews.
        bookmarkFolderName.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(bookmarkFolderName);
            }
        }, 100);
    }

    @OnClick(R.id.save)
    public void addBookmark() {
        String folderName = bookmarkFolderName.getText().toString().trim();
        if (TextUtils.isEmpty(folderName)) {
            ToastUtil.showToast(mContext, "名称不能为空");
        } else {
            // The last path segment is the parent folder; the root maps to an empty parent
            String[] folder = bookmarkParentFolder.getText().toString().split("/");
            // Example: "根目录/Work" splits into two segments, giving parent "Work"; the bare root
            // label yields one segment, which the check below turns into "".
            String parent = "";
            if (folder.length > 0) {
                parent = folder[folder.length - 1];
            }

            if (parent.equals("根目录")) {
                parent = "";
            }

            HistoryDatabase database = HistoryDatabase.getHistoryDatabase(mContext);
            if (!isInEditMode) {
                // A -1 result from addFolder is reported to the user as the folder already
                // existing.
                long result = database.addFolder(folderName, parent);
                if (result != -1) {
                    ToastUtil.showToast(mContext, "添加成功");
                    database.close();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, "已有此文件夹");
                    database.close();
                }
            } else {
                oldFolder.setName(folderName);
                oldFolder.setParent(parent);
                // The result is treated as a count of changed rows, so zero or less is reported as
                // an edit failure.
                int result = database.editFolder(oldFolder);
                if (result > 0) {
                    ToastUtil.showToast(mContext, "编辑成功");
                    database.close();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, "编辑失败");
                    database.close();
                }
            }
        }
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    @OnClick(R.id.bookmarkParentFolder)
    public void getParentFolder() {
        // No addBookmarks extra is sent, so the picker lists only the root and top-level folders.
        startActivityForResult(new Intent(mContext, SelectFolderActivity.class), REQUEST_GET_PARENT_FOLDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GET_PARENT_FOLDER) {
            if (resultCode == RESULT_OK) {
                // Shows the picker's "folder" string as-is; addBookmark later takes its last
                // slash-separated segment as the parent.
                bookmarkParentFolder.setText(data.getStringExtra("folder"));
            }
        }
    }
}
