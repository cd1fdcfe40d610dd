/*
 * Shows the user's jaundice detection service. onCreate binds the views, builds the Handler, then
 * requests the service detail over the network. The reply arrives at mHandler as message 1001 and
 * is checked and parsed through ParserNetsData. It then goes to dealServiceDetail, which picks one
 * of three screens by service status and sets up the contract, renewal and explanation views.
 * Tapping the contract row downloads the PDF from URL and opens it in ContractPreviewActivity, or
 * in FileWebActivity before Lollipop; a failed download posts message 111 to the same Handler.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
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
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoGoodDetailActivity;
import cn.obnovio.weitaixin.ui.main.FileWebActivity;
import cn.obnovio.weitaixin.ui.mine.bean.ServiceDetailBean;
import cn.obnovio.weitaixin.ui.store.activity.OrderDetailActivty;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;

import com.daasuu.bl.BubbleLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 黄疸
 */
public class HDServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which is why they are
     * package-visible rather than private.
     */
    @Bind(R.id.use_day)
    TextView useDay;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.buy_time)
    TextView buyTime;
    @Bind(R.id.service_type)
    TextView serviceType;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.tv_yajin)
    TextView tvYajin;
    @Bind(R.id.sn_num)
    TextView snNum;
    @Bind(R.id.city_name)
    TextView cityName;
    @Bind(R.id.hos_name)
    TextView hosName;
    @Bind(R.id.err_img)
    ImageView errImg;
    @Bind(R.id.tv_Tips1)
    TextView tvTips1;
    @Bind(R.id.tv_tips2)
    TextView tvTips2;
    @Bind(R.id.btn_gowtx)
    Button btnGowtx;
    @Bind(R.id.ll_no_data)
    RelativeLayout llNoData;
    @Bind(R.id.ll_data)
    LinearLayout llData;
    @Bind(R.id.re_back)
    ImageView reBack;


    private Context mContext;
    /**
     * Receives the service-detail reply (what 1001) and the download failure (what 111). It is
     * created in onCreate, so it handles them on the main thread.
     */
    private Handler mHandler;

    /**
     * Holds the contract PDF address from the service detail. It is set only when needContract is
     * 1 and is read when the contract row is tapped.
     */
    String  URL;
    /**
     * These views are found with findViewById in initView, not bound by ButterKnife.
     */
    private TextView tvPoint;
    private TextView tvPointB;
    private BubbleLayout bubbleLayout;
    private RelativeLayout rlContect;
    private TextView tvRelet;
    private LinearLayout llRelet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_d_service);
        // Binding has to follow setContentView, so that every bound id exists in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        // The Handler must exist before initDatas sends the request, because the request takes
        // mHandler as its reply target.
        initHandlers();
        // initView must run before any reply is handled, because dealServiceDetail writes into
        // rlContect, tvRelet, llRelet and tvPointB.
        initView();
        initViews();
        initDatas();
    }

    private void initHandlers() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                // String concatenation turns obj into text whatever its type; a null obj becomes
                // the text "null".
                String idata = msg.obj + "";
                boolean isRight = ParserNetsData.checkoutData(mContext, idata);
                if (isRight) {

                    String result = ParserNetsData.parser(mContext, idata);
                    // An empty parse result ends handling without changing the screen.
                    if (TextUtils.isEmpty(result)) {
                        return true;
                    }
                    switch (msg.what) {
                        // Message 111 is sent by the fail callback of the download in
                        // goHeTongDetail.
                        case 111:
                            ToastUtil.show(mContext,"合同预览失败，请重新预览！");
                            break;
                        case 1001://服务详情
                            dealServiceDetail(result);
                            break;
                    }
                }
                return true;
            }
        });
    }

    private void initDatas() {
        getServiceDetail();
    }

    /**
     * Called for the first load and again by the reload button. When offline, it shows the error
     * panel instead of sending a request.
     */
    private void getServiceDetail() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // appServiceType 1 selects the jaundice service, and the reply is routed back to
            // mHandler as what 1001.
            params.put("appServiceType", "1");//黄疸
            String url = Urls.URL_SHOPAPI + "/shop/service/serviceDetailHD";
            NetsUtils.requestGetAES(mContext, params, url, mHandler, 1001);
        } else {
            // The no-data panel replaces the detail panel and shows the network error image and a
            // reload prompt.
            llNoData.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
            errImg.setImageResource(R.mipmap.ic_network_error);
            tvTips1.setText("网络出错了，请点击按钮\n重新加载～");
            btnGowtx.setText("重新加载");
            btnGowtx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * TestModel is parsed first only to read the status. An unparseable result, or any status
     * other than 1, shows the no-data panel and returns before the full bean is read.
     */
    private void dealServiceDetail(String result) {
        TestModel model = ParserNetsData.fromJson(result, TestModel.class);
        if (model == null || model.getStatus() != 1) {
            llNoData.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
            tvTips1.setText("暂无加载到数据数据");
            btnGowtx.setText("请稍后重试");
            return;
        }
        final ServiceDetailBean bean = ParserNetsData.fromJson(result, ServiceDetailBean.class);
        // For an expired service the renewal row appears with the renewal days; for example,
        // continueDays 30 is shown as "30天".
        if (bean != null && bean.getData() != null && bean.getData().isExpire()) {
            llRelet.setVisibility(View.VISIBLE);
            tvRelet.setText(bean.getData().getContinueDays() + "天");
        }

        if (bean != null && bean.getData() != null) {
            tvPointB.setText(bean.getData().getHdserviceExplain());
        }
        if (bean != null && bean.getData() != null) {
            // With needContract 1 the contract row is shown and its URL kept for onClick. Any
            // other value hides the row and leaves URL as it was.
            if (bean.getData().getNeedContract() == 1) {
                rlContect.setVisibility(View.VISIBLE);
                URL = bean.getData().getContractUrl();
            } else {
                rlContect.setVisibility(View.GONE);
            }
        }
        // The switch below calls getData without checks, so it needs this guard.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // The status picks the screen: 0 and 6 show the not-opened panel, 1 and 2 the
        // pending-activation panel, and 3, 4 and 5 the detail panel. Any other value only shows a
        // toast.
        switch (bean.getData().getStatus()) {
            case 0: //未开通
            case 6: //未开通
                llNoData.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
                errImg.setImageResource(R.mipmap.hd_service);
                tvTips1.setText("您还没有开通黄疸检测服务哦~");
                btnGowtx.setText("现在去了解黄疸检测服务");
                // This replaces the listener ButterKnife set on this button, so in this state the
                // button opens the product page instead of reloading.
                btnGowtx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent(AurigoGoodDetailActivity.class);
                        finish();
                    }
                });
                break;
            case 1://已经支付
            case 2://待激活
                llNoData.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
                errImg.setImageResource(R.mipmap.hd_service);
                tvTips1.setText("您已开通服务，但服务尚未激活，\n请到“我的订单”中进行激活哦~");
                tvTips2.setVisibility(View.VISIBLE);
                // The spans color characters 9 to 14 and 24 to 29, since the end index is
                // exclusive. Those are the two quoted button names, quote marks included. Editing
                // this text means recounting both ranges, with the line break counting as one
                // character.
                SpannableStringBuilder style = new SpannableStringBuilder("步骤：点击订单中的“激活服务”按钮,或点击\n下方“马上激活”按钮,进行激活~");
                    //给两处按钮名称添加文本颜色
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green0)), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green0)), 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTips2.setText(style);
                btnGowtx.setText("马上激活");
                // This replaces the button's listener as well; it opens the order detail for this
                // orderId, where the user can activate the service, and then closes this screen.
                btnGowtx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext,OrderDetailActivty.class)
                        .putExtra("ORDERID",bean.getData().getOrderId()));
                        finish();
                    }
                });
                break;
            // Statuses 3, 4 and 5 fill the same fields in the same way. The tips line appears only
            // when isHdisShow is true.
            case 3:
                llNoData.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
                useDay.setText(bean.getData().getUseDaysLong());
                buyTime.setText(bean.getData().getBeginTime());
                serviceType.setText(bean.getData().getUseDaystr());
                endTime.setText(bean.getData().getEndTime());
                tvYajin.setText(bean.getData().getSurplusAmount());
                snNum.setText(bean.getData().getSerialnum());
                cityName.setText(bean.getData().getAreaName());
                hosName.setText(bean.getData().getHospitalName());
                if (bean.getData().isHdisShow()) {
                    tips.setVisibility(View.VISIBLE);
                    tips.setText(bean.getData().getHddescribe());
                } else {
                    tips.setVisibility(View.GONE);
                }
                break;
            case 4:
            case 5:
                llNoData.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);

                useDay.setText(bean.getData().getUseDaysLong());
                buyTime.setText(bean.getData().getBeginTime());
                serviceType.setText(bean.getData().getUseDaystr());
                endTime.setText(bean.getData().getEndTime());
                tvYajin.setText(bean.getData().getSurplusAmount());
                snNum.setText(bean.getData().getSerialnum());
                cityName.setText(bean.getData().getAreaName());
                hosName.setText(bean.getData().getHospitalName());
                if (bean.getData().isHdisShow()) {
                    tips.setVisibility(View.VISIBLE);
                    tips.setText(bean.getData().getHddescribe());
                } else {
                    tips.setVisibility(View.GONE);
                }

                break;
            // An unknown status leaves both panels as they were and only shows a toast.
            default:
                ToastUtil.show(mContext, "您还没有服务!");
                break;
        }
    }

    /**
     * This is reached through ButterKnife's debounced listeners. btn_gowtx gets here only while
     * dealServiceDetail has not set a new listener on it.
     */
    @OnClick({R.id.btn_gowtx, R.id.re_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gowtx:
                getServiceDetail();
                break;
            case R.id.re_back:
                finish();
                break;
        }
    }

    /**
     * These views sit outside the ButterKnife set. rlContect and tvPoint send their clicks to
     * onClick below.
     */
    private void initView() {
        rlContect = (RelativeLayout) findViewById(R.id.rl_contect);
        rlContect.setOnClickListener(this);
        tvPoint = (TextView) findViewById(R.id.tv_point);
        tvRelet = (TextView) findViewById(R.id.tv_relet);
        llRelet = (LinearLayout) findViewById(R.id.ll_relet);
        tvPoint.setOnClickListener(this);
        tvPointB = (TextView) findViewById(R.id.tv_point_b);
        bubbleLayout = (BubbleLayout) findViewById(R.id.bubble_layout);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_contect:
                // URL comes from the last service detail that had needContract 1.
                goHeTongDetail(URL);
                break;
            case R.id.tv_point:
                bubbleLayout.setVisibility(View.VISIBLE);
                // Fades the bubble from opaque to transparent over 6 seconds. fillAfter keeps it
                // at zero alpha afterwards, though its visibility stays VISIBLE.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(6000);
                alphaAnimation.setFillAfter(true);
                bubbleLayout.startAnimation(alphaAnimation);
                break;
            default:
                break;
        }
    }

    /**
     * The file name given to DownLoadUtils is the text between the last slash and the last dot;
     * for example, "/docs/contract.pdf" gives "contract". The URL needs a dot after its last
     * slash, or substring throws StringIndexOutOfBoundsException.
     */
    public void goHeTongDetail(String url) {
        DownLoadUtils.loadFile(HDServiceActivity.this, url, url.substring(url.lastIndexOf("/")+1, url.lastIndexOf(".")), new DownLoadUtils.Listener() {
            @Override
            public void progress(int progress) {
            }

            @Override
            public void success(String path) {
                if(!WTXUtils.isDoubleClick()){
                    // PdfRenderer exists only from API 21 (Lollipop), so older devices get
                    // FileWebActivity with the same path extra instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(mContext, ContractPreviewActivity.class);
                        intent.putExtra("web_view_url", path);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, FileWebActivity.class);
                        intent.putExtra("web_view_url", path);
                        startActivity(intent);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.e("TAG", "success: " + pdfToImage(path));
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // The failure reaches the user as the what 111 toast in mHandler.
                mHandler.sendEmptyMessage(111);
            }
        });
    }

    /**
     * Renders the same way as ContractPreviewActivity.pdfToImage: one display-width bitmap per
     * page, its height scaled by the page's aspect ratio, or null on IOException.
     */
    private List<Bitmap> pdfToImage(String urlPath) {
        File pdfFile = new File(urlPath);// pdf文件路径
        PdfRenderer pdfRenderer = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap bitmap = null;

        try {
            parcelFileDescriptor =
                    ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            final int pageCount = pdfRenderer.getPageCount();

            // 一个 PdfRenderer 对象在同一时间最多 open 一页，否则抛出异常。
            List<Bitmap> arrayList = new ArrayList<>();
            WindowManager windowManager = getWindowManager();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int width1 = defaultDisplay.getWidth();
            int height1 = defaultDisplay.getHeight();
            float width = width1;
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = pdfRenderer.openPage(i);
                float pageWidth = (float) page.getWidth();
                float pageHeight = (float) page.getHeight();
                // For example, a 720 px display and a 595 by 842 page give a zoom of about 1.21
                // and a 720 by 1018 bitmap.
                float zoom = width / pageWidth;
                int width2 = (int) width;

                bitmap = Bitmap.createBitmap(width2, (int) (pageHeight * zoom), Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                arrayList.add(bitmap);
                // 关闭页面
                page.close();
            }

            pdfRenderer.close();

            return arrayList;
        } catch (IOException e) {
            e.printStackTrace();
            // The descriptor is null here if open itself threw.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Left empty; the view lookups are done in initView.
     */
    private void initViews() {
    }

    /**
     * Left empty; onCreate calls setContentView itself.
     */
    @Override
    public void setMyContentView() {
    }

    /**
     * Left empty; loading starts from initDatas in onCreate.
     */
    @Override
    public void initData() {
    }

    /**
     * Left empty; mHandler is built in initHandlers.
     */
    @Override
    public void initHandler() {
    }

}
