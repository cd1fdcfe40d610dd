// Stand-in for FlycoTabLayout (not on Maven Central): the API the app uses, as simple working tab strips.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/** Equal-width tabs built from tab entities; tapping reports onTabSelect / onTabReselect. */
public class CommonTabLayout extends FrameLayout {

    private final TabStrip strip;
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes reach only FrameLayout here, so any tab styling attributes set in layout XML have
     * no effect, unlike FlycoTabLayout, which reads them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        strip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (position == strip.getSelected()) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs.clear();
        // A null or empty list just leaves no tabs in this stub, while FlycoTabLayout throws
        // IllegalStateException for either.
        if (tabEntities != null) {
            tabs.addAll(tabEntities);
        }
        strip.removeAllViews();
        for (CustomTabEntity tab : tabs) {
            strip.addTab(tab.getTabTitle(), true);
        }
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects a tab without reporting it. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        strip.select(position);
        for (int i = 0; i < tabs.size(); i++) {
            int icon = i == position ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            TextView tv = (TextView) strip.getChildAt(i);
            Drawable d = icon != 0 ? getContext().getResources().getDrawable(icon) : null;
            tv.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        }
    }
}
