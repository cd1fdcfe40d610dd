/*
 * Reads the order id from the starting intent and shows it at once, then fetches the detail
 * through requestGetAES. The reply returns through mHandler to showDetail, which fills the
 * remaining views. mHandler and the view fields are set in the BaseActivity hooks and shared by
 * the request and the reply, and the refund button passes the same order id on.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.refund.RefundOrderActivity;
import cn.obnovio.weitaixin.utils.ToastUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Detail of one shop order. The starters pass the order id under "ORDERID" (as an int); the
 * detail is read from NEW_GET_ORDERDETAIL and shows state, product, amount and pay channel. The
 * refund button opens RefundOrderActivity for the same order.
 */
public class OrderDetailActivty extends BaseActivity implements View.OnClickListener {

    /**
     * This message what value ties the request sent in initData to the branch in handleMessage, so
     * it must match on both sides.
     */
    private static final int GET_ORDER_DETAIL = 1;

    private Handler mHandler;
    private String orderId;

    private TextView tvStatus;
    private TextView tvOrderId;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvAmount;
    private TextView tvPayType;
    private ImageView ivImage;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // The Handler is bound to the looper of the thread that creates it. Each reply is turned
        // into a String with "" +, so a null obj becomes "null" before it is parsed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_ORDER_DETAIL) {
                    showDetail(ParserNetsData.parser(OrderDetailActivty.this, "" + msg.obj));
                }
            }
        };
    }

    @Override
    public void initData() {
        // Uses get rather than getString, so both an int and a String extra work: an int 123
        // becomes "123". With no extras or no key the id is "", and the request below is still
        // sent with that empty id.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("ORDERID");
        orderId = id == null ? "" : String.valueOf(id);
        ((TextView) findViewById(R.id.title_text)).setText("订单详情");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_refund).setOnClickListener(this);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        // Set before the request, so the number shows even if the fetch fails or the network is
        // down.
        tvOrderId.setText("订单编号：" + orderId);
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("orderId", orderId);
            // Relies on mHandler having been built by initHandler beforehand, since the reply is
            // delivered to it.
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_ORDERDETAIL, mHandler, GET_ORDER_DETAIL);
        } else {
            ToastUtil.show(this, "网络异常");
        }
    }

    private void showDetail(String json) {
        // Empty input returns without a toast, leaving the order number as the only filled field.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject data = obj.optJSONObject("data");
            // A status other than 1, or a missing data object, shows the reply's msg (or the fixed
            // fallback text when msg is absent) and leaves every view untouched.
            if (obj.optInt("status") != 1 || data == null) {
                ToastUtil.show(this, obj.optString("msg", "获取订单详情失败"));
                return;
            }
            tvStatus.setText(data.optString("statusName"));
            // Amounts are strings prefixed with the symbol_rmb resource, so a totalAmount of
            // "99.00" shows as that symbol followed by 99.00; a missing key gives just the symbol.
            tvAmount.setText(getResources().getString(R.string.symbol_rmb) + data.optString("totalAmount"));
            tvPayType.setText(data.optString("payTypeName"));
            JSONObject product = data.optJSONObject("productModel");
            // Without productModel, the name, price and image keep whatever the layout gave them.
            if (product != null) {
                tvName.setText(product.optString("name"));
                tvPrice.setText(getResources().getString(R.string.symbol_rmb) + product.optString("priceDescription"));
                // thumbImg is preferred and imageUrl is used only when thumbImg is absent;
                // default_image is passed to the image loader alongside it.
                String img = product.optString("thumbImg", product.optString("imageUrl"));
                WtxImageLoader.getInstance().displayImage(this, img, ivImage, R.mipmap.default_image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_refund:
                // The id goes on as a String extra under the same key, even when it arrived as an
                // int.
                startActivity(new Intent(this, RefundOrderActivity.class).putExtra("ORDERID", orderId));
                break;
        }
    }
}
