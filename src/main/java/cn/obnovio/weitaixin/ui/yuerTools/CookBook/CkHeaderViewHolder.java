/*
 * Holds a header row built from item_yunqi_select_content, typed for MyQuanzBean.RsmBean.DataBean
 * items. Its constructor binds the one text view. setData sets no text and only attaches a click
 * listener to the whole row when the item is non-null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;

public class CkHeaderViewHolder extends BaseViewHolder<MyQuanzBean.RsmBean.DataBean> {
    @Bind(R.id.tv_select_content)
    TextView tvSelectContent;
    private Context mContext;
    private int type;

    public CkHeaderViewHolder(Context mContext, ViewGroup parent, int type) {
        super(parent, R.layout.item_yunqi_select_content);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public void setData(MyQuanzBean.RsmBean.DataBean item, int position) {
        // A null item leaves any listener from an earlier bind in place on the row.
        if(item != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

}
