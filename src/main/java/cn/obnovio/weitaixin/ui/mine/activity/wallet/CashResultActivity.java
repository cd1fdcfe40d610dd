/*
 * Shows the result of a withdrawal sent from CashActivity. onCreate reads the int extra type: 1,
 * which is also the default when the extra is absent, shows the success image and text. Any other
 * value shows the failure image and text and toasts the msg extra. Both back controls only finish
 * the screen.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

public class CashResultActivity extends BaseActivity {


    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.back)
    TextView back;

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_result);
        ButterKnife.bind(this);

        // CashActivity sends 1 for reply code 0, and 0 together with msg otherwise, so an intent
        // without type counts as success.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            img.setImageResource(R.mipmap.cash_sucess);
            desc.setText("恭喜您，提现成功");
        } else {
            img.setImageResource(R.mipmap.cash_failed);
            desc.setText("抱歉，提现失败");
            Toast.makeText(this, getIntent().getStringExtra("msg"), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.re_back, R.id.back})
    public void onViewClicked(View view) {
        // Both ids fall through to finish, which returns to whatever screen lies below, because
        // CashActivity finished itself when it opened this one.
        switch (view.getId()) {
            case R.id.re_back:
            case R.id.back:
                finish();
                break;
        }
    }
}
