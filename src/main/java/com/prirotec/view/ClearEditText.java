/*
 * An EditText with the constructor that layout inflation calls; its listener type adds nothing to
 * TextWatcher, so listeners are attached through addTextChangedListener.
 */
package com.prirotec.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field of the forms; screens watch its text through OnTextChangeListener.
 */
public class ClearEditText extends EditText {

    /**
     * Hears the text of a field change, as a TextWatcher does.
     */
    public interface OnTextChangeListener extends TextWatcher {
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
