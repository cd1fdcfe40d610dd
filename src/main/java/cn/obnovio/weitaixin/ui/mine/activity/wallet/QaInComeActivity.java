/*
 * Shows the user's income balance and decides where the withdraw button leads. Each onResume posts
 * the userId to the pregnant_account endpoint. The reply comes back on mHandler with what 101 and
 * is parsed into a QaAccBean; on code 0 the handler fills the balance text and stores status and
 * setPass. onViewClicked reads those two flags: withdraw opens CashActivity only when both are 1,
 * and otherwise opens CheckSmsActivity with sms_type 9 and both flags. Until a successful reply
 * arrives, both flags stay 0, so an early tap goes to SMS verification.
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
import cn.obnovio.weitaixin.ui.store.bean.QaAccBean;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.LinkedHashMap;

/**
 * 收入详情
 */

public class QaInComeActivity extends BaseActivity {


    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.account_set)
    TextView accountSet;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.cash_money)
    TextView cashMoney;


    private Context mContext;


    /**
     * Copied from the account reply. Together with setPass it picks the withdraw target, and the
     * starting value 0 routes to SMS verification.
     */
    private int status = 0;
    private int setPass = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_in_come);
        ButterKnife.bind(this);
        mContext = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the balance and flags every time the
        // screen returns to the front, for example after the SMS or cash screens close.
        getDetailData();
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


    /**
     * 获取详情
     */

    private void getDetailData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userId", SPUtil.getUserId(mContext));
        String url = Urls.URL_QWZ + "/pregnant/pregnant_account";
        // The result is delivered through mHandler tagged 101, which is the only code
        // handleMessage acts on.
        NetsUtils.requestPost(mContext, map, url, mHandler, 101);
    }


    @OnClick({R.id.re_back, R.id.account_set, R.id.cash_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.account_set:
                startActivity(new Intent(mContext, QaAcSetActivity.class));
                break;
            case R.id.cash_money:
                // For example, status 1 with setPass 0 fails this test, so the user is sent to
                // CheckSmsActivity, which is handed both flag values.
                if (status == 1 && setPass == 1) {
                    startActivity(new Intent(mContext, CashActivity.class));
                } else {

                    Intent intent=new Intent(mContext, CheckSmsActivity.class);
                    intent.putExtra("sms_type",9);
                    intent.putExtra("status", status);
                    intent.putExtra("set_pass", setPass);

                    startActivity(intent);

                }
                break;
        }
    }


    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 101) {
                try {

                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    String json = "" + msg.obj;

                    String parser = ParserNetsData.parser(mContext, json);
                    // An empty parser result skips the update entirely, leaving the balance and
                    // flags as they were.
                    if (!TextUtils.isEmpty(parser)) {
                        QaAccBean accBean = ParserNetsData.fromJson(parser, QaAccBean.class);
                        if (accBean != null) {
                            if (accBean.getCode() == 0) {
                                // The amount is appended as returned, without formatting; a money
                                // value of 12.5 shows as ¥12.5.
                                tvMoney.setText("¥" + accBean.getMoney());

                                status = accBean.getStatus();
                                setPass = accBean.getSetPass();

                            }
                        }


                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating views is only logged, and the screen
                    // keeps its previous values.
                    e.printStackTrace();
                }
            }
            // Returning true marks every message as handled, including messages with other what
            // codes.
            return true;
        }
    });

}
