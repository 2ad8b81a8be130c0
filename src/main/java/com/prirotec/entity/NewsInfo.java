/*
 * Gson maps one news page into a list of DataBean items, each with its pictures as MiniimgBean
 * entries. Item fields are read through plain getters, except the picture address. getSrc returns
 * that address only when the settings and the current network allow pictures.
 */
package com.prirotec.entity;

import android.content.Context;

import com.prirotec.utils.Helper;

import java.util.List;

/**
 * One page of a news channel: {"data":[{"url", "topic", "rowkey", "source", "date",
 * "miniimg_size", "miniimg":[{"src"}]}]}. The rowkey of the last item asks for the next page.
 */
public class NewsInfo {

    /**
     * Null when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String topic;
        private String rowkey;
        private String source;
        private String date;
        // "3" for a story with three pictures
        private String miniimg_size;
        /**
         * Null when the item has no miniimg key.
         */
        private List<MiniimgBean> miniimg;

        public String getUrl() {
            return url;
        }

        public String getTopic() {
            return topic;
        }

        public String getRowkey() {
            return rowkey;
        }

        public String getSource() {
            return source;
        }

        public String getDate() {
            return date;
        }

        public String getMiniimg_size() {
            return miniimg_size;
        }

        public List<MiniimgBean> getMiniimg() {
            return miniimg;
        }
    }

    public static class MiniimgBean {
        private String src;

        /**
         * The picture address, or null while pictures are switched off: "no_pic_mode" on the
         * settings page, for every network or ("SettingNoPicOnlyData" false) only off Wi-Fi.
         */
        public String getSrc(Context context) {
            // Example: with no_pic_mode on and SettingNoPicOnlyData false, the address comes back
            // on Wi-Fi and null otherwise. With SettingNoPicOnlyData true, it is null on every
            // network. With no_pic_mode off, the address is always returned.
            if (Helper.get(context, "no_pic_mode", false)
                    && (Helper.get(context, "SettingNoPicOnlyData", false) || !Helper.isWIFI(context))) {
                return null;
            }
            return src;
        }
    }
}
