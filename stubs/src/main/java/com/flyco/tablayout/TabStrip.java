// Stand-in for FlycoTabLayout (not on Maven Central): the API the app uses, as simple working tab strips.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of text tabs with an underline below the selected one. */
class TabStrip extends LinearLayout {

    interface OnTabClick {
        void onTabClick(int position);
    }

    /**
     * Colours, text size, padding and the underline are fixed in this stub, whereas FlycoTabLayout
     * takes them from layout attributes and setters.
     */
    static final int SELECTED_COLOR = Color.parseColor("#333333");
    static final int UNSELECTED_COLOR = Color.parseColor("#999999");
    static final int INDICATOR_COLOR = Color.parseColor("#FF6A8C");

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int selected;
    private OnTabClick onTabClick;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    void setOnTabClick(OnTabClick listener) {
        onTabClick = listener;
    }

    TextView addTab(CharSequence title, boolean fill) {
        final int position = getChildCount();
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClick != null) {
                    onTabClick.onTabClick(position);
                }
            }
        });
        LayoutParams lp = fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tv, lp);
        return tv;
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                tv.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
                tv.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
            child.setSelected(i == position);
        }
        invalidate();
    }

    int getSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selected);
        if (tab == null) {
            return;
        }
        float width = Math.min(tab.getWidth() / 2f, 24 * density);
        float cx = tab.getLeft() + tab.getWidth() / 2f;
        float h = 2 * density;
        canvas.drawRect(cx - width / 2f, getHeight() - h - density, cx + width / 2f, getHeight() - density, indicatorPaint);
    }
}
