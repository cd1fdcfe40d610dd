/*
 * Shows the settlement screen for returning a rented monitoring device and submits its refund.
 * onCreate reads the order type and the service record from the launching intent, fills the fixed
 * labels, then requests the refund breakdown. That reply comes back through the shared handler
 * under what code 0 and fills the list, the amounts and the return address. The submit button
 * opens a confirmation dialog whose confirming button posts the settlement, answered under what
 * code 1. On success the screen opens RefundServiceDetailsActivity with the same service id and
 * closes itself.
 */
package cn.obnovio.weitaixin.ui.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.UseServiceBean;
import cn.obnovio.weitaixin.ui.refund.adapter.RefundInfoAdapter;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.refund.bean.RefundServiceInfoResp;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.MyListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RefundServiceActivity2 extends BaseActivity implements View.OnClickListener {

    private Context context;

    private TextView tui_content;
    private TextView tv_yajin_name;
    private Button btn_submit;
    private TextView tv_yajin_price;
    private TextView tv_yingtui_price;
    private TextView tv_user;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_guihuantime;

    private MyListView listview;
    /**
     * Kept as a String because it is sent as a request parameter and passed to the details screen
     * as a String extra.
     */
    private String serviceId;
    /**
     * Read from the "order_type" extra; only the value 6 switches the labels to the jaundice
     * device.
     */
    private int orderType;

    /**
     * Service record passed in as the "data" extra. Besides the id, it supplies the contact name,
     * return address, phone and return date shown once the breakdown loads.
     */
    private UseServiceBean.DataBean bean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // Concatenating with "" turns msg.obj into a String, giving "null" rather
                        // than throwing when obj is null.
                        String json = msg.obj + "";
                        String decryptData = ParserNetsData.parser(context, json);
                        // An empty decrypted result shows nothing but still reaches the progress
                        // dismissal below.
                        if (!TextUtils.isEmpty(decryptData)) {
                            RefundServiceInfoResp resp = ParserNetsData.fromJson(decryptData, RefundServiceInfoResp.class);
                            // Status 1 means success; any other status shows the server's message
                            // instead.
                            if (resp.getStatus() == 1) {
                                setDataRefundInfo(resp);
                            } else {
                                ToastUtil.show(context, resp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try block so the loading dialog closes on success, error
                    // status and exception alike.
                    CustomProgress.dismissDia();
                    break;
                case 1:
                    try {
                        String json = msg.obj + "";
                        String decryptData = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(decryptData)) {
                            Model model = ParserNetsData.fromJson(decryptData, Model.class);
                            if (model.getStatus() == 1) {
                                ToastUtil.show(context, "提交退款成功");
                                // The details screen reads "serviceId" with getStringExtra, which
                                // is why serviceId is held as a String.
                                Intent intent = new Intent(context, RefundServiceDetailsActivity.class);
                                intent.putExtra("serviceId", serviceId);
                                startActivity(intent);
                                // Closes the settlement screen so back navigation does not return
                                // to an already submitted form.
                                finish();
                            } else {
                                ToastUtil.show(context, model.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_service2);

        context = this;

        // The default 1 applies when the extra is absent; since it is not 6, the fetal-monitor
        // labels are used.
        orderType = getIntent().getIntExtra("order_type", 1);
        bean = (UseServiceBean.DataBean) getIntent().getSerializableExtra("data");
        // Appending "" converts the id to a String, e.g. 1024 becomes "1024".
        serviceId = bean.getServiceId() + "";

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("服务结算");

        tui_content = (TextView) findViewById(R.id.tui_content);
        tv_yajin_name = (TextView) findViewById(R.id.tv_yajin_name);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        tv_yajin_price = (TextView) findViewById(R.id.tv_yajin_price);
        tv_yingtui_price = (TextView) findViewById(R.id.tv_yingtui_price);
        listview = (MyListView) findViewById(R.id.listview);

        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_guihuantime = (TextView) findViewById(R.id.tv_guihuantime);

        // Order type 6 shows the jaundice meter deposit and its returned items; every other type
        // shows the fetal heart monitor ones.
        if (orderType == 6) {
            tv_yajin_name.setText("黄疸服务押金");
            tui_content.setText("经皮黄疸仪  充电线  包装盒  使用说明书");
        } else {
            tv_yajin_name.setText("微胎心服务押金");
            tui_content.setText("微胎心监测仪  充电线  包装盒  使用说明书");
        }

        // The breakdown is loaded once, at creation; the amounts stay empty until the handler's
        // case 0 fills them.
        getRefundIndo();
    }

    private void getRefundIndo() {
        // Returns with a toast before the progress dialog is shown, so going offline never leaves
        // a spinner open.
        if (!NetsUtils.isNetWorkConnected(context)) {
            String string = context.getString(R.string.net_excep_txt);
            ToastUtil.show(context, string);
            return;
        }
        CustomProgress.show(context, "加载中...", false, null);
        // LinkedHashMap keeps the parameters in insertion order, serviceId then userId, for the
        // encrypted request.
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("serviceId", serviceId);
        // userId comes from stored preferences, whereas submitRefund sends only serviceId.
        maps.put("userId", SPUtil.getUserId(context));

        String packLoginUrl = Urls.NEW_GET_SERVICEREFUNDADDRESS;
        // 请求参数加密后发送服务器
        NetsUtils.requestGetAES(context, maps, packLoginUrl, handler, 0);
    }

    /**
     * The positive button ("think again") only closes the dialog; the negative button is the one
     * that confirms and submits.
     */
    private void shouhuoDialog() {
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("是否确认结算?");
        builder.setPositiveButton("我再想想", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确认结算", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitRefund();
            }
        });
        MyCustorDialog create = builder.create();
        create.show();
    }

    /**
     * Posts the settlement with what code 1, so its reply lands in the handler's second case; it
     * runs the same offline check as the fetch.
     */
    private void submitRefund() {
        if (!NetsUtils.isNetWorkConnected(context)) {
            String string = context.getString(R.string.net_excep_txt);
            ToastUtil.show(this, string);
            return;
        }
        CustomProgress.show(context, "加载中...", false, null);
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("serviceId", serviceId);

        String packLoginUrl = Urls.NEW_POST_SELFSERVICE;
        // 请求参数加密后发送服务器
        NetsUtils.requestPostAES(context, maps, packLoginUrl, handler, 1);
    }

    private void setDataRefundInfo(RefundServiceInfoResp resp) {
        // A fresh list is built per reply, so clear has nothing to remove; the adapter receives
        // the copied rows.
        List<RefundServiceInfoResp.DataBean.RefundDetailBean> list = new ArrayList<>();
        list.clear();
        list.addAll(resp.getData().getRefundDetail());

        RefundInfoAdapter adapter = new RefundInfoAdapter(list, context);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Both amounts are shown as the currency symbol resource followed by the server value as
        // returned, e.g. the symbol plus "300".
        tv_yajin_price.setText(context.getString(R.string.symbol_rmb) + resp.getData().getForgift());
        tv_yingtui_price.setText(context.getString(R.string.symbol_rmb) + resp.getData().getRefundAmount());

        // The contact and return details come from the intent's service record, not from the
        // refund reply.
        tv_user.setText("联系人：" + bean.getHospitalAddressModel().getLinkMan());
        tv_address.setText("退还地址：" + bean.getHospitalAddressModel().getAddress());
        tv_phone.setText("联系电话：" + bean.getHospitalAddressModel().getMobile());
        tv_guihuantime.setText("设备归还日期：" + bean.getServiceDetail().getExpireTime());
    }

    /**
     * The base-class hooks are left empty; all setup happens in onCreate.
     */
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
        // Back closes the screen; submit only opens the confirmation dialog and never submits
        // directly.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit:
                shouhuoDialog();
                break;
        }
    }

}
