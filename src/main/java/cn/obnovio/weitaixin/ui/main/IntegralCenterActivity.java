/*
 * Runs the points center screen: the balance, three daily task rows, a five-day sign-in dialog and
 * two groups of redeemable goods, all fetched again on every onResume. Each request goes through
 * NetsUtils.requestGet with this activity's handler and a message code: 0 for the points summary,
 * which the claim and sign-in replies share; 2 for the goods groups; 3 for a detail address that
 * opens in a web view. The what-0 reply rewrites the shared fields that the click handlers and
 * dialogs read later. A claim tap records clickPosition and lqgrade before its request, so the
 * next reply can fade a "+N积分" banner over that row.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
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
import cn.obnovio.weitaixin.ui.main.adapter.IntegralCenterAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.IntegralCenterAdapter2;
import cn.obnovio.weitaixin.ui.main.adapter.QDAdapter;
import cn.obnovio.weitaixin.ui.main.bean.DuiBaMoreBean;
import cn.obnovio.weitaixin.ui.main.bean.DuiBaSignBean;
import cn.obnovio.weitaixin.ui.main.bean.IntegralCenterBean;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleMamiMoreActivity;
import cn.obnovio.weitaixin.ui.mine.activity.HelpFedbkActivity;
import cn.obnovio.weitaixin.ui.mine.activity.NewWoInformationActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.MyGridView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.List;

//积分中心
public class IntegralCenterActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_score)
    ImageView ivScore;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_24h)
    TextView tv24h;
    @Bind(R.id.tv_jinbi_num)
    TextView tvJinbiNum;
    @Bind(R.id.tv_jf_num1)
    TextView tvJfNum1;
    @Bind(R.id.tv_jf_num2)
    TextView tvJfNum2;
    @Bind(R.id.tv_jf_num3)
    TextView tvJfNum3;
    @Bind(R.id.tv_lqjf)
    TextView tvLqjf;
    @Bind(R.id.tv_ask_remind1)
    TextView tvAskRemind1;
    @Bind(R.id.tv_ask_remind2)
    TextView tvAskRemind2;
    @Bind(R.id.tv_ask_remind3)
    TextView tvAskRemind3;
    @Bind(R.id.tv_ask_name1)
    TextView tvAskName1;
    @Bind(R.id.tv_ask_name2)
    TextView tvAskName2;
    @Bind(R.id.tv_ask_name3)
    TextView tvAskName3;
    @Bind(R.id.tv_fenzhi1)
    TextView tvFenzhi1;
    @Bind(R.id.tv_fenzhi2)
    TextView tvFenzhi2;
    @Bind(R.id.tv_fenzhi3)
    TextView tvFenzhi3;
    @Bind(R.id.tv_go_lingqu1)
    TextView tvGoLingqu1;
    @Bind(R.id.tv_go_lingqu2)
    TextView tvGoLingqu2;
    @Bind(R.id.tv_go_lingqu3)
    TextView tvGoLingqu3;
    /**
     * These three row containers are shown together when the task list has entries and hidden
     * together when it is null or empty, so the rows never show partly.
     */
    @Bind(R.id.rl_parent1)
    RelativeLayout rlParent1;
    @Bind(R.id.rl_parent2)
    RelativeLayout rlParent2;
    @Bind(R.id.rl_parent3)
    RelativeLayout rlParent3;
    @Bind(R.id.iv_score_gz)
    ImageView ivScoreGz;
    @Bind(R.id.rl_lq_remind)
    RelativeLayout rlLqRemind;
    /**
     * Each rlLqAlp overlay belongs to one task row. It becomes visible only when a claim reply
     * arrives, and its fade animation sets it back to GONE.
     */
    @Bind(R.id.rl_lq_alp1)
    RelativeLayout rlLqAlp1;
    @Bind(R.id.rl_lq_alp2)
    RelativeLayout rlLqAlp2;
    @Bind(R.id.rl_lq_alp3)
    RelativeLayout rlLqAlp3;
    @Bind(R.id.rl_gojf_jilu)
    RelativeLayout rlGojfJilu;
    @Bind(R.id.tv_dixian)
    TextView tvDixian;
    /**
     * gridview1 shows the goods of the first group in the what-2 reply and gridview2 the second.
     * Each grid is hidden together with its section header when its group has no goods.
     */
    @Bind(R.id.gridview1)
    MyGridView gridview1;
    @Bind(R.id.tv_youyuan)
    TextView tvYouyuan;
    @Bind(R.id.gridview2)
    MyGridView gridview2;
    /**
     * The two "more" areas look up a detail page by group name, not by item.
     */
    @Bind(R.id.show_more1)
    LinearLayout showMore1;
    @Bind(R.id.show_more2)
    LinearLayout showMore2;
    @Bind(R.id.use)
    ImageView use;
    @Bind(R.id.use1)
    TextView use1;
    @Bind(R.id.use2)
    TextView use2;
    @Bind(R.id.rl_shopping_dx)
    RelativeLayout rlShoppingDx;
    @Bind(R.id.rl_mami_yx)
    RelativeLayout rlMamiYx;

    /**
     * Assigned in setMyContentView before any request, toast or adapter uses it.
     */
    private Context mContext;
    /**
     * Points summary endpoint. The GET carries only userId, and the reply is handled under what 0.
     */
    private String url = Urls.URL_NEW + "/v2/user/userPoints";
    /**
     * Opened in NoTitleWebActivity from both the score icon and the record row. The next field is
     * the rules page for iv_score_gz.
     */
    private String webViewUrl = Urls.URL_WEB_SHARE + "topic/credit/record.html";//积分记录
    private String webViewUrlGZ = Urls.URL_WEB_SHARE + "topic/credit/rule.html";//积分规则
    /**
     * The user id is appended to this path rather than sent as a query parameter. See getMoreData.
     */
    private String duiBaMoreUrl = Urls.URL_NEW + "/dui_ba/find_group/";
    /**
     * Claim endpoint, called with userId and taskId. Its reply is also posted as what 0, so it is
     * read as an IntegralCenterBean and redraws the whole summary.
     */
    private String Lqurl = Urls.URL_NEW + "/v2/user/receiveUserPoints";
    /**
     * Detail lookup endpoint. getDetailData sends either a name or a url parameter, and the reply
     * arrives as what 3.
     */
    private String detailUrl = Urls.URL_NEW + "/dui_ba/find_name";
    /**
     * Sign-in endpoint. Its reply arrives as what 0, where a nonzero isSignIn closes the open
     * sign-in dialog.
     */
    private String qdUrl = Urls.URL_NEW + "/v2/user/userSignIn";

    /**
     * Task list from the last successful what-0 reply. setData and the three claim buttons read it
     * only at indexes 0 to 2.
     */
    private List<IntegralCenterBean.DataBean.TaskListBean> taskList;
    /**
     * The grid click listeners read these lists when a click happens, so after each what-2 reply a
     * click indexes the newest list.
     */
    private List<DuiBaMoreBean.DataBean.QueryListBean> queryList1;
    private List<DuiBaMoreBean.DataBean.QueryListBean> queryList2;
    /**
     * Assigned only when a reply carries a non-empty list. Once it is non-null, get(0) in
     * showQDGZDialog therefore has an entry.
     */
    private List<IntegralCenterBean.DataBean.SignInfoListBean> signInfoList;
    /**
     * Group names are sent as the name parameter when the matching "more" area is tapped.
     */
    private String groupName1;
    private String groupName2;
    /**
     * A new adapter is built from each what-2 reply rather than updating an old one.
     */
    private IntegralCenterAdapter adapter;
    private IntegralCenterAdapter2 adapter2;

    /**
     * A non-null group object with a non-empty name is required before the "more" taps send a
     * request.
     */
    private DuiBaMoreBean.DataBean duiBaData1;
    private DuiBaMoreBean.DataBean duiBaData2;
    /**
     * -1 unless a claim is waiting for its reply; then it is the row index 0 to 2 whose banner the
     * handler animates.
     */
    private int clickPosition = -1;
    /**
     * Total balance. It is shown in tvJinbiNum and passed as total_Num to the record page.
     */
    private int grade;
    /**
     * Grade read from the tapped row when the claim is made. The banner shows it after the reply.
     */
    private int lqgrade;
    /**
     * Points still available today, shown in tvLqjf.
     */
    private int points;
    /**
     * setData assigns this only when a row name matches, and a later row overrides an earlier one.
     * If no row matches, the previous value stays.
     */
    private int remindType = 0; //0 is other ;1 is qd ;2  is video
    /**
     * From the what-0 reply. 0 makes the handler open the sign-in dialog; any other value closes
     * an open one.
     */
    private int isSignIn;
    /**
     * Consecutive sign-in count. showQDDialog uses it to place and label its five-day window.
     */
    private int signInNum;//签到数
    /**
     * Assigned only in showQDDialog. The handler touches them only when dialog is non-null, and
     * only showQDDialog sets dialog, so they are set by then.
     */
    TextView tv_content, tv_qd;
    /**
     * The sign-in dialog. The handler checks isShowing before it opens another, because every
     * what-0 reply, including claim replies and resume refreshes, reaches the sign-in check.
     */
    MyCustorDialog dialog;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it uses that thread's looper and each case can update views directly. msg.what picks the
     * reply type: 0 summary, 2 goods groups, 3 detail address.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://积分列表
                    try {
                        // Joining with "" turns a null obj into the text "null" instead of
                        // throwing here.
                        String result = msg.obj + "";
                        // An empty result from the parser skips the whole case and leaves the
                        // screen unchanged.
                        String data = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(data)) {
                            IntegralCenterBean bean = ParserNetsData.fromJson(data, IntegralCenterBean.class);
                            // Only status 1 is used. Any other status leaves all fields, rows and
                            // the pending clickPosition as they were.
                            if (bean != null && bean.getStatus() == 1) {
                                // clickPosition is set only by a claim tap and is set back to -1
                                // once the banner has run, so only the next successful reply on
                                // what 0 runs the matching banner branch. lqgrade is the grade
                                // read from the tapped row at tap time, not a value taken from
                                // the reply.
                                if (clickPosition == 0) {
                                    // The banner was set to GONE when its last fade ended, so it
                                    // is made visible before the new animation starts. Example:
                                    // tapping row 2 with grade 10 sets clickPosition 1 and lqgrade
                                    // 10, and the reply shows "+10积分" on rlLqAlp2.
                                    rlLqAlp1.setVisibility(View.VISIBLE);
                                    tvJfNum1.setText("+" + lqgrade + "积分");
                                    startAlphaAnimation1();
                                } else if (1 == clickPosition) {
                                    rlLqAlp2.setVisibility(View.VISIBLE);
                                    tvJfNum2.setText("+" + lqgrade + "积分");
                                    startAlphaAnimation2();
                                } else if (2 == clickPosition) {
                                    rlLqAlp3.setVisibility(View.VISIBLE);
                                    tvJfNum3.setText("+" + lqgrade + "积分");
                                    startAlphaAnimation3();
                                }
                                // Cleared right after the banner is played, so a later resume
                                // refresh with no claim pending does not replay it.
                                clickPosition = -1;
                                // With no data object, the balance, counts and rows keep their
                                // previous values.
                                if (bean.getData() != null) {
                                    grade = bean.getData().getGrade();
                                    points = bean.getData().getPoints();
                                    isSignIn = bean.getData().getIsSignIn();
                                    signInNum = bean.getData().getSignInNum();
                                    // The int is turned into a String first, because
                                    // TextView.setText(int) would read the number as a string
                                    // resource id.
                                    tvJinbiNum.setText("" + grade);
                                    tvLqjf.setText("今日还可赚" + points + "积分");
                                    taskList = bean.getData().getTaskList();
                                    // Called even when the list is null or empty; setData then
                                    // hides all three rows.
                                    setData(taskList);
                                    // An absent or empty sign-in list leaves signInfoList and any
                                    // open dialog alone.
                                    if (bean.getData().getSignInfoList() != null && bean.getData().getSignInfoList().size() > 0) {
                                        signInfoList = bean.getData().getSignInfoList();
                                        // Without the isShowing check, each refresh while the user
                                        // has not signed in would stack another dialog.
                                        if (isSignIn == 0) {
                                            if (dialog == null || !dialog.isShowing()) {
                                                showQDDialog(signInfoList);
                                            }
                                        } else {
                                            // This is where the reply to gotoQD lands when it
                                            // reports the user as signed in. The text is changed
                                            // and the button hidden just before the dialog is
                                            // dismissed.
                                            if (dialog != null && dialog.isShowing()) {
                                                tv_content.setText("签到成功");
                                                tv_qd.setVisibility(View.GONE);
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or binding is only printed. Views and fields
                        // keep whatever they held before the failure.
                        e.printStackTrace();
                    }
                    break;
                case 2://兑吧商品分组
                    try {
                        String result = msg.obj + "";
                        String data = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(data)) {
                            DuiBaMoreBean bean = ParserNetsData.fromJson(data, DuiBaMoreBean.class);
                            // When status is not 1, the else branch below hides both goods
                            // sections.
                            if (bean != null && bean.getStatus() == 1) {
                                if (bean.getData() != null) {
                                    // Group one comes from index 0 of the reply list and group two
                                    // from index 1. Each group's header text, data object and list
                                    // are replaced together.
                                    if (bean.getData().get(0) != null) {
                                        groupName1 = bean.getData().get(0).getGroupName();
                                        tvYouyuan.setText(groupName1);
                                        duiBaData1 = bean.getData().get(0);
                                        queryList1 = duiBaData1.getQueryList();
                                        // The header row and the grid are shown only when the
                                        // group has at least one item.
                                        if (queryList1 != null && queryList1.size() > 0) {
                                            rlMamiYx.setVisibility(View.VISIBLE);
                                            gridview1.setVisibility(View.VISIBLE);
                                        } else {
                                            rlMamiYx.setVisibility(View.GONE);
                                            gridview1.setVisibility(View.GONE);
                                        }
                                        // Each reply gets an adapter over its own list, so the
                                        // grid shows the list the click listener indexes.
                                        adapter = new IntegralCenterAdapter(mContext, queryList1);
                                        gridview1.setAdapter(adapter);
                                        // Position i from the grid matches an index in queryList1,
                                        // because the adapter was built from that same list.
                                        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                // Type 4 is any value other than 3, so getDetailData
                                                // sends the item's url rather than a name.
                                                getDetailData(queryList1.get(i).getUrl(), 4);
                                            }
                                        });
                                    }
                                    if (bean.getData().get(1) != null) {
                                        duiBaData2 = bean.getData().get(1);
                                        groupName2 = duiBaData2.getGroupName();
                                        tvDixian.setText(groupName2);
                                        queryList2 = duiBaData2.getQueryList();
                                        if (queryList2 != null && queryList2.size() > 0) {
                                            rlShoppingDx.setVisibility(View.VISIBLE);
                                            gridview2.setVisibility(View.VISIBLE);
                                        } else {
                                            rlShoppingDx.setVisibility(View.GONE);
                                            gridview2.setVisibility(View.GONE);
                                        }
                                        // The second grid follows the same pattern with its own
                                        // adapter type.
                                        adapter2 = new IntegralCenterAdapter2(mContext, queryList2);
                                        gridview2.setAdapter(adapter2);
                                        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                // Same url lookup as the first grid, reading
                                                // queryList2 when the click happens.
                                                getDetailData(queryList2.get(i).getUrl(), 4);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A failed status hides both sections, even if they were showing
                                // from an earlier reply.
                                rlMamiYx.setVisibility(View.GONE);
                                gridview1.setVisibility(View.GONE);
                                rlShoppingDx.setVisibility(View.GONE);
                                gridview2.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://打开详情页
                    try {
                        String result = msg.obj + "";
                        String data = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(data)) {
                            // On success, data holds the address string that the web view loads.
                            DuiBaSignBean bean = ParserNetsData.fromJson(data, DuiBaSignBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                // The address from the reply goes in the web_view_url extra of
                                // YSWebViewActivity.
                                Intent intent = new Intent(context, YSWebViewActivity.class);
                                intent.putExtra("web_view_url", bean.getData());
                                startActivity(intent);
                            } else {
                                // Failure shows the message the server returned as a toast.
                                ToastUtil.show(mContext, bean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void setMyContentView() {
        // mContext has to be set before layout binding and before onResume sends any request.
        mContext = this;
        setContentView(R.layout.activity_integral_center);
        // Binding follows setContentView because ButterKnife looks up the ids in the view that was
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    public void initHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound again here after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // Both requests are sent on every resume, so tasks finished on other screens show up on
        // return. Replies arrive later through the handler, in either order.
        super.onResume();
        getQDData();
        getMoreData();
    }

    /**
     * Rows are filled strictly from indexes 0 to 2. A non-empty list must hold at least three
     * tasks, and any task after the third is not shown.
     */
    private void setData(List<IntegralCenterBean.DataBean.TaskListBean> taskBean) {
        if (taskBean != null && taskBean.size() > 0) {
            rlParent1.setVisibility(View.VISIBLE);
            rlParent2.setVisibility(View.VISIBLE);
            rlParent3.setVisibility(View.VISIBLE);
            // Names are compared exactly. Example: if rows 1 and 3 are named "签到" and "看一个小视频",
            // both reminder icons show, but remindType ends at 2, so tapping either icon opens the
            // video rules dialog.
            if (taskBean.get(0).getName().equals("签到")) {
                tvAskRemind1.setVisibility(View.VISIBLE);
                remindType = 1;
            } else if (taskBean.get(0).getName().equals("看一个小视频")) {
                tvAskRemind1.setVisibility(View.VISIBLE);
                remindType = 2;
            } else {
                tvAskRemind1.setVisibility(View.GONE);
            }
            if (taskBean.get(1).getName().equals("签到")) {
                tvAskRemind2.setVisibility(View.VISIBLE);
                remindType = 1;
            } else if (taskBean.get(1).getName().equals("看一个小视频")) {
                tvAskRemind2.setVisibility(View.VISIBLE);
                remindType = 2;
            } else {
                tvAskRemind2.setVisibility(View.GONE);
            }
            if (taskBean.get(2).getName().equals("签到")) {
                tvAskRemind3.setVisibility(View.VISIBLE);
                remindType = 1;
            } else if (taskBean.get(2).getName().equals("看一个小视频")) {
                tvAskRemind3.setVisibility(View.VISIBLE);
                remindType = 2;
            } else {
                tvAskRemind3.setVisibility(View.GONE);
            }
            // The grade is shown with a leading "+", e.g. grade 5 shows as "+5".
            tvAskName1.setText(taskBean.get(0).getName());
            tvAskName2.setText(taskBean.get(1).getName());
            tvAskName3.setText(taskBean.get(2).getName());
            tvFenzhi1.setText("+" + taskBean.get(0).getGrade());
            tvFenzhi2.setText("+" + taskBean.get(1).getGrade());
            tvFenzhi3.setText("+" + taskBean.get(2).getGrade());
            //isFinish: 0 可领取 1 去完成 2 已领取
            if (taskBean.get(0).getIsFinish() == 0) {
                tvGoLingqu1.setText("领取");
                tvGoLingqu1.setTextColor(Color.parseColor("#FFFFFF"));
                tvGoLingqu1.setBackgroundResource(R.drawable.corner_bg_orange);
            } else if (1 == taskBean.get(0).getIsFinish()) {
                // Tasks 8 and 5 get a share label. In goTask, 5 opens MainActivity with jifen_task
                // "4" and 8 opens ArticleMamiMoreActivity.
                if (8 == taskBean.get(0).getId() || 5 == taskBean.get(0).getId()) {
                    tvGoLingqu1.setText("去分享");
                } else {
                    tvGoLingqu1.setText("去完成");
                }
                tvGoLingqu1.setTextColor(Color.parseColor("#FF7000"));
                tvGoLingqu1.setBackgroundResource(R.drawable.corner_doctor_oregcle_yuanjiao);
            } else if (2 == taskBean.get(0).getIsFinish()) {
                tvGoLingqu1.setText("已领取");
                tvGoLingqu1.setTextColor(Color.parseColor("#9B9B9B"));
                tvGoLingqu1.setBackgroundResource(R.drawable.corner_doctor_gray_yuanjiao);
            }
            //isFinish: 0 可领取 1 去完成 2 已领取
            if (taskBean.get(1).getIsFinish() == 0) {
                tvGoLingqu2.setText("领取");
                tvGoLingqu2.setTextColor(Color.parseColor("#FFFFFF"));
                tvGoLingqu2.setBackgroundResource(R.drawable.corner_bg_orange);
            } else if (1 == taskBean.get(1).getIsFinish()) {
                if (8 == taskBean.get(1).getId() || 5 == taskBean.get(1).getId()) {
                    tvGoLingqu2.setText("去分享");
                } else {
                    tvGoLingqu2.setText("去完成");
                }
                tvGoLingqu2.setTextColor(Color.parseColor("#FF7000"));
                tvGoLingqu2.setBackgroundResource(R.drawable.corner_doctor_oregcle_yuanjiao);
            } else if (2 == taskBean.get(1).getIsFinish()) {
                tvGoLingqu2.setText("已领取");
                tvGoLingqu2.setTextColor(Color.parseColor("#9B9B9B"));
                tvGoLingqu2.setBackgroundResource(R.drawable.corner_doctor_gray_yuanjiao);
            }
            //isFinish: 0 可领取 1 去完成 2 已领取
            if (taskBean.get(2).getIsFinish() == 0) {
                tvGoLingqu3.setText("领取");
                tvGoLingqu3.setTextColor(Color.parseColor("#FFFFFF"));
                tvGoLingqu3.setBackgroundResource(R.drawable.corner_bg_orange);
            } else if (1 == taskBean.get(2).getIsFinish()) {
                if (8 == taskBean.get(2).getId() || 5 == taskBean.get(2).getId()) {
                    tvGoLingqu3.setText("去分享");
                } else {
                    tvGoLingqu3.setText("去完成");
                }
                tvGoLingqu3.setTextColor(Color.parseColor("#FF7000"));
                tvGoLingqu3.setBackgroundResource(R.drawable.corner_doctor_oregcle_yuanjiao);
            } else if (2 == taskBean.get(2).getIsFinish()) {
                tvGoLingqu3.setText("已领取");
                tvGoLingqu3.setTextColor(Color.parseColor("#9B9B9B"));
                tvGoLingqu3.setBackgroundResource(R.drawable.corner_doctor_gray_yuanjiao);
            }
        } else {
            // A null or empty list hides every row. The row texts keep their old values but are
            // not visible.
            rlParent1.setVisibility(View.GONE);
            rlParent2.setVisibility(View.GONE);
            rlParent3.setVisibility(View.GONE);
        }
    }

    private void getQDData() {
        // With no network only a toast is shown, and the handler receives nothing.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // Reply code 0 sends the result to the summary case of the handler.
            NetsUtils.requestGet(mContext, params, url, handler, 0);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


    //领取数据
    private void getLQData(int taskId) {
        // If there is no network, the toast appears but clickPosition stays set from the tap. The
        // next successful what-0 reply, for example a resume refresh, still plays the banner.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("taskId", taskId + "");
            // The claim reply reuses code 0, so it must parse as the summary bean. A successful
            // parse redraws the rows and plays the banner for clickPosition.
            NetsUtils.requestGet(mContext, params, Lqurl, handler, 0);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //获取兑吧商品分组
    private void getMoreData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // params stays empty. The user id travels only in the path.
            NetsUtils.requestGet(mContext, params, duiBaMoreUrl + SPUtil.getUserId(mContext), handler, 2);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //获取详情页地址，type 为 3 时按分组名查询，否则按商品 url 查询
    private void getDetailData(String name, int type) {
        // Type 3 sends a group name and any other type sends an item url. Both replies arrive as
        // what 3 and open the returned address.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            if (3 == type) {
                params.put("name", name);
            } else {
                params.put("url", name);
            }
            NetsUtils.requestGet(mContext, params, detailUrl, handler, 3);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views that ButterKnife injected at bind time.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_score, R.id.iv_score_gz, R.id.tv_ask_remind1,
            R.id.tv_ask_remind2, R.id.tv_ask_remind3, R.id.tv_go_lingqu1,
            R.id.tv_go_lingqu2, R.id.tv_go_lingqu3, R.id.rl_lq_remind,
            R.id.tv_lqjf, R.id.rl_gojf_jilu, R.id.show_more1, R.id.show_more2})
    public void onViewClicked(View view) {
        // All buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_score:
            case R.id.rl_gojf_jilu: //积分记录
                // The record page needs the network. It gets where_from 100 and the current
                // balance as total_Num.
                if (NetsUtils.isNetWorkConnected(mContext)) {
                    MobclickAgent.onEvent(context, "integral_gojf_jl");
                    Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                    intent.putExtra("where_from", 100);
                    intent.putExtra("web_view_url", webViewUrl);
                    intent.putExtra("total_Num", grade);
                    startActivity(intent);
                } else {
                    ToastUtil.show(mContext, getString(R.string.net_excep_txt));
                }
                break;
            case R.id.iv_score_gz:
                // The rules page opens without a network check, unlike the record page.
                Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                Log.e("TAG", "onViewClicked: " + webViewUrlGZ);
                intent.putExtra("web_view_url", webViewUrlGZ);
                startActivity(intent);
                break;
            case R.id.rl_lq_remind: //领取提醒
                // Tapping the reminder only hides it. Nothing shown here makes it visible again.
                rlLqRemind.setVisibility(View.GONE);
                break;
            case R.id.tv_ask_remind1: //规则说明1
            case R.id.tv_ask_remind2: //规则说明2
            case R.id.tv_ask_remind3: //规则说明3
                // The dialog depends on remindType from the last setData, not on which of the
                // three icons was tapped.
                if (1 == remindType) {
                    showQDGZDialog();
                } else {
                    showGZSMDialog();
                }
                break;
            case R.id.tv_go_lingqu1: //领取1
                //isFinish: 0 可领取 1 去完成 2 已领取
                if (!WTXUtils.isDoubleClick()) {
                    // Example: task 0 with isFinish 0, id 12 and grade 20 sets clickPosition 0 and
                    // lqgrade 20, then sends taskId 12. With isFinish 1 it opens the task screen
                    // instead, and with 2 nothing happens.
                    if (taskList.get(0).getIsFinish() == 0) {
                        clickPosition = 0;
                        int taskId = taskList.get(0).getId();
                        lqgrade = taskList.get(0).getGrade();
                        getLQData(taskId);
                    } else if (1 == taskList.get(0).getIsFinish()) {
                        goTask(taskList.get(0).getId());
                    }
                }
                break;
            case R.id.tv_go_lingqu2: //领取2
                //isFinish: 0 可领取 1 去完成 2 已领取
                if (!WTXUtils.isDoubleClick()) {
                    // Same flow as row 1, using taskList index 1 and banner position 1.
                    if (taskList.get(1).getIsFinish() == 0) {
                        clickPosition = 1;
                        int taskId = taskList.get(1).getId();
                        lqgrade = taskList.get(1).getGrade();
                        getLQData(taskId);
                    } else if (1 == taskList.get(1).getIsFinish()) {
                        goTask(taskList.get(1).getId());
                    }
                }
                break;
            case R.id.tv_go_lingqu3: //领取3
                //isFinish: 0 可领取 1 去完成 2 已领取
                if (!WTXUtils.isDoubleClick()) {
                    // Same flow as row 1, using taskList index 2 and banner position 2.
                    if (taskList.get(2).getIsFinish() == 0) {
                        clickPosition = 2;
                        int taskId = taskList.get(2).getId();
                        lqgrade = taskList.get(2).getGrade();
                        getLQData(taskId);
                    } else if (1 == taskList.get(2).getIsFinish()) {
                        goTask(taskList.get(2).getId());
                    }
                }
                break;
            case R.id.tv_lqjf: //任务中心
                // An analytics event is logged before the task center screen opens.
                MobclickAgent.onEvent(context, "integral_hk_jifen");
                intent(TaskCenterActivity.class);
                break;
            case R.id.show_more1: //第一组更多商品
                if (NetsUtils.isNetWorkConnected(mContext)) {
                    // The tap does nothing until a what-2 reply has supplied group one with a
                    // name. The stored group name is then sent as type 3.
                    if (duiBaData1 != null && !TextUtils.isEmpty(duiBaData1.getGroupName())) {
                        getDetailData(groupName1, 3);
                        MobclickAgent.onEvent(context, "integral_mami_youxuan");
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.net_excep_txt));
                }
                break;
            case R.id.show_more2: //第二组更多商品
                if (NetsUtils.isNetWorkConnected(mContext)) {
                    // Same check for the second group, using groupName2.
                    if (duiBaData2 != null && !TextUtils.isEmpty(duiBaData2.getGroupName())) {
                        getDetailData(groupName2, 3);
                        MobclickAgent.onEvent(context, "integral_shopping_dx");
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.net_excep_txt));
                }
                break;
        }
    }

    //签到
    private void gotoQD() {
        // Triggered from the dialog button. Without network only a toast appears and the dialog
        // stays open.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // The reply comes back as what 0. When it reports isSignIn nonzero, the handler marks
            // success and dismisses the dialog.
            NetsUtils.requestGet(mContext, params, qdUrl, handler, 0);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //按任务 id 跳转到对应页面
    private void goTask(int taskId) {
        // Ids 5, 7, 11, 12, 16, 17 and 18 open MainActivity with a jifen_task value; 8, 10, 13 to
        // 15 and 19 open other screens; 20 opens a questions screen only when isHuaWei is false.
        // Any other id does nothing.
        if (5 == taskId) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jifen_task", "4");
            startActivity(intent);
        } else if (8 == taskId) {
            intent(ArticleMamiMoreActivity.class);
        } else if (10 == taskId) {
            Intent intent = new Intent(mContext, NoTitleWebActivity.class);
            // The page address is read from the value stored under INTEGRAL_URL in SPUtils.
            intent.putExtra("web_view_url", SPUtils.getString(context, "INTEGRAL_URL", ""));
            startActivity(intent);
        } else if (7 == taskId) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jifen_task", "3");
            startActivity(intent);
        } else if (11 == taskId) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jifen_task", "2");
            startActivity(intent);
        } else if (12 == taskId) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jifen_task", "1");
            // where_task_video is stored before MainActivity starts, so it is already saved when
            // that screen opens.
            SPUtils.putString(mContext, "where_task_video", "1");
            startActivity(intent);
        } else if (13 == taskId) {
            intent(NewWoInformationActivity.class);
        } else if (14 == taskId) {
            intent(NewWoInformationActivity.class);
        } else if (15 == taskId) {
            intent(NewWoInformationActivity.class);
        } else if (16 == taskId) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jifen_task", "3");
            startActivity(intent);
        } else if (17 == taskId) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jifen_task", "3");
            startActivity(intent);
        } else if (18 == taskId) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jifen_task", "3");
            startActivity(intent);
        } else if (19 == taskId) {
            intent(HelpFedbkActivity.class);
        } else if (20 == taskId) {
            // On devices where isHuaWei returns true, task 20 does nothing.
            if (!WTXUtils.isHuaWei()) {
                intent(QuesActivity.class);
            }
        }
    }

    //签到对话框
    private void showQDDialog(List<IntegralCenterBean.DataBean.SignInfoListBean> signInfoList) {
        // The new dialog is stored in the shared field, so the handler can find it, see that it is
        // showing, and dismiss it after sign-in.
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new MyCustorDialog(context, R.style.Dialog);
        View view = factory.inflate(R.layout.dialog_integral_qiandao, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are filled. The views belong to the added content,
        // so setting them afterwards still updates what is displayed.
        dialog.show();
        // Kept in fields so the handler can change the text and hide the button once the sign-in
        // reply arrives.
        tv_content = view.findViewById(R.id.tv_content);
        TextView tv_qd_jf = view.findViewById(R.id.tv_qd_jf);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_2 = view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = view.findViewById(R.id.tv_4);
        TextView tv_5 = view.findViewById(R.id.tv_5);
        ImageView iv_1 = view.findViewById(R.id.iv_1);
        ImageView iv_2 = view.findViewById(R.id.iv_2);
        ImageView iv_3 = view.findViewById(R.id.iv_3);
        ImageView iv_4 = view.findViewById(R.id.iv_4);
        ImageView iv_5 = view.findViewById(R.id.iv_5);
        View v_1 = view.findViewById(R.id.v_1);
        View v_2 = view.findViewById(R.id.v_2);
        View v_3 = view.findViewById(R.id.v_3);
        View v_4 = view.findViewById(R.id.v_4);
        TextView tv_day1 = view.findViewById(R.id.tv_day1);
        TextView tv_day2 = view.findViewById(R.id.tv_day2);
        TextView tv_day3 = view.findViewById(R.id.tv_day3);
        TextView tv_day4 = view.findViewById(R.id.tv_day4);
        TextView tv_day5 = view.findViewById(R.id.tv_day5);
        tv_qd = view.findViewById(R.id.tv_qd);
        // A tap only sends the request. Whether the dialog closes depends on the reply.
        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //签到请求
                gotoQD();
            }
        });
        // jieguo is the day's position inside a five-slot window when the count is five or more: 1
        // to 4 are slots one to four, and 0 is slot five. Example: signInNum 7 gives jieguo 2.
        int jieguo = signInNum % 5;
        // Under five days the window starts at day 1. Slot k shows entry min(k-1, size-1), the
        // headline shows min(signInNum-1, size-1), and the first signInNum slots are highlighted.
        // A negative count matches no branch and leaves the layout defaults.
        if (signInNum < 5) {
            int size = signInfoList.size();
            // Example: signInNum 1 and size 3 give slots with entries 0, 1, 2, 2, 2, and the
            // headline shows entry 0.
            if (1 == signInNum) {
                if (1 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(0).getGrade());
                    tv_3.setText("+" + signInfoList.get(0).getGrade());
                    tv_4.setText("+" + signInfoList.get(0).getGrade());
                    tv_5.setText("+" + signInfoList.get(0).getGrade());
                } else if (2 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(1).getGrade());
                    tv_4.setText("+" + signInfoList.get(1).getGrade());
                    tv_5.setText("+" + signInfoList.get(1).getGrade());
                } else if (3 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(2).getGrade());
                    tv_5.setText("+" + signInfoList.get(2).getGrade());
                } else if (4 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(3).getGrade());
                    tv_5.setText("+" + signInfoList.get(3).getGrade());
                } else {
                    // With at least five entries, the indexes signInNum-1 to signInNum+3 are
                    // entries 0 to 4, so no clamping is needed.
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum).getGrade());
                    tv_3.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                    tv_4.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                    tv_5.setText("+" + signInfoList.get(signInNum + 3).getGrade());
                }
                // Slot one gets the orange oval and the checked icon. The day labels run from 1 to
                // 5 because signInNum is 1.
                tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                tv_day1.setText("第" + signInNum + "天");
                tv_day2.setText("第" + (signInNum + 1) + "天");
                tv_day3.setText("第" + (signInNum + 2) + "天");
                tv_day4.setText("第" + (signInNum + 3) + "天");
                tv_day5.setText("第" + (signInNum + 4) + "天");
                tv_day1.setTextColor(Color.parseColor("#fff5a623"));
                tv_day2.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day3.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day4.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day5.setTextColor(Color.parseColor("#CCCCCC"));
            } else if (2 == signInNum) {
                if (1 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(0).getGrade());
                    tv_3.setText("+" + signInfoList.get(0).getGrade());
                    tv_4.setText("+" + signInfoList.get(0).getGrade());
                    tv_5.setText("+" + signInfoList.get(0).getGrade());
                } else if (2 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(1).getGrade());
                    tv_4.setText("+" + signInfoList.get(1).getGrade());
                    tv_5.setText("+" + signInfoList.get(1).getGrade());
                } else if (3 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(2).getGrade());
                    tv_5.setText("+" + signInfoList.get(2).getGrade());
                } else if (4 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(3).getGrade());
                    tv_5.setText("+" + signInfoList.get(3).getGrade());
                } else {
                    // With at least five entries, these indexes work out to entries 0 to 4 and the
                    // headline to entry 1.
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    tv_3.setText("+" + signInfoList.get(signInNum).getGrade());
                    tv_4.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                    tv_5.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                }
                // Two slots are highlighted, and v_1, the connector between them, turns orange.
                tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                // The labels still read day 1 to 5, since signInNum-1 is 1 here.
                tv_day1.setText("第" + (signInNum - 1) + "天");
                tv_day2.setText("第" + signInNum + "天");
                tv_day3.setText("第" + (signInNum + 1) + "天");
                tv_day4.setText("第" + (signInNum + 2) + "天");
                tv_day5.setText("第" + (signInNum + 3) + "天");
                tv_day1.setTextColor(Color.parseColor("#fff5a623"));
                tv_day2.setTextColor(Color.parseColor("#fff5a623"));
                tv_day3.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day4.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day5.setTextColor(Color.parseColor("#CCCCCC"));
            } else if (3 == signInNum) {
                if (1 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(0).getGrade());
                    tv_3.setText("+" + signInfoList.get(0).getGrade());
                    tv_4.setText("+" + signInfoList.get(0).getGrade());
                    tv_5.setText("+" + signInfoList.get(0).getGrade());
                } else if (2 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(1).getGrade());
                    tv_4.setText("+" + signInfoList.get(1).getGrade());
                    tv_5.setText("+" + signInfoList.get(1).getGrade());
                } else if (3 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(2).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(2).getGrade());
                    tv_5.setText("+" + signInfoList.get(2).getGrade());
                } else if (4 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(2).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(3).getGrade());
                    tv_5.setText("+" + signInfoList.get(3).getGrade());
                } else {
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 3).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                    tv_3.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    tv_4.setText("+" + signInfoList.get(signInNum).getGrade());
                    tv_5.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                }
                // Three slots and the two connectors between them are highlighted.
                tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_3.setImageResource(R.mipmap.iv_qiandao_pointed);
                v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                v_2.setBackgroundColor(Color.parseColor("#F5A623"));
                tv_day1.setText("第" + (signInNum - 2) + "天");
                tv_day2.setText("第" + (signInNum - 1) + "天");
                tv_day3.setText("第" + (signInNum) + "天");
                tv_day4.setText("第" + (signInNum + 1) + "天");
                tv_day5.setText("第" + (signInNum + 2) + "天");
                tv_day1.setTextColor(Color.parseColor("#fff5a623"));
                tv_day2.setTextColor(Color.parseColor("#fff5a623"));
                tv_day3.setTextColor(Color.parseColor("#fff5a623"));
                tv_day4.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day5.setTextColor(Color.parseColor("#CCCCCC"));
            } else if (4 == signInNum) {
                if (1 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(0).getGrade());
                    tv_3.setText("+" + signInfoList.get(0).getGrade());
                    tv_4.setText("+" + signInfoList.get(0).getGrade());
                    tv_5.setText("+" + signInfoList.get(0).getGrade());
                } else if (2 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(1).getGrade());
                    tv_4.setText("+" + signInfoList.get(1).getGrade());
                    tv_5.setText("+" + signInfoList.get(1).getGrade());
                } else if (3 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(2).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(2).getGrade());
                    tv_5.setText("+" + signInfoList.get(2).getGrade());
                } else if (4 == size) {
                    tv_qd_jf.setText("+" + signInfoList.get(3).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(0).getGrade());
                    tv_2.setText("+" + signInfoList.get(1).getGrade());
                    tv_3.setText("+" + signInfoList.get(2).getGrade());
                    tv_4.setText("+" + signInfoList.get(3).getGrade());
                    tv_5.setText("+" + signInfoList.get(3).getGrade());
                } else {
                    // With at least five entries, signInNum-4 to signInNum are entries 0 to 4, and
                    // the headline shows entry 3.
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 4).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum - 3).getGrade());
                    tv_3.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                    tv_4.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    tv_5.setText("+" + signInfoList.get(signInNum).getGrade());
                }
                // Four slots and connectors v_1 to v_3 are highlighted, leaving only slot five
                // plain.
                tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_4.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_3.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_4.setImageResource(R.mipmap.iv_qiandao_pointed);
                v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                v_2.setBackgroundColor(Color.parseColor("#F5A623"));
                v_3.setBackgroundColor(Color.parseColor("#F5A623"));
                tv_day1.setText("第" + (signInNum - 3) + "天");
                tv_day2.setText("第" + (signInNum - 2) + "天");
                tv_day3.setText("第" + (signInNum - 1) + "天");
                tv_day4.setText("第" + (signInNum) + "天");
                tv_day5.setText("第" + (signInNum + 1) + "天");
                tv_day1.setTextColor(Color.parseColor("#fff5a623"));
                tv_day2.setTextColor(Color.parseColor("#fff5a623"));
                tv_day3.setTextColor(Color.parseColor("#fff5a623"));
                tv_day4.setTextColor(Color.parseColor("#fff5a623"));
                tv_day5.setTextColor(Color.parseColor("#CCCCCC"));
            } else if (0 == signInNum) {
                tv_qd_jf.setText("+" + signInfoList.get(0).getGrade() + "积分");
                tv_1.setText("+" + signInfoList.get(0).getGrade());
                tv_2.setText("+" + signInfoList.get(Math.min(1, size - 1)).getGrade());
                tv_3.setText("+" + signInfoList.get(Math.min(2, size - 1)).getGrade());
                tv_4.setText("+" + signInfoList.get(Math.min(3, size - 1)).getGrade());
                tv_5.setText("+" + signInfoList.get(Math.min(4, size - 1)).getGrade());
                tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                // Only the first day label is rewritten here. The other four keep the text from
                // the layout.
                tv_day1.setText("第" + 1 + "天");
                tv_day1.setTextColor(Color.parseColor("#fff5a623"));
                tv_day2.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day3.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day4.setTextColor(Color.parseColor("#CCCCCC"));
                tv_day5.setTextColor(Color.parseColor("#CCCCCC"));
            }
        } else {
            // 总大于等于5天
            if (signInNum <= signInfoList.size()) {
                // Today is slot one, so the labels run from signInNum to signInNum+4.
                if (1 == jieguo) { //在第一个
                    // bijiao counts the entries after today. Example: signInNum 6 with size 8
                    // gives bijiao 2, so slots show entries 5, 6, 7, 7, 7.
                    int bijiao = signInfoList.size() - signInNum;
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    if (0 == bijiao) {
                        tv_2.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    } else if (1 == bijiao) {
                        tv_2.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum).getGrade());
                    } else if (2 == bijiao) {
                        tv_2.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                    } else if (3 == bijiao) {
                        tv_2.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                    } else if (4 == bijiao) {
                        tv_2.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 3).getGrade());
                    } else {
                        // When five or more entries follow today, every slot gets its own entry
                        // and nothing repeats.
                        tv_1.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_2.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 3).getGrade());
                    }
                    // Only today's slot is highlighted, because the window starts on today.
                    tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                    tv_day1.setText("第" + (signInNum) + "天");
                    tv_day2.setText("第" + (signInNum + 1) + "天");
                    tv_day3.setText("第" + (signInNum + 2) + "天");
                    tv_day4.setText("第" + (signInNum + 3) + "天");
                    tv_day5.setText("第" + (signInNum + 4) + "天");
                } else if (2 == jieguo) { //在第二个
                    int bijiao = signInfoList.size() - signInNum;
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    if (0 == bijiao) {
                        tv_3.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    } else if (1 == bijiao) {
                        tv_3.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum).getGrade());
                    } else if (2 == bijiao) {
                        tv_3.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                    } else if (3 == bijiao) {
                        tv_3.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                    } else {
                        // Four or more entries after today fill slots three to five directly.
                        tv_1.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                        tv_2.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 2).getGrade());
                    }
                    // Slots one and two and the connector v_1 between them are highlighted.
                    tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                    iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                    tv_day1.setText("第" + (signInNum - 1) + "天");
                    tv_day2.setText("第" + (signInNum) + "天");
                    tv_day3.setText("第" + (signInNum + 1) + "天");
                    tv_day4.setText("第" + (signInNum + 2) + "天");
                    tv_day5.setText("第" + (signInNum + 3) + "天");
                } else if (3 == jieguo) { //在第三个
                    int bijiao = signInfoList.size() - signInNum;
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 3).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                    tv_3.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    if (0 == bijiao) {
                        tv_4.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    } else if (1 == bijiao) {
                        tv_4.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum).getGrade());
                    } else if (2 == bijiao) {
                        tv_4.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                    } else {
                        // Three or more entries after today fill slots four and five directly.
                        tv_1.setText("+" + signInfoList.get(signInNum - 3).getGrade());
                        tv_2.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum + 1).getGrade());
                    }
                    // Slots one to three and connectors v_1 and v_2 are highlighted.
                    tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                    v_2.setBackgroundColor(Color.parseColor("#F5A623"));
                    iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_3.setImageResource(R.mipmap.iv_qiandao_pointed);
                    tv_day1.setText("第" + (signInNum - 2) + "天");
                    tv_day2.setText("第" + (signInNum - 1) + "天");
                    tv_day3.setText("第" + (signInNum) + "天");
                    tv_day4.setText("第" + (signInNum + 1) + "天");
                    tv_day5.setText("第" + (signInNum + 2) + "天");
                } else if (4 == jieguo) { //在第四个
                    int bijiao = signInfoList.size() - signInNum;
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 4).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum - 3).getGrade());
                    tv_3.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                    tv_4.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    if (0 == bijiao) {
                        tv_5.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                    } else if (1 == bijiao) {
                        tv_5.setText("+" + signInfoList.get(signInNum).getGrade());
                    } else {
                        tv_1.setText("+" + signInfoList.get(signInNum - 4).getGrade());
                        tv_2.setText("+" + signInfoList.get(signInNum - 3).getGrade());
                        tv_3.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                        tv_4.setText("+" + signInfoList.get(signInNum - 1).getGrade());
                        tv_5.setText("+" + signInfoList.get(signInNum).getGrade());
                    }
                    // Slots one to four and connectors v_1 to v_3 are highlighted.
                    tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_4.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                    v_2.setBackgroundColor(Color.parseColor("#F5A623"));
                    v_3.setBackgroundColor(Color.parseColor("#F5A623"));
                    iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_3.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_4.setImageResource(R.mipmap.iv_qiandao_pointed);
                    tv_day1.setText("第" + (signInNum - 3) + "天");
                    tv_day2.setText("第" + (signInNum - 2) + "天");
                    tv_day3.setText("第" + (signInNum - 1) + "天");
                    tv_day4.setText("第" + (signInNum) + "天");
                    tv_day5.setText("第" + (signInNum + 1) + "天");
                } else if (0 == jieguo) { //在第五个
                    tv_qd_jf.setText("+" + signInfoList.get(signInNum - 1).getGrade() + "积分");
                    tv_1.setText("+" + signInfoList.get(signInNum - 5).getGrade());
                    tv_2.setText("+" + signInfoList.get(signInNum - 4).getGrade());
                    tv_3.setText("+" + signInfoList.get(signInNum - 3).getGrade());
                    tv_4.setText("+" + signInfoList.get(signInNum - 2).getGrade());
                    tv_5.setText("+" + signInfoList.get(signInNum - 1).getGrade());

                    // The whole window is highlighted, with every slot, connector and icon marked.
                    tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_4.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    tv_5.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                    v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                    v_2.setBackgroundColor(Color.parseColor("#F5A623"));
                    v_3.setBackgroundColor(Color.parseColor("#F5A623"));
                    v_4.setBackgroundColor(Color.parseColor("#F5A623"));
                    iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_3.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_4.setImageResource(R.mipmap.iv_qiandao_pointed);
                    iv_5.setImageResource(R.mipmap.iv_qiandao_pointed);
                    tv_day1.setText("第" + (signInNum - 4) + "天");
                    tv_day2.setText("第" + (signInNum - 3) + "天");
                    tv_day3.setText("第" + (signInNum - 2) + "天");
                    tv_day4.setText("第" + (signInNum - 1) + "天");
                    tv_day5.setText("第" + (signInNum) + "天");
                }
            } else {//比总个数大
                // Once the count is past the list's end, every slot repeats the last entry.
                // Example: signInNum 12 with size 7 shows entry 6 in all five slots, labeled day 8
                // to 12.
                tv_qd_jf.setText("+" + signInfoList.get(signInfoList.size() - 1).getGrade() + "积分");
                tv_1.setText("+" + signInfoList.get(signInfoList.size() - 1).getGrade());
                tv_2.setText("+" + signInfoList.get(signInfoList.size() - 1).getGrade());
                tv_3.setText("+" + signInfoList.get(signInfoList.size() - 1).getGrade());
                tv_4.setText("+" + signInfoList.get(signInfoList.size() - 1).getGrade());
                tv_5.setText("+" + signInfoList.get(signInfoList.size() - 1).getGrade());
                // Today is treated as slot five here, so all five slots are highlighted.
                tv_1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_4.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tv_5.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                v_1.setBackgroundColor(Color.parseColor("#F5A623"));
                v_2.setBackgroundColor(Color.parseColor("#F5A623"));
                v_3.setBackgroundColor(Color.parseColor("#F5A623"));
                v_4.setBackgroundColor(Color.parseColor("#F5A623"));
                iv_1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_3.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_4.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv_5.setImageResource(R.mipmap.iv_qiandao_pointed);
                tv_day1.setText("第" + (signInNum - 4) + "天");
                tv_day2.setText("第" + (signInNum - 3) + "天");
                tv_day3.setText("第" + (signInNum - 2) + "天");
                tv_day4.setText("第" + (signInNum - 1) + "天");
                tv_day5.setText("第" + (signInNum) + "天");
            }
        }
    }

    //签到规则说明
    private void showQDGZDialog() {
        // The list is set only from a non-empty reply, so once it is non-null the get(0) below has
        // an entry.
        if (signInfoList == null) {
            return;
        }
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local dialog hides the field of the same name, so the handler's isShowing and
        // dismiss logic never see the rules dialog.
        MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view = factory.inflate(R.layout.dialog_qdgz_show, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.addContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        EasyRecyclerView list = (EasyRecyclerView) view.findViewById(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        QDAdapter adapter = new QDAdapter(mContext);
        list.setAdapter(adapter);
        // The adapter receives the same list that the sign-in dialog reads.
        adapter.setData(signInfoList);
        dialog.show();
        TextView tvSM = view.findViewById(R.id.tv_qdsm);
        // Only the first entry's description is shown as the rule text.
        tvSM.setText(signInfoList.get(0).getDescribe());
        TextView tv_close = view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this dialog leaves the shared sign-in dialog field unchanged.
                dialog.dismiss();
            }
        });
    }

    // 看视频规则说明
    private void showGZSMDialog() {
        // The video rules come from the layout alone; no reply data is read.
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View view = factory.inflate(R.layout.dialog_video_gzshow, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.addContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_close = view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only this local rules dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * 渐变到完全透明
     */
    public void startAlphaAnimation1() {
        // Fades from fully opaque to transparent over 2500 ms. setFillAfter keeps it transparent
        // until onAnimationEnd sets it to GONE. The animation starts on the next draw, so the
        // listener added after startAnimation still gets the end callback.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(2500);// 设置动画显示时间
        animation.setFillAfter(true);
        rlLqAlp1.startAnimation(animation);
        //动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画停止
            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE keeps the faded overlay from covering the row. The next claim sets it to
                // VISIBLE, and a new animation starts again from full opacity.
                rlLqAlp1.setVisibility(View.GONE);
            }

            //动画重复
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same fade as the first row, applied to the second row's banner.
     */
    public void startAlphaAnimation2() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(2500);// 设置动画显示时间
        animation.setFillAfter(true);
        rlLqAlp2.startAnimation(animation);
        //动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画停止
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the second banner once its fade has ended.
                rlLqAlp2.setVisibility(View.GONE);
            }

            //动画重复
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same fade as the first row, applied to the third row's banner.
     */
    public void startAlphaAnimation3() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(2500);// 设置动画显示时间
        animation.setFillAfter(true);
        rlLqAlp3.startAnimation(animation);
        //动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            //动画开始
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画停止
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the third banner once its fade has ended.
                rlLqAlp3.setVisibility(View.GONE);
            }

            //动画重复
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
