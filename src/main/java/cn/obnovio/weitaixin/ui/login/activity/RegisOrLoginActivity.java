/*
 * Entry screen whose three clickable views lead to MainActivity, RegistActivity or LoginActivity.
 * setMyContentView inflates the layout and binds the views. onViewClicked dispatches on the
 * clicked id, and onDestroy unbinds.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;

public class RegisOrLoginActivity extends BaseActivity {


    @Bind(R.id.look_random_tv)
    TextView lookRandomTv;
    @Bind(R.id.to_regist_bt)
    Button toRegistBt;
    @Bind(R.id.to_login_bt)
    Button toLoginBt;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_regis_or_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind runs the generated binder's unbind, which nulls the three view fields after
        // super.onDestroy has run.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.look_random_tv, R.id.to_regist_bt, R.id.to_login_bt})
    public void onViewClicked(View view) {
        // Each case hands an activity class to the inherited intent helper; any other id matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.look_random_tv:
                intent(MainActivity.class);
                break;
            case R.id.to_regist_bt:
                intent(RegistActivity.class);
                break;
            case R.id.to_login_bt:
                intent(LoginActivity.class);
                break;
        }
    }
}
