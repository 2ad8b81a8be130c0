/*
 * Feeds a skin grid straight from the caller's list and reads it again on every call, so the count
 * and the cells always follow the list's current contents. getView reuses recycled cells through a
 * ViewHolder stored in the view's tag, and it sets both the picture and the tick on every bind.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prirotec.R;
import com.prirotec.entity.SkinInfo;

import java.util.List;

/**
 * The cells of the skin grid: each skin's picture, with a tick on the selected one. The list is
 * the caller's own; after changing it the caller calls notifyDataSetChanged.
 */
public class ChangeSkinAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<SkinInfo> mSkinList;

    public ChangeSkinAdapter(Context context, List<SkinInfo> skinList) {
        mInflater = LayoutInflater.from(context);
        mSkinList = skinList;
    }

    @Override
    public int getCount() {
        return mSkinList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSkinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list's order or length changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the cell layout's size parameters
            // without adding the view, which the grid does itself.
            convertView = mInflater.inflate(R.layout.item_change_skin, parent, false);
            holder = new ViewHolder();
            holder.iv_skin = (ImageView) convertView.findViewById(R.id.iv_skin);
            holder.iv_skin_select = (ImageView) convertView.findViewById(R.id.iv_skin_select);
            convertView.setTag(holder);
        } else {
            // A recycled cell still shows the skin it last showed, so the picture and the tick
            // below are both set again on every bind.
            holder = (ViewHolder) convertView.getTag();
        }
        SkinInfo info = mSkinList.get(position);
        holder.iv_skin.setImageResource(info.getDrawable());
        // the "own picture" cell is never ticked
        holder.iv_skin_select.setVisibility(info.isSkin() && info.isSelect() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_skin;
        ImageView iv_skin_select;
    }
}
