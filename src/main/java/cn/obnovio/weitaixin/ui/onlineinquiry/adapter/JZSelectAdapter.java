/*
 * Shows evaluation rows. OnCreateViewHolder creates one CYDoctorDetilsViewHolder per row from
 * item_jz_pingjia. setData fills each row with a masked reviewer name, the comment text, the raw
 * score, and five star images chosen by score thresholds.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JZSelectorBean;

/**
 * 评价列表，按分数显示五星
 */
public class JZSelectAdapter extends RecyclerArrayAdapter<JZSelectorBean.EvaluateBean> {

  private Context mContext;
  public JZSelectAdapter(Context context) {
    super(context);
    this.mContext = context;
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new CYDoctorDetilsViewHolder(mContext,parent);
  }


  public class CYDoctorDetilsViewHolder extends BaseViewHolder<JZSelectorBean.EvaluateBean> {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.img_4)
    ImageView img4;
    @Bind(R.id.img_5)
    ImageView img5;
    @Bind(R.id.tv_pj_fenshu)
    TextView tvPjFenshu;
    @Bind(R.id.tv_pingjia_content)
    TextView tvPingjiaContent;

    private Context mContext;
    public CYDoctorDetilsViewHolder(Context context,ViewGroup parent) {
      super(parent, R.layout.item_jz_pingjia);
      mContext = context;
      ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(JZSelectorBean.EvaluateBean data, int position) {
      super.setData(data, position);
      if(data != null){
        // Only the first character of the reviewer name is kept, followed by two asterisks, so any
        // non-empty name becomes one character plus **. An empty or null name shows ** alone.
        if(!TextUtils.isEmpty(data.getUser_name())){
          String name = data.getUser_name().substring(0,1) +"**";
          tvName.setText(name);
        }else{
          tvName.setText("**");
        }

        tvPingjiaContent.setText(data.getEvaluate_comment());
        // The score is shown in its plain string form, separately from the star images below.
        tvPjFenshu.setText(data.getLast_score()+"");

        // Each matching branch sets all five images, so a recycled row keeps no stars from its
        // earlier item. Comparing the raw bits of doubles follows numeric order for non-negative
        // values, and any negative score has a negative bit pattern, so it falls into the first
        // branch.
        double d = data.getLast_score();
        // Counts of iv_piajia_wjxed images: below 1.5 gives one, below 2.5 two, below 3.5 three,
        // below 4.5 four, below 5.1 five. The rest are iv_piajia_wjx. For example, 3.0 fails the
        // first two tests and passes the third, giving three wjxed images then two wjx. A score of
        // 0 still gives one wjxed image. A score of 5.1 or more matches no branch and leaves the
        // images unchanged.
        if (Double.doubleToLongBits(d) < Double.doubleToLongBits(1.5))  {
          img1.setImageResource(R.mipmap.iv_piajia_wjxed);
          img2.setImageResource(R.mipmap.iv_piajia_wjx);
          img3.setImageResource(R.mipmap.iv_piajia_wjx);
          img4.setImageResource(R.mipmap.iv_piajia_wjx);
          img5.setImageResource(R.mipmap.iv_piajia_wjx);
        }
        else if (Double.doubleToLongBits(d) < Double.doubleToLongBits(2.5)) {
          img1.setImageResource(R.mipmap.iv_piajia_wjxed);
          img2.setImageResource(R.mipmap.iv_piajia_wjxed);
          img3.setImageResource(R.mipmap.iv_piajia_wjx);
          img4.setImageResource(R.mipmap.iv_piajia_wjx);
          img5.setImageResource(R.mipmap.iv_piajia_wjx);
        }
        else if  (Double.doubleToLongBits(d) < Double.doubleToLongBits(3.5)) {
          img1.setImageResource(R.mipmap.iv_piajia_wjxed);
          img2.setImageResource(R.mipmap.iv_piajia_wjxed);
          img3.setImageResource(R.mipmap.iv_piajia_wjxed);
          img4.setImageResource(R.mipmap.iv_piajia_wjx);
          img5.setImageResource(R.mipmap.iv_piajia_wjx);
        }
        else if  (Double.doubleToLongBits(d) < Double.doubleToLongBits(4.5)) {
          img1.setImageResource(R.mipmap.iv_piajia_wjxed);
          img2.setImageResource(R.mipmap.iv_piajia_wjxed);
          img3.setImageResource(R.mipmap.iv_piajia_wjxed);
          img4.setImageResource(R.mipmap.iv_piajia_wjxed);
          img5.setImageResource(R.mipmap.iv_piajia_wjx);
        }
        else if  (Double.doubleToLongBits(d) < Double.doubleToLongBits(5.1)) {
          img1.setImageResource(R.mipmap.iv_piajia_wjxed);
          img2.setImageResource(R.mipmap.iv_piajia_wjxed);
          img3.setImageResource(R.mipmap.iv_piajia_wjxed);
          img4.setImageResource(R.mipmap.iv_piajia_wjxed);
          img5.setImageResource(R.mipmap.iv_piajia_wjxed);
        }


      }
    }
  }
}
