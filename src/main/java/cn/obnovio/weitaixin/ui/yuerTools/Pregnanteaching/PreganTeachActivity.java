/*
 * Shows a two-page pager screen with a tab strip and a back button. onCreate binds the views,
 * fills a list of two JHFbean entries and hands that same list to CookBookStatePagerAdapter. It
 * then links MyTabLayout to the pager through a HotTabProvider tab view. The adapter builds each
 * page's fragment from its entry's getState() and takes each tab title from getTitle(). The views
 * are bound after setContentView and unbound in onDestroy.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.os.Bundle;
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

public class PreganTeachActivity extends BaseActivity {
    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.my_tab_layout)
    MyTabLayout myTabLayout;
    @Bind(R.id.viewpager)
    XViewPager viewpager;

    List<JHFbean> fragentList = new ArrayList<>();

    /**
     * Left empty because the layout is set directly in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain re_back, my_tab_layout and viewpager, or the bind on the next
        // line fails.
        setContentView(R.layout.activity_cook_book);

        // Must come after setContentView, because the lookups search the activity's content views.
        ButterKnife.bind(this);
        // Clearing first guarantees the list holds exactly the two entries added below.
        fragentList.clear();
        fragentList.add(new JHFbean("孕期", 1, 0));
        fragentList.add(new JHFbean("月子",2,1));

        // The adapter keeps this same list object, so getCount and getPageTitle read fragentList
        // directly.
        viewpager.setAdapter(new CookBookStatePagerAdapter(getSupportFragmentManager(), fragentList));
        viewpager.setOffscreenPageLimit(2);

        List<String> strings = new ArrayList<>();
        for (JHFbean f : fragentList) {
            strings.add(f.getTitle());
        }

        // The provider takes the tab layout's own context and tab text colors and is installed
        // before the pager is linked.
        HotTabProvider provider = new HotTabProvider(myTabLayout.getContext(),myTabLayout.getTabTextColors());
        myTabLayout.setCustomTabView(provider);
        myTabLayout.setupWithViewPager(viewpager);

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    /**
     * Bound to re_back through the binder's debounced listener; closing the activity is the back
     * action.
     */
    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }




    /**
     * 用Adapter配置Fragment
     */
    public class CookBookStatePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Shared with the activity's fragentList, not copied.
         */
        List<JHFbean> mList;

        public CookBookStatePagerAdapter(FragmentManager fm, List<JHFbean> mList) {
            super(fm);

            this.mList = mList;
        }

        /**
         * The fragment comes from the entry's state. With the two entries from onCreate, state 0
         * gives PtYQFragment and state 1 gives PtYZFragment. Any other state gives an empty plain
         * Fragment. The state is only consulted when the title is non-empty.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            JHFbean f = mList.get(position);
            String title = f.getTitle();
            int state = f.getState();
            if (!TextUtils.isEmpty(title)) {
                switch (state) {
                    case 0:
                        fragment = new PtYQFragment();
                        break;
                    case 1:
                       fragment = new PtYZFragment();
                        break;
                    default:
                        fragment = new Fragment();
                        break;
                }
            } else {
                fragment = null;
            }


            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages with the list built in onCreate.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The tab title for a position is the title of the same entry that getItem uses for
            // that page.
            return mList.get(position).getTitle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the three bound view fields through the binder.
        ButterKnife.unbind(this);
    }
}
