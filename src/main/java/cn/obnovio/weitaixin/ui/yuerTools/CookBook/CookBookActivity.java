/*
 * Hosts a two-page cookbook screen. initData builds the page list, hands it to a
 * FragmentStatePagerAdapter on the view pager, and links the tab layout to the pager. The adapter
 * picks each page's fragment from that page's state value. setMyContentView must run before
 * initData, because the view fields are set only after the layout is inflated and ButterKnife.bind
 * has run.
 */
package cn.obnovio.weitaixin.ui.yuerTools.CookBook;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.main.bean.JHFbean;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class CookBookActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.my_tab_layout)
    MyTabLayout myTabLayout;
    @Bind(R.id.viewpager)
    XViewPager viewpager;
    /**
     * Page descriptors in tab order. The adapter keeps this same list object, so changing it
     * changes the pages.
     */
    List<JHFbean> fragentList = new ArrayList<>();

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_cook_book);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated initData from adding the two pages twice.
        fragentList.clear();
        // The third argument is the state read by getItem: 0 gives ToolsYQFragment and 1 gives
        // ToolsYZFragment.
        fragentList.add(new JHFbean("孕期",1,0));
        fragentList.add(new JHFbean("月子餐",2,1));
        viewpager.setAdapter(new CookBookActivity.CookBookStatePagerAdapter(getSupportFragmentManager(),fragentList));
        // With only two pages, a limit of 2 keeps the page not on screen alive, so switching tabs
        // does not rebuild it.
        viewpager.setOffscreenPageLimit(2);
        List<String> mTitleList = new ArrayList<>();
        for (JHFbean c : fragentList) {
            mTitleList.add(c.getTitle());
        }
        HotTabProvider hotTabProvider = new HotTabProvider(myTabLayout.getContext(),myTabLayout.getTabTextColors());
        myTabLayout.setTabSize(2);
        myTabLayout.setCustomTabView(hotTabProvider);
        myTabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    @Override
    public void initHandler() {

    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }

    public class CookBookStatePagerAdapter extends FragmentStatePagerAdapter {
        List<JHFbean> mList;

        public CookBookStatePagerAdapter(FragmentManager fm, List<JHFbean> mList) {
            super(fm);
            this.mList = mList;
        }

        /**
         * The fragment is chosen from the entry at this position. Example: position 1 holds state
         * 1, so it returns a new ToolsYZFragment. An entry with an empty title returns null, and
         * any state other than 0 or 1 returns a plain empty Fragment.
         */
        @Override
        public Fragment getItem(int position) {
            JHFbean jhFbean = mList.get(position);
            String title = jhFbean.getTitle();
            int state = jhFbean.getState();
            Fragment fragment = null;
            if (!TextUtils.isEmpty(title)) {
                switch (state) {
                    case 0:
                        fragment = new ToolsYQFragment();
                        break;
                    case 1:
                        fragment = new ToolsYZFragment();
                        break;
                    default:
                        fragment = new Fragment();
                }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here sets the bound view fields to null once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
