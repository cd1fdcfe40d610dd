/*
 * Shows the user's doctor-reply reminders as a paged list with pull-to-refresh and load-more.
 * onCreate binds the layout, sets up the adapter and listeners and requests page 1; refresh resets
 * mPage to 1 and load-more increments it, and both call getDcArtList, which sends a GET whose
 * response comes back on handler with what 100. The handler parses the response and passes the
 * inner result to setListData, which replaces the list on page 1 and appends on later pages. mPage
 * is the shared state that decides between replace and append and between showing or hiding the
 * no-data view.
 */
package cn.obnovio.weitaixin.remind;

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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.AskDocRemindAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.AskDocRemindBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

/**
 * 问医生回复提醒
 */
public class AskDocRemindActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private AskDocRemindAdapter adapter;
    private Context mContext;
    /**
     * Base URL; getDcArtList appends the user id and the page query to it.
     */
    public String mywyurl = Urls.URL_QWZ + "/counselling/query/find_one/";

    /**
     * Empty; onCreate sets the content view and binds the views itself.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_doc_remind);
        ButterKnife.bind(this);
        mContext = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context,
                LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new AskDocRemindAdapter(context);
        listView.setAdapter(adapter);
        listView.setRefreshListener(listener);
        // The more footer is tied to mOnMoreListener, which fetches the next page.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        mPage = 1;
        getDcArtList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    private int mPage = 1;
    /**
     * Page size sent as size in every request.
     */
    private int mPageSize = 30;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Must match the code passed to NetsUtils.requestGet in getDcArtList.
                case 100:
                    try {
                        String json = msg.obj + "";
                        String dataJson = ParserNetsData.parser(mContext, json);
                        // An empty parse result shows the no-data view only for the first page.
                        if (TextUtils.isEmpty(dataJson)) {
                            if (mPage == 1) {
                                listView.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The list is updated only when the outer code and the nested result
                            // code are both 0 and the nested result exists; any other response, or
                            // an exception, leaves the current list and views unchanged.
                            AskDocRemindBean loginRegistBean = ParserNetsData.fromJson(dataJson, AskDocRemindBean.class);
                            if (loginRegistBean != null) {
                                if (loginRegistBean.getResult() != null) {
                                    if (loginRegistBean.getCode() == 0) {
                                        if (loginRegistBean.getResult().getResult() != null && loginRegistBean.getResult().getCode() == 0) {
                                            setListData(loginRegistBean.getResult());
                                        }
                                    }
                                }
                            }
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

    RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener =
            new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request; getDcArtList steps it back if there
                    // is no network.
                    mPage++;
                    getDcArtList();

                }
            };
    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getDcArtList();
        }
    };

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getDcArtList() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // For page 2 the path ends in the user id followed by ?page=2&size=30.
            NetsUtils.requestGet(mContext, params, mywyurl + SPUtil.getUserId(mContext) + "?page=" + mPage + "&size=" + mPageSize, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            // Undoes the load-more increment so the next attempt asks for the same page again;
            // page 1 is never lowered.
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    private void setListData(AskDocRemindBean.ResultBeanX dcArtBean) {
        if (dcArtBean != null) {
            if (mPage == 1) {
                // On page 1 an empty or null result shows the placeholder and a non-empty one
                // shows the list; setData is called in both cases.
                if (dcArtBean.getResult() != null && dcArtBean.getResult().size() > 0) {
                    rlNodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
                adapter.setData(dcArtBean.getResult());
            } else {
                // Later pages append without touching the visibility of the list or placeholder.
                adapter.addAll(dcArtBean.getResult());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
