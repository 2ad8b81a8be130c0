/*
 * Holds the connectivity-change broadcast action string for use when building an IntentFilter.
 */
package com.prirotec.receiver;

public interface IntentFilterAction {
    //表示网络连接状态改变
    String CONNECTIVITY_CHANGE="android.net.conn.CONNECTIVITY_CHANGE";
}
