/*
 * Builds a list tab whose filter lives in the fragment arguments: newInstance stores it, and
 * onViewCreated reads it back and wires the RecyclerView, adapter, row click and pull-to-refresh.
 * getListData and orderAction both send AES GET requests whose replies come back to one Handler,
 * told apart by WHAT_LIST and WHAT_ACTION. A list reply replaces the adapter's rows, while an
 * action reply shows the server message and reloads the list so the row shows its new status.
 * Button taps go through orderListener, which either starts another screen for the order or calls
 * orderAction with the matching URL.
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

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.UseDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.OrderAdapter;
import cn.obnovio.weitaixin.ui.refund.RefundOrderActivity;
import cn.obnovio.weitaixin.ui.refund.RefundOrderDetailsActivity;
import cn.obnovio.weitaixin.ui.refund.RefundServiceDetailsActivity;
import cn.obnovio.weitaixin.ui.store.activity.ContinuePayActivity;
import cn.obnovio.weitaixin.ui.store.activity.OrderDetailActivty;
import cn.obnovio.weitaixin.ui.store.bean.CancelOrderBean;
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
 * "2" refunds. The list loads each time the tab shows and on pull-to-refresh; a row opens its order, and its
 * buttons act on that order.
 */
public class OrderFragment extends Fragment {

    /**
     * Arguments key; when it is missing, reading falls back to "-1", so a fragment built without
     * newInstance shows every order.
     */
    private static final String ARG_STATE = "state";
    /**
     * Message codes that route each server reply in handler: a list load versus a row action.
     */
    private static final int WHAT_LIST = 101;
    private static final int WHAT_ACTION = 102;

    private Context mContext;
    private EasyRecyclerView listView;
    private OrderAdapter adapter;
    private String state;

    /**
     * Use this rather than the constructor: arguments survive when the system recreates the
     * fragment, plain fields do not.
     */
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
        // A null bundle and a missing key both yield "-1", the all-orders tab.
        state = getArguments() != null ? getArguments().getString(ARG_STATE, "-1") : "-1";

        listView = (EasyRecyclerView) view.findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // orderListener is an instance field initialised during construction, before this method
        // runs, so the adapter never gets a null listener.
        adapter = new OrderAdapter(mContext, orderListener);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // The adapter hands back the row object untyped; the cast holds because every row
                // was added from an OrderListBean reply in handler.
                startActivity(new Intent(mContext, OrderDetailActivty.class).putExtra("ORDERID", ((OrderListBean.DataBean) data).getId()));
            }
        });
        listView.setAdapter(adapter);
        listView.setRefreshListener(onRefreshListener);
    }

    /** Loads the list again whenever the tab shows, so an order changed on another screen shows its new state. */
    @Override
    public void onResume() {
        super.onResume();
        getListData();
    }

    /**
     * Requests the orders of this tab's state; the reply arrives as WHAT_LIST.
     */
    private void getListData() {
        // Offline, no dialog is shown, but the refresh indicator is stopped, since a
        // pull-to-refresh would otherwise keep spinning.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // -1 means every state, so the filter is left out.
            if (!"-1".equals(state)) {
                params.put("status", state);
            }
            // In handler the WHAT_LIST branch dismisses the dialog and stops refreshing whatever
            // the outcome, including parse errors.
            NetsUtils.requestGetAES(mContext, params, Urls.NEW_GET_ORDERLIST, handler, WHAT_LIST);
        } else {
            listView.setRefreshing(false);
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /** Sends a row action (cancel, confirm receipt, activate) for the order; the reply arrives as WHAT_ACTION. */
    private void orderAction(OrderListBean.DataBean bean, String url) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("orderId", bean.getId());
            // The request carries only the order id; which action it performs comes entirely from
            // url.
            NetsUtils.requestGetAES(mContext, params, url, handler, WHAT_ACTION);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Bound to the Looper of the thread that built the fragment, normally the main thread, which
     * is why the adapter and views are touched here directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog closes first; only a parsed non-null CancelOrderBean triggers the toast
            // and reload, so an empty or unparsable reply leaves the list as it was.
            if (msg.what == WHAT_ACTION) {
                CustomProgress.dismissDia();
                String data = ParserNetsData.parser(mContext, msg.obj + "");
                CancelOrderBean bean = TextUtils.isEmpty(data) ? null : ParserNetsData.fromJson(data, CancelOrderBean.class);
                if (bean != null) {
                    ToastUtil.show(mContext, bean.getMsg());
                    getListData();
                }
            }
            if (msg.what == WHAT_LIST) {
                try {
                    String data = ParserNetsData.parser(mContext, msg.obj + "");
                    if (!TextUtils.isEmpty(data)) {
                        OrderListBean bean = ParserNetsData.fromJson(data, OrderListBean.class);
                        if (bean != null) {
                            // Status 1 is success. Rows are cleared before adding so a reload
                            // never duplicates them, and a null data list leaves the tab empty.
                            // Any other status keeps the old rows and shows msg.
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
                    // Parse errors are only logged; the lines after the try still close the dialog
                    // and stop refreshing, so the screen is not left blocked.
                    e.printStackTrace();
                }
                CustomProgress.dismissDia();
                // listView is null after onDestroyView, and a reply arriving later must not touch
                // it.
                if (listView != null) {
                    listView.setRefreshing(false);
                }
            }
            // Returning true marks every message as handled, including codes other than the two
            // above.
            return true;
        }
    });

    /**
     * The row buttons act on the row's order, by the status that OrderViewHolder labelled them for.
     */
    private OrderAdapter.OrderListener orderListener = new OrderAdapter.OrderListener() {
        // 结算进度 (8, 9) or 退款进度 (6, 7)
        @Override
        public void onTopTextRight(OrderListBean.DataBean bean) {
            // Statuses 8 and 9 open the service refund screen keyed by serviceId; every other
            // status opens the order refund details keyed by order id.
            if (bean.getStatus() == 8 || bean.getStatus() == 9) {
                startActivity(new Intent(mContext, RefundServiceDetailsActivity.class).putExtra("serviceId", bean.getServiceId()));
            } else {
                startActivity(new Intent(mContext, RefundOrderDetailsActivity.class).putExtra("ORDERID", bean.getId()));
            }
        }

        // 取消订单 (0), 申请退款 (4), else 续费充值
        @Override
        public void onButOne(OrderListBean.DataBean bean) {
            // Status 0 cancels on the server, and the reply reloads the list through WHAT_ACTION.
            // Status 4 opens the refund form. Every other status opens the renewal screen with no
            // extras, so it does not depend on which order was tapped.
            if (bean.getStatus() == 0) {
                orderAction(bean, Urls.NEW_GET_CANCELORDER);
            } else if (bean.getStatus() == 4) {
                startActivity(new Intent(mContext, RefundOrderActivity.class).putExtra("ORDERID", bean.getId()));
            } else {
                startActivity(new Intent(mContext, AurigoRenewActivity.class));
            }
        }

        // 去付款 (0), 确认收货 (2), 激活服务 (4), 申请结算 (5), else 申请退款 (1, 3)
        @Override
        public void onButTwo(OrderListBean.DataBean bean) {
            // Cases 2 and 4 go to the server through orderAction, whose reply reloads the list;
            // the rest only start screens. Any status other than 0, 2, 4 or 5 falls into default
            // and opens the refund form, including unexpected values.
            switch (bean.getStatus()) {
                case 0:
                    startActivity(new Intent(mContext, ContinuePayActivity.class).putExtra("orderId", bean.getId())
                            .putExtra("payAmount", bean.getTotalAmount()).putExtra("orderType", bean.getOrderType()));
                    break;
                case 2:
                    orderAction(bean, Urls.NEW_GET_CONFIRMRECEIVE);
                    break;
                case 4:
                    orderAction(bean, Urls.NEW_GET_ACTIVESERVICE);
                    break;
                case 5:
                    // Only the order type is passed, not the order id.
                    startActivity(new Intent(mContext, UseDetailActivity.class).putExtra("order_type", bean.getOrderType()));
                    break;
                default:
                    startActivity(new Intent(mContext, RefundOrderActivity.class).putExtra("ORDERID", bean.getId()));
                    break;
            }
        }
    };

    /**
     * A pull reruns the full load; the spinner stops in handler, or in getListData when offline.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getListData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the view hierarchy is gone while the fragment instance may live on;
        // handler checks for null before using it.
        listView = null;
    }
}
