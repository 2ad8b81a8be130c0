/*
 * Shows one image full screen and closes when it is tapped. The image address arrives as the "url"
 * intent extra. initData hands that address to the Universal Image Loader singleton, and the
 * listener hides the progress bar once loading ends, whether or not it succeeded. Both @BindView
 * fields must already be bound when initData runs, since it uses both.
 */
package com.prirotec.ui.activities.preferences;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class HistoryActivityForShow extends BaseScaledActivity {
    @BindView(R.id.iv_show_historypic)
    protected ImageView iv_show_historypic;
    @BindView(R.id.pb_show_history)
    protected ProgressBar pb_show_history;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class creates
        // the screen.
        IS_ABOUT = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
      String url=  getIntent().getStringExtra("url");
        // Without the extra nothing is loaded, and the progress bar keeps the visibility it has in
        // the layout.
        if (url!=null){
            // Stretches the image to the view's exact size, caches it in memory and on disk, and
            // decodes it as RGB_565, at two bytes per pixel instead of four.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(url, iv_show_historypic,options,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    pb_show_history.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    pb_show_history.setVisibility(View.GONE);
                }

                // A cancelled load leaves the progress bar as it was.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_histroy_pic;
    }

    @Override
    protected void initViews() {
        iv_show_historypic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
