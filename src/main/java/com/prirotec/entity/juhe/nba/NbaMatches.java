/*
 * Pairs a day's title with its list of games; nothing here sets tr, so getTr returns null unless
 * deserialization filled it.
 */
package com.prirotec.entity.juhe.nba;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the NBA schedule: its title (the tab text, e.g. "06-02 周五") and its games ("tr").
 * Cached in ACache and handed to NbaSubFragment in a Bundle, so it is Serializable.
 */
public class NbaMatches implements Serializable {

    private String title;
    private List<NbaGameInfo> tr;

    public String getTitle() {
        return title;
    }

    public List<NbaGameInfo> getTr() {
        return tr;
    }
}
