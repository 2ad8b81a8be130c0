/*
 * Plain mutable holder of one recommendation's description, name, picture address and target
 * address, each read and set through its own accessor with no checks.
 */
package com.prirotec.entity;

/**
 * A daily recommendation (ads slot 6: desc, title, pic, url), shown in the card page and mixed
 * into the news lists as an ad row.
 */
public class RecEveryDayInfo {

    private String desc;
    private String name;
    private String picUrl;
    /**
     * The address that opening the recommendation leads to.
     */
    private String targetUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
