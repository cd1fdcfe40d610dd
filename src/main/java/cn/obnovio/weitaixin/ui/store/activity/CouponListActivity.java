/*
 * Shows the user's coupons, optionally limited to one product, lets the user pick one to hand back
 * to the calling screen, and lets them bind a new coupon by typing its code. onCreate reads the
 * extras, starts the list request, wires the views and attaches an adapter over the shared list.
 * Server replies arrive on handler and are routed by msg.what: 0 for the list and 1 for a bind,
 * and a successful bind reloads the list. Picking an item or pressing back finishes the screen
 * with result code 1000. The text watcher shows the clear icon while the user types and shows the
 * add button once the code reaches 10 characters.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.store.adapter.CouponAdapter;
import cn.obnovio.weitaixin.ui.store.bean.CouponListResp;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private ListView listview;

    private CouponAdapter adapter;
    /**
     * Backing list shared with the adapter; handler clears and refills this same object so the
     * adapter sees new data after notifyDataSetChanged without being rebuilt.
     */
    private ArrayList<CouponListResp.DataBean> list = new ArrayList<>();

    private String productId;
    /**
     * When true, the list request omits productDetailId, so all of the user's coupons are loaded
     * instead of those for one product.
     */
    private boolean my;
    private EditText et_code;
    private RelativeLayout rl_input;
    private ImageView iv_clear;
    private Button btn_add;

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("我的卡券");

        Intent in = getIntent();
        productId = in.getStringExtra("productId");
        // The MY extra defaults to false, so a caller that omits it gets the product-filtered list
        // keyed by the productId extra.
        my = in.getBooleanExtra("MY", false);
        couponList();

        et_code = (EditText) findViewById(R.id.et_code);
        rl_input = (RelativeLayout) findViewById(R.id.rl_input);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        btn_add = (Button) findViewById(R.id.btn_add);
        listview = (ListView) findViewById(R.id.listview);

        et_code.addTextChangedListener(mTextWatcher);
        iv_clear.setOnClickListener(this);
        btn_add.setOnClickListener(this);

        if (null != list) {
            adapter = new CouponAdapter(list, context);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(this);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes list directly, which matches the rows shown because the adapter was
        // built over this same list object.
        backResutl(list.get(position), "");
    }

    /**
     * Returns result code 1000 with the coupon under intent_coupon and a flag under BACK; item
     * clicks send an empty flag and the back button sends a null coupon with "BACK", so the caller
     * can tell a choice from a cancel.
     */
    private void backResutl(CouponListResp.DataBean coupon, String backFlag) {
        Intent intent = new Intent();
        intent.putExtra("intent_coupon", coupon);
        intent.putExtra("BACK", backFlag);
        setResult(1000, intent);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * 获取优惠券列表
     */
    public void couponList() {
        // With no network only a toast is shown, and any coupons already listed stay as they were.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();//有序Map
            params.put("userId", SPUtil.getUserId(context));
            // productDetailId is added only outside MY mode; it carries whatever productId held,
            // which is null if the extra was absent.
            if (!my) {
                params.put("productDetailId", productId);
            }

            String url = Urls.NEW_GET_COUPONLIST;
            // The final argument 0 becomes msg.what, which routes the reply to case 0 of handler.
            NetsUtils.requestGetAES(context, params, url, handler, 0);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 绑定优惠券
     */
    public void addCoupon(String coupon_code) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();//有序Map
            params.put("userId", SPUtil.getUserId(context));
            params.put("coupon_code", coupon_code);

            String url = Urls.NEW_GET_BINDCOUPON;
            // The final argument 1 routes the bind reply to case 1 of handler.
            NetsUtils.requestGetAES(context, params, url, handler, 1);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {// handler接收到消息后就会执行此方法
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://获取卡卷列表
                    try {
                        String data = msg.obj + "";
                        String json = ParserNetsData.parser(context, data);
                        if (!TextUtils.isEmpty(json)) {
                            CouponListResp resp = ParserNetsData.fromJson(json, CouponListResp.class);
                            if (resp.getStatus() == 1) {
                                List<CouponListResp.DataBean> data1 = resp.getData();
                                // A null or empty data list leaves the previous entries on screen
                                // rather than clearing them.
                                if (data1 != null && data1.size() != 0) {
                                    list.clear();
                                    list.addAll(data1);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.show(context, resp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try/catch so the progress dialog closes even when parsing
                    // throws.
                    CustomProgress.dismissDia();
                    break;
                case 1://绑定优惠券

                    // Dismissed before parsing because a successful bind calls couponList, which
                    // opens a new progress dialog that must not be closed here.
                    CustomProgress.dismissDia();
                    try {
                        String data = msg.obj + "";
                        String json = ParserNetsData.parser(context, data);
                        if (!TextUtils.isEmpty(json)) {
                            Model model = ParserNetsData.fromJson(json, Model.class);
                            if (model.getStatus() == 1) {
                                // Reloads the list so the newly bound coupon appears; a failure
                                // only shows the server's message.
                                couponList();
                            } else {
                                ToastUtil.show(context, model.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                backResutl(null, "BACK");
                finish();
                break;
            case R.id.btn_add:
                // The watcher counts untrimmed text, so the add button can appear for input such
                // as ten characters with a leading space, and the code sent here is then shorter
                // than ten.
                addCoupon(et_code.getText().toString().trim());
                break;
            case R.id.iv_clear:
                et_code.setText("");
                break;
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the latest text from onTextChanged, which Android calls before afterTextChanged,
        // so temp is set by the time it is read.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, empty text hides the whole input row, 5 characters show the row with
            // the clear icon, and 12 characters swap the clear icon for the add button.
            if (temp.length() <= 0) {//长度为0隐藏
                iv_clear.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                rl_input.setVisibility(View.GONE);
            } else if (temp.length() > 0 && temp.length() < 10) {//输入过程中显示清空图标
                rl_input.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.GONE);
            } else if (temp.length() >= 10) {//完成输入,显示下一步按钮
                rl_input.setVisibility(View.VISIBLE);
                iv_clear.setVisibility(View.GONE);
                btn_add.setVisibility(View.VISIBLE);
            }
        }
    };
}
