package com.prirotec.entity;

import java.util.List;

/**
 * One news-feed ad: the page it opens and the addresses reported when it is clicked.
 */
public class JGadData {

    private String clickurl;
    private List<String> thclkurl;

    public String getClickurl() {
        return clickurl;
    }

    public List<String> getThclkurl() {
        return thclkurl;
    }
}
