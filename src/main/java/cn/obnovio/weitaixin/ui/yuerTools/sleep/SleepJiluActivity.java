/*
 * Shows sleep statistics in two fragments that share one container, switched by the tv_detailone
 * and tv_detailtwo tabs. initData requests daily counts with an end date one day past today. The
 * Handler parses the reply into sleepTimeAndAmount and brings up the amount fragment. Each tab
 * switch hides every existing fragment, then adds the chosen one on first use or shows it again,
 * so only one is visible at a time.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.bean.SleepTimeAndAmountBean;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.fragment.SleepAmountFragment;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.fragment.SleepTimesFragment;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public class SleepJiluActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_detailone, tv_detailtwo;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SleepAmountFragment sleepAmountFragment;
    private SleepTimesFragment sleepTimesFragment;
    /**
     * Parsed statistics from the last reply; null until the Handler runs.
     */
    public SleepTimeAndAmountBean sleepTimeAndAmount;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_sleep_jilu);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_help).setOnClickListener(this);

        tv_detailone = (TextView) findViewById(R.id.tv_detailone);
        tv_detailtwo = (TextView) findViewById(R.id.tv_detailtwo);
        tv_detailone.setOnClickListener(this);
        tv_detailtwo.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    public void initHandler() {

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Matches the message code passed to requestGetAES in initData.
                if (msg.what == 456789) {
                    String str = "" + msg.obj;
                    String s = ParserNetsData.parser(context, str);
                    sleepTimeAndAmount = ParserNetsData.fromJson(s, SleepTimeAndAmountBean.class);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Hiding first keeps the times fragment from staying visible under the amount
                    // fragment.
                    hidFragment(transaction);
                    // Created and added on the first reply; later replies only show it again.
                    if (sleepAmountFragment == null) {
                        sleepAmountFragment = new SleepAmountFragment();
                        transaction.add(R.id.container, sleepAmountFragment);
                    } else {
                        transaction.show(sleepAmountFragment);
                    }
                    transaction.commit();

                    CustomProgress.dismissDia();

                }
            }
        };


    }

    private void refreshChart() {

        if (sleepAmountFragment != null) {
            sleepAmountFragment.refreshChart(sleepTimeAndAmount.data.countList);
        }
        if (sleepTimesFragment != null) {
            sleepTimesFragment.refreshChart(sleepTimeAndAmount.data.sumList);
        }


    }

    @Override
    public void initData() {

        // The amount tab starts selected, matching the fragment the Handler shows.
        tv_detailone.setSelected(true);
        tv_detailtwo.setSelected(false);

        if (NetsUtils.isNetWorkConnected(context)) {
            String date = DateUtils.getCurrentDate2();
            // Expects "yyyy-MM-dd". The day is raised by one, into the next month at its end:
            // "2019-03-08" gives "2019-03-09", and "2019-03-31" gives "2019-04-01".
            String d1 = date.substring(0, 8);
            String d2 = date.substring(8);
            int parseInt = Integer.valueOf(d2);
            Calendar calendar = Calendar.getInstance();
            // Clearing zeroes the time fields, so only the date set below affects the formatted
            // result.
            calendar.clear();
            // Calendar is lenient by default, and that is what carries a day past month end into
            // the next month.
            calendar.set(Integer.valueOf(d1.substring(0, 4)), Integer.valueOf(d1.substring(5, 7)) - 1, parseInt + 1);
            // Locale.US keeps the digits ASCII whatever the device locale.
            String endTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("endTime", endTime);

            String url = Urls.YUER_FINDSLEEPDAILYCOUNT;
            NetsUtils.requestGetAES(this.context, params, url, handler, 456789);
        } else {
            ToastUtil.show(this.context, getString(R.string.net_excep_txt));
        }


    }

    @Override
    public void onClick(View v) {

        // Every click begins a transaction and queues the hides, but only the two tab cases commit
        // it; back and help leave it uncommitted.
        fragmentTransaction = fragmentManager.beginTransaction();
        hidFragment(fragmentTransaction);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_help:
                Intent intent = new Intent(context, SleepHelpActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_detailone:
                tv_detailone.setSelected(true);
                tv_detailtwo.setSelected(false);
                if (sleepAmountFragment == null) {
                    sleepAmountFragment = new SleepAmountFragment();
                    fragmentTransaction.add(R.id.container, sleepAmountFragment);
                } else {
                    fragmentTransaction.show(sleepAmountFragment);
                }
                fragmentTransaction.commit();
                break;
            case R.id.tv_detailtwo:
                tv_detailone.setSelected(false);
                tv_detailtwo.setSelected(true);
                if (sleepTimesFragment == null) {
                    sleepTimesFragment = new SleepTimesFragment();
                    fragmentTransaction.add(R.id.container, sleepTimesFragment);
                } else {
                    fragmentTransaction.show(sleepTimesFragment);
                }
                fragmentTransaction.commit();
                break;

        }

    }

    /**
     * Queues a hide for each fragment that exists yet; null fragments are skipped.
     */
    private void hidFragment(FragmentTransaction transaction) {
        if (sleepTimesFragment != null) {
            transaction.hide(sleepTimesFragment);
        }
        if (sleepAmountFragment != null) {
            transaction.hide(sleepAmountFragment);
        }
    }
}
