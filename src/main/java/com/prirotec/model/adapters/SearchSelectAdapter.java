/*
 * Lists selectable rows, each with an icon resource, a name and a check mark shown only on entries
 * flagged as selected. getView recycles views through ViewHolder and rebinds all three slots from
 * the entry at that position.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class SearchSelectAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller's
     * later changes appear once notifyDataSetChanged is called.
     */
    private List<HomeRecommendInfo> searchInfoList = new ArrayList<HomeRecommendInfo>();

    public SearchSelectAdapter(Context context, List<HomeRecommendInfo> searchList) {
        this.mContext = context;
        this.searchInfoList = searchList;
        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return searchInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_search_select, null);
            holder = new ViewHolder(convertView);
            holder.iv_search_icon = (ImageView) convertView
                    .findViewById(R.id.iv_search_icon);
            holder.tv_search_name = (TextView) convertView
                    .findViewById(R.id.tv_search_name);
            holder.iv_search_selected = (ImageView) convertView
                    .findViewById(R.id.iv_search_selected);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.iv_search_icon
                .setBackgroundResource(searchInfoList.get(position).drawable);
        holder.tv_search_name.setText(searchInfoList.get(position).name);

        // INVISIBLE keeps the mark's space, so names stay aligned whether or not a row is
        // selected; both branches set visibility because recycled views keep the last state.
        if (searchInfoList.get(position).selected) {
            holder.iv_search_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_search_selected.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_search_icon;
        TextView tv_search_name;
        ImageView iv_search_selected;

        public ViewHolder(View view) {
            // Scaling runs only at inflation, so reused rows are not scaled twice.
            Helper.scaleViewAndChildren(view.findViewById(R.id.rl_item_search_select), Helper.getRealScale(mContext), 0);
        }
    }

}
