/*
 * Collects a withdrawal password twice and submits it. When the first grid reports input finished,
 * the activity stores psw1 and swaps to the second grid and the next button. When the second grid
 * finishes, it stores psw2. Tapping next submits only if psw2 is non-empty and equals psw1;
 * otherwise both grids reset to the first step. The intent's sms_type picks the endpoint: 6
 * retrieves, 7 modifies and also sends old_psd, and any other value sets. On success the handler
 * either just closes or, for the set case, opens CashActivity first.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.GridPasswordView;

import java.util.LinkedHashMap;

public class SetPwdActivity extends BaseActivity {


    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.pwd_view)
    GridPasswordView pwdView;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.pwd_view2)
    GridPasswordView pwdView2;
    @Bind(R.id.title)
    TextView title;


    private Context mContext;

    /**
     * psw1 and psw2 are blanked on every keystroke and filled only when their grid reports input
     * finished, so a partly typed code never counts as a match.
     */
    private String psw1;
    private String psw2;
    private String oldPsw;
    /**
     * Taken from the launching intent and sent unchanged in the request.
     */
    private String smsCode;

    private int smsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        mContext = this;
        smsCode = getIntent().getStringExtra("sms_code");
        // A missing sms_type defaults to 9, which uses the set endpoint and, on success, continues
        // to CashActivity.
        smsType = getIntent().getIntExtra("sms_type", 9);


        // Only type 7 reads the old password; for the other types oldPsw stays null and is never
        // put in the request.
        if (smsType == 7) {
            title.setText("修改提现密码");
            oldPsw = getIntent().getStringExtra("old_psd");
        }


        pwdView.setOnPasswordChangedListener(new com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Any edit clears the saved value, so deleting a digit after finishing makes the
                // first entry invalid again.
                psw1 = "";
            }

            @Override
            public void onInputFinish(String psw) {

                // An empty finished value keeps the first grid on screen and only shows a prompt.
                if (!TextUtils.isEmpty(psw)) {
                    psw1 = psw;
                    pwdView.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                    pwdView2.setVisibility(View.VISIBLE);
                    tips.setText("请再次输入提现密码");
                } else {
                    toask("请输入6位数字密码");
                }
            }
        });



        pwdView2.setOnPasswordChangedListener(new com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                psw2 = "";
            }

            @Override
            public void onInputFinish(String psw) {

                // Unlike the first grid, finishing here changes no views; the user still has to
                // press next to submit.
                if (!TextUtils.isEmpty(psw)) {
                    psw2 = psw;
                }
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


    @OnClick({R.id.re_back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;

            case R.id.next:
                // For example, psw1 123456 with psw2 123456 submits, while an empty psw2 or 123455
                // takes the reset branch. If psw1 was never filled, equals is false, so the input
                // is rejected.
                if (!TextUtils.isEmpty(psw2) && psw2.equals(psw1)) {
                    setPwd();
                } else {
                    toask("两次输入密码不一致，请重新输入");
                    tips.setText("请输入提现密码");
                    // Both grids are cleared and next is hidden, so the flow starts again from the
                    // first entry with the first grid visible.
                    pwdView.setVisibility(View.VISIBLE);
                    pwdView2.setVisibility(View.GONE);
                    pwdView.clearPassword();
                    pwdView2.clearPassword();
                    next.setVisibility(View.GONE);

                }
                break;
        }
    }


    /**
     * 提交提现密码（设置、找回或修改）
     */

    private void setPwd() {

        // Without a connection nothing is sent; only a network error toast is shown.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("userId", SPUtil.getUserId(mContext));
            map.put("smsCode", smsCode);
            map.put("npayPwd1", psw1);
            map.put("npayPwd2", psw2);
            String url = Urls.URL_QWZ + "/doctor/wallet/set_pwd";

            // For example, sms_type 6 posts userId, smsCode and both passwords to retrieve_pwd;
            // type 7 posts the same plus payPwd to modify_pwd.
            if (smsType == 6) {
                url = Urls.URL_QWZ + "/doctor/wallet/retrieve_pwd";
            } else if (smsType == 7) {
                url = Urls.URL_QWZ + "/doctor/wallet/modify_pwd";
                map.put("payPwd", oldPsw);
            }


            NetsUtils.requestPost(mContext, map, url, mHandler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }


    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 101) {
                try {

                    String json = "" + msg.obj;

                    String parser = ParserNetsData.parser(mContext, json);
                    if (!TextUtils.isEmpty(parser)) {
                        StatusBean statusBean = ParserNetsData.fromJson(parser, StatusBean.class);
                        if (statusBean.getCode() == 0) {//获取成功
                            Toast.makeText(mContext, "密码设置成功", Toast.LENGTH_SHORT).show();

                            // Retrieve and modify simply close and return to the previous screen.
                            // The set case opens the cash screen and then closes itself, so back
                            // does not return to password entry.
                            if (smsType == 6 || smsType == 7) {
                                finish();
                            } else {
                                startActivity(new Intent(mContext, CashActivity.class));
                                finish();
                            }
                        } else {
                            // A non-zero code leaves the grids as they were and shows the server's
                            // message.
                            toask(statusBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Parse or view errors are only logged; the user stays on the second step and
                    // can press next again.
                    e.printStackTrace();
                }
            }
            return true;
        }
    });



}
