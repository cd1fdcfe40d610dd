/*
 * Hosts three feeding-entry screens (breastfeeding, bottle-fed breast milk and formula) in one
 * container and swaps between them with hide/show transactions. As it swaps, it sets each icon and
 * label pair to a selected image with green text or an unselected image with gray text.
 * setMyContentView binds the views and copies an optional record from the intent extras: start
 * time, type, action, amount, duration, id and which screen to open. initData must run after it,
 * since it reads those fields. initData adopts fragments the manager restored, then opens the
 * named screen and passes the record on as arguments. Later tab clicks hide every known fragment
 * and show the chosen one, adding it if it does not exist yet.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.MomFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.MomNaipingFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.PeifangFragment;

/**
 * --喂奶
 */
public class NursingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initData and reused by onClick for every tab switch.
     */
    private FragmentManager fragmentManager;
    /**
     * Compared with the FragmentName extra in initData to choose the opening screen.
     */
    private static final String MomFragmentTag = "母乳亲喂";
    private static final String MomNaiPingFragmentTag = "母乳瓶喂";
    private static final String PeiFangFragmentTag = "配方奶";
    private Bundle bundle;
    /**
     * One cached instance per screen. It stays null until it is created or recovered from the
     * fragment manager, and hidFragment skips nulls.
     */
    private MomFragment momFragment;
    private MomNaipingFragment monNaipingFragment;
    private PeifangFragment peifangFragment;
    /**
     * Holds only the transaction of the current click; onClick replaces it each time.
     */
    private FragmentTransaction fragmentTransaction;
    private ImageView iv_mom, iv_mom_naiping, iv_peifang;

    private TextView tv_mom, tv_mom_naiping, tv_peifang;

    /**
     * Record values from the intent extras. They are forwarded only to the fragment that initData
     * creates, and stay null or 0 when no extras were given.
     */
    private String beginTime;
    private String feedType;
    private String feedAction;
    private int feedAmount;
    private int timeLong;
    private String fragmentName;
    private int id;


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_buru);
        // Set before any click so that initData and onClick can resolve colors and start
        // activities through it.
        context = this;

        // The activity itself handles back, the calendar and the three tab rows in onClick.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_calendar).setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.title_text);
        tv_title.setText("喂养");

        findViewById(R.id.rl_mom).setOnClickListener(this);
        findViewById(R.id.rl_mom_naiping).setOnClickListener(this);
        findViewById(R.id.rl_peifang).setOnClickListener(this);

        iv_mom = (ImageView) findViewById(R.id.iv_mom);
        tv_mom = (TextView) findViewById(R.id.tv_mom);
        iv_mom_naiping = (ImageView) findViewById(R.id.iv_mom_naiping);
        tv_mom_naiping = (TextView) findViewById(R.id.tv_mom_naiping);
        iv_peifang = (ImageView) findViewById(R.id.iv_peifang);
        tv_peifang = (TextView) findViewById(R.id.tv_peifang);

        // Extras are optional: without them fragmentName stays null and initData falls back to the
        // breastfeeding screen with no arguments.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            fragmentName = bundle.getString("FragmentName");
            Log.e("xyz", "fragmentName :" + fragmentName);

            beginTime = bundle.getString("beginTime");
            Log.e("xyz", "beginTime :" + beginTime);

            feedType = bundle.getString("feedType");
            feedAction = bundle.getString("feedAction");
            // Bundle.getInt returns 0 for a missing key, so an absent amount, duration or id reads
            // as 0.
            feedAmount = bundle.getInt("feedAmount");
            timeLong = bundle.getInt("timeLong");
            id=bundle.getInt("id");
        }


    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        // Restored fragments must be adopted before the first transaction. Otherwise a new
        // instance would be added on top of the one the manager restored after recreation.
        fragmentManager = getSupportFragmentManager();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof MomFragment) {
                momFragment = (MomFragment) restored;
            } else if (restored instanceof MomNaipingFragment) {
                monNaipingFragment = (MomNaipingFragment) restored;
            } else if (restored instanceof PeifangFragment) {
                peifangFragment = (PeifangFragment) restored;
            }
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On a fresh start every fragment is still null, so this hides nothing. After recreation
        // it hides the fragments restored by the fragment manager.
        hidFragment(fragmentTransaction);


        // A null name means either no extras or no FragmentName key. The final else branch then
        // opens the breastfeeding screen without arguments.
        if (fragmentName != null) {
            if (MomNaiPingFragmentTag.equals(fragmentName)) {
                /**判断切换颜色*/
                iv_mom.setImageResource(R.mipmap.yuer_buru_mom_unselect);
                tv_mom.setTextColor(context.getResources().getColor(R.color.gray));

                iv_mom_naiping.setImageResource(R.mipmap.yuer_buru_mom_naiping_select);
                tv_mom_naiping.setTextColor(context.getResources().getColor(R.color.monitor_green));

                iv_peifang.setImageResource(R.mipmap.yuer_buru_peifang_unselect);
                tv_peifang.setTextColor(context.getResources().getColor(R.color.gray));

                // Arguments go only onto a newly created fragment. A restored instance keeps the
                // arguments it was saved with, so the current extras are not applied to it again.
                if (monNaipingFragment == null) {

                    // Each record value is copied under a key with a "save" prefix; for example,
                    // beginTime goes in as saveBeginTime and id as saveId.
                    Bundle saveBundle = new Bundle();
                    saveBundle.putString("saveBeginTime", beginTime);
                    saveBundle.putString("saveFeedType", feedType);
                    saveBundle.putString("saveFeedAction", feedAction);
                    saveBundle.putInt("saveFeedAmount", feedAmount);
                    saveBundle.putInt("saveTimeLong", timeLong);
                    saveBundle.putString("saveFragmentName", fragmentName);
                    saveBundle.putInt("saveId", id);
                    monNaipingFragment = new MomNaipingFragment();
                    monNaipingFragment.setArguments(saveBundle);
                    fragmentTransaction.add(R.id.container, monNaipingFragment);
                } else {
                    fragmentTransaction.show(monNaipingFragment);
                }

                // One commit applies the hides and the add or show together, so only the chosen
                // screen is left visible.
                fragmentTransaction.commit();

            } else if (fragmentName.equals(MomFragmentTag)) {

                iv_mom.setImageResource(R.mipmap.yuer_buru_mom_select);
                tv_mom.setTextColor(context.getResources().getColor(R.color.monitor_green));

                iv_mom_naiping.setImageResource(R.mipmap.yuer_buru_mom_naiping_unselect);
                tv_mom_naiping.setTextColor(context.getResources().getColor(R.color.gray));

                iv_peifang.setImageResource(R.mipmap.yuer_buru_peifang_unselect);
                tv_peifang.setTextColor(context.getResources().getColor(R.color.gray));

                if (momFragment == null) {

                    Bundle saveBundle = new Bundle();
                    saveBundle.putString("saveBeginTime", beginTime);
                    saveBundle.putString("saveFeedType", feedType);
                    saveBundle.putString("saveFeedAction", feedAction);
                    saveBundle.putInt("saveFeedAmount", feedAmount);
                    saveBundle.putInt("saveTimeLong", timeLong);
                    saveBundle.putString("saveFragmentName", fragmentName);
                    saveBundle.putInt("saveId", id);
                    momFragment = new MomFragment();
                    momFragment.setArguments(saveBundle);
                    fragmentTransaction.add(R.id.container, momFragment);
                } else {
                    fragmentTransaction.show(momFragment);
                }

                fragmentTransaction.commit();

            } else {
                // Any non-null name that matches neither tag checked above, including an unknown
                // string, lands here and opens the formula screen.
                iv_mom.setImageResource(R.mipmap.yuer_buru_mom_unselect);
                tv_mom.setTextColor(context.getResources().getColor(R.color.gray));

                iv_mom_naiping.setImageResource(R.mipmap.yuer_buru_mom_naiping_unselect);
                tv_mom_naiping.setTextColor(context.getResources().getColor(R.color.gray));

                iv_peifang.setImageResource(R.mipmap.yuer_buru_peifang_select);
                tv_peifang.setTextColor(context.getResources().getColor(R.color.monitor_green));


                if (peifangFragment == null) {

                    Bundle saveBundle = new Bundle();
                    saveBundle.putString("saveBeginTime", beginTime);
                    saveBundle.putString("saveFeedType", feedType);
                    saveBundle.putString("saveFeedAction", feedAction);
                    saveBundle.putInt("saveFeedAmount", feedAmount);
                    saveBundle.putInt("saveTimeLong", timeLong);
                    saveBundle.putString("saveFragmentName", fragmentName);
                    saveBundle.putInt("saveId", id);

                    peifangFragment = new PeifangFragment();
                    peifangFragment.setArguments(saveBundle);
                    fragmentTransaction.add(R.id.container, peifangFragment);
                } else {
                    fragmentTransaction.show(peifangFragment);
                }

                fragmentTransaction.commit();

            }

        } else {
            // With no target name, the breastfeeding screen opens and gets no arguments.
            if (momFragment == null) {
                momFragment = new MomFragment();
                fragmentTransaction.add(R.id.container, momFragment);
            } else {
                fragmentTransaction.show(momFragment);
            }

            fragmentTransaction.commit();
        }

    }

    @Override
    public void onClick(View v) {
        // Every click starts a transaction and hides all known fragments first. The three tab
        // cases then show or add one fragment and commit.
        fragmentTransaction = fragmentManager.beginTransaction();
        hidFragment(fragmentTransaction);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_calendar:
                // The calendar screen takes this one's place: it is started and this activity is
                // finished, so going back from the calendar does not land here.
                startActivity(new Intent(context, NursingCalActivity.class));
                NursingActivity.this.finish();
                break;
            case R.id.rl_mom:
                iv_mom.setImageResource(R.mipmap.yuer_buru_mom_select);
                tv_mom.setTextColor(context.getResources().getColor(R.color.monitor_green));

                iv_mom_naiping.setImageResource(R.mipmap.yuer_buru_mom_naiping_unselect);
                tv_mom_naiping.setTextColor(context.getResources().getColor(R.color.gray));

                iv_peifang.setImageResource(R.mipmap.yuer_buru_peifang_unselect);
                tv_peifang.setTextColor(context.getResources().getColor(R.color.gray));
                // Fragments created on a click get no arguments, unlike the ones initData builds
                // from the extras. An existing instance is simply shown again with whatever
                // arguments it already had.
                if (momFragment == null) {
                    momFragment = new MomFragment();
                    fragmentTransaction.add(R.id.container, momFragment);
                } else {
                    fragmentTransaction.show(momFragment);
                }
                fragmentTransaction.commit();
                break;
            case R.id.rl_mom_naiping:
                iv_mom.setImageResource(R.mipmap.yuer_buru_mom_unselect);
                tv_mom.setTextColor(context.getResources().getColor(R.color.gray));

                iv_mom_naiping.setImageResource(R.mipmap.yuer_buru_mom_naiping_select);
                tv_mom_naiping.setTextColor(context.getResources().getColor(R.color.monitor_green));

                iv_peifang.setImageResource(R.mipmap.yuer_buru_peifang_unselect);
                tv_peifang.setTextColor(context.getResources().getColor(R.color.gray));

                if (monNaipingFragment == null) {
                    monNaipingFragment = new MomNaipingFragment();
                    fragmentTransaction.add(R.id.container, monNaipingFragment);
                } else {
                    fragmentTransaction.show(monNaipingFragment);
                }
                fragmentTransaction.commit();
                break;
            case R.id.rl_peifang:
                iv_mom.setImageResource(R.mipmap.yuer_buru_mom_unselect);
                tv_mom.setTextColor(context.getResources().getColor(R.color.gray));

                iv_mom_naiping.setImageResource(R.mipmap.yuer_buru_mom_naiping_unselect);
                tv_mom_naiping.setTextColor(context.getResources().getColor(R.color.gray));

                iv_peifang.setImageResource(R.mipmap.yuer_buru_peifang_select);
                tv_peifang.setTextColor(context.getResources().getColor(R.color.monitor_green));

                if (peifangFragment == null) {
                    peifangFragment = new PeifangFragment();
                    fragmentTransaction.add(R.id.container, peifangFragment);
                } else {
                    fragmentTransaction.show(peifangFragment);
                }
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Hides whichever of the three fragments exist, inside the caller's transaction; the caller
     * then adds or shows one and commits. Nulls are skipped, so on a first start it hides nothing.
     */
    private void hidFragment(FragmentTransaction transaction) {
        if (momFragment != null) {
            transaction.hide(momFragment);
        }
        if (monNaipingFragment != null) {
            transaction.hide(monNaipingFragment);
        }
        if (peifangFragment != null) {
            transaction.hide(peifangFragment);
        }
    }

}
