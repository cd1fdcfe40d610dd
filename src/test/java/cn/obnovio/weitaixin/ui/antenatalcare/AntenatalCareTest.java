package cn.obnovio.weitaixin.ui.antenatalcare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.store.ShopSteps;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Antenatal check timetable dated from the due date; a check's reminder setting is saved. */
public class AntenatalCareTest extends AppTest {
    private static final LocalDate EDC = LocalDate.now().plusDays(100);

    private String pregnantUser(String phone) throws Exception {
        String uid = signUp(phone);
        String due = String.format("%d年%02d月%02d日", EDC.getYear(), EDC.getMonthValue(), EDC.getDayOfMonth());
        ShopSteps.completeProfile(uid, due, "101", "1001");
        // the profile screen keeps the due date in the stored user info too
        UserInfo info = SPUtil.getCurrentUserInfo(RuntimeEnvironment.getApplication());
        if (info == null) {
            info = new UserInfo();
            info.id = Integer.parseInt(uid);
        }
        info.yuchanqi = due;
        SPUtil.setCurrentUserInfo(RuntimeEnvironment.getApplication(), info);
        return uid;
    }

    @Test
    public void timetableIsDatedFromTheDueDate() throws Exception {
        pregnantUser("13900990041");
        AntenatalCareTimeListActivity a = start(AntenatalCareTimeListActivity.class);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        waitFor("timetable", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 8);
        RecyclerView.ViewHolder first = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(first, 0);
        String firstCheck = EDC.minusDays(280).plusDays(42).toString();
        assertEquals("第1次产检" + firstCheck, ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("孕6-8周", ((TextView) first.itemView.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void reminderSwitchIsSaved() throws Exception {
        String uid = pregnantUser("13900990042");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AntenatalCareDetailActivity.class).putExtra("id", "7");
        AntenatalCareDetailActivity d = start(AntenatalCareDetailActivity.class, i);
        waitFor("detail", () -> "开始胎心监护(NST)，关注胎动。".equals(((TextView) d.findViewById(R.id.tv_chanjiantieshi)).getText().toString()));
        click(d, R.id.slide_switch);
        click(d, R.id.baocun);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        JsonArray saved = new JsonParser().parse(admin("classroom/pt?userId=" + uid)).getAsJsonArray();
        assertEquals(1, saved.size());
        JsonObject s = saved.get(0).getAsJsonObject();
        assertEquals("7", s.get("ptSettingId").getAsString());
        assertEquals(EDC.minusDays(280).plusDays(32 * 7).toString(), s.get("ptTime").getAsString());
    }
}
