package com.prirotec.entity.juhe.nba;

/**
 * A team link of the schedule page (name and page); nothing reads one.
 */
public class TeamMatch {
}
