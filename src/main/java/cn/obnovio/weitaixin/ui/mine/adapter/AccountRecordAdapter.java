/*
 * Supplies account record rows to a list: the RecyclerArrayAdapter base class holds the
 * AccountBean.ResultBean items, and this subclass only builds each row's AccountViewHolder from
 * the context it was given.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.AccountViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.AccountBean;

public class AccountRecordAdapter extends RecyclerArrayAdapter<AccountBean.ResultBean> {

	private Context mContext;

	public AccountRecordAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new AccountViewHolder(mContext, parent);
	}

}
