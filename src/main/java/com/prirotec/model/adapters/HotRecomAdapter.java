/*
 * Binds recommended-site tiles from the caller's list and reads the public fields name, pic and
 * selected directly. Each tile is inflated and scaled once, and its views are cached in a
 * ViewHolder in the tag. On every bind the name, the icon and the add or done mark are all set
 * again, so a reused tile never shows another site's data.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ImageUtil;

import java.util.List;

/**
 * The grid of recommended sites: icon, name, and a tick on the sites already on the home page
 * (selected).
 */
public class HotRecomAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeRecommendInfo> mList;

    public HotRecomAdapter(Context context, List<HomeRecommendInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the grid gives the tile its layout parameters.
            convertView = View.inflate(mContext, R.layout.item_hot_recom, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeRecommendInfo info = mList.get(position);
        holder.tv_hot_name.setText(info.name);
        // Called on every bind, including for recycled tiles, so the icon request always uses the
        // pic of the tile's current position.
        ImageUtil.loadImage(mContext, info.pic, holder.iv_hot_icon);
        // a recycled tile keeps its old mark, so both states are set
        holder.iv_hot_added.setImageResource(info.selected ? R.drawable.ic_done : R.drawable.add_recommend);
        return convertView;
    }

    class ViewHolder {

        ImageView iv_hot_icon;
        TextView tv_hot_name;
        ImageView iv_hot_added;

        ViewHolder(View rootView) {
            // Scaling happens here, once per new tile, so recycled tiles keep their scaled sizes
            // and are not scaled again.
            Helper.scaleViewAndChildren(rootView.findViewById(R.id.rl_item_hot), Helper.getRealScale(mContext), 0);
            iv_hot_icon = (ImageView) rootView.findViewById(R.id.iv_hot_icon);
            tv_hot_name = (TextView) rootView.findViewById(R.id.tv_hot_name);
            iv_hot_added = (ImageView) rootView.findViewById(R.id.iv_hot_added);
        }
    }
}
