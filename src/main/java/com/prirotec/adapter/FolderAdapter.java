/*
 * Lists Folder entries as an indented tree, where each folder's level decides which spacer view
 * appears before its name. getSelectedParentFolder turns a chosen row into a path string built
 * from that folder's parent and name.
 */
package com.prirotec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.entity.Folder;

public class FolderAdapter extends BaseRecyclerAdapter<Folder, FolderAdapter.FolderHolder> {
    @Override
    public void bindData(FolderHolder holder, Folder data, int viewType) {
        // Level 0 shows no spacer and level 1 shows the first spacer. Any other level, including a
        // negative one, shows only the second spacer.
        if (data.getLevel() == 0) {
            holder.placeHolder1.setVisibility(View.GONE);
            holder.placeHolder2.setVisibility(View.GONE);
        } else if (data.getLevel() == 1) {
            holder.placeHolder1.setVisibility(View.VISIBLE);
            holder.placeHolder2.setVisibility(View.GONE);
        } else {
            holder.placeHolder1.setVisibility(View.GONE);
            holder.placeHolder2.setVisibility(View.VISIBLE);
        }
        holder.folderName.setText(data.getName());
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, null));
    }

    public static class FolderHolder extends BaseHolder {

        @BindView(R.id.folderName)
        TextView folderName;
        @BindView(R.id.placeHolder1)
        View placeHolder1;
        @BindView(R.id.placeHolder2)
        View placeHolder2;

        public FolderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Position -1 returns null, and any other position is read straight from the list. Level 0
     * returns just the name. A level 1 folder B with parent A gives A/B, and a folder at any other
     * level gives 根目录/A/B.
     */
    public String getSelectedParentFolder(int position) {
        if (position != -1) {
            Folder folder = getItem(position);
            if (folder.getLevel() == 0) {
                return folder.getName();
            } else if (folder.getLevel() == 1) {
                return folder.getParent() + "/" + folder.getName();
            }else {
                return "根目录/" + folder.getParent() + "/" + folder.getName();
            }
        }
        return null;
    }
}
