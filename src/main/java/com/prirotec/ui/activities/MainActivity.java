/*
 * Runs the browser screen. It keeps two lists, mTabs and mWebViews, with one entry per tab at the
 * same index, and mCurrentTab points into both. Each tab shows either the shared home container or
 * its own CustomWebView in mWebContainer, and its TabsItem.isShowWeb flag decides which. The
 * address bar, menu, bottom bar and tabs panel all lead to navigateToUrl, addTab, switchTab,
 * closeTab and showPage. The WebView clients report every tab's events, but they change the shared
 * address bar, progress bar and error view only for the tab on screen, and failed loads are
 * recorded in mFailedPages. Picture and night preferences read through Helper are applied to all
 * views on resume and on network changes, and back presses unwind the screen one layer at a time.
 */
package com.prirotec.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirotec.R;
import com.prirotec.controllers.Controller;
import com.prirotec.model.adapters.NewsAdapter;
import com.prirotec.model.adapters.RecommendAdapter;
import com.prirotec.model.adapters.TabsAdapter;
import com.prirotec.model.items.TabsItem;
import com.prirotec.receiver.IntentFilterAction;
import com.prirotec.receiver.NetStatusChangeReceiver;
import com.prirotec.ui.components.CustomWebView;
import com.prirotec.ui.activities.history.HistoryActivity;
import com.prirotec.ui.activities.preferences.SettingActivity;
import com.prirotec.ui.fragment.MainFragment;
import com.prirotec.ui.fragment.SecondMainFragment;
import com.prirotec.ui.listener.WebDownloadListener;
import com.prirotec.ui.listener.onWebImageClickListener;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;
import com.prirotec.utils.UrlUtils;
import com.prirotec.view.SharePopWindow;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The browser: the home page (MainFragment) and the web pages of the open tabs, with the address
 * bar, the bottom bar, the menu and the tab overview.
 */
public class MainActivity extends RxAppCompatActivity implements NewsAdapter.Callback, RecommendAdapter.Callback,
        TabsAdapter.Callback, onWebImageClickListener {

    /**
     * Set before any child screen or fragment runs; they reach the browser through it.
     */
    public static MainActivity INSTANCE;
    /**
     * The home page fragment, held statically; onCreate takes the restored one or adds a new one,
     * and the menu and back handling call into it.
     */
    public static MainFragment mainFragment;

    /**
     * These views are assigned only by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    ProgressBar webProgress;
    FrameLayout videoContainer;
    View view_main;
    View barLayout_Search;
    View v_http_error;
    TextView BottomNavEditComplete;
    View status_bar_bg;

    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart by them.
     */
    public static final int REQUEST_SEARCH = 3;
    public static final int REQUEST_SCAN = 4;
    private static final int REQUEST_HISTORY = 6;

    private View mHomeContainer;
    private FrameLayout mWebContainer;
    private View mSecondContainer;
    private View mMenu;
    private View mTabsPanel;
    private TextView mUrlText;
    private TextView mTabsCount;
    private TextView mNightItem;
    private TabsAdapter mTabsAdapter;
    /**
     * mTabs and mWebViews always change together in addTab and closeTab, so their lengths and
     * indexes match.
     */
    private final List<TabsItem> mTabs = new ArrayList<>();
    // the tabs' pages, in the order of mTabs
    private final List<CustomWebView> mWebViews = new ArrayList<>();
    /**
     * Index into both lists; it is -1 before the first tab and, briefly, in closeTab when the last
     * tab goes, which tells addTab there is no tab to picture.
     */
    private int mCurrentTab = -1;
    // tabs whose last load failed
    private final Set<WebView> mFailedPages = new HashSet<>();

    /**
     * Set while a video is full screen; onBackPressed checks it first, so back leaves the full
     * screen before anything else.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private NetStatusChangeReceiver mNetReceiver;
    /**
     * One of NetStatusChangeReceiver.NetStatus's values; applyPictureMode reads it.
     */
    private int mNetStatus;
    /**
     * Time of the back press that showed the exit toast; it starts at 0, so the first press never
     * exits.
     */
    private long mLastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate may restore saved fragments, so INSTANCE is set before it for them to
        // find.
        INSTANCE = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bound before MainFragment's view joins the window, which holds a BarLayout_Search too
        ButterKnife.bind(this);
        ScreenUtil.initSystemBar(this);
        ScreenUtil.initScale(findViewById(android.R.id.content));
        ScreenUtil.initTopPadding(this, status_bar_bg);
        initViews();

        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the "main" fragment; adding
        // a new one would put two home pages in fl_home.
        Fragment fragment = fm.findFragmentByTag("main");
        if (fragment instanceof MainFragment) {
            mainFragment = (MainFragment) fragment;
        } else {
            mainFragment = new MainFragment();
            fm.beginTransaction().add(R.id.fl_home, mainFragment, "main").commit();
        }

        // Starting network state; the receiver below keeps it current and reapplies no-picture
        // mode on each change.
        mNetStatus = Helper.isWIFI(this) ? NetStatusChangeReceiver.NetStatus.WIFI : NetStatusChangeReceiver.NetStatus.GPRS;
        mNetReceiver = new NetStatusChangeReceiver();
        mNetReceiver.setOnNetStatusChangeListener(new NetStatusChangeReceiver.OnNetStatusChangeListener() {
            @Override
            public void OnNetStatusChange(int statuCode) {
                mNetStatus = statuCode;
                applyPictureMode();
            }
        });
        registerReceiver(mNetReceiver, new IntentFilter(IntentFilterAction.CONNECTIVITY_CHANGE));

        // Fills the ad list only when CustomWebView holds none yet; a call with true reloads it
        // and reports the count.
        updateRule(false);
        // a desktop shortcut of Helper.addShortcut starts the browser with its address
        addTab(getIntent().getDataString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent opens its address in the current tab, not a new one; an intent without data
        // leaves the browser as it is.
        if (intent.getDataString() != null) {
            navigateToUrl(intent.getDataString());
        }
    }

    private void initViews() {
        mHomeContainer = findViewById(R.id.fl_home);
        mWebContainer = (FrameLayout) findViewById(R.id.fl_web);
        mSecondContainer = findViewById(R.id.fl_second_main);
        mMenu = findViewById(R.id.fl_menu);
        mTabsPanel = findViewById(R.id.rl_tabs_panel);
        mUrlText = (TextView) findViewById(R.id.tv_web_url);
        mTabsCount = (TextView) findViewById(R.id.tv_nav_tabs);
        mNightItem = (TextView) findViewById(R.id.tv_menu_night);

        mUrlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the search screen offers to copy the address it gets
                Constants.SHOW_COPY = true;
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                // A fresh tab that never loaded has no address, so an empty string is passed
                // instead of null.
                String url = getCurrentWebView().getUrl();
                intent.putExtra("url_content", url == null ? "" : url);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });
        findViewById(R.id.tv_http_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's reload button; onPageStarted clears the failure mark once the
                // reload begins.
                getCurrentWebView().reload();
            }
        });
        BottomNavEditComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the home page's shortcut delete mode and hides the finish button.
                mainFragment.endNavEdit();
                setNavEditStatus(false);
            }
        });

        View.OnClickListener bottomBar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Back runs the whole onBackPressed chain, so the bottom bar's back also
                    // closes videos and panels first.
                    case R.id.tv_nav_back:
                        onBackPressed();
                        break;
                    case R.id.tv_nav_forward:
                        goForward();
                        break;
                    case R.id.tv_nav_menu:
                        // The tabs panel closes first, so only one panel is ever on screen.
                        mTabsPanel.setVisibility(View.GONE);
                        mMenu.setVisibility(mMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        break;
                    case R.id.tv_nav_tabs:
                        showTabsPanel();
                        break;
                    // Home leaves the page loaded in the tab; goForward can return to it later
                    // without a reload.
                    case R.id.tv_nav_home:
                        closePanels();
                        showPage(false);
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.tv_nav_back, R.id.tv_nav_forward, R.id.tv_nav_menu, R.id.tv_nav_tabs, R.id.tv_nav_home}) {
            findViewById(id).setOnClickListener(bottomBar);
        }

        View.OnClickListener menu = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenu.setVisibility(View.GONE);
                onMenuItem(v.getId());
            }
        };
        // fl_menu is the menu's own backdrop: a tap on it hides the menu and matches no case in
        // onMenuItem.
        for (int id : new int[]{R.id.fl_menu, R.id.tv_menu_history, R.id.tv_menu_add_bookmark, R.id.tv_menu_refresh,
                R.id.tv_menu_share, R.id.tv_menu_night, R.id.tv_menu_skin, R.id.tv_menu_download,
                R.id.tv_menu_cards, R.id.tv_menu_setting}) {
            findViewById(id).setOnClickListener(menu);
        }

        final RecyclerView tabsList = (RecyclerView) findViewById(R.id.rv_tabs);
        tabsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabsAdapter = new TabsAdapter(this, mTabs, this);
        tabsList.setAdapter(mTabsAdapter);
        // a tap on a tab's picture switches to it
        tabsList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION comes while a tab is being removed or laid out, and such
                        // taps are dropped.
                        int position = tabsList.getChildAdapterPosition(v);
                        if (position != RecyclerView.NO_POSITION) {
                            mTabsPanel.setVisibility(View.GONE);
                            switchTab(position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        findViewById(R.id.tv_tabs_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabsPanel.setVisibility(View.GONE);
                // addTab pictures the outgoing tab before the new one covers it.
                addTab(null);
            }
        });
        findViewById(R.id.tv_tabs_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTabsPanel.setVisibility(View.GONE);
            }
        });
    }

    private void onMenuItem(int id) {
        switch (id) {
            case R.id.tv_menu_history:
                Intent history = new Intent(this, HistoryActivity.class);
                history.putExtra("IntentAddToMainScreen", false);
                history.putExtra("ShowHistory", false);
                // The chosen address, and whether to open it in a new tab, arrive in
                // onActivityResult under REQUEST_HISTORY.
                startActivityForResult(history, REQUEST_HISTORY);
                break;
            case R.id.tv_menu_add_bookmark:
                addBookmark();
                break;
            case R.id.tv_menu_refresh:
                // Refresh does nothing while the tab shows the home page.
                if (isShowingWeb()) {
                    getCurrentWebView().reload();
                }
                break;
            case R.id.tv_menu_share:
                new SharePopWindow(this).show(this);
                break;
            case R.id.tv_menu_night:
                // The preference flips first, so applyNightMode and both fragments read the new
                // value.
                Helper.set(this, "night_mode", !Helper.get(this, "night_mode", false));
                applyNightMode();
                mainFragment.initNightMode();
                Fragment second = getSupportFragmentManager().findFragmentByTag("second");
                // The card page exists only once showSecondMain has added it.
                if (second != null) {
                    ((SecondMainFragment) second).initNightMode();
                }
                break;
            case R.id.tv_menu_skin:
                startActivity(new Intent(this, ChangeSkinActivity.class));
                break;
            case R.id.tv_menu_download:
                startActivity(new Intent(this, DownloadsListActivity.class));
                break;
            case R.id.tv_menu_cards:
                showSecondMain();
                break;
            case R.id.tv_menu_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    /**
     * Opens EditBookMarkActivity for the page that shows, with its icon, title and address.
     */
    private void addBookmark() {
        CustomWebView webView = getCurrentWebView();
        // On the home page, or in a tab that never loaded, there is nothing to bookmark, and a
        // toast says so.
        if (!isShowingWeb() || webView.getUrl() == null) {
            ToastUtil.showToast(this, "请先打开一个网页");
            return;
        }
        Bitmap icon = webView.getFavicon();
        if (icon == null) {
            // Pages without a favicon get the default link picture.
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.link_default);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 has no effect on PNG, which is lossless; the bytes travel in the intent.
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        Intent intent = new Intent(this, EditBookMarkActivity.class);
        intent.putExtra("bitmap", out.toByteArray());
        // An empty title falls back to the address, the same rule showTitle uses.
        intent.putExtra("title", TextUtils.isEmpty(webView.getTitle()) ? webView.getUrl() : webView.getTitle());
        intent.putExtra("url", webView.getUrl());
        startActivity(intent);
    }

    /**
     * Opens text from the search box, a shortcut or a news row: an address as it is, words as a
     * search with the engine the user chose.
     */
    public void navigateToUrl(String text) {
        // Null, empty or blank text is ignored.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        String url = text.trim();
        if (UrlUtils.isUrl(url)) {
            if (!url.contains("://") && !url.startsWith("about:") && !url.startsWith("javascript:")) {
                url = "http://" + url;
            }
        } else {
            try {
                // Words go after the chosen engine's query prefix, or the default from Constants
                // when none is set; URLEncoder turns "a b" into "a+b".
                url = Helper.get(this, "GeneralSearchUrl", Constants.URL_SEARCH_BAIDU) + URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // UTF-8 is always supported, but the checked exception must be caught; on it the
                // page stays as it was.
                return;
            }
        }
        closePanels();
        // The card page closes so the loaded page can be seen.
        mSecondContainer.setVisibility(View.GONE);
        CustomWebView webView = getCurrentWebView();
        // The new load starts without the error view left by an earlier failure.
        mFailedPages.remove(webView);
        showPage(true);
        webView.loadUrl(url);
        // The address shows until onReceivedTitle or onPageFinished replaces it with the title.
        mUrlText.setText(url);
    }

    /**
     * Loads the ad filter's host list; force is the user asking for it, who is told the result.
     */
    public void updateRule(boolean force) {
        // Without force the rules load only once; they are set on the CustomWebView class, not on
        // a view, so every tab filters with the same list.
        if (!force && CustomWebView.hasAdRules()) {
            return;
        }
        List<String> rules = Arrays.asList(getResources().getStringArray(R.array.ad_filter_rules));
        CustomWebView.setAdRules(rules);
        if (force) {
            // The toast reports how many hosts were loaded.
            ToastUtil.showToast(this, getString(R.string.rule_updated, rules.size()));
        }
    }

    // ---------------------------------------------------------------------------------------
    // tabs

    private CustomWebView getWebView(int index) {
        // Throws IndexOutOfBoundsException for -1, so callers run only once a tab exists.
        return mWebViews.get(index);
    }

    public CustomWebView getCurrentWebView() {
        return getWebView(mCurrentTab);
    }

    private boolean isShowingWeb() {
        // The tab's own flag chooses between its page and the home page; showPage sets it.
        return mTabs.get(mCurrentTab).isShowWeb;
    }

    /**
     * Opens a new tab; it shows the home page, or url when one is given.
     */
    private void addTab(String url) {
        // The outgoing tab is pictured before the new view replaces it; with no tab yet there is
        // nothing to picture.
        if (mCurrentTab >= 0) {
            snapCurrentTab();
        }
        CustomWebView webView = new CustomWebView(this);
        webView.setWebViewClient(new BrowserClient());
        webView.setWebChromeClient(new BrowserChromeClient());
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setOnWebImageClickListener(this);
        // Controller keeps a list of all live web views; closeTab and onDestroy take each one out
        // again.
        Controller.getInstance().getWebViewList().add(webView);
        mWebViews.add(webView);
        mTabs.add(new TabsItem());
        // Runs before switchTab so the new view blocks pictures from its first load when
        // no-picture mode applies.
        applyPictureMode();
        // The new tab is always the last one in both lists.
        switchTab(mTabs.size() - 1);
        if (url != null) {
            // The address loads into the new tab, since switchTab made it current.
            navigateToUrl(url);
        }
    }

    private void switchTab(int index) {
        mCurrentTab = index;
        for (int i = 0; i < mTabs.size(); i++) {
            // Every item carries the index of the current tab.
            mTabs.get(i).indexVisible = index;
        }
        CustomWebView webView = getCurrentWebView();
        // Only the current tab's view sits in the container; the others are out of the window but
        // keep their pages.
        mWebContainer.removeAllViews();
        mWebContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(mTabs.get(index).isShowWeb);
        mTabsCount.setText(String.valueOf(mTabs.size()));
        // The overview redraws every item, since each one's current index changed.
        mTabsAdapter.notifyDataSetChanged();
    }

    private void closeTab(int index) {
        CustomWebView webView = getWebView(index);
        Controller.getInstance().getWebViewList().remove(webView);
        mWebViews.remove(index);
        mTabs.remove(index);
        mFailedPages.remove(webView);
        mWebContainer.removeView(webView);
        // The view is destroyed only after it has left Controller's list, both lists and the
        // container.
        webView.destroy();
        if (mTabs.isEmpty()) {
            // With -1, addTab skips snapCurrentTab; the browser always keeps at least one tab.
            mCurrentTab = -1;
            addTab(null);
        } else {
            // Keeps the same tab current where possible: of four tabs with current 2, closing 0
            // makes current 1, the same page; closing 2 keeps index 2, now the former tab 3;
            // closing the current last tab 3 moves to 2.
            switchTab(index < mCurrentTab || mCurrentTab >= mTabs.size() ? mCurrentTab - 1 : mCurrentTab);
        }
    }

    /**
     * Keeps a small picture of what the current tab shows, for the tab overview.
     */
    private void snapCurrentTab() {
        View content = isShowingWeb() ? mWebContainer : mHomeContainer;
        // Before the first layout the size is 0, and Bitmap.createBitmap rejects a zero width or
        // height.
        if (content.getWidth() <= 0 || content.getHeight() <= 0) {
            return;
        }
        // RGB_565 takes two bytes a pixel, half of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.RGB_565);
        content.draw(new Canvas(bitmap));
        // A third of each side, so 1080×1920 becomes 360×640; only the small bitmap is kept.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, content.getWidth() / 3, content.getHeight() / 3, true);
        mTabs.get(mCurrentTab).snapDrawable = new BitmapDrawable(getResources(), small);
    }

    private void showTabsPanel() {
        mMenu.setVisibility(View.GONE);
        // The current tab is pictured as it is now, before the panel covers it.
        snapCurrentTab();
        mTabsAdapter.notifyDataSetChanged();
        mTabsPanel.setVisibility(View.VISIBLE);
    }

    /**
     * The close button of a tab (TabsAdapter), of a news row (NewsAdapter) or of a shortcut
     * (RecommendAdapter); the tag holds the position.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_remove:
                // closeTab picks the next current tab and opens a new one if none is left.
                closeTab((Integer) v.getTag());
                break;
            case R.id.iv_close_article:
                // A news row's close button only shows a toast; the row stays.
                ToastUtil.showToast(this, "将减少此类内容推荐");
                break;
        }
    }

    // ---------------------------------------------------------------------------------------
    // pages

    /**
     * Shows the current tab's web page, or the home page in its place.
     */
    private void showPage(boolean web) {
        // Stored on the tab, so switchTab shows each tab as it was left.
        mTabs.get(mCurrentTab).isShowWeb = web;
        CustomWebView webView = getCurrentWebView();
        mHomeContainer.setVisibility(web ? View.GONE : View.VISIBLE);
        mWebContainer.setVisibility(web ? View.VISIBLE : View.GONE);
        barLayout_Search.setVisibility(web ? View.VISIBLE : View.GONE);
        // The error view shows only for a page whose last load failed.
        v_http_error.setVisibility(web && mFailedPages.contains(webView) ? View.VISIBLE : View.GONE);
        if (!web) {
            // The home page never shows page progress.
            webProgress.setVisibility(View.GONE);
        } else {
            showTitle(webView);
        }
    }

    private void showTitle(WebView webView) {
        String title = webView.getTitle();
        // An empty title falls back to the address, which is null in a tab that never loaded.
        mUrlText.setText(TextUtils.isEmpty(title) ? webView.getUrl() : title);
    }

    private void goForward() {
        CustomWebView webView = getCurrentWebView();
        // From the home page, forward first returns to the tab's loaded page; only then does it
        // move through the page's history.
        if (!isShowingWeb() && webView.getUrl() != null) {
            showPage(true);
        } else if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void closePanels() {
        mMenu.setVisibility(View.GONE);
        mTabsPanel.setVisibility(View.GONE);
    }

    /**
     * Shows the card page; it is made the first time.
     */
    public void showSecondMain() {
        FragmentManager fm = getSupportFragmentManager();
        // Looked up by tag so the card page is added only once; later calls just show it again.
        if (fm.findFragmentByTag("second") == null) {
            fm.beginTransaction().add(R.id.fl_second_main, new SecondMainFragment(), "second").commit();
        }
        closePanels();
        mSecondContainer.setVisibility(View.VISIBLE);
    }

    /**
     * A picture of the page was tapped: the viewer opens on it, among all the page's pictures.
     */
    @Override
    public void onFindImages(String url, String alt, List<String> images) {
        // no-picture mode keeps the page's pictures from loading
        if (getCurrentWebView().getSettings().getBlockNetworkImage()) {
            return;
        }
        Intent intent = new Intent(this, ShowImagesActivity.class);
        intent.putExtra(Constants.CURRENT_IMG_URL, url);
        intent.putExtra(Constants.CURRENT_WEB_URL, getCurrentWebView().getUrl());
        // nothing of this page is saved yet; the viewer adds what it saves
        intent.putStringArrayListExtra(Constants.SAVED_IMG_URLLIST, new ArrayList<String>());
        // Copied into an ArrayList, the type the intent extra takes.
        intent.putStringArrayListExtra(Constants.CURRENT_IMG_URLLIST, new ArrayList<>(images));
        startActivity(intent);
    }

    /**
     * A long press on a picture shows it alone in the viewer, to save or share it.
     */
    @Override
    public void onLongClick(String url, String href) {
        if (url != null) {
            // The viewer gets a one-picture list, so it shows this picture alone; no-picture mode
            // stops this too.
            onFindImages(url, null, Collections.singletonList(url));
        }
    }

    /**
     * Shortcut delete mode: the bottom bar gives way to the "完成" button that ends it.
     */
    public void setNavEditStatus(boolean enable) {
        BottomNavEditComplete.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private class BrowserClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http and https itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            // tel:, mailto: and app links go to the apps that handle them
            try {
                // Any other scheme opens through an app; when no app handles it, the exception is
                // caught and nothing opens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // true keeps the WebView from loading the address itself.
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Ad blocking is on unless the user turned it off; this runs for every request,
            // pictures and scripts included, not only for pages.
            if (Helper.get(MainActivity.this, "no_ads_mode", true)
                    && CustomWebView.isAdUrl(request.getUrl().toString())) {
                // An empty text/plain body replaces the ad's response, so none of its content
                // reaches the page.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load clears the failure mark; onReceivedError sets it again if this load fails
            // too.
            mFailedPages.remove(view);
            // Background tabs keep loading, but only the visible tab writes to the shared address
            // bar and error view.
            if (view == getCurrentWebView() && isShowingWeb()) {
                mUrlText.setText(url);
                v_http_error.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (view == getCurrentWebView() && isShowingWeb()) {
                webProgress.setVisibility(View.GONE);
                showTitle(view);
            }
            // Only http and https pages go to the history, so about:blank and the like are left
            // out; the write runs on its own thread.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                new Thread(new HistoryUpdater(getApplicationContext(), view.getTitle(), url, view.getOriginalUrl())).start();
            }
            ((CustomWebView) view).findImages();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Recorded for every tab, so showPage shows the error view when a failed tab comes
            // back on screen.
            mFailedPages.add(view);
            if (view == getCurrentWebView() && isShowingWeb()) {
                v_http_error.setVisibility(View.VISIBLE);
                webProgress.setVisibility(View.GONE);
            }
        }
    }

    private class BrowserChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (view == getCurrentWebView() && isShowingWeb()) {
                webProgress.setProgress(newProgress);
                // The bar hides once the load reaches 100.
                webProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (view == getCurrentWebView() && isShowingWeb()) {
                showTitle(view);
            }
        }

        /**
         * A video asks for the full screen.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second full-screen request while one shows is declined at once through its
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomViewCallback = callback;
            videoContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoContainer.setVisibility(View.VISIBLE);
            // FLAG_FULLSCREEN hides the status bar; hideCustomView clears it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    }

    private void hideCustomView() {
        if (mCustomView == null) {
            return;
        }
        videoContainer.removeView(mCustomView);
        videoContainer.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mCustomView = null;
        // The WebView is told last, after the view has left the container; the fields are cleared
        // so a later back press is not taken for full screen.
        mCustomViewCallback.onCustomViewHidden();
        mCustomViewCallback = null;
    }

    // ---------------------------------------------------------------------------------------
    // settings that reach the pages

    /**
     * No-picture mode blocks images on mobile data, or everywhere when the user chose so.
     */
    private void applyPictureMode() {
        // Trace: with no_pic_mode on and SettingNoPicOnlyData off, pictures are blocked only on
        // GPRS; with SettingNoPicOnlyData on they are blocked on Wi-Fi too; with no_pic_mode off
        // they are never blocked.
        boolean block = Helper.get(this, "no_pic_mode", false)
                && (Helper.get(this, "SettingNoPicOnlyData", false) || mNetStatus == NetStatusChangeReceiver.NetStatus.GPRS);
        for (CustomWebView webView : mWebViews) {
            // Applies to every tab, so background tabs follow a network change too.
            webView.getSettings().setBlockNetworkImage(block);
        }
    }

    private void applyNightMode() {
        boolean night = Helper.get(this, "night_mode", false);
        // view_main shows only at night.
        view_main.setVisibility(night ? View.VISIBLE : View.GONE);
        // By day the status bar takes the skin colour.
        status_bar_bg.setBackgroundColor(night ? ContextCompat.getColor(this, R.color.mainBgColor_night)
                : Helper.getSkinColor(this));
        // The menu item names the mode it would switch to.
        mNightItem.setText(night ? R.string.menu_day : R.string.menu_night);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each return, since the settings and skin screens can change these
        // preferences.
        applyNightMode();
        applyPictureMode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SEARCH:
                if (resultCode == RESULT_OK && data != null) {
                    navigateToUrl(data.getStringExtra("search_content"));
                }
                break;
            case REQUEST_SCAN:
                if (resultCode == RESULT_OK && data != null) {
                    navigateToUrl(data.getStringExtra("result"));
                }
                break;
            case REQUEST_HISTORY:
                // The history result needs an address; EXTRA_ID_NEW_TAB chooses between a new tab
                // and the current one.
                if (resultCode == RESULT_OK && data != null && data.getStringExtra("EXTRA_ID_URL") != null) {
                    if (data.getBooleanExtra("EXTRA_ID_NEW_TAB", false)) {
                        addTab(data.getStringExtra("EXTRA_ID_URL"));
                    } else {
                        navigateToUrl(data.getStringExtra("EXTRA_ID_URL"));
                    }
                }
                break;
        }
        // Every result also goes to UMShareAPI, whichever request it answers.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one layer per press, in this order: full-screen video, menu or tabs panel,
        // shortcut delete mode, card page, web history, home page, expanded news, exit.
        if (mCustomView != null) {
            hideCustomView();
        } else if (mMenu.getVisibility() == View.VISIBLE || mTabsPanel.getVisibility() == View.VISIBLE) {
            closePanels();
        } else if (mainFragment.isNavEditing()) {
            mainFragment.endNavEdit();
            setNavEditStatus(false);
        } else if (mSecondContainer.getVisibility() == View.VISIBLE) {
            mSecondContainer.setVisibility(View.GONE);
        } else if (isShowingWeb()) {
            CustomWebView webView = getCurrentWebView();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // With no web history left, back shows the home page but keeps the page for
                // forward.
                showPage(false);
            }
        } else if (mainFragment.isNewsExpanded()) {
            mainFragment.collapseNews();
        } else if (System.currentTimeMillis() - mLastBackTime > 2000) {
            mLastBackTime = System.currentTimeMillis();
            ToastUtil.showToast(this, getString(R.string.main_exit_again));
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(mNetReceiver);
        for (CustomWebView webView : mWebViews) {
            // Each view leaves Controller's list before it is destroyed.
            Controller.getInstance().getWebViewList().remove(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
