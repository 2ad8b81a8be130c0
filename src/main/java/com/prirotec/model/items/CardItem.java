/*
 * A Serializable card entry, so that card lists can be cached. mIsSelected marks a card as added,
 * and CardManageActivity stores that flag under lab as a settings key.
 */
package com.prirotec.model.items;

import java.io.Serializable;

public class CardItem implements Serializable{
    public String mName;
    public int mDrawable;
    public String orderTag;//处于顺序
    public boolean mIsSelected =false;//是否被选中过。
    public String lab;

    public CardItem(){

    }

    public CardItem(String name, int drawable, String orderTag, boolean isSelected,String lab) {
        this.mName = name;
        this.mDrawable = drawable;
        this.orderTag = orderTag;
        this.mIsSelected = isSelected;
        this.lab=lab;
    }

}
