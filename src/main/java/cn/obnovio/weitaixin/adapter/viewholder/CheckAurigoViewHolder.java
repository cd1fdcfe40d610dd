/*
 * Shows only the title of an ArticleBean as a heading row in the item_check_aurigo_title layout.
 * The constructor binds the views and keeps the context, and setData writes the title.
 */
package cn.obnovio.weitaixin.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

public class CheckAurigoViewHolder extends BaseViewHolder<ArticleBean> {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    private Context mContext;

    public CheckAurigoViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_check_aurigo_title);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(ArticleBean bean, int position) {
        // A null bean leaves the title from the previous binding in place.
        if (bean != null) {
            title.setText(bean.getTitle());
        }
    }
}
