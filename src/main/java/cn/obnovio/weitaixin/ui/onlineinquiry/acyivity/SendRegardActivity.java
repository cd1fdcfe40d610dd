/*
 * Lets a user pay a doctor a thank-you with a message, and lists the thanks that doctor has
 * received. onCreate reads the doctor's details from the Intent and requests the label list. On
 * success the handler builds the adapter with a HeadView header and loads page 1 of the thanks
 * list; refresh and load-more request it again using mPage. Paying posts an order and hands the
 * reply's fields to the WeChat SDK. The outcome returns as a WebPayStatus event that shows a
 * fading overlay and, on success, reloads page 1. One Handler receives every reply, keyed 1, 2 and
 * 3.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.SendRegardAdpter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.RegardListBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.SendRegardBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 送信意
 */

public class SendRegardActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.spinnerImageView)
    ImageView spinnerImageView;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.ll_bd_success)
    LinearLayout llBdSuccess;
    private Context mContext;
    /**
     * Set once in onCreate from Intent extras; each is null when its extra is absent. ckDoctor
     * equal to "1" sends doctorType 0 in the pay request, and any other value sends 1.
     */
    private String docCyName, docCyHead, docCyTitle, doctorId, replayNum, ckDoctor;//Intent 传入的参数
    /**
     * Label entries from the what-1 reply. Entry i supplies the label and price of the (i+1)-th
     * amount choice, and the checked button's index is also used to read this list.
     */
    private List<SendRegardBean.ResultBean> resultBeanList;

    /**
     * All three endpoints share the Urls.URL_QWZ prefix and are posted through NetsUtils. Replies
     * arrive at handler with msg.what 1 for tagurl, 2 for payurl and 3 for xyurl.
     */
    public String tagurl = Urls.URL_QWZ + "/pregnant/find_regard_label";//标签列表
    public String payurl = Urls.URL_QWZ + "/service/createRegard";//感谢  去支付
    public String xyurl = Urls.URL_QWZ + "/pregnant/find_regard_doctor";//感谢 列表
    /**
     * Attached to the message box together with a 300-character limit. Any insertion whose source
     * text matches the pattern is rejected whole by returning an empty replacement, with a toast;
     * returning null keeps the edit unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");

        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            // The matcher scans the whole of src, so a paste containing a single matching
            // character drops the entire paste.
            Matcher matcher = pattern.matcher(src);
            if (matcher.find()) {
                ToastUtil.show(BaseActivity.context, "不支持输入表情");
                return "";
            }
            return null;
        }
    };
    private HeadView headView;
    private SendRegardAdpter adapter;
    /**
     * mPage is 1-based and is advanced before each load-more request. A failed or offline request
     * steps it back, so the next attempt asks for the same page. mPageSize is sent as pageSize.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Total thanks from the latest list reply, shown in the header followed by the 次 suffix.
     */
    private int total_count;
    /**
     * sendPrice and regardLevel stay 0 until an amount radio button is checked, and the pay button
     * refuses while either is not positive. orderId keeps the id from the last successful order
     * reply.
     */
    private double sendPrice;
    private int regardLevel, orderId;

    /**
     * 下拉刷新listener
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets to the first page so that setData replaces the adapter's rows instead of
            // appending to them.
            mPage = 1;
            getRegardList();
        }
    };

    /**
     * 加载更多listener
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request; if the request fails, getRegardList or handler case
            // 3 decrements it again. Example: page 2 is shown, load-more asks for page 3, the
            // request fails, and mPage returns to 2.
            mPage++;
            getRegardList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_regard);
        mContext = this;
        // Views are bound before listView is used below. The EventBus registration delivers
        // WebPayStatus to onEventMainThread, and onDestroy undoes both.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);

        listView.setLayoutManager(linearLayoutManager);
        replayNum = getIntent().getStringExtra("doc_replay_num");
        doctorId = getIntent().getStringExtra("doctor_id");
        docCyName = getIntent().getStringExtra("doc_cy_name");
        docCyHead = getIntent().getStringExtra("doc_cy_head");
        docCyTitle = getIntent().getStringExtra("doc_cy_title");
        ckDoctor = getIntent().getStringExtra("ck_doctor");
        // Only the label list is requested here. The header and the thanks list are created once
        // that reply succeeds, because the header reads resultBeanList.
        getRegardTag();
    }

    @Override
    public void setMyContentView() {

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
    }

    /*感谢信  标签列表 */
    private void getRegardTag() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Sends no parameters; the reply is handled by handler case 1.
            NetsUtils.requestPost(mContext, params, tagurl, handler, 1);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }

    /*去支付*/
    private void getRegardpay(int regardLevel, double sendPrice) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("doctorId", doctorId);
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("payType", "5");
            // String concatenation writes the double in Java's default form: 6.6 becomes "6.6" and
            // 10 becomes "10.0".
            params.put("payAmount", sendPrice + "");
            // ckDoctor "1" maps to doctorType 0; null or any other value maps to 1.
            if ("1".equals(ckDoctor)) {
                params.put("doctorType", "0");
            } else {
                params.put("doctorType", "1");
            }
            params.put("regardLevel", regardLevel + "");
            // The message box text is sent as content. It may hold the prefilled label of the
            // chosen amount, and the filters cap it at 300 characters.
            params.put("content", headView.etWordsInputbs.getText().toString());
            params.put("from", "1");
            NetsUtils.requestPost(mContext, params, payurl, handler, 2);
        } else {
            // The pay click disabled the button before calling here. Offline, no reply will reach
            // case 2 to re-enable it, so this branch does.
            headView.tvGoPay.setClickable(true);
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }

    private void getRegardList() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("page", mPage + "");
            params.put("pageSize", mPageSize + "");
            params.put("doctorId", doctorId);
            // The reply goes to handler case 3, which sets total_count and either replaces or
            // appends rows depending on mPage.
            NetsUtils.requestPost(mContext, params, xyurl, handler, 3);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
            // Undoes the load-more increment so mPage still names the last page actually loaded;
            // page 1 is never decremented.
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // headView is null until the label list loads, so the keyboard is closed only when the
        // header exists.
        if (headView != null) {
            CommonUtil.closeKeybord(headView.etWordsInputbs, this);
        }
        finish();
    }

    /**
     * Header row of the thanks list: doctor info, the thanks count, five amount choices with
     * labels, the message box and the pay button. The adapter calls onCreateView to inflate and
     * bind it, then onBindView to fill it from the activity's fields. It reads and writes the
     * activity's state directly.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {


        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.tv_name_time)
        TextView tvNameTime;
        @Bind(R.id.tv_heart_num)
        TextView tvHeartNum;
        @Bind(R.id.et_words_inputbs)
        EditText etWordsInputbs;
        @Bind(R.id.tv_go_pay)
        TextView tvGoPay;
        @Bind(R.id.radiobutton1)
        RadioButton radiobutton1;
        @Bind(R.id.radiobutton2)
        RadioButton radiobutton2;
        @Bind(R.id.radiobutton3)
        RadioButton radiobutton3;
        @Bind(R.id.radiobutton4)
        RadioButton radiobutton4;
        @Bind(R.id.radiobutton5)
        RadioButton radiobutton5;
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.tv_2)
        TextView tv2;
        @Bind(R.id.tv_3)
        TextView tv3;
        @Bind(R.id.tv_4)
        TextView tv4;
        @Bind(R.id.tv_5)
        TextView tv5;

        public HeadView(Context context) {
            super(context);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated with the activity's context and not attached to parent. Binding against the
            // inflated view fills this HeadView's fields, which the activity also reads in
            // getRegardpay and handler case 2.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_send_xinyi_head, parent, false);
            ButterKnife.bind(this, view);
            // setFilters replaces any filters the layout declared. The emoji filter runs first,
            // then the 300-character cap.
            etWordsInputbs.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(300)});
            return view;
        }


        @Override
        public void onBindView(View headerView) {
            // Reads total_count at bind time, so the count shown is whatever the last list reply
            // stored before this bind.
            tvHeartNum.setText(total_count + "次");
            WtxImageLoader.getInstance().displayImage(mContext, docCyHead, imgHead, R.mipmap.doctor_defult_bg);
            tvNameTime.setText(docCyName + " | " + docCyTitle);
            // Each of the five slots is filled only if the list has that entry and its value is
            // non-null (labels) or positive (prices); otherwise the layout's text stays. Entries
            // after the fifth are ignored.
            if (resultBeanList != null && resultBeanList.size() > 0) {
                if (resultBeanList.get(0) != null) {
                    if (resultBeanList.get(0).getLabel_name() != null) {
                        tv1.setText(resultBeanList.get(0).getLabel_name());
                    }
                }
                if (resultBeanList.size() > 1 && resultBeanList.get(1) != null) {
                    if (resultBeanList.get(1).getLabel_name() != null) {
                        tv2.setText(resultBeanList.get(1).getLabel_name());
                    }
                }
                if (resultBeanList.size() > 2 && resultBeanList.get(2) != null) {
                    if (resultBeanList.get(2).getLabel_name() != null) {
                        tv3.setText(resultBeanList.get(2).getLabel_name());
                    }
                }
                if (resultBeanList.size() > 3 && resultBeanList.get(3) != null) {
                    if (resultBeanList.get(3).getLabel_name() != null) {
                        tv4.setText(resultBeanList.get(3).getLabel_name());
                    }
                }
                if (resultBeanList.size() > 4 && resultBeanList.get(4) != null) {
                    if (resultBeanList.get(4).getLabel_name() != null) {
                        tv5.setText(resultBeanList.get(4).getLabel_name());
                    }
                }

                // "##.##" drops trailing zeros and keeps at most two decimals: 10.0 shows as 10元,
                // 6.5 as 6.5元 and 3.456 as 3.46元.
                DecimalFormat df = new DecimalFormat("##.##");
                if (resultBeanList.get(0) != null) {
                    if (resultBeanList.get(0).getPrice() > 0) {
                        radiobutton1.setText(df.format(resultBeanList.get(0).getPrice()) + "元");
                    }
                }
                if (resultBeanList.size() > 1 && resultBeanList.get(1) != null) {
                    if (resultBeanList.get(1).getPrice() > 0) {
                        radiobutton2.setText(df.format(resultBeanList.get(1).getPrice()) + "元");
                    }
                }
                if (resultBeanList.size() > 2 && resultBeanList.get(2) != null) {
                    if (resultBeanList.get(2).getPrice() > 0) {
                        radiobutton3.setText(df.format(resultBeanList.get(2).getPrice()) + "元");
                    }
                }
                if (resultBeanList.size() > 3 && resultBeanList.get(3) != null) {
                    if (resultBeanList.get(3).getPrice() > 0) {
                        radiobutton4.setText(df.format(resultBeanList.get(3).getPrice()) + "元");
                    }
                }
                if (resultBeanList.size() > 4 && resultBeanList.get(4) != null) {
                    if (resultBeanList.get(4).getPrice() > 0) {
                        radiobutton5.setText(df.format(resultBeanList.get(4).getPrice()) + "元");
                    }
                }
            }

            /*选择套餐更改文本*/
            RadioGroup radioGroup2 = (RadioGroup) headerView.findViewById(R.id.ll_2);
            // setOnCheckedChangeListener replaces the previous listener, so binding the header
            // again does not stack listeners.
            radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkradiobutton2 = (RadioButton) group.findViewById(checkedId);
                    // Halving the child index maps the checked button to a list index, which
                    // assumes one other child between buttons. For example, child 4 gives index 2,
                    // regardLevel 3 and entry 2's price.
                    int currentindex = group.indexOfChild(checkradiobutton2);
                    currentindex = currentindex / 2;
                    regardLevel = currentindex + 1;
                    sendPrice = resultBeanList.get(currentindex).getPrice();
                    // Checking an amount overwrites whatever the user typed with that entry's
                    // label; the input filters still apply to this text.
                    etWordsInputbs.setText(resultBeanList.get(currentindex).getLabel_name());
                }
            });

            headerView.findViewById(R.id.et_words_inputbs).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Focus is enabled on touch, and false is returned so the EditText still
                    // handles the touch itself.
                    etWordsInputbs.setFocusable(true);
                    etWordsInputbs.setFocusableInTouchMode(true);
                    return false;
                }
            });
            headerView.findViewById(R.id.tv_go_pay).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values come from the radio listener. Until an amount is checked they
                    // are 0, and only a toast is shown.
                    if (sendPrice <= 0 || regardLevel <= 0) {
                        ToastUtil.show(mContext, "请选择感谢金额");
                    } else {
                        if (SPUtil.isLogin(mContext)) {
                            // Disabled so a second order cannot start while one is in flight;
                            // handler case 2 or the offline branch of getRegardpay enables it
                            // again.
                            tvGoPay.setClickable(false);
                            getRegardpay(regardLevel, sendPrice);
                        } else {
                            // When not logged in, the login screen opens and no order is posted.
                            // This activity is not finished, so the user can tap pay again after
                            // returning.
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: /*感谢信  标签列表*/
                    try {
                        // Concatenation turns msg.obj into text; a null obj becomes "null" instead
                        // of throwing.
                        String jsonData = msg.obj + "";
                        String parser = ParserNetsData.parser(mContext, jsonData);
                        if (!TextUtils.isEmpty(parser)) {
                            SendRegardBean sendRegardBean = ParserNetsData.fromJson(parser, SendRegardBean.class);
                            // Only code 0 with a non-null result builds the list. Any other reply
                            // leaves the screen with no adapter and no header.
                            if (sendRegardBean.getCode() == 0 && sendRegardBean.getResult() != null) {
                                resultBeanList = sendRegardBean.getResult();
                                adapter = new SendRegardAdpter(mContext);
                                headView = new HeadView(mContext);
                                // The header is added before setAdapter. The refresh and load-more
                                // listeners are attached only now, so no list request can start
                                // before resultBeanList exists.
                                adapter.addHeader(headView);
                                listView.setAdapter(adapter);
                                listView.setRefreshListener(mRefreshListener);
                                adapter.setMore(R.layout.view_more, mOnMoreListener);    //加载更多
                                adapter.setNoMore(R.layout.view_nomore);// 无更多数据
                                // The page is reset before the first list request so its reply
                                // replaces the rows.
                                mPage = 1;
                                getRegardList();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: /* 去支付 */
                    try {
                        // Re-enabled before parsing, so a bad reply or a thrown exception still
                        // leaves the button usable.
                        headView.tvGoPay.setClickable(true);
                        String jsonData = msg.obj + "";
                        String parser = ParserNetsData.parser(mContext, jsonData);
                        Log.i("支付页", "+++++++++" + parser);
                        if (!TextUtils.isEmpty(parser)) {
                            WeichatPayInfoBean weichatPayBean = ParserNetsData.fromJson(parser, WeichatPayInfoBean.class);
                            // Any status other than 1 counts as failure and shows the server's
                            // msg, or a generic failure text when the bean is null.
                            if (weichatPayBean == null || weichatPayBean.getStatus() != 1) {
                                ToastUtil.show(mContext, weichatPayBean != null ? weichatPayBean.getMsg() : "支付失败");
                            } else {
                                WeichatPayInfoBean.DataBean data = weichatPayBean.getData();
                                if (data != null) {
                                    orderId = data.getOrderId();
                                }
                                // wxPaySDK receives the same data object, and its own catch
                                // reports any failure with a toast.
                                WeichatPayInfoBean.DataBean bean = weichatPayBean.getData();
                                wxPaySDK(bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3: //感谢信 列表   总次数
                    // loaded stays false unless a code-0 reply with a result was applied. Any
                    // other outcome, including a thrown exception, rolls mPage back one page after
                    // a load-more.
                    boolean loaded = false;
                    try {
                        String jsonData = msg.obj + "";
                        String parser = ParserNetsData.parser(mContext, jsonData);
                        if (!TextUtils.isEmpty(parser)) {
                            RegardListBean regardListBean = ParserNetsData.fromJson(parser, RegardListBean.class);
                            if (regardListBean.getCode() == 0 && regardListBean.getResult() != null) {
                                // total_count is updated here, but the header shows the new value
                                // only when onBindView next runs.
                                total_count = regardListBean.getResult().getTotal_count();
                                setData(regardListBean.getResult());
                                loaded = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!loaded && mPage > 1) {
                        mPage--;
                    }
                    break;
            }
        }
    };

    private void setData(RegardListBean.ResultBean result) {
        // A null list changes nothing; page 1 replaces all rows, and later pages append to them.
        if (result.getList() != null) {
            if (mPage == 1) {
                adapter.setData(result.getList());
            } else {
                adapter.addAll(result.getList());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, and unregistering stops WebPayStatus delivery to
        // this activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void wxPaySDK(WeichatPayInfoBean.DataBean bean) {
        try {
            String appId = bean.getAppId();
            // The SDK is created and registered with the appId from the order reply on each
            // payment. The same id is saved under appid_useqwz just before the request is sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, appId, false);
            msgApi.registerApp(appId);
            // Without WeChat installed the request is never sent; the pay button was already
            // re-enabled, so it can be tapped again.
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show(this, "请安装微信应用");
                return;
            }
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            // A supported API level below this threshold gets a toast and no request.
            if (wxSdkVersion < 0x22000001) {
                ToastUtil.show(this, "当前版本不支持支付功能!");
                return;
            } else {
                // Every PayReq field is copied from the order reply, and nothing is signed here,
                // so sign must match the other fields exactly as the server produced them.
                PayReq request = new PayReq();
                request.appId = bean.getAppId();
                request.partnerId = bean.getPartnerId();
                request.prepayId = bean.getPrePayId();
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = bean.getTimestamp();
                request.packageValue = bean.getPackageField();
                request.sign = bean.getSign();
                SPUtils.putString(this, "appid_useqwz", bean.getAppId());
                msgApi.sendReq(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "支付失败");
        }
    }


    @Subscribe
    public void onEventMainThread(WebPayStatus mghh) {
        // Codes are -1 failure, 0 success and -2 cancelled; any other code is ignored. Failure and
        // success share the overlay and fade, and only success reloads page 1 of the thanks list.
        if (mghh.getCode() == -1) {//失败
            llBdSuccess.setVisibility(View.VISIBLE);
            spinnerImageView.setImageResource(R.mipmap.bd_duihao);
            message.setText("支付失败");
            startAlphaAnimation();
        } else if (mghh.getCode() == 0) {// 成功
            llBdSuccess.setVisibility(View.VISIBLE);
            spinnerImageView.setImageResource(R.mipmap.bd_duihao);
            message.setText("支付成功");
            startAlphaAnimation();
            mPage = 1;
            getRegardList();
        } else if (mghh.getCode() == -2) {
            // Cancellation only shows a toast; the overlay is not shown.
            ToastUtil.show(this, "微信支付取消,请重新支付");
        }
    }

    /*支付结果  提示语   渐变*/
    public void startAlphaAnimation() {
        // Fades the overlay from opaque to transparent over three seconds. fillAfter keeps it
        // transparent afterwards even though its visibility stays VISIBLE, and the next result
        // restarts the fade from opaque.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        llBdSuccess.startAnimation(alphaAnimation);
    }
}
