/*
 * Shows the fixed cookbook category 4 as a two-column grid with pull-to-refresh and load-more,
 * using the same layout with the stage selector hidden. At start it shows the cached first page if
 * one exists, otherwise it requests page 1. Pulls, load-more and a return from the detail page all
 * call getIndexData, whose message code encodes the page. The shared handler checks that code
 * against mPage to drop stale later-page replies, then dealData replaces the list for page 1 or
 * appends a later page.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class ToolsYZFragment extends BaseFragment {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    private String mUrl = Urls.URL_CMS + "/cms/video/shipuList";
    /**
     * Page of the newest request. The handler compares reply codes with it, and a page 1 reply
     * sets it back to 1.
     */
    private int mPage = 1;
    CookBookYQAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cook_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No stage choice here, since the category sent is always 4.
        rlSelect.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        listView.setLayoutManager(gridLayoutManager);
        adapter = new CookBookYQAdapter(context, 2);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(new View(context));
        //定义占据多个空间
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getViewType(position);
                // dealData here adds no type 2 marker, so span sizes depend only on the view types
                // the adapter reports.
                return type == 2 ? 2 : 1;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                final ArticleBean bean = (ArticleBean) data;
                if (bean != null) {
                    // Same routing as the stage fragment: adverts open ADActivity, other items
                    // open CommonWebActivity under request 1480 so they can trigger a reload on
                    // return.
                    if (1 == bean.getAdvert()) {
                        //广告
                        Intent intent = new Intent(context, ADActivity.class);
                        intent.putExtra("web_view_url", bean.getUrl());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("Type", 7);
                        intent.putExtra("DATA", bean);
                        startActivityForResult(intent, 1480);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        /**
         * 获取数据:
         */
        String tools = SPUtils.getString(context, "ToolsYZFragment", "");
        // The cache holds the last non-empty first page; when it is used, no request is made until
        // a pull or a return.
        if (!TextUtils.isEmpty(tools)) {
            try {
                CookBookBean bean = ParserNetsData.fromJson(tools, CookBookBean.class);
                if (bean != null && bean.getStatus() == 1) {
                    dealData(bean.getData());
                }
            } catch (Exception e) {
                // A cache that fails to parse falls back to requesting page 1.
                e.printStackTrace();
                mPage = 1;
                getIndexData(mPage);
            }
        } else {
            //默认取缓存，没有缓存去联网拿
            mPage = 1;
            getIndexData(mPage);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {
    }

    /**
     * Posts one page of 20 items for category 4; the reply reaches handler as message 10001
     * for page 1, or 10001 plus the page number for later pages.
     */
    public void getIndexData(int page) {
        LinkedHashMap<String, String> parms = new LinkedHashMap<String, String>();
        parms.put("page", "" + page);
        parms.put("pageSize", "20");
        // userId is sent only for a logged-in user.
        if (SPUtil.isLogin(context)) {
            parms.put("userId", SPUtil.getUserId(context));
        }
        parms.put("categoryId", "4");
        NetsUtils.requestPostAES(context, parms, mUrl, handler, page == 1 ? 10001 : 10001 + page);
    }


    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getIndexData(mPage);
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            //加载更多
            mPage++;
            // Example: with mPage at 3, the request goes out with code 10004, and only a reply
            // with that code counts while mPage stays 3.
            getIndexData(mPage);
        }
    };

    /**
     * 初始化handler
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                // A page 1 reply is always accepted and resets mPage, so the next load-more
                // continues from page 2. Example: with mPage 3, a reply coded 10004 is handled as
                // 10001 and appended, while a late page 2 reply coded 10003 matches no case and is
                // dropped.
                if (what == 10001) {
                    mPage = 1;
                } else if (mPage > 1 && what == 10001 + mPage) {
                    what = 10001;
                }
                switch (what) {
                    case 10001: {
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String result = new String(msg.obj + "");
                        String data = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data)) {
                            CookBookBean bean = ParserNetsData.fromJson(data, CookBookBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                dealData(bean.getData());
                                // Only a non-empty first page is stored, replacing the previous
                                // cache under this fragment's own key.
                                if (!TextUtils.isEmpty(data)
                                        && bean.getData() != null
                                        && bean.getData().size() > 0
                                        && mPage == 1) {
                                    SPUtils.putString(context, "ToolsYZFragment", data);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    private void dealData(List<ArticleBean> data) {
        if (data != null) {
            if (mPage == 1) {
                // Beans are used as received, with no copy and no end marker; an empty page 1
                // clears the grid.
                adapter.setData(data);
            } else {
                adapter.addAll(data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two view fields that bind set in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1480 from the detail page reloads page 1. The category is fixed, so nothing
        // else needs resetting.
        if (1480 == requestCode && 1480 == resultCode) {
            mPage = 1;
            getIndexData(mPage);
        }
    }
}
