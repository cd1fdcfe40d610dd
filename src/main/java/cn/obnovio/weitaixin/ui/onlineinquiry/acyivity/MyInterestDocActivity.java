/*
 * Shows the doctors the current user follows. Each time the activity resumes, and on each
 * pull-to-refresh, it posts the stored user id to the endpoint in pjurl. The response returns
 * through handler under what code 100. The handler validates and parses the response, then
 * setListData fills the adapter or shows the no-data panel. Both request paths reset mPage to 1
 * first, so each load replaces the list.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.InterestDocAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.InterestDocBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class MyInterestDocActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Set in onCreate. The handler and the request both use it to parse responses and read the
     * stored user id.
     */
    private Context mContext;
    public String pjurl = Urls.URL_QWZ + "/pregnant/myInterest";
    private InterestDocAdapter adapter;//查看关注的医生
    private int mPage = 1;
    private int mPageSize = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interest_doc);
        ButterKnife.bind(this);
        this.mContext = this;

        LinearLayoutManager mManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mManager);
        adapter = new InterestDocAdapter(context);
        listView.setAdapter(adapter);
        // Pull-to-refresh runs the same first-page reload as onResume.
        listView.setRefreshListener(mRefreshListener);
        // Footer layout the adapter shows when it has no more items to load.
        adapter.setNoMore(R.layout.view_nomore);
    }

    /**
     * Left empty; the layout is set in onCreate instead.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, refreshes the list whenever the user
        // comes back to this screen.
        mPage = 1;
        getDcArtList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getDcArtList();
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    try {
                        // Concatenating with an empty string turns a null payload into text
                        // instead of throwing.
                        String arg = msg.obj + "";
                        //判断返回数据的有效性
                        String code = ParserNetsData.parser(mContext, arg);
                        // An empty string from the validity check means the response was rejected,
                        // so nothing is parsed.
                        if (!TextUtils.isEmpty(code)) {
                            //解析返回的数据
                            InterestDocBean bean = ParserNetsData.fromJson(code, InterestDocBean.class);
                            if (bean != null) {
                                // Only code 0 updates the list. Any other code, like a parse
                                // exception, leaves the current list as it was.
                                if (bean.getCode() == 0) {//请求成功
                                    setListData(bean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * On page 1, a non-empty result replaces the adapter data and shows the list. A null or empty
     * result hides the list and shows the no-data panel instead. Any other page appends the
     * results.
     */
    private void setListData(InterestDocBean bean) {

        if (bean != null) {
            if (mPage == 1) {
                if (bean.getResult() != null && bean.getResult().size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                    adapter.setData(bean.getResult());
                } else {
                    listView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addAll(bean.getResult());
            }
        }
    }

    /**
     * Without a network connection, it shows a toast and sends no request, so the screen keeps its
     * previous contents.
     */
    private void getDcArtList() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            // A user who is not logged in sends an empty userId rather than leaving the key out.
            if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                map.put("userId", SPUtil.getUserId(mContext));
            } else {
                //未登录
                map.put("userId", "");
            }
            NetsUtils.requestPost(mContext, map, pjurl, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }
}
