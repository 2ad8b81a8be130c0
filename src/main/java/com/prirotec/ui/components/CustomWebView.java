package com.prirotec.ui.components;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The WebView of one browser tab.
 */
public class CustomWebView extends WebView {

    /**
     * Hosts of the ad filter (MainActivity.updateRule); a rule also covers its subdomains.
     */
    private static final Set<String> sAdHosts = new HashSet<>();

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    public static synchronized void setAdRules(Collection<String> hosts) {
        sAdHosts.clear();
        for (String host : hosts) {
            sAdHosts.add(host.trim().toLowerCase(Locale.ROOT));
        }
    }

    public static synchronized boolean hasAdRules() {
        return !sAdHosts.isEmpty();
    }

    /**
     * True when url's host is a rule's host or lies under it.
     */
    public static synchronized boolean isAdUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String rule : sAdHosts) {
            if (host.equals(rule) || host.endsWith("." + rule)) {
                return true;
            }
        }
        return false;
    }
}
