/*
 * Shows question-and-answer earnings: a header with the total amount, which opens an income
 * screen, above a paged list of bill records. The first load and each pull-to-refresh reset the
 * page to 1 and request both the total (message 101) and page 1 of the bills (message 103).
 * Load-more raises the page and requests only bills, tagged 102. All replies come back through
 * mHandler, which parses them and writes the header text or fills the adapter: page 1 replaces the
 * rows and later pages are appended.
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
import cn.obnovio.weitaixin.ui.mine.activity.wallet.QaInComeActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.AccountRecordAdapter;
import cn.obnovio.weitaixin.ui.store.bean.AccountBean;
import cn.obnovio.weitaixin.ui.store.bean.QaAccBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class QAAccFragment extends Fragment {
	@Bind(R.id.list_view)
	EasyRecyclerView listView;
	@Bind(R.id.tips)
	TextView tips;

	private HeadView headView;
	private AccountRecordAdapter adapter;
	private Context mContext;
	/**
	 * The bill page number starts at 1. Refresh resets it to 1 and load-more raises it before
	 * requesting. The handler reads it when a later page's reply arrives, to append it only while
	 * no refresh has reset the page since.
	 */
	private int mPage = 1;

	/**
	 * Takes no arguments, so the fragment needs nothing from its creator.
	 */
	public static QAAccFragment newInstance() {
		QAAccFragment qaAccFragment = new QAAccFragment();
		return qaAccFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_qaacc, container, false);
		// Binding here fills listView and tips before onViewCreated uses them, and onDestroyView
		// clears them again.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mContext = getContext();
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(manager);
		adapter = new AccountRecordAdapter(mContext);
		headView = new HeadView(mContext);
		// The header goes into the adapter before the adapter is attached, so it shows as the
		// first row above the bills.
		adapter.addHeader(headView);
		listView.setAdapter(adapter);
		listView.setRefreshListener(onRefreshListener);
		// The adapter gets the load-more footer layout and the listener to call for the next page,
		// and setNoMore gets the layout for the end of the list.
		adapter.setMore(R.layout.view_more, mOnMoreListener);
		adapter.setNoMore(R.layout.view_nomore);
		headView.moneyName.setText("问答收益");
		headView.listName.setText("问答明细");

		tips.setVisibility(View.VISIBLE);
		// Requests start only after the adapter and header exist, because their replies write into
		// both.
		getData();

		headView.rlMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(mContext, QaInComeActivity.class));
			}
		});
	}

	SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// A refresh reloads the header total as well as the list, through the same path as the
			// first load.
			getData();
		}
	};
	private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			// The page goes up before the request, so getListData sends the new number and tags it
			// 102. For example, after page 1 it sends pageNo=2.
			mPage++;
			getListData();
		}
	};

	/**
	 * 获取数据
	 */
	private void getData() {
		// Resetting first makes getListData send pageNo=1 and tag the reply 103, which replaces
		// the adapter's rows.
		mPage = 1;
		getDetailData();
		getListData();
	}

	/**
	 * 网络请求返回的结果在此处接收
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The message codes match the request tags: 101 is the earnings total, 103 is the
			// first bill page and 102 is a later page.
			switch (msg.what) {
			case 101:// 请求收益详情返回处理
				try {
					// Concatenating with an empty string turns a null obj into the text "null"
					// rather than throwing. The parsed result is then checked for emptiness before
					// any JSON is read.
					String str = msg.obj + "";
					str = ParserNetsData.parser(mContext, str);
					if (!TextUtils.isEmpty(str)) {
						QaAccBean bean = ParserNetsData.fromJson(str, QaAccBean.class);
						if (bean != null && bean.getCode() == 0) {
							// The amount is shown with a yuan sign in front and an arrow hint
							// after it; for example, money 12.5 becomes "¥12.5>".
							headView.tvMoney.setText("¥" + bean.getMoney() + ">");
						}
					}
				} catch (Exception e) {
					// A failed parse is printed and dropped, so the header keeps its last text.
					e.printStackTrace();
				}

				break;
			case 102:// 请求详情列表数据返回处理
			case 103:
				try {
					String str = msg.obj + "";
					str = ParserNetsData.parser(mContext, str);
					if (!TextUtils.isEmpty(str)) {
						AccountBean bean = ParserNetsData.fromJson(str, AccountBean.class);
						if (bean != null && bean.getCode() == 0) {
							if (msg.what == 103) {
								adapter.setData(bean.getResult());
							} else if (mPage > 1) {
								adapter.addAll(bean.getResult());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			// Returning true marks every message as handled, so Handler's own handleMessage is not
			// called.
			return true;
		}
	});

	/**
	 * 接口参数
	 */
	private void getDetailData() {
		LinkedHashMap<String, String> loadParams = new LinkedHashMap<String, String>();
		loadParams.put("userId", SPUtil.getUserId(mContext));

		String url = Urls.URL_QWZ + "/pregnant/pregnant_account";
		NetsUtils.requestPost(mContext, loadParams, url, mHandler, 101);
	}

	/**
	 * 接口参数
	 */
	private void getListData() {
		LinkedHashMap<String, String> loadParams = new LinkedHashMap<String, String>();
		loadParams.put("userId", SPUtil.getUserId(mContext));
		loadParams.put("pageNo", mPage + "");
		// Each page holds 20 records, and tradeType is sent as the fixed value -1.
		loadParams.put("pageSize", "20");
		loadParams.put("tradeType", "-1");

		String url = Urls.URL_QWZ + "/doctor/wallet/pregnant_bill";
		// The tag depends only on the page: pageNo 1 is tagged 103, any higher page 102.
		NetsUtils.requestPost(mContext, loadParams, url, mHandler, mPage == 1 ? 103 : 102);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Inflates the header layout once and gives that view to the adapter through onCreateView.
	 * onBindView is empty because the fragment writes the header's text views directly.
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
		@Bind(R.id.rl_money)
		RelativeLayout rlMoney;

		public HeadView(Context context) {
			super(context);
			mContext = context;
			init();
		}

		private void init() {
			// With attachToRoot false, the inflated layout gets its layout params from this
			// FrameLayout but is not added to it. The adapter displays the returned view, and that
			// view is the one the fields are bound to.
			view = LayoutInflater.from(mContext).inflate(R.layout.my_account_head, this, false);
			ButterKnife.bind(this, view);
		}

		@Override
		public View onCreateView(ViewGroup parent) {
			return view;
		}

		@Override
		public void onBindView(View headerView) {

		}
	}
}
