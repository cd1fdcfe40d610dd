/*
 * Binds one MyQuanzBean circle entry into an item_yueling row: avatar, name, member count, post
 * count and a join or joined badge. Tapping the badge passes the group id to the QuanZiListener
 * given by the adapter. Tapping the row opens QuanZiArticleListActivity for that group. The type
 * passed at construction can make the badge show as joined whatever the entry's own flag says.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.QzListAdapter;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class QzListViewHolder
		extends BaseViewHolder<MyQuanzBean.RsmBean.DataBean> {

	private Context mContext;
	/**
	 * When type is 1, every row bound by this holder shows the joined icon.
	 */
	private int type;

	@Bind(R.id.qz_img)
	CircleImageView qzImg;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.tv_liulan)
	TextView tvLiulan;
	@Bind(R.id.tz_size)
	TextView tzSize;
	@Bind(R.id.join_type)
	ImageView joinType;
	@Bind(R.id.top_view)
	View topView;
	private QzListAdapter.QuanZiListener listener;

	public QzListViewHolder(Context mContext, ViewGroup parent, QzListAdapter.QuanZiListener listener,
							int type) {
		super(parent, R.layout.item_yueling);
		ButterKnife.bind(this, itemView);
		this.mContext = mContext;
		this.type = type;
		this.listener = listener;
	}

	@Override
	public void setData(final MyQuanzBean.RsmBean.DataBean data, int pos) {
		if (data != null) {
			// Both branches are needed because a recycled row keeps its last visibility: position
			// 0 hides topView and every later position shows it.
			if (pos==0){
				topView.setVisibility(View.GONE);
			}else {
				topView.setVisibility(View.VISIBLE);
			}
			WtxImageLoader.getInstance()
					.displayImage(mContext, data.getPicurl(), qzImg, R.mipmap.default_image);
			name.setText(data.getName());
			// For example, joinnum 12 is shown as "12人".
			tvLiulan.setText(data.getJoinnum() + "人");
			tzSize.setText(data.getPostnum() + "帖子");
			// Either condition selects the joined icon: is_add equal to 1, or a holder type of 1.
			if (1 == data.getIs_add() || type == 1) {
				joinType.setImageResource(R.mipmap.icon_joined);
			} else {
				joinType.setImageResource(R.mipmap.icon_join);
			}
			joinType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only an entry whose is_add is not 1 hands its group id to the adapter's
					// listener.
					if (1 != data.getIs_add()) {
						listener.addQuanZi(data.getGroupid());
					}
				}
			});
		}
		// This listener is set even when data is null, so the null check happens inside the click.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data != null && !TextUtils.isEmpty(data.getGroupid())) {
					Intent intent =
							new Intent(mContext, QuanZiArticleListActivity.class);
					intent.putExtra("group_id", data.getGroupid());
					mContext.startActivity(intent);
				}
			}
		});
	}
}
