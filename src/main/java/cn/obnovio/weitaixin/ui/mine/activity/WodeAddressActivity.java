/*
 * Shows the user's address list, lets one entry be marked as default, and hands the chosen address
 * to EventBus listeners. onResume asks the server for the list keyed by the stored user id. The
 * reply reaches mHandler, which fills the list and records the default rows in selectList. Tapping
 * a row moves the default mark locally, builds addressInfoback and sends a set-default request.
 * When that reply reports status 1, addressInfoback is posted and the screen closes.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.OrderBackStatus;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.AddressListAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.AddressInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.PayWodeAddBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @FileName :cn.obnovio.weitaixin.ui.mine.activity.WodeAddressActivity.java
 * @Description: 我的地址
 */
public class WodeAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    //获取我的地址
    private static final int ADDRESS_LIST_DATA = 0;
    //设置默认地址
    private static final int USER_SET_DEF_ADDRESS = 1;
    public static Context context;

    private AddressListAdapter addressListAdapter;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.lv_wodeaddress)
    ListView lvWodeaddress;
    @Bind(R.id.tv_addaddress)
    TextView tvAddaddress;
    /**
     * Positions in data that carry the default flag. parserAddJson rebuilds it on each load, and
     * onItemClick uses it to clear old flags.
     */
    private ArrayList<Integer> selectList = new ArrayList<>();// 用来实现选择
    /**
     * Stays null until the first successful list reply.
     */
    private List<PayWodeAddBean.DataBean> data;
    /**
     * Copy of the tapped row, posted only after the server accepts it as default.
     */
    private AddressInfoBean addressInfoback;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_wode_address);
        context=this;
        // Binding must follow setContentView, since the binder searches the inflated layout.
        ButterKnife.bind(this);
        titleText.setText("我的地址");
        lvWodeaddress.setOnItemClickListener(this);
        userId = SPUtil.getUserId(this);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the list after returning from the add
        // or edit screens.
        pullData();
    }

    private void pullData() {
        // When offline, only a toast appears and the list keeps what it last showed.
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", userId);
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_DDRESSLIST, mHandler, ADDRESS_LIST_DATA);
        } else {
            ToastUtil.show(this, "网络异常");
        }
    }

    @Override
    public void setMyContentView() {

    }

    /**
     * Each branch closes the progress dialog whether or not the reply passes checkoutData. If
     * checkoutData passes but parser returns empty text, the screen is left unchanged.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                //我的地址列表
                case ADDRESS_LIST_DATA:
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    String json = msg.obj + "";
                    Log.e("wodeaddMsg", json);
                    if (ParserNetsData.checkoutData(WodeAddressActivity.this, json)) {
                        json = ParserNetsData.parser(WodeAddressActivity.this, json);
                        if (!TextUtils.isEmpty(json)) {
                            parserAddJson(json);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                //设置默认地址
                case USER_SET_DEF_ADDRESS:
                    String json1 = msg.obj + "";
                    Log.e("defMsg", json1);
                    if (ParserNetsData.checkoutData(WodeAddressActivity.this, json1)) {
                        json1 = ParserNetsData.parser(WodeAddressActivity.this, json1);
                        if (!TextUtils.isEmpty(json1)) {
                            parserReBackJson(json1);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    //设置默认地址回执
    private void parserReBackJson(String json) {
        PayWodeAddBean payWodeAddBean = ParserNetsData.fromJson(json, PayWodeAddBean.class);
        // Any status other than 1 keeps the screen open and posts nothing, even though the tapped
        // row already shows as default.
        if (payWodeAddBean.getStatus() == 1) {
            EventBus.getDefault().post(addressInfoback);
            this.finish();
        }
    }

    //我的地址列表回执
    private void parserAddJson(String json) {
        PayWodeAddBean payWodeAddBean = ParserNetsData.fromJson(json, PayWodeAddBean.class);
        if (payWodeAddBean.getStatus() == 1) {
            data = payWodeAddBean.getData();
            // A new adapter replaces the old one on each reply, and the edit listener below is
            // attached to that new adapter.
            addressListAdapter = new AddressListAdapter(this, data);
            lvWodeaddress.setAdapter(addressListAdapter);
            selectList.clear();
            // Example: if rows 0 and 2 arrive with isDef true, selectList becomes [0, 2], and the
            // next tap clears both flags.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isIsDef()) {  //设置默认地址选择条目
                    selectList.add(i);
                }
            }
            //编辑条目
            addressListAdapter.setOnClickListener(new AddressListAdapter.MyClickListener() {
                @Override
                public void onImagArrow(BaseAdapter adapter, View view, int index) {
                    // The edit screen gets the row's fields as an AddressInfoBean under the key
                    // ADDRESSINFO. Its changes appear here through the onResume reload.
                    PayWodeAddBean.DataBean dataBean = data.get(index);
                    AddressInfoBean addressInfoBean = new AddressInfoBean();
                    addressInfoBean.setId(dataBean.getId() + "");
                    addressInfoBean.setLinkman(dataBean.getLinkMan());
                    addressInfoBean.setPhonenum(dataBean.getMobile());
                    addressInfoBean.setArea(dataBean.getArea());
                    addressInfoBean.setAreaDetail(dataBean.getAddress());
                    Intent intent = new Intent(WodeAddressActivity.this, EditAddressActivty.class);
                    intent.putExtra("ADDRESSINFO", addressInfoBean);
                    startActivity(intent);

                }

                @Override
                public void onSelectImag(BaseAdapter adapter, View view, int index, Boolean isSelect) {
                }

            });
        }
    }

    //点击事件
    @OnClick({R.id.back, R.id.tv_addaddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back button posts status 1, whereas a confirmed default change posts the
                // address itself.
                EventBus.getDefault().post(new OrderBackStatus(1));
                finish();
                break;
            case R.id.tv_addaddress:
                startActivity(new Intent(this, NewBuildAddressActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Clearing earlier flags keeps one row marked. Example: with selectList [2] and a tap
            // on row 4, row 2 becomes false, row 4 becomes true, and selectList becomes [4].
            for (Integer integer : selectList) {
                data.get(integer).setIsDef(false);
            }
            selectList.clear();
            data.get(position).setIsDef(true);
            selectList.add(position);
            // The list redraws with the new default before the server confirms it.
            addressListAdapter.notifyDataSetChanged();
            PayWodeAddBean.DataBean dataBean = data.get(position);
            addressInfoback = new AddressInfoBean();
            addressInfoback.setId(dataBean.getId() + "");
            addressInfoback.setLinkman(dataBean.getLinkMan());
            addressInfoback.setPhonenum(dataBean.getMobile());
            addressInfoback.setArea(dataBean.getArea());
            addressInfoback.setAreaDetail(dataBean.getAddress());
            upLoadAddId(dataBean.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置默认地址
    private void upLoadAddId(int id) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "提交中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("addressId", id + "");
            params.put("userId", userId);
            // The reply returns with what set to USER_SET_DEF_ADDRESS, which routes it to
            // parserReBackJson.
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_SETDEFADDRESS, mHandler, USER_SET_DEF_ADDRESS);
        } else {
            ToastUtil.show(this, "网络异常");
        }
    }

    @Override
    protected void onPause() {
        // The dialog is closed when the screen pauses, so it is not left showing while another
        // screen is in front.
        if (CustomProgress.isDialogShow()) {
            CustomProgress.dismissDia();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
