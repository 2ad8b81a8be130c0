package com.prirotec.entity.juhe.nba;

/**
 * Texts of the game states (st0 not started, st1 playing, st2 over); the cards show their own
 * texts (R.array.NbaStatus), so none is read.
 */
public class NbaStatus {
}
