/*
 * Lists bookmark entries as search suggestions, colouring the first keyword-length characters of
 * each title differently from the rest. Both colours are chosen by the stored night_mode flag.
 * Views are recycled through a holder. Clicks on each row's right-hand area go to the supplied
 * Callback, and the row position is stored as that view's tag so the callback can read it to find
 * the entry.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter extends BaseAdapter implements View.OnClickListener{

	private List<BookmarkItem> dataList = new ArrayList<>();
	private LayoutInflater mInflater;
	private Context mContext;
	private Callback mCallback;
	private String keyWords="";

	public HistorySearchAdapter(Context context, List<BookmarkItem> list,String words,
			Callback callback) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		dataList = list;
		mCallback = callback;
		keyWords = words;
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


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_history_search, null);
			holder = new ViewHolder(convertView);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.rl_item_right= (RelativeLayout) convertView.findViewById(R.id.rl_item_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(dataList.get(position).getType()==0){
			holder.iv_icon.setBackgroundResource(R.drawable.search_icon);
		}else{
			holder.iv_icon.setBackgroundResource(R.drawable.search_icon);
		}
		String content= dataList.get(position).getTitle();
		if(!keyWords.equals("")) {
			// The highlight only uses the keyword's length and assumes the keyword is the title's
			// prefix: with keyword "ab" and title "abcd", characters 0 to 2 get the key colour and
			// 2 to 4 get the other colour.
			int index =keyWords.length();
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			ForegroundColorSpan color_key=null;
			ForegroundColorSpan color_other=null;
			if(Helper.get(mContext, "night_mode", false)){
				color_key= new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textColor_0_night));
				color_other=new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textColor_2_night));
			}
			else{
				color_key= new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textColor_0));
				color_other=new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textColor_2));
			}


			// If the keyword is longer than the title, the first setSpan throws for the
			// out-of-range end; the exception is printed and the title is shown without colouring.
			try {
				// keyword prefix and remaining text get different colours
				style.setSpan(color_key, 0, index,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(color_other, index, content.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}catch (Exception e){
				e.printStackTrace();
			}
			holder.tv_content.setText(style);
		}else{
			holder.tv_content.setText(dataList.get(position).getTitle());
		}

		holder.rl_item_right.setOnClickListener(this);
		// The tag is reset on every bind so a recycled row reports its current position, not the
		// one it had when it was inflated.
		holder.rl_item_right.setTag(position);
		return convertView;
	}



	/**
	 * Receives the clicked right-area view, whose tag holds the Integer row position.
	 */
	public interface Callback {
		void click(View v);
	}

	@Override
	public void onClick(View v) {
		if (mCallback != null) {
			mCallback.click(v);
		}
	}


	class ViewHolder {
		ImageView iv_icon;
		TextView tv_content;
		RelativeLayout rl_item_right;

		public ViewHolder(View rootView) {
			Helper.scaleViewAndChildren(rootView.findViewById(R.id.rl_item_history), Helper.getRealScale(mContext), 0);
		}

	}

}
