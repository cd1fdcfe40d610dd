/*
 * Builds the custom view for each tab of MyTabLayout from a fixed tab layout, taking all content
 * from the adapter's page title. A title may carry a count after "&&". The label shows only the
 * part before the first "&&", and the red dot shows when the number after the last "&&" is above
 * zero.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class HotTabProvider implements MyTabLayout.TabProvider {
    private final LayoutInflater inflater;
    private final int tabViewLayoutId;
    private final int tabViewTextViewId;
    private final int tabViewImgId;
    public final int tabViewRedId;
    private ColorStateList color;

    public HotTabProvider(final Context context, ColorStateList color) {
        this.inflater = LayoutInflater.from(context);
        this.tabViewLayoutId = R.layout.smart_hot_tab;
        this.tabViewTextViewId = R.id.tvCustView;
        this.tabViewImgId = R.id.img_icon;
        this.tabViewRedId = R.id.red_point;
        this.color = color;
    }

    @Override
    public View createTabView(ViewGroup container, final int position, final PagerAdapter adapter) {
        View tabView = null;
        TextView tabTextView = null;
        ImageView tabIcon = null;
        CircleImageView redPoint = null;
        // Each -1 guard leaves the view or child null when its id is unset. Every later step
        // checks for null, and a null tabView is returned as it is.
        if (this.tabViewLayoutId != -1) {
            tabView = this.inflater.inflate(this.tabViewLayoutId, container, false);
        }
        if (this.tabViewImgId != -1 && tabView != null) {
            tabIcon = (ImageView) tabView.findViewById(this.tabViewImgId);
        }
        if (this.tabViewRedId != -1 && tabView != null)
            redPoint = (CircleImageView) tabView.findViewById(this.tabViewRedId);

        if (tabIcon != null) {
            // The icon is shown only for the one title compared here and hidden for all others.
            if ("影集".equals(adapter.getPageTitle(position))) {
                tabIcon.setVisibility(View.VISIBLE);
            } else {
                tabIcon.setVisibility(View.GONE);
            }
        }

        String text = String.valueOf(adapter.getPageTitle(position));
        if (text.contains("&&")) {
            if (redPoint != null) {
                // "Chat&&3" gives 3 and shows the dot, while "Chat&&0" hides it. A suffix that is
                // not an int makes parseInt throw NumberFormatException.
                int redPointNum = Integer.parseInt(text.substring(text.lastIndexOf("&&") + 2));
                if (redPointNum > 0)
                    redPoint.setVisibility(View.VISIBLE);
                else
                    redPoint.setVisibility(View.GONE);
            }
        } else {
            if (redPoint != null) {
                redPoint.setVisibility(View.GONE);
            }
        }

        if (this.tabViewTextViewId != -1 && tabView != null) {
            tabTextView = (TextView) tabView.findViewById(this.tabViewTextViewId);
        }
        if (tabTextView != null) {
            if (text.contains("&&")) {
                // For "Chat&&3" the label is "Chat".
                tabTextView.setText(text.substring(0, text.indexOf("&&")));
            } else {
                tabTextView.setText(text);
            }
            // The same ColorStateList is applied to every tab, so the text color follows the tab
            // view's state.
            tabTextView.setTextColor(color);
        }
        return tabView;
    }
}
