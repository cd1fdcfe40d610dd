/*
 * Shows one group in the user's list: its picture, a tag for default or is_jd groups, its name and
 * its description. setData also wires two taps. The manage icon forwards the group id and the
 * is_jd flag to the adapter's listener. A tap on the row opens the group's article list when the
 * id is non-empty.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.MyQuanZAdapter;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

/**
 * 我的圈子
 */

public class MyQuanZViewHolder extends BaseViewHolder<MyQuanzBean.RsmBean.DataBean> {

    /**
     * Spacer shown only above the row at position 0.
     */
    @Bind(R.id.top_view)
    View topView;
    @Bind(R.id.quanzi_img)
    CircleImageView quanziImg;
    @Bind(R.id.quanzi_tag)
    ImageView quanziTag;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.quanzi_guanli)
    ImageView quanziGuanli;
    private Context mContext;
    private MyQuanZAdapter.QuanZiListener listener;

    /**
     * Passes the item_my_quanz layout to the base holder and binds the annotated fields before
     * storing the context and listener.
     */
    public MyQuanZViewHolder(Context context, ViewGroup parent, MyQuanZAdapter.QuanZiListener listener) {
        super(parent, R.layout.item_my_quanz);
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.listener = listener;
    }

    @Override
    public void setData(final MyQuanzBean.RsmBean.DataBean data, int position) {
        if (data != null) {
            if (position == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            WtxImageLoader.getInstance().displayImage(mContext, data.getPicurl(), quanziImg, R.mipmap.default_image);
            // is_default == 1 takes precedence, so a group that is both default and is_jd shows
            // only the default tag. is_jd is compared as the string "1", and putting the literal
            // first copes with a null value.
            if (data.getIs_default() == 1) {
                quanziTag.setImageResource(R.mipmap.quanzi_moren_icon);
                quanziTag.setVisibility(View.VISIBLE);
            } else if ("1".equals(data.getIs_jd())) {
                quanziTag.setImageResource(R.mipmap.quanzi_jiandang_icon);
                quanziTag.setVisibility(View.VISIBLE);
            } else {
                quanziTag.setVisibility(View.GONE);
            }

            title.setText(data.getName());
            desc.setText(data.getDescription());
            // Listeners are replaced on every bind, so each click uses the data of the current
            // item, not of a recycled one.
            quanziGuanli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The boolean is true only when is_jd equals "1"; a null or any other value
                    // passes false.
                    listener.cityClick(data.getGroupid(), "1".equals(data.getIs_jd()));

                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty group id makes the row tap do nothing.
                    if (!TextUtils.isEmpty(data.getGroupid())){
                        Intent intent = new Intent(mContext, QuanZiArticleListActivity.class);
                        intent.putExtra("group_id",data.getGroupid());
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }

}
