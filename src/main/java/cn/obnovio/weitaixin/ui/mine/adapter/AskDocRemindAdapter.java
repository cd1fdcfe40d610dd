/*
 * Supplies doctor-consultation reminder rows to a RecyclerArrayAdapter. The base class holds the
 * AskDocRemindBean result items, and each row's AskDocRemindViewHolder is built from the parent
 * and the stored context.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.AskDocRemindViewHolder;
import cn.obnovio.weitaixin.ui.mine.bean.AskDocRemindBean;

public class AskDocRemindAdapter extends RecyclerArrayAdapter<AskDocRemindBean.ResultBeanX.ResultBean> {

	private Context mContext;

	public AskDocRemindAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

		return new AskDocRemindViewHolder(parent , mContext);
	}
}
