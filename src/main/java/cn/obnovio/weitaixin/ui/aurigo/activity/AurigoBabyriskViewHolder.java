/*
 * Binds one risk row: it shows the name and an optional description, labels the two options, marks
 * them with icons chosen by the item's status and the holder's type, and forwards taps to the
 * adapter's clickListener with the row position.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;

public class AurigoBabyriskViewHolder extends BaseViewHolder<AurigoRiskBean.DataBean> {

    private TextView tvRiskName;
    private TextView tvYes;
    private TextView tvFalse;
    private AurigoBabyRiskAdapter.clickListener clickListener;
    private int type;
    private TextView tvRiskDesc;
    private Context context;

    public AurigoBabyriskViewHolder(Context context,ViewGroup parent, int type, AurigoBabyRiskAdapter.clickListener clickListener) {
        super(parent, R.layout.autigo_baby_risk);
        this.context = context;
        tvRiskName = (TextView) itemView.findViewById(R.id.tv_risk_name);
        tvYes = (TextView) itemView.findViewById(R.id.tv_yes);
        tvFalse = (TextView) itemView.findViewById(R.id.tv_false);
        tvRiskDesc = (TextView) itemView.findViewById(R.id.tv_risk_desc);
        this.clickListener = clickListener;
        this.type = type;
    }

    @Override
    public void setData(AurigoRiskBean.DataBean data, final int position) {
        super.setData(data, position);
        tvRiskName.setText(data.getRiskName());
        // TextUtils.isEmpty treats null and "" alike, so in both cases the description view is
        // hidden.
        if(TextUtils.isEmpty(data.getDescribe())){
            tvRiskDesc.setVisibility(View.GONE);
        }else{
            tvRiskDesc.setVisibility(View.VISIBLE);
        }
        tvRiskDesc.setText(data.getDescribe());
        // An "RH血型" row uses positive/negative labels; every other row uses yes/no prefixed with
        // the symbol_empty string.
        if(data.getRiskName().equals("RH血型")){
            tvYes.setText("阳性");
            tvFalse.setText("阴性");
        }else{
            tvYes.setText(context.getString(R.string.symbol_empty) + "是");
            tvFalse.setText(context.getString(R.string.symbol_empty) + "否");
        }
        // Status 1 puts the yes icon on tvYes and the false icon on tvFalse, status 2 swaps them,
        // and status 0 shows the false icon on both. Types 1 and 2 map statuses identically, while
        // any other type or status sets no icons, so the row keeps whatever icons it had before.
        Drawable nav_up = context.getResources().getDrawable(R.mipmap.icon_risk_yes);
        Drawable nav_up2 = context.getResources().getDrawable(R.mipmap.icon_risk_false);
        if (type == 1) {
            if (data.getStatus() == 0) {
                // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
                // first or the icon would draw with zero size.
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                tvYes.setCompoundDrawables(nav_up2, null, null, null); //设置左图标
                tvFalse.setCompoundDrawables(nav_up2, null, null, null); //设置左图标
            } else if (data.getStatus() == 1) {
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                tvYes.setCompoundDrawables(nav_up, null, null, null);
                tvFalse.setCompoundDrawables(nav_up2, null, null, null);
            } else if (data.getStatus() == 2) {
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                tvYes.setCompoundDrawables(nav_up2, null, null, null);
                tvFalse.setCompoundDrawables(nav_up, null, null, null);
            }
        } else if (type == 2) {
            if (data.getStatus() == 1) {
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                tvYes.setCompoundDrawables(nav_up, null, null, null);
                tvFalse.setCompoundDrawables(nav_up2, null, null, null);
            } else if (data.getStatus() == 2) {
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                tvYes.setCompoundDrawables(nav_up2, null, null, null);
                tvFalse.setCompoundDrawables(nav_up, null, null, null);
            } else if (data.getStatus() == 0) {
                nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                tvYes.setCompoundDrawables(nav_up2, null, null, null); //设置左图标
                tvFalse.setCompoundDrawables(nav_up2, null, null, null); //设置左图标
            }
        }
        // Listeners are rebound on each setData so that a recycled row reports its current
        // position.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.chooseY(position);
            }
        });
        tvFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.chooseF(position);
            }
        });

    }
}
