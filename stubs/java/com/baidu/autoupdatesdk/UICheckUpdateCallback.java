/*
 * Plain stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk): told when an update
 * check with the SDK's own dialog is over.
 */
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
