package cn.obnovio.weitaixin.ui.onlineinquiry.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.im.utils.PushUtil;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NewChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.MyAskDocAapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.MyAskDocBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's own questions from mywyurl (questionType 0), 30 per page, and keeps a running
 * unread-message count that it posts as event 1001.
 */
public class CKZiXunFragment extends BaseFragment {
	@Bind(R.id.iv)
	ImageView iv;
	@Bind(R.id.tvTips)
	TextView tvTips;
	@Bind(R.id.rl_nodata)
	RelativeLayout rlNodata;
	@Bind(R.id.list_view)
	EasyRecyclerView listView;

	private Context mContext;

	public String mywyurl = Urls.URL_QWZ + "/counselling/query/question";

	long unReadNum = 0;

	private MyAskDocAapter adapter;

	private int mPage = 1;
	private int mPageSize = 30;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this.getContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_obstetrics2, container,
				false);
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void initData() {

	}

	@Override
	public void setMyContentView() {

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MobclickAgent.onPageStart(this.getClass().getName());
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
				LinearLayoutManager.VERTICAL, false);
		listView.setLayoutManager(layoutManager);
		adapter = new MyAskDocAapter(mContext);
		listView.setAdapter(adapter);
		listView.setRefreshListener(mRefreshListener);
		adapter.setMore(R.layout.view_more, mOnMoreListener);
		adapter.setNoMore(R.layout.view_nomore);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object obj, int position) {
				MyAskDocBean.ResultBean.ListBean itemdata = (MyAskDocBean.ResultBean.ListBean) obj;
				MobclickAgent.onEvent(mContext,
						"liuyan_zixun_myaskdocitem");
				// The state text is matched by substring, so any state containing either marker
				// opens the chat screen; every other state opens NoChatActivity.
				if ((itemdata.getQuestion_state().contains("未回复")
						|| itemdata.getQuestion_state().contains("咨询中"))
						//未回复、咨询中进入聊天
						) {
					Intent intent = new Intent(mContext,
							NewChatActivity.class);
					intent.putExtra("questionids", "" + itemdata.getId());
					intent.putExtra("zixunprice",
							Double.toString(itemdata.getPrice()));
					intent.putExtra("zixunstate",
							itemdata.getQuestion_state());
					intent.putExtra("is_evaluate",
							"" + itemdata.getIs_evaluate());
					intent.putExtra("zixunsytime",
							"" + itemdata.getRemain());
					intent.putExtra("payserviceid", itemdata.getPay_service_id());
					intent.putExtra("create_time", itemdata.getCreate_time());
					intent.putExtra("doctor_id", itemdata.getDoctor_id());
					intent.putExtra("doctor_name", itemdata.getDoctor_name());
					intent.putExtra("dhead_pic", itemdata.getDhead_pic());
					intent.putExtra("doffice", itemdata.getOffice());
					intent.putExtra("wherefrom", 100);
					intent.putExtra("need_banner", itemdata.getNeed_banner());
					intent.putExtra("can_refund",
							itemdata.getCan_refund());
					// Only this branch waits for a result: onActivityResult reloads from page 1
					// when both request and result codes are 1953. NoChatActivity starts without a
					// result, so only onResume refreshes after it.
					startActivityForResult(intent, 1953);
				} else {
					Intent intent = new Intent(mContext, NoChatActivity.class);
					intent.putExtra("questionids", "" + itemdata.getId());
					intent.putExtra("zixunprice", Double.toString(itemdata.getPrice()));
					intent.putExtra("zixunstate", itemdata.getQuestion_state());
					intent.putExtra("is_evaluate", "" + itemdata.getIs_evaluate());
					intent.putExtra("zixunsytime", "" + itemdata.getRemain());
					intent.putExtra("payserviceid", itemdata.getPay_service_id());
					intent.putExtra("create_time", itemdata.getCreate_time());
					intent.putExtra("doctor_id", itemdata.getDoctor_id());
					intent.putExtra("doctor_name", itemdata.getDoctor_name());
					intent.putExtra("dhead_pic", itemdata.getDhead_pic());
					intent.putExtra("doffice", itemdata.getOffice());
					intent.putExtra("can_refund", itemdata.getCan_refund());
					intent.putExtra("wherefrom", 100);
					intent.putExtra("hospital", itemdata.getDhead_pic());
					startActivity(intent);
				}
				// Subtracts only while the total stays non-negative. For example, 5 unread and an
				// item with 3 gives 2, which is posted as "产科咨询&&2". An item with 7 against 5
				// leaves the total and the event unchanged.
				if (unReadNum > 0 && itemdata.getMessage_num() > 0 && unReadNum - itemdata.getMessage_num() >= 0) {
					unReadNum -= itemdata.getMessage_num();
					EventBus.getDefault().post(new EventCenter<>(1001, "产科咨询&&" + unReadNum));

				}
				// Zeroing the item's count after tapping keeps a second tap from subtracting the
				// same messages again.
				itemdata.setMessage_num(0);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list reloads from page 1 every time the fragment resumes, including on return from
		// either detail screen.
		PushUtil.getInstance().reset();
		mPage = 1;
		getDcArtList();
	}

	/**
	 * Requests page mPage and replies to the handler with what 100. When offline it only shows a
	 * toast; mPage keeps whatever value the caller set.
	 */
	private void getDcArtList() {
		if (NetsUtils.isNetWorkConnected(mContext)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("page", mPage + "");
			map.put("pageSize", mPageSize + "");
			map.put("questionType", "0");
			map.put("userId",
					SPUtil.getUserId(mContext));
			NetsUtils.requestPost(mContext, map, mywyurl, handler,
					100);
		} else {
			ToastUtil.show(mContext, getString(R.string.net_excep_txt));
		}
	}

	private void getTX() {
		if (NetsUtils.isNetWorkConnected(mContext)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			// The reply goes to what 101, where it is only parsed and never shown in the list.
			String url = Urls.URL_QWZ + "/test_read/u_send/" + SPUtil.getUserId(mContext) + "/17";
			NetsUtils.requestPost(mContext, map, url, handler,
					101);
		} else {
			ToastUtil.show(mContext, getString(R.string.net_excep_txt));
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void initHandler() {
		// Both cases swallow exceptions, so a malformed reply leaves the list and the no-data view
		// as they were.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String jsonStr;
				switch (msg.what) {
					case 101:
						try {
							jsonStr = "" + msg.obj;
							ParserNetsData.parser(mContext,
									jsonStr);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 100:
						try {
							jsonStr = "" + msg.obj;
							String clearJson = ParserNetsData.parser(mContext,
									jsonStr);
							// An empty parsed body switches to the no-data view, whichever page
							// was requested.
							if (!TextUtils.isEmpty(clearJson)) {
								MyAskDocBean parserArt = ParserNetsData.fromJson(
										clearJson, MyAskDocBean.class);
								if (parserArt != null
										&& parserArt.getResult() != null) {
									setListData(parserArt.getResult());
								}
							} else {
								listView.setVisibility(View.GONE);
								rlNodata.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
			}
		};
	}

	private void setListData(MyAskDocBean.ResultBean result) {
		if (result != null) {
			// Page 1 resets the unread total and replaces the adapter contents; later pages append
			// and re-post the current total.
			if (mPage == 1) {
				unReadNum = 0;
				if (result.getList() != null && result.getList().size() > 0) {
					// The new list means the adapter never holds the response's own list object.
					List<MyAskDocBean.ResultBean.ListBean> datas = new ArrayList<>();
					rlNodata.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					datas.addAll(result.getList());
					for (MyAskDocBean.ResultBean.ListBean item : datas) {
						if (item.getMessage_num() > 0) {
							unReadNum += item.getMessage_num();
						}
					}
					adapter.setData(datas);
					EventBus.getDefault().post(new EventCenter<>(1001, "产科咨询&&" + unReadNum));
				} else {
					// A first page with a null or empty list shows the no-data view instead of the
					// list.
					listView.setVisibility(View.GONE);
					rlNodata.setVisibility(View.VISIBLE);
				}
			} else {
				List<MyAskDocBean.ResultBean.ListBean> datas = new ArrayList<>();
				if (result.getList() != null) {
					datas.addAll(result.getList());
				}
				adapter.addAll(datas);
				EventBus.getDefault().post(new EventCenter<>(1001, "产科咨询&&" + unReadNum));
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

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (1953 == requestCode
				&& 1953 == resultCode) {
			mPage = 1;
			getDcArtList();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Views bound and the EventBus registration made in onCreateView are released here, in
		// onDestroy.
		ButterKnife.unbind(this);
		MobclickAgent.onPageEnd(this.getClass().getName());
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Event 14689 from elsewhere in the app forces a reload from page 1.
	 */
	@Subscribe
	public void onEventMainThread(EventCenter eventCenter) {
		switch (eventCenter.getEventCode()) {
			case 14689:
				mPage = 1;
				getDcArtList();
				break;
		}
	}
}
