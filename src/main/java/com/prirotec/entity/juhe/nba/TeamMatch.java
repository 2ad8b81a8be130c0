package com.prirotec.entity.juhe.nba;

/**
 * A team link of the schedule page: the team's name and its page.
 */
public class TeamMatch {

    private String name;
    private String url;
}
