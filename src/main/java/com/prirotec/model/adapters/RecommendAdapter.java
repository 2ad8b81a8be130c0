/*
 * Renders shortcut tiles for an AdapterView, each tile showing a name and an icon. The icon comes
 * from a remote picture, a stored bitmap, a lettered badge or a fixed add tile. getView recycles
 * rows through ViewHolder and resets every slot, including which of the icon and badge views is
 * visible, so a reused view never keeps the previous tile's look. setIsShowDelete switches the
 * delete icons on every row at once. Delete taps go to the Callback, with the row position as the
 * view's tag.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.adapter.Util;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.utils.Helper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendAdapter extends BaseAdapter implements View.OnClickListener {

    Context context;
    List<HomeRecommendInfo> dataList;
    private Callback mCallback;
    /**
     * Shared by all rows and changed only through setIsShowDelete.
     */
    private boolean mShowDelete = false;
    private DisplayImageOptions options;

    public RecommendAdapter(Context context, List<HomeRecommendInfo> dataList, Callback callback) {
        this.context = context;
        this.dataList = dataList;
        this.mCallback = callback;
        // Memory and disk caching spare refetching tile images while scrolling. RGB_565 uses 2
        // bytes per pixel instead of 4 and has no alpha channel.
        this.options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public void setIsShowDelete(boolean showDelete) {
        this.mShowDelete = showDelete;
        // Makes every visible row rebind, and the rebind is what applies the new delete-icon
        // visibility.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        try {
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page, null);
                holder = new ViewHolder(convertView);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_delete = (ImageView) convertView.findViewById(R.id.tv_delete);
                holder.iv_recommend = (ImageView) convertView.findViewById(R.id.iv_recommend);
                holder.tv_fav = (TextView) convertView.findViewById(R.id.tv_fav);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_name.setText(dataList.get(position).name);

            if (Helper.get(context, "night_mode", false)) {
                holder.tv_name.setTextColor(Color.parseColor("#5c5c5c"));
            } else {
                holder.tv_name.setTextColor(Color.parseColor("#2e2e2e"));
            }

            // GONE takes the delete icon out of the layout, so tiles reflow when it is hidden.
            holder.tv_delete.setVisibility((mShowDelete) ? View.VISIBLE : View.GONE);

            // a picture still loading for this row's earlier shortcut must not land on this one
            ImageLoader.getInstance().cancelDisplayTask(holder.iv_recommend);
            // Icon choice: an empty pic uses the entry's local data, the literal "add" shows the
            // add tile, and any other value is loaded through ImageLoader as an image URI.
            if (TextUtils.isEmpty(dataList.get(position).pic)) {
                HomeRecommendInfo info = dataList.get(position);

                // A favTextBg of -1 selects the stored bitmap. Any other value shows a text badge
                // with the first Chinese character of the name on a background chosen by
                // Util.getFavTextBackgroundRes.
                if (info.favTextBg == -1) {
                    holder.iv_recommend.setVisibility(View.VISIBLE);
                    holder.tv_fav.setVisibility(View.INVISIBLE);
                    // If setting the bitmap throws, the bundled default link drawable is loaded
                    // through Picasso instead.
                    try {
                        holder.iv_recommend.setImageBitmap(info.favIcon);
                    } catch (Exception e) {
                        Picasso.with(context).load(R.drawable.link_default).into(holder.iv_recommend);
                    }
                } else {
                    holder.tv_fav.setText(Util.getFirstChineseCharacter(info.name));
                    holder.tv_fav.setVisibility(View.VISIBLE);
                    holder.tv_fav.setBackgroundResource(Util.getFavTextBackgroundRes(info.favTextBg));
                    holder.iv_recommend.setVisibility(View.INVISIBLE);
                }
            } else if (dataList.get(position).pic.equals("add")) {
                holder.iv_recommend.setVisibility(View.VISIBLE);
                holder.tv_fav.setVisibility(View.INVISIBLE);
                holder.iv_recommend.setImageResource(R.drawable.add_recommend);
            } else {
                holder.iv_recommend.setVisibility(View.VISIBLE);
                holder.tv_fav.setVisibility(View.INVISIBLE);
                // Loaded with the shared cache options; the cancel call above keeps an older load
                // from landing on this recycled view.
                ImageLoader.getInstance().displayImage(dataList.get(position).pic,
                        holder.iv_recommend, options);
            }

            // Reset on every bind so that a recycled view reports the position it currently shows.
            holder.tv_delete.setOnClickListener(this);
            holder.tv_delete.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface Callback {
        void click(View v);
    }

    /**
     * Scaling happens once when the row is inflated, so rebinding a recycled view does not scale
     * it again.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_recommend;
        ImageView tv_delete;
        TextView tv_fav;

        public ViewHolder(View view) {
            Helper.scaleViewAndChildren(view.findViewById(R.id.rl_item_home_page),
                    Helper.getRealScale(context), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // A null callback makes delete taps do nothing.
        if (mCallback != null) {
            mCallback.click(v);
        }
    }

}
