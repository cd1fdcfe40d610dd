/*
 * Shows a tabbed pager of baby development stages built from a JSON string cached in shared
 * preferences under "yer_baby_progress". initData parses that string into a ConvierBean and copies
 * its process list into the activity's list. It hands that same list to PagerAdapter, links the
 * tab layout to the pager and opens the page whose index came in the "pos" intent extra. Each page
 * is a BabyDevFragment built from one list entry, and the back image finishes the activity.
 */
package cn.obnovio.weitaixin.ui.main;

import android.content.Context;
import android.content.Intent;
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
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.ConvierBean;
import cn.obnovio.weitaixin.ui.main.pager.BabyDevFragment;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class BabyDevLawActivity extends BaseActivity {


    @Bind(R.id.re_back)
    ImageView reBack;

    /**
     * Shared by reference with PagerAdapter, so the pager reads whatever this list holds.
     */
    private List<ConvierBean.DataBean.ProcessListBean> list = new ArrayList<>();
    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    XViewPager mViewpager;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_baby_dev_law);
        ButterKnife.bind(this);
    }

    private Context mContext;
    private int pos;

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        mContext = this;

        String string = SPUtils.getString(mContext, "yer_baby_progress", "");
        // With nothing cached the method returns before any adapter is set, so the pager and tabs
        // stay empty.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        ConvierBean bean = ParserNetsData.fromJson(string, ConvierBean.class);

        Intent intent = getIntent();
        // Index of the tab to open first; 0 when the extra is absent.
        pos = intent.getIntExtra("pos", 0);

        list.clear();
        list.addAll(bean.getData().getProcessList());

        mViewpager.setAdapter(new PagerAdapter(getSupportFragmentManager(), list));
        // Keeps up to three pages on each side of the current one alive instead of letting the
        // state adapter destroy them.
        mViewpager.setOffscreenPageLimit(3);
        mTabLayout.setCustomTabView(new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors()));
        mTabLayout.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(pos);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        List<ConvierBean.DataBean.ProcessListBean> mList;

        public PagerAdapter(FragmentManager fm, List<ConvierBean.DataBean.ProcessListBean> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call from the index and the entry's key, description
            // and table name. The state adapter saves and restores fragment state itself.
            return BabyDevFragment.newInstance(position,mList.get(position).getKey(),mList.get(position).getDescription(),mList.get(position).getTableName());
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The table name doubles as the tab label and is the same value passed to the
            // fragment.
            return mList.get(position).getTableName();
        }

    }

}
