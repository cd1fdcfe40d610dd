/*
 * Shows the refund outcome for one service, either its progress steps or the rejection details,
 * and lets the user accept a rejection or file a complaint. onCreate reads the "serviceId" String
 * extra, binds the views and fetches the record. That reply arrives on the handler under what code
 * 0, and setdata picks which of the two panels is visible. Accepting and complaining both call the
 * same accept-reject endpoint, with the complaint adding its text. Both of those replies arrive
 * under what code 1, where success closes the screen.
 */
package cn.obnovio.weitaixin.ui.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.refund.adapter.RefundProgress2Adapter;
import cn.obnovio.weitaixin.ui.refund.adapter.RefundRefuseAdapter;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.refund.bean.ServiceRefundDetailsResp;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.ComplainDialog;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RefundServiceDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private TextView title_text;
    /**
     * Set from the String extra sent by the settlement screen; every request here sends it.
     */
    private String serviceId;
    /**
     * Only one of these two panels is visible at a time, toggled by setSucces and setFail.
     */
    private LinearLayout ll_success;
    private LinearLayout ll_fail;

    private TextView tv_reason;

    /**
     * listview holds the progress steps; lv holds the rejected item rows.
     */
    private ListView listview;
    private ListView lv;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // Concatenating with "" makes a String even from a null obj.
                        String json = msg.obj + "";
                        String decryptData = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(decryptData)) {
                            ServiceRefundDetailsResp resp = ParserNetsData.fromJson(decryptData, ServiceRefundDetailsResp.class);
                            setdata(resp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(context, "服务器返回数据为空");
                    }
                    // Dismissed after the try block so the loading dialog closes on every path.
                    CustomProgress.dismissDia();
                    break;
                case 1:
                    try {
                        String json = msg.obj + "";
                        String decryptData = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(decryptData)) {
                            Model model = ParserNetsData.fromJson(decryptData, Model.class);
                            // On success the server message is shown and the screen closes;
                            // otherwise only the message is shown, so the user can try again.
                            if (model.getStatus() == 1) {
                                ToastUtil.show(context, model.getMsg());
                                finish();
                            } else {
                                ToastUtil.show(context, model.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(context, "操作失败，请重试");
                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        serviceId = getIntent().getStringExtra("serviceId");
        setContentView(R.layout.activity_refund_details);

        findViewById(R.id.back).setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        listview = (ListView) findViewById(R.id.listview);

        ll_success = (LinearLayout) findViewById(R.id.ll_success);
        ll_fail = (LinearLayout) findViewById(R.id.ll_fail);

        tv_reason = (TextView) findViewById(R.id.tv_reason);
        lv = (ListView) findViewById(R.id.lv);

        findViewById(R.id.btn_again).setOnClickListener(this);
        findViewById(R.id.btn_complain).setOnClickListener(this);

        // The record is fetched once, at creation.
        getRefundData();
    }

    private void getRefundData() {
        if (!NetsUtils.isNetWorkConnected(context)) {
            String string = context.getString(R.string.net_excep_txt);
            ToastUtil.show(context, string);
            return;
        }
        CustomProgress.show(context, "加载中...", false, null);
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("serviceId", serviceId);

        String packLoginUrl = Urls.NEW_GET_SERVICE_APPLY;
        // 请求参数加密后发送服务器
        NetsUtils.requestGetAES(context, maps, packLoginUrl, handler, 0);
    }

    /**
     * Accepts the rejection by sending only serviceId to the accept-reject endpoint, with its
     * reply routed to case 1.
     */
    private void jieshou() {
        if (!NetsUtils.isNetWorkConnected(context)) {
            String string = context.getString(R.string.net_excep_txt);
            ToastUtil.show(context, string);
            return;
        }
        CustomProgress.show(context, "加载中...", false, null);
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("serviceId", serviceId);

        String packLoginUrl = Urls.NEW_GET_ACCEPTREJECT;
        // 请求参数加密后发送服务器
        NetsUtils.requestGetAES(context, maps, packLoginUrl, handler, 1);
    }

    /**
     * Files a complaint; the caller passes only non-empty trimmed text.
     */
    private void shensu(String desc) {
        if (!NetsUtils.isNetWorkConnected(context)) {
            String string = context.getString(R.string.net_excep_txt);
            ToastUtil.show(context, string);
            return;
        }
        CustomProgress.show(context, "加载中...", false, null);
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("serviceId", serviceId);
        maps.put("complain", desc);

        // Same URL as jieshou; only the extra complain parameter differs from that request.
        String packLoginUrl = Urls.NEW_GET_ACCEPTREJECT;
        // 请求参数加密后发送服务器
        NetsUtils.requestGetAES(context, maps, packLoginUrl, handler, 1);
    }

    private void setSucces() {
        ll_success.setVisibility(View.VISIBLE);
        ll_fail.setVisibility(View.GONE);
        // The title switches to the progress wording together with the panel.
        title_text.setText("结算进度");
    }

    private void setFail() {
        ll_success.setVisibility(View.GONE);
        ll_fail.setVisibility(View.VISIBLE);
        title_text.setText("驳回详情");
    }

    private void setdata(ServiceRefundDetailsResp resp) {
        // Status 3 is handled as the rejection; any other status, e.g. 1 or 2, shows the progress
        // view.
        if (resp.getData().getStatus() == 3) {
            setFail();
            if (resp.getData().getRejectServiceDetails() != null) {
                tv_reason.setText(resp.getData().getRejectServiceDetails().getReason());

                List<ServiceRefundDetailsResp.DataBean.RejectServiceDetailsBean.RefundServiceDetailsBean> list = new ArrayList<>();
                list.addAll(resp.getData().getRejectServiceDetails().getRefundServiceDetails());

                RefundRefuseAdapter adapter = new RefundRefuseAdapter(list, context);
                lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {
                // Without rejection details, the fail panel stays visible with an empty reason and
                // list, and a toast is shown.
                ToastUtil.show(context, "服务器返回数据为空");
            }

        } else {
            setSucces();

            List<ServiceRefundDetailsResp.DataBean.RefundProcessModelsBean> list = new ArrayList<>();
            list.addAll(resp.getData().getRefundProcessModels());
            // An empty progress list leaves the list without an adapter and shows the empty-data
            // toast.
            if (list.size() != 0) {
                RefundProgress2Adapter adapter = new RefundProgress2Adapter(list, context);
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(context, "服务器返回数据为空");
            }
        }
    }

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_again:
                jieshou();
                break;
            case R.id.btn_complain:
                // A new complaint dialog is built on each click, so no text carries over from an
                // earlier attempt.
                final ComplainDialog dialog = new ComplainDialog(context);
                final EditText editText = dialog.getEditText();
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String desc = editText.getText().toString().trim();
                        // The text is trimmed, so whitespace-only input counts as empty and the
                        // dialog stays open with a prompt.
                        if (!TextUtils.isEmpty(desc)) {
                            shensu(desc);
                            // Closed right after the request starts; the outcome arrives later
                            // under the handler's case 1.
                            dialog.dismiss();
                        } else {
                            ToastUtil.show(context, "请输入申诉理由");
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

}
