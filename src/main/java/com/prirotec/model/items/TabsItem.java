/*
 * Plain holder of one tab's state, including a snapshot drawable and a show-web flag.
 */
package com.prirotec.model.items;

import android.graphics.drawable.Drawable;

public class TabsItem {
    public int indexVisible;
    public int nativeLocation;
    public int offSetY;
    public Drawable snapDrawable;
    public boolean isShowWeb;
}
