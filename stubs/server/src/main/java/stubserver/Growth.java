// Part of the stand-in for the app's servers (stubs/server): the baby growth diary and family album.
// Records live in Store lists "growth:<babyUserId>"; each keeps its pictures, likes and comments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.URL_ACTIVITY;
import static stubserver.StubServer.URL_TOOLS;

final class Growth {
    private final StubServer s;
    private final Store st;

    Growth(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.add(URL_TOOLS + "/baby/recordGrowth", Mode.AES, this::record);                  // BABY_RECORDGROWTH (UIA)
        s.add(URL_TOOLS + "/baby/new_getGrowthList/*", Mode.AES, this::list);             // BABY_GETGROWTHLIST + userId (GA)
        s.add(URL_TOOLS + "/baby/getGrowthDetail/*", Mode.AES, this::detail);             // BABY_GrowthDetailT + recordId (GA)
        s.add(URL_TOOLS + "/baby/commentRecordGrowth", Mode.AES, this::comment);          // BABY_COMMENT (GA)
        s.add(URL_TOOLS + "/baby/delGrowthRecord", Mode.AES, this::delete);               // BABY_DELGROWTHRECORD (GA)
        s.add(URL_TOOLS + "/baby/delGrowthRecordPic", Mode.AES, this::delPics);           // BABY_DEL_PIC (GA)
        s.add(URL_TOOLS + "/baby/getBabyList/*", Mode.AES, this::babies);                 // BABY_GetBabyList + uid (GA)
        s.add(URL_TOOLS + "/baby/getRelation/*", Mode.AES, this::relation);               // BABY_GetRelation + uid (GA)
        // growth tab: header, family, intimacy, albums; visits are counted when a member opens the diary
        s.add(URL_TOOLS + "/baby/get_top_info/*", Mode.AES, this::topInfo);               // TOOLS:/baby/get_top_info/ + baby userId (GA)
        s.add(URL_TOOLS + "/baby/getGrowthFamily/*", Mode.AES, this::family);             // BABY_GetGrowthFamily + userId (GA)
        s.add(URL_TOOLS + "/baby/getGrowthIntimacy/*", Mode.AES, this::intimacy);         // BABY_GetGrowthIntimacy + userId (GA)
        s.add(URL_ACTIVITY + "/album/getAlbum/v_2_7_6", Mode.PLAIN, this::albums);        // ACT:/album/getAlbum/v_2_7_6 (G)
        // Test-only: an album made on the H5 album page (links.../photoAlbum, AlbumWebActivity; no app code sends it).
        s.adminRoutes.put("/__stub/growth/album", this::addAlbum);
        // birth announcement (BaoBaoGrownTongjiActivty): data/growth_born.json filled from the user's records
        s.add(URL_TOOLS + "/baby/getBornInfo/*", Mode.AES, this::bornInfo);               // GETBORNINFO + userId (GA)
        // week-by-week development: data/growth_babydev.json, data/growth_momchange.json by indexKey
        s.add(URL_TOOLS + "/baby/growthDes", Mode.AES, r -> des(r, "growth_babydev"));    // BABY_DEV_LIST (GA)
        s.add(URL_TOOLS + "/mama/growthDes", Mode.AES, r -> des(r, "growth_momchange"));  // MOM_CHANGE_LIST (GA)
        s.add(URL_TOOLS + "/mama/setUse/*", Mode.AES, this::setUse);                      // USEFUL_URl {id}/{useType} (GA), useType 0 useful, 1 useless
    }

    /** The baby whose diary a request names: userId (SP baby_userId), else the logged-in family id. */
    private static String baby(Req r) {
        return r.p("userId", r.p("familyId", r.seg(0)));
    }

    private JsonObject find(String id) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("growth:") || e.getKey().startsWith("album:")) {
                synchronized (e.getValue()) {
                    for (JsonObject o : e.getValue()) {
                        if (J.str(o, "id").equals(id)) {
                            return o;
                        }
                    }
                }
            }
        }
        return null;
    }

    private String name(String uid) {
        User u = st.user(uid);
        return u == null ? "" : u.nickName;
    }

    /** BaseResultBean {status, msg}: a new record (no id) or an edit; at least one picture for a new one. */
    private Object record(Req r) {
        User fam = st.user(r.p("familyId"));
        if (fam == null) {
            return J.fail("请先登录");
        }
        String date = r.p("createTime").trim();
        if (date.length() < 10) {
            return J.fail("请选择发布时间");
        }
        JsonObject o = r.p("id").isEmpty() ? null : find(r.p("id"));
        if (!r.p("id").isEmpty() && o == null) {
            return J.fail("记录不存在");
        }
        if (o == null && r.files.isEmpty()) {
            return J.fail("请至少选择一张相片");
        }
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", st.nextRecord.getAndIncrement());
            o.addProperty("familyId", fam.id);
            o.add("pictures", new JsonArray());
            o.add("likeList", new JsonArray());
            o.add("commentList", new JsonArray());
            st.list("growth:" + baby(r)).add(0, o);
        }
        for (String k : new String[]{"title", "remark", "height", "weight", "sendName", "bannerType"}) {
            o.addProperty(k, r.p(k));
        }
        o.addProperty("createTime", date);
        o.addProperty("date", date.substring(0, 10)); // the diary hides the date header of a record under one of the same day
        JsonArray pics = o.getAsJsonArray("pictures");
        for (Path f : r.files.values()) {
            JsonObject p = new JsonObject();
            p.addProperty("id", st.nextRecord.getAndIncrement());
            p.addProperty("adress", StubServer.URL_NEW + "/upload/" + f.getFileName());
            pics.add(p);
        }
        return J.o("status", 1, "msg", "success");
    }

    /** A record as the app's GrowthRecordInfoBean, with isLike for the asking family member. */
    private JsonObject view(JsonObject rec, String familyId) {
        JsonObject o = rec.deepCopy();
        int like = 0;
        for (JsonElement e : o.getAsJsonArray("likeList")) {
            if (J.str(e.getAsJsonObject(), "familyId").equals(familyId)) {
                like = 1;
            }
        }
        o.addProperty("isLike", like);
        o.add("shareModel", J.tree(J.o("shareTitle", J.str(o, "title"), "shareContent", J.str(o, "remark"),
                "shareImage", "", "shareUrl", StubServer.URL_NEW + "/growth/" + J.str(o, "id"))));
        return o;
    }

    /** GrowthRecordBean {status, data:[{day, month, year, time, recordTime, week, showYear, list:[record]}]} by date, newest first. */
    private Object list(Req r) {
        String babyId = r.seg(0).isEmpty() ? baby(r) : r.seg(0);
        if (st.user(r.p("familyId")) != null && r.i("pageNo", 1) == 1) {
            visit(babyId, r.p("familyId"));
        }
        List<JsonObject> recs = new ArrayList<>(st.list("growth:" + babyId));
        recs.sort((a, b) -> J.str(b, "createTime").compareTo(J.str(a, "createTime")));
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonObject o : recs) {
            byDay.computeIfAbsent(J.str(o, "createTime").substring(0, 10), k -> new ArrayList<>()).add(view(o, r.p("familyId")));
        }
        User baby = st.user(babyId);
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            LocalDate d = LocalDate.parse(e.getKey());
            JsonObject g = new JsonObject();
            g.addProperty("day", String.format("%02d", d.getDayOfMonth()));
            g.addProperty("month", String.format("%02d", d.getMonthValue()));
            g.addProperty("year", String.valueOf(d.getYear()));
            g.addProperty("time", e.getKey());
            g.addProperty("recordTime", e.getKey());
            g.addProperty("week", d.getDayOfWeek().toString());
            g.addProperty("showYear", 1);
            g.addProperty("showYearText", String.valueOf(d.getYear())); // the app appends "年"
            String age = "";
            if (baby != null && baby.babyBirthday.length() >= 10) {
                try {
                    long days = ChronoUnit.DAYS.between(LocalDate.parse(baby.babyBirthday.substring(0, 10)), d);
                    age = days >= 0 ? "出生第" + (days + 1) + "天" : "";
                } catch (RuntimeException ignored) {
                    // birthday in another form
                }
            }
            g.addProperty("babyBirthRecord", age);
            g.addProperty("isBirthday", "0");
            g.add("list", J.GSON.toJsonTree(e.getValue()));
            groups.add(g);
        }
        return J.ok(J.page(groups, r.i("pageNo", 1), r.i("pageSize", 10), 1));
    }

    /** GrowthRecordDetailBean {status, data: record}. */
    private Object detail(Req r) {
        JsonObject o = find(r.p("recordId", r.seg(0)));
        return o == null ? J.fail("记录不存在") : J.ok(view(o, r.p("familyId")));
    }

    /** GrowthNewRecordDetailBean {status, data: comment}: childType 0 likes (once), 1 comments or replies (toId, toName). */
    private Object comment(Req r) {
        User u = st.user(r.p("familyId"));
        JsonObject rec = find(r.p("recordId"));
        if (u == null || rec == null) {
            return J.fail(u == null ? "请先登录" : "记录不存在");
        }
        boolean like = "0".equals(r.p("childType"));
        if (!like && r.p("content").trim().isEmpty()) {
            return J.fail("评论内容不能为空");
        }
        JsonArray target = rec.getAsJsonArray(like ? "likeList" : "commentList");
        if (like) {
            for (JsonElement e : target) {
                if (J.str(e.getAsJsonObject(), "familyId").equals(String.valueOf(u.id))) {
                    return J.fail("已点赞");
                }
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextRecord.getAndIncrement());
        c.addProperty("type", r.i("type", 0));
        c.addProperty("childType", like ? 0 : 1);
        c.addProperty("familyId", u.id);
        c.addProperty("recordId", J.str(rec, "id"));
        c.addProperty("name", u.nickName);
        c.addProperty("toId", r.i("toId", 0));
        c.addProperty("toName", r.p("toName"));
        c.addProperty("content", like ? "" : r.p("content").trim());
        c.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        target.add(c);
        return J.ok(c);
    }

    /** BaseResultBean: only the family member who wrote the record may delete it. */
    private Object delete(Req r) {
        JsonObject rec = find(r.p("id"));
        if (rec == null) {
            return J.fail("记录不存在");
        }
        String who = r.userId().isEmpty() ? r.p("familyId") : r.userId();
        if (!who.isEmpty() && !who.equals(J.str(rec, "familyId"))) {
            return J.fail("无权删除");
        }
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("growth:")) {
                e.getValue().removeIf(o -> J.str(o, "id").equals(r.p("id")));
            }
        }
        return J.o("status", 1, "msg", "删除成功");
    }

    /** ids: comma-separated picture ids. */
    private Object delPics(Req r) {
        int n = 0;
        for (String id : r.p("ids").split(",")) {
            for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
                if (!e.getKey().startsWith("growth:")) {
                    continue;
                }
                synchronized (e.getValue()) {
                    for (JsonObject o : e.getValue()) {
                        JsonArray pics = o.getAsJsonArray("pictures");
                        for (int i = pics.size() - 1; i >= 0; i--) {
                            if (J.str(pics.get(i).getAsJsonObject(), "id").equals(id.trim())) {
                                pics.remove(i);
                                n++;
                            }
                        }
                    }
                }
            }
        }
        return n == 0 ? J.fail("删除失败") : J.o("status", 1, "msg", "success");
    }

    /** MoreBabyBean {status, data:[{userId, babyName, babyPic, age, recordNum}]}: the user's own baby. */
    private Object babies(Req r) {
        User u = st.user(r.seg(0).isEmpty() ? r.p("familyId") : r.seg(0));
        if (u == null) {
            return J.fail("请先登录");
        }
        List<Object> out = new ArrayList<>();
        if (!u.babyName.isEmpty()) {
            out.add(J.o("userId", u.id, "babyName", u.babyName, "babyPic", u.babyHeadPic, "age", u.babyBirthday,
                    "recordNum", String.valueOf(st.list("growth:" + u.id).size())));
        }
        return J.ok(out);
    }

    /** BabyRelationBean {status, data:{name}}: the user is the baby's own parent. */
    private Object relation(Req r) {
        User u = st.user(r.p("familyId", r.seg(0)));
        if (u == null || !String.valueOf(u.id).equals(r.p("userId"))) {
            return J.fail("无此宝宝");
        }
        return J.ok(J.o("name", "妈妈"));
    }

    /** {status, data: entry}: the entry for indexKey, else the last one whose indexKey is not after it. */
    private Object des(Req r, String file) {
        int key = r.i("indexKey", -1);
        JsonObject best = null;
        for (JsonObject o : st.data(file)) {
            if (o.get("indexKey").getAsInt() <= key) {
                best = o;
            }
        }
        if (best == null) {
            return J.fail("暂无内容");
        }
        best.addProperty("useNum", st.list("use:" + J.str(best, "id") + ":0").size());
        best.addProperty("nouseNum", st.list("use:" + J.str(best, "id") + ":1").size());
        return J.ok(best);
    }

    /** {status, msg}: useful (0) / useless (1) vote on a mother-change entry. */
    private Object setUse(Req r) {
        String id = r.seg(0);
        String type = r.seg(1);
        if (st.dataById("growth_momchange", "id", id) == null || !("0".equals(type) || "1".equals(type))) {
            return J.fail("参数错误");
        }
        st.list("use:" + id + ":" + type).add(J.tree(J.o("userId", r.userId())));
        return J.o("status", 1, "msg", "success");
    }

    // ---- growth tab -----------------------------------------------------------------------------------------

    /** The baby's family: its own parent (the account the baby belongs to) first, then the members who joined. */
    private List<User> members(String babyId) {
        List<User> out = new ArrayList<>();
        User parent = st.user(babyId);
        if (parent != null) {
            out.add(parent);
        }
        for (JsonObject o : st.list("family:" + babyId)) {
            User m = st.user(J.str(o, "familyId"));
            if (m != null && !out.contains(m)) {
                out.add(m);
            }
        }
        return out;
    }

    /** "2个月3天" from the birthday to today; "" when unknown or not born yet. */
    private static String age(String birthday) {
        try {
            LocalDate b = LocalDate.parse(birthday.substring(0, 10));
            java.time.Period p = java.time.Period.between(b, LocalDate.now());
            if (p.isNegative()) {
                return "";
            }
            return (p.getYears() > 0 ? p.getYears() + "岁" : "") + (p.getMonths() > 0 ? p.getMonths() + "个月" : "") + p.getDays() + "天";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** GrowHead {status, data:{babyName, babySex, babyBirthInfo, momMessage, familyNum, imgUrl:[newest record photos, up to 5]}}. */
    private Object topInfo(Req r) {
        User u = st.user(r.seg(0));
        if (u == null) {
            return J.fail("无此宝宝");
        }
        List<JsonObject> recs = new ArrayList<>(st.list("growth:" + u.id));
        recs.sort((a, b) -> J.str(b, "createTime").compareTo(J.str(a, "createTime")));
        List<String> img = new ArrayList<>();
        for (JsonObject o : recs) {
            for (JsonElement p : o.getAsJsonArray("pictures")) {
                if (img.size() < 5) {
                    img.add(J.str(p.getAsJsonObject(), "adress"));
                }
            }
        }
        String age = age(u.babyBirthday);
        return J.ok(J.o("babyName", u.babyName, "babySex", u.babySex, "babyBirthInfo", age.isEmpty() ? "" : "宝宝" + age,
                "momMessage", "", "familyNum", members(String.valueOf(u.id)).size(), "imgUrl", img));
    }

    /** A family member opened the diary: one visit per member and day, its time the latest opening. */
    private void visit(String babyId, String familyId) {
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ').substring(0, 16);
        List<JsonObject> l = st.list("visit:" + babyId);
        synchronized (l) {
            for (JsonObject v : l) {
                if (J.str(v, "familyId").equals(familyId) && J.str(v, "time").startsWith(now.substring(0, 10))) {
                    v.addProperty("time", now);
                    return;
                }
            }
            l.add(J.tree(J.o("familyId", familyId, "time", now)));
        }
    }

    private String lastVisit(String babyId, int familyId) {
        String last = "";
        for (JsonObject v : st.list("visit:" + babyId)) {
            if (J.str(v, "familyId").equals(String.valueOf(familyId))) {
                last = J.str(v, "time");
            }
        }
        return last;
    }

    /** BabyFamilyBean {status, data:{parent:[{familyId, name, headPic, visitTime}], family:[...]}}: the parent, then the others. */
    private Object family(Req r) {
        String babyId = r.seg(0).isEmpty() ? r.p("userId") : r.seg(0);
        List<User> all = members(babyId);
        if (all.isEmpty()) {
            return J.fail("无此宝宝");
        }
        List<Object> parent = new ArrayList<>();
        List<Object> family = new ArrayList<>();
        for (User m : all) {
            (m == all.get(0) ? parent : family).add(J.o("familyId", m.id, "name", m == all.get(0) ? "妈妈" : m.nickName,
                    "headPic", m.headpic, "visitTime", lastVisit(babyId, m.id)));
        }
        return J.ok(J.o("parent", parent, "family", family));
    }

    /** GrowthIntimacyBean {status, data:[{headPic, name, intimacy, publishNum, commentNum, likeNum, visitNum}]}, closest first. */
    private Object intimacy(Req r) {
        String babyId = r.seg(0).isEmpty() ? r.p("userId") : r.seg(0);
        List<User> all = members(babyId);
        if (all.isEmpty()) {
            return J.fail("无此宝宝");
        }
        List<JsonObject> out = new ArrayList<>();
        for (User m : all) {
            String id = String.valueOf(m.id);
            int publish = 0;
            int comment = 0;
            int like = 0;
            for (JsonObject o : st.list("growth:" + babyId)) {
                publish += J.str(o, "familyId").equals(id) ? 1 : 0;
                for (JsonElement c : o.getAsJsonArray("commentList")) {
                    comment += J.str(c.getAsJsonObject(), "familyId").equals(id) ? 1 : 0;
                }
                for (JsonElement c : o.getAsJsonArray("likeList")) {
                    like += J.str(c.getAsJsonObject(), "familyId").equals(id) ? 1 : 0;
                }
            }
            int visit = J.eq(st.list("visit:" + babyId), "familyId", id).size();
            // a record counts 5, a comment 2, a like or a visit 1
            out.add(J.tree(J.o("headPic", m.headpic, "name", m == all.get(0) ? "妈妈" : m.nickName,
                    "intimacy", publish * 5 + comment * 2 + like + visit, "publishNum", String.valueOf(publish),
                    "commentNum", String.valueOf(comment), "likeNum", String.valueOf(like), "visitNum", String.valueOf(visit))));
        }
        out.sort((a, b) -> b.get("intimacy").getAsInt() - a.get("intimacy").getAsInt());
        return J.ok(out);
    }

    /** {status, data:{result:{"yyyy-MM":[album]}}}: the baby's albums (made on the H5 album page), newest first, paged. */
    private Object albums(Req r) {
        List<JsonObject> l = new ArrayList<>(st.list("album:" + r.p("userId")));
        l.sort((a, b) -> J.str(b, "createTime").compareTo(J.str(a, "createTime")));
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        for (JsonObject o : J.page(l, r.i("pageNo", 1), r.i("pageSize", 10), 1)) {
            JsonObject v = view(o, r.p("familyId"));
            v.remove("shareModel");
            byMonth.computeIfAbsent(J.str(o, "createTime").substring(0, 7), k -> new ArrayList<>()).add(v);
        }
        return J.ok(J.o("result", byMonth));
    }

    /** {userId (baby), familyId, aname, adescribe, pics (comma-separated urls)}: the album as the H5 page saves it. */
    private Object addAlbum(Req r) {
        User fam = st.user(r.p("familyId"));
        if (fam == null || st.user(r.userId()) == null || r.p("aname").trim().isEmpty() || r.p("pics").trim().isEmpty()) {
            return J.fail("参数错误");
        }
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        JsonObject o = new JsonObject();
        String id = String.valueOf(st.nextRecord.getAndIncrement());
        o.addProperty("id", id);
        o.addProperty("userId", Integer.parseInt(r.userId()));
        o.addProperty("familyId", fam.id);
        o.addProperty("template", "");
        o.addProperty("templateId", 1);
        o.addProperty("templateLong", "");
        o.addProperty("aname", r.p("aname").trim());
        o.addProperty("adescribe", r.p("adescribe"));
        o.addProperty("sendName", r.p("sendName", "妈妈"));
        o.addProperty("music", "");
        o.addProperty("createTime", now);
        o.addProperty("updateTime", now);
        JsonArray pics = new JsonArray();
        int sort = 0;
        for (String url : r.p("pics").split(",")) {
            pics.add(J.tree(J.o("id", st.nextRecord.getAndIncrement(), "albumId", id, "url", url.trim(), "pdescribe", "",
                    "sort", sort++, "createTime", now, "updateTime", now)));
        }
        o.addProperty("num", pics.size());
        o.add("albumPic", pics);
        o.add("likeList", new JsonArray());
        o.add("commentList", new JsonArray());
        st.list("album:" + r.userId()).add(o);
        return J.ok(o);
    }

    // ---- birth announcement ----------------------------------------------------------------------------------

    /** BaoBaoGrowTJBean {status, data:{title, content, timeText, shareModel, timeShaftList:[4 x {text, icon}]}}. */
    private Object bornInfo(Req r) {
        User u = st.user(r.seg(0));
        if (u == null || u.babyName.isEmpty() || u.babyBirthday.length() < 10) {
            return J.fail("请先完善宝宝信息");
        }
        List<JsonObject> texts = st.data("growth_born");
        if (texts.isEmpty()) {
            return J.fail("暂无内容");
        }
        JsonObject t = texts.get(0);
        String birth = u.babyBirthday.substring(0, 10);
        String days = "";
        try {
            LocalDate due = LocalDate.parse(u.yuchanqi.substring(0, 10));
            days = String.valueOf(ChronoUnit.DAYS.between(due.minusDays(280), LocalDate.parse(birth)));
        } catch (RuntimeException ignored) {
            // no due date: the journey's length stays blank
        }
        String uid = String.valueOf(u.id);
        Map<String, String> v = new LinkedHashMap<>();
        v.put("{baby}", u.babyName);
        v.put("{birth}", birth);
        v.put("{days}", days);
        v.put("{jiance}", String.valueOf(st.list("jiance:" + uid).size()));
        v.put("{fetal}", String.valueOf(J.eq(st.list("fetalmove"), "userId", uid).size()));
        List<Object> shaft = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("timeShaftList")) {
            shaft.add(J.o("text", fill(J.str(e.getAsJsonObject(), "text"), v), "icon", J.str(e.getAsJsonObject(), "icon")));
        }
        return J.ok(J.o("title", fill(J.str(t, "title"), v), "content", fill(J.str(t, "content"), v),
                "timeText", fill(J.str(t, "timeText"), v), "shareModel", J.o("shareTitle", fill(J.str(t, "title"), v),
                        "shareContent", fill(J.str(t, "content"), v), "shareImage", "", "shareUrl", StubServer.URL_NEW + "/born/" + uid),
                "timeShaftList", shaft));
    }

    private static String fill(String text, Map<String, String> v) {
        for (Map.Entry<String, String> e : v.entrySet()) {
            text = text.replace(e.getKey(), e.getValue());
        }
        return text;
    }
}
