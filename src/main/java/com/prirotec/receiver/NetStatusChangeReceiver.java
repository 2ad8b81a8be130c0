/*
 * Broadcast receiver that checks whether Wi-Fi is active on each broadcast it receives and passes
 * a status code to one optional listener, set through setOnNetStatusChangeListener. The intent's
 * action and extras are never read, so the result depends only on what NetworkUtil.isWiFiActive
 * returns at that moment.
 */
package com.prirotec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirotec.utils.NetworkUtil;

public class NetStatusChangeReceiver extends BroadcastReceiver {
    private OnNetStatusChangeListener onNetStatusChangeListener;

    /**
     * 网络状态代码
     */
    public class NetStatus {

        /**
         * wifi网络
         */
        public static final int WIFI = 100;
        /**
         * gprs网络
         */
        public static final int GPRS = 101;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

            // Any state other than active Wi-Fi, including no connection at all, is reported as
            // GPRS. With no listener set, the broadcast has no effect.
            if (NetworkUtil.isWiFiActive(context)) {
                //此时为wifi
                if (onNetStatusChangeListener != null) {
                    onNetStatusChangeListener.OnNetStatusChange(NetStatus.WIFI);
                }
            } else {
                //此时为GPRS
                if (onNetStatusChangeListener != null) {
                    onNetStatusChangeListener.OnNetStatusChange(NetStatus.GPRS);
                }
            }



    }

    public interface OnNetStatusChangeListener {
        /**
         * 网络状态改变
         */
        void OnNetStatusChange(int statuCode);
    }

    public void setOnNetStatusChangeListener(
            OnNetStatusChangeListener onNetStatusChangeListener) {
        this.onNetStatusChangeListener = onNetStatusChangeListener;
    }
}
