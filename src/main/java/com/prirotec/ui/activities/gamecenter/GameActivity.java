/*
 * Shows a game page in a WebView. A caller builds the launch intent with getStartIntent, which
 * stores the game address under the "url" extra. initViews turns on JavaScript and keeps link
 * clicks inside the view, and initData loads the stored address. On back, the launch intent is
 * handed back as an OK result, so the caller can read the same "url" extra again.
 */
package com.prirotec.ui.activities.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;

public class GameActivity extends BaseScaledActivity {

    @BindView(R.id.gameGround)
    WebView gameGround;

    public static Intent getStartIntent(Context context, String gameUrl) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("url", gameUrl);
        return intent;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        gameGround.loadUrl(url);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game;
    }

    @Override
    protected void initViews() {
        gameGround.getSettings().setJavaScriptEnabled(true);
        gameGround.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked link in this view and returning true keeps navigation inside
                // the game screen instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown runs.
        gameGround.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Returns the launch intent unchanged as the result, so its "url" extra reaches
        // GameBaseFragment.onActivityResult.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
