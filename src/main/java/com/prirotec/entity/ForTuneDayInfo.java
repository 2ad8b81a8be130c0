/*
 * Read-only holder that Gson fills from the day horoscope JSON; keys not listed here are ignored,
 * and a missing key leaves its getter returning null.
 */
package com.prirotec.entity;

/**
 * Horoscope of one sign for today or tomorrow, as the constellation API sends it
 * ({"name", "datetime", "all", "health", "love", "money", "work", "summary", ...}).
 */
public class ForTuneDayInfo {

    private String all;
    private String health;
    private String love;
    private String money;
    private String work;
    private String summary;

    public String getAll() {
        return all;
    }

    public String getHealth() {
        return health;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getWork() {
        return work;
    }

    public String getSummary() {
        return summary;
    }
}
