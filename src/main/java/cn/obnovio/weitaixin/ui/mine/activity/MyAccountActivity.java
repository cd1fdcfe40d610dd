/*
 * Account screen with three swipeable tabs, each shown by a fragment chosen from its position.
 * onCreate does all the setup itself: it sets the layout, binds views, registers with EventBus,
 * clears the mc_point flag and builds the tab titles. The BaseActivity hooks are left empty.
 * setTabData attaches the pager adapter before linking the tab layout, and onDestroy undoes the
 * binding and the EventBus registration.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.ui.mine.fragment.DepositFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.HDDepositFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.QAAccFragment;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAccountActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    XViewPager mViewpager;
    private Context mContext;

    AccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        mContext = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Clears the stored mc_point flag once the screen opens; the intent extra of the same name
        // still decides the third title below.
        SPUtils.putBoolean(context, "mc_point", false);
        List<String> titles = new ArrayList<>();
        titles.add("黄疸账户");
        titles.add("微胎心账户");
        // When the extra is true, the third title gets "&&2" appended; the text reaches the tab
        // layout unchanged through getPageTitle.
        if (getIntent().getBooleanExtra("mc_point", false)) {
            titles.add("问答账户" + "&&" + 2);
        } else {
            titles.add("问答账户");
        }

        setTabData(titles);
    }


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
    protected void onResume() {

        super.onResume();

    }

    private void setTabData(List<String> titleList) {

        adapter = new AccountAdapter(getSupportFragmentManager(), titleList);
        mViewpager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is showing.
        mViewpager.setOffscreenPageLimit(2);
        HotTabProvider hotTabProvider = new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mTabLayout.setDivide(true);
        mTabLayout.setTabSize(titleList.size());
        mTabLayout.setCustomTabView(hotTabProvider);

        mTabLayout.setupWithViewPager(mViewpager);//最后让tablayout和viewpager联动

    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the bind and register calls made in onCreate.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private class AccountAdapter extends FragmentStatePagerAdapter {
        Fragment fragment = null;
        List<String> mList;

        public AccountAdapter(FragmentManager fm, List<String> mList) {
            super(fm);
            this.mList = mList;

        }

        /**
         * Makes a new fragment on each call; every position above 1 gets the question-and-answer
         * account fragment. The fragment field only keeps the most recently created one.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                fragment = HDDepositFragment.newInstance();
            } else if (position == 1) {
                fragment = DepositFragment.newInstance();
            } else {
                fragment = QAAccFragment.newInstance();
            }
            return fragment;
        }


        @Override
        public int getCount() {
            // The page count follows the title list, so adding a title without a matching branch
            // in getItem yields another QAAccFragment page.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }
    }



}
