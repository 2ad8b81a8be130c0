/*
 * Full-screen image viewer that takes several values from its launching Intent: a list of image
 * URLs, the current image URL, the page URL and a list of already-saved URLs. It shows the images
 * in a ViewPager above a horizontal thumbnail strip that keeps the selected page centered. The
 * user can save one or all images, share the current one, or go back. mCurrentIndex is the
 * position shared by the counter, strip, save and share code. Downloads run on OkHttp threads and
 * report through mHandler, which shows a saved popup and closes it after three seconds.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirotec.R;
import com.prirotec.adapter.ShowImagesAdapter;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ImageUtil;
import com.prirotec.utils.PopUtils;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ShareUtils;
import com.prirotec.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShowImagesActivity extends Activity implements OnClickListener {

    @BindView(R.id.toastArea)
    RelativeLayout toastArea;
    @BindView(R.id.tv_show_image_num)
    TextView mTvShowImageNum;
    @BindView(R.id.tv_web_save_single)
    TextView mTvWebSaveSingle;
    @BindView(R.id.tv_web_save_more)
    TextView mTvWebSaveMore;
    @BindView(R.id.iv_show_image_back)
    ImageView mIvShowImageBack;
    @BindView(R.id.ll_show_images)
    LinearLayout mLlShowImages;
    @BindView(R.id.ll_suolvetu)
    LinearLayout mLlSuolvetu;
    /**
     * Index of the page shown. It is set from the Intent in initData, updated by onPageSelected,
     * and read by the save, share and thumbnail-centering code.
     */
    private int mCurrentIndex;
    private String mCurrentWebUrl;
    private ShowImagesAdapter mShowImagesAdapter;
    private ArrayList<String> mImageslist;
    @BindView(R.id.vp_show_images)
    ViewPager mVpShowImages;
    @BindView(R.id.tv_web_share)
    TextView mTvWebShare;
    @BindView(R.id.fl_webview_title)
    FrameLayout mFlWebviewTitle;
    @BindView(R.id.fl_webview_bottom)
    FrameLayout mFlWebviewBottom;
    @BindView(R.id.shll_bottom)
    HorizontalScrollView mShllBottom;
    /**
     * Drives only the pager's onClick toggle of the title and bottom bars; it starts true, so the
     * first onClick hides them.
     */
    private boolean ShowTitle = true;
    /**
     * Set when a download starts and cleared when any download finishes or fails; the save buttons
     * do nothing while it is true.
     */
    private boolean OnSaveing;
    private View mSaved_view;
    private View mLl_show_img;
    private View mTv_check_img;
    private PopUtils mPopUtils;
    private static final int CLOSE_POP = 55;
    /**
     * URLs already saved, passed in by the caller and extended here before each download starts;
     * used to skip repeat downloads.
     */
    private ArrayList<String> mSavedImageList;
    /**
     * True while save-all is queuing downloads; each download reads it on completion to decide
     * whether to show the saved popup.
     */
    private boolean mSaveAll;
    /**
     * Screen size in pixels, set in initBottom and read by scroll.
     */
    private Point displayProps;
    /**
     * Package of the matched gallery app, or null when no installed system app matched.
     */
    private String mTukuPackageName;
    private String mCurrentImgUrl;
    /**
     * Built on the main thread together with the activity, so messages sent from download threads
     * are handled on the UI thread: CLOSE_POP dismisses the saved popup and 100 shows it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CLOSE_POP:
                    if (mPopUtils != null) {
                        mPopUtils.dismissPop();
                    }
                    break;
                case 100://图片已经保存
                    showsavedtoast();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_images);
        // Views are bound before any init method touches them. initData must run before
        // initViewPager and initBottom, which both read mImageslist, and initBottom sets the
        // displayProps that scroll needs.
        ButterKnife.bind(this);
        initView();//初始化View
        initListener();
        initData();//获取传递过来的数据
        initViewPager();
        initBottom();
        getTukuPackageName();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Screen positions are only meaningful once the window is laid out, so the start page and
        // thumbnail centering are applied on focus gain; this repeats each time focus returns.
        if (hasFocus){
            mVpShowImages.setCurrentItem(mCurrentIndex);
            scroll(mLlSuolvetu.getChildAt(mCurrentIndex), false);
        }
    }

    private void initBottom () {
        displayProps = getDisplaySize();//获取屏幕的尺寸
        // Side padding of half the screen minus half a 200-unit thumbnail lets the first and last
        // thumbnails scroll to the center; on a 1080 px screen at scale 1 that is 540 - 100 = 440
        // px per side.
        mLlSuolvetu.setPadding(displayProps.x/2 - ScreenUtil.getScalePxValue(100),0,
                displayProps.x/2 - ScreenUtil.getScalePxValue(100), 0);
        LayoutParams lp = new LayoutParams(ScreenUtil.getScalePxValue(200), ScreenUtil.getScalePxValue(160));
        lp.setMargins(ScreenUtil.getScalePxValue(10),0,ScreenUtil.getScalePxValue(10),0);

        // One thumbnail per URL, in list order, so child i of the strip matches page i.
        for (int i = 0; i < mImageslist.size(); i++) {
            ImageView bottomImageView = getBottomImageView(i,lp);
            mLlSuolvetu.addView(bottomImageView);
        }
    }

    /**
     * Every thumbnail reuses the passed LayoutParams instance; the tag stores the page index that
     * thumbnailOnClickListener reads back.
     */
    @NonNull private ImageView getBottomImageView(int i,LayoutParams lp) {
        final ImageView result = new ImageView(this);
        result.setLayoutParams(lp);
        ImageUtil.loadImage(this,mImageslist.get(i), result);
        result.setTag(i);
        result.setOnClickListener(thumbnailOnClickListener);
        result.setScaleType(ImageView.ScaleType.FIT_XY);
        return result;
    }


    @SuppressWarnings("deprecation")//隐藏API的警告
    private Point getDisplaySize() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // Display.getSize exists from API 13; older versions fall back to the deprecated getWidth
        // and getHeight.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
        }else {
            point.set(display.getWidth(),display.getHeight());
        }
        return point;
    }
    private void initViewPager() {
        mShowImagesAdapter = new ShowImagesAdapter(this,mImageslist);
        mShowImagesAdapter.setOnPagerListener(new ShowImagesAdapter.OnImgViewPagerClickListener() {
            @Override
            public void clickImage() {
                // Each bar flips from its own state: visible becomes invisible, anything else
                // becomes visible. This path neither reads nor updates ShowTitle.
                mFlWebviewTitle.setVisibility(mFlWebviewTitle.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
                mShllBottom.setVisibility(mShllBottom.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
                mFlWebviewBottom.setVisibility(mFlWebviewBottom.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
            }

            @Override
            public void onClick(View view) {
                // Unlike clickImage, this path flips ShowTitle and sets both bars from it, leaving
                // the thumbnail strip as it is.
                ShowTitle = !ShowTitle;
                mFlWebviewBottom.setVisibility(ShowTitle?View.VISIBLE:View.INVISIBLE);
                mFlWebviewTitle.setVisibility(ShowTitle?View.VISIBLE:View.INVISIBLE);
            }
        });
        mVpShowImages.setAdapter(mShowImagesAdapter);
        mVpShowImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: selecting position 2 of 10 shows 3/10.
                setTitleText(position+1, mImageslist.size());
                scroll(mLlSuolvetu.getChildAt(position),false);
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Scrolls the strip horizontally by an amount computed from where the given thumbnail
     * currently sits on screen.
     */
    private void scroll(View thumbnail, boolean isInit ) {

        // 计算 当前 小图的位置
        int[] thumbnailCoords = new int[2];
        thumbnail.getLocationOnScreen(thumbnailCoords);
        // Center is the left edge plus half the 200-unit width, the same width given to thumbnails
        // in initBottom.
        int thumbnailCenterX = thumbnailCoords[0] + ScreenUtil.getScalePxValue(200)/2;

        // 计算 小图中心与屏幕中心的距离
        int thumbnailDelta = displayProps.x/2 - thumbnailCenterX;


        // With isInit the offset is the thumbnail center minus the current index times one
        // thumbnail width, instead of the centering delta.
        if (isInit){
            mShllBottom.smoothScrollBy(thumbnailCenterX - mCurrentIndex* ScreenUtil.getScalePxValue(200),0);
        }else {
            // Scrolling by minus the gap centers the thumbnail. With a 1080 px screen and a center
            // at 800 px, delta is 540 - 800 = -260, so the strip scrolls 260 px and the thumbnail
            // moves left to 540.
            mShllBottom.smoothScrollBy(-thumbnailDelta,0);
        }
    }


    private void initData() {
        Intent intent = getIntent();
        mCurrentImgUrl = intent.getStringExtra(Constants.CURRENT_IMG_URL);
        mCurrentWebUrl = intent.getStringExtra(Constants.CURRENT_WEB_URL);
        mSavedImageList = intent.getStringArrayListExtra(Constants.SAVED_IMG_URLLIST);
        mImageslist = intent.getStringArrayListExtra(Constants.CURRENT_IMG_URLLIST);

        // The first entry equal to the current image URL sets the start page; if none matches,
        // mCurrentIndex keeps its default of 0.
        for (int i = 0; i < mImageslist.size(); i++) {
            if (mCurrentImgUrl.equals(mImageslist.get(i))) {
                mCurrentIndex = i;
                break;
            }
        }
        setTitleText(mCurrentIndex+1, mImageslist.size());
    }

    private void setTitleText(int currentIndex, int totalIndex) {
        mTvShowImageNum.setText(String.format("%d/%d",currentIndex,totalIndex));
    }

    private void initListener() {
        mIvShowImageBack.setOnClickListener(this);
        mTvWebSaveSingle.setOnClickListener(this);
        mTvWebSaveMore.setOnClickListener(this);
        mTvWebShare.setOnClickListener(this);
    }

    private void initView() {
        // Scales the main layout and the saved popup view; the popup view is inflated here once
        // and reused by showsavedtoast, which rebuilds it only if null.
        ScreenUtil.initScale(mLlShowImages);
        ScreenUtil.initSystemBar(this);
        mSaved_view = getLayoutInflater().inflate(R.layout.pop_saved_image,null,false);
        ScreenUtil.initScale(mSaved_view);
        mLl_show_img = mSaved_view.findViewById(R.id.ll_show_img);
        mTv_check_img = mSaved_view.findViewById(R.id.tv_check_img);
    }


    private final OnClickListener thumbnailOnClickListener = new OnClickListener() {
        // The tag set in getBottomImageView is the page index; the smooth page change then fires
        // onPageSelected, which updates the counter and recenters the strip.
        @Override
        public void onClick(View view) {
            // 当前小图的 tag
            mVpShowImages.setCurrentItem((int)view.getTag(),true);
        }
    };

    private void saveImage(final String url) {
        OnSaveing = true;
        // A new client is built per download; enqueue runs the callbacks on OkHttp worker threads,
        // so toasts are posted back with runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OnSaveing=false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ShowImagesActivity.this,"网络连接异常~");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        // mkdir creates only the last directory level and its result is not
                        // checked; a missing parent shows up as an IOException when the file is
                        // opened, which lands in the save-failed toast.
                        File dir = new File(Constants.SAVE_IMAGE_DIR);
                        if (!dir.exists()){
                            dir.mkdir();
                        }
                        is = response.body().byteStream();
                        // Named by the current time in milliseconds and the address (save all
                        // fetches at once) with a .jpg extension, whatever format the server sent.
                        File file = new File(dir,new Date().getTime()+"_"+url.hashCode()+".jpg");
                        fos = new FileOutputStream(file);
                        // Copies the body in 2048-byte chunks until read returns -1 at end of
                        // stream.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf,0, len);
                        }
                        fos.flush();
                        // Single saves and the last download of a save-all show the popup here;
                        // the flag is read when the download finishes, not when it was queued.
                        if(!mSaveAll){
                            mHandler.sendEmptyMessage(100);
                        }
                        // 最后通知图库更新
                        MediaStore.Images.Media.insertImage(getContentResolver(),dir.getAbsolutePath()+"/"+file.getName(),file.getName(),null);
                        OnSaveing = false;
                        // After the MediaStore insert, a media-scan request is broadcast with the
                        // save directory's file URI.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(dir);
                        intent.setData(uri);
                        ShowImagesActivity.this.sendBroadcast(intent);// 发送广播
                    } catch (IOException e) {
                        e.printStackTrace();
                        OnSaveing=false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ShowImagesActivity.this,"保存失败");
                            }
                        });
                    } finally {
                        // Each stream is closed on its own and close errors are ignored, so a
                        // failure closing one still lets the other close.
                        if (is != null){
                            try {
                                is.close();
                            } catch (IOException e) {

                            }
                        }
                        if (fos != null){
                            try {
                                fos.close();
                            } catch (IOException e) {

                            }
                        }
                    }
                } else {
                    // A response outside 2xx is closed without reading its body and reported as a
                    // failed save.
                    OnSaveing = false;
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(ShowImagesActivity.this,"保存失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the saved popup near the bottom for three seconds. It first dismisses any popup still
     * showing and cancels its pending close, so the new popup gets the full duration.
     */
    private void showsavedtoast() {
        if (mSaved_view == null) {
            mSaved_view = getLayoutInflater().inflate(R.layout.pop_saved_image,null,false);
            ScreenUtil.initScale(mSaved_view);
            mLl_show_img = mSaved_view.findViewById(R.id.ll_show_img);
            mTv_check_img = mSaved_view.findViewById(R.id.tv_check_img);
        }
        if(mPopUtils != null) {
            mPopUtils.dismissPop();
            mHandler.removeMessages(CLOSE_POP);
        }
        mPopUtils = new PopUtils(mSaved_view,LayoutParams.WRAP_CONTENT);
        mPopUtils.showCustomPop(this,Gravity.BOTTOM,0, ScreenUtil.getScalePxValue(250));
        mHandler.sendEmptyMessageDelayed(CLOSE_POP,3000);

        // Tapping the preview area closes the popup at once by dropping the delayed close and
        // sending it immediately.
        mLl_show_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.removeMessages(CLOSE_POP);
                mHandler.sendEmptyMessage(CLOSE_POP);
            }
        });
        mTv_check_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery app found by getTukuPackageName when its launch intent
                // resolves; otherwise asks the system for any image picker through
                // ACTION_GET_CONTENT, and closes the popup either way.
                if (mTukuPackageName != null) {
                    Intent i = getPackageManager().getLaunchIntentForPackage(mTukuPackageName);
                    if (i!= null && i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }else {//如果调用打开图库失败，则调起系统的浏览图片的意图
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivity(intent);
                }
                mHandler.removeMessages(CLOSE_POP);
                mHandler.sendEmptyMessage(CLOSE_POP);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so its share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a full-screen, focusable popup with a transparent background at the bottom of the
     * decor view. It offers five share targets for the given image URL, copying the page link, and
     * closing.
     */
    private void initWebSharePopWindow(String url) {
        final ShareUtils shareutil_forweb = new ShareUtils(this);
        View pop_view_forweb = getLayoutInflater().inflate(R.layout.pop_share_for_web,null,false);
        Helper.scaleViewAndChildren(pop_view_forweb.findViewById(R.id.rl_web_pop_share), Helper.getRealScale(this),0);
        View view_web_night = pop_view_forweb.findViewById(R.id.view_web_night);
        // Night mode comes from the stored night_mode flag, default false, and switches the
        // overlay visibility and the close bar's color.
        if(Helper.get(this, "night_mode", false)){
            view_web_night.setVisibility(View.VISIBLE);
            pop_view_forweb.findViewById(R.id.rl_web_close).setBackgroundColor(ContextCompat.getColor(this,R.color.backgroundColor_0_night));
        }else{
            view_web_night.setVisibility(View.GONE);
            pop_view_forweb.findViewById(R.id.rl_web_close).setBackgroundColor(ContextCompat.getColor(this,R.color.backgroundColor_0));
        }

        final PopupWindow popupWindow_forweb = new PopupWindow(pop_view_forweb);
        popupWindow_forweb.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_forweb.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_forweb.setFocusable(true);
        popupWindow_forweb.setTouchable(true);
        // Outside touches, the top_web_view area and the close bar each dismiss the popup.
        popupWindow_forweb.setOutsideTouchable(true);
        popupWindow_forweb.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow_forweb.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        pop_view_forweb.findViewById(R.id.rl_web_qq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//分享QQ
                shareutil_forweb.shareWebImage(SHARE_MEDIA.QQ, url);
            }
        });
        pop_view_forweb.findViewById(R.id.rl_web_qq_zone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//分享QQ空间
                shareutil_forweb.shareWebImage(SHARE_MEDIA.QZONE, url);
            }
        });
        pop_view_forweb.findViewById(R.id.rl_web_weixin).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//分享微信
                shareutil_forweb.shareWebImage(SHARE_MEDIA.WEIXIN, url);
            }
        });
        pop_view_forweb.findViewById(R.id.rl_web_weixin_friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//分享微信朋友圈
                shareutil_forweb.shareWebImage(SHARE_MEDIA.WEIXIN_CIRCLE, url);
            }
        });
        pop_view_forweb.findViewById(R.id.iv_web_weibo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//分享微博
                shareutil_forweb.shareWebImage(SHARE_MEDIA.SINA, url);
            }
        });
        pop_view_forweb.findViewById(R.id.rl_web_copyurl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//复制链接
                // Uses MainActivity.INSTANCE as the context for the clipboard and toast, and
                // copies the page URL, not the image URL.
                ClipboardManager cm = (ClipboardManager) MainActivity.INSTANCE.getSystemService(CLIPBOARD_SERVICE);
                cm.setText(mCurrentWebUrl);
                ToastUtil.showToast(MainActivity.INSTANCE,"页面链接已经复制到剪切板");
                popupWindow_forweb.dismiss();
            }
        });
        pop_view_forweb.findViewById(R.id.top_web_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_forweb.dismiss();
            }
        });
        pop_view_forweb.findViewById(R.id.rl_web_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//弹框关闭
                popupWindow_forweb.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_show_image_back:
                finish();
                break;
            case R.id.tv_web_save_single:
                // An already-saved URL shows the popup at once and returns without downloading.
                // Otherwise the URL is recorded before saveImage starts, so a repeat tap takes the
                // early-return path.
                if(!OnSaveing){
                    mSaveAll = false;
                    String url=mImageslist.get(mCurrentIndex);
                    for(String savedImageUrl:mSavedImageList){
                        if(savedImageUrl.equals(url)){
                            mHandler.sendEmptyMessage(100);
                            return;
                        }
                    }
                    mSavedImageList.add(url);
                    saveImage(url);
                }
                break;
            case R.id.tv_web_save_more:
                if(!OnSaveing){
                    // mSaveAll stays true for every queued download except the one at the last
                    // index, where it is cleared before that download starts.
                    mSaveAll = true;
                    for (int i = 0; i < mImageslist.size(); i++) {
                        String imgurl = mImageslist.get(i);
                        if(i == mImageslist.size()-1){
                            mSaveAll = false;
                        }
                        // Already-saved URLs are skipped, and a skipped last URL shows the popup
                        // directly. With three URLs where only the third is unsaved, indexes 0 and
                        // 1 are skipped, and index 2 clears mSaveAll and starts the only download.
                        if(mSavedImageList.contains(imgurl)){
                            if(i == mImageslist.size()-1) mHandler.sendEmptyMessage(100);
                            continue;
                        }else{
                            mSavedImageList.add(imgurl);
                            saveImage(imgurl);
                        }
                    }
                }
                break;
            case R.id.tv_web_share:
                // Shares the image URL of the current page.
                initWebSharePopWindow(mImageslist.get(mCurrentIndex));
                break;
        }
    }

    /**
     * 获取相册的包名
     */
    public void getTukuPackageName () {
        // Takes the first system app whose label equals one of three fixed gallery names.
        // mTukuPackageName stays null if none match, and the check-image button then falls back to
        // the picker.
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> appList = getAllApps(this);
        for(PackageInfo packageInfo : appList){
            if("图库".equals(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString())
                    || "相册".equals(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString())
                    || "照片".equals(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString())
                    ){
                mTukuPackageName = packageInfo.packageName;
                break;
            }
        }
    }
    /**
     * 该方法用于获取手机上的系统预装程序
     * 并将程序的信息保存在PackageInfo列表里
     * 最后返回保存后的列表
     */
    private List<PackageInfo> getAllApps(ShowImagesActivity showImagesActivity) {
        // Keeps only packages whose flags have FLAG_SYSTEM set, in the order the PackageManager
        // returns them.
        List<PackageInfo> apps = new ArrayList<>();
        List<PackageInfo> paklist = showImagesActivity.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            //判断是否为系统预装的应用程序
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                apps.add(pak);
            }
        }
        return apps;
    }

}
