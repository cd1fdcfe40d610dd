/*
 * Serves pages by index from the fragments list and titles from the parallel titles list. Both
 * lists are held by reference, and only the fragments list sets the page count.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments with one tab title each.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list, or one shorter than the fragments list, yields an empty tab title
        // instead of an exception.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
