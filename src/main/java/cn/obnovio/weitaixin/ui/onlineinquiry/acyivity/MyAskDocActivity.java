/*
 * Hosts a tabbed screen of four consultation lists. onCreate registers for EventBus events, binds
 * the views and builds four entries of the form name&&0, which GrowPagerAdapter turns into one
 * fragment per tab and offers as tab titles. Events with codes 1000 to 1003 replace the entry for
 * tabs 0 to 3, so tab labels can change after the screen opens. Depending on the fromCYChat extra,
 * the back icon either returns to MainActivity or just closes.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.fragment.CKZiXunFragment;
import cn.obnovio.weitaixin.ui.onlineinquiry.fragment.EKZiXunFragment;
import cn.obnovio.weitaixin.ui.onlineinquiry.fragment.HDZiXunFragment;
import cn.obnovio.weitaixin.ui.onlineinquiry.fragment.JZZiXunFragment;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的问诊
 */
public class MyAskDocActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    XViewPager mViewpager;

    /**
     * Each entry is a tab name, then &&, then a suffix. The adapter keeps this same list object,
     * so changes made through setPageTitle show up here as well.
     */
    List<String> fragentList = new ArrayList<>();
    GrowPagerAdapter adapter;
    private Context mContext;
    /**
     * Read from the launching intent. The value 120 makes the back icon open MainActivity.
     */
    private String fromCYChat;

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ask_doc);
        mContext = this;
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        fromCYChat = getIntent().getStringExtra("fromCYChat");
        // Cleared first so the list holds exactly the four entries added next.
        fragentList.clear();
        fragentList.add("黄疸咨询" + "&&" + "0");
        fragentList.add("产科咨询" + "&&" + "0");
        fragentList.add("儿科咨询" + "&&" + "0");
        fragentList.add("急诊咨询" + "&&" + "0");
        // List order fixes each tab's position, and event codes 1000 to 1003 depend on that order.
        adapter = new GrowPagerAdapter(getSupportFragmentManager(), fragentList);
        mViewpager.setAdapter(adapter);
        // With four pages, a limit of 4 covers the three pages besides the current one, so every
        // tab's fragment stays alive while the screen is open.
        mViewpager.setOffscreenPageLimit(4);

        HotTabProvider provider = new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mTabLayout.setDivide(true);
        // The tab count comes from the list, which holds four entries here.
        mTabLayout.setTabSize(fragentList.size());
        mTabLayout.setCustomTabView(provider);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(0);


        // All three callbacks do nothing.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Putting the literal first sends an absent (null) extra down the plain finish
                // path.
                if ("120".equals(fromCYChat)) {
                    Intent intent = new Intent(MyAskDocActivity.this, MainActivity.class);
                    // Passes My_ASK_DOC as 1 to MainActivity, then this screen closes.
                    intent.putExtra("My_ASK_DOC", "1");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Must pair with the register call in onCreate, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);//反注册
    }


    /**
     * Pager adapter over the shared list of name&&suffix entries. Fragments are chosen by name,
     * and the titles are the raw entries.
     */
    public class GrowPagerAdapter extends FragmentStatePagerAdapter {

        List<String> mList;

        /**
         * 构造函数赋值
         */
        public GrowPagerAdapter(FragmentManager fm, List<String> mList) {
            super(fm);
            this.mList = mList;
            Log.e("TAG", "getItem: " + this.mList.toString());
        }

        /**
         * 按标题创建对应的fragment
         */
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The name is the part before &&, so 产科咨询&&0 becomes 产科咨询 and yields a
            // CKZiXunFragment. An entry without && is used whole.
            String title = mList.get(position);
            if (mList.get(position).contains("&&")) {
                title = mList.get(position).substring(0, mList.get(position).indexOf("&&"));
            }
            // An empty name returns null, and an unknown name gets a plain empty Fragment.
            if (!TextUtils.isEmpty(title)) {
                switch (title) {
                    case "黄疸咨询":
                        fragment = new HDZiXunFragment();
                        break;
                    case "产科咨询":
                        fragment = new CKZiXunFragment();
                        break;
                    case "儿科咨询":
                        fragment = new EKZiXunFragment();
                        break;
                    case "急诊咨询":
                        fragment = new JZZiXunFragment();
                        break;
                    default:
                        fragment = new Fragment();
                        break;
                }
            }
            return fragment;
        }

        /**
         * 设置指定位置的标题
         */
        public void setPageTitle(int position, String title) {
            // Out-of-range positions are ignored. notifyDataSetChanged refreshes the titles, and
            // because getItemPosition is not overridden, fragments already created are kept rather
            // than rebuilt.
            if (position >= 0 && position < mList.size()) {
                mList.set(position, title);
                notifyDataSetChanged();
            }
        }

        /**
         * PagerAdapter.getCount()
         */
        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * PagerAdapter.getPageTitle()
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the whole entry, suffix included, and leaves the tab views to present it.
            return mList.get(position);
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 1000) {
            if (adapter != null) {
                adapter.setPageTitle(0, String.valueOf(eventCenter.getData()));
            }
        } else if (eventCenter.getEventCode() == 1001) {
            if (adapter != null) {
                adapter.setPageTitle(1, String.valueOf(eventCenter.getData()));
            }
        } else if (eventCenter.getEventCode() == 1002) {
            if (adapter != null) {
                adapter.setPageTitle(2, String.valueOf(eventCenter.getData()));
            }
        } else if (eventCenter.getEventCode() == 1003) {
            if (adapter != null) {
                adapter.setPageTitle(3, String.valueOf(eventCenter.getData()));
            }
        }
    }
}
