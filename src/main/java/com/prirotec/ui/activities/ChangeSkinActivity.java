/*
 * Lets the user choose a title-bar skin from a grid, or build a custom one from a camera or
 * gallery photo, and shows one promotional image. initData builds the tile list and starts an
 * OkHttp request for the ad JSON. Both results reach the UI through mHandler: UPDATE_SKIN renders
 * the grid and UPDATE_ADS reads the cached ad. A custom skin goes through capture or pick, then a
 * crop request; onActivityResult then saves the cropped bitmap as skin.png in app storage and
 * reports skin -1 to MainActivity.mainFragment. onDestroy clears the handler and cancels requests,
 * so late callbacks touch no views.
 */
package com.prirotec.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.entity.SkinInfo;
import com.prirotec.model.adapters.ChangeSkinAdapter;
import com.prirotec.utils.ACache;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.MockView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mHandler is set by a field initializer, so it is non-null in every method that runs after
 * construction, until onDestroy clears it.
 */
public class ChangeSkinActivity extends BaseScaledActivity {

    /**
     * Message codes for mHandler: UPDATE_SKIN attaches the adapter and click handling to the grid,
     * and UPDATE_ADS reloads the ad JSON from aCache.
     */
    private final int UPDATE_SKIN = 0;
    private final int UPDATE_ADS = 1;
    @BindView(R.id.gv_skin)
    GridView gv_skin;
    @BindView(R.id.iv_ads)
    ImageView iv_ads;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.mock)
    MockView mock;
    @BindView(R.id.titleView)
    View view_title_area;
    /**
     * Holds one SkinInfo per entry of drawableList plus a trailing add tile, so a skin's grid
     * position equals the skin index passed to updateTopSkin.
     */
    private List<SkinInfo> dataList;
    private List<Integer> drawableList;
    private ChangeSkinAdapter adapter;
    /**
     * Request codes that onActivityResult tells apart; the crop request follows either a capture
     * or a pick.
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    /**
     * The name is fixed when the activity instance is created, so every capture in this instance
     * writes to the same file in external storage, and the file is later read back through
     * Uri.fromFile.
     */
    File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    private Uri uri;
    private Uri cutUri;
    private DisplayImageOptions options;
    private OkHttpClient mOkHttpClient;
    private ACache aCache;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued message keeps a delayed UPDATE_SKIN or UPDATE_ADS from running on
        // a destroyed activity; nulling the field lets onResponse see that the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mOkHttpClient != null) {
            // Cancels the ad request if it is still in flight; a cancelled enqueued call ends in
            // onFailure, which only logs.
            mOkHttpClient.dispatcher().cancelAll();
            mOkHttpClient = null;
        }
    }

    /**
     * Expects a JSON array whose first object has "pic", the image shown in iv_ads, and "url",
     * which is opened through MainActivity.INSTANCE.navigateToUrl before this screen closes. An
     * empty array or a missing key throws JSONException, and the catch leaves the ad view as it
     * was.
     */
    private void updateAds(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            String pic = jsonObject.getString("pic");
            final String url = jsonObject.getString("url");
            ImageLoader.getInstance().displayImage(pic, iv_ads, options);
            iv_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.INSTANCE.navigateToUrl(url);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        isScale = false;
        int skinType = Helper.get(this, Constants.SKIN_TYPE, 0);

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        aCache = ACache.get(this);
        // Shows the ad cached by an earlier response straight away; the network reply in
        // initAdsData posts UPDATE_ADS again once fresh data is cached.
        mHandler.sendEmptyMessageDelayed(UPDATE_ADS, 200);

        initAdsData();

        // Reuses and clears the lists if initData runs again, so tiles are not duplicated.
        if (dataList == null) {
            dataList = new ArrayList<>();
            drawableList = new ArrayList<>();
        } else {
            dataList.clear();
            drawableList.clear();
        }
        // Order matters here: the list index is the skin number that is compared with skinType
        // below and passed to updateTopSkin on a tap, so skin_red is skin 1.
        drawableList.add(R.drawable.skin_normal);
        drawableList.add(R.drawable.skin_red);
        drawableList.add(R.drawable.skin_green);
        drawableList.add(R.drawable.skin_gray);
        drawableList.add(R.drawable.skin_orange);
        drawableList.add(R.drawable.skin_blue);
        drawableList.add(R.drawable.skin_black);
        drawableList.add(R.drawable.skin_0);
        drawableList.add(R.drawable.skin_1);
        drawableList.add(R.drawable.skin_2);
        drawableList.add(R.drawable.skin_3);
        drawableList.add(R.drawable.skin_4);
        drawableList.add(R.drawable.skin_5);

        for (int i = 0; i < drawableList.size(); i++) {
            SkinInfo skinInfo = new SkinInfo();
            skinInfo.setDrawable(drawableList.get(i));
            skinInfo.setSkin(true);
            // A stored skin of -1, the custom photo, matches no index, so no tile starts selected.
            if (i == skinType) {
                skinInfo.setSelect(true);
            } else {
                skinInfo.setSelect(false);
            }
            dataList.add(skinInfo);
        }
        // The add tile is appended last, at position 13 after the 13 skins; its isSkin of false
        // sends a tap on it to showPortraitsDialog.
        SkinInfo info = new SkinInfo();
        info.setDrawable(R.drawable.skin_add);
        info.setSkin(false);
        dataList.add(info);
        mHandler.sendEmptyMessageDelayed(UPDATE_SKIN, 200);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_skin;
    }

    @Override
    protected void initViews() {
        titleText.setText(R.string.change_skin);
        // In night mode the MockView overlay is shown and the back button uses its disabled image.
        if (Helper.get(this, "night_mode", false)) {
            mock.setVisibility(View.VISIBLE);
            btnLeft.setImageResource(R.drawable.back_disabled);
        } else {
            mock.setVisibility(View.GONE);
            btnLeft.setImageResource(R.drawable.back);
        }
    }

    private void initAdsData() {
        String channel = Helper.getChannel(this);
        String url = "http://promo.example:3001/ads?lang=zh&channel=" + channel + "&slot=9&offset=0&count=1";
        // The client is kept in a field so onDestroy can cancel its calls.
        mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the request off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v("adsdata", "onFailure = " + Helper.getException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on an OkHttp worker thread. It therefore only caches the body
                // under SKIN_ADS and leaves the view update to the handler on the main thread.
                String result = response.body().string();
                aCache.put("SKIN_ADS", result);
                // onDestroy drops the handler; an answer already on its way is not shown
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(UPDATE_ADS, 200);
                }
            }
        });
    }


    @OnClick(R.id.btnLeft)
    public void btnLeft() {
        finish();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main looper and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SKIN:
                    // Each UPDATE_SKIN creates a new adapter over the shared dataList, which the
                    // click handler below changes in place before calling notifyDataSetChanged.
                    adapter = new ChangeSkinAdapter(ChangeSkinActivity.this, dataList);
                    gv_skin.setAdapter(adapter);
                    gv_skin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A skin tile applies the skin at that grid position and leaves only
                            // that tile selected. The add tile opens the photo dialog instead.
                            if (dataList.get(position).isSkin()) {
                                MainActivity.mainFragment.updateTopSkin(position);
                                ToastUtil.showToast(ChangeSkinActivity.this, "装扮成功");
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (i == position) {
                                        dataList.get(i).setSelect(true);
                                    } else {
                                        dataList.get(i).setSelect(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showPortraitsDialog();
                            }

                            // Runs after either branch and recolors the title bar from the stored
                            // settings. Night mode uses the night background. Otherwise the skin
                            // color is used, with dark text and a dark back icon for stored skins
                            // 0 and -1 and white ones for the rest.
                            if (Helper.get(ChangeSkinActivity.this, "night_mode", false)) {
                                view_title_area.setBackgroundColor(ContextCompat.getColor(ChangeSkinActivity.this, R.color.mainBgColor_night));
                            } else {
                                view_title_area.setBackgroundColor(Helper.getSkinColor(ChangeSkinActivity.this));
                                if (Helper.get(ChangeSkinActivity.this, Constants.SKIN_TYPE, 0) == 0 || Helper.get(ChangeSkinActivity.this, Constants.SKIN_TYPE, 0) == -1) {
                                    titleText.setTextColor(ContextCompat.getColor(ChangeSkinActivity.this, R.color.textColor_1));
                                    btnLeft.setImageResource(R.drawable.top_back_btn);

                                } else {
                                    titleText.setTextColor(ContextCompat.getColor(ChangeSkinActivity.this, R.color.white));
                                    btnLeft.setImageResource(R.drawable.top_back_btn_white);
                                }
                            }
                        }
                    });
                    break;
                case UPDATE_ADS:
                    String result = aCache.getAsString("SKIN_ADS");
                    updateAds(result);
                    break;
            }
        }
    };

    /**
     * The positive button captures into tempFile with the camera, and the negative button picks
     * from the gallery. Each checks resolveActivity first, so a device without a matching app
     * shows a toast instead of throwing ActivityNotFoundException.
     */
    private void showPortraitsDialog() {
        new AlertDialog.Builder(this).setTitle("自定义换肤").setPositiveButton("拍照",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);

                        } else {
                            Toast.makeText(ChangeSkinActivity.this, "缺少相机应用，无法自定义换肤", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                } else {
                    Toast.makeText(ChangeSkinActivity.this, "缺少图库应用，无法自定义换肤", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();

    }

    /**
     * Quoted 'IMG' is a literal in SimpleDateFormat, so the name is IMG_, then the date as
     * yyyyMMdd, an underscore, the time as HHmmss, and .jpg.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAPTURE_CAMEIA:
                // The camera wrote into tempFile, so its URI is rebuilt from the file rather than
                // read from data.
                if (resultCode == RESULT_OK) {
                    uri = Uri.fromFile(tempFile);
                    startPhotoZoom(uri);
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                // A cancelled pick returns null data, and nothing follows.
                if (null != data) {
                    uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case PHOTO_REQUEST_CUT:
                // return-data in startPhotoZoom makes the crop hand back a bitmap under "data".
                // Null data ends here silently; missing extras or a missing bitmap show the
                // failure toast.
                if (data == null) {
                    break;
                }
                Bundle extras = data.getExtras();
                Bitmap bitmap = null;
                if (extras != null) {
                    bitmap = extras.getParcelable("data");

                }
                if (bitmap == null) {
                    Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    saveBitmap(bitmap);
                    // -1 marks the custom photo skin, so every tile is deselected below.
                    MainActivity.mainFragment.updateTopSkin(-1);
                    Toast.makeText(this, "装扮成功", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();

                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An aspect of 72:31 with an output of 720x310 is exactly ten times the ratio (72×10, 31×10),
     * so the crop is not stretched. The result comes back as a bitmap in the returned intent.
     */
    private void startPhotoZoom(Uri uri) {
        File cutImage = new File(getFilesDir(), "skin.jpg");
        cutUri = Uri.fromFile(cutImage);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 72);
        intent.putExtra("aspectY", 31);
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 310);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, PHOTO_REQUEST_CUT);

        } else {
            Toast.makeText(this, "缺少图库应用，无法更换皮肤", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the skin.png that saveBitmap writes; decodeFile returns null when the file is
     * missing or cannot be decoded.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(getFilesDir() + "/skin.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Replaces skin.png in internal storage with the cropped image compressed as PNG;
     * getBitmapFromUri reads the same name. Errors are only printed.
     */
    public void saveBitmap(Bitmap mBitmap) {
        File f = new File(getFilesDir(), "skin.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
