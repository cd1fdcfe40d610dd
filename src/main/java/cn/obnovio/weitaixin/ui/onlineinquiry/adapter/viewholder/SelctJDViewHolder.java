/*
 * Shows one person entry in a selectable list. The row holds an avatar picked by sex, a line of
 * name, sex and age, allergy and medical-history text, and a selection marker driven by the item's
 * isIsslected flag. Taps on rlSelect and rlGoEdit are passed to the adapter's SelectClickListener
 * together with the bound position, and edit taps also carry the item.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.CYSelectJDAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenBean;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class SelctJDViewHolder extends BaseViewHolder<JiuZhenRenBean.ResultBean> {


    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_guomin)
    TextView tvGuomin;
    @Bind(R.id.tv_bingshi)
    TextView tvBingshi;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.rl_xz1)
    RelativeLayout rlXz1;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.rl_go_edit)
    RelativeLayout rlGoEdit;
    private Context mContext;
    /**
     * Called on every tap without a null check, so it must be supplied non-null.
     */
    private CYSelectJDAdapter.SelectClickListener mListener;

    public SelctJDViewHolder(Context context, ViewGroup parentView, CYSelectJDAdapter.SelectClickListener listener) {
        super(parentView, R.layout.item_select_jzr);
        ButterKnife.bind(this, itemView);
        mContext = context;
        mListener = listener;
    }

    @Override
    public void setData(final JiuZhenRenBean.ResultBean data, final int position) {
        // Writing "女".equals(...) means a null sex falls through to the boy image instead of
        // throwing.
        if ("女".equals(data.getSex())) {
            imgHead.setImageResource(R.mipmap.baby_girl);
        } else {
            imgHead.setImageResource(R.mipmap.baby_boy);
        }
        // Plain concatenation, so a null name, sex or age appears as "null".
        tvName.setText(data.getNick_name() + "  " + data.getSex() + "  " + data.getAge());


        // Only the exact value "有" shows the description text. Anything else, including null,
        // shows "无".
        if ("有".equals(data.getIs_allergy())) {
            tvGuomin.setText("过敏史： " + data.getAllergy_describe());
        } else {
            tvGuomin.setText("过敏史： 无");
        }

        if ("有".equals(data.getMedical_history())) {
            tvBingshi.setText("病史： " + data.getMedical_history_describe());
        } else {
            tvBingshi.setText("病史： 无");
        }

        // The marker reflects only the flag on the item. This holder never changes that flag.
        if (data.isIsslected()) {
            rlXz1.setVisibility(View.VISIBLE);
        } else {
            rlXz1.setVisibility(View.GONE);
        }
        // Reports the position passed to this bind call. A new listener replaces the old one on
        // each bind.
        rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSelectClick(position);
            }
        });
        // Hands the listener both the item and its position.
        rlGoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onEdit(data, position);
            }
        });

    }
}
