/*
 * Shows one transaction passed in the "item" extra by TransactionRecordActivity. onCreate finds
 * the six detail views and fills each from the bean. The amount loses its sign and gets the
 * symbol_rmb string in front. The pay method code becomes a label, and the status text is fixed to
 * success.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.mine.bean.TransactionRecordResp;

public class TransactionRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initData() {
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record_detail);
        this.context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("交易详情");
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_paystatus = (TextView) findViewById(R.id.tv_paystatus);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        TextView tv_paytype = (TextView) findViewById(R.id.tv_paytype);
        TextView tv_ordersn = (TextView) findViewById(R.id.tv_ordersn);
        try {
            // A missing extra gives a null bean, and the first getAmount call then throws a
            // NullPointerException, which the catch below does not handle.
            TransactionRecordResp.DataBean data = (TransactionRecordResp.DataBean) getIntent().getSerializableExtra("item");
            // replace strips every occurrence of the sign, so "+12.50" and "-12.50" both show as
            // the symbol_rmb text followed by "12.50".
            if (data.getAmount().contains("+")) {
                tv_price.setText(getResources().getString(R.string.symbol_rmb) + data.getAmount().replace("+", ""));
            } else if (data.getAmount().contains("-")) {
                tv_price.setText(getResources().getString(R.string.symbol_rmb) + data.getAmount().replace("-", ""));
            } else {
                tv_price.setText(getResources().getString(R.string.symbol_rmb) + data.getAmount());
            }
            tv_name.setText(data.getName());
            // The status label is the same for every record. It is not read from the bean.
            tv_paystatus.setText("成功");
            tv_time.setText(data.getDate());
            // A code other than 1, 2 or 3 sets no text, so the view keeps whatever the layout gave
            // it.
            if (data.getPaymethod() == 1) {
                tv_paytype.setText("微信支付");
            } else if (data.getPaymethod() == 2) {
                tv_paytype.setText("支付宝支付");
            } else if (data.getPaymethod() == 3) {
                tv_paytype.setText("押金支付");
            }
            tv_ordersn.setText(data.getOrderNumber());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
