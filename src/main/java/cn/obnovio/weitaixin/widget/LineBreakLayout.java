/*
 * Fills a FlowTagLayout with TextView labels built from a string list and, in selectable mode,
 * lets each tap flip a label between a gray and a green look. Both setters start with
 * removeAllViews, so each call replaces the previous labels. Selection lives only in each child's
 * View selected flag, which getSelectedLables walks in child order. newLabel, newParams and dp
 * give every label the same 13sp text, padding and margins.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.obnovio.weitaixin.R;

/**
 * Wrapping row of text labels. Type 1 makes the labels selectable (tap toggles, read back with
 * getSelectedLables); type 2 only shows them.
 */
public class LineBreakLayout extends FlowTagLayout {
    public static final int TYPE_SELECTABLE = 1;
    public static final int TYPE_SHOW = 2;

    public LineBreakLayout(Context context) {
        super(context);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLables(List<String> lables, int type) {
        // Clearing first also makes a null list leave the layout empty instead of keeping the old
        // labels.
        removeAllViews();
        if (lables == null) {
            return;
        }
        final int selectedColor = ContextCompat.getColor(getContext(), R.color.select_tab_text);
        final int normalColor = ContextCompat.getColor(getContext(), R.color.font_color_gary);
        for (String lable : lables) {
            final TextView tv = newLabel(lable);
            tv.setTextColor(normalColor);
            tv.setBackgroundResource(R.drawable.corner_background_gray_white);
            addView(tv, newParams());
            // Any type other than TYPE_SELECTABLE is treated as show-only.
            if (type == TYPE_SELECTABLE) {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read from the view at tap time, so the toggle needs no extra
                        // state; new labels start unselected because each one is a fresh TextView.
                        boolean selected = !v.isSelected();
                        v.setSelected(selected);
                        tv.setTextColor(selected ? selectedColor : normalColor);
                        tv.setBackgroundResource(selected ? R.drawable.corner_background_green_white
                                : R.drawable.corner_background_gray_white);
                    }
                });
            } else {
                // Clearing the listener and clickability keeps show-only labels from taking taps.
                tv.setOnClickListener(null);
                tv.setClickable(false);
            }
        }
    }

    /** Shows the labels on the given background with the given text colour ("#AARRGGBB"). */
    public void setLablesDrawable(List<String> lables, int drawableRes, String textColor) {
        removeAllViews();
        if (lables == null) {
            return;
        }
        for (String lable : lables) {
            TextView tv = newLabel(lable);
            tv.setBackgroundResource(drawableRes);
            try {
                tv.setTextColor(Color.parseColor(textColor));
            } catch (RuntimeException ignored) {
                // keep the default colour for a malformed value
            }
            addView(tv, newParams());
            tv.setOnClickListener(null);
            tv.setClickable(false);
        }
    }

    public List<String> getSelectedLables() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only labels toggled on in selectable mode are selected, so after setLablesDrawable
            // or a show-only setLables the result is empty.
            if (child.isSelected() && child instanceof TextView) {
                result.add(((TextView) child).getText().toString());
            }
        }
        return result;
    }

    private TextView newLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = dp(10);
        int v = dp(4);
        tv.setPadding(h, v, h, v);
        return tv;
    }

    private MarginLayoutParams newParams() {
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = dp(8);
        lp.bottomMargin = dp(8);
        return lp;
    }

    /**
     * Converts dp to pixels, rounding half up: at density 2.75, dp(10) is 27.5 + 0.5, truncated to
     * 28 pixels.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
