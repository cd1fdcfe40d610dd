// Part of the stand-in for the app's servers (stubs/server): classroom, hospital school and antenatal care.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.URL_CMS;
import static stubserver.StubServer.URL_TOOLS;

/**
 * Serves the classroom routes from the shared store: seed data read through st.data and
 * st.dataById, and per-user lists "pt:"+uid (check settings), "hplog:"+uid (browse logs) and
 * "quiz:"+uid (quiz answers), each keyed by the user's id.
 */
final class Classroom {
    private final StubServer s;
    private final Store st;

    Classroom(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    /**
     * Routes are added in the order below; the two admin routes at the end return a user's stored
     * settings or browse logs as JSON, so tests can check what the app saved.
     */
    void register() {
        // antenatal check timetable
        s.add(URL_TOOLS + "/pt/ptSettingList", Mode.AES, this::ptList);              // NEW_GET_TIMELIST_DATA (GA)
        s.add(URL_TOOLS + "/pt/ptSettingInfo", Mode.AES, this::ptInfo);              // NEW_GET_DETAIL_DATA (GA)
        s.add(URL_TOOLS + "/pt/saveOrUpdatePtCall", Mode.AES, this::ptSave);         // NEW_POST_UPDATEPTCALL (PA / UIA)
        // hospital school and encyclopedia
        s.add(URL_CMS + "/cms/hospital/index", Mode.AES, this::schoolHeader);             // ZSHOSPITAL_MAIN_HEADER (GA)
        s.add(URL_CMS + "/cms/hospital/v2_3_5/pergantSchool", Mode.AES, this::schoolHome); // CMS:/cms/hospital/v2_3_5/pergantSchool (GA)
        s.add(URL_CMS + "/cms/ketang/getHospitalCategory", Mode.AES, this::categories);   // ZSHOSPITAL_GETHOSPITALCATEGORY (GA)
        s.add(URL_CMS + "/cms/hospital/pergantSchool", Mode.AES, r -> articles(r, "school")); // ZSHOSPITAL_MAIN_LIST (PA)
        s.add(URL_CMS + "/cms/hospital/pergantArticle", Mode.AES, r -> articles(r, "breed")); // ZSHOSPITAL_BREED_LIST (PA)
        s.add(URL_CMS + "/cms/hospital/saveBrowseLog", Mode.AES, this::saveLog);          // ZSHOSPITAL_SAVE_BROWSELOG (PA)
        s.add(URL_CMS + "/cms/hospital/hpCollectLogList", Mode.AES, this::logList);       // ZSHOSPITAL_COLLECTION_LIST (GA)
        // ZSHOSPITAL_DELETE_BROWSELOG is the same address as WEB_CACLE_ARTICLE, served by Content.java (registered first).
        // hospital course quiz
        s.add(URL_CMS + "/cms/hospital/assessLog", Mode.AES, this::quiz);                 // ZSHOSPITAL_GET_CHECK_LIST (GA)
        s.add(URL_CMS + "/cms/hospital/recordAssess", Mode.AES, this::submitQuiz);        // ZSHOSPITAL_COMMIT_QUESTION (PA)
        s.adminRoutes.put("/__stub/classroom/logs", r -> J.GSON.toJson(st.list("hplog:" + r.p("userId"))));
        s.adminRoutes.put("/__stub/classroom/pt", r -> J.GSON.toJson(st.list("pt:" + r.p("userId"))));
    }

    /** The due date: the request's edc (yyyy-MM-dd), else the user's stored one (yyyy-MM-dd or yyyy年MM月dd日). */
    private static LocalDate edc(String edc, User u) {
        // The request's value is tried first, then the stored yuchanqi; a null or empty value is
        // skipped. With u == null, as ptSave calls it, only the given text is tried.
        for (String v : new String[]{edc, u == null ? "" : u.yuchanqi}) {
            if (v == null || v.isEmpty()) {
                continue;
            }
            // Formats are tried in this order; the last one accepts a month or day written with
            // one digit, which the two-digit patterns reject.
            for (String f : new String[]{"yyyy-MM-dd", "yyyy年MM月dd日", "yyyy-M-d"}) {
                try {
                    return LocalDate.parse(v.trim(), DateTimeFormatter.ofPattern(f));
                } catch (RuntimeException ignored) {
                    // next format
                }
            }
        }
        // Nothing parsed: callers treat null as "no due date" and fail or leave the time empty.
        return null;
    }

    /** The user's own setting for one check (time, reminder, report photos), or null. */
    private JsonObject setting(String uid, String ptId) {
        // Linear search; the first entry with this ptSettingId is returned, and ptSave keeps at
        // most one per check.
        for (JsonObject o : st.list("pt:" + uid)) {
            if (J.str(o, "ptSettingId").equals(ptId)) {
                return o;
            }
        }
        return null;
    }

    /**
     * A non-empty time the user saved wins; otherwise the check is dated weekStart weeks after the
     * last period, e.g. weekStart 12 gives lmp plus 84 days, written as yyyy-MM-dd.
     */
    private String ptTime(JsonObject check, LocalDate lmp, String uid) {
        JsonObject mine = setting(uid, J.str(check, "id"));
        if (mine != null && !J.str(mine, "ptTime").isEmpty()) {
            return J.str(mine, "ptTime");
        }
        return lmp.plusDays(check.get("weekStart").getAsInt() * 7L).toString();
    }

    /**
     * AntenatalCareTimeListModel {status, msg, data:[{id, ptTitle, ptTime, ptWeek, ptKeyOption, ptState}]}: the checks dated
     * from the due date; ptState 1 = past, 2 = the current (next) one, 0 = later.
     */
    private Object ptList(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        LocalDate edc = edc(r.p("edc"), u);
        if (edc == null) {
            return J.fail("预产期为空");
        }
        // The last period is taken as 280 days (40 weeks) before the due date.
        LocalDate lmp = edc.minusDays(280);
        LocalDate today = LocalDate.now();
        List<Object> out = new ArrayList<>();
        boolean current = false;
        for (JsonObject c : st.data("classroom_antenatal")) {
            // The last day of the check's weekEnd week: weekEnd 13 gives lmp plus 97 days.
            LocalDate end = lmp.plusDays(c.get("weekEnd").getAsInt() * 7L + 6);
            // A check whose window ended before today is past (1); the first one not yet past
            // becomes current (2) and every later one 0. This relies on classroom_antenatal
            // listing checks in date order.
            int state = end.isBefore(today) ? 1 : current ? 0 : 2;
            current |= state == 2;
            out.add(J.o("id", c.get("id").getAsInt(), "ptTitle", J.str(c, "ptTitle"), "ptTime", ptTime(c, lmp, r.userId()),
                    "ptWeek", J.str(c, "ptWeek"), "ptKeyOption", J.str(c, "ptKeyOption"), "ptState", state));
        }
        // When every check is past, no check got state 2 and the message says so, though status
        // stays 1.
        return J.o("status", 1, "msg", current ? "success" : "您已过全部产检时间", "data", out);
    }

    /** AntenatalCareDetailModel {status, data:{ptTitle, ptTime, ptDescription, remindTime, urls, subjectList}}. */
    private Object ptInfo(Req r) {
        User u = st.user(r.userId());
        JsonObject c = st.dataById("classroom_antenatal", "id", r.p("ptSettingId"));
        if (u == null || c == null) {
            return J.fail("产检信息不存在");
        }
        // Only the stored due date is used here; an empty request value makes edc fall through to
        // the user's yuchanqi.
        LocalDate edc = edc("", u);
        JsonObject mine = setting(r.userId(), J.str(c, "id"));
        // "yyyy-MM-dd HH:mm:ss": the screen cuts the date part with substring(0, 11)
        return J.ok(J.o("ptTitle", J.str(c, "ptTitle"), "ptTime", edc == null ? "" : ptTime(c, edc.minusDays(280), r.userId()) + " 09:00:00",
                "ptDescription", J.str(c, "ptDescription"), "remindTime", mine == null ? "" : J.str(mine, "remindTime"),
                "urls", mine == null ? "" : J.str(mine, "urls"), "subjectList", c.get("subjectList")));
    }

    /** UploadTimeBean {status, msg, data}: saves the user's time, reminder switch/time and report photos for one check. */
    private Object ptSave(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        if (st.dataById("classroom_antenatal", "id", r.p("ptSettingId")) == null) {
            return J.fail("产检信息不存在");
        }
        // The lookup and insert run under the list's lock so two saves of the same check cannot
        // add two settings.
        List<JsonObject> list = st.list("pt:" + u.id);
        JsonObject mine;
        synchronized (list) {
            mine = setting(String.valueOf(u.id), r.p("ptSettingId"));
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("ptSettingId", r.p("ptSettingId"));
                list.add(mine);
            }
        }
        // The time is checked with the date formats of edc but stored as sent; an empty time keeps
        // the earlier one. A bad time fails after the setting above was already added, so that
        // entry stays.
        String time = r.p("ptTime").trim();
        if (!time.isEmpty()) {
            if (edc(time, null) == null) {
                return J.fail("产检时间格式有误");
            }
            mine.addProperty("ptTime", time);
        }
        // Only a request that carries isOpen changes it; otherwise the saved switch is kept.
        if (r.params.containsKey("isOpen")) {
            mine.addProperty("isOpen", r.p("isOpen"));
        }
        // a reminder time is kept only when it is a real "yyyy-MM-dd HH:mm:ss"
        if (r.p("remindTime").matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{2}:\\d{2}:\\d{2}")) {
            // Any other remindTime value leaves the earlier reminder as it was.
            mine.addProperty("remindTime", r.p("remindTime"));
        }
        // Photos accumulate: each uploaded file adds one address to the comma-separated list kept
        // from earlier saves.
        StringBuilder urls = new StringBuilder(J.str(mine, "urls"));
        for (Map.Entry<String, Path> f : r.files.entrySet()) {
            urls.append(urls.length() == 0 ? "" : ",")
                    .append("https://api.appvendor.example/BabyheartServer/upload/").append(f.getValue().getFileName());
        }
        mine.addProperty("urls", urls.toString());
        return J.o("status", 1, "msg", "success", "data", "保存成功");
    }

    /**
     * A row with no hospitalId is general and matches every hospital; one with an id matches only
     * that hospital.
     */
    private static boolean forHospital(JsonObject o, String hospitalId) {
        String h = J.str(o, "hospitalId");
        return h.isEmpty() || h.equals(hospitalId);
    }

    /** The user's browse log of one article (type 1 article, 2 course), or null. */
    private JsonObject log(String uid, String articleId) {
        for (JsonObject l : st.list("hplog:" + uid)) {
            if (J.str(l, "articleId").equals(articleId)) {
                return l;
            }
        }
        return null;
    }

    /** An article row as the list beans read it, with the user's own watch time and last visit. */
    private JsonObject row(JsonObject a, String uid) {
        // The row is a copy, so removing the internal kind and hospitalId fields does not touch
        // the seed data.
        JsonObject o = a.deepCopy();
        o.remove("kind");
        o.remove("hospitalId");
        JsonObject l = log(uid, J.str(a, "articleId"));
        int watch = l == null ? 0 : l.get("watchLong").getAsInt();
        o.addProperty("watchLong", watch);
        // Seconds as mm:ss: 125 gives "02:05"; minutes are not capped, so 3700 gives "61:40".
        o.addProperty("watchTimeLong", String.format("%02d:%02d", watch / 60, watch % 60));
        o.addProperty("historyTime", l == null ? "" : J.str(l, "time"));
        o.addProperty("origin", 1);
        return o;
    }

    /** PregnantSeminaryBean {status, data:[{id, title}]}: the categories for the hospital (general ones too). */
    private Object categories(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : st.data("classroom_categories")) {
            if (forHospital(c, r.p("hospitalId"))) {
                out.add(J.o("id", c.get("id").getAsInt(), "title", J.str(c, "title")));
            }
        }
        return J.ok(out);
    }

    /** PregnantSeminaryListBean / BreedEncyclopediaListBean: one category's school courses or encyclopedia articles, paged. */
    private Object articles(Req r, String kind) {
        // Filtered by kind ("school" or "breed") and category, then by the caller's hospitalId.
        List<JsonObject> list = J.eq(J.eq(st.data("classroom_hospital"), "kind", kind), "categoryId", r.p("categoryId"));
        list = J.filter(list, a -> forHospital(a, r.p("hospitalId")));
        // isRecommend "true" keeps only must-watch rows; any other value keeps all.
        if ("true".equals(r.p("isRecommend"))) {
            list = J.eq(list, "mustWatch", "1");
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject a : J.page(list, r.i("pageNo", 1), r.i("pageSize", 10), 1)) {
            out.add(row(a, r.userId()));
        }
        return J.ok(out);
    }

    /** ZsHosListBean {status, data:{index:[{imageUrl, url}], pergantSchool:[course rows]}}: banners and must-watch courses. */
    private Object schoolHome(Req r) {
        User u = st.user(r.userId());
        // Without a user the id is empty, so only general banners and courses match.
        String hid = u == null ? "" : String.valueOf(u.hospitalId);
        List<Object> index = new ArrayList<>();
        for (JsonObject b : st.data("classroom_banners")) {
            if (forHospital(b, hid)) {
                index.add(J.o("imageUrl", J.str(b, "imageUrl"), "url", J.str(b, "url")));
            }
        }
        List<JsonObject> list = J.filter(J.eq(J.eq(st.data("classroom_hospital"), "kind", "school"), "mustWatch", "1"),
                a -> forHospital(a, hid));
        List<Object> rows = new ArrayList<>();
        // The home page shows five courses by default, unlike the lists' ten.
        for (JsonObject a : J.page(list, r.i("page", 1), r.i("pageSize", 5), 1)) {
            rows.add(row(a, r.userId()));
        }
        return J.ok(J.o("index", index, "pergantSchool", rows));
    }

    /** ZsHospitalHeaderBean {status, data:{articleLog:{title}, courseLog:{title}}}: the last article and course the user opened. */
    private Object schoolHeader(Req r) {
        Map<String, Object> d = J.o();
        // Logs are in visit order (saveLog moves a revisited article to the end), so the last
        // entry of each type overwrites earlier ones and the newest visit wins; any type other
        // than "2" counts as an article.
        List<JsonObject> logs = st.list("hplog:" + r.userId());
        synchronized (logs) {
            for (JsonObject l : logs) {
                d.put("2".equals(J.str(l, "type")) ? "courseLog" : "articleLog", J.o("title", J.str(l, "title")));
            }
        }
        return J.ok(d);
    }

    /** SaveBrowseLogBean {status, msg}: records (or moves to the end) the user's visit, keeping the longest watch time. */
    private Object saveLog(Req r) {
        User u = st.user(r.userId());
        JsonObject a = st.dataById("classroom_hospital", "articleId", r.p("articleId"));
        if (u == null || a == null) {
            return J.fail("文章不存在");
        }
        List<JsonObject> logs = st.list("hplog:" + u.id);
        synchronized (logs) {
            // The old log is removed and a new one appended, which moves a revisit to the end of
            // the list while carrying its watch time forward.
            JsonObject l = log(String.valueOf(u.id), r.p("articleId"));
            int watch = 0;
            if (l != null) {
                logs.remove(l);
                watch = l.get("watchLong").getAsInt();
            }
            l = new JsonObject();
            l.addProperty("articleId", J.str(a, "articleId"));
            l.addProperty("title", J.str(a, "title"));
            l.addProperty("type", r.p("type", "1"));
            // The reported time is capped at the article's length and never lowers the stored one:
            // with 300 stored and length 600, a report of 200 keeps 300 and one of 900 stores 600.
            l.addProperty("watchLong", Math.max(watch, Math.min(r.i("watchLong", 0), a.get("totalLong").getAsInt())));
            l.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            logs.add(l);
        }
        return J.o("status", 1, "msg", "success", "data", "");
    }

    /** ZsCollectionListBean {status, data:[rows]}: the user's visited articles of one type, newest first. */
    private Object logList(Req r) {
        // A copy is reversed so the stored order, oldest first, is left as it is.
        List<JsonObject> logs = new ArrayList<>(st.list("hplog:" + r.userId()));
        java.util.Collections.reverse(logs);
        List<Object> out = new ArrayList<>();
        // Logs whose article is no longer in the seed data are dropped after paging, so such a
        // page can hold fewer rows than pageSize.
        for (JsonObject l : J.page(J.eq(logs, "type", r.p("type")), r.i("pageNo", 1), r.i("pageSize", 10), 1)) {
            JsonObject a = st.dataById("classroom_hospital", "articleId", J.str(l, "articleId"));
            if (a != null) {
                JsonObject o = row(a, r.userId());
                o.addProperty("articleId", J.str(a, "articleId"));
                o.addProperty("playCount", J.str(a, "playCount"));
                o.addProperty("viewCount", J.str(a, "viewCount"));
                out.add(o);
            }
        }
        return J.ok(out);
    }

    private List<JsonObject> questions(String stage) {
        // An empty stage means the first stage, "0".
        return J.eq(st.data("classroom_quiz"), "stage", stage.isEmpty() ? "0" : stage);
    }

    /** The user's last answers of one stage as {assessResult:[{selectAnswer:[...]}]}, or null. */
    private Object quizLog(String uid, String stage) {
        for (JsonObject l : st.list("quiz:" + uid)) {
            if (J.str(l, "stage").equals(stage)) {
                // The stored assessResult is returned as saved, one selectAnswer list per question
                // in question order.
                return J.o("assessResult", l.get("assessResult"));
            }
        }
        return null;
    }

    /** ZsHospitalQuestionBean {status, data:{question:[{questionId, questionName, type, options, correctAnswer}], gestOneLog, gestTwoLog}}. */
    private Object quiz(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        List<Object> qs = new ArrayList<>();
        // The stage field is dropped from each question sent.
        for (JsonObject q : questions(r.p("type"))) {
            q.remove("stage");
            qs.add(q);
        }
        Map<String, Object> d = J.o("question", qs);
        // gestOneLog answers stage "0" and gestTwoLog stage "1", whatever type was asked for.
        d.put("gestOneLog", quizLog(r.userId(), "0"));
        d.put("gestTwoLog", quizLog(r.userId(), "1"));
        return J.ok(d);
    }

    /**
     * Answer letters become option indexes: "A" is 0, "C" is 2; an empty answer gives -1, which no
     * selection holds.
     */
    private static int letter(String a) {
        return a.isEmpty() ? -1 : a.charAt(0) - 'A';
    }

    /** ClassCheckCommitBean {status, data:{correctCount, errorCount, passAssess}}: scores recordDetail and keeps it as the stage's log. */
    private Object submitQuiz(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        String stage = r.p("type", "0");
        com.google.gson.JsonArray detail;
        try {
            // recordDetail must be a JSON array; text that does not parse as one is answered with
            // a failure.
            detail = new com.google.gson.JsonParser().parse(r.p("recordDetail")).getAsJsonArray();
        } catch (RuntimeException e) {
            return J.fail("答题记录有误");
        }
        // Selections per questionId as sorted sets; a question listed twice keeps its last
        // selection.
        Map<String, java.util.Set<Integer>> given = new java.util.HashMap<>();
        for (com.google.gson.JsonElement e : detail) {
            java.util.Set<Integer> sel = new java.util.TreeSet<>();
            for (com.google.gson.JsonElement a : e.getAsJsonObject().getAsJsonArray("selectAnswer")) {
                sel.add(a.getAsInt());
            }
            given.put(J.str(e.getAsJsonObject(), "questionId"), sel);
        }
        int right = 0;
        int wrong = 0;
        com.google.gson.JsonArray results = new com.google.gson.JsonArray();
        // Only the stage's questions are scored, and a question counts as right only when the
        // selection equals the correct set exactly: correct ["A","C"] is {0, 2}, so a selection of
        // [2, 0] is right and [0] is wrong. A question not answered gets an empty set.
        for (JsonObject q : questions(stage)) {
            java.util.Set<Integer> want = new java.util.TreeSet<>();
            for (com.google.gson.JsonElement a : q.getAsJsonArray("correctAnswer")) {
                want.add(letter(a.getAsString()));
            }
            java.util.Set<Integer> sel = given.getOrDefault(J.str(q, "questionId"), new java.util.TreeSet<>());
            if (want.equals(sel)) {
                right++;
            } else {
                wrong++;
            }
            JsonObject res = new JsonObject();
            res.add("selectAnswer", J.GSON.toJsonTree(sel));
            results.add(res);
        }
        List<JsonObject> logs = st.list("quiz:" + u.id);
        // A new submission replaces the stage's earlier log, so only the latest answers are kept.
        logs.removeIf(l -> J.str(l, "stage").equals(stage));
        JsonObject l = new JsonObject();
        l.addProperty("stage", stage);
        l.addProperty("correctCount", right);
        l.add("assessResult", results);
        logs.add(l);
        // Passing needs zero wrong answers; a stage with no questions passes with both counts 0.
        return J.ok(J.o("correctCount", right, "errorCount", wrong, "passAssess", wrong == 0 ? 1 : 0));
    }
}
