/*
 * Checks dream lookup on the card page: a category chosen from a dialog list, a word typed into
 * the search box, and the answer shown in a result dialog filled from the server. Both the chooser
 * and the result are found as the latest dialog Robolectric recorded, so the order in which
 * dialogs open matters.
 */
package com.prirotec.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Job 6: dream interpretation.
 */
public class DreamCardTest extends CardsTestBase {

    /**
     * Opens the category dialog and clicks the row at position; that row must already be laid out
     * for getChildAt to return it. Returns the dialog so the test can inspect its list.
     */
    private static Dialog chooseCategory(View root, int position) {
        tap(root, R.id.tv_select_content);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView types = (ListView) dialog.findViewById(R.id.lv_dream_type);
        types.performItemClick(types.getChildAt(position), position, position);
        idle();
        return dialog;
    }

    @Test
    public void aWordIsLookedUpInTheChosenCategory() throws Exception {
        MainActivity main = startMain();
        final View root = openCards(main);

        // an empty word is not sent
        tap(root, R.id.tv_search_dream);
        assertEquals("查询内容不能为空", ShadowToast.getTextOfLatestToast());

        // The chooser lists ten categories, and position 2 puts 动物 into the category label.
        Dialog types = chooseCategory(root, 2);
        assertEquals(10, ((ListView) types.findViewById(R.id.lv_dream_type)).getAdapter().getCount());
        assertEquals("动物", text(root, R.id.DreamCateTex));

        ((EditText) root.findViewById(R.id.et_search_dream)).setText("蛇");
        tap(root, R.id.tv_search_dream);
        // The answer arrives asynchronously. The wait ends once the latest dialog is a result
        // dialog holding tv_content_dream.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_dream) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("梦见蛇", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("梦见蛇，传统上认为是财运将至的征兆，也提醒留意身边的小人。",
                ((TextView) result.findViewById(R.id.tv_content_dream)).getText().toString());
        result.dismiss();

        // no such dream among the people
        chooseCategory(root, 1);
        tap(root, R.id.tv_search_dream);
        waitFor(() -> ShadowDialog.getLatestDialog() != result
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_dream) != null);
        assertEquals("该分类下无结果，请重新搜索关键字或选择全部分类查询",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_dream)).getText().toString());
    }
}
