// Part of the stand-in for the app's servers (stubs/server): content served from data/*.json, filtered and paged by
// the request (articles and videos, hospitals, cities, doctors, goods) and the shopping cart kept per user.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.URL_CMS;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_SHOPAPI;

final class Content {
    private final StubServer s;
    private final Store st;

    Content(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.adminRoutes.put("/__stub/content/collects", r -> J.GSON.toJson(st.list("collect:" + r.p("userId"))));
        s.adminRoutes.put("/__stub/content/reads", r -> J.GSON.toJson(st.list("read:" + r.p("userId"))));
        // articles and videos (ZdkBean / WorthSeeSearchBean: {status, msg, data:[ArticleBean]})
        for (String v : new String[]{"v2_5_3", "v2_2_8"}) {
            s.add(URL_CMS + "/cms/mamibb/" + v + "/zdkanList", Mode.AES, r -> articles(r, true));
            s.add(URL_CMS + "/cms/mamibb/" + v + "/articleList", Mode.AES, r -> articles(r, false));
            s.add(URL_CMS + "/cms/mamibb/" + v + "/zdkanListFind", Mode.AES, r -> articles(r, true));
            s.add(URL_CMS + "/cms/mamibb/" + v + "/articleListFind", Mode.AES, r -> articles(r, false));
            s.add(URL_CMS + "/cms/mamibb/" + v + "/getArticleById", Mode.AES, this::articleById);
            s.add(URL_CMS + "/cms/mamibb/" + v + "/getVideoById", Mode.AES, this::articleById);
        }
        s.add(URL_CMS + "/cms/mamibb/recommend/articleList", Mode.AES, r -> articles(r, false)); // REC_ARTICLE_LIST (GA)
        s.add(URL_CMS + "/cms/mamibb/module/loadMore", Mode.AES, r -> articles(r, false));       // GET_MAMI__MAMI_MOREARTICLE (GA)
        s.add(URL_CMS + "/cms/mamibb/getKeywords", Mode.AES, this::keywords);                     // GET_MAMI_ZDK_GETKEYWORDS (GA)
        s.add(URL_CMS + "/cms/mamibb/modify/article/read", Mode.AES, this::markRead);              // CommonWebActivity.changeToReaded (GA)
        s.add(URL_CMS + "/cms/mamibb/modify/video/read", Mode.AES, this::markRead);                // MyJzvdStd.changeToReaded (GA)
        s.add(URL_CMS + "/cms/mamibb/loadMore", Mode.AES, this::moreByWeek);                      // GET_MAMI_CLASSROOM_MAMI_MOREARTICLE (GA)
        s.add(URL_CMS + "/cms/mamibb/v2_2_8/DqList", Mode.AES, this::dqList);                      // topic lists: jaundice, AirtleFragment (GA)
        s.add(URL_CMS + "/appvendor/ketang/collectLog", Mode.PLAIN, this::collect);                // WEB_PRE_ARTICLE (P)
        s.add(URL_CMS + "/cms/ketang/delCollectLog", Mode.AES, this::uncollect);                   // WEB_CACLE_ARTICLE (GA)
        // message centre: reminders per user and type, deleted ones remembered
        s.add(StubServer.URL_TOOLS + "/message/msgFirstLevel", Mode.AES, this::msgFirst);          // MSG_NOTIFICATION (GA)
        s.add(StubServer.URL_TOOLS + "/message/msgSecondLevel", Mode.AES, this::msgSecond);        // MESSAGE_NOTIFACTION_SECOND_LIST (GA)
        s.add(StubServer.URL_TOOLS + "/message/delMessage", Mode.AES, this::msgDelete);            // ..._SECOND_LIST_DELETE (PA)
        s.add(StubServer.URL_TOOLS + "/message/messgaeShareList/*", Mode.AES, this::shareList);   // MSG_NOTIFICATION_MessgaeShareList + uid (GA)
        s.add(StubServer.URL_TOOLS + "/message/readShareMsg/", Mode.AES, this::shareRead);         // TOOLS:/message/readShareMsg/ (GA)
        // hospitals, cities, doctors
        s.add(URL_NEW + "/hospitalApi/list", Mode.PLAIN, this::hospitals);                        // NEW_GET_HOSPITAL_DATA
        s.add(URL_NEW + "/areaApi/cityList", Mode.PLAIN, this::cities);                           // NEW_GET_CITY_DATA
        s.add(URL_NEW + "/doctorApi/doctorList", Mode.PLAIN, this::doctors);                      // NEW_GET_DOCTOR_DATA (G)
        s.add(URL_NEW + "/hospitalApi/updateUserHos", Mode.PLAIN, this::updateUserHos);           // UPDATEUSERHOS (P)
        s.add(URL_NEW + "/hospitalApi/updateUserHosForHD", Mode.PLAIN, this::updateUserHos);      // UPDATEUSERHDHOS (P)
        // goods and cart
        s.add(URL_SHOPAPI + "/shop/product/productList", Mode.AES, this::goodsList);              // NEW_GET_GOODSLIST_DATA (GA)
        s.add(URL_SHOPAPI + "/shop/product/productDetail", Mode.AES, this::goodsDetail);          // NEW_GET_GOODSDATAIL (GA)
        s.add(URL_SHOPAPI + "/shop/cart/addCart", Mode.AES, this::cartAdd);                       // NEW_POST_CART_ADD (PA)
        s.add(URL_SHOPAPI + "/shop/cart/cartList", Mode.AES, this::cartList);                     // NEW_GET_CART_LIST (GA)
        s.add(URL_SHOPAPI + "/shop/cart/modifyCount", Mode.AES, this::cartAlter);                 // NEW_POST_CART_ALTER (PA)
        s.add(URL_SHOPAPI + "/shop/cart/delCart", Mode.AES, this::cartDelete);                    // NEW_POST_CART_DELETE (PA)
    }

    private static boolean inList(String csv, String v) {
        return csv.isEmpty() || Arrays.asList(csv.split(",")).contains(v);
    }

    private Map<String, String> readState(String uid) {
        Map<String, String> m = new java.util.HashMap<>();
        for (JsonObject c : st.list("collect:" + uid)) {
            m.put(J.str(c, "articleId"), "1");
        }
        return m;
    }

    private boolean isRead(String uid, String articleId) {
        for (JsonObject o : new ArrayList<>(st.list("read:" + uid))) {
            if (J.str(o, "articleId").equals(articleId)) {
                return true;
            }
        }
        return false;
    }

    /** {status, msg}: the user has opened the article or watched the video (videoId; isRead 1 in the lists from now on). */
    private Object markRead(Req r) {
        String id = r.p("articleId", r.p("videoId"));
        if (st.user(r.userId()) == null || id.isEmpty()) {
            return J.fail("参数错误");
        }
        if (!isRead(r.userId(), id)) {
            st.list("read:" + r.userId()).add(J.GSON.toJsonTree(J.o("articleId", id)).getAsJsonObject());
        }
        return J.ok();
    }

    /** The user's pregnancy week today from the due date (40 when unknown), 1..40. */
    private int week(User u) {
        String[] ymd = u == null ? new String[0]
                : u.yuchanqi.replace("年", "-").replace("月", "-").replace("日", "").trim().split("[- ]");
        try {
            java.time.LocalDate due = java.time.LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]),
                    Integer.parseInt(ymd[2]));
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), due);
            return (int) Math.max(1, Math.min(40, 40 - days / 7));
        } catch (RuntimeException e) {
            return 40;
        }
    }

    /**
     * MoreMamiArticleBean {status, data:{nextYunZhou, list:[{yunzhouName, list:[ArticleBean]}]}}: the articles of the
     * pregnancy weeks from currYunzhou (empty: the user's week today) down, a whole week at a time until pageSize
     * articles are in; nextYunZhou is the next lower week that has articles, "" at the end.
     */
    private Object moreByWeek(Req r) {
        int from = r.i("currYunzhou", week(st.user(r.userId())));
        java.util.TreeMap<Integer, List<JsonObject>> byWeek = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject o : st.data("articles")) {
            if (o.has("yunzhou") && o.get("yunzhou").getAsInt() <= from) {
                byWeek.computeIfAbsent(o.get("yunzhou").getAsInt(), k -> new ArrayList<>()).add(o);
            }
        }
        int size = r.i("pageSize", 15);
        int n = 0;
        String next = "";
        List<Object> groups = new ArrayList<>();
        Map<String, String> col = readState(r.userId());
        for (Map.Entry<Integer, List<JsonObject>> e : byWeek.entrySet()) {
            if (n >= size) {
                next = String.valueOf(e.getKey());
                break;
            }
            for (JsonObject o : e.getValue()) {
                o.addProperty("isCollect", col.containsKey(J.str(o, "articleId")) ? 1 : 0);
                o.addProperty("isRead", isRead(r.userId(), J.str(o, "articleId")) ? 1 : 0);
                o.remove("ageType");
            }
            groups.add(J.o("yunzhouName", "孕" + e.getKey() + "周", "list", e.getValue()));
            n += e.getValue().size();
        }
        return J.ok(J.o("nextYunZhou", next, "list", groups));
    }

    /**
     * Paged article/video list. Filters: keywords (title, keywords, tagNames), categoryId (-1 = all), ageType
     * (5 pregnancy, 6 parenting), moduleType 1 = videos only (zdkan lists), type. Pages: pageNo from 1, pageSize.
     */
    private Object articles(Req r, boolean zdkan) {
        List<JsonObject> list = st.data("articles");
        list = J.search(list, r.p("keywords", r.p("key", r.p("keyword"))), "title", "keywords", "tagNames", "substring");
        String cat = r.p("categoryId");
        if (!cat.isEmpty() && !"-1".equals(cat)) {
            list = J.eq(list, "categoryId", cat);
        }
        String age = r.p("ageType");
        if (!age.isEmpty()) {
            list = J.filter(list, o -> inList(J.str(o, "ageType"), age));
        }
        if (zdkan && "1".equals(r.p("moduleType"))) {
            list = J.eq(list, "type", "2");
        }
        if (!r.p("type").isEmpty()) {
            list = J.eq(list, "type", r.p("type"));
        }
        int size = r.i("pageSize", 10);
        List<JsonObject> page = J.page(list, r.i("pageNo", r.i("page", 1)), size, 1);
        Map<String, String> col = readState(r.userId());
        for (int i = 0; i < page.size(); i++) {
            JsonObject o = page.get(i);
            o.addProperty("isCollect", col.containsKey(J.str(o, "articleId")) ? 1 : 0);
            o.addProperty("isRead", isRead(r.userId(), J.str(o, "articleId")) ? 1 : 0);
            o.addProperty("isLast", i == page.size() - 1 && page.size() < size ? 1 : 0);
            o.addProperty("searchContent", r.p("keywords"));
            if (zdkan && "2".equals(J.str(o, "type"))) {
                o.addProperty("isCourse", 2);   // video rows of the zdkan lists (ZdkAdapter: isCourse 2, width/height)
            }
            o.remove("ageType");
        }
        return J.ok(page);
    }

    /** AirBean {status, msg, data: {hotArticleList, articleList}}: a category's articles by page, its most read three on page 1. */
    private Object dqList(Req r) {
        List<JsonObject> list = st.data("articles");
        if (!r.p("categoryId").isEmpty()) {
            list = J.eq(list, "categoryId", r.p("categoryId"));
        }
        list.forEach(o -> o.remove("ageType"));
        int pageNo = r.i("pageNo", 1);
        List<JsonObject> hot = new ArrayList<>();
        if (pageNo == 1) {
            hot.addAll(list);
            hot.sort((a, b) -> b.get("views").getAsInt() - a.get("views").getAsInt());
            hot = hot.subList(0, Math.min(3, hot.size()));
        }
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("hotArticleList", hot);
        data.put("articleList", J.page(list, pageNo, r.i("pageSize", 10), 1));
        return J.ok(data);
    }

    /** ZdkSearchBean {status, msg, data: ArticleBean} by articleId / id / videoId. */
    private Object articleById(Req r) {
        String id = r.p("articleId", r.p("id", r.p("videoId")));
        JsonObject o = st.dataById("articles", "articleId", id);
        if (o == null) {
            return J.fail("文章不存在");
        }
        o.addProperty("isCollect", readState(r.userId()).containsKey(id) ? 1 : 0);
        o.addProperty("isRead", isRead(r.userId(), id) ? 1 : 0);
        o.remove("ageType");
        st.count("views:" + id);
        return J.ok(o);
    }

    /** ZDKHotSearchBean {status, data:[String]}: the keywords of the articles, most frequent first. */
    private Object keywords(Req r) {
        Map<String, Integer> n = new java.util.LinkedHashMap<>();
        for (JsonObject o : st.data("articles")) {
            for (String k : J.str(o, "keywords").split("[,，]")) {
                if (!k.trim().isEmpty()) {
                    n.merge(k.trim(), 1, Integer::sum);
                }
            }
        }
        List<String> out = new ArrayList<>(n.keySet());
        out.sort((a, b) -> n.get(b) - n.get(a));
        return J.ok(out.subList(0, Math.min(10, out.size())));
    }

    private Object hospitals(Req r) {
        List<JsonObject> list = st.data("hospitals");
        list = J.eq(list, "cityCode", r.p("cityCode", r.p("cityId")));
        list = J.search(list, r.p("keywords", r.p("name")), "name", "address");
        return J.ok(J.page(list, r.i("pageNo", r.i("page", 1)), r.i("pageSize", 20), 1));
    }

    private Object cities(Req r) {
        List<JsonObject> list = J.search(st.data("cities"), r.p("keywords", r.p("name")), "cityName", "pinyin", "provinceName");
        return J.ok(list);
    }

    /** DoctorBean {status, msg, data:[{doctorId, doctorName, professional}]} of one hospital. */
    private Object doctors(Req r) {
        List<JsonObject> list = J.eq(st.data("doctors"), "hospitalId", r.p("hospitalId"));
        List<Object> out = new ArrayList<>();
        for (JsonObject d : list) {
            out.add(J.o("doctorId", J.str(d, "id"), "doctorName", J.str(d, "name"), "professional", J.str(d, "title"),
                    "department", J.str(d, "department"), "headPic", J.str(d, "headPic"), "intro", J.str(d, "intro")));
        }
        return J.ok(out);
    }

    /** {status, msg}: stores the user's hospital and reading doctor. */
    private Object updateUserHos(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        JsonObject h = st.dataById("hospitals", "id", r.p("hospitalId"));
        if (h == null) {
            return J.fail("医院不存在");
        }
        u.hospitalId = Integer.parseInt(J.str(h, "id"));
        if (!r.p("doctorId").isEmpty()) {
            JsonObject d = st.dataById("doctors", "id", r.p("doctorId"));
            if (d == null || !J.str(d, "hospitalId").equals(J.str(h, "id"))) {
                return J.fail("医生不属于该医院");
            }
            u.doctorId = Integer.parseInt(r.p("doctorId"));
        }
        return J.o("status", 1, "msg", "success");
    }

    /** GoodsListBean {status, msg, data:[{id, name, description, imageUrl, priceDescription, saleCount, type}]}. */
    private Object goodsList(Req r) {
        List<JsonObject> list = J.search(st.data("goods"), r.p("keywords"), "name", "description");
        list = J.eq(list, "type", r.p("type"));
        List<Object> out = new ArrayList<>();
        for (JsonObject g : J.page(list, r.i("pageNo", 1), r.i("pageSize", 50), 1)) {
            out.add(J.o("id", J.str(g, "id"), "name", J.str(g, "name"), "description", J.str(g, "description"),
                    "imageUrl", J.str(g, "imageUrl"), "priceDescription", J.str(g, "priceDescription"),
                    "saleCount", String.valueOf(st.list("sold:" + J.str(g, "id")).size() + g.get("saleCount").getAsInt()),
                    "type", g.get("type").getAsInt()));
        }
        return J.ok(out);
    }

    /** GoodsDetailBean {status, msg, data:{name, description, imageUrl, desImageUrl, priceDescription, productPlans:[...]}}. */
    private Object goodsDetail(Req r) {
        JsonObject g = st.dataById("goods", "id", r.p("productId"));
        if (g == null) {
            return J.fail("商品不存在");
        }
        g.remove("saleCount");
        return J.ok(g);
    }

    /** The plan (package) with this id, and its product, from data/goods.json. */
    private JsonObject[] plan(String planId) {
        for (JsonObject g : st.data("goods")) {
            JsonArray plans = g.getAsJsonArray("productPlans");
            if (plans == null) {
                continue;
            }
            for (JsonElement p : plans) {
                if (J.str(p.getAsJsonObject(), "id").equals(planId)) {
                    return new JsonObject[]{g, p.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** TestModel {status, msg}. Adding a plan already in the cart raises its count. */
    private Object cartAdd(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        JsonObject[] gp = plan(r.p("productDetailId"));
        int count = r.i("count", 1);
        if (gp == null || count < 1) {
            return J.fail("商品不存在");
        }
        List<JsonObject> cart = st.list("cart:" + u.id);
        synchronized (cart) {
            for (JsonObject c : cart) {
                if (J.str(c, "productDetailId").equals(r.p("productDetailId"))) {
                    c.addProperty("count", c.get("count").getAsInt() + count);
                    return J.o("status", 1, "msg", "已加入购物车");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("cartId", st.nextRecord.getAndIncrement());
            c.addProperty("count", count);
            c.addProperty("title", J.str(gp[0], "name") + " " + J.str(gp[1], "title"));
            c.addProperty("description", J.str(gp[1], "description"));
            c.addProperty("image_url", J.str(gp[1], "thumbImg").isEmpty() ? J.str(gp[0], "imageUrl") : J.str(gp[1], "thumbImg"));
            c.addProperty("productDetailId", J.str(gp[1], "id"));
            c.addProperty("real_price", J.str(gp[1], "realPrice"));
            cart.add(c);
        }
        return J.o("status", 1, "msg", "已加入购物车");
    }

    /** ShopCarListResp {status, msg, data:[{cartId, count, title, description, image_url, productDetailId, real_price}]}. */
    private Object cartList(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        return J.ok(new ArrayList<>(st.list("cart:" + u.id)));
    }

    private JsonObject cartItem(String cartId) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("cart:")) {
                for (JsonObject c : e.getValue()) {
                    if (J.str(c, "cartId").equals(cartId)) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    private Object cartAlter(Req r) {
        JsonObject c = cartItem(r.p("cartId"));
        int count = r.i("count", 0);
        if (c == null || count < 1) {
            return J.fail("修改失败");
        }
        c.addProperty("count", count);
        return J.o("status", 1, "msg", "success");
    }

    /** cartIds: one id or several joined by "_" (ShopCarActivity.setMoneyData). */
    private Object cartDelete(Req r) {
        int n = 0;
        for (String id : r.p("cartIds", r.p("cartId")).split("_")) {
            for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
                if (e.getKey().startsWith("cart:") && e.getValue().removeIf(c -> J.str(c, "cartId").equals(id.trim()))) {
                    n++;
                }
            }
        }
        return n == 0 ? J.fail("删除失败") : J.o("status", 1, "msg", "success");
    }

    /** {status, msg}: the article (or video) collected by the user; collecting twice fails. */
    private Object collect(Req r) {
        User u = st.user(r.userId());
        String id = r.p("articleId");
        if (u == null) {
            return J.fail("请先登录");
        }
        if ("6".equals(r.p("type")) && readState(r.userId()).containsKey(id)) {
            // a video's collect button toggles: CollectBean {status, msg, data:{is_delete}}
            st.list("collect:" + u.id).removeIf(c -> J.str(c, "articleId").equals(id));
            return J.o("status", 1, "msg", "取消收藏", "data", J.o("is_delete", 1));
        }
        if (st.dataById("articles", "articleId", id) == null || readState(r.userId()).containsKey(id)) {
            return J.fail("收藏失败");
        }
        st.list("collect:" + u.id).add(J.tree(J.o("articleId", id, "type", r.p("type"))));
        return J.o("status", 1, "msg", "收藏成功", "data", J.o("is_delete", 0));
    }

    private Object uncollect(Req r) {
        String id = r.p("articleId");
        boolean gone = st.list("collect:" + r.userId()).removeIf(c -> J.str(c, "articleId").equals(id));
        return gone ? J.o("status", 1, "msg", "取消收藏") : J.fail("未收藏");
    }

    /**
     * Reminders of a type (1 pregnancy, 2 report interpretation, 3 system) for a user: type 1 is worked out from the
     * user's due date and data/growth_checks.json (antenatal checks by week, up to the current week); the others are
     * the user's stored messages. Ids are the user's own ("<uid>-<check id>"); deleted ones are kept in "msgdel:<uid>".
     */
    private List<JsonObject> messages(String uid, String type) {
        User u = st.user(uid);
        List<JsonObject> out = new ArrayList<>();
        if (u == null) {
            return out;
        }
        String[] ymd = u.yuchanqi.replace("年", "-").replace("月", "-").replace("日", "").trim().split("[- ]");
        if ("1".equals(type) && ymd.length >= 3) {
            try {
                java.time.LocalDate due = java.time.LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]),
                        Integer.parseInt(ymd[2]));
                java.time.LocalDate today = java.time.LocalDate.now();
                for (JsonObject c : st.data("growth_checks")) {
                    int week = c.get("week").getAsInt();
                    java.time.LocalDate at = due.minusWeeks(40 - week);
                    if (!at.isAfter(today.plusDays(7))) {
                        out.add(J.tree(J.o("messageId", uid + "-" + J.str(c, "id"), "title", J.str(c, "title"),
                                "content", J.str(c, "content"), "msgTime", at.toString(), "detailId", J.str(c, "id"),
                                "childType", 2, "isRead", 0)));
                    }
                }
            } catch (RuntimeException ignored) {
                // due date in another form
            }
        }
        out.addAll(st.list("msg:" + uid + ":" + type));
        Map<String, String> del = new java.util.HashMap<>();
        for (JsonObject d : st.list("msgdel:" + uid)) {
            del.put(J.str(d, "messageId"), "");
        }
        out.removeIf(m -> del.containsKey(J.str(m, "messageId")));
        out.sort((a, b) -> J.str(b, "msgTime").compareTo(J.str(a, "msgTime")));
        return out;
    }

    /**
     * ImgShareMessageBean {status, data:[{id, content, contentUrl, createTime, detailId, isRead, msgType 0}]}: the growth
     * records that other family members wrote in the user's baby diary (Growth's lists "growth:<uid>"), newest first;
     * read ones are kept in "shareread:<uid>".
     */
    private Object shareList(Req r) {
        String uid = r.seg(0);
        if (st.user(uid) == null) {
            return J.fail("请先登录");
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject rec : new ArrayList<>(st.list("growth:" + uid))) {
            if (J.str(rec, "familyId").equals(uid)) {
                continue;
            }
            User by = st.user(J.str(rec, "familyId"));
            JsonArray pics = rec.getAsJsonArray("pictures");
            String pic = pics == null || pics.size() == 0 ? "" : J.str(pics.get(0).getAsJsonObject(), "adress");
            String id = J.str(rec, "id");
            boolean read = st.list("shareread:" + uid).stream().anyMatch(o -> J.str(o, "id").equals(id));
            out.add(J.o("id", Integer.parseInt(id), "content", (by == null ? "家人" : by.nickName) + "分享了成长记录：" + J.str(rec, "title"),
                    "contentUrl", pic, "createTime", J.str(rec, "createTime"), "detailId", id, "isRead", read ? 1 : 0, "msgType", 0));
        }
        return J.ok(out);
    }

    /** {status, msg}: the share message (a growth record id) is read by the owner of the diary it is in. */
    private Object shareRead(Req r) {
        String id = r.p("id");
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("growth:") && new ArrayList<>(e.getValue()).stream().anyMatch(o -> J.str(o, "id").equals(id))) {
                String uid = e.getKey().substring("growth:".length());
                if (st.list("shareread:" + uid).stream().noneMatch(o -> J.str(o, "id").equals(id))) {
                    st.list("shareread:" + uid).add(J.tree(J.o("id", id)));
                }
                return J.o("status", 1, "msg", "success");
            }
        }
        return J.fail("消息不存在");
    }

    /** {status, data:{forumMsgList:[an entry for each post others comment on, Forum.tell], counts by type}}. */
    private Object msgFirst(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        return J.ok(J.o("forumMsgList", new ArrayList<>(st.list("forummsg:" + r.userId())),
                "pregnancyNum", messages(r.userId(), "1").size(), "interpretationNum", messages(r.userId(), "2").size()));
    }

    /** MessageNotificationBean {status, data:[{messageId, title, content, msgTime, detailId, childType, isRead}]}. */
    private Object msgSecond(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        return J.ok(messages(r.userId(), r.p("type", "1")));
    }

    /** {status, msg}: messageId of one of the user's messages (the app sends no user id; the id names its user). */
    private Object msgDelete(Req r) {
        String id = r.p("messageId");
        for (User u : st.users.values()) {
            for (JsonObject m : messages(String.valueOf(u.id), r.p("type", "1"))) {
                if (J.str(m, "messageId").equals(id)) {
                    st.list("msgdel:" + u.id).add(J.tree(J.o("messageId", id)));
                    return J.o("status", 1, "msg", "删除成功");
                }
            }
        }
        return J.fail("消息不存在");
    }
}
