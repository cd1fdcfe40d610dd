/*
 * Binds the user's WeChat account to the wallet for withdrawals. onCreate registers with EventBus,
 * keeps the sms_code and set_pass extras, and sends a WeChat SendAuth login request. The
 * authorization code comes back as an EventCenter event, and bindWx posts it to the draw_bind
 * endpoint. mHandler reads the reply; on success it opens the password or cash screen chosen by
 * set_pass, then closes this one.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 微信绑定
 */

public class BindWXActivity extends BaseActivity {

    private Context mContext;

    /**
     * From the "set_pass" extra, default -1; 0 opens SetPwdActivity, 1 opens CashActivity, and any
     * other value just finishes after a successful bind.
     */
    private int setPass;
    /**
     * Sent with the bind request and forwarded to SetPwdActivity.
     */
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx);
        mContext = this;

        // Registered before the auth request is sent so the callback event can be received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        smsCode = getIntent().getStringExtra("sms_code");
        setPass = getIntent().getIntExtra("set_pass", -1);

        IWXAPI mWxAPI;

        mWxAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
        mWxAPI.registerApp("YOUR_WX_APP_ID");

        // Without WeChat installed the method returns before any request is sent, and the activity
        // stays open.
        if (!mWxAPI.isWXAppInstalled()) {
            ToastUtil.show(mContext, "请安装微信应用");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The scope and state are sent with the auth request.
        req.state = "wtx_wx_bind";
        mWxAPI.sendReq(req);
    }


    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            int eventCode = eventCenter.getEventCode();
            // 微信授权回调
            if (eventCode == 60317) {
                String wxCode = eventCenter.getData().toString();
                if (!TextUtils.isEmpty(wxCode)) {
                    bindWx(wxCode);
                } else {
                    ToastUtil.show(this, "微信授权失败");
                }
            }
        }
    }

    private void bindWx(String code) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(mContext));
        params.put("smsCode", smsCode);
        // Fixed type value "1" is sent with every bind request.
        params.put("type", "1");
        params.put("code", code);

        String url = Urls.URL_QWZ + "/doctor/wallet/draw_bind";

        // The reply is posted to mHandler with what 101.
        NetsUtils.requestPost(mContext, params, url, mHandler, 101);
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 101) {
                try {
                    String result = msg.obj + "";
                    result = ParserNetsData.parser(mContext, result);
                    if (!TextUtils.isEmpty(result)) {
                        StatusBean statusBean = ParserNetsData.fromJson(result, StatusBean.class);
                        // Here a code of 0 marks success.
                        if (statusBean.getCode() == 0) {
                            if (setPass == 0) {
                                //设置密码界面
                                Intent intent = new Intent(mContext, SetPwdActivity.class);
                                intent.putExtra("sms_code", smsCode);
                                startActivity(intent);
                            } else if (setPass == 1) {
                                //提现界面
                                Intent intent = new Intent(mContext, CashActivity.class);
                                startActivity(intent);
                            }

                            // Closes this screen after either success branch, so Back does not
                            // return to it.
                            finish();
                        } else {
                            // On failure the server message is logged and shown through toask.
                            Log.e("1111", statusBean.getMsg());
                            toask(statusBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are reported to the user as a generic bind failure.
                    ToastUtil.show(mContext, "绑定失败");
                }
            }
            // Returns true for every message, so none are passed on to handleMessage.
            return true;
        }
    });

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
