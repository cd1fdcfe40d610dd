// Part of the stand-in for the app's servers (stubs/server): splash and main-screen start-up calls: index dialogs,
// announcements, ads, prices, unread counts, version check, points-mall URL, JD shop switches.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.JD_SHOP;
import static stubserver.StubServer.PHP;
import static stubserver.StubServer.URL_CMS;
import static stubserver.StubServer.URL_ACTIVITY;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_QWZ;
import static stubserver.StubServer.URL_TOOLS;

final class Home {
    private final StubServer s;
    private final Store st;

    Home(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.add(URL_TOOLS + "/dialog/showDialog_new", Mode.AES, this::indexDialog);        // INDEX_DIALOG_URL (GA)
        s.add(URL_TOOLS + "/dialog/countNumDialog/*", Mode.PLAIN, this::countDialog);    // /dialog/countNumDialog/{id}/{type} (G)
        s.add(URL_NEW + "/sys/msg/notice/*", Mode.PLAIN, this::notice);                  // SYSTEM_ANNOUNCEMENT + "/0" (G)
        s.add(URL_ACTIVITY + "/appvendor/advertImg", Mode.PLAIN, this::advert);          // ACTIVITY_IMG_URL (G)
        s.add(URL_ACTIVITY + "/activity/activityAll", Mode.PLAIN, this::activities);     // ACTIVITY_CENTER (G)
        // In-page advert banners (tool hub, week pages, circles, comments): adverts are not rebuilt, so this plain stand-in
        // always answers ADBean with no banner and the screens go on without one.
        s.add(URL_TOOLS + "/dialog/banner_info", Mode.AES, r -> J.ok(new java.util.ArrayList<>()));
        s.add(URL_QWZ + "/service/price", Mode.PLAIN, this::price);                      // QWZ:/service/price (G)
        s.add(URL_NEW + "/service/url/list", Mode.PLAIN, this::integralUrl);             // INTEGRAL_URL (P)
        s.add(URL_TOOLS + "/message/getCount/*", Mode.AES, this::msgCount);              // FBK_MSG_COUNT_URL + userId (GA)
        s.add(PHP + "/set_user_address/", Mode.PLAIN, this::setAddress);                 // PHP:/set_user_address/ (P)
        s.add(URL_NEW + "/serverService/checkVersion", Mode.PLAIN, this::checkVersion);  // UPDATE_VERSION_URL (P)
        s.add(JD_SHOP + "/jd/shop/display/", Mode.PLAIN, this::jdDisplay);               // Jd_shop_display (P)
        s.add(JD_SHOP + "/jd/shop/vip/", Mode.PLAIN, this::jdVip);                       // Jd_shop_Vip (P)
        s.add(JD_SHOP + "/jd/shop/createVip/", Mode.PLAIN, this::jdCreateVip);           // Jd_shop_createVip (P)
        s.add(URL_NEW + "/v2/user/addUserPoints", Mode.PLAIN, this::addPoints);          // NEW:/v2/user/addUserPoints (G)
        // home tab header: week pager, banners, service entries
        s.add(URL_TOOLS + "/baby/v2_2_8/process", Mode.AES, this::process);              // CONCEIVE_URl (GA)
        s.add(URL_CMS + "/cms/mamibb/bannerList", Mode.AES, this::banners);              // GET_BANNER_LIST (GA)
        s.add(URL_CMS + "/cms/ketang/shopPic/", Mode.AES, this::services);               // SHOP_PIC (GA)
    }

    private static boolean forStage(JsonObject o, User u) {
        String ps = J.str(o, "personStatus");
        return u == null || ps.isEmpty() || java.util.Arrays.asList(ps.split(",")).contains(String.valueOf(u.personStatus));
    }

    /** IndexDialogBean {status, data:[{dialogId, dialogUrl, iconUrl, address, personStatus, site, showDialog, showIcon, isShare, isCollect}]}. */
    private Object indexDialog(Req r) {
        User u = st.user(r.userId());
        List<JsonObject> list = J.filter(st.data("dialogs"), o -> forStage(o, u));
        if (list.isEmpty()) {
            return J.o("status", 0, "msg", "暂无弹框", "data", new ArrayList<>());
        }
        return J.o("status", 1, "msg", "success", "data", list);
    }

    private Object countDialog(Req r) {
        int n = st.count("dialog:" + r.seg(0) + ":" + r.seg(1));
        return J.ok(J.o("count", n));
    }

    /** SystemAnnouncementBean {status, data:{id, title, content, isPopup}}: the newest notice for the platform in the path. */
    private Object notice(Req r) {
        List<JsonObject> list = J.eq(st.data("notices"), "platform", r.seg(0));
        if (list.isEmpty()) {
            return J.fail("暂无公告");
        }
        list.sort((a, b) -> J.str(b, "time").compareTo(J.str(a, "time")));
        return J.ok(list.get(0));
    }

    /** ActivityBean {status, data:{id, type, show, advertUrl, imgs}}. */
    private Object advert(Req r) {
        List<JsonObject> list = J.filter(st.data("adverts"), o -> o.has("show") && o.get("show").getAsBoolean());
        if (list.isEmpty()) {
            return J.ok(J.o("id", "", "type", 0, "show", false, "advertUrl", "", "imgs", new ArrayList<>()));
        }
        return J.ok(list.get(0));
    }

    /** MessageActivityCenterBean {status, data:[{id, activity_img, activity_url}]}: data/mine_activities.json running today. */
    private Object activities(Req r) {
        String today = java.time.LocalDate.now().toString();
        List<Object> out = new ArrayList<>();
        for (JsonObject a : st.data("mine_activities")) {
            if (J.str(a, "start").compareTo(today) <= 0 && J.str(a, "end").compareTo(today) >= 0) {
                out.add(J.o("id", a.get("id").getAsInt(), "activity_img", J.str(a, "activity_img"), "activity_url", J.str(a, "activity_url")));
            }
        }
        return J.ok(out);
    }

    /** AurigoStatusBean {status, data:{hdUsable, wdPrice, askDoctorConf:{jz, yz}}}. */
    private Object price(Req r) {
        List<JsonObject> list = st.data("prices");
        return list.isEmpty() ? J.fail("暂无价格") : J.ok(list.get(0));
    }

    /** IntegralUrlBean {status, msg, data:{shopUrl}}; type 0 = production. */
    private Object integralUrl(Req r) {
        List<JsonObject> list = J.eq(st.data("links"), "name", "integral_" + r.p("type", "0"));
        return list.isEmpty() ? J.fail("暂无积分商城") : J.ok(J.o("shopUrl", J.str(list.get(0), "url")));
    }

    /**
     * MsgCount {status, data:{msgCount, faqCount}}: the unread replies of the message centre's forum messages (Forum's
     * "forummsg:<uid>") and the unread feedback replies of the user in the path.
     */
    private Object msgCount(Req r) {
        String uid = r.seg(0).isEmpty() ? r.userId() : r.seg(0);
        int msgs = 0;
        for (JsonObject m : st.list("forummsg:" + uid)) {
            msgs += m.get("unReadCount").getAsInt();
        }
        int faq = 0;
        for (JsonObject f : st.list("feedback:" + uid)) {
            if (J.str(f, "replyRead").equals("0")) {
                faq++;
            }
        }
        return J.o("status", 1, "msg", "success", "data", J.o("msgCount", msgs, "faqCount", faq));
    }

    private Object setAddress(Req r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        o.addProperty("time", System.currentTimeMillis());
        List<JsonObject> l = st.list("location:" + r.userId());
        l.add(o);
        return J.o("status", 1, "msg", "success");
    }

    /** {state:"1", data:{versionCode, versionName, downloadUrl, isForceUpdate, updateExplain, updateTime}}: newest version of the platform. */
    private Object checkVersion(Req r) {
        List<JsonObject> list = J.eq(st.data("versions"), "platformType", r.p("platformType", "1"));
        if (list.isEmpty()) {
            return J.o("state", "0", "msg", "暂无版本");
        }
        list.sort((a, b) -> Integer.compare(b.get("versionCode").getAsInt(), a.get("versionCode").getAsInt()));
        return J.o("state", "1", "msg", "success", "data", list.get(0));
    }

    /** JdShopDisplayBean {status, data:{topShow, floatShow, accountShow}}. */
    private Object jdDisplay(Req r) {
        List<JsonObject> list = J.eq(st.data("links"), "name", "jd_display");
        JsonObject o = list.isEmpty() ? new JsonObject() : list.get(0);
        return J.ok(J.o("topShow", J.str(o, "topShow"), "floatShow", J.str(o, "floatShow"), "accountShow", J.str(o, "accountShow")));
    }

    /** JdShopVipBean {status, data:{isVip, price, originalPrice}}: isVip "1" once the membership is paid. */
    private Object jdVip(Req r) {
        List<JsonObject> list = J.eq(st.data("links"), "name", "jd_vip");
        JsonObject o = list.isEmpty() ? new JsonObject() : list.get(0);
        boolean vip = paidVip(st, r.userId());
        return J.ok(J.o("isVip", vip ? "1" : "0", "price", J.str(o, "price"), "originalPrice", J.str(o, "originalPrice")));
    }

    /** The user's free-order membership ("jdvip" {userId, paid}) is paid: only the tests' PaidMarks mark it so. */
    static boolean paidVip(Store st, String userId) {
        return st.list("jdvip").stream().anyMatch(v -> J.str(v, "userId").equals(userId) && v.get("paid").getAsBoolean());
    }

    /** Model {status, msg, data}: the membership is ordered, unpaid (the app then opens the shop page). */
    private Object jdCreateVip(Req r) {
        if (st.user(r.userId()) == null) {
            return J.o("status", 0, "msg", "请先登录", "data", "");
        }
        if (st.list("jdvip").stream().noneMatch(v -> J.str(v, "userId").equals(r.userId()))) {
            JsonObject v = new JsonObject();
            v.addProperty("userId", r.userId());
            v.addProperty("paid", false);
            st.list("jdvip").add(v);
        }
        return J.o("status", 1, "msg", "success", "data", "");
    }

    private Object addPoints(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        int n = st.count("points:" + u.id);
        if (!r.p("taskId").isEmpty()) {
            JsonObject t = new JsonObject();
            t.addProperty("taskId", r.p("taskId"));
            st.list("tasks:" + u.id).add(t);
        }
        return J.ok(J.o("points", n * 5));
    }

    /**
     * ConvierBean {status, data:{babyName, processList:[{key, tableName, date, description, text, height, weight, headPic,
     * headPics:[{adress}], showBabyBirth}]}}: data/home_weeks.json of the type asked (0 pregnancy weeks, 1 baby's age in
     * weeks), each dated from the user's due date or baby's birthday (today when unknown).
     */
    private Object process(Req r) {
        User u = st.user(r.userId());
        String type = r.p("type", "0");
        String due = u == null || u.yuchanqi.isEmpty() ? "" : u.yuchanqi;
        String born = u == null || u.babyBirthday.length() < 10 ? "" : u.babyBirthday.substring(0, 10);
        java.time.LocalDate today = java.time.LocalDate.now();
        List<JsonObject> list = J.eq(st.data("home_weeks"), "type", type);
        for (JsonObject w : list) {
            int week = w.get("key").getAsInt();
            java.time.LocalDate date = "0".equals(type)
                    ? (due.isEmpty() ? today.plusWeeks(40) : java.time.LocalDate.parse(due)).minusWeeks(40 - week)
                    : (born.isEmpty() ? today : java.time.LocalDate.parse(born)).plusWeeks(week);
            w.addProperty("date", date.toString());
            if ("0".equals(type) && !due.isEmpty()) {
                w.addProperty("text", "距宝宝出生还有" + java.time.temporal.ChronoUnit.DAYS.between(date, java.time.LocalDate.parse(due)) + "天");
            }
            w.remove("type");
        }
        return J.ok(J.o("babyName", u == null ? "" : u.babyName, "processList", list));
    }

    /** ADBean {status, data:[{dialogId, dialogUrl (picture), address (page), title}]}: data/home_banners.json for the stage asked. */
    private Object banners(Req r) {
        return J.ok(J.eq(st.data("home_banners"), "type", r.p("type", "0")));
    }

    /** ServiceBean {status, data:[{productId, title, image, index (1 rent, 2 goods, 3 web page), skipH5, h5Url}]}: data/home_services.json. */
    private Object services(Req r) {
        return J.ok(st.data("home_services"));
    }
}
