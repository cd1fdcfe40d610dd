/*
 * Drives the skin-check screens against the consultation server from start to finish. In the first
 * test a check gets a key, and photos are written where the camera screen reads them, then
 * uploaded and scored; the score shown on screen is compared with the server's detail record. The
 * second test seeds a scored check through the API and walks the records, detail, doctor list,
 * question form and pay screens, expecting the question to open only after the order is marked
 * paid through the admin call. The third seeds 31 checks to test paging of the records list. Each
 * test signs up its own phone number.
 */
package cn.obnovio.weitaixin.ui.aurigo;

import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.started;
import static cn.obnovio.weitaixin.ui.aurigo.AurigoSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.ui.aurigo.activity.AskDoctorAurgioActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AskDoctorPayActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AskDoctorSuccessActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoDoctorListActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.CameraPreviewActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.CheckAurigoActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.CheckDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.CheckRecordActivity;
import cn.obnovio.weitaixin.ui.main.Screens;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.store.ShopSteps;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Skin photos of forehead and chest are uploaded under a check key and scored by the AI server (beside the jaundice
 * articles); a scored check is asked about with a doctor of the user's hospital, and the question opens once paid. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinCheckTest extends AppTest {

    /** A photo as the camera screen writes it (file name by type), of yellowish skin. */
    private static void photo(String name) throws Exception {
        // A flat 1300 by 1300 RGB fill gives the same picture on every run, and the score range
        // asserted in photosAreScored rests on this one colour.
        BufferedImage img = new BufferedImage(1300, 1300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(230, 200, 120));
        g.fillRect(0, 0, 1300, 1300);
        g.dispose();
        // The JPEG goes into the app's external files directory under the given name, so the
        // preview screen finds the forehead and chest files by name.
        ImageIO.write(img, "jpg", new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name));
    }

    @Test
    public void photosAreScored() throws Exception {
        // The result button is pressed twice. The first press, with no photos yet, only produces a
        // check key. The second press, after the upload, returns the AI score.
        String uid = signUp("13900770061");
        CheckAurigoActivity check = start(CheckAurigoActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) check.findViewById(R.id.list_view);
        waitFor("jaundice articles", () -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 3); // heading, most read, one article
        TextView result = (TextView) check.findViewById(R.id.tv_aurigo_get_result);
        result.performClick();
        // The key shown on screen ties the uploaded photos and the server record to this one
        // check.
        waitFor("check key", () -> text(check, R.id.tv_aurigo_key).length() > 0);
        String key = text(check, R.id.tv_aurigo_key);

        photo("weitaixin_forehead_path.jpg");
        photo("weitaixin_chest_path.jpg");
        // Type 2 together with the key tells the preview screen to upload both photos under this
        // check when it is finished.
        CameraPreviewActivity preview = start(CameraPreviewActivity.class,
                new Intent().putExtra("type", 2).putExtra("key", key));
        click(preview, R.id.tv_finish);
        // Only the disabled camera button shows that the upload is done, so the second press waits
        // for it.
        waitFor("photos uploaded", () -> !check.findViewById(R.id.iv_aurigo_camera).isEnabled());

        result.performClick();
        waitFor("AI value", () -> text(check, R.id.tv_aurigo_value).endsWith("mg/dl"));
        // The screen is settled after the value first appears, so any later update lands before
        // the value is read.
        settle();
        // Removing the unit leaves just the number, e.g. "11.2mg/dl" becomes "11.2", which is then
        // parsed and compared.
        String shown = text(check, R.id.tv_aurigo_value).replace("mg/dl", "");
        double v = Double.parseDouble(shown);
        assertTrue(shown, v > 10.5 && v < 11.7);
        // The server's detail record for this user and key must hold exactly the text shown, so
        // the screen must not round or reformat the score.
        JsonObject detail = new JsonParser().parse(AurigoSteps.get("https://consult.appvendor.example/qwz/api/icterus/detail?userId="
                + uid + "&key=" + key)).getAsJsonObject().getAsJsonObject("result");
        assertEquals(shown, detail.get("result").getAsString());
    }

    @Test
    public void askingAboutAScoredCheckIsPaidFirst() throws Exception {
        String uid = signUp("13900770062");
        ShopSteps.completeProfile(uid, "2027年04月01日", "101", "1001");
        // The baby's name, birthday and sex 1 are stored on the server; the question form later
        // expects this sex as the boy button checked.
        ShopSteps.post("https://api.appvendor.example/BabyheartServer/v2/user/editBaby", "userId", uid,
                "babyName", "小黄", "babyBirthday", "2026-12-15", "babySex", "1");
        // Only the name is set locally, and the form reads it to fill its name field while the sex
        // comes from the server profile.
        UserInfoBean.DataBean.BabyInfoBean baby = new UserInfoBean.DataBean.BabyInfoBean(); // stored at log-in
        baby.babyName = "小黄";
        SPUtil.setCurrentBabyInfo(RuntimeEnvironment.getApplication(), baby);
        String qwz = "https://consult.appvendor.example/qwz/api";
        // A fresh key plus an upload with result 12.4 makes a scored check straight through the
        // API, with no photos.
        String key = new JsonParser().parse(AurigoSteps.get(qwz + "/icterus/key?userId=" + uid)).getAsJsonObject().get("key").getAsString();
        ShopSteps.post(qwz + "/icterus/upload", "userId", uid, "key", key, "result", "12.4");

        CheckRecordActivity records = start(CheckRecordActivity.class);
        RecyclerView rows = ((EasyRecyclerView) records.findViewById(R.id.list_view)).getRecyclerView();
        // Position 0 holds the list heading (the paging test counts 31 rows for 30 checks), so the
        // first check is at position 1.
        waitFor("check listed", () -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent the row click launched is used to build the detail screen, and the same
        // pattern carries each later screen.
        CheckDetailActivity detail = start(CheckDetailActivity.class, started(records, CheckDetailActivity.class));
        assertEquals("19.90元问医", text(detail, R.id.tv_ask));
        click(detail, R.id.tv_ask);

        AurigoDoctorListActivity doctors = start(AurigoDoctorListActivity.class, started(detail, AurigoDoctorListActivity.class));
        RecyclerView list = (RecyclerView) doctors.findViewById(R.id.list_view);
        waitFor("hospital's doctor", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_ask).performClick();
        AskDoctorAurgioActivity form = start(AskDoctorAurgioActivity.class, started(doctors, AskDoctorAurgioActivity.class));
        waitFor("baby from the profile", () -> text(form, R.id.tv_name).equals("小黄"));
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_boy)).isChecked());
        type(form, R.id.tv_birthday, "2026-12-15 08:30");
        type(form, R.id.tv_weeks, "39");
        click(form, R.id.tv_ask);
        // The pay screen is opened by the form only once it accepts the typed birth time and
        // weeks, so the test waits for the started activity.
        waitFor("pay screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        AskDoctorPayActivity pay = start(AskDoctorPayActivity.class, started(form, AskDoctorPayActivity.class));
        assertEquals("19.90元", text(pay, R.id.tv_zfprice));
        click(pay, R.id.tv_commit_ljzf);
        // WeChat is not installed in this test, so tapping pay only shows this toast and no
        // payment happens in the app.
        assertEquals("请安装微信应用", lastToast());

        // A payment callback without the money leaves the question unopened; once paid, the question opens.
        EventBus.getDefault().post(new WebPayStatus(0));
        settle();
        // A success callback alone must not open the question while the order is still unpaid.
        assertEquals(null, started(pay, AskDoctorSuccessActivity.class));
        String orders = admin("consult/orders");
        // The regex keeps the digits after the last "orderId": in the admin listing, e.g.
        // [{"orderId":42}] gives 42, which is then marked paid.
        admin("consult/pay?orderId=" + orders.replaceAll(".*\"orderId\":(\\d+).*", "$1"));
        EventBus.getDefault().post(new WebPayStatus(0));
        waitFor("question opened", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(AskDoctorSuccessActivity.class.getName(), next(pay).getComponent().getClassName());
        // After payment the check in the list carries an ask_id of digits, linking it to the
        // opened question.
        assertTrue(AurigoSteps.get(qwz + "/icterus/list?userId=" + uid).matches(".*\"ask_id\":\"\\d+\".*"));
    }

    @Test
    public void olderChecksLoadAtTheEndAndReloadsStartFromTheFirstPage() throws Exception {
        String uid = signUp("13900770063");
        String qwz = "https://consult.appvendor.example/qwz/api";
        // 31 checks is one more than a page of 30, so exactly one check is left for the second
        // page.
        for (int n = 0; n < 31; n++) {
            String key = new JsonParser().parse(AurigoSteps.get(qwz + "/icterus/key?userId=" + uid)).getAsJsonObject().get("key").getAsString();
            ShopSteps.post(qwz + "/icterus/upload", "userId", uid, "key", key, "result", "12.4");
        }
        CheckRecordActivity records = start(CheckRecordActivity.class);
        RecyclerView rows = ((EasyRecyclerView) records.findViewById(R.id.list_view)).getRecyclerView();
        waitFor("first page", () -> rows.getAdapter().getItemCount() == 31); // heading and 30 checks
        pushUpAtTheEnd(rows);
        // 32 rows are the heading plus all 31 checks.
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 32);
        // A pull-to-refresh drops the loaded second page, so the row count falls back to 31.
        Screens.pullToRefresh(records);
        waitFor("first page again", () -> rows.getAdapter().getItemCount() == 31);
        pushUpAtTheEnd(rows);
        waitFor("second page again", () -> rows.getAdapter().getItemCount() == 32);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(records); // back from a check's details
        settle();
        // Resuming reloads from the first page, so the count drops from 32 back to 31 rather than
        // staying or growing.
        assertEquals(31, rows.getAdapter().getItemCount());
    }

    /** A finger pushing up once the list is scrolled to its end, then lifted. */
    private static void pushUpAtTheEnd(RecyclerView rows) throws Exception {
        // The list is scrolled to its last row first, so the upward drag counts as pulling past
        // the end.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 300 and moves to y 100 within 100 ms, a drag of 200 pixels
        // upward, and is lifted at 400 ms.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
