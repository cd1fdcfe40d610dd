/*
 * Shows the service record for the stored user id, reloading it on every onResume. The reply comes
 * back as a Handler message with what 1001 and selects one of two displays. One is an empty-state
 * panel: not opened, not activated, no network or failed. The other is a list whose header shows
 * usage, payment and device details and whose rows are the use records. Tapping the header's pay
 * text posts a contract-status query (what 1002). If a contract must be signed, a dialog opens a
 * signing web page, and either result code 104 from that page or no signing need leads to the
 * order detail screen. The resp field, filled by each detail reply, is the state that every later
 * step reads.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.main.FileWebActivity;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.ServiceAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.ContractBean;
import cn.obnovio.weitaixin.ui.mine.bean.ServiceDetailBean;
import cn.obnovio.weitaixin.ui.store.activity.OrderDetailActivty;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.HeTongDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.LinkedHashMap;

public class ServiceDetailActivity extends BaseActivity {

    @Bind(R.id.list_view)
    EasyRecyclerView mListView;
    @Bind(R.id.tv_Tips1)
    TextView tvTips1;
    @Bind(R.id.tv_tips2)
    TextView tvTips2;
    @Bind(R.id.btn_gowtx)
    Button btnGowtx;
    @Bind(R.id.ll_no_data)
    RelativeLayout llNoData;
    @Bind(R.id.err_img)
    ImageView errImg;
    @Bind(R.id.re_back)

    ImageView reBack;
    /**
     * Set to this in onCreate. The handler, the requests and HeadView all use it, so none of them
     * may run before onCreate.
     */
    private Context mContext;
    /**
     * Receives every network reply. msg.what selects the branch: 1001 is the service detail, 1002
     * the contract status and 111 the preview failure.
     */
    private Handler mHandler;
    /**
     * Latest parsed detail reply. It stays null until a 1001 reply with status 1 arrives, and it
     * is replaced by each later one.
     */
    ServiceDetailBean resp;
    private ServiceAdapter adapter;
    /**
     * Created once in initViews and added as the adapter header. interfaceDisplayView writes into
     * its bound fields on each reply.
     */
    private HeadView headView;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // Binding must follow setContentView, because the binder looks the ids up in the content
        // view.
        ButterKnife.bind(this);
        mContext = this;
        // The handler must exist before any request is made, since every request is given mHandler
        // to reply to.
        initHandlers();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, refreshes the screen after returning
        // from order detail or the signing page.
        initDatas();
    }


    private void initHandlers() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage( Message msg) {
                // Concatenation turns a null obj into the text "null" instead of throwing, and
                // leaves checkoutData to judge it.
                String json = msg.obj + "";
                if (ParserNetsData.checkoutData(mContext, json)) {
                    // The string named errorMsg is the parsed reply body that the cases below
                    // decode. An empty result ends handling with no screen change.
                    String errorMsg = ParserNetsData.parser(mContext, json);
                    if (TextUtils.isEmpty(errorMsg))
                        return true;
                    switch (msg.what) {
                        case 1001:
                            dealServiceDetail(errorMsg);
                            break;
                        case 1002:  //签署合同
                            ContractBean resp  = ParserNetsData.fromJson(errorMsg, ContractBean.class);
                            if (resp != null && resp.getStatus() == 1 && resp.getData() != null) {
                                // The signing dialog opens only when need_contract is 1 and
                                // sign_type is 0. With any other combination the order detail
                                // opens directly, provided a held detail reply has a positive
                                // service id.
                                if (1 == resp.getData().getNeed_contract() && resp.getData().getSign_type() == 0) {
                                    showHeTongDialog(resp.getData().getContract_url());
                                } else {
                                    if (ServiceDetailActivity.this.resp != null
                                            && ServiceDetailActivity.this.resp.getData() != null
                                            && ServiceDetailActivity.this.resp.getData().getServiceId() > 0) {
                                        goOrderDetail();
                                    }

                                }
                            } else if (resp != null) {
                                ToastUtil.show(mContext, resp.getMsg());
                            }
                            break;
                        case 111:
                            ToastUtil.show(mContext, "合同预览失败，请重新预览！");
                             break;

                    }
                }
                // Returning true marks every message as handled, including those that fail
                // checkoutData.
                return true;
            }
        });

    }

    /**
     * These BaseActivity hooks are left empty; setup runs in initHandlers, initViews and initDatas
     * instead.
     */
    @Override
    public void initHandler() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setMyContentView() {

    }
    /**
     * Passes the service id as ORDERID together with the price fields of the held reply, and
     * always sets off_line to 1. Callers check resp and its service id first. The reply must also
     * carry a service object, whose prices are read without a check.
     */
    private void goOrderDetail(){
        Intent intent = new Intent(mContext, OrderDetailActivty.class);
        intent.putExtra("off_line", 1);
        intent.putExtra("ORDERID", resp.getData().getServiceId());
        intent.putExtra("is_show", resp.getData().getIsShow());
        intent.putExtra("COUPLANTPRICE", resp.getData().getService().getCouplantprice());
        intent.putExtra("TOTAL_AMOUNT", resp.getData().getTotalAmount());
        intent.putExtra("FOREGIFT", resp.getData().getService().getForegift());
        intent.putExtra("RENTPRICE", resp.getData().getService().getRentprice());
        startActivity(intent);
    }
    /**
     * HeadView is added as the adapter's header before the adapter is attached, so it sits above
     * the use records that setData fills later.
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        headView = new HeadView(mContext);
        adapter = new ServiceAdapter(mContext);
        adapter.addHeader(headView);
        mListView.setAdapter(adapter);
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                finish();
            }
        });
    }

    private void initDatas() {
        getServiceDetail();
    }

    /*
     * 查询服务信息
     * */
    private void getServiceDetail() {
        // Without a connection no request is made. The empty panel becomes a retry screen, and its
        // button calls this method again.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.GET_SERVICEDETAIL_NEW;
            // requestGetAES sends only the user id, and the reply arrives on mHandler with what
            // 1001.
            NetsUtils.requestGetAES(mContext, map, url, mHandler, 1001);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            errImg.setImageResource(R.mipmap.ic_network_error);
            tvTips1.setText("网络出错了，请点击按钮\n重新加载～");
            btnGowtx.setText("重新加载");
            btnGowtx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    getServiceDetail();


                }
            });
        }
    }
    /*
     * 查询合同状态
     * */
    private void getContract() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Reads resp directly, so it assumes a detail reply has already been stored.
            map.put("h_id", resp.getData().getHospitalId() + "");
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("order_number", resp.getData().getServiceId() + "");
            map.put("type", "0");
            // The sign is the upper-case MD5 of the same four parameters, written as key=value in
            // alphabetical key order with a trailing deviceType pair. Any change to the map values
            // must be mirrored in this string.
            String hos = Md5Utils.MD5Upper("h_id=" + resp.getData().getHospitalId() + "&order_number=" + resp.getData().getServiceId() + "&type=0&user_id=" + SPUtil.getUserId(mContext) + "&deviceType=SIGN_SECRET_PLACEHOLDER");
            map.put("sign", hos);
            NetsUtils.requestPost(mContext, map, Urls.HE_TONG_STATUS, mHandler, 1002);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


    /**
     * 处理服务信息
     *
     * @param resp
     */
    private void dealServiceDetail(String resp) {
        // The reply is parsed twice. The first parse into TestModel only reads the status; on
        // status 1 the second parse builds the full ServiceDetailBean kept in resp.
        TestModel testModel = ParserNetsData.fromJson(resp, TestModel.class);
        if (testModel.getStatus() == 1) {
            this.resp = ParserNetsData.fromJson(resp, ServiceDetailBean.class);
            // The data status picks the screen. 0 and 6 show the not-opened panel linking to the
            // rental page, and 1 and 2 the not-activated panel linking to the order. 3 to 5 show
            // the filled list, and any other value only a toast, leaving the views as they were.
            switch (this.resp.getData().getStatus()) {
                case 0:
                case 6:
                    llNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    errImg.setImageResource(R.mipmap.no_open_service);
                    tvTips1.setText("您还没有开通远程微胎心\n监护服务哦~");
                    btnGowtx.setText("现在去了解微胎心");
                    btnGowtx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick( View v) {
                            intent(RentServiceDeatilActivity.class);
                            finish();
                        }
                    });
                    break;
                case 1:
                case 2:
                    llNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    errImg.setImageResource(R.mipmap.open_service_go);
                    tvTips1.setText("您已开通服务，但服务尚未激活，\n请到“我的订单”中进行激活哦~");
                    tvTips2.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder("步骤：点击订单中的“激活服务”按钮,或点击\n下方“马上激活”按钮,进行激活~");
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.green0));
                    // Offsets count characters. 9 to 15 cover the first quoted phrase with its
                    // quote marks, and 24 to 30 the second; the newline at 21 counts as one. Any
                    // edit to the text means recounting both ranges.
                    builder.setSpan(redSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan redSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.green0));
                    builder.setSpan(redSpan1, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTips2.setText(builder);

                    btnGowtx.setText("马上激活");
                    btnGowtx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick( View v) {
                            // Activation passes the order id, not the service id that
                            // goOrderDetail sends.
                            startActivity(new Intent(mContext, OrderDetailActivty.class).putExtra("ORDERID", ServiceDetailActivity.this.resp.getData().getOrderId()));
                            finish();
                        }
                    });
                    break;
                case 3:
                case 4:
                case 5:
                    llNoData.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);

                    interfaceDisplayView();
                    break;


                default:
                    ToastUtil.show(mContext, "您还没有服务!");
                    break;
            }
        } else {
            // A reply status other than 1 shows a generic no-data message in the empty panel.
            llNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            tvTips1.setText("暂无加载到数据数据");
            btnGowtx.setText("请稍后重试");
        }
    }

    /**
     * 展示接口
     */
    private void interfaceDisplayView() {
        // Example: useDays 12 gives "12天". indexOf finds the unit at 2, so characters 0 to 2 get
        // 85 px and the unit, 2 to 3, gets 35 px.
        String s = resp.getData().getUseDays() + "天";
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new AbsoluteSizeSpan(85), 0, s.indexOf("天"), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(35), s.indexOf("天"), s.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        // showMoney 1 reveals the payment block. canPay 1 means payment is due. Otherwise the
        // amount is labelled as paid, and the contract row appears only when needContract is 1 and
        // a contract URL is present.
        if (resp != null && resp.getData() != null && 1 == resp.getData().getShowMoney()) {
            headView.llShowZhifu.setVisibility(View.VISIBLE);
            if (1 == resp.getData().getCanPay()) {
                headView.rlZhifuRemind.setVisibility(View.VISIBLE);
                headView.tvZhifuStatus.setText("需支付金额");
                headView.tvTotalPrice.setText(resp.getData().getTotalAmount() + "元");
                headView.tvZhifuStatus.setTextColor(Color.parseColor("#ff4a4a4a"));
                headView.tvTotalPrice.setTextColor(Color.parseColor("#ff37312f"));
                headView.tvZfRemind.setText("未支付胎心监护不能进行咨询问医");
            } else {
                headView.rlZhifuRemind.setVisibility(View.GONE);
                headView.tvZhifuStatus.setText("已支付金额");
                headView.tvTotalPrice.setText(resp.getData().getTotalAmount() + "元");
                headView.tvZhifuStatus.setTextColor(Color.parseColor("#ffbebebe"));
                headView.tvTotalPrice.setTextColor(Color.parseColor("#ff37312f"));
                if (resp != null && resp.getData() != null && 1 == resp.getData().getNeedContract()
                        && !TextUtils.isEmpty(resp.getData().getContractUrl())) {
                    headView.rlHeTong.setVisibility(View.VISIBLE);
                    headView.rlHeTong.setClickable(true);
                }else {
                    headView.rlHeTong.setVisibility(View.GONE);
                }
            }
        } else {
            headView.llShowZhifu.setVisibility(View.GONE);
        }
        headView.tvUseDay.setText(ss);//已使用X天
        headView.tvStarttime.setText(resp.getData().getBeginTime());//开始使用时间
        headView.tvServicetype.setText(resp.getData().getRentTypeName() + "");//服务类型
        headView.tvEndtimes.setText(resp.getData().getEndTime());//到期时间
        headView.tvRefertimes.setText(resp.getData().getAskNum() + "次");//查询次数
        headView.tvSnNum.setText(resp.getData().getSerialnum());//绑定设备
        headView.tvPlacename.setText(resp.getData().getAreaName());//地区
        headView.tvHosname.setText(resp.getData().getHospitalName());//绑定医院
        // The use records become the list rows below the header.
        adapter.setData(resp.getData().getUseRecordList());
    }
    /**
     * 合同dialog
     */
    private void showHeTongDialog(final String url) {
        new HeTongDialog(mContext, new HeTongDialog.Listener() {

            @Override
            public void sign() {
                Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                intent.putExtra("web_view_url", url);
                startActivityForResult(intent, 104);
            }

            @Override
            public void close() {
            }
        }, "").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 104: the signing page reports completion with result 104. Only then,
        // and only if a held reply has a positive service id, does the order detail open.
        if (104 == requestCode && 104 == resultCode) {
            if (resp != null && resp.getData() != null && resp.getData().getServiceId() > 0) {
                goOrderDetail();
            }
        }
    }


    /**
     * List header that holds the inflated header_service view and its bound fields. The adapter
     * calls onCreateView to get that view, so the FrameLayout itself serves only as the binding
     * target and the ItemView.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_use_day)
        TextView tvUseDay;
        @Bind(R.id.iv_babyhead)
        CircleImageView ivBabyhead;
        @Bind(R.id.tv_toutun)
        TextView tvToutun;

        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.tv_loendtime)
        TextView tvLoendtime;
        @Bind(R.id.tv_3)
        TextView tv3;
        @Bind(R.id.tv_starttime)
        TextView tvStarttime;
        @Bind(R.id.tv_servicetype)
        TextView tvServicetype;
        @Bind(R.id.tv_endtimes)
        TextView tvEndtimes;
        @Bind(R.id.tv_refertimes)
        TextView tvRefertimes;
        @Bind(R.id.tv_zhifu_status)
        TextView tvZhifuStatus;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Bind(R.id.rl_zf_status)
        RelativeLayout rlZfStatus;
        @Bind(R.id.tv_gopay)
        TextView tvGopay;
        @Bind(R.id.tv_zf_remind)
        TextView tvZfRemind;
        @Bind(R.id.rl_zhifu_remind)
        RelativeLayout rlZhifuRemind;
        @Bind(R.id.ll_show_zhifu)
        LinearLayout llShowZhifu;
        @Bind(R.id.rl_he_tong)
        RelativeLayout rlHeTong;
        @Bind(R.id.tv_sn_num)
        TextView tvSnNum;
        @Bind(R.id.tv_placename)
        TextView tvPlacename;
        @Bind(R.id.tv_hosname)
        TextView tvHosname;
        @Bind(R.id.ll_2)
        LinearLayout ll2;
        View view;

        public HeadView(Context context) {
            super(context);
            init();
        }

        private void init() {
            // The parent is used only for layout params and the view is not attached to it,
            // because onCreateView hands the view to the adapter, which adds it to the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.header_service, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }


        @Override
        public void onBindView( View headerView) {

        }

        /**
         * The pay text starts the contract-status query; the contract row downloads and previews
         * the contract.
         */
        @OnClick({ R.id.rl_he_tong,R.id.tv_gopay})
        public void onViewClicked(View view) {
            switch (view.getId()) {
             case R.id.tv_gopay:  //去支付
                    getContract();
                    break;
                case R.id.rl_he_tong: //合同
                    goHeTongDetail();
                    break;
            }
        }
    }


    /**
     * Reads the contract URL from the held reply, downloads it and opens the saved file. On
     * Lollipop and later the file opens in ContractPreviewActivity, and on earlier versions in
     * FileWebActivity.
     */
    public void goHeTongDetail() {
        final String contractUrl = resp.getData().getContractUrl();
        // 下载合同
        String fileName = contractUrl.substring(contractUrl.lastIndexOf("/") + 1, contractUrl.lastIndexOf("."));
        DownLoadUtils.loadFile(ServiceDetailActivity.this, contractUrl, fileName, new DownLoadUtils.Listener() {

            @Override
            public void success(String filePath) {
                // When WTXUtils.isDoubleClick returns true, the preview is not opened.
                if (!WTXUtils.isDoubleClick()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent1 = new Intent(mContext, ContractPreviewActivity.class);
                        intent1.putExtra("web_view_url", filePath);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(mContext, FileWebActivity.class);
                        intent1.putExtra("web_view_url", filePath);
                        startActivity(intent1);
                    }
                }

            }


            @Override
            public void fail(String dir) {
                // A download failure sends an empty message with code 111 through handler.
                handler.sendEmptyMessage(111);
            }


            @Override
            public void progress(int progress) {
            }

        });
    }

}
