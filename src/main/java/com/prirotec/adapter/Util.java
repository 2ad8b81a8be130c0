/*
 * Helpers for history rows that have no site bitmap: they choose a tile background and a single
 * character to show on it.
 */
package com.prirotec.adapter;

import android.text.TextUtils;

import com.prirotec.R;

public class Util {

    /**
     * Indexes 1 and 2 have their own backgrounds, while 0 and any other value fall back to
     * bg_fav_icon_0.
     */
    public static int getFavTextBackgroundRes(int index) {
        int result = 0;
        switch (index) {
            case 1:
                result = R.drawable.bg_fav_icon_1;
                break;
            case 2:
                result = R.drawable.bg_fav_icon_2;
                break;
            case 0:
            default:
                result = R.drawable.bg_fav_icon_0;
                break;
        }
        return result;
    }

    /**
     * 获取字符串中第一个汉字
     */
    public static String getFirstChineseCharacter(String str) {
        // The index is the length of the text before the first match, so "ab中文" gives "ab" first,
        // index 2 and "中". For "中文", every split part is empty, so the array is empty and [0]
        // throws. The catch keeps index 0 and still returns "中". Null or empty input, and text
        // with no match, return 净.
        String regex = "[\u4e00-\u9fa5]";

        if (TextUtils.isEmpty(str)) {
            return "净";
        } else if (str.matches(".*" + regex + ".*")) {
            int index = 0;
            try {
                index = str.split(regex)[0].length();
            } catch (Exception e) {
            }
            if (index >= 0 && index <= str.length() - 1) {
                return str.substring(index, index + 1);
            } else {
                return "净";
            }
        } else {
            System.out.println("inputno match");
            return "净";
        }
    }
}
