/*
 * Shows search results for a keyword taken from the launching Intent, in a mode chosen by the
 * "type" extra. Mode 1 lists articles, mode 2 hosts a video fragment, mode 3 lists consultation
 * records, and 0 closes the screen. In modes 1 and 3, initList attaches refresh and load-more
 * listeners. These set mPage and call getListData or getQueListData, whose replies reach handler
 * as message 1001 or 1002. The handler wraps each parsed item in a ComBean of type 2 or 6. It then
 * replaces the adapter's data on page 1 or appends otherwise, and steps mPage back after any
 * failure. Item clicks branch on that ComBean type.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.ZDKFragment;
import cn.obnovio.weitaixin.fragment.bean.ZdkBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.adapter.SecSeachAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.utils.NetUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;
import cn.jzvd.JZVideoPlayer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchAdoutActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    @Bind(R.id.title)
    TextView title;

    /**
     * Set to this activity in onCreate before any request or adapter is created.
     */
    private Context mContext;
    private int type;
    /**
     * May be null when the extra is missing. getListData sends "" in that case, while
     * getQueListData sends it unchanged.
     */
    private String key;
    /**
     * Only created by initList, so it stays null in mode 2 and for any unknown type.
     */
    SecSeachAdapter adapter;

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // handler is not declared in this class, so it comes from the superclass. It is passed to
        // NetsUtils as the reply target.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1001:// 文章列表的回调
                        try {

                            // Concatenating with "" turns a null obj into the text "null" instead
                            // of throwing, and the parse step below then rejects it.
                            String jsonData = msg.obj + "";
                            //解析
                            String parser = ParserNetsData.parser(SearchAdoutActivity.this.mContext, jsonData);
                            // TextUtils.isEmpty treats both null and "" as a failed parse.
                            if (!TextUtils.isEmpty(parser)) {
                                ZdkBean zdkBean = ParserNetsData.fromJson(parser, ZdkBean.class);
                                if (zdkBean != null) {
                                    // If data is null, nothing changes: the adapter is untouched
                                    // and mPage is not rolled back.
                                    if (zdkBean.getData() != null) {

                                        List<ComBean> datas = new ArrayList<>();

                                        for (ArticleBean datum1 : zdkBean.getData()) {
                                            ComBean comBean = new ComBean();
                                            comBean.setDataBean(datum1);
                                            datas.add(comBean);
                                            // Setting the type after add still works, because the
                                            // list holds the same object.
                                            comBean.setType(2);
                                        }

                                        // Page 1 comes from the first load or a pull-to-refresh
                                        // and replaces the list. For example, after one load-more
                                        // mPage is 2 and the results are appended.
                                        if (mPage == 1) {
                                            adapter.setData(datas);
                                        } else {
                                            adapter.addAll(datas);
                                        }
                                    }
                                } else if (mPage > 1) {
                                    // Rollback example: loading page 3 fails, so mPage returns to
                                    // 2, and the next load-more raises it to 3 and requests the
                                    // same page again. It never goes below 1.
                                    mPage--;
                                }
                            } else if (mPage > 1) {
                                mPage--;
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or filling the adapter also rolls the
                            // page back.
                            e.printStackTrace();
                            if (mPage > 1) {
                                mPage--;
                            }
                        }
                        break;

                    // Consultation-record reply. It needs a non-null bean, result and list;
                    // otherwise the page is rolled back.
                    case 1002:
                        try {
                            String jsondata = msg.obj + "";
                            //解析
                            String parser = ParserNetsData.parser(SearchAdoutActivity.this.mContext, jsondata);
                            if (!TextUtils.isEmpty(parser)) {
                                DocAllPinJiaBean docAllPinJiaBean = ParserNetsData.fromJson(parser, DocAllPinJiaBean.class);
                                if (docAllPinJiaBean != null && docAllPinJiaBean.getResult() != null && docAllPinJiaBean.getResult().getList() != null) {
                                    List<ComBean> coms = new ArrayList<>();
                                    for (DocAllPinJiaBean.ResultBean.ListBean listBean : docAllPinJiaBean.getResult().getList()) {
                                        ComBean comBean = new ComBean();
                                        comBean.setQueBean(listBean);
                                        // Each record carries the search keyword along with the
                                        // record itself.
                                        comBean.setTitle(key);
                                        coms.add(comBean);
                                        comBean.setType(6);
                                    }
                                    if (mPage == 1) {
                                        adapter.setData(coms);
                                    } else {
                                        adapter.addAll(coms);
                                    }
                                } else if (mPage > 1) {
                                    mPage--;
                                }
                            } else if (mPage > 1) {
                                mPage--;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mPage > 1) {
                                mPage--;
                            }
                        }
                        break;
                }
            }
        };
    }


    /**
     * Left empty; the layout is set in onCreate instead.
     */
    @Override
    public void setMyContentView() {

    }

    /**
     * Left empty; loading starts from onCreate through getListData or getQueListData.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_adout);
        ButterKnife.bind(this);
        mContext = this;

        // A missing extra yields 0, which closes the activity.
        type = getIntent().getIntExtra("type", 0);
        key = getIntent().getStringExtra("key");
        if (type == 0) {
            // finish() does not return from onCreate. The rest still runs, but adapter is null, so
            // no listener is set.
            finish();
        } else if (type == 1) {
            title.setText("相关科普推荐");
            initList();
            getListData();

        } else if (type == 2) {
            title.setText("相关视频推荐");
            // On recreation the FragmentManager restores the fragment itself, and adding it again
            // would stack a duplicate.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frameLayout, ZDKFragment.newInstance(key), "f1")
                        .commit();
            }

        } else if (type == 3) {
            title.setText("相关咨询记录");
            initList();
            getQueListData();
        }

        // Only modes 1 and 3 create an adapter.
        if (adapter!=null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                    // The cast holds because the handler only ever adds ComBean items.
                    ComBean comBean = (ComBean) item;

                    // Type 2 is set by the article reply and type 6 by the consultation reply.
                    if (comBean.getType() == 2) {
                        ArticleBean dataBean = comBean.getDataBean();
                        //非课程
                        if (dataBean.getIsCourse() == 0) {
                            MobclickAgent.onEvent(mContext, "ZDK_article_click");
                            if (1 == dataBean.getAdvert()) {
                                Intent intent = new Intent(mContext, ADActivity.class);
                                intent.putExtra("web_view_url", dataBean.getUrl());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent   = new Intent(BaseActivity.context, CommonWebActivity.class);
                                intent.putExtra("DATA", dataBean);
                                startActivity(intent);
                            }
                        }
                    } else if (comBean.getType() == 6) {
                        DocAllPinJiaBean.ResultBean.ListBean listBean = comBean.getQueBean();

                        Intent intent = new Intent(mContext, NoChatActivity.class);
                        intent.putExtra("show_ask", true);                         //是否显示提问
                        intent.putExtra("questionids",  listBean.getQuestion_id() + "");                //提问的问题的ids
                        intent.putExtra("wherefrom", 102);                         //从哪进来
                        intent.putExtra("doctor_name", listBean.getDoctor_name());

                        // parseInt throws NumberFormatException for a null or non-numeric doctor
                        // id, and nothing in this listener catches it.
                        intent.putExtra("doctor_id", Integer.parseInt(listBean.getDoctor_id()));
                        // The extra named Delete_dialog carries getAll_choose, and the one named
                        // delete carries getDelete_dialog; the receiving screen reads them by
                        // these keys.
                        intent.putExtra("Delete_dialog", listBean.getAll_choose() + "");
                        intent.putExtra("delete", listBean.getDelete_dialog() + "");
                        intent.putExtra("dhead_pic", listBean.getDoc_headpic());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * The adapter constructor takes a listener, but none of its callbacks do anything on this
     * screen.
     */
    SecSeachAdapter.KeyListener keyListener=new SecSeachAdapter.KeyListener() {

        @Override
        public void clear() {

        }

        @Override
        public void detele(String id) {

        }

        @Override
        public void more(String txt) {

        }
    };
    private void initList() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutmanager);

        // 创建Adapter，并指定数据集
        adapter = new SecSeachAdapter(mContext,keyListener);

        // 设置Adapter
        listView.setAdapter(adapter);

        // 下拉刷新
        listView.setRefreshListener(refreshListener);

        // 设置上拉加载
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        // Footer layout the adapter shows once no more pages are available.
        adapter.setNoMore(R.layout.view_nomore);
        listView.setVisibility(View.VISIBLE);
    }


    /**
     * Page numbers start at 1. This value is shared by refresh, load-more, both request methods
     * and the handler, which roll it back after a failure.
     */
    private int mPage = 1;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Stops any playing video players before the list is reloaded.
            JZVideoPlayer.releaseAllVideos();
            mPage = 1;
            // Mode 2 has no list, so only modes 1 and 3 reload.
            if (type==1) {

                getListData();
            }else  if (type==3) {
                getQueListData();
            }
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request. If the request or its parsing fails, the no-network
            // branch or the handler undoes this.
            mPage++;
            if (type==1) {
                getListData();
            }else  if (type==3) {
                getQueListData();
            }
        }
    };

    private void getListData() {

        //如果有网络
        if (NetUtils.isNetworkConnected(mContext)) {
            String url = Urls.URL_CMS + "/cms/mamibb/v2_5_3/articleList";
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // A user who is not logged in is sent with an empty userId.
            params.put("userId", SPUtil.isLogin(mContext) ? SPUtil.getUserId(mContext) : "");
            params.put("pageNo", mPage + "");
            params.put("keywords", key == null ? "" : key);
            // Each page holds up to 20 items.
            params.put("pageSize", "20");

            // The reply arrives at handler as message 1001.
            NetsUtils.requestGetAES(mContext, params, url, handler, 1001);
        } else {
            // Without a network no request is sent, so the page advanced by load-more is undone
            // here.
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    //获取咨询记录
    private void getQueListData() {

        //如果有网络
        if (NetUtils.isNetworkConnected(mContext)) {
            String url = Urls.URL_QWZ + "/pregnant/v_2_3_5/record_list";
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("page", mPage + "");
            params.put("pageSize", "20");
            // Unlike getListData, a null key is put into the map as is.
            params.put("key", key);
            //发post
            NetsUtils.requestPost(mContext, params, url, handler, 1002);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    /**
     * The ViewBinder wires this method to the back image through its own debounced listener.
     */
    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }
}
