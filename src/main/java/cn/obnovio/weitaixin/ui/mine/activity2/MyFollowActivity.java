/*
 * Shows two pages under a tab bar titled 关注 and 被关注, where each page is a FollowFragment built
 * from its index. onCreate binds the views, fills fragentList, attaches GrowPagerAdapter, builds
 * one tab per entry of mTitles, and links tab and pager in both directions: picking a tab moves
 * the pager, and swiping the pager selects the tab. Tapping the back view closes the activity.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.model.TabEntity;
import cn.obnovio.weitaixin.ui.mine.fragment.FollowFragment;
import cn.obnovio.weitaixin.widget.XViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity {
    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.viewpager)
    XViewPager mViewpager;
    @Bind(R.id.tab_layout)
    CommonTabLayout commonTabLayout;
    /**
     * Page titles for the pager adapter; its size sets the page count, so it must hold the same
     * entries as mTitles for tabs and pages to line up.
     */
    List<String> fragentList = new ArrayList<>();
    private String[] mTitles = {"关注", "被关注"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Left empty because onCreate sets the layout itself.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);
        fragentList.clear();
        fragentList.add("关注");
        fragentList.add("被关注");
        mViewpager.setAdapter(new GrowPagerAdapter(this.getSupportFragmentManager(), fragentList));
        // With two pages, a limit of 2 keeps both fragments alive whichever page is shown.
        mViewpager.setOffscreenPageLimit(2);
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Drives the pager from the tab; onPageSelected below does the reverse, so both
                // stay on the same index.
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class GrowPagerAdapter extends FragmentStatePagerAdapter {
        List<String> mList;

        public GrowPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 match the first and second title, and the fragment receives only
            // that index.
            return FollowFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Returns 2 here, because onCreate fills the list with two titles.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }


}
