/*
 * Binds the daily-recommendation tiles from the caller's list into item_rec_every_day cells. A new
 * cell is inflated, scaled and cached in a ViewHolder once. Each bind then sets the name, a text
 * colour chosen from the night_mode preference, and the picture loaded from its address.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.entity.RecEveryDayInfo;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ImageUtil;

import java.util.List;

/**
 * The grid of the card page's daily recommendations: picture and name of each site.
 */
public class RecEveryDayAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecEveryDayInfo> mList;

    public RecEveryDayAdapter(Context context, List<RecEveryDayInfo> list) {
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
            convertView = View.inflate(mContext, R.layout.item_rec_every_day, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecEveryDayInfo info = mList.get(position);
        holder.tv_rec_name.setText(info.getName());
        // The colour is set on every bind rather than once, so a cell reused after night_mode
        // changes takes the right colour; without the preference the day colour is used.
        holder.tv_rec_name.setTextColor(ContextCompat.getColor(mContext,
                Helper.get(mContext, "night_mode", false) ? R.color.textColor_0_night : R.color.textColor_0));
        // Loads from getPicUrl into the cached image view on every bind, so a reused cell shows
        // the picture of its current item.
        ImageUtil.loadImage(mContext, info.getPicUrl(), holder.iv_rec_pic);
        return convertView;
    }

    class ViewHolder {

        ImageView iv_rec_pic;
        TextView tv_rec_name;

        ViewHolder(View rootView) {
            // Scaling in the constructor runs once per inflated cell; doing it in getView would
            // scale reused cells again.
            Helper.scaleViewAndChildren(rootView.findViewById(R.id.rl_item_rec), Helper.getRealScale(mContext), 0);
            iv_rec_pic = (ImageView) rootView.findViewById(R.id.iv_rec_pic);
            tv_rec_name = (TextView) rootView.findViewById(R.id.tv_rec_name);
        }
    }
}
