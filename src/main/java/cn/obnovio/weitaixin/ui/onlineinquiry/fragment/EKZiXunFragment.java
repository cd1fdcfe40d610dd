package cn.obnovio.weitaixin.ui.onlineinquiry.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.im.utils.PushUtil;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CYNoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NewCYChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.MyAskDocCYAapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.MyAskDocCYBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EKZiXunFragment extends BaseFragment {
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    public String mywyurl = Urls.URL_QWZ + "/counselling/query/question_cy";
    private MyAskDocCYAapter adapter;
    /**
     * Unread message total across consultations, posted with event 1002 and lowered as items are
     * opened.
     */
    long unReadNum = 0;

    private int mPage = 1;
    /**
     * Items per request, sent as pageSize with each page number.
     */
    private int mPageSize = 30;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Back to the first page, so the response replaces the list and resets the
                    // unread total.
                    mPage = 1;
                    getDcArtList(mPage);
                }
            };
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener =
            new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Advance before requesting, so setListData sees a page above 1 and appends
                    // instead of replacing.
                    mPage++;
                    getDcArtList(mPage);
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobclickAgent.onPageStart(getClass().getName());
        View rootView = inflater.inflate(R.layout.fragment_obstetrics2, container, false);
        ButterKnife.bind(this, rootView);
        // Registered once the view exists and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);

        adapter = new MyAskDocCYAapter(context, 1);
        listView.setAdapter(adapter);

        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);

        // The first page is requested once the adapter is attached, so the response has a list to
        // fill.
        mPage = 1;
        getDcArtList(mPage);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                MyAskDocCYBean.ResultBean.ListBean bean = (MyAskDocCYBean.ResultBean.ListBean) obj;
                MobclickAgent.onEvent(context, "liuyan_zixun_myaskdocitem");


                // Finished or refunded consultations open CYNoChatActivity, and any other state
                // opens NewCYChatActivity. The extras are the same, except that only
                // NewCYChatActivity also receives need_banner.
                if ("咨询结束".equals(bean.getQuestion_state()) || "已退款".equals(bean.getQuestion_state())) {
                    Intent intent = new Intent(context, CYNoChatActivity.class);
                    intent.putExtra("questionids", "" + bean.getId());
                    intent.putExtra("zixunprice", "");
                    intent.putExtra("zixunstate", bean.getQuestion_state());
                    intent.putExtra("is_evaluate", "" + bean.getIs_evaluate());
                    intent.putExtra("zixunsytime", "" + bean.getRemain());
                    intent.putExtra("payserviceid", bean.getPay_service_id());
                    intent.putExtra("create_time", bean.getCreate_time());
                    intent.putExtra("doctor_id", bean.getDoctor_id());
                    intent.putExtra("doctor_name", bean.getDoctor_name());
                    intent.putExtra("dhead_pic", bean.getDhead_pic());
                    intent.putExtra("doffice", bean.getOffice());
                    intent.putExtra("doc_shenfen", bean.getDoc_title());
                    intent.putExtra("hos_name", bean.getHospital());
                    intent.putExtra("hos_grade", bean.getHospital_grade());
                    intent.putExtra("reward_num", bean.getReward_num() + "");
                    intent.putExtra("type", 1);
                    intent.putExtra("wherefrom", "100");
                    // Request code 1954 pairs with the matching check in onActivityResult.
                    startActivityForResult(intent, 1954);
                } else {
                    Intent intent = new Intent(context, NewCYChatActivity.class);
                    intent.putExtra("questionids", "" + bean.getId());
                    intent.putExtra("zixunprice", "");
                    intent.putExtra("zixunstate", bean.getQuestion_state());
                    intent.putExtra("is_evaluate", "" + bean.getIs_evaluate());
                    intent.putExtra("zixunsytime", "" + bean.getRemain());
                    intent.putExtra("payserviceid", bean.getPay_service_id());
                    intent.putExtra("create_time", bean.getCreate_time());
                    intent.putExtra("doctor_id", bean.getDoctor_id());
                    intent.putExtra("doctor_name", bean.getDoctor_name());
                    intent.putExtra("dhead_pic", bean.getDhead_pic());
                    intent.putExtra("doffice", bean.getOffice());
                    intent.putExtra("doc_shenfen", bean.getDoc_title());
                    intent.putExtra("hos_name", bean.getHospital());
                    intent.putExtra("hos_grade", bean.getHospital_grade());
                    intent.putExtra("reward_num", bean.getReward_num() + "");
                    intent.putExtra("type", 1);
                    intent.putExtra("wherefrom", "100");
                    intent.putExtra("need_banner", bean.getNeed_banner());
                    // Request code 1953, and onActivityResult reloads only when the result code
                    // matches it.
                    startActivityForResult(intent, 1953);
                }

                // Decrement only when the clicked item has unread messages and the total would not
                // drop below zero. Otherwise the total stays as is, but the item's own count is
                // still cleared below, so its badge goes away.
                if (unReadNum > 0 && bean.getMessage_num() > 0 && unReadNum - bean.getMessage_num() >= 0) {
                    unReadNum = unReadNum - bean.getMessage_num();
                    // Event 1002 carries a label and the remaining unread total joined by "&&",
                    // for example the label followed by "&&3" when 3 remain.
                    EventBus.getDefault().post(new
                            EventCenter(1002, "儿科咨询&&" + unReadNum));
                }
                // Cleared after the total is adjusted, since the check above reads this count.
                bean.setMessage_num(0);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        PushUtil.getInstance().reset();
    }

    private void getDcArtList(int mPage) {
        if (NetsUtils.isNetWorkConnected(context)) {
            // Parameters go out in insertion order: page, pageSize, questionType, userId.
            Map<String, String> pram = new LinkedHashMap();
            pram.put("page", mPage + "");
            pram.put("pageSize", mPageSize + "");
            pram.put("questionType", "0");
            pram.put("userId", SPUtil.getUserId(context));
            // The response comes back to the handler with what = 100.
            NetsUtils.requestPost(context, pram, mywyurl, handler, 100);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 100:
                        try {
                            // Concatenation turns a null obj into the text "null" instead of
                            // throwing before parsing.
                            String dgjson = "" + msg.obj;
                            String resultDataContent = ParserNetsData.parser(context, dgjson);
                            // An empty parse result hides the list and shows the no-data view. A
                            // result without a body changes nothing.
                            if (!TextUtils.isEmpty(resultDataContent)) {
                                MyAskDocCYBean bean = ParserNetsData.fromJson(resultDataContent, MyAskDocCYBean.class);
                                if (bean != null && bean.getResult() != null) {
                                    setListData(bean.getResult());
                                }
                            } else {
                                listView.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 101:
                        try {
                            String dgjson2 = "" + msg.obj;
                            String resultDataCon = ParserNetsData.parser(context, dgjson2);
                            if (!TextUtils.isEmpty(resultDataCon)) {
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
    }

    private void setListData(MyAskDocCYBean.ResultBean bean) {
        if (bean != null) {
            // This checks the field mPage, not the page passed to getDcArtList. Refresh and
            // load-more set the field before requesting, so it names the page this response
            // answers.
            if (mPage == 1) {
                // The first page restarts the unread total at 0, and the 1002 event below carries
                // the total as it stands.
                unReadNum = 0;
                if (bean.getList() != null && bean.getList().size() > 0) {
                    List<MyAskDocCYBean.ResultBean.ListBean> dataList = new ArrayList<>();
                    rlNodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    for (MyAskDocCYBean.ResultBean.ListBean lbean : bean.getList()) {
                        dataList.add(lbean);
                        if (lbean.getMessage_num() > 0) {
                            unReadNum += lbean.getMessage_num();
                        }
                    }
                    adapter.setData(dataList);
                    EventBus.getDefault().post(new
                            EventCenter(1002, "儿科咨询&&" + unReadNum));
                } else {
                    listView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
            } else {
                List<MyAskDocCYBean.ResultBean.ListBean> dataList = new ArrayList<>();
                // Later pages are appended to what the adapter already holds, so page 2 with 30
                // items extends a 30-item list to 60.
                if (bean.getList() != null) {
                    for (MyAskDocCYBean.ResultBean.ListBean lbean : bean.getList()) {
                        dataList.add(lbean);
                    }
                }
                adapter.addAll(dataList);
                EventBus.getDefault().post(new
                        EventCenter(1002, "儿科咨询&&" + unReadNum));
            }
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each request code reloads the first page only when the returned result code equals it.
        // Any other result, including a cancel, leaves the list unchanged.
        if (1953 == requestCode) {
            if (1953 == resultCode) {
                mPage = 1;
                getDcArtList(mPage);
            }
        } else if (1954 == requestCode) {
            if (1954 == resultCode) {
                mPage = 1;
                getDcArtList(mPage);
            }
        }
    }

    @Override
    public void setMyContentView() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MobclickAgent.onPageEnd(getClass().getName());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case 14689:
                mPage = 1;
                getDcArtList(mPage);
                break;
        }
    }

}
