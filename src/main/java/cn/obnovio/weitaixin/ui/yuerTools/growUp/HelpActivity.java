package cn.obnovio.weitaixin.ui.yuerTools.growUp;

import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

/**
 * Growth assessment knowledge page opened from the growth record chart (JiluActivity): static text on measuring and reading the curves.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private static final String CONTENT =
            "1. 身高、体重和头围建议每月在同一时间、同一条件下测量一次，体重最好在空腹、排便后测量。\n" +
            "2. 曲线图中的上下两条参考线是同月龄、同性别宝宝的正常范围，宝宝的数据落在两线之间即属于正常。\n" +
            "3. 单次测量偏高或偏低不必过分担心，更重要的是生长曲线持续、平稳地上升。\n" +
            "4. 如果连续两次以上测量都明显偏离参考范围，或曲线长时间不升甚至下降，请及时咨询儿科医生。\n" +
            "";

    /** The page's title; the other tools' knowledge pages give their own. */
    protected String title() {
        return "成长发育评估知识";
    }

    protected String content() {
        return CONTENT;
    }

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_tools_help);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText(title());
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_help_content)).setText(content());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
