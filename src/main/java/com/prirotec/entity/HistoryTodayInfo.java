/*
 * Holds the parsed answer: the numeric error code as sent, and the list of events, each with a
 * title, a picture address and a des text.
 */
package com.prirotec.entity;

import java.util.List;

/**
 * "Today in history" answer: {"error_code":0, "result":[{"title", "des", "pic", ...}]}.
 */
public class HistoryTodayInfo {

    private int error_code;
    /**
     * Null when the answer has no result key.
     */
    private List<ResultBean> result;

    public int getError_code() {
        return error_code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Static, so Gson can build the entries of the result list.
     */
    public static class ResultBean {
        private String title;
        private String pic;
        private String des;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getDes() {
            return des;
        }
    }
}
