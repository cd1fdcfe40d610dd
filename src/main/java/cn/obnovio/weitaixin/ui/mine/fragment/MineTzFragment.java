/*
 * Shows a paged list of circle topics for the user id passed in the fragment's arguments.
 * onViewCreated builds the handler and the list, then posts a request for page 1. The reply comes
 * back to the handler as message 1001, is decoded, and goes to dealData, which replaces the list
 * on page 1 and appends on later pages. Reaching the end of the list raises mPage and requests the
 * next page. mPage, mList and adapter are shared by the request, the handler and the load-more
 * callback.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MineTzFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the user id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "user_id";

    /**
     * Holds every row shown so far; it is cleared and refilled for page 1 and grows on later
     * pages.
     */
    List<QuanZiBean.RsmBean.TopicCircleBean> mList = new ArrayList<>();
    private String userId;
    private Context mContext;
    private Handler mHandler;
    /**
     * Page number sent with each request; initViewAndData sets it to 1 and each load-more adds
     * one.
     */
    private int mPage;

    public MineTzFragment() {
        // Required empty public constructor
    }

    /**
     * The user id travels in the arguments bundle so it comes back with the fragment; onCreate
     * copies it into userId.
     */
    public static MineTzFragment newInstance(String userId) {
        MineTzFragment fragment = new MineTzFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_PARAM1);
        }
        // mContext is used later by the handler, the adapter, preferences and the network
        // requests.
        mContext = getContext();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_tz, container, false);

        // Fills listView through the generated binder; onDestroyView unbinds it again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before initViewAndData, because getTzData passes mHandler with
        // the first request; swapping the two calls would send that request with a null handler.
        initHandler();
        initViewAndData();
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                // Concatenating with "" turns a null obj into the text "null" instead of throwing.
                String data = "" + msg.obj;
                // The string that parser returns is what fromJson decodes below.
                String errorMsg = ParserNetsData.parser(mContext, data);
                // Only code 1001, which getTzData sends with its request, is handled; returning
                // true marks every message as consumed.
                switch (msg.what) {
                    case 1001:
                        QuanZiBean fromDateTo = ParserNetsData.fromJson(errorMsg, QuanZiBean.class);
                        // The reply is used only when decoding succeeded, rsm is present and its
                        // status is 1; otherwise the list stays as it was.
                        if (fromDateTo != null && fromDateTo.getRsm() != null &&
                            fromDateTo.getRsm().getStatus() == 1) {
                            // Saves the returned role in preferences under "isqzrole" before the
                            // list is updated.
                            SPUtils.putInt(mContext, "isqzrole", fromDateTo.getRsm().getRole());
                            dealData(fromDateTo.getRsm());
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Bind(R.id.list_view)
    EasyRecyclerView listView;

    private QuanZiAdapter adapter;

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener;

    private void initViewAndData() {
        mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment comes before the request so getTzData sends the next page; after
                // page 1 the call asks for page 2.
                mPage++;
                getTzData();
            }
        };
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new QuanZiAdapter(mContext, lister);
        adapter.setUserId(userId);
        adapter.setIntent(false);
        listView.setAdapter(adapter);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // Page 1 makes dealData replace the list rather than append to it.
        mPage = 1;
        getTzData();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View view, Object item, int position) {
                QuanZiBean.RsmBean.TopicCircleBean beans =
                    (QuanZiBean.RsmBean.TopicCircleBean) item;

                // Ads do nothing on tap. Group type "1" opens AlbumWebActivity, and any other type
                // opens QuanZiDetailActivity. In both cases an empty thread id opens nothing, and
                // both start with request code 101.
                if (!beans.isAD()) {
                    if (beans.getGroup_type() != null && "1".equals(beans.getGroup_type())) {
                        if (!TextUtils.isEmpty(beans.getThreadid())) {
                            Intent intent = new Intent(mContext, AlbumWebActivity.class);
                            intent.putExtra("albumurl", beans.getAlbum_url());
                            intent.putExtra("mAlbumid", beans.getAlbum_id());
                            intent.putExtra("thread_id", beans.getThreadid());
                            intent.putExtra("godelORcomit", "1");
                            startActivityForResult(intent, 101);
                        }
                    } else {
                        if (!TextUtils.isEmpty(beans.getThreadid())) {
                            Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                            intent.putExtra("tiethreadid", beans.getThreadid());
                            startActivityForResult(intent, 101);
                        }
                    }
                }
            }
        });
    }

    /**
     * An image tap shows a popup of the urls, starting at position and anchored on the activity's
     * root view; vote taps do nothing.
     */
    private QuanZiAdapter.PhotoLister lister = new QuanZiAdapter.PhotoLister() {
        @Override
        public void onClick(ArrayList<String> urls, int position, String status) {
            PicPopWindow.getInstance()
                .showPopWindow(mContext, getActivity().getWindow().getDecorView().getRootView(),
                    urls, position);
        }

        @Override public void voteClick(String tid, String viewid) {

        }
    };

    /**
     * Nothing happens if adapter is null. Example: a page 1 reply with 3 data items and 2
     * circle_all items makes mList those 5 in that order and replaces the adapter's data. On page
     * 2 only data items are appended, each stamped with the reply's role.
     */
    private void dealData(QuanZiBean.RsmBean rsmBean) {
        if (adapter != null) {
            if (mPage == 1) {
                mList.clear();
                if (rsmBean.getData() != null && rsmBean.getData().size() > 0) {
                    for (int i = 0; i < rsmBean.getData().size(); i++) {
                        mList.add(rsmBean.getData().get(i));
                    }
                }
                if (rsmBean.getCircle_all() != null && rsmBean.getCircle_all().size() > 0) {
                    for (int i = 0; i < rsmBean.getCircle_all().size(); i++) {
                        // On page 1 only circle_all items get the role; data items keep whatever
                        // role they arrived with.
                        rsmBean.getCircle_all().get(i).setRole(rsmBean.getRole());
                    }
                    mList.addAll(rsmBean.getCircle_all());
                }
                adapter.setData(mList);
            } else {
                // temp holds just this page's rows, so the adapter appends only these while mList
                // keeps the full set; with no data items an empty list is added.
                List<QuanZiBean.RsmBean.TopicCircleBean> temp = new ArrayList<>();
                if (rsmBean.getData() != null && rsmBean.getData().size() > 0) {
                    for (int i = 0; i < rsmBean.getData().size(); i++) {
                        rsmBean.getData().get(i).setRole(rsmBean.getRole());
                    }
                    temp.addAll(rsmBean.getData());
                    mList.addAll(temp);
                }
                adapter.addAll(temp);
            }
        }
    }

    /**
     * Posts the stored login name and session (empty strings when absent), the user id and the
     * page number to the circle endpoint; the reply reaches mHandler with what 1001.
     */
    private void getTzData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("yme_user_login",
            SPUtils.getString(mContext, "yme__user_login", ""));
        map.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        map.put("uid", userId);
        map.put("page", mPage + "");
        NetsUtils.requestPost(mContext, map, Urls.URL_QUANZI + "/?/api/article_news/get_user_circle/",
            mHandler, 1001);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears listView through the binder's unbind once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
