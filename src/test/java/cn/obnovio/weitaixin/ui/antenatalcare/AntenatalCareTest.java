/*
 * Drives the antenatal-check screens against the stub server for a user whose due date is 100 days
 * after the run date. Every expected date is therefore computed from EDC rather than fixed.
 * pregnantUser sets that user up through the profile steps and also writes the due date into the
 * stored user info. Each test calls it first, with a phone number of its own. The tests then check
 * what the screens render and what the stub server's admin view recorded after a save.
 */
package cn.obnovio.weitaixin.ui.antenatalcare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.store.ShopSteps;
import cn.obnovio.weitaixin.utils.SPUtil;

/** Antenatal check timetable dated from the due date; a check's reminder setting is saved. */
public class AntenatalCareTest extends AppTest {
    /**
     * Set relative to today so the whole timetable lies around the run date; all expected dates in
     * the tests are derived from it.
     */
    private static final LocalDate EDC = LocalDate.now().plusDays(100);

    private String pregnantUser(String phone) throws Exception {
        String uid = signUp(phone);
        // The year, and the month and day zero-padded to two digits, with the 年/月/日 markers: the
        // same text form the other tests pass to completeProfile.
        String due = String.format("%d年%02d月%02d日", EDC.getYear(), EDC.getMonthValue(), EDC.getDayOfMonth());
        ShopSteps.completeProfile(uid, due, "101", "1001");
        // the profile screen keeps the due date in the stored user info too
        UserInfo info = SPUtil.getCurrentUserInfo(RuntimeEnvironment.getApplication());
        // When nothing is stored yet, a fresh UserInfo with only the uid set is written, so the
        // due date is still saved.
        if (info == null) {
            info = new UserInfo();
            // parseInt throws NumberFormatException if the uid returned by signUp is not numeric.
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
        // The timetable has eight checks; the wait ends only once the adapter is set and holds all
        // eight.
        waitFor("timetable", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 8);
        // Creating and binding a holder directly reads row 0's texts without depending on which
        // rows the RecyclerView has laid out.
        RecyclerView.ViewHolder first = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(first, 0);
        // Conception is taken as 280 days before the due date, and the first check as 42 days (6
        // weeks) after it, which matches the 6-8 week label. With EDC 100 days ahead, the first
        // check is 280 - 42 - 100 = 138 days before today.
        String firstCheck = EDC.minusDays(280).plusDays(42).toString();
        // LocalDate.toString gives ISO yyyy-MM-dd, so the row reads as the check label followed
        // directly by that date.
        assertEquals("第1次产检" + firstCheck, ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("孕6-8周", ((TextView) first.itemView.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void reminderSwitchIsSaved() throws Exception {
        String uid = pregnantUser("13900990042");
        // The check id goes in as the string extra "7"; the tip text and the 32-week date expected
        // below belong to that setting.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AntenatalCareDetailActivity.class).putExtra("id", "7");
        AntenatalCareDetailActivity d = start(AntenatalCareDetailActivity.class, i);
        waitFor("detail", () -> "开始胎心监护(NST)，关注胎动。".equals(((TextView) d.findViewById(R.id.tv_chanjiantieshi)).getText().toString()));
        // One click toggles the switch once, from off to on.
        click(d, R.id.slide_switch);
        click(d, R.id.baocun);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        // The admin view returns the user's saved reminders as a JSON array; exactly one entry
        // means the save created a single record.
        JsonArray saved = new JsonParser().parse(admin("classroom/pt?userId=" + uid)).getAsJsonArray();
        assertEquals(1, saved.size());
        JsonObject s = saved.get(0).getAsJsonObject();
        assertEquals("7", s.get("ptSettingId").getAsString());
        // The reminder date is conception plus 32 weeks, which is 280 - 224 = 56 days before the
        // due date, or 44 days after today with EDC 100 days ahead.
        assertEquals(EDC.minusDays(280).plusDays(32 * 7).toString(), s.get("ptTime").getAsString());
        // one tap turns the switch on, which is sent as isOpen "0"
        assertEquals("0", s.get("isOpen").getAsString());
    }

    @Test
    public void savedReportPhotoIsSentAgainOnTheNextSave() throws Exception {
        String uid = pregnantUser("13900990043");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AntenatalCareDetailActivity.class).putExtra("id", "7");
        AntenatalCareDetailActivity d = start(AntenatalCareDetailActivity.class, i);
        waitFor("detail", () -> "开始胎心监护(NST)，关注胎动。".equals(((TextView) d.findViewById(R.id.tv_chanjiantieshi)).getText().toString()));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.jpg");
        // A 40x40 all-black RGB JPEG gives the upload a real, decodable image file.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Calling onActivityResult directly feeds in the picker's result, a list holding one path,
        // without starting a picker screen.
        d.onActivityResult(AntenatalCareDetailActivity.TYPE_LIST_HANDLER, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        click(d, R.id.baocun);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        // the report now comes back as a server address, and the user saves as soon as it shows
        ActivityController<AntenatalCareDetailActivity> c = Robolectric.buildActivity(AntenatalCareDetailActivity.class, i).create();
        ((RecyclerView) c.get().findViewById(R.id.recycler_photos)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged fires when the photo adapter reports a full data change, so save is
                // pressed as soon as the photos show. The wait below expects the stored urls field
                // to split into two comma-separated entries.
                c.get().findViewById(R.id.baocun).performClick();
            }
        });
        // Runs the remaining lifecycle steps with the observer already registered.
        c.start().postCreate(null).resume().visible();
        waitFor("saved again", () -> new JsonParser().parse(admin("classroom/pt?userId=" + uid)).getAsJsonArray()
                .get(0).getAsJsonObject().get("urls").getAsString().split(",").length == 2);
        // Takes the controller-built activity through its teardown steps.
        c.pause().stop().destroy();
    }
}
