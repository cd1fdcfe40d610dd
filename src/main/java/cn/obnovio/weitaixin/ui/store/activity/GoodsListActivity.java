/*
 * Loads the store's goods list from the server, shows it in a ListView, and opens a detail screen
 * chosen by each item's type. onCreate binds the views with ButterKnife, starts the request and
 * registers the item-click listener. The reply reaches mHandler under GET_GOODSLIST_DATA, is
 * checked and decrypted, and parserGoodsListJson stores goodListData and builds a new adapter that
 * onItemClick indexes into. Without network the list is hidden and the error layout is shown,
 * whose button calls reload() to retry. onResume and onPause report the page to analytics, and
 * onDestroy drops pending messages and unbinds the views.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.store.adapter.GoodsListAdapter;
import cn.obnovio.weitaixin.ui.store.bean.GoodsListBean;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static final int GET_GOODSLIST_DATA = 0;
	@Bind(R.id.title_text)
	TextView titleText;
	@Bind(R.id.lv_goodslistview)
	ListView lvGoodslistview;
	@Bind(R.id.exception_net_layout)
	RelativeLayout exception_net_layout;

	/**
	 * Assigned only when a reply parses with status 1; it is null until then, while the list has
	 * no adapter and so no rows to click.
	 */
	private List<GoodsListBean.DataBean> goodListData;

	@Override
	public void setMyContentView() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		ButterKnife.bind(this);
		titleText.setText("商品列表");

		getGetGoodslistData();
		lvGoodslistview.setOnItemClickListener(this);
	}


	@Override
	public void initData() {

	}

	@Override
	public void initHandler() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name so analytics can time the
		// visit.
		MobclickAgent.onPageStart("KaiTongFuWu");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("KaiTongFuWu");
		MobclickAgent.onPause(this);
	}

	/**
	 * 条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent;
		// Type 2 opens RentServiceDeatilActivity with no extras; type 3 opens GoodsDetailActivity
		// with the item id as a string under GOODS_ID; every other type does nothing.
		switch (goodListData.get(position).getType()) {

			case 2:
				intent = new Intent(GoodsListActivity.this, RentServiceDeatilActivity.class);
				startActivity(intent);
				break;
			case 3:
				intent = new Intent(GoodsListActivity.this, GoodsDetailActivity.class);
				intent.putExtra("GOODS_ID", String.valueOf(goodListData.get(position).getId()));
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {// handler接收到消息后就会执行此方法

			switch (msg.what) {
				case GET_GOODSLIST_DATA:
					String data = msg.obj + "";

					// The payload is decrypted and parsed only if checkoutData accepts it; the
					// progress dialog is dismissed below in either case.
					if (ParserNetsData.checkoutData(GoodsListActivity.this, data)) {
						String prothearse = ParserNetsData.parser(GoodsListActivity.this,
								data);
						if (!TextUtils.isEmpty(prothearse)) {
							parserGoodsListJson(prothearse);
						}
					}
					CustomProgress.dismissDia();
					break;
			}
		}
	};


	/**
	 * 获取店铺商品列表数据
	 */
	private void getGetGoodslistData() {
		if (NetsUtils.isNetWorkConnected(this)) {
			//有网络
			exception_net_layout.setVisibility(View.GONE);
			lvGoodslistview.setVisibility(View.VISIBLE);
			CustomProgress.show(this, "加载中...", false, null);
			// The params map stays empty, so this request sends no parameters from this screen.
			LinkedHashMap<String, String> params = new LinkedHashMap<>();//有序Map
			NetsUtils.requestGetAES(GoodsListActivity.this, params, Urls.NEW_GET_GOODSLIST_DATA, mHandler, GET_GOODSLIST_DATA);
		} else {
			//无网络
			lvGoodslistview.setVisibility(View.GONE);
			exception_net_layout.setVisibility(View.VISIBLE);
			ToastUtil.show(this, getString(R.string.net_excep_txt));
		}
	}

	@OnClick(R.id.back)
	public void onClick() {
		finish();
	}

	/**
	 * 解析商品列表
	 */
	private void parserGoodsListJson(String str) {
		GoodsListBean goodsListBean = ParserNetsData.fromJson(str, GoodsListBean.class);
		if (goodsListBean.getStatus() == 1) {
			// After ButterKnife.unbind in onDestroy this field is null, so a reply handled
			// afterwards returns here instead of touching the view.
			if (lvGoodslistview == null) {
				return;
			}
			// Replaces goodListData and builds a new adapter each time, so a reload swaps in the
			// full new list rather than merging it.
			goodListData = goodsListBean.getData();
			GoodsListAdapter adapter = new GoodsListAdapter(GoodsListActivity.this, goodListData);
			lvGoodslistview.setAdapter(adapter);
		} else {
			ToastUtil.show(this,"获取数据失败");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing queued messages first keeps a late server reply from reaching
		// parserGoodsListJson after the views are unbound on the next line.
		mHandler.removeCallbacksAndMessages(null);
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.btn_todo)
	void reload() {
		// Runs the same request as onCreate, which switches the error layout back to the list when
		// the network is available.
		getGetGoodslistData();
	}
}
