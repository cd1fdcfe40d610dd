/*
 * Fetches the doctor list one page at a time and shows a filtered subset. getDoctorList posts the
 * request with mHandler and GET_DOCTOR_LIST; the handler parses the reply and hands it to
 * setListData, which filters the doctors and then replaces or appends rows. mPage is shared by all
 * three steps. The refresh and load-more listeners set it before each request, and the reply
 * handling reads it to tell the first page from later ones, so it must not change while a request
 * is in flight.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.DoctorYzAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Free-clinic (义诊) doctor list, opened from the "义诊" entry of DoctorListActivity. It pages
 * through the same obstetrics doctor list as ObstetricsFragment (QWZ /pregnant/list) and keeps
 * the doctors that offer free consultations (free_clinic_limit above 0); rows are drawn by
 * DoctorYzAdapter.
 */
public class DoctorYzListActivity extends BaseActivity {

    private static final int GET_DOCTOR_LIST = 100;

    private EasyRecyclerView listView;
    private RelativeLayout rlNodata;
    private DoctorYzAdapter adapter;
    private Handler mHandler;

    private int mPage = 1;
    /**
     * The server pages before the filter runs, so a page of 30 doctors in which 4 have
     * free_clinic_limit above 0 adds only 4 rows.
     */
    private int mPageSize = 30;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_doctor_yz_list);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Other message codes are ignored. A parse error or an empty reply leaves the list
                // as it was, because exceptions are only printed.
                if (msg.what != GET_DOCTOR_LIST) {
                    return;
                }
                try {
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    String strJson = ParserNetsData.parser(DoctorYzListActivity.this, "" + msg.obj);
                    if (TextUtils.isEmpty(strJson)) {
                        return;
                    }
                    DocListBean result = ParserNetsData.fromJson(strJson, DocListBean.class);
                    if (result == null || result.getResult() == null) {
                        // Only a missing first page switches to the no-data view; a missing later
                        // page adds nothing.
                        if (mPage == 1) {
                            showEmpty(true);
                        }
                        return;
                    }
                    setListData(result.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_text)).setText("义诊医生");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (EasyRecyclerView) findViewById(R.id.list_view);
        rlNodata = (RelativeLayout) findViewById(R.id.rl_nodata);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DoctorYzAdapter(this);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the reply replaces the rows instead of appending
                // to them.
                mPage = 1;
                getDoctorList();
            }
        });
        adapter.setMore(R.layout.view_more_doc, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request because the reply handling reads mPage
                // to decide whether to append.
                mPage++;
                getDoctorList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore_doc);
        getDoctorList();
    }

    private void getDoctorList() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("page", "" + mPage);
            params.put("pageSize", "" + mPageSize);
            params.put("selector", "0");
            // userId is sent only when a stored id exists; the other parameters keep the insertion
            // order of the LinkedHashMap.
            if (!TextUtils.isEmpty(SPUtil.getUserId(this))) {
                params.put("userId", SPUtil.getUserId(this));
            }
            NetsUtils.requestPost(this, params, Urls.URL_QWZ + "/pregnant/list", mHandler, GET_DOCTOR_LIST);
        } else {
            // Without a network only a toast is shown and no request is made.
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    private void setListData(DocListBean.ResultBean result) {
        List<DocListBean.ResultBean.ListBean> yzDoctors = new ArrayList<>();
        if (result.getList() != null) {
            for (DocListBean.ResultBean.ListBean doctor : result.getList()) {
                if (doctor != null && doctor.getFree_clinic_limit() > 0) {
                    yzDoctors.add(doctor);
                }
            }
        }
        // Example: page 1 returns 30 doctors and none has free_clinic_limit above 0. The adapter
        // is emptied but the no-data view stays hidden, because that view shows only when the
        // server list itself is null or empty.
        if (mPage == 1) {
            adapter.setData(yzDoctors);
            showEmpty(yzDoctors.isEmpty() && (result.getList() == null || result.getList().isEmpty()));
        } else {
            adapter.addAll(yzDoctors);
        }
    }

    private void showEmpty(boolean empty) {
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        rlNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
