/*
 * Supplies followed-doctor rows to a RecyclerArrayAdapter holding FollowListBean data items. Every
 * FollowListViewHolder it creates receives the shared clickListener and the adapter's type value,
 * so follow actions reach one caller.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.FollowListViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.FollowListBean;

public class FollowListAdapter extends RecyclerArrayAdapter<FollowListBean.RsmBean.DataBean> {

	private Context mContext;

	private clickListener listener;

	/**
	 * Passed unchanged to every view holder; it stays 0 when the two-argument constructor is used.
	 */
	private int type;


	public FollowListAdapter(Context context, clickListener clickListener) {
		super(context);
		mContext = context;
		this.listener = clickListener;
	}

	public FollowListAdapter(Context context, clickListener clickListener,int type) {
		super(context);
		mContext = context;
		this.listener = clickListener;
		this.type = type;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new FollowListViewHolder(mContext, parent,listener,type);
	}

	public interface clickListener{
		/**
		 * Reports the doctor's identifier together with an integer type chosen by the view holder.
		 */
		void followClick(String doctorId ,int type);
	}
	
}
