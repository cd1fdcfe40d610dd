package cn.obnovio.weitaixin.ui.onlineinquiry.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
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

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.ObstetricsFragmentAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class ObstetricsFragment extends Fragment {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private ObstetricsFragmentAdapter adapter;
    private Context mContext;
    public String ysurl = Urls.URL_QWZ + "/pregnant/list";

    public ObstetricsFragment() {
    }

    public static ObstetricsFragment newInstance() {
        ObstetricsFragment fragment = new ObstetricsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obstetrics, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new ObstetricsFragmentAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more_doc, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore_doc);
        mPage = 1;
        String hints = SPUtils.getString(mContext, "ObstetricsFragment", "");
        if (TextUtils.isEmpty(hints)) {
            getDcArtList();
        } else {
            try {
                DocListBean result = ParserNetsData.fromJson(hints, DocListBean.class);
                if (result == null || result.getResult() == null) {
                } else {
                    if (SPUtil.isLogin(mContext)) {
                        int isNewUser = result.getIsNewUser();
                        SPUtils.putInt(mContext, "isNewUser", isNewUser);
                    } else {
                        SPUtils.putInt(mContext, "isNewUser", 0);
                    }
                    setListData(result.getResult());
                }
            } catch (Exception e) {
                e.printStackTrace();
                getDcArtList();
            }
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getDcArtList();
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            mPage++;
            getDcArtList();
        }
    };

    private int mPage = 1;

    private int mPageSize = 30;

    /**
     * 获取医生列表
     */
    private void getDcArtList() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> treeMap = new LinkedHashMap<String, String>();
            treeMap.put("page", "" + mPage);
            treeMap.put("pageSize", "" + mPageSize);
            treeMap.put("selector", "0");
            if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                treeMap.put("userId", SPUtil.getUserId(mContext));
            }
            NetsUtils.requestPost(mContext, treeMap, ysurl, handler, 100);
        } else {
            if (mPage > 1) {
                mPage--;
            }
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 处理列表请求结果
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:                                   //获取医生列表
                    try {
                        String json = "" + msg.obj;
                        String strJson = ParserNetsData.parser(mContext, json);
                        if (!TextUtils.isEmpty(strJson)) {
                            DocListBean result = ParserNetsData.fromJson(strJson, DocListBean.class);
                            //设置列表数据
                            if (result == null || result.getResult() == null) {
                                if (mPage > 1) {
                                    mPage--;
                                } else {
                                    listView.setVisibility(View.GONE);
                                    rlNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                rlNodata.setVisibility(View.GONE);
                                //缓存第一页数据
                                if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0 && mPage == 1) {
                                    SPUtils.putString(mContext, "ObstetricsFragment", strJson);
                                }
                                int isNewUser = result.getIsNewUser();
                                SPUtils.putInt(mContext, "isNewUser", isNewUser);
                                setListData(result.getResult());
                            }
                        } else if (mPage > 1) {
                            mPage--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * 设置列表数据
     */
    private void setListData(DocListBean.ResultBean result) {
        if (result != null) {
            if (mPage == 1) {

                adapter.setData(result.getList());
            } else {
                adapter.addAll(result.getList());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
