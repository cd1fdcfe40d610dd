/*
 * Shows a rental service order form and keeps its running total. onCreate starts two network
 * requests, and both replies come back to mHandler by message code. The service data reply goes
 * through setData, which fills the deposit, the rent option list with its last entry preselected,
 * and goodsList. That list holds couplant items, extra goods, free gifts tied to the chosen rent
 * option and, when gifts must be mailed, a type-3 postage line. caculateMoney adds the deposit,
 * the rent price and the paid goods into the total shown on screen and stored in serviceTranBean.
 * Tapping a rent option rebuilds goodsList and the total, and submit hands goodsList and
 * serviceTranBean to the confirmation activity.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.CheckAurigoServiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.store.adapter.RentTypeAdapter;
import cn.obnovio.weitaixin.ui.store.bean.ServiceItemBean;
import cn.obnovio.weitaixin.ui.store.bean.ServiceTranBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AurigoRentServiceCreateOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * These fields are filled when ButterKnife.bind(this) runs in onCreate and cleared again in
     * onDestroy. They are null before bind and after unbind.
     */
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
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.tv_yajin_name)
    TextView tvYajinName;
    @Bind(R.id.tv_yajin_price)
    TextView tvYajinPrice;
    @Bind(R.id.lv_rentmodelistview)
    MyListView lvRentmodelistview;
    @Bind(R.id.scrollview_create_order)
    ScrollView scrollviewCreateOrder;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_tijiaodingdan)
    TextView tvTijiaodingdan;
    @Bind(R.id.tv_tips)
    TextView tvTips;

    /**
     * Message code for the service data reply. It reaches mHandler as msg.what.
     */
    private static final int GET_SERVICE_ITEM_DATA = 0;
    /**
     * Scratch reference that is reassigned for each couplant item copied into goodsList.
     */
    private ServiceItemBean.DataBean.GoodsBean curGoodsBean;
    /**
     * Rent options from the service data. The same list is shown by rentTypeAdapter, so changing
     * an isSelect flag here changes the row after notifyDataSetChanged.
     */
    private List<ServiceItemBean.DataBean.RentBean> rentData;
    private RentTypeAdapter rentTypeAdapter;
    /**
     * Message code for the service status reply, which supplies the daily overdue price shown in
     * tvTips.
     */
    private final int SERVICE_STATUS = 101;
    /**
     * Price of the selected rent option. caculateMoney adds it to the total, so it must be set
     * before that method is called.
     */
    private BigDecimal rentZongjia;
    /**
     * Holds the deposit, the chosen rent option and the formatted total. It travels to the
     * confirmation screen. A non-empty total is what allows submitting.
     */
    private ServiceTranBean serviceTranBean = new ServiceTranBean();
    /**
     * Order lines for the confirmation screen. Lines with send false are charged count times
     * price. Gift lines have send true and are not charged.
     */
    private List<ServiceItemBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    /**
     * Indices of the rent options currently marked selected. setData adds the last index and
     * onItemClick replaces it, so the list holds at most one entry at a time.
     */
    private ArrayList<Integer> list = new ArrayList<Integer>();
    /**
     * Data from the last service reply with status 1. onItemClick and caculateMoney read the
     * deposit and rent options from it.
     */
    private ServiceItemBean.DataBean data;

    /**
     * The Handler is built with no looper, so it uses the looper of the thread that creates the
     * activity. Its replies therefore touch views on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SERVICE_ITEM_DATA:

                    // Appending "" turns msg.obj into a String. A null obj becomes the text
                    // "null".
                    String data = msg.obj + "";
                    if (ParserNetsData.checkoutData(AurigoRentServiceCreateOrderActivity.this, data)) {
                        String jsonString = ParserNetsData.parser(AurigoRentServiceCreateOrderActivity.this, data);

                        if (!TextUtils.isEmpty(jsonString)) {
                            parserServiceItemJson(jsonString);
                        }

                    }
                    // The progress dialog is dismissed and the form shown whether or not parsing
                    // succeeded, because onCreate hid the form until this reply.
                    CustomProgress.dismissDia();
                    scrollviewCreateOrder.setVisibility(View.VISIBLE);
                    break;
                // Code 11000 carries a complete replacement goods list in obj. The total is
                // recalculated without touching the postage line.
                case 11000:
                    goodsList = (List<ServiceItemBean.DataBean.GoodsBean>) msg.obj;
                    caculateMoney(goodsList);
                    break;
                // Code 11001 also carries a replacement list. It first counts gifts still to be
                // sent, meaning send true with count above zero. It then sets the type-3 postage
                // line to youfei if any remain, otherwise to "0.00", before recalculating. The
                // postage line stays in the list at zero rather than being removed.
                case 11001:
                    List<ServiceItemBean.DataBean.GoodsBean> listGoodsBeen = (List<ServiceItemBean.DataBean.GoodsBean>) msg.obj;
                    goodsList = listGoodsBeen;
                    int a = 0;

                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i).isSend() && goodsList.get(i).getCount() > 0) {
                            a++;
                        }
                    }
                    if (a > 0) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i).getType() == 3) {
                                goodsList.get(i).setPrice(youfei);
                            }
                        }
                    } else {
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i).getType() == 3) {
                                goodsList.get(i).setPrice("0.00");
                            }
                        }
                    }
                    caculateMoney(goodsList);
                    break;
                case SERVICE_STATUS:
                    String s = msg.obj + "";
                    // Any exception while parsing or reading the price is caught below, which
                    // leaves tvTips unchanged.
                    if (ParserNetsData.checkoutData(context, s)) {
                        try {
                            String parser = ParserNetsData.parser(context, s);
                            if (!TextUtils.isEmpty(parser)) {
                                CheckAurigoServiceBean checkServiceBean = ParserNetsData.fromJson(parser, CheckAurigoServiceBean.class);
                                // The tip text is built from the daily price in the reply.
                                tvTips.setText("超期后按照每天" + checkServiceBean.getData().getPrice() + "元从押金中扣除。");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Postage price of the currently selected rent option. setData and onItemClick set it when
     * that option has gifts to mail, and code 11001 reuses it. It stays null until then.
     */
    private String youfei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_aurigo_rent_service_create_order);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        titleText.setText("选择服务");
        // The price text under the title stays hidden on this screen. tvTitle shows the title
        // passed in by the caller's intent.
        tvJiage.setVisibility(View.GONE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The form stays hidden until the service data reply arrives and the handler makes it
        // visible again.
        scrollviewCreateOrder.setVisibility(View.GONE);
        // Both requests are started together. Each reply is handled by its own message code, so
        // they can arrive in either order.
        getGetAdviceProductItemData();
        getServiceType();
        // This replaces the instance created by the field initializer.
        serviceTranBean = new ServiceTranBean();
        // This listener replaces the debounced one that bind attached to back. Tapping back still
        // just finishes the activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取服务状态
     */
    private void getServiceType() {
        // Without a network connection only a toast is shown, and tvTips keeps its layout text.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            if (SPUtil.isLogin(context)) {
                params.put("userId", SPUtil.getUserId(context));

            } else {
                // A logged-out user is sent with an empty userId rather than leaving the key out.
                params.put("userId", "");
            }
            NetsUtils.requestGetAES(context, params, Urls.URL_SHOPAPI + "/shop/service/serviceHaveHD", mHandler,
                    SERVICE_STATUS);
        } else {
            ToastUtil.

                    show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sums count times price for every line whose send flag is false. That covers couplant items,
     * extra goods and the postage line, but not gifts. The method writes the full total (deposit
     * plus rentZongjia plus that sum) to tvAmount and serviceTranBean, and returns only the goods
     * sum. Example: deposit "500", rent 100, couplant 1 × "20", goods 2 × "30", postage 1 × "10"
     * gives 90 and a displayed total of 690.00.
     */
    private double caculateMoney(List<ServiceItemBean.DataBean.GoodsBean> goodsBeen) {
        double goodsZongject = 0;
        for (int i = 0; i < goodsBeen.size(); i++) {
            if (!goodsBeen.get(i).isSend()) {
                // Prices are strings, so Double.valueOf throws on a price that is not a number. A
                // null price throws as well.
                goodsZongject += (goodsBeen.get(i).getCount() * Double.valueOf(goodsBeen.get(i).getPrice()));
            }

        }

        // The deposit is always the first foregift entry. rentZongjia must already be set, or add
        // fails.
        BigDecimal zongjia = new BigDecimal(data.getForegift().get(0).getPrice()).add(rentZongjia).add(new BigDecimal(goodsZongject));
        tvAmount.setText("合计: " + getResources().getString(R.string.symbol_rmb) + String.format("%.2f", zongjia));
        serviceTranBean.setZongjine(String.valueOf(String.format("%.2f", zongjia)));
        return goodsZongject;
    }

    private void parserServiceItemJson(String data) {
        ServiceItemBean serviceData = ParserNetsData.fromJson(data, ServiceItemBean.class);
        // Only status 1 fills the form. Any other status shows a failure toast and leaves data
        // unchanged.
        if (serviceData.getStatus() == 1) {
            this.data = serviceData.getData();
            if (this.data != null) {

                setData(this.data);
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
     * The whole fill runs in one try, so the first missing or malformed field stops it and the
     * remaining views stay unfilled; the exception is only printed.
     */
    private void setData(ServiceItemBean.DataBean data) {

        try {
            tvYajinName.setText(data.getForegift().get(0).getName());
            tvYajinPrice.setText(getResources().getString(R.string.symbol_rmb) + data.getForegift().get(0).getPrice());
            serviceTranBean.setWeitaixinyajinName(data.getForegift().get(0).getName());
            serviceTranBean.setWeitaixinyajinPrice(data.getForegift().get(0).getPrice());
            serviceTranBean.setWeitaixinyajinId(String.valueOf(data.getForegift().get(0).getId()));
            rentData = data.getRent();
            for (int i = 0; i < rentData.size(); i++) {
                // The last rent option starts selected. Its name, price and id go into
                // serviceTranBean and its index into list, so the first onItemClick can clear it.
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

            rentTypeAdapter = new RentTypeAdapter(this, rentData);
            lvRentmodelistview.setAdapter(rentTypeAdapter);
            lvRentmodelistview.setOnItemClickListener(this);

            // Couplant entries are copied into new goods beans with count 1, so their own beans
            // stay untouched.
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
            // Extra goods are added as the response's own beans, reset to count 1 and send false.
            // The gift and postage lines below are only built when goods is non-null.
            if (data.getGoods() != null) {
                for (int i = 0; i < data.getGoods().size(); i++) {
                    data.getGoods().get(i).setCount(1);
                    data.getGoods().get(i).setSend(false);
                    goodsList.add(data.getGoods().get(i));
                }

                // Gifts come from the relation products of the preselected, last rent option. Each
                // one becomes a line priced "0.00" with send true and its discount count, and a
                // count of zero or less is left out.
                if (data.getRent() != null && data.getRent().get(rentData.size() - 1) != null && data.getRent().get(rentData.size() - 1).getRelationProductDetail() != null && data.getRent().get(rentData.size() - 1).getRelationProductDetail().size() > 0) {
                    for (int j = 0; j < data.getRent().get(rentData.size() - 1).getRelationProductDetail().size(); j++) {
                        ServiceItemBean.DataBean.GoodsBean xdroneGoodsBean = new ServiceItemBean.DataBean.GoodsBean();
                        xdroneGoodsBean.setPrice("0.00");
                        xdroneGoodsBean.setId(data.getRent().get(rentData.size() - 1).getRelationProductDetail().get(j).getIdX());
                        xdroneGoodsBean.setBean(data.getRent().get(rentData.size() - 1).getRelationProductDetail().get(j));
                        xdroneGoodsBean.setName(data.getRent().get(rentData.size() - 1).getRelationProductDetail().get(j).getTitle());
                        xdroneGoodsBean.setCount(data.getRent().get(rentData.size() - 1).getRelationProductDetail().get(j).getDiscountNum());
                        xdroneGoodsBean.setSend(true);
                        if (xdroneGoodsBean.getCount() > 0) {
                            goodsList.add(xdroneGoodsBean);
                        }
                    }
                }
            }

            // Counts gifts that still have to be sent. One or more adds a single postage line
            // priced at that option's transport price.
            int s = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).isSend() && goodsList.get(i).getCount() > 0) {
                    s++;
                }
            }

            // Gifts that have to be mailed add a postage line (type 3)
            if (s > 0) {
                ServiceItemBean.DataBean.GoodsBean goodyongjin = new ServiceItemBean.DataBean.GoodsBean();
                goodyongjin.setType(3);
                goodyongjin.setCount(1);
                goodyongjin.setName("赠品需邮寄商品邮费");
                goodyongjin.setSend(false);

                youfei = data.getRent().get(rentData.size() - 1).getTransportPrice();
                goodyongjin.setPrice(data.getRent().get(rentData.size() - 1).getTransportPrice());
                goodsList.add(goodyongjin);

                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getType() == 3) {
                        goodsList.get(i).setPrice(youfei);
                    }
                }
            } else {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getType() == 3) {
                        goodsList.get(i).setPrice("0.00");
                    }
                }
            }

            // The rent price is set before caculateMoney runs below, because that method reads it.
            // The call writes the same total to tvAmount and serviceTranBean that the next lines
            // write again.
            rentZongjia = new BigDecimal(Double.valueOf(data.getRent().get(rentData.size() - 1).getPrice()).doubleValue());
            BigDecimal zongjia = new BigDecimal(data.getForegift().get(0).getPrice()).add(rentZongjia).add(new BigDecimal(caculateMoney(goodsList)));
            tvAmount.setText("合计: " + getResources().getString(R.string.symbol_rmb) + String.format("%.2f", zongjia));
            serviceTranBean.setZongjine(String.valueOf(String.format("%.2f", zongjia)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The previous selection is cleared through the indices in list, so only the tapped option
        // ends up marked.
        for (Integer a : list) {
            rentData.get(a).setIsSelect(false);
        }
        list.clear();
        rentData.get(position).setIsSelect(true);
        list.add(position);
        // goodsList is rebuilt from data rather than adjusted. Counts or send flags changed by
        // 11000/11001 messages are discarded, and shared goods beans are reset to count 1 and send
        // false.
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
            for (int i = 0; i < data.getGoods().size(); i++) {
                data.getGoods().get(i).setCount(1);
                data.getGoods().get(i).setSend(false);
                goodsList.add(data.getGoods().get(i));
            }

            // Gifts and postage now follow the tapped option, using its relation products and
            // transport price instead of the last option's.
            if (data.getRent() != null && data.getRent().get(position) != null && data.getRent().get(position).getRelationProductDetail() != null && data.getRent().get(position).getRelationProductDetail().size() > 0) {
                for (int j = 0; j < data.getRent().get(position).getRelationProductDetail().size(); j++) {
                    ServiceItemBean.DataBean.GoodsBean xdroneGoodsBean = new ServiceItemBean.DataBean.GoodsBean();
                    xdroneGoodsBean.setBean(data.getRent().get(position).getRelationProductDetail().get(j));
                    xdroneGoodsBean.setPrice("0.00");
                    xdroneGoodsBean.setId(data.getRent().get(position).getRelationProductDetail().get(j).getIdX());
                    xdroneGoodsBean.setName(data.getRent().get(position).getRelationProductDetail().get(j).getTitle());
                    xdroneGoodsBean.setCount(data.getRent().get(position).getRelationProductDetail().get(j).getDiscountNum());
                    xdroneGoodsBean.setSend(true);
                    if (xdroneGoodsBean.getCount() > 0) {
                        goodsList.add(xdroneGoodsBean);
                    }
                }
            }
        }
        int s = 0;

        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isSend() && goodsList.get(i).getCount() > 0) {
                s++;
            }
        }

        if (s > 0) {
            ServiceItemBean.DataBean.GoodsBean goodyongjin = new ServiceItemBean.DataBean.GoodsBean();
            goodyongjin.setType(3);
            goodyongjin.setCount(1);
            goodyongjin.setName("赠品需邮寄商品邮费");
            goodyongjin.setSend(false);

            youfei = data.getRent().get(position).getTransportPrice();
            goodyongjin.setPrice(data.getRent().get(position).getTransportPrice());
            goodsList.add(goodyongjin);

            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getType() == 3) {
                    goodsList.get(i).setPrice(youfei);
                }
            }
        } else {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getType() == 3) {
                    goodsList.get(i).setPrice("0.00");
                }
            }
        }
        // The adapter redraws the rows from the isSelect flags changed above.
        rentTypeAdapter.notifyDataSetChanged();
        // This rent price is taken straight from its string. setData goes through a double first.
        rentZongjia = new BigDecimal(data.getRent().get(position).getPrice());
        BigDecimal zongjia = new BigDecimal(data.getForegift().get(0).getPrice()).add(rentZongjia).add(new BigDecimal(caculateMoney(goodsList)));
        tvAmount.setText("合计: " + getResources().getString(R.string.symbol_rmb) + String.format("%.2f", zongjia));
        serviceTranBean.setRenttype(data.getRent().get(position).getName());
        serviceTranBean.setRentprice(data.getRent().get(position).getPrice());
        // The rent name, price, id and total in serviceTranBean are replaced, so the confirmation
        // screen receives the tapped option.
        serviceTranBean.setRenttypeId(String.valueOf(data.getRent().get(position).getId()));
        serviceTranBean.setZongjine(String.valueOf(String.format("%.2f", zongjia)));
    }

    @OnClick({R.id.back, R.id.tv_tijiaodingdan})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_tijiaodingdan:
                    // Submitting needs a total, and only a completed total calculation sets one.
                    // Otherwise the user is asked to pick a product.
                    if (serviceTranBean != null && !TextUtils.isEmpty(serviceTranBean.getZongjine())) {
                        Intent intent = new Intent(this, AurigoRentServiceOrderConfirmActivity.class);
                        // goodsList is sent as a parcelable array list extra, so its goods beans
                        // must be Parcelable. title and hospitalId are forwarded unchanged from
                        // this activity's intent.
                        intent.putParcelableArrayListExtra("goodslist", (ArrayList<? extends Parcelable>) goodsList);
                        intent.putExtra("serviceTranBean", serviceTranBean);
                        intent.putExtra("title", getIntent().getStringExtra("title"));
                        intent.putExtra("hospitalId", getIntent().getStringExtra("hospitalId"));
                        startActivity(intent);
                    } else {
                        toask("请选择产品");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getGetAdviceProductItemData() {
        if (NetsUtils.isNetWorkConnected(this)) {
            // The progress dialog shown here is dismissed only in the GET_SERVICE_ITEM_DATA branch
            // of mHandler.
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // The hospitalId from the caller's intent is the only parameter. The reply returns
            // with code GET_SERVICE_ITEM_DATA.
            params.put("hospitalId",getIntent().getStringExtra("hospitalId"));
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_CREAT_AURIGO_ORDER, mHandler,
                    GET_SERVICE_ITEM_DATA);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Left empty: layout, binding and requests are all done in onCreate instead.
     */
    @Override
    public void setMyContentView() {

    }


    /**
     * Left empty: mHandler is set up by its field initializer rather than here.
     */
    @Override
    public void initHandler() {

    }

    /**
     * Left empty: data loading starts in onCreate.
     */
    @Override
    public void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing goodsList empties the same list object that was put in the confirmation
        // intent's extras.
        if (goodsList != null) {
            goodsList.clear();
        }
        // Unbinding sets the view fields to null. Subscribing stops with the unregister that
        // follows.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Object object) {
        Log.e("TAG", "onEventMainThread:1 " + object);
        // Only an event whose text equals "finsh" closes the activity. Any other event is just
        // logged.
        if (!TextUtils.isEmpty(object.toString()) && object.toString().equals("finsh")) {
            finish();
        }
    }
}
