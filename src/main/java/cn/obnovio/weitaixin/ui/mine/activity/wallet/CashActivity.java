/*
 * Lets the user withdraw wallet money to WeChat through a chain of asynchronous steps, each
 * reporting back to mHandler under its own message code. onCreate loads the account (101), which
 * fills canCash and the nickname. The amount field's watcher cleans the input and enables the
 * withdraw button only for amounts from 1.00 up to canCash. The button opens a password dialog;
 * the entered password is kept in password and checked by the server (103). A correct password
 * starts a WeChat authorization request and a wrong one shows an error dialog. A later EventBus
 * event supplies an id that is sent with mCashMoney and password to the withdraw endpoint (102),
 * whose reply opens CashResultActivity as this screen finishes.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.store.bean.QaAccBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.GridPasswordView;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashActivity extends BaseActivity {


    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.wx_name)
    TextView wxName;
    @Bind(R.id.tv_can_cash)
    TextView tvCanCash;
    @Bind(R.id.cash_all)
    TextView cashAll;
    @Bind(R.id.cash_money)
    TextView cashMoney;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_cash)
    EditText etCash;


    /**
     * Set only by checkEtMoney from etCash, and sent by cashMoney as the amount, so it holds the
     * text as of the last edit.
     */
    String mCashMoney;
    private Context mContext;
    /**
     * Comes from the 101 reply and stays 0.0 until that reply arrives, so before then every amount
     * fails the upper bound in checkEtMoney.
     */
    private double canCash;
    /**
     * One error dialog that showDialog reuses for every wrong-password reply.
     */
    private Dialog dialog;

    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        // onEventMainThread receives events only while registered, and onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);

        mContext = this;
        // Sends the account request; mHandler case 101 handles the reply.
        getDetailData();
        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "12.345" that is 6 - 1 - 2 = 3, so
                    // the text is cut at index 2 + 2 + 1 to "12.34" and the cursor goes to the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        // setText runs this watcher again on the shortened text, which then goes
                        // through the checks that follow.
                        etCash.setText(s);
                        etCash.setSelection(s.length());
                    }
                }
                // 只输入一个点时，前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etCash.setText(s);
                    etCash.setSelection(2);
                }
                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etCash.setText(s.subSequence(0, 1));
                        etCash.setSelection(1);
                        return;
                    }
                }

                // Reached only when this pass made no leading-zero rewrite.
                checkEtMoney();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Posts only the stored user id.
     */
    private void getDetailData() {
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("userId", SPUtil.getUserId(mContext));
        String url = Urls.URL_QWZ + "/pregnant/pregnant_account";
        NetsUtils.requestPost(mContext, params, url, mHandler, 101);
    }

    /**
     * psw is the password kept from the dialog and openId the event data; they go out as payPwd
     * and code, with type 1 and mCashMoney as money, and case 102 handles the reply.
     */
    private void cashMoney(String psw, String openId) {
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("userId", SPUtil.getUserId(mContext));
        params.put("money", mCashMoney);
        params.put("payPwd", psw);
        params.put("type", "1");
        params.put("code", openId);
        String url = Urls.URL_QWZ + "/doctor/wallet/draw_money/pregnant";
        NetsUtils.requestPost(mContext, params, url, mHandler, 102);
    }


    @Override
    public void initHandler() {

    }

    // 101: 账户信息，102: 提现结果，103: 校验提现密码
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 101:
                    try {
                        // Appending "" turns a null obj into the text "null" instead of throwing;
                        // if ParserNetsData.parser returns empty, nothing is updated.
                        String json = msg.obj + "";
                        json = ParserNetsData.parser(mContext, json);
                        if (!TextUtils.isEmpty(json)) {
                            QaAccBean bean = ParserNetsData.fromJson(json, QaAccBean.class);
                            // An undecodable body or a non-zero code leaves canCash and both
                            // labels unchanged.
                            if (bean == null || bean.getCode() != 0) {
                                return true;
                            }
                            canCash = bean.getMoney();
                            wxName.setText(bean.getNickname());
                            tvCanCash.setText("可提现金额：￥" + bean.getMoney());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 102:
                    try {
                        String json = msg.obj + "";
                        json = ParserNetsData.parser(mContext, json);
                        if (!TextUtils.isEmpty(json)) {
                            QaAccBean bean = ParserNetsData.fromJson(json, QaAccBean.class);
                            if (bean == null) {
                                return true;
                            }

                            // Success and failure both open the result screen: type 1 for code 0,
                            // otherwise type 0 with the server message. This screen then finishes,
                            // so Back does not return to it.
                            Intent intent = new Intent(mContext, CashResultActivity.class);
                            if (bean.getCode() == 0) {
                                intent.putExtra("type", 1);
                            } else {
                                intent.putExtra("msg", bean.getMsg());
                                intent.putExtra("type", 0);
                            }

                            startActivity(intent);
                            finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 103:
                    try {
                        String json = msg.obj + "";
                        json = ParserNetsData.parser(mContext, json);
                        if (!TextUtils.isEmpty(json)) {
                            QaAccBean bean = ParserNetsData.fromJson(json, QaAccBean.class);
                            if (bean == null) {
                                return true;
                            }

                            // Code 0 means the password passed, and only then is WeChat
                            // authorization requested; the IWXAPI is built and registered again on
                            // each such reply.
                            if (bean.getCode() == 0) {
                                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                                api.registerApp("WX_APP_ID_PLACEHOLDER");
                                if (!api.isWXAppInstalled()) {
                                    ToastUtil.show(mContext, "请安装微信应用");
                                    return true;
                                }
                                // This handler does not wait for an answer; onEventMainThread is
                                // where a later event brings the id passed to cashMoney.
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wtx_wx_cash";
                                api.sendReq(req);
                            } else {
                                // Every non-zero code is shown as the wrong-password dialog.
                                showDialog();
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

    @OnClick({R.id.re_back, R.id.cash_all, R.id.cash_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.cash_all:
                // Writes the balance as Java prints a double, so 100.0 becomes "100.0", and the
                // text watcher then checks it like typed input.
                etCash.setText(canCash + "");
                break;
            case R.id.cash_money:
                // The amount is not checked again here; only the button state set by checkEtMoney
                // governs it.
                showPwdDialog();
                break;
        }
    }

    //检查设置可以提现价格和提现按钮的颜色状态
    private void checkEtMoney() {
        mCashMoney = etCash.getText().toString();
        // The button is disabled for empty text, for amounts under 1.00 and for amounts above
        // canCash. With canCash 50.0, "0.5" and "50.01" disable it while "1" and "50" enable it.
        // The empty test comes first, so parseDouble never receives an empty string.
        if (TextUtils.isEmpty(mCashMoney) ||
                1.00 > Double.parseDouble(mCashMoney) || Double.parseDouble(mCashMoney) > canCash) {
            setCanNotCash();
        } else {
            setCanCash();
        }
    }

    /**
     * 按钮变灰色，不可点击
     */
    private void setCanNotCash() {
        cashMoney.setClickable(false);
        cashMoney.setBackgroundResource(R.drawable.corner_f0f0f0);
        cashMoney.setTextColor(getResources().getColor(R.color.font_color));
    }

    /**
     * 按钮恢复
     */
    private void setCanCash() {
        cashMoney.setBackgroundResource(R.drawable.corner_green);
        cashMoney.setTextColor(getResources().getColor(R.color.white));
        cashMoney.setClickable(true);
    }

    /**
     * Set when the dialog input finishes and read later by onEventMainThread for the withdraw
     * call.
     */
    private String password;

    private void showPwdDialog() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        // A local dialog, separate from the dialog field that showDialog uses.
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View layout = inflater.inflate(R.layout.pop_pay_pwd, null);
        final GridPasswordView passwordView = (GridPasswordView) layout.findViewById(R.id.pwd_view);
        TextView mTvForgetPsw = (TextView) layout.findViewById(R.id.forget_psw);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Gives the password input focus as soon as the dialog appears.
                passwordView.forceInputViewGetFocus();
            }
        });
        dialog.show();
        passwordView.setOnPasswordChangedListener(new com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // An empty entry is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(psw)) {
                    password = psw;
                    // Starts the server check (case 103) and closes the dialog at once, without
                    // waiting for the reply.
                    checkPsw(password);
                    dialog.dismiss();
                }
            }
        });
        //忘记密码
        mTvForgetPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going to reset the password closes both the dialog and this screen;
                // CheckSmsActivity receives sms_type 6.
                Intent intent2 = new Intent(mContext, CheckSmsActivity.class);
                intent2.putExtra("sms_type", 6);
                startActivity(intent2);
                dialog.dismiss();
                finish();
            }
        });

    }

    private void checkPsw(String mPwd) {

        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("userId", SPUtil.getUserId(mContext));
        params.put("payPwd", mPwd);
        String url = Urls.URL_QWZ + "/doctor/wallet/check_pwd";
        NetsUtils.requestPost(mContext, params, url, mHandler, 103);
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            int eventCode = eventCenter.getEventCode();
            // Only code 60319 is handled. Its data, turned into text, becomes the code parameter
            // of the withdraw request, and an empty value shows an authorization-failed toast
            // instead.
            if (eventCode == 60319) {
                String openId = eventCenter.getData().toString();
                if (!TextUtils.isEmpty(openId)) {
                    cashMoney(password, openId);
                } else {
                    ToastUtil.show(this, "微信授权失败");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no further events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void showDialog() {

        // An open dialog is cancelled first, and each call inflates a fresh dialog_delete layout
        // into the same Dialog instance.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        // Both buttons only cancel the dialog; neither one retries the password.
        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText("提现密码不正确");
        // Touches outside do not close it, so one of the two buttons must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

}
