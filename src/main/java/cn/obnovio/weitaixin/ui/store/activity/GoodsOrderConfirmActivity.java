/*
 * Screen for confirming a goods order and paying for it by WeChat Pay or Alipay. onCreate reads
 * how the user arrived (from a product page or from the cart), fills the item rows and total,
 * builds the product string sent to the server, and requests the default delivery address. Each
 * network request names mHandler and a what code for its reply; the handler parses replies and
 * updates fields, and the pay-info reply starts the chosen payment SDK. A successful payment opens
 * a dialog leading to order management, a failed or cancelled one opens the pay-failed screen, and
 * EventBus delivers address changes and WeChat results.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.WodeAddressActivity;
import cn.obnovio.weitaixin.ui.mine.bean.AddressInfoBean;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.adapter.ShopCarGopayAdapter;
import cn.obnovio.weitaixin.ui.store.bean.AddressBean;
import cn.obnovio.weitaixin.ui.store.bean.AlipayInfoBean;
import cn.obnovio.weitaixin.ui.store.bean.CouponListResp;
import cn.obnovio.weitaixin.ui.store.bean.DelShopCarGoodsBean;
import cn.obnovio.weitaixin.ui.store.bean.GoodListBean;
import cn.obnovio.weitaixin.ui.store.bean.GoodsBean;
import cn.obnovio.weitaixin.ui.store.bean.GoodsDetailBean;
import cn.obnovio.weitaixin.ui.store.bean.RecommedCouponBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.ContainsEmojiEditText;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyListView;
import cn.obnovio.weitaixin.widget.PayDialogCustorm;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsOrderConfirmActivity extends BaseActivity {
    /**
     * Message what codes: each request passes its code to NetsUtils along with mHandler, and
     * handleMessage switches on it; SDK_PAY_FLAG tags the Alipay result posted from the payment
     * thread.
     */
    private static final int GET_ADDRESS_DATA = 0x00;
    private static final int GET_RECOMMENDCOUPON_DATA = 0x01;
    private static final int GET_PAYCALLBACK_DATA = 0x02;
    private static final int SDK_PAY_FLAG = 3;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tv_kd_name)
    TextView tvKdName;
    @Bind(R.id.tv_kd_phone)
    TextView tvKdPhone;
    @Bind(R.id.tv_kd_address)
    TextView tvKdAddress;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_shuliang)
    TextView tvShuliang;
    @Bind(R.id.iv_wxima)
    ImageView ivWxima;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.rl_wxzf)
    RelativeLayout rlWxzf;
    @Bind(R.id.iv_zfbim)
    ImageView ivZfbim;
    @Bind(R.id.iv_zfbimag)
    ImageView ivZfbimag;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.et_beizhu)
    ContainsEmojiEditText etBeizhu;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.tv_kdtishitianjia)
    TextView tvKdtishitianjia;
    @Bind(R.id.rl_kdxinxi)
    RelativeLayout rlKdxinxi;
    @Bind(R.id.img_select_status)
    ImageView imgSelectStatus;
    @Bind(R.id.lv_goodslistview)
    MyListView lvGoodslistview;
    /**
     * Id of the default address, sent with the order; stays 0 until an address reply carries
     * default data.
     */
    private int addressId;
    private GoodsDetailBean.DataBean goods_detail;
    /**
     * For a product page, the chosen plan id; from the cart, the product detail ids joined by
     * underscores. It is also passed to the coupon list as productId.
     */
    private String selected_id;
    private String selected_num;
    private RecommedCouponBean.DataBean recommedCoupon;
    /**
     * Sent as deliverType with the order; nothing in this class changes it.
     */
    private int deliverType = 1;
    /**
     * 1 for WeChat Pay, 2 for Alipay; set to 1 in onCreate and switched by the two payment rows,
     * it picks both the request parameter and how the pay-info reply is parsed.
     */
    private int payType;
    /**
     * Id of the chosen coupon, or 0 when none was picked.
     */
    private int couponId;
    private BigDecimal bigRealPrice;
    private String description;
    private AddressBean.DataBean addressData;
    private String realPrice;
    /**
     * orderId and payAmount come from the pay-info reply and are forwarded to the pay-failed
     * screen.
     */
    private String orderId;
    private BigDecimal payAmount;
    /**
     * Order lines in the form id_quantity, joined with hyphens when the cart holds several items.
     */
    private String productStr;
    /**
     * Displayed total: the sum of price times quantity, later reduced by the selected coupon.
     */
    private BigDecimal amount;
    /**
     * Entry route read from the application object: 1 means from a product page, 2 from the cart;
     * other values fill no goods rows.
     */
    private int goodspayEnter;
    private String descriptionbeizhu;
    /**
     * 解析获取购物车地址信息
     *
     * @param o
     */
    private void parserAddressJson(String o) {
        // Status 1 marks success; on it the data replaces addressData and the address views are
        // redrawn, while any other status only shows a toast.
        AddressBean addressBean = ParserNetsData.fromJson(o, AddressBean.class);
        if (addressBean.getStatus() == 1) {
            addressData = addressBean.getData();
            setAddressData();
        } else {
            ToastUtil.show(this, "获取数据失败");
        }
    }

    private void parserRecommendCouponJson(String o) {
        RecommedCouponBean recommendCouponBean = ParserNetsData.fromJson(o, RecommedCouponBean.class);
        if (recommendCouponBean.getStatus() == 1) {
            recommedCoupon = recommendCouponBean.getData();
        } else {
            ToastUtil.show(this, "获取数据失败");
        }
    }

    /**
     * The same JSON is parsed twice, first as AlipayInfoBean to read the status for the cart
     * event, then as the bean matching payType. A successful reply for a cart order posts a
     * DelShopCarGoodsBean with state 1 on EventBus before any payment SDK starts.
     */
    private void parserPayInfoJson(String o) {
        //判断是从购物车进行支付还是从商品详情进行支付
        if (goodspayEnter == 2 && ParserNetsData.fromJson(o, AlipayInfoBean.class).getStatus() == 1) {//从购物车进入，订单已生成
            DelShopCarGoodsBean delShopCarGoodsBean = new DelShopCarGoodsBean();
            delShopCarGoodsBean.setState(1);
            EventBus.getDefault().post(delShopCarGoodsBean);
        }
        switch (payType) {
            case 1://微信支付
                WeichatPayInfoBean weichatPayInfoBean = ParserNetsData.fromJson(o, WeichatPayInfoBean.class);
                if (weichatPayInfoBean.getStatus() == 1) {
                    WeichatPayInfoBean.DataBean payInfo = weichatPayInfoBean.getData();
                    // orderId and payAmount are stored before the SDK call so that goPayFailed can
                    // forward them if payment later fails.
                    orderId = String.valueOf(payInfo.getOrderId());
                    payAmount = new BigDecimal(payInfo.getPayAmount());
                    wxPaySDK(payInfo);
                } else {
                    ToastUtil.show(this, weichatPayInfoBean.getMsg());
                }
                break;
            case 2://支付宝支付
                AlipayInfoBean alipayInfoBean = ParserNetsData.fromJson(o, AlipayInfoBean.class);
                if (alipayInfoBean.getStatus() == 1) {
                    String alibaba = alipayInfoBean.getData().getAlibaba();
                    orderId = String.valueOf(alipayInfoBean.getData().getOrderId());
                    payAmount = new BigDecimal(alipayInfoBean.getData().getPayAmount());
                    aliPaySDK(alibaba);
                } else {
                    ToastUtil.show(this, alipayInfoBean.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理网络请求和支付宝支付的结果
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_PAYCALLBACK_DATA://获取支付信息
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing. The three network cases share one path: checkoutData
                    // validates the reply, parser returns the payload, an empty payload is
                    // ignored, and the progress dialog is dismissed whatever the outcome.
                    String o1 = msg.obj + "";
                    if (ParserNetsData.checkoutData(GoodsOrderConfirmActivity.this, o1)) {
                        String parser = ParserNetsData.parser(GoodsOrderConfirmActivity.this, o1);
                        if (!TextUtils.isEmpty(parser)) {
                            parserPayInfoJson(parser);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                case GET_ADDRESS_DATA://获取地址数据
                    String o = msg.obj + "";
                    if (ParserNetsData.checkoutData(GoodsOrderConfirmActivity.this, o)) {
                        String parser = ParserNetsData.parser(GoodsOrderConfirmActivity.this, o);
                        if (!TextUtils.isEmpty(parser)) {
                            parserAddressJson(parser);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                case GET_RECOMMENDCOUPON_DATA://优惠券数据
                    String o2 = msg.obj + "";
                    if (ParserNetsData.checkoutData(GoodsOrderConfirmActivity.this, o2)) {
                        String parser = ParserNetsData.parser(GoodsOrderConfirmActivity.this, o2);
                        if (!TextUtils.isEmpty(parser)) {
                            parserRecommendCouponJson(parser);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                case SDK_PAY_FLAG:
                    // msg.obj is the raw result string from PayTask.pay; only its resultStatus
                    // decides the branch here.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult();
                    } else {
                        // “8000”表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(GoodsOrderConfirmActivity.this, "支付结果确认中!");

                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.show(GoodsOrderConfirmActivity.this, "支付失败!");
                            goPayFailed();

                        }
                    }
                    break;
            }
        }
    };

    /**
     * The base class hooks are left empty; layout, binding and data loading all happen in onCreate
     * instead.
     */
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
     * isFirstSelectCoupon and couponAmount let a later coupon choice undo the earlier discount;
     * see onActivityResult.
     */
    private boolean isFirstSelectCoupon = true;
    private BigDecimal couponAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_confirm);
        // Views must be bound before any text is set, and the EventBus registration here is
        // matched by unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText.setText("确认订单");
        // The address request starts before the goods rows are filled; its reply arrives later
        // through mHandler.
        getAddressData();
        Intent intent = getIntent();
        goodspayEnter = WeiTaiXinApplication.getInstance().getGoodspayEnter();
        if (goodspayEnter == 1) {//从商品详情
            goods_detail = intent.getParcelableExtra("GOODS_DETAIL");//商品详情
            selected_id = intent.getStringExtra("SELECTED_ID");//选择的id
            selected_num = intent.getStringExtra("SELECTED_NUM");//选择的数量
            // Example: plan id "12" with quantity "3" gives productStr "12_3".
            productStr = selected_id + "_" + selected_num;
            lvGoodslistview.setVisibility(View.GONE);
            setData();
        } else if (goodspayEnter == 2) {//从购物车进入
            GoodListBean parcelableExtra = intent.getParcelableExtra("GoodListBean");
            List<GoodsBean> data = parcelableExtra.getData();
            // A single cart item uses the header row only, and its productStr is built the same
            // way as for a product page.
            if (data.size() == 1) {
                lvGoodslistview.setVisibility(View.GONE);
                GoodsBean goodsBean = data.get(0);
                selected_id = String.valueOf(goodsBean.getProductDetailId());
                productStr = selected_id + "_" + goodsBean.getAmount();
            } else {
                StringBuffer mId = new StringBuffer();//Id
                StringBuffer mProId = new StringBuffer();//id加数量
                // The last item gets no separator. Example: items with ids 5 and 7 and amounts 2
                // and 1 give selected_id "5_7" and productStr "5_2-7_1".
                for (int i = 0; i < data.size(); i++) {
                    GoodsBean goodsBean = data.get(i);
                    if (i == data.size() - 1) {
                        mId.append(goodsBean.getProductDetailId());
                        mProId.append(goodsBean.getProductDetailId() + "_" + goodsBean.getAmount());
                    } else {
                        mId.append(goodsBean.getProductDetailId() + "_");
                        mProId.append(goodsBean.getProductDetailId() + "_" + goodsBean.getAmount()
                                + "-");
                    }
                }
                selected_id = String.valueOf(mId);
                productStr = String.valueOf(mProId);
                Log.e("selected_id", String.valueOf(mId));
                Log.e("productStr", String.valueOf(mProId));
            }
            setShopCarData(parcelableExtra);
        }
        // WeChat Pay is preselected each time the screen opens, matching the selection icons set
        // just below.
        payType = 1;
        ivWximag.setSelected(true);
        ivZfbimag.setSelected(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 支付订单回调
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus webPayStatus) {
        if (webPayStatus.getCode() == -1) {
            ToastUtil.show(GoodsOrderConfirmActivity.this, "微信支付失败,请重新支付");
            goPayFailed();
        } else if (webPayStatus.getCode() == 0) {
            payResult();
        } else if (webPayStatus.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
            goPayFailed();
        }
    }

    /**
     * 支付失败界面
     */
    private void goPayFailed() {
        // Passes the stored amount and order id, then finishes so this confirmation screen leaves
        // the back stack.
        Intent intent = new Intent(this, PayFailedActivity.class);
        intent.putExtra("payAmount", String.valueOf(payAmount));
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onEventMainThread(AddressInfoBean infoBean) {
        getAddressData();
    }

    /**
     * Does nothing while no address reply has been parsed. With a default address it shows name,
     * phone and area plus street, hides the add prompt and records addressId; without one it shows
     * only the add prompt and leaves addressId as it was.
     */
    private void setAddressData() {
        if (addressData != null) {
            if (addressData.getDefaultData() != null) {
                tvKdtishitianjia.setVisibility(View.GONE);
                rlKdxinxi.setVisibility(View.VISIBLE);
                imgSelectStatus.setVisibility(View.VISIBLE);
                tvKdName.setText(addressData.getDefaultData().getLinkMan());
                tvKdPhone.setText(addressData.getDefaultData().getMobile());
                tvKdAddress.setText(addressData.getDefaultData().getArea() +
                        addressData.getDefaultData().getAddress());
                tvKdtishitianjia.setVisibility(View.GONE);
                addressId = addressData.getDefaultData().getId();
            } else {
                tvKdtishitianjia.setVisibility(View.VISIBLE);
                rlKdxinxi.setVisibility(View.GONE);
                imgSelectStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示商品详情数据
     */
    private void setData() {
        // selected_id must match one plan id. The loop keeps the values of the last matching plan,
        // and with no match realPrice stays null so new BigDecimal(realPrice) throws. Example:
        // price "9.90" and quantity "3" give an amount of 29.70.
        List<GoodsDetailBean.DataBean.ProductPlansBean> productPlans = goods_detail.getProductPlans();
        for (GoodsDetailBean.DataBean.ProductPlansBean bean : productPlans) {
            if (bean.getId() == Integer.valueOf(selected_id)) {
                realPrice = bean.getRealPrice();
                description = bean.getDescription();
                WtxImageLoader.getInstance().displayImage(this, bean.getThumbImg(), ivImage, R.mipmap.default_image);
            }
        }
        tvTitle.setText(goods_detail.getName() + "(" + description + ")");
        tvJiage.setText(getResources().getString(R.string.symbol_rmb) + realPrice);
        tvShuliang.setText("× " + selected_num);
        BigDecimal realPriceB = new BigDecimal(realPrice);
        BigDecimal selectedNumB = new BigDecimal(selected_num);
        amount = realPriceB.multiply(selectedNumB);
        tvAmount.setText("合计 :" + getResources().getString(R.string.symbol_rmb) + amount);
    }


    /**
     * 获取从购物车传过来的商品数据
     *
     * @param parcelableExtra
     */
    private void setShopCarData(GoodListBean parcelableExtra) {
        List<GoodsBean> data = parcelableExtra.getData();
        if (data.size() == 1) {//只有一个，不加载list
            lvGoodslistview.setVisibility(View.GONE);
            GoodsBean goodsBean = data.get(0);
            WtxImageLoader.getInstance().displayImage(this, goodsBean.getImageUrl(), ivImage, R.mipmap.default_image);
            tvTitle.setText(goodsBean.getName());
            tvJiage.setText(getResources().getString(R.string.symbol_rmb) + goodsBean.getPrice());
            tvShuliang.setText("×" + goodsBean.getAmount());
            BigDecimal realPriceB = new BigDecimal(goodsBean.getPrice());
            BigDecimal selectedNumB = new BigDecimal(goodsBean.getAmount());
            amount = realPriceB.multiply(selectedNumB);

            tvAmount.setText("合计 :" + getResources().getString(R.string.symbol_rmb) + amount);
        } else {//两个或两个以上，加载listView.取第一条数据显示在头部
            lvGoodslistview.setVisibility(View.VISIBLE);
            GoodsBean goodsBean = data.get(0);
            WtxImageLoader.getInstance().displayImage(this, goodsBean.getImageUrl(), ivImage, R.mipmap.default_image);
            tvTitle.setText(goodsBean.getName());
            tvJiage.setText(getResources().getString(R.string.symbol_rmb) + goodsBean.getPrice());
            tvShuliang.setText(" × " + goodsBean.getAmount());
            // The total covers every item, including the one shown in the header. Example: 10 × 2
            // plus 5 × 3 gives 35.
            amount = BigDecimal.ZERO;
            for (int i = 0; i < data.size(); i++) {
                GoodsBean goodsBean1 = data.get(i);
                BigDecimal realPriceB = new BigDecimal(goodsBean1.getPrice());
                BigDecimal selectedNumB = new BigDecimal(goodsBean1.getAmount());
                BigDecimal multiply = realPriceB.multiply(selectedNumB);
                amount = amount.add(multiply);
            }
            //去除第一个
            data.remove(0);
            ShopCarGopayAdapter shopCarGopayAdapter = new ShopCarGopayAdapter(this, data);
            lvGoodslistview.setAdapter(shopCarGopayAdapter);
            tvAmount.setText("合计 :" + getResources().getString(R.string.symbol_rmb) + amount);
        }
    }

    @OnClick({R.id.back, R.id.rl_kd, R.id.tv_qufukuan, R.id.rl_zhifubao, R.id.rl_xuanzeyouhuijuan, R.id.tv_kdtishitianjia, R.id.rl_wxzf})
    public void onClick(View view) {
        // Any exception thrown while handling a click is caught and only printed, so the screen
        // stays open.
        try {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.rl_wxzf://微信支付
                    ivWximag.setSelected(true);
                    ivZfbimag.setSelected(false);
                    payType = 1;
                    break;
                case R.id.rl_zhifubao://支付宝支付
                    ivWximag.setSelected(false);
                    ivZfbimag.setSelected(true);
                    payType = 2;
                    break;
                case R.id.rl_xuanzeyouhuijuan://选择优惠券
                    Intent intent = new Intent(this, CouponListActivity.class);
                    // The coupon list is started for a result with request code 1000;
                    // onActivityResult applies the returned coupon.
                    intent.putExtra("productId", selected_id);
                    startActivityForResult(intent, 1000);
                    break;
                case R.id.tv_kdtishitianjia://选择快递地址
                    Intent intent4 = new Intent(this, WodeAddressActivity.class);
                    // Address screens are started without a result; the shown address changes only
                    // when an AddressInfoBean event triggers a new request.
                    startActivity(intent4);
                    break;
                case R.id.rl_kd://选择快递地址
                    Intent intent1 = new Intent(this, WodeAddressActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.tv_qufukuan://去付款
                    // The remark is read at the moment of payment, so edits made up to the pay tap
                    // are included.
                    descriptionbeizhu = String.valueOf(etBeizhu.getText());
                    goPay();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("code", "resultCode" + requestCode);
        // Returning with no Intent leaves the coupon and total untouched. A result with resultCode
        // 1000 whose BACK extra is anything other than "BACK" counts as a chosen coupon.
        if (data == null) {
            return;
        }
        if (resultCode == 1000 &&!data.getStringExtra("BACK").equals("BACK")) {
            CouponListResp.DataBean coupon = data.getParcelableExtra("intent_coupon");
            if (coupon != null) {
                BigDecimal bigDecimal = new BigDecimal(coupon.getAmount());
                tvCoupon.setText("优惠  " + getResources().getString(R.string.symbol_rmb) + bigDecimal);
                couponId = coupon.getId();
                // The previous coupon is added back before the new one is subtracted, so discounts
                // never stack. Example: total 100 and a first coupon of 10 give 90; choosing a
                // coupon of 15 next gives 90 + 10 − 15 = 85.
                if (isFirstSelectCoupon) {
                    amount = amount.subtract(bigDecimal);
                    isFirstSelectCoupon = false;
                } else {
                    amount = amount.add(couponAmount).subtract(bigDecimal);
                }
                couponAmount = bigDecimal;
                tvAmount.setText("合计 :" + getResources().getString(R.string.symbol_rmb) + amount);
            }
        }
    }

    /**
     * 获取地址信息
     */
    private void getAddressData() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The address request sends fixed categoryId 3 and hospitalId 0 with the stored user
            // id; the reply comes back to mHandler as GET_ADDRESS_DATA.
            String userId = SPUtil.getUserId(this);
            params.put("categoryId", "3");
            params.put("hospitalId", "0");
            params.put("userId",userId);
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_ADDRESS, mHandler, GET_ADDRESS_DATA);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 付款
     */
    private void goPay() {
        if (NetsUtils.isNetWorkConnected(this)) {
            // The progress dialog shown here is dismissed in mHandler when the
            // GET_PAYCALLBACK_DATA reply arrives.
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String userId = SPUtil.getUserId(this);
            UserInfo userInfo = SPUtil.getCurrentUserInfo(this);
            // The displayed total is not sent. The order is described by productStr, addressId,
            // couponId and payType, with 0 for an unset address or coupon.
            params.put("productStr", productStr);
            params.put("hospitalId", "0");
            params.put("userId", userId);
            params.put("addressId", addressId + "");
            params.put("deliverType", deliverType + "");
            params.put("description", descriptionbeizhu);
            params.put("couponId", couponId + "");//优惠券id
            params.put("payType", payType + "");
            // User name and phone are encrypted with AESUtils before sending; getCurrentUserInfo
            // must return a user here, since its fields are read directly.
            params.put("userName",AESUtils.encrypt(userInfo.username, "AES_KEY_16_BYTES", "1234567812345678"));
            params.put("mobile",AESUtils.encrypt(userInfo.tel, "AES_KEY_16_BYTES", "1234567812345678"));
            NetsUtils.requestPostAES(this, params, Urls.NEW_POST_GOPAY_PUTONG, mHandler, GET_PAYCALLBACK_DATA);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 微信SDK支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean payInfo) {
        try {
            String appId = payInfo.getAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
            api.registerApp(appId);
            // Payment stops with a toast if WeChat is missing or reports a supported API level
            // below the required threshold.
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            } else if (api.getWXAppSupportAPI() < 570425345) {//支付所需的最低微信版本
                ToastUtil.show(this, "当前版本不支持支付功能!");
                return;
            }
            PayReq req = new PayReq();
            req.appId = payInfo.getAppId();
            req.partnerId = payInfo.getPartnerId();
            req.prepayId = payInfo.getPrePayId();
            req.nonceStr = payInfo.getNoncestr();
            req.timeStamp = payInfo.getTimestamp();
            req.packageValue = payInfo.getPackageField();
            req.sign = payInfo.getSign();
            // The app id is stored under "appid" in SPUtils before sendReq. The outcome is not
            // returned here; this screen handles outcomes in its WebPayStatus subscriber.
            SPUtils.putString(this, "appid", payInfo.getAppId());
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝SDK支付
     *
     * @param alibaba
     */
    private void aliPaySDK(final String alibaba) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands its
        // result string to mHandler as SDK_PAY_FLAG for the UI work.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GoodsOrderConfirmActivity.this);
                String result = alipay.pay(alibaba, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 弹出支付成功对话框
     */
    private void payResult() {
        // setCancelable(false) keeps Back and outside taps from closing the dialog; its button
        // opens order management and finishes this screen.
        final PayDialogCustorm payDialogCustorm = new PayDialogCustorm(this, R.style.Custom_Progress);
        payDialogCustorm.setCancelable(false);
        payDialogCustorm.setOnclick(new PayDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsOrderConfirmActivity.this, OrderManageActivity.class);
                startActivity(intent);
                finish();
            }
        });
        payDialogCustorm.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and drops the EventBus subscription made in onCreate, so no
        // further events reach this finished activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
