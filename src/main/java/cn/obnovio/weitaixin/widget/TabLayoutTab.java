/*
 * Builds custom tab views for a TabLayout and restyles them when the selection changes. There are
 * two styles. getTabView pairs with setTabSel and setTabNor: the chosen title is 18sp bold and the
 * indicator is removed from layout on the other tabs. getTabViewCommon pairs with setTabSelNormal
 * and setTabNoNormal: the size stays at 16sp and the indicator is only hidden. The setters find
 * the title and indicator by id in the tab's custom view, so that view must come from one of the
 * builders.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class TabLayoutTab {

    /**
     * Index 0 is styled as the initially selected tab and every other index as unselected; i must
     * be a valid index into titles or the array access throws.
     */
    public static View getTabView(Context mContext, String[] titles, int i) {
        // Inflated with no parent, so the caller attaches it, for example as a tab's custom view.
        View mTabView = LayoutInflater.from(mContext).inflate(R.layout.tab_layout, null);

        TextView mTextView = (TextView) mTabView.findViewById(R.id.tv_tab_title);
        mTextView.setText(titles[i]);
        View mIndicator = mTabView.findViewById(R.id.v_tab_indicator);
        if (i == 0) {
            mTextView.setTypeface(Typeface.DEFAULT_BOLD);//选中后字体变大并加粗
            mTextView.setTextSize(18);
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mTextView.setTypeface(Typeface.DEFAULT);
            mTextView.setTextSize(16);
            // GONE takes the indicator out of layout, unlike INVISIBLE in getTabViewCommon.
            mIndicator.setVisibility(View.GONE);
        }
        return mTabView;
    }

    /**
     * Same as getTabView but uses a different layout, keeps both states at 16sp and tells them
     * apart only by bold text and indicator visibility.
     */
    public static View getTabViewCommon(Context mContext, String[] titles, int i) {
        View mTabView = LayoutInflater.from(mContext).inflate(R.layout.tab_layouts, null);

        TextView mTextView = (TextView) mTabView.findViewById(R.id.tv_tab_title);
        mTextView.setText(titles[i]);
        View mIndicator = mTabView.findViewById(R.id.v_tab_indicator);
        if (i == 0) {
            mTextView.setTypeface(Typeface.DEFAULT_BOLD);//选中后字体加粗
            mTextView.setTextSize(16);
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mTextView.setTypeface(Typeface.DEFAULT);
            mTextView.setTextSize(16);
            // INVISIBLE keeps the indicator's space, so the title does not shift when the
            // selection changes.
            mIndicator.setVisibility(View.INVISIBLE);
        }

        return mTabView;
    }

    public static void setTabSel(TabLayout.Tab mTab){
        // getCustomView returns null if the tab was not given a custom view, and the chained
        // findViewById then throws.
        TextView mTextView = (TextView) mTab.getCustomView().findViewById(R.id.tv_tab_title);
        mTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mTextView.setTextSize(18);
        View mIndicator = mTab.getCustomView().findViewById(R.id.v_tab_indicator);
        mIndicator.setVisibility(View.VISIBLE);
    }

    public static void setTabNor(TabLayout.Tab mTab){
        TextView mTextView = (TextView) mTab.getCustomView().findViewById(R.id.tv_tab_title);
        // Undoes setTabSel; use it with tabs built by getTabView so the hidden indicator matches
        // the GONE state set there.
        mTextView.setTextSize(16);
        mTextView.setTypeface(Typeface.DEFAULT);
        View mIndicator = mTab.getCustomView().findViewById(R.id.v_tab_indicator);
        mIndicator.setVisibility(View.GONE);
    }

    public static void setTabSelNormal(TabLayout.Tab mTab){
        TextView mTextView = (TextView) mTab.getCustomView().findViewById(R.id.tv_tab_title);
        mTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mTextView.setTextSize(16);
        View mIndicator = mTab.getCustomView().findViewById(R.id.v_tab_indicator);
        mIndicator.setVisibility(View.VISIBLE);
    }

    public static void setTabNoNormal(TabLayout.Tab mTab){
        TextView mTextView = (TextView) mTab.getCustomView().findViewById(R.id.tv_tab_title);
        mTextView.setTextSize(16);
        mTextView.setTypeface(Typeface.DEFAULT);
        View mIndicator = mTab.getCustomView().findViewById(R.id.v_tab_indicator);
        // Keeps the indicator's space, matching the unselected state from getTabViewCommon.
        mIndicator.setVisibility(View.INVISIBLE);
    }

}
