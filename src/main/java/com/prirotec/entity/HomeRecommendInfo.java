/*
 * Plain data with public fields and no logic; users read and write the fields directly.
 */
package com.prirotec.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One shortcut of the home grid, one recommended site, or one search engine of SelectEnginePop
 * (drawable + hint). The chosen engine is kept in ACache ("engine"), so the icon bitmap is not
 * serialised.
 */
public class HomeRecommendInfo implements Serializable {

    public String name;
    public String pic;
    public String url;
    public String hint;
    public int drawable;
    // index of the letter badge background; -1 means draw favIcon instead
    public int favTextBg = -1;
    /**
     * Transient, so serialisation skips it and a restored object has favIcon null.
     */
    public transient Bitmap favIcon;
    public boolean selected;
}
