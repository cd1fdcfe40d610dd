/*
 * A frame that inflates a sliding tab strip and a ViewPager, then fills them with two comment-list
 * fragments for a post. setTabData builds the fragments and their titles and wraps them in a
 * TabPagerAdapter on the host activity's support fragment manager. It then links the strip to the
 * pager. A page-change listener records the selected page, so a later setTabData call reopens that
 * page.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.main.pager.TabPagerAdapter;
import cn.obnovio.weitaixin.ui.quanzi.TieZiPinLunFragment;
import cn.obnovio.weitaixin.widget.nestscrollview.NestedScrollingParent2LayoutImpl3;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TieZiTabViewPager extends FrameLayout {


    @Bind(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private Context mContext;
    private int mSelectedPosition;
    private TabPagerAdapter tabAdapter;

    public TieZiTabViewPager(@NonNull Context context, RecyclerView recyclerView) {
        super(context);
        init(context);
    }

    public TieZiTabViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this frame, so
     * ButterKnife can then bind them into the annotated fields.
     */
    private void init(Context mContext) {
        this.mContext = mContext;
        LayoutInflater.from(mContext).inflate(R.layout.layout_tab_view_pager2, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * The construction context must be a FragmentActivity, because its support fragment manager
     * hosts the pages. Both fragments get the same nested-scroll parent so their lists scroll
     * together with it.
     */
    public void setTabData(String tid, String pid, int topAuthorId, String colType, int allCount, int epT,final NestedScrollingParent2LayoutImpl3 nestedScrollView) {

        List<Fragment> list = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        // Runs for i = 0 and 1. Each case passes i both as the sixth newInstance argument and to
        // setIndex, and the titles list grows in the same order as the fragments list.
        for (int i = 0; i < 2; i++) {
            switch (i) {
                case 0:
                    TieZiPinLunFragment shouyeFragment = TieZiPinLunFragment.newInstance(tid, pid, topAuthorId, colType, allCount, 0,epT);
                    shouyeFragment.setIndex(i);
                    shouyeFragment.setNestedParentLayout(nestedScrollView);
                    list.add(shouyeFragment);
                    // The analytics event is sent while the page is built, once per setTabData
                    // call, not when the user taps the tab.
                    MobclickAgent.onEvent(mContext, "QuanZi_detail_Click_allpinl");
                    list1.add("全部评论");
                    break;

                case 1:
                    TieZiPinLunFragment shouyeFragment1 = TieZiPinLunFragment.newInstance(tid, pid, topAuthorId, colType, allCount, 1,epT);
                    shouyeFragment1.setIndex(i);
                    shouyeFragment1.setNestedParentLayout(nestedScrollView);
                    list.add(shouyeFragment1);
                    MobclickAgent.onEvent(mContext, "QuanZi_detail_Click_onlylouzhu");
                    list1.add("只看楼主");
                    break;
            }
        }

        tabAdapter = new TabPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), list, list1);
        viewPager.setAdapter(tabAdapter);
        // mSelectedPosition is 0 on the first call, so the first page shows; afterwards it holds
        // the last page the listener reported.
        viewPager.setCurrentItem(mSelectedPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Linked after the adapter is set, since the strip builds its tabs from the pager's
        // adapter and titles.
        slidingTab.setViewPager(viewPager);
    }
}
