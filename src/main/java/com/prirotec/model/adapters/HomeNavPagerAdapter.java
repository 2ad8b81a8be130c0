/*
 * Splits the home shortcut list into pages of PAGER_SIZE entries, each page a GridView backed by a
 * HomeNavGridAdapter for that page index. Live grids are tracked by page number so that delete
 * mode and data refreshes reach every instantiated page. Tapping a cell opens RecommendActivity
 * for a "native" entry or sends the main activity to the entry's url. Long-pressing enters delete
 * mode when the host allows it. Deleting removes the entry from the database and from the list,
 * then refreshes the grids and the page indicator.
 */
package com.prirotec.model.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.RecommendActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNavPagerAdapter extends PagerAdapter {


	private Activity mContext;
	public static int PAGER_SIZE = 10;
	private boolean isShowDelete = false;
	private List<HomeRecommendInfo> mViewList = new ArrayList<HomeRecommendInfo>();
	/**
	 * Holds only the pages that are currently instantiated; destroyItem removes a page's entry.
	 */
	private HashMap<Integer, GridView> gridViews = new HashMap<Integer, GridView>();
	private OnItemLongClickListener listener;
	public HomeNavPagerAdapter(Activity context, List<HomeRecommendInfo> viewList ,OnItemLongClickListener listener) {
		mContext = context;
		mViewList = viewList;
		this.listener = listener;
	}
	
	public void setViewList(List<HomeRecommendInfo> viewList){
		this.mViewList = viewList;
	}
	
	public boolean getIsShowDelete(){
		return this.isShowDelete;
	}
	
	public void setShowDelete(boolean enable){
		this.isShowDelete = enable;
		for(GridView gridView : gridViews.values()){
			((HomeNavGridAdapter)gridView.getAdapter()).setShowDelete(enable);
		}
	}
	
	public void removeItem(int position){
		mViewList.remove(position);
		notifyDataSetChanged();
	}

	public void clearViewList(){
		if(mViewList != null){
			mViewList.clear();
		}
	}
	
	public void refreshItemAdapter(){
		for(GridView gridView : gridViews.values()){
			((HomeNavGridAdapter)gridView.getAdapter()).setmDatas(mViewList);
			((HomeNavGridAdapter)gridView.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		gridViews.remove(position);
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		HomeNavGridAdapter homeNavGridAdapter = new HomeNavGridAdapter(mContext, mViewList, position, PAGER_SIZE);
		final GridView gridView = (GridView) LayoutInflater.from(mContext).inflate(R.layout.main_recommend_grid, container, false);
		gridView.setAdapter(homeNavGridAdapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position_click, long id) {
				// Taps do nothing while delete mode is on.
				if (!getIsShowDelete()) {
					// Maps the tapped cell to the full list: with PAGER_SIZE 10, cell 4 on page 2
					// is index 24.
					int pos = position_click + position * PAGER_SIZE;
					//增加快速入口
					if (mViewList.get(pos).url.equals("native")) {
						StatService.onEvent(mContext, "主界面-添加首页入口", "添加首页入口");
						Intent intent = new Intent(mContext, RecommendActivity.class);
						// Request code 5 identifies this launch when the result returns to the
						// activity.
						mContext.startActivityForResult(intent, 5);
					} else {
						MainActivity.INSTANCE.navigateToUrl(mViewList.get(pos).url);
					}
				}
			}
		});

		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				boolean ret = false;
				// Returning true only when delete mode starts consumes the long press; in every
				// other case it falls through to normal handling.
				if (!getIsShowDelete() && listener.getViewStatus()) {
					setShowDelete(true);
					listener.setNavEditStatus(true);
					ret = true;
				}
				return ret;
			}
		});

		homeNavGridAdapter.setOnNavDelClickListener(new HomeNavGridAdapter.OnNavDelClickListener() {
			@Override
			public void OnDelClick(View v,int position_click) {
				HistoryDatabase database = HistoryDatabase.getHistoryDatabase(mContext);
				// position_click is already a full-list index, because the grid adapter reports
				// pos, so no page offset is added here.
				database.deleteRecommendItem(mViewList.get(position_click).url);
				database.close();
				mViewList.remove(position_click);
				// The overridden notifyDataSetChanged first pushes the shortened list to every
				// live grid; the indicator is then rebuilt from the new page count.
				notifyDataSetChanged();
				listener.initPagerIndicator(getCount());
			}
		});

		gridViews.put(position, gridView);
		container.addView(gridView);

		return gridView;
	}

	@Override
	public int getCount() {
		// Rounds up: 21 entries with PAGER_SIZE 10 give ceil(2.1) = 3 pages, and an empty list
		// gives 0.
		return mViewList == null ? 0 : (int) (Math.ceil(mViewList.size() * 1.0 / PAGER_SIZE));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// getItemPosition is not overridden, so the pager keeps existing pages; their grid
		// adapters are therefore updated directly before the base notification runs.
		refreshItemAdapter();
		super.notifyDataSetChanged();
	}

	/**
	 * Host callbacks: getViewStatus gates entry into delete mode, setNavEditStatus reports that it
	 * started, and initPagerIndicator receives the page count after a delete.
	 */
	public interface OnItemLongClickListener{
		void initPagerIndicator(int count);
		void setNavEditStatus(boolean enable);
		boolean getViewStatus();
	}

}
