/*
 * Shows a doctor-finding screen with two tabs that swap a fragment inside the rl_layout container,
 * plus two option rows whose titles, descriptions and prices come from a network request. The
 * launching intent's fromchatactivity extra decides which tab and fragment appear first and
 * whether leaving returns to MainActivity. setMyContentView inflates and binds the views and
 * builds the tabs; initData then picks the starting tab and calls getInfo. The reply to getInfo
 * comes back through the Handler built in initHandler under message code 12346. keshiType is
 * shared between the tab listener and the search icon and decides which search screen opens.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.AurigoStatusBean;
import cn.obnovio.weitaixin.model.TabEntity;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.fragment.ChunyuFragment;
import cn.obnovio.weitaixin.ui.onlineinquiry.fragment.ObstetricsFragment;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.TabLayoutTab;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DoctorListActivity extends BaseActivity {
    /***
     * 初始化Handler
     **/
    @Override
    public void initHandler() {
        // The case number must equal the code passed to requestGet in getInfo; any other message
        // falls through the switch and is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 12346:
                        try {
                            String response = msg.obj + "";
                            // The response is checked and unpacked through ParserNetsData before
                            // it is mapped into AurigoStatusBean; when the check fails, nothing on
                            // screen changes.
                            if (ParserNetsData.checkoutData(context, response)) {
                                String json = ParserNetsData.parser(context, response);
                                AurigoStatusBean aurigoStatusBean = ParserNetsData.fromJson(json, AurigoStatusBean.class);
                                // Only status 1 updates the labels. Any other status, or an
                                // exception inside the try such as a null nested object, leaves
                                // the text from the layout.
                                if (aurigoStatusBean.getStatus() == 1) {
                                    tvJz.setText(aurigoStatusBean.getData().getAskDoctorConf().getJz().getTitle());
                                    tvJzInfo.setText(aurigoStatusBean.getData().getAskDoctorConf().getJz().getMsg());
                                    // The price is concatenated as it is: a price of 30 gives
                                    // "提问¥30" for the jz row and "¥30元起" for the yz row.
                                    tvJzPrice.setText("提问¥" + aurigoStatusBean.getData().getAskDoctorConf().getJz().getPrice());

                                    tvYz.setText(aurigoStatusBean.getData().getAskDoctorConf().getYz().getTitle());
                                    tvYzInfo.setText(aurigoStatusBean.getData().getAskDoctorConf().getYz().getMsg());
                                    tvYzPrice.setText("¥" + aurigoStatusBean.getData().getAskDoctorConf().getYz().getPrice() + "元起");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /***
     * 初始化Data
     ***/
    @Override
    public void initData() {
        tvTitle.setText("找医生");

        // 111、333 显示春雨
        if (111 == fromchatactivity || 333 == fromchatactivity) {
            // With the tab listener registered, selecting tab 1 runs onTabSelected, which creates
            // and attaches chunyuFragment and sets keshiType to false; the null check below then
            // skips a second replace.
            commonTabLayout.getTabAt(1).select();
            if (chunyuFragment == null) {
                chunyuFragment = ChunyuFragment.newInstance();
                android.app.FragmentTransaction fragmentTransaction = getFragmentManager()
                        .beginTransaction();
                fragmentTransaction.replace(R.id.rl_layout, chunyuFragment);
                fragmentTransaction.commit();
            }
        } else if (222 == fromchatactivity || 444 == fromchatactivity) {
            // TabLayout selects the first tab when it is added, so select() here only reaches
            // onTabReselected, which does nothing; that is why the fragment is attached directly
            // below.
            commonTabLayout.getTabAt(0).select();
            if (obstetricsFragment == null) {
                obstetricsFragment = ObstetricsFragment.newInstance();
                android.app.FragmentTransaction fragmentTransaction = getFragmentManager()
                        .beginTransaction();
                fragmentTransaction.replace(R.id.rl_layout, obstetricsFragment);
                fragmentTransaction.commit();
            }
        } else {
            commonTabLayout.getTabAt(0).select();
            keshiType = true;
            if (obstetricsFragment == null) {
                obstetricsFragment = ObstetricsFragment.newInstance();
                android.app.FragmentTransaction fragmentTransaction = getFragmentManager()
                        .beginTransaction();
                fragmentTransaction.replace(R.id.rl_layout, obstetricsFragment);
                fragmentTransaction.commit();
            }
        }
        // The fragment transaction is queued before the price request is sent; the labels are
        // filled later, when the Handler receives the reply.
        getInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes to MainActivity for 111 and 222, while the back icon in
        // onViewClicked does so only for 222; all other values just finish. Returning true
        // consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (111 == fromchatactivity || 222 == fromchatactivity) {
                DoctorListActivity.this.startActivity(new Intent(DoctorListActivity.this.context, MainActivity.class));
                DoctorListActivity.this.finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setMyContentView() {
        // context is assigned before any listener or request uses it, and setContentView must come
        // before ButterKnife.bind so that the bound ids exist.
        context = this;
        setContentView(R.layout.activity_doctor_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra yields 0, which initData treats like the obstetrics start.
        fromchatactivity = intent.getIntExtra("fromchatactivity", 0);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // keshiType is read at click time, so the search screen follows the tab that was
                // selected most recently.
                if (keshiType) {
                    Intent intent = new Intent(context, SearchDoctorActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SearchDoctorCYActivity.class);
                    startActivity(intent);
                }
            }
        });
        //--------------修改Tab
        for (int i = 0; i < 1; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // Each tab gets a custom view from TabLayoutTab, built from the whole title array and its
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = commonTabLayout.newTab();
            tab.setCustomView(TabLayoutTab.getTabView(context, mTitles, i));
            commonTabLayout.addTab(tab);
        }

        // The listener is added after the tabs, so the automatic selection of the first tab during
        // addTab never reaches it.
        commonTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayoutTab.setTabSel(tab);

                // Position 1 maps to ChunyuFragment and every other position to
                // ObstetricsFragment. Each selection replaces the container contents even when the
                // fragment object is reused, and stores 1 or 0 under "where_keshi" through
                // SPUtils.
                if (tab.getPosition() == 1) {
                    keshiType = false;
                    if (chunyuFragment == null) {
                        chunyuFragment = ChunyuFragment.newInstance();
                    }
                    android.app.FragmentTransaction fragmentTransaction = getFragmentManager()
                            .beginTransaction();
                    fragmentTransaction.replace(R.id.rl_layout, chunyuFragment);
                    fragmentTransaction.commit();
                    SPUtils.putInt(context, "where_keshi", 1);
                } else {
                    keshiType = true;
                    if (obstetricsFragment == null) {
                        obstetricsFragment = ObstetricsFragment.newInstance();
                    }
                    android.app.FragmentTransaction fragmentTransaction = getFragmentManager()
                            .beginTransaction();
                    fragmentTransaction.replace(R.id.rl_layout, obstetricsFragment);
                    fragmentTransaction.commit();
                    SPUtils.putInt(context, "where_keshi", 0);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutTab.setTabNor(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Clicks arrive here through the debounced listeners that the generated ViewBinder sets, one
     * for each annotated id.
     */
    @OnClick({R.id.iv_back, R.id.ll_jz, R.id.ll_yz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (222 == fromchatactivity) {
                    DoctorListActivity.this.startActivity(new Intent(DoctorListActivity.this.context, MainActivity.class));
                    DoctorListActivity.this.finish();
                } else {
                    finish();
                }
                break;
            case R.id.ll_jz:
                // An analytics event is logged before JZSelectKeshiActivity opens; the yz row
                // opens its list without an event.
                MobclickAgent.onEvent(context, "jizhen_zixun");

                startActivity(new Intent(context, JZSelectKeshiActivity.class));

                break;
            case R.id.ll_yz:
                startActivity(new Intent(context, DoctorYzListActivity.class));

                break;
        }
    }

    private ChunyuFragment chunyuFragment;
    private Context context;
    private ObstetricsFragment obstetricsFragment;
    /**
     * Starts as true and is set to false only when tab 1 is selected, either through the tab
     * listener or the start-up selection.
     */
    private Boolean keshiType = true;// true 产科,false 春雨

    private int fromchatactivity;

    /**
     * Array order fixes the tab positions: index 0 is the tab that shows ObstetricsFragment and
     * index 1 the tab that shows ChunyuFragment.
     */
    private String[] mTitles = {"产科", "儿科"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tab_layout)
    TabLayout commonTabLayout;
    @Bind(R.id.tv_jz)
    TextView tvJz;
    @Bind(R.id.tv_jz_info)
    TextView tvJzInfo;
    @Bind(R.id.tv_jz_price)
    TextView tvJzPrice;
    @Bind(R.id.tv_yz)
    TextView tvYz;
    @Bind(R.id.tv_yz_info)
    TextView tvYzInfo;
    @Bind(R.id.tv_yz_price)
    TextView tvYzPrice;
    @Bind(R.id.ll_jz)
    RelativeLayout llJz;
    @Bind(R.id.ll_yz)
    RelativeLayout llYz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 获取信息
     **/
    private void getInfo() {
        // Without a network connection no request is sent and the labels keep their layout text;
        // the parameter map stays empty, so no query parameters are added here.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap params = new LinkedHashMap<>();
            NetsUtils.requestGet(context, params, Urls.URL_QWZ + "/service/price", handler,
                    12346);
        }
    }
}
