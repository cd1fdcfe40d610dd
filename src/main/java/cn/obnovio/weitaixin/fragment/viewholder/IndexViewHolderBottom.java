/*
 * Supplies a filler row at the foot of the index list. The constructor inflates item_bottom_index
 * and binds rlParent. setData ignores both its bean and position, so the row looks the same for
 * every item, including a null one.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;

//空白 holder
public class IndexViewHolderBottom extends BaseViewHolder<IndexPageBean> {
    private Context mContext;

    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;

    public IndexViewHolderBottom(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_bottom_index);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }


    /**
     * Nothing is updated here, so the row only ever shows what item_bottom_index defines.
     */
    @Override
    public void setData(IndexPageBean attentionBean, int position) {

    }

}
