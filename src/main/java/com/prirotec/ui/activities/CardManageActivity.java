/*
 * Screen for choosing which cards are added and in what order. initData reads the cached card list
 * stored under second_card_list, splits it by mIsSelected into an added list and a not-added list,
 * and shows each in its own RecyclerView; only the added list can be reordered by dragging. Edit
 * clicks move a card between the two lists. On back, the lists are merged and written back to the
 * cache and to per-card settings.
 */
package com.prirotec.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.adapter.CardManageAdapter;
import com.prirotec.adapter.ItemDragHelperCallback;
import com.prirotec.adapter.OnStartDragListener;
import com.prirotec.model.items.CardItem;
import com.prirotec.utils.Helper;
import com.prirotec.utils.MYAppplication;
import com.prirotec.view.MockView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardManageActivity extends BaseScaledActivity implements OnStartDragListener, CardManageAdapter.OnEditOnclickListener {

    @BindView(R.id.night_view)
    MockView night_view;
    @BindView(R.id.HasAddedCardRecycler)
    RecyclerView mHasAddedCardRecycler;
    @BindView(R.id.NotAddedCardRecycler)
    RecyclerView mNotAddedCardRecycler;
    @BindView(R.id.HasAddedContainer)
    LinearLayout mHasAddedContainer;
    @BindView(R.id.NotAddedContainer)
    LinearLayout mNotAddedContainer;

    /**
     * Filled once by initCardData and handed to the adapters. Later edits go through each
     * adapter's getList.
     */
    private List<CardItem> mHasAddedCardList = new ArrayList<>();
    private List<CardItem> mNotAddedCardList = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    private CardManageAdapter mHasAddedCardAdapter;
    private CardManageAdapter mNotAddedCardAdapter;

    @Override
    protected void initData() {
        initCardData();
        initHasAddedCard();
        initNotAddedCard();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_card_manage;
    }

    @Override
    protected void initViews() {
        setTitle("返回");
    }

    @Override
    protected void onResume() {
        // Runs after the base onResume, whose inittitleview has already colored the title bar, so
        // the fixed background set here is the one that stays. Night mode also shows the
        // night_view overlay.
        super.onResume();
        if (Helper.get(CardManageActivity.this, "night_mode", false)) {
            night_view.setVisibility(View.VISIBLE);
            titleBar.setBackgroundResource(R.color.backgroundColor_night);
        } else {
            night_view.setVisibility(View.GONE);
            titleBar.setBackgroundResource(R.color.backgroundColor);
        }
    }

    @OnClick(R.id.btnLeft)
    public void onBack() {
        onBackPressed();
    }

    private void initCardData() {
        // Cards keep their cached relative order within each of the two lists.
        List<CardItem> cardItemList = (List<CardItem>) MYAppplication.aCache.getAsObject("second_card_list");
        for (CardItem temp : cardItemList) {
            if (temp.mIsSelected) {//已添加的卡片^_^
                mHasAddedCardList.add(temp);
            } else {//未添加的卡片^_^
                mNotAddedCardList.add(temp);
            }
        }
    }

    private int[] getCardIconResIdArrays() {
        return new int[]{
                R.drawable.card_game_center,
                R.drawable.card_joke,
                R.drawable.card_history,
                R.drawable.card_fortune,
                R.drawable.card_dream,
                R.drawable.card_football,
                R.drawable.card_nba
        };
    }

    private void initHasAddedCard() {
        // Only the added list gets an ItemTouchHelper and an adapter with setIsPermit(true). Drags
        // start through onStartDrag, the listener given to this adapter.
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mHasAddedCardRecycler);

        mHasAddedCardAdapter = new CardManageAdapter();
        mHasAddedCardAdapter.setIsPermit(true);
        mHasAddedCardAdapter.setList(mHasAddedCardList);
        mHasAddedCardAdapter.setOnEditOnclickListener(this);
        mHasAddedCardAdapter.setOnStartDragListener(this);

        mHasAddedCardRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHasAddedCardRecycler.setAdapter(mHasAddedCardAdapter);

        // A section whose list is empty is hidden at start. OnEditOnclick shows or hides both
        // sections again after each move.
        if (mHasAddedCardList.isEmpty()) {
            mHasAddedContainer.setVisibility(View.GONE);
        }
    }

    private void initNotAddedCard() {
        mNotAddedCardAdapter = new CardManageAdapter();
        mNotAddedCardAdapter.setIsPermit(false);
        mNotAddedCardAdapter.setList(mNotAddedCardList);
        mNotAddedCardAdapter.setOnEditOnclickListener(this);

        mNotAddedCardRecycler.setLayoutManager(new LinearLayoutManager(this));
        mNotAddedCardRecycler.setAdapter(mNotAddedCardAdapter);

        if (mNotAddedCardList.isEmpty()) {
            mNotAddedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void OnEditOnclick(boolean isAdd, CardItem data) {
        // The flag is set on the card itself so that the save step records the new state. With
        // isAdd true, the card leaves the not-added list and is appended to the end of the added
        // list; with false, the reverse happens. remove matches by identity, because CardItem does
        // not override equals.
        data.mIsSelected = isAdd;
        if (isAdd) {//已添加
            mNotAddedCardAdapter.getList().remove(data);
            mHasAddedCardAdapter.getList().add(data);
        } else {//未添加
            mNotAddedCardAdapter.getList().add(data);
            mHasAddedCardAdapter.getList().remove(data);
        }
        if (mHasAddedCardAdapter.getList().isEmpty()) {
            mHasAddedContainer.setVisibility(View.GONE);
        } else if (mHasAddedContainer.getVisibility() == View.GONE) {
            mHasAddedContainer.setVisibility(View.VISIBLE);
        }

        if (mNotAddedCardAdapter.getList().isEmpty()) {
            mNotAddedContainer.setVisibility(View.GONE);
        } else if (mNotAddedContainer.getVisibility() == View.GONE) {
            mNotAddedContainer.setVisibility(View.VISIBLE);
        }

        // Both adapters are refreshed in full because every move changes both lists.
        mNotAddedCardAdapter.notifyDataSetChanged();
        mHasAddedCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {//在activity pause()前执行
        // Saving happens here, before super.onBackPressed finishes the activity. The on-screen
        // back button also reaches this method through onBack.
        saveCardListToACache();
        super.onBackPressed();
    }

    private void saveCardListToACache() {
        // Added cards go first, in their current drag order, followed by not-added cards. Each
        // card's mIsSelected is also stored through Helper.set under its lab key, so if two cards
        // share a lab value, the flag of the later card in the merged list wins.
        List<CardItem> mergeList = new ArrayList<>(mHasAddedCardAdapter.getList());
        mergeList.addAll(mNotAddedCardAdapter.getList());
        MYAppplication.aCache.put("second_card_list", (Serializable) mergeList);
        for (CardItem card : mergeList) {
            Helper.set(CardManageActivity.this, card.lab, card.mIsSelected);
        }
    }

    @Override
    protected void onDestroy() {
        mHasAddedCardList.clear();
        mNotAddedCardList.clear();
        mHasAddedCardAdapter = null;
        mNotAddedCardAdapter = null;
        System.gc();
        super.onDestroy();
    }
}
