/*
 * Feeds a list widget with one row per string in the given array, showing the text and marking the
 * selected row with a visible icon. Rows are inflated once and then recycled through a holder
 * stored in the view's tag. The holder constructor rescales the row layout by the context's real
 * scale when a row is first inflated. The selected index is set only in the constructor.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.utils.Helper;

public class DreamTypeAdapter extends BaseAdapter {

    private String[] mDreamType;
    private Context mContext;
    private int mSelected;

    public DreamTypeAdapter(Context context, String[] dreamType,int selected) {
        mDreamType = dreamType;
        mContext = context;
        mSelected = selected;
    }

    @Override
    public int getCount() {
        return mDreamType.length;
    }

    @Override
    public Object getItem(int position) {
        return mDreamType[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_dream_type,null);
            holder = new ViewHolder(convertView);
            holder.tv_dream_type = (TextView) convertView.findViewById(R.id.tv_dream_type);
            holder.iv_dream_type_icon = (ImageView) convertView.findViewById(R.id.iv_dream_type_icon);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tv_dream_type.setText(mDreamType[position]);

        // The icon is made INVISIBLE rather than GONE so it keeps its space and the row text stays
        // aligned; it is reset on every bind so a recycled row loses the mark it showed before.
        if(position == mSelected){
            holder.iv_dream_type_icon.setVisibility(View.VISIBLE);
        }else{
            holder.iv_dream_type_icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder{

        TextView tv_dream_type;
        ImageView iv_dream_type_icon;

        public ViewHolder(View rootView) {
            // Scaling runs only when a new row is inflated, so recycled rows are not scaled again.
            Helper.scaleViewAndChildren(rootView.findViewById(R.id.rl_item_dream_type), Helper.getRealScale(mContext), 0);
        }
    }
}
