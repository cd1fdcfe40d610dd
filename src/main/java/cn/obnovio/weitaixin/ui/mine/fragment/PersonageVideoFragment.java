/*
 * Shows the videos returned for a user id in a three-column grid with pull-to-refresh, requesting
 * them through NetsUtils.requestPostAES whenever the fragment resumes. Tapping a tile first asks
 * the server for that video by id, and only if it comes back with status 1 opens VideoListActivity
 * with the whole loaded list and the chosen id. Both requests reply through the inherited handler,
 * what 0 for the list and what 1 for the detail, and the list reply switches between the grid, the
 * no-data layout and the network-error layout. videoList is rebuilt alongside the adapter's data
 * so the opened activity receives the same videos the grid shows.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.CommonBean;
import cn.obnovio.weitaixin.fragment.bean.ZdkSearchBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.mine.activity.VideoListActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.PersonageVideoAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.PersonageVideoBean;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PersonageVideoFragment extends BaseFragment {
    @Bind(R.id.iv_status_exception)
    ImageView ivStatusException;
    @Bind(R.id.tv_Tips)
    TextView tvTips;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout exceptionNetLayout;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout exceptionNodataLayout;
    @Bind(R.id.recycler_view)
    EasyRecyclerView recyclerView;

    private PersonageVideoAdapter mAdapter;
    private CommonBean bean;
    private ArrayList<CommonBean> commonBeans;
    private GridLayoutManager layoutManager;
    /**
     * ArticleBean copies of the grid items, rebuilt from each first-page reply and passed whole to
     * VideoListActivity.
     */
    List<ArticleBean> videoList = new ArrayList<>();

    private String userId;

    private PersonageVideoBean videoBean;

    /**
     * Page requested from the server; the retry button and pull-to-refresh reset it to 1, and page
     * 1 makes setVideoData replace rather than append.
     */
    private int pageNo = 1;
    /**
     * Number of items requested per page.
     */
    private int PAGE_SIZE = 60;

    /**
     * Passes the user id through fragment arguments so it survives re-creation by the framework;
     * onCreate reads it back.
     */
    public static Fragment getInstance(String userId) {
        Fragment fragment = new PersonageVideoFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
        }
    }

    /**
     * Id of the tapped video, set by the item click just before getVideoDetail reads it.
     */
    private int videoId;

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 0:
                        // ButterKnife.unbind in onDestroyView nulls the view fields, so a reply
                        // that arrives after the view is gone is dropped here.
                        if (recyclerView == null) {
                            break;
                        }
                        String result = msg.obj + "";
                        result = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(result)) {
                            videoBean = ParserNetsData.fromJson(result, PersonageVideoBean.class);

                            // Only status 1 counts as success; any other status, a null bean or an
                            // empty parse result shows the no-data layout.
                            if (videoBean != null && videoBean.getStatus() == 1) {
                                recyclerView.setVisibility(View.VISIBLE);
                                exceptionNetLayout.setVisibility(View.GONE);
                                exceptionNodataLayout.setVisibility(View.GONE);

                                setVideoData(videoBean);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                exceptionNetLayout.setVisibility(View.GONE);
                                exceptionNodataLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            exceptionNetLayout.setVisibility(View.GONE);
                            exceptionNodataLayout.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:
                        try {
                            String result2 = msg.obj + "";
                            // checkoutData must accept the raw reply before it is parsed; a
                            // rejected reply does nothing here.
                            boolean b = ParserNetsData.checkoutData(context, result2);
                            if (b) {
                                try {
                                    result2 = ParserNetsData.parser(context, result2);
                                    if (!TextUtils.isEmpty(result2)) {
                                        ZdkSearchBean searchBean = ParserNetsData.fromJson(result2, ZdkSearchBean.class);
                                        // The video is opened only when the server returns status
                                        // 1 with non-null data; otherwise a toast is shown and
                                        // nothing opens.
                                        if (searchBean != null && searchBean.getStatus() == 1 && searchBean.getData() != null) {
                                            MobclickAgent.onEvent(context, "personage_video_Click_num");

                                            Intent intent = new Intent();
                                            intent.setClass(context, VideoListActivity.class);
                                            // The full videoList is sent, with the server's
                                            // article id marking where to start; nothing opens if
                                            // the list is empty.
                                            intent.putExtra("video_list", (Serializable) videoList);
                                            intent.putExtra("video_id", searchBean.getData().getArticleId());
                                            if (videoList.size() > 0) {
                                                startActivity(intent);
                                            }
                                        } else {
                                            toask("该视频已下架");
                                            return;
                                        }
                                    }

                                } catch (Exception e) {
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

    private void setVideoData(PersonageVideoBean videoBean) {
        // Page 1 replaces both the adapter data and videoList, while later pages append to both,
        // keeping them in the same order.
        if (pageNo == 1) {
            videoList.clear();
            if (videoBean != null && videoBean.getData() != null && videoBean.getData().size() > 0) {
                mAdapter.setData(videoBean.getData());
                for (PersonageVideoBean.DataBean dataBean : videoBean.getData()) {

                    ArticleBean article = new ArticleBean();
                    article.setArticleId(dataBean.getId());
                    // The URL is copied only when isPublish is non-zero, so items with isPublish 0
                    // carry no URL.
                    if (dataBean.getIsPublish() != 0) {
                        article.setUrl(dataBean.getUrl());
                    }
                    article.setCover(dataBean.getCover());
                    article.setSubstring(dataBean.getDescribe());
                    article.setCollectNum(dataBean.getCollectNum());
                    // Every item is marked with isCollect 1.
                    article.setIsCollect(1);
                    videoList.add(article);
                }

            } else {
                // A successful reply with no items also falls back to the no-data layout.
                recyclerView.setVisibility(View.GONE);
                exceptionNetLayout.setVisibility(View.GONE);
                exceptionNodataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            for (PersonageVideoBean.DataBean dataBean : videoBean.getData()) {

                ArticleBean article = new ArticleBean();
                article.setArticleId(dataBean.getId());
                // On later pages the URL is copied before the isPublish check, so it is set
                // whatever isPublish holds.
                article.setUrl(dataBean.getUrl());
                article.setIsCollect(1);
                if (dataBean.getIsPublish() != 0) {
                    article.setUrl(dataBean.getUrl());
                }
                article.setCover(dataBean.getCover());
                article.setSubstring(dataBean.getDescribe());
                article.setCollectNum(dataBean.getCollectNum());
                videoList.add(article);
            }
            mAdapter.addAll(videoBean.getData());
        }
    }

    @Override
    public void setMyContentView() {

    }

    /**
     * mAdapter is only created in onCreateView, so this must run after the view exists or the
     * listener call has no adapter to act on.
     */
    @Override
    public void initData() {
        //设置item的点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // The position indexes the data of the latest list reply, held in videoBean; the
                // id is kept in videoId for getVideoDetail.
                if (videoBean != null && videoBean.getData().size() > 0) {
                    videoId = videoBean.getData().get(position).getId();
                    getVideoDetail();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, using the current pageNo.
        getVideoData(pageNo);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personage_video, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);
        // Three columns per row.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new PersonageVideoAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setRefreshListener(mOnrefreshlistener);
        return view;
    }

    /**
     * 获取视频列表数据
     */
    private void getVideoData(int i) {
        // Without a user id from the arguments no request is made and the layouts stay as they
        // are.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (NetsUtils.isNetWorkConnected(context)) {
            exceptionNetLayout.setVisibility(View.GONE);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Sends pageNo, pageSize and userId to the collect_video path under Urls.URL_CMS; the
            // reply reaches the handler as what 0.
            map.put("pageNo", i + "");
            map.put("pageSize", PAGE_SIZE + "");
            map.put("userId", userId);
            String url = Urls.URL_CMS + "/cms/ketang/collect_video";
            NetsUtils.requestPostAES(context, map, url, handler, 0);
        } else {
            // Offline, only the network-error layout is shown; the grid and no-data layout keep
            // their current visibility.
            exceptionNetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the handler's recyclerView check relies on.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_todo)
    public void onViewClicked() {
        // The retry button restarts from the first page.
        pageNo = 1;
        getVideoData(pageNo);
    }

    private SwipeRefreshLayout.OnRefreshListener mOnrefreshlistener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Pull-to-refresh also restarts from the first page.
            pageNo = 1;

            getVideoData(pageNo);

        }
    };

    private void getVideoDetail() {
        // Offline the tap is ignored without any message.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("id", videoId + "");
            map.put("userId", userId);
            String url = Urls.URL_CMS + "/cms/mamibb/v2_2_8/getVideoById";
            // GET with the video id and user id; the reply is handled as what 1.
            NetsUtils.requestGetAES(context, map, url, handler, 1);
        }
    }
}
