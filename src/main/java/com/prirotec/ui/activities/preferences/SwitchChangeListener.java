/*
 * Writes a switch's new state to the boolean preference named by the switch's tag, then shows the
 * matching on or off hint as a toast when one is set.
 */
package com.prirotec.ui.activities.preferences;

import android.content.Context;
import android.widget.CompoundButton;

import com.prirotec.R;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ToastUtil;

/**
 * Saves a settings switch: the switch's tag names the boolean preference (default
 * SharedPreferences), and its tags R.id.hint_content_on / R.id.hint_content_off hold the message
 * shown when it is turned on or off.
 */
public class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = buttonView.getContext();
        // The key tag must be a String, or the cast fails.
        String key = (String) buttonView.getTag();
        PreferencesUtil.set(context, key, isChecked);
        // A switch without a hint tag for the new state saves silently.
        Object hint = buttonView.getTag(isChecked ? R.id.hint_content_on : R.id.hint_content_off);
        if (hint != null) {
            ToastUtil.showToast(context, hint.toString());
        }
    }
}
