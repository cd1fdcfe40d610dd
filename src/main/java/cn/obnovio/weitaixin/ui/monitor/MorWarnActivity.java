/*
 * Shows a doctor's monitoring warning and reports it to the server as read. onCreate puts the time
 * and the message, or a default notice when none is given, into one text view. It then sends
 * adviceId to the read endpoint. The handler given for the reply accepts every message and does
 * nothing with it.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.utils.NetUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;

import java.util.LinkedHashMap;

public class MorWarnActivity extends BaseActivity {

    TextView content;
    private int adviceId;
    private Context mContext;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mor_warn);
        mContext = this;
        content = findViewById(R.id.msg);
        String time = getIntent().getStringExtra("time");
        String doctor_msg = getIntent().getStringExtra("doctor_message");
        // An empty or missing doctor_message is replaced by the default notice, while a missing
        // time still prints as the text null.
        if(TextUtils.isEmpty(doctor_msg))
        {
            doctor_msg = "监护曲线显示异常，请重点关注胎动情况，胎动异常建议立即就医";
        }
        // A missing adviceId defaults to 0, which is still sent to the server.
        adviceId = getIntent().getIntExtra("adviceId", 0);
        content.setText(time + "  " + doctor_msg);
        findViewById(R.id.re_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorWarnActivity.this.finish();
            }
        });

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                }
                return true;
            }
        });
        getData();
    }

    /**
     * getData is called only from onCreate, so with no network the read report is skipped for this
     * visit and only a toast shows.
     */
    private void getData() {
        if (NetUtils.isNetworkConnected(mContext)) {
            LinkedHashMap<String, String> requestMap = new LinkedHashMap<String, String>();
            requestMap.put("adviceId", "" + adviceId);
            // Sends adviceId as a string, e.g. 42 becomes "42", with 1001 as the message code for
            // mHandler.
            NetsUtils.requestGet(mContext, requestMap, Urls.URL_NEW + "/adviceWarningIsRead/", mHandler, 1001);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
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
