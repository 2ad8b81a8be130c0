/*
 * Defines download event type keys; the value of each constant equals its own name, so types
 * compare as plain strings.
 */
package com.prirotec.events;

/**
 * 常用事件参数配置
 */
public class EventConstants {

    public static final String EVT_DOWNLOAD_ON_START = "EVT_DOWNLOAD_ON_START";
    public static final String EVT_DOWNLOAD_ON_PROGRESS = "EVT_DOWNLOAD_ON_PROGRESS";
    public static final String EVT_DOWNLOAD_ON_FINISHED = "EVT_DOWNLOAD_ON_FINISHED";

}
