/*
 * Receives the images found in a web page and long presses on page links.
 */
package com.prirotec.ui.listener;

import java.util.List;

public interface onWebImageClickListener {
    public void onFindImages(String url, String alt, List<String> images);
    public void onLongClick(String url, String href);
}
