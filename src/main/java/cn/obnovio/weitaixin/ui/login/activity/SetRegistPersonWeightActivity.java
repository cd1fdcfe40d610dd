/*
 * Lets the user pick a weight in kilograms on a ruler wheel, after the height step of
 * registration. The next button saves the value through SPUtils under "regist_person_weight" and
 * opens the birthday and childbirth screen. onResume rebuilds the wheel's list and listener and
 * resets the weight to 70 on every resume. onChanged keeps personWeight and its label in step with
 * the wheel. onDestroy releases the views that bind attached in onCreate.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.rulerwheel.RulerWheel;

import java.util.ArrayList;
import java.util.List;

public class SetRegistPersonWeightActivity extends BaseActivity implements RulerWheel.OnWheelScrollListener {


    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ruler_view)
    RulerWheel rulerView;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tvpersonweight)
    TextView tvpersonweight;

    /**
     * Weight kept as the wheel's label string, such as "70", and saved unchanged by tv_next.
     */
    private String personWeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_regist_person_weight);
        ButterKnife.bind(this);
        titleText.setText("设置体重");


    }

    @Override
    protected void onResume() {
        super.onResume();
        initUI();
        rulerView.setScrollingListener(this);
        // Only the stored value and the label start at 70. Unlike the height screen, no default
        // wheel position is set here.
        personWeight = 70 + "";
        tvpersonweight.setText("体重（kg）:" + 70);
    }

    /**
     * Builds 120 labels from "30" to "149", ten per pass. For example, i=30 adds "30" and then
     * "31" to "39", and the last pass, i=140, ends at "149".
     */
    private void initUI() {
        List<String> list = new ArrayList<>();

        for (int i = 30; i < 150; i += 10) {
            list.add(i + "");
            for (int m = 1; m < 10; m++) {
                list.add(i + m + "");
            }
        }
        rulerView.setData(list);
    }


    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {

    }



    @OnClick({R.id.back, R.id.tv_back, R.id.tv_next})
    public void onClick(View view) {
        // back and tv_back both just finish this screen. That returns to the activity below it on
        // the stack.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                // The string goes to SPUtils as it is, with no parsing, and this screen stays on
                // the stack under the next one.
                SPUtils.putString(this, "regist_person_weight", personWeight);
                startActivity(new Intent(this, SetRegistBirthdayAndChildbirthActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once super.onDestroy has run.
        ButterKnife.unbind(this);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onChanged(RulerWheel controller, Object currentValue, Object previousValue) {
        // The cast works for every label in the list, since all of them are Strings.
        personWeight = (String) previousValue;
        tvpersonweight.setText("体重（kg）:" + previousValue);

    }

    @Override
    public void onScrollingStarted(RulerWheel controller) {

    }

    @Override
    public void onScrollingFinished(RulerWheel controller) {

    }
}
