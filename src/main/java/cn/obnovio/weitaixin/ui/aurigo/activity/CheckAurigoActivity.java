/*
 * Drives a detection screen made of a header view above a list of articles. The screen fetches a
 * photo key, looks up the uploaded photo URLs, requests two AI skin scores one after the other,
 * then combines them into a single value that is shown and posted back. Every network call returns
 * its reply to the one Handler built in initHandler, whose switch on msg.what chains the steps:
 * PICTURE_KEY stores pictureKey, PICTURE_URL starts the first score request, and PICTURE_AI_VALUE
 * either starts the second request or computes and uploads the result. State shared between those
 * replies lives in pictureKey, headValue, chestValue and chestUrl. An EventBus upload event sets
 * cameraFlag, which both back paths read before leaving.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.CheckAurigoAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.bean.AirBean;
import cn.obnovio.weitaixin.model.PictureKeyBean;
import cn.obnovio.weitaixin.model.PictureUploadBean;
import cn.obnovio.weitaixin.model.PictureUrlBean;
import cn.obnovio.weitaixin.model.ScoreBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.AskDoctorTimeOutDialog;
import cn.obnovio.weitaixin.widget.CheckAurigoHeadView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.EmptyView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckAurigoActivity extends BaseActivity {

    /**
     * msg.what codes: each request passes one of these, so its reply lands in the matching case of
     * the handler's switch.
     */
    private final int SERVICE_STATUS = 101;
    private final int PICTURE_KEY = 102;
    private final int PICTURE_URL = 103;
    private final int PICTURE_AI_VALUE = 104;
    private final int PICTURE_RESULT = 105;
    private final int ARTICLE_LIST = 106;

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
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.la_dialog)
    LinearLayout laDialog;

    /**
     * Header row added to the adapter in onCreate. It holds the result button, the photo button
     * and the camera icon that the click listeners and the event method drive.
     */
    private CheckAurigoHeadView checkAurigoHeadView;

    /**
     * Key from the key request. getPictureUrl sends nothing while it is empty, and
     * uploadPictureResult sends it along with the combined score.
     */
    private String pictureKey;
    /**
     * First and second AI scores as decimal strings. getPictureUrl clears both, so each round
     * starts with headValue empty, which is how the score reply tells the first answer from the
     * second.
     */
    private String headValue;
    private String chestValue;
    /**
     * Second image URL to score. It is saved when the photo URLs arrive and used once the first
     * score comes back.
     */
    private String chestUrl;

    private CheckAurigoAdapter adapter;

    /**
     * Set by an upload event of type 1 and cleared when the result button asks for a fresh key.
     * The back button and back key ask for confirmation only while it is true and the result
     * button reads "查看Ai智能分析结果".
     */
    private boolean cameraFlag;

    /**
     * Empty; the layout is set and bound in onCreate instead.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Replaces the inherited handler field that every request below passes. Created without a
     * Looper argument, the Handler uses the calling thread's looper, so the replies are handled
     * there one message at a time.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PICTURE_KEY:
                        // checkoutData screens the raw reply first; only then is the payload
                        // parsed and the key stored both locally and in the header view. A parse
                        // failure is printed and leaves the previous key in place.
                        if(ParserNetsData.checkoutData(context,msg.obj.toString())){
                            try {
                                String parser = ParserNetsData.parser(context,msg.obj.toString());
                                if(!TextUtils.isEmpty(parser)){
                                    PictureKeyBean result = ParserNetsData.fromJson(parser, PictureKeyBean.class);
                                    pictureKey = result.getKey();
                                    checkAurigoHeadView.setPictureKey(pictureKey);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case PICTURE_URL:
                        if(ParserNetsData.checkoutData(context,msg.obj.toString())){
                            try {
                                String parser = ParserNetsData.parser(context,msg.obj.toString());
                                if(!TextUtils.isEmpty(parser)){
                                    PictureUrlBean result = ParserNetsData.fromJson(parser, PictureUrlBean.class);
                                    if(result.getCode() == 0){
                                        // Scoring needs both the chest and chest2 URLs. If the
                                        // result or either URL is missing, the user is only told
                                        // to take a photo.
                                        if(result.getResult() == null || TextUtils.isEmpty(result.getResult().getChest2()) || TextUtils.isEmpty(result.getResult().getChest())){
                                            toask("请点击拍照");
                                        }else {
                                            checkAurigoHeadView.setTvGetResultStatus("分析中.......");
                                            // chest2 is scored first. chestUrl is assigned right
                                            // after the request call, but since replies arrive as
                                            // messages on this same handler, it is already set
                                            // when the first score reply is processed.
                                            getAiValue(result.getResult().getChest2());
                                            chestUrl = result.getResult().getChest();
                                        }
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case PICTURE_AI_VALUE:
                        if(ParserNetsData.checkoutData(context,msg.obj.toString())){
                            try {
                                String parser = ParserNetsData.parser(context,msg.obj.toString());
                                // Both score replies come through here. A non-zero code shows the
                                // server message if there is one and leaves headValue unchanged.
                                ScoreBean result = ParserNetsData.fromJson(parser, ScoreBean.class);
                                if(result.getCode() == 0){
                                    if(!TextUtils.isEmpty(parser)){
                                        // first response is the head score, then the chest score is requested
                                        if(TextUtils.isEmpty(headValue)){
                                            headValue = result.getScore();
                                            // The second request is sent only after the first
                                            // score arrives, so the two replies cannot swap order.
                                            getAiValue(chestUrl);
                                        }else {
                                            chestValue = result.getScore();
                                            // average of both scores divided by 17.1, two decimals
                                            String finalValue = new BigDecimal(headValue).add(new BigDecimal(chestValue)).divide(new BigDecimal("2").multiply(new BigDecimal("17.1")),2,0)+"";
                                            // Worked case: headValue "100" and chestValue "100"
                                            // give 200 divided by 2 × 17.1 = 34.2, which is
                                            // 5.8479…. Rounding mode 0 is BigDecimal.ROUND_UP, so
                                            // the value shown and uploaded is "5.85".
                                            checkAurigoHeadView.setValue(finalValue);
                                            checkAurigoHeadView.setTvGetResultStatus("分析完成");
                                            // The reply to this upload comes back as
                                            // PICTURE_RESULT, which the switch does not act on.
                                            uploadPictureResult(finalValue);
                                        }
                                    }
                                }else {
                                    if(!TextUtils.isEmpty(result.getMessage())){
                                        toask(result.getMessage());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Exceptions here include a score string the BigDecimal
                                // constructor rejects. In that case headValue may already hold the
                                // first score until the next getPictureUrl clears it.
                                checkAurigoHeadView.setTvGetResultStatus("查看Ai智能分析结果");
                            }
                        }
                        break;
                    case PICTURE_RESULT:
                        break;
                    case ARTICLE_LIST:
                        // Unlike the other cases, this reply is not screened by checkoutData. An
                        // empty parse result or missing data hides the list.
                        String articleResultData = msg.obj + "";
                        String parserListResult1 = ParserNetsData.parser(context, articleResultData);
                        if (!TextUtils.isEmpty(parserListResult1)) {

                            AirBean airBean = ParserNetsData.fromJson(parserListResult1, AirBean.class);

                            if (airBean != null && airBean.getData() != null) {

                                // The rows are rebuilt from scratch each time: a fixed title row
                                // of type 1, one row with isCourse 3 that wraps the whole
                                // hot-article list, then each ordinary article. For example, 2 hot
                                // articles and 5 articles give 1 + 1 + 5 = 7 rows.
                                List<ArticleBean> datas = new ArrayList<>();

                                ArticleBean articleBean1 = new ArticleBean();
                                articleBean1.setTitle("黄疸科普");
                                articleBean1.setType(1);
                                datas.add(articleBean1);

                                if (airBean.getData().getHotArticleList() != null && airBean.getData().getHotArticleList().size() > 0) {
                                    ArticleBean articleBean = new ArticleBean();
                                    articleBean.setIsCourse(3);
                                    articleBean.setHotArticleList(airBean.getData().getHotArticleList());
                                    datas.add(articleBean);
                                }

                                if (airBean.getData().getArticleList() != null) {
                                    datas.addAll(airBean.getData().getArticleList());
                                }
                                adapter.setData(datas);

                                if (listView != null) {
                                    listView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                if (listView != null) {
                                    listView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            if (listView != null) {
                                listView.setVisibility(View.GONE);
                            }
                        }

                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the combined score for the current key. Unlike the key and URL requests, userId is
     * sent as SPUtil returns it, without a login check.
     */
    private void uploadPictureResult(String finalValue) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("key", pictureKey);
            params.put("result", finalValue + "");

            String url = Urls.URL_QWZ + "/icterus/upload";

            NetsUtils.requestPost(context, params, url, handler, PICTURE_RESULT);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Asks the server for a new photo key and sends an empty userId when nobody is logged in. The
     * reply is handled as PICTURE_KEY, which stores the key for the later URL lookup.
     */
    private void getPictureKey() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (SPUtil.isLogin(context)) {
                params.put("userId", SPUtil.getUserId(context));
            } else {
                params.put("userId", "");
            }

            String url = Urls.URL_QWZ + "/icterus/key";

            NetsUtils.requestGet(context, params, url, handler, PICTURE_KEY);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_aurigo);
        // Binding has to follow setContentView, because the binder looks each id up in the
        // inflated layout and throws when one is missing.
        ButterKnife.bind(this);
        // Registration here pairs with unregister in onDestroy; upload events outside that span
        // are not received.
        EventBus.getDefault().register(this);

        getServiceType();

        titleText.setText("黄疸检测");

        function.setText("检测记录");
        function.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);

        // The header view exists before the adapter so it can be added as the header row. The
        // listeners below reach into its views tvGetResult, tvPic and ivCamera.
        checkAurigoHeadView = new CheckAurigoHeadView(this);

        adapter = new CheckAurigoAdapter(CheckAurigoActivity.this);
        adapter.addHeader(checkAurigoHeadView);
        adapter.addFooter(new EmptyView(this));
        listView.setAdapter(adapter);

        // The action depends on the button's current text. "未开通黄疸检测服务" opens the product detail
        // screen and "激活服务" opens order management. Any other label starts scoring when the header
        // view's canClick() returns true; otherwise it resets the header, clears cameraFlag and
        // fetches a new key.
        checkAurigoHeadView.tvGetResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkAurigoHeadView.tvGetResult.getText().toString().equals("未开通黄疸检测服务")) {
                    Intent intent = new Intent(context, AurigoGoodDetailActivity.class);
                    startActivity(intent);
                } else if (checkAurigoHeadView.tvGetResult.getText().toString().equals("激活服务")) {
                    startActivity(new Intent(context, OrderManageActivity.class));
                } else {
                    if (checkAurigoHeadView.canClick()) {
                        getPictureUrl();
                    } else {
                        checkAurigoHeadView.refreshLayout();
                        cameraFlag = false;
                        getPictureKey();
                    }
                }
            }
        });

        checkAurigoHeadView.tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // laDialog works as an overlay: the photo button shows it and a tap on the overlay
                // itself hides it.
                laDialog.setVisibility(View.VISIBLE);
            }
        });

        laDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });

        // The article list loads once, independent of the key and scoring requests.
        getListData();

        function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CheckRecordActivity.class);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A photo was reported uploaded but no result has been generated yet. In the
                // dialog, cancel() closes the screen, while sure() has an empty body and keeps the
                // user here.
                if (cameraFlag && checkAurigoHeadView.tvGetResult.getText().toString().equals("查看Ai智能分析结果")) {
                    AskDoctorTimeOutDialog askDoctorTimeOutDialog = new AskDoctorTimeOutDialog(CheckAurigoActivity.this);
                    askDoctorTimeOutDialog.setText("您还没有生成结果，确定放弃吗？", "确定", "取消");
                    askDoctorTimeOutDialog.setOnClickListener(new AskDoctorTimeOutDialog.OnClickListener() {
                        @Override
                        public void cancel() {
                            finish();
                        }

                        @Override
                        public void sure() {

                        }
                    });
                    askDoctorTimeOutDialog.show();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Applies the same confirmation as the title-bar back button, so both copies of this check
        // need to change together.
        if (cameraFlag && checkAurigoHeadView.tvGetResult.getText().toString().equals("查看Ai智能分析结果")) {
            AskDoctorTimeOutDialog askDoctorTimeOutDialog = new AskDoctorTimeOutDialog(CheckAurigoActivity.this);
            askDoctorTimeOutDialog.setText("您还没有生成结果，确定放弃吗？", "确定", "取消");
            askDoctorTimeOutDialog.setOnClickListener(new AskDoctorTimeOutDialog.OnClickListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void sure() {

                }
            });
            askDoctorTimeOutDialog.show();
        } else {
            finish();
        }
    }

    /**
     * No threadMode is given, so EventBus calls this method on the thread that posted the event;
     * the method name does not change that. Only type 1 sets cameraFlag and disables the camera
     * icon, and every event restyles the result button from the current flag.
     */
    @Subscribe
    public void onEventMainThread(PictureUploadBean pictureUploadBean) {
        if (1 == pictureUploadBean.getResult().getType()) {
            cameraFlag = true;
            checkAurigoHeadView.ivCamera.setImageResource(R.mipmap.ic_camera_finish);
            checkAurigoHeadView.ivCamera.setEnabled(false);
        }

        // Green styling marks the result button as ready; gray applies while no type 1 upload has
        // been reported.
        if (cameraFlag) {
            checkAurigoHeadView.tvGetResult.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_background_green_white));
            checkAurigoHeadView.tvGetResult.setTextColor(ContextCompat.getColor(context, R.color.select_tab_text));
        } else {
            checkAurigoHeadView.tvGetResult.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_background_gray_white));
            checkAurigoHeadView.tvGetResult.setTextColor(ContextCompat.getColor(context, R.color.collect_font_color));
        }
    }

    /**
     * Requests the first page of 20 articles in category "81" for the current user. The reply is
     * handled as ARTICLE_LIST.
     */
    private void getListData() {

        String requestUrl = Urls.URL_CMS + "/cms/mamibb/v2_2_8/DqList";

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("categoryId", "81");
            map.put("pageNo", "1");
            map.put("pageSize", "20");

            NetsUtils.requestGetAES(context, map, requestUrl, handler, ARTICLE_LIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void getPictureUrl() {

        // Both scores are cleared before the key check, so even when this method returns early,
        // the next score reply is treated as the first.
        headValue = "";
        chestValue = "";

        // An empty key means the key request has not answered yet, so no URL lookup is sent.
        if (TextUtils.isEmpty(pictureKey)) {
            return;
        }

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (SPUtil.isLogin(context)) {
                params.put("userId", SPUtil.getUserId(context));
            } else {
                params.put("userId", "");
            }
            params.put("key", pictureKey);

            String url = Urls.URL_QWZ + "/icterus/detail";

            NetsUtils.requestGet(context, params, url, handler, PICTURE_URL);


        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sends one image URL for scoring, and the reply is handled as PICTURE_AI_VALUE. An empty URL
     * sends nothing, so no reply arrives and that scoring round goes no further.
     */
    private void getAiValue(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("url", url);
            String getAIUrl = HostOverride.apply("http://203.0.113.1:5021/ai/skin_score");
            NetsUtils.requestPostAi(context, params, getAIUrl, handler, PICTURE_AI_VALUE);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getServiceType() {
    }
}
