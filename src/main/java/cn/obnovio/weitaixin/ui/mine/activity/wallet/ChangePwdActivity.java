/*
 * Asks the user to type the current wallet payment password into a grid input, and checks it with
 * the server before the user may set a new one. When every cell is filled, the entry is posted
 * along with the stored user id. The reply comes back on mHandler under tag 103. On code 0 the
 * screen opens SetPwdActivity carrying the old password and sms_type 7, then closes itself. Any
 * other code shows the server's message. The entered password is kept in psd between the request
 * and the reply, because the reply handler forwards it.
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
import cn.obnovio.weitaixin.ui.store.bean.QaAccBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.GridPasswordView;

import java.util.LinkedHashMap;

public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.pwd_view)
    GridPasswordView pwdView;
    private Context mContext;
    /**
     * Holds the password from the last check request. It must be set before the request goes out,
     * because the 103 reply reads it to pass on as old_psd.
     */
    private String psd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        mContext = this;
        // Only onInputFinish does anything. An empty entry is ignored, so a check request is sent
        // only for a completed, non-empty grid.
        pwdView.setOnPasswordChangedListener(new com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                if (!TextUtils.isEmpty(psw)) {
                    checkPsw(psw);
                }
            }
        });
    }

    @OnClick({R.id.re_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
        }
    }


    /**
     * Stores the entry and posts userId and payPwd as form fields to check_pwd. The listener
     * already filters out empty input, so the toast branch is reached only if another caller
     * passes an empty value.
     */
    private void checkPsw(String psd) {
        this.psd = psd;
        if (!TextUtils.isEmpty(psd)) {
            LinkedHashMap<String, String> votesTuijian = new LinkedHashMap<>();
            votesTuijian.put("userId", SPUtil.getUserId(mContext));
            votesTuijian.put("payPwd", psd);
            String url = Urls.URL_QWZ + "/doctor/wallet/check_pwd";
            // Tag 103 must match the case in mHandler, or the reply is silently dropped by the
            // switch.
            NetsUtils.requestPost(mContext, votesTuijian, url, mHandler, 103);
        } else {
            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The handler is created while the activity is constructed, on the main thread, so its
     * callback can start activities and show toasts.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 103:
                    try {
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String isResult = msg.obj + "";
                        isResult = ParserNetsData.parser(mContext, isResult);
                        if (!TextUtils.isEmpty(isResult)) {
                            QaAccBean result = ParserNetsData.fromJson(isResult, QaAccBean.class);
                            if (result != null) {
                                // Code 0 means the old password was accepted. A null bean or empty
                                // parse result does nothing, so the user stays on this screen.
                                if (result.getCode() == 0) {
                                    // Old password verified: continue to set the new one
                                    Intent intent = new Intent(mContext, SetPwdActivity.class);
                                    intent.putExtra("old_psd", psd);
                                    // This screen passes 7, while CheckSmsActivity passes 6 on its
                                    // forgotten-password path.
                                    intent.putExtra("sms_type", 7);
                                    startActivity(intent);
                                    // Finishing means Back from SetPwdActivity does not return to
                                    // the old-password entry.
                                    finish();
                                } else {
                                    toask(result.getMsg());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parsing exception is only printed, and the screen is left as it was.
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning true for every message means no further handling is applied to it.
            return true;
        }
    });

    /**
     * These overrides are left empty, because the layout and listeners are set up directly in
     * onCreate.
     */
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
