/*
 * Builds one stage page of a baby-development screen: a vertical list with two header views and a
 * footer, which are filled piece by piece from network replies. initData sends the requests, and
 * each request carries its own message code. The Handler built in initHandler checks and parses
 * each reply with ParserNetsData, then routes it by that code to a deal method that writes into
 * the header or footer views. The question reply (1003) starts the doctor request (1004), so the
 * doctor section always reads the hasQuesData value that the question reply left behind.
 * Recommended articles are added to babyDevList as typed rows for BabyDevAdapter, and each tool
 * tile in the footer is handled by its id in clickToolsLister.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.GetFromWXActivity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.adapter.DevToolsAdapter;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.antenatalcare.AntenatalCareTimeListActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoGoodDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoMonitorActivity;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.classroom.bean.MaMiArticleBean;
import cn.obnovio.weitaixin.ui.countfetal.CountFetalActivity;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.ActionWebActivity;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.main.QuesActivity;
import cn.obnovio.weitaixin.ui.main.adapter.BabyDevAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.BabyDocAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.BabyQuesAdapter;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevBean;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;
import cn.obnovio.weitaixin.ui.main.bean.RecArtBean;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ZsHospitalActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.ui.yuerTools.BabyToolsActivity;
import cn.obnovio.weitaixin.ui.yuerTools.CanDoActivity;
import cn.obnovio.weitaixin.ui.yuerTools.CookBook.CookBookActivity;
import cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching.PreganTeachActivity;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;
import cn.obnovio.weitaixin.ui.yuerTools.eat.EatActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.GrowUpActivity;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.VaccineActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.ExpandTextView;
import cn.obnovio.weitaixin.widget.LinLayout;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorEasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorRecycleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BabyDevFragment extends BaseFragment {
    @Bind(R.id.recycleview)
    EasyRecyclerView mListView;

    /**
     * Rows shown below the two headers. Each row's type decides how BabyDevAdapter shows it: 0 is
     * a title row made by addTitle, 4 is one recommended article, and 5 is the single row that
     * closes the article block. Rows are only ever appended, and only in handler case 1006.
     */
    private List<BabyDevListBean> babyDevList = new ArrayList<>();

    private BabyDevAdapter adapter;

    /**
     * Created once in initView and registered with the adapter. The handler cases and deal methods
     * write straight into their bound child views, so these must exist before any reply is
     * handled.
     */
    private HeadView headView;
    private HeadView2 headView2;
    private FootView footView;

    /**
     * Bundle keys written by newInstance and read back in onCreate. The value stored under the
     * third key lands in the content field.
     */
    private static final String ARG_PARAM1 = "pos";
    private static final String ARG_PARAM2 = "indexKey";
    private static final String ARG_PARAM3 = "baby_type";
    private static final String ARG_PARAM4 = "table_name";

    /**
     * One-based stage number: the position passed to newInstance plus one. It is sent as tag_value
     * by getQuesData and as tagValue by getRecData.
     */
    private int pos;
    /**
     * Sent unchanged as the indexKey parameter of the development-info request in initData.
     */
    private String mKey;
    /**
     * Text taken from the arguments and shown as the header body in dealBabyDevInfo. The handler
     * cases declare their own local content, which hides this field inside them and leaves it
     * untouched.
     */
    private String content;
    /**
     * Stage label placed in quotes inside every section title and highlighted there by
     * TextViewUtils.setColor.
     */
    private String tableName;

    /**
     * Reset to false at the start of every 1003 reply and set to true only when that reply carries
     * questions. dealDocData reads it to pick the doctor title background.
     */
    private boolean hasQuesData;

    /**
     * Assigned in onViewCreated. Every request, Glide load and startActivity in this class goes
     * through it, so these calls need onViewCreated to have run first.
     */
    private Context mContext;

    /**
     * Stores the four values in the fragment's argument Bundle, which Android keeps when it
     * re-creates the fragment; onCreate reads them back. For example, newInstance(0, key, type,
     * name) ends with pos equal to 1.
     */
    public static BabyDevFragment newInstance(int pos, String key, String type, String tableName) {
        BabyDevFragment fragment = new BabyDevFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, pos);
        args.putString(ARG_PARAM2, key);
        args.putString(ARG_PARAM3, type);
        args.putString(ARG_PARAM4, tableName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty. The layout comes from onCreateView instead.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pos stays 0 and the three strings stay null. String concatenation
        // then writes "null" into the titles built from tableName.
        if (getArguments() != null) {
            // The plus one makes the stage number one-based: position 0 is sent to the server as
            // "1".
            pos = getArguments().getInt(ARG_PARAM1) + 1;

            mKey = getArguments().getString(ARG_PARAM2);
            content = getArguments().getString(ARG_PARAM3);
            tableName = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_baby_dev, container, false);
        // Binds mListView from the inflated layout. onDestroyView releases this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView, because the layout manager, the adapter and the three item views
        // all need a Context.
        mContext = getContext();
        initView();
    }

    /**
     * Builds the list once per view. One BabyDevAdapter holds the header and footer views and
     * later receives babyDevList from case 1006.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);

        adapter = new BabyDevAdapter(mContext);
        headView = new HeadView(mContext);
        headView2 = new HeadView2(mContext);
        footView = new FootView(mContext);

        // Headers show in the order they are added: HeadView first, then HeadView2, both above the
        // rows. FootView follows the last row.
        adapter.addHeader(headView);
        adapter.addHeader(headView2);
        adapter.addFooter(footView);
        mListView.setAdapter(adapter);
    }

    @Override
    public void initHandler() {
        // A Handler built this way binds to the looper of the thread that calls initHandler. Every
        // case below changes views, so it has to be built on the main thread. The request helpers
        // hand their replies to this handler, using the code each caller passed in as msg.what.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each case follows the same steps. It turns msg.obj into text, and
                // ParserNetsData.checkoutData must accept it. parser then unwraps it into message,
                // and fromJson maps message onto a bean. Any exception is caught and printed, so a
                // broken reply leaves that section as it was.
                switch (msg.what) {
                    case 1001:
                        try {
                            // Concatenating with "" turns a null obj into the text "null" instead
                            // of throwing. The checkout step then decides what happens to it.
                            String content = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, content)) {
                                String message = ParserNetsData.parser(mContext, content);

                                if (!TextUtils.isEmpty(message)) {
                                    BabyDevBean babyDevBean = ParserNetsData.fromJson(message, BabyDevBean.class);
                                    // Only a bean with status 1 fills the header. Any other status
                                    // leaves the development texts and tabs as the layout defined
                                    // them.
                                    if (babyDevBean != null && babyDevBean.getStatus() == 1) {
                                        dealBabyDevInfo(babyDevBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1002:
                        try {
                            String content = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, content)) {
                                String message = ParserNetsData.parser(mContext, content);
                                if (!TextUtils.isEmpty(message)) {
                                    final ADBean adBean = ParserNetsData.fromJson(message, ADBean.class);
                                    if (adBean != null && adBean.getData() != null && adBean.getData().size() > 0) {

                                        // Glide loads the first ad's image as a Bitmap in the
                                        // background. The title, the description and the click
                                        // handler below are set right away, without waiting for
                                        // the image.
                                        Glide.with(mContext)
                                                .asBitmap()
                                                .load(adBean.getData().get(0).getDialogUrl())
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                                        // Keeps the image's aspect ratio at the view's
                                                        // current width. For example, a 750×300 bitmap in a
                                                        // view 1080 px wide gets a height of 1080*300/750 =
                                                        // 432 px. Multiplying before dividing keeps integer
                                                        // precision.
                                                        int w = resource.getWidth();
                                                        int h = resource.getHeight();
                                                        int img_w = headView.adImg.getWidth();
                                                        ViewGroup.LayoutParams p = headView.adImg.getLayoutParams();
                                                        p.height = img_w * h / w;
                                                        headView.adImg.setLayoutParams(p);
                                                        headView.adImg.setImageBitmap(resource);
                                                    }
                                                });
                                        // An empty title or abstract hides its text view, so the
                                        // ad block shows no blank line.
                                        if(!TextUtils.isEmpty(adBean.getData().get(0).getTitle())){
                                            headView.tvTitleAd.setText(adBean.getData().get(0).getTitle());
                                            headView.tvTitleAd.setVisibility(View.VISIBLE);
                                        }else{
                                            headView.tvTitleAd.setVisibility(View.GONE);
                                        }
                                        if(!TextUtils.isEmpty(adBean.getData().get(0).getAbstractStr())){
                                            headView.adDesc.setText(adBean.getData().get(0).getAbstractStr());
                                            headView.adDesc.setVisibility(View.VISIBLE);
                                        }else{
                                            headView.adDesc.setVisibility(View.GONE);
                                        }
                                        // The top ad block is shown only when at least one entry
                                        // exists, and only entry 0 is used. The else branch hides
                                        // it for a null bean, null data or an empty list. A reply
                                        // that fails checkout or parses to empty text leaves its
                                        // visibility unchanged.
                                        headView.llAd.setVisibility(View.VISIBLE);
                                        headView.llAd.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(mContext, ADActivity.class);
                                                // Share extras are added only when isShare equals 1.
                                                // ADActivity always gets the ad id, converted to a
                                                // string, and the target address.
                                                if(adBean.getData().get(0).getIsShare()==1){
                                                    intent.putExtra("web_show_share", true);
                                                    intent.putExtra("shareTitle", adBean.getData().get(0).getTitle());
                                                    intent.putExtra("shareContent", adBean.getData().get(0).getAbstractStr());
                                                    intent.putExtra("shareImageUrl", adBean.getData().get(0).getDialogUrl());
                                                }
                                                intent.putExtra("ad_id", adBean.getData().get(0).getDialogId() + "");
                                                intent.putExtra("web_view_url", adBean.getData().get(0).getAddress());
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    }else{
                                        headView.llAd.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1003:
                        try {
                            String content = msg.obj + "";
                            // Cleared before parsing, so a rejected, empty or failing reply counts
                            // as having no questions when dealDocData runs.
                            hasQuesData = false;
                            if (ParserNetsData.checkoutData(mContext, content)) {
                                String message = ParserNetsData.parser(mContext, content);
                                if (!TextUtils.isEmpty(message)) {
                                    GoodAnswerBean goodAnswerBean = ParserNetsData.fromJson(message, GoodAnswerBean.class);
                                    // getData() is checked for size without a null check, so a
                                    // null list throws and ends up in the catch below.
                                    if (goodAnswerBean != null && goodAnswerBean.getStatus() == 1 && goodAnswerBean.getData().size() > 0) {
                                        hasQuesData = true;
                                        dealQuesData(goodAnswerBean.getData());
                                        // The question section becomes visible only when
                                        // WTXUtils.isHuaWei() returns false. hasQuesData is true
                                        // either way, so the doctor title still gets the white
                                        // background when this section stays hidden.
                                        if(!WTXUtils.isHuaWei()){
                                            headView2.llQues.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        headView2.llQues.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try block, so it runs after every 1003 reply, good or
                        // bad. The doctor request therefore always starts after hasQuesData has
                        // its final value for this round.
                        getQwzData();
                        break;
                    case 1004:
                        try {
                            String content = msg.obj + "";

                            if (ParserNetsData.checkoutData(mContext, content)) {
                                String message = ParserNetsData.parser(mContext, content);
                                if (!TextUtils.isEmpty(message)) {
                                    MaMiArticleBean.DataBean.DockerListBean docBean = ParserNetsData.fromJson(message, MaMiArticleBean.DataBean.DockerListBean.class);
                                    // fromJson may give null here. dealDocData accepts a null bean
                                    // and then shows an empty doctor list.
                                    dealDocData(docBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1005:
                        try {
                            String content = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, content)) {
                                String message = ParserNetsData.parser(mContext, content);
                                if (!TextUtils.isEmpty(message)) {
                                    final ADBean adBean = ParserNetsData.fromJson(message, ADBean.class);
                                    // The bean is passed on unchecked. dealAD2Data does its own
                                    // null and empty checks.
                                    dealAD2Data(adBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1006:
                        try {
                            String content = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, content)) {
                                String message = ParserNetsData.parser(mContext, content);
                                if (!TextUtils.isEmpty(message)) {
                                    RecArtBean recArtBean = ParserNetsData.fromJson(message, RecArtBean.class);
                                    // Appends one title row, one type 4 row per article in reply
                                    // order, and one type 5 row. With the four articles that
                                    // getRecData asks for, that makes six new rows. A reply with
                                    // no articles adds nothing.
                                    if (recArtBean != null && recArtBean.getStatus() == 1 && recArtBean.getData().size() > 0) {
                                        addTitle("宝宝\"" + tableName + "\"的宝妈都在看", 2, tableName);
                                        for (int i = 0; i < recArtBean.getData().size(); i++) {
                                            BabyDevListBean data = new BabyDevListBean();
                                            data.setType(4);
                                            data.setArticleBean(recArtBean.getData().get(i));
                                            babyDevList.add(data);
                                        }
                                        BabyDevListBean sdata = new BabyDevListBean();
                                        sdata.setType(5);
                                        babyDevList.add(sdata);
                                        // The whole accumulated list goes to the adapter after the
                                        // rows are added.
                                        adapter.setData(babyDevList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1007:
                        try {
                            String s = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, s)) {
                                String message = ParserNetsData.parser(mContext, s);
                                if (!TextUtils.isEmpty(message)) {
                                    ToolsBean toolsBean = ParserNetsData.fromJson(message, ToolsBean.class);
                                    // Only a non-empty tool list reaches dealDatas. Otherwise the
                                    // footer grids keep their state from the layout.
                                    if (toolsBean != null && toolsBean.getData() != null && toolsBean.getData().size() > 0) {
                                        dealDatas(toolsBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // Returning true marks every message as handled, including codes no case matches.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Only this request checks the connection here. getRecData and getToolsData check their
        // own, while getAD1Data, getAD2Data and getQuesData send without checking.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // A logged-out user is sent with an empty userId.
            String userId = "";
            if (SPUtil.isLogin(mContext)) {
                userId = SPUtil.getUserId(mContext);
            }
            params.put("userId", userId);
            params.put("indexKey", mKey);
            String url = Urls.BABY_DEV_LIST;
            NetsUtils.requestGetAES(mContext, params, url, handler, 1001);
        }

        // The requests go out one after another. The order of their replies is not set here, which
        // is why each handler case touches only its own section.
        getAD1Data();

        getQuesData();

        getAD2Data();

        getRecData();

        getToolsData();
    }

    /**
     * Fills HeadView from the development reply. It sets two highlighted titles, the header text
     * and the expandable description. It then places up to four non-empty indicators (vision,
     * hearing, language, movement, emotion, touch, taste, in that fixed order) into tab slots 1 to
     * 4, and shows as many slots as it filled.
     */
    private void dealBabyDevInfo(BabyDevBean babyDevBean) {
        //**宝宝变化**
        headView.babyTodayTitle.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"), "宝宝\"" + tableName + "\"变化", tableName));

        headView.babyDevTitle.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"), "宝宝\"" + tableName + "\"发育情况", tableName));
        //头部内容
        headView.babyTodayContent.setText(content);
        //发育情况
        headView.babyDevDetail.setExpandText(babyDevBean.getData().getDescription(), false, callback);

        //各发育指标
        List<Integer> list = new ArrayList<>();
        // list records each indicator that has text. Its size right after adding is the slot that
        // indicator takes: size n goes to slot n.
        if (!TextUtils.isEmpty(babyDevBean.getData().getVison())) {
            list.add(1);

            headView.icon1.setImageResource(R.mipmap.baby_sj);
            headView.tvTag1.setText("视觉");
            headView.tvTagContent1.setExpandText(babyDevBean.getData().getVison(), false, callback);

        }
        // Example: vision empty and hearing present gives list [2], size 1, so hearing lands in
        // slot 1.
        if (!TextUtils.isEmpty(babyDevBean.getData().getHearing())) {
            list.add(2);

            if (list.size() > 1) {
                headView.icon2.setImageResource(R.mipmap.baby_tj);
                headView.tvTag2.setText("听觉");
                headView.tvTagContent2.setExpandText(babyDevBean.getData().getHearing(), false, callback);
            } else {
                headView.icon1.setImageResource(R.mipmap.baby_tj);
                headView.tvTag1.setText("听觉");
                headView.tvTagContent1.setExpandText(babyDevBean.getData().getHearing(), false, callback);
            }
        }
        if (!TextUtils.isEmpty(babyDevBean.getData().getLanguageDes())) {
            list.add(3);

            if (list.size() > 2) {
                headView.icon3.setImageResource(R.mipmap.baby_yy);
                headView.tvTag3.setText("语言");
                headView.tvTagContent3.setExpandText(babyDevBean.getData().getLanguageDes(), false, callback);
            } else if (list.size() > 1) {
                headView.icon2.setImageResource(R.mipmap.baby_yy);
                headView.tvTag2.setText("语言");
                headView.tvTagContent2.setExpandText(babyDevBean.getData().getLanguageDes(), false, callback);
            } else {
                headView.icon1.setImageResource(R.mipmap.baby_yy);
                headView.tvTag1.setText("语言");
                headView.tvTagContent1.setExpandText(babyDevBean.getData().getLanguageDes(), false, callback);
            }
        }
        if (!TextUtils.isEmpty(babyDevBean.getData().getMovement())) {
            list.add(4);

            if (list.size() > 3) {
                headView.icon4.setImageResource(R.mipmap.baby_dz);
                headView.tvTag4.setText("动作");
                headView.tvTagContent4.setExpandText(babyDevBean.getData().getMovement(), false, callback);
            } else if (list.size() > 2) {
                headView.icon3.setImageResource(R.mipmap.baby_dz);
                headView.tvTag3.setText("动作");
                headView.tvTagContent3.setExpandText(babyDevBean.getData().getMovement(), false, callback);
            } else if (list.size() > 1) {
                headView.icon2.setImageResource(R.mipmap.baby_dz);
                headView.tvTag2.setText("动作");
                headView.tvTagContent2.setExpandText(babyDevBean.getData().getMovement(), false, callback);
            } else {
                headView.icon1.setImageResource(R.mipmap.baby_dz);
                headView.tvTag1.setText("动作");
                headView.tvTagContent1.setExpandText(babyDevBean.getData().getMovement(), false, callback);
            }
        }
        // The first four indicators can never reach past slot 4. The last three check size <= 4,
        // so any non-empty indicator after the fourth is skipped. Example: vision, hearing,
        // language and movement all present makes emotion's size 5, so emotion is not shown.
        if (!TextUtils.isEmpty(babyDevBean.getData().getEmotion())) {
            list.add(5);

            if (list.size() <= 4) {
                if (list.size() > 3) {
                    headView.icon4.setImageResource(R.mipmap.baby_qg);
                    headView.tvTag4.setText("情感");
                    headView.tvTagContent4.setExpandText(babyDevBean.getData().getEmotion(), false, callback);
                } else if (list.size() > 2) {
                    headView.icon3.setImageResource(R.mipmap.baby_qg);
                    headView.tvTag3.setText("情感");
                    headView.tvTagContent3.setExpandText(babyDevBean.getData().getEmotion(), false, callback);
                } else if (list.size() > 1) {
                    headView.icon2.setImageResource(R.mipmap.baby_qg);
                    headView.tvTag2.setText("情感");
                    headView.tvTagContent2.setExpandText(babyDevBean.getData().getEmotion(), false, callback);
                } else {
                    headView.icon1.setImageResource(R.mipmap.baby_qg);
                    headView.tvTag1.setText("情感");
                    headView.tvTagContent1.setExpandText(babyDevBean.getData().getEmotion(), false, callback);
                }
            }
        }
        if (!TextUtils.isEmpty(babyDevBean.getData().getTouch())) {
            list.add(6);

            if (list.size() <= 4) {
                if (list.size() > 3) {
                    headView.icon4.setImageResource(R.mipmap.baby_cj);
                    headView.tvTag4.setText("触觉");
                    headView.tvTagContent4.setExpandText(babyDevBean.getData().getTouch(), false, callback);
                } else if (list.size() > 2) {
                    headView.icon3.setImageResource(R.mipmap.baby_cj);
                    headView.tvTag3.setText("触觉");
                    headView.tvTagContent3.setExpandText(babyDevBean.getData().getTouch(), false, callback);
                } else if (list.size() > 1) {
                    headView.icon2.setImageResource(R.mipmap.baby_cj);
                    headView.tvTag2.setText("触觉");
                    headView.tvTagContent2.setExpandText(babyDevBean.getData().getTouch(), false, callback);
                } else {
                    headView.icon1.setImageResource(R.mipmap.baby_cj);
                    headView.tvTag1.setText("触觉");
                    headView.tvTagContent1.setExpandText(babyDevBean.getData().getTouch(), false, callback);
                }
            }
        }
        if (!TextUtils.isEmpty(babyDevBean.getData().getGustation())) {
            list.add(7);

            if (list.size() <= 4) {
                if (list.size() > 3) {
                    headView.icon4.setImageResource(R.mipmap.baby_wj);
                    headView.tvTag4.setText("味觉");
                    headView.tvTagContent4.setExpandText(babyDevBean.getData().getGustation(), false, callback);
                } else if (list.size() > 2) {
                    headView.icon3.setImageResource(R.mipmap.baby_wj);
                    headView.tvTag3.setText("味觉");
                    headView.tvTagContent3.setExpandText(babyDevBean.getData().getGustation(), false, callback);
                } else if (list.size() > 1) {
                    headView.icon2.setImageResource(R.mipmap.baby_wj);
                    headView.tvTag2.setText("味觉");
                    headView.tvTagContent2.setExpandText(babyDevBean.getData().getGustation(), false, callback);
                } else {
                    headView.icon1.setImageResource(R.mipmap.baby_wj);
                    headView.tvTag1.setText("味觉");
                    headView.tvTagContent1.setExpandText(babyDevBean.getData().getGustation(), false, callback);
                }
            }
        }

        // With no indicators the whole tag area is hidden. Otherwise slots 1 to n are shown, each
        // extra slot with the separator sLine before it. A count of four or more, say six, takes
        // the last branch and shows all four slots, because the extra indicators were never
        // placed.
        if (list.size() == 0) {
            headView.llBabyTagInfo.setVisibility(View.GONE);
        } else {
            if (list.size() == 1) {
                headView.llTag1.setVisibility(View.VISIBLE);
                headView.llTag2.setVisibility(View.GONE);
                headView.llTag3.setVisibility(View.GONE);
                headView.llTag4.setVisibility(View.GONE);
                headView.sLine2.setVisibility(View.GONE);
                headView.sLine3.setVisibility(View.GONE);
                headView.sLine4.setVisibility(View.GONE);
            } else if (list.size() == 2) {
                headView.llTag1.setVisibility(View.VISIBLE);
                headView.llTag2.setVisibility(View.VISIBLE);
                headView.llTag3.setVisibility(View.GONE);
                headView.llTag4.setVisibility(View.GONE);
                headView.sLine2.setVisibility(View.VISIBLE);
                headView.sLine3.setVisibility(View.GONE);
                headView.sLine4.setVisibility(View.GONE);
            } else if (list.size() == 3) {
                headView.llTag1.setVisibility(View.VISIBLE);
                headView.llTag2.setVisibility(View.VISIBLE);
                headView.llTag3.setVisibility(View.VISIBLE);
                headView.llTag4.setVisibility(View.GONE);
                headView.sLine2.setVisibility(View.VISIBLE);
                headView.sLine3.setVisibility(View.VISIBLE);
                headView.sLine4.setVisibility(View.GONE);
            } else {
                headView.llTag1.setVisibility(View.VISIBLE);
                headView.llTag2.setVisibility(View.VISIBLE);
                headView.llTag3.setVisibility(View.VISIBLE);
                headView.llTag4.setVisibility(View.VISIBLE);
                headView.sLine2.setVisibility(View.VISIBLE);
                headView.sLine3.setVisibility(View.VISIBLE);
                headView.sLine4.setVisibility(View.VISIBLE);
            }
            // The default selection is tab 1: its content and underline become visible, the same
            // state a click on ll_tag_1 gives.
            headView.tvTagContent1.setVisibility(View.VISIBLE);
            headView.llBabyTagInfo.setVisibility(View.VISIBLE);
            headView.line1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the horizontal question carousel in HeadView2 and highlights tableName in its title. A
     * new BabyQuesAdapter is made on each call and gets the question list.
     */
    private void dealQuesData(List<GoodAnswerBean.DataBean> ques) {
        headView2.titleQues.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"), "宝宝\"" + tableName + "\"的宝妈都在问", tableName));

        headView2.listViewQues.setFocusableInTouchMode(false);
        headView2.listViewQues.requestFocus();
        headView2.listViewQues.setHorizontalScrollBarEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        headView2.listViewQues.setLayoutManager(manager);
        final BabyQuesAdapter babyQuesAdapter = new BabyQuesAdapter(mContext);
        headView2.listViewQues.setAdapter(babyQuesAdapter);
        // Pull-to-refresh is turned off. Pulling past the end of the carousel opens QuesActivity
        // and ends the load-more at once, so the footer resets and the gesture works again.
        headView2.refreshLayout.setEnableRefresh(false);
        headView2.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mContext.startActivity(new Intent(mContext, QuesActivity.class));
                headView2.refreshLayout.finishLoadMore();
            }
        });

        babyQuesAdapter.setData(ques);
    }

    /**
     * Shows the doctor carousel in HeadView2. The title background depends on whether case 1003
     * found questions: dev_zi_bg with none, white with some.
     */
    private void dealDocData(MaMiArticleBean.DataBean.DockerListBean docBean) {
        if (!hasQuesData) {
            headView2.titleDoc.setBackgroundResource(R.mipmap.dev_zi_bg);
        } else {
            headView2.titleDoc.setBackgroundResource(R.color.white);
        }
        headView2.listViewDoc.setFocusableInTouchMode(false);
        headView2.listViewDoc.requestFocus();
        headView2.listViewDoc.setHorizontalScrollBarEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        headView2.listViewDoc.setLayoutManager(manager);
        final BabyDocAdapter babyDocAdapter = new BabyDocAdapter(mContext);
        headView2.listViewDoc.setAdapter(babyDocAdapter);

        // Stays empty for a null bean or zero results, so the new adapter shows no items in that
        // case.
        List<MaMiArticleBean.DataBean.DockerListBean.ResultBean> artList = new ArrayList<>();
        if (docBean != null && docBean.getResult().size() > 0) {
            artList.addAll(docBean.getResult());
        }

        babyDocAdapter.setData(artList);
    }

    /**
     * Works like case 1002 but fills the second ad block in HeadView2. A null bean, null data or
     * an empty list hides llAd2, and only entry 0 is used.
     */
    private void dealAD2Data(final ADBean adBean) {
        if (adBean != null && adBean.getData() != null && adBean.getData().size() > 0) {

            Glide.with(mContext)
                    .asBitmap()
                    .load(adBean.getData().get(0).getDialogUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            int img_w = headView2.adImg.getWidth();

                            ViewGroup.LayoutParams p = headView2.adImg.getLayoutParams();
                            // Same aspect scaling as the first ad, measured against
                            // headView2.adImg's current width.
                            p.height = img_w * h / w;
                            headView2.adImg.setLayoutParams(p);
                            headView2.adImg.setImageBitmap(resource);
                        }
                    });
            if(!TextUtils.isEmpty(adBean.getData().get(0).getTitle())) {
                headView2.adTitle.setText(adBean.getData().get(0).getTitle());
                headView2.adTitle.setVisibility(View.VISIBLE);
            }else{
                headView2.adTitle.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(adBean.getData().get(0).getAbstractStr())) {
                headView2.adDesc.setText(adBean.getData().get(0).getAbstractStr());
                headView2.adDesc.setVisibility(View.VISIBLE);
            }else{
                headView2.adDesc.setVisibility(View.GONE);
            }
            headView2.llAd2.setVisibility(View.VISIBLE);
            headView2.llAd2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ADActivity.class);
                    if (adBean.getData().get(0).getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", adBean.getData().get(0).getTitle());
                        intent.putExtra("shareContent", adBean.getData().get(0).getAbstractStr());
                        intent.putExtra("shareImageUrl", adBean.getData().get(0).getDialogUrl());
                    }
                    intent.putExtra("ad_id", adBean.getData().get(0).getDialogId() + "");
                    intent.putExtra("web_view_url", adBean.getData().get(0).getAddress());
                    mContext.startActivity(intent);
                }
            });

        } else {
            headView2.llAd2.setVisibility(View.GONE);
        }

    }

    /**
     * Appends a type 0 row whose TitleBean carries the text, the section type and the stage label.
     * Case 1006 is its only caller and passes type 2.
     */
    private void addTitle(String title, int type, String tableName) {
        BabyDevListBean data = new BabyDevListBean();
        data.setType(0);
        data.setTitleBean(new BabyDevListBean.TitleBean(title, type, tableName));
        babyDevList.add(data);
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the banner endpoint for the first ad slot. The reply comes back as code 1002 and fills
     * HeadView. siteId is the only parameter that differs from getAD2Data.
     */
    private void getAD1Data() {
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", SPUtil.getUserId(mContext));

        // The initial 0 is overwritten at once. An unset stage also reads as 0 and sends "0"; any
        // other stored value sends "1".
        int currentStage = 0;//0宝妈1宝宝
        currentStage = SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0);
        if (currentStage == 0) {
            map.put("personStatus", "0");
        } else {
            map.put("personStatus", "1");
        }

        map.put("siteId", "12");
        NetsUtils.requestPostAES(mContext, map, url, handler, 1002);
    }

    /**
     * Same request as getAD1Data except for siteId and the reply code 1005, which routes the reply
     * to dealAD2Data.
     */
    private void getAD2Data() {
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", SPUtil.getUserId(mContext));

        int currentStage = 0;//0宝妈1宝宝
        currentStage = SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0);
        if (currentStage == 0) {
            map.put("personStatus", "0");
        } else {
            map.put("personStatus", "1");
        }

        map.put("siteId", "13");
        NetsUtils.requestPostAES(mContext, map, url, handler, 1005);
    }

    /**
     * Sends a plain POST, not the AES variant, with snake_case keys. tag_value carries the
     * one-based stage number, for example "1" on the first page.
     */
    private void getQuesData() {
        String url = Urls.PHP + "/questions_tag_data/";
        LinkedHashMap map = new LinkedHashMap();
        map.put("user_id", SPUtil.getUserId(mContext));
        map.put("tag_type", "2");
        map.put("tag_value", pos + "");

        NetsUtils.requestPost(mContext, map, url, handler, 1003);
    }

    /**
     * The user id goes into the path, and the literal text "null" stands in for it when none is
     * stored. The parameter map stays empty. Case 1003 is the only caller.
     */
    private void getQwzData() {
        String url = Urls.URL_QWZ + "/pregnant/recommend/" + (TextUtils.isEmpty(SPUtil.getUserId(mContext)) ? "null" : SPUtil.getUserId(mContext));
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        NetsUtils.requestGet(mContext, map, url, handler, 1004);
    }

    /**
     * Asks for the first page of four recommended articles for this stage. Nothing is sent while
     * offline.
     */
    private void getRecData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap map = new LinkedHashMap();
            String userId = "";
            if (SPUtil.isLogin(mContext)) {
                userId = SPUtil.getUserId(mContext);
            }

            map.put("userId", userId);
            map.put("pageNo", "1");
            map.put("pageSize", "4");
            map.put("tagValue", pos + "");

            NetsUtils.requestGetAES(mContext, map, Urls.REC_ARTICLE_LIST, handler, 1006);
        }
    }

    /**
     * Asks for the tool list, sending the app version. While offline it only shows the
     * network-error toast.
     */
    private void getToolsData() {
        String url = Urls.URL_NEW + "/v2/user/model";
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("version", CommonUtil.getAppVersion(mContext));
            NetsUtils.requestGet(mContext, params, url, handler, 1007);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Releases the fragment's view bindings. The header views hold their own bindings, made in
     * their init methods.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A non-static inner class, so its click handler can reach the fragment's fields. The layout
     * is inflated once in the constructor and returned by onCreateView. onBindView is empty
     * because the fragment writes into these views directly.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.baby_today_title)
        TextView babyTodayTitle;
        @Bind(R.id.baby_today_content)
        TextView babyTodayContent;
        @Bind(R.id.baby_dev_title)
        TextView babyDevTitle;
        @Bind(R.id.baby_dev_detail)
        ExpandTextView babyDevDetail;
        @Bind(R.id.ll_baby_tag_info)
        LinearLayout llBabyTagInfo;
        @Bind(R.id.ad_img)
        ImageView adImg;
        @Bind(R.id.icon_1)
        ImageView icon1;
        @Bind(R.id.tv_tag_1)
        TextView tvTag1;
        @Bind(R.id.tv_tag_content1)
        ExpandTextView tvTagContent1;
        @Bind(R.id.ll_tag_1)
        RelativeLayout llTag1;
        @Bind(R.id.line_1)
        View line1;
        @Bind(R.id.icon_2)
        ImageView icon2;
        @Bind(R.id.tv_tag_2)
        TextView tvTag2;
        @Bind(R.id.tv_tag_content2)
        ExpandTextView tvTagContent2;
        @Bind(R.id.ll_tag_2)
        RelativeLayout llTag2;
        @Bind(R.id.line_2)
        View line2;
        @Bind(R.id.icon_3)
        ImageView icon3;
        @Bind(R.id.tv_tag_3)
        TextView tvTag3;
        @Bind(R.id.tv_tag_content3)
        ExpandTextView tvTagContent3;
        @Bind(R.id.ll_tag_3)
        RelativeLayout llTag3;
        @Bind(R.id.line_3)
        View line3;
        @Bind(R.id.icon_4)
        ImageView icon4;
        @Bind(R.id.tv_tag_4)
        TextView tvTag4;
        @Bind(R.id.tv_tag_content4)
        ExpandTextView tvTagContent4;
        @Bind(R.id.ll_tag_4)
        RelativeLayout llTag4;
        @Bind(R.id.line_4)
        View line4;
        @Bind(R.id.s_line_2)
        View sLine2;
        @Bind(R.id.s_line_3)
        View sLine3;
        @Bind(R.id.s_line_4)
        View sLine4;
        @Bind(R.id.ll_ad)
        LinearLayout llAd;
        @Bind(R.id.tv_title_ad)
        TextView tvTitleAd;
        @Bind(R.id.ad_desc)
        TextView adDesc;
        @Bind(R.id.ll_agree)
        LinearLayout llAgree;
        @Bind(R.id.tv_ag_num)
        TextView tvAgNum;
        @Bind(R.id.ll_useful)
        LinearLayout llUseful;
        @Bind(R.id.ll_disagree)
        LinearLayout llDisagree;
        @Bind(R.id.tv_dis_num)
        TextView tvDisNum;

        /**
         * Holds the inflated header layout. The adapter places it, not this FrameLayout.
         */
        View view;
        private Context mContext;

        public HeadView(Context context) {
            super(context);
            this.mContext = context;
            init();
        }

        private void init() {
            // With attachToRoot false nothing is added to this FrameLayout. The view is kept so
            // onCreateView can return it.
            view = LayoutInflater.from(mContext).inflate(R.layout.baby_dev_law_head, this, false);
            // Binding against view looks ids up only in this header's layout. So ad_img and
            // ad_desc, which also exist in HeadView2's layout, bind to separate views.
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }

        /**
         * Reads the fragment's headView field. The fragment creates only one HeadView, so that
         * field refers to this same instance.
         */
        @OnClick({R.id.baby_dev_detail,
                R.id.ll_tag_1, R.id.ll_tag_2, R.id.ll_tag_3, R.id.ll_tag_4,
                R.id.tv_tag_content1, R.id.tv_tag_content2, R.id.tv_tag_content3, R.id.tv_tag_content4})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Toggles the description between expanded and collapsed by passing the opposite
                // of its current state.
                case R.id.baby_dev_detail:
                    headView.babyDevDetail.setChanged(!headView.babyDevDetail.getExpand());
                    break;
                // Selecting a tab shows its content and underline. Every other tab's content
                // becomes GONE, but its underline becomes INVISIBLE, so the tab row keeps its
                // spacing.
                case R.id.ll_tag_1:
                    headView.tvTagContent1.setVisibility(View.VISIBLE);
                    headView.line1.setVisibility(View.VISIBLE);

                    headView.tvTagContent2.setVisibility(View.GONE);
                    headView.line2.setVisibility(View.INVISIBLE);
                    headView.tvTagContent3.setVisibility(View.GONE);
                    headView.line3.setVisibility(View.INVISIBLE);
                    headView.tvTagContent4.setVisibility(View.GONE);
                    headView.line4.setVisibility(View.INVISIBLE);
                    break;
                case R.id.ll_tag_2:
                    headView.tvTagContent1.setVisibility(View.GONE);
                    headView.line1.setVisibility(View.INVISIBLE);

                    headView.tvTagContent2.setVisibility(View.VISIBLE);
                    headView.line2.setVisibility(View.VISIBLE);
                    headView.tvTagContent3.setVisibility(View.GONE);
                    headView.line3.setVisibility(View.INVISIBLE);
                    headView.tvTagContent4.setVisibility(View.GONE);
                    headView.line4.setVisibility(View.INVISIBLE);
                    break;
                case R.id.ll_tag_3:
                    headView.tvTagContent1.setVisibility(View.GONE);
                    headView.line1.setVisibility(View.INVISIBLE);

                    headView.tvTagContent2.setVisibility(View.GONE);
                    headView.line2.setVisibility(View.INVISIBLE);
                    headView.tvTagContent3.setVisibility(View.VISIBLE);
                    headView.line3.setVisibility(View.VISIBLE);
                    headView.tvTagContent4.setVisibility(View.GONE);
                    headView.line4.setVisibility(View.INVISIBLE);
                    break;
                case R.id.ll_tag_4:
                    headView.tvTagContent1.setVisibility(View.GONE);
                    headView.line1.setVisibility(View.INVISIBLE);

                    headView.tvTagContent2.setVisibility(View.GONE);
                    headView.line2.setVisibility(View.INVISIBLE);
                    headView.tvTagContent3.setVisibility(View.GONE);
                    headView.line3.setVisibility(View.INVISIBLE);
                    headView.tvTagContent4.setVisibility(View.VISIBLE);
                    headView.line4.setVisibility(View.VISIBLE);
                    break;
                // Tapping a tab's content toggles its expansion, just like the description above.
                case R.id.tv_tag_content1:
                    headView.tvTagContent1.setChanged(!headView.tvTagContent1.getExpand());
                    break;
                case R.id.tv_tag_content2:
                    headView.tvTagContent2.setChanged(!headView.tvTagContent2.getExpand());
                    break;
                case R.id.tv_tag_content3:
                    headView.tvTagContent3.setChanged(!headView.tvTagContent3.getExpand());
                    break;
                case R.id.tv_tag_content4:
                    headView.tvTagContent4.setChanged(!headView.tvTagContent4.getExpand());
                    break;
            }
        }
    }

    /**
     * Second header: question carousel, doctor carousel with a "more" link, and the second ad
     * block. It is filled by dealQuesData, dealDocData and dealAD2Data.
     */
    class HeadView2 extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.title_ques)
        TextView titleQues;
        @Bind(R.id.list_view_ques)
        HorRecycleView listViewQues;
        @Bind(R.id.ll_ques)
        LinLayout llQues;
        @Bind(R.id.refreshLayout)
        SmartRefreshHorizontal refreshLayout;
        @Bind(R.id.title_doc)
        TextView titleDoc;
        @Bind(R.id.load_more_doc)
        TextView loadMoreDoc;
        @Bind(R.id.list_view_doc)
        HorEasyRecyclerView listViewDoc;
        @Bind(R.id.ad_img)
        ImageView adImg;
        @Bind(R.id.ad_title)
        TextView adTitle;
        @Bind(R.id.ad_desc)
        TextView adDesc;
        @Bind(R.id.ll_ad2)
        LinearLayout llAd2;

        View view;
        private Context mContext;

        public HeadView2(Context context) {
            super(context);
            this.mContext = context;
            init();
        }

        private void init() {
            view = LayoutInflater.from(mContext).inflate(R.layout.baby_dev_law_head2, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }

        @OnClick(R.id.load_more_doc)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Opens the full doctor list. The carousel's own adapter is set up in dealDocData.
                case R.id.load_more_doc:
                    mContext.startActivity(new Intent(mContext, DoctorListActivity.class));
                    break;
            }
        }
    }

    /**
     * Footer with two four-column tool grids, filled by dealDatas. Their tiles all report clicks
     * to clickToolsLister.
     */
    class FootView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.list_title)
        TextView listTitle;
        @Bind(R.id.list_view)
        RecyclerView listView;
        @Bind(R.id.other_title)
        TextView otherTitle;
        @Bind(R.id.list_view_other)
        RecyclerView listViewOther;

        View view;
        private Context mContext;

        public FootView(Context context) {
            super(context);
            this.mContext = context;
            init();
        }

        private void init() {
            view = LayoutInflater.from(mContext).inflate(R.layout.baby_dev_law_foot, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Splits the tools by type: 1 goes to the pregnancy list, 2 to the baby list, 3 to the other
     * list, and any other type is dropped. Each grid gets a new DevToolsAdapter that reports
     * clicks to clickToolsLister.
     */
    private void dealDatas(ToolsBean toolsBean) {
        footView.listTitle.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"), "宝宝\"" + tableName + "\"的宝妈都在用", tableName));
        List<ToolsBean.DataBean> pregnantList = new ArrayList<>();
        List<ToolsBean.DataBean> babyList = new ArrayList<>();
        List<ToolsBean.DataBean> otherList = new ArrayList<>();
        for (int i = 0; i < toolsBean.getData().size(); i++) {
            if (toolsBean.getData().get(i).getType() == 1) {
                pregnantList.add(toolsBean.getData().get(i));
            } else if (toolsBean.getData().get(i).getType() == 2) {
                babyList.add(toolsBean.getData().get(i));
            } else if (toolsBean.getData().get(i).getType() == 3) {
                otherList.add(toolsBean.getData().get(i));
            }
        }

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 4);
        footView.listView.setLayoutManager(layoutManager);
        DevToolsAdapter toolsAdapter = new DevToolsAdapter(mContext, clickToolsLister);
        footView.listView.setAdapter(toolsAdapter);
        // This read defaults to -1. Only a stored 1 picks the baby tools; 0 or an unset stage
        // shows the pregnancy tools, which matches how getAD1Data treats an unset stage.
        if (SPUtils.getInt(getActivity(), SPUtils.CURRENT_STAGE, -1) == 1) {     // 宝宝模块
            toolsAdapter.setData(babyList);
        } else {  // 宝妈模块
            toolsAdapter.setData(pregnantList);
        }

        // The second grid always shows the type 3 tools, whatever the stage.
        FullyGridLayoutManager layoutManager1 = new FullyGridLayoutManager(mContext, 4);
        footView.listViewOther.setLayoutManager(layoutManager1);
        DevToolsAdapter toolsAdapter1 = new DevToolsAdapter(mContext, clickToolsLister);
        footView.listViewOther.setAdapter(toolsAdapter1);
        toolsAdapter1.setData(otherList);
    }

    /**
     * Opens a screen chosen by the tool's id and logs an analytics event for most ids. Logged-out
     * users are sent to LoginActivity, either through unloginRemide or directly. Ids with no case
     * open their URL in ADActivity.
     */
    DevToolsAdapter.ClickLister clickToolsLister = new DevToolsAdapter.ClickLister() {
        @Override
        public void onClick(ToolsBean.DataBean data) {
            switch (data.getId()) {
                case 1:
                    MobclickAgent.onEvent(mContext, "kaitong_fuwu");
                    mContext.startActivity(new Intent(mContext, RentServiceDeatilActivity.class));
                    break;
                case 2:// 数胎动
                    // Counting needs a login. Otherwise the user goes to LoginActivity.
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "shu_tai_dong");
                        mContext.startActivity(new Intent(mContext, CountFetalActivity.class));
                    } else {
                        unloginRemide();
                    }
                    break;
                case 3:// 能吃什么
                    MobclickAgent.onEvent(mContext, "can_eat_index_click");
                    mContext.startActivity(new Intent(mContext, EatActivity.class));
                    break;
                case 4:// 能做什么
                    MobclickAgent.onEvent(mContext, "can_do_index_click");
                    mContext.startActivity(new Intent(mContext, CanDoActivity.class));
                    break;
                case 5:// 产检提醒
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "chan_jian_ti_xing");
                        // With no stored due date the user first goes to SetYCQActivity, which
                        // gets the reminder screen's class name as pkgName.
                        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi)) {
                            intent(AntenatalCareTimeListActivity.class);
                        } else {
                            Intent intent = new Intent(mContext, SetYCQActivity.class);
                            intent.putExtra("pkgName", AntenatalCareTimeListActivity.class.getName());
                            mContext.startActivity(intent);
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 6:
                    // Any exception here is caught and ignored, so a failing tap just does
                    // nothing. The stored hospital id is used, or "340" when none is stored.
                    try{
                        Intent zsIntent = new Intent();
                        MobclickAgent.onEvent(mContext, "yun_jiao_ke_tang_yer");
                        zsIntent.setClass(mContext, ZsHospitalActivity.class);
                        zsIntent.putExtra("hosipitalId", SPUtils.getString(mContext, "zs_hos_id", "340"));
                        mContext.startActivity(zsIntent);
                    }catch (Exception e){

                    }
                    break;
                case 7:// 疫苗提醒
                    MobclickAgent.onEvent(mContext, "yi_miao_tixing");
                    if (SPUtil.isLogin(mContext)) {
                        // Vaccine reminders need a stored baby birthday. Without one the user goes
                        // to BabyInfoRegisterActivity.
                        if (SPUtil.getCurrentBabyInfo(mContext) != null && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)) {
                            Intent intent = new Intent(mContext, VaccineActivity.class);
                            intent.putExtra("position", 0);
                            mContext.startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
/**********************************宝宝模块***************************************/
                case 8:
                    MobclickAgent.onEvent(mContext, "YuEr_Buru_click");
                    if (SPUtil.isLogin(mContext)) {
                        // Ids 8, 9 and 10 share this check on the stored baby's birthday, name and
                        // sex. They pass their own id as type and the tile's model name to
                        // BabyToolsActivity.
                        if (SPUtil.getCurrentBabyInfo(mContext) != null && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) && !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                            Intent intent = new Intent(mContext, BabyToolsActivity.class);
                            intent.putExtra("name", data.getModelName());
                            intent.putExtra("type", 8);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 9:
                    MobclickAgent.onEvent(mContext, "YuEr_Chouchou_click");
                    if (SPUtil.isLogin(mContext)) {
                        if (SPUtil.getCurrentBabyInfo(mContext) != null && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) && !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                            Intent intent = new Intent(mContext, BabyToolsActivity.class);
                            intent.putExtra("type", 9);
                            intent.putExtra("name", data.getModelName());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 10:
                    MobclickAgent.onEvent(mContext, "YuEr_shuimian_click");
                    if (SPUtil.isLogin(mContext)) {
                        if (SPUtil.getCurrentBabyInfo(mContext) != null && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) && !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                            Intent intent = new Intent(mContext, BabyToolsActivity.class);
                            intent.putExtra("type", 10);
                            intent.putExtra("name", data.getModelName());
                            startActivity(intent);
                        } else {

                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 11:// 发育评估
                    MobclickAgent.onEvent(mContext, "YuEr_FayuPg_click");
                    if (SPUtil.isLogin(mContext)) {
                        // This check repeats the outer one, so in practice only the outer else
                        // branch is taken.
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) != null && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) && !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                intent(GrowUpActivity.class);
                            } else {
                                startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            }
                        } else {
                            unloginRemide();
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 12:// 月嫂专区
                    // Java puts a variable declared in a case into scope for all later cases of
                    // the same switch. The later cases reuse intent and assign it before using it.
                    Intent intent = new Intent();
                    MobclickAgent.onEvent(mContext, "yuesao_index_click");
                    intent.setClass(mContext, ActionWebActivity.class);
                    intent.putExtra("wherefrom", "1");
                    intent.putExtra("url", data.getUrl());
                    mContext.startActivity(intent);
                    break;
                case 13:// 母婴海淘
                    // Logs the event only. No screen is opened.
                    MobclickAgent.onEvent(mContext, "Jingdong_haigou_click");
                    break;
                case 14:// 超级VIP
                    if (SPUtil.isLogin(mContext)) {
                        // Before opening GetFromWXActivity, the IWXAPI is asked whether its app is
                        // installed. If not, a toast is shown and the method returns early.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");

                        if (!iwxapi.isWXAppInstalled()) {
                            ToastUtil.show(mContext, "请安装微信应用");
                            return;
                        }

                        MobclickAgent.onEvent(mContext, "Super_Vip");
                        intent(GetFromWXActivity.class);
                    } else {
                        unloginRemide();
                    }
                    break;
                case 15:
                    MobclickAgent.onEvent(mContext, "baomao_cook_click");
                    mContext.startActivity(new Intent(mContext, CookBookActivity.class));
                    break;
                case 16:// 孕婴助手
                    MobclickAgent.onEvent(mContext, "yunyu_zhushou_click");
                    mContext.startActivity(new Intent(mContext, PreganTeachActivity.class));
                    break;
                case 17:// H5
                    intent = new Intent();
                    intent.setClass(mContext, ADActivity.class);
                    intent.putExtra("web_view_url", data.getUrl());
                    if (data.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", data.getShareTitle());
                        intent.putExtra("shareContent", data.getShareContent());
                        intent.putExtra("shareImageUrl", data.getShareImageUrl());
                        intent.putExtra("shareUrl", data.getShareUrl());
                    }
                    mContext.startActivity(intent);
                    break;
                case 18:
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00038");
                    // Uses the same isHuaWei condition that hides the question section in case
                    // 1003.
                    if(!WTXUtils.isHuaWei()) {
                        mContext.startActivity(new Intent(mContext, QuesActivity.class));
                    }
                    break;
                case 19:
                    // Has no break: id 19 logs its event and then runs the code shared with 23 and
                    // 24. That code passes the tool id as the type extra.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00023");
                case 23:
                case 24:
                    if(SPUtil.isLogin(mContext)) {
                        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi)) {
                            intent = new Intent(mContext, BabyToolsActivity.class);
                            intent.putExtra("type", data.getId());
                            intent.putExtra("name", data.getModelName());
                            startActivity(intent);
                        }else {
                            // With no due date stored, SetYCQActivity gets NoTitleWebActivity as
                            // pkgName and the tool URL with "?userId=" and the user id appended.
                            intent = new Intent(mContext, SetYCQActivity.class);
                            intent.putExtra("pkgName", NoTitleWebActivity.class.getName());
                            intent.putExtra("web_view_url", data.getUrl() + "?userId=" + SPUtil.getUserId(mContext));
                            mContext.startActivity(intent);
                        }
                    } else {
                        unloginRemide();
                    }

                    break;
                case 20:
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00022");
                    intent = new Intent(mContext, ADActivity.class);
                    if (data.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", data.getShareTitle());
                        intent.putExtra("shareContent", data.getShareContent());
                        intent.putExtra("shareImageUrl", data.getShareImageUrl());
                        intent.putExtra("shareUrl", data.getShareUrl());
                    }
                    intent.putExtra("web_view_url", data.getUrl());
                    mContext.startActivity(intent);
                    break;
                case 21:
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00021");
                    intent = new Intent(mContext, ADActivity.class);
                    if (data.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", data.getShareTitle());
                        intent.putExtra("shareContent", data.getShareContent());
                        intent.putExtra("shareImageUrl", data.getShareImageUrl());
                        intent.putExtra("shareUrl", data.getShareUrl());
                    }
                    intent.putExtra("web_view_url", data.getUrl());
                    mContext.startActivity(intent);
                    break;
                case 22:
                    // The jaundice tool is available only when aurigo_usable is stored as true;
                    // otherwise a toast says it is not open yet. A logged-out user goes straight
                    // to LoginActivity. aurigo_service values "1", "2" and "3" pick one of three
                    // screens, and any other value opens nothing.
                    if(SPUtils.getBoolean(mContext, "aurigo_usable", false)){
                        if(SPUtil.isLogin(mContext)) {
                            intent = null;
                            if (SPUtils.getString(mContext, "aurigo_service", "").equals("1")) {
                                intent = new Intent(mContext, AurigoMonitorActivity.class);
                            } else if(SPUtils.getString(mContext, "aurigo_service", "").equals("2")) {
                                intent = new Intent(mContext, OrderManageActivity.class);
                            }else if(SPUtils.getString(mContext, "aurigo_service", "").equals("3")) {
                                intent = new Intent(mContext, AurigoGoodDetailActivity.class);
                            }
                            if (intent != null) {
                                mContext.startActivity(intent);
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }else{
                        ToastUtil.show(mContext, "黄疸功能暂未开通，敬请期待~");
                    }

                    break;
                case 31:
                    if (SPUtil.isLogin(mContext)) {
                        // Opens the tool's URL in NoTitleWebActivity with where_from set to 105. A
                        // logged-out user goes to LoginActivity.
                        intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("where_from", 105);
                        intent.putExtra("web_view_url", data.getUrl());
                        mContext.startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                default:
                    // Any id without its own case opens its URL in ADActivity, with share extras
                    // when isShare equals 1, the same way as ids 17, 20 and 21.
                    intent = new Intent(mContext, ADActivity.class);
                    if (data.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", data.getShareTitle());
                        intent.putExtra("shareContent", data.getShareContent());
                        intent.putExtra("shareImageUrl", data.getShareImageUrl());
                        intent.putExtra("shareUrl", data.getShareUrl());
                    }
                    intent.putExtra("web_view_url", data.getUrl());
                    mContext.startActivity(intent);
                    break;
            }
        }

    };

    /**
     * Passed to every setExpandText call in dealBabyDevInfo. All three callbacks are empty, so
     * expanding and collapsing only change the text views themselves.
     */
    ExpandTextView.Callback callback = new ExpandTextView.Callback() {
        @Override
        public void onExpand() {

        }

        @Override
        public void onCollapse() {

        }

        @Override
        public void onLoss() {

        }
    };

    /**
     * Sends a logged-out user to LoginActivity without waiting for a result. The tool that was
     * tapped is not opened afterwards.
     */
    private void unloginRemide() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }
}
