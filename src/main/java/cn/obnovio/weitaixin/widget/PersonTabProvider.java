/*
 * Builds the tab views for MyTabLayout from one fixed layout and reads each tab's page title from
 * the PagerAdapter to decide what the tab shows. A title such as "name&&n" is split in two ways.
 * The text before the first "&&" becomes the label. The number after the last "&&" turns on the
 * red dot when it is above zero. The icon shows only for the title "影集". With setDrawLeft(true),
 * position 0 gets one left drawable and every other position gets another.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class PersonTabProvider implements MyTabLayout.TabProvider {
    public final int tabViewRedId;
    private final LayoutInflater inflater;
    private final int tabViewLayoutId;
    private final int tabViewImgId;
    private final int tabViewTextViewId;
    private ColorStateList color;
    private boolean drawLeft;

    public PersonTabProvider(Context context, ColorStateList color) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // These are fixed resource constants, so the -1 checks in createTabView only matter if one
        // of them is set to -1.
        tabViewLayoutId = R.layout.smart_hot_tab;
        tabViewTextViewId = R.id.tvCustView;
        tabViewImgId = R.id.img_icon;
        tabViewRedId = R.id.red_point;
        this.color = color;
    }

    /**
     * This only affects tabs built by later createTabView calls, so it must be set before
     * MyTabLayout asks for its tab views.
     */
    public void setDrawLeft(boolean drawLeft) {
        this.drawLeft = drawLeft;
    }

    /**
     * Used only to load drawables inside createTabView.
     */
    private Context context;

    @Override
    public View createTabView(ViewGroup parent, int position, PagerAdapter adapter) {
        View view = null;
        if (tabViewLayoutId != -1) {
            view = inflater.inflate(tabViewLayoutId, parent, false);
        }

        ImageView iv = null;
        CircleImageView redPoint = null;
        if (tabViewImgId != -1 && view != null) {
            iv = (ImageView) view.findViewById(tabViewImgId);
        }
        if (tabViewRedId != -1 && view != null) {
            redPoint = (CircleImageView) view.findViewById(tabViewRedId);
        }

        if (iv != null) {
            String yingJi = "影集";
            // String.equals against the CharSequence title matches only a String with exactly this
            // text, so a title like "影集&&2" keeps the icon hidden.
            if (yingJi.equals(adapter.getPageTitle(position))) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
        //是否显示小红点
        String tagTwo = String.valueOf(adapter.getPageTitle(position));
        if (tagTwo.contains("&&")) {
            if (redPoint != null) {
                // For "消息&&3", the text after the last "&&" is "3", so the dot shows; "消息&&0"
                // hides it. A suffix that is empty or not a number makes parseInt throw
                // NumberFormatException.
                int mark = Integer.parseInt(tagTwo.substring(tagTwo.lastIndexOf("&&") + 2));
                if (mark > 0) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }
            }
        } else {
            if (redPoint != null) {
                redPoint.setVisibility(View.GONE);
            }
        }

        TextView textView = null;
        if (tabViewTextViewId != -1 && view != null) {
            textView = (TextView) view.findViewById(tabViewTextViewId);
        }
        if (textView != null) {
            String tag = String.valueOf(adapter.getPageTitle(position));
            if (tag.contains("&&")) {
                // The label is cut at the first "&&" while the mark is read after the last one, so
                // "a&&b&&2" shows the label "a" with mark 2.
                textView.setText(tag.substring(0, tag.indexOf("&&")));
            } else {
                textView.setText(tag);
            }
            if (drawLeft) {
                Drawable drawableLeft = ContextCompat.getDrawable(context, R.mipmap.ic_tab_left);
                // setCompoundDrawables draws only within bounds that have been set. Here the top
                // is 5, which shifts the image down by 5 pixels.
                drawableLeft.setBounds(0, 5, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

                Drawable drawableRight = ContextCompat.getDrawable(context, R.mipmap.ic_tab_right);
                drawableRight.setBounds(0, 5, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                textView.setCompoundDrawablePadding(15);

                if (position == 0) {
                    textView.setCompoundDrawables(drawableLeft, null, null, null);
                } else {
                    textView.setCompoundDrawables(drawableRight, null, null, null);
                }
            }
            // TextView.setTextSize(float) takes scaled pixels, so this is 14sp.
            textView.setTextSize(14);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.person_tab_background));
            textView.setTextColor(color);
        }
        // This is null if no layout id is set, and the caller receives it as is.
        return view;
    }
}
