/*
 * Holds one cached football match row that is only read through getters, and getGameTime joins the
 * separate date and time columns into one display string.
 */
package com.prirotec.entity.juhe.football;

import io.realm.RealmModel;

/**
 * One football match as the football schedule API sends it and the Realm cache keeps it (all
 * columns are nullable strings, no primary key): c1 the state, c2 the date "MM-dd", c3 the time
 * "HH:mm", c4T1/c4T2 the teams, c51/c52 the texts of the two links c51Link and c52Link.
 */
public class FootballMatch implements RealmModel {

    private String c1;
    private String c2;
    private String c3;
    private String c4T1;
    private String c4T2;
    private String c51;
    private String c52;
    private String c51Link;
    private String c52Link;

    public String getC1() {
        return c1;
    }

    public String getC4T1() {
        return c4T1;
    }

    public String getC4T2() {
        return c4T2;
    }

    public String getC51() {
        return c51;
    }

    public String getC52() {
        return c52;
    }

    public String getC51Link() {
        return c51Link;
    }

    public String getC52Link() {
        return c52Link;
    }

    /**
     * The start as "MM-dd HH:mm", from the date and time columns.
     */
    public String getGameTime() {
        // Plain concatenation: c2 "06-02" and c3 "19:30" give "06-02 19:30"; a null column appears
        // as the text "null", because Java string concatenation does not skip nulls.
        return c2 + " " + c3;
    }
}
