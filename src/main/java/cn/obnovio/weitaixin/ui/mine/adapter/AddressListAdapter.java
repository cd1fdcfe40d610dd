/*
 * Drives a ListView-style list of delivery addresses, showing contact name, phone, area plus
 * address and a default marker for each row. Rows are recycled through a ViewHolder stored as the
 * row view's tag. The arrow image of each row carries its current position as a tag, so one shared
 * click listener can tell the caller's MyClickListener which row was tapped.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.bean.PayWodeAddBean;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

	private MyClickListener mListener;
	/**
	 * Refers to the holder of the row most recently built or bound; getView overwrites it on every
	 * call, so it only reflects the last row handled.
	 */
	private ViewHolder viewHolder;

	public interface MyClickListener {
		void onSelectImag(BaseAdapter baseAdapter, View view, int position , Boolean fromViewHold);

		void onImagArrow(BaseAdapter baseAdapter, View view, int position);
	}

	public void setOnClickListener(MyClickListener listener) {
		mListener = listener;
	}

	private List<PayWodeAddBean.DataBean> dataBeans;
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list as given rather than copying it, so it must not be null, since
	 * getCount reads its size directly.
	 */
	public AddressListAdapter(Context mContext, List<PayWodeAddBean.DataBean> dataBeans) {
		this.dataBeans = dataBeans;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return dataBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return dataBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		RadioButton img_select_status;
		TextView tv_kd_linkman;
		TextView tv_kd_phonenum;
		TextView tv_kd_address;
		ImageView img_arrow;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			inflater = LayoutInflater.from(mContext);
			// Passing the parent with attachToRoot false gives the row the parent's layout params
			// while leaving the ListView to add the row itself.
			convertView = inflater.inflate(R.layout.item_pay_wode_address_list, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.img_select_status = (RadioButton) convertView.findViewById(R.id.img_select_status);
			viewHolder.tv_kd_linkman = (TextView) convertView.findViewById(R.id.tv_kd_linkman);
			viewHolder.tv_kd_phonenum = (TextView) convertView.findViewById(R.id.tv_kd_phonenum);
			viewHolder.tv_kd_address = (TextView) convertView.findViewById(R.id.tv_kd_address);
			viewHolder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
			// The listener is attached once per inflated row, not on each bind; the position it
			// reports comes from the tag refreshed below.
			viewHolder.img_arrow.setOnClickListener(mOnClickListener);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Re-tagging on every bind keeps the reported index correct after a recycled row moves,
		// e.g. a row first shown at 0 and then reused for position 7 reports 7.
		viewHolder.img_arrow.setTag(position);
		viewHolder.img_select_status.setSelected(dataBeans.get(position).isIsDef());
		viewHolder.tv_kd_linkman.setText(dataBeans.get(position).getLinkMan());
		viewHolder.tv_kd_phonenum.setText(dataBeans.get(position).getMobile());
		// Area and address are concatenated with no separator between them.
		viewHolder.tv_kd_address.setText(dataBeans.get(position).getArea()+dataBeans.get(position).getAddress());
		return convertView;
	}


	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// Unboxes the Integer position tag that getView put on the arrow view.
				int Tag = (int) v.getTag();
				switch (v.getId()) {
					case R.id.img_arrow:
						mListener.onImagArrow(AddressListAdapter.this, v, Tag);
						break;
					case R.id.img_select_status:
						mListener.onSelectImag(AddressListAdapter.this, v, Tag, false);
						break;
				}
			}
		}
	};
}
