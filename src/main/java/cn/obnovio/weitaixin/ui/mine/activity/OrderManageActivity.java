/*
 * Shows the user's orders as swipeable pages under a custom tab strip, one page per payment state.
 * onCreate sets the layout, has ButterKnife fill the view fields, then initDatas builds four
 * entries of title and numeric id. The same list is handed to the pager adapter, and its size is
 * given to the tab strip. Each page is an OrderFragment made from its entry's id as a string. The
 * back image closes the screen.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.main.bean.JHFbean;
import cn.obnovio.weitaixin.ui.mine.fragment.OrderFragment;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.OrdeTabProvider;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.tab_layout)
    MyTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    XViewPager mViewpager;

    private Context mContext;

    /**
     * Holds tab entries, not fragments; list order is both the page order and the tab order.
     */
    private List<JHFbean> fragmentList = new ArrayList<>();
    PageAdapter adapter;

    /**
     * Left empty, like the other two base overrides; all setup runs from onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        ButterKnife.bind(this);
        mContext = this;
        initDatas();
    }

    private void initDatas(){

        // Clearing first keeps a repeated call from adding a second set of four entries.
        fragmentList.clear();
        fragmentList.add(new JHFbean("全部", -1));
        fragmentList.add(new JHFbean("未付款", 0));
        fragmentList.add(new JHFbean("已付款", 1));
        fragmentList.add(new JHFbean("退款单", 2));


        adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(adapter);
        mViewpager.setOffscreenPageLimit(4);

        OrdeTabProvider orderTabProvider = new OrdeTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mTabLayout.setDivide(true);
        mTabLayout.setTabSize(fragmentList.size());
        mTabLayout.setCustomTabView(orderTabProvider);
        mTabLayout.setupWithViewPager(mViewpager);

    }
    private class PageAdapter extends FragmentPagerAdapter {

        List<JHFbean> mList;

        /**
         * Shared across getItem calls; with an empty list getItem returns whatever was last stored
         * here, which is null at first.
         */
        Fragment fragment = null;

        public PageAdapter(FragmentManager fm, List<JHFbean> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {

            if (mList != null && mList.size() > 0) {
                fragment = new Fragment();
                // The id becomes the fragment's string argument, e.g. the 全部 entry with id -1
                // gives newInstance("-1") and the 未付款 entry gives newInstance("0").
                fragment = OrderFragment.newInstance(mList.get(position).getId()+"");

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getTitle();
        }


    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {

        finish();
    }
}
