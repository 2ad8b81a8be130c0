/*
 * Gson fills this holder from the splash ad answer, which carries a return code and a list of ads.
 */
package com.prirotec.entity.juhe;

import java.util.List;

/**
 * Answer of the splash ad server: {"returncode":"200", "ads":[{"adm", "imgtracking", "thclkurl"}]};
 * any other return code means no ad.
 */
public class JGadSplashResponse {

    /**
     * Kept as a string, so it must be compared with "200" as text, not as a number.
     */
    private String returncode;
    /**
     * Null when the answer has no ads key, and possibly empty even when the code is "200".
     */
    private List<AdsBean> ads;

    public String getReturncode() {
        return returncode;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    /**
     * Static, so Gson can create the entries of the ads list.
     */
    public static class AdsBean {
        // the ad as an HTML page
        private String adm;
        // reported when the ad is shown
        private List<String> imgtracking;
        // reported when the ad is touched
        private List<String> thclkurl;

        public String getAdm() {
            return adm;
        }

        public List<String> getImgtracking() {
            return imgtracking;
        }

        public List<String> getThclkurl() {
            return thclkurl;
        }
    }
}
