/*
 * Reuses HelpActivity's layout, back button and text setup, and overrides only title() and
 * content(), which the base class reads to fill in the sleep page.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep;

import cn.obnovio.weitaixin.ui.yuerTools.growUp.HelpActivity;

/**
 * Sleep knowledge page opened from the sleep statistics (SleepJiluActivity): static text.
 */
public class SleepHelpActivity extends HelpActivity {

    /**
     * Each tip ends with a newline, so the page shows one numbered tip per line.
     */
    private static final String CONTENT =
            "1. 新生儿每天睡眠约16到20小时，3到6个月约14到16小时，6到12个月约13到14小时。\n" +
            "2. 宝宝睡眠时间因人而异，只要精神好、吃奶好、生长正常，就不必过分在意睡眠时长。\n" +
            "3. 建议培养规律的作息，睡前可进行洗澡、抚触、讲故事等固定的睡前程序。\n" +
            "4. 宝宝应仰卧睡在自己的小床上，床上不要放置枕头、毛绒玩具等杂物。\n" +
            "5. 如宝宝长期入睡困难、频繁夜醒或睡眠中打鼾、憋气，请及时咨询医生。\n" +
            "";

    @Override
    protected String title() {
        return "睡眠知识";
    }

    @Override
    protected String content() {
        return CONTENT;
    }
}
