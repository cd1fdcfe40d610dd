/*
 * Shows one transaction record: name, amount, description and date. The amount's colour and sign
 * are set from the record's paymethod and inOrOut codes. Tapping the row opens
 * TransactionRecordDetailActivity with the whole record.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.mine.activity.TransactionRecordDetailActivity;
import cn.obnovio.weitaixin.ui.mine.bean.TransactionRecordResp;

public class TransViewHolder extends BaseViewHolder<TransactionRecordResp.DataBean> {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.line)
    View line;
    private Context mContext;

    public TransViewHolder(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_transaction_record);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(final TransactionRecordResp.DataBean data, int position) {
        if (data != null) {

            // The line view is shown on every row except the first.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            tvName.setText(data.getName());
            tvPrice.setText(data.getAmount());
            tvExplain.setText(data.getDescription());
            tvTime.setText(data.getDate());
            int inOrOut = data.getInOrOut();
            int paymethod = data.getPaymethod();
            // For paymethod 1 or 2, inOrOut 1 is green, and anything else is dark gray with the
            // sign removed; for example, "-12.50" becomes "12.50". '+' is checked before '-', and
            // replace drops every copy of that sign. Paymethod 3 keeps the text and uses green or
            // pink. Any other paymethod leaves the colour as the view last had it.
            if (paymethod == 1 || paymethod == 2) {
                if (inOrOut == 1) {
                    tvPrice.setTextColor(Color.parseColor("#39d067"));
                } else {
                    tvPrice.setTextColor(Color.parseColor("#46464d"));
                    // This branch requires a non-null amount.
                    if (data.getAmount().contains("+")) {
                        tvPrice.setText(data.getAmount().replace("+", ""));
                    } else if (data.getAmount().contains("-")) {
                        tvPrice.setText(data.getAmount().replace("-", ""));
                    } else {
                        tvPrice.setText(data.getAmount());
                    }
                }
            } else if (paymethod == 3) {
                if (inOrOut == 1) {
                    tvPrice.setTextColor(Color.parseColor("#39d067"));
                } else {
                    tvPrice.setTextColor(Color.parseColor("#fb8b9b"));
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TransactionRecordDetailActivity.class);
                    // This putExtra overload compiles only if DataBean is Serializable or
                    // Parcelable. The record goes under the key "item".
                    intent.putExtra("item", data);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
