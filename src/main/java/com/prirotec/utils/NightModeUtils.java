/*
 * Recolours a settings list for night or day by walking its view tree: every TextView gets the
 * matching text colour and every ImageView the matching picture. The colours come from resources,
 * so the caller only picks the mode and the two pictures.
 */
package com.prirotec.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;

/**
 * Day and night colours of the settings lists.
 */
public class NightModeUtils {

    /**
     * Colours the texts of the rows in layout for night or day and gives their icons (the arrows or
     * ticks) the night or day picture; 0 leaves the icons as they are.
     */
    public static void initsettingnight(ViewGroup layout, boolean night, Activity activity,
                                        int nightDrawable, int dayDrawable) {
        int textColor = ContextCompat.getColor(activity, night ? R.color.textColor_1_night : R.color.textColor_1);
        int drawable = night ? nightDrawable : dayDrawable;
        paint(layout, textColor, drawable);
    }

    private static void paint(View view, int textColor, int drawable) {
        // TextView is tested first, so subclasses such as Button count as text and never receive a
        // picture.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        } else if (view instanceof ImageView) {
            // A resource id of 0 keeps the current image, so callers with no icons pass 0.
            if (drawable != 0) {
                ((ImageView) view).setImageResource(drawable);
            }
        } else if (view instanceof ViewGroup) {
            // Only groups are descended into; a TextView or an ImageView ends the walk on its
            // branch.
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i), textColor, drawable);
            }
        }
    }
}
