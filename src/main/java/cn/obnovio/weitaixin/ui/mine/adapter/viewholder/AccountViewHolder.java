/*
 * Binds one account change record to a list row: its description, changed amount and creation
 * time, with the divider line shown on every row but the first.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.store.bean.AccountBean;

public class AccountViewHolder extends BaseViewHolder<AccountBean.ResultBean> {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_time)
    TextView tvTime;
    private Context mContext;
    @Bind(R.id.line)
    View line;

    public AccountViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_account_record);
        // Field binding reads from itemView, which exists only after the base constructor has run
        // with the record row layout, so it must follow super.
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    @Override
    public void setData(AccountBean.ResultBean data, int position) {
        // A null record leaves the row's views as they were.
        if (data != null) {

            // Position 0 hides the divider and every other position shows it; both branches set it
            // so no state from an earlier bind remains.
            if (position==0){
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }

            tvName.setText(data.getDesc());
            tvTime.setText(data.getCreate_time());
            tvPrice.setText(data.getChange_money());
        }
    }

}
