/*
 * Shows one reward row inflated from item_integral_header2: a name, a "+" score and a button whose
 * text and look depend on the bean's origin code. The constructor inflates the row and binds the
 * three text views, and setData fills them only for beans whose id is 1.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.CommonBean;

public class TcViewHolder extends BaseViewHolder<CommonBean> {
    @Bind(R.id.tv_ask_name)
    TextView tvAskName;

    @Bind(R.id.tv_fenzhi)
    TextView tvFenzhi;

    @Bind(R.id.tv_go_lingqu)
    TextView tvGoLingqu;

    private Context mContext;

    public TcViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_integral_header2);
        this.mContext = context;
        // Binding has to come after super, which inflates the layout that the three fields are
        // looked up in.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final CommonBean bean, int y) {
        // The base class sees every bean, even a null one, before this method returns early on
        // null.
        super.setData(bean, y);
        if (bean == null) {
            return;
        }
        // A bean with any other id leaves the views as they were, which for a recycled row means
        // the previous bean's text.
        if (1 == bean.getId()) {
            tvAskName.setText(bean.getHospitalName());
            // The skip value is shown with a leading plus, so a skip of 5 shows as "+5".
            tvFenzhi.setText("+" + bean.getSkip());

            // Origins 0 and 1 share the orange color and rounded orange background and differ only
            // in text; origin 2 switches to gray text and a gray background; any other origin
            // keeps the button's earlier state.
            if (bean.getOrigin() == 0) {
                tvGoLingqu.setText("领取");
                tvGoLingqu.setTextColor(Color.parseColor("#FF7000"));
                tvGoLingqu.setBackgroundResource(R.drawable.corner_doctor_oregcle_yuanjiao);
            } else if (1 == bean.getOrigin()) {
                tvGoLingqu.setText("去完成");
                tvGoLingqu.setTextColor(Color.parseColor("#FF7000"));
                tvGoLingqu.setBackgroundResource(R.drawable.corner_doctor_oregcle_yuanjiao);
            } else if (2 == bean.getOrigin()) {
                tvGoLingqu.setText("已领取");
                tvGoLingqu.setTextColor(Color.parseColor("#9B9B9B"));
                tvGoLingqu.setBackgroundResource(R.drawable.corner_doctor_gray_yuanjiao);
            }

            bean.getArticleId();

            itemView.findViewById(R.id.tv_go_lingqu).setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

        }


    }



}
