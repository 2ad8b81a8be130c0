/*
 * Lets the user add a named shortcut. The layout is scaled for the screen, and on save both fields
 * are trimmed, an empty one is rejected with a toast, and otherwise the pair is stored and the
 * host activity ends with RESULT_OK.
 */
package com.prirotec.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ToastUtil;

/**
 * A site of one's own for the home grid, shown by RecommendActivity over the recommended sites:
 * its name and address are saved as a home shortcut (a letter badge, no icon) and the screen
 * closes, so the home grid is read again.
 */
public class CustomFragment extends Fragment {

    private EditText et_custom_name;
    private EditText et_custom_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom, container, false);
        Helper.scaleViewAndChildren(view.findViewById(R.id.rl_fragment_custom), Helper.getRealScale(getActivity()), 0);
        et_custom_name = (EditText) view.findViewById(R.id.et_custom_name);
        et_custom_url = (EditText) view.findViewById(R.id.et_custom_url);
        view.findViewById(R.id.tv_custom_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    private void save() {
        String name = et_custom_name.getText().toString().trim();
        String url = et_custom_url.getText().toString().trim();
        // Whitespace-only input counts as empty because the text is trimmed first; in that case
        // nothing is saved and the screen stays open.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getActivity(), R.string.custom_empty);
            return;
        }
        HistoryDatabase.getHistoryDatabase(getActivity()).addRecommendedItem(name, url, "");
        ToastUtil.showToast(getActivity(), R.string.custom_added);
        // RESULT_OK tells the calling screen that a shortcut was stored, and is set before finish
        // closes the host.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
