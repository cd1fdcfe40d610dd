package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.started;
import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoAskEditQuestionActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoAskPayActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoRecordActivity;
import cn.obnovio.weitaixin.ui.store.ShopSteps;

/** Job L4: ask the service hospital's doctor about a reading; WeChat Pay is asked, and only a paid question counts. */
public class AurigoAskTest extends AppTest {

    @Test
    public void questionIsPaidBeforeItCounts() throws Exception {
        String uid = signUp("13900770041");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        String service = AurigoSteps.paidService(uid).get("serviceId").getAsString();
        long birth = System.currentTimeMillis() / 1000 - 48 * 3600L;
        String babyId = AurigoSteps.addBaby(uid, "小黄", 48);
        AurigoSteps.reading(uid, service, babyId, birth, 47, "14.3", "14.1");

        AurigoAskEditQuestionActivity edit = start(AurigoAskEditQuestionActivity.class,
                new Intent().putExtra("monitorVlaue", 14.2f).putExtra("babyid", babyId));
        waitFor("doctor loaded", () -> text(edit, R.id.tv_remark).equals("医生将在24小时内回复"));
        type(edit, R.id.et_words_inputbs, "出生两天，皮肤发黄，吃奶正常");
        click(edit, R.id.tv_next);

        AurigoAskPayActivity pay = start(AurigoAskPayActivity.class, started(edit, AurigoAskPayActivity.class));
        assertEquals("王立华", text(pay, R.id.tv_doctor_name));
        click(pay, R.id.iv_wximg);
        click(pay, R.id.tv_next);
        waitFor("WeChat Pay asked", () -> "请安装微信应用".equals(lastToast()));

        // Unpaid: the record screen still offers to ask.
        String state = ShopSteps.post(AurigoSteps.SHOP + "/icterus/isAskQustion", "babyId", babyId);
        assertTrue(state, state.contains("\"haveQuestion\":\"0\""));
        String q = admin("aurigo/questions?babyId=" + babyId);
        String id = q.replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        assertEquals("ok", admin("aurigo/payQuestion?questionId=" + id));

        AurigoRecordActivity records = start(AurigoRecordActivity.class, new Intent().putExtra("baby", AurigoSteps.babyJson(uid)));
        settle();
        click(records, R.id.tv_save);
        waitFor("already asked", () -> "该宝宝已有正在进行的咨询".equals(lastToast()));
    }
}
