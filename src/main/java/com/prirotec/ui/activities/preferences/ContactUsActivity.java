/*
 * Collects a feedback message, an optional digits-only contact number and an optional picked
 * image, checks them, and hands them to Api.sendFeedback before closing the screen. Picking goes
 * through the system gallery: pickImage starts it, onActivityResult forwards the result to
 * ImagePick, and ImagePick calls back getToBitmap, which stores the path in imageFilePath[0] for
 * report to read. canModifyPick links the two halves by blocking a second pick while one is open.
 * onResume repaints the main views in day or night colors when the stored night_mode value differs
 * from the inherited NIGHT_MODE flag.
 */
package com.prirotec.ui.activities.preferences;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.api.Api;
import com.prirotec.api.HttpCallback;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Base64;
import com.prirotec.utils.DialogUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ImagePick;
import com.prirotec.utils.NetworkUtil;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.ClearEditText;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class ContactUsActivity extends BaseScaledActivity implements ImagePick.OnBitmapListener {

    /**
     * Request code for the gallery pick; onActivityResult passes 111 - 10 = 101 on to imagePick
     * instead of this value.
     */
    private final int REQUEST_PICK = 111;

    @BindView(R.id.invalidHint)
    TextView invalidHint;
    @BindView(R.id.invalidMail)
    TextView invalidMail;
    @BindView(R.id.tv_contact_us)
    TextView tv_contact_us;
    @BindView(R.id.fl_higer_divider)
    Space fl_higer_divider;

    @BindView(R.id.reportContentContainer)
    FrameLayout contentContainer;
    @BindView(R.id.reportContent)
    EditText reportContent;
    @BindView(R.id.emailAddress)
    EditText qqNumber;
    @BindView(R.id.addPic1)
    ImageView pic1;
    @BindView(R.id.delPic1)
    FrameLayout delPic1;

    @BindView(R.id.ll_contact_us)
    LinearLayout ll_contact_us;

    private ImagePick imagePick;
    /**
     * Slot 0 holds the path of the attached image; null or empty means report sends no image.
     */
    private String[] imageFilePath = new String[2];
    /**
     * False from the moment the gallery is started until its result arrives, so taps on the image
     * slot in between start no second pick.
     */
    private boolean canModifyPick = true;

    @Override
    protected void initData() {
        imagePick = new ImagePick(this, this, false, 0, 0, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initViews() {
        setTitle("意见反馈");
        // Any edit to the message hides the empty-message hint and clears the container's selected
        // state that report sets.
        reportContent.addTextChangedListener(new ClearEditText.OnTextChangeListener() {
            int MAXLINES = 5;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidHint.setVisibility(View.GONE);
                contentContainer.setSelected(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Likewise, editing the number hides the invalid-number hint and clears the field's
        // selected state.
        qqNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidMail.setVisibility(View.GONE);
                qqNumber.setSelected(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.addPic1)
    public void pickImage(View v) {
        if (canModifyPick) {
            try {
                // If no app handles ACTION_PICK, startActivityForResult throws, the catch shows a
                // no-gallery toast and picking stays enabled.
                Intent getImagePickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(getImagePickIntent, REQUEST_PICK);
                canModifyPick = false;
            } catch (Exception e) {
                ToastUtil.showToast(mContext, "您没有图库");
                canModifyPick = true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK) {
            // Re-enabled for any result code, so a cancelled pick lets the user try again.
            canModifyPick = true;
            if (imagePick != null) {
                imagePick.onActivityResult(REQUEST_PICK - 10, resultCode, data);
            }
        }
    }

    /**
     * Validates in order and stops at the first failure: an empty message shows invalidHint; a
     * non-empty number that fails the pattern shows invalidMail; otherwise the image is encoded
     * and, if a network is connected, the feedback is sent and the screen finishes.
     */
    @OnClick(R.id.btnReport)
    public void report() {
        String message = reportContent.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            invalidHint.setVisibility(View.VISIBLE);
            contentContainer.setSelected(true);
        } else {
            String emailaddress = qqNumber.getText().toString().trim();
            if (!TextUtils.isEmpty(emailaddress)) {
                // Five to fifteen digits with no leading zero, matched against the whole string:
                // 12345 passes, 01234 and 1234 fail. An empty number skips this check and is sent
                // as an empty string.
                Pattern pattern = Pattern.compile("[1-9][0-9]{4,14}");
                if (!pattern.matcher(emailaddress).matches()) {
                    invalidMail.setVisibility(View.VISIBLE);
                    qqNumber.setSelected(true);
                    return;
                }
            }
            String base64image = null;
            // 压缩
            if (!TextUtils.isEmpty(this.imageFilePath[0])) {
                // The picked file is decoded, re-compressed as JPEG at quality 100 and
                // Base64-encoded; base64image stays null when no image is attached.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath[0]);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                base64image = Base64.encode(b);
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!NetworkUtil.isConnected(mContext)) {
                DialogUtils.showCommonNotice(mContext, "", "无网络", "确定", "", null);
            } else {
                Api.sendFeedback(mContext.getApplicationContext(), emailaddress, message, base64image, new HttpCallback() {
                    @Override
                    protected void onResponse(String response) {
                        Log.e("feedbacka", "onResponse:" + response);
                        // Only a body that trims to exactly ok counts as success; any other body
                        // gets the error toast and no statistics event.
                        if (response.trim().equals("ok")) {
                            // Toasts go through runOnUiThread so they reach the UI thread from
                            // whichever thread the callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(mContext, "谢谢反馈");
                                }
                            });
                            StatService.onEvent(mContext.getApplicationContext(),
                                    "设置-FeedbackSuccess", "意见反馈成功");
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(mContext, "网络异常或字数超过限制");
                                }
                            });
                        }
                    }

                    @Override
                    protected void onNetworkFail() {
                        super.onNetworkFail();
                        Log.e("feedbacka","network fail");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext, "网络异常");
                            }
                        });
                    }
                });
                // finish() runs right after the request is started, not after its response, so the
                // outcome is shown only as a toast.
                finish();
            }
        }
    }

    @OnClick(R.id.btnLeft)
    public void back() {
        onBackPressed();
    }

    @Override
    public void getToBitmap(String path, Bitmap bitmap) {
        // Called by ImagePick with the picked image; the path is kept for report and the delete
        // button is shown.
        imageFilePath[0] = path;
        pic1.setImageBitmap(bitmap);
        delPic1.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.delPic1)
    public void delPic(View v) {

        // Puts the placeholder back and clears the path, so report sends no image until a new one
        // is picked.
        Picasso.with(mContext).load(R.drawable.tack_pic_place_holder).into(pic1);
        imageFilePath[0] = null;
        delPic1.setVisibility(View.GONE);
    }

    @Override
    public void getToVideo(ImagePick.VideoInfo videoInfo) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        boolean currentNightMode = Helper.get(ContactUsActivity.this, "night_mode", false);
        // Runs only when the stored value differs from NIGHT_MODE; flipping the flag makes them
        // equal, so later resumes repaint nothing until the setting changes again.
        if (currentNightMode != NIGHT_MODE) {
            NIGHT_MODE = !NIGHT_MODE;
            ll_contact_us.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) : getResources().getColor(R.color.mainBgColor));
            fl_higer_divider.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) : getResources().getColor(R.color.mainBgColor));
            contentContainer.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            qqNumber.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            tv_contact_us.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) : getResources().getColor(R.color.mainBgColor));
        }
    }
}
