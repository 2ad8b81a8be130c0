/*
 * Binds items into the same item_rec_every_day cell layout that the daily recommendations use,
 * taking the public mName and mIconUrl fields from the caller's list. It keeps no ViewHolder, so
 * every bind looks the two views up by id again.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.model.items.SecondMainItem;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ImageUtil;

import java.util.List;

/**
 * A grid of the card page's own items (icon and name); it shares the row of the daily
 * recommendations.
 */
public class SecondMainItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<SecondMainItem> mList;

    public SecondMainItemAdapter(Context context, List<SecondMainItem> list) {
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_rec_every_day, null);
            // Scaled only when the cell is first inflated, so recycled cells are not scaled twice.
            Helper.scaleViewAndChildren(convertView.findViewById(R.id.rl_item_rec), Helper.getRealScale(mContext), 0);
        }
        SecondMainItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_rec_name)).setText(item.mName);
        // Name and icon are set on every bind, so a recycled cell shows its current item. Unlike
        // RecEveryDayAdapter, this adapter applies no night colour.
        ImageUtil.loadImage(mContext, item.mIconUrl, (ImageView) convertView.findViewById(R.id.iv_rec_pic));
        return convertView;
    }
}
