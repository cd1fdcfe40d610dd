/*
 * Shows a paged list of doctors fetched by POST from a list endpoint. Once the activity exists,
 * the fragment wires the list, adapter, pull-to-refresh and load-more footer. It then shows the
 * cached first page from shared preferences, or requests page 1 when nothing is cached. Each
 * response arrives in the handler as message 100, is parsed into a CYDocBean and passed to
 * setListData. The shared mPage counter decides three things: which page is requested, whether
 * results replace or extend the list, and whether the response is cached.
 */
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
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.ChunYuFragmentAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.CYDocBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class ChunyuFragment extends Fragment {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * One-based page number. Refresh resets it to 1, and load-more raises it by one.
     */
    private int mPage = 1;
    private int mPageSize = 30;

    private Context mContext;

    /**
     * Endpoint for the doctor list, built from the shared base URL.
     */
    public String ysurl = Urls.URL_QWZ + "/chunyu/list";

    private ChunYuFragmentAdapter adapter;

    public ChunyuFragment() {
    }

    public static ChunyuFragment newInstance() {
        ChunyuFragment fragment = new ChunyuFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paediatrics, container, false);
        // Fills the @Bind fields, which onActivityCreated needs before it touches listView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new ChunYuFragmentAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        // Scrolling to the more footer calls mOnMoreListener. The no-more layout is shown once the
        // adapter stops loading.
        adapter.setMore(R.layout.view_more_doc, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore_doc);
        mPage = 1;
        // This key holds the cleaned JSON of the last non-empty first page, stored by the handler.
        String cdataString = SPUtils.getString(mContext, "ChunyuFragment", "");
        if (TextUtils.isEmpty(cdataString)) {
            getDcArtList();
        } else {
            // With a cache present, no request is sent here. Only a parse exception falls back to
            // the network, and new data otherwise waits for a pull-to-refresh.
            try {
                CYDocBean parserArt = ParserNetsData.fromJson(cdataString, CYDocBean.class);
                if (parserArt != null && parserArt.getCode() == 0) {
                    setListData(parserArt);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getDcArtList();
            }
        }
    }

    /**
     * Sends page, pageSize and userId, with an empty userId when none is stored, and asks for the
     * reply to come back as message 100. When offline it only shows a toast, and mPage is left
     * unchanged.
     */
    private void getDcArtList() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("page", mPage + "");
            map.put("pageSize", mPageSize + "");
            if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                map.put("userId", SPUtil.getUserId(mContext));
            } else {
                map.put("userId", "");
            }
            NetsUtils.requestPost(mContext, map, ysurl, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr;
            // Messages with any other what value are ignored.
            if (msg.what == 100) {
                try {
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    jsonStr = "" + msg.obj;
                    String clearJson = ParserNetsData.parser(mContext, jsonStr);
                    // An empty result from the parser ends handling without changing any view.
                    if (!TextUtils.isEmpty(clearJson)) {
                        CYDocBean parserArt = ParserNetsData.fromJson(clearJson, CYDocBean.class);
                        if (parserArt != null && parserArt.getCode() == 0) {
                            listView.setVisibility(View.VISIBLE);
                            rlNodata.setVisibility(View.GONE);
                            // Only page 1 with at least one doctor is cached, so later pages never
                            // overwrite the cached first page.
                            if (parserArt.getDoctors() != null && parserArt.getDoctors().size() > 0) {
                                if (mPage == 1) {
                                    SPUtils.putString(mContext, "ChunyuFragment", clearJson);
                                }
                            }
                            setListData(parserArt);
                        } else {
                            // A null bean or a non-zero code hides the list and shows the no-data
                            // panel.
                            listView.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and dropped, which leaves the current list as it was.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * With page 1 the doctors replace the adapter's data; otherwise they are appended. For
     * example, after two load-mores mPage is 3, and page 3's doctors go after the first 60 rows.
     */
    private void setListData(CYDocBean result) {
        if (result != null) {
            if (mPage == 1) {
                adapter.setData(result.getDoctors());
            } else {
                adapter.addAll(result.getDoctors());
            }
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting first makes the reply replace the list and refresh the cache.
            mPage = 1;
            getDcArtList();
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances only when connected. A failed offline attempt therefore does not
            // skip a page, and the next online load-more requests the page after the last one
            // loaded.
            if (NetsUtils.isNetWorkConnected(mContext)) {
                mPage++;
            }
            getDcArtList();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields that were filled in onCreateView.
        ButterKnife.unbind(this);
    }
}
