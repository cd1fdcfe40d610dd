package cn.obnovio.weitaixin.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.ConvierBean;
import cn.obnovio.weitaixin.ui.main.pager.MomChangeFragment;
import cn.obnovio.weitaixin.utils.SPUtils;

/**
 * The mother's changes for one pregnancy week, opened from a home-page week card
 * (BabyInfoAdapter, type 0) with the week's "indexKey", "baby_type" (its description) and "pos"
 * (its place among the weeks). The page itself is MomChangeFragment.
 */
public class MomChangeActivity extends BaseActivity {

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_mom_change);
        findViewById(R.id.iv_mom_change_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        String indexKey = getIntent().getStringExtra("indexKey");
        String description = getIntent().getStringExtra("baby_type");
        // the week (孕周) of the card tapped: the item at "pos" of the weeks the home page cached for its pager
        ConvierBean weeks = ParserNetsData.fromJson(SPUtils.getString(this, "yer_baby_progress", ""), ConvierBean.class);
        String title = weeks == null ? null : weeks.getData().getProcessList().get(getIntent().getIntExtra("pos", 0)).getTableName();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_mom_change_title)).setText(title);
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fl_mom_change) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_mom_change, MomChangeFragment.newInstance(indexKey, description,
                            TextUtils.isEmpty(title) ? "" : title))
                    .commit();
        }
    }
}
