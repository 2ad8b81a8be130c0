/*
 * Maps the dream interpretation JSON onto a result list whose entries each carry a title and a des
 * text.
 */
package com.prirotec.entity;

import java.util.List;

/**
 * Dream interpretation answer: {"error_code":0, "result":[{"id", "title", "des"}]}; result is
 * null when nothing matches.
 */
public class DreamInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Static, so Gson can create entries of the result list without an outer instance.
     */
    public static class ResultBean {
        private String title;
        private String des;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }
    }
}
