/*
 * Answers the app's web APIs on the loopback address with made-up content rather than anything
 * fetched from the real services. handle picks a builder by path. Each builder computes its answer
 * from the request's parameters, the fixed tables in Data and hashes of names and dates. The same
 * inputs on the same day therefore give the same answer, and only FEEDBACK changes while the
 * server runs. Builders return maps and lists, which json passes through Json.write to form the
 * body.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static contentserver.Json.arr;
import static contentserver.Json.obj;

/**
 * Replacement content server: a stand-in for the web APIs the app reads, which are not
 * available here. It is not part of the app. stubs/hosts maps the APIs' host names to 127.0.0.1
 * and this server listens on the ports their addresses name (80, 3001, 8080), answering each
 * API in the form the app parses, computed from the request's parameters over the small data set
 * in Data. Ad servers answer "no ad".
 *
 * Start it from a test with ContentServer.start(), or standalone with
 * java -cp target/test-classes contentserver.ContentServer
 */
public final class ContentServer {

    // where the server's own files, pictures and pages are fetched from
    static final String BASE = "http://m.api.portal.example:3001";
    static final int[] PORTS = {80, 3001, 8080};

    private static final int NEWS_PAGE = 15;
    private static final long MAX_FILE = 256L * 1024 * 1024;
    private static final DateTimeFormatter NEWS_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    // feedback posts, kept while the server runs
    static final List<Map<String, Object>> FEEDBACK = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    /**
     * For tests: this system property, read at each request by every server of the JVM (whatever
     * class loader started it), makes the services fail. "error" answers each request with 503
     * and a text page, as a service in trouble does; "down" closes each connection unanswered
     * after half a second, as a server out of reach.
     */
    public static final String OUTAGE = "contentserver.outage";

    private static List<HttpServer> servers;

    private ContentServer() {
    }

    /**
     * Listens on every port not served yet. A port already bound (by this server in another class
     * loader, e.g. another Robolectric sandbox, or by a standalone run) is left as it is, so a
     * second start does nothing.
     */
    public static synchronized void start() {
        if (servers != null) {
            return;
        }
        List<HttpServer> started = new ArrayList<>();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        for (int port : PORTS) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
                server.createContext("/", ContentServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "content-server-" + port);
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                started.add(server);
            } catch (BindException e) {
                System.err.println("content server: port " + port + " not bound here (" + e.getMessage()
                        + "); taken to be served already");
            } catch (IOException e) {
                throw new IllegalStateException("content server: port " + port, e);
            }
        }
        servers = started;
    }

    public static void main(String[] args) {
        start();
        System.out.println("content server listening on " + servers.size() + " of the ports 80, 3001, 8080");
    }

    // ---------------------------------------------------------------------------------------
    // dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            // No real service has this switch. The property is read afresh on every request, so a
            // test can set or clear it while the server runs. With "down" the handler sleeps and
            // returns, and the finally block then closes the exchange without any response having
            // been sent.
            String outage = System.getProperty(OUTAGE, "");
            if (outage.equals("down")) {
                Thread.sleep(500);
                return;
            }
            if (outage.equals("error")) {
                send(ex, 503, "text/html; charset=utf-8", "<html><body><h1>503 服务暂时不可用</h1></body></html>");
                return;
            }
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            switch (path) {
                case "/ads":
                    json(ex, ads(q));
                    return;
                case "/sites":
                    json(ex, sites(q));
                    return;
                case "/jsonnew/refresh":
                    json(ex, news(q, false));
                    return;
                case "/jsonnew/next":
                    json(ex, news(q, true));
                    return;
                case "/joke/content/text.from":
                    json(ex, jokes(q));
                    return;
                case "/japi/toh":
                    json(ex, history(q));
                    return;
                case "/dream/query":
                    json(ex, dream(q));
                    return;
                case "/constellation/getAll":
                    json(ex, fortune(q));
                    return;
                case "/onebox/basketball/nba":
                    json(ex, nba(q));
                    return;
                case "/onebox/football/league":
                    json(ex, Football.league(q));
                    return;
                case "/sugg/ajaj_json.jsp":
                    json(ex, suggest(q));
                    return;
                case "/api.m":
                    json(ex, adinall(q));
                    return;
                case "/feedback":
                    feedback(ex);
                    return;
                default:
                    break;
            }
            if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/img/")) {
                image(ex, path.substring("/img/".length()), q);
            } else if (path.startsWith("/page/")) {
                page(ex, path.substring("/page/".length()));
            } else {
                send(ex, 404, "application/json; charset=utf-8", Json.write(obj("error", "no such api: " + path)));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", e.toString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------------------------------
    // portal: /ads?lang=&channel=&slot=&offset=&count=  and  /sites?lang=&offset=&count=&cid=

    /** The slot's entries from offset on, at most count; the data is in Chinese only. */
    static List<Object> ads(Map<String, String> q) {
        List<Object> all = new ArrayList<>();
        if (!"zh".equals(q.getOrDefault("lang", "zh"))) {
            return all;
        }
        switch (num(q, "slot", -1)) {
            case 3:
                for (int i = 0; i < Data.HOT_WORDS.length; i++) {
                    String page = Data.HOT_WORDS[i][1].isEmpty() ? "" : BASE + "/page/word/" + i;
                    all.add(ad(3, Data.HOT_WORDS[i][0], "", "", page, "", "", 0, arr()));
                }
                break;
            case 4:
                for (String[] g : Data.GAMES) {
                    all.add(game(4, g, BASE + "/img/game-" + g[0] + ".png"));
                }
                break;
            case 5:
                for (int i = 0; i < 3; i++) {
                    String[] g = Data.GAMES[i];
                    all.add(game(5, g, BASE + "/img/banner-" + g[0] + ".png?w=720&h=240"));
                }
                break;
            case 6:
                for (int i = 0; i < Data.RECOMMEND.length; i++) {
                    String[] r = Data.RECOMMEND[i];
                    all.add(ad(6, r[1], r[2], r[2], BASE + "/page/rec/" + i, BASE + "/img/rec-" + r[0] + ".png", "", 0, arr()));
                }
                break;
            case 9:
                for (int i = 0; i < Data.SKIN_ADS.length; i++) {
                    String[] s = Data.SKIN_ADS[i];
                    all.add(ad(9, s[1], "", s[1], BASE + "/page/skin/" + i, BASE + "/img/skin-" + s[0] + ".png?w=720&h=200", "", 0, arr()));
                }
                break;
            default:
                break;
        }
        return slice(all, num(q, "offset", 0), num(q, "count", 10));
    }

    /** A game: its url downloads the package (of its size in MB) from this server. */
    private static Map<String, Object> game(int slot, String[] g, String pic) {
        int mb = Integer.parseInt(g[5]);
        List<Object> shots = new ArrayList<>();
        for (int k = 1; k <= 3; k++) {
            shots.add(BASE + "/img/shot-" + g[0] + "-" + k + ".png?w=240&h=400");
        }
        // The url is not a real package link: it carries its own size in bytes so that /files/ can
        // produce a body of that length. For example, a size of 12 in g[5] gives
        // /files/12582912/<id>.apk.
        return ad(slot, g[1], g[2], g[3], BASE + "/files/" + (mb * 1024L * 1024L) + "/" + g[0] + ".apk", pic, g[4], mb, shots);
    }

    private static Map<String, Object> ad(int type, String title, String summary, String desc, String url,
                                          String pic, String version, int size, List<Object> images) {
        return obj("type", type, "title", title, "summary", summary, "desc", desc, "url", url, "pic", pic,
                "apk_version", version, "apk_filesize", size, "apk_images", images);
    }

    /** The sites of one category (cid) from offset on, at most count. */
    static List<Object> sites(Map<String, String> q) {
        int cid = num(q, "cid", -1);
        List<Object> all = new ArrayList<>();
        if (cid >= 0 && cid < Data.SITES.length) {
            for (int i = 0; i < Data.SITES[cid].length; i++) {
                all.add(obj("name", Data.SITES[cid][i],
                        "icon", BASE + "/img/site-" + cid + "-" + i + ".png",
                        "target", BASE + "/page/site/" + cid + "/" + i));
            }
        }
        return slice(all, num(q, "offset", 0), num(q, "count", 10));
    }

    // ---------------------------------------------------------------------------------------
    // news: /jsonnew/refresh?type=&endkey=&qid=  and  /jsonnew/next?type=&startkey=&qid=

    /**
     * Each channel holds subjects x events stories, newest first; a story's rowkey is
     * "type-index". next answers the page after startkey; refresh the newest page, or with an
     * endkey the stories newer than it.
     */
    static Map<String, Object> news(Map<String, String> q, boolean next) {
        String type = q.getOrDefault("type", "");
        String[][] channel = null;
        for (String[][] c : Data.NEWS) {
            if (c[0][0].equals(type)) {
                channel = c;
            }
        }
        List<Object> data = new ArrayList<>();
        if (channel != null) {
            int total = channel[2].length * Data.NEWS_EVENTS.length;
            int from;
            int to;
            if (next) {
                from = rowIndex(type, q.get("startkey")) + 1;
                to = Math.min(total, from + NEWS_PAGE);
            } else {
                int end = rowIndex(type, q.get("endkey"));
                to = end < 0 ? Math.min(total, NEWS_PAGE) : Math.min(total, end);
                from = Math.max(0, to - NEWS_PAGE);
                if (end < 0) {
                    from = 0;
                }
            }
            // Stories have no stored date. Story i is dated now minus 5 + 37·i minutes, so story 0
            // is 5 minutes old and story 2 is 79. The same rowkey therefore shows a later date on
            // a later request.
            LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
            for (int i = from; i < to; i++) {
                data.add(story(channel, i, now));
            }
        }
        return obj("data", data);
    }

    private static Map<String, Object> story(String[][] channel, int i, LocalDateTime now) {
        String type = channel[0][0];
        String[] subjects = channel[2];
        String topic = subjects[i % subjects.length] + Data.NEWS_EVENTS[i / subjects.length];
        int pictures = i % 3 == 2 ? 3 : 1;
        List<Object> images = new ArrayList<>();
        for (int k = 0; k < pictures; k++) {
            images.add(obj("src", BASE + "/img/news-" + type + "-" + i + "-" + k + ".png?w=240&h=160"));
        }
        return obj("rowkey", type + "-" + i,
                "topic", topic,
                "source", channel[1][i % channel[1].length],
                "date", now.minusMinutes(5 + 37L * i).format(NEWS_DATE),
                "url", BASE + "/page/news/" + type + "/" + i,
                "miniimg_size", String.valueOf(pictures),
                "miniimg", images);
    }

    /** The index in "type-index", or -1 for an empty or foreign key. */
    private static int rowIndex(String type, String key) {
        if (key == null || !key.startsWith(type + "-")) {
            return -1;
        }
        try {
            return Integer.parseInt(key.substring(type.length() + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------------------------------
    // jokes: /joke/content/text.from?key=&page=&pagesize=

    /** Page page of pagesize (at most 20) jokes; the small collection repeats page after page. */
    static Map<String, Object> jokes(Map<String, String> q) {
        if (q.getOrDefault("key", "").isEmpty()) {
            return obj("error_code", 10001);
        }
        int page = Math.max(1, num(q, "page", 1));
        int size = Math.max(1, Math.min(20, num(q, "pagesize", 20)));
        List<Object> data = new ArrayList<>();
        for (int k = 0; k < size; k++) {
            int n = (page - 1) * size + k;
            String content = Data.JOKES[n % Data.JOKES.length];
            data.add(obj("content", content));
        }
        return obj("error_code", 0, "result", obj("data", data));
    }

    // ---------------------------------------------------------------------------------------
    // today in history: /japi/toh?key=&v=&month=&day=

    /**
     * The events of that day; when there are fewer than three, the nearest days of the same month
     * follow (each title names its own date).
     */
    static Map<String, Object> history(Map<String, String> q) {
        if (q.getOrDefault("key", "").isEmpty()) {
            return obj("error_code", 10001);
        }
        final int month = num(q, "month", 0);
        final int day = num(q, "day", 0);
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return obj("error_code", 209);
        }
        List<Integer> same = new ArrayList<>();
        for (int i = 0; i < Data.HISTORY.length; i++) {
            if (Integer.parseInt(Data.HISTORY[i][1]) == month) {
                same.add(i);
            }
        }
        same.sort(Comparator.comparingInt(i -> Math.abs(Integer.parseInt(Data.HISTORY[i][2]) - day)));
        List<Object> result = new ArrayList<>();
        for (int i : same) {
            String[] e = Data.HISTORY[i];
            boolean exact = Integer.parseInt(e[2]) == day;
            if (exact || result.size() < 3) {
                result.add(obj("title", e[0] + "年" + e[1] + "月" + e[2] + "日 " + e[3],
                        "pic", i % 2 == 0 ? BASE + "/img/history-" + i + ".png?w=320&h=200" : "",
                        "des", e[4]));
            }
        }
        return obj("error_code", 0, "result", result);
    }

    // ---------------------------------------------------------------------------------------
    // dreams: /dream/query?key=&q=&cid=&full=0

    /**
     * Dreams whose keyword is in the query (or the query in the keyword), in category cid (0 all);
     * none (null) without a key or a word.
     */
    static Map<String, Object> dream(Map<String, String> q) {
        String word = q.getOrDefault("q", "").trim();
        int cid = num(q, "cid", 0);
        List<Object> result = new ArrayList<>();
        if (!word.isEmpty() && !q.getOrDefault("key", "").isEmpty()) {
            for (String[] d : Data.DREAMS) {
                if ((cid == 0 || cid == Integer.parseInt(d[0])) && (word.contains(d[1]) || d[1].contains(word))) {
                    result.add(obj("title", "梦见" + d[1], "des", d[2]));
                }
            }
        }
        return obj("result", result.isEmpty() ? null : result);
    }

    // ---------------------------------------------------------------------------------------
    // horoscope: /constellation/getAll?consName=&type=today|tomorrow|week|nextweek&key=

    /**
     * The sign's horoscope for the period, computed from the sign and the date; nothing without a
     * key or for an unknown sign or period.
     */
    static Map<String, Object> fortune(Map<String, String> q) {
        String sign = q.getOrDefault("consName", "");
        String type = q.getOrDefault("type", "");
        if (q.getOrDefault("key", "").isEmpty() || indexOf(Data.SIGNS, sign) < 0) {
            return obj();
        }
        LocalDate today = LocalDate.now();
        switch (type) {
            case "today":
            case "tomorrow": {
                LocalDate d = "today".equals(type) ? today : today.plusDays(1);
                // The horoscope is made up from a hash of the sign and the date. Each value lies
                // in 40..100, and "all" is their integer mean: 50, 60, 70 and 81 give 261 / 4 =
                // "65%". Because the seed holds the date itself, "tomorrow" asked today equals
                // "today" asked tomorrow.
                String seed = sign + d;
                int health = 40 + pick(seed + "health", 61);
                int love = 40 + pick(seed + "love", 61);
                int money = 40 + pick(seed + "money", 61);
                int work = 40 + pick(seed + "work", 61);
                return obj("all", (health + love + money + work) / 4 + "%",
                        "health", health + "%", "love", love + "%", "money", money + "%", "work", work + "%",
                        "summary", Data.DAY_SUMMARIES[pick(seed + "summary", Data.DAY_SUMMARIES.length)]);
            }
            case "week":
            case "nextweek": {
                LocalDate monday = today.with(DayOfWeek.MONDAY).plusWeeks("week".equals(type) ? 0 : 1);
                String seed = sign + monday;
                int n = Data.WEEK_TEXTS.length;
                return obj("health", "健康：" + Data.WEEK_TEXTS[pick(seed + "health", n)],
                        "job", "求职：" + Data.WEEK_TEXTS[pick(seed + "job", n)],
                        "love", "恋情：" + Data.WEEK_TEXTS[pick(seed + "love", n)],
                        "work", "工作：" + Data.WEEK_TEXTS[pick(seed + "work", n)]);
            }
            default:
                return obj();
        }
    }

    // ---------------------------------------------------------------------------------------
    // NBA: /onebox/basketball/nba?key=

    /**
     * The schedule from yesterday to the day after tomorrow. Each day's games and scores follow
     * from the date; a game's state from the time now (not started, playing for 150 minutes,
     * over).
     */
    static Map<String, Object> nba(Map<String, String> q) {
        if (q.getOrDefault("key", "").isEmpty()) {
            return obj("result", null);
        }
        LocalDateTime now = LocalDateTime.now();
        List<Object> days = new ArrayList<>();
        for (int offset = -1; offset <= 2; offset++) {
            LocalDate day = now.toLocalDate().plusDays(offset);
            long epochDay = day.toEpochDay();
            // The schedule is made up from the epoch day E. There are 3 + E mod 3 games, so 3 to
            // 5. The first pairing starts at team 5E mod the table size, and each opponent sits
            // half the table away. While a game is playing, each side's score is minutes played ×
            // final / 150, using the same seed as the final score. At 75 minutes, a side that ends
            // on 90 therefore shows 45, and at 150 minutes it reaches the final score.
            int games = 3 + (int) Math.floorMod(epochDay, 3L);
            int first = (int) Math.floorMod(epochDay * 5, (long) Data.TEAMS.length);
            List<Object> tr = new ArrayList<>();
            for (int g = 0; g < games; g++) {
                int t1 = (first + g) % Data.TEAMS.length;
                int t2 = (first + g + Data.TEAMS.length / 2) % Data.TEAMS.length;
                LocalDateTime start = LocalDateTime.of(day, LocalTime.parse(Data.TIP_OFFS[g]));
                String seed = day.format(DAY) + "-" + g;
                String status;
                String score;
                String link1;
                String link2;
                if (now.isBefore(start)) {
                    status = "0";
                    score = "VS";
                    link1 = "视频直播";
                    link2 = "赛前前瞻";
                } else if (now.isBefore(start.plusMinutes(150))) {
                    long played = java.time.Duration.between(start, now).toMinutes();
                    status = "1";
                    score = (played * (90 + pick(seed + "a", 36)) / 150) + "-" + (played * (90 + pick(seed + "b", 36)) / 150);
                    link1 = "视频直播";
                    link2 = "文字直播";
                } else {
                    status = "2";
                    score = (90 + pick(seed + "a", 36)) + "-" + (90 + pick(seed + "b", 36));
                    link1 = "视频集锦";
                    link2 = "技术统计";
                }
                String page = BASE + "/page/nba/" + day.format(DAY) + "/" + g + "/";
                tr.add(obj("link1text", link1, "link1url", page + "1", "link2text", link2, "link2url", page + "2",
                        "player1", Data.TEAMS[t1], "player2", Data.TEAMS[t2],
                        "score", score, "status", status, "time", day.format(MONTH_DAY) + " " + Data.TIP_OFFS[g]));
            }
            days.add(obj("title", day.format(MONTH_DAY) + " " + WEEKDAYS[day.getDayOfWeek().getValue() - 1], "tr", tr));
        }
        return obj("result", obj("list", days));
    }

    // ---------------------------------------------------------------------------------------
    // search suggestions: /sugg/ajaj_json.jsp?type=web&key=  ->  [key, [suggestions]]

    /** Words starting with the key, then words holding it, then the key with common endings; ten at most. */
    static List<Object> suggest(Map<String, String> q) {
        String key = q.getOrDefault("key", "").trim();
        List<Object> words = new ArrayList<>();
        if (!key.isEmpty()) {
            String lower = key.toLowerCase();
            for (String w : Data.WORDS) {
                if (w.toLowerCase().startsWith(lower) && !w.equalsIgnoreCase(key)) {
                    words.add(w);
                }
            }
            for (String w : Data.WORDS) {
                if (w.toLowerCase().contains(lower) && !w.toLowerCase().startsWith(lower)) {
                    words.add(w);
                }
            }
            for (int i = 0; words.size() < 4 && i < Data.WORD_TAILS.length; i++) {
                words.add(key + Data.WORD_TAILS[i]);
            }
        }
        return arr(key, slice(words, 0, 10));
    }

    // ---------------------------------------------------------------------------------------
    // ad server: /api.m?adid=&adtype=&...

    /** Never an ad: return code 204 for a well-formed request, 400 for one without adid or adtype. */
    static Map<String, Object> adinall(Map<String, String> q) {
        String adid = q.getOrDefault("adid", "");
        String adtype = q.getOrDefault("adtype", "");
        if (adid.isEmpty() || adtype.isEmpty()) {
            return obj("returncode", "400");
        }
        return obj("returncode", "204", "ads", arr());
    }

    // ---------------------------------------------------------------------------------------
    // feedback: POST /feedback (email, message, image as Base64)  ->  "ok"; GET lists them

    private static void feedback(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            List<Object> all;
            synchronized (FEEDBACK) {
                all = new ArrayList<Object>(FEEDBACK);
            }
            json(ex, all);
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "POST only");
            return;
        }
        Map<String, String> form = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String message = form.getOrDefault("message", "").trim();
        String answer;
        if (message.isEmpty()) {
            answer = "empty message";
        } else if (message.length() > 500) {
            answer = "message too long";
        } else {
            String image = form.getOrDefault("image", "");
            // The feedback is held only in memory and is lost when the JVM ends. The image is not
            // kept, only its length, so a later GET lists the email, message, version and
            // imageLength.
            FEEDBACK.add(obj("email", form.getOrDefault("email", ""), "message", message,
                    "version", form.getOrDefault("version", ""), "imageLength", image.length()));
            answer = "ok";
        }
        send(ex, 200, "text/plain; charset=utf-8", answer);
    }

    // ---------------------------------------------------------------------------------------
    // files: /files/<size>/<name>, with Range

    /** size bytes of a fixed pattern (so a resumed download fits the first part), under the name. */
    private static void file(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        long size;
        try {
            size = Long.parseLong(rest.substring(0, Math.max(0, slash)));
        } catch (NumberFormatException e) {
            size = -1;
        }
        String name = slash < 0 ? "" : rest.substring(slash + 1);
        if (size < 0 || size > MAX_FILE || name.isEmpty() || name.contains("/")) {
            send(ex, 404, "text/plain; charset=utf-8", "no such file");
            return;
        }
        long from = 0;
        long to = size - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    from = Math.max(0, size - Long.parseLong(spec.substring(1)));
                } else {
                    from = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        to = Math.min(to, Long.parseLong(spec.substring(dash + 1)));
                    }
                }
            } catch (RuntimeException e) {
                from = size;
            }
            if (from >= size || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                send(ex, 416, "text/plain; charset=utf-8", "range not satisfiable");
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        long length = to - from + 1;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, length);
        // The body is pattern bytes, not a real package. Each byte depends only on its absolute
        // position p and the name's hash, never on where the range starts, so any range request
        // returns exactly that slice of the full download. For example, p = 0 gives the hash's low
        // byte, and p = 256 gives that byte plus one, since 256 × 131 ends in a zero byte.
        int seed = name.hashCode();
        byte[] buffer = new byte[64 * 1024];
        try (OutputStream out = ex.getResponseBody()) {
            long pos = from;
            while (pos <= to) {
                int n = (int) Math.min(buffer.length, to - pos + 1);
                for (int i = 0; i < n; i++) {
                    long p = pos + i;
                    buffer[i] = (byte) (p * 131 + (p >>> 8) + seed);
                }
                out.write(buffer, 0, n);
                pos += n;
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // pictures: /img/<name>.png?w=&h=  (one colour, picked by the name)

    private static void image(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        if (!name.endsWith(".png")) {
            send(ex, 404, "text/plain; charset=utf-8", "no such picture");
            return;
        }
        int w = Math.max(1, Math.min(1024, num(q, "w", 96)));
        int h = Math.max(1, Math.min(1024, num(q, "h", 96)));
        // The picture has no content, only one colour taken from the name's hash, so the same name
        // always gives the same colour at any size. w and h default to 96 and are clamped to
        // 1..1024. After the next line each channel lies in 0x30..0xaf; for example, a hash ending
        // in 0xffffff gives 0xafafaf.
        int rgb = name.hashCode() & 0xffffff;
        // keep it mid-bright so that text over it stays readable
        rgb = ((rgb >> 1) & 0x7f7f7f) + 0x303030;
        byte[] png = png(w, h, rgb);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(png);
        }
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, w);
        putInt(header, 4, h);
        header[8] = 8;   // bits per channel
        header[9] = 2;   // RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putInt(head, 0, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, head, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] tail = new byte[4];
        putInt(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    // ---------------------------------------------------------------------------------------
    // pages the entries open: /page/<kind>/...

    private static void page(HttpExchange ex, String rest) throws IOException {
        String title = pageTitle(rest.split("/"));
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>no such page</body></html>");
            return;
        }
        // The page is a placeholder: a title found from the path, and the page's own url as its
        // only text.
        send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + BASE + "/page/" + rest + "</p></body></html>");
    }

    private static String pageTitle(String[] p) {
        try {
            switch (p[0]) {
                case "news": {
                    for (String[][] c : Data.NEWS) {
                        int i = Integer.parseInt(p[2]);
                        if (c[0][0].equals(p[1]) && i >= 0 && i < c[2].length * Data.NEWS_EVENTS.length) {
                            return (String) story(c, i, LocalDateTime.now()).get("topic");
                        }
                    }
                    return null;
                }
                case "site":
                    return Data.SITES[Integer.parseInt(p[1])][Integer.parseInt(p[2])];
                case "rec":
                    return Data.RECOMMEND[Integer.parseInt(p[1])][1];
                case "word":
                    return Data.HOT_WORDS[Integer.parseInt(p[1])][0];
                case "skin":
                    return Data.SKIN_ADS[Integer.parseInt(p[1])][1];
                case "nba":
                    return "NBA " + LocalDate.parse(p[1], DAY).format(MONTH_DAY) + " 第" + (Integer.parseInt(p[2]) + 1) + "场"
                            + ("1".equals(p[3]) ? " 视频" : " 数据");
                case "football":
                    return Football.pageTitle(p);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Json.write(body));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decoded name=value pairs of a query or form body. */
    static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                map.put(name, value);
            }
        }
        return map;
    }

    private static int num(Map<String, String> q, String name, int fallback) {
        try {
            return Integer.parseInt(q.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static List<Object> slice(List<Object> all, int offset, int count) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = Math.max(from, Math.min(all.size(), from + Math.max(0, count)));
        return new ArrayList<>(all.subList(from, to));
    }

    /** A number in [0, range) that follows from the text. */
    private static int pick(String seed, int range) {
        return Math.floorMod(seed.hashCode() * 0x9E3779B1, range);
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
