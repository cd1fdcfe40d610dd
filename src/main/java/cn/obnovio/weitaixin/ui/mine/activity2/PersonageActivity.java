/*
 * Shows the user's favourites as two tabs, a video list and an image-text list, in a pager linked
 * to a custom tab layout. setMyContentView inflates the layout, binds the views and stores the
 * activity as mContext. initData then fills the title list, builds the adapter over it and links
 * the tabs to the pager, so it needs the views already bound. The adapter maps each title string
 * to a fragment built with the stored user id, and a page listener records the selected tab in
 * state. The back button finishes the activity, and onDestroy releases the bound views.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.mine.fragment.PersonageOtherFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.PersonageVideoFragment;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/* 我的收藏*/
public class PersonageActivity extends BaseActivity {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_back_qx)
    TextView tvBackQx;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.iv_share_iv)
    ImageView ivShareIv;
    @Bind(R.id.reChecked)
    TextView reChecked;
    @Bind(R.id.my_tab_layout)
    MyTabLayout myTabLayout;
    @Bind(R.id.viewpager)
    XViewPager viewpager;
    /**
     * Tab titles in page order. The same strings serve as tab labels and as the keys getItem
     * switches on, and the adapter keeps this very list, not a copy.
     */
    List<String> mFragmentList = new ArrayList<>();
    /**
     * Set in setMyContentView and read by the adapter for the analytics call and the user-id
     * lookup, so no fragment can be created before that method has run.
     */
    private Context mContext;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_personage);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        mContext = this;
    }

    @Override
    public void initData() {
        // Clearing first keeps the tabs from doubling if initData runs more than once.
        mFragmentList.clear();
        mFragmentList.add("视频收藏");
        mFragmentList.add("图文收藏");

        viewpager.setAdapter(new PersonageAdapter(getSupportFragmentManager(), mFragmentList));
        // A limit of 3 is above the two pages, so both fragments stay alive once created, and tab
        // switches do not call getItem again.
        viewpager.setOffscreenPageLimit(3);
        HotTabProvider mCustomTabProvider = new HotTabProvider(myTabLayout.getContext(), myTabLayout.getTabTextColors());
        myTabLayout.setDivide(true);
        myTabLayout.setTabSize(2);
        myTabLayout.setCustomTabView(mCustomTabProvider);
        myTabLayout.setupWithViewPager(viewpager);
        viewpager.setEnableScroll(false);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0, the video tab, gives state 1, and any other position gives 2;
                // selecting the image-text tab at position 1 sets state to 2.
                if (position == 0) {
                    state = 1;
                } else {
                    state = 2;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private class PersonageAdapter extends FragmentStatePagerAdapter {
        List<String> mList;

        public PersonageAdapter(FragmentManager fragmentManager, List<String> mList) {
            super(fragmentManager);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            // The title at this position picks the fragment. With the two titles from initData,
            // position 0 yields the video fragment and position 1 the image-text one. An empty
            // title skips the switch and returns null, and any other title gets a blank Fragment.
            String tabTitle = mList.get(position);
            Fragment fragment = null;
            if (!TextUtils.isEmpty(tabTitle)) {
                switch (tabTitle) {
                    case "视频收藏":
                        // The analytics event is logged each time the adapter creates this
                        // fragment, not each time the tab is shown.
                        MobclickAgent.onEvent(mContext, "personage_other_Click");
                        fragment = PersonageVideoFragment.getInstance(SPUtil.getUserId(mContext));
                        break;
                    case "图文收藏":
                        MobclickAgent.onEvent(mContext, "personage_video_Click");
                        fragment = PersonageOtherFragment.getInstance(SPUtil.getUserId(mContext));
                        break;
                    default:
                        fragment = new Fragment();
                        break;
                }
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the same string that getItem keyed on, so a tab's label and its page match
            // as long as the list is unchanged.
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }


    @Override
    public void initHandler() {

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and nulls the bound view fields through the view
        // binder.
        ButterKnife.unbind(this);
    }

    /**
     * Holds 1 while the first page is selected and 2 otherwise. It starts at 1 to match the
     * pager's initial page, position 0.
     */
    private int state = 1;

}
