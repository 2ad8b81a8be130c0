/*
 * Walks the search screen from both of MainActivity's entry points: the search bar, which opens it
 * empty, and the page's address bar, which prefills the current address. The middle pass picks an
 * engine from the popup, types a query and returns it as the activity result. It then checks that
 * the main activity loads the engine's query URL and that a new search screen lists the query in
 * its history. The server-backed parts, hot words and suggestions, are awaited by polling.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the search bar opens the search screen, whose result the browser opens.
 */
public class SearchTest extends BrowserTestBase {

    @Test
    public void typedWordsComeBackAndAreSearchedWithTheChosenEngine() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.BarLayout_Search_Et).performClick();
        // The search bar starts SearchActivity for a result with request code 3 and an empty
        // url_content. The same intent is reused below to build further search screens and to
        // route results back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        assertEquals("", started.intent.getStringExtra("url_content"));

        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        // hot words from the server
        waitFor(() -> ((ViewGroup) search.findViewById(R.id.flowlayout)).getChildCount() > 0);

        // the engine popup: choose 搜狗搜索
        search.findViewById(R.id.iv_et_search).performClick();
        // idle() runs posted work so that the popup is showing before it is looked up.
        idle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ListView engines = (ListView) pop.getContentView().findViewById(R.id.lv_pop_search);
        // Clicks row position 1 of the engine list. The URL checked at the end only matches if
        // that row is the URL_SEARCH_SOUGOU engine.
        engines.performItemClick(null, 1, 1);

        // typing asks the server for suggestions
        ((EditText) search.findViewById(R.id.et_search)).setText("天气");
        final ListView list = (ListView) search.findViewById(R.id.lv_history_search);
        // Rows that appear in the list after typing are taken as the suggestions for the typed
        // word.
        waitFor(() -> rowCount(list) > 0);
        TextView go = (TextView) search.findViewById(R.id.tv_cancle);
        // With text in the field this view reads 搜索 and acts as the submit button.
        assertEquals("搜索", go.getText().toString());
        go.performClick();

        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("天气", result.getStringExtra("search_content"));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The loaded address is the engine prefix followed by the query percent-encoded as UTF-8,
        // so non-ASCII words are encoded before they are joined.
        assertEquals(Constants.URL_SEARCH_SOUGOU + URLEncoder.encode("天气", "UTF-8"), loadedUrl(main));

        // the next search screen lists the words as history
        waitFor(() -> HistoryDatabase.getHistoryDatabase(app).getLastHundredSearchItems().size() > 0);
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_history_search);
        // Position 0 of the history adapter holds the query just searched.
        assertEquals("天气", ((BookmarkItem) history.getAdapter().getItem(0)).getTitle());

        // from the page's address bar the address is typed in at once; the hot words still come
        main.findViewById(R.id.tv_web_url).performClick();
        Intent overPage = shadowOf(main).getNextStartedActivityForResult().intent;
        // The address bar passes the current page's address as url_content, and the new screen
        // shows it in its field.
        assertEquals(loadedUrl(main), overPage.getStringExtra("url_content"));
        final SearchActivity withAddress = Robolectric.buildActivity(SearchActivity.class, overPage).setup().get();
        assertEquals(loadedUrl(main), ((EditText) withAddress.findViewById(R.id.et_search)).getText().toString());
        waitFor(() -> ((ViewGroup) withAddress.findViewById(R.id.flowlayout)).getChildCount() > 0);
    }
}
