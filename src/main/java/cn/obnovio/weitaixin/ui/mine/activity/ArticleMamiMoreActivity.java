/*
 * Shows a paged list of articles grouped under sticky headers. onCreate requests the first page,
 * and the handler receives each response on the main thread. parseJsonForInformation then appends
 * the page's articles to dataList and one heading per article to groupTitle, and either builds the
 * adapter once or refreshes it. The nextYunZhou cursor from each response drives the next request
 * from onLoadMore, and an empty cursor with data already loaded ends paging. Tapping an article
 * opens an ad or web screen, and the web screen's result updates that article's collect and browse
 * counts in place.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.MoreMamiArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.CommonRecycleArticleAdapter;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.stickydecorationheaderview.DensityUtil;
import cn.obnovio.weitaixin.widget.stickydecorationheaderview.PowerfulStickyDecoration;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 更多好文
 */
public class ArticleMamiMoreActivity extends BaseActivity implements OnLoadMoreListener, CommonRecycleArticleAdapter.OnItemClickListener {

    /**
     * Message code shared by the request and the handler, so the handler can recognise this
     * response.
     */
    private final static int GET_MAMI_CLASSROOM_MAMI_MOREARTICLE = 1;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tv_bottom)
    TextView tv_bottom;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;
    /**
     * Created on the first successful page and then reused. It holds this same dataList instance,
     * so appending to dataList and notifying is enough to show later pages.
     */
    private CommonRecycleArticleAdapter articleAdapter;
    /**
     * Holds one heading per article in the same order as dataList, so the sticky header for list
     * position i is groupTitle.get(i).
     */
    private List<String> groupTitle = new ArrayList<>();
    private List<MoreMamiArticleBean.DataBean.ListBeanX> listBean = new ArrayList<>();
    private List<ArticleBean> dataList = new ArrayList<>();
    /**
     * Paging cursor returned by the server. It is null before the first response, so the first
     * request sends an empty currYunzhou; an empty value after a response means there are no more
     * pages.
     */
    String nextYunZhou;



    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_MAMI_CLASSROOM_MAMI_MOREARTICLE: {
                    String s = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, s)) {
                        try {
                            String data = ParserNetsData.parser(context, s);
                            if (!TextUtils.isEmpty(data)) {
                                parseJsonForInformation(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    CustomProgress.dismissDia();
                }
            }
        }
    };



    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds the fields, and context
        // and the bound views must exist before initView and the first request use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_mamimore);
        context = this;
        ButterKnife.bind(this);
        initView();
        getMamiActiclelist(nextYunZhou);
    }


    @Override
    public void onLoadMore() {
       if(TextUtils.isEmpty(nextYunZhou)&&!CommonUtil.isListEmpty(dataList)){
            tv_bottom.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadingMore(false);
       }else {
            tv_bottom.setVisibility(View.GONE);
            getMamiActiclelist(nextYunZhou);
            swipeToLoadLayout.setLoadingMore(false);
       }

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        titleText.setText("每日精选");
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 妈咪课堂好文列表请求
     */
    private void getMamiActiclelist(String nextYunZhou) {
        // Sends an async GET for the page after the given cursor, 15 articles per page, and the
        // response arrives through mHandler. Without a network it swaps the list for the offline
        // layout and wires that layout's button to retry.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            if(TextUtils.isEmpty(nextYunZhou)) {
                map.put("currYunzhou", "");
            }else {
                map.put("currYunzhou", nextYunZhou);
            }
            map.put("pageSize","15");
            String GetMaMiClassroomMoreArticleURL = Urls.GET_MAMI_CLASSROOM_MAMI_MOREARTICLE;
            NetsUtils.requestGetAES(context, map, GetMaMiClassroomMoreArticleURL, mHandler, GET_MAMI_CLASSROOM_MAMI_MOREARTICLE);
        } else {
            if (CustomProgress.isDialogShow())
                CustomProgress.dismissDia();
            swipeToLoadLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            btnTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time rather than the method parameter, so a retry
                    // always uses the latest cursor.
                    getMamiActiclelist(ArticleMamiMoreActivity.this.nextYunZhou);
                }
            });
        }
    }

    /**
     * 解析获取数据
     *
     * @param data
     */
    private void parseJsonForInformation(String data) {
        // One heading is added per article so that groupTitle and dataList stay aligned by index;
        // for example, a group of 3 articles adds its name 3 times. A status other than 1 swaps
        // the list for the offline layout.
        if (!TextUtils.isEmpty(data)) {
            MoreMamiArticleBean bean = ParserNetsData.fromJson(data, MoreMamiArticleBean.class);
            if (bean.getStatus() == 1) {
                try {
                    MoreMamiArticleBean.DataBean dataBean = bean.getData();
                    if (dataBean != null && dataBean.getList() != null) {
                        // The cursor is stored before the emptiness check, so an empty page that
                        // also carries an empty cursor still ends paging on the next load-more.
                        nextYunZhou = dataBean.getNextYunZhou();
                        Log.e("onLoadMore", "nextYunZhou=" + nextYunZhou);
                            if (!CommonUtil.isListEmpty(dataBean.getList())) {
                                for (MoreMamiArticleBean.DataBean.ListBeanX listBeanX : dataBean.getList()) {//遍历列表并分组
                                    List<ArticleBean> list = listBeanX.getList();
                                    for (ArticleBean aa : list) {
                                        groupTitle.add(listBeanX.getYunzhouName());
                                    }
                                    if (!CommonUtil.isListEmpty(list)) {
                                        // Flags the final article of each group so the adapter can
                                        // tell where a group ends.
                                        list.get(list.size() - 1).setIsLast(1);//标注最后一个的文章
                                        dataList.addAll(list);
                                    }
                                }
                            } else if (CommonUtil.isListEmpty(dataList)) {
                                // An empty page hides the list only when no earlier pages were
                                // loaded.
                                swipeToLoadLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                tv_bottom.setVisibility(View.GONE);
                            }
                        }else {
                            ToastUtil.show(context,"没有更多数据了...");
                        }

                    LogUtils.e("datalist.size()=" + String.valueOf(dataList.size()));
                    // The decoration reads groupTitle by position each time it draws, so later
                    // appends show up without rebuilding it.
                    if (articleAdapter == null) {
                        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
                            @Override
                            public String getGroupName(int position) {
                                if (position > groupTitle.size()) {
                                    return groupTitle.get(position - 1);
                                } else {
                                    return groupTitle.get(position);
                                }
                            }

                            @Override
                            public View getGroupView(int position) {
                                View view = getLayoutInflater().inflate(R.layout.item_article_group, null, false);
                                TextView tv_at_group = (TextView) view.findViewById(R.id.tv_at_group);
                                tv_at_group.setText(groupTitle.get(position));
                                return view;
                            }
                        }).setGroupHeight(DensityUtil.dip2px(this, 50))
                                .build();
                        mRecyclerView.setLayoutManager(manager);
                        mRecyclerView.addItemDecoration(decoration);
                        articleAdapter = new CommonRecycleArticleAdapter(context, dataList);
                        mRecyclerView.setAdapter(articleAdapter);
                        articleAdapter.setOnItemClickListener(this);
                    } else {
                        articleAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            } else {
                swipeToLoadLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
                tv_bottom.setVisibility(View.GONE);
            }
        }


    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the back id is handled; a view with any other id does nothing.
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Adverts open the ad page with just their URL. Other articles pass the whole bean to the
        // web page with request code 113, so its result comes back to onActivityResult.
        if (1==dataList.get(position).getAdvert()) {
            Intent intent = new Intent(context, ADActivity.class);
            intent.putExtra("web_view_url", dataList.get(position).getUrl());
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(ArticleMamiMoreActivity.this, CommonWebActivity.class);
            intent.putExtra("DATA", dataList.get(position));
            intent.putExtra("Type", 4);
            startActivityForResult(intent, 113);
        }
    }

    /**
     * 回复返回时刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web page may return without a result intent, in which case no counts change.
        if (null == data) {
            return;
        }
        if (requestCode == 113) {
            int articalID = data.getIntExtra("articalID", 0);
            int isCollect = data.getIntExtra("isCollect", -1);
            int browserNum = data.getIntExtra("browserNum", 0);
            // The returned browse count is bumped by one. For example, browserNum 7 is stored as
            // "8", and a missing extra gives "1".
            int num = browserNum + 1;
                if (!CommonUtil.isListEmpty(dataList)) {
                for (ArticleBean bean : dataList) {
                    // Every article with a matching id is updated, so an article repeated across
                    // pages changes in each place. The default id of 0 matches only articles whose
                    // id is 0.
                    if (articalID == bean.getArticleId()) {
                        int collectNum = bean.getCollectNum();
                        // isCollect 1 marks the article collected and adds one. A value of 2
                        // unmarks it and subtracts one, but never goes below 0, so a count of 1 or
                        // 0 becomes 0. Any other value, including the default -1, leaves the
                        // collect fields alone while the browse count is still updated.
                        if (isCollect == 1) {
                            bean.setIsCollect(1);
                            collectNum++;
                            bean.setCollectNum(collectNum);
                        } else if (isCollect == 2) {
                            bean.setIsCollect(0);
                            if (collectNum > 1) {
                                collectNum--;
                                bean.setCollectNum(collectNum);
                            } else {
                                bean.setCollectNum(0);
                            }
                        }
                        bean.setBrowseNum(String.valueOf(num));
                    }
                }
            }
            articleAdapter.notifyDataSetChanged();
        }

    }

}
