/*
 * Sends an SMS code to the logged-in user's phone as soon as the screen opens. It then compares
 * the code typed into the grid with the code the server returned, without a second server check.
 * The sms_type extra decides what a correct entry does: 8 calls unBindWx, 9 opens SetPwdActivity
 * or BindWXActivity depending on status, and 6 opens SetPwdActivity for a forgotten password.
 * Replies arrive on mHandler under tag 101 (code sent) or 102 (unbind result). Tag 101 also stores
 * the code and restarts a 60-second countdown on timeTips, which onDestroy cancels.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.bean.RegistCodeBean;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CountDownTimerUtils;
import cn.obnovio.weitaixin.widget.GridPasswordView;

import java.util.LinkedHashMap;

public class CheckSmsActivity extends BaseActivity {

    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.pwd_view)
    GridPasswordView pwdView;
    @Bind(R.id.time_tips)
    TextView timeTips;
    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.title)
    TextView title;
    private Context mContext;
    /**
     * Stays null until a 101 reply succeeds. Until then any finished entry fails the comparison
     * and shows the error toast.
     */
    private String smsCode;
    private int setPass;
    private int smsType;
    private int status;
    String phone;
    private CountDownTimerUtils contDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sms);
        ButterKnife.bind(this);
        mContext = this;
        // The defaults are sms_type 9, set_pass -1 and status 0. QaAcSetActivity sends only
        // sms_type 6, so the other two keep their defaults on that path.
        smsType = getIntent().getIntExtra("sms_type", 9);
        setPass = getIntent().getIntExtra("set_pass", -1);
        status = getIntent().getIntExtra("status", 0);
        // Only sms_type 6 changes the title. Every other type keeps the layout's title text.
        if (smsType == 6) {
            title.setText("忘记密码");
        }
        phone = SPUtil.getCurrentUserInfo(mContext).getTel();
        // Mask the middle four digits of the phone number
        String replace = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // For example, 13812345678 becomes 138****5678. A number without eleven digits in a row
        // has no match and is shown unchanged.
        tvPhoneNumber.setText(replace);
        // Each launch of this screen requests one SMS immediately.
        getSmsCode(phone);
        pwdView.setOnPasswordChangedListener(new com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // The check is an exact string match against the server-supplied code. Each
                // sms_type other than 6, 8 or 9 does nothing on a correct entry.
                if (!TextUtils.isEmpty(smsCode) && smsCode.equals(psw)) {
                    if (smsType == 8) {
                        unBindWx();
                    } else if (smsType == 9) {
                        // status 1 goes straight to setting a password. Any other status goes
                        // through BindWXActivity, which also receives setPass.
                        if (status == 1) {
                            Intent intent1 = new Intent(mContext, SetPwdActivity.class);
                            intent1.putExtra("sms_code", smsCode);
                            startActivity(intent1);
                            finish();
                        } else {
                            Intent intent1 = new Intent(mContext, BindWXActivity.class);
                            intent1.putExtra("sms_code", smsCode);
                            intent1.putExtra("set_pass", setPass);
                            startActivity(intent1);
                            finish();
                        }
                    } else if (smsType == 6) {
                        Intent intent1 = new Intent(mContext, SetPwdActivity.class);
                        intent1.putExtra("sms_code", smsCode);
                        intent1.putExtra("sms_type", 6);
                        startActivity(intent1);
                        finish();
                    }
                } else {
                    // A wrong code clears the grid so the user can type again without deleting
                    // cells.
                    toask("验证码错误");
                    pwdView.clearPassword();
                }

            }
        });
    }

    /**
     * Requests a code only when a network is available. Offline, it shows a toast, sends nothing,
     * and starts no countdown. The request sends tel, smsType and sendType 1, and the reply
     * arrives under tag 101.
     */
    private void getSmsCode(String phone) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> votesTuijian = new LinkedHashMap<>();
            votesTuijian.put("tel", phone);
            votesTuijian.put("smsType", smsType + "");
            votesTuijian.put("sendType", 1 + "");
            String url = Urls.MESSAGEPLATFORM2_REGIST;
            NetsUtils.requestGetSms(context, votesTuijian, url, mHandler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sends the user id, the verified SMS code and type 1 as a GET to draw_unbind. The reply
     * arrives under tag 102.
     */
    private void unBindWx() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> votesTuijian = new LinkedHashMap<>();
            votesTuijian.put("userId", SPUtil.getUserId(mContext));
            votesTuijian.put("smsCode", smsCode);
            votesTuijian.put("type", 1 + "");
            String url = Urls.URL_QWZ + "/doctor/wallet/draw_unbind";
            NetsUtils.requestGet(context, votesTuijian, url, mHandler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    try {
                        String isResult = msg.obj + "";
                        isResult = ParserNetsData.parser(CheckSmsActivity.this, isResult);
                        if (!TextUtils.isEmpty(isResult)) {
                            RegistCodeBean result = ParserNetsData.fromJson(isResult, RegistCodeBean.class);
                            // This reply is judged by getStatus() == 1, while the 102 reply uses
                            // getCode() == 0.
                            if (result.getStatus() == 1) {
                                smsCode = result.getData().getSmsCode();
                                // Cancelling the previous timer keeps a resend from leaving two
                                // timers updating the same label.
                                if (contDownTimerUtils != null) {
                                    contDownTimerUtils.cancel();
                                }
                                // 60000 ms in 1000 ms steps gives sixty one-second ticks on
                                // timeTips.
                                contDownTimerUtils = new CountDownTimerUtils(timeTips, 60000, 1000);
                                contDownTimerUtils.setData("重新获取", R.color.bluelogin);
                                contDownTimerUtils.start();
                            } else {
                                toask(result.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    try {
                        String isResult = msg.obj + "";
                        isResult = ParserNetsData.parser(CheckSmsActivity.this, isResult);
                        if (!TextUtils.isEmpty(isResult)) {
                            StatusBean result = ParserNetsData.fromJson(isResult, StatusBean.class);
                            // A successful unbind closes this screen. A failure shows the server's
                            // message and keeps the screen open for another try.
                            if (result.getCode() == 0) {
                                finish();
                            } else {
                                toask(result.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Tapping time_tips requests a new code. When the reply arrives it replaces smsCode, so
     * earlier codes stop matching, and it restarts the countdown.
     */
    @OnClick({R.id.re_back, R.id.time_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tips:
                getSmsCode(phone);
                break;
            case R.id.re_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from updating timeTips after the activity is destroyed.
        if (contDownTimerUtils != null) {
            contDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }
}
