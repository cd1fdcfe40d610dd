/*
 * Shows the evaluations of one doctor, whose id arrives in the "doctorid" intent extra, as a paged
 * list. getDcArtList posts the page number, a page size of 30 and the doctor id, and the reply
 * comes back to handler as code 100, which passes the result to setListData. Pull-to-refresh
 * resets mPage to 1, and load-more goes through mOnMoreListener, which raises mPage before
 * requesting. The handler lowers mPage again when parsing fails. mPage therefore decides whether a
 * reply replaces or extends the list.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.DoctorPinJiadapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class DoctorAllPinjiaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    private DoctorPinJiadapter adapter;
    private Context mContext;
    private String doctorid;
    public String pjurl = Urls.URL_QWZ + "/pregnant/evaluate";
    private int mPage = 1;
    private int mPageSize = 30;
    private String fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_all_pinjia);
        ButterKnife.bind(this);
        mContext = this;
        doctorid = getIntent().getStringExtra("doctorid");
        // from_type is only passed on to the adapter; this class never reads it.
        fromType=getIntent().getStringExtra("from_type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new DoctorPinJiadapter(context, fromType);
        listView.setAdapter(adapter);
        // The activity itself is the refresh listener, but load-more goes to mOnMoreListener, not
        // to this class's empty onLoadMore.
        listView.setRefreshListener(this);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // 获取评论的列表数据
        mPage = 1;
        // The first page is requested right away, without waiting for a pull gesture.
        getDcArtList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    /*专家评价*/
    private void getDcArtList() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> prams = new LinkedHashMap<>();
            // 页号
            prams.put("page", mPage + "");
            // 每页大小
            prams.put("pageSize", mPageSize + "");
            // 专家ID
            prams.put("selector", doctorid);
            // doctorid is sent under the "selector" key in a POST request.
            NetsUtils.requestPost(mContext, prams, pjurl, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:   //专家评价
                    try {
                        String result = msg.obj + "";
                        String jsonData = ParserNetsData.parser(mContext, result);// 自定义解析类
                        if (!TextUtils.isEmpty(jsonData)) {
                            DocAllPinJiaBean pjbean = ParserNetsData.fromJson(jsonData, DocAllPinJiaBean.class);
                            // A reply without a result object changes nothing, leaving the current
                            // rows and mPage as they were.
                            if (pjbean != null) {
                                DocAllPinJiaBean.ResultBean listbean = pjbean.getResult();
                                if (listbean != null) {
                                    setListData(listbean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Undoing the increment makes the next load-more ask for the same page
                        // again: a failed page 3 sets mPage back to 2, so the retry requests 3;
                        // page 1 is never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtil.show(mContext, getString(R.string.net_excep_txt));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // mPage is raised only when online, so an offline attempt, which only shows the
            // network toast in getDcArtList, does not skip a page.
            if (NetsUtils.isNetWorkConnected(mContext)) {
                mPage++;
            }
            getDcArtList();
        }
    };

    /**
     * 查询专家的评价的列表
     */
    private void setListData(DocAllPinJiaBean.ResultBean listbean) {
        if (listbean != null) {
            // For example, with 30 rows shown, a page-2 reply of 30 rows is appended to give 60,
            // while any page-1 reply replaces all rows.
            if (mPage == 1) {
                adapter.setData(listbean.getList());
            } else {
                adapter.addAll(listbean.getList());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    //==============================================下拉刷新，上拉加载======================================
    @Override
    public void onRefresh() {
        // Resetting to 1 makes setListData replace the shown rows with a fresh first page.
        mPage = 1;
        getDcArtList();
    }

    /**
     * Left empty; the adapter footer was given mOnMoreListener, so further pages are loaded there,
     * not here.
     */
    @Override
    public void onLoadMore() {

    }
}
