/*
 * Shows an order built from the intent's ServiceTranBean and goods list, creates it on the server
 * and drives payment. onCreate builds productStr and gitString and fills prices; onResume and
 * address events reload addresses, which set deliverType and addressId. A pay tap may first ask
 * for a gift mailing address, then calls createOrder; the reply, handled in mHandler, stores
 * orderId and payAmount in SPUtils, locks the form and calls getContract, which either shows a
 * signing dialog or goes to dealPay for WeChat or Alipay. Outcomes arrive through mHandler, the
 * WebPayStatus event or onActivityResult and end in payResult or goPayFailed.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.CreateAurigoBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.WodeAddressActivity;
import cn.obnovio.weitaixin.ui.mine.bean.AddressInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.ContractBean;
import cn.obnovio.weitaixin.ui.mine.bean.PayNewBuildAddBean;
import cn.obnovio.weitaixin.ui.pay.PayResult;
import cn.obnovio.weitaixin.ui.store.activity.CouponListActivity;
import cn.obnovio.weitaixin.ui.store.activity.PayFailedActivity;
import cn.obnovio.weitaixin.ui.store.adapter.ConfirmOrderGoodsAdapter;
import cn.obnovio.weitaixin.ui.store.bean.AddressBean;
import cn.obnovio.weitaixin.ui.store.bean.CancelOrderBean;
import cn.obnovio.weitaixin.ui.store.bean.CouponListResp;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceTranBean;
import cn.obnovio.weitaixin.utils.AESUtils;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.ContainsEmojiEditText;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.HeTongDialog;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.MyListView;
import cn.obnovio.weitaixin.widget.PayDialogCustorm;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 租赁服务确认订单界面<br>
 */
public class AurigoRentServiceOrderConfirmActivity extends BaseActivity {

    /**
     * Handler message codes: each request hands its code to NetsUtils and the reply returns as
     * msg.what. Besides these constants the class uses literal codes 11111, 11112, 103, 202 and
     * 12121 when sending requests, and the switch has a case for 1001 as well.
     */
    private static final int GET_ADDRESS_DATA = 0;
    private static final int GET_PAYCALLBACK_DATA = 2; //创建订单结果
    /**
     * Read from the intent in onCreate; setData and onClick call its getters without a null test,
     * so the screen expects the extra to be present.
     */
    private ServiceTranBean serviceTranBean;
    /**
     * May be null when the extra is absent; each loop over it checks for null first.
     */
    private ArrayList<ServiceItemBean.DataBean.GoodsBean> goodslist;
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.tv_ziqu)
    TextView tvZiqu;
    @Bind(R.id.rl_zq_tab)
    RelativeLayout rlZqTab;
    @Bind(R.id.tv_kd)
    TextView tvKd;
    @Bind(R.id.rl_kd_tab)
    RelativeLayout rlKdTab;
    @Bind(R.id.tv_ziqutishi)
    TextView tvZiqutishi;
    @Bind(R.id.tv_kdtishi)
    TextView tvKdtishi;
    @Bind(R.id.tv_zq_name)
    TextView tvZqName;
    @Bind(R.id.tv_ziquaddress)
    TextView tvZiquaddress;
    @Bind(R.id.edit_zq_address)
    ImageView editZqAddress;
    @Bind(R.id.ll_ziqu)
    LinearLayout llZiqu;
    @Bind(R.id.tv_kd_name)
    TextView tvKdName;
    @Bind(R.id.tv_kdaddress)
    TextView tvKdaddress;
    @Bind(R.id.rl_kd_address)
    RelativeLayout rlKdAddress;
    @Bind(R.id.add_kd_address)
    TextView addKdAddress;
    @Bind(R.id.edit_kd_address)
    ImageView editKdAddress;
    @Bind(R.id.ll_kd)
    LinearLayout llKd;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_yjname)
    TextView tvYjname;
    @Bind(R.id.tv_yjprice)
    TextView tvYjprice;
    @Bind(R.id.tv_rentname)
    TextView tvRentname;
    @Bind(R.id.tv_rentprice)
    TextView tvRentprice;
    @Bind(R.id.tv_hcbname)
    TextView tvHcbname;
    @Bind(R.id.tv_hcbprice)
    TextView tvHcbprice;
    @Bind(R.id.hcb_layout)
    RelativeLayout hcbLayout;
    @Bind(R.id.goodslist_lv)
    MyListView goodslistLv;
    @Bind(R.id.xiao_ji)
    TextView xiaoJi;
    @Bind(R.id.iv_wxima)
    ImageView ivWxima;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.rl_wxzf)
    RelativeLayout rlWxzf;
    @Bind(R.id.vv)
    View vv;
    @Bind(R.id.iv_zfbim)
    ImageView ivZfbim;
    @Bind(R.id.iv_alipay)
    ImageView ivAlipay;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.rl_xuanzeyouhuijuan)
    RelativeLayout rlYhq;
    @Bind(R.id.liuyan)
    TextView liuyan;
    @Bind(R.id.et_beizhu)
    ContainsEmojiEditText etBeizhu;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.cancle_order)
    TextView cancleOrder;
    @Bind(R.id.pay_order)
    TextView payOrder;
    @Bind(R.id.tv_qufukuan)
    TextView tvQufukuan;
    /**
     * Total shown to the user: first parsed from serviceTranBean.getZongjine, later replaced by
     * that total minus a chosen coupon. It only feeds the display; createOrder sends couponId, not
     * this amount.
     */
    private BigDecimal zongjine;
    private Context mContext;
    /**
     * Holds at most one gift entry in the form id_count. While it is non-empty, a pay tap first
     * requires the gift mailing address.
     */
    private String gitString="";//赠品
    /**
     * Stays 0 until a coupon is picked; createOrder sends it as is, and changeViewToNoClick reads
     * 0 as no coupon used.
     */
    private int couponId;
    /**
     * Starts at 2; the kd tab, an address event or a load with only a default address switch it to
     * 1, and the ziqu tab sets it back to 2.
     */
    private int deliverType=2;//1:快递到家,2:院内自取
    /**
     * Overwritten by whichever address was applied last: the ziqu id, the default delivery id, the
     * id returned by addAddress, or the default id when the gift dialog opens.
     */
    private String addressId="0";
    /**
     * Sent to createOrder only; dealPay picks the SDK from the server reply, not from this field.
     */
    private int payType;//支付类型:1:微信支付;2:支付宝支付;
    private String description;
    private AddressBean.DataBean addressData;
    /**
     * 1 when the last address load had no default delivery address; with deliverType 1 it blocks
     * payment until an address exists.
     */
    private int noAdress=0;
    /**
     * Set by the kd tab and by address events; while true, each address reload keeps deliverType 1
     * and the default address id.
     */
    private boolean isSelectKd=false;
    /**
     * Built in onCreate as id_count pairs joined by '-'. For example, deposit id 5, rent type id 8
     * and one good id 12 with count 2 give 5_1-8_1-12_2.
     */
    private String productStr;
    private String payAmount;
    private static final int SDK_PAY_FLAG = 3;
    /**
     * Last order-creation reply; goPay reads it later, after the contract check or after the
     * signing screen returns.
     */
    private CreateAurigoBean statusBean;
    /**
     * True between a successful create and a successful cancel. While true, pay reuses the stored
     * orderId instead of creating another order, and back also closes
     * AurigoRentServiceCreateOrderActivity.
     */
    private boolean hasOrder;
    private String orderId;
    /**
     * Set once the gift address is added or updated; until then, with a gift present, pay opens
     * the address dialog and returns.
     */
    private boolean youji;
    /**
     * The gift address dialog, kept in a field so the 11111 and 11112 replies can dismiss it on
     * success.
     */
    MyCustorDialog dialog;
    /**
     * Chosen when the gift dialog opens: true makes its confirm button update the default address,
     * false makes it add a new one.
     */
    private boolean hasYouJiAddress;

    /**
     * Created while the activity is constructed on the main thread, so network replies and the
     * Alipay result posted from a worker thread are all handled on the UI thread. Most branches
     * gate the payload with checkoutData and parser, and then dismiss the progress dialog whatever
     * the outcome.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //获取用户地址
                case GET_ADDRESS_DATA:
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    String addressJson = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, addressJson)) {

                        String parserJson = ParserNetsData.parser(mContext, addressJson);
                        if (!TextUtils.isEmpty(parserJson)) {
                            parserAddressJson(parserJson);
                        }
                    }
                    // Dismissed outside the checks so the progress dialog closes even when the
                    // reply is rejected or empty.
                    CustomProgress.dismissDia();
                    break;
                // Reply to addAddress. On status 1 the new address id becomes addressId and youji
                // is set, so the next pay tap skips the dialog; noAdress is cleared so the
                // delivery check passes.
                case 11111:
                    String resultStr7 = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, resultStr7)) {
                        String parser = ParserNetsData.parser(mContext, resultStr7);
                        if (!TextUtils.isEmpty(parser)) {
                            PayNewBuildAddBean bean = ParserNetsData.fromJson(parser, PayNewBuildAddBean.class);
                            if (bean.getStatus() == 1) {
                                addressId =bean.getData()+"";
                                if (dialog!=null){
                                    dialog.dismiss();
                                }
                                youji=true;
                                noAdress = 0;
                            }else {
                                ToastUtil.show(mContext,"添加地址失败,请稍后重试");
                            }
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                // Reply to upDateAddress. addressId was already set to the default id when the
                // dialog opened, so only the dialog and the flags change here.
                case 11112:
                    String resultStr9 = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, resultStr9)) {
                        String parser = ParserNetsData.parser(mContext, resultStr9);
                        if (!TextUtils.isEmpty(parser)) {
                            PayNewBuildAddBean bean = ParserNetsData.fromJson(parser, PayNewBuildAddBean.class);
                            if (bean.getStatus() == 1) {
                                if (dialog!=null){
                                    dialog.dismiss();
                                }
                                youji = true;
                                noAdress = 0;
                            }else {
                                ToastUtil.show(mContext,"修改地址失败，请稍后重试");
                            }
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                //创建订单的结果
                case GET_PAYCALLBACK_DATA:
                    String resultStr = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, resultStr)) {
                        String parser = ParserNetsData.parser(mContext, resultStr);
                        if (!TextUtils.isEmpty(parser)) {

                            statusBean = ParserNetsData.fromJson(parser, CreateAurigoBean.class);
                            if (statusBean!=null){

                                // Needs both status 1 and non-null data. Otherwise the server's
                                // msg is toasted and hasOrder stays false, so the next tap creates
                                // the order again.
                                if (1==statusBean.getStatus()&&statusBean.getData()!=null){
                                    hasOrder=true;
                                    changeViewToNoClick();
                                    orderId = statusBean.getData().getOrderId()+"";
                                    payAmount = statusBean.getData().getPayAmount()+"";
                                    // Saved to SPUtils so that goPayFailed, payResult and a
                                    // repeated pay tap read the same order after this reply.
                                    SPUtils.putString(mContext,"orderId",orderId);
                                    SPUtils.putString(mContext,"payAmount",payAmount);
                                    getContract(orderId);
                                }else {
                                    ToastUtil.show(mContext,statusBean.getMsg());
                                }
                            }
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                // No checkoutData gate here. A parse failure or a null bean lands in the catch and
                // is reported as a failed cancel; a status other than 1 shows nothing. SPUtils
                // keeps the old orderId and payAmount either way.
                case 103:
                    try {
                        String cancelOrder = msg.obj + "";
                        String parser = ParserNetsData.parser(context, cancelOrder);
                        CustomProgress.dismissDia();
                        CancelOrderBean cancel = ParserNetsData.fromJson(parser, CancelOrderBean.class);
                        if (cancel.getStatus()==1){
                            hasOrder=false;
                            ToastUtil.show(mContext,"订单取消成功");
                            resetViewToClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomProgress.dismissDia();
                        ToastUtil.show(mContext,"订单取消失败,请稍后重试");
                    }
                    break;
                // Signing is offered only when need_contract is 1 and sign_type is 0; any other
                // pair pays at once. With a status other than 1 or null data nothing happens, and
                // the user has to tap pay again.
                case 202:
                    try {
                        String heTong = msg.obj + "";
                        if (ParserNetsData.checkoutData(mContext, heTong)) {
                            String parser = ParserNetsData.parser(mContext, heTong);
                            if (!TextUtils.isEmpty(parser)) {
                                ContractBean contract = ParserNetsData.fromJson(parser, ContractBean.class);
                                if (contract!=null&&contract.getStatus()==1){
                                    if (contract.getData()!=null){
                                        if (contract.getData().getNeed_contract()==1&&contract.getData().getSign_type()==0){
                                            showHeTongDialog(contract.getData().getContract_url());
                                        }else {
                                            goPay();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay; PayResult extracts
                    // resultStatus from it. 9000 goes to payResult, 8000 only toasts and stays on
                    // this screen, and anything else toasts and opens the failure page.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payResult();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultInfo, "8000")) {
                            ToastUtil.show(mContext,"支付结果确认中!");
                        }else {
                            ToastUtil.show(mContext,"支付失败!");
                            goPayFailed();
                        }
                    }
                    break;
                }
                case 1001:
                    String submitPush = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, submitPush)) {
                        ParserNetsData.parser(mContext, submitPush);
                    }
                    CustomProgress.dismissDia();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Uses the bean saved by the create reply; it is called both from the contract check and from
     * onActivityResult after signing, so statusBean must still be set then.
     */
    private void goPay() {
        dealPay(statusBean);
    }


    /**
     * An empty alibaba field means WeChat, and the WeChat request fields are read from the rest of
     * data. A non-empty one is handed to Alipay as the order string.
     */
    private void dealPay(CreateAurigoBean mCreateAurigoBean) {
        if (mCreateAurigoBean!= null && mCreateAurigoBean.getData()!= null) {
            if (TextUtils.isEmpty(mCreateAurigoBean.getData().getAlibaba())){

                wxPaySDK(mCreateAurigoBean.getData());
            }else {
                aliPaySDK(mCreateAurigoBean.getData().getAlibaba());
            }
        } else {
            ToastUtil.show(this, "订单信息创建失败");
        }
    }

    /**
     * Only status 1 replaces addressData and refreshes the views; on failure the previous
     * addressData and views stay as they were.
     */
    private void parserAddressJson(String parserJson) {
        //解析数据
        AddressBean addressBean = ParserNetsData.fromJson(parserJson, AddressBean.class);
        if (addressBean.getStatus() == 1) {
            addressData = addressBean.getData();
            setAddressData();
        } else {
            ToastUtil.show(this, "获取数据失败");
        }
    }

    /**
     * Left empty, as are initData and setMyContentView; this activity sets its layout, bindings
     * and data in onCreate.
     */
    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {
    }

    /**
     * Reloads addresses every time the screen comes to the front, including the first start and
     * returns from WodeAddressActivity, so address edits made there show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddressData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aurigo_rent_service_order_confirm);
        // Must come before any view field is touched; titleText and tvTitle just below depend on
        // it.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; both @Subscribe methods receive events only between
        // the two calls.
        EventBus.getDefault().register(this);
        mContext = this;
        titleText.setText("确认订单");
        tvTitle.setText(getIntent().getStringExtra("title"));
        Intent intent = getIntent();
        serviceTranBean = intent.getParcelableExtra("serviceTranBean");
        goodslist = intent.getParcelableArrayListExtra("goodslist");
        if (serviceTranBean!=null){
            // Deposit and rent type always go in with count 1, so ids 5 and 8 start the string as
            // 5_1-8_1.
            productStr=serviceTranBean.getWeitaixinyajinId()+"_1-"+serviceTranBean.getRenttypeId()+"_1";
            if (goodslist!=null){
                for (int i = 0; i < goodslist.size(); i++) {
                    // Goods that are not gifts and not type 3 are appended as -id_count; for
                    // example id 12 with count 2 adds -12_2. Type 3 items are left out of
                    // productStr.
                    if (!goodslist.get(i).isSend()&&goodslist.get(i).getType()!=3){
                        productStr+="-"+goodslist.get(i).getId()+"_"+goodslist.get(i).getCount();
                    }
                    // A gift with a positive count replaces gitString rather than appending, so
                    // with two such gifts only the last one is sent.
                    if (goodslist.get(i).isSend()&&goodslist.get(i).getCount()>0){
                        gitString=goodslist.get(i).getId()+"_"+goodslist.get(i).getCount();
                    }
                }
            }
        }

        // WeChat is preselected and its icon marked to match, so payType is never 0 when
        // createOrder runs.
        payType=1;
        ivWximag.setSelected(true);
        ivAlipay.setSelected(false);

        // Runs after productStr is built; it assumes serviceTranBean is non-null, since its first
        // lines call its getters without a check.
        setData();
        // Replaces the binder's debounced listener on back, so tapping it finishes this screen
        // directly and never reaches onClick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * -1 opens the failure page; 0 posts "finsh" and runs payResult; -2 toasts the cancellation
     * and then opens the failure page. Any other code is ignored.
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus str) {
        if (str.getCode() == -1) {
            goPayFailed();
        } else if (str.getCode() == 0) {
            EventBus.getDefault().post("finsh");
            payResult();
        } else if (str.getCode() == -2) {
            ToastUtil.show(this, "微信支付取消,请重新支付");
            goPayFailed();
        }
    }

    /**
     * sign opens the contract page with request code 104, and onActivityResult pays only when that
     * screen also returns result code 104. close does nothing, leaving the order created and
     * unpaid.
     */
    private void showHeTongDialog(String url) {
        HeTongDialog dialog = new HeTongDialog(mContext, new HeTongDialog.Listener() {
            @Override
            public void sign() {
                Intent webIntent = new Intent(context, NoTitleWebActivity.class);
                webIntent.putExtra("web_view_url", url);
                startActivityForResult(webIntent, 104);
            }

            @Override
            public void close() {

            }
        }, "为保障您的合法权益，购买黄疸服务需签署线上电子合同");
        dialog.show();
    }

    /**
     * Unwinds the activity stack to AurigoGoodDetailActivity before starting the failure page,
     * then finishes this screen. The order id and amount are read from SPUtils and forwarded only
     * when non-empty.
     */
    private void goPayFailed() {
        AppManager.getAppManager().returnToActivity(AurigoGoodDetailActivity.class);
        Intent intent = new Intent(mContext, PayFailedActivity.class);
        if (!TextUtils.isEmpty(SPUtils.getString(mContext,"orderId",""))){
            intent.putExtra("orderId",SPUtils.getString(mContext,"orderId",""));
        }
        if (!TextUtils.isEmpty(SPUtils.getString(mContext,"payAmount",""))){
            intent.putExtra("payAmount",SPUtils.getString(mContext,"payAmount",""));
        }
        startActivity(intent);
        finish();
    }

    /**
     * The event's payload is not read; it only sets isSelectKd so the reload that follows switches
     * to delivery with the default address.
     */
    @Subscribe
    public void onEventMainThread(AddressInfoBean info) {
        isSelectKd = true;
        getAddressData();
    }

    /**
     * tvZqName is null after ButterKnife.unbind, so a reply that lands after onDestroy stops here
     * before touching any view.
     */
    private void setAddressData() {
        if(tvZqName==null){
            return;
        }
        //自取地址
        AddressBean.DataBean.ZiquDataBean ziquData = addressData.getZiquData();
        // The ziqu block is filled only when data, contact name and mobile are all present;
        // otherwise the views keep their earlier text.
        if (ziquData!=null&&ziquData.getLinkMan()!=null&&ziquData.getMobile()!=null){
            tvZqName.setText(ziquData.getLinkMan() + " " + ziquData.getMobile());
            tvZiquaddress.setText(ziquData.getArea() + ziquData.getAddress());
        }
        //快递默认地址
        AddressBean.DataBean.DefaultDataBean defaultData = addressData.getDefaultData();
        // A default delivery address clears noAdress and shows it; without one, noAdress becomes 1
        // and the add button replaces the address row.
        if (defaultData!=null){
            noAdress = 0;
            rlKdAddress.setVisibility(View.VISIBLE);
            addKdAddress.setVisibility(View.GONE);
            tvKdName.setText(defaultData.getLinkMan()+" "+defaultData.getMobile());
            tvKdaddress.setText(defaultData.getArea()+defaultData.getAddress());
        }else {
            noAdress = 1;
            rlKdAddress.setVisibility(View.GONE);
            addKdAddress.setVisibility(View.VISIBLE);
        }

        // With no ziqu data but a default address, delivery is forced on. With both present,
        // deliverType only changes when isSelectKd is set.
        if (ziquData==null&&defaultData!=null){
            deliverType=1;
            addressId=String.valueOf(addressData.getDefaultData().getId());
        }

        if (defaultData!=null){
            if (isSelectKd){
                deliverType=1;
                addressId=String.valueOf(addressData.getDefaultData().getId());

            }
        }

    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        //押金
        tvYjname.setText(serviceTranBean.getWeitaixinyajinName());
        // Prices come straight from ServiceTranBean with the currency symbol prefixed; no
        // arithmetic happens here.
        tvYjname.setText(serviceTranBean.getWeitaixinyajinName());
        tvYjprice.setText(getResources().getString(R.string.symbol_rmb)+serviceTranBean.getWeitaixinyajinPrice());
        //租赁
        tvRentname.setText(serviceTranBean.getRenttype());
        tvRentprice.setText(getResources().getString(R.string.symbol_rmb)+serviceTranBean.getRentprice());

        //商品列表
        if (goodslist!=null){
            // The adapter receives the whole list, gifts and type 3 items included, so every good
            // is displayed even though productStr leaves some out.
            ConfirmOrderGoodsAdapter adapter = new ConfirmOrderGoodsAdapter(goodslist, mContext);
            goodslistLv.setAdapter(adapter);
        }

        //总金额
        if (serviceTranBean!=null&&!TextUtils.isEmpty(serviceTranBean.getZongjine())){
            zongjine = new BigDecimal(serviceTranBean.getZongjine());
            //小计
            xiaoJi.setText(getResources().getString(R.string.symbol_rmb)+zongjine);
            tvAmount.setText("合计："+getResources().getString(R.string.symbol_rmb)+zongjine);
        }


    }

    @OnClick({R.id.cancle_order,R.id.pay_order,R.id.ll_kd,R.id.back,R.id.tv_ziqu,R.id.tv_kd,R.id.edit_zq_address,R.id.add_kd_address,R.id.edit_kd_address,R.id.rl_wxzf,R.id.rl_alipay,R.id.tv_qufukuan,R.id.rl_xuanzeyouhuijuan,R.id.tv_amount})
    public void onClick(View view) {
        // Any exception in a case, such as addressData still being null before the first address
        // reply, is caught and printed, so the tap does nothing instead of crashing.
        try {
            switch (view.getId()) {
                //医院自取
                case R.id.tv_ziqu:
                    // Runs first, so without ziqu data the exception fires before any visual
                    // change and the tab stays as it was.
                    addressId=String.valueOf(addressData.getZiquData().getId());
                    tvZiqu.setBackgroundResource(R.drawable.corner_green);
                    tvZiqu.setTextColor(Color.parseColor("#FFFFFF"));
                    tvKd.setBackgroundResource(R.drawable.corner_gray_1_white);
                    tvKd.setTextColor(Color.parseColor("#9B9B9B"));
                    tvZiqutishi.setVisibility(View.VISIBLE);
                    tvKdtishi.setVisibility(View.GONE);
                    llZiqu.setVisibility(View.VISIBLE);
                    llKd.setVisibility(View.GONE);
                    isSelectKd=false;
                    deliverType=2;
                    break;
                //快递到家
                case R.id.tv_kd:
                    tvKd.setBackgroundResource(R.drawable.corner_green);
                    tvKd.setTextColor(Color.parseColor("#FFFFFF"));
                    tvZiqu.setBackgroundResource(R.drawable.corner_gray_1_white);
                    tvZiqu.setTextColor(Color.parseColor("#9B9B9B"));
                    tvKdtishi.setVisibility(View.VISIBLE);
                    tvZiqutishi.setVisibility(View.GONE);
                    llKd.setVisibility(View.VISIBLE);
                    llZiqu.setVisibility(View.GONE);
                    isSelectKd=true;
                    deliverType=1;
                    // Runs last, so without a default address the tab visuals and deliverType 1
                    // are already applied when the lookup throws, and addressId keeps its old
                    // value; noAdress 1 then blocks pay.
                    addressId=String.valueOf(addressData.getDefaultData().getId());

                    break;
                //选择优惠券
                case R.id.rl_xuanzeyouhuijuan:
                    Intent intent = new Intent(this, CouponListActivity.class);
                    intent.putExtra("productId",serviceTranBean.getRenttypeId());
                    // The chosen coupon comes back in onActivityResult, which matches it on result
                    // code 1000 rather than on this request code.
                    startActivityForResult(intent, 1000);
                    break;
                //支付
                case R.id.tv_qufukuan:
                case R.id.pay_order:
                    // Checks run in order: gift address, then delivery type, then a missing
                    // delivery address. Only after all three pass is an order created, or, if one
                    // already exists, the contract check repeated with the saved orderId.
                    if (!youji&&!TextUtils.isEmpty(gitString)){
                        showYouJiDialog(addressData);
                        return;
                    }

                    if (deliverType == 0) {
                        ToastUtil.show(this, "请选择取货方式");
                        return;
                    }

                    // The note is read only here, just before createOrder, so text typed after
                    // this tap is not sent.
                    description = String.valueOf(etBeizhu.getText());

                    if (1 == (noAdress) && deliverType == 1) {
                        ToastUtil.show(mContext, "请填写收货地址！");
                        return;
                    }
                    if (hasOrder){
                        // Reads the id from SPUtils, not from the orderId field; an empty stored
                        // id means the tap does nothing more.
                        if (!TextUtils.isEmpty(SPUtils.getString(mContext,"orderId",""))){
                            getContract(SPUtils.getString(mContext,"orderId",""));
                        }
                    }else {
                        createOrder();
                    }
                    // These reset the button's text, colour and clickability to the ready state
                    // after each pass that gets this far; wxPaySDK does the same when WeChat can't
                    // be used.
                    tvQufukuan.setText("去付款");
                    tvQufukuan.setBackgroundColor(getResources().getColor(R.color.bluelogin));
                    tvQufukuan.setClickable(true);
                    break;

                // Only the selection icons and payType change here; which SDK actually runs is
                // decided later from the server's reply.
                case R.id.rl_wxzf:
                    ivWximag.setSelected(true);
                    ivAlipay.setSelected(false);
                    payType=1;
                    break;
                case R.id.rl_alipay:
                    ivWximag.setSelected(false);
                    ivAlipay.setSelected(true);
                    payType=2;
                    break;
                // All three ids open address management; changes come back through the onResume
                // reload and the AddressInfoBean event.
                case R.id.ll_kd:
                case R.id.add_kd_address:
                case R.id.edit_kd_address:
                    startActivity(new Intent(this,WodeAddressActivity.class));
                    break;
                case R.id.cancle_order:
                    // Uses the orderId field set by the create reply, not the copy in SPUtils.
                    showCancleDialog(orderId);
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
        // Coupon results are matched on result code 1000. A BACK extra equal to "BACK" means no
        // coupon was picked, and nothing changes.
        if(resultCode== 1000){
            if (!data.getStringExtra("BACK").equals("BACK")) {
                CouponListResp.DataBean intent_coupon = data.getParcelableExtra("intent_coupon");
                if (intent_coupon != null) {
                    tvCoupon.setText("优惠" + getResources().getString(R.string.symbol_rmb) + intent_coupon.getAmount());
                    couponId = intent_coupon.getId();
                    if (isFirstSelectCoupon || zongjine != null){
                        // The discount always starts from the original total, so a second coupon
                        // replaces the first instead of stacking. For example, a total of 299 with
                        // a 20 coupon and then a 30 coupon shows 269, not 249.
                        zongjine = new BigDecimal(serviceTranBean.getZongjine()).subtract(new BigDecimal(intent_coupon.getAmount()));
                        tvAmount.setText("合计："+getResources().getString(R.string.symbol_rmb)+zongjine);
                        isFirstSelectCoupon=false;
                    }
                }

            }
        }
        //合同签署返回
        if (104==requestCode&&104==resultCode){
            goPay();
        }
    }

    /**
     * True until the first coupon is applied; onActivityResult also applies coupons whenever
     * zongjine is already set.
     */
    private boolean isFirstSelectCoupon=true;

    //获取用户地址
    private void getAddressData() {
        try {
            // Sends the hospital from the intent, the user and gitString, so the reply can take
            // the gift into account. The reply comes back as GET_ADDRESS_DATA, and the handler
            // dismisses the progress dialog shown here.
            if (NetsUtils.isNetWorkConnected(this)) {
                CustomProgress.show(this, "加载中...", false, null);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                String userId = SPUtil.getUserId(this);
                params.put("categoryId",2+"");
                params.put("hospitalId", getIntent().getStringExtra("hospitalId"));
                params.put("userId", userId);
                params.put("giftString",gitString);
                NetsUtils.requestGetAES(this, params, Urls.NEW_GET_ADDRESS, mHandler, GET_ADDRESS_DATA);
            } else {
                ToastUtil.show(this, getString(R.string.net_excep_txt));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createOrder() {
        // Sends every choice collected on screen: productStr, gift, addressId, deliverType, the
        // note set by onClick just before, couponId (0 when none) and payType. The user's name and
        // phone are AES-encrypted first, and the reply returns as GET_PAYCALLBACK_DATA.
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            String userId = SPUtil.getUserId(this);
            UserInfo currentUserInfo = SPUtil.getCurrentUserInfo(this);
            Log.e("TAG", "createOrder: "+productStr );
            params.put("productStr", productStr);
            params.put("giftString", gitString);
            params.put("hospitalId", getIntent().getStringExtra("hospitalId"));
            params.put("userId", userId);
            params.put("addressId", addressId);
            params.put("deliverType", deliverType + "");
            params.put("description", description);
            params.put("couponId", couponId+"");
            params.put("appServiceType", "1");
            params.put("payType", payType + "");
            params.put("userName", AESUtils.encrypt(SPUtil.getCurrentUserInfo(context).username, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
            params.put("mobile", AESUtils.encrypt(currentUserInfo.tel, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
            NetsUtils.requestPostAES(this, params, Urls.URL_SHOPAPI + "/shop/service/createService", mHandler, GET_PAYCALLBACK_DATA);

        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Registers the appId from the server reply, checks that WeChat is installed and that its API
     * level meets the threshold, and then sends a PayReq filled only from the reply. In this class
     * the outcome is handled by the WebPayStatus subscriber.
     */
    private void wxPaySDK(CreateAurigoBean.DataBean data) {
        try {
            String appId = data.getAppId(); // 微信appId
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
            api.registerApp(appId);
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                tvQufukuan.setText("去付款");
                tvQufukuan.setBackgroundColor(getResources().getColor(R.color.bluelogin));
                tvQufukuan.setClickable(true);
                return;
            }
            if (api.getWXAppSupportAPI() < 0x22000001) {
                ToastUtil.show(this, "当前版本不支持支付功能!");
                tvQufukuan.setText("去付款");
                tvQufukuan.setBackgroundColor(getResources().getColor(R.color.bluelogin));
                tvQufukuan.setClickable(true);
                return;
            }
            PayReq request = new PayReq();
            request.appId = data.getAppId();
            //商户号
            request.partnerId = data.getPartnerId();
            //预支付网址反回的prepayId
            request.prepayId = data.getPrePayId();
            //随机码
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.packageValue = data.getPackageField();
            //服务端返回的签名
            request.sign = data.getSign();
            // The appId is stored in SPUtils under "appid" before the request is sent.
            SPUtils.putString(mContext,"appid",data.getAppId());
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void aliPaySDK(String alibaba) {

        final String payInfo = alibaba;

        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result
        // string is posted to mHandler as SDK_PAY_FLAG and handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AurigoRentServiceOrderConfirmActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
    private void payResult(){
        // Reports success to the server only when an orderId is stored.
        if (!TextUtils.isEmpty(SPUtils.getString(mContext,"orderId",""))){

            sendSuccess(SPUtils.getString(mContext,"orderId",""));
        }
        // The success dialog can't be cancelled; its button opens OrderManageActivity, posts
        // "finsh" and closes this screen.
        PayDialogCustorm dialogCustorm = new PayDialogCustorm(mContext, R.style.Custom_Progress);
        dialogCustorm.setCancelable(false);
        dialogCustorm.setOnclick(view -> {
            startActivity(new Intent(mContext, OrderManageActivity.class));
            EventBus.getDefault().post("finsh");
            dialogCustorm.dismiss();
            finish();
        });
        dialogCustorm.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is what the tvZqName check in setAddressData
        // relies on when replies arrive late.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //邮寄赠品的地址
    private void showYouJiDialog(AddressBean.DataBean data) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        // A new dialog is built on each call and kept in the field so the 11111 and 11112 replies
        // can dismiss it.
        dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_show_youji_address, null);
        EditText et_name = (EditText) layout.findViewById(R.id.et_name);//收货人
        EditText et_mobile = (EditText) layout.findViewById(R.id.et_mobile);//手机
        EditText et_sheng = (EditText) layout.findViewById(R.id.et_sheng);//省市区
        EditText et_xiangxi = (EditText) layout.findViewById(R.id.et_xiangxi);//详细地址
        TextView cancle = (TextView) layout.findViewById(R.id.cancle);
        TextView next = (TextView) layout.findViewById(R.id.next);
        TextView gift_name = (TextView) layout.findViewById(R.id.gift_name);
        TextView gift_num = (TextView) layout.findViewById(R.id.gift_num);
        TextView gift_price = (TextView) layout.findViewById(R.id.gift_price);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (goodslist!=null){
            // Same rule as onCreate: each gift with a positive count overwrites the labels, so the
            // last one in the list is shown.
            for (int i = 0; i < goodslist.size(); i++) {
                if (goodslist.get(i).isSend()&&goodslist.get(i).getCount()>0){
                    gift_name.setText(goodslist.get(i).getName());
                    gift_num.setText(goodslist.get(i).getCount()+"件");
                    gift_price.setText(goodslist.get(i).getPrice()+"元");
                }
            }
        }
        // With a default address the fields are prefilled, and addressId switches to that
        // default's id at once, before the user confirms.
        if (data != null&&data.getDefaultData()!=null) {
            et_name.setText(data.getDefaultData().getLinkMan());
            et_mobile.setText(data.getDefaultData().getMobile());
            et_sheng.setText(data.getDefaultData().getArea());
            et_xiangxi.setText(data.getDefaultData().getAddress());
            addressId=""+data.getDefaultData().getId();
            hasYouJiAddress=true;
        }else {
            hasYouJiAddress=false;
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasYouJiAddress){
                    // Phone format is checked first, then every field for emptiness; both branches
                    // apply the same checks and differ only in the request they send.
                    if (TextUtils.isEmpty(et_mobile.getText().toString()) || !(CommonUtil.isMobileNO(et_mobile.getText().toString()))) {
                        toask("请填写正确的手机号");
                    } else {
                        if (TextUtils.isEmpty(et_name.getText().toString()) ||
                                TextUtils.isEmpty(et_sheng.getText().toString()) ||
                                TextUtils.isEmpty(et_xiangxi.getText().toString()) ||
                                TextUtils.isEmpty(et_mobile.getText().toString())) {
                            toask("收货信息不能为空");
                        } else {
                            // Updates the default address shown in the dialog; hasYouJiAddress
                            // true means data and its default entry were non-null when the dialog
                            // opened.
                            upDateAddress(et_name.getText().toString(),
                                    et_mobile.getText().toString(),
                                    et_sheng.getText().toString(),
                                    et_xiangxi.getText().toString(),
                                    data.getDefaultData().getId() + "");
                        }
                    }
                }else {

                    if (TextUtils.isEmpty(et_mobile.getText().toString()) || !(CommonUtil.isMobileNO(et_mobile.getText().toString()))) {
                        toask("请填写正确的手机号");
                    } else {
                        if (TextUtils.isEmpty(et_name.getText().toString()) ||
                                TextUtils.isEmpty(et_sheng.getText().toString()) ||
                                TextUtils.isEmpty(et_xiangxi.getText().toString()) ||
                                TextUtils.isEmpty(et_mobile.getText().toString())) {
                            toask("收货信息不能为空");
                        } else {
                            addAddress(et_name.getText().toString(),
                                    et_mobile.getText().toString(),
                                    et_sheng.getText().toString(),
                                    et_xiangxi.getText().toString());
                        }
                    }
                }

            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates a new address for the user; the reply's id becomes addressId in the 11111 branch.
     */
    private void addAddress( String name, String mobile, String sheng, String xiangxi) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "提交地址中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            params.put("area",sheng);
            params.put("address",xiangxi);
            params.put("linkMan",name);
            params.put("mobile",mobile);
            NetsUtils.requestPostAES(this, params, Urls.NEW_POST_CREATEADDRESS, mHandler, 11111);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * The addressId parameter shadows the field of the same name, so the field is not changed
     * here.
     */
    private void upDateAddress(String name, String mobile, String sheng, String xiangxi, String addressId) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("id", addressId);
            params.put("area",sheng);
            params.put("address",xiangxi);
            params.put("linkMan",name);
            params.put("mobile",mobile);
            NetsUtils.requestPostAES(this, params, Urls.NEW_POST_UPDATEADDRESS, mHandler, 11112);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


   //通知服务端支付成功
    private void sendSuccess( String orderId) {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("orderId", orderId);
            NetsUtils.requestPostAES(this, params, Urls.URL_SHOPAPI + "/shop/service/app_wx_status", mHandler, 12121);

        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    //订单已创建，界面改为只读
    private void changeViewToNoClick(){
        //显示，不能点击

        llKd.setClickable(false);
        // After an order exists only the chosen delivery tab stays visible with a confirmation
        // label; address, coupon and note input are disabled, and the single pay button is swapped
        // for the pay and cancel pair. resetViewToClick undoes each step.
        if (deliverType==1){//快递
            rlZqTab.setVisibility(View.GONE);
            rlKdTab.setVisibility(View.VISIBLE);
            llKd.setVisibility(View.VISIBLE);
            tvKd.setText("您已选择【邮寄到家】，请记得签收咯");
            llZiqu.setVisibility(View.GONE);
            tvKdtishi.setVisibility(View.VISIBLE);
            tvZiqutishi.setVisibility(View.GONE);
        }else {//自取
            rlZqTab.setVisibility(View.VISIBLE);
            tvZiqu.setText("您已选择【到医院自取】，请记得取咯");
            rlKdTab.setVisibility(View.GONE);
            llKd.setVisibility(View.GONE);
            llZiqu.setVisibility(View.VISIBLE);
            tvKdtishi.setVisibility(View.GONE);
            tvZiqutishi.setVisibility(View.VISIBLE);
        }
        titleText.setText("订单详情");

        editKdAddress.setClickable(false);
        editZqAddress.setClickable(false);

        if (couponId==0){
            tvCoupon.setText("未使用优惠券");
        }
        rlYhq.setClickable(false);
        // An empty note is replaced by placeholder text; resetViewToClick clears it only if it
        // still equals that text, so a real note survives.
        if (TextUtils.isEmpty(etBeizhu.getText().toString())){
            etBeizhu.setText("无备注");
        }
        etBeizhu.setEnabled(false);

        tvQufukuan.setVisibility(View.GONE);
        payOrder.setVisibility(View.VISIBLE);
        cancleOrder.setVisibility(View.VISIBLE);
    }
    //恢复默认状态，可以点击
    private void resetViewToClick(){
        // Both tabs return and their labels are restored; the branch only decides which address
        // block and hint are visible.
        if (deliverType==1){//快递

            rlZqTab.setVisibility(View.VISIBLE);
            rlKdTab.setVisibility(View.VISIBLE);

            llKd.setVisibility(View.VISIBLE);
            tvKd.setText("邮寄到家");
            llZiqu.setVisibility(View.GONE);
            tvKdtishi.setVisibility(View.VISIBLE);
            tvZiqutishi.setVisibility(View.GONE);
        }else {//自取
            rlZqTab.setVisibility(View.VISIBLE);
            rlKdTab.setVisibility(View.VISIBLE);

            tvZiqu.setText("医院自取");
            llKd.setVisibility(View.GONE);
            llZiqu.setVisibility(View.VISIBLE);
            tvKdtishi.setVisibility(View.GONE);
            tvZiqutishi.setVisibility(View.VISIBLE);
        }


        llKd.setClickable(true);
        titleText.setText("确认订单");

        editKdAddress.setClickable(true);
        editZqAddress.setClickable(true);

        // The coupon label resets to its prompt and the coupon row becomes tappable again.
        tvCoupon.setText("请选择优惠券");
        rlYhq.setClickable(true);
        if (TextUtils.isEmpty(etBeizhu.getText().toString())||"无备注".equals(etBeizhu.getText().toString())){
            etBeizhu.setText("");
        }
        etBeizhu.setEnabled(true);

        tvQufukuan.setVisibility(View.VISIBLE);
        payOrder.setVisibility(View.GONE);
        cancleOrder.setVisibility(View.GONE);

    }

    //取消订单弹出框Dialog
    private void showCancleDialog(String orderId) {
        // The positive button keeps the order and the negative one cancels it; orderId is captured
        // when the dialog is built.
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("是否取消订单?");
        builder.setPositiveButton("我在想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消订单",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelPay(orderId);
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    private void cancelPay( String orderId) {
        // Sends the cancel as a GET with code 103. This progress dialog is cancelable, unlike
        // those of the other requests.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("orderId", orderId+"");
            String url = Urls.NEW_GET_CANCELORDER;
            NetsUtils.requestGetAES(context, params, url, mHandler, 103);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // With an order pending, back also closes AurigoRentServiceCreateOrderActivity through
            // AppManager. In both cases this screen finishes, and the default key handling still
            // runs afterwards.
            if (hasOrder){
                AppManager.getAppManager().finishAll(AurigoRentServiceCreateOrderActivity.class);
                finish();
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    //合同签署状态
    private void getContract(String orderId) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // The hospital id comes from SPUtils under "order_hospital_id", not from the intent
            // used by the other requests.
            String id = SPUtils.getString(this, "order_hospital_id", "");
            LinkedHashMap<String, String> map=new LinkedHashMap<>();
            map.put("h_id",id);
            map.put("user_id",SPUtil.getUserId(mContext));
            map.put("order_number",orderId);
            // The signature is the upper-case MD5 of the fields in the fixed order h_id,
            // order_number, user_id, deviceType; changing the order, names or values changes the
            // digest. This request uses plain requestPost, not the AES variant.
            String sign = "h_id=" + id + "&order_number=" + orderId + "&user_id=" + SPUtil.getUserId(mContext) + "&deviceType=" + "AES_KEY_PLACEHOLDER";
            map.put("sign",Md5Utils.MD5Upper(sign));
            NetsUtils.requestPost(mContext, map, Urls.HE_TONG_STATUS_HD, mHandler, 202);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }
}
