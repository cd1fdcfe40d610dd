// Part of the stand-in for the app's servers (stubs/server): the jaundice (Aurigo / HD) service.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Mode;
import stubserver.Store.User;

import static stubserver.StubServer.PHP;
import static stubserver.StubServer.URL_QWZ;
import static stubserver.StubServer.URL_SHOPAPI;

/**
 * Jaundice-meter rental: orders (orderType 6) live in the shop's order lists, so the shop's payment status, continue-pay
 * and the tests' "/__stub/shop/pay" apply to them. A service is in use only while a paid order of it covers today: its
 * length is the sum of the days of its paid rent and renewal orders, counted from the first order's start.
 * Babies, readings (zone from the three reference curves) and skin-photo checks are kept per user / baby.
 */
final class Aurigo {
    static final int HD_ORDER = 6;
    private static final long DAY = 86_400_000L;

    private final StubServer s;
    private final Store st;

    Aurigo(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // buy the service
        s.add(URL_SHOPAPI + "/shop/product/adviceProductHD", Mode.AES, this::items);            // NEW_GET_CREAT_AURIGO_ORDER (GA)
        s.add(URL_SHOPAPI + "/shop/service/serviceHaveHD", Mode.AES, this::haveService);        // SHOP:/shop/service/serviceHaveHD (GA)
        s.add(URL_SHOPAPI + "/shop/service/createService", Mode.AES, this::createService);      // SHOP:/shop/service/createService (PA)
        s.add(PHP + "/order_contract_is_open/", Mode.PLAIN, this::contract);                     // HE_TONG_STATUS_HD (P)
        // expiry and renewal
        s.add(URL_SHOPAPI + "/shop/service/hdServiceExpireTips", Mode.AES, this::expireTips);    // AURIGO_SERVICEEXPIRETIPS (GA)
        s.add(URL_SHOPAPI + "/shop/service/hdServiceExpireTipsRead", Mode.AES, this::tipRead);   // AURIGO_SERVICEEXPIRETIP_READ (GA)
        s.add(URL_SHOPAPI + "/shop/service/hdServiceRenewPrice", Mode.AES, this::renewPrice);    // AURIGO_SERVICE_RENEW (PA)
        s.add(URL_SHOPAPI + "/shop/service/hdServiceRenew", Mode.AES, this::renew);              // AURIGO_SERVICE_RENEW_PAY (PA)
        // babies and readings
        s.add(URL_SHOPAPI + "/icterus/babyList", Mode.PLAIN, this::babies);                      // BABY_LIST (P)
        s.add(URL_SHOPAPI + "/icterus/addBaby", Mode.PLAIN, this::addBaby);                      // ADD_AURIGO_BABY (P)
        s.add(URL_SHOPAPI + "/icterus/updatebaby", Mode.PLAIN, this::updateBaby);                // UPDATE_AURIGO_BABY (P)
        s.add(URL_SHOPAPI + "/icterus/deletebaby", Mode.PLAIN, this::deleteBaby);                // AURIGO_DATA_DEL_BABY (P)
        s.add(URL_SHOPAPI + "/icterus/riskInfo", Mode.PLAIN, r -> J.ok(st.data("aurigo_risks"))); // AURIGO_RISK_INFO (G)
        s.add(URL_SHOPAPI + "/icterus/updatebabyRisk", Mode.PLAIN, this::updateRisk);            // AURIGO_UPDATE_RISK_INFO (P)
        s.add(URL_SHOPAPI + "/icterus/uploadData", Mode.PLAIN, this::upload);                    // UPDATE_AURIGO_DATA (P)
        s.add(URL_SHOPAPI + "/icterus/DataList", Mode.PLAIN, this::records);                     // AURIGO_DATA_LIST (P)
        s.add(URL_SHOPAPI + "/icterus/deleteDate", Mode.PLAIN, this::deleteRecord);              // AURIGO_DATA_DEL (P)
        s.add(URL_SHOPAPI + "/icterus/isAskQustion", Mode.PLAIN, this::isAsk);                   // AURIGO_IS_ASK_QUESTION (P)
        // ask a jaundice doctor (paid)
        s.add(URL_SHOPAPI + "/icterusConsult/getDoctorInfo", Mode.PLAIN, this::doctor);           // AURIGO_GET_DOCTOR_INFO (P)
        s.add(URL_SHOPAPI + "/icterusConsult/createHDQuestion", Mode.PLAIN, this::createQuestion); // AURIGO_CREAT_QUESTION (P/UIL)
        s.add(URL_SHOPAPI + "/icterusConsult/getQuestionStatus", Mode.PLAIN, this::questionState); // AURIGO_QUES_STATE (P)
        s.add(URL_SHOPAPI + "/icterusConsult/user/questionList", Mode.PLAIN, this::questions);   // AURIGO_QUESTION_LIST (P)
        s.add(URL_SHOPAPI + "/icterusConsult/applyQuestionRefund", Mode.PLAIN, this::refund);    // AURIGO_QUESREFUND (P)
        s.add(URL_SHOPAPI + "/icterusConsult/questionDelete", Mode.PLAIN, this::deleteQuestion); // AURIGO_DATA_DEL_DATA (P)
        // (the chat, QWZ:/history_msg/find_dialog and QWZ:/im/send, is routed by Consult to chat() / send() below)
        // skin-photo check: picture key, upload, detail, AI score (fixed address, mapped to this server)
        s.add(URL_QWZ + "/icterus/key", Mode.PLAIN, this::photoKey);                             // QWZ:/icterus/key (G)
        s.add(URL_QWZ + "/icterus/upload", Mode.PLAIN, this::photoUpload);                       // QWZ:/icterus/upload (P/UIL)
        s.add(URL_QWZ + "/icterus/detail", Mode.PLAIN, this::photoDetail);                       // QWZ:/icterus/detail (G)
        s.add(URL_QWZ + "/icterus/list", Mode.PLAIN, this::photoList);                           // QWZ:/icterus/list (G)
        for (String host : new String[]{System.getProperty("stub.bind", "127.0.0.1"), "203.0.113.1", "203.0.113.10"}) {
            s.add("http://" + host + ":5021/ai/skin_score", Mode.PLAIN, this::skinScore);       // lit:203.0.113.1:5021/ai/skin_score (PAi)
        }
        // test-only admin calls
        s.adminRoutes.put("/__stub/aurigo/service", r -> J.GSON.toJson(serviceOf(r.p("userId"))));
        s.adminRoutes.put("/__stub/aurigo/age", this::adminAge);
        s.adminRoutes.put("/__stub/aurigo/questions", r -> J.GSON.toJson(st.list("hdques:" + r.p("babyId"))));
        s.adminRoutes.put("/__stub/aurigo/records", r -> J.GSON.toJson(st.list("hdrec:" + r.p("babyId"))));
    }

    JsonObject service() {
        List<JsonObject> l = st.data("aurigo_service");
        return l.isEmpty() ? new JsonObject() : l.get(0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private List<JsonObject> orders(String uid) {
        return st.list("orders:" + uid);
    }

    /** The user's jaundice orders, oldest first. */
    private List<JsonObject> hdOrders(String uid) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (orders(uid)) {
            for (JsonObject o : orders(uid)) {
                if (o.get("orderType").getAsInt() == HD_ORDER) {
                    out.add(0, o);
                }
            }
        }
        return out;
    }

    /**
     * The user's service: {serviceId, serialnum, startMs, endMs, paid} from the newest paid (non-renewal) order and
     * every paid order of the same service; null when no service order is paid.
     */
    JsonObject serviceOf(String uid) {
        JsonObject first = null;
        for (JsonObject o : hdOrders(uid)) {
            if (o.get("isRenew").getAsInt() == 0 && o.get("status").getAsInt() == Shop.PAID) {
                first = o;
            }
        }
        if (first == null) {
            return null;
        }
        long days = 0;
        for (JsonObject o : hdOrders(uid)) {
            if (J.str(o, "serviceId").equals(J.str(first, "serviceId")) && o.get("status").getAsInt() == Shop.PAID) {
                days += o.get("days").getAsLong();
            }
        }
        JsonObject sv = new JsonObject();
        sv.addProperty("serviceId", J.str(first, "serviceId"));
        sv.addProperty("serialnum", J.str(first, "serialnum"));
        sv.addProperty("startMs", first.get("startMs").getAsLong());
        sv.addProperty("endMs", first.get("startMs").getAsLong() + days * DAY);
        return sv;
    }

    private boolean inUse(JsonObject sv) {
        return sv != null && sv.get("endMs").getAsLong() > System.currentTimeMillis();
    }

    /** ServiceItemBean {status, data:{haveService, foregift, couplant, goods, rent}} for the chosen hospital. */
    private Object items(Req r) {
        if (st.dataById("hospitals", "id", r.p("hospitalId")) == null) {
            return J.fail("请先选择医院");
        }
        JsonObject o = service();
        JsonObject d = new JsonObject();
        d.addProperty("haveService", 1);
        for (String k : new String[]{"foregift", "couplant", "goods", "rent"}) {
            d.add(k, o.has(k) ? o.get(k) : new JsonArray());
        }
        return J.ok(d);
    }

    /**
     * CheckAurigoServiceBean {status, data:{result, state, serialnum, serviceId, price}}: result "true" with state 3
     * while a paid service is in use, state 4 once it has run out; "false" without one. price = overdue price a day.
     */
    private Object haveService(Req r) {
        JsonObject sv = serviceOf(r.userId());
        String price = J.str(service(), "overduePrice");
        if (sv == null) {
            return J.ok(J.o("result", "false", "state", "0", "serialnum", "", "serviceId", "", "price", price));
        }
        return J.ok(J.o("result", "true", "state", inUse(sv) ? "3" : "4", "serialnum", J.str(sv, "serialnum"),
                "serviceId", J.str(sv, "serviceId"), "price", price));
    }

    JsonObject line(String id) {
        JsonObject sv = service();
        for (String k : new String[]{"foregift", "couplant", "goods", "rent"}) {
            if (sv.has(k)) {
                for (JsonElement e : sv.getAsJsonArray(k)) {
                    if (J.str(e.getAsJsonObject(), "id").equals(id)) {
                        JsonObject o = e.getAsJsonObject().deepCopy();
                        o.addProperty("kind", k);
                        return o;
                    }
                }
            }
        }
        return null;
    }

    /** CreateAurigoBean {status, msg, data:{orderId, payAmount, appId ... | alibaba}}: an unpaid order (one deposit, one rent plan). */
    private Object createService(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        if (inUse(serviceOf(r.userId()))) {
            return J.fail("您已购买过该服务，服务期内不能重复购买");
        }
        int deliver = r.i("deliverType", 0);
        if (deliver != 1 && deliver != 2) {
            return J.fail("请选择取货方式");
        }
        if (deliver == 1) {
            boolean found = false;
            for (JsonObject a : st.list("address:" + u.id)) {
                found |= J.str(a, "id").equals(r.p("addressId"));
            }
            if (!found) {
                return J.fail("请填写收货地址！");
            }
        }
        if (st.dataById("hospitals", "id", r.p("hospitalId")) == null) {
            return J.fail("请先选择医院");
        }
        BigDecimal total = BigDecimal.ZERO;
        int deposits = 0;
        JsonObject rent = null;
        for (String part : r.p("productStr").split("-")) {
            String[] ic = part.split("_");
            JsonObject l = ic.length == 2 ? line(ic[0].trim()) : null;
            int count = -1;
            try {
                count = Integer.parseInt(ic[1].trim());
            } catch (RuntimeException ignored) {
                // stays -1
            }
            if (l == null || count < 1) {
                return J.fail("商品信息有误");
            }
            total = total.add(new BigDecimal(J.str(l, "price")).multiply(BigDecimal.valueOf(count)));
            if ("foregift".equals(J.str(l, "kind"))) {
                deposits++;
            } else if ("rent".equals(J.str(l, "kind"))) {
                rent = rent == null ? l : null;
            }
        }
        if (deposits != 1 || rent == null) {
            return J.fail("请选择租用模式");
        }
        int payType = r.i("payType", 0);
        if (payType != 1 && payType != 2) {
            return J.fail("请选择支付方式");
        }
        int serviceId = st.nextRecord.getAndIncrement();
        JsonObject o = order(u.id, total, payType, serviceId, rent.get("days").getAsInt(), 0,
                J.str(service(), "name") + " " + J.str(rent, "name"));
        o.addProperty("productStr", r.p("productStr"));
        o.addProperty("hospitalId", r.p("hospitalId"));
        o.addProperty("deliverType", deliver);
        o.addProperty("addressId", r.p("addressId"));
        o.addProperty("description", r.p("description"));
        o.addProperty("serialnum", "AUR" + (100000 + serviceId));
        return J.ok(pay(o, payType));
    }

    private JsonObject order(int uid, BigDecimal total, int payType, int serviceId, int days, int renew, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextRecord.getAndIncrement());
        o.addProperty("userId", uid);
        o.addProperty("orderType", HD_ORDER);
        o.addProperty("serviceId", serviceId);
        o.addProperty("isRenew", renew);
        o.addProperty("days", days);
        o.addProperty("startMs", System.currentTimeMillis());
        o.addProperty("totalAmount", total.setScale(2).toPlainString());
        o.addProperty("realPayAmount", total.setScale(2).toPlainString());
        o.addProperty("payType", String.valueOf(payType));
        o.addProperty("createTime", now());
        JsonObject pm = new JsonObject();
        pm.addProperty("name", name);
        pm.addProperty("thumbImg", "");
        o.add("productModel", pm);
        o.addProperty("status", Shop.UNPAID);
        o.addProperty("statusName", "待付款");
        orders(String.valueOf(uid)).add(0, o);
        return o;
    }

    /** Payment request data: the stand-in hands WeChat / Alipay an order nobody pays (status stays unpaid). */
    static Map<String, Object> pay(JsonObject o, int payType) {
        Map<String, Object> d = J.o("orderId", J.str(o, "id"), "payAmount", J.str(o, "realPayAmount"));
        if (payType == 2) {
            // An Alipay app payment order string carries the signed request parameters, including
            // app_id, method, biz_content as JSON, sign and sign_type. This stub sends a fixed
            // app_id and the bare order id as biz_content, with no sign, so the string cannot
            // start a real Alipay payment.
            d.put("alibaba", "app_id=stub&biz_content=" + J.str(o, "id"));
        } else {
            // WeChat Pay's app payment takes a prepayId that WeChat issues for the order, and a
            // sign computed over these fields with the merchant key. This stub builds the prepayId
            // from the order id and sends fixed appId, partnerId and sign values. No real payment
            // can start from it, and nothing in this method marks the order paid.
            d.putAll(J.o("alibaba", "", "appId", "wx_stub_app", "partnerId", "stub", "prePayId", "prepay_" + J.str(o, "id"),
                    "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageField", "Sign=WXPay", "sign", "stub"));
        }
        return d;
    }

    /** ContractBean {status, data:{need_contract, sign_type, contract_url}} for the order's hospital. */
    private Object contract(Req r) {
        if (st.user(r.p("user_id")) == null) {
            return J.fail("用户不存在");
        }
        JsonObject h = st.dataById("hospitals", "id", r.p("h_id"));
        int need = h != null && "1".equals(J.str(h, "needContract")) ? 1 : 0;
        return J.ok(J.o("need_contract", need, "sign_type", 0,
                "contract_url", need == 1 ? PHP + "/contract/hd_" + r.p("order_number") + ".html" : ""));
    }

    /** AurigoTipsBean {status, data:{remind, remindId, remindType, userService}}: shown from one day before the end. */
    private Object expireTips(Req r) {
        JsonObject sv = serviceOf(r.userId());
        if (sv == null) {
            return J.ok(J.o("remind", "", "remindId", 0, "remindType", 0, "userService", 0));
        }
        long end = sv.get("endMs").getAsLong();
        boolean over = end <= System.currentTimeMillis();
        if (!over && end - System.currentTimeMillis() > DAY) {
            return J.ok(J.o("remind", "", "remindId", 0, "remindType", 0, "userService", 0));
        }
        int remindId = Integer.parseInt(J.str(sv, "serviceId")) * 1000 + (int) (end / DAY % 1000);
        if (!over && st.list("hdtipread:" + r.userId()).stream().anyMatch(o -> o.get("remindId").getAsInt() == remindId)) {
            return J.ok(J.o("remind", "", "remindId", 0, "remindType", 0, "userService", 0));
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(end));
        String remind = over ? "您的黄疸服务已于" + day + "到期，请续费后继续使用"
                : "您的黄疸服务将于" + day + "到期，请及时续费";
        return J.ok(J.o("remind", remind, "remindId", remindId, "remindType", over ? 2 : 1, "userService", over ? 1 : 0));
    }

    private Object tipRead(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("remindId", r.i("remindId", 0));
        st.list("hdtipread:" + r.userId()).add(o);
        return J.ok("ok");
    }

    private JsonObject serviceById(String serviceId, String[] uidOut) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("orders:")) {
                String uid = e.getKey().substring(7);
                JsonObject sv = serviceOf(uid);
                if (sv != null && J.str(sv, "serviceId").equals(serviceId)) {
                    uidOut[0] = uid;
                    return sv;
                }
            }
        }
        return null;
    }

    /** AurigoRenewBean {status, data:{oneDayRent, orderInfo, tips, priceList}} for a paid service. */
    private Object renewPrice(Req r) {
        String[] uid = new String[1];
        JsonObject sv = serviceById(r.p("serviceId"), uid);
        if (sv == null) {
            return J.fail("服务不存在");
        }
        List<String> prices = new ArrayList<>();
        for (JsonElement e : service().getAsJsonArray("renew")) {
            prices.add(J.str(e.getAsJsonObject(), "price"));
        }
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(sv.get("endMs").getAsLong()));
        return J.ok(J.o("oneDayRent", "超期每天" + J.str(service(), "overduePrice") + "元", "orderInfo",
                J.str(service(), "name") + "（到期日 " + end + "）", "tips", J.str(service(), "renewTips"), "priceList", prices));
    }

    /** WeichatPayInfoBean / AlipayNew: an unpaid renewal order of the service for one of the renewal prices. */
    private Object renew(Req r) {
        String[] uid = new String[1];
        JsonObject sv = serviceById(r.p("serviceId"), uid);
        if (sv == null) {
            return J.fail("服务不存在");
        }
        int payType = r.i("payType", 0);
        if (payType != 1 && payType != 2) {
            return J.fail("请选择支付方式");
        }
        for (JsonElement e : service().getAsJsonArray("renew")) {
            JsonObject p = e.getAsJsonObject();
            if (J.str(p, "price").equals(r.p("price"))) {
                JsonObject o = order(Integer.parseInt(uid[0]), new BigDecimal(J.str(p, "price")), payType,
                        Integer.parseInt(J.str(sv, "serviceId")), p.get("days").getAsInt(), 1,
                        J.str(service(), "name") + " 续费" + p.get("days").getAsInt() + "天");
                o.addProperty("serialnum", J.str(sv, "serialnum"));
                return J.ok(pay(o, payType));
            }
        }
        return J.fail("续费价格有误");
    }

    /** Test-only: moves the user's service (all its orders) the given number of days into the past. */
    private Object adminAge(Req r) {
        long by = r.i("days", 0) * DAY;
        for (JsonObject o : hdOrders(r.p("userId"))) {
            o.addProperty("startMs", o.get("startMs").getAsLong() - by);
        }
        return "ok";
    }

    // ---- babies and readings ----

    private List<JsonObject> babyList(String uid) {
        return st.list("hdbaby:" + uid);
    }

    private JsonObject baby(String id) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("hdbaby:")) {
                synchronized (e.getValue()) {
                    for (JsonObject b : e.getValue()) {
                        if (J.str(b, "id").equals(id)) {
                            return b;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** AurigoBabyList {status, data:[{id, babyName, sex, brithday (s), brithdayDays, ..., label, babyRiskList}]}. */
    private Object babies(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : babyList(r.userId())) {
            JsonObject c = b.deepCopy();
            long days = (System.currentTimeMillis() / 1000 - b.get("brithday").getAsLong()) / 86400;
            c.addProperty("brithdayDays", String.valueOf(Math.max(0, days)));
            out.add(c);
        }
        return J.ok(out);
    }

    private String babyCheck(Req r) {
        if (r.p("babyName").trim().isEmpty()) {
            return "请输入宝宝姓名";
        }
        try {
            long t = Long.parseLong(r.p("brithday").trim());
            if (t > System.currentTimeMillis() / 1000) {
                return "出生日期不能晚于今天";
            }
        } catch (NumberFormatException e) {
            return "请选择出生日期";
        }
        return null;
    }

    private void fill(JsonObject b, Req r) {
        b.addProperty("babyName", r.p("babyName").trim());
        b.addProperty("sex", r.i("sex", 1));
        b.addProperty("brithday", Long.parseLong(r.p("brithday").trim()));
        b.addProperty("brithWeeks", r.p("brithWeeks"));
        b.addProperty("birthWeight", r.p("birthWeight"));
        b.addProperty("motherBloodType", r.p("motherBloodType"));
        b.addProperty("remark", r.p("remark"));
        b.addProperty("updateTime", now());
    }

    private Object addBaby(Req r) {
        if (st.user(r.userId()) == null) {
            return J.fail("请先登录");
        }
        String bad = babyCheck(r);
        if (bad != null) {
            return J.fail(bad);
        }
        if (babyList(r.userId()).size() >= 2) {
            return J.fail("最多添加两个宝宝");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", String.valueOf(st.nextRecord.getAndIncrement()));
        b.addProperty("userId", r.userId());
        b.addProperty("status", "1");
        b.addProperty("createTime", now());
        b.add("label", new JsonArray());
        b.add("babyRiskList", new JsonArray());
        fill(b, r);
        babyList(r.userId()).add(b);
        return J.ok(J.o("id", J.str(b, "id")));
    }

    private Object updateBaby(Req r) {
        JsonObject b = baby(r.p("id"));
        if (b == null) {
            return J.fail("宝宝不存在");
        }
        String bad = babyCheck(r);
        if (bad != null) {
            return J.fail(bad);
        }
        fill(b, r);
        return J.ok(b.toString());
    }

    private Object deleteBaby(Req r) {
        JsonObject b = baby(r.p("id").isEmpty() ? r.p("babyId") : r.p("id"));
        if (b == null) {
            return J.fail("宝宝不存在");
        }
        babyList(J.str(b, "userId")).remove(b);
        st.list("hdrec:" + J.str(b, "id")).clear();
        return J.ok("删除成功");
    }

    /** babyRiskList "id-status,id-status" (status 1 yes / 2 unsure): kept on the baby with the names as labels. */
    private Object updateRisk(Req r) {
        JsonObject b = baby(r.p("babyId"));
        if (b == null) {
            return J.fail("宝宝不存在");
        }
        JsonArray risks = new JsonArray();
        JsonArray labels = new JsonArray();
        for (String part : r.p("babyRiskList").split(",")) {
            String[] is = part.trim().split("-");
            JsonObject def = is.length == 2 ? st.dataById("aurigo_risks", "id", is[0]) : null;
            if (def != null) {
                def.addProperty("status", Integer.parseInt(is[1]));
                risks.add(def);
                labels.add(J.str(def, "riskName"));
            }
        }
        b.add("babyRiskList", risks);
        b.add("label", labels);
        return J.ok("保存成功");
    }

    /** The reference curve value at an age in hours (linear between points, flat outside). */
    private double curve(String zone, double hours) {
        for (JsonObject c : st.data("aurigo_curves")) {
            if (J.str(c, "zone").equals(zone)) {
                JsonArray p = c.getAsJsonArray("points");
                double a0 = p.get(0).getAsJsonObject().get("age").getAsDouble();
                double v0 = p.get(0).getAsJsonObject().get("val").getAsDouble();
                if (hours <= a0) {
                    return v0;
                }
                for (JsonElement e : p) {
                    double a1 = e.getAsJsonObject().get("age").getAsDouble();
                    double v1 = e.getAsJsonObject().get("val").getAsDouble();
                    if (hours <= a1) {
                        return v0 + (v1 - v0) * (hours - a0) / (a1 - a0);
                    }
                    a0 = a1;
                    v0 = v1;
                }
                return v0;
            }
        }
        return Double.MAX_VALUE;
    }

    private static final String[] REMINDERS = {"", "黄疸值处于低危区，请继续按时监测", "黄疸值处于低危区，请继续按时监测",
            "黄疸值偏高，建议咨询医生", "黄疸值过高，建议立即来院就诊"};

    /** A reading of forehead + chest (mg/dl) for a baby; needs the user's paid service in use. */
    private Object upload(Req r) {
        JsonObject sv = serviceOf(r.userId());
        if (sv == null) {
            return J.fail("您还没有开通黄疸服务");
        }
        if (!inUse(sv)) {
            return J.fail("您的黄疸服务已到期，请续费后使用");
        }
        JsonObject b = baby(r.p("babyId"));
        if (b == null || !J.str(b, "userId").equals(r.userId())) {
            return J.fail("宝宝不存在");
        }
        double fore;
        double chest;
        long t;
        try {
            fore = Double.parseDouble(r.p("icterusValueForehead"));
            chest = Double.parseDouble(r.p("icterusValueChest"));
            t = Long.parseLong(r.p("jianceTime").trim());
        } catch (NumberFormatException e) {
            return J.fail("监测数据有误");
        }
        if (fore < 0 || chest < 0 || t > System.currentTimeMillis() / 1000 + 60 || t < b.get("brithday").getAsLong()) {
            return J.fail("监测数据有误");
        }
        double avg = Math.round((fore + chest) / 2 * 100) / 100.0;
        int hours = (int) ((t - b.get("brithday").getAsLong()) / 3600);
        int child = avg < curve("low", hours) ? 1 : avg < curve("middle", hours) ? 2 : avg < curve("high", hours) ? 3 : 4;
        JsonObject rec = new JsonObject();
        rec.addProperty("id", st.nextRecord.getAndIncrement());
        rec.addProperty("createTime", (int) (System.currentTimeMillis() / 1000));
        rec.addProperty("appServiceId", Integer.parseInt(J.str(sv, "serviceId")));
        rec.addProperty("status", 1);
        rec.addProperty("userId", Integer.parseInt(r.userId()));
        rec.addProperty("babyId", Integer.parseInt(J.str(b, "id")));
        rec.addProperty("jianceTime", t);
        rec.addProperty("uploadTime", (int) (System.currentTimeMillis() / 1000));
        rec.addProperty("icterusValue", avg);
        rec.addProperty("icterusValueForehead", fore);
        rec.addProperty("icterusValueChest", chest);
        rec.addProperty("resultType", 1);
        rec.addProperty("childType", child);
        rec.addProperty("hours", hours);
        rec.addProperty("icterusResult", r.i("icterusResult", 0));
        rec.addProperty("reminder", REMINDERS[child]);
        List<JsonObject> l = st.list("hdrec:" + J.str(b, "id"));
        synchronized (l) {
            l.add(rec);
            l.sort((x, y) -> Long.compare(x.get("jianceTime").getAsLong(), y.get("jianceTime").getAsLong()));
        }
        return J.ok(J.o("haveQuestion", asked(J.str(b, "id")) ? "1" : "0", "msg", REMINDERS[child]));
    }

    private Object records(Req r) {
        return J.ok(new ArrayList<>(st.list("hdrec:" + r.p("babyId"))));
    }

    private Object deleteRecord(Req r) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("hdrec:")
                    && e.getValue().removeIf(o -> J.str(o, "id").equals(r.p("adviceId")))) {
                return J.ok("删除成功");
            }
        }
        return J.fail("记录不存在");
    }

    /** Whether the baby has a paid doctor question still open (the questions are kept under "hdques:<babyId>"). */
    boolean asked(String babyId) {
        for (JsonObject q : st.list("hdques:" + babyId)) {
            if (q.get("state").getAsInt() == CONSULTING) {
                return true;
            }
        }
        return false;
    }

    private Object isAsk(Req r) {
        if (baby(r.p("babyId")) == null) {
            return J.fail("宝宝不存在");
        }
        boolean a = asked(r.p("babyId"));
        return J.ok(J.o("haveQuestion", a ? "1" : "0", "msg", a ? "该宝宝已有正在进行的咨询" : ""));
    }

    // ---- doctor questions: state as the app reads it: 0 unpaid, 1 consulting, 2 finished, 3 refunded, 4 refund
    // failed, 5 rated, 6 refunding. The user may have the payment back while consulting until the doctor's first
    // answer (answerTime), and may delete an unpaid or refunded question; both rules are the HD tab's buttons. ----

    static final int UNPAID = 0;
    static final int CONSULTING = 1;
    private static final int REFUNDED = 3;
    private static final int REFUND_FAILED = 4;
    /** Urls.QWZ_HD: the chat group of a question is this + its id. */
    private static final String HD_GROUP = "hd_pro_";
    private static final String[] STATES = {"未支付", "咨询中", "咨询结束", "已退款", "退款失败", "已评价", "退款中"};

    private JsonObject hospitalDoctor(String serviceId) {
        String[] uid = new String[1];
        JsonObject sv = serviceById(serviceId, uid);
        if (sv == null) {
            return null;
        }
        String hospital = "";
        for (JsonObject o : hdOrders(uid[0])) {
            if (J.str(o, "serviceId").equals(serviceId) && o.get("isRenew").getAsInt() == 0) {
                hospital = J.str(o, "hospitalId");
            }
        }
        List<JsonObject> docs = J.eq(st.data("doctors"), "hospitalId", hospital);
        return docs.isEmpty() ? null : docs.get(0);
    }

    /** AurigoDoctorInfoBean {status, data:{doctorId, doctorName, ..., price, originalPrice, remark}}: the service hospital's doctor. */
    private Object doctor(Req r) {
        JsonObject d = hospitalDoctor(r.p("appServiceId"));
        if (d == null) {
            return J.fail("您还没有开通黄疸服务");
        }
        return J.ok(doctorInfo(d));
    }

    private Map<String, Object> doctorInfo(JsonObject d) {
        JsonObject sv = service();
        return J.o("doctorId", J.str(d, "id"), "doctorName", J.str(d, "name"), "headpic", J.str(d, "headPic"),
                "hospitalName", J.str(d, "hospitalName"), "department", J.str(d, "department"), "describe", J.str(d, "title"),
                "level", 0, "type", "黄疸咨询", "price", J.str(sv, "askPrice"), "originalPrice", J.str(sv, "askOriginalPrice"),
                "remark", "医生将在24小时内回复");
    }

    JsonObject question(String id) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("hdques:")) {
                synchronized (e.getValue()) {
                    for (JsonObject q : e.getValue()) {
                        if (J.str(q, "id").equals(id)) {
                            return q;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A question to the service hospital's doctor about a baby; payType 1 WeChat / 2 Alipay leave it unpaid, 3 (service balance) has none. */
    private Object createQuestion(Req r) {
        JsonObject sv = serviceOf(r.userId());
        if (!inUse(sv) || !J.str(sv, "serviceId").equals(r.p("appServiceId"))) {
            return J.fail("您的黄疸服务不可用");
        }
        JsonObject b = baby(r.p("babyId"));
        if (b == null || !J.str(b, "userId").equals(r.userId())) {
            return J.fail("宝宝不存在");
        }
        if (asked(J.str(b, "id"))) {
            return J.fail("该宝宝已有正在进行的咨询");
        }
        JsonObject d = hospitalDoctor(r.p("appServiceId"));
        if (d == null || !J.str(d, "id").equals(r.p("doctorId")) || r.p("detail").trim().isEmpty()) {
            return J.fail("咨询信息有误");
        }
        int payType = r.i("payType", 0);
        if (payType == 3) {
            return J.fail("余额不足，请选择其他支付方式");
        }
        if (payType != 1 && payType != 2) {
            return J.fail("请选择支付方式");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", st.nextRecord.getAndIncrement());
        q.addProperty("userId", r.userId());
        q.addProperty("babyId", J.str(b, "id"));
        q.addProperty("doctorId", J.str(d, "id"));
        q.addProperty("detail", r.p("detail"));
        q.addProperty("icterusValue", r.p("icterusValue"));
        q.addProperty("realPayAmount", J.str(service(), "askPrice"));
        q.addProperty("payType", payType);
        List<String> pictures = new ArrayList<>();
        for (Path f : r.files.values()) {
            pictures.add(uploadUrl(f));
        }
        q.addProperty("questionPicture", String.join(",", pictures));
        q.addProperty("remainAsk", service().get("askRounds").getAsInt());
        q.addProperty("orderNo", "HDQ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + J.str(q, "id"));
        q.addProperty("state", UNPAID);
        q.addProperty("createTime", now());
        q.add("questionProcess", new JsonArray());
        progress(q, "提交咨询");
        st.list("hdques:" + J.str(b, "id")).add(0, q);
        Map<String, Object> pay = pay(q, payType);
        pay.put("questionId", q.get("id").getAsInt());
        pay.put("orderId", q.get("id").getAsInt());
        return J.ok(pay);
    }

    /** The question as a row of the HD tab (AurigoQuestionbean.DataBean); the detail screen hands it on as is. */
    private Object questionState(Req r) {
        JsonObject q = question(r.p("questionId"));
        return q == null ? J.fail("问题不存在") : J.ok(bean(q));
    }

    private static String uploadUrl(Path f) {
        return URL_QWZ.substring(0, URL_QWZ.indexOf('/', 8)) + "/upload/" + f.getFileName();
    }

    /** A step of the question's progress ("what time"), as the detail screen lists them. */
    static void progress(JsonObject q, String what) {
        q.getAsJsonArray("questionProcess").add(what + " " + now());
    }

    private Map<String, Object> bean(JsonObject q) {
        JsonObject b = baby(J.str(q, "babyId"));
        JsonObject d = st.dataById("doctors", "id", J.str(q, "doctorId"));
        return J.o("id", q.get("id").getAsInt(), "questionType", 0, "remainAsk", q.get("remainAsk").getAsInt(),
                "title", "黄疸咨询", "detail", J.str(q, "detail"), "questionPicture", J.str(q, "questionPicture"),
                "questionState", q.get("state").getAsInt(), "orderNo", J.str(q, "orderNo"),
                "payMoney", Double.parseDouble(J.str(q, "realPayAmount")),
                "originalPrice", Double.parseDouble(J.str(service(), "askOriginalPrice")), "payType", q.get("payType").getAsInt(),
                "createTime", J.str(q, "createTime"), "payTime", J.str(q, "payTime"), "updateTime", now(),
                "userId", Integer.parseInt(J.str(q, "userId")), "doctorId", Integer.parseInt(J.str(q, "doctorId")),
                "patientName", b == null ? "" : J.str(b, "babyName"), "answerTime", J.str(q, "answerTime"),
                "icterusValue", J.str(q, "icterusValue"), "birthdays", b == null ? ""
                        : new SimpleDateFormat("yyyy-MM-dd").format(new Date(b.get("brithday").getAsLong() * 1000)),
                "doctorInfo", d == null ? null : doctorInfo(d), "questionProcess", q.get("questionProcess"));
    }

    /** AurigoQuestionbean {status, data:[rows]}: the user's questions, newest first, paged by pageNo / pageSize. */
    private Object questions(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("hdques:")) {
                mine.addAll(J.eq(new ArrayList<>(e.getValue()), "userId", r.userId()));
            }
        }
        mine.sort((x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        List<Object> out = new ArrayList<>();
        for (JsonObject q : J.page(mine, r.i("pageNo", 1), r.i("pageSize", 10), 1)) {
            out.add(bean(q));
        }
        return J.ok(out);
    }

    /** Model {status, data: message}: the screens toast data on success and on refusal alike. */
    private static Map<String, Object> told(boolean ok, String message) {
        return J.o("status", ok ? 1 : 0, "msg", message, "data", message);
    }

    /** The payment back while consulting before the doctor's first answer (or after a failed refund); the stand-in pays at once. */
    private Object refund(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null) {
            return told(false, "问题不存在");
        }
        int state = q.get("state").getAsInt();
        if (!(state == CONSULTING && J.str(q, "answerTime").isEmpty()) && state != REFUND_FAILED) {
            return told(false, state == CONSULTING ? "医生已回复，不能退款" : "当前订单状态为" + STATES[state] + "，不能退款");
        }
        progress(q, "申请退款");
        q.addProperty("state", REFUNDED);
        progress(q, "退款成功，¥" + J.str(q, "realPayAmount") + "已退回原支付账户");
        return told(true, "退款成功");
    }

    /** An unpaid or refunded question leaves the user's list. */
    private Object deleteQuestion(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null) {
            return told(false, "问题不存在");
        }
        int state = q.get("state").getAsInt();
        if (state != UNPAID && state != REFUNDED) {
            return told(false, "当前订单状态为" + STATES[state] + "，不能删除");
        }
        st.list("hdques:" + J.str(q, "babyId")).remove(q);
        return told(true, "删除成功");
    }

    /**
     * AurigoChatBean {code, questionMessage:{...}, result:[{type, text, pic_url, from_account, group_id, msg_timestamp}]}:
     * the chat of a paid question (QWZ:/history_msg/find_dialog with groupId Urls.QWZ_HD + id; routed here by Consult).
     */
    Object chat(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null || q.get("state").getAsInt() == UNPAID || !r.p("groupId").equals(HD_GROUP + J.str(q, "id"))) {
            return J.o("code", 1, "msg", "咨询不存在");
        }
        Map<String, Object> b = bean(q);
        JsonObject baby = baby(J.str(q, "babyId"));
        List<String> labels = new ArrayList<>();
        for (JsonElement e : baby == null ? new JsonArray() : baby.getAsJsonArray("label")) {
            labels.add(e.getAsString());
        }
        int state = q.get("state").getAsInt();
        Map<String, Object> head = J.o("babyLabel", String.join(",", labels), "birthdays", b.get("birthdays"), "systemPrompt", "",
                "questionPicture", J.str(q, "questionPicture"), "patientName", b.get("patientName"),
                "originalPrice", J.str(service(), "askOriginalPrice"), "warmPrompt", "", "remainAsk", J.str(q, "remainAsk"),
                "questionStatusCode", String.valueOf(state), "detail", J.str(q, "detail"), "questionType", "黄疸咨询",
                "questionStatus", STATES[state]);
        return J.o("code", 0, "questionMessage", head, "result", new ArrayList<>(st.list("hdmsg:" + J.str(q, "id"))));
    }

    /** {code}: the user's text (content) or pictures (fileList) while consulting; each message uses one of remainAsk rounds. */
    Object send(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null || !J.str(q, "userId").equals(r.p("fromId"))) {
            return J.o("code", 1, "msg", "咨询不存在");
        }
        if (q.get("state").getAsInt() != CONSULTING) {
            return J.o("code", 1, "msg", "咨询已结束");
        }
        if (q.get("remainAsk").getAsInt() <= 0) {
            return J.o("code", 1, "msg", "对话回合已用完");
        }
        List<String[]> msgs = new ArrayList<>();
        if ("TIMImageElem".equals(r.p("type"))) {
            for (Path f : r.files.values()) {
                msgs.add(new String[]{"TIMImageElem", "", uploadUrl(f)});
            }
        } else if ("TIMTextElem".equals(r.p("type")) && !r.p("content").trim().isEmpty()) {
            msgs.add(new String[]{"TIMTextElem", r.p("content"), ""});
        }
        if (msgs.isEmpty()) {
            return J.o("code", 1, "msg", "内容为空");
        }
        for (String[] m : msgs) {
            JsonObject o = new JsonObject();
            o.addProperty("type", m[0]);
            o.addProperty("text", m[1]);
            o.addProperty("pic_url", m[2]);
            o.addProperty("from_account", "pre" + r.p("fromId"));
            o.addProperty("group_id", HD_GROUP + J.str(q, "id"));
            o.addProperty("msg_timestamp", (int) (System.currentTimeMillis() / 1000));
            o.addProperty("is_show", "all");
            st.list("hdmsg:" + J.str(q, "id")).add(o);
        }
        q.addProperty("remainAsk", q.get("remainAsk").getAsInt() - 1);
        return J.o("code", 0, "msg", "success");
    }

    // ---- skin-photo check ----

    private JsonObject check(String key) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("hdcheck:")) {
                synchronized (e.getValue()) {
                    for (JsonObject c : e.getValue()) {
                        if (J.str(c, "key").equals(key)) {
                            return c;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** PictureKeyBean {key}: a new check for the user. */
    private Object photoKey(Req r) {
        if (st.user(r.userId()) == null) {
            return J.o("code", 1, "message", "请先登录");
        }
        JsonObject c = new JsonObject();
        c.addProperty("key", st.token());
        c.addProperty("userId", r.userId());
        c.addProperty("createTime", now());
        st.list("hdcheck:" + r.userId()).add(0, c);
        return J.o("code", 0, "key", J.str(c, "key"));
    }

    /** Pictures of a check (type 1 forehead / 2 chest: "picture" the crop, "originalPicture" the photo); or the result. */
    private Object photoUpload(Req r) {
        JsonObject c = check(r.p("key"));
        if (c == null || !J.str(c, "userId").equals(r.userId())) {
            return J.o("code", 1, "message", "检测不存在");
        }
        if (!r.p("result").isEmpty()) {
            c.addProperty("result", r.p("result"));
            return J.o("code", 0, "result", J.o("type", 0));
        }
        int type = r.i("type", 0);
        Path crop = r.files.get("picture");
        Path photo = r.files.get("originalPicture");
        if ((type != 1 && type != 2) || crop == null || photo == null) {
            return J.o("code", 1, "message", "请上传图片");
        }
        String base = URL_QWZ.substring(0, URL_QWZ.indexOf('/', 8)) + "/upload/";
        String name = type == 1 ? "head" : "chest";
        c.addProperty(name, base + photo.getFileName());
        c.addProperty(name + "2", base + crop.getFileName());
        return J.o("code", 0, "result", J.o("type", type));
    }

    /** PictureUrlBean {code, result:{chest2, chest}}: the crops the app scores, forehead (chest2) first, then chest. */
    private Object photoDetail(Req r) {
        JsonObject c = check(r.p("key"));
        if (c == null) {
            return J.o("code", 1, "message", "检测不存在");
        }
        return J.o("code", 0, "result", J.o("chest2", J.str(c, "head2"), "chest", J.str(c, "chest2"),
                "result", J.str(c, "result"), "createTime", J.str(c, "createTime")));
    }

    /**
     * CheckAurigoRecordBean {code, price, result:{list}}: the user's analysed checks by page (page, pageSize), newest first,
     * crops forehead (chest2) and chest as in photoDetail; ask_id once a paid question about the check was opened.
     */
    private Object photoList(Req r) {
        List<JsonObject> done = J.filter(new ArrayList<>(st.list("hdcheck:" + r.userId())), c -> !J.str(c, "result").isEmpty());
        List<Object> out = new ArrayList<>();
        for (JsonObject c : J.page(done, r.i("page", 1), r.i("pageSize", 10), 1)) {
            String ask = "";
            for (JsonObject o : J.eq(new ArrayList<>(st.list("qwz:orders")), "icterusId", J.str(c, "key"))) {
                ask = o.has("questionId") ? J.str(o, "questionId") : ask;
            }
            out.add(J.o("id", J.str(c, "key"), "upload_key", J.str(c, "key"), "ask_id", ask, "analysis_result", J.str(c, "result"),
                    "create_time", J.str(c, "createTime"), "chest2", J.str(c, "head2"), "chest", J.str(c, "chest2"),
                    "chest2_original", J.str(c, "head"), "chest_original", J.str(c, "chest"), "have_unread", 0));
        }
        return J.o("code", 0, "price", J.str(service(), "askPrice"), "result", J.o("list", out));
    }

    /**
     * ScoreBean {code, message, score}: skin yellowness of an uploaded picture as a bilirubin estimate in umol/L,
     * 2 x ((R + G) / 2 - B) of the picture's mean colour (0 for grey / bluish skin).
     */
    private Object skinScore(Req r) throws java.io.IOException {
        String url = r.p("url");
        String name = url.substring(url.lastIndexOf('/') + 1);
        Path f = st.uploadDir.resolve(name).normalize();
        if (name.isEmpty() || !f.startsWith(st.uploadDir) || !Files.isRegularFile(f)) {
            return J.o("code", 1, "message", "图片不存在");
        }
        BufferedImage img = ImageIO.read(f.toFile());
        if (img == null) {
            return J.o("code", 1, "message", "图片无法识别");
        }
        long rs = 0;
        long gs = 0;
        long bs = 0;
        long n = 0;
        for (int y = 0; y < img.getHeight(); y += 5) {
            for (int x = 0; x < img.getWidth(); x += 5) {
                int p = img.getRGB(x, y);
                rs += (p >> 16) & 0xff;
                gs += (p >> 8) & 0xff;
                bs += p & 0xff;
                n++;
            }
        }
        double yellow = Math.max(0, (rs + gs) / 2.0 / n - bs / (double) n);
        return J.o("code", 0, "message", "", "score", String.valueOf(Math.round(2 * yellow)));
    }
}
