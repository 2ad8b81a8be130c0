package com.prirotec.entity.juhe.nba;

/**
 * Texts of the game states: st0 not started, st1 playing, st2 over.
 */
public class NbaStatus {

    private String st0;
    private String st1;
    private String st2;

    public String getSt0() {
        return st0;
    }

    public String getSt1() {
        return st1;
    }

    public String getSt2() {
        return st2;
    }
}
