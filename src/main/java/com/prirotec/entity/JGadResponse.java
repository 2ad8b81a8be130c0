package com.prirotec.entity;

import java.util.List;

/**
 * Answer of the news-feed ad server: {"returncode":"200", "ads":[...]}; any other return code
 * means no ad.
 */
public class JGadResponse {

    private String returncode;
    private List<JGadData> ads;

    public String getReturncode() {
        return returncode;
    }

    public List<JGadData> getAds() {
        return ads;
    }
}
