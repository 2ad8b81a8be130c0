/*
 * A full-screen share menu that either sends a share to one of several social targets through
 * ShareUtils or shows a QR code for a fixed link. The one-argument constructor leaves the text
 * empty, so every target calls shareUs. The two-argument constructor stores the text, so targets
 * call shareJoke with it instead. Both constructors go through init, which inflates and scales the
 * layout, applies the night overlay and wires every click handler. The QR button builds the
 * bitmap, opens it in a separate PopUtils popup and closes this menu. show toggles the menu at the
 * bottom of the activity's decor view.
 */
package com.prirotec.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.prirotec.R;
import com.prirotec.utils.Helper;
import com.prirotec.utils.PopUtils;
import com.prirotec.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxing.decoding.EncodingHandler;
import com.zxing.decoding.ZcodeUtils;

/**
 * 分享弹出菜单
 */
public class SharePopWindow extends PopupWindow {
	private Context mContext;
	private View customView;
	/**
	 * It defaults to empty, and TextUtils.isEmpty treats null the same way, so passing null
	 * behaves like the one-argument constructor.
	 */
	private String joke ="";

	public SharePopWindow(Context context) {
		this.mContext=context;
		init();
	}

	public SharePopWindow(Context context,String joke) {
		this.mContext=context;
		this.joke =joke;
		init();

	}

	private void init(){

        // One ShareUtils is created per window and captured by all the share handlers below.
        final ShareUtils shareUtils=new ShareUtils(mContext);
		customView= LayoutInflater.from(mContext).inflate(R.layout.pop_share,null,false);
        // The layout is scaled by Helper.getRealScale before it becomes the content view, so every
        // child is sized for the current screen.
        Helper.scaleViewAndChildren(customView.findViewById(R.id.rl_pop_share),Helper.getRealScale(mContext),0);
		setContentView(customView);
		View view_night = customView.findViewById(R.id.view_night);
		if(Helper.get(mContext, "night_mode",false))
			view_night.setVisibility(View.VISIBLE);
		else
			view_night.setVisibility(View.GONE);
		// The window fills the screen, so taps on the top_view area act as the "outside" tap and
		// are wired to dismiss below.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));

		customView.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Every target handler repeats this branch: empty text goes to shareUs, and any
				// other text goes to shareJoke with the same target.
				if(TextUtils.isEmpty(joke)){
                    shareUtils.shareUs(SHARE_MEDIA.QQ);
                }else
                    shareUtils.shareJoke(SHARE_MEDIA.QQ,joke);
			}
		});

		customView.findViewById(R.id.rl_qq_zone).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(joke)){
                    shareUtils.shareUs(SHARE_MEDIA.QZONE);
                }else
                    shareUtils.shareJoke(SHARE_MEDIA.QZONE,joke);
			}
		});
		customView.findViewById(R.id.rl_weixin).setOnClickListener(new
                                                                           View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(joke)){
                    shareUtils.shareUs(SHARE_MEDIA.WEIXIN);
                }else
                    shareUtils.shareJoke(SHARE_MEDIA.WEIXIN,joke);
			}
		});
		customView.findViewById(R.id.rl_weixin_friend).setOnClickListener(new
                                                                                  View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(joke)){
                    shareUtils.shareUs(SHARE_MEDIA.WEIXIN_CIRCLE);
                }else
                    shareUtils.shareJoke(SHARE_MEDIA.WEIXIN_CIRCLE,joke);
			}
		});
		customView.findViewById(R.id.iv_weibo).setOnClickListener(new
                                                                          View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(joke)){
                    shareUtils.shareUs(SHARE_MEDIA.SINA);
                }else
                    shareUtils.shareJoke(SHARE_MEDIA.SINA,joke);
			}
		});

		/**
		 * 生成Zcode
		 */
		customView.findViewById(R.id.rl_zcode).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Bitmap zcode=null;
				// Encoding errors are printed and swallowed. zcode then stays null and the dialog
				// shows an empty image.
				try {
					zcode = EncodingHandler.create2Code("http://m.sharelink.example", 400);
				} catch (Exception e) {
					e.printStackTrace();
				}
				//创建二维码图片和logo调用
				Bitmap logo = ZcodeUtils.getHeadBitmap(mContext, 60);
				if (zcode != null && logo != null)
				{
					ZcodeUtils.createQRCodeBitmapWithPortrait(zcode, logo);
				}
				final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_zcode, null);
				final PopUtils zcodePop =new PopUtils(view);
				// The dialog is shown first and its image set afterwards. Because it is a separate
				// window, dismissing this menu next leaves the QR dialog open.
				zcodePop.showPop(mContext, Gravity.BOTTOM,0,0);
				ImageView iv_zcode = (ImageView) view.findViewById(R.id.iv_zcode);
				iv_zcode.setImageBitmap(zcode);
				dismiss();

				// view_top and rl_close are looked up in the dialog's own view, so they are
				// separate from this menu's views with the same ids.
				view.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						zcodePop.dismissPop();
					}
				});

				view.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						zcodePop.dismissPop();
					}
				});
			}
		});

		customView.findViewById(R.id.top_view).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		customView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public void show(Activity activity){

		if (!isShowing()){
			// The decor view serves as the anchor, so any activity can show the menu without a
			// particular view. A second call while the menu is showing closes it.
			showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}else {
			dismiss();
		}
	}


}
