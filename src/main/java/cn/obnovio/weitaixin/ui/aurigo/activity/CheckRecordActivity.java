/*
 * Shows the user's detection records as a paged list that reloads from page one on refresh and on
 * every resume. getRecordList sends a GET with mPage, a fixed page size and the user id, and the
 * reply comes back to the handler as message 1001. For page one, the handler stores the price on
 * the adapter, puts a head entry in front of the returned list and replaces the adapter's data.
 * For later pages it appends. The refresh listener, the scroll-driven load-more path and onResume
 * all share mPage, and each sets it before calling getRecordList.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.CheckRecordAdapter;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.CheckAurigoRecordBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

/**
 * 检测记录
 */
public class CheckRecordActivity extends BaseActivity {
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    /**
     * Page number sent with the next request. It starts at 1, and the handler reads it when the
     * reply arrives to choose between replacing the list and appending to it.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    private CheckRecordAdapter adapter;

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 检测记录列表请求结果
                    case 1001:
                        // Only replies that checkoutData accepts are parsed. A rejected reply or
                        // an empty parsed string leaves the list as it was. Any exception while
                        // parsing or filling the adapter is printed and swallowed.
                        if (ParserNetsData.checkoutData(context, msg.obj.toString())) {
                            try {
                                String json = ParserNetsData.parser(context, msg.obj.toString());
                                if (!TextUtils.isEmpty(json)) {
                                    CheckAurigoRecordBean bean = ParserNetsData.fromJson(json, CheckAurigoRecordBean.class);
                                    if (mPage == 1) {
                                        adapter.setPrice(bean.getPrice());
                                        // The blank entry flagged as head becomes element 0 of the
                                        // first page, so the adapter holds one more item than the
                                        // server returned. For example, a full page of 30 gives 31
                                        // items.
                                        CheckAurigoRecordBean.ResultBean.ListBean listBean = new CheckAurigoRecordBean.ResultBean.ListBean();
                                        listBean.setHead(true);
                                        bean.getResult().getList().add(0, listBean);
                                        adapter.setData(bean.getResult().getList());
                                    } else {
                                        adapter.addData(bean.getResult().getList());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {

    }

    /**
     * Swipe-to-refresh handler: resetting mPage to 1 makes the next reply replace the whole list
     * instead of appending to it.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 刷新
            mPage = 1;
            getRecordList();
        }
    };
    /**
     * Raises the page before requesting, so after page 1 the next call fetches page 2. The scroll
     * listener in onCreate calls it directly; it is not registered with the adapter.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {


        @Override
        public void onLoadMore() {
            // 加载更多
            mPage++;
            getRecordList();
        }
    };

    /**
     * 检测历史
     */
    private void getRecordList() {
        if (NetsUtils.isNetWorkConnected(context)) {
            // 构造Map
            LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
            // 设置请求参数
            data.put("page", mPage + "");
            data.put("pageSize", mPageSize + "");
            // A missing user id is sent as an empty userId value rather than left out. The
            // LinkedHashMap therefore always carries page, pageSize and userId in that order.
            if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
                data.put("userId", SPUtil.getUserId(context));
            } else {
                data.put("userId", "");
            }
            // The reply is delivered to handler with what set to 1001, the only case handleMessage
            // acts on.
            NetsUtils.requestGet(context, data, Urls.URL_QWZ + "/icterus/list",
                    handler, 1001);
        } else {
            // With no network, nothing is sent and only a toast is shown. mPage keeps whatever
            // value the caller gave it.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen and reloads the list from the first page.
        mPage = 1;
        getRecordList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_record);
        ButterKnife.bind(this);
        titleText.setText("检测记录");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLayoutManager);

        adapter = new CheckRecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        // CheckRecordAdapter has no load-more footer, so the next page is asked for when a scroll
        // stops at the end of the list.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, so the
                // next page is requested only when scrolling has stopped at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    mOnMoreListener.onLoadMore();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
