/*
 * Assigns FootballMatchHolder's nine view fields from source in the constructor, checking each
 * one's type, and nulls them all in unbind.
 */
package com.prirotec.adapter.secondfragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prirotec.R;

public class FootballAdapter$FootballMatchHolder_ViewBinding<T extends FootballAdapter.FootballMatchHolder>
        implements Unbinder {
    protected T target;

    public FootballAdapter$FootballMatchHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.gamePlayerLeft = finder.findRequiredViewAsType(source, R.id.gamePlayerLeft, "field 'gamePlayerLeft'", TextView.class);
        target.gamePlayerRight = finder.findRequiredViewAsType(source, R.id.gamePlayerRight, "field 'gamePlayerRight'", TextView.class);
        // The field gameScores is bound to the id gameScore. The two names differ, so renaming
        // either one must keep this pairing.
        target.gameScores = finder.findRequiredViewAsType(source, R.id.gameScore, "field 'gameScores'", TextView.class);
        target.gameStatus = finder.findRequiredViewAsType(source, R.id.gameStatus, "field 'gameStatus'", TextView.class);
        target.gameInfo = finder.findRequiredViewAsType(source, R.id.gameInfo, "field 'gameInfo'", TextView.class);
        target.gameTime = finder.findRequiredViewAsType(source, R.id.gameTime, "field 'gameTime'", TextView.class);
        target.gameVideo = finder.findRequiredViewAsType(source, R.id.gameVideo, "field 'gameVideo'", TextView.class);
        target.vs = finder.findRequiredViewAsType(source, R.id.vs, "field 'vs'", TextView.class);
        // line is looked up as a plain View, with no type check, because the holder declares it as
        // View.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gamePlayerLeft = null;
        target.gamePlayerRight = null;
        target.gameScores = null;
        target.gameStatus = null;
        target.gameInfo = null;
        target.gameTime = null;
        target.gameVideo = null;
        target.vs = null;
        target.line = null;

        this.target = null;
    }
}
