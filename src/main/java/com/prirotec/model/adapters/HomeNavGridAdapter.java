/*
 * Shows one page of home navigation shortcuts in a grid, using the page index and page size to
 * select a window of the full list. Each cell shows a name, an icon and, in delete mode, a remove
 * button. Checked in this order, the icon is a stored bitmap or a coloured first-character tile
 * when no picture is set, a fixed add image for the "add" marker, or an image loaded from the
 * picture URL. Delete clicks report the full-list index to the registered listener.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.prirotec.utils.ImageUtil;
import com.prirotec.utils.ScreenUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeNavGridAdapter extends BaseAdapter {
	
	private List<HomeRecommendInfo> mDatas = new ArrayList<>();
	private boolean mShowDelete = false;
	private int curIndex;
	private int pageSize;
	private Context context;
	public HomeNavGridAdapter(Context context,List<HomeRecommendInfo> datas,int curIndex,int pageSize) {
		// The constructor copies the items, but setmDatas keeps the caller's list itself, so later
		// changes to that list show up here.
		this.mDatas.addAll(datas);
		this.curIndex = curIndex;
		this.pageSize = pageSize;
		this.context = context;
	}
	
	public void setmDatas(List<HomeRecommendInfo> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetInvalidated();
	}



	public void setShowDelete(boolean isShowDelete) {
		mShowDelete = isShowDelete;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Full pages show pageSize cells and the last page shows the remainder: with 23 items and
		// pageSize 10, page 0 gives 10 because 23 > 10, and page 2 gives 23 - 20 = 3.
		return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : mDatas
				.size() - curIndex * pageSize;
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(curIndex * pageSize + position);
	}

	@Override
	public long getItemId(int position) {
		return curIndex * pageSize + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_home_page, null);
				ScreenUtil.initScale(convertView);
				holder = new ViewHolder();
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_delete = (ImageView) convertView.findViewById(R.id.tv_delete);
				holder.iv_recommend = (ImageView)convertView.findViewById(R.id.iv_recommend);
				holder.tv_fav = (TextView) convertView.findViewById(R.id.tv_fav);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

		// Converts the cell position into an index in the full list; with pageSize 10, cell 3 on
		// page 1 maps to index 13.
		final int pos = position+curIndex*pageSize;

		holder.tv_name.setText(mDatas.get(pos).name);
		if(Helper.get(context, "night_mode", false)){
			holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.textColor_0_night));
			holder.tv_delete.setImageResource(R.drawable.delete_net);
		}else {
			holder.tv_delete.setImageResource(R.drawable.delete);
			holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.textColor_0));
		}
		// Entries whose url is "native" never show a delete button, even in delete mode.
		holder.tv_delete.setVisibility(mShowDelete && !mDatas.get(pos).url.equals("native") ? View.VISIBLE : View.GONE);

		//获取图标
		if (TextUtils.isEmpty(mDatas.get(pos).pic)) {
			HomeRecommendInfo info = mDatas.get(pos);

			// A favTextBg of -1 selects the stored bitmap; any other value picks the background
			// for a text tile showing the first character returned for the name.
			if (info.favTextBg == -1) {
				holder.iv_recommend.setVisibility(View.VISIBLE);
				holder.tv_fav.setVisibility(View.INVISIBLE);
				// If setting the bitmap throws, a default link image is loaded instead.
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
		} else {
			if(mDatas.get(pos).pic.equals("add")){
				holder.iv_recommend.setVisibility(View.VISIBLE);
				holder.tv_fav.setVisibility(View.INVISIBLE);
				holder.iv_recommend.setImageResource(R.drawable.add_recommend);
			}else{
				holder.iv_recommend.setVisibility(View.VISIBLE);
				holder.tv_fav.setVisibility(View.INVISIBLE);
				ImageUtil.loadImage(context, mDatas.get(pos).pic, holder.iv_recommend);
			}
		}

		holder.tv_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(onNavDelClickListener != null){
						// Passes pos, the index in the full list, not the in-page position; the
						// captured final value is fixed at bind time.
						onNavDelClickListener.OnDelClick(v, pos);
					}
				}
			});

		// The tag holds the in-page position, while the listener receives the full-list index.
		holder.tv_delete.setTag(position);

		return convertView;
	}
	 
	 private OnNavDelClickListener onNavDelClickListener;
	 
	public interface OnNavDelClickListener {
		void OnDelClick(View v,int position);
	}
	
	public void setOnNavDelClickListener(OnNavDelClickListener listener){
		this.onNavDelClickListener = listener;
	}
	class ViewHolder {
		TextView tv_name;
		ImageView iv_recommend;
		ImageView tv_delete;
		TextView tv_fav;
	}
}
