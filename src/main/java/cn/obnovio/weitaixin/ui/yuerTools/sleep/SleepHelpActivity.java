package cn.obnovio.weitaixin.ui.yuerTools.sleep;

import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

/**
 * Sleep knowledge page opened from the sleep statistics (SleepJiluActivity): static text.
 */
public class SleepHelpActivity extends BaseActivity implements View.OnClickListener {

    private static final String CONTENT =
            "1. 新生儿每天睡眠约16到20小时，3到6个月约14到16小时，6到12个月约13到14小时。\n" +
            "2. 宝宝睡眠时间因人而异，只要精神好、吃奶好、生长正常，就不必过分在意睡眠时长。\n" +
            "3. 建议培养规律的作息，睡前可进行洗澡、抚触、讲故事等固定的睡前程序。\n" +
            "4. 宝宝应仰卧睡在自己的小床上，床上不要放置枕头、毛绒玩具等杂物。\n" +
            "5. 如宝宝长期入睡困难、频繁夜醒或睡眠中打鼾、憋气，请及时咨询医生。\n" +
            "";

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_tools_help);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("睡眠知识");
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_help_content)).setText(CONTENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
