/*
 * Supplies city rows to a RecyclerArrayAdapter holding CityBean data items. Every CityViewHolder
 * it creates shares the one CityListener given at construction, which is how a tapped city reaches
 * the caller.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.main.bean.CityBean;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.CityViewHolder;

public class CityAdapter extends RecyclerArrayAdapter<CityBean.RsmBean.DataBean>{

	private Context mContext;
	private CityListener listener;

	public CityAdapter(Context context , CityListener listener) {
		super(context);
		mContext = context;
		this.listener = listener;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new CityViewHolder(mContext , parent , listener);
	}

	public interface CityListener {
		/**
		 * Receives the chosen city's display name and its identifier as strings.
		 */
		void cityClick(String cityName, String cityId);
	}
}
