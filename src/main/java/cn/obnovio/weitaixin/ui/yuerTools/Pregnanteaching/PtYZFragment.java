/*
 * Shows a two-column grid of articles fetched page by page from a CMS list endpoint, with
 * pull-to-refresh and load-more footers. On start it renders a cached first-page reply from
 * preferences if one exists, or else requests page 1. All replies come back through one handler:
 * list replies go to dealData, which replaces or appends adapter data, and a saved browse log
 * triggers a reload of page 1. A click records a view, keeps the article id in artId and opens an
 * ad or article page; onResume later posts a browse log for that artId.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.obnovio.weitaixin.ui.zshospital.bean.SaveBrowseLogBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class PtYZFragment extends BaseFragment {
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.tv_select_content)
    TextView tvSelectContent;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    private String mUrl = Urls.URL_CMS + "/cms/video/pregnancyList";
    /**
     * Load-more increments it; refresh, a saved browse log and a matching activity result reset it
     * to 1. The handler compares reply codes against it.
     */
    private int mPage = 1;//当前页 默认为1,
    PregnantTeachAdapter adapter;
    private Context mContext;
    /**
     * Stays 0 until the first item click; onResume sends it in the browse log.
     */
    private int artId;//内容id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cook_book, container,
                false);
        // Fills the three bound fields, which onActivityCreated uses next.
        ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rlSelect.setVisibility(View.GONE);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);

        listView.setLayoutManager(manager);

        adapter = new PregnantTeachAdapter(mContext, 2);
        // Items whose adapter view type is 2 take both columns of the grid; every other item takes
        // one.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getViewType(position) == 2) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        // An empty View is used as the no-more footer, so nothing visible shows when loading
        // stops.
        adapter.setNoMore(new View(mContext));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                ArticleBean bean = (ArticleBean) data;
                if (bean != null) {
                    artId = bean.getArticleId();
                    // Counts a view for the clicked article before either page is opened.
                    addBrows(bean.getArticleId() + "");
                    //判断是否为广告 1：广告
                    if (1 == bean.getAdvert()) {
                        Intent intent = new Intent(mContext,
                                ADActivity.class);
                        intent.putExtra("web_view_url",
                                bean.getUrl());
                        mContext.startActivity(intent);
                    } else {// 普通文章
                        Intent intent = new Intent(mContext,
                                CommonWebActivity.class);
                        intent.putExtra("Type", 8);
                        intent.putExtra("DATA", bean);
                        // Request code 1480 is checked in onActivityResult to reload the list.
                        startActivityForResult(intent, 1480);

                    }

                }
                // Runs even when the clicked item's data is null.
                adapter.notifyDataSetChanged();
            }
        });
        // Holds the raw JSON of the last non-empty page-1 reply, stored by the handler. If it
        // parses, it is shown and no request is made; if parsing throws, page 1 is requested
        // instead.
        String pr = SPUtils.getString(mContext, "PtYZFragment", "");
        if (TextUtils.isEmpty(pr)) {
            mPage = 1;
            getIndexData(mPage);
        } else {
            try {
                PreganTeachBean data = ParserNetsData.fromJson(pr, PreganTeachBean.class);
                if (data != null && data.getStatus() == 1) {
                    dealData(data.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mPage = 1;
                getIndexData(mPage);
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        String total = SPUtils.getString(mContext, "total_Time2", "");
        String curr = SPUtils.getString(mContext, "curr_Times2", "");
        // Playback times from preferences are sent only when both are present and the current time
        // is not "0".
        if (!TextUtils.isEmpty(total) && !TextUtils.isEmpty(curr) && !curr.equals("0")) {
            // Keeps only the part before the first dot, e.g. "125.7" becomes "125".
            String[] split = total.split("\\.");
            String[] currSpit = curr.split("\\.");
            String total_Time = split[0];
            String curr_Times = currSpit[0];
            getBrowseDat(total_Time, curr_Times);
        }
    }

    /***
     * 添加浏览量
     */
    private void addBrows(String articleId) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("id", articleId);
            String add_brows = Urls.URL_CMS + "/cms/video/browsePregnancy";
            // The reply arrives as what 101, which the handler has no case for, so it is ignored.
            NetsUtils.requestGet(mContext, params, add_brows, handler, 101);
        }
    }

    /**
     * Page size is fixed at 20 and categoryId at "4". userId is added only when logged in. The
     * reply arrives in the handler as what 10001 for page 1, or 10001 plus the page number for
     * later pages.
     */
    public void getIndexData(int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", page + "");
        params.put("pageSize", "20");
        if (SPUtil.isLogin(mContext)) {
            params.put("userId", SPUtil.getUserId(mContext));
        }
        params.put("categoryId", "4");
        // Page 1 uses 10001, and page 2 uses 10003 rather than 10002, which is the browse-log
        // code; page 3 uses 10004, and so on.
        NetsUtils.requestPostAES(mContext, params, mUrl, handler, page == 1 ? 10001 : 10001 + page);
    }

    /**
     * 保存浏览记录
     */
    private void getBrowseDat(String totalTime, String watchTime) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // userId is sent here without the login check that getIndexData makes.
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("articleId", artId + "");
            params.put("type", "3");
            params.put("watchLong", watchTime);
            params.put("totalLong", totalTime);
            String save_browselog = Urls.ZSHOSPITAL_SAVE_BROWSELOG;
            NetsUtils.requestPostAES(mContext, params, save_browselog, handler, 10002);
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String data = "";
                int what = msg.what;
                // A list reply for page n is mapped back to 10001 only while mPage still equals n.
                // A reply for an older page, e.g. 10003 after mPage has moved to 3, falls to
                // default and is dropped.
                if (what == 10001) {
                    mPage = 1;
                } else if (mPage > 1 && what == 10001 + mPage) {
                    what = 10001;
                }
                switch (what) {
                    case 10001: {
                        data = msg.obj + "";
                        String pr = ParserNetsData.parser(mContext, data);
                        if (!TextUtils.isEmpty(pr)) {
                            PreganTeachBean fromJson = ParserNetsData.fromJson(pr, PreganTeachBean.class);
                            if (fromJson != null && fromJson.getStatus() == 1) {
                                dealData(fromJson.getData());
                                // Only a non-empty first page is cached, so an empty reply never
                                // replaces the stored copy.
                                if (!TextUtils.isEmpty(pr) && fromJson.getData() != null && fromJson.getData().size() > 0 && mPage == 1) {
                                    SPUtils.putString(mContext, "PtYZFragment", pr);
                                }
                            }
                        }


                        break;
                    }
                    case 10002: {
                        //保存学习记录
                        data = msg.obj + "";
                        String pr = ParserNetsData.parser(mContext, data);
                        if (!TextUtils.isEmpty(pr)) {
                            SaveBrowseLogBean fromJson = ParserNetsData.fromJson(pr, SaveBrowseLogBean.class);
                            // After a browse log is saved, the list reloads from page 1.
                            if (fromJson.status == 1) {
                                Log.e("", "handleMessage: ;浏览保存成功！");
                                mPage = 1;
                                getIndexData(mPage);
                            }
                        }
                        break;

                    }
                    default:
                        break;
                }

            }
        };
    }

    /**
     * A null list is ignored. Page 1 replaces all data and re-enables load-more. A later page is
     * appended; if it is empty, a type-2 end bean is added and load-more stops.
     */
    private void dealData(List<ArticleBean> data) {
        if (data == null) return;
        if (mPage == 1) {
            adapter.setData(data);
            adapter.resumeMore();
        } else {
            adapter.addAll(data);
            //没更多了
            if (data.size() == 0) {
                ArticleBean bean = new ArticleBean();
                bean.setType(2);
                adapter.add(bean);
                adapter.stopMore();
            }
        }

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
            mPage++;
            getIndexData(mPage);
        }
    };


    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the ViewBinder so the destroyed view is not kept.
        ButterKnife.unbind(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 1480.
        if (1480 == requestCode && 1480 == resultCode) {
            mPage = 1;
            getIndexData(mPage);
        }
    }
}
