/*
 * Read-only holder that Gson fills from the week horoscope; only four of the sent keys are kept,
 * and a missing one reads as null.
 */
package com.prirotec.entity;

/**
 * Horoscope of one sign for this or next week, as the constellation API sends it
 * ({"name", "date", "weekth", "health", "job", "love", "work", ...}); each value is text.
 */
public class ForTuneWeekInfo {

    private String health;
    private String job;
    private String love;
    private String work;

    public String getHealth() {
        return health;
    }

    public String getJob() {
        return job;
    }

    public String getLove() {
        return love;
    }

    public String getWork() {
        return work;
    }
}
