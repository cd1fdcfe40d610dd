/*
 * Lists patients to choose from, each row a JiuZhenRenViewHolder inflated from item_jiuzr_xuanze.
 * A row is either the add-patient entry, a hidden row, or a patient shown with nickname, avatar
 * and a selection marker. Which one appears depends on the bean's add and selected flags, its id,
 * and the where_keshi integer read through SPUtils.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class JiuZhenRenAdapter extends RecyclerArrayAdapter<JiuZhenRenBean.ResultBean> {

  private Context mContext;
  public JiuZhenRenAdapter(Context context) {
      super(context);
      this.mContext = context;
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
      return new JiuZhenRenViewHolder(mContext,parent);
  }

  public class JiuZhenRenViewHolder extends BaseViewHolder<JiuZhenRenBean.ResultBean> {

      @Bind(R.id.img_jiuzhen_mami)
      CircleImageView itemImg;

      @Bind(R.id.img_jiuzhen_add)
      CircleImageView addimg;

      @Bind(R.id.rl_xz1)
      RelativeLayout defXzImg;

      @Bind(R.id.tv_name)
      TextView tvName;
      private Context mContext;
      private int mConut;

      public JiuZhenRenViewHolder(Context context, ViewGroup parent) {
          super(parent, R.layout.item_jiuzr_xuanze);
          ButterKnife.bind(this, itemView);
          this.mContext = context;

      }

      /**
       * Overrides the one-argument setData and does not call super; null data leaves the row
       * unchanged. Every branch sets the visibility of all four views, so no visibility carries
       * over from a recycled row's previous item.
       */
      @Override
      public void setData(JiuZhenRenBean.ResultBean data) {
          if (data != null) {
              if (data.isAdd() ) {
                  itemImg.setVisibility(View.GONE);
                  addimg.setVisibility(View.VISIBLE);
                  tvName.setText("添加就诊人");
                  tvName.setVisibility(View.VISIBLE);
                  tvName.setTextColor(mContext.getResources().getColor(R.color.green0));
                  defXzImg.setVisibility(View.GONE);

              } else {
                // where_keshi is read on every bind and defaults to 0 when unset. When it is 1, an
                // entry with id 0 is hidden entirely; the same value also picks the placeholder
                // avatar below.
                int whkeshi = SPUtils.getInt(mContext,"where_keshi",0);
                if(1 == whkeshi && data.getId() == 0){
                    itemImg.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    addimg.setVisibility(View.GONE);
                    defXzImg.setVisibility(View.GONE);
                }else{
                    // A selected patient shows defXzImg with the name in green0; an unselected one
                    // hides it and uses gray25.
                    if (data.isIsslected()) {
                        defXzImg.setVisibility(View.VISIBLE);
                        tvName.setText(data.getNick_name());
                        tvName.setTextColor(mContext.getResources().getColor(R.color.green0));

                    } else {
                        defXzImg.setVisibility(View.GONE);
                        tvName.setText(data.getNick_name());
                        tvName.setTextColor(mContext.getResources().getColor(R.color.gray25));
                    }

                    itemImg.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    addimg.setVisibility(View.GONE);
                    // A where_keshi of 0 uses img_defult_mamu as the placeholder; any other value,
                    // including 1, uses img_def_baby.
                    if(whkeshi == 0){
                        WtxImageLoader.getInstance().displayImage(mContext, data.getHead_img(), itemImg, R.mipmap.img_defult_mamu);
                    }else{
                        WtxImageLoader.getInstance().displayImage(mContext, data.getHead_img(), itemImg, R.mipmap.img_def_baby);
                    }
                }
              }
          }
      }
  }
}
