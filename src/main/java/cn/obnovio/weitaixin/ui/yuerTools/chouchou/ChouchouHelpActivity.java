/*
 * Overrides title() and content() of HelpActivity with constants and adds no other behaviour.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou;

import cn.obnovio.weitaixin.ui.yuerTools.growUp.HelpActivity;

/**
 * Stool knowledge page opened from the stool statistics (ChouchouJiluActivity): static text.
 */
public class ChouchouHelpActivity extends HelpActivity {

    /**
     * Numbered points joined with newline characters, so each point starts on its own line
     * wherever the text is shown with line breaks.
     */
    private static final String CONTENT =
            "1. 母乳喂养的宝宝每天排便次数较多，可达2到5次，大便多为金黄色、糊状。\n" +
            "2. 配方奶喂养的宝宝大便较稠，颜色偏淡黄或土黄，每天1到2次。\n" +
            "3. 绿色大便多与饮食或肠道通过较快有关，宝宝精神、吃奶正常时一般无需担心。\n" +
            "4. 出现水样便、黏液便、血便、白陶土色大便，或排便次数明显增多、伴发热呕吐时，请及时就医。\n" +
            "5. 添加辅食后大便的颜色、形状会随食物变化，属于正常现象。\n" +
            "";

    @Override
    protected String title() {
        return "臭臭知识";
    }

    @Override
    protected String content() {
        return CONTENT;
    }
}
