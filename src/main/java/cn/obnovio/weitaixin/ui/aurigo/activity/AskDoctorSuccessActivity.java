/*
 * Shows the result screen after a doctor question has been submitted. The activity reads the
 * submitted result bean from its intent and gives the header a fixed title. Its buttons go back to
 * the main screen, open the question's detail screen, or close this screen. Layout setup and view
 * binding happen in onCreate, so setMyContentView, initHandler and initData are left empty here.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.model.AskDoctorSuccessResultBean;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.utils.AppManager;

public class AskDoctorSuccessActivity extends BaseActivity {

    @Bind(R.id.image_back)
    ImageView imageBack;  //返回
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_home)
    TextView tvHome;
    /**
     * Comes from the "bean" intent extra. It stays null when the starting intent carries no such
     * extra.
     */
    private AskDoctorSuccessResultBean bean;  //得到的数据实体类

    @Override
    public void setMyContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in the current content view.
        setContentView(R.layout.activity_ask_doctor_success);
        ButterKnife.bind(this);
        titleText.setText("提交成功");
        // The result is not checked here. Only the detail button reads it, and it guards against
        // null.
        bean = (AskDoctorSuccessResultBean) getIntent().getSerializableExtra("bean");

        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user back through AppManager to the MainActivity instance, which is
                // used as the home screen.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
            }
        });

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    // With no result bean there is no question id to pass, so the click does
                    // nothing.
                    return;
                }
                Intent intent = new Intent(context, AskDoctorDetailActivity.class);
                // The detail screen receives the id as a String; the concatenation turns a
                // question id of 42 into "42".
                intent.putExtra("id", bean.getQuestion_id() + "");
                startActivity(intent);
                // Finishing here removes the success screen, so pressing back from the detail
                // screen does not return to it.
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's back area simply closes this screen.
                finish();
            }
        });
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
    }

}
