/*
 * Shows one category of the can-eat or can-do lists as a paged list with pull-to-refresh. Intent
 * extras choose the mode, the category type and the title. initDatas sends a GET for one page, and
 * the Handler receives the reply as message 1001 and hands the items to the adapter. The request
 * side and the reply side share mPage: refresh sets it to 1 and load-more increments it, and the
 * handler replaces the list on page 1 and appends on any other page.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.CanDoAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.EatOrNotBean;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

/**
 * 能吃吗分类列表
 */

public class CanDoTypeActivity extends BaseActivity {

    private Context mContext;
    /**
     * True picks the food endpoint and false the behaviour endpoint; the value is also passed to
     * the adapter.
     */
    private boolean isEat;
    private int type;

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    EasyRecyclerView mListView;
    private CanDoAdapter mAdapter;
    private String title;
    private Handler handler;
    /**
     * Page number of the most recent request, starting at 1; the handler reads it again when the
     * reply arrives.
     */
    private int mPage;

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_do_type);
        ButterKnife.bind(this);
        mContext = this;
        initDataAndEvents();
    }

    private void initDataAndEvents() {
        // Without these extras the screen defaults to food mode and type 0; a missing or empty
        // name leaves the layout's own title text.
        isEat = getIntent().getBooleanExtra("is_eat", true);
        title = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(mLayoutManager);

        mAdapter = new CanDoAdapter(this, isEat, false);
        mListView.setRefreshListener(listener); // 刷新
        mAdapter.setMore(R.layout.view_more, mOnMoreListener);
        mAdapter.setNoMore(R.layout.view_nomore);
        mListView.setAdapter(mAdapter);

        // The handler is created before the first request because initDatas passes it to
        // requestGetAES as the reply target.
        initHandlers();
        mPage = 1;
        initDatas(mPage);

        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initDatas(int page) {
        // With no connection the refresh spinner is stopped and no request is made, so the adapter
        // keeps its current items.
        if (!NetsUtils.isNetWorkConnected(mContext)) {
            mListView.setRefreshing(false);
            return;
        }

        CustomProgress.show(mContext, "加载中...", true, null);
        LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
        // All parameters are sent as strings with a fixed page size of 10; for example, page 2 of
        // type 24 sends type=24, page=2, pageSize=10.
        maps.put("type", type + "");
        maps.put("page", page + "");
        maps.put("pageSize", "10");
        String urlPath;
        if (isEat) {
            urlPath = Urls.URL_TOOLS + "/eat/findFoodsByType2";
        } else {
            urlPath = Urls.URL_TOOLS + "/behavior/findbehaviorByType";
        }
        NetsUtils.requestGetAES(this, maps, urlPath, handler, 1001);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1001:
                        try {
                            CustomProgress.dismissDia();
                            String obj = String.valueOf(msg.obj);
                            // Handling stops when checkoutData rejects the reply or parsing yields
                            // an empty string, and the list stays unchanged.
                            if (!ParserNetsData.checkoutData(mContext, obj)) {
                                return;
                            }

                            String parser = ParserNetsData.parser(mContext, obj);
                            if (TextUtils.isEmpty(parser)) {
                                return;
                            }
                            EatOrNotBean bean = ParserNetsData.fromJson(parser, EatOrNotBean.class);
                            // Page 1, from the first load or a refresh, replaces the adapter's
                            // data; later pages from load-more are appended after the items
                            // already shown.
                            if (mPage == 1) {
                                mAdapter.setData(bean.getData());
                            } else {
                                mAdapter.addAll(bean.getData());
                            }

                        } catch (Exception e) {
                            // Any failure while parsing or updating is printed and swallowed, so
                            // the screen stays as it was.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            initDatas(mPage); // 加载数据
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Registered with the adapter's more footer at setup; it advances the page so that the
            // reply is appended.
            mPage++;
            initDatas(mPage);
        }
    };

}
