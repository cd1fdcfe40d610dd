/*
 * Builds one tab view per PagerAdapter page in a horizontal LinearLayout inside a scroll view,
 * keeps the selected tab in step with a ViewPager and draws an underline under it.
 * setupWithViewPager links the adapter observer and page listener, then calls populate, which
 * rebuilds every tab. Page changes, tab clicks and select all end in setSelected, which marks the
 * tab, scrolls it toward the centre, redraws the underline and informs the OnTabSelectedListeners.
 * setDivide and setTabSize take effect only at the next populate.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.obnovio.weitaixin.R;

/**
 * Tab strip for a ViewPager whose tab views come from a {@link TabProvider}. With setDivide(true)
 * the width is shared by tabSize tabs; otherwise tabs that fit share the row's spare width and more
 * tabs scroll. The selected tab is marked selected and underlined.
 */
public class MyTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private TabProvider tabProvider;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private PagerAdapter adapter;
    private boolean divide;
    private int tabSize;
    private int selected = -1;

    /**
     * Rebuilds all tabs whenever the adapter reports a change through notifyDataSetChanged.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);
    }

    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    public static class Tab {
        private final int position;
        private final View view;

        Tab(int position, View view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        public View getCustomView() {
            return view;
        }
    }

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to the visible width when the tabs are narrower, so
        // weighted tabs can share the spare space; wider content scrolls.
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.select_tab_text));
        // ViewGroups skip onDraw by default; clearing that flag lets the underline be drawn.
        setWillNotDraw(false);
    }

    /** Text colours for tab titles: select_tab_text when selected, unselect_tab_text otherwise. */
    public ColorStateList getTabTextColors() {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.select_tab_text);
        int normalColor = ContextCompat.getColor(getContext(), R.color.unselect_tab_text);
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor});
    }

    public void setCustomTabView(TabProvider provider) {
        this.tabProvider = provider;
    }

    public void setDivide(boolean divide) {
        this.divide = divide;
    }

    /** Number of tabs that share the visible width when divide is on. */
    public void setTabSize(int tabSize) {
        this.tabSize = tabSize;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaching the old adapter observer and page listener first keeps a previous pager from
        // still driving this strip after a second call.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // The adapter is read once, here, so the pager needs its adapter before this call; a null
        // adapter leaves the strip empty.
        adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        };
        pager.addOnPageChangeListener(pageListener);
        populate();
    }

    public void select(int position) {
        // Changing the page fires onPageSelected, which selects the tab. The direct setSelected
        // call still covers a pager already on that page or no pager at all, and repeating it
        // sends no second notice because old then equals position.
        if (viewPager != null && adapter != null && position >= 0 && position < adapter.getCount()) {
            viewPager.setCurrentItem(position);
        }
        setSelected(position);
    }

    private void populate() {
        strip.removeAllViews();
        selected = -1;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Before the first layout the view has no width yet, so the screen width is used for the
        // share calculation.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < count; i++) {
            View tabView = tabProvider != null ? tabProvider.createTabView(strip, i, adapter) : null;
            if (tabView == null) {
                android.widget.TextView tv = new android.widget.TextView(getContext());
                tv.setGravity(android.view.Gravity.CENTER);
                tv.setText(adapter.getPageTitle(i));
                tv.setTextColor(getTabTextColors());
                tabView = tv;
            }
            LinearLayout.LayoutParams lp;
            // With divide and a tabSize, each tab is width / tabSize wide (1080px over 4 gives
            // 270px, so a fifth tab scrolls). Divide alone gives equal weighted shares; otherwise
            // tabs keep their content width and share any spare width by weight.
            if (divide && tabSize > 0) {
                lp = new LinearLayout.LayoutParams(width / tabSize, LinearLayout.LayoutParams.MATCH_PARENT);
            } else if (divide) {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            strip.addView(tabView, lp);
        }
        // Because populate reset selected to -1, listeners get onTabSelected for the current page
        // with no matching unselect.
        setSelected(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    private void setSelected(int position) {
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        int old = selected;
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        View tab = strip.getChildAt(position);
        // Scrolls so the tab sits centred where possible: a tab at left 600 and width 200 in a
        // 1080px view gives 600 - 440 = 160; the clamp keeps the first tabs from asking for a
        // negative scroll.
        smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
        if (old != position) {
            // Listeners are copied so one may add another during the callback without breaking the
            // loop; each listener hears the old tab's unselect before the new tab's select.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                if (old >= 0 && old < strip.getChildCount()) {
                    l.onTabUnselected(new Tab(old, strip.getChildAt(old)));
                }
                l.onTabSelected(new Tab(position, tab));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected >= 0 && selected < strip.getChildCount()) {
            View tab = strip.getChildAt(selected);
            float h = 2 * getResources().getDisplayMetrics().density;
            // The underline is 2dp high at the bottom and covers the middle half of the tab: a
            // 200px tab loses 50px on each side.
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - h, tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
