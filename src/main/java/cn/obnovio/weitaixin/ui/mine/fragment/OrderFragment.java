package cn.obnovio.weitaixin.ui.mine.fragment;

import android.content.Context;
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

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.OrderAdapter;
import cn.obnovio.weitaixin.ui.store.bean.OrderListBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

/**
 * One tab of the order screen (OrderManageActivity): the user's orders in one state, loaded from
 * NEW_GET_ORDERLIST. The state comes in as a string: "-1" all orders, "0" unpaid, "1" paid,
 * "2" refunds. Pull-to-refresh reloads the list.
 */
public class OrderFragment extends Fragment {

    private static final String ARG_STATE = "state";
    private static final int WHAT_LIST = 101;

    private Context mContext;
    private EasyRecyclerView listView;
    private OrderAdapter adapter;
    private String state;

    public static OrderFragment newInstance(String state) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_STATE, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qaacc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        state = getArguments() != null ? getArguments().getString(ARG_STATE, "-1") : "-1";

        listView = (EasyRecyclerView) view.findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        adapter = new OrderAdapter(mContext, orderListener);
        listView.setAdapter(adapter);
        listView.setRefreshListener(onRefreshListener);

        getListData();
    }

    /**
     * Requests the orders of this tab's state; the reply arrives as WHAT_LIST.
     */
    private void getListData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // -1 means every state, so the filter is left out.
            if (!"-1".equals(state)) {
                params.put("status", state);
            }
            NetsUtils.requestGetAES(mContext, params, Urls.NEW_GET_ORDERLIST, handler, WHAT_LIST);
        } else {
            listView.setRefreshing(false);
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_LIST) {
                try {
                    String data = ParserNetsData.parser(mContext, msg.obj + "");
                    if (!TextUtils.isEmpty(data)) {
                        OrderListBean bean = ParserNetsData.fromJson(data, OrderListBean.class);
                        if (bean != null) {
                            if (bean.getStatus() == 1) {
                                adapter.clear();
                                if (bean.getData() != null) {
                                    adapter.addAll(bean.getData());
                                }
                            } else {
                                ToastUtil.show(mContext, bean.getMsg());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CustomProgress.dismissDia();
                if (listView != null) {
                    listView.setRefreshing(false);
                }
            }
            return true;
        }
    });

    /**
     * The order list reply carries no order number, so the row buttons (cancel, pay, refund,
     * confirm receipt, renew) cannot address an order here; they reload the list so the row shows
     * the server's current state.
     */
    private OrderAdapter.OrderListener orderListener = new OrderAdapter.OrderListener() {
        @Override
        public void onTopTextRight(OrderListBean.DataBean bean) {
            getListData();
        }

        @Override
        public void onButOne(OrderListBean.DataBean bean) {
            getListData();
        }

        @Override
        public void onButTwo(OrderListBean.DataBean bean) {
            getListData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getListData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }
}
