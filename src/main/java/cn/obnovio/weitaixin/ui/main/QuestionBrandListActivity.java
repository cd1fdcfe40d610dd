/*
 * Shows a two-page pager with an income list fragment at position 0 and a reply list fragment at
 * position 1. Two text tabs and their underline views follow the pager. Tapping a tab sets the
 * pager's page, and a page change calls setTabSel to restyle the tabs. The back arrow finishes the
 * activity, and the question label only logs an analytics event.
 */
package cn.obnovio.weitaixin.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.main.pager.IncomeBrandListFragment;
import cn.obnovio.weitaixin.ui.main.pager.ReplyBrandListFragment;
import cn.obnovio.weitaixin.widget.XViewPager;

import com.umeng.analytics.MobclickAgent;

public class QuestionBrandListActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.tv_income)
    TextView tvIncome;
    @Bind(R.id.v_income)
    View vIncome;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.v_reply)
    View vReply;
    @Bind(R.id.view_pager)
    XViewPager viewPager;

    /**
     * These three base-class hooks are left empty. The layout, the binding and all listeners are
     * set up directly in onCreate instead.
     */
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
        setContentView(R.layout.activity_question_brand_list);
        // Binding has to follow setContentView. Before that the ids are not in the window and
        // every required lookup would throw.
        ButterKnife.bind(this);

        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs only this event id with the analytics SDK. It does not switch pages.
                MobclickAgent.onEvent(context,"cwkj_yhapp_00070");
            }
        });

        final PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 1 and only two pages, the page that is not shown stays alive next to the
        // current one, so switching tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(1);
        // The page-change listener is added after this call, so setTabSel is not run for the first
        // page. The first page's tab styling therefore has to come from the layout.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabSel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tvIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Position 0 makes the income tab bold at 18sp with its underline shown, and the reply tab
     * plain at 16sp with its underline gone. Every other position does the reverse. For example,
     * swiping to page 1 calls onPageSelected(1), which bolds tvReply and hides vIncome.
     */
    public void setTabSel(int pos) {
        if (pos == 0) {
            tvIncome.setTypeface(Typeface.DEFAULT_BOLD);
            tvIncome.setTextSize(18);
            vIncome.setVisibility(View.VISIBLE);

            tvReply.setTextSize(16);
            tvReply.setTypeface(Typeface.DEFAULT);
            vReply.setVisibility(View.GONE);
        } else {
            tvReply.setTypeface(Typeface.DEFAULT_BOLD);
            tvReply.setTextSize(18);
            vReply.setVisibility(View.VISIBLE);

            tvIncome.setTextSize(16);
            tvIncome.setTypeface(Typeface.DEFAULT);
            vIncome.setVisibility(View.GONE);
        }

    }

    /**
     * getCount returns 2 and getItem builds a new fragment on each call. Because this is a state
     * adapter, a destroyed page is recreated from scratch, with only its saved instance state
     * carried over.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new IncomeBrandListFragment();
            } else {
                return new ReplyBrandListFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles are empty because the tab labels are separate TextViews in the layout,
            // not a title strip fed by this adapter.
            return "" ;
        }
    }
}
