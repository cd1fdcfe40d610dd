/*
 * Shows the user's shopping cart, keeps the selection total in step with it, and sends cart
 * changes to the server. onCreate registers with EventBus and calls getData, whose reply comes
 * back to the Handler as code 0 and refills the shared list through setData. Codes 1100 and 1101
 * carry a row and become alterCar requests, answered on code 2, while code 1102 only retotals.
 * Deletes from the swipe menu or from a DelShopCarGoodsBean event go through deleteCar, answered
 * on code 3, which reloads the cart. setMoneyData and jiesuan read ShopCarAdapter's static
 * selection flags at the same index as list.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.store.adapter.ShopCarAdapter;
import cn.obnovio.weitaixin.ui.store.bean.DelShopCarGoodsBean;
import cn.obnovio.weitaixin.ui.store.bean.GoodListBean;
import cn.obnovio.weitaixin.ui.store.bean.GoodsBean;
import cn.obnovio.weitaixin.ui.store.bean.ShopCarListResp;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCarActivity extends BaseActivity implements View.OnClickListener {
    private ShopCarAdapter adapter;
    private Context context;
    private SwipeMenuListView lv_car;
    private CheckBox cb_all;
    private TextView tv_total_price, tv_jiesuan;
    /**
     * Selected cart ids joined by underscores, rebuilt by each setMoneyData call and sent as the
     * delete payload when a DelShopCarGoodsBean with state 1 arrives.
     */
    private StringBuilder sb_cartId;
    /**
     * Rows of the current cart; the same instance is refilled and handed to each new
     * ShopCarAdapter, and its indexes line up with ShopCarAdapter.getIsSelected().
     */
    private ArrayList<ShopCarListResp.DataBean> list = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        String result = msg.obj + "";
                        String data_json = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data_json)) {
                            ShopCarListResp resp = ParserNetsData.fromJson(data_json, ShopCarListResp.class);
                            // Only status 1 replaces the rows; on any other status the old rows
                            // stay and the server message is shown.
                            if (resp.getStatus() == 1) {
                                List<ShopCarListResp.DataBean> data = resp.getData();
                                // setData must run before setMoneyData, which reads list; the
                                // select-all box is cleared because the reloaded rows replace the
                                // old ones.
                                setData(data);
                                cb_all.setChecked(false);
                                setMoneyData();
                            } else {
                                ToastUtil.show(context, resp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;

                case 1:
                    try {
                        String result = msg.obj + "";
                        String data_json = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data_json)) {
                            TestModel resp = ParserNetsData.fromJson(data_json, TestModel.class);
                            if (resp.getStatus() == 1) {
                                ToastUtil.show(context, "添加购物车成功");
                            } else {
                                ToastUtil.show(context, resp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;

                case 2:
                    try {
                        String result = msg.obj + "";
                        String data_json = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data_json)) {
                            TestModel resp = ParserNetsData.fromJson(data_json, TestModel.class);
                            if (resp.getStatus() == 1) {
                                // A successful quantity change is not reloaded from the server;
                                // the local rows are redrawn and the total recomputed.
                                adapter.notifyDataSetChanged();
                                setMoneyData();
                            } else {
                                ToastUtil.show(context, resp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;

                case 3:
                    try {
                        String result = msg.obj + "";
                        String data_json = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data_json)) {
                            TestModel resp = ParserNetsData.fromJson(data_json, TestModel.class);
                            if (resp.getStatus() == 1) {
                                // After a delete the whole cart is fetched again, which arrives as
                                // code 0 and builds a new adapter.
                                getData();
                            } else {
                                ToastUtil.show(context, resp.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;

                case 1100:
                    try {
                        // Codes 1100 and 1101 both send the row's cart id and count; there is no
                        // dismiss here because alterCar shows its own progress dialog and case 2
                        // closes it.
                        ShopCarListResp.DataBean dataBean = (ShopCarListResp.DataBean) msg.obj;
                        alterCar(dataBean.getCartId(), dataBean.getCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1101:
                    try {
                        ShopCarListResp.DataBean dataBean = (ShopCarListResp.DataBean) msg.obj;
                        alterCar(dataBean.getCartId(), dataBean.getCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1102:
                    // Code 1102 makes no request, it only redraws and retotals from the current
                    // flags.
                    adapter.notifyDataSetChanged();
                    setMoneyData();
                    break;
            }
        }
    };

    /**
     * The base-class hooks are left empty; layout, views and the first load are all set up in
     * onCreate.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        // Registered here and unregistered in onDestroy, so DelShopCarGoodsBean events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        // context must be set before getData, which uses it for the network check, the progress
        // dialog and the request.
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        lv_car = (SwipeMenuListView) findViewById(R.id.lv_car);
        cb_all = (CheckBox) findViewById(R.id.cb_all);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_jiesuan = (TextView) findViewById(R.id.tv_jiesuan);
        tv_jiesuan.setOnClickListener(this);
        cb_all.setOnClickListener(this);
        getData();
    }


    @Subscribe
    public void onEventMainThread(DelShopCarGoodsBean bean) {
        // Only state 1 triggers a delete, covering every cart id that was selected at the last
        // setMoneyData call.
        if (bean.getState() == 1) {
            Log.e("catId", sb_cartId+"");
            deleteCar(sb_cartId+"");
        }
    }


    /**
     * 获取购物车列表
     */
    private void getData() {
        // Each request method checks the connection first, shows a blocking progress dialog and
        // names the handler code for the reply, here 0; offline, only a toast is shown and nothing
        // is sent.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGetAES(context, map, Urls.NEW_GET_CART_LIST, handler, 0);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 修改购物车商品数量
     */
    private void alterCar(int catId, int count) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("cartId", catId + "");
            map.put("count", count + "");
            // The reply to this change arrives on the handler as code 2.
            NetsUtils.requestPostAES(context, map, Urls.NEW_POST_CART_ALTER, handler, 2);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 删除购物车商品
     */
    private void deleteCar(String catId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // cartIds takes either one id from the swipe menu or the underscore-joined selection,
            // such as 5_9; the reply arrives as code 3.
            map.put("cartIds", catId);
            NetsUtils.requestPostAES(context, map, Urls.NEW_POST_CART_DELETE, handler, 3);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void setData(List<ShopCarListResp.DataBean> data) {
        // The list instance is kept and refilled so the adapter and index lookups share it; a null
        // data list throws in addAll, which the handler's catch logs.
        list.clear();
        list.addAll(data);
        // A new adapter, menu creator and click listener are installed on every load.
        adapter = new ShopCarAdapter(context, handler, list);
        lv_car.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        SwipeMenuCreator creator1 = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                item.setBackground(new ColorDrawable(Color.rgb(0xFE,
                        0x67, 0x71)));
                // The item width is 84 dp converted to pixels for this screen's density.
                item.setWidth(CommonUtil.dip2px(context, 84));
                item.setTitle("删除");
                item.setTitleSize(15);
                item.setTitleColor(Color.WHITE);
                // Only this one delete item is added, so index 0 is the only case the click
                // listener handles.
                menu.addMenuItem(item);
            }
        };
        lv_car.setMenuCreator(creator1);
        lv_car.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Read here so the cart id is available for the request; the list reloads after a successful delete.
                ShopCarListResp.DataBean dataBean = list.get(position);
                switch (index) {
                    case 0:
                        try {
                            //删除
                            deleteCar(dataBean.getCartId() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.cb_all:
                // Flags are set for indexes 0 to list.size() - 1 in the adapter's static list,
                // which must be at least that long or set throws.
                if (cb_all.isChecked()) {
                    for (int i = 0; i < list.size(); i++) {
                        ShopCarAdapter.getIsSelected().set(i, true);
                    }

                } else {
                    for (int i = 0; i < list.size(); i++) {
                        ShopCarAdapter.getIsSelected().set(i, false);
                    }
                }
                // adapter is null until the first successful load, so the redraw is guarded, yet
                // the total is still recomputed.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setMoneyData();
                break;

            case R.id.tv_jiesuan:
                jiesuan();
                break;
        }
    }

    private void jiesuan() {
        // This local list shadows the field, so rows are read through this.list at the same index
        // as each set flag.
        List<GoodsBean> list = new ArrayList<>();
        list.clear();
        ArrayList<Boolean> isSelected = ShopCarAdapter.getIsSelected();
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.get(i)) {
                // Each selected row becomes a GoodsBean carrying its count, image, price as text,
                // product detail id and title.
                GoodsBean bean = new GoodsBean();
                bean.setAmount(this.list.get(i).getCount());
                bean.setImageUrl(this.list.get(i).getImage_url());
                bean.setPrice(this.list.get(i).getReal_price() + "");
                bean.setProductDetailId(this.list.get(i).getProductDetailId());
                bean.setName(this.list.get(i).getTitle());
                list.add(bean);
            }
        }
        GoodListBean listBean = new GoodListBean();
        listBean.setData(list);
        // An empty selection stops with a toast; otherwise the entry mode is set on the
        // application and the wrapped list goes to the confirm screen as the GoodListBean extra.
        if (list.size() != 0) {
            WeiTaiXinApplication.getInstance().setGoodspayEnter(2);
            Intent intent = new Intent(ShopCarActivity.this, GoodsOrderConfirmActivity.class);
            intent.putExtra("GoodListBean", listBean);
            startActivity(intent);
        } else {
            ToastUtil.show(ShopCarActivity.this, "请选择结算商品");
        }
    }

    private void setMoneyData() {
        // The builder is replaced on each call, so it holds only the ids selected at this call.
        sb_cartId = new StringBuilder();
        ArrayList<Boolean> isSelected = ShopCarAdapter.getIsSelected();
        int money = 0;
        int num = 0;
        // Example: rows with cart ids 5 and 9 selected, at 12.5 times 3 and 2 times 1, give num 2,
        // money 3950, ids 5_9 after trimming, and the price text 39.50.
        for (int i = 0; i < isSelected.size(); i++) {
            if (isSelected.get(i)) {
                ++num;
                // money is an int holding cents, and the double product is rounded to the nearest
                // cent, e.g. real_price 12.5 and count 3 add 3750.
                money += Math.round(Double.valueOf("" + list.get(i).getReal_price()) * Integer.valueOf(list.get(i).getCount()) * 100);
                sb_cartId.append(list.get(i).getCartId() + "_");
            }
        }
        if (sb_cartId.length() != 0) {
            // Drops the trailing underscore; with nothing selected the builder stays empty and num
            // and money stay 0.
            sb_cartId.setLength(sb_cartId.length() - 1);
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Cents are divided as a float and printed with exactly two decimals, so 0 shows as 0.00.
        String money_str = decimalFormat.format(money / 100f);
        tv_jiesuan.setText("结算（" + num + "）");
        tv_total_price.setText(getResources().getString(R.string.symbol_rmb) + money_str);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
