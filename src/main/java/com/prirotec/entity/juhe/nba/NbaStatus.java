package com.prirotec.entity.juhe.nba;

/**
 * Texts of the game states: st0 not started, st1 playing, st2 over.
 */
public class NbaStatus {

    private String st0;
    private String st1;
    private String st2;
}
