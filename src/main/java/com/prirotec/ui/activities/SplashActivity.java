/*
 * Shows a splash screen that asks an ad server for one HTML ad and then either displays it or goes
 * straight to MainActivity. Network callbacks never touch views; they post SKIP or SHOW_AD to
 * mHandler, which runs startToMainActivity or getAdConplite on the main thread. A shown ad gets a
 * five-second automatic skip, which the first touch on the ad cancels, while the skip button and
 * back key send SKIP at once. A download started from the ad page is queued, and the screen moves
 * to the downloads list instead.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prirotec.R;
import com.prirotec.api.Api;
import com.prirotec.controllers.Controller;
import com.prirotec.entity.juhe.JGadSplashResponse;
import com.prirotec.model.items.DownloadItem;
import com.prirotec.utils.ADUtils;
import com.prirotec.utils.AppCacheUtils;
import com.prirotec.utils.ApplicationUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ScreenUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SplashActivity extends BaseScaledActivity {

	/**
	 * True until the first touch on the ad, so touch tracking URLs are reported once per screen.
	 */
	private boolean needUplode = true;
	private View mFl_splash,mIv_splash_skip;
	private WebView mWebView;
	/**
	 * Set by the first top-level page load; the skip button appears only on a later one.
	 */
	private boolean needShowSkip;
	private final int SKIP = 99;
	private JGadSplashResponse.AdsBean mAdsBean;
	private final int SHOW_AD = 98;
	/**
	 * Created on the main thread while the activity is constructed, so its messages run there;
	 * onDestroy sets it to null, which the network callbacks check before posting.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				case SKIP:
					startToMainActivity();
					break;
				case SHOW_AD:
					getAdConplite();
					break;
				default:
					break;
			}
		}
	};



	@Override
	protected int getLayoutResId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initViews() {
		mFl_splash = findViewById(R.id.fl_splash);
		// Kept hidden until an ad is ready, so nothing shows while the request is pending.
		mFl_splash.setVisibility(View.INVISIBLE);
		mIv_splash_skip = findViewById(R.id.iv_splash_skip);
		mIv_splash_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing a queued or delayed SKIP first keeps the main screen from being opened
				// twice.
				mHandler.removeMessages(SKIP);
				mHandler.sendEmptyMessage(SKIP);
			}
		});
		mWebView = (WebView) findViewById(R.id.wv_splash);
		WebSettings settings = mWebView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		mWebView.setWebChromeClient(new WebChromeClient(){});
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				// canGoBack false means the WebView is still on its first page; the first finished
				// load only arms needShowSkip, and the button shows from the next such load on.
				if (!mWebView.canGoBack()) {
					if (needShowSkip){
						mIv_splash_skip.setVisibility(View.VISIBLE);
					}
					needShowSkip = true;
				}
				super.onPageFinished(view, url);
			}
		});
		mWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The first touch stops the automatic skip and hides the button, so the user stays
				// on the ad until leaving by back key or a download; returning false lets the
				// WebView still handle the touch.
				if (needUplode){
					mHandler.removeMessages(SKIP);
					mIv_splash_skip.setVisibility(View.GONE);
					needUplode = false;
					if (mAdsBean.getThclkurl() != null && mAdsBean.getThclkurl().size() > 0) {
						List<String> thclkurl = mAdsBean.getThclkurl();
						for (String s : thclkurl){
							Api.reportJg(s);//上报触摸的url
						}
					}
				}
				return false;
			}
		});
		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				DownloadManager downloadManager = DownloadService.getDownloadManager();
				// With the wifi-only setting on and no wifi, the download is refused and the
				// splash stays.
				if (Helper.get(SplashActivity.this, "ONLY_WIFI_DOWNLOAD", false) && !Helper.isWIFI(SplashActivity.this)) {
					Toast.makeText(SplashActivity.this,"当前设置为wifi下载",Toast.LENGTH_SHORT).show();
				} else {
					if (ApplicationUtils.checkCardState(SplashActivity.this, true)) {
						DownloadItem item = new DownloadItem(SplashActivity.this,url,"");
						Controller.getInstance().addToDownload(item);
						Intent  downLoad = new Intent(SplashActivity.this,DownloadsListActivity.class);
						downLoad.setAction("from_splash");
						// A URL the download manager already holds is not added again, only
						// reported.
						if (downloadManager.getDownloadInfo(item.getUrl()) != null) {//判断是否已经在下载列表中
							Toast.makeText(SplashActivity.this,"任务已经在下载列表中",Toast.LENGTH_SHORT).show();

						} else {
							GetRequest request = OkHttpUtils.get(item.getUrl());
							// 判断类型
							String fileName = item.getFileName();
							int indexLast = fileName.lastIndexOf(".");
							String str = "";
							// str keeps the dot, so a name such as app.apk gives .apk of length 4;
							// with no dot it stays empty.
							if (indexLast != -1) {
								try {
									str = item.getFileName().substring(indexLast);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							// A suffix of 2 to 6 characters (a dot plus 1 to 5) counts as an
							// extension and the task is added by URL alone; otherwise, for example
							// an empty suffix, the file name is passed as well.
							if (str.length() == 6 || str.length() == 5|| str.length() == 4|| str.length() == 3 || str.length() ==2  ){
								downloadManager.addTask(item.getUrl(), request, null);
							}else{
								downloadManager.addTask(item.getFileName(), item.getUrl(), request, null);
							}
							// The item is cached under its URL, the same key the duplicate check
							// uses.
							AppCacheUtils.getInstance(SplashActivity.this).put(item.getUrl(),item);
							Toast.makeText(SplashActivity.this,getString(R.string.Main_DownloadStartedMsg),Toast.LENGTH_SHORT).show();
						}

						// Runs in both branches, so the splash closes whether the download was
						// just queued or already listed.
						startActivity(downLoad);
						finish();
					}
				}
			}
		});

	}

	@Override
	protected void initData() {
		getJGSplashAD();

	}

	private void getJGSplashAD() {
		try {
			// Device, screen and network details plus the encoded app name and user agent go into
			// the query; UTF-8 is a standard charset, so the encoding catch below is not expected
			// to run.
			String url = String.format("http://app.adinall.com/api.m?adid=%s&adtype=2&width=640&height=960&pkgname=%s&appname=%s&ua=%s&os=0&osv=%s&carrier=%d&conn=%d&ip=%s&density=%f&brand=%s&model=%s&uuid=%s&anid=%s&mac=%s&pw=%d&ph=%d&devicetype=1",
					"YOUR_AD_ID",
					"com.prirotec",
					URLEncoder.encode("净网浏览器","UTF-8"),
					 URLEncoder.encode(getUa(),"UTF-8"),
					Build.VERSION.RELEASE,
					ADUtils.getOperatorType(this),
					ADUtils.getNetworkType(this),
					ADUtils.getNetIp(this),
					Helper.getRealScale(this),
					Build.BRAND,
					Build.MODEL,
					ADUtils.getUuid(this),
					ADUtils.getAnid(this),
					ADUtils.getLocalMacAddressFromWifiInfo(this),
					ScreenUtil.getScreenWidth(this),
					ScreenUtil.getScreenHeight(this));
			Api.getJGAds(url, new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					// A failed request goes straight to the main screen.
					if (mHandler != null) {
						mHandler.sendEmptyMessage(SKIP);
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String string = response.body().string();
					JGadSplashResponse jGadSplashResponse = null;
					try {
						jGadSplashResponse = new Gson().fromJson(string, JGadSplashResponse.class);
					} catch (JsonSyntaxException e) {
						// not an ad answer (an error page): no ad, the skip below is sent
						e.printStackTrace();
					}

					// Only a return code of "200" with at least one ad carrying adm markup shows
					// an ad; the first ad is used and the rest ignored, and every other path falls
					// through to SKIP.
					if (jGadSplashResponse != null && "200".equals(jGadSplashResponse.getReturncode())) {
						List<JGadSplashResponse.AdsBean> ads = jGadSplashResponse.getAds();
						if (ads != null) {
							try{
								if (ads.size() > 0) {
									// Stored before SHOW_AD is posted, so getAdConplite finds it
									// on the main thread.
									mAdsBean = ads.get(0);
									if (mAdsBean.getAdm() != null) {
										if (mHandler != null) {
											mHandler.sendEmptyMessage(SHOW_AD);
										}
										// Returning here skips the SKIP below, so each response
										// posts exactly one message.
										return;
									}
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					if (mHandler != null) {
						mHandler.sendEmptyMessage(SKIP);
					}
				}
			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void getAdConplite() {
		mFl_splash.setVisibility(View.VISIBLE);
		// The ad's markup is loaded as HTML while the five-second SKIP starts; display tracking
		// URLs are then reported once.
		mWebView.loadData(mAdsBean.getAdm(), "text/html; charset=UTF-8", null);
		mHandler.sendEmptyMessageDelayed(SKIP,5000);
		List<String> imgtracking = mAdsBean.getImgtracking();
		if (imgtracking != null && imgtracking.size()>0){
			for (String s : imgtracking){
				Api.reportJg(s);//上报展示的url
			}
		}
	}

	private String getUa() {
		// Falls back to an empty user agent if the WebView is not yet set.
		return mWebView == null ? "" : mWebView.getSettings().getUserAgentString();
	}


	@Override
	protected void onDestroy() {
		// Nulling the handler makes network callbacks that arrive later do nothing; the WebView is
		// destroyed before the superclass teardown.
		mHandler = null;
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	private void startToMainActivity() {
		// finish keeps the splash out of the back stack, so back from MainActivity does not return
		// here.
		startActivity(MainActivity.class);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed; other keys go to the superclass.
		boolean consume = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// as the skip button: the ad's delayed skip goes, so the main screen opens once
			mHandler.removeMessages(SKIP);
			mHandler.sendEmptyMessage(SKIP);
			consume = true;
		}else{
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}
}
