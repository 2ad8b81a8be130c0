/*
 * Builds each viewer page on demand: a full-size frame holding a centered picture that ImageUtil
 * loads from the string at that position, with both taps routed to the listener. The list is kept
 * as passed in, so getCount follows its current size. Pages are added to the container when
 * instantiated and removed again when the pager destroys them.
 */
package com.prirotec.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirotec.utils.ImageUtil;

import java.util.List;

/**
 * The pages of the image viewer, one picture of the web page each. A tap on the picture calls
 * clickImage(), a tap on the page around it onClick(page).
 */
public class ShowImagesAdapter extends PagerAdapter {

    public interface OnImgViewPagerClickListener {
        void clickImage();

        void onClick(View view);
    }

    private final Context mContext;
    private final List<String> mImages;
    /**
     * May be null or set later; taps do nothing until it is set.
     */
    private OnImgViewPagerClickListener mListener;

    public ShowImagesAdapter(Context context, List<String> images) {
        mContext = context;
        mImages = images;
    }

    public void setOnPagerListener(OnImgViewPagerClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page frame itself is the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        // Adjusted bounds and a wrap-content height let the picture's aspect ratio set its height,
        // leaving frame area above and below to tap.
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageUtil.loadImage(mContext, mImages.get(position), image);
        // The picture takes its own taps, so the page listener only sees taps on the frame outside
        // the picture.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickImage();
                }
            }
        });
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same frame that instantiateItem added.
        container.removeView((View) object);
    }
}
