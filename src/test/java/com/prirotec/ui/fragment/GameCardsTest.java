/*
 * Checks the two game rows of the card page. A game is inserted into the subscribed-games Realm
 * before the activity starts, so that row shows it instead of the no-games text. Clicking it, or
 * the more link, starts GameActivity or GameCenterActivity with the extras asserted. The game
 * center row is filled from the server's list cached in a second Realm, and only three of those
 * games are shown.
 */
package com.prirotec.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirotec.R;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.gamecenter.GameActivity;
import com.prirotec.ui.activities.gamecenter.GameCenterActivity;
import com.prirotec.utils.RealmUtils;

import io.realm.Realm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: my games and the game center on the card page.
 */
public class GameCardsTest extends CardsTestBase {

    @Test
    public void subscribedGamesOpenAndTheGameCenterIsRefreshedFromTheServer() throws Exception {
        // a game the user subscribed to in the game center
        final AdsServiceEntity game = RealmUtils.getGson().fromJson(
                "{\"title\":\"推箱子\",\"summary\":\"动动脑筋\",\"url\":\"http://game.example/box\",\"pic\":\"\"}",
                AdsServiceEntity.class);
        Realm subscribed = Realm.getInstance(RealmUtils.getSubscribedGamesConfiguration());
        // Written before startMain so that the card page finds it on its first load.
        subscribed.executeTransaction(realm -> realm.insertOrUpdate(game));

        MainActivity main = startMain();
        View root = openCards(main);
        RecyclerView myGames = (RecyclerView) root.findViewById(R.id.subscribedGames);
        assertEquals(View.VISIBLE, myGames.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_noSubGames).getVisibility());
        assertEquals(1, myGames.getAdapter().getItemCount());

        myGames.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://game.example/box", started.getStringExtra("url"));

        tap(root, R.id.moreSubscribedGames);
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameCenterActivity.class.getName(), started.getComponent().getClassName());
        // The same extra carries SUBSCRIBED from the more link and HOT from the game center link.
        assertEquals(GameCenterActivity.Game.SUBSCRIBED, started.getSerializableExtra(":showGameFragment"));

        // the game center row: the server's game list (slot 4) is kept in Realm, three are shown
        final Realm cached = Realm.getInstance(RealmUtils.getCachedRecommendedGamesConfigurations());
        // Waits until the cache holds more than three games, so the row's count of three shows a
        // cap and not a short list.
        waitFor(() -> cached.where(AdsServiceEntity.class).findAll().size() > 3);
        final RecyclerView center = (RecyclerView) root.findViewById(R.id.gameCenter);
        assertEquals(3, center.getAdapter().getItemCount());
        // A single game in this row opens the game center, not the game itself.
        center.findViewHolderForAdapterPosition(2).itemView.performClick();
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameCenterActivity.class.getName(), started.getComponent().getClassName());

        tap(root, R.id.toGameCenter);
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameCenterActivity.Game.HOT, started.getSerializableExtra(":showGameFragment"));
    }
}
