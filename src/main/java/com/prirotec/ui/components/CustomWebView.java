/*
 * Sets a WebView up for browsing and adds two features: image taps and long presses reported to
 * one listener, and a host-based ad filter. Taps travel from the injected script through the
 * ImageInterface bridge, which posts to the UI thread before calling the listener. The ad host set
 * is static and shared by every instance, and all access goes through synchronized methods, so
 * setAdRules cannot run in the middle of isAdUrl.
 */
package com.prirotec.ui.components;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prirotec.ui.listener.onWebImageClickListener;

import java.util.Arrays;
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

    /**
     * Turns on script and DOM storage, fits wide pages to the screen, and allows pinch zoom
     * without the on-screen zoom buttons.
     */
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

    /**
     * Hooks the page's pictures to the "imagelistener" bridge; a tap sends the picture's address,
     * its alt text and the addresses of all the page's pictures. Called when a page has loaded.
     */
    public void findImages() {
        // Each handler reads the full image list at tap time and joins the addresses with line
        // breaks, because the bridge passes plain strings.
        String js = "(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){var srcs=[];"
                + "for(var j=0;j<imgs.length;j++){srcs.push(imgs[j].src);}"
                + "window.imagelistener.openImage(this.src,this.alt,srcs.join('\\n'));};}})()";
        // evaluateJavascript exists from KitKat on; older versions run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else {
            loadUrl("javascript:" + js);
        }
    }

    /**
     * Reports taps on the page's pictures (through the bridge) and long presses on a picture or a link.
     */
    public void setOnWebImageClickListener(final onWebImageClickListener listener) {
        // The interface is visible only to pages loaded after this call, so it should be set
        // before loading.
        addJavascriptInterface(new ImageInterface(listener), "imagelistener");
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                switch (result.getType()) {
                    case HitTestResult.IMAGE_TYPE:
                    case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        listener.onLongClick(result.getExtra(), null);
                        return true;
                    // Links are reported too, but the press is not consumed, so the view's default
                    // long-press handling still runs; images return true above and stop it.
                    case HitTestResult.SRC_ANCHOR_TYPE:
                        listener.onLongClick(null, result.getExtra());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * What the page's script calls; it runs on the bridge's thread, the listener on the UI thread.
     */
    public class ImageInterface {

        private final onWebImageClickListener mListener;

        ImageInterface(onWebImageClickListener listener) {
            mListener = listener;
        }

        /**
         * images: the page's picture addresses, one a line (an address holds no line break).
         */
        @JavascriptInterface
        public void openImage(final String src, final String alt, final String images) {
            post(new Runnable() {
                @Override
                public void run() {
                    // An empty images string splits into a list holding one empty address.
                    mListener.onFindImages(src, alt, Arrays.asList(images.split("\n")));
                }
            });
        }
    }

    public static synchronized void setAdRules(Collection<String> hosts) {
        sAdHosts.clear();
        for (String host : hosts) {
            // Rules are stored trimmed and in lower case, so they compare with isAdUrl's
            // lower-cased host regardless of case.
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
        // A null url, or one in which Uri finds no host, is never an ad.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String rule : sAdHosts) {
            // The leading dot keeps matches on label boundaries: with the rule ads.com, x.ads.com
            // matches but badads.com does not.
            if (host.equals(rule) || host.endsWith("." + rule)) {
                return true;
            }
        }
        return false;
    }
}
