package com.prirotec.ui.activities.history;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.adapter.FolderAdapter;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.adapter.base.RecyclerViewGridDivider;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.Folder;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.view.MockView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bookmark folders so the user can pick one, and returns the choice to the caller. initViews
 * reads all folders from HistoryDatabase and flattens them under a synthetic root entry with
 * levels 0, 1 and 2, then hands the list to a FolderAdapter. An item tap finishes with RESULT_OK
 * and a "folder" extra taken from adapter.getSelectedParentFolder.
 */
public class SelectFolderActivity extends BaseScaledActivity {
    @BindView(R.id.folders)
    RecyclerView folders;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.mock)
    MockView mock;
    private FolderAdapter adapter;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_folder;
    }

    @Override
    protected void initViews() {
        setTitle("选择文件夹");
        // Defaults to false, in which case nested folders are left out and only the root and
        // top-level folders appear.
        final boolean addBookmarks = getIntent().getBooleanExtra("addBookmarks", false);

        folders.setLayoutManager(new LinearLayoutManager(mContext));
        folders.addItemDecoration(new RecyclerViewGridDivider(mContext));
        adapter = new FolderAdapter();
        folders.setAdapter(adapter);

        List<Folder> folders = HistoryDatabase.getHistoryDatabase(mContext).getAllFolders();
        List<Folder> newFolders = new ArrayList<>();

        // Synthetic root row with id -1 and level 0; it always comes first and is not read from
        // the database.
        Folder folder = new Folder();
        folder.setLevel(0);
        folder.setName("根目录");
        folder.setParent("");
        folder.setId(-1);
        newFolders.add(folder);

        Log.e("folders", folders.toString());

        // Each folder from getAllFolders is rewritten as a level-1 child of the root label, which
        // changes the parent on that object.
        for (Folder folder1 : folders) {
            folder1.setParent("根目录");
            folder1.setLevel(1);
            newFolders.add(folder1);

            // Example: with addBookmarks true and a top-level folder holding two subfolders, the
            // list gets that folder at level 1, followed directly by both subfolders at level 2.
            if (addBookmarks && folder1.getFolderCount() > 0) {
                for (Folder folder2 : folder1.getFolders()) {
                    folder2.setLevel(2);
                    newFolders.add(folder2);
                }
            }
        }

        Log.e("newfolders", newFolders.toString());

        if (Helper.get(this, "night_mode", false)) {
            mock.setVisibility(View.VISIBLE);
            btnLeft.setImageResource(R.drawable.back_disabled);
        } else {
            mock.setVisibility(View.GONE);
            btnLeft.setImageResource(R.drawable.back);
        }

        adapter.setList(newFolders);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The launching intent is reused as the result, so the caller's extras come back
                // alongside "folder".
                Intent intent = getIntent();
                intent.putExtra("folder", adapter.getSelectedParentFolder(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }
}
