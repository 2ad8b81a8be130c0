/*
 * Offer screen shown after a game. It has three toggle options (subscribe, desktop shortcut,
 * main-screen entry) and a confirm button. initData opens a Realm on the subscribed-games
 * configuration, reads the entity passed by getStartIntent, and starts loading its picture into
 * bitmap through Picasso. confirm carries out each selected option and then finishes. onDestroy
 * closes the Realm opened in initData.
 */
package com.prirotec.ui.activities.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.BitmapUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.RealmUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.realm.Realm;

public class GameSubscribeActivity extends BaseScaledActivity {

    @BindView(R.id.addToSubscribe)
    LinearLayout addToSubscribe;
    @BindView(R.id.addToDesktop)
    LinearLayout addToDesktop;
    @BindView(R.id.addToMainScreen)
    LinearLayout addToMainScreen;

    /**
     * Comes from the "entity" parcelable extra, so the screen expects to be started through
     * getStartIntent.
     */
    AdsServiceEntity entity;
    private Realm realm;
    /**
     * Stays null until Picasso delivers the icon; confirm passes whatever it holds at the moment
     * of the click.
     */
    Bitmap bitmap;
    // Picasso holds its targets weakly: this one is kept while the screen lives
    private Target iconTarget;

    public static Intent getStartIntent(Context context, AdsServiceEntity entity) {
        Intent intent = new Intent(context, GameSubscribeActivity.class);
        intent.putExtra("entity", entity);
        return intent;
    }

    @Override
    protected void initData() {
        realm = Realm.getInstance(RealmUtils.getSubscribedGamesConfiguration());
        entity = getIntent().getParcelableExtra("entity");
        Picasso.with(mContext).load(entity.getPic()).into(iconTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Keeps the decoded icon for the shortcut and main-screen actions in confirm.
                GameSubscribeActivity.this.bitmap = bitmap;
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_subscribe;
    }

    @Override
    protected void initViews() {
        // Subscribe starts selected, so confirming without changes saves the game.
        addToSubscribe.setSelected(true);
    }

    @OnClick({R.id.addToSubscribe, R.id.addToDesktop, R.id.addToMainScreen})
    void changeSelected(LinearLayout linearLayout) {
        // The three option rows share this handler and each flips its own selected state.
        linearLayout.setSelected(!linearLayout.isSelected());
    }

    @OnClick(R.id.confirm)
    void confirm() {
        // The three options are independent; any combination, including none, can run before
        // finish.
        if (addToDesktop.isSelected()) {
            Helper.addShortcut(mContext, entity.getTitle(), entity.getUrl(), bitmap);
        }
        if (addToMainScreen.isSelected()) {
            // The main-screen entry is written on a new background thread, with the icon converted
            // to a string first.
            new Thread(new HistoryUpdater(mContext, BitmapUtils.convertIconToString(bitmap), entity.getTitle(), entity.getUrl(), 1)).start();
        }
        if (addToSubscribe.isSelected()) {
            // insertOrUpdate is used so that confirming for an entity already in Realm writes over
            // it instead of adding a second copy.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(entity);
                }
            });
        }

        // Closes the screen right away; a started main-screen thread may still be running.
        finish();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
