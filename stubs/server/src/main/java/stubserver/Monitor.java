// Part of the stand-in for the app's servers (stubs/server): fetal-heart monitoring records, uploads and doctor replies.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Mode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.PHP;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_QRCODE;
import static stubserver.StubServer.URL_SHOPAPI;
import static stubserver.StubServer.URL_TOOLS;

/**
 * Monitoring entitlement: a user may monitor only with a device of data/monitor_devices.json bound to her, either by
 * scanning / typing its serial (QRCODE_URL). Bindings live in Store lists "monitorBind:<userId>" (cleared by
 * reset); uploaded records in "jiance:<userId>".
 */
final class Monitor {
    /** The deviceType secret the app signs QRCODE_URL with (BarCodeActivity / CaptureActivity). */
    private static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";

    private final StubServer s;
    private final Store st;

    Monitor(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.add(URL_NEW + "/advice/findSNAndFuWei", Mode.PLAIN, this::findSn);                  // GET_findSNAndFuWei (G)
        s.add(URL_SHOPAPI + "/shop/service/isOnlineService", Mode.AES, this::isOnline);      // NEW_GET_ISONLINESERVICE (GA)
        s.add(URL_QRCODE + "/", Mode.PLAIN, this::qrcode);                                   // QRCODE_URL (P), op=openbyqrcode
        for (String host : new String[]{"https://hospital.fetalcare.example", "https://hospital.example", "https://clinic.example"}) {
            s.add(host + "/", Mode.PLAIN, this::time);                                       // ?hid=1&m=api&ac=gettime (G/P)
        }
        for (String host : new String[]{"https://api.fetalcare.example", "https://api.example", "https://time-api.example"}) {
            s.add(host + "/BabyheartServer/v2/babyheart/getSystemTime", Mode.PLAIN, this::time);
        }
        s.add(URL_NEW + "/service/getInside/*", Mode.PLAIN, this::inside);                   // LOCATION_TAG_URL + userId (G)
        s.add(PHP + "/appAdviceLogAdd/", Mode.PLAIN, this::log);                             // appAdviceLogAdd (P)
        s.add(URL_NEW + "/advice/uploadAdviceData", Mode.PLAIN, r -> upload(r, false));      // POST_UPLOADADVICEDATA (P)
        s.add(URL_NEW + "/v2/user/askdoctorForInside", Mode.PLAIN, r -> upload(r, true));    // UPLOAD_DATA_ASKDOC (P)
        s.add(URL_NEW + "/advice/uploadTaiyin", Mode.PLAIN, this::uploadSound);              // POST_UPLOADTAIYIN (U2)
        s.add(URL_NEW + "/advice/adviceInfoList", Mode.PLAIN, this::recordList);            // GET_ADVICEINFOLIST (G)
        s.add(URL_NEW + "/user/deljiance/*", Mode.PLAIN, this::deleteRecord);                // NEW:/user/deljiance/<uid>/<id> (G)
        s.add(URL_NEW + "/advice/adviceInfoDetail", Mode.PLAIN, this::recordDetail);         // GET_ADVICEINFODETAIL (G)
        s.add(URL_NEW + "/v2/user/getLinkMobile/*", Mode.PLAIN, this::linkMobile);           // ASK_DOC_LOAD_INFO + uid (G)
        s.add(URL_NEW + "/app/advice/chanjian/check", Mode.PLAIN, this::printCheck);         // ASK_DOC_CHECK (P)
        s.add(URL_NEW + "/app/advice/askDoctor/check", Mode.PLAIN, r -> ask(r, false));      // (P)
        s.add(URL_NEW + "/app/advice/askDoctor", Mode.PLAIN, r -> ask(r, true));             // NEW_ASK_DOC (P)
        s.add(URL_NEW + "/advice/isShowAi", Mode.PLAIN, this::showAi);                       // SHOW_AI (G)
        s.add(PHP + "/get_advice_img", Mode.PLAIN, this::adviceImg);                         // PHP:/get_advice_img (P)
        s.add(URL_NEW + "/v2/user/isOpenAiHospital", Mode.PLAIN, this::aiAsk);               // AI_ASK_URL (P)
        s.add(URL_NEW + "/v2/user/can_ask", Mode.PLAIN, r -> J.ok());                        // CAN_ASK_URL (G): every hospital takes questions
        s.add(PHP + "/AiReport/", Mode.PLAIN, this::aiReport);                               // AiReport (P)
        s.add(URL_NEW + "/advice/doctorReply", Mode.PLAIN, this::doctorReply);              // GET_DOCTORREPLY (G)
        s.add(URL_NEW + "/advice/save_reply_confirm", Mode.PLAIN, this::replyRead);          // SAVE_REPLY_CONFIRM (P)
        s.add(URL_NEW + "/v2/user/askdoctor/*", Mode.PLAIN, this::askInside);                // POST_ASK_DOCTOR + jianceId (P)
        s.add(URL_NEW + "/adviceWarningIsRead/", Mode.PLAIN, this::warningRead);            // NEW:/adviceWarningIsRead/ (G)
        s.add(PHP + "/advice_ai_judgment", Mode.PLAIN, this::aiJudgment);                   // PHP:/advice_ai_judgment (P)
        // Test-only: the fetal-monitoring room's doctor answers a waiting question (the doctors' side has no app here).
        s.adminRoutes.put("/__stub/monitor/reply", this::answer);
        s.adminRoutes.put("/__stub/monitor/record", r -> {
            JsonObject o = record(r.p("jianceId"));
            return o == null ? null : J.GSON.toJson(o);
        });
        s.add(URL_TOOLS + "/fetalmove/record", Mode.AES, this::fetalRecord);                  // NEW_POST_FETAL_DATA (PA)
        s.add(URL_TOOLS + "/fetalmove/getFetalMoveNum", Mode.AES, this::fetalToday);         // GETFETALMOVENUM (GA)
        s.add(URL_TOOLS + "/fetalmove/recordList", Mode.AES, this::fetalList);               // NEW_GET_FETAL_RECORDLIST (GA)
        s.add(URL_SHOPAPI + "/shop/service/adviceCost", Mode.AES, this::adviceCost);         // NEW_GET_ADVICECOST (GA)
        s.add(URL_SHOPAPI + "/shop/service/adviceCostPay", Mode.AES, this::adviceCostPay);   // NEW_GET_ADVICECOSTPAY (GA)
    }

    /** The device bound to the user, or null. */
    private JsonObject device(String userId) {
        List<JsonObject> b = st.lists.get("monitorBind:" + userId);
        if (b == null || b.isEmpty()) {
            return null;
        }
        return st.dataById("monitor_devices", "sn", J.str(b.get(0), "sn"));
    }

    /** GetSnResp {status, msg, data:{sn, fuweiType, inside, isZhirou, jianhushichang, isUpload, chonglianshichang}}. */
    private Object findSn(Req r) {
        JsonObject d = device(r.userId());
        if (st.user(r.userId()) == null || d == null) {
            return J.fail("您还没有开通胎心监护服务，请先扫码绑定胎心仪");
        }
        d.remove("online");
        d.remove("askNum");
        d.remove("ai");
        return J.ok(d);
    }

    /** TestModel {status}: 1 when the bound device comes with the online (ask the doctor) service. */
    private Object isOnline(Req r) {
        JsonObject d = device(r.userId());
        return d != null && "1".equals(J.str(d, "online")) ? J.ok() : J.fail("未开通在线业务");
    }

    /** ResponseBean {status, msg, data}: binds the typed / scanned serial to the user after checking the sign. */
    private Object qrcode(Req r) throws Exception {
        if (!"openbyqrcode".equals(r.p("op"))) {
            return J.fail("unknown op");
        }
        String uid = r.p("user_id");
        String sn = r.p("serialnum").trim();
        String sign = md5Upper("serialnum=" + sn + "&user_id=" + uid + "&deviceType=" + SIGN_SECRET);
        if (st.user(uid) == null || !sign.equals(r.p("sign"))) {
            return J.fail("签名错误");
        }
        if (st.dataById("monitor_devices", "sn", sn) == null) {
            return J.fail("未找到该设备，请核对条码号");
        }
        synchronized (st) {
            for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
                if (e.getKey().startsWith("monitorBind:") && !e.getKey().equals("monitorBind:" + uid)) {
                    for (JsonObject o : e.getValue()) {
                        if (sn.equals(J.str(o, "sn"))) {
                            return J.fail("该设备已被其他用户绑定");
                        }
                    }
                }
            }
            List<JsonObject> mine = st.list("monitorBind:" + uid);
            mine.clear();
            JsonObject o = new JsonObject();
            o.addProperty("sn", sn);
            mine.add(o);
        }
        return J.o("status", 1, "msg", "胎心监护服务开通成功", "data", sn);
    }

    /** UploadTimeBean {status, times}: the server clock in seconds. */
    private Object time(Req r) {
        return J.o("status", 1, "msg", "success", "times", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** Bean {data:{inside}}: in-hospital (1) or at home (0), from the bound device. */
    private Object inside(Req r) {
        JsonObject d = device(r.seg(0));
        if (d == null) {
            return J.fail("未绑定设备");
        }
        return J.ok(J.o("inside", Integer.parseInt(J.str(d, "inside"))));
    }

    private Object log(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("jsonData", r.p("jsonData"));
        st.list("adviceLog:" + r.userId()).add(o);
        return J.ok();
    }

    /**
     * A session record (data, tocoData, jiancetime, endTime, jianceshichang, mood, intentions, yunzhou ...) kept for
     * the user; only a user with a bound device may upload. In-hospital uploads answer ResponseBean {data: id}, home
     * uploads JianCeBean {data:{jianceId, needAsk}} (needAsk "1" when the device has the online service).
     */
    private Object upload(Req r, boolean inside) {
        String uid = r.userId();
        JsonObject d = device(uid);
        if (d == null) {
            return J.fail("您还没有开通胎心监护服务");
        }
        if (r.p("data").isEmpty()) {
            return J.fail("监护数据为空");
        }
        String id = String.valueOf(st.nextRecord.getAndIncrement());
        JsonObject rec = new JsonObject();
        rec.addProperty("jianceId", id);
        rec.addProperty("sn", J.str(d, "sn"));
        for (String k : new String[]{"data", "tocoData", "intentions", "jianceshichang", "jiancetime", "endTime", "mood", "yunzhou",
                "isContainToco", "changdata", "superId"}) {
            rec.addProperty(k, r.p(k));
        }
        rec.addProperty("taiyin", "");
        rec.addProperty("status", 1);
        rec.addProperty("inside", inside ? "1" : J.str(d, "inside"));
        rec.addProperty("hospitalid", "0");
        rec.addProperty("outDate", 0);
        rec.addProperty("showAi", r.i("jianceshichang", 0) >= 600000 ? 1 : 0);
        // the monitoring room's check: an abnormal curve raises a warning the mother has to open (MorWarnActivity)
        Map<String, Object> a = analyse(rec);
        boolean warn = a != null && !Boolean.TRUE.equals(a.get("normal"));
        rec.addProperty("warning", warn ? 1 : 0);
        rec.addProperty("doctorMessage", warn ? "监护曲线基线" + a.get("baseline") + "bpm，显示异常，请重点关注胎动情况，胎动异常建议立即就医" : "");
        st.list("jiance:" + uid).add(rec);
        if (inside) {
            return J.o("status", 1, "msg", "上传成功", "data", id);
        }
        String needAsk = "1".equals(r.p("needAsk")) && "1".equals(J.str(d, "online")) ? "1" : "0";
        return J.ok(J.o("jianceId", id, "needAsk", needAsk));
    }

    /** TestModel {status}: the heart-sound file (field taiyin) of an uploaded record. */
    private Object uploadSound(Req r) {
        String id = r.p("jianceId");
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("jiance:")) {
                for (JsonObject o : e.getValue()) {
                    if (id.equals(J.str(o, "jianceId"))) {
                        if (!r.files.containsKey("taiyin")) {
                            return J.fail("胎音文件为空");
                        }
                        o.addProperty("taiyin", URL_NEW + "/upload/" + r.files.get("taiyin").getFileName());
                        return J.ok();
                    }
                }
            }
        }
        return J.fail("监护记录不存在");
    }

    static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d)).toUpperCase();
    }

    /** A finished fetal-movement count (clickNum taps, effectNum effective movements, beginTime, endTime). */
    private Object fetalRecord(Req r) {
        String uid = r.userId();
        if (st.user(uid) == null) {
            return J.fail("请先登录");
        }
        if (r.p("beginTime").isEmpty() || r.p("endTime").isEmpty()) {
            return J.fail("计数时间不完整");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", uid);
        o.addProperty("clickNum", r.i("clickNum", 0));
        o.addProperty("effectNum", r.i("effectNum", 0));
        o.addProperty("beginTime", r.p("beginTime"));
        o.addProperty("endTime", r.p("endTime"));
        st.list("fetalmove").add(o);
        return J.ok();
    }

    /** GetFetalMoveNumBean {data:{inTaiDong (effective movements of my last count), myNum (my counts today), num (mothers counting today)}}. */
    private Object fetalToday(Req r) {
        String uid = r.userId();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        java.util.Set<String> moms = new java.util.HashSet<>();
        int mine = 0;
        int last = 0;
        synchronized (st.list("fetalmove")) {
            for (JsonObject o : st.list("fetalmove")) {
                if (J.str(o, "endTime").startsWith(today)) {
                    moms.add(J.str(o, "userId"));
                    if (uid.equals(J.str(o, "userId"))) {
                        mine++;
                        last = o.get("effectNum").getAsInt();
                    }
                }
            }
        }
        return J.ok(J.o("inTaiDong", last, "myNum", mine, "num", moms.size()));
    }

    /** The user's counts, oldest first: [{recordDate, effectNum, clickNum}]. */
    private Object fetalList(Req r) {
        String uid = r.userId();
        List<Object> out = new java.util.ArrayList<>();
        for (JsonObject o : J.eq(st.list("fetalmove"), "userId", uid.isEmpty() ? "-" : uid)) {
            out.add(J.o("recordDate", J.str(o, "endTime"), "effectNum", o.get("effectNum").getAsInt(), "clickNum", o.get("clickNum").getAsInt()));
        }
        return J.ok(out);
    }

    /** The uploaded record with this id and its owner's list key, or null. */
    private JsonObject record(String id) {
        return record("jianceId", id);
    }

    /** The record (of any user) whose field holds id, or null. */
    private JsonObject record(String field, String id) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("jiance:")) {
                for (JsonObject o : e.getValue()) {
                    if (id.equals(J.str(o, field))) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    /** CloudListResp {status, data:[{jianceId, jianceshichang, jiancetime, status, yunzhou, inside ...}]}, newest first, 1-based pages. */
    private Object recordList(Req r) {
        List<JsonObject> mine = new java.util.ArrayList<>(st.list("jiance:" + r.userId()));
        java.util.Collections.reverse(mine);
        List<Object> out = new java.util.ArrayList<>();
        for (JsonObject o : J.page(mine, r.i("pageIndex", 1), r.i("pageSize", 10), 1)) {
            JsonObject b = o.deepCopy();
            b.remove("data");
            b.remove("tocoData");
            b.addProperty("jianceId", Integer.parseInt(J.str(o, "jianceId")));
            out.add(b);
        }
        return J.ok(out);
    }

    /** CommonsBean {state, message}: the owner deletes one of her records. */
    private Object deleteRecord(Req r) {
        List<JsonObject> mine = st.list("jiance:" + r.seg(0));
        synchronized (mine) {
            if (mine.removeIf(o -> r.seg(1).equals(J.str(o, "jianceId")))) {
                return J.o("state", 1, "message", "删除成功");
            }
        }
        return J.o("state", 0, "message", "记录不存在");
    }

    /** CloudDetailsResp {status, data:{data (the samples, decompressed), tocodata, jianceshichang, status, taiyin, inside, hospitalid, mood, intentions ...}}. */
    private Object recordDetail(Req r) {
        JsonObject o = record(r.p("jianceId"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        JsonObject b = o.deepCopy();
        b.addProperty("data", samples(o).toString());
        b.addProperty("tocodata", J.str(o, "tocoData"));
        b.addProperty("isDouble", 0);
        return J.ok(b);
    }

    /** CloudDetailsResp {data:{linkManMobile, workTime}}: the user's last emergency number and the doctors' hours. */
    private Object linkMobile(Req r) {
        String phone = "";
        for (JsonObject o : st.list("jiance:" + r.seg(0))) {
            if (!J.str(o, "linkManMobile").isEmpty()) {
                phone = J.str(o, "linkManMobile");
            }
        }
        return J.ok(J.o("linkManMobile", phone, "workTime", "08:00-22:00"));
    }

    /** AskCheckBean {status, data:{status}}: 1 hides the print request (only in-hospital records may ask for a print). */
    private Object printCheck(Req r) {
        JsonObject o = record(r.p("adviceId"));
        return o == null ? J.fail("监护记录不存在") : J.ok(J.o("status", "1".equals(J.str(o, "inside")) ? 0 : 1));
    }

    /**
     * AskDoctorBean: a record may be asked about once (status 1 -> 2), while the bound device's free interpretations
     * (askNum of data/monitor_devices.json) last; a check (submit false) only answers whether the ask would pass.
     */
    private Object ask(Req r, boolean submit) {
        JsonObject o = record(r.p("adviceId"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        String uid = null;
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("jiance:") && e.getValue().contains(o)) {
                uid = e.getKey().substring("jiance:".length());
            }
        }
        JsonObject d = device(uid);
        if (d == null) {
            return J.fail("您还没有开通胎心监护服务");
        }
        if (!"1".equals(J.str(o, "status"))) {
            return J.fail("该记录已提交过问医");
        }
        synchronized (st) {
            int used = 0;
            for (JsonObject x : st.list("jiance:" + uid)) {
                used += J.str(x, "status").equals("1") || "ai".equals(J.str(x, "askType")) ? 0 : 1;
            }
            int free = Integer.parseInt(J.str(d, "askNum").isEmpty() ? "0" : J.str(d, "askNum"));
            if (!submit) {
                return used < free ? J.ok() : J.fail("免费判读次数已用完，继续问医需付费");
            }
            if (used >= free) {
                return J.ok(J.o("code", 0, "message", "免费判读次数已用完", "online", 0, "balanceNum", 0, "usedNum", String.valueOf(used)));
            }
            o.addProperty("status", 2);
            o.addProperty("question", r.p("question"));
            o.addProperty("linkManMobile", r.p("linkManMobile"));
            o.addProperty("askType", r.p("type"));
            o.addProperty("risk", r.p("risk"));
            o.addProperty("askTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            if (!r.p("intentions").isEmpty()) {
                o.addProperty("intentions", r.p("intentions"));
            }
            if (!r.p("mood").isEmpty()) {
                o.addProperty("mood", r.p("mood"));
            }
            used++;
            return J.ok(J.o("code", 200, "message", "医生将尽快为您判读", "online", 0, "balanceNum", free - used,
                    "usedNum", String.valueOf(used), "askNumDes", "剩余免费判读次数"));
        }
    }

    /** ShowAi {data:{showAi}}: an AI report exists for sessions of at least 10 minutes. */
    private Object showAi(Req r) {
        JsonObject o = record(r.p("adviceId"));
        return o == null ? J.fail("监护记录不存在") : J.ok(J.o("showAi", o.get("showAi").getAsInt()));
    }

    /** CloudDetailsImageBean {data:{img_path}}: the curve picture of the record, its heart rates (50-210) drawn to upload/. */
    private Object adviceImg(Req r) throws Exception {
        JsonObject o = record(r.p("id"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        com.google.gson.JsonArray s = samples(o);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(Math.max(2, s.size()), 160,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), 160);
        g.setColor(java.awt.Color.RED);
        for (int i = 1; i < s.size(); i++) {
            int a = Math.max(50, Math.min(210, s.get(i - 1).getAsJsonObject().get("y").getAsInt()));
            int b = Math.max(50, Math.min(210, s.get(i).getAsJsonObject().get("y").getAsInt()));
            g.drawLine(i - 1, 210 - a, i, 210 - b);
        }
        g.dispose();
        java.nio.file.Files.createDirectories(st.uploadDir);
        javax.imageio.ImageIO.write(img, "png", st.uploadDir.resolve("advice_" + r.p("id") + ".png").toFile());
        return J.ok(J.o("img_path", PHP + "/upload/advice_" + r.p("id") + ".png"));
    }

    /**
     * CheckAiAskBean {data:{state, message}}: state 1 = the record's device belongs to a hospital with the AI
     * interpretation service ("ai" in data/monitor_devices.json) and the record has not been asked about yet;
     * state 0 = ask the hospital's doctor.
     */
    private Object aiAsk(Req r) {
        JsonObject o = record(r.p("jianceid"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        JsonObject d = st.dataById("monitor_devices", "sn", J.str(o, "sn"));
        boolean ai = d != null && "1".equals(J.str(d, "ai")) && "1".equals(J.str(o, "status"));
        return J.ok(J.o("state", ai ? 1 : 0, "message", ""));
    }

    /** The samples [{y fhr1, t movement mark, a auto movement, o toco}] of an uploaded record (gzip of JianhuDataUtils.all). */
    private static com.google.gson.JsonArray samples(JsonObject o) {
        try {
            byte[] gz = J.str(o, "data").getBytes(StandardCharsets.ISO_8859_1);
            java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(gz));
            String json = new String(Req.readAll(in), StandardCharsets.UTF_8);
            return new com.google.gson.JsonParser().parse(json).getAsJsonArray();
        } catch (Exception e) {
            return new com.google.gson.JsonArray();
        }
    }

    /**
     * AiReportBean: an analysis of the record's curve - baseline (mean heart rate), accelerations / decelerations (runs
     * of 15 bpm or more above / below the baseline), movements marked, contractions (toco runs above 50).
     */
    private Object aiReport(Req r) {
        JsonObject o = record(r.p("adviceId"));
        if (o == null || !st.list("jiance:" + r.userId()).contains(o)) {
            return J.fail("监护记录不存在");
        }
        if (o.get("showAi").getAsInt() != 1) {
            return J.fail("监护时长不足10分钟，无法生成AI报告");
        }
        Map<String, Object> a = analyse(o);
        if (a == null) {
            return J.o("status", -1, "msg", "未检测到有效胎心数据");
        }
        boolean normal = Boolean.TRUE.equals(a.remove("normal"));
        a.put("aiResult", normal ? "正常" : "建议咨询医生");
        a.put("prompt", prompt(normal));
        a.put("imgUrl", "https://support.appvendor.example/upload/advice_" + J.str(o, "jianceId") + ".png");
        a.put("guidance", "");
        return J.ok(a);
    }

    private static String prompt(boolean normal) {
        return normal ? "本次胎心监护未见明显异常" : "胎心曲线存在异常，请及时咨询医生";
    }

    /** The curve's figures (AiReportBean fields) and "normal" (baseline 110-160, no decelerations), or null without heart-rate data. */
    private static Map<String, Object> analyse(JsonObject o) {
        com.google.gson.JsonArray a = samples(o);
        long sum = 0;
        int n = 0;
        int moves = 0;
        for (com.google.gson.JsonElement e : a) {
            int y = e.getAsJsonObject().get("y").getAsInt();
            if (y > 0) {
                sum += y;
                n++;
            }
            moves += e.getAsJsonObject().get("t").getAsInt() > 0 ? 1 : 0;
        }
        if (n == 0) {
            return null;
        }
        int base = (int) Math.round((double) sum / n);
        int acc = 0, dec = 0, coto = 0;
        int state = 0;
        boolean contraction = false;
        int min = 999, max = 0;
        for (com.google.gson.JsonElement e : a) {
            int y = e.getAsJsonObject().get("y").getAsInt();
            int toco = e.getAsJsonObject().get("o").getAsInt();
            int s = y <= 0 ? 0 : y >= base + 15 ? 1 : y <= base - 15 ? -1 : 0;
            if (s != 0 && s != state) {
                if (s > 0) {
                    acc++;
                } else {
                    dec++;
                }
            }
            state = s;
            if (toco > 50 && !contraction) {
                coto++;
            }
            contraction = toco > 50;
            if (y > 0) {
                min = Math.min(min, y);
                max = Math.max(max, y);
            }
        }
        return J.o("baseline", String.valueOf(base), "accNum", String.valueOf(acc), "decNum", String.valueOf(dec),
                "cotoNum", String.valueOf(coto), "baselineVariation", (max - min) + "bpm", "fetalMovementsNum", String.valueOf(moves),
                "normal", base >= 110 && base <= 160 && dec == 0);
    }

    /** The owner's list key ("jiance:<uid>") of a record, or null. */
    private String owner(JsonObject o) {
        for (Map.Entry<String, List<JsonObject>> e : st.lists.entrySet()) {
            if (e.getKey().startsWith("jiance:") && e.getValue().contains(o)) {
                return e.getKey().substring("jiance:".length());
            }
        }
        return null;
    }

    /**
     * AskDoctorResp {status, msg, data}: an in-hospital record (inside "1") goes straight to the hospital's doctors,
     * without the free-interpretation quota; each record once (status 1 -> 2).
     */
    private Object askInside(Req r) {
        JsonObject o = record(r.seg(0));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        if (!"1".equals(J.str(o, "inside"))) {
            return J.fail("院外记录请通过问医生页面提交");
        }
        synchronized (st) {
            if (!"1".equals(J.str(o, "status"))) {
                return J.fail("该记录已提交过问医");
            }
            o.addProperty("status", 2);
            o.addProperty("question", r.p("question"));
            o.addProperty("linkManMobile", r.p("linkManMobile"));
            o.addProperty("askType", "inside");
            o.addProperty("askTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        }
        return J.o("status", 1, "msg", "success", "data", "已提交给医院医生，请耐心等待回复");
    }

    /** The mother has opened a record's warning: it is no longer shown in her list. */
    private Object warningRead(Req r) {
        JsonObject o = record(r.p("adviceId"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        o.addProperty("warning", 0);
        return J.ok();
    }

    /**
     * AskDoctorBean: the AI interpretation of a home record whose device belongs to an AI hospital. The request is
     * signed (WTXUtils.getSignUp: md5 of the fields in order + "&key=" secret); the curve is analysed and the record
     * answered at once (status 3) by the AI doctor of data/monitor_doctors.json. It does not use up the free
     * interpretations of the doctors.
     */
    private Object aiJudgment(Req r) throws Exception {
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                base.append(base.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        if (!md5Upper(base + (base.length() == 0 ? "" : "&") + "key=" + SIGN_SECRET).equalsIgnoreCase(r.p("sign"))) {
            return J.fail("签名错误");
        }
        JsonObject o = record(r.p("adviceId"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        JsonObject d = st.dataById("monitor_devices", "sn", J.str(o, "sn"));
        if (d == null || !"1".equals(J.str(d, "ai"))) {
            return J.fail("该医院未开通AI判读服务");
        }
        if (r.p("question").trim().isEmpty() || r.p("readme").trim().isEmpty()) {
            return J.fail("请填写问医描述并选择孕妇主诉");
        }
        Map<String, Object> a = analyse(o);
        if (a == null) {
            return J.fail("未检测到有效胎心数据");
        }
        JsonObject ai = null;
        for (JsonObject doc : st.data("monitor_doctors")) {
            if ("1".equals(J.str(doc, "ai"))) {
                ai = doc;
            }
        }
        String uid = owner(o);
        synchronized (st) {
            if (!"1".equals(J.str(o, "status"))) {
                return J.fail("该记录已提交过问医");
            }
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
            String reply = "基线" + a.get("baseline") + "bpm，加速" + a.get("accNum") + "次，减速" + a.get("decNum") + "次。"
                    + prompt(Boolean.TRUE.equals(a.get("normal")));
            o.addProperty("status", 3);
            o.addProperty("askType", "ai");
            o.addProperty("question", r.p("question"));
            o.addProperty("intentions", r.p("readme"));
            o.addProperty("risk", r.p("risk"));
            o.addProperty("linkManMobile", r.p("linkManMobile"));
            o.addProperty("askTime", now);
            o.addProperty("reply", reply);
            o.addProperty("doctorId", ai == null ? "" : J.str(ai, "id"));
            o.addProperty("replyTime", now);
            o.addProperty("replyRead", 0);
            o.addProperty("doctorMessage", reply);
            int used = 0;
            for (JsonObject x : st.list("jiance:" + uid)) {
                used += J.str(x, "status").equals("1") || "ai".equals(J.str(x, "askType")) ? 0 : 1;
            }
            int free = J.str(d, "askNum").isEmpty() ? 0 : Integer.parseInt(J.str(d, "askNum"));
            return J.ok(J.o("code", 200, "message", reply, "online", 0, "balanceNum", Math.max(0, free - used),
                    "usedNum", String.valueOf(used), "askNumDes", "剩余免费判读次数"));
        }
    }

    /** Admin: the doctor of data/monitor_doctors.json replies to a record waiting for its answer (status 2 -> 3). */
    private Object answer(Req r) {
        JsonObject o = record(r.p("jianceId"));
        if (o == null || !"2".equals(J.str(o, "status"))) {
            return null;
        }
        JsonObject doc = st.data("monitor_doctors").get(0);
        o.addProperty("status", 3);
        o.addProperty("reply", r.p("reply"));
        o.addProperty("doctorId", J.str(doc, "id"));
        o.addProperty("replyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        o.addProperty("replyRead", 0);
        o.addProperty("doctorMessage", r.p("reply"));
        return "ok";
    }

    /** ReplyDetailsResp {data:{describe, isRemind, remind, doctorInfo:{name, office, hospitalName, headUrl, reply, time}, questionInfo:{question, intentions, mood, time}}}. */
    private Object doctorReply(Req r) {
        JsonObject o = record(r.p("jianceId"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        if ("1".equals(J.str(o, "status"))) {
            return J.fail("该记录尚未提交问医");
        }
        Map<String, Object> doctor = J.o("name", "", "office", "", "hospitalName", "", "headUrl", "", "reply", "", "time", "", "qrCode", "0", "qrCodeUrl", "");
        if ("3".equals(J.str(o, "status"))) {
            JsonObject doc = st.dataById("monitor_doctors", "id", J.str(o, "doctorId"));
            doctor = J.o("name", J.str(doc, "name"), "office", J.str(doc, "office"), "hospitalName", J.str(doc, "hospitalName"),
                    "headUrl", J.str(doc, "headUrl"), "reply", J.str(o, "reply"), "time", J.str(o, "replyTime"), "qrCode", "0", "qrCodeUrl", "");
        }
        boolean unread = "3".equals(J.str(o, "status")) && !"1".equals(J.str(o, "replyRead"));
        return J.ok(J.o("describe", J.str(o, "intentions"), "isRemind", unread ? 1 : 0,
                "remind", unread ? "医生已回复，请仔细阅读并确认" : "",
                "doctorInfo", doctor,
                "questionInfo", J.o("question", J.str(o, "question"), "intentions", J.str(o, "intentions"),
                        "mood", J.str(o, "mood"), "time", J.str(o, "askTime"))));
    }

    /** TestModel {status}: the owner confirms she has read the reply. */
    private Object replyRead(Req r) {
        JsonObject o = record(r.p("adviceId"));
        if (o == null || !st.list("jiance:" + r.userId()).contains(o) || !"3".equals(J.str(o, "status"))) {
            return J.fail("回复不存在");
        }
        o.addProperty("replyRead", 1);
        return J.ok();
    }

    /**
     * CheckPayResp {status, data:{payStatus, desc, money, orderId}}: once a doctor has replied, the record's owner may pay
     * for another reading (data/monitor_reread.json); the record keeps its one order. payStatus 0 unpaid, 1 paid, 2 no
     * reply yet, so nothing to pay for.
     */
    private Object adviceCost(Req r) {
        JsonObject o = record(r.p("adviceId"));
        if (o == null) {
            return J.fail("监护记录不存在");
        }
        JsonObject price = st.data("monitor_reread").get(0);
        synchronized (st) {
            if (!"3".equals(J.str(o, "status"))) {
                return J.ok(J.o("payStatus", 2, "desc", "", "money", "", "orderId", ""));
            }
            if (!o.has("rereadOrder")) {
                o.addProperty("rereadOrder", st.nextRecord.getAndIncrement());
                o.addProperty("rereadPaid", false);
            }
            return J.ok(J.o("payStatus", o.get("rereadPaid").getAsBoolean() ? 1 : 0,
                    "desc", J.str(price, "title") + "（" + J.str(price, "price") + "元）",
                    "money", J.str(price, "price"), "orderId", J.str(o, "rereadOrder")));
        }
    }

    /** WeichatPayInfoBean / AlipayInfoBean: the payment request of an unpaid re-reading order (it stays unpaid here). */
    private Object adviceCostPay(Req r) {
        int payType = r.i("payType", 0);
        if (payType != 1 && payType != 2) {
            return J.fail("请选择支付方式");
        }
        JsonObject o = r.p("orderId").isEmpty() ? null : record("rereadOrder", r.p("orderId"));
        if (o == null) {
            return J.fail("订单不存在");
        }
        if (o.get("rereadPaid").getAsBoolean()) {
            return J.fail("订单已支付");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", r.p("orderId"));
        order.addProperty("realPayAmount", J.str(st.data("monitor_reread").get(0), "price"));
        return J.ok(Aurigo.pay(order, payType));
    }
}
