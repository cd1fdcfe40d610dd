/*
 * Reuses HelpActivity's screen and swaps only the text: the base class reads title() and content()
 * while setting up its views, so these two overrides decide what the feeding page shows.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing;

import cn.obnovio.weitaixin.ui.yuerTools.growUp.HelpActivity;

/**
 * Feeding knowledge page opened from the feeding statistics (NursingJiluActivity): static text.
 */
public class NursingHelpActivity extends HelpActivity {

    /**
     * Each tip ends with a newline, so the TextView shows one numbered tip per line.
     */
    private static final String CONTENT =
            "1. 新生儿按需喂养，一般每天8到12次，随着月龄增长喂奶间隔会逐渐延长。\n" +
            "2. 母乳亲喂每侧约10到15分钟，两侧交替，下一次从上次后喂的一侧开始。\n" +
            "3. 瓶喂母乳或配方奶时，请按宝宝月龄和体重控制奶量，配方奶请严格按说明冲调。\n" +
            "4. 宝宝体重稳定增长、每天有6片以上湿尿布，通常说明奶量充足。\n" +
            "5. 记录图表可帮助您了解每日喂养次数和奶量的变化，如有异常请咨询医生。\n" +
            "";

    @Override
    protected String title() {
        return "喂奶知识";
    }

    @Override
    protected String content() {
        return CONTENT;
    }
}
