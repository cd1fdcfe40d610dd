/*
 * setMyContentView sets the layout and wires three click targets, and initData fills the version
 * label. onClick either closes the screen or opens ProtocolActivity with the document type in the
 * "Protocol_type" extra.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.login.activity.ProtocolActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;

/**
 * "关于微胎心" from the settings: app version, and links to the user agreement and the privacy
 * policy (ProtocolActivity types "111" and "222").
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_about);
        findViewById(R.id.about_back).setOnClickListener(this);
        findViewById(R.id.about_agreement).setOnClickListener(this);
        findViewById(R.id.about_privacy).setOnClickListener(this);
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
        TextView version = (TextView) findViewById(R.id.about_version);
        // Puts the app name and " V" in front of the version name from CommonUtil, so a version
        // name of 2.3.1 ends the label with "V2.3.1".
        version.setText("微胎心 V" + CommonUtil.getAppVersionName(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.about_back) {
            finish();
        } else if (id == R.id.about_agreement) {
            openProtocol("111");
        } else if (id == R.id.about_privacy) {
            openProtocol("222");
        }
    }

    /**
     * Both document links share this helper, so changing the extra key here changes it for both.
     */
    private void openProtocol(String type) {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("Protocol_type", type);
        startActivity(intent);
    }
}
