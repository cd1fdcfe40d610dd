/*
 * Shows the header of the points task list with two entry buttons. The constructor inflates
 * activity_task_header_view and binds the views. setData uses its item only for the base call and
 * otherwise just attaches the click listeners, so neither button reacts until the first bind.
 */
package cn.obnovio.weitaixin.ui.main.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.IntegralCenterActivity;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

public class TZHeadViewHolder extends BaseViewHolder {


    @Bind(R.id.tv_go_shopping)
    TextView tvGoShopping;
    @Bind(R.id.tv_jf_center)
    TextView tvJfCenter;

    private Context mContext;

    public TZHeadViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.activity_task_header_view);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Object data, int pos) {
        super.setData(data, pos);


        tvGoShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked on each tap rather than at bind time. A logged-in user
                // gets NoTitleWebActivity loaded with the stored INTEGRAL_URL, or an empty string
                // when it is unset. Anyone else is sent to LoginActivity.
                boolean login = SPUtil.isLogin(mContext);
                if (login) {
                    Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                    intent.putExtra("web_view_url",
                            SPUtils.getString(mContext, "INTEGRAL_URL", ""));
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // This is the same view as tvJfCenter, looked up again by id. It opens
        // IntegralCenterActivity with no login check.
        itemView.findViewById(R.id.tv_jf_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, IntegralCenterActivity.class));
            }
        });


    }


}
