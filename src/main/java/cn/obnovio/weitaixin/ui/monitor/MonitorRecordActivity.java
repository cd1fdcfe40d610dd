/*
 * Shows the current user's profile summary above two record tabs, local and cloud, and swaps the
 * matching fragment into the container when a tab is tapped. setMyContentView finds the views and
 * registers this activity as their click listener. initData picks the starting tab from the
 * monitor_warning extra and fills the header from the saved user info. Each branch sets tab
 * styling and the fragment together, so the highlighted tab and the shown fragment stay in step.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.utils.SPUtil;

public class MonitorRecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_header;
    private TextView tv_name;
    private TextView tv_yunzhou;
    private TextView tv_hospital;
    private LinearLayout ll_location;
    private ImageView iv_location;
    private TextView tv_location;
    private LinearLayout ll_cloud;
    private ImageView iv_cloud;
    private TextView tv_cloud;
    private View leftLine;
    private View rightLine;
    private ImageView docWordDetail;
    /**
     * True when opened with monitor_warning set to 1, which starts on the cloud tab.
     */
    private boolean isPush = false;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_monitor_record);
        // initData and onClick use this context for SPUtil, the image loader and the ADActivity
        // intent.
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title_text);
        title.setText("我的记录");
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_yunzhou = findViewById(R.id.tv_yunzhou);
        tv_hospital = findViewById(R.id.tv_hospital);
        ll_location = findViewById(R.id.ll_location);
        iv_location = findViewById(R.id.iv_location);
        tv_location = findViewById(R.id.tv_location);
        ll_cloud = findViewById(R.id.ll_cloud);
        iv_cloud = findViewById(R.id.iv_cloud);
        tv_cloud = findViewById(R.id.tv_cloud);
        docWordDetail = findViewById(R.id.detail_doc_word_pic);

        ll_location.setOnClickListener(this);
        ll_cloud.setOnClickListener(this);
        //医生原句
        docWordDetail.setOnClickListener(this);
        leftLine = findViewById(R.id.leftLine);
        rightLine = findViewById(R.id.rightLine);
    }

    @Override
    public void initHandler() {

    }

    /**
     * Relies on the views found in setMyContentView.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra reads as 0, so only a value of exactly 1 opens the cloud tab; 0, 2 or
        // any other value opens the local tab.
        int push = intent.getIntExtra("monitor_warning", 0);
        isPush = push == 1;
        if (isPush) {
            select(new CloudFragment());
            iv_cloud.setImageResource(R.mipmap.cloud_record_selected);
            iv_location.setImageResource(R.mipmap.local_record_normal);
            tv_cloud.setSelected(true);
            tv_location.setSelected(false);
            rightLine.setVisibility(View.VISIBLE);
            leftLine.setVisibility(View.INVISIBLE);
        } else {
            select(new LocationFragment());
            iv_location.setImageResource(R.mipmap.local_record_selected);
            iv_cloud.setImageResource(R.mipmap.cloud_record_normal);
            tv_location.setSelected(true);
            tv_cloud.setSelected(false);
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.INVISIBLE);
        }

        // Each header field is read through a fresh SPUtil.getCurrentUserInfo call rather than one
        // saved object.
        WtxImageLoader.getInstance().displayImage(context,
                SPUtil.getCurrentUserInfo(context).headpic,
                iv_header, R.mipmap.home_head_icon);
        tv_name.setText(SPUtil.getCurrentUserInfo(context).username);

        SPUtil.getCurrentUserInfo(context).getYuchanqi();
        // The pregnancy week and the registering hospital are shown with fixed Chinese prefixes.
        tv_yunzhou.setText("孕" + SPUtil.getCurrentUserInfo(context).getYunzhou());
        tv_hospital.setText("建档：" + SPUtil.getCurrentUserInfo(context).hospitalName);
    }

    /**
     * Each tab tap restyles both tabs and replaces the fragment with a new instance, so tapping
     * the tab already shown still recreates its fragment.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_location:
                iv_location.setImageResource(R.mipmap.local_record_selected);
                iv_cloud.setImageResource(R.mipmap.cloud_record_normal);
                tv_location.setSelected(true);
                tv_cloud.setSelected(false);
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
                select(new LocationFragment());
                break;
            case R.id.ll_cloud:
                iv_location.setImageResource(R.mipmap.local_record_normal);
                iv_cloud.setImageResource(R.mipmap.cloud_record_selected);
                tv_location.setSelected(false);
                tv_cloud.setSelected(true);
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.VISIBLE);
                select(new CloudFragment());
                break;
            // Opens ADActivity on a fixed web page, with its share and collect options passed as
            // 0.
            case R.id.detail_doc_word_pic:  //医生原句跳转页面
                Intent intent1 = new Intent();
                intent1.setClass(context, ADActivity.class);
                intent1.putExtra("web_view_url", "https://course.example/upload/staticPage/2019/10/21/3387.html?biaoti=医生回复中的专业术语解答");
                intent1.putExtra("web_show_share", 0);
                intent1.putExtra("web_show_collect", 0);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Replaces whatever is in R.id.container with the given fragment through the framework
     * FragmentManager, using an empty tag and no back-stack entry, so Back leaves the activity
     * rather than returning to the previous tab.
     */
    private void select(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, "");
        // commit is asynchronous; the new fragment is attached when the main thread runs the
        // transaction, not on return.
        transaction.commit();
    }
}
