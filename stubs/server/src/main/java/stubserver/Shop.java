// Part of the stand-in for the app's servers (stubs/server): store, services, orders, payment, refunds and wallet.
// Payment stand-ins answer "not paid": only test code marks an order paid (/__stub/shop/pay of src/test/java PaidMarks).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.PHP;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_QWZ;
import static stubserver.StubServer.URL_SHOPAPI;

final class Shop {
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int SHIPPED = 2;
    static final int RECEIVED = 3;
    static final int TO_ACTIVATE = 4;
    static final int IN_SERVICE = 5;
    static final int REFUND = 6;
    static final int CANCELLED = 10;
    // the order states as the app's order rows (OrderViewHolder) read them; a rental device, once received, waits to be activated
    private static final String[] STATUS_NAMES = {"待付款", "已付款", "待收货", "已收货", "待激活", "服务中", "退款中", "已退款", "结算中", "已结算", "已取消"};

    private final StubServer s;
    private final Store st;
    private final Aurigo aurigo;

    Shop(StubServer s) {
        this.s = s;
        this.st = s.store;
        this.aurigo = new Aurigo(s);
    }

    void register() {
        // rental service
        s.add(URL_SHOPAPI + "/shop/product/adviceProductDetail", Mode.AES, this::serviceDetail); // NEW_GET_SERVICE_DETAIL_DATA (GA)
        s.add(URL_SHOPAPI + "/shop/product/adviceProductItem", Mode.AES, this::serviceItems);    // NEW_GET_CREAT_ORDER (GA)
        s.add(URL_SHOPAPI + "/shop/service/checkOpenService", Mode.AES, this::checkService);     // NEW_GET_CHECK_SERVICE (GA)
        s.add(PHP + "/get_contract/", Mode.PLAIN, this::contract);                               // HE_TONG_STATUS (P)
        s.add(URL_SHOPAPI + "/shop/service/createOrder", Mode.AES, r -> createOrder(r, 1));      // SHOP:/shop/service/createOrder (PA)
        s.add(URL_SHOPAPI + "/shop/service/app_wx_status", Mode.AES, this::payStatus);           // SHOP:/shop/service/app_wx_status (PA)
        s.add(URL_SHOPAPI + "/shop/service/v2_2_1/serviceDetail", Mode.AES, this::myService);    // GET_SERVICEDETAIL_NEW (GA)
        s.add(URL_SHOPAPI + "/shop/service/serviceDetail", Mode.AES, this::useDetail);           // NEW_GET_SERVICEDETAIL (GA)
        s.add(URL_SHOPAPI + "/shop/service/serviceDetailHD", Mode.AES, this::myHdService);       // SHOP:/shop/service/serviceDetailHD (GA)
        // device return / service refunds
        s.add(URL_SHOPAPI + "/shop/refund/serviceRefundAddress", Mode.AES, this::serviceRefundInfo); // NEW_GET_SERVICEREFUNDADDRESS (GA)
        s.add(URL_SHOPAPI + "/shop/refund/selfService/apply", Mode.AES, r -> serviceRefund(r, false)); // NEW_POST_SELFSERVICE (PA)
        s.add(URL_SHOPAPI + "/shop/refund/sendService/apply", Mode.AES, r -> serviceRefund(r, true));  // NEW_POST_SENDSERVICE_APPLY (UAes)
        s.add(URL_SHOPAPI + "/shop/refund/service/process", Mode.AES, this::serviceRefundProcess);  // NEW_GET_SERVICE_APPLY (GA)
        s.add(URL_SHOPAPI + "/shop/refund/acceptReject", Mode.AES, this::acceptReject);             // NEW_GET_ACCEPTREJECT (GA)
        // my account
        s.add(URL_SHOPAPI + "/shop/account/balanceNew", Mode.AES, this::balance);                // NEW_GET_BALANCE (GA)
        s.add(URL_SHOPAPI + "/shop/account/expenseRecord", Mode.AES, this::expenses);            // NEW_GET_EXPENSERECORD (GA)
        s.add(URL_SHOPAPI + "/shop/hdAccount/expenseRecord", Mode.AES, this::hdExpenses);        // SHOP:/shop/hdAccount/expenseRecord (GA)
        s.add(URL_QWZ + "/doctor/wallet/pregnant_bill", Mode.PLAIN, this::bill);                 // QWZ:/doctor/wallet/pregnant_bill (P)
        // order refunds
        s.add(URL_SHOPAPI + "/shop/refund/orderRefundAddress", Mode.AES, this::refundInfo);      // NEW_GET_ORDERREFUNDADDRESS (GA)
        s.add(URL_SHOPAPI + "/shop/refund/order/apply", Mode.AES, this::refundApply);            // NEW_POST_APPLY (PA)
        s.add(URL_SHOPAPI + "/shop/refund/order/process", Mode.AES, this::refundProcess);        // NEW_GET_PROCESS (GA)
        // single-service purchase, older flow
        s.add(URL_NEW + "/singleService/createOrder", Mode.PLAIN, this::singleOrder);             // SingleService (P)
        s.add(URL_NEW + "/singleService/orderList", Mode.PLAIN, this::singleOrders);              // SingleOrderList (P)
        // Q&A income wallet, withdrawal to WeChat; replies use code 0 = success
        s.add(URL_QWZ + "/pregnant/pregnant_account", Mode.PLAIN, this::qaAccount);              // QWZ:/pregnant/pregnant_account (P)
        s.add(URL_QWZ + "/doctor/wallet/check_pwd", Mode.PLAIN, this::checkPwd);                 // QWZ:/doctor/wallet/check_pwd (P)
        s.add(URL_QWZ + "/doctor/wallet/set_pwd", Mode.PLAIN, r -> setPwd(r, false));           // SetPwdActivity (P)
        s.add(URL_QWZ + "/doctor/wallet/retrieve_pwd", Mode.PLAIN, r -> setPwd(r, false));      // SetPwdActivity, forgotten (P)
        s.add(URL_QWZ + "/doctor/wallet/modify_pwd", Mode.PLAIN, r -> setPwd(r, true));         // QWZ:/doctor/wallet/modify_pwd (P)
        s.add(URL_QWZ + "/doctor/wallet/draw_bind", Mode.PLAIN, this::bindWx);                   // QWZ:/doctor/wallet/draw_bind (P)
        s.add(URL_QWZ + "/doctor/wallet/draw_unbind", Mode.PLAIN, this::unbindWx);               // QWZ:/doctor/wallet/draw_unbind (G)
        s.add(URL_QWZ + "/doctor/wallet/draw_money/pregnant", Mode.PLAIN, this::withdraw);       // QWZ:/doctor/wallet/draw_money/pregnant (P)
        // goods orders, pay, cancel, lists
        s.add(URL_SHOPAPI + "/shop/order/createOrder", Mode.AES, this::createGoodsOrder);        // NEW_POST_GOPAY_PUTONG (PA)
        s.add(URL_SHOPAPI + "/shop/order/continuePay", Mode.AES, this::continuePay);             // NEW_GET_CONTINUEPAY (GA)
        s.add(URL_SHOPAPI + "/shop/order/cancelOrder", Mode.AES, this::cancelOrder);             // NEW_GET_CANCELORDER (GA)
        s.add(URL_SHOPAPI + "/shop/order/orderList", Mode.AES, this::orderList);                 // NEW_GET_ORDERLIST (GA)
        s.add(URL_SHOPAPI + "/shop/order/orderDetail", Mode.AES, this::orderDetail);             // NEW_GET_ORDERDETAIL (GA)
        // coupons
        s.add(URL_SHOPAPI + "/shop/coupon/couponList", Mode.AES, this::couponList);              // NEW_GET_COUPONLIST (GA)
        s.add(URL_SHOPAPI + "/shop/coupon/bindCoupon", Mode.AES, this::bindCoupon);              // NEW_GET_BINDCOUPON (GA)
        // addresses
        s.add(URL_SHOPAPI + "/shop/address/getAddress", Mode.AES, this::orderAddress);           // NEW_GET_ADDRESS (GA)
        s.add(URL_SHOPAPI + "/shop/address/list", Mode.AES, this::addressList);                  // NEW_GET_DDRESSLIST (GA)
        s.add(URL_SHOPAPI + "/shop/address/setDef", Mode.AES, this::setDefault);                 // NEW_GET_SETDEFADDRESS (GA)
        s.add(URL_SHOPAPI + "/shop/address/create", Mode.AES, this::createAddress);              // NEW_POST_CREATEADDRESS (PA)
        s.add(URL_SHOPAPI + "/shop/address/update", Mode.AES, this::updateAddress);              // NEW_POST_UPDATEADDRESS (PA)
        // test-only admin calls
        s.adminRoutes.put("/__stub/shop/orders", r -> J.GSON.toJson(orders(r.p("userId"))));
        s.adminRoutes.put("/__stub/shop/addresses", r -> J.GSON.toJson(st.list("address:" + r.p("userId"))));
        // order rows: confirm receipt (a rental device then waits to be activated), activate the rental service
        s.add(URL_SHOPAPI + "/shop/order/confirmReceive", Mode.AES, r -> advance(r, SHIPPED, "订单尚未发货", "已确认收货", // NEW_GET_CONFIRMRECEIVE (GA)
                o -> setStatus(o, o.get("orderType").getAsInt() == 1 ? TO_ACTIVATE : RECEIVED)));
        s.add(URL_SHOPAPI + "/shop/service/activeService", Mode.AES, r -> advance(r, TO_ACTIVATE, "设备签收后才能激活", "激活成功", o -> { // NEW_GET_ACTIVESERVICE (GA)
            setStatus(o, IN_SERVICE);
            o.addProperty("activeMs", System.currentTimeMillis());
        }));
        // admin, for the shop's side: a paid order is shipped
        s.adminRoutes.put("/__stub/shop/ship", this::ship);
    }

    private JsonObject service() {
        List<JsonObject> l = st.data("shop_service");
        return l.isEmpty() ? new JsonObject() : l.get(0);
    }

    /** ServiceDetailBean {status, msg, data:{name, description, agreement, imageUrl, thumbImg, priceDescription, items, itemDetail}}. */
    private Object serviceDetail(Req r) {
        JsonObject o = service();
        for (String k : new String[]{"foregift", "couplant", "goods", "rent"}) {
            o.remove(k);
        }
        return J.ok(o);
    }

    /** ServiceItemBean {status, data:{haveService, foregift, couplant, goods, rent}} for the user's hospital. */
    private Object serviceItems(Req r) {
        if (st.dataById("hospitals", "id", r.p("hospitalId")) == null) {
            return J.fail("请先选择医院");
        }
        JsonObject o = service();
        JsonObject d = new JsonObject();
        d.addProperty("haveService", 0);
        for (String k : new String[]{"foregift", "couplant", "goods", "rent"}) {
            d.add(k, o.has(k) ? o.get(k) : new JsonArray());
        }
        return J.ok(d);
    }

    List<JsonObject> orders(String uid) {
        return st.list("orders:" + uid);
    }

    JsonObject order(String orderId) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("orders:")) {
                synchronized (e.getValue()) {
                    for (JsonObject o : e.getValue()) {
                        if (J.str(o, "id").equals(orderId)) {
                            return o;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Paid and not refunded: paid, shipped, received, waiting for activation or in service. */
    static boolean paid(JsonObject o) {
        int status = o.get("status").getAsInt();
        return status >= PAID && status <= IN_SERVICE;
    }

    static void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("statusName", STATUS_NAMES[status]);
    }

    /** CheckServiceBean: an unpaid service order is offered for payment; a paid one blocks a second purchase. */
    private Object checkService(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.o("status", 0, "msg", "请先登录", "data", J.o("hasService", 0, "message", "请先登录"));
        }
        // appServiceType 1 = the jaundice service (orderType 6, see Aurigo); none = the fetal-monitor service
        int type = "1".equals(r.p("appServiceType")) ? Aurigo.HD_ORDER : 1;
        for (JsonObject o : orders(String.valueOf(u.id))) {
            if (o.get("orderType").getAsInt() != type) {
                continue;
            }
            int status = o.get("status").getAsInt();
            if (paid(o)) {
                return J.ok(J.o("hasService", 1, "is_pay", "1", "serviceId", o.get("serviceId").getAsInt(), "orderId", "",
                        "price", J.str(o, "realPayAmount"), "message", "您已购买过该服务，服务期内不能重复购买"));
            }
            if (status == UNPAID) {
                return J.ok(J.o("hasService", 1, "is_pay", "0", "serviceId", o.get("serviceId").getAsInt(), "orderId", J.str(o, "id"),
                        "price", J.str(o, "realPayAmount"), "message", "您有未支付的订单"));
            }
        }
        return J.ok(J.o("hasService", 0, "is_pay", "", "serviceId", 0, "orderId", "", "price", "", "message", ""));
    }

    /** ContractBean {status, msg, data:{need_contract, sign_type, contract_url}}; status -1 when the due date is missing. */
    private Object contract(Req r) {
        User u = st.user(r.p("user_id"));
        if (u == null) {
            return J.fail("用户不存在");
        }
        if (u.yuchanqi == null || u.yuchanqi.isEmpty()) {
            return J.o("status", -1, "msg", "预产期有误");
        }
        JsonObject h = st.dataById("hospitals", "id", r.p("h_id"));
        if (h == null) {
            return J.fail("医院不存在");
        }
        int need = "1".equals(J.str(h, "needContract")) ? 1 : 0;
        return J.ok(J.o("need_contract", need, "sign_type", 0,
                "contract_url", need == 1 ? "https://support.appvendor.example/contract/" + J.str(h, "id") + ".html" : ""));
    }

    /** Price of one line id (deposit, consumable, rent mode, goods plan), or null. */
    private String[] line(String id) {
        JsonObject sv = service();
        for (String k : new String[]{"foregift", "couplant", "goods", "rent"}) {
            if (sv.has(k)) {
                for (JsonElement e : sv.getAsJsonArray(k)) {
                    JsonObject o = e.getAsJsonObject();
                    if (J.str(o, "id").equals(id)) {
                        return new String[]{k, J.str(o, "name"), J.str(o, "price"), J.str(o, "transportPrice")};
                    }
                }
            }
        }
        for (JsonObject g : st.data("goods")) {
            JsonArray plans = g.getAsJsonArray("productPlans");
            if (plans != null) {
                for (JsonElement e : plans) {
                    JsonObject p = e.getAsJsonObject();
                    if (J.str(p, "id").equals(id)) {
                        return new String[]{"product", J.str(g, "name") + " " + J.str(p, "title"), J.str(p, "realPrice"), "",
                                J.str(p, "thumbImg").isEmpty() ? J.str(g, "imageUrl") : J.str(p, "thumbImg")};
                    }
                }
            }
        }
        return null;
    }

    /** A user's unused coupon by id, usable for one of the ordered lines; null if none. */
    private JsonObject coupon(String uid, String couponId, List<String> ids) {
        for (JsonObject c : st.list("coupon:" + uid)) {
            if (J.str(c, "id").equals(couponId) && !c.get("used").getAsBoolean()
                    && c.get("func_end_time").getAsLong() > System.currentTimeMillis()) {
                for (String id : ids) {
                    if ((("," + J.str(c, "productDetailIds") + ",")).contains("," + id + ",")) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates an unpaid order from productStr ("id_count-id_count"). type 1 = rental service (a deposit and one rent
     * mode are required), 2 = goods. Gifts (giftString) add the rent mode's postage when mailed.
     */
    private Object createOrder(Req r, int type) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        int deliver = r.i("deliverType", 0);
        if (deliver != 1 && deliver != 2) {
            return J.fail("请选择取货方式");
        }
        JsonObject address = null;
        if (deliver == 1) {
            for (JsonObject a : st.list("address:" + u.id)) {
                if (J.str(a, "id").equals(r.p("addressId"))) {
                    address = a;
                }
            }
            if (address == null) {
                return J.fail("请填写收货地址！");
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        List<String> ids = new ArrayList<>();
        String name = "";
        String thumb = "";
        String postage = "0";
        int deposits = 0;
        int rents = 0;
        for (String part : r.p("productStr").split("-")) {
            String[] ic = part.split("_");
            String[] l = ic.length == 2 ? line(ic[0].trim()) : null;
            int count;
            try {
                count = Integer.parseInt(ic[1].trim());
            } catch (RuntimeException e) {
                count = -1;
            }
            if (l == null || count < 1 || (type == 1) == "product".equals(l[0])) {
                return J.fail("商品信息有误");
            }
            ids.add(ic[0].trim());
            total = total.add(new BigDecimal(l[2]).multiply(BigDecimal.valueOf(count)));
            if ("foregift".equals(l[0])) {
                deposits++;
            } else if ("rent".equals(l[0])) {
                rents++;
                name = l[1];
                postage = l[3].isEmpty() ? "0" : l[3];
            } else if ("product".equals(l[0]) && name.isEmpty()) {
                name = l[1];
                thumb = l[4];
            }
        }
        if (type == 1 && (deposits != 1 || rents != 1)) {
            return J.fail("请选择租用模式");
        }
        if (type == 1) {
            name = J.str(service(), "name") + " " + name;
            thumb = J.str(service(), "thumbImg");
            if (!r.p("giftString").isEmpty() && deliver == 1) {
                total = total.add(new BigDecimal(postage));
            }
        }
        JsonObject c = null;
        String couponId = r.p("couponId");
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            c = coupon(String.valueOf(u.id), couponId, ids);
            if (c == null) {
                return J.fail("优惠券不可用");
            }
            total = total.subtract(new BigDecimal(J.str(c, "amount"))).max(BigDecimal.ZERO);
            c.addProperty("used", true);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextRecord.getAndIncrement());
        o.addProperty("userId", u.id);
        o.addProperty("orderType", type);
        o.addProperty("serviceId", type == 1 ? st.nextRecord.getAndIncrement() : 0);
        o.addProperty("isRenew", 0);
        o.addProperty("totalAmount", total.setScale(2).toPlainString());
        o.addProperty("realPayAmount", total.setScale(2).toPlainString());
        o.addProperty("productStr", r.p("productStr"));
        o.addProperty("giftString", r.p("giftString"));
        o.addProperty("hospitalId", r.p("hospitalId"));
        o.addProperty("deliverType", deliver);
        o.addProperty("addressId", address == null ? "" : J.str(address, "id"));
        o.addProperty("couponId", c == null ? "" : J.str(c, "id"));
        o.addProperty("payType", r.p("payType"));
        o.addProperty("description", r.p("description"));
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject pm = new JsonObject();
        pm.addProperty("name", name);
        pm.addProperty("thumbImg", thumb);
        o.add("productModel", pm);
        setStatus(o, UNPAID);
        orders(String.valueOf(u.id)).add(0, o);
        return J.ok(J.o("id", J.str(o, "id"), "realPayAmount", J.str(o, "realPayAmount")));
    }

    /** Goods order: created unpaid, answered with the payment request for the chosen pay type. */
    private Object createGoodsOrder(Req r) {
        Object made = createOrder(r, 2);
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) made;
        if (!Integer.valueOf(1).equals(m.get("status"))) {
            return made;
        }
        @SuppressWarnings("unchecked")
        String id = String.valueOf(((Map<String, Object>) m.get("data")).get("id"));
        return payRequest(order(id), r.p("payType"));
    }

    /** The payment request for an unpaid order: WeChat (payType 1) or Alipay (2). Nothing is paid by it. */
    private Object payRequest(JsonObject o, String payType) {
        String id = J.str(o, "id");
        String amount = J.str(o, "realPayAmount");
        if ("1".equals(payType)) {
            return J.ok(J.o("appId", "YOUR_WECHAT_APP_ID", "partnerId", "1900000109", "prePayId", "wx" + id + System.currentTimeMillis(),
                    "package", "Sign=WXPay", "noncestr", st.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", st.token().toUpperCase(), "orderId", Integer.parseInt(id), "payAmount", amount, "questionId", ""));
        }
        if ("2".equals(payType)) {
            String info = "app_id=ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + id + "\",\"total_amount\":\"" + amount + "\"}&sign=stub";
            if (J.str(o, "orderType").equals("2")) {
                return J.ok(J.o("alibaba", info, "orderId", id, "payAmount", amount));
            }
            return J.o("status", 1, "msg", "success", "data", info);
        }
        return J.fail("请选择支付方式");
    }

    private Object continuePay(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        if (o.get("status").getAsInt() != UNPAID) {
            return J.fail(paid(o) ? "订单已支付" : "订单已取消");
        }
        return payRequest(o, r.p("payType"));
    }

    /** {status, msg, data:{status, statusName}} of an order. */
    private Object payStatus(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        return J.ok(J.o("status", o.get("status").getAsInt(), "statusName", J.str(o, "statusName")));
    }

    private Object cancelOrder(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        if (o.get("status").getAsInt() != UNPAID) {
            return J.fail("只能取消未支付的订单");
        }
        setStatus(o, CANCELLED);
        String cid = J.str(o, "couponId");
        if (!cid.isEmpty()) {
            for (JsonObject c : st.list("coupon:" + J.str(o, "userId"))) {
                if (J.str(c, "id").equals(cid)) {
                    c.addProperty("used", false);
                }
            }
        }
        return J.o("status", 1, "msg", "订单取消成功");
    }

    /**
     * OrderListBean {status, data:[{id, serviceId, orderType, status, isRenew, statusName, totalAmount, productModel}]}; the
     * tabs' status: -1/empty all, 0 unpaid, 1 paid (paid to in service), 2 refunds and settlements (6 to 9).
     */
    private Object orderList(Req r) {
        List<JsonObject> list = new ArrayList<>(orders(r.userId()));
        String status = r.p("status");
        if ("1".equals(status)) {
            list.removeIf(o -> !paid(o));
        } else if ("2".equals(status)) {
            list.removeIf(o -> o.get("status").getAsInt() < REFUND || o.get("status").getAsInt() == CANCELLED);
        } else if (!status.isEmpty() && !"-1".equals(status)) {
            list = J.eq(list, "status", status);
        }
        return J.ok(J.page(list, r.i("pageNo", 1), r.i("pageSize", 50), 1));
    }

    /** The order as listed, with the pay type's name and the product's price that OrderDetailActivty shows. */
    private Object orderDetail(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        JsonObject d = o.deepCopy();
        d.addProperty("payTypeName", payTypeName(o));
        d.getAsJsonObject("productModel").addProperty("priceDescription", J.str(o, "realPayAmount"));
        return J.ok(d);
    }

    private static String payTypeName(JsonObject o) {
        return "2".equals(J.str(o, "payType")) ? "支付宝" : "微信支付";
    }

    /** CouponListResp {status, data:[{id, amount, coupon_name, func_end_time, type_id}]}: unused coupons, for one line if asked. */
    private Object couponList(Req r) {
        String pid = r.p("productDetailId");
        List<Object> out = new ArrayList<>();
        for (JsonObject c : st.list("coupon:" + r.userId())) {
            if (c.get("used").getAsBoolean() || c.get("func_end_time").getAsLong() < System.currentTimeMillis()) {
                continue;
            }
            if (!pid.isEmpty() && !("," + J.str(c, "productDetailIds") + ",").contains("," + pid + ",")) {
                continue;
            }
            out.add(J.o("id", c.get("id").getAsInt(), "amount", J.str(c, "amount"), "coupon_name", J.str(c, "coupon_name"),
                    "func_end_time", c.get("func_end_time").getAsLong(), "type_id", c.get("type_id").getAsInt()));
        }
        return J.ok(out);
    }

    /** Model {status, msg}: binds a coupon code once per user. */
    private Object bindCoupon(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        JsonObject def = st.dataById("shop_coupons", "code", r.p("coupon_code").trim().toUpperCase());
        if (def == null) {
            return J.fail("优惠码无效");
        }
        List<JsonObject> mine = st.list("coupon:" + u.id);
        synchronized (mine) {
            for (JsonObject c : mine) {
                if (J.str(c, "code").equals(J.str(def, "code"))) {
                    return J.fail("该优惠码已领取");
                }
            }
            def.addProperty("used", false);
            def.addProperty("func_end_time", System.currentTimeMillis() + def.get("days").getAsLong() * 86_400_000L);
            mine.add(def);
        }
        return J.o("status", 1, "msg", "领取成功", "data", "");
    }

    private static Object addr(JsonObject a) {
        return J.o("id", a.get("id").getAsInt(), "address", J.str(a, "address"), "area", J.str(a, "area"),
                "linkMan", J.str(a, "linkMan"), "mobile", J.str(a, "mobile"));
    }

    /** AddressBean {status, data:{defaultData (user's default address), ziquData (the hospital's pick-up desk)}}. */
    private Object orderAddress(Req r) {
        Map<String, Object> d = J.o();
        for (JsonObject a : st.list("address:" + r.userId())) {
            if (a.get("isDef").getAsBoolean()) {
                d.put("defaultData", addr(a));
            }
        }
        JsonObject h = st.dataById("hospitals", "id", r.p("hospitalId"));
        if (h != null) {
            d.put("ziquData", J.o("id", Integer.parseInt(J.str(h, "id")), "address", J.str(h, "address"),
                    "area", J.str(h, "cityName"), "linkMan", J.str(h, "name"), "mobile", J.str(h, "tel")));
        }
        return J.ok(d);
    }

    /** PayWodeAddBean {status, data:[{id, linkMan, mobile, area, address, isDef}]}. */
    private Object addressList(Req r) {
        return J.ok(new ArrayList<>(st.list("address:" + r.userId())));
    }

    private Object setDefault(Req r) {
        List<JsonObject> list = st.list("address:" + r.userId());
        boolean found = false;
        for (JsonObject a : list) {
            found |= J.str(a, "id").equals(r.p("addressId"));
        }
        if (!found) {
            return J.fail("地址不存在");
        }
        for (JsonObject a : list) {
            a.addProperty("isDef", J.str(a, "id").equals(r.p("addressId")));
        }
        return J.ok(new ArrayList<>(list));
    }

    private static String checkAddress(Req r) {
        if (r.p("linkMan").trim().isEmpty() || r.p("area").trim().isEmpty() || r.p("address").trim().isEmpty()) {
            return "收货信息不能为空";
        }
        if (!r.p("mobile").matches("1\\d{10}")) {
            return "请填写正确的手机号";
        }
        return null;
    }

    /** PayNewBuildAddBean {status, data: new id}; the first address becomes the default. */
    private Object createAddress(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        String bad = checkAddress(r);
        if (bad != null) {
            return J.fail(bad);
        }
        List<JsonObject> list = st.list("address:" + u.id);
        JsonObject a = new JsonObject();
        int id = st.nextRecord.getAndIncrement();
        a.addProperty("id", id);
        a.addProperty("linkMan", r.p("linkMan").trim());
        a.addProperty("mobile", r.p("mobile"));
        a.addProperty("area", r.p("area").trim());
        a.addProperty("address", r.p("address").trim());
        a.addProperty("isDef", list.isEmpty());
        list.add(a);
        return J.ok(id);
    }

    private Object updateAddress(Req r) {
        String bad = checkAddress(r);
        if (bad != null) {
            return J.fail(bad);
        }
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("address:")) {
                for (JsonObject a : e.getValue()) {
                    if (J.str(a, "id").equals(r.p("id"))) {
                        a.addProperty("linkMan", r.p("linkMan").trim());
                        a.addProperty("mobile", r.p("mobile"));
                        a.addProperty("area", r.p("area").trim());
                        a.addProperty("address", r.p("address").trim());
                        return J.ok(a.get("id").getAsInt());
                    }
                }
            }
        }
        return J.fail("地址不存在");
    }

    /**
     * ServiceDetailBean {status, data:{status, ...}} of the user's rental service: 0 none (no paid service order),
     * 2 paid but the device not yet activated, 3 in use once activated from the order list (useDays counted from then,
     * endTime the rent mode's days later, or the due date when rented until delivery); serialnum the monitor the user bound.
     */
    private Object myService(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        for (JsonObject o : orders(String.valueOf(u.id))) {
            if (o.get("orderType").getAsInt() == 1 && paid(o)) {
                JsonObject h = st.dataById("hospitals", "id", J.str(o, "hospitalId"));
                String[] rent = null;
                for (String part : J.str(o, "productStr").split("-")) {
                    String[] l = line(part.split("_")[0]);
                    if (l != null && "rent".equals(l[0])) {
                        rent = l;
                    }
                }
                boolean active = o.get("status").getAsInt() == IN_SERVICE;
                long since = active ? o.get("activeMs").getAsLong() : 0;
                int days = rentDays(o);
                List<JsonObject> bound = st.list("monitorBind:" + u.id);
                return J.ok(J.o("status", active ? 3 : 2, "id", o.get("serviceId").getAsInt(), "serviceId", o.get("serviceId").getAsInt(),
                        "orderId", o.get("id").getAsInt(), "hospitalId", h == null ? 0 : Integer.parseInt(J.str(h, "id")),
                        "hospitalName", h == null ? "" : J.str(h, "name"), "rentTypeName", rent == null ? "" : rent[1],
                        "totalAmount", J.str(o, "realPayAmount"), "beginTime", active ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(since)) : "",
                        "useDays", usedDays(o), "useRecordList", new ArrayList<>(),
                        "endTime", !active ? "" : days > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(since + days * DAY)) : u.yuchanqi,
                        "serialnum", bound.isEmpty() ? "" : J.str(bound.get(0), "sn"),
                        "areaName", h == null ? "" : J.str(h, "cityName") + J.str(h, "areaName"), "needContract", 0, "contractUrl", ""));
            }
        }
        return J.ok(J.o("status", 0));
    }

    /** Sum of the deposit lines of an order. */
    private BigDecimal deposit(JsonObject o) {
        BigDecimal d = BigDecimal.ZERO;
        for (String part : J.str(o, "productStr").split("-")) {
            String[] ic = part.split("_");
            String[] l = line(ic[0]);
            if (l != null && "foregift".equals(l[0]) && ic.length == 2) {
                d = d.add(new BigDecimal(l[2]).multiply(new BigDecimal(ic[1])));
            }
        }
        return d;
    }

    /**
     * BalanceResp {status, data:{jfBalance, hdBalance}}: deposits held for the user's paid fetal-monitor services, and what
     * is left of the jaundice service's deposit (see hdLeft).
     */
    private Object balance(Req r) {
        BigDecimal held = BigDecimal.ZERO;
        for (JsonObject o : orders(r.userId())) {
            if (o.get("orderType").getAsInt() == 1 && paid(o)) {
                held = held.add(deposit(o));
            }
        }
        JsonObject sv = aurigo.serviceOf(r.userId());
        JsonObject hd = sv == null ? null : hdOrder(r.userId(), sv);
        return J.ok(J.o("jfBalance", held.setScale(2).toPlainString(),
                "hdBalance", (hd == null ? BigDecimal.ZERO : hdLeft(sv, hd)).setScale(2).toPlainString()));
    }

    /** TransactionRecordResp {status, data:[{name, amount, date, description, inOrOut, orderNumber, paymethod}]}: payments of paid orders (jaundice ones aside). */
    private Object expenses(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : orders(r.userId())) {
            if (paid(o) && o.get("orderType").getAsInt() != Aurigo.HD_ORDER) {
                out.add(J.o("name", J.str(o.getAsJsonObject("productModel"), "name"), "amount", J.str(o, "realPayAmount"),
                        "date", J.str(o, "createTime"), "description", "押金" + deposit(o).setScale(2).toPlainString() + "元",
                        "inOrOut", 0, "orderNumber", J.str(o, "id"), "paymethod", Integer.parseInt(J.str(o, "payType").isEmpty() ? "1" : J.str(o, "payType"))));
            }
        }
        return J.ok(out);
    }

    private static final String[] RETURN_ADDRESS = {"微胎心售后服务部", "北京市东城区示范路1号售后中心", "010-00000000", "售后组"};

    /** RefundOrderInfoResp {status, data:{payTypeName, totalAmount, sendAddressInfo, productModel:{name, imageUrl, priceDescription}}}. */
    private Object refundInfo(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        if (!paid(o) && o.get("status").getAsInt() != REFUND) {
            return J.fail("订单未支付，不能退款");
        }
        JsonObject pm = o.getAsJsonObject("productModel");
        return J.ok(J.o("payTypeName", payTypeName(o), "totalAmount", J.str(o, "realPayAmount"),
                "sendAddressInfo", RETURN_ADDRESS, "productModel", J.o("name", J.str(pm, "name"), "imageUrl", J.str(pm, "thumbImg"),
                        "priceDescription", J.str(o, "realPayAmount"))));
    }

    private static void step(JsonObject o, String text) {
        if (!o.has("refundSteps")) {
            o.add("refundSteps", new JsonArray());
        }
        JsonObject st = new JsonObject();
        st.addProperty("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        st.addProperty("description", text);
        o.getAsJsonArray("refundSteps").add(st);
    }

    /** Model {status, msg}: a paid order with a reason goes to refund (once). */
    private Object refundApply(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        if (r.p("refundReason").trim().isEmpty()) {
            return J.fail("请填写退款原因");
        }
        int status = o.get("status").getAsInt();
        if (status == REFUND) {
            return J.fail("该订单已申请退款");
        }
        if (!paid(o)) {
            return J.fail("订单未支付，不能退款");
        }
        setStatus(o, REFUND);
        o.addProperty("refundReason", r.p("refundReason").trim());
        step(o, "您已提交退款申请：" + r.p("refundReason").trim());
        step(o, "等待商家审核");
        return J.o("status", 1, "msg", "申请成功", "data", "");
    }

    /** RefundProgressResp {status, data:{status (0 under review), rejectReason, refundProcessModels:[{dateTime, description}]}}. */
    private Object refundProcess(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null || !o.has("refundSteps")) {
            return J.fail("没有退款记录");
        }
        return J.ok(J.o("status", 0, "rejectReason", "", "refundProcessModels", o.getAsJsonArray("refundSteps")));
    }

    /** Older flow: one reading service at the service's single price; payType 5 WeChat, 6 Alipay; the order stays unpaid. */
    private Object singleOrder(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        if (st.dataById("hospitals", "id", r.p("hospitalId")) == null) {
            return J.fail("医院不存在");
        }
        String price = J.str(service(), "singlePrice");
        try {
            if (new BigDecimal(r.p("price")).compareTo(new BigDecimal(price)) != 0) {
                return J.fail("价格有误");
            }
        } catch (NumberFormatException e) {
            return J.fail("价格有误");
        }
        if (!"5".equals(r.p("payType")) && !"6".equals(r.p("payType"))) {
            return J.fail("请选择支付方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", st.nextRecord.getAndIncrement());
        o.addProperty("userId", u.id);
        o.addProperty("orderType", 3);
        o.addProperty("serviceId", 0);
        o.addProperty("isRenew", 0);
        o.addProperty("totalAmount", new BigDecimal(price).setScale(2).toPlainString());
        o.addProperty("realPayAmount", new BigDecimal(price).setScale(2).toPlainString());
        o.addProperty("hospitalId", r.p("hospitalId"));
        o.addProperty("payType", r.p("payType"));
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject pm = new JsonObject();
        pm.addProperty("name", J.str(service(), "singleName"));
        pm.addProperty("thumbImg", J.str(service(), "thumbImg"));
        o.add("productModel", pm);
        setStatus(o, UNPAID);
        orders(String.valueOf(u.id)).add(0, o);
        if ("5".equals(r.p("payType"))) {
            return payRequest(o, "1");
        }
        return J.ok(J.o("alibaba", "app_id=ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + J.str(o, "id") + "\"}&sign=stub",
                "questionId", ""));
    }

    /** OrderPayBean {value:[{orderNo, createTime, payAmount, payStatus}]}: the user's single-service orders. */
    private Object singleOrders(Req r) {
        List<JsonObject> mine = J.eq(orders(r.userId()), "orderType", "3");
        List<Object> out = new ArrayList<>();
        for (JsonObject o : J.page(mine, r.i("page", 1), r.i("pageSize", 20), 1)) {
            out.add(J.o("orderNo", J.str(o, "id"), "createTime", J.str(o, "createTime"), "payAmount", J.str(o, "realPayAmount"),
                    "payStatus", o.get("status").getAsInt() == PAID ? 1 : 0));
        }
        return J.o("status", 1, "msg", "success", "value", out);
    }

    /** The user's Q&A wallet: money (income from answers others paid to hear), payPwd, bound WeChat openId. */
    private JsonObject wallet(String uid) {
        List<JsonObject> l = st.list("wallet:" + uid);
        synchronized (l) {
            if (l.isEmpty()) {
                JsonObject w = new JsonObject();
                w.addProperty("money", "0.00");
                w.addProperty("payPwd", "");
                w.addProperty("openId", "");
                w.addProperty("nickname", "");
                l.add(w);
            }
            return l.get(0);
        }
    }

    private static Map<String, Object> code(int code, String msg) {
        return J.o("status", code == 0 ? 1 : 0, "code", code, "msg", msg, "data", "");
    }

    /** QaAccBean {code, status (1 = WeChat bound), money, nickname, setPass}. */
    private Object qaAccount(Req r) {
        if (st.user(r.userId()) == null) {
            return code(1, "用户不存在");
        }
        JsonObject w = wallet(r.userId());
        return J.o("code", 0, "status", J.str(w, "openId").isEmpty() ? 0 : 1, "msg", "success",
                "money", Double.parseDouble(J.str(w, "money")), "nickname", J.str(w, "nickname"),
                "setPass", J.str(w, "payPwd").isEmpty() ? 0 : 1);
    }

    private Object checkPwd(Req r) {
        JsonObject w = wallet(r.userId());
        if (J.str(w, "payPwd").isEmpty()) {
            return code(1, "请先设置提现密码");
        }
        return J.str(w, "payPwd").equals(r.p("payPwd")) ? code(0, "success") : code(1, "提现密码错误");
    }

    /** Sets the 6-digit withdrawal password: with the SMS code sent to the user (type 9 / 6), or the old password when changing. */
    private Object setPwd(Req r, boolean change) {
        User u = st.user(r.userId());
        if (u == null) {
            return code(1, "用户不存在");
        }
        JsonObject w = wallet(r.userId());
        if (change) {
            if (!J.str(w, "payPwd").equals(r.p("payPwd"))) {
                return code(1, "原密码错误");
            }
        } else if (!st.takeSms(u.tel, "9", r.p("smsCode")) && !st.takeSms(u.tel, "6", r.p("smsCode"))) {
            return code(1, "验证码错误");
        }
        String p1 = r.p("npayPwd1");
        if (!p1.matches("\\d{6}") || !p1.equals(r.p("npayPwd2"))) {
            return code(1, "两次输入的6位密码不一致");
        }
        w.addProperty("payPwd", p1);
        return code(0, "success");
    }

    /** AccountBean {code, result:[{change_money, create_time, desc}]}: the wallet's movements (tradeType 2 withdrawals), newest first, by pageNo / pageSize. */
    private Object bill(Req r) {
        if (st.user(r.userId()) == null) {
            return code(1, "用户不存在");
        }
        List<JsonObject> l = new ArrayList<>(st.list("wallet:bill:" + r.userId()));
        java.util.Collections.reverse(l);
        String type = r.p("tradeType");
        if (!type.isEmpty() && !"-1".equals(type)) {
            l = J.eq(l, "tradeType", type);
        }
        return J.o("code", 0, "msg", "success", "result", J.page(l, r.i("pageNo", 1), r.i("pageSize", 20), 1));
    }

    /** Binding needs the WeChat authorisation code; the WeChat stand-in never issues one, so nothing is bound without it. */
    private Object bindWx(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return code(1, "用户不存在");
        }
        if (r.p("code").isEmpty() || !r.p("code").startsWith("wxcode_")) {
            return code(1, "微信授权失败");
        }
        JsonObject w = wallet(r.userId());
        w.addProperty("openId", "openid_" + r.p("code").substring(7));
        w.addProperty("nickname", "微信用户");
        return code(0, "绑定成功");
    }

    private Object unbindWx(Req r) {
        User u = st.user(r.userId());
        if (u == null || !st.takeSms(u.tel, "8", r.p("smsCode"))) {
            return code(1, "验证码错误");
        }
        JsonObject w = wallet(r.userId());
        w.addProperty("openId", "");
        w.addProperty("nickname", "");
        return code(0, "解绑成功");
    }

    /** Withdraws income to the bound WeChat account: needs binding, the password and enough money. */
    private Object withdraw(Req r) {
        JsonObject w = wallet(r.userId());
        if (J.str(w, "openId").isEmpty()) {
            return code(1, "请先绑定微信");
        }
        if (!J.str(w, "payPwd").equals(r.p("payPwd"))) {
            return code(1, "提现密码错误");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.p("money"));
        } catch (NumberFormatException e) {
            return code(1, "请输入提现金额");
        }
        BigDecimal have = new BigDecimal(J.str(w, "money"));
        if (money.signum() <= 0 || money.compareTo(have) > 0) {
            return code(1, "余额不足");
        }
        w.addProperty("money", have.subtract(money).setScale(2).toPlainString());
        JsonObject b = new JsonObject();
        b.addProperty("change_money", "-" + money.setScale(2).toPlainString());
        b.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        b.addProperty("desc", "提现到微信");
        b.addProperty("tradeType", "2");
        st.list("wallet:bill:" + r.userId()).add(b);
        return code(0, "提现申请已提交");
    }

    /** The paid (or refunding) service order with this serviceId. */
    private JsonObject serviceOrder(String serviceId) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("orders:")) {
                for (JsonObject o : e.getValue()) {
                    if (o.get("orderType").getAsInt() == 1 && J.str(o, "serviceId").equals(serviceId)
                            && (paid(o) || o.get("status").getAsInt() == REFUND)) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    private Map<String, Object> hospitalReturnAddress(JsonObject o) {
        JsonObject h = st.dataById("hospitals", "id", J.str(o, "hospitalId"));
        return J.o("name", h == null ? "" : J.str(h, "name"), "linkMan", h == null ? "" : J.str(h, "name") + "产科",
                "mobile", h == null ? "" : J.str(h, "tel"), "address", h == null ? "" : J.str(h, "address"),
                "area", h == null ? "" : J.str(h, "cityName")); // the address names the district already
    }

    /** Days of a rental order's rent mode (data/shop_service.json), -1 when rented until delivery. */
    private int rentDays(JsonObject o) {
        int days = -1;
        for (String part : J.str(o, "productStr").split("-")) {
            for (JsonElement e : service().getAsJsonArray("rent")) {
                if (J.str(e.getAsJsonObject(), "id").equals(part.split("_")[0]) && e.getAsJsonObject().get("days").getAsInt() > 0) {
                    days = e.getAsJsonObject().get("days").getAsInt();
                }
            }
        }
        return days;
    }

    /** Days a rental service has been in use, counting the day it was activated (0 before activation). */
    private static long usedDays(JsonObject o) {
        return o.has("activeMs") ? (System.currentTimeMillis() - o.get("activeMs").getAsLong()) / DAY + 1 : 0;
    }

    /** UseServiceBean {status, data:{status, serviceId, hospitalName, deliverType, serviceDetail, hospitalAddressModel}}: the service in use. */
    private Object useDetail(Req r) {
        for (JsonObject o : orders(r.userId())) {
            if (o.get("orderType").getAsInt() == 1 && (paid(o) || o.get("status").getAsInt() == REFUND)) {
                JsonObject h = st.dataById("hospitals", "id", J.str(o, "hospitalId"));
                int days = rentDays(o);
                long used = usedDays(o);
                // 1 in use, 3 returned and waiting for the deposit refund
                return J.ok(J.o("status", paid(o) ? 1 : 3, "serviceId", J.str(o, "serviceId"),
                        "hospitalName", h == null ? "" : J.str(h, "name"), "deliverType", o.get("deliverType").getAsInt(),
                        "serviceDetail", J.o("usedDays", String.valueOf(used), "beginTime", J.str(o, "createTime"), "consultTotalCount", "0",
                                "totalDays", days, "leftDays", days < 0 ? "" : String.valueOf(Math.max(0, days - used)), "oneDayRent", "", "expireTime", ""),
                        "hospitalAddressModel", hospitalReturnAddress(o)));
            }
        }
        return J.fail("您还没有服务");
    }

    /** RefundServiceInfoResp {status, data:{forgift, refundAmount, addressModel, refundDetail:[{name, num}]}}: what to send back and get back. */
    private Object serviceRefundInfo(Req r) {
        JsonObject o = serviceOrder(r.p("serviceId"));
        if (o == null) {
            return J.fail("服务不存在");
        }
        String dep = deposit(o).setScale(2).toPlainString();
        return J.ok(J.o("forgift", dep, "refundAmount", dep, "addressModel", hospitalReturnAddress(o),
                "refundDetail", java.util.Collections.singletonList(J.o("name", "微胎心胎心仪", "num", "1"))));
    }

    /** Model {status, msg}: returning the device starts the deposit refund (once); a lost device forfeits the deposit. The photos sent are counted on the order. */
    private Object serviceRefund(Req r, boolean mailed) {
        JsonObject o = serviceOrder(r.p("serviceId"));
        if (o == null) {
            return J.fail("服务不存在");
        }
        if (o.get("status").getAsInt() == REFUND) {
            return J.fail("已申请退还，请勿重复提交");
        }
        boolean lost = "1".equals(r.p("isLost"));
        if (mailed && !lost && r.files.isEmpty()) {
            return J.fail("请上传快递单照片");
        }
        setStatus(o, REFUND);
        o.addProperty("refundPhotos", r.files.size());
        step(o, lost ? "您已申报设备丢失，押金不予退还" : mailed ? "您已寄回设备：" + r.p("applyReason") : "您已申请到医院归还设备");
        step(o, "等待医院确认收到设备");
        return J.o("status", 1, "msg", "申请成功", "data", "");
    }

    /** ServiceRefundDetailsResp {status, data:{status (0 under review), refundProcessModels}}. */
    private Object serviceRefundProcess(Req r) {
        JsonObject o = serviceOrder(r.p("serviceId"));
        if (o == null || !o.has("refundSteps")) {
            return J.fail("没有退款记录");
        }
        return J.ok(J.o("status", 0, "refundProcessModels", o.getAsJsonArray("refundSteps")));
    }

    /** Model {status, msg}: answering a rejection; nothing is rejected until the hospital checks the device. */
    private Object acceptReject(Req r) {
        return J.fail("退款申请尚未被驳回");
    }

    // ---- the jaundice service as the Mine screens see it; its orders and length are kept by Aurigo ----

    private static final long DAY = 86_400_000L;

    /** The first (non-renewal) paid order of the service Aurigo.serviceOf gives, or null. */
    private JsonObject hdOrder(String uid, JsonObject sv) {
        for (JsonObject o : new ArrayList<>(orders(uid))) {
            if (o.get("orderType").getAsInt() == Aurigo.HD_ORDER && o.get("isRenew").getAsInt() == 0
                    && o.get("status").getAsInt() == PAID && J.str(o, "serviceId").equals(J.str(sv, "serviceId"))) {
                return o;
            }
        }
        return null;
    }

    /** Sum of the deposit lines of a jaundice order. */
    private BigDecimal hdDeposit(JsonObject o) {
        BigDecimal d = BigDecimal.ZERO;
        for (String part : J.str(o, "productStr").split("-")) {
            String[] ic = part.split("_");
            JsonObject l = aurigo.line(ic[0]);
            if (l != null && "foregift".equals(J.str(l, "kind")) && ic.length == 2) {
                d = d.add(new BigDecimal(J.str(l, "price")).multiply(new BigDecimal(ic[1])));
            }
        }
        return d;
    }

    /** Whole days the service has run past its end. */
    private static long overdueDays(JsonObject sv) {
        long over = System.currentTimeMillis() - sv.get("endMs").getAsLong();
        return over <= 0 ? 0 : (over + DAY - 1) / DAY;
    }

    /** What is left of the deposit: overdue days are charged from it at the service's overduePrice a day. */
    private BigDecimal hdLeft(JsonObject sv, JsonObject first) {
        BigDecimal charged = new BigDecimal(J.str(aurigo.service(), "overduePrice")).multiply(BigDecimal.valueOf(overdueDays(sv)));
        return hdDeposit(first).subtract(charged).max(BigDecimal.ZERO);
    }

    /**
     * ServiceDetailBean {status, data:{status, ...}} of the user's jaundice service (HDServiceActivity; the Mine tab reads
     * hdisShow for its red dot): status 0 without a paid service, 3 in use, 4 run out (expire, continueDays overdue days).
     * hdisShow / hddescribe remind from one day before the end, as Aurigo's expiry tips do.
     */
    private Object myHdService(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("请先登录");
        }
        String uid = String.valueOf(u.id);
        JsonObject sv = aurigo.serviceOf(uid);
        JsonObject o = sv == null ? null : hdOrder(uid, sv);
        if (o == null) {
            return J.ok(J.o("status", 0));
        }
        long now = System.currentTimeMillis();
        long start = sv.get("startMs").getAsLong();
        long end = sv.get("endMs").getAsLong();
        boolean over = end <= now;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String endDay = day.format(new Date(end));
        String describe = over ? "您的黄疸服务已于" + endDay + "到期，请续费后继续使用"
                : end - now <= DAY ? "您的黄疸服务将于" + endDay + "到期，请及时续费" : "";
        String rent = "";
        for (String part : J.str(o, "productStr").split("-")) {
            JsonObject l = aurigo.line(part.split("_")[0]);
            if (l != null && "rent".equals(J.str(l, "kind"))) {
                rent = J.str(l, "name");
            }
        }
        long total = (end - start) / DAY;
        if (total != o.get("days").getAsLong()) {
            rent += "，续费后共" + total + "天";
        }
        JsonObject h = st.dataById("hospitals", "id", J.str(o, "hospitalId"));
        int need = h != null && "1".equals(J.str(h, "needContract")) ? 1 : 0;
        int serviceId = Integer.parseInt(J.str(sv, "serviceId"));
        return J.ok(J.o("status", over ? 4 : 3, "id", serviceId, "serviceId", serviceId, "orderId", o.get("id").getAsInt(),
                "serialnum", J.str(sv, "serialnum"), "hospitalId", h == null ? 0 : Integer.parseInt(J.str(h, "id")),
                "hospitalName", h == null ? "" : J.str(h, "name"), "areaName", h == null ? "" : J.str(h, "cityName") + J.str(h, "areaName"),
                "beginTime", day.format(new Date(start)), "endTime", endDay, "useDaysLong", (Math.min(now, end) - start) / DAY + 1 + "天",
                "useDaystr", rent, "totalAmount", J.str(o, "realPayAmount"), "surplusAmount", hdLeft(sv, o).setScale(2).toPlainString(),
                "expire", over, "continueDays", overdueDays(sv), "hdisShow", !describe.isEmpty(), "hddescribe", describe,
                "hdserviceExplain", J.str(aurigo.service(), "renewTips"), "needContract", need,
                "contractUrl", need == 1 ? PHP + "/contract/hd_" + J.str(o, "id") + ".html" : ""));
    }

    /** TransactionRecordResp {status, data:[...]}: payments of the user's paid jaundice orders (service and renewals), newest first. */
    private Object hdExpenses(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : new ArrayList<>(orders(r.userId()))) {
            if (o.get("orderType").getAsInt() == Aurigo.HD_ORDER && o.get("status").getAsInt() == PAID) {
                String what = o.get("isRenew").getAsInt() == 1 ? "续费" + J.str(o, "days") + "天"
                        : "押金" + hdDeposit(o).setScale(2).toPlainString() + "元";
                out.add(J.o("name", J.str(o.getAsJsonObject("productModel"), "name"), "amount", J.str(o, "realPayAmount"),
                        "date", J.str(o, "createTime"), "description", what, "inOrOut", 0, "orderNumber", J.str(o, "id"),
                        "paymethod", Integer.parseInt(J.str(o, "payType").isEmpty() ? "1" : J.str(o, "payType"))));
            }
        }
        return J.ok(out);
    }

    // ---- order rows: the device or goods shipped, received, and the rental service activated ----

    /** Admin, acting for the shop, which has no app here: a paid rental-device or goods order is shipped. */
    private String ship(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null || o.get("status").getAsInt() != PAID || o.get("orderType").getAsInt() > 2) {
            return "no";
        }
        setStatus(o, SHIPPED);
        return "ok";
    }

    /** Model {status, msg}: the request's order, in state from, is moved on by step; refused in any other state. */
    private Object advance(Req r, int from, String refusal, String done, java.util.function.Consumer<JsonObject> step) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        if (o.get("status").getAsInt() != from) {
            return J.fail(refusal);
        }
        step.accept(o);
        return J.o("status", 1, "msg", done);
    }
}
