/*
 * Binds the star-sign rows from the caller's list and reads the night_mode preference on each row.
 * A new row is inflated and scaled once in the ViewHolder constructor and then reused through the
 * view's tag. On every bind a recycled row gets its text, colour and tick set again.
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
import com.prirotec.entity.FortuneInfo;
import com.prirotec.utils.Helper;

import java.util.List;

/**
 * The rows of the star-sign chooser: the sign's name, and a tick on the saved sign.
 */
public class FortuneSelectAdapter extends BaseAdapter {

    private Context mContext;
    private List<FortuneInfo> mList;

    public FortuneSelectAdapter(Context context, List<FortuneInfo> list) {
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
            // Inflated without a parent, so the list supplies default layout parameters instead of
            // those on the XML root.
            convertView = View.inflate(mContext, R.layout.item_fortune_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FortuneInfo info = mList.get(position);
        holder.tv_fortune_name.setText(info.getFortune());
        // The night flag is read on every bind, so calling notifyDataSetChanged after night_mode
        // changes recolours the rows without building a new adapter. A missing preference gives
        // the day colour.
        holder.tv_fortune_name.setTextColor(ContextCompat.getColor(mContext,
                Helper.get(mContext, "night_mode", false) ? R.color.textColor_0_night : R.color.textColor_0));
        // a recycled row keeps its old tick, so both states are set
        holder.iv_fortune_selected.setVisibility(info.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {

        TextView tv_fortune_name;
        ImageView iv_fortune_selected;

        ViewHolder(View rootView) {
            // Scaling runs only here, once per inflated row, so a recycled row is never scaled a
            // second time.
            Helper.scaleViewAndChildren(rootView.findViewById(R.id.rl_item_fortune), Helper.getRealScale(mContext), 0);
            tv_fortune_name = (TextView) rootView.findViewById(R.id.tv_fortune_name);
            iv_fortune_selected = (ImageView) rootView.findViewById(R.id.iv_fortune_selected);
        }
    }
}
