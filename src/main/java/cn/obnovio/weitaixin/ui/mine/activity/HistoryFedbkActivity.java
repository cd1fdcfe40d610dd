/*
 * Shows the user's past feedback entries as a paged list fetched from the server. loadHistoryData
 * sends a GET with the user id, page number and page size, handing over handler with code 0. The
 * handler parses the reply and then shows the list through setData, the empty layout, or the
 * offline layout with a server-error tip. Pages collect in dataBeanList, which the adapter shares:
 * each page is reversed and inserted at the front, so pull-to-refresh asks for the next page
 * number and puts it above what is shown. onLoadMore resets to page 1, though its footer is hidden
 * at startup.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import cn.obnovio.weitaixin.ui.mine.adapter.HistoryFedBkAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.FBHistoryInfo;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnRefreshListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class HistoryFedbkActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_target)
    RecyclerView myRecyclerView;    //swipe_target
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;
    /**
     * PAGE_NO is the next page to request and starts at 1; onRefresh raises it and onLoadMore
     * resets it. PAGE_SIZE is sent unchanged with every request.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;
    /**
     * dataBeanList is the adapter's backing list, so it is changed in place and never replaced;
     * data holds the last page received.
     */
    private List<FBHistoryInfo.DataBean> dataBeanList = new ArrayList<>();
    HistoryFedBkAdapter adapter;
    List<FBHistoryInfo.DataBean> data;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_history_fedbk);
        // Binding must come after setContentView, because the binder looks up views in the
        // inflated layout; the fields are null until then.
        ButterKnife.bind(this);
        tvTitle.setText("历史反馈");

        //关掉上拉加载
        swipeToLoadLayout.setFooterViewVisibility(false);
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The progress dialog opened by loadHistoryData is closed before parsing,
                        // so it does not stay up when parsing fails or returns early.
                        if (CustomProgress.isDialogShow()) {
                            //关闭对话框
                            CustomProgress.dismissDia();
                        }
                        try {
                            String result1 = msg.obj + "";
                            // If checkoutData rejects the reply or parser returns empty text, only
                            // the dialog changes and the current layouts stay as they were.
                            if (ParserNetsData.checkoutData(context, result1)) {
                                String result2 = ParserNetsData.parser(context, result1);
                                if (!TextUtils.isEmpty(result2)) {
                                    FBHistoryInfo info = ParserNetsData.fromJson(result2, FBHistoryInfo.class);
                                    if (info.getStatus() == 1) {
                                        // An empty page shows the empty layout only when nothing
                                        // has been loaded yet; after earlier pages it only means
                                        // no further entries came back, so a toast is shown
                                        // instead.
                                        if (info.getData() != null && info.getData().size() > 0) {
                                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                                            offlineLayout.setVisibility(View.GONE);
                                            emptyLayout.setVisibility(View.GONE);
                                            setData(info);
                                        } else {
                                            //没有数据
                                            if (CommonUtil.isListEmpty(dataBeanList)) {
                                                swipeToLoadLayout.setVisibility(View.GONE);
                                                emptyLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                ToastUtil.show(HistoryFedbkActivity.this, "没有更多数据了");
                                            }
                                        }

                                    } else {
                                        // Any status other than 1 counts as a server error and
                                        // reuses the offline layout with a different tip.
                                        swipeToLoadLayout.setVisibility(View.GONE);
                                        offlineLayout.setVisibility(View.VISIBLE);
                                        tv_Tips.setText("服务器出错啦，请重新加载~");
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while parsing or updating views end here with a
                            // generic toast, and the layouts are left unchanged.
                            ToastUtil.showShortToast(HistoryFedbkActivity.this, getString(R.string.exception_txt));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void setData(FBHistoryInfo info) {
        // The refresh and load-more listeners are attached only here, so pull-to-refresh works
        // only after the first non-empty page has arrived.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Page 1 replaces the list; later pages are added to it.
        if (PAGE_NO == 1) {
            if (dataBeanList != null) {
                dataBeanList.clear();
            }
        }
        data = info.getData();
        // reverse changes the page list itself: a page [a, b, c] becomes [c, b, a] and is inserted
        // at index 0, so a page fetched later sits above the earlier ones.
        Collections.reverse(data);
        dataBeanList.addAll(0, data);

        if (adapter == null) {
            adapter = new HistoryFedBkAdapter(HistoryFedbkActivity.this, dataBeanList);
            myRecyclerView.setAdapter(adapter);
            // The first load scrolls to the last item of the page, e.g. position 9 for a full page
            // of 10; later pages scroll to size minus 2, e.g. position 8, inside the newly added
            // block.
            myRecyclerView.scrollToPosition(info.getData().size() - 1);
        } else {
            adapter.notifyDataSetChanged();
            myRecyclerView.scrollToPosition(info.getData().size() - 2);
        }

    }

    @Override
    public void initData() {
        loadHistoryData();
    }

    private void loadHistoryData() {
        // The dialog is shown before the network check, so the offline branch must dismiss it
        // itself.
        CustomProgress.show(context, "加载中...", false, null);
        if (NetsUtils.isNetWorkConnected(HistoryFedbkActivity.this)) {
            LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
            maps.put("userId", SPUtil.getUserId(HistoryFedbkActivity.this));
            maps.put("pageNo", PAGE_NO + "");
            maps.put("pageSize", PAGE_SIZE + "");
            maps.put("appType", "0");
            // Passing the activity's handler with code 0 matches the case 0 branch in initHandler.
            NetsUtils.requestGet(HistoryFedbkActivity.this, maps, Urls.HISTORY_FEED_BACK, handler, 0);
        } else {
            if (CustomProgress.isDialogShow()) {
                //关闭对话框
                CustomProgress.dismissDia();
            }
            swipeToLoadLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 刷新和加载更多
     */
    @Override
    public void onRefresh() {
        // Pull-down asks for the next page, not page 1; the spinner is stopped at once, before the
        // reply arrives.
        PAGE_NO++;
        loadHistoryData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Resetting to page 1 makes setData clear the list and reload from the start.
        PAGE_NO = 1;
        loadHistoryData();
        swipeToLoadLayout.setLoadingMore(false);
    }

    //异常布局重新加载3种师情况 网络 暂无数据 以及服务器异常
    @OnClick(R.id.btn_todo)
    void loadAgain() {
        // Retries with the current PAGE_NO for the offline, empty and server-error layouts alike;
        // those layouts are switched back only when a non-empty page arrives.
        loadHistoryData();
    }
}
