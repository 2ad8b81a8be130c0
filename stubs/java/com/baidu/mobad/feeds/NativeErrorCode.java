/*
 * Plain stand-in for the Baidu Mobads native feed SDK (com.baidu.mobad.feeds): why no ad came.
 */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
