/*
 * Plain mutable pair of a sign name and a selection flag; the flag starts false until someone sets
 * it.
 */
package com.prirotec.entity;

/**
 * One sign in the sign chooser of the card page; selected marks the saved one.
 */
public class FortuneInfo {

    private String fortune;
    private boolean selected;

    public String getFortune() {
        return fortune;
    }

    public void setFortune(String fortune) {
        this.fortune = fortune;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
