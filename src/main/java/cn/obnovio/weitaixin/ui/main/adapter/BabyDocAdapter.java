/*
 * Shows a list of doctor entries with one QuesViewHolder per row. When an entry reports isJZ(),
 * setData fills the avatar, name, level and price with fixed values; otherwise it uses the
 * doctor's own fields. It also installs a click handler that opens either JZSelectKeshiActivity or
 * the doctor's detail page. All views read the Context given to the adapter.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.MaMiArticleBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.JZSelectKeshiActivity;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class BabyDocAdapter extends RecyclerArrayAdapter<MaMiArticleBean.DataBean.DockerListBean.ResultBean> {

    private Context mContext;
    private MediaPlayer mediaPlayer;

    public BabyDocAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer){
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Every row uses the same holder, and viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuesViewHolder(mContext, parent);
    }

    class QuesViewHolder extends BaseViewHolder<MaMiArticleBean.DataBean.DockerListBean.ResultBean> {
        @Bind(R.id.head_img)
        CircleImageView headImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.level)
        TextView level;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.ll_d)
        LinearLayout ll_d;
        private Context mContext;
        public QuesViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_doc_dev);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        public void setData(final MaMiArticleBean.DataBean.DockerListBean.ResultBean data, final int position) {
            if(data!=null){
                // isJZ rows show the bundled icon_jz image and fixed texts with an accent level
                // color. Other rows load headpic with doctor_defult_bg as placeholder and show the
                // name, job title and a price appended to the same label prefix. Both branches set
                // the level color because holders are reused.
                if (data.isJZ()) {
                    headImg.setImageResource(R.mipmap.icon_jz);
                    tvName.setText("急诊服务");
                    level.setText("60秒接诊");
                    level.setTextColor(Color.parseColor("#fff5a623"));
                    price.setText("咨询¥10");
                } else {
                    WtxImageLoader.getInstance().displayImage(mContext, data.getHeadpic(), headImg, R.mipmap.doctor_defult_bg);
                    tvName.setText(data.getUser_name());
                    level.setText(data.getJob_title());
                    level.setTextColor(Color.parseColor("#9B9B9B"));
                    price.setText("咨询¥" + data.getPrice());
                }


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // JZSelectKeshiActivity opens only for an isJZ entry at position 0, the
                        // position captured at bind time; an isJZ entry elsewhere takes the detail
                        // branch. That branch stores job_offie under where_keshi with SPUtils
                        // before starting DoctorDetailsActivity with docid.
                        if(position==0&&data.isJZ()){
                            mContext.startActivity(new Intent(mContext, JZSelectKeshiActivity.class));
                        }else {
                            Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                            intent.putExtra("docid",data.getDoctor_id());
                            SPUtils.putInt(mContext,"where_keshi",data.getJob_offie());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }
    }


}
