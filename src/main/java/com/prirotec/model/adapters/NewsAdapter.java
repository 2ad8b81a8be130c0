/*
 * Feeds a ListView from one mixed list of news entries and ad objects, drawing each item with one
 * of three row layouts. getItemViewType sorts each element: news entries become one-image or
 * three-image rows according to their image-count field, and every other element becomes an ad
 * row. Ad rows reuse the one-image layout and show an ad badge. getView inflates or recycles the
 * holder for that type, binds text and images, and applies the day or night palette. It then greys
 * the text of any position found in the shared clicked list. Taps on a news row's close icon go to
 * the Callback, with the row position stored as the view's tag.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.prirotec.R;
import com.prirotec.entity.NewsInfo;
import com.prirotec.entity.RecEveryDayInfo;
import com.prirotec.utils.Helper;
import com.prirotec.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * View type ids must lie in the range 0 to getViewTypeCount() - 1 for ListView, which is why
     * they are 0, 1 and 2.
     */
    private final int TYPE_AD = 0;
    private final int TYPE_NEWS_IMG_ONE = 1;
    private final int TYPE_NEWS_IMG_THREE = 2;

    /**
     * Left raw so that elements other than NewsInfo.DataBean can sit in the list and be drawn as
     * ads; getItemViewType and getView tell them apart with instanceof. The constructor stores the
     * caller's list itself.
     */
    List dataList;
    /**
     * Holds list positions of rows already opened; getView greys the text of every row whose
     * position is in it.
     */
    List<Integer> mClickList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Optional; onClick does nothing when it is null.
     */
    private Callback mCallback;

    public NewsAdapter(Context context, List<NewsInfo.DataBean> newsInfoList,
                       List<Integer> newsAlreadyClicked, Callback callback) {
        this.mContext = context;
        this.dataList = newsInfoList;
        this.mClickList = newsAlreadyClicked;
        this.mInflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }

    /**
     * Receives taps on the close icon of news rows. The callback can read the row position from
     * v.getTag(), which getView sets as an Integer.
     */
    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            mCallback.click(v);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The position doubles as the id, so a row's id changes when items are inserted or removed
     * ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One count per TYPE_ constant. ListView keeps a separate recycle pool for each type, so the
     * convertView passed to getView was built for a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Starts from the one-image type. Example: a DataBean whose miniimg_size is "3" gives
     * TYPE_NEWS_IMG_THREE, "1" or any other string keeps TYPE_NEWS_IMG_ONE, and a NativeResponse
     * element gives TYPE_AD.
     */
    @Override
    public int getItemViewType(int position) {
        int result = TYPE_NEWS_IMG_ONE;

        try {
            if (dataList.get(position) instanceof NewsInfo.DataBean) {
                NewsInfo.DataBean info = (NewsInfo.DataBean) dataList.get(position);
                // If getMiniimg_size() returns null, equals throws; the catch prints the error and
                // the row keeps the one-image type.
                if (info.getMiniimg_size().equals("3")) {
                    result = TYPE_NEWS_IMG_THREE;
                }
            } else {
                // Anything that is not a news entry is shown as an ad
                result = TYPE_AD;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ImgThreeViewHolder imgThreeViewHolder = null;

        // The type is worked out first because it decides both which layout is inflated and which
        // holder class the recycled view's tag is cast to.
        int type = getItemViewType(position);

        try {
            if (null == convertView) {
                switch (type) {
                    case TYPE_AD:
                    case TYPE_NEWS_IMG_ONE:
                        // Ad rows and one-image rows share item_news and ViewHolder; only the
                        // badge visibility and the bound data differ.
                        convertView = mInflater.inflate(R.layout.item_news, null);
                        holder = new ViewHolder(convertView);
                        holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                        holder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
                        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                        holder.line = convertView.findViewById(R.id.line);
                        holder.iv_close_article = (ImageView) convertView.findViewById(R.id.iv_close_article);
                        holder.rl_item_news = (RelativeLayout)convertView.findViewById(R.id.rl_item_news);
                        holder.adTag = (ImageView) convertView.findViewById(R.id.iv_ad_tag);
                        // The holder is stored on the view's tag so that a recycled view skips the
                        // findViewById lookups.
                        convertView.setTag(holder);
                        break;
                    case TYPE_NEWS_IMG_THREE:
                        convertView = mInflater.inflate(R.layout.item_news_img_three, null);
                        imgThreeViewHolder = new ImgThreeViewHolder(convertView);
                        imgThreeViewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                        imgThreeViewHolder.iv_pic_two = (ImageView) convertView.findViewById(R.id.iv_pic_two);
                        imgThreeViewHolder.iv_pic_three = (ImageView) convertView.findViewById(R.id.iv_pic_three);
                        imgThreeViewHolder.tv_author = (TextView) convertView.findViewById(R.id.tv_author);
                        imgThreeViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                        imgThreeViewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                        imgThreeViewHolder.line = convertView.findViewById(R.id.line);
                        imgThreeViewHolder.iv_close_article = (ImageView) convertView.findViewById(R.id.iv_close_article);
                        imgThreeViewHolder.rl_item_news_three = (RelativeLayout)convertView.findViewById(R.id.rl_item_news_three);
                        convertView.setTag(imgThreeViewHolder);
                        break;
                    default:
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_AD:
                    case TYPE_NEWS_IMG_ONE:
                        // This cast matches because the recycled view was created for the same
                        // view type.
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_NEWS_IMG_THREE:
                        imgThreeViewHolder = (ImgThreeViewHolder) convertView.getTag();
                        break;
                    default:
                        break;
                }
            }

            switch (type) {
                case TYPE_AD:
                    holder.adTag.setVisibility(View.VISIBLE);
                    // Each ad source fills the same slots from its own fields: the brand or name
                    // goes in the author slot and the description in the title slot.
                    if (dataList.get(position) instanceof NativeResponse) {
                        NativeResponse ad = (NativeResponse) dataList.get(position);
                        ImageLoader.getInstance().displayImage(ad.getImageUrl(),
                                holder.iv_pic);
                        holder.tv_author.setText(ad.getBrandName());
                        holder.tv_title.setText(ad.getDesc());
                        // Ads carry no date, so the slot is blanked but keeps its place in the
                        // layout.
                        holder.tv_date.setText("");

                        LogUtil.e("=====baiduad=====", ad.getTitle() + "====" + ad.getDesc());

                        // The close icon is made INVISIBLE rather than GONE, so it still takes up
                        // its space and ad text lines up with news rows; no click listener is
                        // attached here.
                        holder.iv_close_article.setVisibility(View.INVISIBLE);
                        holder.iv_close_article.setTag(position);

                        // Reports to the ad library that the ad was shown in this view. It runs on
                        // every bind, including each time the row scrolls back into view.
                        ad.recordImpression(convertView);
                    }

                    if (dataList.get(position) instanceof RecEveryDayInfo) {
                        RecEveryDayInfo ad = (RecEveryDayInfo) dataList.get(position);
                        ImageLoader.getInstance().displayImage(ad.getPicUrl(),
                                holder.iv_pic);
                        holder.tv_author.setText(ad.getName());
                        holder.tv_title.setText(ad.getDesc());
                        // Unlike the other ad source, this one takes the date view out of the
                        // layout entirely.
                        holder.tv_date.setVisibility(View.GONE);
                        holder.iv_close_article.setVisibility(View.INVISIBLE);
                        holder.iv_close_article.setTag(position);
                    }

                    // The night-mode flag is read through Helper.get on every bind, defaulting to
                    // false, so a change shows once rows are rebound, for example after
                    // notifyDataSetChanged.
                    if (Helper.get(mContext, "night_mode", false)) {
                        holder.tv_author.setTextColor(Color.parseColor("#5c5c5c"));
                        holder.tv_title.setTextColor(Color.parseColor("#5c5c5c"));
                        holder.tv_date.setTextColor(Color.parseColor("#5c5c5c"));
                        holder.line.setBackgroundColor(Color.parseColor("#5c5c5c"));
                    } else {
                        holder.tv_author.setTextColor(Color.parseColor("#999999"));
                        holder.tv_title.setTextColor(Color.parseColor("#2e2e2e"));
                        holder.tv_date.setTextColor(Color.parseColor("#999999"));
                        holder.line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    }
                    break;
                case TYPE_NEWS_IMG_ONE:
                    // The badge is hidden here; it is the only visible difference from an ad row.
                    holder.adTag.setVisibility(View.INVISIBLE);
                    NewsInfo.DataBean dataBean = (NewsInfo.DataBean) dataList.get(position);

                    // Only the first thumbnail is used. If getMiniimg() is empty, get(0) throws
                    // and the catch below leaves the rest of the row unbound.
                    ImageLoader.getInstance().displayImage(dataBean.getMiniimg().get(0).getSrc(mContext),
                            holder.iv_pic);

                    holder.tv_author.setText(dataBean.getSource());
                    holder.tv_title.setText(dataBean.getTopic());
                    holder.tv_date.setText(dataBean.getDate());

                    // The listener and tag are set on every bind, so a recycled view reports the
                    // position it currently shows and not the one it was first built for.
                    holder.iv_close_article.setOnClickListener(this);
                    holder.iv_close_article.setTag(position);

                    if (Helper.get(mContext, "night_mode", false)) {
                        holder.tv_author.setTextColor(Color.parseColor("#5c5c5c"));
                        holder.tv_title.setTextColor(Color.parseColor("#5c5c5c"));
                        holder.tv_date.setTextColor(Color.parseColor("#5c5c5c"));
                        holder.line.setBackgroundColor(Color.parseColor("#5c5c5c"));
                    } else {
                        holder.tv_author.setTextColor(Color.parseColor("#999999"));
                        holder.tv_title.setTextColor(Color.parseColor("#2e2e2e"));
                        holder.tv_date.setTextColor(Color.parseColor("#999999"));
                        holder.line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    }
                    break;
                case TYPE_NEWS_IMG_THREE:
                    NewsInfo.DataBean dataBeanThree = (NewsInfo.DataBean) dataList.get(position);

                    // Needs three thumbnails, matching the miniimg_size "3" that chose this type.
                    // With fewer entries, get throws and is caught below.
                    ImageLoader.getInstance().displayImage(dataBeanThree.getMiniimg().get(0).getSrc(mContext),
                            imgThreeViewHolder.iv_pic);
                    ImageLoader.getInstance().displayImage(dataBeanThree.getMiniimg().get(1).getSrc(mContext),
                            imgThreeViewHolder.iv_pic_two);
                    ImageLoader.getInstance().displayImage(dataBeanThree.getMiniimg().get(2).getSrc(mContext),
                            imgThreeViewHolder.iv_pic_three);

                    imgThreeViewHolder.tv_author.setText(dataBeanThree.getSource());
                    imgThreeViewHolder.tv_title.setText(dataBeanThree.getTopic());
                    imgThreeViewHolder.tv_date.setText(dataBeanThree.getDate());

                    imgThreeViewHolder.iv_close_article.setOnClickListener(this);
                    imgThreeViewHolder.iv_close_article.setTag(position);

                    if (Helper.get(mContext, "night_mode", false)) {
                        imgThreeViewHolder.tv_author.setTextColor(Color.parseColor("#5c5c5c"));
                        imgThreeViewHolder.tv_title.setTextColor(Color.parseColor("#5c5c5c"));
                        imgThreeViewHolder.tv_date.setTextColor(Color.parseColor("#5c5c5c"));
                        imgThreeViewHolder.line.setBackgroundColor(Color.parseColor("#5c5c5c"));
                    } else {
                        imgThreeViewHolder.tv_author.setTextColor(Color.parseColor("#999999"));
                        imgThreeViewHolder.tv_title.setTextColor(Color.parseColor("#2e2e2e"));
                        imgThreeViewHolder.tv_date.setTextColor(Color.parseColor("#999999"));
                        imgThreeViewHolder.line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    }
                    break;
                default:
                    break;
            }

            // Runs after the palette step so that the read-state grey overrides both day and night
            // colours. For example, if position 4 is in mClickList, its author, title and date all
            // show as #999999, even in night mode.
            if (mClickList.contains(position)) {
                switch (type) {
                    case TYPE_AD:
                    case TYPE_NEWS_IMG_ONE:
                        holder.tv_author.setTextColor(Color.parseColor("#999999"));
                        holder.tv_title.setTextColor(Color.parseColor("#999999"));
                        holder.tv_date.setTextColor(Color.parseColor("#999999"));
                        break;
                    case TYPE_NEWS_IMG_THREE:
                        imgThreeViewHolder.tv_author.setTextColor(Color.parseColor("#999999"));
                        imgThreeViewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
                        imgThreeViewHolder.tv_date.setTextColor(Color.parseColor("#999999"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A binding failure is printed and not rethrown; the view is returned in whatever
            // state it reached.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Holds the item_news views used by both ad rows and one-image rows.
     */
    class ViewHolder {
        RelativeLayout rl_item_news;
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_author;
        TextView tv_date;
        ImageView iv_close_article;
        View line;
        ImageView adTag;

        /**
         * Scaling runs once per inflation, here in the constructor, so recycled views keep their
         * scale and are not scaled again on rebind. The class is inner so that it can read
         * mContext.
         */
        public ViewHolder(View view) {
            Helper.scaleViewAndChildren(view.findViewById(R.id.rl_item_news), Helper.getRealScale(mContext), 0);
        }
    }

    /**
     * Holder for item_news_img_three; this layout has no ad badge.
     */
    class ImgThreeViewHolder {
        RelativeLayout rl_item_news_three;
        ImageView iv_pic;
        ImageView iv_pic_two;
        ImageView iv_pic_three;
        TextView tv_title;
        TextView tv_author;
        TextView tv_date;
        ImageView iv_close_article;
        View line;

        public ImgThreeViewHolder(View view) {
            Helper.scaleViewAndChildren(view.findViewById(R.id.rl_item_news_three), Helper.getRealScale(mContext), 0);
        }
    }

    /**
     * Implemented by the host to handle close-icon taps; the view it receives carries the row
     * position as its tag.
     */
    public interface Callback {
        void click(View v);
    }
}
