/*
 * Plain holder of a drawable resource id and two flags. select starts false and marks the chosen
 * cell, while skin tells a skin picture apart from the own-picture cell.
 */
package com.prirotec.entity;

/**
 * One cell of ChangeSkinActivity: a skin picture (skin true) or the "own picture" cell.
 */
public class SkinInfo {

    private int drawable;
    private boolean skin;
    private boolean select;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isSkin() {
        return skin;
    }

    public void setSkin(boolean skin) {
        this.skin = skin;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
