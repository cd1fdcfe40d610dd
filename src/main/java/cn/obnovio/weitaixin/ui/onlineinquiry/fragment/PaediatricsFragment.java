/*
 * Shows a pull-to-refresh, pageable list built from DocListBean results, with a fixed header row
 * at the top. On start it first tries the last response saved under the "PaediatricsFragment" key
 * in SPUtils, and it only goes to the network when nothing is saved or the saved text fails to
 * parse. Requests go through NetsUtils.requestPost with message code 100, and the handler parses
 * each reply, stores the "isNewUser" flag, saves page-one lists for the next start and passes the
 * result to setListData. The shared mPage counter decides whether a result replaces the adapter's
 * data (page 1) or is appended to it.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.ObstetricsFragmentAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class PaediatricsFragment extends Fragment {
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    /**
     * Endpoint that getDcArtList posts to; it is public and non-final, so it can be reassigned
     * before a request is sent.
     */
    public String ysurl = Urls.URL_QWZ + "/pregnant/list";
    private ObstetricsFragmentAdapter adapter;
    private HeadView headView;
    private Context mContext;
    /**
     * Page number starting at 1. It is reset to 1 on start and on refresh, raised by load-more,
     * and read again when the reply arrives.
     */
    private int mPage = 1;
    /**
     * Sent as pageSize with every request; it is never changed.
     */
    private int mPageSize = 30;


    public static PaediatricsFragment newInstance() {
        return new PaediatricsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the listeners, the handler and HeadView, which all use it after onCreate.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_paediatrics,container,false);
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Runs after onCreateView, so the views bound by ButterKnife exist here. The adapter, header
     * and listeners are wired before any data loads, so cached or fetched results have a list to
     * fill.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new ObstetricsFragmentAdapter(mContext);
        headView = new HeadView(mContext);
        adapter.addHeader(headView);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // Reset so that the first result, cached or fetched, replaces the adapter's data rather
        // than being appended to it.
        mPage = 1;
        // An empty string means no response has been cached yet, and only then is a request sent
        // at once.
        String savedString = SPUtils.getString(mContext,"PaediatricsFragment", "");
        if (TextUtils.isEmpty(savedString)) {
            getDcArtList();
        } else {
            try {
                DocListBean conditionsBean = ParserNetsData.fromJson(savedString, DocListBean.class);
                // Cached JSON that parses but has no result sends no request, so the list stays
                // empty until a refresh.
                if (conditionsBean!=null&&conditionsBean.getResult()!=null) {
                    // The cached isNewUser value is kept only for a logged-in user; otherwise 0 is
                    // stored.
                    if (SPUtil.isLogin(mContext)) {
                        int isNewUser = conditionsBean.getIsNewUser();
                        SPUtils.putInt(mContext, "isNewUser", isNewUser);
                    } else {
                        SPUtils.putInt(mContext, "isNewUser", 0);
                    }
                    setListData(conditionsBean.getResult());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A cached string that fails to parse falls back to a fresh request.
                getDcArtList();
            }
        }
    }

    /**
     * 刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mPage = 1;
            //请求数据
            getDcArtList();
        }
    };

    /**
     * 加载更多
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // mPage only advances when a request can actually be sent. When offline, getDcArtList
            // just shows the error toast, so the next attempt asks for the same page again.
            if (NetsUtils.isNetWorkConnected(mContext)) {
                mPage++;
            }
            getDcArtList();
        }
    };
    /**
     * Handles replies posted for code 100 by NetsUtils.requestPost; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    try {
                        // Concatenating with "" turns a null msg.obj into the text "null" instead
                        // of throwing.
                        String xmlString = "" + msg.obj;
                        String json = ParserNetsData.parser(mContext, xmlString);
                        if (!TextUtils.isEmpty(json)) {
                            DocListBean data = ParserNetsData.fromJson(json, DocListBean.class);
                            if (data != null && data.getResult() != null) {
                                // Only a non-empty first page is cached, so a later start reopens
                                // on page one and never on a deeper or empty page.
                                if (data.getResult().getList() != null && data.getResult().getList().size() > 0 && mPage == 1) {
                                    SPUtils.putString(mContext, "PaediatricsFragment", json);
                                }
                                int isNewUser = data.getIsNewUser();
                                SPUtils.putInt(mContext, "isNewUser", isNewUser);
                                setListData(data.getResult());
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while parsing or binding is printed and swallowed, and the
                        // list keeps what it showed before.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts page, pageSize, selector "1" and the user id (an empty string when none is stored) as
     * ordered form fields. The reply comes back to handler with what = 100.
     */
    private void getDcArtList() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("page", mPage + "");
            map.put("pageSize", mPageSize + "");
            map.put("selector", "1");
            if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                map.put("userId", SPUtil.getUserId(mContext));
            } else {
                map.put("userId", "");
            }
            NetsUtils.requestPost(mContext, map, ysurl, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * With mPage at 1 the adapter's list is replaced. On a later page, for example mPage 3 after
     * two load-mores, that page's entries are appended. A null result changes nothing.
     */
    private void setListData(DocListBean.ResultBean result) {
        if (result != null) {
            if (mPage == 1) {
                adapter.setData(result.getList());
            } else {
                adapter.addAll(result.getList());
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields that ButterKnife set in onCreateView.
        ButterKnife.unbind(this);
    }
    /**
     * Header row added once to the adapter. It inflates item_wenyi_remind into the list and binds
     * nothing, so its content never changes.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        public HeadView(Context context) {
            super(context);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflates with the fragment's stored context rather than the parent's.
            return LayoutInflater.from(mContext).inflate(R.layout.item_wenyi_remind, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
        }
    }
}
