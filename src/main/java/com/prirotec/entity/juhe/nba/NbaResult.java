/*
 * Holds one parsed NBA result block: a title, a single NbaStatus object, a list of matches and a
 * list of team matches. All four are plain getters and setters with no checks, so any field may be
 * null until it is set. toString concatenates all four fields for logging.
 */
package com.prirotec.entity.juhe.nba;

import java.util.List;

public class NbaResult {

    private String title;
    private NbaStatus statuslist;
    private List<NbaMatches> list;
    private List<TeamMatch> teammatch;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NbaStatus getStatuslist() {
        return statuslist;
    }

    public void setStatuslist(NbaStatus statuslist) {
        this.statuslist = statuslist;
    }

    public List<NbaMatches> getList() {
        return list;
    }

    public void setList(List<NbaMatches> list) {
        this.list = list;
    }


    public List<TeamMatch> getTeammatch() {
        return teammatch;
    }

    public void setTeammatch(List<TeamMatch> teammatch) {
        this.teammatch = teammatch;
    }

    @Override
    public String toString() {
        return "NbaResult{" +
                "title='" + title + '\'' +
                ", statuslist=" + statuslist +
                ", list=" + list +
                ", teammatch=" + teammatch +
                '}';
    }


}
