/*
 * Shows one doctor's profile page and lets the user follow the doctor, share the page, send
 * regards, pay to unlock answers, play voice answers and start a consultation. onCreate fires two
 * requests whose replies come back on the handler, keyed by the same what codes the senders pass
 * (100 profile, 101 notes, 102 follow, 103 unfollow, 104 answer payment). The 100 reply fills
 * resultBeanResult, isNewUser, isAsk and isyz. Then setInfo works out the bottom button text and
 * zfprice, and setDocInfo fills the header and sets isDataFinish, which gates the consult button.
 * Voice playback shares one MediaPlayer with currentPath and playStatus, driven by EventBus
 * events, and payment results arrive as WebPayStatus events.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AskQuesActivity;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.DoctorDetailsAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.GoodAskAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.CYDocZhuYeBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DoctorZhuYeBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ServiceXuZhiBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.FlowTagLayout;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.jimmy.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 医生主页
 */

public class DoctorDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.iv_gz)
    ImageView ivGz;
    @Bind(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @Bind(R.id.rl_ys_guanzhu)
    RelativeLayout rlYsGuanzhu;
    @Bind(R.id.tv_go_zixun)
    TextView tvGoZixun;
    @Bind(R.id.tv_newuse)
    TextView tvNewuse;
    @Bind(R.id.rl_send_xy)
    RelativeLayout rlSendXy;
    @Bind(R.id.tv_yuan_price)
    TextView tvYuanPrice;
    @Bind(R.id.rl_go_zixun)
    RelativeLayout rlGoZixun;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Doctor profile taken from the 100 reply. It stays null until that reply parses, which is why
     * share, follow and send-regards toast a loading message while it is null.
     */
    private DoctorZhuYeBean.ResultBean resultBeanResult;
    private Context context;
    private DoctorDetailsAdapter adapter;
    /**
     * Profile endpoint that getDocZhuye posts to; its reply is handled under what 100.
     */
    public String yszyurl = Urls.URL_QWZ + "/pregnant/detail";
    /**
     * Service-notes endpoint, fetched by getServiceNotes and answered under what 101.
     */
    public String fwxzurl = Urls.URL_QWZ + "/pregnant/notes";
    /**
     * Share link prefix; share appends docid, so docid 57 gives a link ending in "selector=57".
     */
    public String shareLinkUrl = Urls.URL_WEB_SHARE + "weiInquiry/doctorShare.html?selector=";
    /**
     * Follow endpoint posted by getInterest; its reply is handled under what 102.
     */
    public String gzyurl = Urls.URL_QWZ + "/pregnant/interest";
    /**
     * Unfollow endpoint posted by getQXInterest; its reply is handled under what 103.
     */
    public String qxyurl = Urls.URL_QWZ + "/pregnant/deleteInterest";

    /**
     * Header item of the review list. Its bound views become usable only once the adapter calls
     * HeadView.onCreateView, which binds them onto this object.
     */
    private HeadView headView;
    /**
     * Paging values sent by getDocZhuye as "page" and "pageSize"; onCreate resets mPage to 1
     * before the first request.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Doctor id from the "docid" intent extra, 0 when the extra is absent. It is sent as
     * "selector" and appended to the share link.
     */
    private int docid;
    /**
     * Filled from the 101 reply, but only when that reply's code is 0.
     */
    private String servicexzurl;
    /**
     * Holds the last parsed follow or unfollow reply; its code must be 0 for the label to flip.
     */
    private CYDocZhuYeBean resultBean;
    /**
     * seeAll true means the expertise text is on one line and the next tap expands it.
     * remingSeeAll true means the service description is visible and the next tap hides it.
     */
    private boolean seeAll = true, remingSeeAll = true;
    /**
     * Copied from the 100 reply; any value above 0 sends setInfo down the plain-price branch
     * unless a free clinic applies.
     */
    private int isNewUser;
    /**
     * setInfo only ever sets this to false, when the first service reports is_ask 1. The consult
     * button then toasts instead of opening the guide page.
     */
    private boolean canAsk = true;
    /**
     * Price string that setInfo formats; it is passed to the guide page as "wenyi_price". It stays
     * null if setInfo returned early for lack of services.
     */
    private String zfprice;
    /**
     * Copied from the 100 reply; any nonzero value makes the consult button refuse with a toast.
     */
    private int isAsk;
    /**
     * Free-clinic flag, set from the first service's free_clinic in the 100 reply. setInfo and
     * setDocInfo read it to choose the free-clinic price.
     */
    private boolean isyz = false;
    /**
     * One player shared by every voice answer in the list. It is created in onCreate and released
     * and nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Voice path and state last passed to refreshData. Status 1 is set after start, 2 after pause
     * and 0 on stop, and these are pushed onto the matching list item.
     */
    private String currentPath;
    private int playStatus;
    private GoodAskAdapter goodAskAdapter;
    /**
     * Good answers appended by dealData. The "more" button and payment success both read this
     * list.
     */
    private List<DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean> goodsAskList = new ArrayList<>();
    /**
     * Selection between the picture-text tile (isTwClick) and the quick-question tile
     * (isQuickClick). The two tile click listeners set them as a pair, and setGoZixunCLick acts on
     * whichever is true.
     */
    private boolean isTwClick = true;
    private boolean isQuickClick = false;
    /**
     * Set true only as the last step of setDocInfo. If any step before it throws, the handler's
     * catch swallows the error and the consult button keeps toasting "loading".
     */
    private boolean isDataFinish;
    /**
     * Id of the answer being paid for. It is stored before the payment request so that
     * WebPayStatus success can find that item in goodsAskList.
     */
    private int clickId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, so the bound views exist before any
        // handler reply touches them. EventBus is registered here and unregistered in onDestroy.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_doctor_details);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        docid = getIntent().getIntExtra("docid", 0);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new DoctorDetailsAdapter(context);
        // The header is attached before setAdapter, so the adapter can create the header view
        // before the replies fill it.
        headView = new HeadView(this);
        adapter.addHeader(headView);
        listView.setAdapter(adapter);
        mPage = 1;
        // The player is created before the requests go out, because dealData calls refreshData,
        // which hands this player to the answer adapter.
        mediaPlayer = new MediaPlayer();
        // Two independent requests; their replies reach the handler as what 100 and 101 in
        // whatever order the network returns them.
        getDocZhuye();
        getServiceNotes();
    }

    /**
     * 义诊弹窗
     */
    private void showYzDialog() {
        // Free-clinic notice shown from the 100 reply; touching outside does not close it, but the
        // sure button cancels it.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_doctor_yz, null);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.rl_ys_guanzhu, R.id.tv_share, R.id.rl_send_xy, R.id.rl_go_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ys_guanzhu:
                // Follow state is read from the label text itself. "关注" (not yet followed) sends a
                // follow request, and any other text sends an unfollow. Both paths open
                // LoginActivity instead when the user is not logged in.
                if (tvGuanzhu.getText().toString().equals("关注")) {
                    if (SPUtil.isLogin(context)) {
                        getInterest();
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                } else {
                    if (SPUtil.isLogin(context)) {
                        getQXInterest();
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_send_xy:
                if (resultBeanResult == null) {
                    ToastUtil.show(context, "数据正在加载中");
                    break;
                }
                // Every doctor field goes out as a String; the numeric doctor id is turned into
                // text with an empty-string prefix.
                Intent intent = new Intent(context, SendRegardActivity.class);
                intent.putExtra("doctor_id", "" + resultBeanResult.getDoctor_id());
                intent.putExtra("doc_cy_name", resultBeanResult.getUser_name());
                intent.putExtra("doc_cy_head", resultBeanResult.getHeadpic());
                intent.putExtra("doc_cy_title", resultBeanResult.getJob_title());
                intent.putExtra("ck_doctor", "1");
                startActivity(intent);
                break;
            case R.id.tv_share:
                MobclickAgent.onEvent(context, "liuyan_zixun_share");
                showPopwindow();
                break;
            case R.id.rl_go_zixun:
                // Blocks the consult action until setDocInfo has finished, because setGoZixunCLick
                // reads resultBeanResult and zfprice.
                if (isDataFinish) {
                    setGoZixunCLick();
                } else {
                    ToastUtil.show(context, "数据正在加载中");
                }
                break;
        }
    }

    /**
     * On the picture-text path the guide page opens only when the user is logged in, isAsk is 0,
     * canAsk is true and the first service exists with a positive original price. On the quick
     * path it opens AskQuesActivity.
     */
    private void setGoZixunCLick() {
        if (isTwClick) {
            MobclickAgent.onEvent(context, "liuyan_zixun_liuyanwy");
            if (SPUtil.isLogin(context)) {
                if (isAsk == 0) {
                    if (canAsk) {
                        // No service, or a non-positive original price, stops the consultation
                        // before any page is opened.
                        if (resultBeanResult.getService_list() == null || resultBeanResult.getService_list().size() <= 0
                                || resultBeanResult.getService_list().get(0).getOriginal_price()<=0){
                            ToastUtil.show(context,"抱歉暂时不能咨询");
                            return;
                        }
                        // Hands the doctor's details and the price that setInfo chose to the
                        // consultation guide page. where_keshi is always 0 from here.
                        Intent intent1 = new Intent(context, LiuYanwyZhiNanActivity.class);
                        intent1.putExtra("doctor_id", "" + resultBeanResult.getDoctor_id());
                        intent1.putExtra("doctor_name", resultBeanResult.getUser_name());
                        intent1.putExtra("dhead_pic", resultBeanResult.getHeadpic());
                        intent1.putExtra("doffice", resultBeanResult.getDepartment());
                        intent1.putExtra("where_keshi", 0);
                        intent1.putExtra("wenyi_price", zfprice);
                        intent1.putExtra("doc_shenfen", resultBeanResult.getJob_title());
                        intent1.putExtra("hospital", resultBeanResult.getHospital());
                        intent1.putExtra("hospital_level", "" + resultBeanResult.getHospital_level());
                        intent1.putExtra("original_price", "" + resultBeanResult.getService_list().get(0).getOriginal_price());
                        // The isyz extra is added only when true, so the receiver sees no extra at
                        // all for a normal consultation.
                        if (isyz) {
                            intent1.putExtra("isyz", isyz);
                        }
                        startActivity(intent1);
                    } else {
                        ToastUtil.show(context, "抱歉,您已无咨询机会");
                    }
                } else {
                    ToastUtil.show(context, "抱歉,您已无咨询机会");
                }
            } else {
                unloginRemide();

            }
        } else if (isQuickClick) {
            // quick_question 0 means the service is not open. Otherwise the whole profile is
            // serialized with Gson and passed under "doctor".
            if (resultBeanResult.getService_list().get(0).getQuick_question() == 0) {
                ToastUtils.showToast(context, "暂未开通快速问答服务");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("doctor", new Gson().toJson(resultBeanResult));
                intent(AskQuesActivity.class, bundle);
            }
        }
    }

    /**
     * Posts page, pageSize and selector=docid, plus userId only when one is stored. With no
     * network it only toasts, and nothing reaches the handler.
     */
    private void getDocZhuye() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("page", "" + mPage);
            linkedHashMap.put("pageSize", "" + mPageSize);
            linkedHashMap.put("selector", "" + docid);
            if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
                linkedHashMap.put("userId", SPUtil.getUserId(context));
            }
            NetsUtils.requestPost(context, linkedHashMap, yszyurl, handler, 100);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sends a GET with no parameters; the reply is handled under what 101.
     */
    private void getServiceNotes() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            NetsUtils.requestGet(context, linkedHashMap, fwxzurl, handler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Fills the header from resultBeanResult. It must run after the 100 reply has set isyz and
     * after setInfo, and before dealData, because dealData uses the goodAskAdapter created here.
     */
    private void setDocInfo() {
        if (resultBeanResult == null) {
            return;
        }

        // The "more" page gets the accumulated answer list as JSON together with docid.
        headView.tvGoodAskMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("list", new Gson().toJson(goodsAskList));
                bundle.putInt("docid", docid);
                intent(DoctorExcellentActivity.class, bundle);
            }
        });
        // A fresh GoodAskAdapter is built on every call, with 0 as its second argument, and
        // attached to the header's answer list.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        headView.ervAsk.setLayoutManager(manager);
        goodAskAdapter = new GoodAskAdapter(context, 0);
        headView.ervAsk.setAdapter(goodAskAdapter);
        // clickId is parsed from answerId before the payment request goes out, so the success
        // event can match the paid item by id.
        goodAskAdapter.setListener(new GoodAskAdapter.payListener() {
            @Override
            public void payForQues(String answerId, String askUserId, String price) {
                clickId = Integer.parseInt(answerId);
                payForQuestion(answerId, askUserId, price);
            }
        });
        // Tapping an answer opens its detail page only when WTXUtils.isHuaWei() returns false.
        goodAskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                //华为屏蔽
                if (!WTXUtils.isHuaWei()) {
                    Intent intent = new Intent(context, QuesDetailActivity.class);
                    intent.putExtra("ques_id", "" + ((DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean) item).getId());
                    startActivity(intent);
                }
            }
        });

        WtxImageLoader.getInstance().displayImage(context, resultBeanResult.getHeadpic(), headView.imgHead, R.mipmap.doctor_defult_bg);
        if (resultBeanResult.getUser_name() != null) {
            // Joins name, job title and work time with "|", for example "name|title|time". The
            // line is skipped when the name is null.
            headView.tvNameTime.setText(resultBeanResult.getUser_name() + "|" + resultBeanResult.getJob_title() + "|" + resultBeanResult.getWork_time());
        }
        // hospital_level 0 adds the "三甲 " prefix before the hospital and department; any other
        // level shows them bare.
        if (resultBeanResult.getHospital_level() == 0) {
            headView.tvHospital.setText("三甲 " + resultBeanResult.getHospital() + " " + resultBeanResult.getDepartment());

        } else {
            headView.tvHospital.setText(resultBeanResult.getHospital() + " " + resultBeanResult.getDepartment());
        }
        headView.tvManyiDu.setText(resultBeanResult.getDegree());
        headView.tvZxNum.setText(resultBeanResult.getAsk_num() + "次");
        //服务数据放进去...
        if (resultBeanResult.getService_list() != null && resultBeanResult.getService_list().size() > 0) {
            // "##.##" drops trailing zeros and keeps at most two decimals: 30.0 shows as "30" and
            // 12.5 as "12.5".
            DecimalFormat decimalFormat = new DecimalFormat("##.##");
            headView.tvDocPjreptime.setText("平均回复时间" + resultBeanResult.getService_list().get(0).getAvg_answer_time());
            // The free-clinic price replaces the normal price only when both isyz and the
            // service's free_clinic flag are on.
            if (isyz && resultBeanResult.getService_list().get(0).getFree_clinic() == 1) {
                headView.tvNoyhPrice.setText("¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getFree_clinic_price()) + "元/次");
            } else {
                headView.tvNoyhPrice.setText("¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice()) + "元/次");
            }

            // is_open "开启" highlights the picture tile (style 2) and anything else greys it (style
            // 0). Because setPicStatus ends with setInfo, this also recomputes the bottom button.
            if (resultBeanResult.getService_list().get(0).getIs_open().equals("开启")) {
                setPicStatus(2);
            } else {
                setPicStatus(0);
            }
            // Passes the raw quick_question value, so 0 gives the grey style and 1 the active but
            // unselected style.
            setQuickStatus(resultBeanResult.getService_list().get(0).getQuick_question());
            // The picture tile reacts only when its service is open. It selects the picture-text
            // path before restyling, so the next consult tap opens the guide page.
            headView.rlTuwenZx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (resultBeanResult.getService_list().get(0).getIs_open().equals("开启")) {
                        isTwClick = true;
                        isQuickClick = false;
                        if (resultBeanResult.getService_list().get(0).getIs_open().equals("开启")) {
                            setPicStatus(2);
                            rlGoZixun.setBackgroundColor(Color.parseColor("#01CF97"));
                        } else {
                            setPicStatus(0);
                            rlGoZixun.setBackgroundColor(Color.parseColor("#9B9B9B"));
                        }
                        // Returns the quick tile to the style given by its raw value, which
                        // deselects it when it was selected (2).
                        setQuickStatus(resultBeanResult.getService_list().get(0).getQuick_question());
                    }
                }
            });

            // The quick tile reacts only when quick_question is 1. The picture tile drops to style
            // 1 when open (active, not selected) or 0 when closed.
            headView.rlQuickQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (resultBeanResult.getService_list().get(0).getQuick_question() == 1) {
                        isTwClick = false;
                        isQuickClick = true;
                        if (resultBeanResult.getService_list().get(0).getIs_open().equals("开启")) {
                            setPicStatus(1);
                        } else {
                            setPicStatus(0);
                        }

                        if (resultBeanResult.getService_list().get(0).getQuick_question() == 0) {
                            setQuickStatus(0);
                            rlGoZixun.setBackgroundColor(Color.parseColor("#9B9B9B"));
                            tvGoZixun.setBackgroundColor(Color.parseColor("#9B9B9B"));
                            tvGoZixun.setText("快速问答" + "¥10元/次");
                            tvYuanPrice.setVisibility(View.GONE);
                        } else {
                            // Bottom button shows the quick price; for example 10.0 shows as
                            // "快速问答10元/次". The struck-through original price is hidden and the
                            // quick tile takes its selected style 2.
                            rlGoZixun.setBackgroundColor(Color.parseColor("#01CF97"));
                            tvGoZixun.setText("快速问答" + decimalFormat.format(resultBeanResult.getService_list().get(0).getQuick_question_price()) + "元/次");
                            tvYuanPrice.setVisibility(View.GONE);
                            setQuickStatus(2);
                        }
                    }
                }
            });
        }
        // The service description starts visible with the up arrow, which matches remingSeeAll
        // starting true.
        headView.tv1.setText("通过文字、图片进行咨询");
        headView.tvWyShuoming.setVisibility(View.VISIBLE);
        headView.tvWyShuoming.setText("1、医生使用图片、文字细心详细回答；\r\n2、9小时内回复，超过9小时医生未回答，将按支付路径全额退款；\r\n3、服务只提供24小时的服务，自下单起开始服务在24小时后自动关闭；");
        headView.ivSeeAll.setImageResource(R.mipmap.arrow_up_suggest);

        // Toggles the description between hidden and fully shown; re-expanding sets the text again
        // and lifts any line limit.
        headView.rlWyRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remingSeeAll) {
                    //折叠状态
                    remingSeeAll = false;
                    headView.tvWyShuoming.setVisibility(View.GONE);
                    headView.ivSeeAll.setImageResource(R.mipmap.arrow_down_suggest);
                } else {
                    //展开状态
                    remingSeeAll = true;
                    headView.tvWyShuoming.setVisibility(View.VISIBLE);
                    headView.tvWyShuoming.setText("1、医生使用图片、文字细心详细回答；\r\n2、9小时内回复，超过9小时医生未回答，将按支付路径全额退款；\r\n3、服务只提供24小时的服务，自下单起开始服务在24小时后自动关闭；");
                    headView.tvWyShuoming.setMaxLines(Integer.MAX_VALUE);
                    headView.ivSeeAll.setImageResource(R.mipmap.arrow_up_suggest);
                }
            }
        });

        // Copies only label_name from each label into fresh beans, which feed the tag views below.
        List<DoctorZhuYeBean.ResultBean.LabelsBean> tags = new ArrayList<>();
        if (tags.size() > 0) {
            tags.clear();
        }
        for (int i = 0; i < resultBeanResult.getLabels().size(); i++) {
            DoctorZhuYeBean.ResultBean.LabelsBean labelsBean = new DoctorZhuYeBean.ResultBean.LabelsBean();
            labelsBean.setLabel_name(resultBeanResult.getLabels().get(i).getLabel_name());
            tags.add(labelsBean);
        }

        // One MarginLayoutParams object is shared by every tag: no left margin, 20 px on the right
        // and 10 px above and below.
        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        p.leftMargin = 0;
        p.rightMargin = 20;
        p.topMargin = 10;
        p.bottomMargin = 10;
        // Each tag is a single-line centered TextView whose text is cut to 40 characters by
        // LengthFilter, then appended to flowTagLayout.
        for (int i = 0; i < tags.size(); i++) {
            TextView tv = new TextView(this);
            tv.setBackgroundResource(R.drawable.tag_checked_pressed_zdk);
            tv.setPadding(20, 10, 20, 10);
            tv.setRight(20);
            tv.setSingleLine(true);
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.text_gray_bg));
            tv.setText(tags.get(i).getLabel_name());
            headView.flowTagLayout.addView(tv, p);
        }
        // An empty or null expertise text hides its view instead of showing a blank line.
        if (!TextUtils.isEmpty(resultBeanResult.getTerritory_describe())) {
            //擅长疾病
            headView.tvShanchang.setText(resultBeanResult.getTerritory_describe());
        } else {
            headView.tvShanchang.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resultBeanResult.getNotice())) {
            //公告
            headView.llGongGao.setVisibility(View.VISIBLE);
            headView.tvGongGao.setText(resultBeanResult.getNotice());
        } else {
            headView.llGongGao.setVisibility(View.GONE);
        }

        // The expertise text toggles between unlimited lines and one line, and the arrow image
        // flips to match.
        headView.imgSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "liuyan_zixun_shanchang");
                if (seeAll) {
                    //折叠状态
                    seeAll = false;
                    headView.tvShanchang.setMaxLines(Integer.MAX_VALUE);
                    headView.imgSeeAll.setImageResource(R.mipmap.arrow_up_suggest);
                } else {
                    //展开状态
                    seeAll = true;
                    headView.tvShanchang.setMaxLines(1);
                    headView.imgSeeAll.setImageResource(R.mipmap.arrow_down_suggest);
                }
            }
        });
        // Opens the full review list with from_type "101" and the doctor id as a string.
        headView.tvSeeAllPinjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "liuyan_zixun_allpingjia");
                Intent intent = new Intent(context, DoctorAllPinjiaActivity.class);
                intent.putExtra("from_type", "101");
                intent.putExtra("doctorid", "" + resultBeanResult.getDoctor_id());
                startActivity(intent);
            }
        });
        isDataFinish = true;
    }

    /**
     * 改变颜色
     *
     * @param type
     */
    private void setPicStatus(int type) {
        if (type == 0) {
            headView.imgZixun.setImageResource(R.mipmap.cy_twzx_nor);
            headView.tvLiuyan.setTextColor(Color.parseColor("#9B9B9B"));
            headView.tvNoyhPrice.setTextColor(Color.parseColor("#9B9B9B"));
            headView.tvDocPjreptime.setTextColor(Color.parseColor("#9B9B9B"));
            headView.rlTuwenZx.setBackground(getResources().getDrawable(R.drawable.corner_f9f9f9_s));
        } else if (type == 1) {
            headView.imgZixun.setBackgroundResource(R.mipmap.cy_twzx);
            headView.tvLiuyan.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvNoyhPrice.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvDocPjreptime.setTextColor(Color.parseColor("#4A4A4A"));
            headView.rlTuwenZx.setBackground(getResources().getDrawable(R.drawable.corner_background_green_cy));
        } else if (type == 2) {
            headView.imgZixun.setBackgroundResource(R.mipmap.cy_twzx);
            headView.tvLiuyan.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvNoyhPrice.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvDocPjreptime.setTextColor(Color.parseColor("#4A4A4A"));
            headView.rlTuwenZx.setBackground(getResources().getDrawable(R.drawable.icon_background_green_cy));
        }
        setInfo();
    }

    /**
     * Styles the quick-question tile: 0 grey, 1 active, 2 selected. All three styles show the same
     * price, read from the first service, so callers must first make sure the service list is not
     * empty.
     */
    private void setQuickStatus(int status) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        if (status == 0) {
            headView.ivQuick.setImageResource(R.mipmap.icon_quick_question_nor);
            headView.tvQuickContent.setTextColor(Color.parseColor("#9B9B9B"));
            headView.tvQuick.setTextColor(Color.parseColor("#9B9B9B"));
            headView.tvQuickPrice.setTextColor(Color.parseColor("#9B9B9B"));
            headView.rlQuickQuestion.setBackground(getResources().getDrawable(R.drawable.corner_f9f9f9_s));
            headView.tvQuickPrice.setText("¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getQuick_question_price()) + "元/次");
        } else if (status == 1) {
            headView.tvQuickContent.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvQuick.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvQuickPrice.setTextColor(Color.parseColor("#FF7000"));
            headView.ivQuick.setBackgroundResource(R.mipmap.icon_quick_question);
            headView.rlQuickQuestion.setBackground(getResources().getDrawable(R.drawable.corner_ffff13));
            headView.tvQuickPrice.setText("¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getQuick_question_price()) + "元/次");
        } else if (status == 2) {
            headView.tvQuickContent.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvQuick.setTextColor(Color.parseColor("#4A4A4A"));
            headView.tvQuickPrice.setTextColor(Color.parseColor("#FF7000"));
            headView.ivQuick.setBackgroundResource(R.mipmap.icon_quick_question);
            headView.rlQuickQuestion.setBackground(getResources().getDrawable(R.drawable.icon_quick_bg));
            headView.tvQuickPrice.setText("¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getQuick_question_price()) + "元/次");
        }
    }

    /**
     * 提醒登录
     */
    private void unloginRemide() {
        // Opens login without waiting for a result; this page keeps its state when the user comes
        // back.
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Share sheet at the bottom of the screen. The window is dimmed to 0.5 alpha while it shows,
     * and the dismiss listener puts it back to 1.0. The platform buttons start sharing but do not
     * close the sheet themselves.
     */
    private void showPopwindow() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.popwindowlayout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setFocusable(true);
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(this, 0.5f);
        //加载动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置PopupWindow显示的位置
        popupWindow.showAtLocation((View) findViewById(R.id.tv_share), Gravity.BOTTOM, 0, 0);
        TextView tvCacel = (TextView) contentView.findViewById(R.id.tv_cancelshare);
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on a share option or cancel is reported to both analytics services
                // before acting.
                StatService.onEvent(DoctorDetailsActivity.this, "取消分享", "取消分享", 1);
                MobclickAgent.onEvent(DoctorDetailsActivity.this, "Share_Cancle");
                // Cancel dismisses the sheet and restores alpha directly; the dismiss listener
                // then sets 1.0 again.
                popupWindow.dismiss();
                backgroundAlpha(DoctorDetailsActivity.this, 1f);
            }
        });
        //微信朋友圈
        LinearLayout wxFriend = (LinearLayout) contentView.findViewById(R.id.wchatfriends);
        wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(DoctorDetailsActivity.this, "分享至朋友圈", "分享至朋友圈", 1);
                MobclickAgent.onEvent(DoctorDetailsActivity.this, "Share_Friend_Circle");
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        //微信聊天
        LinearLayout wxChat = (LinearLayout) contentView.findViewById(R.id.weichatfriend);
        wxChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatService.onEvent(DoctorDetailsActivity.this, "分享至微信好友", "分享至微信好友", 1);
                MobclickAgent.onEvent(DoctorDetailsActivity.this, "Share_WeiXin_Friend");
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        //新浪微博
        LinearLayout wchatStream = (LinearLayout) contentView.findViewById(R.id.sina);
        wchatStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatService.onEvent(DoctorDetailsActivity.this, "分享至新浪微博", "分享至新浪微博", 1);
                MobclickAgent.onEvent(DoctorDetailsActivity.this, "Share_XinLang");
                share(SHARE_MEDIA.SINA);
            }
        });
        //popupwindow消失时透明度变化
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(DoctorDetailsActivity.this, 1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Receives the outcome of share and shows it to the user as a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The success toast reads "favorited" only for the WEIXIN_FAVORITE platform, matched
            // by enum name; every other platform gets the share-success text.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(context, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "分享" + "成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast includes the platform name; the throwable's message goes to the debug log
            // only when one is given.
            Toast.makeText(context, platform + "分享" + "失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a web card that links to the doctor share page for docid. The title is name and job
     * title joined by "-" plus a fixed suffix, and the description is hospital and department. The
     * head picture URL is the thumbnail, or a bundled drawable when it is empty.
     */
    private void share(SHARE_MEDIA share_media) {
        if (resultBeanResult == null) {
            ToastUtil.show(context, "数据正在加载中");
            return;
        }
        UMWeb web = new UMWeb(shareLinkUrl + docid);
        web.setTitle(resultBeanResult.getUser_name() + "-" + resultBeanResult.getJob_title() + "【微胎心】");
        web.setDescription(resultBeanResult.getHospital() + "-" + resultBeanResult.getDepartment());
        if (!TextUtils.isEmpty(resultBeanResult.getHeadpic())) {
            web.setThumb(new UMImage(context, resultBeanResult.getHeadpic()));
        } else {
            web.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
        }
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();
    }

    /**
     * BaseActivity hook left empty; this page sets itself up in onCreate instead. The same holds
     * for initData and setMyContentView.
     */
    @Override
    public void initHandler() {
    }

    /**
     * The handler is built with the activity, so its messages run on the main thread. The what
     * codes match the ids passed to NetsUtils by this page's senders. Each case catches any
     * exception and only prints it, so a malformed reply leaves the screen as it was.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    try {
                        // Concatenating with "" turns a null msg.obj into the text "null" instead
                        // of throwing.
                        String resultData = msg.obj + "";
                        String parserData = ParserNetsData.parser(context, resultData);
                        if (!TextUtils.isEmpty(parserData)) {
                            DoctorZhuYeBean doctorZhuYeBean = ParserNetsData.fromJson(parserData, DoctorZhuYeBean.class);
                            if (doctorZhuYeBean != null) {
                                // The bottom consult bar appears only once a profile reply has
                                // parsed into a non-null bean.
                                rlGoZixun.setVisibility(View.VISIBLE);
                                resultBeanResult = doctorZhuYeBean.getResult();
                                isNewUser = doctorZhuYeBean.getIsNewUser();
                                isAsk = doctorZhuYeBean.getIsAsk();
                                // interest 1 shows "已关注" and any other value shows "关注".
                                // onViewClicked later reads this label to decide between follow
                                // and unfollow.
                                if (1 == doctorZhuYeBean.getInterest()) {
                                    ivGz.setImageResource(R.mipmap.cy_guanzhu_ed);
                                    tvGuanzhu.setText("已关注");
                                    tvGuanzhu.setTextColor(getResources().getColor(R.color.collected_font_color));
                                } else {
                                    ivGz.setImageResource(R.mipmap.cy_guanzhu);
                                    tvGuanzhu.setText("关注");
                                    tvGuanzhu.setTextColor(getResources().getColor(R.color.tag_blue_qaz));
                                }
                                // isyz must be set before setInfo and setDocInfo read it. An empty
                                // or null service list means no free clinic.
                                if (doctorZhuYeBean.getResult().getService_list() != null && doctorZhuYeBean.getResult().getService_list().size() > 0
                                        && doctorZhuYeBean.getResult().getService_list().get(0).getFree_clinic() == 1) {
                                    isyz = true;
                                    showYzDialog();
                                } else {
                                    isyz = false;
                                }
                                //设置咨询机会,去咨询和悬浮按钮状态
                                setInfo();
                                // The review total goes into the header title, and the review
                                // items become the adapter's body rows under the header.
                                DoctorZhuYeBean.EvaluateBean evaluate = doctorZhuYeBean.getEvaluate();
                                if (evaluate != null) {
                                    headView.tvAllPinjia.setText("医生评价（" + evaluate.getTotal_count() + "）");
                                }
                                if (evaluate != null && evaluate.getList() != null) {
                                    adapter.setData(evaluate.getList());
                                }

                                // setDocInfo runs after setInfo, and runs setInfo again through
                                // setPicStatus. Both read isyz, isNewUser and resultBeanResult,
                                // all set above.
                                setDocInfo();
                                DoctorZhuYeBean.DoctorQuestionBean doctorQuestion = doctorZhuYeBean.getDoctorQuestion();
                                // Good answers show only when doctorQuestion has status 1;
                                // otherwise the section, its list and the empty image are all
                                // hidden.
                                if (doctorQuestion != null && doctorQuestion.getStatus() == 1) {
                                    dealData(doctorQuestion.getData());
                                } else {
                                    headView.llGoodsAsk.setVisibility(View.GONE);
                                    headView.llGoodsAskRlv.setVisibility(View.GONE);
                                    headView.ivNoData.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 101:
                    try {
                        String resultData = msg.obj + "";
                        String parserData = ParserNetsData.parser(context, resultData);
                        if (!TextUtils.isEmpty(parserData)) {
                            ServiceXuZhiBean serviceXuZhiBean = ParserNetsData.fromJson(parserData, ServiceXuZhiBean.class);
                            if (serviceXuZhiBean != null && serviceXuZhiBean.getCode() == 0) {
                                // Only replies with code 0 store the notes value.
                                servicexzurl = serviceXuZhiBean.getService();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    try {
                        String resultData = msg.obj + "";
                        String parserData = ParserNetsData.parser(context, resultData);
                        if (!TextUtils.isEmpty(parserData)) {
                            resultBean = ParserNetsData.fromJson(parserData, CYDocZhuYeBean.class);
                            if (resultBean != null && resultBean.getCode() == 0) {
                                // On a successful follow the label flips to "已关注", so the next tap
                                // on the follow area sends an unfollow.
                                ToastUtil.show(context, "关注成功");
                                ivGz.setImageResource(R.mipmap.cy_guanzhu_ed);
                                tvGuanzhu.setText("已关注");
                                tvGuanzhu.setTextColor(getResources().getColor(R.color.collected_font_color));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 103:
                    try {
                        String resultData = msg.obj + "";
                        String parserData = ParserNetsData.parser(context, resultData);
                        if (!TextUtils.isEmpty(parserData)) {
                            resultBean = ParserNetsData.fromJson(parserData, CYDocZhuYeBean.class);
                            if (resultBean != null && resultBean.getCode() == 0) {
                                // On a successful unfollow the label flips back to "关注", so the
                                // next tap follows again.
                                ToastUtil.show(context, "取消关注成功");
                                ivGz.setImageResource(R.mipmap.cy_guanzhu);
                                tvGuanzhu.setText("关注");
                                tvGuanzhu.setTextColor(getResources().getColor(R.color.tag_blue_qaz));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 104:
                    try {
                        String resultData = msg.obj + "";
                        // The reply must pass checkoutData before it is parsed. Status 1 starts
                        // the payment app with the returned data, and any other status toasts a
                        // failure.
                        if (ParserNetsData.checkoutData(context, resultData)) {
                            String parserData = ParserNetsData.parser(context, resultData);
                            WeichatPayInfoBean weichatPayInfoBean = ParserNetsData.fromJson(parserData, WeichatPayInfoBean.class);
                            if (weichatPayInfoBean != null && weichatPayInfoBean.getStatus() == 1) {
                                //调用微信SDK完成支付
                                wxPaySDK(weichatPayInfoBean.getData());
                            } else {
                                ToastUtil.show(context, "获取支付信息失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:
                    try {
                        String resultData = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, resultData)) {
                            try {
                                String parserData = ParserNetsData.parser(context, resultData);
                                TextUtils.isEmpty(parserData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
    }

    @Override
    public void setMyContentView() {
    }

    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.tv_name_time)
        TextView tvNameTime;
        @Bind(R.id.tv_hospital)
        TextView tvHospital;
        @Bind(R.id.tv_manyi_du)
        TextView tvManyiDu;
        @Bind(R.id.tv_zx_num)
        TextView tvZxNum;
        @Bind(R.id.tv_shanchang)
        TextView tvShanchang;
        @Bind(R.id.img_see_all)
        ImageView imgSeeAll;
        @Bind(R.id.ll_gong_gao)
        LinearLayout llGongGao;
        @Bind(R.id.img_zixun)
        CircleImageView imgZixun;
        @Bind(R.id.tv_liuyan)
        TextView tvLiuyan;
        @Bind(R.id.tv_yh_price)
        TextView tvYhPrice;
        @Bind(R.id.tv_noyh_price)
        TextView tvNoyhPrice;
        @Bind(R.id.tv_newuse)
        TextView tvNewuse;
        @Bind(R.id.tv_us)
        TextView tvUs;
        @Bind(R.id.rl_new_user)
        RelativeLayout rlNewUser;
        @Bind(R.id.rl_tuwen_zx)
        RelativeLayout rlTuwenZx;
        @Bind(R.id.rl_phone_zx)
        RelativeLayout rlPhoneZx;
        @Bind(R.id.tv_doc_pjreptime)
        TextView tvDocPjreptime;
        @Bind(R.id.tv_zixun_chance)
        TextView tvZixunChance;
        @Bind(R.id.rl_gowz_zhinan)
        RelativeLayout rlGowzZhinan;
        @Bind(R.id.tv_wy_shuoming)
        TextView tvWyShuoming;
        @Bind(R.id.iv_see_all)
        ImageView ivSeeAll;
        @Bind(R.id.tv_gong_gao)
        TextView tvGongGao;
        @Bind(R.id.rl_wy_remind)
        RelativeLayout rlWyRemind;
        @Bind(R.id.flowTagLayout)
        FlowTagLayout flowTagLayout;
        @Bind(R.id.erv_ask)
        RecyclerView ervAsk;
        @Bind(R.id.tv_yuan_price)
        TextView tvYuanPrice;
        @Bind(R.id.ll_goods_ask)
        RelativeLayout llGoodsAsk;
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.tv_good_ask)
        TextView tvGoodAsk;
        @Bind(R.id.tv_good_ask_more)
        TextView tvGoodAskMore;
        @Bind(R.id.ll_goods_ask_rlv)
        LinearLayout llGoodsAskRlv;
        @Bind(R.id.tv_all_pinjia)
        TextView tvAllPinjia;
        @Bind(R.id.tv_see_all_pinjia)
        TextView tvSeeAllPinjia;
        @Bind(R.id.ll_price_peizhi)
        RelativeLayout llPricePeizhi;
        @Bind(R.id.iv_no_data)
        ImageView ivNoData;
        @Bind(R.id.iv_quick)
        CircleImageView ivQuick;
        @Bind(R.id.tv_quick)
        TextView tvQuick;
        @Bind(R.id.tv_quick_price)
        TextView tvQuickPrice;
        @Bind(R.id.rl_quick_question)
        RelativeLayout rlQuickQuestion;
        @Bind(R.id.tv_quick_content)
        TextView tvQuickContent;
        private View view;

        /**
         * Only passes the context to FrameLayout. The header's views are bound later, in
         * onCreateView.
         */
        public HeadView(@NonNull Context context) {
            super(context);
        }


        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflates the header layout with the activity's context field and binds this object's
            // fields to the inflated view, which is what the adapter displays.
            view = LayoutInflater.from(context).inflate(R.layout.doctordetail_tablayout, parent, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onBindView(View headerView) {
        }

    }

    /**
     * Needs the doctor id, so it stops with a loading toast while resultBeanResult is null.
     * Otherwise it posts doctorId and userId and is answered under what 102.
     */
    private void getInterest() {
        if (resultBeanResult == null) {
            ToastUtil.show(context, "数据正在加载中");
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("doctorId", "" + resultBeanResult.getDoctor_id());
            linkedHashMap.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, linkedHashMap, gzyurl, handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Posts doctorId and userId to the unfollow endpoint; the reply is handled under what 103.
     */
    private void getQXInterest() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("doctorId", "" + resultBeanResult.getDoctor_id());
            linkedHashMap.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, linkedHashMap, qxyurl, handler, 103);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks the playing item as paused (status 2) before pausing the player, so the list shows
        // the same state when the page returns.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentPath, 2);
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and set to null before EventBus is unregistered. Only the 1013
        // handler checks for null; the other playback paths call the player without checking.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //咨询机会
    private void setInfo() {
        if (resultBeanResult.getService_list() == null || resultBeanResult.getService_list().size() <= 0) {
            return;
        }

        if (resultBeanResult.getService_list() != null && resultBeanResult.getService_list().size() > 0) {
            if (isyz && resultBeanResult.getService_list().get(0).getFree_clinic() == 1) {
                if (1 == resultBeanResult.getService_list().get(0).getIs_ask()) {
                    tvGoZixun.setText("抢光了");
                    canAsk = false;
                    tvNewuse.setVisibility(View.GONE);
                    tvYuanPrice.setVisibility(View.GONE);
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    // For example, a free-clinic price of 9.9 and a price of 50 give "义诊¥9.9/次", a
                    // struck-through "原价¥50" and zfprice "9.9".
                    tvGoZixun.setText("义诊¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getFree_clinic_price()) + "/次");
                    tvGoZixun.setBackgroundColor(Color.parseColor("#01CF97"));
                    tvYuanPrice.setText("原价¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice()));
                    tvYuanPrice.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvYuanPrice.setVisibility(View.VISIBLE);
                    //真实支付时的支付金额
                    zfprice = decimalFormat.format(resultBeanResult.getService_list().get(0).getFree_clinic_price());
                    tvNewuse.setText(resultBeanResult.getTag());
                    tvNewuse.setVisibility(View.VISIBLE);
                }
            } else {
                if (isNewUser > 0) {
                    if (1 == resultBeanResult.getService_list().get(0).getIs_ask()) {
                        tvGoZixun.setText("抢光了");
                        canAsk = false;
                        tvNewuse.setVisibility(View.GONE);
                        tvYuanPrice.setVisibility(View.GONE);
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##.##");
                        tvNewuse.setVisibility(View.GONE);
                        tvYuanPrice.setVisibility(View.GONE);
                        tvGoZixun.setText("图文咨询（¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice()) + "/次）");
                        zfprice = decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice());
                        tvGoZixun.setBackgroundColor(Color.parseColor("#01CF97"));

                    }
                } else {
                    if (1 == resultBeanResult.getService_list().get(0).getIs_ask()) {
                        tvGoZixun.setText("抢光了");
                        canAsk = false;
                        tvNewuse.setVisibility(View.GONE);
                        tvYuanPrice.setVisibility(View.GONE);
                    } else {
                        if ("优惠".equals(resultBeanResult.getService_list().get(0).getFirst_ask_discounts())) {
                            // first_preferential 10 is treated like no discount, and the plain
                            // price is shown and charged.
                            if (resultBeanResult.getService_list().get(0).getFirst_preferential() == 10) {
                                tvNewuse.setVisibility(View.GONE);
                                tvYuanPrice.setVisibility(View.GONE);
                                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                                tvGoZixun.setText("图文咨询（¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice()) + "/次）");
                                zfprice = decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice());
                            } else {
                                // For example, first_preferential 8, preferential_price 40 and
                                // price 50 show the tag "新用户首次8折", the button "图文咨询（¥40" and the
                                // struck-through "¥50）", with zfprice "40". The closing bracket
                                // sits in the price view, not in the button.
                                tvNewuse.setText("新用户首次" + resultBeanResult.getService_list().get(0).getFirst_preferential() + "折");
                                tvNewuse.setVisibility(View.VISIBLE);
                                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                                tvGoZixun.setText("图文咨询（¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getPreferential_price()));
                                tvYuanPrice.setText("¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice()) + "）");
                                tvYuanPrice.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                tvYuanPrice.setVisibility(View.VISIBLE);
                                zfprice = decimalFormat.format(resultBeanResult.getService_list().get(0).getPreferential_price());
                            }

                            tvGoZixun.setBackgroundColor(Color.parseColor("#01CF97"));
                        } else {
                            tvNewuse.setVisibility(View.GONE);
                            tvYuanPrice.setVisibility(View.GONE);
                            DecimalFormat decimalFormat = new DecimalFormat("##.##");
                            tvGoZixun.setText("图文咨询（¥" + decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice()) + "/次）");
                            zfprice = decimalFormat.format(resultBeanResult.getService_list().get(0).getPrice());
                            tvGoZixun.setBackgroundColor(Color.parseColor("#01CF97"));
                        }
                    }
                }
            }
        } else {

            rlGoZixun.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 优质问答
     *
     * @param data
     */
    private void dealData(DoctorZhuYeBean.DoctorQuestionBean.DataBeanX data) {
        if (data == null || data.getData().size() <= 0) {
            headView.llGoodsAsk.setVisibility(View.GONE);
            headView.llGoodsAskRlv.setVisibility(View.GONE);
            headView.ivNoData.setVisibility(View.GONE);
            return;
        } else {
            goodsAskList.addAll(data.getData());
            //华为屏蔽
            if (!WTXUtils.isHuaWei()) {
                headView.llGoodsAsk.setVisibility(View.VISIBLE);
            }
            headView.llGoodsAskRlv.setVisibility(View.VISIBLE);
            headView.ivNoData.setVisibility(View.GONE);
            headView.tvGoodAsk.setText("优质问答（" + data.getTotal() + "）");
            // goodAskAdapter must already exist; setDocInfo creates it, and the 100 handler calls
            // setDocInfo before dealData.
            goodAskAdapter.setData(goodsAskList);
            refreshData(currentPath, playStatus);
        }
    }

    /**
     * Records path and status, then updates every adapter item whose reply voice path equals that
     * path. Each match gets the status and the shared player and is refreshed with the R.id.voice
     * payload, so only its voice part rebinds. A null path or an item with an empty voice path
     * matches nothing.
     */
    private void refreshData(String path, int playStatus) {
        currentPath = path;
        this.playStatus = playStatus;
        for (int i = 0; i < goodAskAdapter.getAllData().size(); i++) {
            if (goodAskAdapter.getAllData().get(i) != null
                    && goodAskAdapter.getAllData().get(i).getReply_data() != null
                    && !TextUtils.isEmpty(goodAskAdapter.getAllData().get(i).getReply_data().getVoice_path())
                    && goodAskAdapter.getAllData().get(i).getReply_data().getVoice_path().equals(currentPath)) {
                goodAskAdapter.getAllData().get(i).setPlayStatus(playStatus);
                goodAskAdapter.setMediaPlayer(mediaPlayer);
                goodAskAdapter.notifyItemChanged(i, R.id.voice);
            }

        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            // 1012: 停止播放
            if (eventCenter.getEventCode() == 1012) {
                refreshData(currentPath, 0);
            }
            // 1016: 点击播放语音
            if (eventCenter.getEventCode() == 1016 && eventCenter.getData().getTag() == 0) {
                if (eventCenter.getData().getPath().equals(currentPath)) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getPath(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getPath(), 1);
                    }
                } else {
                    // currentPath still holds the old path here, and it moves to the new one only
                    // when onPrepared calls refreshData. If setDataSource throws, the error is
                    // logged and no item is marked as playing.
                    refreshData(currentPath, 0);

                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        // prepareAsync returns at once. The listener is set right after and fires
                        // later, when preparation completes, starting playback and marking the
                        // item with status 1.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                                refreshData(eventCenter.getData().getPath(), 1);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 1013: 暂停播放
            if (eventCenter.getEventCode() == 1013) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    refreshData(currentPath, 2);
                    mediaPlayer.pause();
                }
            }

        }
    }


    /**
     * With a stored user id it posts userId, payAmount, anwerId and askUserId, and the reply comes
     * back under what 104. Without one it opens login and sends no request.
     */
    private void payForQuestion(String answerId, String askUserId, String price) {
        if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("userId", SPUtil.getUserId(context));
            paramsMap.put("payAmount", price);
            paramsMap.put("anwerId", answerId);
            paramsMap.put("askUserId", askUserId);
            NetsUtils.requestPost(context, paramsMap, Urls.URL_QWZ + "/service/createAnswerService", handler, 104);
        } else {
            goToLogin();
        }
    }

    /**
     * Opens login with request code 901.
     */
    private void goToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivityForResult(intent, 901);
    }

    /**
     * 跳转微信进行支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean data) {
        try {
            String app_id = data.getAppId();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, app_id, false);
            msgApi.registerApp(app_id);
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show(context, "请安装微信应用");
                return;
            }

            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            // 微信支付所需的最低 SDK 版本
            if (wxSdkVersion < 570425345) {
                ToastUtil.show(this, "当前版本不支持支付功能!");
                return;
            }
            PayReq request = new PayReq();
            request.appId = data.getAppId();
            request.partnerId = data.getPartnerId();
            request.prepayId = data.getPrePayId();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.packageValue = data.getPackageField();
            request.sign = data.getSign();
            SPUtils.putString(context, "appid", data.getAppId());
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(WebPayStatus event) {
        if (event.getCode() == -1) {
            toask("支付失败,请重新支付");
        } else if (event.getCode() == 0) {
            toask("支付成功,支付成功");
            for (int i = 0; i < goodsAskList.size(); i++) {
                if (goodsAskList.get(i).getId() == clickId) {
                    goodsAskList.get(i).getReply_data().setIs_show(1);
                }
            }
            goodAskAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new StatusBean(2001, "" + clickId));
        } else if (event.getCode() == -2) {
            toask("微信支付取消,请重新支付");
        }
    }
}
