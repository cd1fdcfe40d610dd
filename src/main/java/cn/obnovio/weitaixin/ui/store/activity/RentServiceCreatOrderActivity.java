/*
 * Builds a rental service order: it fetches item data over the network, shows the deposit, rent
 * modes and goods, and keeps a running total as the rent mode changes. onCreate reads serviceData
 * from the intent and starts the request. The reply reaches mHandler with what 0, is checked,
 * decrypted and parsed, and setData fills the screen, builds goodsList and computes the total. The
 * goods adapter is given mHandler, and messages 11000 and 11001 bring an updated goods list back
 * for recalculation. serviceTranBean collects the chosen values and, together with goodsList, goes
 * to the confirmation activity on submit.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.store.adapter.RentOrderAdapter;
import cn.obnovio.weitaixin.ui.store.adapter.RentTypeAdapter;
import cn.obnovio.weitaixin.ui.store.bean.ServiceDetailBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceTranBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the item click listener of the rent-mode list, so tapping a mode lands in onItemClick.
 */
public class RentServiceCreatOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;

    /**
     * The instance is replaced in onCreate, and the request is asynchronous. Its fields are filled
     * only once the response has been handled.
     */
    private ServiceTranBean serviceTranBean=new ServiceTranBean();

    /**
     * This is the what code for the service data response. Codes 11000 and 11001 in mHandler carry
     * goods-list updates instead.
     */
    private static final int GET_SERVICE_ITEM_DATA = 0;

    @Bind(R.id.lv_rentmodelistview)
    MyListView lvRentmodelistview; // 租用模式选择


    private ServiceDetailBean.DataBean serviceData;


    private ServiceItemBean.DataBean data;

    @Bind(R.id.tv_yajin_name)
    TextView tvYajinName;    // 押金类型

    @Bind(R.id.tv_yajin_price)
    TextView tvYajinPrice;   // 押金价格

    @Bind(R.id.tv_amount)
    TextView tvAmount;      // 合计价格

    @Bind(R.id.haocai_list_view)
    MyListView haocaiListView;  //配套耗材列表

    private BigDecimal hcbZongjia;      //首个耗材价格
    /**
     * This holds the price of the selected rent mode. caculateMoney adds it into every total, so
     * it must be set before the first recalculation.
     */
    private BigDecimal rentZongjia;     //租金总价



    /**
     * This is the same list object as data.getRent(). The selection flags live on its items.
     */
    private List<ServiceItemBean.DataBean.RentBean> rentData;   //模式选择列表获取的数据item
    private RentTypeAdapter rentTypeAdapter;  //租用模式选择

    private  ServiceItemBean.DataBean.GoodsBean curGoodsBean ;

    /**
     * Rows are added in this order: one per couplant item, then each goods item, then gift rows
     * (send true, price 0.00), then an optional postage row of type 3.
     */
    private List<ServiceItemBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    private RentOrderAdapter rentOrderAdapter;

    @Bind(R.id.scrollview_create_order)
    ScrollView scrollviewCreateOrder;
    /**
     * This holds the indices of the selected rent modes. After setData or onItemClick it holds
     * exactly one index.
     */
    private ArrayList<Integer> list = new ArrayList<>();

    /**
     * This is the transport price of the selected rent mode. The type 3 postage row takes it
     * whenever at least one gift row has a positive count.
     */
    private String youfei;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_order);
        ButterKnife.bind(this);
        titleText.setText("选择服务");

        // The price label and the whole scroll content stay hidden until the response handler
        // shows the content.
        tvJiage.setVisibility(View.GONE);
        scrollviewCreateOrder.setVisibility(View.GONE);
        Intent intent = getIntent();

            // setData reads serviceData. If it is missing, the exception is caught inside setData
            // and the screen stays partly filled.
            serviceData = intent.getParcelableExtra("serviceData");



        // The request is asynchronous, so the fields below are used only after mHandler receives
        // the reply.
        getGetadviceProductItemData();
        serviceTranBean=new ServiceTranBean();



    }



    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SERVICE_ITEM_DATA: {
                    // Concatenating with "" turns a null payload into the text "null" instead of
                    // throwing here.
                    String json = msg.obj + "";
                    if (ParserNetsData.checkoutData(RentServiceCreatOrderActivity.this, json)) {
                        String decryData = ParserNetsData.parser(RentServiceCreatOrderActivity.this, json);
                        if (!TextUtils.isEmpty(decryData)) {
                            Log.e("TAG", "handleMessage:1111 " + decryData);
                            parserServiceItemJson(decryData);
                        }
                    }
                    // Both steps run whether or not parsing succeeded, so a failed response still
                    // dismisses the dialog and reveals the content.
                    CustomProgress.dismissDia();
                    scrollviewCreateOrder.setVisibility(View.VISIBLE);

                }
                break;
                // This code only recalculates the total. It does not redraw the goods list.
                case 11000:
                    goodsList = (List<ServiceItemBean.DataBean.GoodsBean>) msg.obj;
                   caculateMoney(goodsList);


                    break;
                // Gift rows with a positive count decide the postage. For example, one gift of
                // count 2 gives num 1, so the type 3 row takes youfei; if every gift count is 0,
                // it gets "0.00". This has effect only if a postage row was created earlier.
                case 11001:
                    goodsList = (List<ServiceItemBean.DataBean.GoodsBean>) msg.obj;

                    int num = 0;
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i).isSend() && goodsList.get(i).getCount() > 0) {
                            num += 1;
                        }
                    }
                    if (num > 0) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i).getType() == 3) {
                                goodsList.get(i).setPrice(youfei);
                            }
                        }

                    }else {
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i).getType() == 3) {
                                goodsList.get(i).setPrice("0.00");
                            }
                        }
                    }
                    caculateMoney(goodsList);
                    // The adapter is refreshed because the postage row's price may have changed.
                    rentOrderAdapter.notifyDataSetChanged();
                 break;


            }

        }
    };
    /**
     * The method sums count times price over every non-gift row, which includes the postage row.
     * It adds the first deposit price and rentZongjia, writes the amount to tvAmount and
     * serviceTranBean, and returns only the goods sum. Example: deposit "100", rent 30, couplant 1
     * × "5.00", postage 1 × "8.00" gives total 13 and an amount of 143.00.
     */
    private double caculateMoney(List<ServiceItemBean.DataBean.GoodsBean> goodsList) {
        double total = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            if (!goodsList.get(i).isSend()) {

                // Double.valueOf throws for a null or non-numeric price. When called from setData
                // that is caught there; from mHandler nothing catches it.
                total += goodsList.get(i).getCount() * (Double.valueOf(goodsList.get(i).getPrice()));

            }
        }




        // new BigDecimal(double) keeps the binary value of total exactly, so "%.2f" is what rounds
        // the shown amount to two decimals.
        BigDecimal add = new BigDecimal(data.getForegift().get(0).getPrice()).add(rentZongjia).add(new BigDecimal(total));
        tvAmount.setText("合计: " + getResources().getString(R.string.symbol_rmb) + String.format("%.2f", add));
        serviceTranBean.setZongjine(String.valueOf(String.format("%.2f", add)));

        return total;

    }


    /**
     * 解析json数据，并设置页面数据
     *
     * @param decryData 解密后的json数据
     */
    private void parserServiceItemJson(String decryData) {
        ServiceItemBean serviceItemBean = ParserNetsData.fromJson(decryData, ServiceItemBean.class);

        // A status of 1 is treated as success. Any other status shows a failure toast and leaves
        // the screen unfilled.
        if (serviceItemBean.getStatus() == 1) {
            data = serviceItemBean.getData();

            if (data != null) {
                setData(data);
            }

        } else {
            ToastUtil.show(this, "获取数据失败");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * 设置页面数据
     */
    private void setData(ServiceItemBean.DataBean data) {
        // All filling happens in one try block. The first exception stops it and is only printed,
        // which leaves the later views and fields unset.
        try {
            WtxImageLoader.getInstance().displayImage(this,serviceData.getThumbImg(), ivImage,R.mipmap.default_image);
            LogUtils.e("%%%%%%%%%%%%%%%%%%%%%%%%%%%%thumburl=" + serviceData.getThumbImg() + "%%%%%%%%%%%%%%%%%%%%%%%%%%%%");

            tvTitle.setText(serviceData.getName());
            tvJiage.setText(getResources().getString(R.string.symbol_rmb) + serviceData.getPriceDescription());


            String thumburl = serviceData.getThumbImg();
            serviceTranBean.setThumbImg(thumburl);
            serviceTranBean.setDescription(serviceData.getName());
            serviceTranBean.setPriceDescription(serviceData.getPriceDescription());
            serviceTranBean.setImageUrl(serviceData.getImageUrl());
            //微胎心胎心仪押金
            tvYajinName.setText(data.getForegift().get(0).getName());
            tvYajinPrice.setText(getResources().getString(R.string.symbol_rmb) + data.getForegift().get(0).getPrice());

            serviceTranBean.setWeitaixinyajinName(data.getForegift().get(0).getName());
            serviceTranBean.setWeitaixinyajinPrice(data.getForegift().get(0).getPrice());
            serviceTranBean.setWeitaixinyajinId(String.valueOf(data.getForegift().get(0).getId()));


            if (data.getCouplant() != null && data.getCouplant().size() > 0) {
                hcbZongjia = new BigDecimal(Double.valueOf(data.getCouplant().get(0).getPrice()));
            }
            rentData = data.getRent();

            // The last rent mode is selected by default. With three modes, index 2 is flagged, its
            // name, price and id go to serviceTranBean, and 2 is stored in list.
            for (int i = 0; i < rentData.size(); i++) {
                if (i == rentData.size() - 1) {
                    rentData.get(i).setIsSelect(true);
                    serviceTranBean.setRenttype(rentData.get(i).getName());
                    serviceTranBean.setRentprice(rentData.get(i).getPrice());
                    serviceTranBean.setRenttypeId(String.valueOf(rentData.get(i).getId()));

                    list.add(i);
                } else {
                    rentData.get(i).setIsSelect(false);
                }
            }


            //租用模式选择
            rentTypeAdapter = new RentTypeAdapter(this, rentData);
            lvRentmodelistview.setAdapter(rentTypeAdapter);
            lvRentmodelistview.setOnItemClickListener(this);

            // Each couplant item becomes a goods row with count 1 and send false, so it is charged
            // in the total.
            if (data.getCouplant() != null) {

                for (int i = 0; i < data.getCouplant().size(); i++) {
                     curGoodsBean = new ServiceItemBean.DataBean.GoodsBean();
                    curGoodsBean.setCount(1);
                    curGoodsBean.setId(data.getCouplant().get(i).getId());
                    curGoodsBean.setPrice(data.getCouplant().get(i).getPrice());
                    curGoodsBean.setName(data.getCouplant().get(i).getName());

                    goodsList.add(curGoodsBean);
                }
            }
            // The response's own goods objects are reset to count 1 and send false, then added
            // directly rather than copied.
            if (data.getGoods() != null) {

                for (int j = 0; j < data.getGoods().size(); j++) {

                    data.getGoods().get(j).setCount(1);
                    data.getGoods().get(j).setSend(false);
                    goodsList.add(data.getGoods().get(j));



                }
                // Gift rows are built only inside the goods branch, from the default (last) rent
                // mode's related products. Each costs "0.00" and takes its count from the discount
                // number, and rows with a count of 0 or less are skipped.
                if (data.getRent() != null&&data.getRent().get(rentData.size()-1)!=null && data.getRent().get(rentData.size()-1).getRelationProductDetail() != null&& data.getRent().get(rentData.size()-1).getRelationProductDetail().size() > 0 ) {

                    for (int k = 0; k < data.getRent().get(rentData.size()-1).getRelationProductDetail().size(); k++) {
                        ServiceItemBean.DataBean.GoodsBean   bean = new ServiceItemBean.DataBean.GoodsBean();
                        bean.setPrice("0.00");
                        bean.setId(data.getRent().get(rentData.size()-1).getRelationProductDetail().get(k).getIdX());
                        bean.setBean(data.getRent().get(rentData.size()-1).getRelationProductDetail().get(k));
                        bean.setName(data.getRent().get(rentData.size()-1).getRelationProductDetail().get(k).getTitle());
                        bean.setCount(data.getRent().get(rentData.size()-1).getRelationProductDetail().get(k).getDiscountNum());
                        bean.setSend(true);
                        if (bean.getCount() > 0)
                            goodsList.add(bean);

                    }

                }
            }

            // A single postage row is appended when any gift row has a positive count. The loops
            // then keep every type 3 row priced at youfei or "0.00", the same rule message 11001
            // applies.
            int num = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).isSend() && goodsList.get(i).getCount() > 0) {
                    num += 1;
                }
            }
            if (num > 0) {
                ServiceItemBean.DataBean.GoodsBean bean = new ServiceItemBean.DataBean.GoodsBean();
                bean.setType(3);
                bean.setCount(1);
                bean.setName("赠品需邮寄商品邮费");
                bean.setSend(false);
                youfei=data.getRent().get(rentData.size()-1).getTransportPrice();
                bean.setPrice(data.getRent().get(rentData.size()-1).getTransportPrice());
                goodsList.add(bean);

                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getType() == 3) {
                        goodsList.get(i).setPrice(youfei);
                    }
                }

            }else {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getType() == 3) {
                        goodsList.get(i).setPrice("0.00");
                    }
                }
            }
            // The adapter is given mHandler, which is the channel by which the 11000 and 11001
            // updates can reach this activity.
            rentOrderAdapter = new RentOrderAdapter(this, mHandler, goodsList);
            haocaiListView.setAdapter(rentOrderAdapter);


            // The rent price goes through Double before BigDecimal, and it matches the default
            // last-mode selection made above.
            rentZongjia=new BigDecimal(Double.valueOf(data.getRent().get(rentData.size()-1).getPrice()));
            BigDecimal add = new BigDecimal(data.getForegift().get(0).getPrice()).add(rentZongjia).add(new BigDecimal(caculateMoney(goodsList)));

            tvAmount.setText("合计: " + getResources().getString(R.string.symbol_rmb) + String.format("%.2f", add));
            serviceTranBean.setZongjine(String.valueOf(String.format("%.2f", add)));


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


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
     * The method moves the selection to the tapped mode, rebuilds goodsList from scratch for that
     * mode, refreshes both lists and recomputes the total. It repeats setData's row-building steps
     * but uses the mode at position in place of the last one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 获取点击item对应的parent并设置状态
        for (Integer index : list) {
            rentData.get(index).setIsSelect(false);
        }
        // Old flags are cleared through the stored indices, so only the previously selected mode
        // needs resetting.
        list.clear();

            rentData.get(position).setIsSelect(true);
        list.add(position);

        // The list is cleared and refilled in place rather than replaced. Counts the user changed
        // on couplant rows are lost, because they are recreated with count 1.
        goodsList.clear();
        if (data.getCouplant() != null) {

            for (int i = 0; i < data.getCouplant().size(); i++) {
                curGoodsBean = new ServiceItemBean.DataBean.GoodsBean();
                curGoodsBean.setCount(1);
                curGoodsBean.setId(data.getCouplant().get(i).getId());
                curGoodsBean.setPrice(data.getCouplant().get(i).getPrice());
                curGoodsBean.setName(data.getCouplant().get(i).getName());

                goodsList.add(curGoodsBean);
            }
        }

            if (data.getGoods() != null) {

                for (int j = 0; j < data.getGoods().size(); j++) {

                    data.getGoods().get(j).setCount(1);
                    data.getGoods().get(j).setSend(false);
                    goodsList.add(data.getGoods().get(j));



                }
                // Gift rows come from the tapped mode's related products, so switching modes can
                // add, remove or change the free items and, through them, the postage row.
                if (data.getRent() != null&&data.getRent().get(position)!=null && data.getRent().get(position).getRelationProductDetail() != null&& data.getRent().get(position).getRelationProductDetail().size() > 0 ) {

                    for (int k = 0; k < data.getRent().get(position).getRelationProductDetail().size(); k++) {
                        ServiceItemBean.DataBean.GoodsBean   bean = new ServiceItemBean.DataBean.GoodsBean();
                        bean.setBean(data.getRent().get(position).getRelationProductDetail().get(k));
                        bean.setPrice("0.00");
                        bean.setId(data.getRent().get(position).getRelationProductDetail().get(k).getIdX());
                        bean.setName(data.getRent().get(position).getRelationProductDetail().get(k).getTitle());
                        bean.setCount(data.getRent().get(position).getRelationProductDetail().get(k).getDiscountNum());

                        bean.setSend(true);
                        if (bean.getCount() > 0)
                        goodsList.add(bean);

                    }

                }

            }

        int num = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isSend() && goodsList.get(i).getCount() > 0) {
                num += 1;
            }
        }
        if (num > 0) {
            ServiceItemBean.DataBean.GoodsBean bean = new ServiceItemBean.DataBean.GoodsBean();
            bean.setType(3);
            bean.setCount(1);
            bean.setName("赠品需邮寄商品邮费");
            bean.setSend(false);
              youfei=data.getRent().get(position).getTransportPrice();
            bean.setPrice(data.getRent().get(position).getTransportPrice());
            goodsList.add(bean);

            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getType() == 3) {
                    goodsList.get(i).setPrice(youfei);
                }
            }

        }else {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getType() == 3) {
                    goodsList.get(i).setPrice("0.00");
                }
            }
        }
        // Both adapters are notified because the goods rows and the selection flags have both
        // changed.
        rentOrderAdapter.notifyDataSetChanged();
        rentTypeAdapter.notifyDataSetChanged();


            // Here the BigDecimal is built directly from the price string, so a value such as
            // "30.10" stays exact.
            rentZongjia=new BigDecimal(data.getRent().get(position).getPrice());
            BigDecimal add = new BigDecimal(data.getForegift().get(0).getPrice()).add(rentZongjia).add(new BigDecimal(caculateMoney(goodsList)));

            tvAmount.setText("合计: " + getResources().getString(R.string.symbol_rmb) + String.format("%.2f", add));

        // The chosen mode's name, price and id replace the default ones written in setData.
        serviceTranBean.setRenttype(data.getRent().get(position).getName());

        serviceTranBean.setRentprice(data.getRent().get(position).getPrice());
        serviceTranBean.setRenttypeId(String.valueOf(data.getRent().get(position).getId()));
        serviceTranBean.setZongjine(String.valueOf(String.format("%.2f", add)));

    }

    /**
     * 获取服务数据详情
     */
    private void getGetadviceProductItemData() {

        // Without a network, only a toast is shown. The progress dialog never opens and the
        // content stays hidden.
        boolean netWorkConnected = NetsUtils.isNetWorkConnected(this);
        if (netWorkConnected) {

            CustomProgress.show(this, "加载中...", false, null);

            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

            // The hospital id is read from shared preferences under "order_hospital_id", with an
            // empty string when it is absent.
            params.put("hospitalId", SPUtils.getString(this, "order_hospital_id", ""));


            // The reply is delivered to mHandler with what set to GET_SERVICE_ITEM_DATA.
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_CREAT_ORDER, mHandler, GET_SERVICE_ITEM_DATA);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @OnClick({R.id.back, R.id.tv_tijiaodingdan})
    public void onClick(View view) {

        try {

            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_tijiaodingdan://提交订单


                    Intent intent = new Intent(this, RentServiceOrderConfirmActivity.class);
                    // The goods list is cast to ArrayList for the extra. If the cast fails, the
                    // exception is caught below and no screen opens.
                    intent.putParcelableArrayListExtra("goodslist", (ArrayList<? extends Parcelable>) goodsList);
                    // serviceTranBean carries the selected rent mode, the deposit and the
                    // formatted total to the confirmation screen.
                    intent.putExtra("serviceTranBean", serviceTranBean);


                    startActivity(intent);

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The goods list is emptied before the views are unbound, and unbind nulls the bound view
        // fields.
        if (goodsList != null) {
            goodsList.clear();
        }
        ButterKnife.unbind(this);
    }
}
