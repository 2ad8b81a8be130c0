package contentserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static contentserver.Json.obj;

/**
 * Part of the replacement content server: Juhe's football league API,
 * /onebox/football/league?key=&leaguename=, answering {"result":{"views":{"saicheng1":[...]}}}
 * with this week's round (the part the app reads). A league's clubs play a round every weekend.
 * Who meets whom follows from the week; a match's state and score from its start and the time now
 * (not started, playing for 110 minutes, over).
 */
final class Football {

    // league, then its clubs
    static final String[][] LEAGUES = {
            {"英超", "曼联", "切尔西", "阿森纳", "利物浦", "曼城", "热刺", "埃弗顿", "莱斯特城"},
    };
    static final String[] KICK_OFFS = {"19:30", "22:00"};


    private Football() {
    }

    static Map<String, Object> league(Map<String, String> q) {
        if (q.getOrDefault("key", "").isEmpty()) {
            return obj("result", null);
        }
        int league = -1;
        for (int i = 0; i < LEAGUES.length; i++) {
            if (LEAGUES[i][0].equals(q.getOrDefault("leaguename", ""))) {
                league = i;
            }
        }
        if (league < 0) {
            return obj("result", null);
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDate monday = now.toLocalDate().with(DayOfWeek.MONDAY);
        long week = monday.toEpochDay() / 7;
        return obj("result", obj("views", obj("saicheng1", matches(league, monday, week, now))));
    }

    /** The round of the week that starts on monday: half its matches on Saturday, half on Sunday. */
    private static List<Object> matches(int league, LocalDate monday, long week, LocalDateTime now) {
        String[] clubs = LEAGUES[league];
        int n = clubs.length - 1;
        int shift = (int) Math.floorMod(week, (long) n);
        List<Object> list = new ArrayList<>();
        for (int g = 0; g < n / 2; g++) {
            String home = clubs[1 + (g + shift) % n];
            String away = clubs[1 + (n - 1 - g + shift) % n];
            LocalDate day = monday.plusDays(g < n / 4 ? 5 : 6);
            String time = KICK_OFFS[g % KICK_OFFS.length];
            LocalDateTime start = LocalDateTime.of(day, LocalTime.parse(time));
            String seed = league + "-" + day.format(ContentServer.DAY) + "-" + g;
            String state;
            String score;
            String link1;
            String link2;
            if (now.isBefore(start)) {
                state = "未开赛";
                score = "VS";
                link1 = "视频直播";
                link2 = "赛前分析";
            } else if (now.isBefore(start.plusMinutes(110))) {
                long played = java.time.Duration.between(start, now).toMinutes();
                state = "进行中";
                score = (played * pick(seed + "h", 4) / 110) + "-" + (played * pick(seed + "a", 4) / 110);
                link1 = "视频直播";
                link2 = "文字直播";
            } else {
                state = "完场";
                score = pick(seed + "h", 4) + "-" + pick(seed + "a", 4);
                link1 = "视频集锦";
                link2 = "全场战报";
            }
            String page = ContentServer.BASE + "/page/football/" + league + "/" + day.format(ContentServer.DAY) + "/" + g + "/";
            list.add(obj("c1", state, "c2", day.format(ContentServer.MONTH_DAY), "c3", time,
                    "c4T1", home, "c4R", score, "c4T2", away,
                    "c51", link1, "c51Link", page + "1", "c52", link2, "c52Link", page + "2"));
        }
        return list;
    }

    /** Title of /page/football/<league>/<yyyyMMdd>/<match>/<1 video | 2 report>, or null. */
    static String pageTitle(String[] p) {
        return LEAGUES[Integer.parseInt(p[1])][0] + " " + LocalDate.parse(p[2], ContentServer.DAY).format(ContentServer.MONTH_DAY)
                + " 第" + (Integer.parseInt(p[3]) + 1) + "场" + ("1".equals(p[4]) ? " 视频" : " 战报");
    }

    /** A number in [0, range) that follows from the text. */
    private static int pick(String seed, int range) {
        return Math.floorMod(seed.hashCode() * 0x9E3779B1, range);
    }
}
