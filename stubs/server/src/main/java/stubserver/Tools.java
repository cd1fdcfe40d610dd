// Part of the stand-in for the app's servers (stubs/server): pregnancy and baby tools.
// Tool grid per user, "can I eat / do it" lookups, cookbook and prenatal videos from data/tools_*.json; baby records
// (growth, feeding, sleep, poop, vaccinations) and risk-score questionnaires kept per user in Store.lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Mode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.URL_CMS;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_QWZ;
import static stubserver.StubServer.URL_TOOLS;

final class Tools {
    private static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final StubServer s;
    private final Store st;

    Tools(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // tool grid
        s.add(URL_NEW + "/v2/user/model", Mode.PLAIN, this::models);                      // G
        s.add(URL_NEW + "/v2/user/user_model", Mode.PLAIN, this::saveMyModels);           // P
        s.add(URL_NEW + "/v2/user/add_model_read", Mode.PLAIN, this::modelRead);          // G
        // food and activity lookups (GA)
        for (String[] k : new String[][]{{"eat", "foods", "food"}, {"behavior", "behaviors", "behavior"}}) {
            String base = URL_TOOLS + "/" + k[0];
            String data = "tools_" + k[1];
            String n = k[2];
            s.add(base + "/findRecommend" + n, Mode.AES, r -> J.ok(strip(J.eq(st.data(data), "recommend", "1"))));
            s.add(base + "/find" + ("food".equals(n) ? "FoodsByType2" : "behaviorByType"), Mode.AES, r -> byType(r, data));
            s.add(base + "/find" + ("food".equals(n) ? "FoodsByName2" : "behaviorByName"), Mode.AES,
                    r -> J.ok(strip(J.search(nonEmpty(st.data(data), r.p("name")), r.p("name"), "name"))));
            s.add(base + "/find" + ("food".equals(n) ? "foods" : "behavior"), Mode.AES, r -> suggest(r, data));
            s.add(base + "/find" + ("food".equals(n) ? "FoodsById" : "behaviorById"), Mode.AES,
                    r -> J.ok(strip(J.eq(st.data(data), "id", r.p("id", "-")))));
            s.add(base + "/findCollet", Mode.AES, r -> J.ok(st.list("collect:" + r.userId()).stream()
                    .anyMatch(o -> J.str(o, "articleId").equals(r.p("id"))) ? 0 : 1));
        }
        // cookbook and prenatal videos (PA), browse count (G)
        s.add(URL_CMS + "/cms/video/shipuList", Mode.AES, r -> cmsList(r, "tools_recipes"));
        s.add(URL_CMS + "/cms/video/pregnancyList", Mode.AES, r -> cmsList(r, "tools_videos"));
        s.add(URL_CMS + "/cms/video/browsePregnancy", Mode.PLAIN, r -> {
            st.count("views:" + r.p("id"));
            return J.ok();
        });
        // growth
        s.add(URL_TOOLS + "/growth/saveGrowthData", Mode.AES, this::saveGrowth);
        s.add(URL_TOOLS + "/growth/findGrowthListByTime", Mode.AES, this::growthMonth);
        s.add(URL_TOOLS + "/growth/findChartList", Mode.AES, this::growthChart);
        // feeding, sleep, poop
        s.add(URL_TOOLS + "/feed/saveFeedRecord", Mode.AES, r -> save(r, "feed", "beginTime", "feedType", "feedAction", "timeLong", "feedAmount"));
        s.add(URL_TOOLS + "/feed/updateFeedRecord", Mode.AES, r -> update(r, "feed", "beginTime", "feedType", "feedAction", "timeLong", "feedAmount"));
        s.add(URL_TOOLS + "/feed/findFeedByMonth", Mode.AES, r -> month(r, "feed", "beginTime"));
        s.add(URL_TOOLS + "/feed/findDailyCount", Mode.AES, this::feedDaily);
        s.add(URL_TOOLS + "/sleeping/saveRecord", Mode.AES, r -> save(r, "sleep", "sleepTime", "wakeTime"));
        s.add(URL_TOOLS + "/sleeping/updateRecord", Mode.AES, r -> update(r, "sleep", "sleepTime", "wakeTime"));
        s.add(URL_TOOLS + "/sleeping/findSleepByMonth", Mode.AES, r -> month(r, "sleep", "sleepTime"));
        s.add(URL_TOOLS + "/sleeping/findDailyCount", Mode.AES, this::sleepDaily);
        s.add(URL_TOOLS + "/defecate/saveRecord", Mode.AES, r -> save(r, "poop", "recordTime", "type", "color"));
        s.add(URL_TOOLS + "/defecate/updateRecord", Mode.AES, r -> update(r, "poop", "recordTime", "type", "color"));
        s.add(URL_TOOLS + "/defecate/findDefecateByMonth", Mode.AES, r -> month(r, "poop", "recordTime"));
        s.add(URL_TOOLS + "/defecate/findDailyCount", Mode.AES, this::poopDaily);
        // tools hub: latest weight, blood pressure and blood sugar readings (entered on the H5 record pages)
        s.add(URL_NEW + "/weightAdmin/getWeightList", Mode.PLAIN, this::weights);          // NEW:/weightAdmin/getWeightList (G)
        s.add(URL_QWZ + "/blood/pressure/list", Mode.PLAIN, this::pressures);             // QWZ:/blood/pressure/list (P)
        s.add(URL_QWZ + "/blood/sugar/index", Mode.PLAIN, this::sugar);                   // QWZ:/blood/sugar/index (P)
        // Test-only: a reading entered on the H5 record pages (links.../doWeight, bloodPressure, bloodGlucose; no app here).
        s.adminRoutes.put("/__stub/tools/reading", this::addReading);
        // vaccinations
        s.add(URL_TOOLS + "/vaccine/vaccineList", Mode.AES, this::vaccines);
        s.add(URL_TOOLS + "/vaccine/vaccineDetails", Mode.AES, this::vaccineDetails);
        s.add(URL_TOOLS + "/vaccine/saveVaccineSetting", Mode.AES, this::vaccineSetting);
        s.add(URL_TOOLS + "/vaccine/saveVaccinePush", Mode.AES, this::vaccinePush);
        // high-risk score (ui/mine/grade/Common: URL_NEW + riskscore/...)
        s.add(URL_NEW + "/riskscore/questions/*", Mode.PLAIN, this::riskQuestions);
        s.add(URL_NEW + "/riskscore/submitQuestionnaire/*", Mode.PLAIN, this::riskSubmit);
    }

    // ---- tool grid ------------------------------------------------------------------------------------------

    /** ToolsBean: every tool; the user's own ones (isMy 0) first in the saved order; isNew cleared once read. */
    private Object models(Req r) {
        String uid = r.userId();
        List<String> mine = myModels(uid);
        List<JsonObject> all = st.data("tools_models");
        List<JsonObject> out = new ArrayList<>();
        for (String id : mine) {
            for (JsonObject o : all) {
                if (J.str(o, "id").equals(id)) {
                    out.add(o);
                }
            }
        }
        for (JsonObject o : all) {
            if (!mine.contains(J.str(o, "id"))) {
                out.add(o);
            }
        }
        List<JsonObject> read = st.list("tools:read:" + uid);
        for (JsonObject o : out) {
            o.addProperty("isMy", mine.contains(J.str(o, "id")) ? 0 : 1);
            if (read.stream().anyMatch(x -> J.str(x, "id").equals(J.str(o, "id")))) {
                o.addProperty("isNew", 0);
            }
            o.remove("defaultMy");
        }
        return J.ok(out);
    }

    private List<String> myModels(String uid) {
        List<JsonObject> saved = st.list("tools:my:" + uid);
        List<String> ids = new ArrayList<>();
        if (!saved.isEmpty()) {
            for (String id : J.str(saved.get(saved.size() - 1), "modelIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            return ids;
        }
        for (JsonObject o : st.data("tools_models")) {
            if ("1".equals(J.str(o, "defaultMy"))) {
                ids.add(J.str(o, "id"));
            }
        }
        return ids;
    }

    private Object saveMyModels(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        for (String id : r.p("modelIds").split(",")) {
            if (!id.trim().isEmpty() && st.dataById("tools_models", "id", id.trim()) == null) {
                return J.fail("工具不存在");
            }
        }
        List<JsonObject> l = st.list("tools:my:" + r.userId());
        l.add(J.tree(J.o("modelIds", r.p("modelIds"))));
        return J.ok();
    }

    private Object modelRead(Req r) {
        if (st.user(r.userId()) != null) {
            st.list("tools:read:" + r.userId()).add(J.tree(J.o("id", r.p("modelId"))));
        }
        return J.ok();
    }

    // ---- food and activity lookups --------------------------------------------------------------------------

    private static List<JsonObject> strip(List<JsonObject> l) {
        for (JsonObject o : l) {
            o.remove("recommend");
        }
        return l;
    }

    private static List<JsonObject> nonEmpty(List<JsonObject> l, String word) {
        return word.trim().isEmpty() ? new ArrayList<>() : l;
    }

    private Object byType(Req r, String data) {
        List<JsonObject> l = J.eq(st.data(data), "type", r.p("type", "-"));
        return J.ok(strip(J.page(l, r.i("page", 1), r.i("pageSize", 10), 1)));
    }

    /** SearchKeyBean: names containing the typed word. */
    private Object suggest(Req r, String data) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : J.search(nonEmpty(st.data(data), r.p("name")), r.p("name"), "name")) {
            out.add(J.o("id", J.str(o, "id"), "name", J.str(o, "name"), "title", J.str(o, "name")));
        }
        return J.ok(out);
    }

    // ---- cookbook and prenatal videos -----------------------------------------------------------------------

    /** CookBookBean / PreganTeachBean: {status:1, data:[ArticleBean]} of one category, paged from 1. */
    private Object cmsList(Req r, String data) {
        List<JsonObject> l = J.eq(st.data(data), "categoryId", r.p("categoryId"));
        List<JsonObject> page = J.page(l, r.i("page", 1), r.i("pageSize", 20), 1);
        for (JsonObject o : page) {
            o.addProperty("views", o.get("views").getAsInt() + st.counters.getOrDefault("views:" + J.str(o, "articleId"),
                    new java.util.concurrent.atomic.AtomicInteger()).get());
        }
        return J.ok(page);
    }

    // ---- growth ---------------------------------------------------------------------------------------------

    /** One record per day, in "measure:<uid>" (not Growth's diary); a save fills the values it carries, keeps the others. */
    private Object saveGrowth(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        String day = r.p("recordTime").trim();
        if (parseDay(day) == null) {
            return J.fail("日期格式错误");
        }
        List<JsonObject> l = st.list("measure:" + r.userId());
        synchronized (l) {
            JsonObject rec = null;
            for (JsonObject o : l) {
                if (J.str(o, "recordTime").equals(day)) {
                    rec = o;
                }
            }
            if (rec == null) {
                rec = J.tree(J.o("id", String.valueOf(st.nextRecord.getAndIncrement()), "recordTime", day,
                        "height", "", "weight", "", "headWidth", ""));
                l.add(rec);
            }
            for (String k : new String[]{"height", "weight", "headWidth"}) {
                String v = r.p(k).trim();
                if (!v.isEmpty()) {
                    try {
                        if (Double.parseDouble(v) <= 0) {
                            return J.fail("数值错误");
                        }
                    } catch (NumberFormatException e) {
                        return J.fail("数值错误");
                    }
                    rec.addProperty(k, v);
                }
            }
            return J.ok(rec.deepCopy());
        }
    }

    /** TaskHintListNewBean: the records of the month of yyyyMMdd. */
    private Object growthMonth(Req r) {
        String m = r.p("yyyyMMdd");
        String prefix = m.length() >= 7 ? m.substring(0, 7) : m;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : copy("measure:" + r.userId())) {
            if (J.str(o, "recordTime").startsWith(prefix)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing(o -> J.str(o, "recordTime")));
        return J.ok(out);
    }

    /** HeightFragmentBean: records with both height and weight, days counted from the baby's birthday. */
    private Object growthChart(Req r) {
        LocalDate birth = parseDay(r.p("birthDay"));
        List<Object> out = new ArrayList<>();
        List<JsonObject> l = copy("measure:" + r.userId());
        l.sort(Comparator.comparing(o -> J.str(o, "recordTime")));
        for (JsonObject o : l) {
            if (J.str(o, "height").isEmpty() || J.str(o, "weight").isEmpty()) {
                continue;
            }
            LocalDate d = parseDay(J.str(o, "recordTime"));
            long days = birth == null || d == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(birth, d));
            out.add(J.o("id", J.str(o, "id"), "days", days, "height", J.str(o, "height"), "weight", J.str(o, "weight")));
        }
        return J.ok(out);
    }

    // ---- feeding, sleep, poop -------------------------------------------------------------------------------

    private static final Map<String, String> TIME_FIELD = new LinkedHashMap<>();

    static {
        TIME_FIELD.put("feed", "beginTime");
        TIME_FIELD.put("sleep", "sleepTime");
        TIME_FIELD.put("poop", "recordTime");
    }

    /** Validates the record's times: a readable main time, not in the future; a sleep's wake time after it. */
    private static String check(String kind, JsonObject rec) {
        LocalDateTime t = parseTime(J.str(rec, TIME_FIELD.get(kind)));
        if (t == null) {
            return "请录入时间";
        }
        if (t.isAfter(LocalDateTime.now().plusMinutes(1))) {
            return "记录时间不能超越当前时间!";
        }
        if ("sleep".equals(kind) && !J.str(rec, "wakeTime").isEmpty()) {
            LocalDateTime w = parseTime(J.str(rec, "wakeTime"));
            if (w == null || !w.isAfter(t)) {
                return "入睡时间必须早于醒来时间!";
            }
        }
        if ("feed".equals(kind) && J.str(rec, "feedType").isEmpty()) {
            return "请选择喂养方式";
        }
        if ("poop".equals(kind) && (J.str(rec, "type").isEmpty() || J.str(rec, "color").isEmpty())) {
            return "请录入性状和颜色";
        }
        return null;
    }

    private Object save(Req r, String kind, String... fields) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", st.nextRecord.getAndIncrement());
        for (String f : fields) {
            rec.addProperty(f, normTime(f, r.p(f).trim()));
        }
        String err = check(kind, rec);
        if (err != null) {
            return J.fail(err);
        }
        st.list(kind + ":" + r.userId()).add(rec);
        return J.ok("保存成功");
    }

    private Object update(Req r, String kind, String... fields) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (!e.getKey().startsWith(kind + ":")) {
                continue;
            }
            synchronized (e.getValue()) {
                for (JsonObject o : e.getValue()) {
                    if (J.str(o, "id").equals(r.p("id"))) {
                        JsonObject rec = o.deepCopy();
                        for (String f : fields) {
                            if (r.params.containsKey(f) && !(r.p(f).isEmpty() && !"wakeTime".equals(f))) {
                                rec.addProperty(f, normTime(f, r.p(f).trim()));
                            }
                        }
                        String err = check(kind, rec);
                        if (err != null) {
                            return J.fail(err);
                        }
                        for (String f : fields) {
                            o.add(f, rec.get(f));
                        }
                        return J.ok("修改成功");
                    }
                }
            }
        }
        return J.fail("记录不存在");
    }

    /** [{time: day, dataList: [records of that day]}] for the month of the "month" date. */
    private Object month(Req r, String kind, String timeField) {
        String m = r.p("month");
        String prefix = m.length() >= 7 ? m.substring(0, 7) : m;
        Map<String, List<JsonObject>> days = new java.util.TreeMap<>();
        List<JsonObject> l = copy(kind + ":" + r.userId());
        l.sort(Comparator.comparing(o -> J.str(o, timeField)));
        for (JsonObject o : l) {
            String t = J.str(o, timeField);
            if (!t.startsWith(prefix)) {
                continue;
            }
            if ("sleep".equals(kind)) {
                o.addProperty("sleepLength", sleepLength(o));
            }
            if ("feed".equals(kind)) {
                o.addProperty("feedAmount", toInt(J.str(o, "feedAmount")));
                o.addProperty("timeLong", toInt(J.str(o, "timeLong")));
            }
            days.computeIfAbsent(t.substring(0, 10), k -> new ArrayList<>()).add(o);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
            out.add(J.o("time", e.getKey(), "dataList", e.getValue()));
        }
        return J.ok(out);
    }

    /** The 7 days ending at endTime, oldest first. */
    private static List<String> week(Req r) {
        LocalDate end = parseDay(r.p("endTime"));
        if (end == null) {
            end = LocalDate.now();
        }
        List<String> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            out.add(end.minusDays(i).toString());
        }
        return out;
    }

    private List<JsonObject> onDay(String key, String timeField, String day) {
        return J.filter(copy(key), o -> J.str(o, timeField).startsWith(day));
    }

    private Object feedDaily(Req r) {
        List<Object> counts = new ArrayList<>();
        List<Object> sums = new ArrayList<>();
        for (String d : week(r)) {
            List<JsonObject> l = onDay("feed:" + r.userId(), "beginTime", d);
            int bottle = 0;
            int powder = 0;
            for (JsonObject o : l) {
                if ("母乳瓶喂".equals(J.str(o, "feedType"))) {
                    bottle += toInt(J.str(o, "feedAmount"));
                } else if ("配方奶".equals(J.str(o, "feedType"))) {
                    powder += toInt(J.str(o, "feedAmount"));
                }
            }
            counts.add(J.o("time", d, "dailyCount", l.size()));
            sums.add(J.o("time", d, "bottleSum", bottle, "powderSum", powder));
        }
        return J.ok(J.o("countList", counts, "sumList", sums));
    }

    private Object sleepDaily(Req r) {
        List<Object> counts = new ArrayList<>();
        List<Object> sums = new ArrayList<>();
        for (String d : week(r)) {
            List<JsonObject> l = onDay("sleep:" + r.userId(), "sleepTime", d);
            long minutes = 0;
            for (JsonObject o : l) {
                minutes += sleepMinutes(o);
            }
            counts.add(J.o("time", d, "dailyCount", l.size()));
            sums.add(J.o("time", d, "sleepLong", minutes, "hour", Math.round(minutes / 6.0) / 10.0));
        }
        return J.ok(J.o("sumList", sums, "countList", counts));
    }

    /** ChouChouJiLuBean: [{time, dailyCount}] for each day up to endTime that has records. */
    private Object poopDaily(Req r) {
        LocalDate end = parseDay(r.p("endTime"));
        Map<String, Integer> n = new java.util.TreeMap<>();
        for (JsonObject o : copy("poop:" + r.userId())) {
            String d = J.str(o, "recordTime").substring(0, 10);
            if (end == null || !parseDay(d).isAfter(end)) {
                n.merge(d, 1, Integer::sum);
            }
        }
        List<Object> out = new ArrayList<>();
        n.forEach((d, c) -> out.add(J.o("time", d, "dailyCount", c)));
        return J.ok(out);
    }

    private static long sleepMinutes(JsonObject o) {
        LocalDateTime a = parseTime(J.str(o, "sleepTime"));
        LocalDateTime b = parseTime(J.str(o, "wakeTime"));
        return a == null || b == null ? 0 : ChronoUnit.MINUTES.between(a, b);
    }

    private static String sleepLength(JsonObject o) {
        if (J.str(o, "wakeTime").isEmpty()) {
            return "";
        }
        long m = sleepMinutes(o);
        return m / 60 + "小时" + m % 60 + "分钟";
    }

    // ---- tools hub readings ---------------------------------------------------------------------------------

    /** Readings of a kind (weight, pressure, sugar), newest first. */
    private List<JsonObject> readings(String kind, String uid) {
        List<JsonObject> l = copy("reading:" + kind + ":" + uid);
        l.sort((a, b) -> J.str(b, "time").compareTo(J.str(a, "time")));
        return l;
    }

    /** {userId, kind, time (default now), weight | high, low, rate | sugar, period 1-7}: numbers checked. */
    private Object addReading(Req r) {
        Store.User u = st.user(r.userId());
        String kind = r.p("kind");
        String[] fields = "weight".equals(kind) ? new String[]{"weight"} : "pressure".equals(kind)
                ? new String[]{"high", "low", "rate"} : "sugar".equals(kind) ? new String[]{"sugar", "period"} : null;
        if (u == null || fields == null) {
            return J.fail("参数错误");
        }
        LocalDateTime t = r.p("time").isEmpty() ? LocalDateTime.now() : parseTime(r.p("time"));
        if (t == null) {
            return J.fail("日期格式错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("time", t.format(MIN));
        for (String f : fields) {
            try {
                if (Double.parseDouble(r.p(f)) <= 0) {
                    return J.fail("数值错误");
                }
            } catch (NumberFormatException e) {
                return J.fail("数值错误");
            }
            o.addProperty(f, r.p(f).trim());
        }
        st.list("reading:" + kind + ":" + u.id).add(o);
        return J.ok(o);
    }

    /** TzBean {status, data:[{week, weight, status, recordTime}]}: pregnancy week from the due date, change since the reading before. */
    private Object weights(Req r) {
        Store.User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        List<JsonObject> l = readings("weight", r.userId());
        LocalDate due = parseDay(u.yuchanqi);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            JsonObject o = l.get(i);
            String week = "";
            LocalDate d = parseDay(J.str(o, "time"));
            if (due != null && d != null) {
                long days = ChronoUnit.DAYS.between(due.minusDays(280), d);
                week = days >= 0 && days < 300 ? String.valueOf(days / 7 + 1) : "";
            }
            String status = "首次记录";
            if (i + 1 < l.size()) {
                double diff = Double.parseDouble(J.str(o, "weight")) - Double.parseDouble(J.str(l.get(i + 1), "weight"));
                String kg = String.format(java.util.Locale.US, "%.1fkg", Math.abs(diff));
                status = Math.abs(diff) < 0.05 ? "持平" : (diff > 0 ? "增加" : "减少") + kg;
            }
            out.add(J.o("week", week, "weight", J.str(o, "weight"), "status", status, "recordTime", J.str(o, "time")));
        }
        return J.o("status", 1, "msg", "success", "data", J.page(J.list(J.GSON.toJsonTree(out).getAsJsonArray()),
                r.i("pageNo", 1), r.i("pageSize", 10), 1));
    }

    /** XyBean {code, result:{curr_page, page_size, total_count, list:[{high_pressure, low_pressure, heart_rate, create_time}]}}. */
    private Object pressures(Req r) {
        List<Object> out = new ArrayList<>();
        List<JsonObject> l = readings("pressure", r.userId());
        for (JsonObject o : J.page(l, r.i("page", 1), r.i("pageSize", 10), 1)) {
            out.add(J.o("high_pressure", toInt(J.str(o, "high")), "low_pressure", toInt(J.str(o, "low")),
                    "heart_rate", toInt(J.str(o, "rate")), "create_time", J.str(o, "time")));
        }
        return J.o("code", 0, "result", J.o("curr_page", r.i("page", 1), "page_size", r.i("pageSize", 10),
                "total_count", l.size(), "list", out));
    }

    /** XtBean {code, result:{blood_sugar, record_time_period, create_time}}: the newest reading; no result when none. */
    private Object sugar(Req r) {
        List<JsonObject> l = readings("sugar", r.userId());
        if (l.isEmpty()) {
            return J.o("code", 0);
        }
        JsonObject o = l.get(0);
        return J.o("code", 0, "result", J.o("blood_sugar", J.str(o, "sugar"), "record_time_period", toInt(J.str(o, "period")),
                "create_time", J.str(o, "time")));
    }

    // ---- vaccinations ---------------------------------------------------------------------------------------

    /** VaccineItemBean: the schedule grouped by age, dates from the baby's birthday, the user's own marks. */
    private Object vaccines(Req r) {
        LocalDate birth = parseDay(r.p("birthday"));
        Map<String, JsonObject> marks = new LinkedHashMap<>();
        for (JsonObject o : copy("vaccine:" + r.userId())) {
            marks.put(J.str(o, "vaccineId"), o);
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        Map<String, String> groupTime = new LinkedHashMap<>();
        String next = null;
        for (JsonObject v : st.data("tools_vaccines")) {
            String time = birth == null ? "" : birth.plusMonths(v.get("monthsNum").getAsInt()).toString();
            JsonObject mark = marks.get(J.str(v, "id"));
            boolean done = mark != null && "1".equals(J.str(mark, "vaccineStatus"));
            JsonObject row = J.tree(J.o("id", v.get("id").getAsInt(), "name", J.str(v, "name"), "months", J.str(v, "months"),
                    "time", time, "type", J.str(v, "type"), "prevention", J.str(v, "prevention"),
                    "vaccineTimes", J.str(v, "vaccineTimes"), "vaccineStatus", done ? "1" : "0",
                    "confirmTime", done ? J.str(mark, "confirmTime") : "",
                    "expire", !done && !time.isEmpty() && LocalDate.parse(time).isBefore(LocalDate.now()) ? "1" : "0"));
            if (next == null && !done && !time.isEmpty() && !LocalDate.parse(time).isBefore(LocalDate.now())) {
                next = "下次接种：" + J.str(v, "name") + " " + time;
            }
            groups.computeIfAbsent(J.str(v, "months"), k -> new ArrayList<>()).add(row);
            groupTime.put(J.str(v, "months"), time);
        }
        List<Object> data = new ArrayList<>();
        groups.forEach((k, l) -> data.add(J.o("time", groupTime.get(k), "dataList", l)));
        Map<String, Object> out = J.ok(data);
        if (next != null) {
            out.put("msg", next);
        }
        return out;
    }

    private Object vaccineDetails(Req r) {
        JsonObject v = st.dataById("tools_vaccines", "id", r.p("id"));
        if (v == null) {
            return J.fail("疫苗不存在");
        }
        return J.ok(J.o("id", v.get("id").getAsInt(), "reason", J.str(v, "reason"), "principle", J.str(v, "principle"),
                "method", J.str(v, "method")));
    }

    /** UploadTimeBean: marks a vaccination given (status 1 with its date) or not given (status 0). */
    private Object vaccineSetting(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        if (st.dataById("tools_vaccines", "id", r.p("vaccineId")) == null) {
            return J.fail("疫苗不存在");
        }
        String status = r.p("vaccineStatus");
        if ("1".equals(status) && parseTime(r.p("confirmTime")) == null && parseDay(r.p("confirmTime")) == null) {
            return J.fail("请选择接种时间");
        }
        List<JsonObject> l = st.list("vaccine:" + r.userId());
        synchronized (l) {
            l.removeIf(o -> J.str(o, "vaccineId").equals(r.p("vaccineId")));
            l.add(J.tree(J.o("vaccineId", r.p("vaccineId"), "vaccineStatus", "1".equals(status) ? "1" : "0",
                    "confirmTime", r.p("confirmTime"))));
        }
        return J.ok("保存成功");
    }

    private Object vaccinePush(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        if (!r.p("pushTime").matches("\\d{1,2}:\\d{2}") || r.i("pushDay", -1) < 0) {
            return J.fail("提醒时间错误");
        }
        List<JsonObject> l = st.list("vaccinePush:" + r.userId());
        l.clear();
        l.add(J.tree(J.o("pushDay", r.p("pushDay"), "pushTime", r.p("pushTime"))));
        return J.ok("设置成功");
    }

    // ---- high-risk score ------------------------------------------------------------------------------------

    /** {list:[{id, score, question}]}: the hospital's own questions, else the general ones (hospitalId 0). */
    private Object riskQuestions(Req r) {
        String hid = r.seg(0);
        List<JsonObject> l = J.eq(st.data("tools_riskquestions"), "hospitalId", hid);
        if (l.isEmpty()) {
            l = J.eq(st.data("tools_riskquestions"), "hospitalId", "0");
        }
        for (JsonObject o : l) {
            o.remove("hospitalId");
        }
        return J.o("status", 1, "list", l);
    }

    /** answers = "{answers:[{qid, answer}]}": the score is the sum of the questions answered "1". */
    private Object riskSubmit(Req r) {
        String uid = r.seg(0);
        if (st.user(uid) == null) {
            return J.o("status", 0, "message", "用户不存在");
        }
        JsonArray answers;
        try {
            JsonElement e = new JsonParser().parse(r.p("answers"));
            answers = e.getAsJsonObject().getAsJsonArray("answers");
        } catch (RuntimeException ex) {
            return J.o("status", 0, "message", "答案格式错误");
        }
        int score = 0;
        for (JsonElement a : answers) {
            JsonObject q = st.dataById("tools_riskquestions", "id", J.str(a.getAsJsonObject(), "qid"));
            if (q == null) {
                return J.o("status", 0, "message", "问题不存在");
            }
            if ("1".equals(J.str(a.getAsJsonObject(), "answer"))) {
                score += q.get("score").getAsInt();
            }
        }
        st.list("risk:" + uid).add(J.tree(J.o("score", score, "answers", answers)));
        return J.o("status", 1, "entity", J.o("score", String.valueOf(score)));
    }

    // ---- helpers --------------------------------------------------------------------------------------------

    private List<JsonObject> copy(String key) {
        List<JsonObject> l = st.list(key);
        synchronized (l) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : l) {
                out.add(o.deepCopy());
            }
            return out;
        }
    }

    private static final List<String> TIME_FIELDS = Arrays.asList("beginTime", "sleepTime", "wakeTime", "recordTime");

    /** Times are kept as "yyyy-MM-dd HH:mm" (the app sends them with ":00" seconds). */
    private static String normTime(String field, String v) {
        if (!TIME_FIELDS.contains(field) || v.isEmpty()) {
            return v;
        }
        LocalDateTime t = parseTime(v);
        return t == null ? v : t.format(MIN);
    }

    static LocalDateTime parseTime(String v) {
        v = v == null ? "" : v.trim();
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-M-d HH:mm:ss"}) {
            try {
                return LocalDateTime.parse(v, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
                // next
            }
        }
        return null;
    }

    static LocalDate parseDay(String v) {
        v = v == null ? "" : v.trim();
        if (v.length() > 10) {
            v = v.substring(0, 10);
        }
        for (String p : new String[]{"yyyy-MM-dd", "yyyy-M-d"}) {
            try {
                return LocalDate.parse(v, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
                // next
            }
        }
        return null;
    }

    private static int toInt(String v) {
        try {
            return (int) Math.round(Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
