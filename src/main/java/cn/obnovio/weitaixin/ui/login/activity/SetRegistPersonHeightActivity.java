/*
 * Lets the user pick a height in centimetres on a ruler wheel as one step of the registration
 * profile. The next button saves the value through SPUtils under "regist_person_height" and opens
 * the weight screen. onResume rebuilds the wheel data, attaches the listener and resets the height
 * to 160, so the screen starts from 160 again each time it comes back into view. onChanged keeps
 * personHeight and the label in step with the wheel while the user scrolls.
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

public class SetRegistPersonHeightActivity extends BaseActivity implements RulerWheel.OnWheelScrollListener{


    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.ruler_view)
    RulerWheel rulerView;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tvpersonheight)
    TextView tvpersonheight;

    private List<String> list;
    /**
     * Height last taken from the wheel. It is set to 160 on each resume and is the value that
     * tv_next saves.
     */
    private int personHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_regist_person_height);
        ButterKnife.bind(this);
        titleText.setText("设置身高");
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUI();
        rulerView.setScrollingListener(this);
        rulerView.setDEFAULT_CUR_VALUE(30);
        personHeight=160;
        tvpersonheight.setText("身高（cm）:" + 160);
    }

    /**
     * Builds the 130 wheel labels "120" to "249". Each pass of the outer loop adds a multiple of
     * ten and the nine values after it, so i=120 gives "120" through "129", and the last pass,
     * i=240, ends at "249".
     */
    private void initUI() {
        list = new ArrayList<>();
        for (int i = 120; i < 250; i += 10) {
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

    @OnClick({R.id.back, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_next:
                // The height is stored as a decimal string such as "160". This activity is not
                // finished here, so finishing the weight screen returns to it, and onResume then
                // resets it to 160.
                SPUtils.putString(this,"regist_person_height",personHeight+"");
                startActivity(new Intent(this,SetRegistPersonWeightActivity.class));
                break;
        }
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onChanged(RulerWheel controller, Object currentValue, Object previousValue) {
        // The value comes from the label passed as previousValue. Every label in the list is a
        // plain integer string, so Integer.valueOf can parse any of them.
        personHeight = Integer.valueOf((String) previousValue);
        tvpersonheight.setText("身高（cm）:" + previousValue);
    }

    @Override
    public void onScrollingStarted(RulerWheel controller) {

    }

    @Override
    public void onScrollingFinished(RulerWheel controller) {

    }
}
