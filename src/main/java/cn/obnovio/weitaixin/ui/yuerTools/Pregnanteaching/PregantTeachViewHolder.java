/*
 * Displays one ArticleBean as a list row. The constructor passes item_pregnanteach to the base
 * holder and binds the five views from itemView. setData fills the cover image, learner count,
 * title, and lecturer and hospital line, and shows the watch time only when it holds real
 * progress.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.widget.RoundTopConerImageView;

public class PregantTeachViewHolder extends BaseViewHolder<ArticleBean> {
    @Bind(R.id.iv_image)
    RoundTopConerImageView ivImage;
    @Bind(R.id.tv_study_num)
    TextView tvStudyNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_see_time)
    TextView tvSeeTime;
    private Context mContext;
    private int type;

    public PregantTeachViewHolder(Context context, ViewGroup parent, int type) {
        super(parent, R.layout.item_pregnanteach);
        // Binds against itemView, so it has to follow the super call.
        ButterKnife.bind(this, itemView);
        mContext = context;

        this.type = type;
    }

    @Override
    public void setData(ArticleBean data, int position) {
        // A null item changes nothing, so a reused row keeps whatever the previous item put in it.
        if (data != null) {
            WtxImageLoader.getInstance().displayImage(mContext, data.getCover(), ivImage, R.mipmap.default_image);
            // A views value of 12 shows as "12人在学习".
            tvStudyNum.setText(data.getViews() + "人在学习");
            tvTitle.setText(data.getTitle());
            // Lecturer "A" and hospital "B" give "A|B"; a null value appears as the text "null" by
            // Java string concatenation.
            tvContent.setText(data.getLecturer() + "|" + data.getHospital());
            // "03:10/12:00" is shown as is, while null, "" or "00:00/00:00" hides the field.
            if (!TextUtils.isEmpty(data.getWatchTimeLong()) && !"00:00/00:00".equals(data.getWatchTimeLong())) {
                tvSeeTime.setText(data.getWatchTimeLong());
                tvSeeTime.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space, so rows with and without a watch
                // time stay the same height.
                tvSeeTime.setVisibility(View.INVISIBLE);
            }
        }
    }
}
