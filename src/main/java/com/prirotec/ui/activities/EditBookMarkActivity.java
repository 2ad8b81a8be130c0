/*
 * Lets the user save a page, given by a bitmap, title and url from the launching intent, to one of
 * three places: a bookmark entry, a main-page icon entry or a home-screen shortcut. Tapping a row
 * sets selectIndex, shows only that row's check mark and shows the path button only for the
 * bookmark choice. Tapping add then reads the edited name and address and acts on selectIndex. The
 * first two choices hand the data to a HistoryUpdater running on a new thread, and the third calls
 * Helper.addShortcut with the decoded bitmap.
 */
package com.prirotec.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.Helper;

public class EditBookMarkActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.rl_bookmark)
    RelativeLayout rl_bookmark;
    @BindView(R.id.rl_main_icon)
    RelativeLayout rl_main_icon;
    @BindView(R.id.rl_desk)
    RelativeLayout rl_desk;
    @BindView(R.id.tv_book_select)
    TextView tv_book_select;
    @BindView(R.id.tv_main_select)
    TextView tv_main_select;
    @BindView(R.id.tv_desk_select)
    TextView tv_desk_select;
    @BindView(R.id.btn_path)
    Button btn_path;
    /**
     * Folder passed to HistoryUpdater for a bookmark; nothing in this class changes it from
     * "default".
     */
    private String path = "default"; //路径
    private String time; //当前时间
    private String pic;  //图片名称
    private String title,url;
    private Bitmap bitmap;
    /**
     * 0 means bookmark, 1 main-page icon, 2 desktop shortcut; it starts at 0, so add saves a
     * bookmark if no row was tapped.
     */
    private int selectIndex =0;
    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_book_mark);

        Helper.scaleViewAndChildren(findViewById(R.id.rl_edit_book_mark), Helper.getRealScale(this), 0);
    }

    @Override
    public void setListener() {
        rl_bookmark.setOnClickListener(this);
        rl_main_icon.setOnClickListener(this);
        rl_desk.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null){
            // The intent must carry a "bitmap" byte array; it is decoded once here and reused as
            // the shortcut icon.
            byte[] bis = intent.getByteArrayExtra("bitmap");
            bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        // The time is read once per activity: pic is that time plus ".png", and the same time goes
        // to HistoryUpdater for a bookmark.
        time = Helper.getCurrentTime();
        pic= time + ".png";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fields are refilled from title and url on every resume, not only on first display.
        et_name.setText(title);
        et_url.setText(url);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                // saved under the name and address as the user left them in the fields
                title = et_name.getText().toString();
                url = et_url.getText().toString();
                switch (selectIndex){
                    case 0:
                        // Bookmark: HistoryUpdater gets the folder path, image name, title, url
                        // and time; the thread is started and not joined.
                        new Thread(new HistoryUpdater(EditBookMarkActivity.this,path,pic,title,url, time)).start();
                        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                        // Blocks the calling thread for 300 ms before finishing; an interrupt is
                        // only logged, and finish still runs.
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        finish();
                        break;
                    case 1:
                        // Main-page icon: the five-argument HistoryUpdater form takes the fixed
                        // "recommend" tag in place of a path and time.
                        new Thread(new HistoryUpdater(EditBookMarkActivity.this,pic,title,url, "recommend")).start();
                        Toast.makeText(getApplicationContext(),"添加成功", Toast.LENGTH_SHORT).show();
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        finish();
                        break;
                    case 2:
                        // Shortcut: done directly on this thread, with no pause before finish
                        // because no background thread is started.
                        Helper.addShortcut(EditBookMarkActivity.this,title,url,bitmap);
                        Toast.makeText(getApplicationContext(),"添加成功", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            // Each row choice first clears all check marks through resetSelect and then shows its
            // own, so only one mark is visible.
            case R.id.rl_bookmark:
                selectIndex = 0;
                resetSelect();
                tv_book_select.setVisibility(View.VISIBLE);
                // btn_path is shown only for the bookmark choice, the only branch that passes path
                // on.
                btn_path.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_main_icon:
                selectIndex = 1;
                resetSelect();
                tv_main_select.setVisibility(View.VISIBLE);
                btn_path.setVisibility(View.GONE);
                break;
            case R.id.rl_desk:
                selectIndex = 2;
                resetSelect();
                tv_desk_select.setVisibility(View.VISIBLE);
                btn_path.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Hides all three check marks; each caller shows the chosen one afterwards.
     */
    private void resetSelect(){
        tv_book_select.setVisibility(View.GONE);
        tv_main_select.setVisibility(View.GONE);
        tv_desk_select.setVisibility(View.GONE);
    }

}
