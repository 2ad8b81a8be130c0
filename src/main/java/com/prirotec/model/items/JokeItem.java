/*
 * Maps a joke page into nested beans: JokeItem holds the error code and the result, ResultBean the
 * list, and DataBean each joke's text. Missing keys leave the objects null and error_code at 0.
 */
package com.prirotec.model.items;

import java.util.List;

/**
 * One page of jokes: {"error_code":0, "result":{"data":[{"content"}]}}.
 */
public class JokeItem {

    private int error_code;
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
