/*
 * Lists the games stored in the inherited realm, with a divider between rows, and lets the user
 * swipe a row toward the end edge to delete it. initView builds the adapter and its game-start
 * listener, and initData loads the list through refreshData. A swipe removes the row from Realm
 * and then from the adapter. refreshData diffs the old list against the query, so only the rows
 * that changed animate.
 */
package com.prirotec.ui.activities.gamecenter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.adapter.base.RecyclerViewLinearDivider;
import com.prirotec.adapter.gamecenter.SubscribedGameAdapter;
import com.prirotec.entity.AdsServiceEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Description: 游戏界面-盘中战场
 */
public class SubscribedGameFragment extends GameBaseFragment {

    private SubscribedGameAdapter adapter;

    @BindView(R.id.gameContent)
    RecyclerView gameContent;

    /**
     * Swipe-only touch callback: no drag directions, swipes toward the end edge, and onMove
     * refuses reordering.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(0, ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The adapter position is read when the swipe happens, because earlier removals shift
            // the indexes.
            int position = viewHolder.getAdapterPosition();
            remove(position);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_games_center;
    }

    @Override
    protected void initView() {
        gameContent.setLayoutManager(new LinearLayoutManager(getContext()));
        gameContent.setItemAnimator(new DefaultItemAnimator());
        gameContent.addItemDecoration(new RecyclerViewLinearDivider(getContext(), LinearLayoutManager.VERTICAL));
        adapter = new SubscribedGameAdapter();

        gameContent.setAdapter(adapter);

        adapter.setListener(new SubscribedGameAdapter.StartGameListener() {

            // Launches the game screen for the row's URL with the game-center request code.
            @Override
            public void startGame(String url) {
                startActivityForResult(GameActivity.getStartIntent(getContext(), url), GameCenterActivity.INTENT_START_GAME);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }

    @Override
    protected AdsServiceEntity getAdsService(String url) {
        return adapter.getAdsService(url);
    }

    private void remove(final int position) {
        // Matches rows by the swiped item's URL, so all rows sharing that URL are deleted. The
        // Realm rows go first, then the adapter row.
        final RealmResults<AdsServiceEntity> deleteItem = realm.where(AdsServiceEntity.class).equalTo("url",adapter.getItem(position).getUrl()).findAllSorted("url");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                deleteItem.deleteAllFromRealm();
            }
        });
        adapter.remove(position);
    }

    public void refreshData() {
        RealmResults<AdsServiceEntity> adsServices = realm.where(AdsServiceEntity.class).findAll();
        ArrayList<AdsServiceEntity> oldData = adapter.getList();
        // The new side is an ArrayList snapshot of the query, and move detection is on. The diff
        // is computed before resetList replaces the adapter's list and is dispatched after it.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MyCallback(oldData, new ArrayList<AdsServiceEntity>(adsServices)), true);
        adapter.resetList(adsServices);
        result.dispatchUpdatesTo(adapter);
        // A new touch helper is made and attached on each call.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(gameContent);
    }
}
