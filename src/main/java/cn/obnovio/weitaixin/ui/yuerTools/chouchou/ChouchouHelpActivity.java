package cn.obnovio.weitaixin.ui.yuerTools.chouchou;

import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;

/**
 * Stool knowledge page opened from the stool statistics (ChouchouJiluActivity): static text.
 */
public class ChouchouHelpActivity extends BaseActivity implements View.OnClickListener {

    private static final String CONTENT =
            "1. 母乳喂养的宝宝每天排便次数较多，可达2到5次，大便多为金黄色、糊状。\n" +
            "2. 配方奶喂养的宝宝大便较稠，颜色偏淡黄或土黄，每天1到2次。\n" +
            "3. 绿色大便多与饮食或肠道通过较快有关，宝宝精神、吃奶正常时一般无需担心。\n" +
            "4. 出现水样便、黏液便、血便、白陶土色大便，或排便次数明显增多、伴发热呕吐时，请及时就医。\n" +
            "5. 添加辅食后大便的颜色、形状会随食物变化，属于正常现象。\n" +
            "";

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_tools_help);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("臭臭知识");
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
