/*
 * Shows a paged list of articles and videos that is filtered by the keywords passed at creation.
 * getListData sends a GET request through NetsUtils, and the reply comes back on the handler as
 * message 1001. The handler parses it and passes it to dealData, which replaces or appends adapter
 * rows and collects video items into videoList. Pull-to-refresh resets page to 1, load-more raises
 * it before requesting, and some failures step it back. When scrolling stops on Wi-Fi, the first
 * video that is visible enough starts playing. Returning from an article page, or a VideoEvent
 * with code 112, re-fetches single items by id as message 1002 and patches their rows in place.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.VideoEvent;
import cn.obnovio.weitaixin.fragment.adapter.ZdkAdapter;
import cn.obnovio.weitaixin.fragment.bean.ZdkBean;
import cn.obnovio.weitaixin.fragment.bean.ZdkSearchBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.mine.activity.VideoListActivity;
import cn.obnovio.weitaixin.utils.NetUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZDKFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.iv_monitor_remind)
    ImageView ivMonitorRemind;

    private LinearLayoutManager mLayoutManager;
    private ZdkAdapter adapter;
    private Context mContext;
    /**
     * Counts the rows from the first to the last visible adapter position and is recomputed on
     * each scroll; for example, first 3 and last 6 give 4. It stays 0 until the first onScrolled
     * call.
     */
    private int visibleCount;
    private int firstVisible;
    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * One-based page number sent as pageNo; dealData treats 1 as a full replace and any higher
     * value as an append.
     */
    private int page = 1;

    /**
     * Stores keywords under "key"; onCreate reads it back, and it is then sent with every list
     * request.
     */
    public static ZDKFragment newInstance(String keywords) {
        ZDKFragment fragment = new ZDKFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays empty when the fragment has no arguments.
     */
    private String keywords = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First subscription; onDestroyView unsubscribes, and onViewCreated subscribes again when
        // a new view is built.
        EventBus.getDefault().register(this);
        if (null != getArguments()) {
            keywords = getArguments().getString("key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView = inflater.inflate(R.layout.fragment_zdk, container, false);
        ButterKnife.bind(this, inflaterView);
        return inflaterView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects registering the same subscriber twice, and on the first view creation
        // onCreate has already registered it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mContext = getContext();
        mLayoutManager = new LinearLayoutManager(mContext);
        listView.setLayoutManager(mLayoutManager);
        adapter = new ZdkAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setRefreshListener(refreshListener);
        // The load-more footer calls mOnMoreListener, which advances page before requesting.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        ivMonitorRemind.setOnClickListener(this);
        // The handler must exist before initDatas sends the first request, because the reply is
        // delivered to it.
        initHandlers();
        initDatas();
        initListener();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final Object dat, int position) {
                final ArticleBean article = (ArticleBean) dat;

                // isCourse 0 opens an article page and any other value opens the video list;
                // dealData only collects items with isCourse 2 into videoList.
                if (article.getIsCourse() == 0) {
                    //点击知道卡统计
                    MobclickAgent.onEvent(mContext, "ZDK_article_click");
                    if (1 == article.getAdvert()) { //广告跳转
                        // Adverts open their URL in ADActivity without awaiting a result, so their
                        // counts are not re-fetched afterwards.
                        Intent mIntent = new Intent(context, ADActivity.class);
                        mIntent.putExtra("web_view_url", article.getUrl());
                        context.startActivity(mIntent);
                    } else {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("DATA", article);
                        intent.putExtra("Type", 5);
                        // Request code 112 lets onActivityResult re-fetch this article's counts by
                        // id when the page returns an articalID.
                        startActivityForResult(intent, 112);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, VideoListActivity.class);
                    // The whole videoList is passed along with the tapped id; nothing starts while
                    // it is empty, so the tap does nothing before any video item has loaded.
                    intent.putExtra("video_list", (Serializable) videoList);
                    intent.putExtra("video_id", article.getArticleId());
                    if (videoList.size() > 0)
                        startActivity(intent);
                }

            }
        });

    }

    private void initListener() {
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is checked only once scrolling has stopped, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are adapter positions; the resulting visibleCount bounds the child loop in
                // autoPlayVideo.
                if (mLayoutManager != null) {
                    firstVisible = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = mLayoutManager.findLastVisibleItemPosition();
                    visibleCount = lastVisible - firstVisible + 1;
                }
            }
        };
        listView.setOnScrollListener(onScrollListener);

    }

    private void autoPlayVideo(RecyclerView recyclerView) {

        // On a non-Wi-Fi connection nothing is started, and players that are already running are
        // not released either.
        if (!NetUtils.isWifiConnected(mContext)){ //非wifi就不自动播放
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Walks the first visibleCount attached child views, looking for one that contains a video
        // player.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.video_player) != null) {

                JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) layoutManager.getChildAt(i).findViewById(R.id.video_player);
                Rect rect = new Rect();
                jzVideoPlayerStandard.getLocalVisibleRect(rect);
                int videoheight = jzVideoPlayerStandard.getHeight();
                // A player is visible enough when its visible rect starts within the top third and
                // reaches at least two fifths of its height, using integer division; for example,
                // height 300 needs top <= 100 and bottom >= 120.
                if (rect.top <= videoheight / 3 && rect.bottom >= videoheight / 5 * 2) {
                    // Only an idle or failed player is started, so a player in any other state
                    // keeps that state.
                    if (jzVideoPlayerStandard.currentState == JZVideoPlayerStandard.CURRENT_STATE_NORMAL
                            || jzVideoPlayerStandard.currentState == JZVideoPlayerStandard.CURRENT_STATE_ERROR) {
                        jzVideoPlayerStandard.startVideo();
                    }
                    // Returns after the first qualifying player even if it was already running, so
                    // at most one video is started each time scrolling stops.
                    return;
                }
            }
        }

        // No visible child qualified, so all players are released.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only shows the reminder; hiding it happens in onClick, so a false flag does not hide it
        // here.
        if (NSTService.is_monitor_start)
            ivMonitorRemind.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands the current player to the video library's pause handling while the fragment is not
        // in front.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // For the list reply, checkoutData gates the raw string and parser yields the
                    // JSON text; only status 1 with non-null data reaches dealData.
                    case 1001: // 知道卡列表
                        try {
                            // Concatenating with an empty string turns a null reply into the text
                            // "null" instead of throwing.
                            String arg1 = msg.obj + "";
                            boolean flag = ParserNetsData.checkoutData(context, arg1);
                            if (flag) {
                                String data = "";
                                try {
                                    data = ParserNetsData.parser(context, arg1);

                                    if (!TextUtils.isEmpty(data)) {

                                        ZdkBean recommendBean = ParserNetsData.fromJson(data, ZdkBean.class);

                                        if (recommendBean != null && recommendBean.getStatus() == 1
                                                && recommendBean.getData() != null) {
                                            dealData(recommendBean.getData());
                                        } else {
                                            // A non-1 status or missing data only stops the
                                            // refresh indicator; page is not stepped back on this
                                            // path.
                                            listView.setRefreshing(false);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse failures are printed, the refresh indicator stops and
                                    // a load-more page step is undone. The list stays as it was.
                                    e.printStackTrace();
                                    listView.setRefreshing(false);
                                    if (page > 1)
                                        page -= 1;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // For a single-item reply, the first list row with a matching articleId gets
                    // the browse count, collect count and read and collect flags copied in. The
                    // list is then redrawn and the search stops.
                    case 1002: // 按id刷新单条数据
                        try {
                            String arg1 = msg.obj + "";
                            boolean flag = ParserNetsData.checkoutData(mContext, arg1);
                            if (flag) {
                                String data = "";
                                try {
                                    data = ParserNetsData.parser(mContext, arg1);

                                    if (!TextUtils.isEmpty(data)) {
                                        ZdkSearchBean dataBean = ParserNetsData.fromJson(data, ZdkSearchBean.class);

                                        if (dataBean != null && dataBean.getStatus() == 1) {

                                            if (dataBean.getData() != null) {

                                                // Rows are changed in place, so no new list is set
                                                // on the adapter.
                                                List<ArticleBean> articleBeanList = adapter.getAllData();

                                                for (ArticleBean bean : articleBeanList) {
                                                    if (bean.getArticleId() == dataBean.getData().getArticleId()) {
                                                        bean.setFormatBrowseNum(dataBean.getData().getFormatBrowseNum());
                                                        bean.setCollectNum(dataBean.getData().getCollectNum());
                                                        bean.setIsRead(dataBean.getData().getIsRead());
                                                        bean.setIsCollect(dataBean.getData().getIsCollect());
                                                        adapter.notifyDataSetChanged();
                                                        break;
                                                    }
                                                }

                                            }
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

    /**
     * Left empty; setup runs in onViewCreated through initHandlers, initDatas and initListener.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    private void initDatas() {
        // Starts from the first page, so the first load replaces the adapter contents.
        page = 1;
        getListData();
    }

    private void getListData() {
        if (NetUtils.isNetworkConnected(mContext)) {

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Users who are not logged in send an empty userId.
            params.put("userId", SPUtil.isLogin(mContext) ? SPUtil.getUserId(context) : "");
            params.put("pageNo", "" + page);
            // Requests 60 items per page; dealData appends each further page to the list.
            params.put("pageSize", "" + 60);
            params.put("moduleType", "" + 1);
            // ageType is 6 when the stored current stage is 1; otherwise, including when no stage
            // is stored (default 0), it is 5.
            if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 1)
                params.put("ageType", "" + 6);
            else
                params.put("ageType", "" + 5);
            params.put("keywords", keywords);

            // The reply arrives on handler as message 1001.
            NetsUtils.requestGetAES(mContext, params, Urls.URL_CMS + "/cms/mamibb/v2_5_3/zdkanList", handler, 1001);
        } else {
            // Without a network no request is sent, and a load-more page step is undone.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            if (page > 1)
                page -= 1;
        }
    }

    /**
     * Holds the video items (isCourse 2) from all loaded pages; it is passed to VideoListActivity
     * and re-fetched on VideoEvent code 112.
     */
    private List<ArticleBean> videoList = new ArrayList<>();

    private void dealData(List<ArticleBean> dataList) {

        // On a refresh, videoList is rebuilt only when the new page has items. An empty or null
        // page still goes to setData, while videoList keeps its previous items.
        if (page == 1) {  //刷新

            if (dataList != null && dataList.size() > 0) {
                videoList.clear();

                for (ArticleBean bean : dataList) {
                    if (bean.getIsCourse() == 2) {
                        videoList.add(bean);
                    }
                }
            }

            adapter.setData(dataList);
        } else { //加载更多

            if (dataList != null && dataList.size() > 0) {

                for (ArticleBean bean : dataList) {
                    if (bean.getIsCourse() == 2) {
                        videoList.add(bean);
                    }
                }

            }

            // A load-more page is appended, and its video items are added to videoList after the
            // existing ones.
            adapter.addAll(dataList);
        }


    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Stops any playing video before the list is replaced.
            JZVideoPlayer.releaseAllVideos();
            page = 1;
            getListData();
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page advances before the request; getListData going offline or a parse failure in
            // message 1001 steps it back.
            page += 1;
            getListData();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns that carry no result intent are ignored.
        if (data == null)
            return;

        if (requestCode == 112) {

            // 0 is the default when no articalID extra is present, and it means there is nothing
            // to refresh.
            int articleID = data.getIntExtra("articalID", 0);
            if (articleID != 0) {
                refreshData(articleID);
            }

        }

    }

    private void refreshData(int articleID) {
        findDataById(articleID + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate or onViewCreated, so events stop arriving while
        // there is no view to update.
        EventBus.getDefault().unregister(this);
        // After this the bound view fields are null until onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    /**
     * 通过id获取数据
     */
    private void findDataById(String videoId) {
        // When offline the refresh is skipped with no message, unlike getListData, which shows a
        // toast.
        if (!NetsUtils.isNetWorkConnected(mContext)) {
            return;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The id is the article id that refreshData converted to text.
        params.put("id", videoId);
        params.put("userId", SPUtil.getUserId(mContext));

        String url = Urls.URL_CMS + "/cms/mamibb/v2_2_8/getVideoById";
        // The reply arrives as message 1002 and is matched against the adapter rows by article id.
        NetsUtils.requestGetAES(mContext, params, url, handler, 1002);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_monitor_remind) {
            ivMonitorRemind.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onEventMainThread(VideoEvent msgFlag) {
        // Code 112 re-fetches every collected video with one request per item, and each reply
        // patches its own row through message 1002.
        if (msgFlag.getCode() == 112) {
            for (int i=0; i< videoList.size();i++){
                refreshData(videoList.get(i).getArticleId());
            }
        }
    }
}
