/*
 * Shows a question search result (adapter view type 4) as a single line of text. The text is built
 * by TextViewUtils.setColor from a fixed highlight color, the question detail and the item's
 * title.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.utils.TextViewUtils;

public class SecQuesViewHolder extends BaseViewHolder<ComBean> {

    @Bind(R.id.title)
    TextView title;


    private Context mContext;

    public SecQuesViewHolder(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_sec_sea_ques);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(ComBean data, int position) {
        if (data != null) {
            // The text is set only for type 4. For any other type, or for null data, the row keeps
            // its previous text.
            if (data.getType() == 4) {
                title.setText( TextViewUtils.setColor(Color.parseColor("#FF0024"),data.getQueBean().getQuestion_detail(),data.getTitle()));
            }
        }
    }
}
