/*
 * Connects the views of a SecondMainFragment layout to the fragment's fields and sends their
 * clicks to its handler methods. The constructor looks up each view by id in the given source
 * through the Finder and stores it on the target, cast to the requested class where one is given.
 * For clickable views it also installs a DebouncingOnClickListener that calls a no-argument
 * handler on the target, or onRadioButtonClicked with the clicked button. Every view that gets a
 * listener is also kept in a private field of this class so that unbind can detach it later.
 * unbind may succeed only once: it nulls the target's view fields, removes every listener, then
 * drops the target.
 */
package com.prirotec.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prirotec.R;
import com.prirotec.view.CustomViewPager;

public class SecondMainFragment_ViewBinding<T extends SecondMainFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handlers the listeners call. It is set first in
   * the constructor and cleared last in unbind, which treats null here as "already unbound".
   */
  protected T target;

  /**
   * Each view field in this run holds one view that received a click listener, including views
   * that have no field on the target. unbind needs these references to clear the listeners, and
   * they stay non-null from construction until unbind.
   */
  private View view2131624184;

  private View view2131624449;

  private View view2131624500;

  private View view2131624312;

  private View view2131624479;

  private View view2131624519;

  private View view2131624521;

  private View view2131624488;

  private View view2131624489;

  private View view2131624490;

  private View view2131624491;

  private View view2131624485;

  private View view2131624508;

  private View view2131624456;

  private View view2131624464;

  private View view2131624471;

  private View view2131624476;

  private View view2131624525;

  private View view2131624504;

  private View view2131624455;

  private View view2131624463;

  private View view2131624470;

  private View view2131624475;

  private View view2131624511;

  private View view2131624484;

  private View view2131624496;

  private View view2131624823;

  private View view2131624827;

  /**
   * Binds everything at once. target is final because every anonymous listener below captures it,
   * and source is passed unchanged to every Finder lookup. If a required id is missing, or a view
   * is not of the class asked for, the Finder throws, and construction stops partway with the
   * target only partly filled.
   */
  public SecondMainFragment_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    // The text argument of each Finder call only names the field or method for the error message
    // when the lookup fails; it has no effect on which view is found.
    target.second_main = finder.findRequiredView(source, R.id.second_main, "field 'second_main'");
    target.scroll_second_main = finder.findRequiredViewAsType(source, R.id.scroll_second_main, "field 'scroll_second_main'", ScrollView.class);
    // Scratch reference reused for each view that needs a listener, whether or not the target also
    // gets a field for it.
    View view;
    // A view with both a field and a handler is fetched untyped first. castView then checks its
    // class for the field, while the untyped reference is kept for listener cleanup.
    view = finder.findRequiredView(source, R.id.iv_et_search, "field 'iv_et_search' and method 'ivEtSearch'");
    target.iv_et_search = finder.castView(view, R.id.iv_et_search, "field 'iv_et_search'", ImageView.class);
    view2131624184 = view;
    // The debouncing listener drops clicks that arrive before its re-enable step runs, so a quick
    // double tap usually reaches ivEtSearch once. The listener holds target, which keeps the
    // fragment reachable from this view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivEtSearch();
      }
    });
    // The field name and the id differ here: mUrlEditText is bound to the view with id et_search.
    target.mUrlEditText = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mUrlEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_decode, "field 'iv_decode' and method 'ivDecode'");
    target.iv_decode = finder.castView(view, R.id.iv_decode, "field 'iv_decode'", ImageView.class);
    view2131624449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivDecode();
      }
    });
    // Both lists are support-library RecyclerView instances; a platform-only view with these ids
    // would fail the class check.
    target.subscribedGames = finder.findRequiredViewAsType(source, R.id.subscribedGames, "field 'subscribedGames'", RecyclerView.class);
    target.gameCenter = finder.findRequiredViewAsType(source, R.id.gameCenter, "field 'gameCenter'", RecyclerView.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line_history_today = finder.findRequiredView(source, R.id.line_history_today, "field 'line_history_today'");
    target.rl_bg_edittext = finder.findRequiredViewAsType(source, R.id.rl_bg_edittext, "field 'rl_bg_edittext'", RelativeLayout.class);
    target.rl_edittext = finder.findRequiredView(source, R.id.rl_edittext, "field 'rl_edittext'");
    target.line_split = finder.findRequiredView(source, R.id.line_split, "field 'line_split'");
    target.line_fortune = finder.findRequiredView(source, R.id.line_fortune, "field 'line_fortune'");
    target.line_football = finder.findRequiredView(source, R.id.line_football, "field 'line_football'");
    target.line_analysis_dream = finder.findRequiredView(source, R.id.line_analysis_dream, "field 'line_analysis_dream'");
    view = finder.findRequiredView(source, R.id.tv_select_content, "field 'tv_select_content' and method 'dreamTypeSelect'");
    // tv_select_content is stored as a plain View with no cast, so any view class with this id is
    // accepted.
    target.tv_select_content = view;
    view2131624500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dreamTypeSelect();
      }
    });
    target.et_input_content = finder.findRequiredView(source, R.id.et_input_content, "field 'et_input_content'");
    target.tv_analysis_dream = finder.findRequiredViewAsType(source, R.id.tv_analysis_dream, "field 'tv_analysis_dream'", TextView.class);
    target.tv_game_center = finder.findRequiredViewAsType(source, R.id.tv_game_center, "field 'tv_game_center'", TextView.class);
    target.tv_my_game = finder.findRequiredViewAsType(source, R.id.tv_my_game, "field 'tv_my_game'", TextView.class);
    target.tv_history_today = finder.findRequiredViewAsType(source, R.id.tv_history_today, "field 'tv_history_today'", TextView.class);
    target.tv_noSubGames = finder.findRequiredViewAsType(source, R.id.tv_noSubGames, "field 'tv_noSubGames'", TextView.class);
    target.tv_joke_content = finder.findRequiredViewAsType(source, R.id.tv_joke_content, "field 'tv_joke_content'", TextView.class);
    target.tv_joke = finder.findRequiredViewAsType(source, R.id.tv_joke, "field 'tv_joke'", TextView.class);
    // tv_share and tv_next are bound to both a TextView field and a handler, so they take the
    // untyped-then-cast path and are also stored for cleanup.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131624312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'nextJoke'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131624479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextJoke();
      }
    });
    target.tv_history_title = finder.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tv_history_title'", TextView.class);
    target.tv_history_content = finder.findRequiredViewAsType(source, R.id.tv_history_content, "field 'tv_history_content'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_pre, "field 'iv_pre' and method 'preHistory'");
    // iv_pre and iv_next are checked and cast as TextView, not ImageView. The layout must
    // therefore declare them as TextView or a subclass of it.
    target.iv_pre = finder.castView(view, R.id.iv_pre, "field 'iv_pre'", TextView.class);
    view2131624519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'nextHistory'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'", TextView.class);
    view2131624521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextHistory();
      }
    });
    target.tv_fortune = finder.findRequiredViewAsType(source, R.id.tv_fortune, "field 'tv_fortune'", TextView.class);
    target.tv_history_today_more = finder.findRequiredViewAsType(source, R.id.tv_history_today_more, "field 'tv_history_today_more'", TextView.class);
    // The pager must be the project's CustomViewPager class; a plain ViewPager under this id fails
    // the cast.
    target.viewpager_fortune = finder.findRequiredViewAsType(source, R.id.viewpager_fortune, "field 'viewpager_fortune'", CustomViewPager.class);
    // rb_today, rb_tomorror, rb_this_week and rb_next_week all call onRadioButtonClicked. Each
    // still gets its own listener instance and its own stored view, so each is detached separately
    // in unbind.
    view = finder.findRequiredView(source, R.id.rb_today, "field 'rb_today' and method 'onRadioButtonClicked'");
    target.rb_today = finder.castView(view, R.id.rb_today, "field 'rb_today'", RadioButton.class);
    view2131624488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton for the handler's first parameter. The
        // string and index arguments only describe the call for its error message. Because the
        // clicked view is passed through, the single handler can tell the four buttons apart.
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_tomorror, "field 'rb_tomorror' and method 'onRadioButtonClicked'");
    target.rb_tomorror = finder.castView(view, R.id.rb_tomorror, "field 'rb_tomorror'", RadioButton.class);
    view2131624489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_this_week, "field 'rb_this_week' and method 'onRadioButtonClicked'");
    target.rb_this_week = finder.castView(view, R.id.rb_this_week, "field 'rb_this_week'", RadioButton.class);
    view2131624490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rb_next_week, "field 'rb_next_week' and method 'onRadioButtonClicked'");
    target.rb_next_week = finder.castView(view, R.id.rb_next_week, "field 'rb_next_week'", RadioButton.class);
    view2131624491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    // tv_fortune_more is bound as both a field and a handler, unlike tv_history_today_more above,
    // which only gets a field and no listener here.
    view = finder.findRequiredView(source, R.id.tv_fortune_more, "field 'tv_fortune_more' and method 'fortuneMore'");
    target.tv_fortune_more = finder.castView(view, R.id.tv_fortune_more, "field 'tv_fortune_more'", TextView.class);
    view2131624485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fortuneMore();
      }
    });
    // The views in this run are plain lookups with no listeners, so unbind only nulls their fields
    // and has nothing to detach.
    target.gv_recommend = finder.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gv_recommend'", GridView.class);
    target.DreamCateTex = finder.findRequiredViewAsType(source, R.id.DreamCateTex, "field 'DreamCateTex'", TextView.class);
    target.tv_select_type = finder.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    target.et_search_dream = finder.findRequiredViewAsType(source, R.id.et_search_dream, "field 'et_search_dream'", EditText.class);
    target.icon_select_arrow = finder.findRequiredViewAsType(source, R.id.icon_select_arrow, "field 'icon_select_arrow'", ImageView.class);
    target.rl_scroll = finder.findRequiredView(source, R.id.rl_scroll, "field 'rl_scroll'");
    target.line_game_center = finder.findRequiredView(source, R.id.line_game_center, "field 'line_game_center'");
    target.line_joke = finder.findRequiredView(source, R.id.line_joke, "field 'line_joke'");
    target.ver_line_joke = finder.findRequiredView(source, R.id.ver_line_joke, "field 'ver_line_joke'");
    target.rl_my_game = finder.findRequiredViewAsType(source, R.id.rl_my_game, "field 'rl_my_game'", RelativeLayout.class);
    target.rl_game_center = finder.findRequiredViewAsType(source, R.id.rl_game_center, "field 'rl_game_center'", RelativeLayout.class);
    target.rl_day_recommend = finder.findRequiredViewAsType(source, R.id.rl_day_recommend, "field 'rl_day_recommend'", RelativeLayout.class);
    target.rl_joke = finder.findRequiredViewAsType(source, R.id.rl_joke, "field 'rl_joke'", RelativeLayout.class);
    target.rl_history_today = finder.findRequiredViewAsType(source, R.id.rl_history_today, "field 'rl_history_today'", RelativeLayout.class);
    target.rl_fortune = finder.findRequiredViewAsType(source, R.id.rl_fortune, "field 'rl_fortune'", RelativeLayout.class);
    target.rl_analysis_dream = finder.findRequiredViewAsType(source, R.id.rl_analysis_dream, "field 'rl_analysis_dream'", RelativeLayout.class);
    target.rl_football = finder.findRequiredViewAsType(source, R.id.rl_football, "field 'rl_football'", RelativeLayout.class);
    target.tv_football = finder.findRequiredViewAsType(source, R.id.tv_football, "field 'tv_football'", TextView.class);
    target.rl_nba = finder.findRequiredViewAsType(source, R.id.rl_nba, "field 'rl_nba'", RelativeLayout.class);
    target.tv_nba = finder.findRequiredViewAsType(source, R.id.tv_nba, "field 'tv_nba'", TextView.class);
    target.line_nba = finder.findRequiredView(source, R.id.line_nba, "field 'line_nba'");
    target.rl_card_manage = finder.findRequiredViewAsType(source, R.id.rl_card_manage, "field 'rl_card_manage'", RelativeLayout.class);
    // tv_card_manage calls cardManage, while bt_add_card further down calls gotoCardManager, a
    // separate handler.
    view = finder.findRequiredView(source, R.id.tv_card_manage, "field 'tv_card_manage' and method 'cardManage'");
    target.tv_card_manage = finder.castView(view, R.id.tv_card_manage, "field 'tv_card_manage'", TextView.class);
    view2131624508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardManage();
      }
    });
    target.iv_history_content = finder.findRequiredViewAsType(source, R.id.iv_history_content, "field 'iv_history_content'", ImageView.class);
    // add_card_area is the last field set on the target; every later view is bound only to a
    // handler.
    target.add_card_area = finder.findRequiredView(source, R.id.add_card_area, "field 'add_card_area'");
    // From here on, views are bound only for their click handlers. The target gets no field for
    // them, so the stored view field is the only reference this class keeps, and unbind has
    // nothing of the target's to null for them.
    view = finder.findRequiredView(source, R.id.moreSubscribedGames, "method 'moreSubscribedGames'");
    view2131624456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreSubscribedGames();
      }
    });
    view = finder.findRequiredView(source, R.id.toGameCenter, "method 'toGameCenter'");
    view2131624464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGameCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_recommend, "method 'recommendMore'");
    view2131624471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendMore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_joked, "method 'jokedMore'");
    view2131624476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jokedMore();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add_card, "method 'gotoCardManager'");
    view2131624525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCardManager();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_dream, "method 'searchDream'");
    view2131624504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDream();
      }
    });
    // Each handler ending in Top gets its own view and listener. All of these ids must exist in
    // the same source, or the constructor throws before the remaining listeners are set.
    view = finder.findRequiredView(source, R.id.tv_game_top, "method 'gameTop'");
    view2131624455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_game_center_top, "method 'gameCenterTop'");
    view2131624463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameCenterTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_day_recommend_top, "method 'recommendTop'");
    view2131624470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_joke_top, "method 'jokeTop'");
    view2131624475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jokeTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history_today_top, "method 'historyTop'");
    view2131624511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fortune_top, "method 'fortuneTop'");
    view2131624484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fortuneTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_analysis_dream_top, "method 'dreamTop'");
    view2131624496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dreamTop();
      }
    });
    // tv_football_top and tv_nba_top follow the same pattern. Their stored fields are detached
    // last in unbind.
    view = finder.findRequiredView(source, R.id.tv_football_top, "method 'footballTop'");
    view2131624823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footballTop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nba_top, "method 'nbaTop'");
    view2131624827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nbaTop();
      }
    });
  }

  /**
   * Undoes the constructor in three steps: null the target's view fields, remove the listeners,
   * then forget the target. A second call is rejected instead of acting on already-cleared
   * references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Since this.target is nulled only at the end of a successful call, a repeated unbind throws
    // here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field releases the fragment's references to its views. Views that were bound
    // only for handlers have no field here; their cleanup happens in the listener block below.
    target.second_main = null;
    target.scroll_second_main = null;
    target.iv_et_search = null;
    target.mUrlEditText = null;
    target.iv_decode = null;
    target.subscribedGames = null;
    target.gameCenter = null;
    target.line = null;
    target.line_history_today = null;
    target.rl_bg_edittext = null;
    target.rl_edittext = null;
    target.line_split = null;
    target.line_fortune = null;
    target.line_football = null;
    target.line_analysis_dream = null;
    target.tv_select_content = null;
    target.et_input_content = null;
    target.tv_analysis_dream = null;
    target.tv_game_center = null;
    target.tv_my_game = null;
    target.tv_history_today = null;
    target.tv_noSubGames = null;
    target.tv_joke_content = null;
    target.tv_joke = null;
    target.tv_share = null;
    target.tv_next = null;
    target.tv_history_title = null;
    target.tv_history_content = null;
    target.iv_pre = null;
    target.iv_next = null;
    target.tv_fortune = null;
    target.tv_history_today_more = null;
    target.viewpager_fortune = null;
    target.rb_today = null;
    target.rb_tomorror = null;
    target.rb_this_week = null;
    target.rb_next_week = null;
    target.tv_fortune_more = null;
    target.gv_recommend = null;
    target.DreamCateTex = null;
    target.tv_select_type = null;
    target.et_search_dream = null;
    target.icon_select_arrow = null;
    target.rl_scroll = null;
    target.line_game_center = null;
    target.line_joke = null;
    target.ver_line_joke = null;
    target.rl_my_game = null;
    target.rl_game_center = null;
    target.rl_day_recommend = null;
    target.rl_joke = null;
    target.rl_history_today = null;
    target.rl_fortune = null;
    target.rl_analysis_dream = null;
    target.rl_football = null;
    target.tv_football = null;
    target.rl_nba = null;
    target.tv_nba = null;
    target.line_nba = null;
    target.rl_card_manage = null;
    target.tv_card_manage = null;
    target.iv_history_content = null;
    target.add_card_area = null;

    // Setting each listener to null breaks the link from the view to the anonymous listener and
    // the target it captured. Nulling the stored field then releases this binding's own reference.
    // Every stored view is non-null at this point because the constructor set all of them and
    // unbind has not yet run.
    view2131624184.setOnClickListener(null);
    view2131624184 = null;
    view2131624449.setOnClickListener(null);
    view2131624449 = null;
    view2131624500.setOnClickListener(null);
    view2131624500 = null;
    view2131624312.setOnClickListener(null);
    view2131624312 = null;
    view2131624479.setOnClickListener(null);
    view2131624479 = null;
    view2131624519.setOnClickListener(null);
    view2131624519 = null;
    view2131624521.setOnClickListener(null);
    view2131624521 = null;
    view2131624488.setOnClickListener(null);
    view2131624488 = null;
    view2131624489.setOnClickListener(null);
    view2131624489 = null;
    view2131624490.setOnClickListener(null);
    view2131624490 = null;
    view2131624491.setOnClickListener(null);
    view2131624491 = null;
    view2131624485.setOnClickListener(null);
    view2131624485 = null;
    view2131624508.setOnClickListener(null);
    view2131624508 = null;
    view2131624456.setOnClickListener(null);
    view2131624456 = null;
    view2131624464.setOnClickListener(null);
    view2131624464 = null;
    view2131624471.setOnClickListener(null);
    view2131624471 = null;
    view2131624476.setOnClickListener(null);
    view2131624476 = null;
    view2131624525.setOnClickListener(null);
    view2131624525 = null;
    view2131624504.setOnClickListener(null);
    view2131624504 = null;
    // The handler-only views are detached the same way as the field-backed ones, since their
    // listeners also hold target.
    view2131624455.setOnClickListener(null);
    view2131624455 = null;
    view2131624463.setOnClickListener(null);
    view2131624463 = null;
    view2131624470.setOnClickListener(null);
    view2131624470 = null;
    view2131624475.setOnClickListener(null);
    view2131624475 = null;
    view2131624511.setOnClickListener(null);
    view2131624511 = null;
    view2131624484.setOnClickListener(null);
    view2131624484 = null;
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624823.setOnClickListener(null);
    view2131624823 = null;
    // Last detached listener; after this, no view bound by this class can call into the fragment.
    view2131624827.setOnClickListener(null);
    view2131624827 = null;

    // Cleared last so the guard at the top rejects any later call, and this binding no longer
    // keeps the fragment reachable.
    this.target = null;
  }
}
