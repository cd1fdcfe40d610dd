/*
 * Shows one QuanZiBean topic-circle row as an auto-scrolling image banner. setData installs a
 * PagerAdapter whose pages are inflated from banner_ad and filled with each ad's dialog URL image.
 * It then configures the pager, starts auto-scroll, and adds a page-click listener that opens
 * ADActivity for the clicked ad. The adapter and the listener both read the captured data object,
 * so a page position is used directly as an index into data.getAdList().
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;

/**
 * 圈子列表AD
 */
public class QzADViewHolder
		extends BaseViewHolder<QuanZiBean.RsmBean.TopicCircleBean> {

	/**
	 * The context passed in by the caller, used to inflate pages, load images and start
	 * ADActivity.
	 */
	private Context mContext;

	@Bind(R.id.view_pager)
	AutoScrollerViewPager viewPager;

	public QzADViewHolder(Context context, ViewGroup parent) {
		super(parent, R.layout.item_quanzi_ad);
		// Binding has to come after super, because super builds itemView from item_quanzi_ad and
		// view_pager is looked up inside it.
		ButterKnife.bind(this, itemView);
		mContext = context;
	}

	@Override
	public void setData(final QuanZiBean.RsmBean.TopicCircleBean data, int pos) {
		// With null data nothing is rebound, so the pager keeps whatever adapter and listener it
		// had before.
		if (data != null) {
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					// The count is read from the list on every call, so positions 0 to size-1 map
					// one-to-one onto ad entries.
					return data.getAdList().size();
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					// The root is null, so the attach flag has no effect; the page is attached by
					// addView below.
					View contentView = LayoutInflater.from(mContext)
							.inflate(R.layout.banner_ad, null, true);
					ImageView imageView =
							(ImageView) contentView.findViewById(R.id.img);
					imageView.setScaleType(ImageView.ScaleType.CENTER);
					WtxImageLoader.getInstance()
							.displayImage(mContext, data.getAdList()
											.get(position)
											.getDialogUrl(), imageView,
									R.mipmap.default_image);
					// The same view is added and returned, which lets isViewFromObject match pages
					// by identity.
					container.addView(contentView);
					return contentView;
				}

				@Override
				public void destroyItem(ViewGroup container, int position,
										Object object) {
					// Removes the view that instantiateItem returned for this page.
					container.removeView((View) object);
				}

				@Override
				public boolean isViewFromObject(View view, Object obj) {
					return view == obj;
				}
			});
			viewPager.setScrollFactgor(5d);
			viewPager.setOffscreenPageLimit(3);
			// Auto-scroll is started on every bind with non-null data, after the adapter and pager
			// settings are in place.
			viewPager.startAutoScroll();

			viewPager.setOnPageClickListener(new AutoScrollerViewPager.OnPageClickListener() {
				@Override
				public void onPageClick(AutoScrollerViewPager viewPager,
										int position) {
					Intent intent =
							new Intent(mContext, ADActivity.class);
					// The "" prefix turns the extra into a String, whatever type getDialogId
					// returns.
					intent.putExtra("ad_id",
							"" + data.getAdList()
											.get(position)
											.getDialogId());
					// Only an ad with isShare 1 gets the share flag and the title, abstract and
					// image extras; for any other value ADActivity receives just ad_id and
					// web_view_url.
					if (data.getAdList()
									.get(position)
									.getIsShare() == 1) {
						intent.putExtra("web_show_share", true);
						intent.putExtra("shareTitle",
								data.getAdList()
										.get(position)
										.getTitle());
						intent.putExtra("shareContent",
								data.getAdList()
										.get(position)
										.getAbstractStr());
						intent.putExtra("shareImageUrl",
								data.getAdList()
										.get(position)
										.getDialogUrl());
					}
					// The URL extra is set for every clicked ad, whether or not it can be shared.
					intent.putExtra("web_view_url", data.getAdList()
							.get(position)
							.getAddress());
					mContext.startActivity(intent);
				}
			});
		}
	}
}
