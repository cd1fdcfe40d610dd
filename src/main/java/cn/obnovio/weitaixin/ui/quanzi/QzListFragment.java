/*
 * Shows one list of circles, with the server endpoint picked by an integer type, and supports
 * pull-to-refresh and joining a circle from a row. The type travels through the fragment arguments
 * into onCreate; onViewCreated then builds the adapter with it, creates the Handler and fires the
 * first request. getIndexData picks the URL and getMyQuanData posts it, and the reply comes back
 * to the Handler as message 1001 and replaces the adapter data. A join tapped in the adapter is
 * posted as message 101, and a successful reply reloads the list.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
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

public class QzListFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the list type and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    private int type;
    private Context mContext;
    private QzListAdapter adapter;
    private Handler handler;
    /**
     * Endpoint used by the next list request. getIndexData overwrites it only for types 1 to 3, so
     * any other type keeps whichever URL was set last, starting with this type-1 one.
     */
    String url = Urls.URL_QUANZI + "/?/api/article/circle_android_list/";
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getIndexData();
        }
    };

    /**
     * The type goes into the arguments rather than a field, so the value is still there when the
     * system recreates the fragment and onCreate runs again.
     */
    public static QzListFragment newInstance(int type) {
        QzListFragment fragment = new QzListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // Without arguments, type stays 0, which matches none of the URL branches in getIndexData.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_qz, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // The adapter calls back into listener for joins; its rows are filled later by the 1001
        // reply.
        adapter = new QzListAdapter(mContext, type, listener);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        // The Handler must exist before getIndexData runs, because the network call is handed the
        // handler field to deliver its reply to.
        initHandler();
        getIndexData();
    }

    private void getIndexData() {
        // Each of the three types maps to its own list endpoint; the chosen URL is stored in the
        // field and then read by getMyQuanData.
        if (type == 1) {
            url = Urls.URL_QUANZI + "/?/api/article/circle_android_list/";
        } else if (type == 2) {
            url = Urls.URL_QUANZI + "/?/api/article_news/get_hot_circle_list/";
        } else if (type == 3) {
            url = Urls.URL_QUANZI + "/?/api/article_news/get_new_circle_list/";
        }
        getMyQuanData();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Concatenation turns a null obj into the text null instead of throwing, and the
                // result is parsed once before the switch for both reply kinds.
                String result = msg.obj + "";
                String jsonData = ParserNetsData.parser(mContext, result);
                switch (msg.what) {
                    case 101:
                        try {
                            if (!TextUtils.isEmpty(jsonData)) {
                                QuanTieStatusBean quanTieStatusBean = ParserNetsData.fromJson(jsonData, QuanTieStatusBean.class);
                                // A status of 1 in the rsm part counts as success; any other
                                // status or a missing part shows the retry toast.
                                if (quanTieStatusBean != null && quanTieStatusBean.getRsm() != null && quanTieStatusBean.getRsm().getStatus() == 1) {
                                    ToastUtil.show(mContext, "成功加入圈子");
                                    //加入成功，刷新列表
                                    getIndexData();
                                } else {
                                    ToastUtil.show(mContext, "网络好像有点问题，请稍后重试～");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1001:
                        // The list is only replaced on a status-1 reply, so a failed reload leaves
                        // the current rows on screen.
                        if (!TextUtils.isEmpty(jsonData)) {
                            MyQuanzBean bean = ParserNetsData.fromJson(jsonData, MyQuanzBean.class);
                            if (bean != null && bean.getRsm() != null && bean.getRsm().getStatus() == 1) {
                                adapter.setData(bean.getRsm().getData());
                            }
                        }
                        break;
                }
                // Returning true marks every message as handled.
                return true;
            }
        });
    }

    /**
     * Sends the stored login name and session, read from SPUtils with empty-string defaults, as
     * POST fields to the current url, tagged 1001 for the Handler.
     */
    private void getMyQuanData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String yme_user_login = SPUtils.getString(mContext, "yme__user_login", "");
        String yme_session = SPUtils.getString(mContext, "yme__Session", "");
        map.put("yme_user_login", yme_user_login);
        map.put("yme_Session", yme_session);
        NetsUtils.requestPost(mContext, map, url, handler, 1001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding so listView no longer points at the destroyed view.
        ButterKnife.unbind(this);
    }

    /**
     * Adapter callbacks: joins are forwarded to addQuanZim, while the hospital callback does
     * nothing in this fragment.
     */
    private QzListAdapter.QuanZiListener listener = new QzListAdapter.QuanZiListener() {
        @Override
        public void addQuanZi(String groupId) {
            //加入圈子
            addQuanZim(groupId);
        }

        @Override
        public void setJianDang(String id) {
        }
    };

    /**
     * Posts a join request with the group id in the query string and the same login fields as the
     * list request. With no network it only shows a toast and sends nothing.
     */
    private void addQuanZim(String groupId) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            String yme_user_login = SPUtils.getString(mContext, "yme__user_login", "");
            String yme_session = SPUtils.getString(mContext, "yme__Session", "");
            map.put("yme_user_login", yme_user_login);
            map.put("yme_Session", yme_session);
            NetsUtils.requestPost(mContext, map, Urls.ADD_QUANZI + "?groupid=" + groupId, handler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }
}
