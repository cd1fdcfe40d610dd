/*
 * Shows a deposit account screen: a refreshable list of transaction records under a header that
 * shows two balances. onViewCreated builds the adapter and attaches the header, then initDatas
 * sends a balance request tagged 101 and a record-list request tagged 102. One Handler answers
 * both. It parses each reply, writes balances into the header or replaces the adapter's data, and
 * dismisses the progress dialog. Pull-to-refresh reloads only the record list.
 */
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.TransRecordAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.TransactionRecordResp;
import cn.obnovio.weitaixin.ui.store.bean.BalanceResp;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class HDDepositFragment extends Fragment {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;

    private Context mContext;
    private HeadView headView;
    private TransRecordAdapter adapter;

    public static HDDepositFragment newInstance() {
        return new HDDepositFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself;
        // binding here fills listView before onViewCreated uses it.
        View view = inflater.inflate(R.layout.fragment_qaacc, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        adapter = new TransRecordAdapter(mContext);
        // The header is added before setAdapter. Its labels are set only after its constructor has
        // bound the text views; before that those fields are still null.
        headView = new HeadView(mContext);
        adapter.addHeader(headView);
        listView.setAdapter(adapter);
        listView.setRefreshListener(onRefreshListener);

        headView.moneyName.setText("设备押金");
        headView.listName.setText("交易明细");

        // Requests start only once headView and adapter exist, because the handler writes into
        // both when replies arrive.
        initDatas();
    }

    /**
     * Header row given to the adapter. It inflates its layout once in the constructor and returns
     * that same view from onCreateView, so text the handler writes into its fields shows in the
     * list.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.money_name)
        TextView moneyName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.list_name)
        TextView listName;
        @Bind(R.id.tv_hd_money)
        TextView tvHdMoney;
        @Bind(R.id.rl_hd)
        RelativeLayout rlHd;
        @Bind(R.id.rl_money)
        RelativeLayout rlMoney;

        private Context mContext;
        View view;

        public HeadView(Context context) {
            super(context);
            this.mContext = context;
            init();
        }

        private void init() {
            // Not attached to this FrameLayout; the adapter takes the view from onCreateView, so
            // the FrameLayout itself is never displayed.
            view = LayoutInflater.from(mContext).inflate(R.layout.my_account_head, this, false);
            ButterKnife.bind(this, view);

        }

        @Override
        public View onCreateView(ViewGroup parent) {

            return view;
        }

        @Override
        public void onBindView(View headerView) {
            // Every bind shows the rl_hd row and hides the rl_money row, overriding any visibility
            // set elsewhere.
            rlHd.setVisibility(View.VISIBLE);
            rlMoney.setVisibility(View.GONE);
        }
    }

    private void initDatas() {
        // When offline only a toast appears, but getListData below still runs with its own
        // connectivity check.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap();
            params.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.NEW_GET_BALANCE;
            NetsUtils.requestGetAES(mContext, params, url, handler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
        getListData();
    }

    /**
     * Handler(Callback) uses the Looper of the thread that constructs the fragment. Returning true
     * marks each message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 101:
                    try {
                        // Concatenating with an empty string turns a null msg.obj into the text
                        // "null" instead of throwing. An empty parser result skips JSON parsing
                        // entirely.
                        String response = msg.obj + "";
                        String dataEncrypt = ParserNetsData.parser(mContext, response);
                        if (!TextUtils.isEmpty(dataEncrypt)) {
                            BalanceResp balanceResp = ParserNetsData.fromJson(dataEncrypt, BalanceResp.class);
                            if (balanceResp != null) {
                                // Only status 1 updates the header; any other status toasts the
                                // server message. An empty payload or a null response changes
                                // nothing and shows nothing.
                                if (balanceResp.getStatus() == 1) {
                                    headView.tvMoney.setText("¥" + balanceResp.getData().getJfBalance());
                                    headView.tvHdMoney.setText("¥" + balanceResp.getData().getHdBalance());

                                } else {
                                    ToastUtil.show(mContext, balanceResp.getMsg());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so the dialog closes whether parsing succeeded or threw.
                    CustomProgress.dismissDia();
                    break;
                case 102:
                    try {
                        String response = msg.obj + "";
                        String dataEncrypt = ParserNetsData.parser(mContext, response);
                        if (!TextUtils.isEmpty(dataEncrypt)) {
                            TransactionRecordResp transactionRecordResp = ParserNetsData.fromJson(dataEncrypt, TransactionRecordResp.class);
                            if (transactionRecordResp != null) {
                                // Replaces the list with the returned records; a null response
                                // keeps the previous list.
                                adapter.setData(transactionRecordResp.getData());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
            }

            return true;
        }
    });
    private void getListData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap();
            params.put("userId", SPUtil.getUserId(mContext));
            // Unlike the balance URL, this one is the shop API base plus a fixed path.
            String url = Urls.URL_SHOPAPI + "/shop/hdAccount/expenseRecord";
            NetsUtils.requestGetAES(mContext, params, url, handler, 102);
        } else {
            ToastUtil.show(mContext, "网络异常");
        }
    }

    /**
     * Refresh re-requests only the records; header balances load once per view creation.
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
        ButterKnife.unbind(this);
    }

}
