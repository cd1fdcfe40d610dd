/*
 * Confirms and pays for a rental package order. onCreate turns the package and goods extras into a
 * product string, a gift string and a first total, and onResume loads the pickup and mailing
 * addresses. Paying starts a chain of network calls whose replies all come back through mHandler
 * by message code: create the order, check whether a contract must be signed, request payment
 * parameters, then hand off to the WeChat or Alipay SDK. The order id and amount are saved in
 * SPUtils so that retrying, the failure page and the success notice can read them back. The
 * hasOrder flag switches the screen between an editable form and a locked order view, and it
 * decides what the back key and the pay button do.
 */
package cn.obnovio.weitaixin.ui.store.activity;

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
import android.widget.EditText;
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
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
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
import cn.obnovio.weitaixin.ui.store.adapter.ConfirmOrderGoodsAdapter;
import cn.obnovio.weitaixin.ui.store.bean.AddressBean;
import cn.obnovio.weitaixin.ui.store.bean.Alipay;
import cn.obnovio.weitaixin.ui.store.bean.CancelOrderBean;
import cn.obnovio.weitaixin.ui.store.bean.CouponListResp;
import cn.obnovio.weitaixin.ui.store.bean.CreatOrderBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceTranBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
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
 *
 *套餐订单确认
 */

public class RentServiceOrderConfirmActivity extends BaseActivity{

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate; they are null before
     * that call and after unbind in onDestroy.
     */
    @Bind(R.id.title_text)
    TextView titleText;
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
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_ziqutishi)
    TextView tvZiqutishi;
    @Bind(R.id.tv_zq_name)
    TextView tvZqName;
    @Bind(R.id.tv_ziquaddress)
    TextView tvZiquaddress;
    @Bind(R.id.tv_kd_name)
    TextView tvKdName;
    @Bind(R.id.tv_kdaddress)
    TextView tvKdaddress;
    @Bind(R.id.iv_wximag)
    ImageView ivWximag;
    @Bind(R.id.iv_alipay)
    ImageView ivAlipay;
    @Bind(R.id.et_beizhu)
    ContainsEmojiEditText etBeizhu;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.goodslist_lv)
    MyListView goodslistLv;
    @Bind(R.id.tv_ziqu)
    TextView tvZiqu;
    @Bind(R.id.tv_kd)
    TextView tvKd;
    @Bind(R.id.xiao_ji)
    TextView xiaoJi;
    @Bind(R.id.tv_kdtishi)
    TextView tvKdtishi;
    @Bind(R.id.edit_zq_address)
    ImageView editZqAddress;
    @Bind(R.id.ll_ziqu)
    LinearLayout llZiqu;
    @Bind(R.id.rl_kd_address)
    RelativeLayout rlKdAddress;
    @Bind(R.id.add_kd_address)
    TextView addKdAddress;
    @Bind(R.id.edit_kd_address)
    ImageView editKdAddress;
    @Bind(R.id.ll_kd)
    LinearLayout llKd;
    @Bind(R.id.rl_xuanzeyouhuijuan)
    RelativeLayout rlYhq;
    @Bind(R.id.rl_zq_tab)
    RelativeLayout rlZqTab;
    @Bind(R.id.rl_kd_tab)
    RelativeLayout rlKdTab;
    @Bind(R.id.cancle_order)
    TextView cancleOrder;
    @Bind(R.id.pay_order)
    TextView payOrder;
    @Bind(R.id.tv_qufukuan)
    TextView tvQufukuan;

    /**
     * Set to this activity in onCreate and used as the Context for SPUtils, toasts and dialogs.
     */
    private Context mContext;

    /**
     * Becomes true only when an address add (11111) or update (11112) succeeds; while it is false
     * and a gift is present, the pay buttons open the address dialog instead of paying.
     */
    private boolean youji;
    /**
     * Empty means no gift. Otherwise it holds "id_count" for the last goods item that is a gift
     * with a count above 0, and it is sent as giftString when loading addresses and when creating
     * the order.
     */
    private String gitString="";
    /**
     * Null until the first address reply is parsed, so tapping tv_ziqu or tv_kd before then
     * throws, and onClick's catch swallows the error.
     */
    private AddressBean.DataBean addressData;
    /**
     * True once createOrder succeeds and false again after a successful cancel; when true, pay
     * reuses the stored order id, and back also closes RentServiceCreatOrderActivity.
     */
    private boolean hasOrder;
    /**
     * Order id from the create-order reply, also saved to SPUtils under "orderId"; cancel reads
     * this field, while the payment steps read the stored copy.
     */
    private String orderId;
    private String payAmount;
    /**
     * 1 selects WeChat Pay and 2 selects Alipay; dealPay uses it to choose the response bean and
     * SDK, and it is also sent to the create and continue-pay requests.
     */
    private int payType;
    /**
     * Total shown on screen, kept as a BigDecimal so subtracting a coupon gives an exact decimal
     * result.
     */
    private BigDecimal zongjine;

    /**
     * Both come from the launching Intent; serviceTranBean must be present, because setData reads
     * it without a null check.
     */
    private ServiceTranBean serviceTranBean;
    private ArrayList<ServiceItemBean.DataBean.GoodsBean> goodslist;

    //填充产品字符串
    private String productStr;

    //收货方式（1-邮寄到家，2-医院自取）
    private int deliverType = 2;

    //收货地址ID
    private String addressId = "0";

    /**
     * Read from etBeizhu each time a pay button is pressed, just before createOrder sends it.
     */
    private String description;
    //优惠券ID
    private int couponId;
    //获取地址
    private static final int GET_ADDRESS_DATA = 0;
    /**
     * Message codes for mHandler; the other replies use literal codes 103, 202, 1001, 11111, 11112
     * and 12121.
     */
    private static final int GET_PAYCALLBACK_DATA = 2;
    private static final int SDK_PAY_FLAG = 3;
    /**
     * setAddressData sets it to 1 when there is no default address; together with deliverType 1 it
     * blocks paying until an address exists.
     */
    private int noAdress = 0; //1无地址.0 有地址

    //用户名和手机号加密用的密钥与向量
    private static final String AES_KEY = "YOUR_AES_KEY";
    private static final String AES_IV = "1234567812345678";

    /**
     * Order matters here: views must be bound before titleText is set, and the gift string must be
     * built before onResume's address request sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_service_order_confirm);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; it receives WebPayStatus and
        // AddressInfoBean events.
        EventBus.getDefault().register(this);
        mContext = this;
        titleText.setText("确认订单");
        Intent intent = getIntent();
        serviceTranBean = intent.getParcelableExtra("serviceTranBean");
        goodslist = intent.getParcelableArrayListExtra("goodslist");
        if (serviceTranBean!=null){
            // Starts with the deposit id and rent type id, each with count 1. For example deposit
            // 5, rent type 7 and a bought item 12 with count 2 give "5_1-7_1-12_2".
            productStr = serviceTranBean.getWeitaixinyajinId()+"_1"+ "-" +serviceTranBean.getRenttypeId()+"_1";
            if (goodslist!=null){
                for (int j = 0; j < goodslist.size(); j++) {
                    if(!goodslist.get(j).isSend()) {

                        // Items of type 3 are left out of the product string even when they are
                        // not gifts.
                        if(goodslist.get(j).getType()!=3){
                            productStr = productStr + "-" + goodslist.get(j).getId() + "_" + goodslist.get(j).getCount();
                        }
                    }
                    // Gifts never enter productStr; if several gifts have a count above 0, the
                    // last one overwrites gitString.
                    if(goodslist.get(j).isSend()) {

                        if(goodslist.get(j).getCount()>0){
                            gitString = goodslist.get(j).getId() + "_" + goodslist.get(j).getCount();
                        }

                    }
                }
            }

        }
        // WeChat is preselected; this must match the icon states that rl_wxzf and rl_alipay
        // toggle.
        payType = 1;
        ivWximag.setSelected(true);
        ivAlipay.setSelected(false);
        setData();
    }

    /**
     * Left empty: onCreate does all of the setup itself.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Without an order, back just closes this screen; with one, the earlier create-order screen is
     * closed too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!hasOrder){
                finish();
            }else{

                AppManager.getAppManager().finishAll(RentServiceCreatOrderActivity.class);
                finish();
            }
        }
        // Still calls super, so the default back handling also runs after finish.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Address dialog shared between showYouJiDialog and the 11111/11112 replies, which dismiss it
     * when the save succeeds.
     */
    MyCustorDialog dialog;
    /**
     * One handler for all 14 bound click ids, chosen by view id; any exception in a branch is
     * printed and the click is ignored.
     */
    @OnClick({R.id.ll_kd, R.id.add_kd_address, R.id.back,R.id.cancle_order,R.id.pay_order,R.id.tv_qufukuan,
            R.id.edit_kd_address,R.id.rl_wxzf, R.id.rl_alipay, R.id.edit_zq_address, R.id.rl_xuanzeyouhuijuan, R.id.tv_ziqu, R.id.tv_kd, R.id.tv_amount})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.back:
                    if(hasOrder){

                        AppManager.getAppManager().finishAll(RentServiceCreatOrderActivity.class);
                        finish();
                    }else{
                        finish();
                    }

                    break;
                case R.id.rl_xuanzeyouhuijuan:
                    // Request code 1000 opens the coupon list for this rent type; the chosen
                    // coupon is applied in onActivityResult.
                    Intent couponIntent = new Intent(this, CouponListActivity.class);
                    couponIntent.putExtra("productId",serviceTranBean.getRenttypeId());
                    startActivityForResult(couponIntent, 1000);
                    break;
                // Bound for clicks, but tapping the total does nothing.
                case R.id.tv_amount:

                    break;
                case R.id.rl_wxzf:
                    ivWximag.setSelected(true);
                    ivAlipay.setSelected(false);
                    payType = 1;
                    break;
                case R.id.rl_alipay:
                    ivWximag.setSelected(false);
                    ivAlipay.setSelected(true);
                    payType = 2;

                    break;
                case R.id.pay_order:
                case R.id.tv_qufukuan:
                    // A gift needs a mailing address, so paying is blocked until the address
                    // dialog saves one and sets youji.
                    if(!youji&& !TextUtils.isEmpty(gitString)){
                        showYouJiDialog(addressData);
                        return;
                    }
                    if(deliverType == 0){
                        ToastUtil.show(this, "请选择取货方式");
                        return;
                    }
                     description = String.valueOf(etBeizhu.getText());
                    // Mailing (deliverType 1) without any saved address stops here with a toast.
                    if (1 == noAdress && deliverType == 1) {
                        ToastUtil.show(mContext, "请填写收货地址！");
                        return;
                    }
                    // An existing order goes straight to the contract check using the id saved in
                    // SPUtils. If nothing was saved, nothing is sent.
                    if(hasOrder){
                        if(!TextUtils.isEmpty(SPUtils.getString(mContext,"orderId",""))){
                            getContract(SPUtils.getString(mContext,"orderId",""));
                        }


                    }else{
                        createOrder();
                    }

                    // Puts the go-to-pay button back to its clickable red state whichever path ran
                    // above.
                    tvQufukuan.setText("去付款");
                    tvQufukuan.setBackgroundColor(getResources().getColor(R.color.red4));
                    tvQufukuan.setClickable(true);


                    break;
                // Cancels using the orderId field, which is set only after a successful
                // create-order reply.
                case R.id.cancle_order:
                    showCancleDialog(orderId);
                    break;
                // All three address entries open the same address screen; when it returns,
                // onResume loads the addresses again.
                case R.id.add_kd_address:
                    Intent intent = new Intent(this, WodeAddressActivity.class);
                    startActivity(intent);
                    break;
                case R.id.edit_kd_address:
                    Intent intent1 = new Intent(this, WodeAddressActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.ll_kd:
                    Intent intent2 = new Intent(this, WodeAddressActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.tv_ziqu:
                    // Selects pickup using the pickup address id; if ziquData is null this throws
                    // before any view changes.
                    addressId = addressData.getZiquData().getId() + "";
                    tvZiqu.setBackgroundResource(R.drawable.corner_green);
                    tvZiqu.setTextColor(Color.parseColor("#FFFFFF"));
                    tvKd.setBackgroundResource(R.drawable.corner_gray_1_white);
                    tvKd.setTextColor(Color.parseColor("#9B9B9B"));
                    tvZiqutishi.setVisibility(View.VISIBLE);
                    tvKdtishi.setVisibility(View.GONE);
                    llZiqu.setVisibility(View.VISIBLE);
                    llKd.setVisibility(View.GONE);
                    // Clearing isSelectKd keeps later address reloads in setAddressData from
                    // switching delivery back to 1.
                    isSelectKd = false;
                    deliverType = 2;// 自取
                    break;
                case R.id.tv_kd:
                    tvKd.setBackgroundResource(R.drawable.corner_green);
                    tvKd.setTextColor(Color.parseColor("#FFFFFF"));
                    tvZiqu.setBackgroundResource(R.drawable.corner_gray_1_white);
                    tvZiqu.setTextColor(Color.parseColor("#9B9B9B"));
                    tvKdtishi.setVisibility(View.VISIBLE);
                    tvZiqutishi.setVisibility(View.GONE);
                    llKd.setVisibility(View.VISIBLE);
                    llZiqu.setVisibility(View.GONE);
                    // Remembered so that the next address reload keeps delivery on 1 and refreshes
                    // addressId from the default address.
                    isSelectKd = true;
                    deliverType = 1;
                    addressId = addressData.getDefaultData().getId() + "";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an address form for the gift, prefilled from the default address when one exists. On
     * next it validates the fields and then updates that address or adds a new one.
     */
    private void showYouJiDialog(AddressBean.DataBean addressData){
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new MyCustorDialog(mContext,
                R.style.Dialog);
        View dialogView = inflater.inflate(R.layout.dialog_show_youji_address, null);
        final EditText et_name = (EditText) dialogView.findViewById(R.id.et_name);
        final EditText et_mobile = (EditText) dialogView.findViewById(R.id.et_mobile);
        final EditText et_sheng = (EditText) dialogView.findViewById(R.id.et_sheng);
        final EditText et_xiangxi = (EditText) dialogView.findViewById(R.id.et_xiangxi);
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        TextView tv_next = (TextView) dialogView.findViewById(R.id.next);
        TextView gift_name = (TextView) dialogView.findViewById(R.id.gift_name);
        TextView gift_num = (TextView) dialogView.findViewById(R.id.gift_num);
        TextView gift_price = (TextView) dialogView.findViewById(R.id.gift_price);
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Only one set of gift labels exists, so when several gifts qualify the last one is shown.
        if (goodslist!=null){
            for (int j = 0; j < goodslist.size(); j++) {
                if(goodslist.get(j).isSend()) {
                    if(goodslist.get(j).getCount()>0){
                        gift_name.setText(goodslist.get(j).getName());
                        gift_num.setText(goodslist.get(j).getCount()+"件");
                        gift_price.setText(goodslist.get(j).getPrice()+"元");
                    }

                }
            }
        }
        if (addressData!=null&&addressData.getDefaultData()!=null){
            et_name.setText(addressData.getDefaultData().getLinkMan());
            et_mobile.setText(addressData.getDefaultData().getMobile());
            et_sheng.setText(addressData.getDefaultData().getArea());
            et_xiangxi.setText(addressData.getDefaultData().getAddress());
            // Opening the dialog already points addressId at the default address, even if the user
            // then cancels.
            addressId = addressData.getDefaultData().getId()+"";
            hasYouJiAddress = true;
        }else{
            hasYouJiAddress = false;
        }
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasYouJiAddress){
                    // The mobile number is checked first, then every field must be non-empty. For
                    // example a valid number with an empty name shows the empty-fields toast and
                    // sends nothing.
                    if (!TextUtils.isEmpty(et_mobile.getText().toString()) && CommonUtil.isMobileNO(et_mobile.getText().toString())) {
                        if (!TextUtils.isEmpty(et_name.getText().toString())
                                && !TextUtils.isEmpty(et_sheng.getText().toString())
                                && !TextUtils.isEmpty(et_xiangxi.getText().toString())
                                && !TextUtils.isEmpty(et_mobile.getText().toString())) {
                            // Updates the default address in place by its id; the reply arrives as
                            // 11112.
                            upDateAddress(et_name.getText().toString(),et_mobile.getText().toString(),
                                    et_sheng.getText().toString(),et_xiangxi.getText().toString(),addressData.getDefaultData().getId()+"");
                        }else{
                            toask("收货信息不能为空");
                            return;
                        }
                    } else {
                        toask("请填写正确的手机号");
                        return;
                    }

                }else{
                    if (!TextUtils.isEmpty(et_mobile.getText().toString()) && CommonUtil.isMobileNO(et_mobile.getText().toString())) {
                        if (!TextUtils.isEmpty(et_name.getText().toString())
                                && !TextUtils.isEmpty(et_sheng.getText().toString())
                                && !TextUtils.isEmpty(et_xiangxi.getText().toString())
                                && !TextUtils.isEmpty(et_mobile.getText().toString())) {
                            AddAddress(et_name.getText().toString(),et_mobile.getText().toString(),
                                    et_sheng.getText().toString(),et_xiangxi.getText().toString());
                        }else{
                            toask("收货信息不能为空");
                            return;
                        }
                    } else {
                        toask("请填写正确的手机号");
                        return;
                    }
                }


            }
        });
        // Cancel only closes the dialog, so youji stays false and the next pay tap opens it again.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Set when the dialog opens; true means next updates the default address and false means next
     * creates a new one.
     */
    private boolean hasYouJiAddress;
    /**
     * Posts a new address for the current user; the reply arrives as 11111, whose branch hides the
     * progress dialog.
     */
    private void AddAddress(String name ,String mobile,String area,String address){
        if (NetsUtils.isNetWorkConnected(this)){
            CustomProgress.show(this, "提交地址中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            String userId = SPUtil.getUserId(this);
            map.put("userId", userId);
            map.put("area", area);
            map.put("address",address);
            map.put("linkMan", name);
            map.put("mobile", mobile);
            NetsUtils.requestPostAES(this, map, Urls.NEW_POST_CREATEADDRESS, mHandler, 11111);

        }else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
    /**
     * Posts the edited fields for an existing address id without a user id; the reply arrives as
     * 11112.
     */
    private void upDateAddress(String name ,String mobile,String area,String address ,String id){
        if (NetsUtils.isNetWorkConnected(this)){
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("area", area);
            map.put("address",address);
            map.put("linkMan", name);
            map.put("mobile", mobile);
            NetsUtils.requestPostAES(this, map, Urls.NEW_POST_UPDATEADDRESS, mHandler, 11112);

        }else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Asks the server for payment parameters for the stored order and current payType; the reply
     * arrives as 1001 and goes on to dealPay. If no order id was stored, orderId is left out of
     * the request.
     */
    private void goPay() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("payType", String.valueOf(payType));
            if(!TextUtils.isEmpty(SPUtils.getString(mContext,"orderId",""))){
                map.put("orderId", SPUtils.getString(mContext,"orderId",""));
            }

            NetsUtils.requestGetAES(this, map, Urls.NEW_GET_CONTINUEPAY, mHandler, 1001);

        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
    //获取合同状态
    private void getContract(String oderid){
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
            return;
        }
        String type = "1";
        String hospital_id = SPUtils.getString(this, "order_hospital_id", "");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("h_id", hospital_id);
        params.put("user_id", SPUtil.getUserId(context));
        params.put("order_number", oderid);
        params.put("type", type);
        String sortData = another(hospital_id, oderid, type);
        // The sign is the uppercase MD5 of the string built by another, so any change to the
        // parameters must be made there as well.
        String sign = Md5Utils.MD5Upper(sortData);
        params.put("sign", sign);
        NetsUtils.requestPost(context, params, Urls.HE_TONG_STATUS, mHandler, 202);
    }

    /**
     * Builds the string that gets signed, with keys in alphabetical order. For example hospital 8,
     * order 100 and user 42 give "h_id=8&order_number=100&type=1&user_id=42&" followed by the
     * fixed deviceType segment.
     */
    private String another(String hospital_id, String order_number, String type) {
        String userId = SPUtil.getUserId(context);
        String stringBuilder = "h_id=" + hospital_id + "&" + "order_number=" + order_number + "&" + "type=" +
                "1" + "&" + "user_id=" + userId + "&" + "deviceType=YOUR_SIGN_SALT";
        return stringBuilder;
    }

    /**
     * Created on the main thread, so every network reply and the Alipay result are handled here,
     * where views can be changed safely; each branch is picked by the request code passed when
     * sending.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_PAYCALLBACK_DATA:
                    // Reply to createOrder.
                    String resultCall = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, resultCall)) {
                        String dataStr = ParserNetsData.parser(mContext, resultCall);
                        if (!TextUtils.isEmpty(dataStr)) {
                            Log.d("1111", dataStr);
                            CreatOrderBean info = ParserNetsData.fromJson(dataStr, CreatOrderBean.class);
                            if (info != null) {
                                if (1 == info.getStatus() && info.getData() != null) {
                                    // The UI is locked and the id and amount are saved before the
                                    // contract check, because goPay, goPayFailed and payResult
                                    // read them back from SPUtils.
                                    hasOrder = true;
                                    changeViewToNoClick();
                                    orderId = info.getData().getId() + "";
                                    payAmount = info.getData().getRealPayAmount() + "";
                                    SPUtils.putString(mContext,"orderId",orderId);
                                    SPUtils.putString(mContext,"payAmount",payAmount);
                                    getContract(orderId);
                                } else {
                                    ToastUtil.show(mContext, info.getMsg());
                                }
                            }

                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                // Reply to getAddressData; on success it fills addressData and the address views.
                case GET_ADDRESS_DATA:
                    String result = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, result)) {
                        String dataStr = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(dataStr)) {
                            parserAddressJson(dataStr);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;

                // Reply to cancelPay; it skips checkoutData, and a failed parse is caught and
                // printed.
                case 103:
                    try {
                        String parser = msg.obj + "";
                        String cancelOrder = ParserNetsData.parser(context, parser);
                        CustomProgress.dismissDia();
                        CancelOrderBean cancelOrderBean = ParserNetsData.fromJson(cancelOrder, CancelOrderBean.class);
                        if (cancelOrderBean.getStatus() == 1) {
                            hasOrder = false;
                            ToastUtil.show(mContext,"订单取消成功");
                            resetViewToClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Result of the Alipay SDK from the worker thread. "9000" leads to the success
                // flow, "8000" shows only a confirming toast and stays on this screen, and
                // anything else opens the failure page.
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(mContext, "支付结果确认中!");
                        } else {
                            ToastUtil.show(mContext, "支付失败!");
                            goPayFailed();
                        }
                    }
                    break;
                // Reply to AddAddress; the new address id from the reply becomes addressId for the
                // order.
                case 11111:

                    String resultadd = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, resultadd)) {
                        String dataStr = ParserNetsData.parser(mContext, resultadd);
                        if (!TextUtils.isEmpty(dataStr)) {
                            PayNewBuildAddBean bean = ParserNetsData.fromJson(dataStr, PayNewBuildAddBean.class);
                            if(bean.getStatus()==1){
                                addressId = bean.getData()+"";
                                if(dialog!=null)  dialog.dismiss();
                                youji = true;
                                noAdress = 0;
                            }else{
                                ToastUtil.show(mContext,"添加地址失败,请稍后重试");
                            }

                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                // Reply to upDateAddress; addressId keeps the default address id set when the
                // dialog opened.
                case 11112:

                    String upresult = msg.obj + "";
                    if (ParserNetsData.checkoutData(mContext, upresult)) {
                        String dataStr = ParserNetsData.parser(mContext, upresult);
                        if (!TextUtils.isEmpty(dataStr)) {
                            PayNewBuildAddBean upbean = ParserNetsData.fromJson(dataStr, PayNewBuildAddBean.class);
                            if(upbean.getStatus()==1){
                                if(dialog!=null)  dialog.dismiss();
                                youji = true;
                                noAdress = 0;
                            }else{
                                ToastUtil.show(mContext,"修改地址失败，请稍后重试");
                            }

                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                // Reply to getContract; when the status or data is missing, nothing happens and no
                // payment starts.
                case 202:
                    try {
                        String txt = msg.obj + "";

                        if (ParserNetsData.checkoutData(mContext, txt)) {
                            String dataStr = ParserNetsData.parser(mContext, txt);
                            if (!TextUtils.isEmpty(dataStr)) {
                                ContractBean bean = ParserNetsData.fromJson(dataStr, ContractBean.class);
                                if (bean != null) {
                                    if (bean.getStatus() == 1) {
                                        if (bean.getData() != null) {
                                            //需要签合同时先弹出签署框，否则直接去支付
                                            if (bean.getData().getNeed_contract() == 1 && bean.getData().getSign_type() == 0) {
                                                showHeTongDialog(bean.getData().getContract_url());
                                            } else {
                                                goPay();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Reply to goPay with the payment parameters for the chosen method.
                case 1001:
                    String txt = msg.obj + "";

                    if (ParserNetsData.checkoutData(mContext, txt)) {
                        String dataStr = ParserNetsData.parser(mContext, txt);
                        if (!TextUtils.isEmpty(dataStr)) {
                            dealPay(dataStr);
                        }
                    }

                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    /**
     * Set by tapping tv_kd or by an AddressInfoBean event, and cleared by tapping tv_ziqu.
     */
    private boolean isSelectKd = false;
    /**
     * Parses the reply according to payType at the time the reply arrives, so switching methods
     * while the request is in flight changes which bean is used.
     */
    private void dealPay(String dataStr) {
        switch (payType) {
            case 1:
                WeichatPayInfoBean weichatPayInfoBean = ParserNetsData.fromJson(dataStr, WeichatPayInfoBean.class);
                if (weichatPayInfoBean.getStatus() == 1) {
                    wxPaySDK(weichatPayInfoBean.getData());
                } else {
                    ToastUtil.show(this, weichatPayInfoBean.getMsg());
                }
                break;
            case 2:
                Alipay parserJsonAli = ParserNetsData.fromJson(dataStr, Alipay.class);
                if (parserJsonAli.getStatus() == 1) {
                    aliPaySDK(parserJsonAli.getData());
                } else {
                    ToastUtil.show(this, parserJsonAli.getMsg());
                }
                break;
        }

    }

    /**
     * A status other than 1 shows a toast and leaves addressData and the views as they were.
     */
    private void parserAddressJson(String dataStr) {
        AddressBean ptp = ParserNetsData.fromJson(dataStr, AddressBean.class);
        if (ptp.getStatus() == 1) {
            addressData = ptp.getData();
            setAddressData();
        } else {
            ToastUtil.show(this, "获取数据失败");
        }

    }

    /**
     * Reloads the addresses every time the screen comes back to the foreground, including after
     * the address screen is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddressData();
    }
    /**
     * Code 0 runs the success flow, -1 opens the failure page, and -2 shows a cancel toast and
     * then opens the failure page; any other code is ignored.
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus payStatus) {
        if(payStatus.getCode()==-1){
            goPayFailed();
        }else if (payStatus.getCode()==0){
            payResult();
        }else if (payStatus.getCode()==-2){
            ToastUtil.show(this,"微信支付取消,请重新支付");
            goPayFailed();
        }
    }
    /**
     * Passes the stored order id and amount when present and closes this screen, so the user does
     * not come back to it.
     */
    private void goPayFailed(){
        Intent intent = new Intent(mContext, PayFailedActivity.class);
        if(!TextUtils.isEmpty(SPUtils.getString(mContext,"orderId",""))){
            intent.putExtra("orderId", SPUtils.getString(mContext,"orderId",""));
        }
        if(!TextUtils.isEmpty(SPUtils.getString(mContext,"payAmount",""))){
            intent.putExtra("payAmount", SPUtils.getString(mContext,"payAmount",""));
        }
        startActivity(intent);
        finish();
    }

    /**
     * Treats an address change as a choice of mailing and reloads the addresses so setAddressData
     * applies it.
     */
    @Subscribe
    public void onEventMainThread(AddressInfoBean info) {
        isSelectKd = true;
        getAddressData();
    }
    /**
     * Fills both address blocks and may switch delivery to mailing. With no pickup address but a
     * default one, or with isSelectKd set and a default present, deliverType becomes 1 with the
     * default id. Otherwise deliverType is left unchanged.
     */
    private void setAddressData() {
        AddressBean.DataBean.ZiquDataBean ziquData = addressData.getZiquData();
        if (ziquData != null) {
            tvZqName.setText(ziquData.getLinkMan() + " " + ziquData.getMobile());
            tvZiquaddress.setText(ziquData.getArea() + ziquData.getAddress());
        }
        AddressBean.DataBean.DefaultDataBean defaultData = addressData.getDefaultData();

        if (defaultData != null) {
            noAdress = 0;
            rlKdAddress.setVisibility(View.VISIBLE);
            addKdAddress.setVisibility(View.GONE);
            tvKdName.setText(defaultData.getLinkMan() + " " + defaultData.getMobile());
            tvKdaddress.setText(defaultData.getArea() + defaultData.getAddress());
        } else {
            // Without a default address the add prompt is shown, and the pay check then blocks
            // mailing.
            noAdress = 1;
            rlKdAddress.setVisibility(View.GONE);
            addKdAddress.setVisibility(View.VISIBLE);
        }

        if (ziquData == null && defaultData != null) {
            deliverType = 1;
            addressId = addressData.getDefaultData().getId() + "";
        }
        if(defaultData != null&&isSelectKd){
            deliverType = 1;
            addressId = addressData.getDefaultData().getId() + "";
        }

    }

    /**
     * Fills the package summary; the total is parsed from getZongjine, so a non-numeric value
     * throws NumberFormatException here.
     */
    @SuppressLint("SetTextI18n")
    private void setData(){
        WtxImageLoader.getInstance().displayImage(this,serviceTranBean.getThumbImg(),ivImage,R.mipmap.default_image);
        tvTitle.setText(serviceTranBean.getDescription());
        tvYjname.setText(serviceTranBean.getWeitaixinyajinName());
        tvYjname.setText(serviceTranBean.getWeitaixinyajinName());
        tvYjprice.setText(getResources().getString(R.string.symbol_rmb)+serviceTranBean.getWeitaixinyajinPrice());
        tvRentname.setText(serviceTranBean.getRenttype());
        tvRentprice.setText(getResources().getString(R.string.symbol_rmb)+serviceTranBean.getRentprice());
        if (goodslist!=null){
            ConfirmOrderGoodsAdapter goodsAdapter= new ConfirmOrderGoodsAdapter(goodslist, mContext);
            goodslistLv.setAdapter(goodsAdapter);
        }
        // Total before any coupon, shown both as the subtotal and as the amount to pay.
        zongjine = new BigDecimal(serviceTranBean.getZongjine());
        xiaoJi.setText(getResources().getString(R.string.symbol_rmb)+zongjine);
        tvAmount.setText( "合计："+getResources().getString(R.string.symbol_rmb)+zongjine);
    }

    private boolean isFirstSelectCoupon = true;
    /**
     * Handles the coupon list reply and the contract page reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon branch is keyed on result code 1000, and an extra of "BACK" means no coupon
        // was chosen.
        if (1000 == resultCode&&!data.getStringExtra("BACK").equals("BACK")) {


            CouponListResp.DataBean dataBean = data.getParcelableExtra("intent_coupon");
            if (dataBean != null) {
                tvCoupon.setText("优惠" + getResources().getString(R.string.symbol_rmb) + dataBean.getAmount());
                couponId = dataBean.getId();
                // Always subtracts from the original total, so picking another coupon replaces the
                // discount instead of adding to it. For example 300 minus 50 gives 250.
                zongjine = new BigDecimal(serviceTranBean.getZongjine()).subtract(new BigDecimal(dataBean.getAmount()));
                tvAmount.setText("合计：" + getResources().getString(R.string.symbol_rmb) + zongjine);
                isFirstSelectCoupon = false;
            }
        }
        // Result 104 from the contract web page leads straight to the payment request.
        if (104 == requestCode && 104 == resultCode) {
           goPay();
        }
    }
    /**
     * Requests the pickup and default addresses for the current hospital and user, including the
     * gift string; the reply arrives as GET_ADDRESS_DATA.
     */
    private void getAddressData() {
        try {
            if (NetsUtils.isNetWorkConnected(this)) {
                CustomProgress.show(this, "加载中...", false, null);
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                String userId = SPUtil.getUserId(this);
                map.put("categoryId", "2");
                map.put("hospitalId", SPUtils.getString(this, "order_hospital_id", ""));
                map.put("userId", userId);
                map.put("giftString", gitString);
                NetsUtils.requestGetAES(this, map, Urls.NEW_GET_ADDRESS, mHandler, GET_ADDRESS_DATA);
            } else {
                ToastUtil.show(this, getString(R.string.net_excep_txt));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends everything gathered on this screen to create the order; the reply arrives as
     * GET_PAYCALLBACK_DATA. The current user info must be present, since its username and tel are
     * read without a check.
     */
    private void createOrder() {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            String userId = SPUtil.getUserId(this);
            UserInfo currentUserInfo = SPUtil.getCurrentUserInfo(this);
            String hospitalid = SPUtils.getString(this, "order_hospital_id", "");
            map.put("productStr", productStr);
            map.put("giftString", gitString);
            map.put("hospitalId", hospitalid);
            map.put("userId", userId);
            map.put("addressId", addressId);
            map.put("deliverType", deliverType + "");//收货方式（1-邮寄到家，2-医院自取）
            map.put("description", description);
            map.put("couponId", couponId + "");//优惠券ID
            map.put("payType", payType + "");
            // Only userName and mobile are encrypted here, with the fixed key and IV; the request
            // as a whole still goes through requestPostAES.
            map.put("userName", AESUtils.encrypt(currentUserInfo.username, AES_KEY, AES_IV));
            map.put("mobile", AESUtils.encrypt(currentUserInfo.tel, AES_KEY, AES_IV));
            NetsUtils.requestPostAES(this, map, Urls.URL_SHOPAPI + "/shop/service/createOrder", mHandler, GET_PAYCALLBACK_DATA);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Checks that WeChat is installed and supports payment, restoring the pay button if not, then
     * sends the prepared PayReq. No result comes back through this method.
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean dataBean) {

        try {
            String appId = dataBean.getAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
            api.registerApp(appId);


                if (!(api.isWXAppInstalled())) {
                    ToastUtil.show(this, "请安装微信应用");
                    tvQufukuan.setText("去付款");
                    tvQufukuan.setBackgroundColor(getResources().getColor(R.color.red4));
                    tvQufukuan.setClickable(true);
                    return;
                }
                if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    ToastUtil.show(this, "当前版本不支持支付功能!");
                    tvQufukuan.setText("去付款");
                    tvQufukuan.setBackgroundColor(getResources().getColor(R.color.red4));
                    tvQufukuan.setClickable(true);
                    return;
                }

                PayReq req = new PayReq();
                req.appId = dataBean.getAppId();
                req.partnerId = dataBean.getPartnerId();
                req.prepayId = dataBean.getPrePayId();
                req.nonceStr = dataBean.getNoncestr();
                req.timeStamp = dataBean.getTimestamp();
                req.packageValue = dataBean.getPackageField();
                req.sign = dataBean.getSign();
                // Saves the app id under "appid" in SPUtils before sending the request.
                SPUtils.putString(mContext, "appid", dataBean.getAppId());
                api.sendReq(req);

        } catch (Exception except) {
            except.printStackTrace();
        }

    }

    /**
     * PayTask.pay blocks until the user finishes, so it runs on its own thread and posts its raw
     * result string to mHandler as SDK_PAY_FLAG.
     */
    private void aliPaySDK(final String payinfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(RentServiceOrderConfirmActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payinfo, true);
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

    /**
     * Reports success to the server for the stored order id, then shows a dialog that cannot be
     * dismissed. Its button opens order management and closes this screen.
     */
    private void payResult(){
        if(!TextUtils.isEmpty(SPUtils.getString(mContext,"orderId",""))){
            sendSuccess(SPUtils.getString(mContext,"orderId",""));
        }
        PayDialogCustorm dialog = new PayDialogCustorm(RentServiceOrderConfirmActivity.this,R.style.Custom_Progress);
        dialog.setCancelable(false);
        dialog.setOnclick(new PayDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext,OrderManageActivity.class);
                startActivity(it);
                finish();
            }
        });
        dialog.show();

    }

    /**
     * Unbinds the views and stops receiving events, undoing the setup done in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sign opens the contract page with request code 104, and onActivityResult starts payment when
     * it returns 104. Close does nothing, so no payment starts.
     */
    private void showHeTongDialog(final String url){
        new HeTongDialog(mContext, new HeTongDialog.Listener() {
            @Override
            public void sign() {
                Intent intent = new Intent(context, NoTitleWebActivity.class);
                intent.putExtra("web_view_url",url);
                startActivityForResult(intent,104);

            }

            @Override
            public void close() {

            }
        }, "").show();

    }

    //订单成功回调
    private void sendSuccess(String orderId){
        // Posts the order id to the success endpoint; the reply is sent to mHandler with code
        // 12121.
        if (NetsUtils.isNetWorkConnected(this)) {

           LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("orderId", orderId);
            NetsUtils.requestPostAES(this, map, Urls.URL_SHOPAPI + "/shop/service/app_wx_status", mHandler, 12121);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }

    }
    /**
     * Locks the form once an order exists: only the chosen delivery tab stays visible, address,
     * coupon and remark editing are turned off, and the go-to-pay button gives way to pay and
     * cancel.
     */
    private void changeViewToNoClick(){
        llKd.setClickable(false);
        if(deliverType == 1){
            rlZqTab.setVisibility(View.GONE);
            rlKdTab.setVisibility(View.VISIBLE);
            llKd.setVisibility(View.VISIBLE);
            tvKd.setText("您已选择【邮寄到家】，请记得签收呦");
            llZiqu.setVisibility(View.GONE);
            tvKdtishi.setVisibility(View.VISIBLE);
            tvZiqutishi.setVisibility(View.GONE);

        }else{
            rlZqTab.setVisibility(View.VISIBLE);
            tvZiqu.setText("您已选择【到医院自取】，请记得取呦");
            rlKdTab.setVisibility(View.GONE);
            llKd.setVisibility(View.GONE);
            llZiqu.setVisibility(View.VISIBLE);
            tvKdtishi.setVisibility(View.GONE);
            tvZiqutishi.setVisibility(View.VISIBLE);
        }

        titleText.setText("订单详情");
        editKdAddress.setClickable(false);
        editZqAddress.setClickable(false);
        // Coupon text is replaced only when no coupon was used, so a chosen discount stays
        // visible.
        if (couponId == 0) {
            tvCoupon.setText("未使用优惠券");
        }
        rlYhq.setClickable(false);
        // An empty remark shows a placeholder, because the field is read-only from here on.
        if(TextUtils.isEmpty(etBeizhu.getText().toString())) {
            etBeizhu.setText("无备注");

        }
        etBeizhu.setEnabled(false);
        tvQufukuan.setVisibility(View.GONE);
        payOrder.setVisibility(View.VISIBLE);
        cancleOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses changeViewToNoClick after a cancel: both delivery tabs come back, editing is turned
     * back on and the pay and cancel buttons are hidden again.
     */
    private void resetViewToClick(){
        if(deliverType == 1){
            rlZqTab.setVisibility(View.VISIBLE);
            rlKdTab.setVisibility(View.VISIBLE);
            llKd.setVisibility(View.VISIBLE);
            tvKd.setText("邮寄到家");
            llZiqu.setVisibility(View.GONE);
            tvKdtishi.setVisibility(View.VISIBLE);
            tvZiqutishi.setVisibility(View.GONE);
        }else{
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
        tvCoupon.setText("请选择优惠券");
        rlYhq.setClickable(true);
        // Clears the placeholder so it is not read back as the remark when the next order is
        // created.
        if(TextUtils.isEmpty(etBeizhu.getText().toString())||"无备注".equals(etBeizhu.getText().toString())) {
            etBeizhu.setText("");

        }
        etBeizhu.setEnabled(true);
        tvQufukuan.setVisibility(View.VISIBLE);
        payOrder.setVisibility(View.GONE);
        cancleOrder.setVisibility(View.GONE);


    }
    /**
     * The positive button only closes the dialog; the negative one cancels the order through
     * cancelPay.
     */
    private void showCancleDialog(final String orderNum) {
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("是否取消订单?");

        builder.setPositiveButton("我在想想", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消订单", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancelPay(orderNum);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Cancels the order on the server; the reply arrives as 103. When offline it returns silently
     * without a toast.
     */
    private void cancelPay(String oderId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("orderId", oderId + "");
            String url = Urls.NEW_GET_CANCELORDER;
            NetsUtils.requestGetAES(context, map, url, mHandler, 103);
        }
    }
}
