// Part of the stand-in for the app's servers (stubs/server): the baby growth diary and family album (jobs F).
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
        // week-by-week development (job B4): data/growth_babydev.json, data/growth_momchange.json by indexKey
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
            if (e.getKey().startsWith("growth:")) {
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
}
