/*
 * Holds the keys, preference names, intent extras and request address prefixes that the screens
 * share, so the writer and the reader of a value use the same text. Nearly everything here is a
 * final constant; SHOW_COPY is mutable static state that any screen can read or change.
 */
package com.prirotec.utils;

import android.os.Environment;

/**
 * Keys and addresses shared by the screens.
 */
public class Constants {

    // cards of the secondary home page; each also keys its on/off switch in the preferences
    public static final String CARD_GAME_CENTER = "card_game_center";
    /**
     * These values double as preference keys, so changing one loses the switch that is already
     * saved under the old text.
     */
    public static final String CARD_JOKE = "card_joke";
    public static final String CARD_HISTORY = "card_history";
    public static final String CARD_FORTUNE = "card_fortune";
    public static final String CARD_DREAM = "card_dream";
    public static final String CARD_FOOTBALL = "card_football";
    public static final String CARD_NBA = "card_nba";
    /**
     * Seven card keys come before this one, and DEFAULT_ORDER below holds seven tags, 0 through 6,
     * one per card.
     */
    public static final String CARD_ORDER = "card_order";
    // one order tag per entry of R.array.CardNameArrays
    public static final String DEFAULT_ORDER = "0,1,2,3,4,5,6";

    public static final String FIRST_OPEN = "first_open";
    // int: 0..12 a skin of ChangeSkinActivity, -1 the user's own picture
    public static final String SKIN_TYPE = "skin_type";

    // SearchActivity offers to copy the address it was opened with
    public static boolean SHOW_COPY = false;

    // extras of ShowImagesActivity
    public static final String CURRENT_IMG_URL = "current_img_url";
    /**
     * An extra travels under the key's text, not the constant's name, so sender and receiver agree
     * only as long as both use the same constant.
     */
    public static final String CURRENT_WEB_URL = "current_web_url";
    /**
     * The stored text differs from the constant's name; only the text matters when the extra is
     * read back.
     */
    public static final String SAVED_IMG_URLLIST = "safe_img_urllist";
    public static final String CURRENT_IMG_URLLIST = "current_img_urllist";

    /**
     * Evaluated once, when Constants is first loaded, so a storage root that changes later is not
     * picked up.
     */
    public static final String SAVE_IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/PrirotecImages";

    // news: + type + "&endkey=&qid=..." / + type + "&startkey=" + key + "&qid=..."
    public static final String URL_REFRESH_NEWS = "http://newswifiapi.dftoutiao.com/jsonnew/refresh?type=";
    /**
     * The next form carries the startkey of the page already shown, while the refresh form sends
     * an empty endkey and starts afresh.
     */
    public static final String URL_NEXT_NEWS = "http://newswifiapi.dftoutiao.com/jsonnew/next?type=";

    // juhe: + page + "&pagesize=20"
    public static final String URL_JOKE = "http://japi.juhe.cn/joke/content/text.from?key=YOUR_JUHE_JOKE_KEY&page=";
    // juhe: + month + "&day=" + day
    public static final String URL_HISTORY = "http://api.juheapi.com/japi/toh?key=YOUR_JUHE_HISTORY_KEY&v=1.0&month=";
    // juhe: + word + "&cid=" + cid + "&full=0"
    public static final String URL_DREAM = "http://v.juhe.cn/dream/query?key=YOUR_JUHE_DREAM_KEY&q=";
    // juhe: + sign + "&type=" + period + "&key=" + key
    public static final String URL_FORTUNE = "http://web.juhe.cn:8080/constellation/getAll?consName=";

    // portal: + offset + "&count=" + count + "&cid=" + cid
    public static final String URL_RECOMMEND_MORE = "http://m.api.portal.example:3001/sites?lang=zh&offset=";

    // search suggestions for the typed text
    public static final String URL_SEARCH_SOUGOU_THINK = "http://w.sugg.sogou.com/sugg/ajaj_json.jsp?type=web&key=%s";

    // search engines of SelectEnginePop, in its order; the words are appended
    public static final String URL_SEARCH_BAIDU = "https://www.baidu.com/s?wd=";
    /**
     * Each prefix ends with its query parameter, so the words are appended directly; the position
     * of each entry must match its place in the popup's list.
     */
    public static final String URL_SEARCH_SOUGOU = "https://www.sogou.com/web?query=";
    public static final String URL_SEARCH_SOUTAOBAO = "https://s.taobao.com/search?q=";
    public static final String URL_SEARCH_XIAOSHUO = "https://www.qidian.com/search?kw=";
    public static final String URL_SEARCH_DOUBAN_DIANYING = "https://movie.douban.com/subject_search?search_text=";
    public static final String URL_SEARCH_DOUBAN_DUSHU = "https://book.douban.com/subject_search?search_text=";
}
