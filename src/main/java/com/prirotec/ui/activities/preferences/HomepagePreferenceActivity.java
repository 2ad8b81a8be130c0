/*
 * Lets the user pick the browser homepage from a spinner with a text box beside it. Positions 0
 * and 1 fix the text to "about:start" or "about:blank" and lock the box, while position 2 unlocks
 * it for a custom address. onOk stores whatever the box holds under "GeneralHomePage", and
 * setSpinnerValueFromPreferences maps the stored value back to a position and text.
 */
package com.prirotec.ui.activities.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.prirotec.R;

public class HomepagePreferenceActivity extends BaseSpinnerCustomPreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getSpinnerPromptId() {
		return R.string.HomepagePreferenceActivity_Prompt;
	}

	@Override
	protected int getSpinnerValuesArrayId() {
		return R.array.HomepageValues;
	}

	@Override
	protected void onOk() 
	{
		//  Save Homepage string to the Preferences.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		// The box text is saved as it stands, so a custom entry left blank stores an empty string.
		editor.putString("GeneralHomePage", mCustomEditText.getText().toString());
		editor.commit();
	}

    @Override
    protected void onSpinnerItemSelected(int position) {

        switch (position) {
            case 0:
                mCustomEditText.setEnabled(false);
                mCustomEditText.setText("about:start");
                break;

            case 1:
                mCustomEditText.setEnabled(false);
                mCustomEditText.setText("about:blank");
                break;

            case 2:  //  自定义
                mCustomEditText.setEnabled(true);
                // Clears a preset value so the user starts typing in an empty box, but keeps an
                // earlier custom address.
                if (mCustomEditText.getText().toString().equals("about:start") || mCustomEditText.getText().toString().equals("about:blank"))
                    mCustomEditText.setText(null);
                break;

            // Any other position falls back to the start page.
            default:
                mCustomEditText.setEnabled(false);
                mCustomEditText.setText("about:start");
                break;
        }

    }

    @Override
    protected void setSpinnerValueFromPreferences() {
        //  设置主页
        String currentHomepage = PreferenceManager.getDefaultSharedPreferences(this).getString("GeneralHomePage", "about:start");
        if (currentHomepage.equals("about:start")) {
            mSpinner.setSelection(0);
            mCustomEditText.setEnabled(false);
            mCustomEditText.setText("about:start");
        } else if (currentHomepage.equals("about:blank")) {
            mSpinner.setSelection(1);
            mCustomEditText.setEnabled(false);
            mCustomEditText.setText("about:blank");
        } else {
            mSpinner.setSelection(2);
            mCustomEditText.setEnabled(true);
            mCustomEditText.setText(currentHomepage);
        }
    }
}
