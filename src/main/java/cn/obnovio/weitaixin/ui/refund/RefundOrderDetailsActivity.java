/*
 * Shows the refund state of the order passed in the ORDERID extra. onCreate requests the process
 * with what 0. The handler chooses the panel from the data's status: 0, 1 or 2 fill the progress
 * list and show the success panel, and 3 shows the rejection panel with its reason. The retry
 * button opens RefundOrderActivity for the same order and finishes this screen.
 */
package cn.obnovio.weitaixin.ui.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.refund.adapter.RefundProgressAdapter;
import cn.obnovio.weitaixin.ui.refund.bean.RefundProgressResp;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;
import java.util.List;

public class RefundOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private TextView title_text;
    private ListView listview;
    private LinearLayout ll_success;
    private LinearLayout ll_fail;
    private TextView tv_status;
    private TextView tv_reason;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        orderid = getIntent().getStringExtra("ORDERID");
        setContentView(R.layout.activity_refund_details_order);
        findViewById(R.id.back).setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        listview = (ListView) findViewById(R.id.listview);
        ll_success = (LinearLayout) findViewById(R.id.ll_success);
        ll_fail = (LinearLayout) findViewById(R.id.ll_fail);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        findViewById(R.id.btn_again).setOnClickListener(this);
        getRefundData();
    }

    /**
     * setSucces and setFail always show exactly one of the two panels and change the title to
     * match.
     */
    private void setSucces() {
        ll_success.setVisibility(View.VISIBLE);
        ll_fail.setVisibility(View.GONE);
        title_text.setText("退款进度");
    }

    private void setFail() {
        ll_success.setVisibility(View.GONE);
        ll_fail.setVisibility(View.VISIBLE);
        title_text.setText("驳回详情");
    }

    private void getRefundData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("orderId",orderid);
            String url = Urls.NEW_GET_PROCESS;
            NetsUtils.requestGetAES(context, params, url, handler,0);
        } else {
            // With no connection, no progress dialog is opened, so the handler has nothing to
            // dismiss.
            ToastUtil.show(context, "网络异常");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    try {
                        String json = message.obj + "";
                        String resutlt = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(resutlt)) {
                            RefundProgressResp refundProgressResp = ParserNetsData.fromJson(resutlt, RefundProgressResp.class);
                            if (refundProgressResp.getStatus() == 1)
                            {
                                int status = refundProgressResp.getData().getStatus();
                                // A status outside 0 to 3 matches no case. Neither panel is
                                // changed and the list keeps no adapter.
                                switch (status) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        List<RefundProgressResp.DataBean.RefundProcessModelsBean> rpm = refundProgressResp.getData().getRefundProcessModels();
                                        // A new adapter is built from each reply's process list
                                        // and replaces any earlier one.
                                        RefundProgressAdapter adapter = new RefundProgressAdapter(rpm, context);
                                        listview.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        setSucces();
                                        break;
                                    case 3:
                                        setFail();
                                        tv_status.setText("退款申请未通过");
                                        // The rejection reason is concatenated after the label
                                        // text. A null reason becomes the text "null" through
                                        // string concatenation.
                                        tv_reason.setText("未通过原因："+refundProgressResp.getData().getRejectReason());
                                        break;
                                }
                            } else {
                                ToastUtil.show(context, refundProgressResp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike the apply screen, a parse or display exception here also shows a
                        // fixed error toast.
                        ToastUtil.show(context, "数据异常");
                    }
                    // Runs after the try/catch, so the dialog opened in getRefundData closes on
                    // every reply tagged 0.
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_again:
                // Finishing here while the apply screen finishes on success keeps only one of the
                // two screens open when moving back and forth.
                Intent intent = new Intent(context,RefundOrderActivity.class);
                intent.putExtra("ORDERID",orderid);
                startActivity(intent);
                finish();
                break;

        }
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
}
