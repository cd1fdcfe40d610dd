/*
 * Runs the login screen: phone-and-password or WeChat sign-in, followed by a chain of network
 * requests whose replies return to one Handler that picks the next step from msg.what. A password
 * login posts encrypted credentials, saves the user id and fetches user info. On one branch this
 * continues to pregnancy progress, a push-tag update, a profile post to a second server and a
 * stored session cookie, before goNext leaves the screen. The WeChat path turns an authorization
 * code into a token, then a profile, then asks the app server whether a phone must be bound. Both
 * logins stay blocked while mChecked is true.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.bean.BDPhoneBean;
import cn.obnovio.weitaixin.ui.login.bean.LoginResult;
import cn.obnovio.weitaixin.ui.login.bean.WXAccessTokenBean;
import cn.obnovio.weitaixin.ui.login.bean.WXUserInfoBean;
import cn.obnovio.weitaixin.ui.main.ActionWebActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.SelectStageActivity;
import cn.obnovio.weitaixin.ui.main.TanababaWebViewActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyProcessBean;
import cn.obnovio.weitaixin.ui.main.bean.MessageInfoEvent;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.FinishActivityEvent;
import cn.obnovio.weitaixin.ui.mine.bean.MsgCount;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SHA1;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.baidu.mobstat.StatService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The BaseActivity hooks setMyContentView, initData and initHandler are left empty here; all setup
 * happens in onCreate.
 */
public class LoginActivity extends BaseActivity {
    /**
     * These are msg.what values. Each request passes one of them to NetsUtils so that its reply
     * reaches the matching branch of mHandler. The literal codes 0, 666, 777, 888, 2222 and 3333
     * used in the handler share the same space, so a new constant must not collide with any of
     * them.
     */
    private static final int POST_LOGIN = 3;
    /**
     * pullUserInfo(2) in the WeChat reply branch relies on this value being 2, which sends that
     * reply through the same baby-progress chain.
     */
    private static final int GET_USERINFO = 2;//首次注册手机号，请求用户信息
    private static final int GET_USERINFO_ONE = 212;//非第一次注册手机号，登录后请求用户信息
    private static final int GET_MSG_INFO = 11;

    private static final String TAG = "LoginActivity";
    private static final int TRANS_DATA = 1;
    private static final int UMENG_TAG_STATE = 1111;
    private static final int POST_BABYPROCESS = 1300;

    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.et_phone_number_login)
    EditText et_phone_number_login;
    @Bind(R.id.et_password_login)
    EditText et_password_login;
    @Bind(R.id.tv_login_action)
    TextView tv_login_action;
    @Bind(R.id.tv_regist_action_login)
    TextView tv_regist_action_login;
    @Bind(R.id.tv_loginsms_action_login)
    TextView tv_loginsms_action_login;
    @Bind(R.id.ivShowPassword)
    CheckBox ivShowPassword;
    @Bind(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @Bind(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @Bind(R.id.rv_agree_register)
    RelativeLayout rvAgreeRegister;
    @Bind(R.id.tvRuleRegister)
    TextView tvRuleRegister;
    @Bind(R.id.tvYsRegister)
    TextView tvYsRegister;
    /**
     * Trimmed phone number from the latest password attempt. parseJsonForLoginInfo saves it as the
     * remembered number, which onCreate prefills on the next visit.
     */
    public String phone_number_login;
    /**
     * Read from the go_main extra in onCreate. It decides whether goNext opens MainActivity or
     * returns a result, and it is forwarded to the phone-binding screens.
     */
    private boolean goMain;
    private Context context;
    private UserInfo userInfo;
    private PushAgent pushInstance;
    /**
     * openid and unionid are set from the token reply (case 666) and read again when the
     * phone-binding query is built. nickname and headimgurl come from the profile reply (case 777)
     * and are forwarded to BDPhoneActivity.
     */
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int user_id;
    private boolean hasOpenId;
    /**
     * App-server endpoint queried by getBDPhone with the WeChat ids; the reply is handled as case
     * 888.
     */
    public String bdUrl = Urls.URL_NEW + "/v2/user/app_login_wx_new";
    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // Any exception, such as one from a null argument, leaves result false.
        boolean result = false;
        try {
            // Requires exactly 11 digits: three leading digits, then eight more. The first
            // alternative accepts 1 followed by any two digits, so in effect any 11-digit string
            // starting with 1 matches. For example, 13812345678 passes and 23812345678 fails.
            String telRegex = "^((1[0-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
            CharSequence inputStr = mobiles;
            Pattern pattern = Pattern.compile(telRegex);
            Matcher matcher = pattern.matcher(inputStr);
            result = matcher.matches();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Unread message count from the GET_MSG_INFO reply; it stays -1 until such a reply arrives.
     */
    int count = -1;
    /**
     * Created during construction on the main thread, so every reply posted here runs on the UI
     * thread and may touch views and start activities. Each branch parses the raw reply text, then
     * either stores data or fires the next request.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        int faqCount;
        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            // String concatenation turns a null obj into the text null instead of throwing.
            String content = "" + msg.obj;
            switch (msg.what) {
                // Reply to register(0), the last request of the GET_USERINFO chain. On errno 1 the
                // two session values are saved separately and also joined into one Cookie value;
                // for example, a and b give yme__user_login=a;yme__Session=b. goNext runs after
                // the try, so the screen moves on even when the reply is empty or malformed.
                case 0:
                    try {
                        String result = ParserNetsData.parser(context, content);
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            int errno = jsonObject.getInt("errno");
                            if (1 == errno) {
                                JSONObject rsmObject = jsonObject.getJSONObject("rsm");
                                String yme_user_login = rsmObject.getString("yme__user_login");
                                String yme_session = rsmObject.getString("yme__Session");
                                String Cookie1 = "yme__user_login=" + yme_user_login;
                                String Cookie2 = ";" + "yme__Session=" + yme_session;
                                SPUtils.putString(LoginActivity.this, "Cookie", Cookie1 + Cookie2);
                                SPUtils.putString(context, "yme__user_login", yme_user_login);
                                SPUtils.putString(context, "yme__Session", yme_session);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    goNext();
                    break;
                // A status-1 reply posts the counts when the message count is non-negative or the
                // FAQ count is positive. It then sets the launcher badge and the saved badgeCount
                // to the message count and opens MainActivity.
                case GET_MSG_INFO:
                    try {
                        String result = ParserNetsData.parser(context, content);
                        if (!TextUtils.isEmpty(result)) {
                            MsgCount msgCount = ParserNetsData.fromJson(result, MsgCount.class);
                            if (msgCount.status == 1) {
                                MsgCount.DataBean data = msgCount.data;
                                count = data.msgCount;
                                faqCount = data.faqCount;
                                if (count >= 0 || faqCount> 0){
                                    EventBus.getDefault().post(new MessageInfoEvent(count,faqCount));
                                }
                                ShortcutBadger.applyCount(context, count);
                                SPUtils.putInt(context,"badgeCount",count);
                                intent(MainActivity.class);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Both user-info replies share this parsing. msg.what is passed on so that
                // parseJsonForUserInfo continues to the baby-progress request only for
                // GET_USERINFO. The dialog opened by pullUserInfo is closed first, whatever the
                // reply holds.
                case GET_USERINFO:
                case GET_USERINFO_ONE:
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    if (ParserNetsData.checkoutData(context, content)) {
                        try {
                            String result = ParserNetsData.parser(context, content);
                            if (!TextUtils.isEmpty(result)) {
                                parseJsonForUserInfo(result, msg.what);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to tvLoginAction. The dialog shown there is closed before the body goes to
                // parseJsonForLoginInfo.
                case POST_LOGIN:
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    if (ParserNetsData.checkoutData(context, content)) {
                        try {
                            String result = ParserNetsData.parser(context, content);
                            if (!TextUtils.isEmpty(result)) {
                                parseJsonForLoginInfo(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // fetaWeek arrives in two forms. With a plus, as in 孕30+2, the part before + minus
                // 孕 gives 30, and weeks 28 to 39 count as late stage. Without a plus, as in 孕38周,
                // both markers are stripped to give 38, and only weeks 37 to 39 count. A late
                // stage adds the push tag and anything else removes it. A non-numeric week throws
                // inside the try and skips both.
                case POST_BABYPROCESS:
                    try {
                        String result = ParserNetsData.parser(context, content);
                        if (!TextUtils.isEmpty(result)) {
                            BabyProcessBean babyProcessBean = ParserNetsData.fromJson(result, BabyProcessBean.class);
                            if (babyProcessBean.getStatus() == 1) {
                                BabyProcessBean.DataBean dataBean = babyProcessBean.getData();
                                if (!TextUtils.isEmpty(dataBean.getFetaWeek())) {
                                    if (dataBean.getFetaWeek().contains("+")) {
                                        String week = dataBean.getFetaWeek();
                                        String weeks[] = week.split("\\+");
                                        int weekInt = Integer.valueOf(weeks[0].replace("孕", ""));
                                        if (weekInt >= 28 && weekInt < 40) {
                                            setUmengAliasAndTags(); //设置孕晚期标签
                                        } else {
                                            removeTags();//移除UMENG tags
                                        }
                                    } else {
                                        String week = dataBean.getFetaWeek().replace("孕", "").replace("周", "");
                                        if (Integer.valueOf(week) >= 37 && Integer.valueOf(week) < 40) {
                                            setUmengAliasAndTags(); //设置孕晚期标签
                                        } else {
                                            removeTags();//移除UMENG tags
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when parsing failed, so the chain always moves on to the profile
                    // post, whose reply is case 0.
                    register(0);
                    break;
                case UMENG_TAG_STATE:
                    try {
                        String result = ParserNetsData.parser(context, content);
                        if (!TextUtils.isEmpty(result)) {
                            ResponseBean response = ParserNetsData.fromJson(result, ResponseBean.class);
                            int status = response.status;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to getAccessToken. openid and unionid are kept in fields for the later
                // binding query, and the access token is used only to request the WeChat profile.
                case 666:
                    if (ParserNetsData.checkoutData(context, content)) {
                        try {
                            String result1 = ParserNetsData.parser(context, content);
                            if (!TextUtils.isEmpty(result1)) {
                                WXAccessTokenBean bean = ParserNetsData.fromJson(result1, WXAccessTokenBean.class);
                                String access_token = bean.getAccess_token();
                                openid = bean.getOpenid();
                                unionid = bean.getUnionid();
                                getWXUserInfo(access_token, openid, unionid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to getWXUserInfo. Only the nickname and avatar URL are kept, then the app
                // server is asked about the account linked to openid.
                case 777:
                    if (ParserNetsData.checkoutData(context, content)) {
                        try {
                            String result1 = ParserNetsData.parser(context, content);
                            if (!TextUtils.isEmpty(result1)) {
                                WXUserInfoBean bean = ParserNetsData.fromJson(result1, WXUserInfoBean.class);
                                bean.getCountry();
                                bean.getProvince();
                                bean.getCity();
                                nickname = bean.getNickname();
                                bean.getSex();
                                headimgurl = bean.getHeadimgurl();
                                getBDPhone(openid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Reply to getBDPhone. With status 1, need_mobile 0 sends the user to
                // BDPhoneActivity with the WeChat details; otherwise the returned id is stored
                // under the same keys a password login uses. After that, is_new 0 opens
                // SelectStageActivity and closes this screen, while any other value fetches user
                // info with what 2 and joins the GET_USERINFO chain.
                case 888:

                    if (ParserNetsData.checkoutData(context, content)) {
                        try {
                            String result1 = ParserNetsData.parser(context, content);
                            if (!TextUtils.isEmpty(result1)) {
                                BDPhoneBean bean = ParserNetsData.fromJson(result1, BDPhoneBean.class);
                                if (1 == bean.getStatus()) {
                                    if (bean.getData().getNeed_mobile() == 0) {
                                        user_id = bean.getData().getUser_id();
                                        Intent callbackIntent = new Intent(getApplicationContext(), BDPhoneActivity.class);
                                        callbackIntent.putExtra("go_main", goMain);
                                        callbackIntent.putExtra("phone_logined", "111");
                                        callbackIntent.putExtra("OPEN_ID",openid);
                                        callbackIntent.putExtra("WX_NICK_NAME",nickname);
                                        callbackIntent.putExtra("WX_HEADIMG",headimgurl);

                                        startActivity(callbackIntent);
                                    } else {
                                        user_id = bean.getData().getUser_id();
                                        SPUtil.saveUserId(getApplicationContext(),user_id+"");
                                        SPUtils.putString(context, "baby_userId", user_id+"");
                                        SPUtils.putString(context, "baby_familyId", user_id+"");
                                        SPUtils.putString(context, "baby_sendName", "妈妈");
                                        if (bean.getData().getIs_new() == 0) {
                                            Intent intent = new Intent(getApplicationContext(), SelectStageActivity.class);
                                            intent.putExtra("register", true);
                                            intent.putExtra("sel_phone_logined", "111");
                                            startActivity(intent);
                                            SPUtil.setLogin(getApplicationContext(), true);
                                            StatesBean state = new StatesBean();
                                            state.setState(1);
                                            EventBus.getDefault().post(state);
                                            EventBus.getDefault().post(new StatesBean(30185));
                                            SPUtils.putString(context, "ObstetricsFragment", "");
                                            // setResult comes before finish so the caller receives
                                            // code 101.
                                            AppManager.getAppManager().finishAll(LoginActivity.class);
                                            setResult(101);
                                            finish();
                                        } else {
                                            pullUserInfo(2);
                                            StatesBean state = new StatesBean();
                                            state.setState(1);
                                            EventBus.getDefault().post(state);
                                        }
                                }


                                } else if (-1 == bean.getStatus()) {
                                    ToastUtil.show(context, bean.getMsg());
                                } else {
                                    ToastUtil.show(context, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // 2222 is sent by the removeTags callback and reports isCancel 1. 3333 is sent by
                // the setUmengAliasAndTags callback and reports isCancel 0.
                case 2222:
                    noticeStateToServer(1);
                    break;
                case 3333:
                    noticeStateToServer(0);
                    break;
            }
        }
    };
    /**
     * Final step of the password chain. With goMain set it opens MainActivity and leaves this
     * screen open. Otherwise it finishes with a result code: 101 with a TanababaWebViewActivity
     * intent when launched with activitycenter, 104 when launched with action, else a plain 101.
     * The state extra is true only if a user-info reply set userInfo with personStatus 1.
     */
    private void goNext() {
        if (goMain) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = getIntent();
            if (intent.getBooleanExtra("activitycenter", false)) {
                Intent intent1 = new Intent(LoginActivity.this, TanababaWebViewActivity.class);
                intent1.putExtra("state", userInfo != null && userInfo.personStatus == 1 ? true : false);
                setResult(101, intent1);
                finish();
            } else if (getIntent().getBooleanExtra("action", false)) {
                setResult(104, new Intent(LoginActivity.this, ActionWebActivity.class));
                finish();
            } else {
                setResult(101);
                finish();
            }
        }
    }

    /**
     * Removes the countTaiDong push tag. Only a successful callback sends 2222, and routing it
     * through mHandler puts the server update on the main thread.
     */
    private void removeTags() {
        pushInstance = PushAgent.getInstance(this);
        pushInstance.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                if (b) {
                    mHandler.sendEmptyMessage(2222);
                }
            }
        }, "countTaiDong");
    }

    /**
     * Same pattern with addTags; only a successful callback sends 3333, which reports isCancel 0.
     */
    private void setUmengAliasAndTags() {
        pushInstance = PushAgent.getInstance(this);
        pushInstance.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                if (b) {
                    mHandler.sendEmptyMessage(3333);
                }
            }
        }, "countTaiDong");
    }

    /**
     * 通知服务器孕晚期标签状态
     *
     * @param state: 0,进入孕晚期
     *               1, 移除标签
     */
    private void noticeStateToServer(int state) {
        // Sends the due date (empty when no user info is saved), the user id and the cancel flag
        // through requestPostAES. The reply arrives as UMENG_TAG_STATE.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("yuchanqi", SPUtil.getCurrentUserInfo(context) == null ? "" : SPUtil.getCurrentUserInfo(context).yuchanqi);
            params.put("userId", SPUtil.getUserId(this));
            params.put("isCancel", "" + state);
            String url = Urls.UMENG_TAG_URL;
            NetsUtils.requestPostAES(context, params, url, mHandler, UMENG_TAG_STATE);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.ivShowPassword)
    public void ivShowPassword() {
        // The CheckBox tag, not its checked state, tracks visibility: 0 means masked and 1 means
        // shown. onCreate sets the tag to 0; without that, the tag would be null and the first tap
        // would take the else branch, leaving the text masked.
        if ("0".equals(ivShowPassword.getTag())) {

            et_password_login.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPassword.setTag("1");
        } else {
            et_password_login.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPassword.setTag("0");
        }
    }

    /**
     * Starts true and flips on each tap of the agreement row. True means the agreement is not yet
     * accepted, and both tvLoginAction and tvWXLogin refuse to proceed while it holds.
     */
    private boolean mChecked = true;

    /**
     * 登录
     */
    @OnClick(R.id.tv_login_action)
    public void tvLoginAction() {
        // Validates the input, then sends encrypted credentials. It stops early while the
        // agreement is unaccepted.
        if (mChecked) {
            ToastUtil.show(getApplicationContext(),"请先勾选协议呀，否则不能登录哦");
            return;
        }
        // The analytics event is recorded before validation, so it counts every attempt, including
        // rejected ones.
        StatService.onEvent(this, "登录", "登录", 1);
        phone_number_login = et_phone_number_login.getText().toString().trim();
        String password_login = et_password_login.getText().toString().trim();
        if (TextUtils.isEmpty(phone_number_login)) {
            ToastUtil.show(getApplicationContext(), "请输入手机号");
            return;
        }
        // Checks run in this order: phone empty, phone length 11, phone pattern, password empty,
        // password 6 to 20 characters. Each failure shows its own toast and stops. Only the
        // password's length is checked, not its content.
        if (phone_number_login.length() != 11) {
            ToastUtil.show(getApplicationContext(), "手机号必须是11位");
            return;
        }
        if (!isMobileNO(phone_number_login)) {
            ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password_login)) {
            ToastUtil.show(getApplicationContext(), "请输入密码");
            return;
        }
        if (password_login.length() < 6 || password_login.length() > 20) {
            ToastUtil.show(getApplicationContext(), "密码必须是6~20位的数字和字母");
            return;
        }
        // The millisecond timestamp is encrypted with a fixed key and IV, and the first 16
        // characters of that output become the key for the phone and password. The plain timestamp
        // is sent alongside. substring needs the encrypted output to be at least 16 characters
        // long.
        String timestamp = "" + System.currentTimeMillis();
        String sessionKey = AESUtils.encrypt(timestamp, "YOUR_AES_KEY_16B", "1234567812345678");
        sessionKey = sessionKey.substring(0, 16);
        String encryptedPhone = AESUtils.encrypt(phone_number_login, sessionKey, "1234567812345678");
        String encryptedPwd = AESUtils.encrypt(password_login, sessionKey, "1234567812345678");
        // sign is the SHA-1 digest of the two ciphertexts concatenated and encoded as UTF-8. It
        // would stay empty only if that encoding were unsupported.
        SHA1 sha1 = new SHA1();
        String sign = "";
        try {
            sign = sha1.getDigestOfString((encryptedPhone + encryptedPwd).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The progress dialog shown here is dismissed in the POST_LOGIN branch of mHandler.
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "登录中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("tel", encryptedPhone);
            params.put("pass", encryptedPwd);
            params.put("sign", sign);
            params.put("timestamp", timestamp);
            NetsUtils.requestPost(this, params, Urls.LOGIN, mHandler, POST_LOGIN);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Fetches user info for the saved user id, so callers must save the id first, as both of them
     * do. whatValue picks the handler branch: GET_USERINFO continues to the baby-progress chain,
     * while GET_USERINFO_ONE stops after storing the data.
     */
    private void pullUserInfo(int whatValue) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, params, Urls.USER_INFO, mHandler, whatValue);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_regist_action_login)
    public void tvRegistActionLogin() {
        Intent intent = new Intent(getApplicationContext(), RegistActivity.class);
        startActivity(intent);
    }

    /**
     * 短信登录
     */
    @OnClick(R.id.tv_loginsms_action_login)
    public void tvLoginsmsActionLogin() {
        // Opens the phone screen with phone_logined 110 and the go_main flag. The WeChat branch
        // uses 111 when it opens the same screen.
        Intent intent = new Intent(getApplicationContext(), BDPhoneActivity.class);
        intent.putExtra("phone_logined", "110");
        intent.putExtra("go_main", goMain);
        startActivity(intent);
    }

    /**
     * Starts the same screen with the same extras as tvLoginsmsActionLogin.
     */
    @OnClick(R.id.tv_login_phone)
    public void tvPhoneLogin() {
        Intent intent = new Intent(getApplicationContext(), BDPhoneActivity.class);
        intent.putExtra("phone_logined", "110");
        intent.putExtra("go_main", goMain);
        startActivity(intent);
    }

    /**
     * Starts WeChat authorization; no reply is handled here. onEventMainThread continues the flow
     * when an EventCenter event 60318 carries the code. This method returns early when the
     * agreement is unaccepted or the WeChat app is not installed.
     */
    @OnClick(R.id.iv_wx_login)
    public void tvWXLogin() {
        if (mChecked) {
            ToastUtil.show(context,"请先勾选协议呀，否则不能登录哦");
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, "请安装微信应用");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wtx_wx_login";
        api.sendReq(req);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives events between register in onCreate and unregister in onDestroy. Only code 60318 is
     * handled, and its data is taken as the WeChat authorization code; an empty code shows a
     * failure toast.
     */
    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event == null) {
            return;
        }
        switch (event.getEventCode()) {
            case 60318:
                String code = event.getData().toString();
                if (!TextUtils.isEmpty(code)) {
                    getAccessToken(code, this);
                } else {
                    ToastUtil.show(this, "微信登录失败");
                }
                break;

        }
    }

    /**
     * On state 1 the message field holds the user id, which is saved under several keys along with
     * the remembered phone number. is_new 1 runs the GET_USERINFO chain, which ends in goNext. Any
     * other value requests info as GET_USERINFO_ONE, then opens SelectStageActivity and finishes
     * at once. In both cases the id is set as the push alias and the analytics sign-in.
     */
    private void parseJsonForLoginInfo(String json) {
        Log.e(TAG, "parseJsonForLoginInfo: "+json );
        LoginResult bean = ParserNetsData.fromJson(json, LoginResult.class);
        if (bean.getState() == 1) {
            String userId = bean.getMessage();
            SPUtil.saveUserId(getApplicationContext(), userId);
            SPUtils.putString(context, "baby_userId", userId);
            SPUtils.putString(context, "baby_familyId", userId);
            SPUtils.putString(context, "baby_sendName", "妈妈");
            SPUtil.saveRememberNumber(getApplicationContext(), phone_number_login);
            EventBus.getDefault().post(new StatesBean(30185));
            SPUtils.putString(context, "ObstetricsFragment", "");
            if (bean.getIs_new() == 1) {
                pullUserInfo(GET_USERINFO);
            } else {
                pullUserInfo(GET_USERINFO_ONE);
                Intent intent = new Intent(getApplicationContext(), SelectStageActivity.class);
                intent.putExtra("register", true);
                intent.putExtra("sel_phone_logined", "111");
                startActivity(intent);
                SPUtil.setLogin(getApplicationContext(), true);
                StatesBean state = new StatesBean();
                state.setState(1);
                EventBus.getDefault().post(state);
                AppManager.getAppManager().finishAll(LoginActivity.class);
                setResult(101);
                finish();
            }
            pushInstance = PushAgent.getInstance(context);
            pushInstance.addAlias(userId, "userId", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                }
            });
            MobclickAgent.onProfileSignIn(userId);
            MobclickAgent.onEvent(this, "login");
        } else {
            // An empty message, or one containing Exception, gets a generic retry toast instead of
            // the raw server text.
            if (TextUtils.isEmpty(bean.getMessage()) || bean.getMessage().contains("Exception")) {
                ToastUtil.show(getApplicationContext(), "登录失败，请重试");
            } else {
                ToastUtil.show(getApplicationContext(), "" + bean.getMessage());
            }
        }
    }

    /**
     * On status 1 this stores the user, baby, hospital and related data and marks the session as
     * logged in. Otherwise it only shows a toast.
     */
    private void parseJsonForUserInfo(String json, int what) {
        UserInfoBean bean = ParserNetsData.fromJson(json, UserInfoBean.class);
        if (bean.getStatus() == 1) {
            userInfo = bean.getData().userInfo;
            SPUtils.putString(this, "order_hospital_id", String.valueOf(userInfo.hospitalId));
            SPUtils.putString(this, "regist_username", userInfo.username);
            SPUtils.putInt(this, "IS_ZHIROU", bean.getData().getIsZHirou());
            SPUtil.setCurrentBabyInfo(this, bean.getData().babyInfo);
            SPUtil.setCurrentZSINTOInfo(this, bean.getData().zsanInfo);
            // FinishActivityEvent is posted only when personStatus differs from the saved stage.
            // For example, no saved stage reads as -1, so a personStatus of 1 posts the event and
            // saves 1.
            if(userInfo.personStatus != SPUtils.getInt(context, SPUtils.CURRENT_STAGE, -1)) {
                SPUtils.putInt(context, SPUtils.CURRENT_STAGE, userInfo.personStatus);
                EventBus.getDefault().post(new FinishActivityEvent(userInfo.personStatus));
            }
            SPUtil.setCurrentUserInfo(getApplicationContext(), userInfo);
            SPUtil.setLogin(getApplicationContext(), true);
            EventBus.getDefault().post(new StatesBean(1));
            EventBus.getDefault().post(new StatesBean(30185));
            SPUtils.putString(context, "ObstetricsFragment", "");
        } else {
            ToastUtil.show(context, "请求失败...");
        }
        // Runs whatever the status was, so the GET_USERINFO chain continues even after a failed
        // reply.
        if (what == GET_USERINFO) {
            getBabyProcess();
        }
    }

    /**
     * The due date comes from saved user info when logged in, otherwise today's date. The reply is
     * handled as POST_BABYPROCESS.
     */
    private void getBabyProcess() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("yuchanqi", SPUtil.isLogin(context) ? SPUtil.getCurrentUserInfo(context).yuchanqi : DateUtils.getCurrentDate());
            String url = Urls.NEW_POST_BABYPROCESS;
            NetsUtils.requestPostAES(context, params, url, mHandler, POST_BABYPROCESS);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before any request or handler branch, since they all use it.
        context = this;
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist. The tag set next matches the
        // toggle in ivShowPassword.
        ButterKnife.bind(this);
        ivShowPassword.setTag("0");
        goMain = getIntent().getBooleanExtra("go_main", false);
        String rememberNumber = SPUtil.getRememberNumber(getApplicationContext());
        if (!TextUtils.isEmpty(rememberNumber)) {
            et_phone_number_login.setText("" + rememberNumber);
        }
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The two links open ProtocolActivity and differ only in their Protocol_type value, 111 or
        // 222.
        tvRuleRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registerOneIntent = new Intent(context, ProtocolActivity.class);
                registerOneIntent.putExtra("Protocol_type","111");
                startActivity(registerOneIntent);
            }
        });
        tvYsRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registerOneIntent = new Intent(context, ProtocolActivity.class);
                registerOneIntent.putExtra("Protocol_type","222");
                startActivity(registerOneIntent);

            }
        });
    }


    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard every time the screen is paused.
        hideKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs the generated binder's unbind, nulling the view fields; unregister stops
        // event delivery to onEventMainThread.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the saved profile to a second server, with an empty string for every field when no
     * user info is saved. The mobile_sign query parameter is the MD5 of a fixed value. Its only
     * call passes 0, so the reply is handled as case 0.
     */
    private void register(int whatValues) {
        if (NetsUtils.isNetWorkConnected(context)) {
            UserInfo userInfo = SPUtil.getCurrentUserInfo(context);
            String headpic = userInfo != null ? userInfo.headpic : "";
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("uid", userInfo != null ? "" + userInfo.id : "");
            params.put("hospitalid", userInfo != null ? userInfo.hospitalId + "" : "");
            params.put("avatar_file", headpic);
            params.put("birthday", userInfo != null ? userInfo.birthday : "");
            params.put("user_name", userInfo != null ? userInfo.username : "");
            params.put("nick_name", userInfo != null ? userInfo.nickName : "");
            params.put("mobile", userInfo != null ? userInfo.tel : "");
            params.put("yuchanqi", userInfo != null ? userInfo.yuchanqi : "");
            String mobileSign = Md5Utils.MD5("YOUR_MOBILE_SIGN_SECRET");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mobileSign;
            NetsUtils.requestPost(context, params, url, mHandler, whatValues);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * Performs the authorization_code grant against WeChat's OAuth token endpoint; the reply is
     * case 666.
     */
    private void getAccessToken(String code, LoginActivity loginActivity) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("appid","YOUR_WX_APP_ID");
            params.put("secret","YOUR_WX_APP_SECRET");
            params.put("code", code);
            params.put("grant_type", "authorization_code");
            String urls = "https://api.weixin.qq.com/sns/oauth2/access_token";
            NetsUtils.requestGet(context, params, urls, mHandler, 666);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Requests the WeChat profile with the token and openid; the reply is case 777.
     */
    private void getWXUserInfo(String access_token, String openid, String unionid) {
        Log.e("111111111", "getWXUserInfo");
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("access_token", access_token);
            params.put("openid", openid);
            String url = "https://api.weixin.qq.com/sns/userinfo";
            NetsUtils.requestGet(context, params, url, mHandler, 777);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Uses the openid argument and the unionid field set in case 666; the reply is case 888.
     */
    private void getBDPhone(String openid) {
        Log.e("111111111", "getBDPhone" );
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

            params.put("openId", openid);
            params.put("unionId", unionid);
            String url = bdUrl;
            NetsUtils.requestGet(context, params, url, mHandler, 888);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }


    /**
     * Acts only when an input method is active and some view holds focus with a window token,
     * because getCurrentFocus returns null when nothing is focused.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The row's selected state and mChecked always move in opposite directions. The first tap
     * selects the row and sets mChecked to false, allowing login; the next tap reverts both.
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
}
