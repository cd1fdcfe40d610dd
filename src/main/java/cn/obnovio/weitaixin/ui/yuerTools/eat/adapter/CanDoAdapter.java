/*
 * Shows a list of EatOrNotBean.DataBean items in two row styles, chosen per item by getmType. Type
 * 1 rows show only a styled name, and a tap passes the item id to the listener set through
 * setListener. All other rows load a photo and a name, then show up to four icon/label pairs, each
 * driven by a state and a judgement string. A tap on such a row logs a Umeng event picked by the
 * isEat and isRec flags given at construction, then opens EatWebDetailsActivity. The holders reach
 * the outer adapter's flags and listener directly because they are inner classes.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.yuerTools.eat.EatWebDetailsActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.EatOrNotBean;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

public class CanDoAdapter extends RecyclerArrayAdapter<EatOrNotBean.DataBean> {

    /**
     * Handed to every holder at creation; holders use it to load images, log events and start the
     * detail activity.
     */
    private Context mContext;
    /**
     * Fixed for the adapter's life. isEat chooses between the eat and do event names and is also
     * sent to the detail screen as "is_eat". isRec chooses between the rec and detal event names.
     */
    private boolean isEat, isRec;

    public CanDoAdapter(Context context, boolean isEat, boolean isRec) {
        super(context);
        mContext = context;
        this.isEat = isEat;
        this.isRec = isRec;
    }

    /**
     * Callback for search-style rows; only CanDoViewHolder1 calls it, passing the tapped item's
     * id.
     */
    public interface itemListener {
        void searchClick(String keyWord);
    }

    /**
     * Must be set before any type-1 row is tapped, because the click handler calls it without a
     * check.
     */
    itemListener listener;

    public void setListener(itemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        // The item's own getmType value is the view type, so each row's layout is decided by its
        // data rather than by its position.
        return getAllData().get(position).getmType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a type of exactly 1 gets the search layout. An item with getmType 0, 2 or any other
        // value gets the full detail row.
        if (1 == viewType) {
            return new CanDoViewHolder1(mContext, parent);
        } else {
            return new CanDoViewHolder(mContext, parent);
        }
    }

    /**
     * Detail row that shows a photo, a name and four optional icon/label pairs.
     */
    public class CanDoViewHolder extends BaseViewHolder<EatOrNotBean.DataBean> {

        private Context mContext;
        @Bind(R.id.img)
        CircleImageView img;
        @Bind(R.id.img_yunqi)
        ImageView imgYunqi;
        @Bind(R.id.tv_yunqi)
        TextView tvYunqi;
        @Bind(R.id.img_yuezi)
        ImageView imgYuezi;
        @Bind(R.id.tv_yuezi)
        TextView tvYuezi;
        @Bind(R.id.img_buru)
        ImageView imgBuru;
        @Bind(R.id.tv_buru)
        TextView tvBuru;
        @Bind(R.id.img_baby)
        ImageView imgBaby;
        @Bind(R.id.tv_baby)
        TextView tvBaby;
        @Bind(R.id.name)
        TextView name;

        public CanDoViewHolder(Context context, final ViewGroup parent) {
            super(parent, R.layout.item_eat_do);
            mContext = context;
            // Binding has to follow super, because itemView exists only after the parent
            // constructor has inflated item_eat_do.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final EatOrNotBean.DataBean data, int position) {

            if (data != null) {
                try {
                    // Shows default_image in img when the photo cannot be loaded.
                    WtxImageLoader.getInstance().displayImage(mContext, data.getPhoto(), img, R.mipmap.default_image);
                    name.setText(data.getName());

                    // Each of the four blocks below follows the same rule. A state of "0" shows
                    // the pair; any other state, null included, hides both views with GONE. Views
                    // are set VISIBLE or GONE on every bind because a recycled holder keeps
                    // whatever the previous item left. A judgement of "0" selects type_1 and "2"
                    // selects type_2. Anything else, such as "1" or null, falls to type_3.
                    String yunqi = data.getPregnancyState();
                    if ("0".equals(yunqi)) {
                        tvYunqi.setVisibility(View.VISIBLE);
                        imgYunqi.setVisibility(View.VISIBLE);
                        String yunqiPd = data.getPregnancyJudgement();
                        if ("0".equals(yunqiPd)) {
                            imgYunqi.setImageResource(R.mipmap.yuer_eat_type_1);
                        } else if ("2".equals(yunqiPd)) {
                            imgYunqi.setImageResource(R.mipmap.yuer_eat_type_2);
                        } else {
                            imgYunqi.setImageResource(R.mipmap.yuer_eat_type_3);
                        }
                    } else {
                        tvYunqi.setVisibility(View.GONE);
                        imgYunqi.setVisibility(View.GONE);
                    }

                    String yuezi = data.getConfinementState();
                    if ("0".equals(yuezi)) {
                        imgYuezi.setVisibility(View.VISIBLE);
                        tvYuezi.setVisibility(View.VISIBLE);
                        String yuziPd = data.getConfinementJudgment();
                        if ("0".equals(yuziPd)) {
                            imgYuezi.setImageResource(R.mipmap.yuer_eat_type_1);
                        } else if ("2".equals(yuziPd)) {
                            imgYuezi.setImageResource(R.mipmap.yuer_eat_type_2);
                        } else {
                            imgYuezi.setImageResource(R.mipmap.yuer_eat_type_3);
                        }
                    } else {
                        imgYuezi.setVisibility(View.GONE);
                        tvYuezi.setVisibility(View.GONE);
                    }

                    String buru = data.getLactationState();
                    if ("0".equals(buru)) {
                        tvBuru.setVisibility(View.VISIBLE);
                        imgBuru.setVisibility(View.VISIBLE);
                        String buruPd = data.getLactationJudgment();
                        if ("0".equals(buruPd)) {
                            imgBuru.setImageResource(R.mipmap.yuer_eat_type_1);
                        } else if ("2".equals(buruPd)) {
                            imgBuru.setImageResource(R.mipmap.yuer_eat_type_2);
                        } else {
                            imgBuru.setImageResource(R.mipmap.yuer_eat_type_3);
                        }
                    } else {
                        imgBuru.setVisibility(View.GONE);
                        tvBuru.setVisibility(View.GONE);
                    }

                    String baby = data.getLnfantState();
                    if ("0".equals(baby)) {
                        imgBaby.setVisibility(View.VISIBLE);
                        tvBaby.setVisibility(View.VISIBLE);
                        String babyPd = data.getLnfantJudgment();
                        if ("0".equals(babyPd)) {
                            imgBaby.setImageResource(R.mipmap.yuer_eat_type_1);
                        } else if ("2".equals(babyPd)) {
                            imgBaby.setImageResource(R.mipmap.yuer_eat_type_2);
                        } else {
                            imgBaby.setImageResource(R.mipmap.yuer_eat_type_3);
                        }

                        // Only this label is rewritten per item. A month of "0" gives the bare
                        // label, and any other value is prepended to the suffix, so "6" yields "6"
                        // followed by that suffix.
                        String month = data.getLnfantJudgmentMonth();
                        if ("0".equals(month)) {
                            tvBaby.setText("宝宝");
                        } else {
                            tvBaby.setText(month + "个月宝宝");
                        }

                    } else {
                        imgBaby.setVisibility(View.GONE);
                        tvBaby.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any exception while binding is printed and ends the binding at that point.
                    // Views not yet reached keep the values from their last bind.
                    e.printStackTrace();
                }
            }
            // The listener is replaced on every bind so the click always uses the data captured
            // for the item now in this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There are four event names, one for each flag pair. With isEat and isRec the
                    // event is "can_eat_rec_click". With isEat alone it is "can_eat_detal_click".
                    // With isRec alone it is "can_do_rec_click", and with neither it is
                    // "can_do_detal_click".
                    if (isEat) {
                        if (isRec) {
                            MobclickAgent.onEvent(mContext, "can_eat_rec_click");
                        } else {
                            MobclickAgent.onEvent(mContext, "can_eat_detal_click");
                        }
                    } else {
                        if (isRec) {
                            MobclickAgent.onEvent(mContext, "can_do_rec_click");
                        } else {
                            MobclickAgent.onEvent(mContext, "can_do_detal_click");
                        }
                    }

                    // The extras carry the adapter's isEat flag and the item's id, url and name
                    // under the keys shown. The activity is started from the context that was
                    // passed to the adapter.
                    Intent intent = new Intent(mContext, EatWebDetailsActivity.class);
                    intent.putExtra("is_eat", isEat);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("EatWebShareUrl", data.getUrl());
                    intent.putExtra("shareTitle", data.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Search-result row that shows only a name, inflated from item_eat_do_search.
     */
    public class CanDoViewHolder1 extends BaseViewHolder<EatOrNotBean.DataBean> {

        private Context mContext;
        @Bind(R.id.name)
        TextView name;

        public CanDoViewHolder1(Context context, final ViewGroup parent) {
            super(parent, R.layout.item_eat_do_search);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(final EatOrNotBean.DataBean data, int position) {
            if (data != null) {
                // The text is built by TextViewUtils.setColor from a fixed colour, the item name
                // and the item's key, so two items with the same name but different keys can
                // render differently.
                name.setText(TextViewUtils.setColor(Color.parseColor("#F9667B"), data.getName(), data.getKey()));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the item's id, not its name, as the searchClick argument.
                    listener.searchClick(data.getId());
                }
            });
        }
    }
}
