/*
 * Wraps one string in a Realm model; Realm uses the empty constructor, and lists built by hand use
 * the other one.
 */
package com.prirotec.entity;

import io.realm.RealmModel;

/**
 * A string that a Realm list can hold (Realm lists hold models only): one screenshot address of
 * a game.
 */
public class RealmString implements RealmModel {

    private String val;

    public RealmString() {
    }

    public RealmString(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
