/*
 * Shows a centred popup list of six search engines, each with an icon, name, hint text and search
 * URL, and records which one the user picks. The constructor builds the list, binds it through
 * SearchSelectAdapter, and wires the click and dismiss listeners. show toggles the window. Picking
 * a row writes its URL and index to preferences, caches the entry, notifies the optional
 * OnItemClick listener and dismisses. While the popup is visible the activity window is dimmed
 * through backgroundAlpha, and the dismiss listener restores full opacity however the window
 * closes.
 */
package com.prirotec.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prirotec.R;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.adapters.SearchSelectAdapter;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectEnginePop extends PopupWindow {

	private Activity mContext;
	private View contentView;
	private List<HomeRecommendInfo> searchInfoList;

	public SelectEnginePop(final Activity mContext) {
		this.mContext = mContext;

		contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_search, null);

		contentView.setBackgroundResource(android.R.color.holo_blue_bright);
		setContentView(contentView);

		// The size is fixed, computed by Helper.getdpbypx from 668 and 404, rather than wrapping
		// the content.
		setWidth(Helper.getdpbypx(668,mContext));
		setHeight(Helper.getdpbypx(404,mContext));
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// Focusable, outside-touchable and a transparent background drawable together let outside
		// taps and the back key close the popup, which then runs the dismiss listener below.
		setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
		View view_night = contentView.findViewById(R.id.view_night);
		// The night overlay follows the stored "night_mode" flag, read through
		// MainActivity.INSTANCE rather than the passed activity.
		if(Helper.get(MainActivity.INSTANCE,"night_mode",false))
			view_night.setVisibility(View.VISIBLE);
		else
			view_night.setVisibility(View.GONE);

		// This must run before the adapter is built, because searchInfoList stays null until it is
		// filled here.
		initSearchListViewData();

		ListView lv_pop_search = (ListView) contentView.findViewById(R.id.lv_pop_search);
		SearchSelectAdapter adapter = new SearchSelectAdapter(mContext, searchInfoList);
		lv_pop_search.setAdapter(adapter);

		lv_pop_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The saved index is what initSearchListViewData reads next time to mark the
				// selected row, so it must match the list order. For example, tapping the third
				// row stores 2.
				Helper.set(mContext, "GeneralSearchUrl", searchInfoList.get(position).url);
				Helper.set(mContext, "search_option", position);
				MYAppplication.aCache.put("engine", searchInfoList.get(position));
				if (onItemClick !=null)
					onItemClick.onItemCkick(position, searchInfoList.get(position));
				// Dismissing fires the OnDismissListener, which resets the window alpha to 1.0.
				dismiss();
			}
		});

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(mContext, 1.0f);
			}
		});
	}
	private void initSearchListViewData() {

		// The four lists are parallel and are read together by index in the loop below. The loop
		// runs to drawable.length, so every other list needs at least that many entries or get(i)
		// throws.
		int[] drawable = new int[]{R.drawable.baidu_search, R.drawable.sougou_search, R.drawable.taobao_search, R.drawable.xiaoshuo_search, R.drawable.douban_dianying_search, R.drawable.douban_dushu_search};
		List<String> name_list = new ArrayList<String>();
		List<String> hint_list = new ArrayList<String>();
		name_list.add("百度搜索");
		name_list.add("搜狗搜索");
		name_list.add("搜淘宝");
		name_list.add("搜小说");
		name_list.add("豆瓣电影");
		name_list.add("豆瓣读书");

		hint_list.add("百度一下或输入网址");
		hint_list.add("搜狗一下或输入网址");
		hint_list.add("淘宝一下或输入网址");
		hint_list.add("小说一下或输入网址");
		hint_list.add("豆瓣电影或输入网址");
		hint_list.add("豆瓣读书或输入网址");

		List<String> url_list = new ArrayList<>();
		url_list.add(Constants.URL_SEARCH_BAIDU);
		url_list.add(Constants.URL_SEARCH_SOUGOU);
		url_list.add(Constants.URL_SEARCH_SOUTAOBAO);
		url_list.add(Constants.URL_SEARCH_XIAOSHUO);
		url_list.add(Constants.URL_SEARCH_DOUBAN_DIANYING);
		url_list.add(Constants.URL_SEARCH_DOUBAN_DUSHU);

		searchInfoList = new ArrayList<>();
		for (int i = 0; i < drawable.length; i++) {
			HomeRecommendInfo homeInfo = new HomeRecommendInfo();
			homeInfo.name = name_list.get(i);
			homeInfo.drawable = drawable[i];
			homeInfo.url = url_list.get(i);
			homeInfo.hint = hint_list.get(i);
			// The selected flag comes from the saved index, defaulting to 0, so the first row is
			// marked when nothing is saved. Flags are set only here, at construction.
			int searchPosition = Helper.get(mContext, "search_option", 0);
			if (searchPosition == i) {
				homeInfo.selected = true;
			} else {
				homeInfo.selected = false;
			}
			searchInfoList.add(homeInfo);
		}
	}
	/**
	 * This is optional; the click handler checks for null before calling it.
	 */
	private OnItemClick onItemClick;

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	public interface OnItemClick {
		void onItemCkick(int position, HomeRecommendInfo info);
	}

	public void show(View view) {

		if (!isShowing()) {
			// The popup is centred horizontally, with a scaled vertical offset of -70 from
			// ScreenUtil.getScalePxValue.
			showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.getScalePxValue(-70));
			backgroundAlpha(mContext,0.7f);
		}else {
			dismiss();
			backgroundAlpha(mContext,1.0f);
		}

	}


	/**
	 * 设置背景透明
	 * @param mContext
	 * @param bgAlpha
	 */
	public void backgroundAlpha(Activity mContext,float bgAlpha)
	{
		// This changes the alpha of the whole activity window, not the popup: 0.7 fades the page
		// behind the popup and 1.0 restores it.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mContext.getWindow().setAttributes(lp);
	}


}
