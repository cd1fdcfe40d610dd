/*
 * Shows one list row per family member with their intimacy score and activity counts.
 * OnCreateViewHolder creates a holder, which hands the parent and the row layout id to
 * BaseViewHolder and then binds its view fields through ButterKnife. setData fills one row from a
 * DataBean. It loads the avatar, writes the name and score, picks a heart icon by score, and
 * prints four labelled counters.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.bean.GrowthIntimacyBean;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class BabyFamilyIntimacyAdapter extends RecyclerArrayAdapter<GrowthIntimacyBean.DataBean> {

    /**
     * Used by the holder's setData for image loading and drawable lookup, because the holder is an
     * inner class and reads this field.
     */
    private Context context;

    public BabyFamilyIntimacyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BabyFamilyIntimacyViewHolder(context, parent);
    }


    /**
     * Non-static inner class, so it can reach the adapter's context field.
     */
    class BabyFamilyIntimacyViewHolder extends BaseViewHolder<GrowthIntimacyBean.DataBean> {

        @Bind(R.id.iv_intimacy_header)
        CircleImageView ivIntimacyHeader;
        @Bind(R.id.tv_intimacy_name)
        TextView tvIntimacyName;
        @Bind(R.id.tv_intimacy)
        TextView tvIntimacy;
        @Bind(R.id.tv_intimacy_send)
        TextView tvIntimacySend;
        @Bind(R.id.tv_intimacy_comment)
        TextView tvIntimacyComment;
        @Bind(R.id.tv_intimacy_zan)
        TextView tvIntimacyZan;
        @Bind(R.id.tv_intimacy_visit)
        TextView tvIntimacyVisit;
        @Bind(R.id.v_line)
        View vLine;

        public BabyFamilyIntimacyViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_baby_family_intimacy);
            // Must run after super, so that itemView exists. It fills the @Bind fields through the
            // matching ViewBinder.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(GrowthIntimacyBean.DataBean data, int position) {
             super.setData(data,position);
             // Rows at positions 0 and 1 hide the divider line. INVISIBLE keeps its space, so the
             // row height stays the same as in other rows.
             if(position == 0 || position == 1){
                 vLine.setVisibility(View.INVISIBLE);
             }else{
                 vLine.setVisibility(View.VISIBLE);
             }
            WtxImageLoader.getInstance().displayImage(context, data.getHeadPic(), ivIntimacyHeader);
            tvIntimacyName.setText(data.getName());
            // Appends the "亲密度" suffix directly after the score, with no space.
            tvIntimacy.setText(data.getIntimacy() + "亲密度");
            Drawable drawablezan;
            // The threshold is inclusive: a score of 14 gets the full heart, and 13 gets the plain
            // heart.
            if (data.getIntimacy() >= 14) {
                drawablezan = context.getResources().getDrawable(R.mipmap.icon_intimacy_full_heart);
            } else {
                drawablezan = context.getResources().getDrawable(R.mipmap.icon_intimacy_heart);
            }
            // setCompoundDrawables draws using the drawable's own bounds. Without this call the
            // bounds stay empty and no icon appears.
            drawablezan.setBounds(0, 0, drawablezan.getMinimumWidth(), drawablezan.getMinimumHeight());
            tvIntimacy.setCompoundDrawables(drawablezan, null, null, null);
            // Each counter is shown as a Chinese label, a full-width colon, and the number, e.g. a
            // publish count of 3 shows "发布：3".
            tvIntimacySend.setText("发布：" + data.getPublishNum());
            tvIntimacyComment.setText("评论：" + data.getCommentNum());
            tvIntimacyZan.setText("点赞：" + data.getLikeNum());
            tvIntimacyVisit.setText("来访：" + data.getVisitNum());
        }
    }
}
