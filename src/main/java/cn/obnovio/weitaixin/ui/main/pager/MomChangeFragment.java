/*
 * Builds a vertically scrolling page for the key passed to newInstance, made of two header views
 * and a footer view around a BabyDevAdapter whose rows are recommended-article entries. initData
 * sends the content, banner, question, second-banner, article and tool requests, and each posts
 * its raw reply to the shared handler under its own what code, 1001 to 1007. The handler parses
 * each reply with ParserNetsData and passes the bean to a deal method, which fills the matching
 * header or footer views. The doctor request is sent only from the question reply, so dealDocData
 * always runs after hasQuesData has its final value. The content reply sets the record id and vote
 * counts that the vote buttons later use, the article reply appends to babyDevList, and
 * clickToolsLister routes tool taps by id, checking login and stored profile data before it opens
 * most screens.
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
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;
import cn.obnovio.weitaixin.ui.main.bean.MomChangeBean;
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

/**
 * 孕妇状态变化界面
 */
public class MomChangeFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate. The constants are numbered
     * one ahead of newInstance's parameters, so param1 is stored under ARG_PARAM2, param2 under
     * ARG_PARAM3 and param3 under ARG_PARAM4.
     */
    private static final String ARG_PARAM2 = "indexKey"; // 状态key
    private static final String ARG_PARAM3 = "baby_type"; // 胎儿状态内容
    private static final String ARG_PARAM4 = "table_name"; // 孕周
    /**
     * Filled by the ButterKnife bind in onCreateView and released in onDestroyView, so it can be
     * used only between those two calls.
     */
    @Bind(R.id.recycleview)
    EasyRecyclerView mListView;
    private String mKey;
    private Context mContext;
    /**
     * The outer list's adapter, created once in initView. It receives the header and footer there
     * and gets its article rows through setData in the 1006 case.
     */
    private BabyDevAdapter adapter;
    /**
     * Backing rows for the outer list. Only addTitle and the 1006 case add to it and nothing in
     * this class clears it, so each 1006 reply appends a title row, its article rows and a closing
     * row after whatever is already there.
     */
    private List<BabyDevListBean> babyDevList = new ArrayList<>();
    /**
     * Created once in initView. The deal methods write straight into its bound child views instead
     * of going through onBindView.
     */
    private HeadView headView;
    private FootView footView;
    /**
     * Second header: question strip, second ad and doctor strip, filled by cases 1003, 1004 and
     * 1005.
     */
    private HeadView2 headView2;
    /**
     * Holds 0 until the 1001 reply stores the record id. A vote tapped before that reply arrives
     * therefore sends 0 as the {id} part of the URL in clickUseful.
     */
    private int id; // 接口对应的返回的id
    /**
     * One flag shared by the useful and not-useful buttons, so whichever is tapped first blocks
     * both. Nothing in this class sets it back to false, so each fragment instance sends at most
     * one vote.
     */
    private boolean isClicked = false; // 防止快速点击引起多次请求
    /**
     * Both counters start from the 1001 reply. A tap then raises the matching one locally, so its
     * label changes without waiting for the server.
     */
    private int useNum; // 有用个数
    private int unUseNum; // 没用个数
    /**
     * Taken from the baby_type argument and shown unchanged under the day title in
     * dealBabyDevInfo; the reply never overrides it.
     */
    private String content; // 中间的内容
    /**
     * Placed in quotes inside every section title (changes, mother's state, questions, articles,
     * tools) and also passed as the last argument to TextViewUtils.setColor with each of them.
     */
    private String tableName; // 孕周名

    /**
     * Puts the three strings in a Bundle through setArguments so they come back in onCreate when
     * the fragment is re-created. param1 becomes mKey, param2 becomes content and param3 becomes
     * tableName.
     */
    public static MomChangeFragment newInstance(String param1, String param2, String param3) {
        MomChangeFragment fragment = new MomChangeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param1);
        args.putString(ARG_PARAM3, param2);
        args.putString(ARG_PARAM4, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mKey, content and tableName stay null. mKey is then put into request
        // maps as a null value, and string concatenation prints tableName as the text null inside
        // titles.
        if (getArguments() != null) {
            mKey = getArguments().getString(ARG_PARAM2);
            content = getArguments().getString(ARG_PARAM3);
            tableName = getArguments().getString(ARG_PARAM4);
        }
    }

    /**
     * Left empty because the layout is inflated in onCreateView instead.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_baby_dev, container, false);
        // Binding here fills mListView before onViewCreated calls initView, which relies on it.
        // onDestroyView undoes the binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext has to be set before initView, which passes it to the adapter and to the three
        // item views it constructs. Every later request and Glide call also reads it.
        mContext = getContext();
        initView();
    }

    /**
     * Sets up the outer list once per created view. Headers are added in order, so the content
     * header (HeadView) sits above the question, doctor and second-ad header (HeadView2), and the
     * tools footer follows every article row.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Descendants of the list cannot take focus while this is set, so a child view that
        // requests focus as it fills in cannot claim it.
        mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mListView.setLayoutManager(manager);
        adapter = new BabyDevAdapter(mContext);
        headView = new HeadView(mContext);
        headView2 = new HeadView2(mContext);
        footView = new FootView(mContext);
        adapter.addHeader(headView);
        adapter.addHeader(headView2);
        adapter.addFooter(footView);
        mListView.setAdapter(adapter);
    }

    @Override
    public void initHandler() {
        // Every reply from NetsUtils comes back through this callback, keyed by the what code its
        // request passed. Each case runs checkoutData, then parser, then fromJson, and catches any
        // exception by printing it, so a malformed or unexpected reply leaves that section as it
        // was.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Main content reply from initData. It fills the content header through
                    // dealBabyDevInfo.
                    case 1001:
                        try {
                            // Concatenating with an empty string turns a null obj into the text
                            // null instead of throwing, so checkoutData always receives a String.
                            String rmsg = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, rmsg)) {
                                String data = ParserNetsData.parser(mContext, rmsg);
                                if (!TextUtils.isEmpty(data)) {
                                    MomChangeBean changeBean = ParserNetsData.fromJson(data, MomChangeBean.class);
                                    if (changeBean != null) {
                                        // Only status 1 fills the header. Any other status leaves
                                        // the header views as they were inflated.
                                        if (changeBean.getStatus() == 1) {
                                            // 成功
                                            dealBabyDevInfo(changeBean);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1002:
                        // 顶部广告
                        try {
                            String rmsg = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, rmsg)) {
                                String data = ParserNetsData.parser(mContext, rmsg);
                                if (!TextUtils.isEmpty(data)) {
                                    final ADBean adBean = ParserNetsData.fromJson(data, ADBean.class);
                                    // The banner needs a non-null list with at least one element,
                                    // and only element 0 is used. A missing or empty list hides
                                    // the banner through the else branch.
                                    if (adBean != null && adBean.getData() != null && adBean.getData().size() > 0) {
                                        // Glide loads element 0's image as a Bitmap and calls
                                        // onResourceReady on the main thread once it is decoded,
                                        // so the text, visibility and click listener below are set
                                        // before the image appears.
                                        Glide.with(mContext)
                                                .asBitmap()
                                                .load(adBean.getData().get(0).getDialogUrl())
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        int w1 = resource.getWidth();
                                                        int h1 = resource.getHeight();
                                                        int width = headView.adImg.getWidth();
                                                        // Scales the image to the view's current width and
                                                        // keeps its aspect ratio. Multiplying before
                                                        // dividing keeps integer precision: a 750 by 300
                                                        // image in a 1080-pixel-wide view gets 1080 * 300 /
                                                        // 750 = 432 pixels of height. If the view has not
                                                        // been laid out yet, its width is 0 and so is the
                                                        // height.
                                                        int height = width * h1 / w1;
                                                        ViewGroup.LayoutParams layoutParams = headView.adImg.getLayoutParams();
                                                        layoutParams.height = height;
                                                        headView.adImg.setLayoutParams(layoutParams);
                                                        headView.adImg.setImageBitmap(resource);
                                                    }

                                                });
                                        // The title and abstract rows appear only when their text
                                        // is non-empty, so an ad that has only an image collapses
                                        // both rows.
                                        if (!TextUtils.isEmpty(adBean.getData().get(0).getTitle())) {
                                            headView.tvTitleAd.setText(adBean.getData().get(0).getTitle());
                                            headView.tvTitleAd.setVisibility(View.VISIBLE);
                                        } else {
                                            headView.tvTitleAd.setVisibility(View.GONE);
                                        }
                                        if (!TextUtils.isEmpty(adBean.getData().get(0).getAbstractStr())) {
                                            headView.adDesc.setText(adBean.getData().get(0).getAbstractStr());
                                            headView.adDesc.setVisibility(View.VISIBLE);
                                        } else {
                                            headView.adDesc.setVisibility(View.GONE);
                                        }
                                        // The ad block becomes visible only after a non-empty list
                                        // arrives. Until then it keeps its inflated visibility.
                                        headView.llAd.setVisibility(View.VISIBLE);
                                        //广告点击事件
                                        headView.llAd.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(mContext, ADActivity.class);
                                                // Share extras are added only when isShare is 1.
                                                // ad_id and web_view_url are put whether or not the
                                                // ad is shared.
                                                if (adBean.getData().get(0).getIsShare() == 1) {
                                                    intent.putExtra("web_show_share", true);
                                                    intent.putExtra("shareTitle", adBean.getData().get(0).getTitle());
                                                    intent.putExtra("shareContent", adBean.getData().get(0).getAbstractStr());
                                                    intent.putExtra("shareImageUrl", adBean.getData().get(0).getDialogUrl());
                                                }
                                                // Appending an empty string sends the id as text,
                                                // whatever its numeric type.
                                                intent.putExtra("ad_id", adBean.getData().get(0).getDialogId() + "");
                                                intent.putExtra("web_view_url", adBean.getData().get(0).getAddress());
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    } else {
                                        headView.llAd.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1003:
                        // 获取问答数据
                        try {
                            String rmsg = msg.obj + "";
                            // Reset before parsing, so a failed, empty or rejected reply counts as
                            // having no question data when dealDocData later picks its title
                            // background.
                            hasQuesData = false;
                            if (ParserNetsData.checkoutData(mContext, rmsg)) {
                                String data = ParserNetsData.parser(mContext, rmsg);
                                if (!TextUtils.isEmpty(data)) {
                                    GoodAnswerBean quesBean = ParserNetsData.fromJson(data, GoodAnswerBean.class);
                                    // Needs status 1 and at least one item. If getData() returns
                                    // null, this line throws and the catch below handles it,
                                    // leaving hasQuesData false.
                                    if (quesBean != null && quesBean.getStatus() == 1 && quesBean.getData().size() > 0) {
                                        hasQuesData = true;
                                        dealQuesData(quesBean.getData());
                                        // 华为手机适配
                                        if (!WTXUtils.isHuaWei()) {
                                            // The strip is made visible only when the WTXUtils
                                            // device check returns false. Otherwise its visibility
                                            // stays as inflated, even though the data has been
                                            // loaded into it.
                                            headView2.llQues.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Reached when a reply parses but holds no usable items. A
                                        // failed checkout or empty data skips both branches, and
                                        // the strip keeps its previous visibility.
                                        headView2.llQues.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block, so the doctor request goes out once per
                        // question reply, whether it succeeded or failed, and only after
                        // hasQuesData is settled.
                        getQwzData();
                        break;
                    case 1004:
                        // 推荐医生数据
                        try {
                            String rmsg = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, rmsg)) {
                                String data = ParserNetsData.parser(mContext, rmsg);
                                if (!TextUtils.isEmpty(data)) {
                                    MaMiArticleBean.DataBean.DockerListBean dockerListBean =
                                            ParserNetsData.fromJson(data, MaMiArticleBean.DataBean.DockerListBean.class);
                                    // Called even when fromJson returns null. dealDocData then
                                    // gives the doctor adapter an empty list.
                                    dealDocData(dockerListBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1005:
                        // 获取问答下方的AD
                        try {
                            String rmsg = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, rmsg)) {
                                String data = ParserNetsData.parser(mContext, rmsg);
                                if (!TextUtils.isEmpty(data)) {
                                    final ADBean adBean = ParserNetsData.fromJson(data, ADBean.class);
                                    // Null beans and null or empty ad lists are handled inside
                                    // dealAD2Data, which hides the second ad block for them.
                                    dealAD2Data(adBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1006:
                        try {
                            String rmsg = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, rmsg)) {
                                String data = ParserNetsData.parser(mContext, rmsg);
                                if (!TextUtils.isEmpty(data)) {
                                    RecArtBean recArtBean = ParserNetsData.fromJson(data, RecArtBean.class);
                                    if (recArtBean != null) {
                                        if (recArtBean.getStatus() == 1) {
                                            // Rows are added only when the article list is
                                            // non-empty. A null list makes this line throw, and
                                            // the catch below handles it.
                                            if (recArtBean.getData().size() > 0) {
                                                // 成功
                                                addTitle("\"" + tableName + "\"的宝妈都在看", 2, tableName);
                                                for (int i = 0; i < recArtBean.getData().size(); i++) {
                                                    BabyDevListBean devListBean = new BabyDevListBean();
                                                    // Each article becomes a type 4 row that carries its
                                                    // article bean.
                                                    devListBean.setType(4);
                                                    devListBean.setArticleBean(recArtBean.getData().get(i));
                                                    babyDevList.add(devListBean);
                                                }
                                                // A type 5 row with no bean follows the last
                                                // article.
                                                BabyDevListBean devListBean = new BabyDevListBean();
                                                devListBean.setType(5);
                                                babyDevList.add(devListBean);
                                                // Passes the whole accumulated list, including rows
                                                // from earlier replies, to the adapter, not only the
                                                // rows just added.
                                                adapter.setData(babyDevList);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1007:
                        // 获取工具列表
                        try {
                            String rmsg = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, rmsg)) {
                                String data = ParserNetsData.parser(mContext, rmsg);
                                if (!TextUtils.isEmpty(data)) {
                                    ToolsBean toolsBean = ParserNetsData.fromJson(data, ToolsBean.class);
                                    if (toolsBean != null) {
                                        if (toolsBean.getData() != null) {
                                            if (toolsBean.getData().size() > 0) {
                                                // dealDatas runs only for a present, non-empty tool
                                                // list, so an empty reply leaves the footer grids
                                                // without adapters.
                                                dealDatas(toolsBean);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning true tells Handler the message is handled, including what codes that
                // no case matches.
                return true;
            }
        });
    }

    /**
     * Written only in the 1003 case and read by dealDocData. Because the doctor request is issued
     * from that same case, its value is final before the doctor reply is processed.
     */
    private boolean hasQuesData; // 有无问答数据

    @Override
    public void initData() {
        // When offline, only the main content request is skipped here. The other five calls below
        // decide for themselves whether to check the network.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Logged-out users send an empty userId instead of a stored one.
            map.put("userId", SPUtil.isLogin(mContext) ? SPUtil.getUserId(mContext) : "");
            map.put("indexKey", mKey);
            NetsUtils.requestGetAES(mContext, map, Urls.MOM_CHANGE_LIST, handler, 1001);
        }
        // The five calls go out together and their replies can arrive in any order. Each handler
        // case writes only to its own views, except that the doctor request waits until the
        // question reply arrives.
        getAD1Data();
        getQuesData(); // 问答数据列表
        getAD2Data(); // 问答下方的AD
        getRecData(); // 相关推荐
        getToolsData(); // 获取三种工具
    }

    // 处理宝宝信息
    private void dealBabyDevInfo(MomChangeBean changeBean) {
        // 1.记录id
        id = changeBean.getData().getId();
        // 2.中间文字内容
        headView.babyTodayTitle.setFocusableInTouchMode(true);
        // Fills the content header from a status-1 reply: it stores the record id, sets both
        // titles, the middle text, the expandable change description, three tip tabs and the vote
        // counts. The line above makes the day title focusable in touch mode, which requestFocus
        // needs to succeed in touch mode.
        headView.babyTodayTitle.requestFocus();
        // Both titles put tableName in quotes and pass it again to TextViewUtils.setColor along
        // with the orange colour and the full text.
        headView.babyTodayTitle.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"),
                "胎宝宝\"" + tableName + "\"变化", tableName));
        headView.babyDevTitle.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"),
                "\"" + tableName + "\"妈妈状态变化", tableName));
        // content comes from the fragment arguments, not from the reply.
        headView.babyTodayContent.setText(content);
        // 3.主内容处理
        headView.babyDevDetail.setExpandText(changeBean.getData().getChangeDes(), false, callback);
        // 4.宝妈建议等内容
        List<Integer> showList = new ArrayList<>();
        // Each of the three tabs gets a fixed icon and label, while its text comes from the reply:
        // tips for tab 1, the medical description for tab 2 and attentions for tab 3.
        showList.add(1);
        headView.icon1.setImageResource(R.mipmap.baby_sj);
        headView.tvTag1.setText("小贴士");
        // Each expandable text starts collapsed (false) and reports to the shared callback, whose
        // three methods do nothing.
        headView.tvTagContent1.setExpandText(changeBean.getData().getTips(), false, callback);
        showList.add(2);
        headView.icon2.setImageResource(R.mipmap.baby_tj);
        headView.tvTag2.setText("专家坐诊");
        headView.tvTagContent2.setExpandText(changeBean.getData().getMedicalDes(), false, callback);
        showList.add(3);
        headView.icon3.setImageResource(R.mipmap.baby_yy);
        headView.tvTag3.setText("注意事项");
        headView.tvTagContent3.setExpandText(changeBean.getData().getAttentions(), false, callback);
        // Tabs 1 to 3 and their separators are shown, and tab 4 and its separator are hidden. Tab
        // 1's text and underline are made visible to match the starting state of the ll_tag_1 case
        // in onViewClicked.
        headView.llTag1.setVisibility(View.VISIBLE);
        headView.llTag2.setVisibility(View.VISIBLE);
        headView.llTag3.setVisibility(View.VISIBLE);
        headView.llTag4.setVisibility(View.GONE);
        headView.sLine2.setVisibility(View.VISIBLE);
        headView.sLine3.setVisibility(View.VISIBLE);
        headView.sLine4.setVisibility(View.GONE);
        headView.tvTagContent1.setVisibility(View.VISIBLE);
        headView.llBabyTagInfo.setVisibility(View.VISIBLE);
        headView.line1.setVisibility(View.VISIBLE);
        headView.llUseful.setVisibility(View.VISIBLE);
        // 5.有用无用处理
        useNum = changeBean.getData().getUseNum();
        unUseNum = changeBean.getData().getNouseNum();
        headView.tvAgNum.setText("有用 " + changeBean.getData().getUseNum());
        headView.tvDisNum.setText("没用 " + changeBean.getData().getNouseNum());
    }

    // 处理问答数据
    private void dealQuesData(List<GoodAnswerBean.DataBean> data) {
        // Runs for each non-empty question reply. It builds a new horizontal layout manager and
        // BabyQuesAdapter for the strip, sets the tableName title and loads the items.
        headView2.titleQues.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"),
                "\"" + tableName + "\"的宝妈都在问", tableName)); // 问标题
        // The strip is not focusable in touch mode, so the requestFocus on the next line does not
        // take focus while the device is in touch mode.
        headView2.listViewQues.setFocusableInTouchMode(false);
        headView2.listViewQues.requestFocus();
        headView2.listViewQues.setHorizontalScrollBarEnabled(false);
        // 构造一个LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        headView2.listViewQues.setLayoutManager(manager);
        // This local adapter shadows the fragment's adapter field; the questions go only to the
        // strip.
        BabyQuesAdapter adapter = new BabyQuesAdapter(mContext);
        headView2.listViewQues.setAdapter(adapter);
        // Pull-to-refresh is turned off. The horizontal load-more gesture past the last item is
        // used only to open QuesActivity, not to load data.
        headView2.refreshLayout.setEnableRefresh(false);
        headView2.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mContext.startActivity(new Intent(mContext, QuesActivity.class));
                // Nothing is loaded, so finishLoadMore resets the load-more state right away and
                // the gesture can fire again.
                headView2.refreshLayout.finishLoadMore();
            }
        });
        adapter.setData(data);
    }

    // 处理医生列表数据
    private void dealDocData(MaMiArticleBean.DataBean.DockerListBean bean) {
        // 1.Title背景是字样，还是图片
        if (!hasQuesData) {
            // The title background depends on hasQuesData: the dev_zi_bg image when no question
            // data arrived, plain white when the question strip holds data.
            headView2.titleDoc.setBackgroundResource(R.mipmap.dev_zi_bg);
        } else {
            headView2.titleDoc.setBackgroundResource(R.color.white);
        }
        // 2.列表
        headView2.listViewDoc.setFocusableInTouchMode(false);
        // The doctor strip is set up the same way as the question strip: not focusable in touch
        // mode, no horizontal scroll bar, and a new horizontal manager and adapter on each reply.
        headView2.listViewDoc.requestFocus();
        headView2.listViewDoc.setHorizontalScrollBarEnabled(false);
        // 构造一个LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        headView2.listViewDoc.setLayoutManager(manager);
        BabyDocAdapter adapter = new BabyDocAdapter(mContext);
        headView2.listViewDoc.setAdapter(adapter);
        // A null bean leaves this list empty, so the adapter receives an empty list. A null
        // getResult() throws, and the handler's catch handles it.
        List data = new ArrayList<>();
        if (bean != null) {
            if (bean.getResult().size() > 0) {
                data.addAll(bean.getResult());
            }
        }
        adapter.setData(data);
    }

    // 处理问答下方的AD
    private void dealAD2Data(final ADBean adBean) {
        // Works like the top banner in case 1002 but writes into HeadView2's views. Only element 0
        // of a non-empty list is used, and anything else hides the block.
        if (adBean != null && adBean.getData() != null && adBean.getData().size() > 0) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(adBean.getData().get(0).getDialogUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int w1 = resource.getWidth();
                            int h1 = resource.getHeight();
                            int width = headView2.adImg.getWidth();
                            // Same aspect-ratio scaling as the top banner: a 640 by 320 image in a
                            // 1000-pixel-wide view gets 1000 * 320 / 640 = 500 pixels of height.
                            int height = width * h1 / w1;
                            ViewGroup.LayoutParams layoutParams = headView2.adImg.getLayoutParams();
                            layoutParams.height = height;
                            headView2.adImg.setLayoutParams(layoutParams);
                            headView2.adImg.setImageBitmap(resource);
                        }

                    });
            // Title and abstract rows each show only when their text is non-empty.
            if (!TextUtils.isEmpty(adBean.getData().get(0).getTitle())) {
                headView2.adTitle.setText(adBean.getData().get(0).getTitle());
                headView2.adTitle.setVisibility(View.VISIBLE);
            } else {
                headView2.adTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(adBean.getData().get(0).getAbstractStr())) {
                headView2.adDesc.setText(adBean.getData().get(0).getAbstractStr());
                headView2.adDesc.setVisibility(View.VISIBLE);
            } else {
                headView2.adDesc.setVisibility(View.GONE);
            }
            // Made visible only once a non-empty ad list arrives. The else branch hides it for
            // null or empty data.
            headView2.llAd2.setVisibility(View.VISIBLE);
            //广告点击事件
            headView2.llAd2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ADActivity.class);
                    // Share extras depend on isShare being 1, exactly as in the top banner's click
                    // handler.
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

    // 添加标题
    private void addTitle(String str, int type, String recTitle) {
        // Appends a type 0 row carrying the title text, title type and tableName. It must be
        // called before adding the rows it introduces, because babyDevList keeps insertion order.
        BabyDevListBean devListBean = new BabyDevListBean();
        devListBean.setType(0);
        devListBean.setTitleBean(new BabyDevListBean.TitleBean(str, type, recTitle));
        babyDevList.add(devListBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 判断是否有用接口
    private void clickUseful(String id, String sid) {
        // Sends a vote for record id with useType sid ("0" for the useful button, "1" for the
        // not-useful button). Nothing is sent when offline, although the caller has already
        // changed the local count and set isClicked.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Both values go into the URL template by text replacement, so the query map stays
            // empty. For example, id 57 and sid 0 turn the {id} and {useType} placeholders into 57
            // and 0.
            String url = Urls.USEFUL_URl.replace("{id}", id).replace("{useType}", sid);
            NetsUtils.requestGetAES(mContext, map, url, handler, 101);
        }
    }

    // 获取数据1
    private void getAD1Data() {
        // Requests the top banner with what code 1002. It differs from getAD2Data only in siteId
        // and what code, and it has no connectivity check of its own.
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", SPUtil.getUserId(mContext));
        // CURRENT_STAGE is read with a default of 0, so an unset value also sends personStatus 0.
        // Any other stored value sends 1.
        if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 0) {
            map.put("personStatus", "0");
        } else {
            map.put("personStatus", "1");
        }
        map.put("siteId", "12");
        NetsUtils.requestPostAES(mContext, map, url, handler, 1002);
    }

    // 获取数据2
    private void getAD2Data() {
        // Requests the second banner, shown under the questions. It is handled by case 1005 and
        // dealAD2Data and built the same way as getAD1Data apart from siteId and what code.
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", SPUtil.getUserId(mContext));
        if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 0) {
            map.put("personStatus", "0");
        } else {
            map.put("personStatus", "1");
        }
        map.put("siteId", "13");
        NetsUtils.requestPostAES(mContext, map, url, handler, 1005);
    }

    // 获取问答数据
    private void getQuesData() {
        // Fetches questions tagged with mKey under tag_type 1. The 1003 reply fills the strip and
        // then starts the doctor request.
        String url = Urls.PHP + "/questions_tag_data/";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", SPUtil.getUserId(mContext));
        map.put("tag_type", "1");
        map.put("tag_value", mKey);
        // Uses the plain requestPost, unlike the AES variants used by the content, banner and
        // article requests.
        NetsUtils.requestPost(mContext, map, url, handler, 1003);
    }

    // 获取推荐医生数据
    private void getQwzData() {
        // The user id goes into the URL itself, with the text null in its place when none is
        // stored, so the URL always ends in a segment.
        String url = Urls.URL_QWZ + "/pregnant/recommend/" + (TextUtils.isEmpty(SPUtil.getUserId(mContext)) ? "null" : SPUtil.getUserId(mContext));
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Sent with an empty map because everything this request needs is already in the URL.
        NetsUtils.requestGet(mContext, map, url, handler, 1004);
    }

    // 获取相关推荐数据
    private void getRecData() {
        // Requests page 1 with 4 articles tagged mKey, and only when online. The 1006 reply
        // appends them to babyDevList under a title row.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Logged-out users send an empty userId, the same as the main content request.
            map.put("userId", SPUtil.isLogin(mContext) ? SPUtil.getUserId(mContext) : "");
            map.put("pageNo", "1");
            map.put("pageSize", "4");
            map.put("tagValue", mKey);
            NetsUtils.requestGetAES(mContext, map, Urls.REC_ARTICLE_LIST, handler,
                    1006);
        }
    }

    private void getToolsData() {
        // 获取工具列表
        String url = Urls.URL_NEW + "/v2/user/model";
        // Of all the requests here, only this one shows a toast when offline; the others just skip
        // the request or send it anyway.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(mContext));
            map.put("version", CommonUtil.getAppVersion(mContext));
            NetsUtils.requestGet(mContext, map, url, handler, 1007);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The header and footer views were bound
        // separately in their own init methods.
        ButterKnife.unbind(this);
    }

    private void dealDatas(final ToolsBean toolsBean) {
        // Fills the footer: the tableName title, then two four-column grids whose tiles all report
        // taps to clickToolsLister.
        footView.listTitle.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"),
                "\"" + tableName + "\"的宝妈都在用", tableName));
        final List<ToolsBean.DataBean> initData = new ArrayList<>();
        final List<ToolsBean.DataBean> skillsData = new ArrayList<>();
        final List<ToolsBean.DataBean> otherData = new ArrayList<>();
        // Sorts tools by type: type 1 into initData, type 2 into skillsData, type 3 into
        // otherData, and any other type is dropped. For example, types 1, 3, 1, 2 and 7 put two
        // tools in initData and one each in otherData and skillsData.
        for (int i = 0; i < toolsBean.getData().size(); i++) {
            if (toolsBean.getData().get(i).getType() == 1) {
                initData.add(toolsBean.getData().get(i));
            } else if (toolsBean.getData().get(i).getType() == 2) {
                skillsData.add(toolsBean.getData().get(i));
            } else if (toolsBean.getData().get(i).getType() == 3) {
                otherData.add(toolsBean.getData().get(i));
            }
        }
        // A span of 4 lays the tiles out four per row, so six type 1 tools fill two rows, one of 4
        // and one of 2.
        FullyGridLayoutManager fullGridManager = new FullyGridLayoutManager(mContext, 4);
        footView.listView.setLayoutManager(fullGridManager);
        DevToolsAdapter adapter = new DevToolsAdapter(mContext, clickToolsLister);
        footView.listView.setAdapter(adapter);
        // The top grid shows the type 1 tools, and the second grid below shows the type 3 tools.
        adapter.setData(initData);

        FullyGridLayoutManager skillsLayoutManager = new FullyGridLayoutManager(mContext, 4);
        footView.listViewOther.setLayoutManager(skillsLayoutManager);
        DevToolsAdapter otherAdapter = new DevToolsAdapter(mContext, clickToolsLister);
        footView.listViewOther.setAdapter(otherAdapter);
        otherAdapter.setData(otherData);
    }

    /**
     * Holder for the content header. It inflates baby_dev_law_head without attaching it, binds the
     * child views to its fields, and returns that inflated view from onCreateView, so the adapter
     * receives the inflated layout rather than this FrameLayout.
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
        @Bind(R.id.icon_1)
        ImageView icon1;
        @Bind(R.id.tv_tag_1)
        TextView tvTag1;
        @Bind(R.id.tv_tag_content1)
        ExpandTextView tvTagContent1;
        @Bind(R.id.ll_tag_1)
        RelativeLayout llTag1;
        @Bind(R.id.s_line_2)
        View sLine2;
        @Bind(R.id.icon_2)
        ImageView icon2;
        @Bind(R.id.tv_tag_2)
        TextView tvTag2;
        @Bind(R.id.tv_tag_content2)
        ExpandTextView tvTagContent2;
        @Bind(R.id.ll_tag_2)
        RelativeLayout llTag2;
        @Bind(R.id.s_line_3)
        View sLine3;
        @Bind(R.id.icon_3)
        ImageView icon3;
        @Bind(R.id.tv_tag_3)
        TextView tvTag3;
        @Bind(R.id.tv_tag_content3)
        ExpandTextView tvTagContent3;
        @Bind(R.id.ll_tag_3)
        RelativeLayout llTag3;
        @Bind(R.id.s_line_4)
        View sLine4;
        @Bind(R.id.icon_4)
        ImageView icon4;
        @Bind(R.id.tv_tag_4)
        TextView tvTag4;
        @Bind(R.id.tv_tag_content4)
        ExpandTextView tvTagContent4;
        @Bind(R.id.ll_tag_4)
        RelativeLayout llTag4;
        @Bind(R.id.line_1)
        View line1;
        @Bind(R.id.ll_baby_tag_info)
        LinearLayout llBabyTagInfo;
        @Bind(R.id.img_useful)
        ImageView imgUseful;
        @Bind(R.id.tv_ag_num)
        TextView tvAgNum;
        @Bind(R.id.ll_agree)
        LinearLayout llAgree;
        @Bind(R.id.tv_dis_num)
        TextView tvDisNum;
        @Bind(R.id.ll_disagree)
        LinearLayout llDisagree;
        @Bind(R.id.ll_useful)
        LinearLayout llUseful;
        @Bind(R.id.line_2)
        View line2;
        @Bind(R.id.line_3)
        View line3;
        @Bind(R.id.line_4)
        View line4;
        @Bind(R.id.ad_img)
        ImageView adImg;
        @Bind(R.id.tv_title_ad)
        TextView tvTitleAd;
        @Bind(R.id.ad_desc)
        TextView adDesc;
        @Bind(R.id.ll_ad)
        LinearLayout llAd;
        /**
         * Inflated once in init and returned on every onCreateView call, so the header keeps
         * whatever the deal methods wrote into it.
         */
        View view;
        private Context mContext;

        public HeadView(Context context) {
            super(context);
            mContext = context;
            // init runs in the constructor so the fields are bound before any deal method writes
            // to them.
            init();
        }


        private void init() {
            // attachToRoot is false, so the layout is not added to this FrameLayout. The
            // ButterKnife bind below finds the ids inside the inflated view.
            view = LayoutInflater.from(mContext).inflate(R.layout.baby_dev_law_head, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        /**
         * Empty because the fragment fills the header directly from its reply handlers.
         */
        @Override
        public void onBindView(View headerView) {

        }
        /**
         * Handles tab, expand and vote taps on the content header. It uses the outer headView
         * field, which is this same object because initView creates only one HeadView.
         */
        @OnClick({R.id.ll_tag_1, R.id.ll_tag_2, R.id.ll_tag_3, R.id.ll_tag_4, R.id.baby_dev_title, R.id.ll_agree,
                R.id.ll_disagree, R.id.baby_dev_detail, R.id.tv_tag_content1, R.id.tv_tag_content2,
                R.id.tv_tag_content3, R.id.tv_tag_content4})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // The tabs show one at a time: the chosen tab's text and underline appear, the
                // other texts become GONE and their underlines INVISIBLE. The text area collapses,
                // but the tab row keeps its spacing.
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
                // Tapping an expandable text switches it between collapsed and expanded by passing
                // the opposite of its current state.
                case R.id.baby_dev_detail:
                    headView.babyDevDetail.setChanged(!headView.babyDevDetail.getExpand());
                    break;
                case R.id.tv_tag_content1:
                    headView.tvTagContent1.setChanged(!headView.tvTagContent1.getExpand());
                    break;
                case R.id.tv_tag_content2:
                    headView.tvTagContent2.setChanged(!headView.tvTagContent2.getExpand());
                    break;
                case R.id.tv_tag_content3:
                    headView.tvTagContent3.setChanged(!headView.tvTagContent3.getExpand());
                    break;
                case R.id.ll_agree:
                    // 有用
                    if (isClicked) {
                        return;
                    }
                    MobclickAgent.onEvent(mContext, "Yunqi_youyong_click");
                    // Local increment: a server count of 12 shows 有用 13 straight away.
                    useNum ++;
                    headView.tvAgNum.setTextColor(Color.parseColor("#F5A623"));
                    headView.tvAgNum.setText("有用 " + useNum);
                    headView.imgUseful.setImageResource(R.mipmap.icon_agree);
                    // The record id is sent as text with useType 0.
                    clickUseful(id + "", "0");
                    isClicked = true;
                    break;
                case R.id.ll_disagree:
                    // Same guard as the useful button. This branch changes only the count, not the
                    // colour or icon, and sends useType 1.
                    if (isClicked) {
                        return;
                    }
                    unUseNum++;
                    headView.tvDisNum.setText("没用 " + unUseNum);
                    isClicked = true;
                    clickUseful(id + "", "1");
                    break;
            }
        }
    }

    /**
     * Shared callback passed to every setExpandText call in dealBabyDevInfo. All three of its
     * methods are empty, so expanding or collapsing triggers nothing else in this fragment.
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
     * Holder for the question strip, second ad and doctor strip. It is built like HeadView from
     * baby_dev_law_head2 and filled by cases 1003, 1004 and 1005 through their deal methods.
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
        @Bind(R.id.ad_img)
        ImageView adImg;
        @Bind(R.id.ad_title)
        TextView adTitle;
        @Bind(R.id.ad_desc)
        TextView adDesc;
        @Bind(R.id.ll_ad2)
        LinearLayout llAd2;
        @Bind(R.id.title_doc)
        TextView titleDoc;
        @Bind(R.id.list_view_doc)
        HorEasyRecyclerView listViewDoc;
        @Bind(R.id.load_more_doc)
        TextView loadMoreDoc;
        /**
         * Inflated once and returned on every onCreateView call, as in HeadView.
         */
        View view;
        private Context mContext;

        public HeadView2(Context context) {
            super(context);
            mContext = context;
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

        @OnClick({R.id.load_more_doc})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.load_more_doc:
                    // The doctor strip's see-more link opens the full doctor list, with no login
                    // check.
                    mContext.startActivity(new Intent(mContext, DoctorListActivity.class));
                    break;
            }
        }
    }

    // 底部布局
    class FootView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        /**
         * Footer holding the two tool grids. It is built like the headers from baby_dev_law_foot,
         * and dealDatas sets its title and both grids.
         */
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
            mContext = context;
            init();
        }


        private void init() {
            // Inflated without attaching and bound once; onCreateView hands this same view to the
            // adapter.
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
     * Opens the login screen for logged-out users. The tool cases that need an account call it.
     */
    private void unloginRemide() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }


    /**
     * Routes a tool tap by the tool's numeric id. Most cases log an analytics event first, several
     * need login and stored user or baby data before they open their screen, and any id without
     * its own case opens the tool URL in ADActivity.
     */
    DevToolsAdapter.ClickLister clickToolsLister = new DevToolsAdapter.ClickLister() {
        @Override
        public void onClick(ToolsBean.DataBean dataBean) {
            switch (dataBean.getId()) {
                case 1:
                    // Opens the rental service screen with no login check.
                    MobclickAgent.onEvent(mContext, "kaitong_fuwu");
                    mContext.startActivity(new Intent(mContext, RentServiceDeatilActivity.class));
                    break;
                case 2: //胎动
                    // Logged-out users go to login instead of the fetal movement counter. The
                    // event is logged only on the logged-in path.
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "shu_tai_dong");
                        mContext.startActivity(new Intent(mContext, CountFetalActivity.class));
                    } else {
                        unloginRemide();
                    }

                    break;
                case 3: //能不能吃
                    MobclickAgent.onEvent(mContext, "can_eat_index_click");
                    mContext.startActivity(new Intent(mContext, EatActivity.class));
                    break;

                case 4: //能不能做
                    MobclickAgent.onEvent(mContext, "can_do_index_click");
                    mContext.startActivity(new Intent(mContext, CanDoActivity.class));
                    break;

                case 5: //产检提醒
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "chan_jian_ti_xing");
                        // The checkup list opens only when yuchanqi is set. Otherwise
                        // SetYCQActivity opens, with AntenatalCareTimeListActivity's class name as
                        // pkgName.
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

                case 6: //孕教课堂
                    // Any exception while building or starting this intent is caught and ignored,
                    // so a failed launch shows nothing.
                    try {
                        Intent intent = new Intent();
                        MobclickAgent.onEvent(mContext, "yun_jiao_ke_tang_yer");
                        intent.setClass(mContext, ZsHospitalActivity.class);
                        // The hospital id is read from preferences under zs_hos_id, with a fixed
                        // default string when nothing is stored.
                        intent.putExtra("hosipitalId", SPUtils.getString(mContext, "zs_hos_id", "340"));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                    break;
                case 7: //宝宝疫苗
                    MobclickAgent.onEvent(mContext, "yi_miao_tixing");
                    // The event is logged before the login check. A logged-in user also needs a
                    // stored baby with a birthday, otherwise registration opens and the method
                    // returns before the vaccine screen.
                    if (SPUtil.isLogin(mContext)) {
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            return;
                        }
                        Intent intent = new Intent(mContext, VaccineActivity.class);
                        intent.putExtra("position", 0);
                        mContext.startActivity(intent);
                    } else {
                        unloginRemide();
                    }
                    break;

                case 8: //宝宝哺乳
                    MobclickAgent.onEvent(mContext, "YuEr_Buru_click");
                    if (SPUtil.isLogin(mContext)) {
                        // Opens registration unless the stored baby has a birthday, a name and a
                        // sex. Otherwise BabyToolsActivity gets type 8 and the tool's display
                        // name.
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)
                                || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty("" + SPUtil.getCurrentBabyInfo(mContext).babySex)) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            return;
                        }
                        Intent intent = new Intent(mContext, BabyToolsActivity.class);
                        intent.putExtra("type", 8);
                        intent.putExtra("name", dataBean.getModelName());
                        startActivity(intent);
                    } else {
                        unloginRemide();
                    }

                    break;

                case 9: //宝宝抽抽
                    MobclickAgent.onEvent(mContext, "YuEr_Chouchou_click");
                    if (SPUtil.isLogin(mContext)) {
                        // Same baby-profile checks as case 8, with type 9.
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)
                                || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty("" + SPUtil.getCurrentBabyInfo(mContext).babySex)) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            return;
                        }
                        Intent intent = new Intent(mContext, BabyToolsActivity.class);
                        intent.putExtra("type", 9);
                        intent.putExtra("name", dataBean.getModelName());
                        startActivity(intent);
                    } else {
                        unloginRemide();
                    }

                    break;

                case 10: //宝宝睡眠
                    MobclickAgent.onEvent(mContext, "YuEr_shuimian_click");
                    if (SPUtil.isLogin(mContext)) {
                        // Same baby-profile checks as case 8, with type 10.
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)
                                || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty("" + SPUtil.getCurrentBabyInfo(mContext).babySex)) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            return;
                        }
                        Intent intent = new Intent(mContext, BabyToolsActivity.class);
                        intent.putExtra("type", 10);
                        intent.putExtra("name", dataBean.getModelName());
                        startActivity(intent);
                    } else {
                        unloginRemide();
                    }
                    break;

                case 11: //宝宝评估
                    MobclickAgent.onEvent(mContext, "YuEr_FayuPg_click");
                    if (SPUtil.isLogin(mContext)) {
                        if (SPUtil.isLogin(mContext)) {
                            // Same baby-profile checks as case 8, then GrowUpActivity opens
                            // through intent.
                            if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)
                                    || TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty("" + SPUtil.getCurrentBabyInfo(mContext).babySex)) {
                                startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                                return;
                            }
                            intent(GrowUpActivity.class);
                        } else {
                            unloginRemide();
                        }
                    } else {
                        unloginRemide();
                    }

                    break;

                case 12: //约月嫂
                    // No login check. The page URL comes from the tool bean, and wherefrom is set
                    // to 1.
                    Intent inten = new Intent();
                    MobclickAgent.onEvent(mContext, "yuesao_index_click");
                    inten.setClass(mContext, ActionWebActivity.class);
                    inten.putExtra("wherefrom","1");
                    inten.putExtra("url", dataBean.getUrl());
                    mContext.startActivity(inten);
                    break;

                case 13:
                    // Only logs the event; no screen opens for this id.
                    MobclickAgent.onEvent(mContext, "Jingdong_haigou_click");
                    break;
                case 14: //super vip
                    if (SPUtil.isLogin(mContext)) {
                        // The WeChat API is created and registered on every tap. The super VIP
                        // screen opens only when the WeChat app is installed, and otherwise a
                        // toast asks the user to install it.
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        if (!api.isWXAppInstalled()) {
                            ToastUtil.show(mContext, "请安装微信应用");
                            return;
                        }
                        MobclickAgent.onEvent(mContext, "Super_Vip");
                        intent(GetFromWXActivity.class);
                    } else {
                        unloginRemide();
                    }
                    break;
                case 15: //宝妈菜谱
                    MobclickAgent.onEvent(mContext, "baomao_cook_click");
                    mContext.startActivity(new Intent(mContext, CookBookActivity.class));
                    break;
                case 16: //孕育助手
                    MobclickAgent.onEvent(mContext, "yunyu_zhushou_click");
                    mContext.startActivity(new Intent(mContext, PreganTeachActivity.class));
                    break;

                case 18: //问问大夫
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00038");
                    // Opens the question screen with no login check, the same target as the
                    // question strip's load-more gesture.
                    mContext.startActivity(new Intent(mContext, QuesActivity.class));
                    break;

                case 17:
                    // Opens the tool URL in ADActivity with share extras, including shareUrl, only
                    // when isShare is 1. Cases 20 and 21 and the default branch build the same
                    // intent, but 20 and 21 also log events.
                    Intent intent17 = new Intent();
                    intent17.setClass(mContext, ADActivity.class);
                    intent17.putExtra("web_view_url", dataBean.getUrl());
                    if (dataBean.getIsShare() == 1) {
                        intent17.putExtra("web_show_share", true);
                        intent17.putExtra("shareTitle", dataBean.getShareTitle());
                        intent17.putExtra("shareContent", dataBean.getShareContent());
                        intent17.putExtra("shareImageUrl", dataBean.getShareImageUrl());
                        intent17.putExtra("shareUrl", dataBean.getShareUrl());
                    }
                    mContext.startActivity(intent17);
                    break;

                case 21:
                    // Same intent as case 17, after logging this tool's event.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00021");
                    Intent intent21 = new Intent(mContext, ADActivity.class);
                    if (dataBean.getIsShare() == 1) {
                        intent21.putExtra("web_show_share", true);
                        intent21.putExtra("shareTitle", dataBean.getShareTitle());
                        intent21.putExtra("shareContent", dataBean.getShareContent());
                        intent21.putExtra("shareImageUrl", dataBean.getShareImageUrl());
                        intent21.putExtra("shareUrl", dataBean.getShareUrl());
                    }
                    intent21.putExtra("web_view_url", dataBean.getUrl());
                    mContext.startActivity(intent21);
                    break;

                case 20:
                    // Same intent as case 17, after logging this tool's event.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00022");
                    Intent intent20 = new Intent(mContext, ADActivity.class);
                    if (dataBean.getIsShare() == 1) {
                        intent20.putExtra("web_show_share", true);
                        intent20.putExtra("shareTitle", dataBean.getShareTitle());
                        intent20.putExtra("shareContent", dataBean.getShareContent());
                        intent20.putExtra("shareImageUrl", dataBean.getShareImageUrl());
                        intent20.putExtra("shareUrl", dataBean.getShareUrl());
                    }
                    intent20.putExtra("web_view_url", dataBean.getUrl());
                    mContext.startActivity(intent20);
                    break;

                case 19:
                    // Case 19 logs its event and then falls through into the shared 23 and 24
                    // branch, which logs nothing of its own.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00023");
                    // 统计后继续执行下方跳转
                case 23:
                case 24:
                    if (SPUtil.isLogin(mContext)) {
                        // With yuchanqi set, BabyToolsActivity receives the tool id as type and
                        // its name. Without it, SetYCQActivity receives NoTitleWebActivity's class
                        // name and the tool URL with ?userId= and the stored user id appended.
                        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi)) {
                            Intent yunma = new Intent(mContext, BabyToolsActivity.class);
                            yunma.putExtra("type", dataBean.getId());
                            yunma.putExtra("name", dataBean.getModelName());
                            startActivity(yunma);
                        } else {
                            Intent yunma1 = new Intent(mContext, SetYCQActivity.class);
                            yunma1.putExtra("pkgName", NoTitleWebActivity.class.getName());
                            yunma1.putExtra("web_view_url", dataBean.getUrl() + "?userId=" + SPUtil.getUserId(mContext));
                            mContext.startActivity(yunma1);
                        }
                    } else {
                        unloginRemide();
                    }
                    break;

                case 22: // 黄疸仪
                    // The jaundice entry works only when the aurigo_usable flag is stored as true.
                    // Otherwise a toast says the feature is not open yet.
                    if (SPUtils.getBoolean(mContext, "aurigo_usable", false)) {
                        if (SPUtil.isLogin(mContext)) {
                            //根据黄疸服务状态，跳转到不同界面
                            Intent intent22 = null;
                            // aurigo_service picks the screen: 1 opens the monitor, 2 order
                            // management, 3 the goods detail. Any other stored value, or none,
                            // leaves intent22 null and nothing opens.
                            if (SPUtils.getString(mContext, "aurigo_service", "").equals("1")) {
                                intent22 = new Intent(mContext, AurigoMonitorActivity.class);
                            } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("2")) {
                                intent22 = new Intent(mContext, OrderManageActivity.class);
                            } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("3")) {
                                intent22 = new Intent(mContext, AurigoGoodDetailActivity.class);
                            }
                            if (intent22 != null) {
                                mContext.startActivity(intent22);
                            }
                        } else {
                            // Logged-out users are sent to login by starting LoginActivity from
                            // mContext here.
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    } else {
                        ToastUtil.show(mContext, "黄疸功能暂未开通，敬请期待~");
                    }

                    break;

                case 31:
                    // Needs login. The tool URL opens in NoTitleWebActivity with where_from set to
                    // 105.
                    if (SPUtil.isLogin(mContext)) {
                        Intent in = new Intent(mContext, NoTitleWebActivity.class);
                        in.putExtra("where_from", 105);
                        in.putExtra("web_view_url", dataBean.getUrl());
                        mContext.startActivity(in);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;

                default:
                    // Any id without its own case opens the tool URL in ADActivity, with share
                    // extras when isShare is 1 and no analytics event.
                    Intent intent = new Intent(mContext, ADActivity.class);
                    if (dataBean.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", dataBean.getShareTitle());
                        intent.putExtra("shareContent", dataBean.getShareContent());
                        intent.putExtra("shareImageUrl", dataBean.getShareImageUrl());
                        intent.putExtra("shareUrl", dataBean.getShareUrl());
                    }
                    intent.putExtra("web_view_url", dataBean.getUrl());
                    mContext.startActivity(intent);
                    break;
            }
        }
    };
}
