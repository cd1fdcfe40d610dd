/*
 * Shows a scrolling list of transaction records under a header that displays two balances, both
 * loaded from the network. onViewCreated sets up a vertical layout manager, a TransRecordAdapter
 * with a HeadView header and a refresh listener. It then calls initDatas, which starts a balance
 * request (what 101) and a record request through getListData (what 102). Both replies arrive at
 * the shared handler, which decodes them with ParserNetsData, fills either the header text views
 * or the adapter, and dismisses the progress dialog. Pull-to-refresh reloads only the records,
 * never the balance.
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

public class DepositFragment extends Fragment {

    /**
     * Assigned in onViewCreated; every request, toast and progress dialog below uses it, so none
     * of them may run before the view is created.
     */
    private Context mContext;

    @Bind(R.id.list_view)
    EasyRecyclerView listView;


    /**
     * Both are created in onViewCreated and are written by the handler when replies arrive.
     */
    private TransRecordAdapter adapter;
    private HeadView headView;

    /**
     * Needs no arguments, because the fragment reads everything it shows from the network.
     */
    public static DepositFragment newInstance() {
        DepositFragment fragment = new DepositFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qaacc, container, false);
        // Binding here fills listView before onViewCreated runs, which dereferences it
        // immediately.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is captured once, so all later calls use the host as it was at view
        // creation.
        mContext = getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        adapter = new TransRecordAdapter(mContext);
        // HeadView's constructor inflates and binds its own layout, so its text views exist by the
        // time the labels are set a few lines below.
        headView = new HeadView(mContext);
        // Registering the header on the adapter makes it render as the first row, above the
        // transaction records.
        adapter.addHeader(headView);
        listView.setAdapter(adapter);
        listView.setRefreshListener(onRefreshListener);

        headView.moneyName.setText("设备押金");
        headView.listName.setText("交易明细");

        // Starts both loads each time the view is created, for example after returning from the
        // back stack.
        initDatas();
    }

    /**
     * A refresh re-requests only the records (reply 102); the balances in the header keep their
     * last values.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getListData();
        }
    };

    /**
     * When a network is connected, shows the progress dialog and requests the balance for the
     * stored user id, with the reply tagged 101. Otherwise it shows the string-resource network
     * error. In both cases it then calls getListData, which checks the network again on its own.
     */
    private void initDatas() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> parames = new LinkedHashMap<>();
            parames.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.NEW_GET_BALANCE;
            NetsUtils.requestGetAES(mContext, parames, url, handler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
        // Runs regardless of the outcome of the balance request. When offline, this leads to a
        // second network toast, this time with the literal text.
        getListData();
    }

    /**
     * 交易记录
     */
    private void getListData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // On first load this is the second show call, since initDatas has already shown the
            // dialog; each reply branch calls dismissDia.
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> parames = new LinkedHashMap<>();
            parames.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.NEW_GET_EXPENSERECORD;
            // The reply is posted to the same handler and tagged 102, which sends it to the record
            // branch.
            NetsUtils.requestGetAES(mContext, parames, url, handler, 102);
        } else {
            ToastUtil.show(mContext, "网络异常");
        }
    }

    /**
     * Handler(Callback) attaches to the looper of the thread that constructs the fragment, and the
     * callback runs on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
                                              @Override
                                              public boolean handleMessage(Message msg) {
                                                  switch (msg.what) {
                                                      case 101:
                                                          try {
                                                              // Appending "" turns a null obj into the text "null"
                                                              // instead of throwing, so the cast below always
                                                              // receives a String.
                                                              Object respStr = msg.obj + "";
                                                              String json = ParserNetsData.parser(mContext,
                                                                      (String) respStr);
                                                              // An empty decoded body leaves the header unchanged,
                                                              // but the dialog is still dismissed after the try
                                                              // block.
                                                              if (!TextUtils.isEmpty(json)) {
                                                                  BalanceResp balanceResp = ParserNetsData.fromJson(json, BalanceResp.class);
                                                                  if (balanceResp != null) {
                                                                      // A status of 1 counts as success; any other status
                                                                      // shows the server's message as a toast.
                                                                      if (balanceResp.getStatus() == 1) {
                                                                          // The balance is prefixed with a yen sign, so a
                                                                          // jfBalance of 12.5 is shown as "¥12.5".
                                                                          headView.tvMoney.setText("¥" + balanceResp.getData().getJfBalance());
                                                                          headView.tvHdMoney.setText("¥" + balanceResp.getData().getHdBalance());
                                                                      } else {
                                                                          ToastUtil.show(mContext, balanceResp.getMsg());
                                                                      }
                                                                  }
                                                              }
                                                          } catch (Exception e) {
                                                              // The exception is only logged, and control falls
                                                              // through to the dismiss below.
                                                              e.printStackTrace();
                                                          }
                                                          // Sits outside the try, so the dialog closes whether
                                                          // parsing succeeds, fails or returns nothing.
                                                          CustomProgress.dismissDia();
                                                          break;
                                                      case 102:
                                                          try {
                                                              Object respStr = msg.obj + "";
                                                              String json = ParserNetsData.parser(mContext,
                                                                      (String) respStr);
                                                              if (!TextUtils.isEmpty(json)) {
                                                                  TransactionRecordResp transactionRecordResp = ParserNetsData.fromJson(json, TransactionRecordResp.class);
                                                                  // On success the adapter's records are replaced with
                                                                  // the new data rather than appended to it.
                                                                  if (transactionRecordResp.getStatus() == 1) {
                                                                      adapter.setData(transactionRecordResp.getData());
                                                                  } else {
                                                                      ToastUtil.show(mContext, transactionRecordResp.getMsg());
                                                                  }
                                                              }
                                                          } catch (Exception e) {
                                                              e.printStackTrace();
                                                          }
                                                          CustomProgress.dismissDia();
                                                          break;
                                                  }
                                                  // Returning true marks every message as handled,
                                                  // including codes other than 101 and 102, which are
                                                  // ignored.
                                                  return true;
                                              }
                                          }
    );

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which nulls listView; headView and adapter keep their
        // references.
        ButterKnife.unbind(this);
    }


    /**
     * Header row for the adapter. The FrameLayout itself is never shown: it inflates
     * my_account_head, binds its fields to that inflated view, and returns that view to the
     * adapter from onCreateView.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        private Context mContext;
        View view;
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

        public HeadView(Context context) {
            super(context);
            this.mContext = context;
            init();
        }

        private void init() {
            // With attachToRoot false, the layout is not added to this FrameLayout; the adapter
            // places the returned view directly in the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.my_account_head, this, false);
            ButterKnife.bind(this, view);

        }


        @Override
        public View onCreateView(ViewGroup parent) {
            // Returns the same instance each time, so the text set by the handler stays on the
            // view the list displays.
            return view;
        }

        @Override
        public void onBindView(View headerView) {
            // Every bind hides the rl_hd row and shows the rl_money row, whatever the layout's
            // defaults are.
            rlHd.setVisibility(View.GONE);
            rlMoney.setVisibility(View.VISIBLE);

        }
    }
}
