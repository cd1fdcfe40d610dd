/*
 * Shows doctor entries in a RecyclerView, one row per ResultBean, and opens the doctor's detail
 * screen when a row is tapped. Every view type gets an IndexDocViewHolder. The holder inflates
 * item_index_doctor, binds its views through ButterKnife, and in setData picks one of two price
 * layouts from the bean's free_clinic flag and the adapter's isNewUser flag. The holder is an
 * inner, non-static class, so it reads isNewUser from its adapter each time it binds.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.MaMiArticleBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import com.umeng.analytics.MobclickAgent;

public class IndexDocAdapter extends RecyclerArrayAdapter<MaMiArticleBean.DataBean.DockerListBean.ResultBean> {
    private Context mContext;

    public IndexDocAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * mContext is the context given to the adapter's constructor; the holder uses it for image
     * loading and for starting activities.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexDocViewHolder(mContext, parent);
    }

    /**
     * Each holder reads this field during setData, so a change only affects rows bound afterwards.
     * Rows already on screen keep their price layout until they are rebound. The default of false
     * hides the discount block.
     */
    private boolean isNewUser;

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }


    class IndexDocViewHolder extends BaseViewHolder<MaMiArticleBean.DataBean.DockerListBean.ResultBean> {
        @Bind(R.id.doc_img)
        RoundConerImageView docImg;
        @Bind(R.id.doc_name)
        TextView docName;
        @Bind(R.id.doc_info)
        TextView docInfo;
        @Bind(R.id.doc_hos)
        TextView docHos;
        @Bind(R.id.assess)
        TextView assess;
        @Bind(R.id.reply_min)
        TextView replyMin;
        @Bind(R.id.half_price)
        TextView halfPrice;
        @Bind(R.id.no_half_price)
        TextView noHalfPrice;
        @Bind(R.id.new_user_half)
        TextView newUserHalf;
        @Bind(R.id.rl_new_user)
        RelativeLayout rlNewUser;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.ask_doc)
        ImageView askDoc;
        private Context mContext;

        /**
         * ButterKnife.bind has to follow super, which inflates the layout into itemView, because
         * the fields are looked up inside that view.
         */
        public IndexDocViewHolder(Context context, ViewGroup itemPaView) {
            super(itemPaView, R.layout.item_index_doctor);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        @Override
        public void setData(final MaMiArticleBean.DataBean.DockerListBean.ResultBean data, int position) {
            super.setData(data, position);
            // A null bean leaves every view as the previous bind set it; only the click listener
            // below is still replaced.
            if (null != data) {

                // Rows whose free_clinic flag is 1 never show the new-user discount block,
                // whatever isNewUser is. The single price field shows the free clinic price
                // instead of the normal price.
                if(data.getFree_clinic() == 1){
                    rlNewUser.setVisibility(View.GONE);
                    // An is_ask of 1 selects icon_no_size and any other value selects
                    // icon_ask_doc; the other branch repeats the same choice.
                    if(data.getIs_ask() == 1){
                        askDoc.setImageResource(R.mipmap.icon_no_size);
                    }else{
                        askDoc.setImageResource(R.mipmap.icon_ask_doc);
                    }
                    WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), docImg, R.mipmap.doctor_defult_bg);
                    docName.setText(data.getUser_name());
                    // Job title and work time share one line, joined by two spaces.
                    docInfo.setText(data.getJob_title() + "  " + data.getWork_time());
                    docHos.setText(data.getHospital());
                    assess.setText(data.getDegree());
                    replyMin.setText(data.getAvg_answer_time());
                    price.setVisibility(View.VISIBLE);
                    price.setText("¥" + data.getFree_clinic_price());
                }else{
                    // The discount block appears for a new user. When
                    // getFirst_preferential() equals 10, it does not appear.
                    if (!isNewUser || data.getFirst_preferential() == 10) {
                        rlNewUser.setVisibility(View.GONE);
                        price.setVisibility(View.VISIBLE);
                        price.setText("¥" + data.getPrice());
                    } else {
                        // In the discount path the block replaces the single price field and shows
                        // the preferential price beside the normal price.
                        rlNewUser.setVisibility(View.VISIBLE);
                        price.setVisibility(View.GONE);
                        halfPrice.setText("¥" + data.getPreferential_price());
                        noHalfPrice.setText("¥" + data.getPrice());
                        // The label is "新用户首次", then getFirst_preferential() multiplied by ten,
                        // then "折".
                        newUserHalf.setText("新用户首次" + data.getFirst_preferential() * 10 + "折");
                        // setFlags replaces the paint's whole flag set, so the normal price is
                        // drawn bold, struck through and anti-aliased. The flags stay on this
                        // TextView when the holder is reused, which only shows while the block is
                        // visible.
                        noHalfPrice.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    if(data.getIs_ask() == 1){
                        askDoc.setImageResource(R.mipmap.icon_no_size);
                    }else{
                        askDoc.setImageResource(R.mipmap.icon_ask_doc);
                    }
                    WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), docImg, R.mipmap.doctor_defult_bg);
                    docName.setText(data.getUser_name());
                    docInfo.setText(data.getJob_title() + "  " + data.getWork_time());
                    docHos.setText(data.getHospital());
                    assess.setText(data.getDegree());
                    replyMin.setText(data.getAvg_answer_time());
                }
            }
            // Each bind sets a new listener that captures this call's data, replacing the earlier
            // one. A recycled row therefore opens the doctor it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Umeng analytics records the tap under this event id before navigation
                    // starts.
                    MobclickAgent.onEvent(mContext, "index_item_docdetials");
                    Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                    intent.putExtra("docid", data.getDoctor_id());
                    // The job_offie value is stored under "where_keshi" through SPUtils before
                    // startActivity, so it is written by the time the detail screen is launched.
                    SPUtils.putInt(mContext, "where_keshi", data.getJob_offie());
                    // "isyz" is added only for free clinic doctors; for other doctors the intent
                    // carries no such extra.
                    if(data.getFree_clinic() == 1){
                        intent.putExtra("isyz",true);
                    }
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
