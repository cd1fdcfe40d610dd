/*
 * Shows a paged list fetched by POST with the stored login and session values, and lets the user
 * join an entry from that list. mPage is the state that everything else shares. onResume and
 * pull-to-refresh set it to 1, and load-more increments it. Each request is tagged with what 10000
 * + page. The handler ignores replies whose tag no longer matches mPage, and dealData uses mPage
 * to choose between replacing the list and appending to it. The adapter's join callback sends a
 * second request tagged 101. A successful join reloads page 1.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.QzListAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class YueLingFragment extends BaseFragment {


    @Bind(R.id.list_view)
    EasyRecyclerView listView;

    private String mUrl = Urls.URL_QUANZI + "/?/api/article/circle_type_list/";
    /**
     * Last page requested, starting at 1. The handler's filter and dealData both read it when a
     * reply arrives, so it must be set before getIndexData sends the request.
     */
    private int mPage = 1;
    QzListAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Setting mPage to 1 first makes the matching reply replace the list instead
                    // of appending to it. It also makes any earlier page still in flight fail the
                    // handler's what check.
                    mPage = 1;
                    getIndexData(mPage);
                }
            };
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener =
            new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Incremented before the request. For example, from page 2 this asks for page
                    // 3 with what 10003, and dealData later appends that reply.
                    mPage++;
                    getIndexData(mPage);
                }
            };

    public static YueLingFragment newInstance() {
        YueLingFragment fragment = new YueLingFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and reused by every request, preference read and toast in this
        // fragment.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_yue_ling, container, false);
        // Binding fills listView, which onActivityCreated needs before it can attach the layout
        // manager and adapter.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // The adapter's join and other callbacks go to listener, so tapping join in a row ends in
        // addQuanZim.
        adapter = new QzListAdapter(context, 4, listener);
        listView.setAdapter(adapter);

        listView.setRefreshListener(mRefreshListener);

        // The more footer calls mOnMoreListener when the end of the list is reached. The no-more
        // footer is the layout shown once loading stops.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated, so the adapter already exists. Every return to this
        // fragment reloads and replaces the list from page 1.
        mPage = 1;
        getIndexData(mPage);
    }

    /**
     * Credentials come from SPUtils and are empty strings when absent. The reply reaches the
     * handler with what 10000 plus the page number.
     */
    public void getIndexData(int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String user_name = SPUtils.getString(context, "yme__user_login", "");
        String sessionId = SPUtils.getString(context, "yme__Session", "");

        params.put("yme_user_login", user_name);
        params.put("yme_Session", sessionId);
        params.put("page", page + "");
        params.put("type_id", "358");
        NetsUtils.requestPost(context, params, mUrl, handler, 10000 + page);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // what 101 is the join reply and what 10000 plus the page number is a list page; a page
        // other than the one last requested is dropped. Exceptions in the join branch
        // are printed and dropped.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        try {
                            String result = msg.obj + "";
                            // Only the join branch runs checkoutData before parsing. When it
                            // fails, or the parsed data is empty, no toast is shown.
                            boolean success = ParserNetsData.checkoutData(context, result);
                            if (success) {
                                String data = ParserNetsData.parser(context, result);
                                if (!TextUtils.isEmpty(data)) {
                                    QuanTieStatusBean bean = ParserNetsData.fromJson(data, QuanTieStatusBean.class);
                                    // A status of 1 shows the success toast and reloads page 1 so
                                    // the list reflects the join. Any other status shows the
                                    // server's msg, and a missing bean or rsm shows the network
                                    // error string.
                                    if (bean != null && bean.getRsm() != null && bean.getRsm().getStatus() == 1)
                                    {
                                        ToastUtil.show(context,"成功加入圈子");
                                        mPage = 1;
                                        getIndexData(mPage);
                                    } else if (bean != null && bean.getRsm() != null) {
                                        ToastUtil.show(context, bean.getRsm().getMsg());
                                    } else {
                                        ToastUtil.show(context, getString(R.string.net_excep_txt));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // Example: after two load-mores mPage is 3, so a late page-2 reply (what
                        // 10002) is not equal to 10003 and is skipped. Page tags are at least
                        // 10001, so they never clash with 101.
                        if (msg.what != 10000 + mPage) {
                            break;
                        }
                        String result = msg.obj + "";
                        String data = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data)) {
                            MyQuanzBean bean = ParserNetsData.fromJson(data, MyQuanzBean.class);
                            if (bean != null && bean.getRsm() != null) {
                                dealData(bean.getRsm());
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * mPage equals the reply's page here because the handler already dropped mismatched tags. Page
     * 1 replaces the adapter contents through setData, and any later page appends through addAll.
     */
    private void dealData(MyQuanzBean.RsmBean rsm) {
        if (rsm != null) {
            if (mPage == 1) {
                adapter.setData(rsm.getData());
            } else {
                adapter.addAll(rsm.getData());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView through the view binder. Replies that arrive later still reach the
        // adapter field, which is not cleared.
        ButterKnife.unbind(this);
    }

    /**
     * The group id is appended to the URL as a query parameter, while the credentials go in the
     * POST body. With no connection, only the network error toast is shown and nothing is sent.
     */
    private void addQuanZim(String groupid) {

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String user_name = SPUtils.getString(context, "yme__user_login", "");
            String sessionId = SPUtils.getString(context, "yme__Session", "");

            params.put("yme_user_login", user_name);
            params.put("yme_Session", sessionId);
            NetsUtils.requestPost(context, params, Urls.ADD_QUANZI + "?groupid=" + groupid,
                    handler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
    /**
     * addQuanZi forwards the id it receives to addQuanZim. setJianDang does nothing in this
     * fragment.
     */
    QzListAdapter.QuanZiListener listener = new QzListAdapter.QuanZiListener() {
        @Override
        public void addQuanZi(String rongGroupId) {
            addQuanZim(rongGroupId);
        }

        @Override
        public void setJianDang(String s) {
        }
    };
}
