/*
 * Shows one topic-circle post in an item_quanzi_list_album row: the author's avatar and name, the
 * title and message, the first image, the view count, the source circle name and some tag icons.
 * On every bind, setData sets the visibility of the featured, muted and hidden tags. The featured
 * tag appears when recommend is "1". The muted and hidden tags can appear only when role is 1.
 * Tapping the circle name opens that circle's article list and logs an analytics event. Tapping
 * the avatar opens PersonActivity unless the author is the stored user or the user set through
 * setUserId.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import com.umeng.analytics.MobclickAgent;

public class QzYingJiViewHolder extends BaseViewHolder<QuanZiBean.RsmBean.TopicCircleBean> {

	@Bind(R.id.iv_head)
	CircleImageView ivHead;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_album_title)
	TextView tvAlbumTitle;
	@Bind(R.id.tv_album_content)
	TextView tvAlbumContent;
	@Bind(R.id.img_album)
	RoundConerImageView imgAlbum;

	@Bind(R.id.tv_laizi)
	TextView tvLaizi;
	@Bind(R.id.ll_laizi)
	LinearLayout llLaizi;
	@Bind(R.id.tv_liulan)
	TextView tvLiulan;
	@Bind(R.id.ll_use)
	LinearLayout llUse;

	@Bind(R.id.iv_album_tag)
	ImageView ivAlbumTag;
	@Bind(R.id.iv_jinyangtag)
	ImageView ivJinyangtag;
	@Bind(R.id.iv_yincangtag)
	ImageView ivYincangtag;
	@Bind(R.id.iv_jinghua_tag)
	ImageView ivJinghuaTag;
	private Context mContext;
	/**
	 * Compared with the author id when the avatar is tapped; while it is null, only the stored
	 * SPUtil id can stop navigation.
	 */
	private String userId;

	public QzYingJiViewHolder(Context context, ViewGroup parent) {
		super(parent, R.layout.item_quanzi_list_album);
		ButterKnife.bind(this, itemView);
		mContext = context;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public void setData(final QuanZiBean.RsmBean.TopicCircleBean data, int pos) {
		// Calls the base holder's setData before filling this row's views.
		super.setData(data, pos);
		if (data != null) {
			WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivHead, R.mipmap.home_head_icon);
			tvName.setText(data.getUsername());
			tvAlbumTitle.setText(data.getTitle());
			tvAlbumContent.setText(data.getMessage());

			tvLiulan.setText(data.getPageview());
			tvLaizi.setText(data.getG_name());

			// equals is called on the literal, so a null recommend hides the tag instead of
			// throwing.
			if ("1".equals(data.getRecommend())) {
				ivJinghuaTag.setVisibility(View.VISIBLE);
			} else {
				ivJinghuaTag.setVisibility(View.GONE);
			}

			// Any role other than 1 hides both tags, so a recycled row loses tags left over from
			// an earlier post.
			if (data.getRole() == 1) {
				// is_talk is compared as the number 1, while is_show is compared with the string
				// "2".
				if (1 == data.getIs_talk()) {
					ivJinyangtag.setVisibility(View.VISIBLE);
				} else {
					ivJinyangtag.setVisibility(View.GONE);
				}
				if ("2".equals(data.getIs_show())) {
					ivYincangtag.setVisibility(View.VISIBLE);
				} else {
					ivYincangtag.setVisibility(View.GONE);
				}
			} else {
				ivJinyangtag.setVisibility(View.GONE);
				ivYincangtag.setVisibility(View.GONE);
			}

			// Only the first image is shown; a null or empty list sets default_image directly,
			// replacing any image left from a recycled row.
			if (data.getImage() != null && data.getImage().size() > 0) {
				WtxImageLoader.getInstance().displayImage(mContext, data.getImage().get(0), imgAlbum, R.mipmap.default_image);
			} else {
				imgAlbum.setImageResource(R.mipmap.default_image);
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			tvLaizi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty or null group id makes the tap do nothing, and no event is logged.
					if (!TextUtils.isEmpty(data.getGroupid())) {
						Intent intent = new Intent(mContext, QuanZiArticleListActivity.class);
						intent.putExtra("group_id", data.getGroupid());
						mContext.startActivity(intent);
						// The analytics event is logged only after the article list has been
						// started.
						MobclickAgent.onEvent(mContext, "QuanZi_shouye_tzlaiz_click");
					}
				}
			});
			ivHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 做帖子详情跳转个人详情
					if (("" + data.getUser_id()).equals(SPUtil.getUserId(mContext))
							|| ("" + data.getUser_id()).equals(userId)) {
						// The author id is turned into a String so it can be compared with both
						// ids; a match with either one ends the tap without opening a profile.
						return;
					}
					Intent intent = new Intent();
					intent.setClass(mContext, PersonActivity.class);
					// The user id is passed as a String, built the same way as in the check above.
					intent.putExtra("user_id", "" + data.getUser_id());
					mContext.startActivity(intent);
				}
			});

		}
	}

}
