package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

/**
 * Explains how the due date is worked out, opened from the "how is it calculated" note
 * next to the due-date fields of SelectStageActivity, SetRegistBirthdayAndChildbirthActivity and
 * SetYCQActivity. Purely local text.
 */
public class NewDueMathNoteActivity extends BaseActivity {

    private static final String NOTE =
            "预产期的计算方法\n\n"
            + "1. 按末次月经计算：从末次月经的第一天起，月份减3或加9，日期加7，"
            + "即为预产期。例如末次月经是2020年3月1日，预产期约为2020年12月8日。"
            + "也可以直接在末次月经第一天的基础上加280天。\n\n"
            + "2. 月经周期不是28天的：周期每长一天，预产期往后推一天；每短一天，往前提一天。\n\n"
            + "3. 按B超推算：末次月经记不清或月经不规律时，可以按孕早期B超测得的胎儿大小（头臀长）"
            + "推算孕周和预产期，以医生的结论为准。\n\n"
            + "预产期只是一个参考日期，在预产期前后两周内分娩都属于正常。";

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_new_due_math_note);
        findViewById(R.id.iv_due_note_back).setOnClickListener(new View.OnClickListener() {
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
        ((TextView) findViewById(R.id.tv_due_note_content)).setText(NOTE);
    }
}
