/*
 * Shows cookbook entries for a chosen pregnancy stage as a two-column grid with pull-to-refresh
 * and load-more paging. At start it fills the grid from a cached first page if one exists,
 * otherwise it requests page 1. The picker, a pull, a return from the detail page and load-more
 * all go through getIndexData. getIndexData gives each request a fresh handler, so only the newest
 * reply reaches the shared handler, which parses it and hands the list to dealData. mPage and
 * categoryId are shared state: every entry point sets mPage, and all but load-more also set
 * categoryId, before requesting.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class ToolsYQFragment extends BaseFragment {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.tv_select_content)
    TextView tvSelectContent;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    /**
     * One endpoint serves every category; page and category travel in the POST parameters, not in
     * the path.
     */
    private String mUrl = Urls.URL_CMS + "/cms/video/shipuList";
    /**
     * Page of the most recent request, starting at 1. dealData reads it when the reply arrives, so
     * a reply is treated as page 1 or as a later page by the current value, not by the page it
     * asked for.
     */
    private int mPage = 1;
    CookBookYQAdapter adapter;
    /**
     * Server category: 1 or 2 for the two matched stage labels, 3 for any other label. It starts
     * at 1, the only category whose first page is cached, so the cached list shown at start
     * belongs to it.
     */
    private int categoryId = 1;
    private int scRefresh = 0;
    /**
     * Receives the reply of the latest list request only; replies of earlier requests are dropped.
     */
    private Handler mIndexHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the base-class field because the listeners and handlers created later all use
        // it.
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
        // The stage selector is shown here; ToolsYZFragment hides it in the same layout.
        rlSelect.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        listView.setLayoutManager(gridLayoutManager);
        adapter = new CookBookYQAdapter(context, 1);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(new View(context));
        //定义占据多个空间
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getViewType(position);
                // View type 2 fills the whole row of 2 columns; any other type fills one column.
                return type == 2 ? 2 : 1;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                final ArticleBean bean = (ArticleBean) data;
                if (bean != null) {
                    // Adverts (advert == 1) open their URL in ADActivity with no result expected.
                    // Other items open CommonWebActivity with type 7 and the whole bean under
                    // request code 1480, so onActivityResult can reload on return.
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
                // Runs after every click, even when the item is null.
                adapter.notifyDataSetChanged();
            }
        });

        /**
         * 获取数据:
         */
        String tools = SPUtils.getString(context, "ToolsYQFragment", "");
        // A stored reply is used instead of a network request. It only ever holds a category 1
        // first page, and it stays on screen until a pull, pick or return asks for fresh data.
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

    @SuppressLint("HandlerLeak")
    public void getIndexData(int page) {
        LinkedHashMap<String, String> parms = new LinkedHashMap<String, String>();
        // Page and category are sent as strings; userId is added only for a logged-in user, so
        // anonymous requests omit the key.
        parms.put("page", "" + page);
        if (SPUtil.isLogin(context)) {
            parms.put("userId", SPUtil.getUserId(context));
        }
        parms.put("pageSize", "20");
        parms.put("categoryId", "" + categoryId);
        // A new handler per call makes the handlers of earlier requests stale: their replies fail
        // the identity check against mIndexHandler and are never forwarded.
        mIndexHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (this == mIndexHandler) {
                    // Forwarding to the shared handler keeps parsing in one place; the message
                    // keeps the what of 10001 that its switch expects.
                    handler.handleMessage(msg);
                }
            }
        };
        NetsUtils.requestPostAES(context, parms, mUrl, mIndexHandler, 10001);
    }


    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            // Category is re-read from the label so that a pull reloads the stage on screen. For
            // example, with the second stage label shown it becomes 2, and any unmatched text
            // gives 3.
            if ("孕早期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 1;
            } else if ("孕中期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 2;
            } else {
                categoryId = 3;
            }
            getIndexData(mPage);
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            //加载更多
            mPage++;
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
                switch (msg.what) {
                    case 10001: {
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String result = new String(msg.obj + "");
                        // parser yields the payload to decode; an empty result leaves the list
                        // unchanged.
                        String data = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data)) {
                            CookBookBean bean = ParserNetsData.fromJson(data, CookBookBean.class);
                            if (bean != null && bean.getStatus() == 1) {
                                dealData(bean.getData());
                                // Only a non-empty first page of category 1 is stored, overwriting
                                // the previous one. Other categories and later pages are never
                                // stored, so the cache always matches the starting categoryId of
                                // 1.
                                if (!TextUtils.isEmpty(data)
                                        && bean.getData() != null
                                        && bean.getData().size() > 0
                                        && mPage == 1
                                        && categoryId == 1) {
                                    SPUtils.putString(context, "ToolsYQFragment", data);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Page 1 replaces the list and re-enables load-more; an empty page 1 empties the list. Later
     * pages append. An empty later page adds a type 2 marker spanning both columns
     * and stops load-more. Null data changes nothing.
     */
    private void dealData(List<ArticleBean> data) {
        if (data != null) {
            if (mPage == 1) {
                if (data.size() > 0) {
                    // Each item is copied with eight fields and type 1, so loaded items always
                    // take one column; any field not copied is dropped.
                    List<ArticleBean> dataList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ArticleBean articleBean = new ArticleBean();
                        articleBean.setCover(data.get(i).getCover());
                        articleBean.setTitle(data.get(i).getTitle());
                        articleBean.setTag(data.get(i).getTag());
                        articleBean.setUrl(data.get(i).getUrl());
                        articleBean.setArticleId(data.get(i).getArticleId());
                        articleBean.setSubstring(data.get(i).getSubstring());
                        articleBean.setIsCollect(data.get(i).getIsCollect());
                        articleBean.setAdvert(data.get(i).getAdvert());
                        articleBean.setType(1);
                        dataList.add(articleBean);
                    }
                    adapter.setData(dataList);
                    adapter.resumeMore();
                } else {
                    adapter.setData(new ArrayList<ArticleBean>());
                }
            } else {
                if (data.size() > 0) {
                    List<ArticleBean> dataList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ArticleBean articleBean = new ArticleBean();
                        articleBean.setCover(data.get(i).getCover());
                        articleBean.setTitle(data.get(i).getTitle());
                        articleBean.setTag(data.get(i).getTag());
                        articleBean.setUrl(data.get(i).getUrl());
                        articleBean.setArticleId(data.get(i).getArticleId());
                        articleBean.setSubstring(data.get(i).getSubstring());
                        articleBean.setIsCollect(data.get(i).getIsCollect());
                        articleBean.setAdvert(data.get(i).getAdvert());
                        articleBean.setType(1);
                        dataList.add(articleBean);
                    }
                    adapter.addAll(dataList);
                } else {
                    // Example: page 3 returns an empty list, so one type 2 bean with no other
                    // fields is appended, and load-more stays off until a non-empty page 1 calls
                    // resumeMore.
                    ArticleBean articleBean = new ArticleBean();
                    articleBean.setType(2);
                    adapter.add(articleBean);
                    adapter.stopMore();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three view fields that bind set in onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.rl_select)
    public void onViewClicked() {
        // The picker lists the cookbook_array entries and is given tvSelectContent.
        WheelPickerUtil.showOneLevelOptionPickerCook(getActivity(), Arrays.asList(getResources().getStringArray(R.array.cookbook_array)), tvSelectContent, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the same array, so 0 shows its first entry; that text then sets
                // categoryId by the same rule as a pull.
                tvSelectContent.setText(Arrays.asList(getResources().getStringArray(R.array.cookbook_array)).get(options1));

                if ("孕早期".equals(tvSelectContent.getText().toString().trim())) {
                    categoryId = 1;
                } else if ("孕中期".equals(tvSelectContent.getText().toString().trim())) {
                    categoryId = 2;
                } else {
                    categoryId = 3;
                }
                // A new pick restarts at page 1, so the reply replaces the old stage's list
                // instead of appending to it.
                mPage = 1;
                getIndexData(mPage);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1480 from the detail page opened with request 1480 reloads. Other
        // results, such as a back press returning RESULT_CANCELED, leave the list as it is.
        if (1480 == requestCode && 1480 == resultCode) {
            if ("孕早期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 1;
            } else if ("孕中期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 2;
            } else {
                categoryId = 3;
            }
            mPage = 1;
            getIndexData(mPage);
        }
    }
}
