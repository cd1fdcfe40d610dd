// Part of the stand-in for the app's servers (stubs/server): accounts (SMS, register, login, user info, stage,
// passwords, forum session, cancellation).
package stubserver;

import stubserver.StubServer.Mode;
import stubserver.Store.User;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import static stubserver.StubServer.PHP;
import static stubserver.StubServer.URL_NEW;
import static stubserver.StubServer.URL_QUANZI;
import static stubserver.StubServer.URL_TOOLS;

final class Account {
    private final StubServer s;
    private final Store st;

    Account(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        s.add(URL_NEW + "/sms/sendMessage/upgrade", Mode.PLAIN, this::sendSms);             // MESSAGEPLATFORM2_REGIST (Gsms)
        s.add(URL_NEW + "/v2/user/register", Mode.PLAIN, this::registerUser);               // REGISTER (P)
        s.add(URL_NEW + "/user/login/token", Mode.PLAIN, this::login);                      // LOGIN (P)
        s.add(URL_NEW + "/v2/user/app_login_sms", Mode.PLAIN, this::loginSms);              // BDPhone SMS login (G)
        s.add(URL_NEW + "/v2/user/before_send_sms", Mode.PLAIN, this::beforeSendSms);       // BDPhone (G)
        // WeChat sign-in: WeChat is not rebuilt. It refuses the code WXEntryActivity hands on as one it doesn't know,
        // so no openId ever reaches the app's server, which refuses the sign-in (LoginActivity's refusal toast).
        s.add("https://api.weixin.qq.com/sns/oauth2/access_token", Mode.PLAIN, r -> J.o("errcode", 40029, "errmsg", "invalid code"));
        // This stub answers errcode 41001 when no access_token is sent and 40014 for any other
        // token, so it never returns a profile. WeChat's real endpoint returns the user's profile
        // for a valid token.
        s.add("https://api.weixin.qq.com/sns/userinfo", Mode.PLAIN, r -> r.p("access_token").isEmpty()
                ? J.o("errcode", 41001, "errmsg", "access_token missing") : J.o("errcode", 40014, "errmsg", "invalid access_token"));
        s.add(URL_NEW + "/v2/user/app_login_wx_new", Mode.PLAIN, r -> J.fail("微信授权失败，请重试")); // bdUrl (G)
        s.add(URL_NEW + "/v2/user/getUserinfo", Mode.PLAIN, this::userInfo);                // USER_INFO (G)
        s.add(URL_NEW + "/user/repass/*", Mode.PLAIN, this::resetPassword);                 // RESET_PASSWORD + tel (P)
        s.add(URL_NEW + "/user/updatepass/*", Mode.PLAIN, this::updatePassword);            // UPDATE_PASSWORD + userId (P)
        s.add(URL_NEW + "/v2/user/transStatus", Mode.PLAIN, this::stageSwitch);             // STAGE_SWITCH (G)
        s.add(URL_NEW + "/app/user/perfectInfo", Mode.PLAIN, this::perfectInfo);            // URL_NEW_EDIT (PAn / P)
        s.add(URL_NEW + "/v2/user/editBaby", Mode.PLAIN, this::editBaby);                   // BABY_INFO_UPLOAD (P)
        s.add(URL_NEW + "/v2/user/updateUserinfo", Mode.PLAIN, this::amendUserInfo);        // AMEND_USER_INFO (P)
        s.add(URL_NEW + "/user/updateinfoWithNicky/*", Mode.PLAIN, this::updateInfoNicky);  // UPDATE_INFO_NICKY + userId (P)
        s.add(URL_NEW + "/user/addEmergencyLink", Mode.PLAIN, this::emergencyLink);         // NEW_POST_ADDEMERGENCYLINK (P)
        s.add(URL_NEW + "/v2/user/identityCheck", Mode.PLAIN, this::identityCheck);         // MESSAGEPLATFORM2_identityCheck (P)
        s.add(URL_TOOLS + "/baby/process", Mode.AES, this::babyProcess);                    // NEW_POST_BABYPROCESS (PA)
        s.add(URL_TOOLS + "/message/setTaiDongTag", Mode.AES, this::umengTag);              // UMENG_TAG_URL (PA)
        s.add(URL_QUANZI + "/?/api/account/login_process/", Mode.PLAIN, this::forumLogin);  // forum session (P)
        s.add(PHP + "/app_user_is_cancellation/", Mode.PLAIN, this::isCancelled);           // APP_USER_IS_CANCELLATION (P)
        s.add(PHP + "/account_cancellation_judge/", Mode.PLAIN, this::cancelJudge);         // ACCOUNT_CANCELLATION_JUDGE (P)
        s.add(PHP + "/account_cancellation/", Mode.PLAIN, this::cancel);                    // ACCOUNT_CANCELLATION (P)
    }

    static boolean isPhone(String tel) {
        return tel != null && tel.matches("1\\d{10}");
    }

    /** RegistCodeBean {status, msg, data:{smsCode}}. smsType 1 = register, 4 = bind WeChat, 5 = SMS login. */
    private Object sendSms(Req r) {
        String tel = r.p("tel");
        String type = r.p("smsType", "1");
        if (!isPhone(tel)) {
            return J.fail("请输入正确的手机号");
        }
        if ("1".equals(type) && st.byTel.containsKey(tel)) {
            return J.fail("该手机号已注册，请直接登录");
        }
        String code = st.code6();
        st.sms.put(tel + "|" + type, code);
        st.lastSms.put(tel, code);
        System.out.println("stub: SMS to " + tel + " (type " + type + "): " + code);
        return J.o("status", 1, "msg", "验证码已发送", "data", J.o("smsCode", code));
    }

    /** tel / pass arrive AES-encrypted with the per-request key made from timestamp, sign = SHA1(tel + pass). */
    private String[] openCredentials(Req r) {
        String timestamp = r.p("timestamp");
        String telEnc = r.p("tel");
        String passEnc = r.p("pass");
        if (timestamp.isEmpty() || telEnc.isEmpty() || passEnc.isEmpty()) {
            return null;
        }
        if (!r.p("sign").isEmpty() && !Aes.sha1Hex(telEnc + passEnc).equalsIgnoreCase(r.p("sign"))) {
            return null;
        }
        String key = Aes.sessionKey(timestamp);
        String tel = Aes.decrypt(telEnc, key, Aes.IV);
        String pass = Aes.decrypt(passEnc, key, Aes.IV);
        return tel == null || pass == null ? null : new String[]{tel, pass};
    }

    /** BAWXLoginBean {status, msg, data:{userId, isNew}}. */
    private Object registerUser(Req r) {
        String[] c = openCredentials(r);
        if (c == null) {
            return J.o("status", -1, "msg", "参数校验失败");
        }
        if (st.byTel.containsKey(c[0])) {
            return J.o("status", -1, "msg", "该手机号已注册，请直接登录");
        }
        if (!st.takeSms(c[0], "1", r.p("code"))) {
            return J.o("status", -1, "msg", "验证码错误");
        }
        if (c[1].length() < 6 || c[1].length() > 20) {
            return J.o("status", -1, "msg", "密码必须是6~20位的数字和字母");
        }
        User u = st.newUser(c[0], c[1]);
        u.token = st.token();
        return J.o("status", 1, "msg", "注册成功", "data", J.o("userId", u.id, "isNew", u.isNew));
    }

    /** LoginResult {state, msg, message (= user id on success), servtime, accountToken, is_new, asktimes}. */
    private Object login(Req r) {
        String now = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String[] c = openCredentials(r);
        if (c == null) {
            return J.o("state", 0, "msg", "fail", "message", "参数校验失败", "servtime", now);
        }
        User u = st.byTel.get(c[0]);
        if (u == null || u.cancelled) {
            return J.o("state", 0, "msg", "fail", "message", "该手机号未注册", "servtime", now);
        }
        if (!u.pass.equals(c[1])) {
            return J.o("state", 0, "msg", "fail", "message", "手机号或密码错误", "servtime", now);
        }
        u.token = st.token();
        return J.o("state", 1, "msg", "success", "message", String.valueOf(u.id), "servtime", now,
                "accountToken", u.token, "is_new", u.isNew, "asktimes", 0);
    }

    /** SMS login: BAWXLoginBean; an unknown phone gets a new account (isNew 0 -> stage selection). */
    private Object loginSms(Req r) {
        String tel = r.p("tel");
        if (!isPhone(tel)) {
            return J.o("status", -1, "msg", "请输入正确的手机号");
        }
        if (!st.takeSms(tel, "5", r.p("code"))) {
            return J.o("status", -1, "msg", "验证码错误");
        }
        User u = st.byTel.get(tel);
        if (u == null || u.cancelled) {
            u = st.newUser(tel, "");
        }
        u.token = st.token();
        return J.o("status", 1, "msg", "登录成功", "data", J.o("userId", u.id, "isNew", u.isNew));
    }

    /** SendPhoneBean {status, msg}: 1 = the phone may be bound to this WeChat account. */
    private Object beforeSendSms(Req r) {
        String tel = r.p("tel");
        if (!isPhone(tel)) {
            return J.fail("请输入正确的手机号");
        }
        return J.o("status", 1, "msg", "success");
    }

    static String fetaWeek(String due) {
        try {
            long left = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(due.trim()));
            long days = Math.max(0, Math.min(280, 280 - left));
            long w = days / 7;
            long d = days % 7;
            return d == 0 ? "孕" + w + "周" : "孕" + w + "+" + d;
        } catch (Exception e) {
            return "";
        }
    }

    /** UserInfo; yuchanqi in the form the app's readers parse, "2027年04月02日" (kept here as "2027-04-02"). */
    static Map<String, Object> userInfoMap(User u, Store st) {
        Map<String, Object> m = J.o("id", u.id, "tel", u.tel, "username", u.username, "nickName", u.nickName,
                "birthday", u.birthday, "yuchanqi", isoDate(u.yuchanqi).replaceFirst("^(\\d{4})-(\\d{2})-(\\d{2})$", "$1年$2月$3日"), "headpic", u.headpic, "themePic", u.themePic,
                "bookCode", u.bookCode, "cardNum", u.cardNum, "personStatus", u.personStatus,
                "hospitalId", u.hospitalId, "doctorId", u.doctorId, "linkManMobile", u.linkManMobile,
                "loginDeviceid", "", "serialnum", "", "yunzhou", fetaWeek(u.yuchanqi).replace("孕", ""), // the app adds 孕
                "yunjilunum", "");
        com.google.gson.JsonObject h = st.dataById("hospitals", "id", String.valueOf(u.hospitalId));
        m.put("hospitalName", h == null ? "" : J.str(h, "name"));
        m.put("hospitalProvinceName", h == null ? "" : J.str(h, "provinceName"));
        m.put("hospitalCityName", h == null ? "" : J.str(h, "cityName"));
        m.put("hospitalAreaName", h == null ? "" : J.str(h, "areaName"));
        com.google.gson.JsonObject d = st.dataById("doctors", "id", String.valueOf(u.doctorId));
        m.put("doctorName", d == null ? "" : J.str(d, "name"));
        return m;
    }

    static Map<String, Object> babyInfoMap(User u) {
        if (u.babyName.isEmpty() && u.babyBirthday.isEmpty()) {
            return null;
        }
        int days = 0;
        try {
            days = (int) ChronoUnit.DAYS.between(LocalDate.parse(u.babyBirthday), LocalDate.now());
        } catch (Exception ignored) {
            // no birthday
        }
        return J.o("babyName", u.babyName, "nickName", u.babyName, "babyBirthday", u.babyBirthday, "babyDays", days,
                "babySex", u.babySex, "babyHeadPic", u.babyHeadPic, "babyWeight", num(u.babyWeight),
                "babyHeight", num(u.babyHeight), "bbDescription", "");
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** UserInfoBean {status, msg, data:{isZHirou, babyInfo, userInfo, zsanInfo, expirRemindInfo}}. */
    private Object userInfo(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        return J.o("status", 1, "msg", "success", "data", J.o("isZHirou", 0, "babyInfo", babyInfoMap(u),
                "userInfo", userInfoMap(u, st), "zsanInfo", J.o("zsanShow", 0, "zsanSkip", 0, "zsanToUrl", ""),
                "expirRemindInfo", J.o("showDialog", 0, "text", "", "beginTime", "", "endTime", "")));
    }

    /** ResetPWDResult {state, message}. The phone number is the last path segment. */
    private Object resetPassword(Req r) {
        User u = st.byTel.get(r.seg(0));
        if (u == null) {
            return J.o("state", -1, "message", "该手机号未注册");
        }
        String np = r.p("newpass");
        if (np.length() < 6 || np.length() > 20) {
            return J.o("state", -1, "message", "密码必须是6~20位的数字和字母");
        }
        if (!np.equals(r.p("repass"))) {
            return J.o("state", -1, "message", "两次输入的密码不一致");
        }
        u.pass = np;
        return J.o("state", 1, "message", "密码重置成功");
    }

    /** ResetPWDResult {state, message}. The user id is the last path segment. */
    private Object updatePassword(Req r) {
        User u = st.user(r.seg(0));
        if (u == null) {
            return J.o("state", -1, "message", "用户不存在");
        }
        if (!u.pass.equals(r.p("pass"))) {
            return J.o("state", -1, "message", "原密码错误");
        }
        String np = r.p("newpass");
        if (np.length() < 6 || np.length() > 20) {
            return J.o("state", -1, "message", "密码必须是6~20位的数字和字母");
        }
        if (!np.equals(r.p("repass"))) {
            return J.o("state", -1, "message", "两次输入的密码不一致");
        }
        u.pass = np;
        return J.o("state", 1, "message", "修改密码成功");
    }

    /** ResponseBean {status, msg:"success"}; status 0 = pregnant, 1 = parenting. */
    private Object stageSwitch(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        int status = r.i("status", -1);
        if (status != 0 && status != 1) {
            return J.fail("状态错误");
        }
        u.personStatus = status;
        u.isNew = 1;
        return J.o("status", 1, "msg", "success");
    }

    /** "2027年5月20日" (as the stage screen shows and sends dates) -> "2027-05-20"; other text unchanged. */
    static String isoDate(String d) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日?").matcher(d.trim());
        if (!m.matches()) {
            return d.trim();
        }
        return String.format("%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /** StatusBean {status, code, msg, data(string)}. */
    private Object perfectInfo(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.o("status", 0, "code", 0, "msg", "用户不存在", "data", "");
        }
        if (!r.p("userName").isEmpty()) {
            u.username = r.p("userName");
        }
        if (r.params.containsKey("nickName") && !r.p("nickName").isEmpty()) {
            u.nickName = r.p("nickName");
        }
        if (!r.p("birthday").isEmpty()) {
            u.birthday = isoDate(r.p("birthday"));
        }
        if (!r.p("yuchanqi").isEmpty()) {
            u.yuchanqi = isoDate(r.p("yuchanqi"));
        }
        if (r.params.containsKey("jiuzhenNum")) {
            u.cardNum = r.p("jiuzhenNum");
        }
        u.isNew = 1;
        return J.o("status", 1, "code", 1, "msg", "success", "data", "");
    }

    /** ResponseBean {status, msg}. */
    private Object editBaby(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        if (r.p("babyName").isEmpty() || r.p("babyBirthday").isEmpty()) {
            return J.fail("请填写宝宝昵称和生日");
        }
        u.babyName = r.p("babyName");
        u.babyBirthday = r.p("babyBirthday");
        u.babySex = r.i("babySex", 0);
        u.babyWeight = r.p("babyWeight");
        u.babyHeight = r.p("babyHeight");
        u.isNew = 1;
        return J.o("status", 1, "msg", "success");
    }

    private Object amendUserInfo(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "username": case "userName": u.username = v; break;
                case "nickName": u.nickName = v; break;
                case "birthday": u.birthday = v; break;
                case "yuchanqi": u.yuchanqi = isoDate(v); break;
                case "bookCode": u.bookCode = v; break;
                case "cardNum": case "jiuzhenNum": u.cardNum = v; break;
                case "linkManMobile": u.linkManMobile = v; break;
                case "hospitalId": case "hospitalid": try { u.hospitalId = Integer.parseInt(v); } catch (NumberFormatException ignored) { } break;
                default: break;
            }
        }
        return J.o("status", 1, "msg", "success");
    }

    /**
     * RegistUploadBean {state, message}. Fields arrive AES-encrypted with the per-request key made from timestamp;
     * sign = SHA1(username + birthday + yuchanqi + enc("0") + enc("0")) over the encrypted texts.
     */
    private Object updateInfoNicky(Req r) {
        User u = st.user(r.seg(0));
        if (u == null) {
            return J.o("state", "0", "message", "用户不存在");
        }
        String key = Aes.sessionKey(r.p("timestamp"));
        String zero = Aes.encrypt("0", key, Aes.IV);
        if (r.p("timestamp").isEmpty() || !Aes.sha1Hex(r.p("username") + r.p("birthday") + r.p("yuchanqi") + zero + zero)
                .equalsIgnoreCase(r.p("sign"))) {
            return J.o("state", "0", "message", "参数校验失败");
        }
        String name = Aes.decrypt(r.p("username"), key, Aes.IV);
        String birthday = Aes.decrypt(r.p("birthday"), key, Aes.IV);
        String due = Aes.decrypt(r.p("yuchanqi"), key, Aes.IV);
        if (name == null || birthday == null || due == null || name.isEmpty() || birthday.isEmpty() || due.isEmpty()) {
            return J.o("state", "0", "message", "请完善信息");
        }
        u.username = name;
        u.birthday = birthday;
        u.yuchanqi = isoDate(due);
        String nick = r.p("nickName").isEmpty() ? null : Aes.decrypt(r.p("nickName"), key, Aes.IV);
        if (nick != null && !nick.isEmpty()) {
            u.nickName = nick;
        }
        String card = r.p("jiuzhenNum").isEmpty() ? null : Aes.decrypt(r.p("jiuzhenNum"), key, Aes.IV);
        if (card != null) {
            u.cardNum = card;
        }
        u.personStatus = 0;
        u.isNew = 1;
        return J.o("state", "1", "message", "success");
    }

    /** {state, message} (read by SetRegistBirthdayAndChildbirthActivity) plus {status, msg}. */
    private Object emergencyLink(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.o("state", 0, "message", "用户不存在", "status", 0, "msg", "用户不存在");
        }
        String m = r.p("linkManMobile", r.p("mobile", r.p("tel")));
        u.linkManMobile = m;
        return J.o("state", 1, "message", "success", "status", 1, "msg", "success");
    }

    private Object identityCheck(Req r) {
        User u = st.user(r.userId());
        String tel = u != null ? u.tel : r.p("tel");
        String code = r.p("code", r.p("smsCode"));
        for (String type : new String[]{r.p("smsType"), "2", "3", "6", "1", "5", "11"}) {
            if (!type.isEmpty() && st.takeSms(tel, type, code)) {
                st.list("verified:" + tel).add(J.tree(J.o("time", System.currentTimeMillis())));
                return J.o("status", 1, "msg", "success");
            }
        }
        return J.fail("验证码错误");
    }

    /** BabyProcessBean {status, data:{fetaWeek}} from the due date sent. */
    private Object babyProcess(Req r) {
        String w = fetaWeek(r.p("yuchanqi"));
        if (w.isEmpty()) {
            return J.o("status", 0, "msg", "预产期格式错误", "data", J.o("fetaWeek", ""));
        }
        return J.o("status", 1, "msg", "success", "data", J.o("fetaWeek", w));
    }

    /** ResponseBean: isCancel 0 adds the late-pregnancy tag, 1 removes it. */
    private Object umengTag(Req r) {
        User u = st.user(r.userId());
        if (u != null) {
            u.lateTag = !"1".equals(r.p("isCancel"));
        }
        return J.o("status", 1, "msg", "success");
    }

    /** Forum session: {errno:1, err:null, rsm:{uid, user_name, yme__user_login, yme__Session}}. */
    private Object forumLogin(Req r) {
        User u = st.user(r.p("uid"));
        if (u == null) {
            return J.o("errno", -1, "err", "用户不存在", "rsm", null);
        }
        if (u.session.isEmpty()) { // the screens that log in one after another (circle tab pages, composer) share it
            u.session = st.token();
        }
        return J.o("errno", 1, "err", null, "rsm", J.o("uid", u.id, "user_name", u.nickName,
                "yme__user_login", String.valueOf(u.id), "yme__Session", u.session));
    }

    /** CancelBean {status, msg}: status 1 only for a cancelled account (the app then logs out). */
    private Object isCancelled(Req r) {
        User u = st.user(r.userId());
        if (u != null && u.cancelled) {
            return J.o("status", 1, "msg", "该账号已注销");
        }
        return J.o("status", 0, "msg", "正常");
    }

    private Object cancelJudge(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        // ClearAccountBean {status, msg, data:{time, sign}}: the pair the final cancellation must send back.
        String sign = st.token();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        st.list("cancel:" + u.id).add(J.tree(J.o("time", time, "sign", sign)));
        return J.o("status", 1, "msg", "可以注销", "data", J.o("time", time, "sign", sign, "is_cancel", 1));
    }

    private Object cancel(Req r) {
        User u = st.user(r.userId());
        if (u == null) {
            return J.fail("用户不存在");
        }
        boolean judged = st.list("cancel:" + u.id).stream()
                .anyMatch(o -> J.str(o, "sign").equals(r.p("sign")) && J.str(o, "time").equals(r.p("time")));
        if (!judged) {
            return J.fail("注销校验失败");
        }
        if (st.list("verified:" + u.tel).isEmpty()) {
            return J.fail("请先完成身份验证");
        }
        u.cancelled = true;
        st.byTel.remove(u.tel);
        return J.o("status", 1, "msg", "注销成功");
    }
}
