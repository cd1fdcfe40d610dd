// Part of the stand-in for the app's servers (stubs/server): me: profile, settings, messages, feedback, my Chunyu consultations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.URL_CMS;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_QWZ;
import static stubserver.StubServer.URL_TOOLS;

final class Mine {
    private final StubServer s;
    private final Store st;

    Mine(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.add(URL_CMS + "/cms/ketang/getCollectNum/", Mode.AES, this::collectSign);         // COLLECT_SIGN (PA)
        s.add(URL_NEW + "/v2/user/userPoints", Mode.PLAIN, this::userPoints);               // points and tasks (G)
        s.add(URL_NEW + "/v2/user/userSignIn", Mode.PLAIN, this::signIn);                   // daily sign-in (G)
        s.add(URL_NEW + "/v2/user/receiveUserPoints", Mode.PLAIN, this::claim);             // claim a task's points (G)
        s.add(URL_NEW + "/feedback/getTypeList", Mode.PLAIN, this::feedbackTypes);          // TYPE_LIST_URL (G)
        s.add(URL_NEW + "/feedback/addFeedback", Mode.PLAIN, this::addFeedback);            // SUBMIT_FEED_BACK (UIL)
        s.add(URL_NEW + "/feedback/getFaq", Mode.PLAIN, this::faq);                         // FEED_BACK_LIST (G)
        s.add(URL_NEW + "/feedback/record/list", Mode.PLAIN, this::feedbackHistory);        // HISTORY_FEED_BACK (G)
        s.add(URL_TOOLS + "/message/getMsgSetting/*", Mode.AES, this::getSwitch);           // GET_TIEZI_SWITCH_STATE + uid/type (GA)
        s.add(URL_TOOLS + "/message/settingMsg/*", Mode.AES, this::setSwitch);              // SET_TIEZI_SWITCH + uid (PA)
        s.add(URL_NEW + "/v2/user/updateUserinfo/*", Mode.PLAIN, this::updateProfile);      // AMEND_USER_INFO + "/" + uid (P)
        s.add(URL_NEW + "/user/uploadheadpic/*", Mode.PLAIN, r -> upload(r, "headpic", "请选择头像", (u, url) -> u.headpic = url)); // UPDATE_HEADPIC + uid (U)
        s.add(URL_NEW + "/user/uploadthemePic/*", Mode.PLAIN, r -> upload(r, "themePic", "请选择图片", (u, url) -> u.themePic = url)); // uploadThemePic + uid (U)
        s.add(URL_NEW + "/v2/user/model_other", Mode.PLAIN, this::models);                  // MODEL_DISPLAY (P)
        s.add(URL_CMS + "/cms/sleep/product/list", Mode.AES, this::products);               // GET_PRODUCT_LIST (GA)
        s.add(URL_NEW + "/dui_ba/find_group/*", Mode.PLAIN, this::mallGroups);              // points mall groups + uid (G)
        s.add(URL_NEW + "/dui_ba/find_name", Mode.PLAIN, this::mallLogin);                  // points mall page address (G)
        s.add(StubServer.PHP + "/get_jaundice_img", Mode.PLAIN, this::jaundiceChart);       // PHP:/get_jaundice_img (P)
        s.add(URL_CMS + "/cms/ketang/v2_2_1/collectLogList", Mode.AES, this::collectLogList); // MY_PERSONAGE_COLLECTLOGLIST (GAc)
        s.add(URL_CMS + "/cms/ketang/collect_video", Mode.AES, this::collectVideos);         // my collected videos (PA)
        s.add(URL_NEW + "/advice/adviceNotAskNum", Mode.PLAIN, this::notAsked);             // NEW:/advice/adviceNotAskNum?userId= (G)
        s.add(URL_TOOLS + "/dialog/showBannerDialog", Mode.AES, this::noBanner);            // TOOLS:/dialog/showBannerDialog (PA)
        s.add(URL_QWZ + "/counselling/query/question_cy", Mode.PLAIN, this::cyQuestions);   // QWZ:/counselling/query/question_cy (P)
        s.add(URL_QWZ + "/counselling/delete/question_cy", Mode.PLAIN, this::deleteCy);     // QWZ:/counselling/delete/question_cy (P)
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** One record per user holding points, sign-in run and task states (kept in Store so a reset clears it). */
    private JsonObject points(User u) {
        List<JsonObject> l = st.list("mine:points:" + u.id);
        synchronized (l) {
            if (l.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("points", 0);
                o.addProperty("signInNum", 0);
                o.addProperty("lastSign", "");
                o.add("tasks", new JsonObject());
                l.add(o);
            }
            return l.get(0);
        }
    }

    private static boolean signedToday(JsonObject p) {
        return LocalDate.now().toString().equals(J.str(p, "lastSign"));
    }

    /**
     * LoginResult {state, message}: the named picture part is saved and served back as the user's avatar (headpic) or
     * Mine-tab background (themePic, USER_INFO); message is its address.
     */
    private Object upload(Req r, String part, String none, java.util.function.BiConsumer<User, String> keep) {
        User u = st.user(r.seg(0));
        Path f = r.files.get(part);
        if (u == null || f == null) {
            return J.o("state", 0, "message", u == null ? "用户不存在" : none);
        }
        String url = URL_NEW + "/upload/" + f.getFileName();
        keep.accept(u, url);
        return J.o("state", 1, "message", url);
    }

    /** ModelDisplayBean {status, data:[{id, modelName, modelIcon, url, isShare, share*}]}: data/mine_models.json for the user's stage. */
    private Object models(Req r) {
        User u = st.user(r.userId());
        List<JsonObject> out = J.filter(st.data("mine_models"), m -> u == null || J.str(m, "personStatus").isEmpty()
                || java.util.Arrays.asList(J.str(m, "personStatus").split(",")).contains(String.valueOf(u.personStatus)));
        out.forEach(m -> m.remove("personStatus"));
        return J.ok(out);
    }

    /** ProductListBean {status, data:[{productName, imgUrl, price, url}]}: data/shop_products.json of a type, paged from 1. */
    private Object products(Req r) {
        List<JsonObject> list = J.eq(st.data("shop_products"), "type", r.p("type"));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : J.page(list, r.i("page", 1), r.i("pageSize", 20), 1)) {
            out.add(J.o("productName", J.str(p, "productName"), "imgUrl", J.str(p, "imgUrl"), "price", J.str(p, "price"),
                    "url", J.str(p, "url")));
        }
        return J.ok(out);
    }

    /** DuiBaMoreBean {status, data:[{groupName, queryList:[{title, smallImage, credits, price, url}]}]}: goods in stock. */
    private Object mallGroups(Req r) {
        if (st.user(r.seg(0)) == null) {
            return J.fail("用户不存在");
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject g : st.data("mine_mall")) {
            List<JsonObject> items = J.filter(J.list(g.getAsJsonArray("queryList")), i -> i.get("stock").getAsInt() > 0);
            items.forEach(i -> i.remove("stock"));
            out.add(J.o("groupName", J.str(g, "groupName"), "queryList", items));
        }
        return J.ok(out);
    }

    /**
     * DuiBaSignBean {status, msg, data: address}: the mall page of a group (name) or a good (url), signed in as the user
     * with the user's points as credits; unknown pages are refused.
     */
    private Object mallLogin(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        String page = null;
        for (JsonObject g : st.data("mine_mall")) {
            if (!r.p("name").isEmpty() && r.p("name").equals(J.str(g, "groupName"))) {
                page = J.str(g, "url");
            }
            for (JsonObject i : J.list(g.getAsJsonArray("queryList"))) {
                if (!r.p("url").isEmpty() && r.p("url").equals(J.str(i, "url")) && i.get("stock").getAsInt() > 0) {
                    page = J.str(i, "url");
                }
            }
        }
        if (page == null) {
            return J.fail("商品已下架");
        }
        int credits = points(u).get("points").getAsInt();
        return J.o("status", 1, "msg", "success", "data", page + (page.contains("?") ? "&" : "?") + "uid=" + u.id + "&credits=" + credits);
    }

    /**
     * CloudDetailsImageBean {status, msg, data:{img_path}}: a PNG chart of the baby's jaundice readings (Aurigo's lists
     * "hdbaby:<uid>" and "hdrec:<babyId>"; hours of age across, mg/dl up), saved under upload/ for the app to download.
     */
    private Object jaundiceChart(Req r) throws Exception {
        String uid = r.p("user_id");
        boolean own = st.list("hdbaby:" + uid).stream().anyMatch(b -> J.str(b, "id").equals(r.p("baby_id")));
        if (!own) {
            return J.fail("宝宝不存在");
        }
        List<JsonObject> recs = new ArrayList<>(st.list("hdrec:" + r.p("baby_id")));
        if (recs.isEmpty()) {
            return J.fail("暂无黄疸记录");
        }
        int w = 720;
        int h = 480;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(java.awt.Color.GRAY);
        g.drawLine(40, h - 40, w - 20, h - 40);
        g.drawLine(40, 20, 40, h - 40);
        int maxHours = 168;
        double maxValue = 25;
        g.setColor(new java.awt.Color(0xE0, 0x80, 0x20));
        int px = -1;
        int py = -1;
        for (JsonObject o : recs) {
            int x = 40 + (int) ((w - 60) * Math.min(maxHours, o.get("hours").getAsInt()) / (double) maxHours);
            int y = h - 40 - (int) ((h - 60) * Math.min(maxValue, o.get("icterusValue").getAsDouble()) / maxValue);
            g.fillOval(x - 4, y - 4, 8, 8);
            if (px >= 0) {
                g.drawLine(px, py, x, y);
            }
            px = x;
            py = y;
        }
        g.dispose();
        java.nio.file.Files.createDirectories(st.uploadDir);
        Path f = st.uploadDir.resolve("jaundice_" + r.p("baby_id") + "_" + System.nanoTime() + ".png");
        javax.imageio.ImageIO.write(img, "png", f.toFile());
        return J.o("status", 1, "msg", "success", "data", J.o("img_path", StubServer.PHP + "/upload/" + f.getFileName()));
    }

    /**
     * Task state: 1 = to do, 0 = done and claimable, 2 = claimed. Whether a task is done is read from the server's own
     * records: feedback sent (19), profile filled in (13), or a "tasks:<uid>" record {taskId} kept by Home.java's
     * NEW:/v2/user/addUserPoints (7 comment on a post, 8 share an article, 12 play a video).
     */
    private int taskState(User u, JsonObject p, String id) {
        JsonObject t = p.getAsJsonObject("tasks");
        if (t.has(id)) {
            return t.get(id).getAsInt();
        }
        boolean done;
        switch (id) {
            case "19":
                done = !st.list("feedback:" + u.id).isEmpty();
                break;
            case "13":
                done = !u.username.isEmpty() && !u.birthday.isEmpty() && !u.linkManMobile.isEmpty();
                break;
            default:
                done = !J.filter(st.list("tasks:" + u.id), o -> id.equals(J.str(o, "taskId"))).isEmpty();
        }
        return done ? 0 : 1;
    }

    /** IntegralCenterBean {status, data:{grade (balance), points (still to earn), isSignIn, signInNum, signInfoList, taskList}}. */
    private Map<String, Object> pointsReply(User u, String msg) {
        JsonObject p = points(u);
        List<JsonObject> tasks = st.data("mine_tasks");
        int open = 0; // points of the tasks not claimed yet
        for (JsonObject t : tasks) {
            t.addProperty("isFinish", taskState(u, p, J.str(t, "id")));
            open += t.get("isFinish").getAsInt() == 2 ? 0 : Integer.parseInt(J.str(t, "grade"));
        }
        int pts = p.get("points").getAsInt();
        Map<String, Object> m = J.o("status", 1, "msg", msg);
        // the points centre shows grade as the balance (我的积分) and points as what is left to earn today
        m.put("data", J.o("grade", pts, "points", open, "isSignIn", signedToday(p) ? 1 : 0,
                "signInNum", p.get("signInNum").getAsInt(), "signInfoList", st.data("mine_signin"), "taskList", tasks));
        return m;
    }

    private Object userPoints(Req r) {
        User u = st.user(r.userId());
        return u == null ? J.fail("用户不存在") : pointsReply(u, "success");
    }

    /** Signs in once a day; the run grows when yesterday was signed, the reward follows the run's day. */
    private Object signIn(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        JsonObject p = points(u);
        synchronized (p) {
            if (signedToday(p)) {
                return pointsReply(u, "今天已签到");
            }
            boolean run = LocalDate.now().minusDays(1).toString().equals(J.str(p, "lastSign"));
            int days = run ? p.get("signInNum").getAsInt() + 1 : 1;
            List<JsonObject> rewards = st.data("mine_signin");
            int grade = rewards.isEmpty() ? 0 : Integer.parseInt(J.str(rewards.get(Math.min(days, rewards.size()) - 1), "grade"));
            p.addProperty("signInNum", days);
            p.addProperty("lastSign", LocalDate.now().toString());
            p.addProperty("points", p.get("points").getAsInt() + grade);
        }
        return pointsReply(u, "签到成功");
    }

    /** Claims a done task's points; a task not done (or already claimed) is refused. */
    private Object claim(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        String id = r.p("taskId");
        JsonObject t = st.dataById("mine_tasks", "id", id);
        JsonObject p = points(u);
        synchronized (p) {
            if (t == null || taskState(u, p, id) != 0) {
                return J.fail("任务未完成或已领取");
            }
            p.getAsJsonObject("tasks").addProperty(id, 2);
            p.addProperty("points", p.get("points").getAsInt() + Integer.parseInt(J.str(t, "grade")));
        }
        return pointsReply(u, "领取成功");
    }

    /** CollectNum {status, data:{collectNum, hasSignIn "0"/"1"}}: collections kept under "collect:<uid>". */
    private Object collectSign(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        return J.ok(J.o("collectNum", st.list("collect:" + u.id).size(), "hasSignIn", signedToday(points(u)) ? "1" : "0"));
    }

    private int unreadReplies(User u) {
        int n = 0;
        for (JsonObject f : st.list("feedback:" + u.id)) {
            if (J.str(f, "replyRead").equals("0")) {
                n++;
            }
        }
        return n;
    }

    private Object feedbackTypes(Req r) {
        return J.o("status", 1, "msg", "success", "data", st.data("mine_feedback_types"));
    }

    /** ResponseBean: needs a known type and some text; the pictures (imgs parts) are kept and served back. */
    private Object addFeedback(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        if (st.dataById("mine_feedback_types", "id", r.p("typeId")) == null) {
            return J.fail("请选择反馈类型");
        }
        if (r.p("content").trim().isEmpty()) {
            return J.fail("请输入反馈内容");
        }
        JsonArray imgs = new JsonArray();
        for (Map.Entry<String, Path> f : r.files.entrySet()) {
            imgs.add(URL_NEW + "/upload/" + f.getValue().getFileName());
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextRecord.getAndIncrement());
        o.addProperty("content", r.p("content"));
        o.addProperty("typeId", r.p("typeId"));
        o.addProperty("qq", r.p("qq"));
        o.addProperty("mobile", r.p("mobile"));
        o.addProperty("feedTime", now());
        o.addProperty("headpic", u.headpic);
        o.addProperty("username", u.nickName);
        o.addProperty("linkText", "");
        o.addProperty("linkUrl", "");
        o.addProperty("messageType", 0);
        o.add("questionImgs", imgs);
        st.list("feedback:" + u.id).add(o);
        return J.o("status", 1, "msg", "success");
    }

    /** FBListInfo {status, data:{unReadCount, faqList}}; unread replies as Home.java's FBK_MSG_COUNT_URL counts them. */
    private Object faq(Req r) {
        User u = st.user(r.userId());
        return J.ok(J.o("unReadCount", u == null ? 0 : unreadReplies(u), "faqList", st.data("mine_faq")));
    }

    /** FBHistoryInfo {status, data:[...]}: newest first, paged by pageNo (from 1) / pageSize; reading marks replies read. */
    private Object feedbackHistory(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        List<JsonObject> all;
        List<JsonObject> l = st.list("feedback:" + u.id);
        synchronized (l) {
            for (JsonObject f : l) {
                if (f.has("replyRead")) {
                    f.addProperty("replyRead", "1");
                }
            }
            all = new ArrayList<>(l);
        }
        java.util.Collections.reverse(all);
        return J.ok(J.page(all, r.i("pageNo", 1), r.i("pageSize", 10), 1));
    }

    /** Forum-message switches per user and type (path uid/type): NotiInfoBean {status, data:{openStatus}}, on by default. */
    private Object getSwitch(Req r) {
        User u = st.user(r.seg(0));
        if (u == null) {
            return J.fail("用户不存在");
        }
        String type = r.seg(1).isEmpty() ? r.p("msgType") : r.seg(1);
        List<JsonObject> l = st.list("mine:switch:" + u.id + ":" + type);
        return J.ok(J.o("openStatus", l.isEmpty() ? 1 : Integer.parseInt(J.str(l.get(0), "openStatus"))));
    }

    private Object setSwitch(Req r) {
        User u = st.user(r.seg(0));
        if (u == null) {
            return J.fail("用户不存在");
        }
        String status = r.p("openStatus");
        if (r.p("msgType").isEmpty() || !(status.equals("0") || status.equals("1"))) {
            return J.fail("参数错误");
        }
        List<JsonObject> l = st.list("mine:switch:" + u.id + ":" + r.p("msgType"));
        JsonObject o = new JsonObject();
        o.addProperty("openStatus", status);
        synchronized (l) {
            l.clear();
            l.add(o);
        }
        return J.o("status", 1, "msg", "success");
    }

    /** ResponseBean {status, msg:"success"}: the profile form of NewWoInformationActivity (user id in the path). */
    private Object updateProfile(Req r) {
        User u = st.user(r.seg(0));
        if (u == null) {
            return J.fail("用户不存在");
        }
        if (r.p("name").trim().isEmpty()) {
            return J.fail("请输入姓名");
        }
        String link = r.p("linkManMobile");
        if (!link.isEmpty() && !Account.isPhone(link)) {
            return J.fail("请输入正确的手机号");
        }
        u.username = r.p("name").trim();
        u.nickName = r.p("nickName").trim().isEmpty() ? u.nickName : r.p("nickName").trim();
        u.birthday = r.p("birthday").trim();
        u.bookCode = r.p("bookCode").trim();
        u.linkManMobile = link;
        return J.o("status", 1, "msg", "success");
    }

    /**
     * The user's collections ("collect:<uid>", kept by Content.java: {articleId, type} with the collect log's type: 0 article,
     * 4 food, 5 behaviour, 6 video, 7 recipe, 8 pregnancy video), newest first, as MyPersonageListBeans rows (row type 1
     * article, 3 food, 4 behaviour, 7 recipe in shiPuModel, 8 in pregnancyAs), filtered by typeArr, paged by pageNo/pageSize.
     */
    private Object collectLogList(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>(st.list("collect:" + u.id));
        java.util.Collections.reverse(mine);
        List<String> types = java.util.Arrays.asList(r.p("typeArr", "0,3,4,5,7,8").split(","));
        for (JsonObject c : mine) {
            String type = J.str(c, "type").isEmpty() ? "0" : J.str(c, "type");
            String id = J.str(c, "articleId");
            if (!types.contains(type)) {
                continue;
            }
            JsonObject row = new JsonObject();
            switch (type) {
                case "0": {
                    JsonObject a = st.dataById("articles", "articleId", id);
                    if (a == null || "2".equals(J.str(a, "type"))) {
                        continue;
                    }
                    row.addProperty("type", 1);
                    for (String k : new String[]{"articleId", "advert", "collectNum", "cover", "substring", "title", "url"}) {
                        row.add(k, a.get(k));
                    }
                    row.add("browseNum", a.get("views"));
                    break;
                }
                case "4":
                case "5": {
                    JsonObject t = st.dataById("4".equals(type) ? "tools_foods" : "tools_behaviors", "id", id);
                    if (t == null) {
                        continue;
                    }
                    row.addProperty("type", Integer.parseInt(type) - 1);
                    row.add("toolsModel", J.tree(J.o("id", id, "name", J.str(t, "name"), "description", J.str(t, "description"),
                            "photo", J.str(t, "photo"), "url", J.str(t, "url"))));
                    break;
                }
                case "7":
                case "8": {
                    JsonObject t = st.dataById("7".equals(type) ? "tools_recipes" : "tools_videos", "articleId", id);
                    if (t == null) {
                        continue;
                    }
                    row.addProperty("type", Integer.parseInt(type));
                    row.addProperty("articleId", t.get("articleId").getAsInt());
                    row.add("7".equals(type) ? "shiPuModel" : "pregnancyAs", t);
                    break;
                }
                default:
                    continue;
            }
            rows.add(row);
        }
        return J.ok(J.page(rows, r.i("pageNo", 1), r.i("pageSize", 10), 1));
    }

    /** PersonageVideoBean {status, data:[{id, collectNum, cover, describe, isPublish, url}]}: collected videos (articles of type 2). */
    private Object collectVideos(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>(st.list("collect:" + u.id));
        java.util.Collections.reverse(mine);
        for (JsonObject c : mine) {
            JsonObject a = st.dataById("articles", "articleId", J.str(c, "articleId"));
            if (a != null && "2".equals(J.str(a, "type"))) {
                rows.add(J.tree(J.o("id", a.get("articleId").getAsInt(), "collectNum", a.get("collectNum").getAsInt(),
                        "cover", J.str(a, "cover"), "describe", J.str(a, "title"), "isPublish", 1, "url", J.str(a, "url"))));
            }
        }
        return J.ok(J.page(rows, r.i("pageNo", 1), r.i("pageSize", 10), 1));
    }
    /** PayNewBuildAddBean {status, data: n}: the user's uploaded monitoring records (Monitor's "jiance:<uid>") not yet sent to a doctor. */
    private Object notAsked(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        return J.ok(J.eq(new ArrayList<>(st.list("jiance:" + u.id)), "status", "1").size());
    }

    /**
     * ADBean {status, data:[...]}: the Mine tab's advert banner. Adverts are not rebuilt: this is a plain stand-in that always
     * answers "no banner" (status 1, empty data), so the tab hides its advert card and goes on.
     */
    private Object noBanner(Req r) {
        return J.ok(new ArrayList<>());
    }

    /** The user's Chunyu consultations (Consult's "qwz:questions" of kind cyservice) she has deleted, by question id. */
    private List<JsonObject> cyDeleted(String uid) {
        return st.list("mine:cy_deleted:" + uid);
    }

    private JsonObject cyQuestion(String id) {
        for (JsonObject q : new ArrayList<>(st.list("qwz:questions"))) {
            if (J.str(q, "question_id").equals(id) && "cyservice".equals(J.str(q, "kind"))) {
                return q;
            }
        }
        return null;
    }

    /** State as the list rows read it: a refund first, then finished, then whether the doctor has written yet. */
    private String cyState(JsonObject q) {
        if (q.has("refund")) {
            int rs = q.getAsJsonObject("refund").get("status").getAsInt();
            return rs == 0 ? "退款中" : rs == 1 ? "已退款" : "拒绝退款";
        }
        if (q.get("status").getAsInt() == 1) {
            return "咨询结束";
        }
        for (JsonObject m : new ArrayList<>(st.list("qwz:msgs:" + J.str(q, "question_id")))) {
            if (J.str(m, "from_account").startsWith("doc")) {
                return "咨询中";
            }
        }
        return "未回复";
    }

    /**
     * MyAskDocCYBean {code, result:{list:[...]}}: the user's paid Chunyu consultations, newest first, paged by page / pageSize;
     * questionType 0 = with a paediatrician (EKZiXunFragment), 3 = emergency clinic (JZZiXunFragment, the order's clinicNo).
     */
    private Object cyQuestions(Req r) {
        String uid = r.userId();
        boolean emergency = "3".equals(r.p("questionType"));
        java.util.Set<String> gone = new java.util.HashSet<>();
        for (JsonObject d : new ArrayList<>(cyDeleted(uid))) {
            gone.add(J.str(d, "questionId"));
        }
        Map<String, String> clinicOf = new java.util.HashMap<>();
        for (JsonObject o : new ArrayList<>(st.list("qwz:orders"))) {
            if (o.has("questionId")) {
                clinicOf.put(J.str(o, "questionId"), J.str(o, "clinicNo"));
            }
        }
        List<JsonObject> mine = J.filter(new ArrayList<>(st.list("qwz:questions")), q -> J.str(q, "user_id").equals(uid)
                && "cyservice".equals(J.str(q, "kind")) && !gone.contains(J.str(q, "question_id"))
                && emergency == !clinicOf.getOrDefault(J.str(q, "question_id"), "").isEmpty());
        java.util.Collections.reverse(mine);
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Object> out = new ArrayList<>();
        for (JsonObject q : J.page(mine, r.i("page", 1), r.i("pageSize", 30), 1)) {
            String qid = J.str(q, "question_id");
            long created = q.get("create_time").getAsLong() * 1000;
            JsonObject d = st.dataById("consult_doctors", "id", J.str(q, "doctor_id"));
            JsonObject clinic = st.dataById("consult_clinics", "clinic_no", clinicOf.getOrDefault(qid, ""));
            JsonObject rf = q.has("refund") ? q.getAsJsonObject("refund") : null;
            String doc = J.str(q, "doctor_id");
            int rewards = J.filter(new ArrayList<>(st.list("qwz:orders")), o -> "regard".equals(J.str(o, "kind"))
                    && J.str(o, "doctorId").equals(doc) && o.get("paid").getAsBoolean()).size();
            out.add(J.o("id", qid, "title", J.str(q, "title").isEmpty() ? J.str(q, "detail") : J.str(q, "title"),
                    "create_time", f.format(new java.util.Date(created)),
                    "end_time", q.has("end_time") ? J.str(q, "end_time") : f.format(new java.util.Date(created + 86_400_000L)),
                    "refund_time", rf == null ? "" : J.str(rf, "create_time"), "dhead_pic", d == null ? "" : J.str(d, "image"),
                    "doc_title", d == null ? "" : J.str(d, "title"), "doctor_id", d == null ? "" : doc,
                    "doctor_name", d == null ? "" : J.str(d, "name"), "hospital", d == null ? "" : J.str(d, "hospital_name"),
                    "hospital_grade", d == null ? "" : J.str(d, "hospital_grade"), "is_evaluate", J.str(q, "is_evaluate"),
                    "message_num", 0, "need_banner", 0,
                    "office", d != null ? J.str(d, "clinic_name") : clinic == null ? "" : J.str(clinic, "clinic_name"),
                    "pay_service_id", qid, "question_state", cyState(q),
                    "remain", String.valueOf(Math.max(0, (created + 86_400_000L - System.currentTimeMillis()) / 1000)),
                    "reward_num", String.valueOf(rewards)));
        }
        return J.o("code", 0, "result", J.o("list", out));
    }

    /** StatusBean {code}: a finished or refunded Chunyu consultation leaves its owner's list; a running one is kept. */
    private Object deleteCy(Req r) {
        JsonObject q = cyQuestion(r.p("questionId"));
        if (q == null) {
            return J.o("code", 1, "msg", "咨询不存在");
        }
        String state = cyState(q);
        if (!"咨询结束".equals(state) && !"已退款".equals(state)) {
            return J.o("code", 1, "msg", "咨询进行中，不能删除");
        }
        JsonObject d = new JsonObject();
        d.addProperty("questionId", J.str(q, "question_id"));
        cyDeleted(J.str(q, "user_id")).add(d);
        return J.o("code", 0, "msg", "删除成功");
    }
}
