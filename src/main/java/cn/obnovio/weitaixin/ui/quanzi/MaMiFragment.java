/*
 * Lists circles of type 360 from the quanzi API in a pull-to-refresh, pageable list and lets the
 * user join a circle from a row. Each page request carries the stored login and session strings
 * and uses 10000 plus the page number as its message code. That lets the handler drop replies for
 * any page other than the current mPage. The list reloads from page 1 on every resume and after a
 * successful join. dealData replaces the adapter's data on page 1 and appends on later pages, and
 * join (101) and leave (102) replies each show a toast with the outcome.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

public class MaMiFragment extends BaseFragment {
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    /**
     * Circle-list endpoint; the page and type id travel as form fields, not in the URL.
     */
    private String mUrl = Urls.URL_QUANZI + "/?/api/article/circle_type_list/";
    /**
     * The page whose reply the handler will accept. It is set before each getIndexData call and
     * compared against each reply's code.
     */
    private int mPage = 1;
    QzListAdapter adapter;

    public static MaMiFragment newInstance() {
        return new MaMiFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is inherited rather than declared here. It is set in onCreate so it is ready
        // when onViewCreated builds the adapter.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_yue_ling, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Only builds the list; data is loaded in onResume, which runs after this.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // listener routes a row's join action to addQuanZim.
        adapter = new QzListAdapter(context, 5, listener);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
    }

    /**
     * Each return to the foreground resets to page 1 and reloads, replacing whatever was shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        getIndexData(mPage);
    }

    /**
     * 刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mPage = 1;
            //请求数据
            getIndexData(mPage);
        }
    };

    /**
     * 加载更多
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // mPage is raised before the request so the reply, coded 10000 + mPage, matches the
            // new page. Unlike the other request paths, there is no network check here.
            mPage++;
            getIndexData(mPage);
        }
    };

    /**
     * The parameter shadows the mPage field, and the reply code is built from the argument.
     * Callers pass the field itself, so the two stay equal; for example, page 3 is sent with code
     * 10003.
     */
    public void getIndexData(int mPage) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // Login and session are read again for each request, and missing values are sent as empty
        // strings.
        String user_login = SPUtils.getString(context, "yme__user_login", "");
        String session = SPUtils.getString(context, "yme__Session", "");
        map.put("yme_user_login", user_login);
        map.put("yme_Session", session);
        map.put("page", mPage + "");
        map.put("type_id", "360");
        NetsUtils.requestPost(context, map, mUrl, handler, 10000 + mPage);
    }

    /**
     * Assigns the handler that requests report to. Replies for list pages go through the default
     * branch because their code changes with the page; 101 and 102 are matched first.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    default:
                        // A reply for a page other than the current one is dropped. For example,
                        // 10002 arriving after mPage has moved to 3 is neither shown nor appended.
                        if (msg.what != 10000 + mPage) {
                            break;
                        }
                        // Prefixing "" turns a null msg.obj into "null" instead of throwing.
                        String xmlString = "" + msg.obj;
                        String json = ParserNetsData.parser(context, xmlString);
                        if (!TextUtils.isEmpty(json)) {
                            MyQuanzBean bean = ParserNetsData.fromJson(json, MyQuanzBean.class);
                            if (bean != null && bean.getRsm() != null) {
                                dealData(bean.getRsm());
                            }
                        }
                        break;
                    // Join reply: on status 1 the list reloads from page 1; any other status shows
                    // the server's message.
                    case 101:
                        try {
                            String xmlString1 = "" + msg.obj;
                            // When checkoutData returns false the reply is not parsed and nothing
                            // else happens.
                            if (ParserNetsData.checkoutData(context, xmlString1)) {
                                String json1 = ParserNetsData.parser(context, xmlString1);
                                if (!TextUtils.isEmpty(json1)) {
                                    QuanTieStatusBean bean = ParserNetsData.fromJson(json1, QuanTieStatusBean.class);
                                    if (bean != null && bean.getRsm() != null) {
                                        if (bean.getRsm().getStatus() == 1) {
                                            ToastUtil.show(context, "成功加入圈子");
                                            mPage = 1;
                                            getIndexData(mPage);
                                        } else {
                                            ToastUtil.show(context, bean.getRsm().getMsg());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Same flow as the join reply, but for leaving a circle, with its own success
                    // toast.
                    case 102:
                        try {
                            String xmlString1 = "" + msg.obj;
                            if (ParserNetsData.checkoutData(context, xmlString1)) {
                                String json1 = ParserNetsData.parser(context, xmlString1);
                                if (!TextUtils.isEmpty(json1)) {
                                    QuanTieStatusBean bean = ParserNetsData.fromJson(json1, QuanTieStatusBean.class);
                                    if (bean != null && bean.getRsm() != null) {
                                        if (bean.getRsm().getStatus() == 1) {
                                            ToastUtil.show(context, "成功退出圈子");
                                            mPage = 1;
                                            getIndexData(mPage);
                                        } else {
                                            ToastUtil.show(context, bean.getRsm().getMsg());
                                        }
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
    }

    /**
     * mPage is read when the reply is handled, and the handler has already matched it to this
     * reply's code.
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
        ButterKnife.unbind(this);
    }

    /**
     * initData and setMyContentView are overridden with empty bodies; the list is set up in
     * onViewCreated and loaded in onResume.
     */
    @Override
    public void initData() {
    }

    @Override
    public void setMyContentView() {
    }

    /**
     * Only addQuanZi does anything; setJianDang is left empty.
     */
    private QzListAdapter.QuanZiListener listener = new QzListAdapter.QuanZiListener() {
        @Override
        public void addQuanZi(String id) {
            addQuanZim(id);
        }

        @Override
        public void setJianDang(String id) {
        }
    };

    /**
     * Posts the login and session as form fields, with the circle id in the query string, and the
     * reply comes back with code 101. When offline it only shows the network-error toast.
     */
    private void addQuanZim(String id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            String user_login = SPUtils.getString(context, "yme__user_login", "");
            String session = SPUtils.getString(context, "yme__Session", "");
            map.put("yme_user_login", user_login);
            map.put("yme_Session", session);
            String url = Urls.ADD_QUANZI + "?groupid=" + id;
            NetsUtils.requestPost(context, map, url, handler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
