/*
 * Builds one shared screen for list-or-custom preferences, where subclasses supply the prompt and
 * the values array, load the stored value into the views, react to each selection and save on OK.
 * onCreate finds both views before it calls any subclass hook, so every hook may use mSpinner and
 * mCustomEditText.
 */
package com.prirotec.ui.activities.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.prirotec.R;

/**
 * A preference chosen from a list, whose last choice lets the user type a value of his own: a
 * spinner over the subclass's values, the field showing the value, and OK / Cancel. OK hands over
 * to onOk and closes the screen; Cancel closes it without saving.
 */
public abstract class BaseSpinnerCustomPreferenceActivity extends Activity {

    protected EditText mCustomEditText;
    protected Spinner mSpinner;

    /**
     * A string resource id, shown as the title of the spinner's dropdown.
     */
    protected abstract int getSpinnerPromptId();

    /**
     * An array resource whose entries fill the spinner in order; the positions passed to
     * onSpinnerItemSelected index into this array.
     */
    protected abstract int getSpinnerValuesArrayId();

    protected abstract void onOk();

    protected abstract void onSpinnerItemSelected(int position);

    protected abstract void setSpinnerValueFromPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_custom_preference);
        mCustomEditText = (EditText) findViewById(R.id.spinner_custom_value);
        mSpinner = (Spinner) findViewById(R.id.spinner_custom_spinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, getSpinnerValuesArrayId(),
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setPrompt(getString(getSpinnerPromptId()));
        // Runs after the adapter is set, so a subclass can select a position among the loaded
        // values.
        setSpinnerValueFromPreferences();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSpinnerItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.spinner_custom_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
                // OK saves through onOk before closing, while Cancel below only closes and leaves
                // the stored value untouched.
                finish();
            }
        });
        findViewById(R.id.spinner_custom_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
