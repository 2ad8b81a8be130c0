/*
 * Carries one NBA game as read-only data. There is no constructor or setter, so only
 * reflection-based mapping or Java deserialization can fill the fields, and every getter may
 * return null. Serializable is needed because NbaMatches holds a list of these and is itself
 * serialized, and Java serialization requires every object it reaches to be serializable.
 */
package com.prirotec.entity.juhe.nba;

import java.io.Serializable;

/**
 * One NBA game of a day: both teams, the score ("VS" before the start), the status ("0" not
 * started, "1" playing, "2" over; see NbaStatus), the start time "MM-dd HH:mm" and two links
 * (e.g. live video and report) with their texts.
 */
public class NbaGameInfo implements Serializable {

    private String player1;
    private String player2;
    private String score;
    private String status;
    private String time;
    private String link1text;
    private String link1url;
    private String link2text;
    private String link2url;

    public String getPlayer1() {
        return player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getLink1text() {
        return link1text;
    }

    public String getLink1url() {
        return link1url;
    }

    public String getLink2text() {
        return link2text;
    }

    public String getLink2url() {
        return link2url;
    }
}
