/*
 * Shows feeding records as two switchable charts in one container, a count view and an amount
 * view, chosen by two detail tabs. initData selects the first tab and, when a network connection
 * is present, shows a progress dialog and sends a request with the user id and the current date
 * through NetsUtils.requestGetAES. The request reports back to handler under GET_USERINFO, so
 * initHandler must have created handler before initData runs. The handler keeps the parsed reply
 * in nursingJiLiBean, then shows the count chart and closes the dialog. Tab clicks hide both
 * charts and show the chosen one, adding it on first use.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLiBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.BuruAmountFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment.BuruNumberFragment;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

/**
 * 喂奶记录
 */
public class NursingJiluActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab labels; their selected state marks which chart is on show.
     */
    private TextView tv_detailone, tv_detailtwo;

    private FragmentManager fragmentManager;
    /**
     * Cached charts. They stay null until added or recovered from the fragment manager below, and
     * hidFragment skips nulls.
     */
    private BuruAmountFragment buruAmountFragment;
    private BuruNumberFragment buruNumberFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * 获取喂养记录*
     */
    private static final int GET_USERINFO = 1;
    /**
     * Parsed record from the last accepted reply. It keeps its previous value, null at first, when
     * a reply fails the check, is empty or does not parse.
     */
    public NursingJiLiBean nursingJiLiBean;


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_buru_jilu);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_help).setOnClickListener(this);
        tv_detailone = (TextView) findViewById(R.id.tv_detailone);
        tv_detailtwo = (TextView) findViewById(R.id.tv_detailtwo);
        tv_detailone.setOnClickListener(this);
        tv_detailtwo.setOnClickListener(this);
        // Needed by the restore loop, the reply handler and onClick.
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has restored the charts; they are shown and hidden
        // again instead of adding new ones over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof BuruNumberFragment) {
                buruNumberFragment = (BuruNumberFragment) restored;
            } else if (restored instanceof BuruAmountFragment) {
                buruAmountFragment = (BuruAmountFragment) restored;
            }
        }

    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_USERINFO:
                        // String concatenation turns a null obj into the text "null" instead of
                        // throwing.
                        String result = msg.obj + "";
                        // Parsing runs only when checkoutData accepts the reply. An exception
                        // while parsing is printed and leaves nursingJiLiBean unchanged.
                        boolean isSaccess = ParserNetsData.checkoutData(context, result);
                        if (isSaccess) {
                            try {
                                String datas = ParserNetsData.parser(context, result);
                                if (!TextUtils.isEmpty(datas)) {
                                    nursingJiLiBean = ParserNetsData.fromJson(datas, NursingJiLiBean.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs whether or not the reply was accepted, so every GET_USERINFO
                        // message shows the count chart and closes the dialog.
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        hidFragment(fragmentTransaction);
                        if (buruNumberFragment == null) {
                            buruNumberFragment = new BuruNumberFragment();
                            fragmentTransaction.add(R.id.container, buruNumberFragment);
                        } else {
                            fragmentTransaction.show(buruNumberFragment);
                        }
                        // The reply may come after the screen was left (state saved) or closed.
                        fragmentTransaction.commitAllowingStateLoss();
                        CustomProgress.dismissDia();
                        break;

                }
            }
        };
    }

    @Override
    public void initData() {
        // The count tab starts selected, matching the chart that the reply handler will show.
        tv_detailone.setSelected(true);//默认情况下,默认选中的是喂奶详情

        tv_detailtwo.setSelected(false);


        //请求喂养记录-选中的是喂奶详情
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> lhm = new LinkedHashMap<>();
            // Parameters are kept in insertion order: the user id first, then today's date from
            // DateUtils as the end time.
            lhm.put("userId", SPUtil.getUserId(context));
            lhm.put("endTime", DateUtils.getCurrentDate2());
            String url = Urls.YUER_FINDFEEDDAILYCOUNT;
            NetsUtils.requestGetAES(context, lhm, url, handler, GET_USERINFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    @Override
    public void onClick(View v) {
        // Each click begins a transaction and hides both charts before the tab cases show one and
        // commit.
        fragmentTransaction = fragmentManager.beginTransaction();
        hidFragment(fragmentTransaction);
        switch (v.getId()) {
            case R.id.back:
                NursingJiluActivity.this.finish();
                break;
            case R.id.rl_help:
                // The help screen opens on top and this activity stays open.
                startActivity(new Intent(context, NursingHelpActivity.class));
                break;
            case R.id.tv_detailone://喂奶详情
                tv_detailone.setSelected(true);
                tv_detailtwo.setSelected(false);
                if (buruNumberFragment == null) {
                    buruNumberFragment = new BuruNumberFragment();
                    fragmentTransaction.add(R.id.container, buruNumberFragment);
                } else {
                    fragmentTransaction.show(buruNumberFragment);
                }
                fragmentTransaction.commit();

                break;
            case R.id.tv_detailtwo://喂奶统计
                tv_detailone.setSelected(false);
                tv_detailtwo.setSelected(true);

                if (buruAmountFragment == null) {
                    buruAmountFragment = new BuruAmountFragment();
                    fragmentTransaction.add(R.id.container, buruAmountFragment);
                } else {
                    fragmentTransaction.show(buruAmountFragment);
                }
                fragmentTransaction.commit();

                break;
        }
    }

    /**
     * Hides whichever charts exist, inside the caller's transaction; the caller commits it.
     */
    private void hidFragment(FragmentTransaction transaction) {
        if (buruAmountFragment != null) {
            transaction.hide(buruAmountFragment);
        }
        if (buruNumberFragment != null) {
            transaction.hide(buruNumberFragment);
        }
    }

    /**
     * 刷新表
     *
     */
    private void refreshChart() {


    }

}
