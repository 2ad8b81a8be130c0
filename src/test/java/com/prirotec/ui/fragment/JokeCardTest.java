/*
 * Checks the joke card on the cards page. The first joke must appear, the next button must step
 * through the jokes in order, and share must copy the joke on screen to the clipboard with a
 * toast. Stepping past the twentieth joke must bring in the first joke of another page. Each test
 * starts a new MainActivity and opens the cards through CardsTestBase.
 */
package com.prirotec.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.prirotec.R;
import com.prirotec.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Job 3: the joke card.
 */
public class JokeCardTest extends CardsTestBase {

    private static final String FIRST = "老师：“你为什么上课迟到？”学生：“因为路上有个牌子写着‘学校前方，慢行’。”";
    private static final String SECOND = "我问妈妈：“我是从哪里来的？”妈妈说：“从网上买的，还包邮。”";

    @Test
    public void jokesPageOnAndCopyToTheClipboard() throws Exception {
        MainActivity main = startMain();
        final View root = openCards(main);
        // The joke text is empty at first and filled in later, so the test waits for any text
        // before comparing it with the first joke.
        waitFor(() -> !text(root, R.id.tv_joke_content).isEmpty());
        assertEquals(FIRST, text(root, R.id.tv_joke_content));

        tap(root, R.id.tv_next);
        assertEquals(SECOND, text(root, R.id.tv_joke_content));

        tap(root, R.id.tv_share);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SECOND, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTwentyJokesTheNextPageIsFetched() throws Exception {
        MainActivity main = startMain();
        final View root = openCards(main);
        waitFor(() -> FIRST.equals(text(root, R.id.tv_joke_content)));
        // Starting at joke 1, nineteen taps (i = 1 to 19) reach joke 20, the last one expected
        // from the first page.
        for (int i = 1; i < 20; i++) {
            tap(root, R.id.tv_next);
        }
        String twentieth = text(root, R.id.tv_joke_content);
        // the 21st joke is the first of page 2
        tap(root, R.id.tv_next);
        // The next joke arrives later, so the test waits for the text to differ from the twentieth
        // rather than reading it at once.
        waitFor(() -> !twentieth.equals(text(root, R.id.tv_joke_content)));
        assertEquals("儿子问：“为什么天是蓝的？”我说：“因为它心情好。”他说：“那下雨呢？”", text(root, R.id.tv_joke_content));
    }
}
