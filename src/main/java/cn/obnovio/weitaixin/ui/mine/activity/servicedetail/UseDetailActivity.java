/*
 * Shows the usage state of one rented device service order and lets the user start or follow its
 * return and refund. onCreate reads the order type and binds every view. onResume then fetches the
 * order detail as an AES GET request, so the screen refreshes each time it comes to the front. The
 * handler parses the reply and setData fills the fields for the current status. setLayoutVISIBLE
 * then shows the one panel that matches it. Clicks read the stored detail bean to choose and fill
 * the refund screen that opens next.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.mine.bean.UseServiceBean;
import cn.obnovio.weitaixin.ui.refund.RefundServiceActivity;
import cn.obnovio.weitaixin.ui.refund.RefundServiceActivity2;
import cn.obnovio.weitaixin.ui.refund.RefundServiceDetailsActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

/**
 * 使用详情
 */

public class UseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This activity itself; used as the context for network checks, the progress dialog, toasts
     * and intents.
     */
    private Context context;
    /**
     * Copied from the response in setData and read by setLayoutVISIBLE; values 0 to 4 each select
     * one of the five panels, and any other value leaves visibility as it was.
     */
    private int status = 0;//服务单状态
    private LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5;
    /**
     * From the "order_type" extra, default 0; the value 6 changes the icon, adds appServiceType to
     * the request and changes the service name text, and the value is passed on to the refund
     * screens.
     */
    private int orderType;//订单类型

    private RelativeLayout rl_refundprogress;//已预约跳转到退款详情
    private TextView tv_returnday;//最晚退还时间
    private TextView tv_limitprice;//逾期价格
    private TextView tvZixuncishu;//咨询次数

    private TextView serviceName;//服务名称

    private TextView tv_usedday;//使用至今
    private TextView tv_hospital_name;//免费顾问
    private TextView tv_openday;//开通日期
    private TextView tv_limitday;//剩余使用
    private Button btn_submit2;//提交服务单

    private LinearLayout ll_address;//退还地址
    private TextView tv_address3, tv_linkman3, tv_phonenum3;//退还地址详情
    private Button btn_submit3;

    private TextView tv_confirm;//已退款

    /**
     * Last successfully parsed detail; the click handlers read deliverType and serviceId from it,
     * so they depend on a response having arrived first.
     */
    private UseServiceBean.DataBean data;

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_details);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("使用详情");
        // Must be read before initView, because initView picks the header icon from orderType.
        orderType = getIntent().getIntExtra("order_type", 0);

        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the status whenever the user comes back,
        // for example after finishing a refund screen.
        getServiceDetail();
    }

    private void initView() {
        //未预约
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);

        //审核中
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        //使用至今
        tv_usedday = (TextView) findViewById(R.id.tv_usedday);
        //免费顾问
        tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
        //开通日期
        tv_openday = (TextView) findViewById(R.id.tv_openday);
        //剩余时间
        tv_limitday = (TextView) findViewById(R.id.tv_limitday);
        //咨询次数
        tvZixuncishu = findViewById(R.id.tv_zixuncishu);
        //提交服务单
        btn_submit2 = (Button) findViewById(R.id.btn_submit2);
        btn_submit2.setOnClickListener(this);

        //已预约,未提交
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        //已预约
        tv_limitprice = (TextView) findViewById(R.id.tv_limitprice);
        //退还地址
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address3 = (TextView) findViewById(R.id.tv_address3);
        tv_linkman3 = (TextView) findViewById(R.id.tv_linkman3);
        tv_phonenum3 = (TextView) findViewById(R.id.tv_phonenum3);
        //最晚退还时间，提交服务单
        tv_returnday = (TextView) findViewById(R.id.tv_returnday);
        btn_submit3 = (Button) findViewById(R.id.btn_submit3);
        btn_submit3.setOnClickListener(this);
        //已预约退款状态
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        rl_refundprogress = (RelativeLayout) findViewById(R.id.rl_refundprogress);
        rl_refundprogress.setOnClickListener(this);

        //已退款
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        serviceName = findViewById(R.id.service_name);
        ImageView serviceImg = findViewById(R.id.service_img);
        // Example: order_type 6 shows hd_device_icon; any other value, including the default 0,
        // shows wo_device_icon.
        if (orderType == 6) {
            serviceImg.setImageResource(R.mipmap.hd_device_icon);
        } else {
            serviceImg.setImageResource(R.mipmap.wo_device_icon);
        }
    }

    /**
     * 获取服务单详情
     */

    private void getServiceDetail() {
        // 查询网络
        boolean state = NetsUtils.isNetWorkConnected(context);
        // When offline only a toast is shown; no request is sent and the panels keep whatever
        // state they had.
        if (state) {
            // Not cancelable; handler case 0 dismisses it when the reply arrives.
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            // Only type 6 sends appServiceType "1"; other types omit the key entirely.
            if (orderType == 6) {
                params.put("appServiceType", "1");
            }

            String url = Urls.NEW_GET_SERVICEDETAIL;
            // The reply is posted to handler with what 0.
            NetsUtils.requestGetAES(context, params, url, handler, 0);
        } else {
            ToastUtil.show(UseDetailActivity.this, getString(R.string.net_excep_txt));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Dismissed before validation so the dialog closes even when checkoutData
                    // rejects the reply.
                    CustomProgress.dismissDia();
                    String messages = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, messages)) {
                        try {
                            messages = ParserNetsData.parser(context, messages);
                            if (!TextUtils.isEmpty(messages)) {
                                // The same JSON is decoded twice: first into TestModel only to
                                // read status, then into UseServiceBean when status is 1.
                                TestModel model = ParserNetsData.fromJson(messages, TestModel.class);
                                if (model.getStatus() == 1) {
                                    //返回成功
                                    UseServiceBean serviceListModel = ParserNetsData.fromJson(messages, UseServiceBean.class);
                                    setData(serviceListModel);
                                } else {
                                    //返回异常
                                    ToastUtil.show(context, model.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Parse or display errors are only printed; the panels stay as they
                            // were.
                            e.printStackTrace();
                        }

                    }
                    break;
                case 1:
                    try {
                        String message = msg.obj + "";
                        message = ParserNetsData.parser(context, message);
                        if (!TextUtils.isEmpty(message)) {
                            Model model = ParserNetsData.fromJson(message, Model.class);
                            if (model.getStatus() == 1) {
                                ToastUtil.show(UseDetailActivity.this, "提交退款成功");
                                // On success the detail is fetched again so the panels move to the
                                // order's new status.
                                getServiceDetail();
                            } else {
                                ToastUtil.show(context, model.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try so the dialog is dismissed whether or not parsing
                    // throws.
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    /**
     * 设置数据，按服务单状态填充对应布局
     */

    private void setData(UseServiceBean serviceListModel) {
        // Checks the status field of the parsed bean; a non-1 value shows its msg and leaves the
        // panels unchanged.
        if (serviceListModel.getStatus() == 1) {
            data = serviceListModel.getData();
            status = data.getStatus();
            // Only statuses 1 and 2 fill text fields; the panels for 0, 3 and 4 show no per-order
            // values here.
            switch (status) {
                case 0:
                    break;
                case 1:
                    tv_usedday.setText(data.getServiceDetail().getUsedDays() + "天");
                    tv_hospital_name.setText(data.getHospitalName());
                    tv_openday.setText(data.getServiceDetail().getBeginTime());
                    tvZixuncishu.setText(data.getServiceDetail().getConsultTotalCount() + "次");
                    // A totalDays of -1 replaces the day count with a fixed label; otherwise
                    // leftDays 12 is shown as "12天".
                    if (data.getServiceDetail().getTotalDays() == -1) {
                        //全孕周
                        tv_limitday.setText("全孕周");
                    } else {
                        tv_limitday.setText(data.getServiceDetail().getLeftDays() + "天");
                    }
                    if (orderType == 6) {
                        serviceName.setText("已使用黄疸监测仪");
                    } else {
                        serviceName.setText("已使用微胎心");
                    }

                    break;
                case 2:
                    // Example: oneDayRent 5 gives "逾期收取5元/天", and expireTime is wrapped as
                    // "(<time>前归还)".
                    tv_limitprice.setText("逾期收取" + data.getServiceDetail().getOneDayRent() + "元/天");
                    tv_returnday.setText("(" + data.getServiceDetail().getExpireTime() + "前归还)");
                    // deliverType 1 hides the return address, 2 fills it from the hospital address
                    // model, and any other value leaves ll_address as it was.
                    if (data.getDeliverType() == 1) {
                        //宅配
                        ll_address.setVisibility(View.GONE);
                    } else if (data.getDeliverType() == 2) {
                        //到店自取
                        ll_address.setVisibility(View.VISIBLE);
                        UseServiceBean.DataBean.HospitalAddressModelBean model = data.getHospitalAddressModel();
                        // Address and name are joined with no separator between them.
                        tv_address3.setText("退还地址:  " + model.getAddress() + model.getName());
                        tv_linkman3.setText("联系人:  " + model.getLinkMan());
                        tv_phonenum3.setText("联系方式:  " + model.getMobile());
                    }
                    break;
                case 3:
                    break;
                case 4:
                    break;
            }
            // Runs after the text is filled, and only for a successful response.
            setLayoutVISIBLE();
        } else {
            ToastUtil.show(context, serviceListModel.getMsg());
        }
    }

    /**
     * 布局显示
     */

    private void setLayoutVISIBLE() {
        //ll_1, ll_2, ll_3, ll_4, ll_5
        if (status == 0) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
        } else if (status == 1) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
        } else if (status == 2) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.VISIBLE);
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
        } else if (status == 3) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.GONE);
        } else if (status == 4) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            // Both submit buttons share one path, chosen by deliverType: 1 passes only the
            // serviceId as a string, and any other value passes the whole data bean as the "data"
            // extra.
            case R.id.btn_submit2:
            case R.id.btn_submit3:
                //提交服务单， 判断服务单类型 宅配 到店自取
                if (data.getDeliverType() == 1) {
                    //宅配
                    Intent intent = new Intent(context, RefundServiceActivity.class);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("serviceId", data.getServiceId() + "");
                    startActivity(intent);
                } else {
                    //到店自取
                    Intent intent = new Intent(context, RefundServiceActivity2.class);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }

                break;
            // Opens the refund progress screen for this order, passing serviceId as a string.
            case R.id.rl_refundprogress:
                // 跳转到退款详情界面
                Intent intent = new Intent(this, RefundServiceDetailsActivity.class);
                intent.putExtra("serviceId", data.getServiceId() + "");
                startActivity(intent);
                break;
            // The refunded panel's confirm action just closes the screen.
            case R.id.tv_confirm:
                finish();
                break;
        }

    }
}
