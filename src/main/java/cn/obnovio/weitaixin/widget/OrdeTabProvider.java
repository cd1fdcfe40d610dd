/*
 * Builds tab views for MyTabLayout from a fixed layout. Each tab shows its pager title, cut at any
 * "&&" marker, in the color state list passed to the constructor.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class OrdeTabProvider implements MyTabLayout.TabProvider{
    private final LayoutInflater inflater;
    private final int tabViewLayoutId;
    private final int tabViewTextViewId;
    private ColorStateList color;

    
    public OrdeTabProvider(Context context,ColorStateList routerTextColor) {
        inflater = LayoutInflater.from(context);
        tabViewLayoutId = R.layout.small_hot_tab;
        tabViewTextViewId = R.id.tvCustView;
        color=routerTextColor;

    }

    @Override
    public View createTabView(ViewGroup container, int position, 
      PagerAdapter adapter) {
        View tabView = null;
        TextView tv = null;
        
        if (tabViewLayoutId != -1) {
         // Inflated without attaching it to the container; the caller places the returned view.
         tabView = inflater.inflate(tabViewLayoutId, container, false); 
        }
        
        // String.valueOf turns a null page title into the text "null".
        String title = String.valueOf(adapter.getPageTitle(position));
        
        if (tabViewTextViewId != -1 && tabView != null) {
         tv = (TextView)tabView.findViewById(tabViewTextViewId);
        }
        
        if (tv != null) {
            // Only the text before the first "&&" is shown, so "Orders&&3" becomes "Orders".
            if(title.contains("&&")){
                int indexOf = title.indexOf("&&");
                String substring = title.substring(0, indexOf);
                tv.setText(substring);
            }else{
                tv.setText(title);
            }

            // A ColorStateList lets the text color follow the tab's state, such as selected,
            // rather than staying one fixed color.
            tv.setTextColor(color);
        }
        
        return tabView; 
    } 
}
