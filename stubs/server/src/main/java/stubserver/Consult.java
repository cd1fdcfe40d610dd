// Part of the stand-in for the app's servers (stubs/server): online doctor consultation.
// Doctors come from data/consult_doctors.json ("kind" pregnant = obstetricians, chunyu = paediatricians); follows,
// orders, questions (consultations), chat messages, evaluations and refunds are kept in the Store per user.
// Payment stand-in: an order stays unpaid; only test code marks one paid (/__stub/consult/pay of src/test/java PaidMarks).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.PHP;
import static stubserver.StubServer.URL_ACTIVITY;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_QWZ;

final class Consult {
    private final StubServer s;
    private final Store st;

    Consult(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.add(URL_QWZ + "/pregnant/list", Mode.PLAIN, r -> pregnantList(r, ""));
        s.add(URL_QWZ + "/pregnant/list/search", Mode.PLAIN, r -> pregnantList(r, r.p("param")));
        s.add(URL_QWZ + "/chunyu/list", Mode.PLAIN, r -> chunyuList(r, ""));
        s.add(URL_QWZ + "/chunyu/list/search", Mode.PLAIN, r -> chunyuList(r, r.p("param")));
        s.add(URL_QWZ + "/pregnant/detail", Mode.PLAIN, this::detail);
        s.add(URL_QWZ + "/pregnant/notes", Mode.PLAIN, r -> J.o("code", 0, "service", "https://consult.appvendor.example/notes.html"));
        s.add(URL_QWZ + "/pregnant/interest", Mode.PLAIN, r -> interest(r, true));
        s.add(URL_QWZ + "/pregnant/deleteInterest", Mode.PLAIN, r -> interest(r, false));
        s.add(URL_QWZ + "/pregnant/myInterest", Mode.PLAIN, this::myInterest);
        s.add(URL_QWZ + "/service/createService", Mode.PLAIN, r -> createOrder(r, "service"));
        s.add(URL_QWZ + "/service/createCYService", Mode.PLAIN, r -> createOrder(r, "cyservice"));
        s.add(URL_QWZ + "/service/createRegard", Mode.PLAIN, r -> createOrder(r, "regard"));
        s.add(URL_QWZ + "/pregnant/find_regard_label", Mode.PLAIN, r -> J.o("code", 0, "result", labelList("regard")));
        s.add(URL_QWZ + "/pregnant/find_regard_doctor", Mode.PLAIN, this::regards);
        s.add(URL_QWZ + "/pay/phonePaySuccess", Mode.PLAIN, this::paySuccess);
        s.add(URL_QWZ + "/pay/CYphonePaySuccess", Mode.PLAIN, this::paySuccess);
        s.add(URL_QWZ + "/history_msg/find_dialog", Mode.PLAIN, this::dialog);
        s.add(URL_QWZ + "/im/send", Mode.PLAIN, this::send);
        s.add(URL_QWZ + "/doctor_question/question_answer/*", Mode.PLAIN, this::answerStatus);
        s.add(URL_QWZ + "/counselling/change_finish", Mode.PLAIN, this::finish);
        s.add(URL_QWZ + "/counselling/query/question", Mode.PLAIN, this::myQuestions);
        s.add(URL_QWZ + "/pregnant/find_choose_label", Mode.PLAIN, r -> J.o("code", 0, "result", labelList("evaluate")));
        s.add(URL_QWZ + "/pregnant/add/question", Mode.PLAIN, this::evaluate);
        s.add(URL_QWZ + "/pregnant/evaluate", Mode.PLAIN, this::evaluations);
        s.add(URL_QWZ + "/counselling/refund/tag", Mode.PLAIN, r -> {
            List<String> out = new ArrayList<>();
            for (JsonObject l : labelList("refund")) {
                out.add(J.str(l, "label_name"));
            }
            return J.o("code", 0, "result", out);
        });
        s.add(URL_QWZ + "/service/applyRefund", Mode.PLAIN, this::applyRefund);
        s.add(URL_QWZ + "/counselling/refund/details/*", Mode.PLAIN, this::refundDetails);
        s.add(URL_QWZ + "/chunyu/doctorDetail", Mode.PLAIN, this::cyDetail);
        s.add(URL_QWZ + "/chunyu/getAmergencInfo", Mode.PLAIN, this::emergencyInfo);
        s.add(URL_QWZ + "/counselling/query/patient", Mode.PLAIN, this::patients);
        s.add(URL_QWZ + "/counselling/add/patient", Mode.PLAIN, r -> savePatient(r, false));
        s.add(URL_QWZ + "/counselling/merge_patient", Mode.PLAIN, r -> savePatient(r, true));
        s.add(URL_QWZ + "/counselling/delete/patient", Mode.PLAIN, this::deletePatient);
        s.add(URL_QWZ + "/blood/pressure/doctorList", Mode.PLAIN, this::hospitalDoctors);   // AurigoDoctorListActivity (G)
        s.add(URL_QWZ + "/icterus/patient", Mode.PLAIN, this::icterusPatient);             // AskDoctorAurgioActivity (P)
        s.add(PHP + "/question_doctor_excellent/", Mode.PLAIN, this::excellent);            // PHP:/question_doctor_excellent/ (P)
        s.add(URL_QWZ + "/pregnant/guide", Mode.PLAIN, this::guide);                        // QWZ:/pregnant/guide (G)
        s.add(URL_QWZ + "/counselling/complete/patient", Mode.PLAIN, this::completePatient); // (P)
        s.add(URL_QWZ + "/counselling/question/detail", Mode.PLAIN, this::questionDetail);  // (P)
        s.add(URL_NEW + "/advice/find_notice", Mode.PLAIN, this::notice);                   // NEW:/advice/find_notice (G)
        s.add(URL_NEW + "/advice/save_agree/*", Mode.PLAIN, this::agree);                   // NEW:/advice/save_agree/<uid> (G)
        s.add(URL_QWZ + "/counselling/query/find_one/*", Mode.PLAIN, this::reminders);      // QWZ:/counselling/query/find_one/<uid> (G)
        s.add(URL_ACTIVITY + "/tools/message/readAskMsg", Mode.PLAIN, this::readReminder);  // ACT:/tools/message/readAskMsg (G)
        // Test-only: the doctor's side (no app here) answers or declines a consultation.
        s.adminRoutes.put("/__stub/consult/answer", this::adminAnswer);
        s.adminRoutes.put("/__stub/consult/decline", this::adminDecline);
        s.adminRoutes.put("/__stub/consult/agree", r -> J.GSON.toJson(st.list("qwz:agree:" + r.p("userId"))));
        s.adminRoutes.put("/__stub/consult/patients", r -> J.GSON.toJson(st.list("qwz:patients:" + r.p("userId"))));
        s.adminRoutes.put("/__stub/consult/orders", r -> J.GSON.toJson(st.list("qwz:orders")));
        s.adminRoutes.put("/__stub/consult/interest", r -> J.GSON.toJson(st.list("qwz:interest:" + r.p("userId"))));
    }

    private List<JsonObject> doctors(String kind) {
        return J.eq(st.data("consult_doctors"), "kind", kind);
    }

    private boolean follows(String uid, String doctorId) {
        for (JsonObject o : st.list("qwz:interest:" + uid)) {
            if (J.str(o, "doctorId").equals(doctorId)) {
                return true;
            }
        }
        return false;
    }

    private boolean asked(String uid, String doctorId) {
        for (JsonObject q : st.list("qwz:questions")) {
            if (J.str(q, "user_id").equals(uid) && J.str(q, "doctor_id").equals(doctorId)) {
                return true;
            }
        }
        return false;
    }

    private static List<Object> labels(JsonObject d) {
        List<Object> out = new ArrayList<>();
        JsonElement l = d.get("labels");
        int i = 1;
        if (l != null && l.isJsonArray()) {
            for (JsonElement e : l.getAsJsonArray()) {
                out.add(J.o("id", i++, "doctor_id", d.get("doctor_id").getAsInt(), "label_name", e.getAsString()));
            }
        }
        return out;
    }

    /** DocListBean {code, isNewUser, result:{curr_page, page_size, total_count, total_page, list:[ListBean]}}. */
    private Object pregnantList(Req r, String word) {
        String uid = r.userId();
        List<JsonObject> all = J.search(doctors("pregnant"), word, "user_name", "hospital", "territory_describe", "department");
        int size = r.i("pageSize", 30);
        int page = r.i("page", 1);
        List<Object> list = new ArrayList<>();
        for (JsonObject d : J.page(all, page, size, 1)) {
            JsonObject o = d.deepCopy();
            o.remove("kind");
            o.add("labels", J.GSON.toJsonTree(labels(d)));
            o.addProperty("is_ask", asked(uid, J.str(d, "doctor_id")) ? 1 : 0);
            o.addProperty("free_clinic_have_num", freeClinicsLeft(d));
            list.add(o);
        }
        // isNewUser > 0 means the user has consulted before, so first-time discounts are not offered
        boolean asked = !J.filter(st.list("qwz:questions"), q -> J.str(q, "user_id").equals(uid)).isEmpty();
        return J.o("code", 0, "isNewUser", asked ? 1 : 0, "result", J.o("curr_page", page, "page_size", size,
                "total_count", all.size(), "total_page", (all.size() + size - 1) / size, "list", list));
    }

    /** CYDocBean {code, doctors:[DoctorsBean]}. */
    private Object chunyuList(Req r, String word) {
        List<JsonObject> all = J.search(doctors("chunyu"), word, "name", "hospital_name", "good_at", "clinic_name");
        List<Object> out = new ArrayList<>();
        for (JsonObject d : J.page(all, r.i("page", 1), r.i("pageSize", 20), 1)) {
            d.remove("kind");
            out.add(d);
        }
        return J.o("code", 0, "doctors", out);
    }

    /** DoctorZhuYeBean {code, isAsk, interest, isNewUser, result:{... service_list, labels}, evaluate:{...}}. */
    private Object detail(Req r) {
        String uid = r.userId();
        String id = r.p("selector");
        JsonObject d = st.dataById("consult_doctors", "doctor_id", id);
        if (d == null) {
            return J.o("code", 1, "msg", "医生不存在");
        }
        JsonObject res = d.deepCopy();
        res.remove("kind");
        res.add("labels", J.GSON.toJsonTree(labels(d)));
        res.addProperty("is_attention", follows(uid, id) ? 1 : 0);
        Map<String, Object> service = J.o("id", d.get("doctor_id").getAsInt(), "doctor_id", d.get("doctor_id").getAsInt(),
                "price", d.get("price").getAsDouble(), "original_price", d.get("original_price").getAsDouble(),
                "preferential_price", d.get("preferential_price").getAsDouble(),
                "first_preferential", d.get("first_preferential").getAsDouble(), "avg_answer_time", J.str(d, "avg_answer_time"),
                "is_open", "开启", "quick_question", 0, "quick_question_price", 10, "free_clinic", d.has("free_clinic_limit") ? 1 : 0,
                "free_clinic_price", d.has("free_clinic_price") ? d.get("free_clinic_price").getAsDouble() : 0,
                "is_ask", d.has("free_clinic_limit") && freeClinicsLeft(d) <= 0 ? 1 : 0); // free clinics all taken: 抢光了
        res.add("service_list", d.has("closed") ? new JsonArray() : J.GSON.toJsonTree(java.util.Collections.singletonList(service))); // closed: no service offered
        List<JsonObject> ev = st.list("qwz:eval:" + id);
        return J.o("code", 0, "isAsk", 0, "interest", follows(uid, id) ? 1 : 0, "isNewUser", 0, "result", res,
                "evaluate", J.o("total_count", ev.size(), "page_size", 10, "list", ev), "doctorQuestion", excellentPage(id, 1));
    }

    /** {code:0} once the follow is stored / removed; a request without a user is refused. */
    private Object interest(Req r, boolean add) {
        String uid = r.userId();
        String doc = r.p("doctorId");
        if (st.user(uid) == null) {
            return J.o("code", 1, "msg", "请先登录");
        }
        List<JsonObject> l = st.list("qwz:interest:" + uid);
        synchronized (l) {
            l.removeIf(o -> J.str(o, "doctorId").equals(doc));
            if (add) {
                JsonObject o = new JsonObject();
                o.addProperty("doctorId", doc);
                l.add(0, o);
            }
        }
        return J.o("code", 0, "msg", "success");
    }

    /** InterestDocBean {code, result:[{id, name, image, title, clinic_name, doctor_type, hospital, hospital_grade, reply_num}]}. */
    private Object myInterest(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject f : new ArrayList<>(st.list("qwz:interest:" + r.userId()))) {
            String id = J.str(f, "doctorId");
            JsonObject d = st.dataById("consult_doctors", "doctor_id", id);
            if (d != null) {
                out.add(J.o("id", id, "name", J.str(d, "user_name"), "image", J.str(d, "headpic"), "title", J.str(d, "job_title"),
                        "clinic_name", J.str(d, "department"), "doctor_type", 1, "hospital", J.str(d, "hospital"),
                        "hospital_grade", d.get("hospital_level").getAsInt() == 0 ? "三甲" : "", "reply_num", J.str(d, "ask_num")));
                continue;
            }
            d = st.dataById("consult_doctors", "id", id);
            if (d != null) {
                out.add(J.o("id", id, "name", J.str(d, "name"), "image", J.str(d, "image"), "title", J.str(d, "title"),
                        "clinic_name", J.str(d, "clinic_name"), "doctor_type", 2, "hospital", J.str(d, "hospital_name"),
                        "hospital_grade", J.str(d, "hospital_grade"), "reply_num", J.str(d, "reply_num")));
            }
        }
        return J.o("code", 0, "result", out);
    }

    JsonObject order(String id) {
        for (JsonObject o : st.list("qwz:orders")) {
            if (J.str(o, "orderId").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /**
     * WeichatPayInfoBean {status, msg, data:{orderId, appId, partnerId, prePayId, package, noncestr, timestamp, sign}}:
     * an unpaid order for a consultation (service / cyservice) or a thank-you gift (regard).
     */
    private Object createOrder(Req r, String kind) {
        String uid = r.userId();
        if (st.user(uid) == null) {
            return J.fail("请先登录");
        }
        String doc = r.p("doctorId");
        JsonObject clinic = "3".equals(r.p("questionType")) ? st.dataById("consult_clinics", "clinic_no", r.p("clinicNo")) : null;
        if (clinic == null && st.dataById("consult_doctors", "doctor_id", doc) == null && st.dataById("consult_doctors", "id", doc) == null) {
            return J.fail("3".equals(r.p("questionType")) ? "科室不存在" : "医生不存在");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.p("payAmount"));
        } catch (NumberFormatException e) {
            return J.fail("金额错误");
        }
        if (amount <= 0) {
            return J.fail("金额错误");
        }
        if (clinic != null && clinic.get("price").getAsDouble() != amount) {
            return J.fail("金额错误");
        }
        if ("1".equals(r.p("isFreeDoctor")) && freeClinicsLeft(st.dataById("consult_doctors", "doctor_id", doc)) <= 0) {
            return J.fail("义诊名额已抢光");
        }
        if ("regard".equals(kind)) {
            List<JsonObject> levels = labelList("regard");
            int level = r.i("regardLevel", 0);
            if (level < 1 || level > levels.size() || levels.get(level - 1).get("price").getAsDouble() != amount) {
                return J.fail("感谢金额错误");
            }
        }
        JsonObject o = new JsonObject();
        int id = st.nextRecord.getAndIncrement();
        o.addProperty("orderId", id);
        o.addProperty("kind", kind);
        o.addProperty("userId", uid);
        o.addProperty("doctorId", doc);
        o.addProperty("freeClinic", "1".equals(r.p("isFreeDoctor"))); // a free clinic (义诊) ordered: one chance taken
        o.addProperty("payAmount", r.p("payAmount"));
        o.addProperty("title", r.p("title"));
        o.addProperty("detail", r.p("detail", r.p("content", r.p("remark"))));
        o.addProperty("patientId", r.p("patientId"));
        o.addProperty("icterusId", r.p("icterusId"));
        JsonObject baby = "6".equals(r.p("questionType")) ? icterusPatientOf(uid) : null;
        if (baby != null && J.str(baby, "id").equals(r.p("patientId"))) {
            baby.addProperty("name", r.p("babyname"));
            baby.addProperty("sex", "0".equals(r.p("sex")) ? "男" : "女");
            baby.addProperty("birthday", r.p("brithday"));
            baby.addProperty("yunzhou", r.p("yunzhou"));
        }
        o.addProperty("clinicNo", clinic == null ? "" : J.str(clinic, "clinic_no"));
        o.addProperty("paid", false);
        o.addProperty("pictures", r.files.size());
        st.list("qwz:orders").add(o);
        // The prePayId, noncestr and sign here are random tokens from the Store. WeChat Pay
        // instead issues the prepay id from its own order service and expects the sign to be
        // computed over the other payment fields. So these values cannot start a real payment.
        return J.ok(J.o("orderId", id, "appId", "wx00stubconsult", "partnerId", "1900000109", "prePayId", "wx" + st.token(),
                "package", "Sign=WXPay", "noncestr", st.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", st.token(), "payAmount", r.p("payAmount")));
    }

    /** PatientBean {code, question_id, is_evaluate, remain, create_time}: the question opened by a paid order. */
    private Object paySuccess(Req r) {
        JsonObject o = order(r.p("orderId"));
        if (o == null) {
            return J.o("code", 1, "msg", "订单不存在");
        }
        if (!o.get("paid").getAsBoolean()) {
            return J.o("code", 2, "msg", "订单未支付");
        }
        synchronized (o) {
            if (!o.has("questionId")) {
                int qid = st.nextRecord.getAndIncrement();
                JsonObject q = new JsonObject();
                q.addProperty("question_id", qid);
                q.addProperty("user_id", J.str(o, "userId"));
                q.addProperty("doctor_id", J.str(o, "doctorId"));
                q.addProperty("kind", J.str(o, "kind"));
                q.addProperty("title", J.str(o, "title"));
                q.addProperty("detail", J.str(o, "detail"));
                q.addProperty("price", J.str(o, "payAmount"));
                q.addProperty("create_time", (int) (System.currentTimeMillis() / 1000));
                q.addProperty("status", 0);
                q.addProperty("is_evaluate", 0);
                st.list("qwz:questions").add(q);
                o.addProperty("questionId", qid);
                addMsg(String.valueOf(qid), "pre" + J.str(o, "userId"), "TIMTextElem", J.str(o, "title") + "\n" + J.str(o, "detail"), "");
            }
        }
        JsonObject q = question(J.str(o, "questionId"));
        return J.o("code", 0, "question_id", q.get("question_id").getAsInt(), "is_evaluate", 0, "remain", 24 * 3600,
                "create_time", q.get("create_time").getAsInt());
    }

    private JsonObject question(String id) {
        for (JsonObject q : st.list("qwz:questions")) {
            if (J.str(q, "question_id").equals(id)) {
                return q;
            }
        }
        return null;
    }

    private void addMsg(String qid, String from, String type, String text, String pic) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("msg_timestamp", (int) (System.currentTimeMillis() / 1000));
        m.addProperty("text", text);
        m.addProperty("pic_url", pic);
        m.addProperty("from_account", from);
        m.addProperty("group_id", qid);
        m.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        st.list("qwz:msgs:" + qid).add(m);
    }

    /** ImChatHistoryBean {code, result:[{type, msg_timestamp, text, pic_url, from_account, group_id}]}. */
    private Object dialog(Req r) {
        if (r.p("groupId").startsWith("hd_")) {
            return new Aurigo(s).chat(r); // a jaundice question (groupId Urls.QWZ_HD + id)
        }
        JsonObject q = question(r.p("questionId"));
        if (q == null) {
            return J.o("code", 1, "msg", "咨询不存在", "result", new JsonArray());
        }
        return J.o("code", 0, "result", new ArrayList<>(st.list("qwz:msgs:" + r.p("questionId"))));
    }

    /** {code}: a text (content) or image (uploaded fileList) message in a paid consultation. */
    private Object send(Req r) {
        if ("2".equals(r.p("serviceType"))) {
            return new Aurigo(s).send(r); // a jaundice question (serviceType 2)
        }
        JsonObject q = question(r.p("questionId"));
        if (q == null) {
            return J.o("code", 1, "msg", "咨询不存在");
        }
        if (!J.str(q, "user_id").equals(r.p("fromId"))) {
            return J.o("code", 1, "msg", "无权限");
        }
        if ("TIMImageElem".equals(r.p("type"))) {
            for (java.nio.file.Path f : r.files.values()) {
                addMsg(r.p("questionId"), "pre" + r.p("fromId"), "TIMImageElem", "",
                        "https://consult.appvendor.example/upload/" + f.getFileName());
            }
        } else if (!r.p("content").trim().isEmpty()) {
            addMsg(r.p("questionId"), "pre" + r.p("fromId"), "TIMTextElem", r.p("content"), "");
        } else {
            return J.o("code", 1, "msg", "内容为空");
        }
        return J.o("code", 0, "msg", "success");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private List<JsonObject> labelList(String group) {
        List<JsonObject> out = J.eq(st.data("consult_labels"), "group", group);
        for (JsonObject o : out) {
            o.remove("group");
        }
        return out;
    }

    /** StatusBean {code, has_answer}: whether the doctor has answered (the user may then finish the consultation). */
    private Object answerStatus(Req r) {
        JsonObject q = question(r.rest.replace("/", ""));
        if (q == null) {
            return J.o("code", 1, "has_answer", 0);
        }
        boolean answered = false;
        for (JsonObject m : st.list("qwz:msgs:" + J.str(q, "question_id"))) {
            answered |= J.str(m, "from_account").startsWith("doc");
        }
        return J.o("code", 0, "has_answer", answered ? 1 : 0);
    }

    /** {code}: the user finishes a running consultation. */
    private Object finish(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null || q.get("status").getAsInt() != 0) {
            return J.o("code", 1, "msg", "咨询不存在或已结束");
        }
        q.addProperty("status", 1);
        q.addProperty("end_time", now());
        return J.o("code", 0, "msg", "success");
    }

    private String state(JsonObject q) {
        if (q.has("refund")) {
            int rs = q.getAsJsonObject("refund").get("status").getAsInt();
            return rs == 0 ? "退款中" : rs == 1 ? "已退款" : "拒绝退款";
        }
        int status = q.get("status").getAsInt();
        return status == 1 ? "咨询结束" : status == 2 ? "医生已拒绝" : "咨询中";
    }

    /** MyAskDocBean {code, result:{list:[...]}}: the user's obstetric consultations, newest first. */
    private Object myQuestions(Req r) {
        String uid = r.userId();
        List<JsonObject> mine = J.filter(st.list("qwz:questions"), q -> J.str(q, "user_id").equals(uid) && J.str(q, "kind").equals("service"));
        java.util.Collections.reverse(mine);
        List<Object> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonObject q : J.page(mine, r.i("page", 1), r.i("pageSize", 10), 1)) {
            JsonObject d = st.dataById("consult_doctors", "doctor_id", J.str(q, "doctor_id"));
            long created = q.get("create_time").getAsLong() * 1000;
            JsonObject rf = q.has("refund") ? q.getAsJsonObject("refund") : null;
            out.add(J.o("id", J.str(q, "question_id"), "title", J.str(q, "title"), "can_refund", rf == null ? 1 : 0,
                    "create_time", f.format(new Date(created)), "end_time", q.has("end_time") ? J.str(q, "end_time") : f.format(new Date(created + 86400000L)),
                    "refund_time", rf == null ? "" : J.str(rf, "create_time"), "dhead_pic", d == null ? "" : J.str(d, "headpic"),
                    "doctor_id", J.str(q, "doctor_id"), "doctor_name", d == null ? "" : J.str(d, "user_name"),
                    "is_evaluate", J.str(q, "is_evaluate"), "message_num", 0, "need_banner", 0,
                    "office", d == null ? "" : J.str(d, "department"), "pay_service_id", J.str(q, "question_id"),
                    "price", Double.parseDouble(J.str(q, "price")), "question_state", state(q), "remain", "0"));
        }
        return J.o("code", 0, "result", J.o("list", out));
    }

    /** {code}: the user's evaluation of a finished consultation (scores 1..5, comment, chosen labels). */
    private Object evaluate(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null || !J.str(q, "user_id").equals(r.userId())) {
            return J.o("code", 1, "msg", "咨询不存在");
        }
        if (q.get("is_evaluate").getAsInt() == 1) {
            return J.o("code", 1, "msg", "已评价");
        }
        int a = r.i("serviceAttitude", 0), b = r.i("recoverySpeed", 0), c = r.i("effect", 0);
        if (a < 1 || a > 5 || b < 1 || b > 5 || c < 1 || c > 5 || r.p("evaluateComment").trim().isEmpty()) {
            return J.o("code", 1, "msg", "评价不完整");
        }
        q.addProperty("is_evaluate", 1);
        Store.User u = st.user(r.userId());
        JsonObject e = new JsonObject();
        e.addProperty("question_id", J.str(q, "question_id"));
        e.addProperty("doctor_id", J.str(q, "doctor_id"));
        e.addProperty("user_name", u == null ? "" : u.nickName);
        e.addProperty("evaluate_comment", r.p("evaluateComment"));
        e.addProperty("choose_label", r.p("chooseLabel"));
        e.addProperty("last_score", Math.round((a + b + c) * 10 / 3.0) / 10.0);
        e.addProperty("question_detail", J.str(q, "title"));
        e.addProperty("create_time", now());
        st.list("qwz:eval:" + J.str(q, "doctor_id")).add(0, e);
        return J.o("code", 0, "msg", "success");
    }

    /** DocAllPinJiaBean {code, result:{list:[...]}}: a doctor's evaluations. */
    private Object evaluations(Req r) {
        String doc = r.p("doctorId", r.p("selector", r.p("doctor_id")));
        return J.o("code", 0, "result", J.o("list", J.page(new ArrayList<>(st.list("qwz:eval:" + doc)), r.i("page", 1), r.i("pageSize", 10), 1)));
    }

    /** PhpResultBean {status, msg}: a refund request for a paid consultation (one per consultation). */
    private Object applyRefund(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null) {
            return J.fail("咨询不存在");
        }
        if (q.has("refund")) {
            return J.fail("已申请过退款");
        }
        if (r.p("reason").trim().isEmpty()) {
            return J.fail("请选择退款原因");
        }
        JsonObject rf = new JsonObject();
        rf.addProperty("status", 0);
        rf.addProperty("money", J.str(q, "price"));
        rf.addProperty("reason", r.p("reason"));
        rf.addProperty("message", r.p("message"));
        rf.addProperty("create_time", now());
        rf.addProperty("handle_time", "");
        rf.addProperty("reply", "");
        q.add("refund", rf);
        return J.ok();
    }

    /** QwzRefundBean {result:{status, money, create_time, handle_time, reply}}; result absent when nothing was asked. */
    private Object refundDetails(Req r) {
        JsonObject q = question(r.rest.replace("/", ""));
        if (q == null || !q.has("refund")) {
            return J.o("code", 1, "msg", "无退款申请");
        }
        return J.o("code", 0, "result", q.getAsJsonObject("refund"));
    }

    /** RegardListBean {code, result:{total_count, list:[{content, headpic, total_amount, user_name}]}}: paid thank-you gifts. */
    private Object regards(Req r) {
        String doc = r.p("doctorId");
        List<JsonObject> paid = J.filter(st.list("qwz:orders"), o -> J.str(o, "kind").equals("regard")
                && J.str(o, "doctorId").equals(doc) && o.get("paid").getAsBoolean());
        java.util.Collections.reverse(paid);
        List<Object> out = new ArrayList<>();
        for (JsonObject o : J.page(paid, r.i("page", 1), r.i("pageSize", 10), 1)) {
            Store.User u = st.user(J.str(o, "userId"));
            out.add(J.o("content", J.str(o, "detail"), "headpic", u == null ? "" : u.headpic,
                    "total_amount", J.str(o, "payAmount"), "user_name", u == null ? "" : u.nickName));
        }
        return J.o("code", 0, "result", J.o("total_count", paid.size(), "list", out));
    }

    /** CYDocZhuYeBean {code, interest, real_price, result:{id, name, ... tags, is_famous_doctor}, evaluate:{list}}. */
    private Object cyDetail(Req r) {
        String id = r.p("doctorId");
        JsonObject d = st.dataById("consult_doctors", "id", id);
        if (d == null || !"chunyu".equals(J.str(d, "kind"))) {
            return J.o("code", 1, "msg", "医生不存在");
        }
        int rewards = J.filter(st.list("qwz:orders"), o -> J.str(o, "kind").equals("regard") && J.str(o, "doctorId").equals(id)
                && o.get("paid").getAsBoolean()).size();
        List<String> tags = new ArrayList<>();
        for (String t : J.str(d, "good_at").split("、")) {
            tags.add(t);
        }
        Map<String, Object> res = J.o("id", id, "name", J.str(d, "name"), "image", J.str(d, "image"), "title", J.str(d, "title"),
                "clinic_name", J.str(d, "clinic_name"), "description", J.str(d, "hospital_name") + J.str(d, "clinic_name") + J.str(d, "title"),
                "good_at", J.str(d, "good_at"), "good_rate", J.str(d, "good_rate"), "hospital", J.str(d, "hospital_name"),
                "hospital_grade", J.str(d, "hospital_grade"), "reply_num", J.str(d, "reply_num"), "reward_num", String.valueOf(rewards),
                "tags", tags, "is_famous_doctor", d.get("is_famous_doctor").getAsBoolean());
        return J.o("code", 0, "interest", follows(r.userId(), id) ? 1 : 0, "real_price", d.get("real_price").getAsDouble(),
                "result", res, "evaluate", J.o("list", new ArrayList<>(st.list("qwz:eval:" + id))));
    }

    /** JZSelectorBean {code, clinic_info:[{clinic_no, clinic_name, begin, end, price, disabled}], evaluate:[...]}. */
    private Object emergencyInfo(Req r) {
        List<Object> ev = new ArrayList<>();
        for (JsonObject c : st.data("consult_clinics")) {
            ev.addAll(st.list("qwz:eval:clinic" + J.str(c, "clinic_no")));
        }
        return J.o("code", 0, "clinic_info", st.data("consult_clinics"), "evaluate", ev);
    }

    /** JiuZhenRenBean {code, if_perfect, patient_id, result:[...]}: the user's patient records of a type (0 mother, 1 baby). */
    private Object patients(Req r) {
        String uid = r.userId();
        if (st.user(uid) == null) {
            return J.o("code", 1, "msg", "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>(st.list("qwz:patients:" + uid));
        String type = r.p("type");
        if (!type.isEmpty()) {
            mine = J.eq(mine, "patient_type", type);
        }
        for (JsonObject p : mine) {
            p.addProperty("age", age(J.str(p, "birth_day")));
        }
        JsonObject first = mine.isEmpty() ? null : mine.get(0);
        // complete = the allergy and history questions answered (AddBabyJZInfoActivity asks for them otherwise)
        boolean perfect = first != null && !J.str(first, "is_allergy").isEmpty() && !J.str(first, "medical_history").isEmpty();
        return J.o("code", 0, "if_perfect", perfect ? 1 : 0, "patient_id", first == null ? 0 : first.get("id").getAsInt(), "result", mine);
    }

    /** The age today of one born on birthDay (yyyy-MM-dd): "29岁", "3个月" or "12天"; "" for another form. */
    private static String age(String birthDay) {
        try {
            java.time.Period p = java.time.Period.between(java.time.LocalDate.parse(birthDay), java.time.LocalDate.now());
            return p.getYears() > 0 ? p.getYears() + "岁" : p.getMonths() > 0 ? p.getMonths() + "个月" : p.getDays() + "天";
        } catch (java.time.format.DateTimeParseException e) {
            return "";
        }
    }

    private JsonObject patient(String uid, String id) {
        for (JsonObject p : st.list("qwz:patients:" + uid)) {
            if (J.str(p, "id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** AurigoDoctorListBean {code, result:[doctor]}: the consultation doctors of a hospital. */
    private Object hospitalDoctors(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject d : J.eq(st.data("consult_doctors"), "hospitalid", r.p("hospitalId"))) {
            out.add(J.o("doctor_id", J.str(d, "doctor_id"), "user_name", J.str(d, "user_name"), "headpic", J.str(d, "headpic"),
                    "hospital", J.str(d, "hospital"), "department", J.str(d, "department"), "job_title", J.str(d, "job_title"),
                    "work_time", J.str(d, "work_time")));
        }
        return J.o("code", 0, "result", out);
    }

    /** The baby a jaundice question is about: made once from the user's baby profile, then kept as the question form left it. */
    private JsonObject icterusPatientOf(String uid) {
        User u = st.user(uid);
        List<JsonObject> l = st.list("qwz:icterus_patient:" + uid);
        synchronized (l) {
            if (l.isEmpty() && u != null) {
                l.add(J.GSON.toJsonTree(J.o("id", st.nextRecord.getAndIncrement(), "name", u.babyName,
                        "sex", u.babySex == 1 ? "男" : "女", "birthday", u.babyBirthday, "yunzhou", "")).getAsJsonObject());
            }
            return l.isEmpty() ? null : l.get(0);
        }
    }

    /** AurigoUserInfoBean {code, result:{id, name, sex, birthday, yunzhou}}. */
    private Object icterusPatient(Req r) {
        JsonObject p = icterusPatientOf(r.userId());
        return p == null ? J.o("code", 1, "msg", "请先登录") : J.o("code", 0, "result", p);
    }

    /** JiuZhenRenSaveBean {code, msg}: a new patient record (add) or changes to one of the user's own (merge). */
    private Object savePatient(Req r, boolean merge) {
        String uid = r.userId();
        if (st.user(uid) == null) {
            return J.o("code", 1, "msg", "请先登录");
        }
        if (r.p("nickName").trim().isEmpty() || r.p("birthDay").trim().isEmpty()) {
            return J.o("code", 1, "msg", "请完善就诊人信息");
        }
        JsonObject p;
        if (merge) {
            p = patient(uid, r.p("patientId"));
            if (p == null) {
                return J.o("code", 1, "msg", "就诊人不存在");
            }
        } else {
            p = new JsonObject();
            p.addProperty("id", st.nextRecord.getAndIncrement());
            p.addProperty("head_img", r.files.isEmpty() ? "" : "https://consult.appvendor.example/upload/" + r.files.values().iterator().next().getFileName());
            p.addProperty("due_date", r.p("dueDate"));
        }
        p.addProperty("nick_name", r.p("nickName").trim());
        p.addProperty("birth_day", r.p("birthDay").trim());
        p.addProperty("sex", r.p("sex").isEmpty() ? "" : "1".equals(r.p("sex")) ? "女" : "男"); // sent as 1 (女) / 0, read back as the word; a mother's form sends none
        p.addProperty("is_allergy", r.p("isAllergy"));
        p.addProperty("allergy_describe", r.p("allergyDescribe"));
        p.addProperty("medical_history", r.p("medicalHistory"));
        p.addProperty("medical_history_describe", r.p("medicalHistoryDescribe"));
        p.addProperty("patient_type", r.p("patientType", merge ? J.str(p, "patient_type") : "0"));
        if (!merge) {
            st.list("qwz:patients:" + uid).add(p);
        }
        return J.o("code", 0, "msg", "保存成功");
    }

    /** JiuZhenRenSaveBean {code, msg}: removes one of the user's patient records. */
    private Object deletePatient(Req r) {
        List<JsonObject> l = st.list("qwz:patients:" + r.userId());
        synchronized (l) {
            return l.removeIf(p -> J.str(p, "id").equals(r.p("patientId"))) ? J.o("code", 0, "msg", "删除成功")
                    : J.o("code", 1, "msg", "就诊人不存在");
        }
    }

    /** The user id of the Auth header ("uid:time:sign") that requestGet / requestPost send. */
    private static String authUid(Req r) {
        String a = r.ex.getRequestHeaders().getFirst("Auth");
        return a == null || a.indexOf(':') < 0 ? "" : a.substring(0, a.indexOf(':'));
    }

    /**
     * DoctorQuestionBean {status, data:{total, data:[question + reply_data]}}: the doctor's answers in the Q&A community
     * (data/consult_excellent.json names the question of data/forum_questions.json and the doctor's answer), 10 a page.
     */
    private Map<String, Object> excellentPage(String doctorId, int page) {
        JsonObject d = st.dataById("consult_doctors", "doctor_id", doctorId);
        List<JsonObject> mine = J.eq(st.data("consult_excellent"), "doctor_id", doctorId.isEmpty() ? "-" : doctorId);
        List<Object> out = new ArrayList<>();
        for (JsonObject e : J.page(mine, page, 10, 1)) {
            JsonObject q = st.dataById("forum_questions", "id", J.str(e, "question_id"));
            if (q == null || d == null) {
                continue;
            }
            int money = e.get("watch_money").getAsInt();
            Map<String, Object> reply = J.o("id", e.get("id").getAsInt(), "question_id", Integer.parseInt(J.str(q, "id")),
                    "doctor_id", d.get("doctor_id").getAsInt(), "user_id", d.get("doctor_id").getAsInt(), "u_name", J.str(d, "user_name"),
                    "avatar_file", J.str(d, "headpic"), "hospital_new", J.str(d, "hospital"), "office", J.str(d, "department") + " " + J.str(d, "job_title"),
                    "reply_type", e.get("reply_type").getAsInt(), "content", J.str(e, "content"), "voice_path", J.str(e, "voice_path"),
                    "voice_duration", e.get("voice_duration").getAsInt(), "watch_money", money, "money", String.valueOf(money),
                    "watch_num", e.get("watch_num").getAsInt(), "is_show", money == 0 ? 1 : 0, "reply_time", J.str(e, "reply_time"),
                    "qwz_is_open", 1, "doctor_reply_img_num", 0, "doctor_reply_img", new ArrayList<>());
            out.add(J.o("id", Integer.parseInt(J.str(q, "id")), "title", J.str(q, "title"), "content", J.str(q, "content"),
                    "user_id", q.get("user_id").getAsInt(), "nick_name", J.str(q, "nick_name"), "avatar_file", J.str(q, "avatar_file"),
                    "add_time", J.str(q, "add_time"), "view_amount", Integer.parseInt(J.str(q, "view_amount")),
                    "reply_amount", q.get("reply_amount").getAsInt(), "tsq_amount", q.get("tsq_amount").getAsInt(),
                    "best_answer", 0, "is_hide", 0, "role", 0, "reply_type", 1, "is_show_paid", money == 0 ? 0 : 1,
                    "question_img_num", 0, "question_img", new ArrayList<>(), "reply_data", reply));
        }
        return J.o("status", 1, "msg", "success", "data", J.o("total", mine.size(), "data", out));
    }

    private Object excellent(Req r) {
        return excellentPage(r.p("doctor_id"), r.i("page", 1));
    }

    /** AskDocZhiNanBean {code, reslut:{title1..3, describe1..3}}: the three steps of data/consult_guide.json ("guide"). */
    private Object guide(Req r) {
        Map<String, Object> res = new java.util.LinkedHashMap<>();
        int i = 1;
        for (JsonObject g : J.eq(st.data("consult_guide"), "kind", "guide")) {
            res.put("title" + i, J.str(g, "title"));
            res.put("describe" + i, J.str(g, "describe"));
            i++;
        }
        return J.o("code", 0, "reslut", res);
    }

    /** JiuZhenRenSaveBean {code, msg}: the allergy and history answers of one of the caller's patient records. */
    private Object completePatient(Req r) {
        String uid = authUid(r);
        JsonObject p = patient(uid, r.p("patientId"));
        if (p == null) {
            return J.o("code", 1, "msg", "就诊人不存在");
        }
        if (r.p("isAllergy").isEmpty() || r.p("medicalHistory").isEmpty()) {
            return J.o("code", 1, "msg", "请完善过敏史和病史");
        }
        p.addProperty("is_allergy", r.p("isAllergy"));
        p.addProperty("allergy_describe", r.p("allergyDescribe"));
        p.addProperty("medical_history", r.p("medicalHistory"));
        p.addProperty("medical_history_describe", r.p("medicalHistoryDescribe"));
        return J.o("code", 0, "msg", "保存成功");
    }

    /** QuestionDetailsBean {code, result:{id, title, detail, question_state, doctor ...}}: one of the caller's consultations. */
    private Object questionDetail(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null || !J.str(q, "user_id").equals(authUid(r))) {
            return J.o("code", 1, "msg", "咨询不存在");
        }
        JsonObject d = st.dataById("consult_doctors", "doctor_id", J.str(q, "doctor_id"));
        long created = q.get("create_time").getAsLong();
        return J.o("code", 0, "result", J.o("id", q.get("question_id").getAsInt(), "question_type", 1,
                "pay_service_id", J.str(q, "question_id"), "price", J.str(q, "price"), "title", J.str(q, "title"),
                "detail", J.str(q, "detail"), "question_state", state(q),
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(created * 1000)),
                "doctor_id", q.get("doctor_id").getAsInt(), "doctor_name", d == null ? "" : J.str(d, "user_name"),
                "dhead_pic", d == null ? "" : J.str(d, "headpic"), "office", d == null ? "" : J.str(d, "department"),
                "remain", remain(q), "is_evaluate", q.get("is_evaluate").getAsInt(), "can_refund", q.has("refund") ? 0 : 1));
    }

    /** Seconds left of the 24 hours a consultation runs. */
    private static int remain(JsonObject q) {
        return (int) (q.get("create_time").getAsLong() + 24 * 3600 - System.currentTimeMillis() / 1000);
    }

    /** RemindBean {status, data:{result}}: the notice shown before a monitoring record is sent to the doctor. */
    private Object notice(Req r) {
        List<JsonObject> n = J.eq(st.data("consult_guide"), "kind", "notice");
        return n.isEmpty() ? J.fail("暂无须知") : J.ok(J.o("result", J.str(n.get(0), "describe")));
    }

    /** The user agreed to the notice (kept with the time). */
    private Object agree(Req r) {
        String uid = r.seg(0);
        if (st.user(uid) == null) {
            return J.fail("请先登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("time", now());
        st.list("qwz:agree:" + uid).add(o);
        return J.ok();
    }

    /** Admin: the doctor answers a consultation; the user gets a reminder (find_one) of the answer. */
    private Object adminAnswer(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null || q.get("status").getAsInt() != 0) {
            return null;
        }
        addMsg(J.str(q, "question_id"), "doc" + J.str(q, "doctor_id"), "TIMTextElem", r.p("text"), "");
        JsonObject m = new JsonObject();
        m.addProperty("message_id", st.nextRecord.getAndIncrement());
        m.addProperty("question_id", J.str(q, "question_id"));
        m.addProperty("content", r.p("text"));
        m.addProperty("create_time", now());
        m.addProperty("is_read", 0);
        st.list("qwz:remind:" + J.str(q, "user_id")).add(m);
        return "ok";
    }

    /** Admin: the doctor declines a consultation (the user may ask again with the same text). */
    private Object adminDecline(Req r) {
        JsonObject q = question(r.p("questionId"));
        if (q == null || q.get("status").getAsInt() != 0) {
            return null;
        }
        q.addProperty("status", 2);
        q.addProperty("end_time", now());
        return "ok";
    }

    /** AskDocRemindBean {code, result:{code, result:[...]}}: the doctors' answers to the user's consultations, newest first. */
    private Object reminders(Req r) {
        String uid = r.seg(0);
        if (st.user(uid) == null) {
            return J.o("code", 1, "msg", "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>(st.list("qwz:remind:" + uid));
        java.util.Collections.reverse(mine);
        List<Object> out = new ArrayList<>();
        for (JsonObject m : J.page(mine, r.i("page", 1), r.i("size", 30), 1)) {
            JsonObject q = question(J.str(m, "question_id"));
            JsonObject d = st.dataById("consult_doctors", "doctor_id", J.str(q, "doctor_id"));
            out.add(J.o("id", q.get("question_id").getAsInt(), "message_id", m.get("message_id").getAsInt(),
                    "title", J.str(q, "title"), "content", J.str(m, "content"), "create_time", J.str(m, "create_time"),
                    "is_read", m.get("is_read").getAsInt(), "question_type", 1, "remain", remain(q),
                    "price", Double.parseDouble(J.str(q, "price")), "question_state", state(q),
                    "is_evaluate", q.get("is_evaluate").getAsInt(), "pay_service_id", J.str(q, "question_id"),
                    "doctor_id", J.str(q, "doctor_id"), "doctor_name", d == null ? "" : J.str(d, "user_name"),
                    "dhead_pic", d == null ? "" : J.str(d, "headpic"), "office", d == null ? "" : J.str(d, "department"),
                    "can_refund", q.has("refund") ? "0" : "1", "need_banner", "0"));
        }
        return J.o("code", 0, "result", J.o("code", 0, "result", out));
    }

    /** {status}: a reminder opened by its owner. */
    private Object readReminder(Req r) {
        String id = r.p("messageId");
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("qwz:remind:")) {
                for (JsonObject m : e.getValue()) {
                    if (J.str(m, "message_id").equals(id)) {
                        m.addProperty("is_read", 1);
                        return J.ok();
                    }
                }
            }
        }
        return J.fail("消息不存在");
    }

    /** The doctor's free clinics (义诊) not yet taken: free_clinic_limit less those ordered (0 for one who holds none). */
    private int freeClinicsLeft(JsonObject d) {
        if (d == null || !d.has("free_clinic_limit")) {
            return 0;
        }
        int taken = J.filter(st.list("qwz:orders"), o -> J.str(o, "doctorId").equals(J.str(d, "doctor_id"))
                && o.get("freeClinic").getAsBoolean()).size();
        return d.get("free_clinic_limit").getAsInt() - taken;
    }
}
