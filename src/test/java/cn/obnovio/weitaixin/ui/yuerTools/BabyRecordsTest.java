/*
 * Exercises the baby tools: records are entered on the poop, feeding, sleep, growth and vaccine
 * screens, then read back from the hub's head view, the calendars and the charts. Many checks read
 * private fields through YuerSteps.field, such as chart maps and xInit, or record drawing on a
 * Robolectric canvas shadow to see where dots land. Helpers build the usual state: feeding() and
 * poopNow() sign up and set a baby of a given age, hub() opens BabyToolsActivity on a tool type,
 * and page() finds a fragment by class. daysShown() counts the chart days whose mapped value is
 * above zero.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import static cn.obnovio.weitaixin.ui.yuerTools.YuerSteps.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.Screens;
import cn.obnovio.weitaixin.ui.onlineinquiry.ConsultTests;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.ChouChouActivity;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.ChouchouCalActivity;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.ChouchouJiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.GrowUpActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.JiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.HeightAndWeightVariables;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.widget.HeightAndWeightConstant;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.widget.HeightView;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.widget.WeightView;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingCalActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.BuruAmountFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.BuruNumberFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.MomNaipingFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.PeifangFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.widget.TwoHistogramView;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepActivity;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepCalActivity;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepJiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.fragment.SleepAmountFragment;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.fragment.SleepTimesFragment;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.VaccineActivity;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.ui.VaccineActivityDtetails;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.ui.VaccineRedmindActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/** The baby tools hub, growth, feeding, sleep, poop and vaccinations. */
public class BabyRecordsTest extends AppTest {
    /**
     * Every sign-up in this class uses this one number.
     */
    static final String PHONE = "13900101002";

    /**
     * The type extra picks the tool the hub shows; these tests use 8 for feeding, 9 for poop, 19
     * for weight, 23 for blood sugar and 24 for blood pressure.
     */
    private static BabyToolsActivity hub(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BabyToolsActivity.class).putExtra("type", type).putExtra("name", "x");
        return start(BabyToolsActivity.class, i);
    }

    private static String head(BabyToolsActivity hub, String view) throws Exception {
        // Reads a TextView by field name from the hub's private headView object, for example
        // "status3" for today's poop count.
        return ((TextView) field(field(hub, "headView"), view)).getText().toString();
    }

    /** The feeding screen of a new user with a baby, on the tab tapped. */
    private static NursingActivity feeding(int tab) throws Exception {
        signUp(PHONE);
        // The baby is three months old.
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 3);
        NursingActivity nursing = start(NursingActivity.class);
        // The tab id tapped decides which feeding fragment is shown; page() then finds it.
        click(nursing, tab);
        return nursing;
    }

    /** The screen's page of the kind. */
    private static <T extends Fragment> T page(android.support.v4.app.FragmentActivity screen, Class<T> kind) {
        // Returns the first fragment of that class, or null when none is attached yet, so callers
        // can poll on it.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        return null;
    }

    /** How many days of the chart show a point or bar above zero (values: the chart's map of the series). */
    private static int daysShown(android.view.View chart, String values) throws Exception {
        // The named field maps each day label to its value; every day listed in xValue is read
        // from this map.
        java.util.Map<String, Integer> value = field(chart, values);
        int n = 0;
        for (String day : YuerSteps.<java.util.List<String>>field(chart, "xValue")) {
            // For example, a chart of 30 days where only today's value is above zero gives 1.
            n += value.get(day) > 0 ? 1 : 0;
        }
        return n;
    }

    /** A new user with a baby of the age records a poop now. */
    private static ChouChouActivity poopNow(int monthsOld) throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), monthsOld);
        ChouChouActivity poop = start(ChouChouActivity.class);
        type(poop, R.id.tv_time, YuerSteps.todayAt(20));
        type(poop, R.id.tv_shape, "软便");
        type(poop, R.id.tv_color, "金黄色");
        click(poop, R.id.tv_submit);
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        return poop;
    }

    /** The first chart page, shown as the counts arrive, and the second, tapped, show a point or bar on one day only. */
    private static void oneDayOnEitherTab(android.support.v4.app.FragmentActivity charts, Class<? extends Fragment> first,
            Class<? extends Fragment> second, String secondValues) throws Exception {
        // The first page's existence is awaited, then settle() runs before counting so the daily
        // counts are drawn.
        waitFor("count chart", () -> page(charts, first) != null);
        settle();
        assertEquals(1, daysShown(page(charts, first).getView().findViewById(R.id.chartview), "value"));
        // tv_detailtwo switches to the second page; its map is named by secondValues because the
        // feeding amount chart keeps it under "value2".
        click(charts, R.id.tv_detailtwo);
        settle();
        assertEquals(1, daysShown(page(charts, second).getView().findViewById(R.id.chartview), secondValues));
    }

    @Test
    public void poopRecordShowsOnTheHub() throws Exception {
        ChouChouActivity poop = poopNow(3);
        // Saving a poop record asks for the poop calendar.
        assertEquals(ChouchouCalActivity.class.getName(), next(poop).getComponent().getClassName());

        BabyToolsActivity hub = hub(9);
        // status3 holds today's count, status1 the shape and status2 the colour.
        waitFor("today's poop", () -> "1次".equals(head(hub, "status3")));
        assertEquals("软便", head(hub, "status1"));
        assertEquals("金黄色", head(hub, "status2"));
        waitFor("related articles", () -> Screens.shows(hub, "宝宝便便颜色说明什么") && Screens.shows(hub, "宝宝便秘怎么办"));
    }

    /** Today's poop, for a child over a year old, shows on today only, not also on the same day a year before. */
    @Test
    public void poopChartShowsTodayOnly() throws Exception {
        // A baby of 13 months makes the chart reach back over a year, where today's month and day
        // appear a second time.
        poopNow(13);
        BabyToolsActivity hub = hub(9);
        waitFor("today's poop", () -> "1次".equals(head(hub, "status3")));
        assertEquals(1, daysShown(start(ChouchouJiluActivity.class).findViewById(R.id.chartview), "value"));
    }

    /** A tapped day of last month that lies later in its month than today shows that day's records. */
    @Test
    public void poopCalendarShowsATappedDayOfLastMonth() throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 3);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.MONTH, -1);
        // The last day of the previous month; for example, on the 15th of a month after a 29-day
        // month this is the 29th, later in its month than today.
        day.set(java.util.Calendar.DATE, day.getActualMaximum(java.util.Calendar.DATE));
        ChouChouActivity poop = start(ChouChouActivity.class);
        // The record time is written as yyyy-MM-dd plus " 08:00".
        type(poop, R.id.tv_time, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(day.getTime()) + " 08:00");
        type(poop, R.id.tv_shape, "软便");
        type(poop, R.id.tv_color, "金黄色");
        click(poop, R.id.tv_submit);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        ChouchouCalActivity cal = start(ChouchouCalActivity.class);
        settle();
        // onClickDate takes the zero-based month straight from Calendar.MONTH.
        cal.onClickDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DATE));
        // The adapter field is only set once that day's records have loaded.
        waitFor("that day's poop", () -> field(cal, "adapter") != null);
        // The empty-day placeholder is gone, so the tapped day has records.
        assertEquals(android.view.View.GONE, cal.findViewById(R.id.rlNoTask).getVisibility());
    }

    @Test
    public void hubListsConsultationsAndQuestionsOnItsTopic() throws Exception {
        String uid = signUp(PHONE);
        // The user's own paid question on the topic must also appear on the feeding hub.
        ConsultTests.paidQuestion(uid, "5001", "哺乳期乳头皲裂怎么办");
        BabyToolsActivity hub = hub(8);
        waitFor("mothers' questions", () -> Screens.shows(hub, "妈妈都在关心的问题"));
        assertTrue(Screens.shows(hub, "满月宝宝哺乳后总吐奶怎么办"));
        assertTrue(Screens.shows(hub, "哺乳期乳头皲裂怎么办"));
        // the topic's articles, and 查看更多 searches them by the topic's word
        assertTrue(Screens.shows(hub, "母乳喂养：正确的哺乳姿势"));
        // clickRow returns true only when a row with that text was found and clicked.
        assertTrue(cn.obnovio.weitaixin.fragment.Screens.clickRow(hub.getWindow().getDecorView(), "查看更多"));
        Intent more = next(hub);
        assertEquals(cn.obnovio.weitaixin.ui.classroom.activity.SearchAdoutActivity.class.getName(), more.getComponent().getClassName());
        // The search is opened with the topic word as its key.
        assertEquals("哺乳", more.getStringExtra("key"));
    }

    @Test
    public void weightPressureAndSugarReadingsShowOnTheHub() throws Exception {
        String uid = signUp(PHONE);
        // the readings are entered on the H5 record pages, which the stub server takes through its admin route
        admin("tools/reading?kind=weight&weight=58.0&userId=" + uid + "&time=" + java.net.URLEncoder.encode(YuerSteps.yesterday(), "UTF-8"));
        admin("tools/reading?kind=weight&weight=58.6&userId=" + uid);
        admin("tools/reading?kind=pressure&high=118&low=76&rate=80&userId=" + uid);
        // Period 1 is shown as the fasting label checked in tvStatus1 below.
        admin("tools/reading?kind=sugar&sugar=5.2&period=1&userId=" + uid);

        BabyToolsActivity weight = hub(19);
        waitFor("weight", () -> "58.6kg".equals(head(weight, "status2")));
        assertEquals("增加0.6kg", head(weight, "status3"));
        BabyToolsActivity pressure = hub(24);
        waitFor("blood pressure", () -> "118".equals(head(pressure, "status1")));
        assertEquals("76", head(pressure, "status2"));
        BabyToolsActivity sugar = hub(23);
        waitFor("blood sugar", () -> "5.2".equals(head(sugar, "status1")));
        assertEquals("空腹血糖", head(sugar, "tvStatus1"));
    }

    @Test
    public void poopRecordInTheFutureIsRefused() throws Exception {
        signUp(PHONE);
        ChouChouActivity poop = start(ChouChouActivity.class);
        // Takes today's four-digit year, adds one, keeps the rest of today's text and appends "
        // 08:00", giving the same day next year.
        type(poop, R.id.tv_time, (Integer.parseInt(YuerSteps.today().substring(0, 4)) + 1) + YuerSteps.today().substring(4) + " 08:00");
        type(poop, R.id.tv_shape, "软便");
        type(poop, R.id.tv_color, "黄色");
        click(poop, R.id.tv_submit);
        waitFor("refusal", () -> "记录时间不能超越当前时间!".equals(lastToast()));
        BabyToolsActivity hub = hub(9);
        settle();
        // The refused record must not count as today's poop.
        assertNotEquals("1次", head(hub, "status3"));
    }

    @Test
    public void bottleFeedShowsOnTheHub() throws Exception {
        NursingActivity nursing = feeding(R.id.rl_mom_naiping);
        MomNaipingFragment bottle = page(nursing, MomNaipingFragment.class);
        // the start time is chosen in the app's own picker (now, to the minute)
        bottle.getView().findViewById(R.id.rl_time).performClick();
        // Confirming the picker as it opens keeps its preset time.
        Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((TextView) bottle.getView().findViewById(R.id.tv_kedu)).setText("120ml");
        bottle.getView().findViewById(R.id.tv_submit).performClick();
        waitFor("saved", () -> "保存成功".equals(lastToast()));
        // Saving a feed asks for the feeding calendar.
        assertEquals(NursingCalActivity.class.getName(), next(nursing).getComponent().getClassName());

        BabyToolsActivity hub = hub(8);
        waitFor("today's feed", () -> "母乳瓶喂".equals(head(hub, "status1")));
        assertEquals("120ml", head(hub, "status2"));
    }

    /** A formula feed saved as the form opens (now, the default amount) keeps the amount it shows. */
    @Test
    public void formulaFeedWithTheShownAmount() throws Exception {
        NursingActivity nursing = feeding(R.id.rl_peifang);
        PeifangFragment formula = page(nursing, PeifangFragment.class);
        // The formula form opens with 10ml already shown.
        assertEquals("10ml", ((TextView) formula.getView().findViewById(R.id.tv_kedu)).getText().toString());
        formula.getView().findViewById(R.id.tv_submit).performClick();
        // This save finishes the feeding screen, which is awaited instead of a toast.
        waitFor("saved", nursing::isFinishing);
        assertEquals(NursingCalActivity.class.getName(), next(nursing).getComponent().getClassName());

        BabyToolsActivity hub = hub(8);
        waitFor("today's feed", () -> "配方奶".equals(head(hub, "status1")));
        assertEquals("10ml", head(hub, "status2"));
    }

    /** A day of last month later than today's date opens that day, not the day of today's date. */
    @Test
    public void feedingCalendarOpensTheTappedDayOfLastMonth() throws Exception {
        signUp(PHONE);
        NursingCalActivity cal = start(NursingCalActivity.class);
        settle();
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.add(java.util.Calendar.MONTH, -1);
        // The last day of the previous month, e.g. 31 when that month has 31 days.
        int day = last.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        cal.onClickDate(last.get(java.util.Calendar.YEAR), last.get(java.util.Calendar.MONTH), day);
        settle();
        // titleDay must show the tapped day number.
        assertEquals(String.valueOf(day), field(cal, "titleDay"));
    }

    @Test
    public void sleepRecordShowsInTheSleepCalendar() throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 3);
        SleepActivity sleep = start(SleepActivity.class);
        type(sleep, R.id.tv_start, YuerSteps.todayAt(100));
        type(sleep, R.id.tv_end, YuerSteps.todayAt(10));
        click(sleep, R.id.tv_submit);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        SleepCalActivity cal = start(SleepCalActivity.class);
        waitFor("today's sleep", () -> field(cal, "adapter") != null);
        // Exactly one sleep is listed for today.
        assertEquals(1, ((RecyclerView.Adapter<?>) field(cal, "adapter")).getItemCount());
    }

    /** A sleep with no wake time yet, opened from its calendar row, is edited and still has none. */
    @Test
    public void sleepWithoutWakeTimeIsEdited() throws Exception {
        signUp(PHONE);
        SleepActivity sleep = start(SleepActivity.class);
        // Only a start time is entered, so the sleep has no wake time.
        type(sleep, R.id.tv_start, YuerSteps.todayAt(100));
        click(sleep, R.id.tv_submit);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        SleepCalActivity cal = start(SleepCalActivity.class);
        // "熟睡中Zzz" is how the calendar row shows a sleep with no wake time.
        waitFor("the sleep's row", () -> Screens.shows(cal, "熟睡中Zzz"));
        assertTrue(cn.obnovio.weitaixin.fragment.Screens.clickRow(cal.getWindow().getDecorView(), "熟睡中Zzz"));
        // The edit screen is started from the intent the row click queued, so it gets that record.
        SleepActivity edit = start(SleepActivity.class, next(cal));
        type(edit, R.id.tv_start, YuerSteps.todayAt(90));
        click(edit, R.id.tv_submit);
        // The edit toast differs from the save toast, which shows the record was edited rather
        // than added.
        waitFor("edited", () -> "修改成功".equals(lastToast()));
    }

    /** Yesterday's sleep, for a child over a year old, shows on that day of both charts, not also on the same day a year before. */
    @Test
    public void sleepChartsShowADayOfThisYearOnly() throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 13);
        SleepActivity sleep = start(SleepActivity.class);
        // Keeps the first 11 characters, the date with its trailing separator, so "08:00" can be
        // appended directly.
        String day = YuerSteps.yesterday().substring(0, 11);
        type(sleep, R.id.tv_start, day + "08:00");
        type(sleep, R.id.tv_end, day + "09:30");
        click(sleep, R.id.tv_submit);
        waitFor("saved", () -> "保存成功".equals(lastToast()));

        SleepJiluActivity charts = start(SleepJiluActivity.class);
        // The sleep count and amount pages both keep their day map under "value".
        oneDayOnEitherTab(charts, SleepAmountFragment.class, SleepTimesFragment.class, "value");
    }

    /** The sleep charts open on either tab, tapped before the server's counts arrive, for a user with no baby on record. */
    @Test
    public void sleepChartsOpenOnEitherTab() throws Exception {
        signUp(PHONE);
        cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepJiluActivity charts = start(cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepJiluActivity.class);
        click(charts, R.id.tv_detailone);
        // Tab one is tapped before the counts arrive; the wait ends once sleepTimeAndAmount is
        // filled.
        waitFor("daily counts", () -> charts.sleepTimeAndAmount != null);
        click(charts, R.id.tv_detailtwo);
        // After both tabs are tapped, both fragments are attached.
        assertEquals(2, charts.getSupportFragmentManager().getFragments().size());
    }

    /** A baby two months old, measured on the growth screen (60 cm, 6 kg, head 40 cm). */
    public static GrowUpActivity measure() throws Exception {
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 2);
        GrowUpActivity grow = start(GrowUpActivity.class);
        settle();
        // Height, weight and head size are typed before submit; the hub and charts read these
        // back.
        type(grow, R.id.edit_height, "60");
        type(grow, R.id.edit_weight, "6");
        type(grow, R.id.edit_header_arrow, "40");
        click(grow, R.id.tv_submit);
        waitFor("saved", () -> "成长发育评估保存成功".equals(lastToast()));
        return grow;
    }

    @Test
    public void growthMeasurementIsSavedAndCharted() throws Exception {
        signUp(PHONE);
        GrowUpActivity grow = measure();
        // The assessment text shows the weight with one decimal, 6.0.
        assertTrue(((TextView) grow.findViewById(R.id.tv_asses_detail)).getText().toString().contains("宝宝体重6.0kg"));
        // HeightAndWeightVariables holds the charted heights in static state; the wait ends once
        // 60 is among them.
        waitFor("chart", () -> HeightAndWeightVariables.getHeight() != null && HeightAndWeightVariables.getHeight().contains(60f));

        // 生长记录: the height curve draws the 60 cm dot level with its y label "60"
        click(grow, R.id.iv_jilu);
        JiluActivity records = start(JiluActivity.class, next(grow));
        settle();
        android.graphics.Canvas c = new android.graphics.Canvas();
        // Drawing onto a bare Canvas lets ShadowLegacyCanvas record every text and circle the
        // chart draws.
        records.findViewById(R.id.heightView).draw(c);
        org.robolectric.shadows.ShadowLegacyCanvas drawn = org.robolectric.shadow.api.Shadow.extract(c);
        float label = -1;
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            // Keeps the y of the last "60" label drawn.
            if ("60".equals(drawn.getDrawnTextEvent(i).text)) {
                label = drawn.getDrawnTextEvent(i).y;
            }
        }
        assertEquals(1, drawn.getCirclePaintHistoryCount());
        // The chart draws one dot, and its centre must sit within 4 px of the "60" label's y.
        assertEquals(label, drawn.getDrawnCircle(0).centerY, 4f);
    }

    /** A measurement's dot on the growth chart sits at the baby's age, a month step per 30 days from birth. */
    @Test
    public void growthDotSitsAtTheBabysAge() throws Exception {
        signUp(PHONE);
        GrowUpActivity grow = measure();
        waitFor("chart", () -> HeightAndWeightVariables.getHeight() != null && HeightAndWeightVariables.getHeight().contains(60f));
        click(grow, R.id.iv_jilu);
        JiluActivity records = start(JiluActivity.class, next(grow));
        settle();
        android.view.View chart = records.findViewById(R.id.heightView);
        android.graphics.Canvas c = new android.graphics.Canvas();
        chart.draw(c);
        org.robolectric.shadows.ShadowLegacyCanvas drawn = org.robolectric.shadow.api.Shadow.extract(c);
        // xInit is the chart's x for birth, and interval is the width of one month step.
        float birth = field(chart, "xInit");
        int month = field(chart, "interval");
        // Expected x = xInit + interval × days / 30; for example, with an interval of 60 and 61
        // days the dot sits 122 px right of xInit.
        assertEquals(birth + month * HeightAndWeightVariables.getDays().get(0) / 30, drawn.getDrawnCircle(0).centerX, 1f);

        // The weight chart on the second tab is checked with the same formula and the same
        // interval.
        click(records, R.id.tv_detailtwo);
        settle();
        android.view.View weights = records.findViewById(R.id.weightView);
        android.graphics.Canvas w = new android.graphics.Canvas();
        weights.draw(w);
        org.robolectric.shadows.ShadowLegacyCanvas dots = org.robolectric.shadow.api.Shadow.extract(w);
        assertEquals((float) field(weights, "xInit") + month * HeightAndWeightVariables.getDays().get(0) / 30, dots.getDrawnCircle(0).centerX, 1f);
    }

    /** A girl's growth records chart her height and weight against the girls' reference ranges. */
    @Test
    public void girlsGrowthIsChartedAgainstTheGirlsRanges() throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 2);
        cn.obnovio.weitaixin.ui.main.bean.UserInfoBean.DataBean.BabyInfoBean girl = SPUtil.getCurrentBabyInfo(RuntimeEnvironment.getApplication());
        // babySex 0 marks the stored baby as a girl before the growth screen opens.
        girl.babySex = 0;
        SPUtil.setCurrentBabyInfo(RuntimeEnvironment.getApplication(), girl);
        GrowUpActivity grow = start(GrowUpActivity.class);
        settle();
        click(grow, R.id.iv_jilu);
        JiluActivity records = start(JiluActivity.class, next(grow));
        settle();
        // The height chart's value1 series must equal getHeightList(2, 1); the weight chart's is
        // checked the same way below.
        assertEquals(HeightAndWeightConstant.getHeightList(2, 1), field(records.findViewById(R.id.heightView), "value1"));
        click(records, R.id.tv_detailtwo);
        settle();
        assertEquals(HeightAndWeightConstant.getWeightList(2, 1), field(records.findViewById(R.id.weightView), "value1"));
    }

    /** The growth and feeding charts, laid out before their data arrives, drag by the finger's step once the data comes. */
    @Test
    public void growthChartGivenItsDataAfterLayoutDragsWithTheFinger() throws Exception {
        JiluActivity records = start(JiluActivity.class);
        // Each chart is built directly on the records activity, laid out first, and only then
        // given its data.
        HeightView chart = new HeightView(records);
        laidOut(chart);
        // An empty map is passed as the measurements, so only the reference curves are drawn.
        chart.setValue(HeightAndWeightConstant.getMonthList(), HeightAndWeightConstant.getHeightYList(), new java.util.HashMap<>(), HeightAndWeightConstant.getHeightList(1, 1), HeightAndWeightConstant.getHeightList(1, 2));
        dragsWithTheFinger(chart);

        WeightView weights = new WeightView(records);
        laidOut(weights);
        weights.setValue(HeightAndWeightConstant.getMonthList(), HeightAndWeightConstant.getWeightYList(), new java.util.HashMap<>(), HeightAndWeightConstant.getWeightList(1, 1), HeightAndWeightConstant.getWeightList(1, 2));
        dragsWithTheFinger(weights);

        TwoHistogramView feeds = new TwoHistogramView(records);
        laidOut(feeds);
        java.util.List<String> days = new java.util.ArrayList<>();
        for (int i = 10; i < 30; i++) {
            days.add("2024-01-" + i);
        }
        // Empty maps give every one of the twenty days a zero bar, against five y labels from 0 to
        // 120.
        feeds.setValue(new java.util.HashMap<>(), new java.util.HashMap<>(), days, java.util.Arrays.asList(0, 30, 60, 90, 120));
        dragsWithTheFinger(feeds);
    }

    /** Lays the chart out, still without data, as a screen would before its data arrives. */
    private static void laidOut(android.view.View chart) {
        // A FrameLayout parent is attached before laying the chart out at 320 × 400 px.
        new android.widget.FrameLayout(chart.getContext()).addView(chart);
        chart.layout(0, 0, 320, 400);
    }

    /** A 100 px drag to the left moves the chart's start by 100 px. */
    private static void dragsWithTheFinger(android.view.View chart) throws Exception {
        float before = field(chart, "xInit");
        // A drag from x 200 to x 100 is 100 px to the left, so xInit must drop by 100, within 1
        // px.
        drag(chart, 200, 100);
        assertEquals(before - 100, (float) field(chart, "xInit"), 1f);
    }

    private static void drag(android.view.View v, float x0, float x1) {
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN, MOVE and UP are sent 16 ms apart at y 100; the single MOVE carries the whole 100
        // px.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, 100, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16, android.view.MotionEvent.ACTION_MOVE, x1, 100, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 32, android.view.MotionEvent.ACTION_UP, x1, 100, 0));
    }

    /** A measurement made without picking a day is kept under today, the day shown; a lone "." is refused, not a crash. */
    @Test
    public void growthMeasurementIsKeptForToday() throws Exception {
        signUp(PHONE);
        measure();
        GrowUpActivity again = start(GrowUpActivity.class);
        // The saved height coming back for today shows the measurement was stored under today.
        waitFor("today's record", () -> "60".equals(((TextView) again.findViewById(R.id.edit_height)).getText().toString()));
        // A lone "." must give the missing-data toast on submit.
        type(again, R.id.edit_height, ".");
        click(again, R.id.tv_submit);
        assertEquals("请输入宝宝身高、体重、头围等信息", lastToast());
    }

    /** The feeding charts open before the hub (or the feeding calendar) has loaded the daily counts, e.g. in a restored process. */
    @Test
    public void feedingChartOpensWithoutTheHubsCounts() throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 3);
        // Clearing the shared static list makes the charts open with no counts loaded.
        cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingVariables.setBeanList(null);
        android.app.Activity charts = start(cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingJiluActivity.class);
        waitFor("count chart", () -> charts.findViewById(R.id.chartview) != null);
    }

    /** Today's formula feed, for a child over a year old, shows on today in both charts, not also on the same day a year before. */
    @Test
    public void feedingChartsShowADayOfThisYearOnly() throws Exception {
        NursingActivity nursing = feeding(R.id.rl_peifang);
        page(nursing, PeifangFragment.class).getView().findViewById(R.id.tv_submit).performClick();
        waitFor("saved", nursing::isFinishing);
        // The baby is changed to 13 months old only after the feed is saved, before the hub and
        // charts load.
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 13);
        BabyToolsActivity hub = hub(8);
        waitFor("today's feed", () -> "配方奶".equals(head(hub, "status1")));

        cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingJiluActivity charts = start(cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingJiluActivity.class);
        // The feeding amount chart keeps its day map under "value2".
        oneDayOnEitherTab(charts, BuruNumberFragment.class, BuruAmountFragment.class, "value2");
    }

    /** The feeding charts are left with back before the daily counts arrive: the late reply finds the screen gone, no crash. */
    @Test
    public void feedingChartLeftBeforeTheCountsArrive() throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 3);
        org.robolectric.android.controller.ActivityController<cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingJiluActivity> c =
                org.robolectric.Robolectric.buildActivity(cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingJiluActivity.class).create().start().resume();
        c.get().findViewById(R.id.back).performClick();
        // Destroyed right after back; settle() then lets the late reply run, and the test passes
        // if nothing throws.
        c.pause().stop().destroy();
        settle();
    }

    @Test
    public void growthOnADayOfTheYearBeforeBirthIsNotAssessed() throws Exception {
        signUp(PHONE);
        String birthday = YuerSteps.baby(RuntimeEnvironment.getApplication(), 2);
        GrowUpActivity grow = start(GrowUpActivity.class);
        settle();
        // The 5th of January in the year before the birth year.
        java.time.LocalDate day = java.time.LocalDate.of(Integer.parseInt(birthday.substring(0, 4)) - 1, 1, 5);
        // Month 0 is January here.
        grow.onClickDate(day.getYear(), 0, 5);
        settle();
        type(grow, R.id.edit_height, "60");
        click(grow, R.id.tv_submit);
        assertEquals("宝宝还未出生，无法评估", ((TextView) grow.findViewById(R.id.tv_asses_detail)).getText().toString());
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(birthday), day);
        // smouth is days / 30 rounded to two decimals; for example, −400 days gives −13.333…, ×100
        // = −1333.3, rounded to −1333, so −13.33.
        assertEquals(Math.round(days / 30f * 100) / 100f, (float) field(grow, "smouth"), 0.001f);
    }

    /** The schedule goes to the due row as it first comes into view; scrolled back up, it stays where it is scrolled as that row shows again. */
    @Test
    public void vaccineScheduleStaysWhereItIsScrolled() throws Exception {
        signUp(PHONE);
        YuerSteps.baby(RuntimeEnvironment.getApplication(), 8);
        VaccineActivity vaccines = start(VaccineActivity.class);
        ListView list = (ListView) vaccines.findViewById(R.id.listView);
        // The schedule is ready once the adapter holds 8 rows.
        waitFor("schedule", () -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        // Half a row's height: enough to trigger scrolling without moving a whole row.
        int step = list.getChildAt(0).getHeight() / 2;
        list.scrollListBy(step);
        settle();
        // As the list first moves, it jumps to the due row, leaving row 7 last in view.
        assertEquals(7, list.getLastVisiblePosition());
        list.setSelection(0);
        settle();
        list.scrollListBy(step);
        settle();
        // After returning to the top and scrolling half a row, the first row stays in view rather
        // than jumping again.
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void vaccineScheduleDetailsAndReminder() throws Exception {
        signUp(PHONE);
        String birthday = YuerSteps.baby(RuntimeEnvironment.getApplication(), 2);
        VaccineActivity vaccines = start(VaccineActivity.class);
        ListView list = (ListView) vaccines.findViewById(R.id.listView);
        waitFor("schedule", () -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        // The header shows the next vaccination date line.
        assertTrue(((TextView) vaccines.findViewById(R.id.tv_time_dj)).getText().toString().startsWith("下次接种："));

        Intent d = new Intent(RuntimeEnvironment.getApplication(), VaccineActivityDtetails.class)
                .putExtra("vaccineId", "2").putExtra("vaccineName", "卡介苗");
        VaccineActivityDtetails details = start(VaccineActivityDtetails.class, d);
        // The detail text loads from the server; the wait ends once it mentions tuberculosis.
        waitFor("details", () -> ((TextView) field(details, "mJjreason")).getText().toString().contains("结核病"));

        Intent r = new Intent(RuntimeEnvironment.getApplication(), VaccineRedmindActivity.class)
                .putExtra("remind_yimiao_time", birthday).putExtra("vaccine_id", 0);
        VaccineRedmindActivity remind = start(VaccineRedmindActivity.class, r);
        String time = ((TextView) remind.findViewById(R.id.tv_remind_time)).getText().toString();
        click(remind, R.id.tv_submit);
        waitFor("reminder saved", () -> "提醒设置成功".equals(lastToast()));
        // The reminder time shown before submit must be stored under "vaccine_remind_time".
        assertEquals(time, SPUtils.getString(remind, "vaccine_remind_time", ""));
    }
}
