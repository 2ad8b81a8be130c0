/*
 * Reads device facts for ad requests from Android system services and network interfaces: carrier
 * and connection type as small codes, the local IPv4 address, a per-install UUID, the Android ID
 * and the Wi-Fi MAC address. Most methods fall back to 0 or an empty string when the information
 * is absent, so callers get a value instead of null.
 */
package com.prirotec.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

/**
 * Device facts that the ad requests carry, all read on the device itself.
 */
public class ADUtils {

    /** Carrier: 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom. */
    public static int getOperatorType(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service gives null here and then 0.
            String operator = manager == null ? null : manager.getSimOperator();
            if (operator == null) {
                return 0;
            }
            // Codes in none of the three lists fall through to 0 below.
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                return 1;
            }
            if (operator.equals("46001") || operator.equals("46006")) {
                return 2;
            }
            if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                return 3;
            }
        } catch (Exception e) {
            // no telephony
        }
        return 0;
    }

    /** Connection: 0 unknown or none, 1 WiFi, 2 2G, 3 3G, 4 4G. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Mobile subtypes: the listed older ones are 2G and LTE is 4G; every other subtype, e.g.
        // NETWORK_TYPE_UMTS or HSPA, falls to the default and is reported as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            default:
                return 3;
        }
    }

    /**
     * The device's own IPv4 address on its network, or "" when it has none.
     */
    public static String getNetIp(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces are walked in the order the system lists them, and the first IPv4 address
            // that is not loopback wins; IPv6 addresses are skipped.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return "";
    }

    /**
     * An id made once per installation and kept in the settings.
     */
    public static String getUuid(Context context) {
        String uuid = Helper.get(context, "device_uuid", "");
        // An empty stored value is taken as no id yet; the new random UUID is saved so later calls
        // return the same string.
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            Helper.set(context, "device_uuid", uuid);
        }
        return uuid;
    }

    public static String getAnid(Context context) {
        String anid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so the result is never null.
        return anid == null ? "" : anid;
    }

    public static String getLocalMacAddressFromWifiInfo(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            // Returns the MAC only when the connection info and its address are present; an
            // exception or a missing WiFi service ends in an empty string.
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            // no WiFi
        }
        return "";
    }
}
