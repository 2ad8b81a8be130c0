/*
 * Shows the download manager's tasks in a list that is rebuilt from getAllTask every 500 ms while
 * the screen is resumed. mDownloads mirrors those tasks, and mSelected holds task keys rather than
 * positions, so choices survive a refresh that reorders the tasks, while keys that vanish are
 * dropped. In normal mode a tap acts on a download according to its state; in edit mode a tap
 * toggles its key, and delete removes the chosen tasks. Storage figures are read on resume and
 * after each deletion.
 */
package com.prirotec.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.prirotec.R;
import com.prirotec.utils.Helper;
import com.prirotec.utils.PackageUtils;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.MockView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 下载管理: the downloads of the download manager with their progress and state, the storage used
 * and free, and an edit mode that deletes the chosen downloads with their files.
 */
public class DownloadsListActivity extends BaseScaledActivity {

    /**
     * Set by SplashActivity, which has finished already: leaving this screen opens the browser.
     */
    private static final String ACTION_FROM_SPLASH = "from_splash";

    // the list follows the downloads while they run
    private static final long REFRESH_INTERVAL_MS = 500;

    ProgressBar freeSpace;
    TextView spaceUsed;
    TextView spaceTotal;
    ListView list;
    TextView edit;
    TextView delete;
    TextView selectAll;
    TextView emptyContentDefault;
    FrameLayout functionLayout;
    MockView mock;

    private DownloadManager mDownloadManager;
    private final List<DownloadInfo> mDownloads = new ArrayList<>();
    /**
     * Task keys of the chosen downloads; they only matter in edit mode and are cleared on every
     * mode change.
     */
    private final Set<String> mSelected = new HashSet<>();
    private DownloadsAdapter mAdapter;
    private boolean mEditMode;

    private final Handler mHandler = new Handler();
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Reposts itself, so the loop runs until onPause removes it, and onResume starts it
            // again on every return.
            mHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_downloads_list;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.downloads_title);
        mAdapter = new DownloadsAdapter();
        list.setAdapter(mAdapter);
        // The empty view takes the list's place whenever the adapter has no downloads.
        list.setEmptyView(emptyContentDefault);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDownloads directly; the adapter reads the same list, and
                // every rebuild ends in notifyDataSetChanged through updateSelection, so the two
                // stay in step.
                DownloadInfo info = mDownloads.get(position);
                if (mEditMode) {
                    toggleSelected(info.getTaskKey());
                } else {
                    onDownloadClick(info);
                }
            }
        });
        // Puts the views into normal mode before initData runs, when updateSelection still sees an
        // empty list.
        setEditMode(false);
    }

    @Override
    protected void initData() {
        mDownloadManager = DownloadService.getDownloadManager();
        // First fill of the list; the repeating refresh only starts in onResume.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The night overlay follows the preference each time the screen comes back.
        mock.setVisibility(Helper.get(this, "night_mode", false) ? View.VISIBLE : View.GONE);
        showStorage();
        mHandler.post(mRefresh);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mRefresh);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and only a second press leaves the screen.
        if (mEditMode) {
            setEditMode(false);
        } else {
            quit();
        }
    }

    void edit() {
        setEditMode(!mEditMode);
    }

    /**
     * Chooses every download, or none when all are chosen already.
     */
    void selectAll() {
        // Example: with 3 downloads and all 3 chosen, the choice clears; with 2 of 3 chosen, all 3
        // keys are added. With no downloads, the else branch adds nothing.
        if (!mDownloads.isEmpty() && mSelected.size() == mDownloads.size()) {
            mSelected.clear();
        } else {
            for (DownloadInfo info : mDownloads) {
                mSelected.add(info.getTaskKey());
            }
        }
        updateSelection();
    }

    /**
     * Stops and removes the chosen downloads and deletes their files.
     */
    void delete() {
        if (mSelected.isEmpty()) {
            ToastUtil.showToast(this, R.string.downloads_none_selected);
            return;
        }
        // Each chosen key is removed from the manager; the set is only cleared afterwards by
        // setEditMode, so this loop never changes the set it iterates.
        for (String taskKey : mSelected) {
            mDownloadManager.removeTask(taskKey);
        }
        setEditMode(false);
        refresh();
        // Storage is read again because removing downloads changes the space used.
        showStorage();
    }

    void quit() {
        // Only the splash start action leads on to MainActivity; any other start simply finishes
        // back to the previous screen.
        if (ACTION_FROM_SPLASH.equals(getIntent().getAction())) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Every mode change clears the choice, so edit mode always starts with nothing chosen.
        mSelected.clear();
        edit.setText(editMode ? R.string.downloads_done : R.string.downloads_edit);
        functionLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        updateSelection();
    }

    private void toggleSelected(String taskKey) {
        // remove returns false when the key was absent, so this single call unchecks a chosen
        // download or else checks it.
        if (!mSelected.remove(taskKey)) {
            mSelected.add(taskKey);
        }
        updateSelection();
    }

    private void updateSelection() {
        // Example: 4 downloads with 4 keys chosen makes the button offer select-none; an empty
        // list always offers select-all.
        boolean all = !mDownloads.isEmpty() && mSelected.size() == mDownloads.size();
        selectAll.setText(all ? R.string.downloads_select_none : R.string.downloads_select_all);
        delete.setText(getString(R.string.downloads_delete, mSelected.size()));
        // Redraws every row's checkbox, so each change of selection and each refresh reaches the
        // list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A running download pauses, a paused one goes on, a failed one starts again, a finished
     * one opens.
     */
    private void onDownloadClick(DownloadInfo info) {
        switch (info.getState()) {
            case DownloadManager.WAITING:
            case DownloadManager.DOWNLOADING:
                mDownloadManager.pauseTask(info.getTaskKey());
                break;
            case DownloadManager.PAUSE:
                // A paused task is handed back to addTask under its own key, with its file name
                // and saved request.
                mDownloadManager.addTask(info.getFileName(), info.getTaskKey(), info.getRequest(), null);
                break;
            case DownloadManager.ERROR:
                mDownloadManager.restartTask(info.getTaskKey());
                break;
            case DownloadManager.FINISH:
                openFile(new File(info.getTargetPath()));
                break;
            default:
                break;
        }
        // Updates the list at once instead of waiting for the next 500 ms tick.
        refresh();
    }

    private void openFile(File file) {
        if (!file.exists()) {
            ToastUtil.showToast(this, R.string.downloads_file_missing);
            return;
        }
        String name = file.getName();
        // lastIndexOf returns -1 when there is no dot, so +1 gives 0 and the whole lowercased name
        // becomes the extension: "README" gives "readme", and "game.APK" gives "apk".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if ("apk".equals(extension)) {
            PackageUtils.installApp(this, file);
            return;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(this, R.string.downloads_no_app);
        }
    }

    private void refresh() {
        mDownloads.clear();
        mDownloads.addAll(mDownloadManager.getAllTask());
        // forget the choice of downloads that are gone
        Set<String> keys = new HashSet<>();
        for (DownloadInfo info : mDownloads) {
            keys.add(info.getTaskKey());
        }
        // Example: chosen {a, b} with current tasks {b, c} leaves {b}.
        mSelected.retainAll(keys);
        // Edit cannot be pressed while the list is empty.
        edit.setEnabled(!mDownloads.isEmpty());
        updateSelection();
    }

    /**
     * The storage that downloads go to: the bar and the text show how much of it is used.
     */
    private void showStorage() {
        File storage = Environment.getExternalStorageDirectory();
        long total = 0;
        long available = 0;
        try {
            StatFs stat = new StatFs(storage.getPath());
            // Sizes in bytes are block counts times block size, using the long variants so large
            // storage does not overflow an int.
            total = stat.getBlockCountLong() * stat.getBlockSizeLong();
            available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            // no storage mounted there
        }
        long used = total - available;
        freeSpace.setMax(100);
        // Percentage used: 16 GB total with 4 GB free gives 12 * 100 / 16 = 75; a total of 0, left
        // when StatFs failed, shows 0 instead of dividing by zero.
        freeSpace.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
        spaceUsed.setText(getString(R.string.downloads_space_used, Formatter.formatFileSize(this, used)));
        spaceTotal.setText(getString(R.string.downloads_space_total, Formatter.formatFileSize(this, total)));
    }

    private String stateText(DownloadInfo info) {
        switch (info.getState()) {
            case DownloadManager.WAITING:
                return getString(R.string.downloads_waiting);
            case DownloadManager.DOWNLOADING:
                // The progress fraction is scaled to a whole percent: 0.456 becomes 45, because
                // the cast truncates.
                return getString(R.string.downloads_downloading, (int) (info.getProgress() * 100));
            case DownloadManager.PAUSE:
                return getString(R.string.downloads_paused);
            case DownloadManager.FINISH:
                return getString(R.string.downloads_finished);
            case DownloadManager.ERROR:
                return getString(R.string.downloads_error);
            default:
                return "";
        }
    }

    private class DownloadsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDownloads.size();
        }

        @Override
        public DownloadInfo getItem(int position) {
            return mDownloads.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_download, parent, false);
                // Scaled once when inflated; recycled rows keep the scaled sizes.
                ScreenUtil.initScale(convertView);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DownloadInfo info = getItem(position);
            String name = info.getFileName();
            // Without a stored file name, the URL's last path segment is shown, so
            // ".../files/game.apk" gives "game.apk"; a URL with no path yields null here.
            if (name == null) {
                name = Uri.parse(info.getUrl()).getLastPathSegment();
            }
            holder.name.setText(name);
            holder.progress.setMax(100);
            holder.progress.setProgress((int) (info.getProgress() * 100));
            long total = info.getTotalLength();
            // Shows downloaded over total; when the total is not yet known (0 or less), only the
            // downloaded size appears.
            holder.size.setText(Formatter.formatFileSize(DownloadsListActivity.this, info.getDownloadLength())
                    + (total > 0 ? "/" + Formatter.formatFileSize(DownloadsListActivity.this, total) : ""));
            holder.state.setText(stateText(info));
            // Checkbox visibility and state are set on every bind, so a recycled row never keeps
            // an old tick.
            holder.select.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            holder.select.setChecked(mSelected.contains(info.getTaskKey()));
            return convertView;
        }
    }

    private static class ViewHolder {
        final TextView name;
        final ProgressBar progress;
        final TextView size;
        final TextView state;
        final CheckBox select;

        ViewHolder(View row) {
            name = (TextView) row.findViewById(R.id.tv_download_name);
            progress = (ProgressBar) row.findViewById(R.id.pb_download);
            size = (TextView) row.findViewById(R.id.tv_download_size);
            state = (TextView) row.findViewById(R.id.tv_download_state);
            select = (CheckBox) row.findViewById(R.id.cb_download_select);
        }
    }
}
