/*
 * Shows the wallet account settings. Each time the screen resumes, it posts the stored user id to
 * pregnant_account. The reply arrives on mHandler under tag 101 and sets wxName to the nickname or
 * a not-bound label. The four click targets go back, open WxAccActivity, open ChangePwdActivity,
 * or open CheckSmsActivity with sms_type 6 for a forgotten password.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.LinkedHashMap;

public class QaAcSetActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.wx_name)
    TextView wxName;
    @Bind(R.id.ll_wx)
    LinearLayout llWx;
    @Bind(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @Bind(R.id.ll_forget_pwd)
    LinearLayout llForgetPwd;
    private Context mContext;
    /**
     * Both fields hold the last successful account reply, and are overwritten on each resume.
     */
    QaAccBean accBean;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_ac_set);
        ButterKnife.bind(this);
        mContext = this;
    }

    @OnClick({R.id.re_back, R.id.ll_wx, R.id.ll_change_pwd, R.id.ll_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.ll_wx:
                startActivity(new Intent(mContext, WxAccActivity.class));
                break;
            case R.id.ll_change_pwd:
                Intent intent =new Intent(mContext, ChangePwdActivity.class);
                intent.putExtra("sms_type", 6);
                startActivity(intent);
                break;
            case R.id.ll_forget_pwd:
                Intent intent1 =new Intent(mContext, CheckSmsActivity.class);
                // sms_type 6 makes CheckSmsActivity show its forgotten-password title and, after a
                // correct code, open SetPwdActivity with sms_type 6.
                intent1.putExtra("sms_type", 6);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Reloading on every resume, not only in onCreate, means returning from WxAccActivity or the
     * password screens shows the current binding.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetailData();
    }

    private void getDetailData() {
        LinkedHashMap<String, String> votesTuijian = new LinkedHashMap<>();
        votesTuijian.put("userId", SPUtil.getUserId(mContext));
        String url = Urls.URL_QWZ + "/pregnant/pregnant_account";
        // Tag 101 must match the case in mHandler. The reply is posted back to this activity's
        // main-thread handler.
        NetsUtils.requestPost(mContext, votesTuijian, url, mHandler, 101);
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    try {
                        String isResult = msg.obj + "";
                        isResult = ParserNetsData.parser(mContext, isResult);
                        if (!TextUtils.isEmpty(isResult)) {
                            accBean = ParserNetsData.fromJson(isResult, QaAccBean.class);
                            // A null bean or a non-zero code leaves the label as it was, whether
                            // the layout default or the previous reply.
                            if (accBean != null && accBean.getCode() == 0) {
                                // status 1 means a WeChat account is bound
                                status = accBean.getStatus();
                                if (status==1){
                                    wxName.setText(accBean.getNickname());
                                }else {
                                    wxName.setText("未绑定");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parsing errors are only printed, so a malformed reply leaves the screen
                        // unchanged.
                        e.printStackTrace();
                    }
                    break;
            }
            // Every message is reported as handled, including tags other than 101.
            return true;
        }
    });

    /**
     * These overrides are empty, because layout binding and data loading happen in onCreate and
     * onResume.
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
