/*
 * Lets the user apply for a refund on the order whose id arrives in the ORDERID extra. onCreate
 * finds the views and immediately requests the refund info with what 0, and the handler passes a
 * status-1 reply to setData to fill them. The submit button needs a non-blank reason, then a
 * confirmation dialog, before submitRefund posts it with what 1. A status-1 reply posts
 * OrderBackStatus(1) on EventBus, opens RefundOrderDetailsActivity for the same order and finishes
 * this screen. Both requests show a progress dialog, and the matching handler case dismisses it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.OrderBackStatus;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.refund.bean.RefundOrderInfoResp;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class RefundOrderActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView iv_photo;
    private TextView tv_intro;
    private TextView tv_price;
    private TextView tv_channel;
    private TextView tv_refund_money;
    private EditText et_explain;
    /**
     * Read once in onCreate and sent as orderId in both requests. It is also passed on unchanged
     * to the details screen.
     */
    private String orderid;
    private TextView tv_company;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_branch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_refund_order);
        orderid = getIntent().getStringExtra("ORDERID");
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("申请退款");
        findViewById(R.id.btn_next).setOnClickListener(this);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_channel = (TextView) findViewById(R.id.tv_channel);
        tv_refund_money = (TextView) findViewById(R.id.tv_refund_money);
        // This reason field is found by the id et_code. onClick reads its trimmed text.
        et_explain = (EditText) findViewById(R.id.et_code);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_branch = (TextView) findViewById(R.id.tv_branch);
        // Called only after all views are found, because setData writes into them when the reply
        // arrives.
        getRefundIndo();
    }

    private void getRefundIndo() {

        if (NetsUtils.isNetWorkConnected(context)) {
            // The dialog is shown only when a request is actually sent. Handler case 0 or 1
            // dismisses it after processing the reply, whatever happened inside the try.
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("orderId", orderid);
            String url = Urls.NEW_GET_ORDERREFUNDADDRESS;
            NetsUtils.requestGetAES(context, params, url, handler, 0);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * The positive button only dismisses the dialog. The negative button dismisses it and then
     * calls submitRefund with the reason, which onClick has already trimmed and checked for being
     * non-empty.
     */
    private void shouhuoDialog(final String reason) {
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("是否确认退款?");
        builder.setPositiveButton("我再想想", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确认退款", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitRefund(reason);
            }
        });
        builder.create().show();
    }

    private void submitRefund(String reason) {

        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("orderId", orderid);
            params.put("refundReason",reason);
            String url = Urls.NEW_POST_APPLY;
            // Tagged 1 so the reply reaches the submission branch of the handler instead of the
            // info branch.
            NetsUtils.requestPostAES(context, params, url, handler, 1);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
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
                        // An empty parse result skips all display, but the progress dialog is
                        // still dismissed below.
                        String resutlt = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(resutlt)) {
                            RefundOrderInfoResp model = ParserNetsData.fromJson(resutlt, RefundOrderInfoResp.class);
                            // Status 1 fills the screen, and any other status shows the server's
                            // msg. Exceptions thrown while parsing or filling views are printed
                            // and skipped.
                            if (model.getStatus() == 1)
                            {
                                setData(model);
                            } else {
                                ToastUtil.show(context, model.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try/catch, so the dialog closes even when parsing or
                    // setData throws.
                    CustomProgress.dismissDia();
                    break;
                case 1:
                    try {
                        String json = message.obj + "";
                        String resutlt = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(resutlt)) {
                            Model model = ParserNetsData.fromJson(resutlt, Model.class);
                            if (model.getStatus() == 1)
                            {
                                // The event is posted before the details screen starts. finish()
                                // then removes this form so that back does not return to it.
                                OrderBackStatus orderBackStatus = new OrderBackStatus(1);
                                EventBus.getDefault().post(orderBackStatus);

                                Intent intent = new Intent(context, RefundOrderDetailsActivity.class);
                                intent.putExtra("ORDERID",orderid);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.show(context,model.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
            case R.id.btn_next:
                // Trimming makes a whitespace-only reason count as empty, which shows the prompt
                // toast instead of the dialog.
                String et_code = et_explain.getText().toString().trim();
                if(!TextUtils.isEmpty(et_code)){
                    shouhuoDialog(et_code);
                }else{
                    ToastUtil.show(context,"请输入退款理由");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs data, productModel and a sendAddressInfo list with at least four entries. Entries 0 to
     * 3 fill company, address, phone and branch in that order, and each must be a CharSequence for
     * the cast. Both amounts are prefixed with the symbol_rmb resource and a space, for example
     * symbol + " " + totalAmount.
     */
    private void setData(RefundOrderInfoResp model) {

        ImageLoader.getInstance().displayImage(model.getData().getProductModel().getImageUrl(),iv_photo);
        tv_intro.setText(model.getData().getProductModel().getName());
        tv_price.setText(this.getResources().getString(R.string.symbol_rmb) + " " + model.getData().getProductModel().getPriceDescription());
        tv_channel.setText("返回原账户(" + model.getData().getPayTypeName() + ")");
        tv_refund_money.setText(this.getResources().getString(R.string.symbol_rmb) + " " + model.getData().getTotalAmount());
        tv_company.setText((CharSequence) model.getData().getSendAddressInfo().get(0));
        tv_address.setText((CharSequence) model.getData().getSendAddressInfo().get(1));
        tv_phone.setText((CharSequence) model.getData().getSendAddressInfo().get(2));
        tv_branch.setText((CharSequence) model.getData().getSendAddressInfo().get(3));
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Left empty because replies in this activity go to the private handler field declared above.
     */
    @Override
    public void initHandler() {

    }
}
