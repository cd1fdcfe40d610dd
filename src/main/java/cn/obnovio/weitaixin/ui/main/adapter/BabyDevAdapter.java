/*
 * Drives a mixed list of BabyDevListBean rows in which each bean's type number picks the row
 * layout and holder class. getViewType reads the type from the adapter's data, OnCreateViewHolder
 * maps it to a holder, and each holder's setData fills its views and click handlers from the bean
 * when the row is bound. The holders share the Context passed to the adapter and use it to load
 * images and start other activities. The type-5 click first checks for a logged-in user.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchAdoutActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.QuesActivity;
import cn.obnovio.weitaixin.ui.main.adapter.viewholder.AritleViewHolder;
import cn.obnovio.weitaixin.ui.main.adapter.viewholder.BabyDevViewHolder;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.BabyDevListBean;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleMamiMoreActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZSelectKeshiActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.utils.WTXUtils;

public class BabyDevAdapter extends RecyclerArrayAdapter<BabyDevListBean> {

    /**
     * The same Context is handed to every holder, which uses it for image loading and
     * startActivity calls.
     */
    private Context mContext;

    public BabyDevAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getViewType(int position) {
        // Reads the bean at the adapter position from getAllData(), so position must index that
        // list. Its type value is returned unchanged and becomes the viewType that
        // OnCreateViewHolder receives.
        BabyDevListBean tempAdv = getAllData().get(position);
        return tempAdv.getType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 2 and 3 share the ad holder, which varies its backgrounds by type. Types 5, 6
        // and 9 share the more holder, which branches on type when clicked. Any value not listed,
        // for example 11, falls to BabyDevViewHolder.
        switch (viewType) {
            case 0:
                return new BabyTitleViewHolder(mContext,parent);
            case 1:
            case 2:
            case 3:
                return new BabyADViewHolder(mContext, parent);
            case 4:
                return new AritleViewHolder(mContext, parent);
            case 10:
                return new BabyMore1ViewHolder(mContext, parent);
            case 5:
            case 6:
            case 9:
                return new BabyMoreViewHolder(mContext, parent);
            case 7:
                return new DevQuesViewHolder(mContext, parent);
            case 8:

                return new DevWdViewHolder(mContext, parent);
            default:
                return new BabyDevViewHolder(mContext, parent);
        }
    }

    class BabyTitleViewHolder extends BaseViewHolder<BabyDevListBean> {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.bg_view)
        LinearLayout bgView;

        private Context mContext;

        public BabyTitleViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.baby_title_item);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        public void setData(final BabyDevListBean data, final int position) {
            if (data != null) {
                // setData checks data for null but not getTitleBean(), so a type-0 row needs a
                // title bean. The key is passed with the hex color to TextViewUtils.setColor.
                title.setText(TextViewUtils.setColor(Color.parseColor("#F5A623"), data.getTitleBean().getTitle(), data.getTitleBean().getKey()));
                // With top 1 or 2, bgView gets rounded top corners, and only 1 also gives the
                // title its mipmap background. Any other value gets plain white. Each branch sets
                // both backgrounds because a recycled holder would otherwise keep the previous
                // row's.
                if (data.getTitleBean().getTop() == 1||data.getTitleBean().getTop() == 2) {
                    if (data.getTitleBean().getTop() == 1) {
                        title.setBackgroundResource(R.mipmap.dev_zi_bg);
                    } else {
                        title.setBackground(null);
                    }
                    bgView.setBackgroundResource(R.drawable.corner_white_top_10);
                } else {
                    title.setBackground(null);
                    bgView.setBackgroundResource(R.color.white);
                }

            }
        }
    }

    class BabyADViewHolder extends BaseViewHolder<BabyDevListBean> {
        @Bind(R.id.ad_title)
        TextView adTitle;
        @Bind(R.id.ad_img)
        ImageView adImg;
        @Bind(R.id.ad_desc)
        TextView adDesc;
        @Bind(R.id.ll_ad)
        LinearLayout llAd;
        @Bind(R.id.ll_twzx)
        LinearLayout llTwzx;
        @Bind(R.id.ll_jz)
        LinearLayout llJz;
        @Bind(R.id.ll_wy)
        LinearLayout llWy;
        /**
         * Background of llWy as inflated, captured once in the constructor so setData can restore
         * it after a type-3 row without ads replaced it.
         */
        private Drawable llWyBg;


        private Context mContext;

        public BabyADViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.baby_ad_item);
            ButterKnife.bind(this, itemView);
            llWyBg = llWy.getBackground();
            this.mContext = context;
        }


        public void setData(final BabyDevListBean data, final int position) {
            if (data != null) {
                // Type 1 hides the llWy entry; types 2 and 3 show it.
                if (data.getType() == 1) {
                    llWy.setVisibility(View.GONE);
                } else {
                    llWy.setVisibility(View.VISIBLE);
                }
                // Restored on every bind so a recycled holder does not keep the rounded background
                // set further down for a type-3 row without ads.
                llWy.setBackground(llWyBg);
                final ADBean adBean = data.getAdBean();
                // Only the first entry of the ad list is shown. A null bean or empty list hides
                // llAd, and for type 3 the rounded top then moves to llWy instead.
                if (adBean != null && adBean.getData() != null && adBean.getData().size() > 0) {
                    // Types 1 and 3 round the ad block's top corners, while type 2 gets a square
                    // white background.
                    if (data.getType() == 1) {
                        llAd.setBackgroundResource(R.drawable.corner_white_top_10);
                    } else if (data.getType() == 2) {
                        llAd.setBackgroundResource(R.color.white);
                    } else if (data.getType() == 3) {
                        llAd.setBackgroundResource(R.drawable.corner_white_top_10);
                    }
                    // Loads the first ad's image into adImg, with default_image as the
                    // placeholder.
                    WtxImageLoader.getInstance().displayImage(mContext, adBean.getData().get(0).getDialogUrl(), adImg, R.mipmap.default_image);
                    // Title and abstract each hide their TextView when empty, so a recycled row
                    // never shows the previous ad's text.
                    if (!TextUtils.isEmpty(adBean.getData().get(0).getTitle())) {
                        adTitle.setText(adBean.getData().get(0).getTitle());
                        adTitle.setVisibility(View.VISIBLE);
                    } else {
                        adTitle.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(adBean.getData().get(0).getAbstractStr())) {
                        adDesc.setText(adBean.getData().get(0).getAbstractStr());
                        adDesc.setVisibility(View.VISIBLE);
                    } else {
                        adDesc.setVisibility(View.GONE);
                    }

                    llAd.setVisibility(View.VISIBLE);
                } else {
                    llAd.setVisibility(View.GONE);
                    if(data.getType() == 3){
                        llWy.setBackgroundResource(R.drawable.corner_white_top_10);
                    }
                }

                // The listener is set even when llAd is gone. It reads adBean.getData().get(0)
                // only on click, and a view with GONE visibility receives no clicks.
                llAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ADActivity.class);
                        // The share extras reuse this ad's title, abstract and image URL.
                        if (adBean.getData().get(0).getIsShare() == 1) {//1分享 其他不分享
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", adBean.getData().get(0).getTitle());
                            intent.putExtra("shareContent", adBean.getData().get(0).getAbstractStr());
                            intent.putExtra("shareImageUrl", adBean.getData().get(0).getDialogUrl());
                        }

                        // The ad id is turned into a String by concatenation before being put as
                        // the ad_id extra.
                        intent.putExtra("ad_id", "" + adBean.getData().get(0).getDialogId());
                        intent.putExtra("web_view_url", adBean.getData().get(0).getAddress());
                        mContext.startActivity(intent);
                    }
                });
                // The llTwzx and llJz entries always open fixed screens, whatever the bean holds.
                llTwzx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, DoctorListActivity.class));
                    }
                });
                llJz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, JZSelectKeshiActivity.class));
                    }
                });

            }
        }
    }

    class BabyMoreViewHolder extends BaseViewHolder<BabyDevListBean> {
        @Bind(R.id.load_more)
        TextView loadMore;

        private Context mContext;

        public BabyMoreViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.baby_more_item);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        /**
         * setData only installs a click listener; loadMore keeps the text from its layout. On
         * click, type 5 opens the article list for a logged-in user and LoginActivity otherwise.
         * Type 6 opens the search screen with type 1 and the bean's keyword. Type 9 opens
         * QuesActivity unless WTXUtils.isHuaWei() is true, in which case the click does nothing.
         */
        public void setData(final BabyDevListBean data, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getType() == 5) {
                        if (SPUtil.isLogin(mContext)) {
                            Intent intent = new Intent(mContext, ArticleMamiMoreActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            unloginRemide();
                        }
                    } else if (data.getType() == 6) {
                        Intent intent = new Intent(mContext, SearchAdoutActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("key", data.getKeyWord());
                        mContext.startActivity(intent);
                    } else if (data.getType() == 9) {
                        if (!WTXUtils.isHuaWei()) {
                            mContext.startActivity(new Intent(mContext, QuesActivity.class));
                        }
                    }
                }
            });

        }

        private void unloginRemide() {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Holder for type 10: it inflates baby_bottom_item and binds no fields, so setData leaves the
     * row exactly as the layout defines it.
     */
    class BabyMore1ViewHolder extends BaseViewHolder<BabyDevListBean> {


        public BabyMore1ViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.baby_bottom_item);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final BabyDevListBean data, final int position) {

        }


    }


}
