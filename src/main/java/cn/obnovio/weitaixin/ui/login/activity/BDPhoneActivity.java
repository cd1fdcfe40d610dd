/*
 * Drives one screen that either logs a user in by phone and SMS code, when the phone_logined extra
 * is "110", or binds a phone number to an external account given by the OPEN_ID extra plus a
 * nickname and avatar. Every network call passes mHandler and a message code, and the handler's
 * switch chains the steps: send a code, submit it, fetch user info, fetch the pregnancy week,
 * adjust push tags, post the profile to a second service, then navigate. Fields such as
 * phone_number, type, isNew, userInfo, isSend and isHasAuthCode carry state between these
 * asynchronous steps, so each step relies on earlier ones having stored them.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.bean.BAWXLoginBean;
import cn.obnovio.weitaixin.ui.login.bean.RegistCodeBean;
import cn.obnovio.weitaixin.ui.login.bean.SendPhoneBean;
import cn.obnovio.weitaixin.ui.main.ActionWebActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.SelectStageActivity;
import cn.obnovio.weitaixin.ui.main.TanababaWebViewActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyProcessBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.FinishActivityEvent;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BDPhoneActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView imageBack;
    @Bind(R.id.et_phone_number_login)
    EditText etPhoneNumberLogin;
    @Bind(R.id.et_password_login)
    EditText etPasswordLogin;
    @Bind(R.id.tv_mark_num_text)
    TextView tv_mark_num_text;
    /**
     * Gate for the send-code button. Countdown ticks set it false so taps are ignored, and
     * cancel() sets it back to true.
     */
    public boolean isSend = true;
    @Bind(R.id.tv_login_action)
    TextView tvLoginAction;
    @Bind(R.id.ll_bd_success)
    LinearLayout llBdSuccess;
    @Bind(R.id.tv_wel_login)
    TextView tvWelLogin;
    @Bind(R.id.tv_first_ct)
    TextView tvFirstCt;
    @Bind(R.id.message)
    TextView message;

    /**
     * Read from the go_main extra. When true, goNext opens MainActivity instead of returning a
     * result.
     */
    private boolean goMain;
    private Context context;
    public String phone_number;
    public String mark_number;
    public CountDownTimer countDownTimer;
    /**
     * Becomes true only after a code send succeeds. Until then the login button validates input
     * and shows toasts, but sends no request.
     */
    public boolean isHasAuthCode = false;
    private UserInfo userInfo;

    /**
     * Bind mode POSTs to bdWXUrl and phone login GETs dxUrl. phoneUrl is only the pre-check that
     * bind mode runs before a code is sent.
     */
    public String bdWXUrl = Urls.URL_NEW + "/v2/user/app_bind_wx";
    public String dxUrl = Urls.URL_NEW + "/v2/user/app_login_sms";
    public String phoneUrl = Urls.URL_NEW + "/v2/user/before_send_sms";
    /**
     * These are the message codes passed as "what" to NetsUtils. mHandler's switch dispatches
     * responses on them, together with the literal codes 0, 3333 and 2222.
     */
    private static final int GET_USERINFO = 4;  //获取用户信息
    private static final int PHONE_NUM_SEND = 6;  //检查用户信息
    private static final int POST_REGISTER = 2; //  注册
    private static final int POST_BABYPROCESS = 1300; //  孕周信息
    private static final int UMENG_TAG_STATE = 1111; //  友盟标签状态
    @Bind(R.id.rv_agree_register)
    RelativeLayout rvAgreeRegister;
    @Bind(R.id.tvRuleRegister)
    TextView tvRuleRegister;
    @Bind(R.id.tvYsRegister)
    TextView tvYsRegister;
    /**
     * Copied from the login/bind response and read later in parseJsonForUserInfo, where 0 sends
     * the user to stage selection.
     */
    private int isNew;
    private static final int MESSAGEPLATFORM2_REGIST = 5;  //验证码
    String TAG = "BDPhoneActivity";
    /**
     * True while the agreement row is not selected. While it stays true, the login button stops
     * with a toast before any check.
     */
    private boolean mChecked = true;
    /**
     * "110" selects phone login. Any other value, including null, runs bind mode, which needs
     * open_id. Only parseJsonForUserInfo also tests for "111".
     */
    private String type;
    private String wx_headimg;
    private String wx_nick_name;
    private String open_id;
    /**
     * 验证正则
     */
    public static boolean isMobileNO(String mobiles) {
        // Pattern.matcher throws on null, so the catch turns a null argument into false. The first
        // alternative already accepts "1" followed by any two digits, so for example "13800138000"
        // or "10000000000" matches, because any 11-digit string starting with 1 passes.
        boolean flag = false;
        try {
            Pattern p = Pattern.compile("^((1[0-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
            flag = p.matcher(mobiles).matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setMyContentView() {
        context = this;
        setContentView(R.layout.activity_bd_phone);
        ButterKnife.bind(this);
        // Extras are read once here and kept in fields. goNext reads its remaining flags straight
        // from the intent.
        goMain = getIntent().getBooleanExtra("go_main", false);
        type = getIntent().getStringExtra("phone_logined");
        open_id = getIntent().getStringExtra("OPEN_ID");
        wx_nick_name = getIntent().getStringExtra("WX_NICK_NAME");
        wx_headimg = getIntent().getStringExtra("WX_HEADIMG");
        etPasswordLogin.setText("");
        // Starts unselected to match mChecked being true.
        rvAgreeRegister.setSelected(false);
        if ("110".equals(type)) {
            tvWelLogin.setText("欢迎登录微胎心");
            llBdSuccess.setVisibility(View.GONE);
            tvLoginAction.setText("登录");
            tvFirstCt.setVisibility(View.VISIBLE);

        } else {

            // finish() does not return early, so the bind-mode labels below are still set before
            // the activity closes.
            if (TextUtils.isEmpty(open_id)) {
                finish();
            }
            tvWelLogin.setText("绑定手机号");
            llBdSuccess.setVisibility(View.GONE);
            tvLoginAction.setText("绑定");
            tvFirstCt.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {


    }


    @Override
    public void initHandler() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        Log.e(TAG, "onPause: ");
    }

    /**
     * The back, login/bind and send-code buttons share this method and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_login_action, R.id.tv_mark_num_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_action:
                // The agreement check runs before the network check, so an unticked box always
                // wins.
                if (mChecked) {
                    ToastUtil.show(getApplicationContext(), "请先勾选协议呀，否则不能登录哦");
                    return;
                }
                if (NetsUtils.isNetWorkConnected(this)) {
                    // Once a code has been sent, the submission path re-reads and re-checks the
                    // inputs itself.
                    if (isHasAuthCode) {
                        tvRegistAction2();
                    } else {
                        // Without a sent code, this branch only runs the same checks as
                        // tvRegistAction2 for their toasts and then falls through to break.
                        phone_number = etPhoneNumberLogin.getText().toString().trim();
                        mark_number = etPasswordLogin.getText().toString().trim();
                        if (TextUtils.isEmpty(phone_number)) {
                            ToastUtil.show(getApplicationContext(), "请输入手机号");
                            return;
                        } else if (phone_number.length() != 11) {
                            ToastUtil.show(getApplicationContext(), "手机号必须是11位");
                            return;
                        } else if (!isMobileNO(phone_number)) {
                            ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
                            return;
                        }
                        if (TextUtils.isEmpty(mark_number)) {
                            ToastUtil.show(getApplicationContext(), "请输入验证码");
                            return;
                        } else if (mark_number.length() != 6) {
                            ToastUtil.show(getApplicationContext(), "验证码必须是6位的数字");
                            return;
                        }
                    }
                } else {
                    ToastUtil.show(context, getString(R.string.net_excep_txt));
                }
                break;
            case R.id.tv_mark_num_text:
                // Taps during the countdown are ignored silently, because isSend stays false until
                // cancel() runs.
                if (isSend) {
                    phone_number = etPhoneNumberLogin.getText().toString().trim();
                    if (TextUtils.isEmpty(phone_number)) {
                        ToastUtil.show(getApplicationContext(), "请输入手机号");
                        return;
                    } else if (phone_number.length() != 11) {
                        ToastUtil.show(getApplicationContext(), "手机号必须是11位");
                        return;
                    } else if (!isMobileNO(phone_number)) {
                        ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
                        return;
                    } else {
                        // Phone login requests a code straight away. Bind mode first asks the
                        // server about the number through getPhoneNum, and only a status of 1 in
                        // that reply leads to getAuthCode.
                        if ("110".equals(type)){
                            getAuthCode2();
                        } else {
                            getPhoneNum();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends smsType 5 for phone login. It shares the MESSAGEPLATFORM2_REGIST code with
     * getAuthCode, so both replies go through parseJsonForRegistCode.
     */
    public void getAuthCode2() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "正在获取验证...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("tel", phone_number);
            params.put("smsType", "5");
            params.put("sendType", "1");
            String url = Urls.MESSAGEPLATFORM2_REGIST;
            NetsUtils.requestGetSms(context, params, url, mHandler, MESSAGEPLATFORM2_REGIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Sends smsType 4 for bind mode. It is reached only from the PHONE_NUM_SEND case after the
     * pre-check returns status 1.
     */
    public void getAuthCode() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "正在获取验证...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("tel", phone_number);
            params.put("smsType", "4");
            params.put("sendType", "1");
            String url = Urls.MESSAGEPLATFORM2_REGIST;
            NetsUtils.requestGetSms(context, params, url, mHandler, MESSAGEPLATFORM2_REGIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * No progress dialog is shown here, and the PHONE_NUM_SEND case accordingly does not dismiss
     * one.
     */
    public void getPhoneNum() {
        Log.e("1111113---------", open_id);
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("tel", phone_number);
            params.put("openId", open_id);
            NetsUtils.requestGet(context, params, phoneUrl, mHandler, PHONE_NUM_SEND);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Re-reads both inputs because the user may have edited them after the code was sent. Checks
     * run in order: empty, length 11, pattern, then code empty and length 6.
     */
    public void tvRegistAction2() {

        phone_number = etPhoneNumberLogin.getText().toString().trim();
        mark_number = etPasswordLogin.getText().toString().trim();
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtil.show(getApplicationContext(), "请输入手机号");
            return;
        } else if (phone_number.length() != 11) {
            ToastUtil.show(getApplicationContext(), "手机号必须是11位");
            return;
        } else if (!isMobileNO(phone_number)) {
            ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mark_number)) {
            ToastUtil.show(getApplicationContext(), "请输入验证码");
            return;
        } else if (mark_number.length() != 6) {
            ToastUtil.show(getApplicationContext(), "验证码必须是6位的数字");
            return;
        }
        // Both branches reply under POST_REGISTER. Phone login sends only tel and code by GET,
        // while bind mode adds openId, nickname and avatar URL by POST.
        if ("110".equals(type)){
            if (NetsUtils.isNetWorkConnected(this)) {
                CustomProgress.show(this, "登录中...", false, null);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("tel", phone_number);
                params.put("code", mark_number);
                NetsUtils.requestGet(this, params, dxUrl, mHandler, POST_REGISTER);
            } else {
                ToastUtil.show(this, getString(R.string.net_excep_txt));
            }
        } else {
            Log.e("1111111--点击绑定", open_id);
            if (NetsUtils.isNetWorkConnected(this)) {
                CustomProgress.show(this, "绑定中...", false, null);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("openId", open_id);
                params.put("tel", phone_number);
                params.put("code", mark_number);
                params.put("nickName", wx_nick_name);
                params.put("picUrl", wx_headimg);
                NetsUtils.requestPost(this, params, bdWXUrl, mHandler, POST_REGISTER);
            } else {
                ToastUtil.show(this, getString(R.string.net_excep_txt));
            }
        }
    }

    /**
     * Created when the activity is constructed, so handleMessage runs on that thread's looper.
     * Each case reads msg.obj as the raw response text.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null)
                switch (msg.what) {
                    case MESSAGEPLATFORM2_REGIST:
                        // Concatenating with "" turns a null obj into the text "null" instead of
                        // throwing, so checkoutData still receives a string.
                        String message = "" + msg.obj;
                        // The progress dialog is dismissed after the if, so it also closes when
                        // checkoutData rejects the response or parsing throws.
                        if (ParserNetsData.checkoutData(context, message)) {
                            try {
                                String productList = ParserNetsData.parser(context, message);
                                if (!TextUtils.isEmpty(productList)) {
                                    parseJsonForRegistCode(productList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    case POST_REGISTER:
                        String message1 = "" + msg.obj;
                        log("--------POST_REGISTER" + message1);
                        if (ParserNetsData.checkoutData(context, message1)) {
                            try {
                                String productList = ParserNetsData.parser(context, message1);
                                if (!TextUtils.isEmpty(productList)) {
                                    parseJsonForRegist(productList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;

                    // Unlike the other cases, this one skips checkoutData. register(0) sits
                    // outside the try, so the profile post still happens when the week cannot be
                    // parsed.
                    case POST_BABYPROCESS:
                        try {
                            String message2 = "" + msg.obj;
                            String productList = ParserNetsData.parser(context, message2);
                            if (!TextUtils.isEmpty(productList)) {
                                BabyProcessBean babyProcessBean = ParserNetsData.fromJson(productList, BabyProcessBean.class);
                                if (babyProcessBean.getStatus() == 1) {
                                    BabyProcessBean.DataBean dat = babyProcessBean.getData();
                                    if (!TextUtils.isEmpty(dat.getFetaWeek())) {
                                        // For example, "孕30+2" splits into "孕30"; removing "孕"
                                        // leaves 30, which lies in [28,40), so the tag is added.
                                        // "孕40+1" gives 40, so the tag is removed.
                                        if (dat.getFetaWeek().contains("+")) {
                                            String[] temps = dat.getFetaWeek().split("\\+");
                                            if (Integer.valueOf(temps[0].replace("孕", "")) >= 28
                                                    && Integer.valueOf(temps[0].replace("孕", "")) < 40) {
                                                setUmengAliasAndTags();
                                            } else {
                                                removeTags();
                                            }
                                        } else {
                                            // Without "+", both "孕" and "周" are stripped: "孕38周"
                                            // gives 38, which lies in [37,40), so the tag is
                                            // added, while "孕36周" removes it. Text that is still
                                            // not a number throws and is caught below.
                                            if (Integer.valueOf(dat.getFetaWeek()
                                                    .replace("孕", "")
                                                    .replace("周",
                                                            "")) >= 37
                                                    && Integer.valueOf(dat.getFetaWeek()
                                                    .replace("孕", "")
                                                    .replace("周",
                                                            "")) < 40) {
                                                setUmengAliasAndTags();
                                            } else {
                                                removeTags();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        register(0);
                        break;
                    case GET_USERINFO:
                        String message8 = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, message8)) {
                            try {
                                String productList = ParserNetsData.parser(context, message8);
                                if (!TextUtils.isEmpty(productList)) {
                                    parseJsonForUserInfo(productList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    // This case replies to getPhoneNum's pre-check. Status 1 triggers the SMS
                    // send, and any other status shows the server's message.
                    case PHONE_NUM_SEND://判断手机号是否注册过
                        String message6 = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, message6)) {
                            try {
                                String productList = ParserNetsData.parser(context, message6);
                                if (!TextUtils.isEmpty(productList)) {
                                    SendPhoneBean sendPhoneBean = ParserNetsData.fromJson(productList, SendPhoneBean.class);
                                    if (1 == sendPhoneBean.getStatus()) {
                                        getAuthCode();
                                    } else{
                                        ToastUtil.show(context, sendPhoneBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // This code is the one register(0) passed, so this is the reply from the
                    // second service. It runs last in the login chain, and goNext is called
                    // whatever the reply holds.
                    case 0:
                        try {
                            String message2 = "" + msg.obj;
                            String productList = ParserNetsData.parser(context, message2);
                            if (!TextUtils.isEmpty(productList)) {
                                JSONObject jsonObject = new JSONObject(productList);
                                int errno = jsonObject.getInt("errno");
                                if (errno == 1) {
                                    JSONObject rsm = jsonObject.getJSONObject("rsm");
                                    // For rsm values A and B, the stored Cookie becomes
                                    // "yme__user_login=A;yme__Session=B". Each value is also
                                    // stored on its own.
                                    String s1 = "yme__user_login=" + rsm.getString("yme__user_login");
                                    String s2 = ";yme__Session=" + rsm.getString("yme__Session");
                                    SPUtils.putString(BDPhoneActivity.this, "Cookie", s1 + s2);
                                    SPUtils.putString(context, "yme__user_login", rsm.getString("yme__user_login"));
                                    SPUtils.putString(context, "yme__Session", rsm.getString("yme__Session"));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CustomProgress.dismissDia();
                        goNext();
                        break;
                    // These codes come from the tag callbacks: a successful add reports isCancel 0
                    // and a successful removal reports 1.
                    case 3333:
                        noticeStateToServer(0);
                        break;
                    case 2222:
                        noticeStateToServer(1);
                        break;
                }
        }
    };


    /**
     * Runs for both SMS senders. On success it marks a code as sent and shows a 60-second
     * countdown on the send button.
     */
    private void parseJsonForRegistCode(String productList) {
        RegistCodeBean registCodeBean = ParserNetsData.fromJson(productList, RegistCodeBean.class);
        if (registCodeBean.getStatus() == 1) {//验证码发送成功
            isHasAuthCode = true;
            try {
                // A tick every 1000 ms displays whole seconds left, for example 45300 ms shows
                // "45s". Ticks also keep isSend false, which blocks resends.
                countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tv_mark_num_text != null) {
                            tv_mark_num_text.setText((millisUntilFinished / 1000) + "s");
                            isSend = false;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The qualified call reaches the activity's cancel(), not
                        // CountDownTimer.cancel(), so the button text and isSend are restored.
                        BDPhoneActivity.this.cancel();
                    }
                };
                countDownTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // If building or starting the timer throws, the button is reset at once so the
                // user can retry.
                cancel();
            }
        } else {
            // On failure the button is re-enabled and isSend reset, so the user can request again
            // right away.
            tv_mark_num_text.setText("获取验证码");
            tv_mark_num_text.setEnabled(true);
            isSend = true;
            ToastUtil.show(getApplicationContext(), registCodeBean.getMsg());
        }
    }


    /**
     * Handles the login or bind reply. Status 1 stores the user id and starts the user-info fetch,
     * -1 shows the server message, and other statuses do nothing beyond the final reset.
     */
    private void parseJsonForRegist(String productList) {
        BAWXLoginBean bawxLoginBean = ParserNetsData.fromJson(productList, BAWXLoginBean.class);
        switch (bawxLoginBean.getStatus()) {
            case 1:
            if ("110".equals(type)){
                ToastUtil.show(getApplicationContext(), "登录成功");
            } else {
                // Bind mode shows the success layout that setMyContentView hid, while phone login
                // only shows a toast.
                llBdSuccess.setVisibility(View.VISIBLE);
            }
            isNew = bawxLoginBean.getData().getIsNew();
            // Only a positive userId continues the chain. Without one, nothing is stored and no
            // further request is made.
            if (bawxLoginBean.getData() != null && bawxLoginBean.getData().getUserId() > 0) {
                String userId = bawxLoginBean.getData().getUserId() + "";
                SPUtil.saveUserId(getApplicationContext(), userId);
                SPUtils.putString(context, "baby_userId", userId);
                SPUtils.putString(context, "baby_familyId", userId);
                SPUtils.putString(context, "baby_sendName", "妈妈");
                SPUtil.saveRememberNumber(getApplicationContext(), phone_number);
                // Starts the next step, whose reply arrives under GET_USERINFO. StatesBean(1) is
                // posted at once, before that reply.
                pullUserInfo();
                EventBus.getDefault().post(new StatesBean(1));
            }

            break;
            case -1:
                ToastUtil.show(getApplicationContext(), bawxLoginBean.getMsg());
                break;
        }

        // Runs on every status, so any running countdown stops and the send button is restored
        // after a submission.
        cancel();
    }

    /**
     * Reads the id just saved by parseJsonForRegist from storage, so it must run after that save.
     */
    private void pullUserInfo() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, params, Urls.USER_INFO, mHandler, GET_USERINFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Stores the fetched profile locally and marks the user logged in. It then either opens stage
     * selection for a user whose isNew is 0, or continues with getBabyProcess.
     */
    private void parseJsonForUserInfo(String productList) {
        UserInfoBean userInfoBean = ParserNetsData.fromJson(productList, UserInfoBean.class);

        if (userInfoBean.status == 1) {

            userInfo = userInfoBean.data.userInfo;


            SPUtils.putString(this, "order_hospital_id", userInfo.hospitalId + "");
            SPUtils.putString(this, "regist_username", userInfo.username);//查询结果更改
            SPUtil.setCurrentBabyInfo(this, userInfoBean.getData().babyInfo);//查询结果更改
            SPUtil.setCurrentZSINTOInfo(this, userInfoBean.getData().zsanInfo);//查询结果更改
            // Read before the write below. The default of -1 means a first login counts as a
            // change unless personStatus is itself -1.
            int oldStage = SPUtils.getInt(context, SPUtils.CURRENT_STAGE, -1);
            SPUtils.putInt(this, SPUtils.CURRENT_STAGE, userInfo.personStatus); //当前状态更改
            SPUtil.setCurrentUserInfo(getApplicationContext(), userInfo);
            SPUtil.setLogin(getApplicationContext(), true);
            SPUtils.putInt(context, "IS_ZHIROU", userInfoBean.getData().getIsZHirou());//是否是智柔
            // FinishActivityEvent is posted only when the stage differs from the stored one. For
            // example, an old value of 2 and a new value of 1 post the event with 1.
            if (userInfo.personStatus != oldStage) {
                SPUtils.putInt(context, SPUtils.CURRENT_STAGE, userInfo.personStatus);
                EventBus.getDefault().post(new FinishActivityEvent(userInfo.personStatus));
            }

            SPUtil.setCurrentUserInfo(getApplicationContext(), userInfo);
            SPUtil.setLogin(getApplicationContext(), true);
            EventBus.getDefault().post(new StatesBean(1));
            EventBus.getDefault().post(new StatesBean(30185));
            SPUtils.putString(context, "ObstetricsFragment", "");
            SPUtil.isLogin(context);
            // Both type branches route the same way. With isNew 0 the login screens are closed and
            // stage selection opens; otherwise the chain continues to the pregnancy-week request.
            if("111".equals(type)){
                if (isNew == 0) {
                    Intent intent = new Intent(getApplicationContext(), SelectStageActivity.class);
                    intent.putExtra("register", true);
                    intent.putExtra("sel_phone_logined", type);
                    startActivity(intent);
                    AppManager.getAppManager().finishAll(LoginActivity.class);
                    finish();
                } else {
                    getBabyProcess();
                }
            } else {
                if (isNew == 0) {
                    Intent intent = new Intent(getApplicationContext(), SelectStageActivity.class);
                    intent.putExtra("register", true);
                    intent.putExtra("sel_phone_logined", type);
                    startActivity(intent);
                    AppManager.getAppManager().finishAll(LoginActivity.class);
                    finish();
                } else {
                    getBabyProcess();
                }
            }
        } else {
            ToastUtil.show(context, "请求失败...");
        }
    }


    /**
     * 获取孕周信息，用于给用户添加或移除推送标签
     */
    private void getBabyProcess() {
        // Requests the pregnancy-week data that decides whether the push tag is added or removed.
        // Logged-in users send their stored due date and anyone else sends today's date. Here
        // setLogin was just called, so the stored date is used.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String s = SPUtil.isLogin(context) ? SPUtil.getCurrentUserInfo(context).yuchanqi : DateUtils.getCurrentDate();
            params.put("yuchanqi", s);
            String url = Urls.NEW_POST_BABYPROCESS;
            NetsUtils.requestPostAES(context, params, url, mHandler, POST_BABYPROCESS);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Shared reset used by the timer's finish, by a failed timer setup and by every login reply.
     * It restores the button label and isSend and stops any timer. It leaves isHasAuthCode as it
     * is.
     */
    public void cancel() {
        if (tv_mark_num_text != null) {
            tv_mark_num_text.setText("发送验证码");
        }
        isSend = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
    }

    private PushAgent pushInstance;

    /**
     * set tags
     */
    private void setUmengAliasAndTags() {
        // Adds the "countTaiDong" tag. The callback posts 3333 to mHandler, so reporting to the
        // server happens from the handler, and only after a successful add.
        pushInstance = PushAgent.getInstance(this);
        pushInstance.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                if (isSuccess) {
                    mHandler.sendEmptyMessage(3333);
                }
            }
        }, "countTaiDong");
    }


    /**
     * 告知服务器 打标签状况
     */
    private void noticeStateToServer(int isCancel) {
        // isCancel 0 reports an added tag and 1 a removed one. The due date falls back to an empty
        // string when no user info is stored.
        if (NetsUtils.isNetWorkConnected(context)) {

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String s = SPUtil.getCurrentUserInfo(context) == null ? "" : SPUtil.getCurrentUserInfo(context).yuchanqi;
            params.put("yuchanqi", s);
            params.put("userId", SPUtil.getUserId(this));
            params.put("isCancel", isCancel + "");//0绑定 1解绑
            String url = Urls.UMENG_TAG_URL;
            NetsUtils.requestPostAES(context, params, url, mHandler, UMENG_TAG_STATE);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * remove tag
     */
    private void removeTags() {
        // Mirror of setUmengAliasAndTags: it deletes the same tag and posts 2222 on success, which
        // leads to isCancel 1.
        pushInstance = PushAgent.getInstance(this);
        pushInstance.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                if (isSuccess) {
                    mHandler.sendEmptyMessage(2222);
                }
            }
        }, "countTaiDong");
    }

    /**
     * Builds the profile from the user info stored by parseJsonForUserInfo, so it must run after
     * that step. Its only caller passes 0, whose reply lands in case 0 and finishes the chain.
     */
    private void register(int requestCode) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(context);
            String headpic = userInfo.headpic;
            params.put("uid", userInfo.id + "");
            params.put("hospitalid", userInfo.hospitalId + "");
            params.put("avatar_file", headpic);
            params.put("birthday", userInfo.birthday);
            params.put("user_name", userInfo.username);
            params.put("nick_name", userInfo.nickName);
            params.put("mobile", userInfo.tel);
            params.put("yuchanqi", userInfo.yuchanqi);
            // mobile_sign is the MD5 hash of a fixed string, so every call sends the same
            // signature.
            String md5SecretKey = Md5Utils.MD5("<MOBILE_SIGN_SECRET>");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + md5SecretKey;
            NetsUtils.requestPost(context, params, url, mHandler, requestCode);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Toggles both the row's selected look and mChecked. Selecting the row sets mChecked false,
     * which unlocks the login button.
     */
    @OnClick(R.id.rv_agree_register)
    public void agreeRegisterOnclick() {
        if (mChecked) {
            rvAgreeRegister.setSelected(true);
            mChecked = false;
        } else {
            rvAgreeRegister.setSelected(false);
            mChecked = true;
        }
    }

    @OnClick(R.id.tvRuleRegister)
    public void tvRuleRegister() {
        // The "111" and "222" Protocol_type values tell ProtocolActivity which document to show.
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("Protocol_type", "111");
        startActivity(intent);
    }

    @OnClick(R.id.tvYsRegister)
    public void tvYsRegister() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("Protocol_type", "222");
        startActivity(intent);
    }


    /**
     * 进入首页或返回来源页面
     */
    private void goNext() {

        // Checks run in order. go_main opens MainActivity without finishing this screen.
        // activitycenter returns result 101 with whether personStatus is 1, action returns 104,
        // and otherwise the login screens simply close. The activitycenter branch reads userInfo,
        // which parseJsonForUserInfo sets.
        if (goMain) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (getIntent().getBooleanExtra("activitycenter", false)) {
            Intent intent = new Intent(this, TanababaWebViewActivity.class);
            intent.putExtra("state", userInfo.personStatus == 1);
            AppManager.getAppManager().finishAll(LoginActivity.class);
            setResult(101, intent);
            finish();
        } else if (getIntent().getBooleanExtra("action", false)) {
            AppManager.getAppManager().finishAll(LoginActivity.class);
            setResult(104, new Intent(this, ActionWebActivity.class));
            finish();
        } else {
            AppManager.getAppManager().finishAll(LoginActivity.class);
            finish();
        }
    }
}
