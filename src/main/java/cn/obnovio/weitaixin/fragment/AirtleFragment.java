/*
 * Shows a paged, pull-to-refresh list of articles for one category; the data is fetched over the
 * network and delivered back through a Handler. getListData sends a request tagged 101 with the
 * current mPage, and the handler either replaces the adapter contents (page 1, optionally led by a
 * hot-article row) or appends to them (later pages). Refresh, the no-data panel and load-more all
 * adjust mPage before calling getListData, so mPage is the shared state that decides how each
 * response is applied. Opening an article can return its id, which triggers a single-article
 * request tagged 1002 whose result patches the counts of the matching row in place.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import cn.obnovio.weitaixin.fragment.adapter.ZdkAdapter;
import cn.obnovio.weitaixin.fragment.bean.AirBean;
import cn.obnovio.weitaixin.fragment.bean.ZdkSearchBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;
import cn.jzvd.JZVideoPlayer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 文章列表
 */
public class AirtleFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores its string; onCreate reads it back into title.
     */
    private static final String ARG_PARAM1 = "param1";
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private ZdkAdapter adapter;

    /**
     * Page number of the latest request, starting at 1; a response is read against its value when
     * it arrives, so page 1 replaces the list and any other page appends.
     */
    private int mPage = 1;

    /**
     * Sent as the categoryId parameter; when it is null the parameter is left out of the request.
     */
    private String title;
    private Context mContext;


    /**
     * Putting the argument in a Bundle rather than a field keeps it available when the framework
     * recreates the fragment.
     */
    public static AirtleFragment newInstance(String s) {
        AirtleFragment fragment = new AirtleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_airtle, container, false);
        ButterKnife.bind(this, view);
        // Cached for the handler, the request helpers and the listeners below, which all pass it
        // on.
        mContext = getContext();
        return view;
    }

    @Override
    public void setMyContentView() {

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // Receives network responses; msg.what equals the code passed to requestGetAES, 101 for
        // list pages and 1002 for a single article.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String data = msg.obj + "";

                        // If parsing yields an empty string, nothing in the UI changes, even on
                        // page 1.
                        String parserData = ParserNetsData.parser(mContext, data);
                        if (!TextUtils.isEmpty(parserData)) {

                            AirBean bean = ParserNetsData.fromJson(parserData, AirBean.class);
                            if (bean != null && bean.getData() != null) {
                                if (mPage == 1) {
                                    List<ArticleBean> list = new ArrayList<>();
                                    // A synthetic first row is built only when hot articles exist;
                                    // it carries the whole hot list and is marked with isCourse 3.
                                    if (bean.getData().getHotArticleList() !=null && bean.getData().getHotArticleList().size()>0) {
                                        ArticleBean artBean = new ArticleBean();
                                        artBean.setIsCourse(3);
                                        artBean.setHotArticleList(bean.getData().getHotArticleList());
                                        list.add(artBean);
                                    }
                                    list.addAll(bean.getData().getArticleList());
                                    // Example: no hot articles and an empty article list give a
                                    // size of 0, so the no-data panel replaces the list.
                                    if (list.size()>0) {
                                        adapter.setData(list);
                                        if (rlNodata != null)
                                            rlNodata.setVisibility(View.GONE);
                                        if (listView != null)
                                            listView.setVisibility(View.VISIBLE);
                                    } else {
                                        if (rlNodata != null)
                                            rlNodata.setVisibility(View.VISIBLE);
                                        if (listView != null)
                                            listView.setVisibility(View.GONE);
                                    }

                                } else {
                                    // Later pages are appended as-is; an empty page adds nothing
                                    // and leaves the visibility of the views unchanged.
                                    adapter.addAll(bean.getData().getArticleList());

                                }
                            } else if (mPage == 1) {
                                if (rlNodata != null)
                                    rlNodata.setVisibility(View.VISIBLE);
                                if (listView != null)
                                    listView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 1002:
                        try {
                            String jsonStr = msg.obj + "";
                            // Parsing only starts once ParserNetsData.checkoutData accepts the raw
                            // response.
                            if (ParserNetsData.checkoutData(mContext, jsonStr)) {

                                try {
                                    String result = ParserNetsData.parser(mContext, jsonStr);
                                    if (!TextUtils.isEmpty(result)) {
                                        ZdkSearchBean bean = ParserNetsData.fromJson(result, ZdkSearchBean.class);
                                        if (bean != null) {
                                            if (bean.getStatus() == 1) {
                                                if (bean.getData() != null) {
                                                    // Linear scan for the row with the returned
                                                    // articleId; it stops at the first match and redraws
                                                    // the whole list, and if no row matches, nothing
                                                    // changes.
                                                    List<ArticleBean> list = adapter.getAllData();
                                                    for (ArticleBean i : list) {
                                                        if (i.getArticleId() == bean.getData().getArticleId()) {
                                                            i.setFormatBrowseNum(bean.getData().getFormatBrowseNum());
                                                            i.setCollectNum(bean.getData().getCollectNum());
                                                            i.setIsRead(bean.getData().getIsRead());
                                                            i.setCommentNum(bean.getData().getCommentNum());
                                                            adapter.notifyDataSetChanged();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse or lookup failures are only printed, and the message
                                    // is dropped.
                                    e.printStackTrace();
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

    @Override
    public void initData() {

        // Sets up the list, adapter, footers and first request, and relies on mContext already
        // being set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        adapter = new ZdkAdapter(mContext);
        listView.setAdapter(adapter);

        /**设置下拉刷新和加载更多监听**/
        listView.setRefreshListener(refreshListener);
        // The load-more footer calls mOnMoreListener when reached; the no-more layout is shown
        // once the adapter has no more pages.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // mPage is still 1 at this point, so the response fills the list rather than appending to
        // it.
        getListData();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {

                ArticleBean item = (ArticleBean) data;

                // Advert rows open their url in ADActivity; every other row opens
                // CommonWebActivity with the whole item and request code 112, which
                // onActivityResult watches for.
                if (1 == item.getAdvert()) {
                    Intent intent = new Intent(mContext, ADActivity.class);
                    intent.putExtra("web_view_url", item.getUrl());
                    mContext.startActivity(intent);
                } else {
                    // Records an analytics event for each non-advert article opened.
                    MobclickAgent.onEvent(mContext, "ZDK_article_click");
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("DATA", item);
                    intent.putExtra("Type", 3);
                    startActivityForResult(intent, 112);
                }

            }
        });

    }

    /**
     * 获取文章列表
     */
    private void getListData() {
        String url = Urls.URL_CMS + "/cms/mamibb/v2_2_8/DqList";

        if (NetsUtils.isNetWorkConnected(mContext)) {
            // LinkedHashMap keeps the parameters in insertion order for the request.
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("userId", SPUtil.getUserId(mContext));
            if (title != null) {
                map.put("categoryId", title);
            }
            // pageSize is fixed at 10, so for example mPage 3 sends pageNo=3 and pageSize=10.
            map.put("pageNo", mPage + "");
            map.put("pageSize", "10");
            NetsUtils.requestGetAES(mContext, map, url, handler, 101);
        } else {
            // When offline, only a toast is shown and mPage is left as it is.
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Stops any playing videos in the list before it is rebuilt from page 1.
            JZVideoPlayer.releaseAllVideos();
            mPage = 1;
            getListData();
        }
    };
    /**上拉加载更多监听器**/
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (NetsUtils.isNetWorkConnected(mContext)) {
                // The page is advanced only when online, so an offline attempt keeps the same page
                // number and getListData just shows the toast.
                mPage++;
            }
            getListData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an intent are ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 112:
                // A missing extra yields the default 0, which means no article to refresh.
                int articalID = data.getIntExtra("articalID", 0);
                if (articalID != 0) {
                    refreshData(articalID + "");
                }
                break;
        }
    }

    private void refreshData(String articalID) {

        // Unlike getListData, this gives no toast when offline; the refresh is silently skipped.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("id", articalID);
            map.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.URL_CMS + "/cms/mamibb/v2_2_8/getArticleById";
            NetsUtils.requestGetAES(mContext, map, url, handler, 1002);

        }
    }

    @OnClick(R.id.rl_nodata)
    public void onViewClicked() {
        // Retry from the empty state: the list is shown again and page 1 is requested, and a
        // response that is still empty will bring the panel back.
        JZVideoPlayer.releaseAllVideos();
        if (listView != null)
            listView.setVisibility(View.VISIBLE);
        if (rlNodata != null)
            rlNodata.setVisibility(View.GONE);
        mPage = 1;
        getListData();
    }
}
