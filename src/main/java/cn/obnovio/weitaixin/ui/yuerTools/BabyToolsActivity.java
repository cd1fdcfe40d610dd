/*
 * Shows one baby or pregnancy record tool as a list with a summary header, a middle section of
 * related rows and a footer of tool shortcuts. The integer "type" extra picks the tool: 8, 9, 10,
 * 19, 23 or 24. onCreate labels the header for that type and starts a chain of requests whose
 * replies arrive one by one in mHandler. Each reply appends rows to the shared dataList before it
 * fires the next request, so rows land in this order: articles, first banner, second banner,
 * consult records, answers. A separate request fills the footer grids, and every onResume
 * re-fetches the latest record for the header. Taps on the header buttons, the footer grids and
 * the zxjl label open the record, history, chart or web screen for the current type.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.GetFromWXActivity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Control;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.adapter.DevToolsAdapter;
import cn.obnovio.weitaixin.fragment.bean.ZdkBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.antenatalcare.AntenatalCareTimeListActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoGoodDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoMonitorActivity;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.countfetal.CountFetalActivity;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.ActionWebActivity;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.main.QuesActivity;
import cn.obnovio.weitaixin.ui.main.adapter.BabyDevAdapter;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ZsHospitalActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.ui.yuerTools.CookBook.CookBookActivity;
import cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching.PreganTeachActivity;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.ChouChouActivity;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.ChouchouCalActivity;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.ChouchouJiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouChouJiLuBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouChouJiLuParentBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouchouCalBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.TzBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.XtBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.XyBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.widget.spinnerwheel.adapters.ChouChouVariables;
import cn.obnovio.weitaixin.ui.yuerTools.eat.EatActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.GrowUpActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingCalActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingJiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingCalBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLiBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLuCountListParentBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLuSumListParentBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingVariables;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepActivity;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepCalActivity;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepJiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.bean.FindSleeepByMonth;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.VaccineActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class BabyToolsActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list_view)
    EasyRecyclerView mListView;
    @Bind(R.id.zxjl)
    TextView zxjl;
    /**
     * This activity itself, assigned in onCreate. The handler, the click listeners and the request
     * helpers use it as their Context, so none of them may run before onCreate has set it.
     */
    private Context mContext;
    /**
     * Created in onCreate and registered as the adapter's header. mHandler writes the latest
     * record straight into its text views, without going through the adapter's data.
     */
    private HeadView headView;
    /**
     * Registered as the adapter's footer. dealDatas fills its two grids once the 1007 tools reply
     * arrives; until then they stay empty.
     */
    private FootView footView;
    private BabyDevAdapter adapter;
    /**
     * Rows of the middle section. The handler only ever appends to this list, and after each step
     * it passes the same list to adapter.setData again. Nothing here clears it, and onResume does
     * not touch it, so the row chain is built once for each activity instance.
     */
    private List<BabyDevListBean> dataList = new ArrayList<>();
    /**
     * Tool id read from the intent. Only 8, 9, 10, 19, 23 and 24 are handled by onCreate,
     * onResume, getArticleList and the header buttons; these match the ids that clickToolsLister
     * passes when it reopens this screen. A missing extra gives 0, which reaches finish() in
     * onCreate.
     */
    private int type;
    /**
     * Topic word set in onCreate for each type. It is sent as the search key for consult records
     * and as the tag value for answers, and it is stored on the type 6, 10 and 7 rows.
     */
    private String keyWords;
    /**
     * Written by the 1002 reply and read by the 1003 reply. The ordering holds because getAD2Data
     * is called only at the end of the 1002 case, so the flag is settled before the second banner
     * request starts.
     */
    private boolean hasAD1;

    /**
     * Left empty, like the two hooks below. onCreate sets the content view, binds the views and
     * starts loading on its own.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Receives every network reply, keyed by msg.what. It was built with the one-argument Handler
     * constructor during construction on the UI thread, so its callbacks run there too. Codes 101
     * to 107 and 1111 fill the header or shared holders for the current type. Codes 1001 to 1005
     * build the middle list as a chain, and 1007 fills the footer. Each case parses inside its own
     * try, so a malformed reply prints a stack trace and leaves the views as they were.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Converting msg.obj by string concatenation means a null obj becomes the text "null"
            // instead of throwing. The string that ParserNetsData.parser returns is what each case
            // tests with TextUtils.isEmpty, and an empty result skips that case's parsing
            // entirely.
            String str = "" + msg.obj;
            String data = ParserNetsData.parser(mContext, str);
            switch (msg.what) {
                // Stool records for type 9, requested by getChouChouData. Today's day entry is
                // located first. Its last record supplies the record time, the state and the
                // colour, and the size of the day's list is the third figure. For example, three
                // records today show the third record's time and "3次". A missing or empty day
                // entry resets the header to dashes.
                case 101:
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            ChouchouCalBean calBean = ParserNetsData.fromJson(data, ChouchouCalBean.class);
                            // getCurrentDate2 is used both as the month parameter of the request
                            // and as the day key here. getDayData returns the first day whose time
                            // equals it, or null.
                            ChouchouCalBean.DataBean beanToday = getDayData(calBean, DateUtils.getCurrentDate2());
                            if (beanToday != null && beanToday.getDataList() != null && beanToday.getDataList().size() > 0) {
                                ChouchouCalBean.DataBean.DataListBean listBean = beanToday.getDataList().get
                                        (beanToday.getDataList().size() - 1);

                                headView.jlTime.setText("数据记录时间：" + listBean.getRecordTime());
                                headView.status1.setText(listBean.getType());
                                headView.status2.setText(listBean.getColor());
                                headView.status3.setText(beanToday.getDataList().size() + "次");
                            } else {
                                setNoHeadData();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sleep records for type 10. The day lookup works as in 101, and the last record's
                // wake time becomes the record time. Sleep and wake values are split on a space
                // and element 1 is shown, so a value holding a date part, a space and a clock part
                // shows only the clock part.
                case 102:
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            FindSleeepByMonth findSleeepByMonth = ParserNetsData.fromJson(data, FindSleeepByMonth
                                    .class);
                            FindSleeepByMonth.DataBean dataBean = getDayData(findSleeepByMonth, DateUtils
                                    .getCurrentDate2());
                            if (dataBean != null && dataBean.getDataList() != null && dataBean.getDataList().size() >
                                    0) {
                                FindSleeepByMonth.DataBean.DataListBean listBean = dataBean.getDataList().get(dataBean
                                        .getDataList().size() - 1);
                                headView.jlTime.setText("数据记录时间：" + listBean.getWakeTime());
                                // A value without a space makes index 1 throw. The catch below
                                // swallows it, but jlTime was already set on the line above.
                                headView.status1.setText(listBean.getSleepTime().split(" ")[1]);
                                headView.status2.setText(listBean.getWakeTime().split(" ")[1]);
                                // sleepLength is shown exactly as received, with no unit appended.
                                headView.status3.setText(listBean.getSleepLength());
                            } else {
                                setNoHeadData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Feeding records for type 8. onCreate hides the third column for this type, so
                // status3 is left alone. A positive timeLong is shown in minutes, otherwise
                // feedAmount in millilitres. For example, timeLong 15 shows "15分钟", and timeLong 0
                // with feedAmount 120 shows "120ml".
                case 103:
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            NursingCalBean bean = ParserNetsData.fromJson(data, NursingCalBean.class);
                            NursingCalBean.DataBean dataBean = getDayData(bean, DateUtils.getCurrentDate2());
                            if (dataBean != null && dataBean.getDataList() != null && dataBean.getDataList().size() > 0) {
                                NursingCalBean.DataBean.DataListBean listBean = dataBean.getDataList().get(dataBean
                                        .getDataList().size() - 1);

                                headView.jlTime.setText("数据记录时间：" + listBean.getBeginTime());
                                headView.status1.setText(listBean.getFeedType());
                                if (listBean.getTimeLong() > 0) {
                                    headView.status2.setText(listBean.getTimeLong() + "分钟");
                                } else {
                                    headView.status2.setText(listBean.getFeedAmount() + "ml");
                                }
                            } else {
                                setNoHeadData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Blood pressure for type 24. getXYData asks for page 1 with pageSize 1, so
                // element 0 is the only record read. High pressure, low pressure and heart rate
                // fill the three columns, whose unit labels dw1 to dw3 were made visible in
                // onCreate.
                case 104://血压
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            XyBean bean = ParserNetsData.fromJson(data, XyBean.class);
                            if (bean != null && bean.getResult() != null && bean.getResult().getList() != null && bean
                                    .getResult().getList().size() > 0) {
                                headView.status1.setText(bean.getResult().getList().get(0).getHigh_pressure() + "");
                                headView.status2.setText(bean.getResult().getList().get(0).getLow_pressure() + "");
                                headView.status3.setText(bean.getResult().getList().get(0).getHeart_rate() + "");
                                headView.jlTime.setText("数据记录时间：" + bean.getResult().getList().get(0)
                                        .getCreate_time());
                            } else {
                                setNoHeadData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Blood sugar for type 23. The result is a single record rather than a list.
                // record_time_period 1 to 7 selects the meal-related caption above the only
                // visible column. Any other value, 0 included, falls back to the plain blood sugar
                // caption. The reading goes to status1, next to the mmol/L unit set in onCreate.
                case 105://血糖
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            XtBean bean = ParserNetsData.fromJson(data, XtBean.class);
                            if (bean != null && bean.getResult() != null) {
                                switch (bean.getResult().getRecord_time_period()) {
                                    case 1:
                                        headView.tvStatus1.setText("空腹血糖");
                                        break;
                                    case 2:
                                        headView.tvStatus1.setText("早餐后血糖");
                                        break;
                                    case 3:
                                        headView.tvStatus1.setText("午餐前血糖");
                                        break;
                                    case 4:
                                        headView.tvStatus1.setText("午餐后血糖");
                                        break;
                                    case 5:
                                        headView.tvStatus1.setText("晚餐前血糖");
                                        break;
                                    case 6:
                                        headView.tvStatus1.setText("晚餐后血糖");
                                        break;
                                    case 7:
                                        headView.tvStatus1.setText("睡前血糖");
                                        break;
                                    default:
                                        headView.tvStatus1.setText("血糖");
                                        break;
                                }
                                headView.status1.setText(bean.getResult().getBlood_sugar() + "");
                                headView.jlTime.setText("数据记录时间：" + bean.getResult().getCreate_time());
                            } else {
                                setNoHeadData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Weight for type 19, read from a one-item page. Week, weight, status and record
                // time are each checked on their own, so an empty field shows "--" in its own slot
                // while the others still display. For example, week "12" and weight "55.5" show
                // "孕12周" and "55.5kg".
                case 106://体重
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            TzBean bean = ParserNetsData.fromJson(data, TzBean.class);
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                if (TextUtils.isEmpty(bean.getData().get(0).getWeek())) {
                                    headView.status1.setText("--");
                                } else {
                                    headView.status1.setText("孕" + bean.getData().get(0).getWeek() + "周");
                                }
                                if (TextUtils.isEmpty(bean.getData().get(0).getWeight())) {
                                    headView.status2.setText("--");
                                } else {
                                    headView.status2.setText(bean.getData().get(0).getWeight() + "kg");
                                }
                                if (TextUtils.isEmpty(bean.getData().get(0).getStatus())) {
                                    headView.status3.setText("--");
                                } else {
                                    headView.status3.setText(bean.getData().get(0).getStatus());
                                }
                                if (TextUtils.isEmpty(bean.getData().get(0).getRecordTime())) {
                                    headView.jlTime.setText("数据记录时间：--");
                                } else {
                                    headView.jlTime.setText("数据记录时间：" + bean.getData().get(0).getRecordTime());
                                }
                            } else {
                                setNoHeadData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Daily stool counts for type 9. onResume requests them with tomorrow's compact
                // date as the end time. On status 1 the raw data list is stored in the static
                // ChouChouVariables holder instead of in this activity, and the header is not
                // changed. Any other status shows the server's message as a toast.
                case 107://记录
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            ChouChouJiLuBean bean = ParserNetsData.fromJson(data, ChouChouJiLuBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                List<ChouChouJiLuBean.DataBean> beanList = bean.getData();
                                for (ChouChouJiLuBean.DataBean bean1 : beanList) {
                                    ChouChouJiLuParentBean beans = new ChouChouJiLuParentBean();
                                    beans.setTime(bean1.getTime());
                                    beans.setDailyCount(bean1.getDailyCount());
                                }
                                ChouChouVariables.setBean(beanList);
                            } else {
                                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // First link of the list chain. When articles arrive, the section is a title row,
                // then one type 4 row per article (pageSize 3 is requested), then a closing type 6
                // row carrying keyWords. With no articles, a single type 10 row carrying keyWords
                // stands in for the section.
                case 1001://获取相关科普列表
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            ZdkBean bean = ParserNetsData.fromJson(data, ZdkBean.class);
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                addTitle("相关科普", 0);
                                for (ArticleBean bean1 : bean.getData()) {
                                    BabyDevListBean bean2 = new BabyDevListBean();
                                    bean2.setType(4);
                                    bean2.setArticleBean(bean1);
                                    dataList.add(bean2);
                                }
                                BabyDevListBean shequData = new BabyDevListBean();
                                shequData.setKeyWord(keyWords);
                                shequData.setType(6);
                                dataList.add(shequData);
                                // The adapter receives the whole list again after each section is
                                // appended, so rows appear as each reply arrives rather than all
                                // at the end.
                                adapter.setData(dataList);
                            } else {
                                BabyDevListBean shequData = new BabyDevListBean();
                                shequData.setKeyWord(keyWords);
                                shequData.setType(10);
                                dataList.add(shequData);
                                adapter.setData(dataList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called outside the try, so the chain continues even when the reply is empty
                    // or fails to parse.
                    getAD1Data();
                    break;
                // hasAD1 is reset before parsing, so an empty or broken reply leaves it false. A
                // type 1 row is added only when the banner reply has a non-empty data list;
                // otherwise the first banner adds nothing. getAD2Data follows outside the try.
                case 1002://获取广告1
                    try {
                        hasAD1 = false;
                        if (!TextUtils.isEmpty(data)) {
                            ADBean bean = ParserNetsData.fromJson(data, ADBean.class);
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                hasAD1 = true;
                                BabyDevListBean shequData = new BabyDevListBean();
                                shequData.setType(1);
                                shequData.setAdBean(bean);
                                dataList.add(shequData);
                                adapter.setData(dataList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getAD2Data();
                    break;
                // The second banner row is added even when the reply is empty or cannot be parsed;
                // in that case it carries no ADBean. Its row type is 2 when the first banner row
                // was added and 3 when it was not.
                case 1003://获取广告2
                    try {
                        BabyDevListBean shequData = new BabyDevListBean();
                        if (hasAD1) {
                            shequData.setType(2);
                        } else {
                            shequData.setType(3);
                        }
                        if (!TextUtils.isEmpty(data)) {
                            ADBean bean = ParserNetsData.fromJson(data, ADBean.class);
                            if (bean != null) {
                                shequData.setAdBean(bean);
                            }
                        }
                        dataList.add(shequData);
                        adapter.setData(dataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Started after the try, so the consult records section is requested whatever
                    // happened to the banner reply.
                    getQueListData();//获取相关问题列表数据
                    break;
                // Consult records matching keyWords, requested two per page. A title row comes
                // first, then one type 7 row per record, and only the final record is flagged
                // last: with two records, the second gets setLast(true). An empty result adds
                // neither the title nor any rows.
                case 1004://获取相关问题列表数据
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            DocAllPinJiaBean bean = ParserNetsData.fromJson(data, DocAllPinJiaBean.class);
                            if (bean != null && bean.getResult() != null && bean.getResult().getList() != null &&
                                    bean.getResult().getList().size() > 0) {
                                addTitle("相关咨询记录", 2);
                                for (int i = 0; i < bean.getResult().getList().size(); i++) {
                                    BabyDevListBean bean1 = new BabyDevListBean();
                                    bean1.setType(7);
                                    bean1.setKeyWord(keyWords);
                                    bean1.setListBean(bean.getResult().getList().get(i));
                                    if (i == bean.getResult().getList().size() - 1) {
                                        bean1.setLast(true);
                                    }
                                    dataList.add(bean1);
                                }
                                adapter.setData(dataList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When WTXUtils.isHuaWei() is true the answers request is skipped, so on those
                    // builds the chain ends with the consult records.
                    if (!WTXUtils.isHuaWei()) {
                        getQuesData();//获取广问答数据
                    }
                    break;
                // Last link of the chain: answers tagged with keyWords. It needs status 1 and a
                // non-empty data list; a null data list throws inside the try and adds nothing.
                // Each type 8 row gets explicit first and last flags, so three answers mark index
                // 0 first and index 2 last. A type 9 row closes the section.
                case 1005://获取问吧数据
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            GoodAnswerBean bean = ParserNetsData.fromJson(data, GoodAnswerBean.class);
                            if (bean != null && bean.getStatus() == 1 && bean.getData().size() > 0) {
                                addTitle("妈妈都在关心的问题", 2);
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    BabyDevListBean shequData = new BabyDevListBean();
                                    shequData.setType(8);
                                    shequData.setAnswerBean(bean.getData().get(i));
                                    if (i == 0) {
                                        shequData.setFirst(true);
                                    } else {
                                        shequData.setFirst(false);
                                    }
                                    if (i == bean.getData().size() - 1) {
                                        shequData.setLast(true);
                                    } else {
                                        shequData.setLast(false);
                                    }
                                    dataList.add(shequData);
                                }
                                BabyDevListBean bean2 = new BabyDevListBean();
                                bean2.setType(9);
                                dataList.add(bean2);
                                adapter.setData(dataList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Footer tools reply. dealDatas runs only when the data list is non-empty, so an
                // empty list leaves both grids without adapters.
                case 1007://小工具model
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            ToolsBean bean = ParserNetsData.fromJson(data, ToolsBean.class);
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                dealDatas(bean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Feeding statistics for type 8, requested together with 103 in onResume. On
                // status 1 the counts and the sums are copied into parallel lists and stored,
                // along with the raw lists, in the static NursingVariables holder; the header is
                // not changed.
                case 1111:
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            NursingJiLiBean jiLiBean = ParserNetsData.fromJson(data, NursingJiLiBean.class);
                            if (jiLiBean.getStatus() == 1) {
                                NursingJiLiBean.DataBean dataBean = jiLiBean.getData();
                                List<NursingJiLiBean.DataBean.CountListBean> countList = dataBean.getCountList();
                                List<NursingJiLiBean.DataBean.SumListBean> sumList = dataBean.getSumList();
                                List<String> sumTime = new ArrayList<>();
                                List<Integer> powderSum = new ArrayList<>();
                                List<Integer> bottleSum = new ArrayList<>();
                                List<Integer> count = new ArrayList<>();
                                List<String> countTime = new ArrayList<>();

                                // Sorts the sum entries by comparing their time strings, which
                                // gives date order only while every time uses the same zero-padded
                                // format. For example, "09" sorts before "10", but "9" would sort
                                // after "10". countList keeps the order the server sent.
                                Collections.sort(sumList, new Comparator<NursingJiLiBean.DataBean.SumListBean>() {
                                    @Override
                                    public int compare(NursingJiLiBean.DataBean.SumListBean o1, NursingJiLiBean
                                            .DataBean.SumListBean o2) {
                                        return o1.getTime().compareTo(o2.getTime());
                                    }
                                });

                                // Index i of countTime and index i of count describe the same day,
                                // so the two lists must stay the same length and in the same
                                // order.
                                for (NursingJiLiBean.DataBean.CountListBean bean : countList) {
                                    NursingJiLuCountListParentBean countListBean = new
                                            NursingJiLuCountListParentBean();
                                    countListBean.setTime(bean.getTime());
                                    countListBean.setDailyCount(bean.getDailyCount());
                                    String time = bean.getTime();
                                    String substring = time.substring(5, time.length());
                                    countTime.add(time);
                                    count.add(bean.getDailyCount());
                                }

                                NursingVariables.setCountTime(countTime);
                                NursingVariables.setDailyCount(count);

                                // Index i of sumTime, powderSum and bottleSum describe the same
                                // day, in the sorted order set above.
                                for (NursingJiLiBean.DataBean.SumListBean bean : sumList) {
                                    NursingJiLuSumListParentBean sumlistBean = new
                                            NursingJiLuSumListParentBean();
                                    sumlistBean.setTime(bean.getTime());
                                    sumlistBean.setBottleSum(bean.getBottleSum());
                                    sumlistBean.setPowderSum(bean.getPowderSum());
                                    String time = bean.getTime();
                                    String substring = time.substring(5, time.length());
                                    sumTime.add(time);
                                    powderSum.add(bean.getPowderSum());
                                    bottleSum.add(bean.getBottleSum());
                                }

                                NursingVariables.setSumTime(sumTime);
                                NursingVariables.setBottleSum(bottleSum);
                                NursingVariables.setPowderSum(powderSum);

                                NursingVariables.setBeanList(countList);
                                NursingVariables.setSumerList(sumList);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so the progress dialog is dismissed whether the reply
                    // parsed or not.
                    CustomProgress.dismissDia();
                    break;
            }
            return true;
        }
    });

    /**
     * Binds the layout and registers the header and footer with the adapter before setAdapter. It
     * then sets the header captions, units and hidden columns for type. finish() only schedules
     * closing, so for an unknown type the two loading calls below still start. Header figures are
     * loaded by onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_tools);
        ButterKnife.bind(this);
        mContext = this;
        // Defaults to 0 when the extra is absent, which takes the finish() branch below.
        type = getIntent().getIntExtra("type", 0);
        title.setText(getIntent().getStringExtra("name"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        adapter = new BabyDevAdapter(mContext);
        headView = new HeadView(mContext);
        footView = new FootView(mContext);
        adapter.addHeader(headView);
        adapter.addFooter(footView);
        mListView.setAdapter(adapter);
        // Feeding shows two values, so the third column is hidden and never written by the 103
        // case.
        if (type == 8) {
            keyWords = "哺乳";
            headView.tvStatus1.setText("喂养方式");
            headView.tvStatus2.setText("喂奶量/时长");
            headView.tvAddJl.setText("记录哺乳");
            headView.rlStatus3.setVisibility(View.GONE);
        } else if (type == 9) {
            keyWords = "便便";
            headView.tvStatus1.setText("便便状态");
            headView.tvStatus2.setText("颜色");
            headView.tvStatus3.setText("次数");
            headView.tvAddJl.setText("记录便便");
        } else if (type == 10) {
            keyWords = "睡眠";
            headView.tvStatus1.setText("入睡时间");
            headView.tvStatus2.setText("醒来时间");
            headView.tvStatus3.setText("睡眠时长");
            headView.tvAddJl.setText("记录睡眠");
        } else if (type == 19) {
            keyWords = "体重";
            headView.tvStatus1.setText("孕周");
            headView.tvStatus2.setText("体重");
            headView.tvStatus3.setText("状态");
            headView.tvAddJl.setText("记录体重");
        } else if (type == 23) {
            keyWords = "血糖";
            headView.rlStatus2.setVisibility(View.GONE);
            headView.rlStatus3.setVisibility(View.GONE);
            headView.dw1.setVisibility(View.VISIBLE);
            headView.dw1.setText("mmol/L");
            headView.tvAddJl.setText("记录血糖");
            zxjl.setVisibility(View.VISIBLE);
        } else if (type == 24) {
            keyWords = "血压";
            headView.tvStatus1.setText("收缩压(高压)");
            headView.tvStatus2.setText("舒张压(低压)");
            headView.tvStatus3.setText("心率");
            headView.dw1.setVisibility(View.VISIBLE);
            headView.dw2.setVisibility(View.VISIBLE);
            headView.dw3.setVisibility(View.VISIBLE);
            headView.tvAddJl.setText("记录血压");
            zxjl.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
        getArticleList();//获取相关科普列表
        getToolsData();
        // zxjl is visible only for types 23 and 24, and the listener acts only for those two. The
        // URL joins URL_WEB_SHARE, a tool path, the prodNew or testNew segment chosen by
        // Control.isTrue, and the user id after the hash route.
        zxjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 23) {
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00037");
                    Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                    intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodGlucose/" + (Control.isTrue ?
                            "prodNew" : "testNew") + "/index.html#/?userId=" + SPUtil.getUserId(mContext));
                    startActivity(intent);
                } else if (type == 24) {
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00033");
                    Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                    intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodPressure/" + (Control.isTrue ?
                            "prodNew" : "testNew") + "/index.html#/?userId=" + SPUtil.getUserId(mContext));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 无记录时头部中间数据
     */
    private void setNoHeadData() {
        // Used when no record exists for the type. It also dashes columns that are hidden for the
        // type, which has no visible effect.
        headView.jlTime.setText("数据记录时间：" + "--");
        headView.status1.setText("--");
        headView.status2.setText("--");
        headView.status3.setText("--");
    }

    /**
     * 添加条目标题
     */
    private void addTitle(String message, int type) {
        // Appends a type 0 section title row without refreshing the adapter; each caller calls
        // setData after adding the section's items. The int becomes the TitleBean's second value:
        // 0 for the articles title, 2 for the two question titles.
        BabyDevListBean bean = new BabyDevListBean();
        bean.setType(0);
        bean.setTitleBean(new BabyDevListBean.TitleBean(message, type));
        dataList.add(bean);
    }

    /**
     * 获取相关科普列表
     */
    private void getArticleList() {
        // Maps type to the server category for the article query. For any other type categoryId
        // stays empty. The request asks for the first page of three items, sends userId only when
        // logged in, goes through requestGetAES, and replies on 1001.
        String categoryId = "";
        if (type == 8) {
            categoryId = "76";
        } else if (type == 9) {
            categoryId = "77";
        } else if (type == 10) {
            categoryId = "75";
        } else if (type == 19) {
            categoryId = "80";
        } else if (type == 23) {
            categoryId = "78";
        } else if (type == 24) {
            categoryId = "79";
        }
        String url2 = Urls.URL_CMS + "/cms/mamibb/v2_5_3/articleList";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", SPUtil.isLogin(mContext) ? SPUtil.getUserId(mContext) : "");
        map.put("pageNo", "1");
        map.put("categoryId", categoryId);
        map.put("pageSize", "3");
        NetsUtils.requestGetAES(mContext, map, url2, mHandler, 1001);
    }

    /**
     * 获取广告1
     */
    private void getAD1Data() {
        // personStatus is 0 when the stored CURRENT_STAGE is 0 or absent (the read defaults to 0)
        // and 1 for any other stage. siteId 14 separates this banner slot from getAD2Data's 15.
        // The reply arrives on 1002.
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(mContext));

        if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 0) {
            params.put("personStatus", 0 + "");
        } else {
            params.put("personStatus", 1 + "");
        }
        params.put("siteId", "14");
        NetsUtils.requestPostAES(mContext, params, url, mHandler, 1002);
    }

    /**
     * 获取广告2
     */
    private void getAD2Data() {
        // Same endpoint and parameters as getAD1Data except siteId 15 and reply code 1003, which
        // handles both outcomes of the first banner.
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(mContext));
        if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 0) {
            params.put("personStatus", 0 + "");
        } else {
            params.put("personStatus", 1 + "");
        }
        params.put("siteId", "15");
        NetsUtils.requestPostAES(mContext, params, url, mHandler, 1003);
    }

    /**
     * 获取相关问题列表数据
     */
    private void getQueListData() {
        // Uses a plain requestPost rather than the AES variant. It asks for page 1 with two
        // records matching keyWords, and the reply arrives on 1004.
        String url = Urls.URL_QWZ + "/pregnant/v_2_3_5/record_list";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("page", "1");
        map.put("pageSize", "2");
        map.put("key", keyWords);
        NetsUtils.requestPost(mContext, map, url, mHandler, 1004);
    }

    /**
     * 获取广问答数据
     */
    private void getQuesData() {
        // tag_type 3 with tag_value keyWords selects the answers. The reply arrives on 1005, the
        // last link of the list chain.
        String url = Urls.PHP + "/questions_tag_data/";

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", SPUtil.getUserId(mContext));
        map.put("tag_type", "3");
        map.put("tag_value", keyWords);
        NetsUtils.requestPost(mContext, map, url, mHandler, 1005);
    }

    /**
     * 获取小工具model
     */
    private void getToolsData() {
        // Runs only when a network connection is reported. Otherwise a toast is shown, no 1007
        // reply ever arrives, and the footer grids are never filled.
        String url = Urls.URL_NEW + "/v2/user/model";
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("version", CommonUtil.getAppVersion(mContext));
            NetsUtils.requestGet(mContext, params, url, mHandler, 1007);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }

    /**
     * 处理小工具数据
     */
    private void dealDatas(ToolsBean toolBean) {
        // Splits the tools by their type field. Type 2 items fill the first four-column grid,
        // listView, and type 3 items fill the second, listViewOther. Items of any other type get
        // no grid here. Each grid gets its own DevToolsAdapter but both share clickToolsLister;
        // the local adapter variable shadows the activity's list adapter field.
        footView.listTitle.setText("妈妈都在用的小工具");
        List<ToolsBean.DataBean> highList = new ArrayList<>();
        List<ToolsBean.DataBean> yiGaoList = new ArrayList<>();
        List<ToolsBean.DataBean> haiTaoList = new ArrayList<>();
        for (int i = 0; i < toolBean.getData().size(); i++) {
            if (toolBean.getData().get(i).getType() == 1) {
                highList.add(toolBean.getData().get(i));
            } else if (toolBean.getData().get(i).getType() == 2) {
                yiGaoList.add(toolBean.getData().get(i));
            } else if (toolBean.getData().get(i).getType() == 3) {
                haiTaoList.add(toolBean.getData().get(i));
            }
        }

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext, 4);
        footView.listView.setLayoutManager(gridLayoutManager);
        DevToolsAdapter adapter = new DevToolsAdapter(mContext, clickToolsLister);
        footView.listView.setAdapter(adapter);
        adapter.setData(yiGaoList);


        FullyGridLayoutManager gridLayoutManager1 = new FullyGridLayoutManager(mContext, 4);
        footView.listViewOther.setLayoutManager(gridLayoutManager1);
        DevToolsAdapter adapter1 = new DevToolsAdapter(mContext, clickToolsLister);
        footView.listViewOther.setAdapter(adapter1);
        adapter1.setData(haiTaoList);
    }

    /**
     * Routes a tapped footer tool by its id. Most ids log a MobclickAgent event first. Several
     * require login and otherwise go to LoginActivity through unloginRemide, and baby tools also
     * require stored baby info. Ids 8, 9 and 10 reopen this activity with the new type and finish
     * the current one. Ids 19, 23 and 24 open it without finishing, so the previous screen stays
     * on the back stack.
     */
    DevToolsAdapter.ClickLister clickToolsLister = new DevToolsAdapter.ClickLister() {
        @Override
        public void onClick(ToolsBean.DataBean bean) {
            switch (bean.getId()) {
                case 1://开通服务
                    MobclickAgent.onEvent(mContext, "kaitong_fuwu");
                    mContext.startActivity(new Intent(mContext, RentServiceDeatilActivity.class));
                    break;
                case 2://数胎动
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "shu_tai_dong");
                        mContext.startActivity(new Intent(mContext, CountFetalActivity.class));
                    } else {
                        unloginRemide();
                    }
                    break;
                case 3://可以吃
                    MobclickAgent.onEvent(mContext, "can_eat_index_click");
                    mContext.startActivity(new Intent(mContext, EatActivity.class));
                    break;
                case 4://可以做
                    MobclickAgent.onEvent(mContext, "can_do_index_click");
                    mContext.startActivity(new Intent(mContext, CanDoActivity.class));
                    break;
                case 5://产检提醒
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "chan_jian_ti_xing");
                        // Needs a non-empty yuchanqi in the stored user info. Without it,
                        // SetYCQActivity opens with the target class name in pkgName.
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
                case 6://孕教课堂
                    try {
                        Intent intent = new Intent();
                        MobclickAgent.onEvent(mContext, "yun_jiao_ke_tang_yer");
                        intent.setClass(mContext, ZsHospitalActivity.class);
                        // Falls back to "340" when zs_hos_id is not stored. Any exception while
                        // starting the screen is swallowed, so the tap then does nothing.
                        intent.putExtra("hosipitalId", SPUtils.getString(mContext, "zs_hos_id", "340"));
                        mContext.startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;
                case 7://疫苗提醒
                    MobclickAgent.onEvent(mContext, "yi_miao_tixing");
                    if (SPUtil.isLogin(mContext)) {
                        // The vaccine screen needs only a stored babyBirthday; a missing baby info
                        // or birthday opens BabyInfoRegisterActivity instead.
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil
                                .getCurrentBabyInfo(mContext).babyBirthday)) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        } else {
                            Intent intent = new Intent(mContext, VaccineActivity.class);
                            intent.putExtra("position", 0);
                            mContext.startActivity(intent);
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 8://哺乳
                    MobclickAgent.onEvent(mContext, "YuEr_Buru_click");
                    if (SPUtil.isLogin(mContext)) {
                        // The baby record tools need babyBirthday, babyName and babySex all
                        // non-empty before this screen is reopened in the matching mode.
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil
                                .getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil
                                .getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil
                                .getCurrentBabyInfo(mContext).babySex))) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        } else {
                            Intent intent = new Intent(mContext, BabyToolsActivity.class);
                            intent.putExtra("name", bean.getModelName());
                            intent.putExtra("type", 8);
                            startActivity(intent);
                            // Finishing after the start replaces this screen, so Back does not
                            // return to the previous tool's page.
                            finish();
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 9://大便登记
                    MobclickAgent.onEvent(mContext, "YuEr_Chouchou_click");
                    if (SPUtil.isLogin(mContext)) {
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil
                                .getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil
                                .getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil
                                .getCurrentBabyInfo(mContext).babySex))) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        } else {
                            Intent intent = new Intent(mContext, BabyToolsActivity.class);
                            intent.putExtra("type", 9);
                            intent.putExtra("name", bean.getModelName());
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 10://睡眠记录
                    MobclickAgent.onEvent(mContext, "YuEr_shuimian_click");
                    if (SPUtil.isLogin(mContext)) {
                        if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil
                                .getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil
                                .getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil
                                .getCurrentBabyInfo(mContext).babySex))) {
                            startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                        } else {
                            Intent intent = new Intent(mContext, BabyToolsActivity.class);
                            intent.putExtra("type", 10);
                            intent.putExtra("name", bean.getModelName());
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 11://发育评估
                    MobclickAgent.onEvent(mContext, "YuEr_FayuPg_click");
                    if (SPUtil.isLogin(mContext)) {
                        // The inner check repeats the outer one, so its else branch cannot be
                        // reached while the outer check holds.
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) == null || TextUtils.isEmpty(SPUtil
                                    .getCurrentBabyInfo(mContext).babyBirthday) || TextUtils.isEmpty(SPUtil
                                    .getCurrentBabyInfo(mContext).babyName) || TextUtils.isEmpty(String.valueOf(SPUtil
                                    .getCurrentBabyInfo(mContext).babySex))) {
                                startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            } else {
                                intent(GrowUpActivity.class);
                            }
                        } else {
                            unloginRemide();
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 12://月嫂
                    // This intent variable is in scope for the rest of the switch block. Cases 17,
                    // 20, 21, 31, 35 and default assign it without declaring it again.
                    Intent intent = new Intent();
                    MobclickAgent.onEvent(mContext, "yuesao_index_click");
                    intent.setClass(mContext, ActionWebActivity.class);
                    intent.putExtra("wherefrom", "1");
                    intent.putExtra("url", bean.getUrl());
                    mContext.startActivity(intent);
                    break;
                // Only logs the event; no screen is opened.
                case 13:
                    MobclickAgent.onEvent(mContext, "Jingdong_haigou_click");
                    break;
                case 14://超级会员
                    if (SPUtil.isLogin(mContext)) {
                        // Builds a WeChat SDK API object and registers it with the same id. When
                        // the WeChat app is not installed, a toast is shown and the click handler
                        // returns early.
                        IWXAPI wx = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                        wx.registerApp("YOUR_WECHAT_APP_ID");
                        if (!wx.isWXAppInstalled()) {
                            ToastUtil.show(mContext, "请安装微信应用");
                            return;
                        } else {
                            MobclickAgent.onEvent(mContext, "Super_Vip");
                            intent(GetFromWXActivity.class);
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                case 15://宝妈食谱
                    MobclickAgent.onEvent(mContext, "baomao_cook_click");
                    mContext.startActivity(new Intent(mContext, CookBookActivity.class));
                    break;
                case 16://孕育助手
                    MobclickAgent.onEvent(mContext, "yunyu_zhushou_click");
                    mContext.startActivity(new Intent(mContext, PreganTeachActivity.class));
                    break;
                case 17:
                    // Opens ADActivity with the tool URL. The share title, content, image and link
                    // are added only when isShare is 1; the same pattern repeats in cases 20, 21,
                    // 35 and default.
                    intent = new Intent();
                    intent.setClass(mContext, ADActivity.class);
                    intent.putExtra("web_view_url", bean.getUrl());
                    if (bean.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", bean.getShareTitle());
                        intent.putExtra("shareContent", bean.getShareContent());
                        intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                        intent.putExtra("shareUrl", bean.getShareUrl());
                    }
                    mContext.startActivity(intent);
                    break;
                case 18://问卷调查
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00038");
                    // The event is logged even when the questionnaire is skipped on
                    // WTXUtils.isHuaWei() builds.
                    if (!WTXUtils.isHuaWei()) {
                        Intent intent4 = new Intent(mContext, QuesActivity.class);
                        mContext.startActivity(intent4);
                    }
                    break;
                case 20:
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00022");
                    intent = new Intent(mContext, ADActivity.class);
                    if (bean.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", bean.getShareTitle());
                        intent.putExtra("shareContent", bean.getShareContent());
                        intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                        intent.putExtra("shareUrl", bean.getShareUrl());
                    }
                    intent.putExtra("web_view_url", bean.getUrl());
                    mContext.startActivity(intent);
                    break;
                case 21:
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00021");
                    intent = new Intent(mContext, ADActivity.class);
                    if (bean.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", bean.getShareTitle());
                        intent.putExtra("shareContent", bean.getShareContent());
                        intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                        intent.putExtra("shareUrl", bean.getShareUrl());
                    }
                    intent.putExtra("web_view_url", bean.getUrl());
                    mContext.startActivity(intent);
                    break;
                case 22://黄疸
                    // Requires the stored aurigo_usable flag. When logged in, aurigo_service "1",
                    // "2" or "3" picks one of three screens, and any other value opens nothing.
                    // When logged out, LoginActivity opens directly instead of going through
                    // unloginRemide.
                    if (SPUtils.getBoolean(mContext, "aurigo_usable", false)) {
                        if (SPUtil.isLogin(mContext)) {
                            Intent yCIntent = null;
                            if (SPUtils.getString(mContext, "aurigo_service", "").equals("1")) {
                                yCIntent = new Intent(mContext, AurigoMonitorActivity.class);
                            } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("2")) {
                                yCIntent = new Intent(mContext, OrderManageActivity.class);
                            } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("3")) {
                                yCIntent = new Intent(mContext, AurigoGoodDetailActivity.class);
                            }
                            if (yCIntent != null) {
                                mContext.startActivity(yCIntent);
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    } else {
                        ToastUtil.show(mContext, "黄疸功能暂未开通，敬请期待~");
                    }
                    break;
                case 19:
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00023");
                    //统计后与23、24同样处理
                case 23:
                case 24:
                    // The shared branch forwards bean.getId() as the type extra, so 19, 23 and 24
                    // each reopen this activity in their own mode. Without a stored yuchanqi,
                    // SetYCQActivity is told to continue to NoTitleWebActivity with the tool URL
                    // plus the user id.
                    if (SPUtil.isLogin(mContext)) {
                        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi)) {
                            Intent intent4 = new Intent(mContext, BabyToolsActivity.class);
                            intent4.putExtra("type", bean.getId());
                            intent4.putExtra("name", bean.getModelName());
                            startActivity(intent4);
                        } else {
                            Intent intent2 = new Intent(mContext, SetYCQActivity.class);
                            intent2.putExtra("pkgName", NoTitleWebActivity.class.getName());
                            intent2.putExtra("web_view_url", bean.getUrl() + "?userId=" + SPUtil.getUserId(mContext));
                            mContext.startActivity(intent2);
                        }
                    } else {
                        unloginRemide();
                    }
                    break;
                // Logged-in users get NoTitleWebActivity with where_from 105 and the tool URL.
                // Logged-out users go straight to LoginActivity.
                case 31:
                    if (SPUtil.isLogin(mContext)) {
                        intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("where_from", 105);
                        intent.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case 35:
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_sy00001");
                    intent = new Intent(mContext, ADActivity.class);
                    if (bean.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", bean.getShareTitle());
                        intent.putExtra("shareContent", bean.getShareContent());
                        intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                        intent.putExtra("shareUrl", bean.getShareUrl());
                    }
                    intent.putExtra("web_view_url", bean.getUrl());
                    mContext.startActivity(intent);
                    break;
                case 40://需安装抖音
                    // Checks that the named package is installed before starting an intent that
                    // carries only the tool URL as data, with FLAG_ACTIVITY_NEW_TASK. Without the
                    // package, a toast asks the user to install it.
                    if (WTXUtils.checkAppInstalled(mContext, "com.ss.android.ugc.aweme")) {
                        Intent intent3 = new Intent();
                        intent3.setData(Uri.parse(bean.getUrl()));//Url 就是你要打开的网址
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent3);
                    } else {
                        Toast.makeText(mContext, "请先安装此应用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    // Any unlisted id falls back to ADActivity with the tool URL and optional
                    // share extras, the same as case 35 but without an event.
                    intent = new Intent(mContext, ADActivity.class);
                    if (bean.getIsShare() == 1) {
                        intent.putExtra("web_show_share", true);
                        intent.putExtra("shareTitle", bean.getShareTitle());
                        intent.putExtra("shareContent", bean.getShareContent());
                        intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                        intent.putExtra("shareUrl", bean.getShareUrl());
                    }
                    intent.putExtra("web_view_url", bean.getUrl());
                    mContext.startActivity(intent);
                    break;
            }
        }
    };

    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * List header bound to baby_tools_head. It holds the record time, three caption/value/unit
     * columns that onCreate and mHandler fill, and three action buttons. As a non-static inner
     * class, its click handler reads the activity's type and calls the activity's startActivity.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.jl_time)
        TextView jlTime;
        @Bind(R.id.tv_status_1)
        TextView tvStatus1;
        @Bind(R.id.dw_1)
        TextView dw1;
        @Bind(R.id.status_1)
        TextView status1;
        @Bind(R.id.rl_status1)
        RelativeLayout rlStatus1;
        @Bind(R.id.tv_status_2)
        TextView tvStatus2;
        @Bind(R.id.dw_2)
        TextView dw2;
        @Bind(R.id.status_2)
        TextView status2;
        @Bind(R.id.rl_status2)
        RelativeLayout rlStatus2;
        @Bind(R.id.tv_status_3)
        TextView tvStatus3;
        @Bind(R.id.dw_3)
        TextView dw3;
        @Bind(R.id.status_3)
        TextView status3;
        @Bind(R.id.rl_status3)
        RelativeLayout rlStatus3;
        @Bind(R.id.tv_add_jl)
        TextView tvAddJl;
        @Bind(R.id.ll_jl)
        LinearLayout llJl;
        @Bind(R.id.tv_lsjl)
        TextView tvLsjl;
        @Bind(R.id.ll_lsjl)
        LinearLayout llLsjl;
        @Bind(R.id.tv_qxt)
        TextView tvQxt;
        @Bind(R.id.ll_qxt)
        LinearLayout llQxt;
        private Context mContext;
        View view;

        public HeadView(Context context) {
            super(context);
            this.mContext = context;
            init();
        }

        private void init() {
            // Inflated with attachToRoot false and returned from onCreateView, so the adapter
            // shows the inflated layout itself rather than this FrameLayout. ButterKnife binds
            // this object's fields from that view.
            view = LayoutInflater.from(mContext).inflate(R.layout.baby_tools_head, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        /**
         * Nothing to rebind here; mHandler sets the values directly on the bound fields.
         */
        @Override
        public void onBindView(View headerView) {
        }

        /**
         * Each of the three buttons dispatches on type. Types 8, 9 and 10 open native record,
         * history and chart screens. Types 19, 23 and 24 open web pages built from URL_WEB_SHARE
         * with the user id. Pages for 23 and 24 differ only in the hash route after index.html,
         * while 19 uses separate html files. Other types do nothing.
         */
        @OnClick({R.id.ll_jl, R.id.ll_lsjl, R.id.ll_qxt})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Record button: opens the entry screen for the type, or the record page of the
                // web tool.
                case R.id.ll_jl://记录
                    if (type == 8) {
                        Intent intent = new Intent(mContext, NursingActivity.class);
                        startActivity(intent);
                    } else if (type == 9) {
                        Intent intent = new Intent(mContext, ChouChouActivity.class);
                        startActivity(intent);
                    } else if (type == 10) {
                        Intent intent = new Intent(mContext, SleepActivity.class);
                        startActivity(intent);
                    } else if (type == 19) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00024");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/doWeight/detailNew.html?userId=" +
                                SPUtil.getUserId(mContext));
                        startActivity(intent);
                    } else if (type == 23) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00034");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodGlucose/" + (Control.isTrue ?
                                "prodNew" : "testNew") + "/index.html#/record/doRecord?userId=" + SPUtil.getUserId
                                (mContext));
                        startActivity(intent);
                    } else if (type == 24) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00030");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodPressure/" + (Control.isTrue ?
                                "prodNew" : "testNew") + "/index.html#/record/doRecord?userId=" + SPUtil.getUserId
                                (mContext));
                        startActivity(intent);
                    }
                    break;
                // History button: opens the history screen for 8, 9 and 10, or the history route
                // of the web tool.
                case R.id.ll_lsjl://历史
                    if (type == 8) {
                        Intent intent = new Intent(mContext, NursingCalActivity.class);
                        startActivity(intent);
                    } else if (type == 9) {
                        Intent intent = new Intent(mContext, ChouchouCalActivity.class);
                        startActivity(intent);
                    } else if (type == 10) {
                        Intent intent = new Intent(mContext, SleepCalActivity.class);
                        startActivity(intent);
                    } else if (type == 19) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00026");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/doWeight/history.html?userId=" + SPUtil
                                .getUserId
                                        (mContext));
                        startActivity(intent);
                    } else if (type == 23) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00036");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodGlucose/" + (Control.isTrue ?
                                "prodNew" : "testNew") + "/index.html#/history/history?userId=" + SPUtil.getUserId
                                (mContext));
                        startActivity(intent);
                    } else if (type == 24) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00032");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodPressure/" + (Control.isTrue ?
                                "prodNew" : "testNew") + "/index.html#/history/history?userId=" + SPUtil.getUserId
                                (mContext));
                        startActivity(intent);
                    }
                    break;
                // Chart button: opens the chart screen for 8, 9 and 10, or the chart route of the
                // web tool.
                case R.id.ll_qxt://曲线图
                    if (type == 8) {
                        Intent intent = new Intent(mContext, NursingJiluActivity.class);
                        startActivity(intent);
                    } else if (type == 9) {
                        Intent intent = new Intent(mContext, ChouchouJiluActivity.class);
                        startActivity(intent);
                    } else if (type == 10) {
                        Intent intent = new Intent(mContext, SleepJiluActivity.class);
                        startActivity(intent);
                    } else if (type == 19) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00025");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/doWeight/chart.html?userId=" + SPUtil
                                .getUserId
                                        (mContext));
                        startActivity(intent);
                    } else if (type == 23) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00035");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodGlucose/" + (Control.isTrue ?
                                "prodNew" : "testNew") + "/index.html#/chart/chart?userId=" + SPUtil.getUserId
                                (mContext));
                        startActivity(intent);
                    } else if (type == 24) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00031");
                        Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                        intent.putExtra("web_view_url", Urls.URL_WEB_SHARE + "/bloodPressure/" + (Control.isTrue ?
                                "prodNew" : "testNew") + "/index.html#/chart/chart?userId=" + SPUtil.getUserId
                                (mContext));
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Footer bound to baby_dev_law_foot, with a title and two grids that dealDatas fills after the
     * 1007 reply. Like the header, it returns its inflated layout from onCreateView.
     */
    class FootView extends FrameLayout implements
            RecyclerArrayAdapter.ItemView {

        @Bind(R.id.list_title)
        TextView listTitle;
        @Bind(R.id.list_view)
        RecyclerView listView;
        @Bind(R.id.other_title)
        TextView otherTitle;
        @Bind(R.id.list_view_other)
        RecyclerView listViewOther;
        private Context mContext;
        View view;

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
     * Opens LoginActivity without finishing this screen, so after login the user comes back here.
     * onResume then reloads the header.
     */
    private void unloginRemide() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * 获取臭臭
     */
    private void getChouChouData(String month) {
        // Requested from onResume for type 9 with getCurrentDate2 as the month; the reply arrives
        // on 101. When offline, only a toast is shown and the header keeps its current text.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("month", month);
            String url = Urls.YUER_FINDDEFECATEBYMONTH;
            NetsUtils.requestGetAES(mContext, params, url, mHandler, 101);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }

    /**
     * 获取睡眠
     */
    private void getNetSleepData(String month) {
        // Requested from onResume for type 10; the reply arrives on 102, which looks up today's
        // entry in the returned month.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("month", month);
            String url = Urls.YUER_findsleepbymonth;
            NetsUtils.requestGetAES(mContext, params, url, mHandler, 102);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }

    /**
     * 喂养
     */
    private void getFindFeedByMonthData(String month) {
        // Requested from onResume for type 8 together with getFindDailyCount; the reply arrives on
        // 103.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("month", month);
            String url = Urls.YUER_FINDFEEDBYMONTH;
            NetsUtils.requestGetAES(mContext, params, url, mHandler, 103);
        } else {
            ToastUtil.show(mContext, mContext.getString(R.string.net_excep_txt));
        }
    }

    /**
     * Linear scan for the first day entry whose time string equals time. A null bean, a null data
     * list or no match all give null, which the 101 case turns into dashes.
     */
    private ChouchouCalBean.DataBean getDayData(ChouchouCalBean calBean, String time) {
        if (calBean != null && calBean.getData() != null) {
            for (int i = 0; i < calBean.getData().size(); i++) {
                if (time.equals(calBean.getData().get(i).getTime())) {
                    return calBean.getData().get(i);
                }
            }
        }
        return null;
    }

    //获取当天睡眠数据
    private FindSleeepByMonth.DataBean getDayData(FindSleeepByMonth calBean, String time) {
        // Reads the public data and time fields directly and expects calBean to be non-null. A
        // null data list or no match gives null, which the 102 case turns into dashes.
        if (calBean.data != null) {
            for (int i = 0; i < calBean.data.size(); i++) {
                if (time.equals(calBean.data.get(i).time)) {
                    return calBean.data.get(i);
                }
            }
        }
        return null;
    }

    private NursingCalBean.DataBean getDayData(NursingCalBean calBean, String time) {
        // Same lookup as the stool overload, used by the 103 case. A null bean, null data or no
        // match returns null.
        if (calBean != null && calBean.getData() != null) {
            for (int i = 0; i < calBean.getData().size(); i++) {
                if (time.equals(calBean.getData().get(i).getTime())) {
                    return calBean.getData().get(i);
                }
            }
        }
        return null;
    }

    /**
     * Reloads the header every time the screen returns, so a record added in a screen opened from
     * the header shows on return. Type 8 also reloads the feeding statistics on 1111, and type 9
     * the daily counts on 107. Other types fetch only their one-record summary.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type == 8) {
            getFindDailyCount();
            getFindFeedByMonthData(DateUtils.getCurrentDate2());
        } else if (type == 9) {
            getChouChouData(DateUtils.getCurrentDate2());
            // The end time of the daily-count request is tomorrow's date without separators, e.g.
            // "20240801" on 31 July.
            getChouChou(DateUtils.getTomorrow().replace("-", ""));
        } else if (type == 10) {
            getNetSleepData(DateUtils.getCurrentDate2());
        } else if (type == 19) {
            getTZData();
        } else if (type == 23) {
            getXTData();
        } else if (type == 24) {
            getXYData();
        }
    }

    /**
     * 喂养统计
     */
    private void getFindDailyCount() {
        // Sends today's date as endTime and replies on 1111, whose case also dismisses
        // CustomProgress.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("endTime", DateUtils.getCurrentDate2());
            String url = Urls.YUER_FINDFEEDDAILYCOUNT;
            NetsUtils.requestGetAES(mContext, params, url, mHandler, 1111);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    //血压
    private void getXYData() {
        // Asks for one record on page 1; the reply arrives on 104, which reads element 0 of the
        // list.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("page", "1");
            params.put("pageSize", "1");
            String url = Urls.URL_QWZ + "/blood/pressure/list";
            NetsUtils.requestPost(mContext, params, url, mHandler, 104);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    //血糖
    private void getXTData() {
        // Sends only the user id; the 105 reply holds a single result rather than a page.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.URL_QWZ + "/blood/sugar/index";
            NetsUtils.requestPost(mContext, params, url, mHandler, 105);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    //体重
    private void getTZData() {
        // Uses plain requestGet with one item on page 1; the reply arrives on 106.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("pageNo", "1");
            params.put("pageSize", "1");
            String url = Urls.URL_NEW + "/weightAdmin/getWeightList";
            NetsUtils.requestGet(mContext, params, url, mHandler, 106);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * time is used as endTime as given; onResume passes tomorrow's date. The reply arrives on 107,
     * which stores the counts in ChouChouVariables.
     */
    private void getChouChou(String time) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("endTime", time);
            String url = Urls.YUER_DEFECATEFINDDAILYCOUNT;
            NetsUtils.requestGetAES(mContext, params, url, mHandler, 107);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
}
