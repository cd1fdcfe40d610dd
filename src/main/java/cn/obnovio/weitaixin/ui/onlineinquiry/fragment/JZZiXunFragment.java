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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JZZiXunFragment extends BaseFragment {

    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    private MyAskDocCYAapter adapter;
    public String mywyurl = Urls.URL_QWZ + "/counselling/query/question_cy";

    long unReadNum = 0;//咨询未读数;

    /**
     * 设置初始界面
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obstetrics2, container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new MyAskDocCYAapter(context, 2);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        mPage = 1;
        getDcArtList(mPage);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object viewModel, int position) {
                MyAskDocCYBean.ResultBean.ListBean mdata = (MyAskDocCYBean.ResultBean.ListBean) viewModel;
                MobclickAgent.onEvent(context, "liuyan_zixun_myaskdocitem");
                if ("咨询结束".equals(mdata.getQuestion_state()) || "已退款".equals(mdata.getQuestion_state())) {
                    Intent intent = new Intent(context, CYNoChatActivity.class);
                    intent.putExtra("questionids", mdata.getId() + "");
                    intent.putExtra("zixunprice", "");
                    intent.putExtra("zixunstate", mdata.getQuestion_state());
                    intent.putExtra("is_evaluate", mdata.getIs_evaluate() + "");
                    intent.putExtra("zixunsytime", mdata.getRemain() + "");
                    intent.putExtra("payserviceid", mdata.getPay_service_id());
                    intent.putExtra("create_time", mdata.getCreate_time());
                    intent.putExtra("doctor_id", mdata.getDoctor_id());
                    intent.putExtra("doctor_name", mdata.getDoctor_name());
                    intent.putExtra("dhead_pic", mdata.getDhead_pic());
                    intent.putExtra("doffice", mdata.getOffice());
                    intent.putExtra("doc_shenfen", mdata.getDoc_title());
                    intent.putExtra("hos_name", mdata.getHospital());
                    intent.putExtra("hos_grade", mdata.getHospital_grade());
                    intent.putExtra("reward_num", mdata.getReward_num()+"");
                    intent.putExtra("type", 2);
                    intent.putExtra("wherefrom", "100");
                    startActivityForResult(intent, 1954);
                } else {
                    Intent intent = new Intent(context, NewCYChatActivity.class);
                    intent.putExtra("questionids", mdata.getId() + "");
                    intent.putExtra("zixunprice", "");
                    intent.putExtra("zixunstate", mdata.getQuestion_state());
                    intent.putExtra("is_evaluate", mdata.getIs_evaluate() + "");
                    intent.putExtra("zixunsytime", mdata.getRemain() + "");
                    intent.putExtra("payserviceid", mdata.getPay_service_id());
                    intent.putExtra("create_time", mdata.getCreate_time());
                    intent.putExtra("doctor_id", mdata.getDoctor_id());
                    intent.putExtra("doctor_name", mdata.getDoctor_name());
                    intent.putExtra("dhead_pic", mdata.getDhead_pic());
                    intent.putExtra("doffice", mdata.getOffice());
                    intent.putExtra("doc_shenfen", mdata.getDoc_title());
                    intent.putExtra("hos_name", mdata.getHospital());
                    intent.putExtra("hos_grade", mdata.getHospital_grade());
                    intent.putExtra("reward_num", mdata.getReward_num()+"");
                    intent.putExtra("type", 2);
                    intent.putExtra("wherefrom", "100");
                    intent.putExtra("need_banner", mdata.getNeed_banner());
                    startActivityForResult(intent, 1953);
                }

                if (unReadNum > 0 && mdata.getMessage_num() >= 0 && (unReadNum - mdata.getMessage_num()) >= 0) {
                    unReadNum = unReadNum - mdata.getMessage_num();
                    EventBus.getDefault().post(new EventCenter(1003, (Object) ("急诊咨询&&" + unReadNum)));
                }
                //标注记录，刷新界面
                mdata.setMessage_num(0);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        PushUtil.getInstance().reset();
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getDcArtList(mPage);
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            mPage++;
            getDcArtList(mPage);
        }
    };

    private int mPage = 1;

    private int mPageSize = 30;

    /**
     * 获取咨询列表
     */
    private void getDcArtList(int pageCurrent) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> treeMap = new LinkedHashMap<String, String>();
            treeMap.put("page", "" + mPage);
            treeMap.put("pageSize", "" + mPageSize);
            treeMap.put("questionType", "3");
            treeMap.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, treeMap, mywyurl, handler, 100);
        } else
            ToastUtil.show(context, getString(R.string.net_excep_txt));
    }

    /**
     * 初始化Handler
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:                                   //获取咨询列表
                        try {
                            String json = "" + msg.obj;
                            String strJson = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(strJson)) {
                                MyAskDocCYBean result = ParserNetsData.fromJson(strJson, MyAskDocCYBean.class);
                                //设置列表数据
                                if (result != null && result.getResult() != null) {
                                    setListData(result.getResult());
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
                            String json = "" + msg.obj;
                            ParserNetsData.parser(context, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 设置列表数据
     */
    private void setListData(MyAskDocCYBean.ResultBean murl) {
        if (murl != null) {
            if (mPage == 1) {
                unReadNum = 0;
                if (murl.getList() != null && murl.getList().size() > 0) {
                    List<MyAskDocCYBean.ResultBean.ListBean> mdata = new ArrayList<>();
                    rlNodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    mdata.addAll(murl.getList());
                    for (MyAskDocCYBean.ResultBean.ListBean item : mdata) {
                        if (item.getMessage_num() > 0) {
                            unReadNum += item.getMessage_num();
                        }
                    }
                    adapter.setData(mdata);
                    EventBus.getDefault().post(new EventCenter(1003, (Object) ("急诊咨询&&" + unReadNum)));
                } else {
                    listView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
            } else {
                List<MyAskDocCYBean.ResultBean.ListBean> mdata = new ArrayList<>();
                if (murl.getList() != null) {
                    mdata.addAll(murl.getList());
                }
                adapter.addAll(mdata);
                EventBus.getDefault().post(new EventCenter(1003, (Object) ("急诊咨询&&" + unReadNum)));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 14689) {
            mPage = 1;
            getDcArtList(mPage);
        }
    }
}
