/*
 * Shows a short list of history strings as centered, single-line text chips with a tag background.
 * The adapter keeps its own items reference, and setData replaces it and calls
 * notifyDataSetChanged. getCount and getView both read that reference.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

import java.util.List;

public class ZDKHistoryAdapter extends ArrayAdapter {
    List<String> items;
    Context context;
    public ZDKHistoryAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
        super(context, resource, textViewResourceId, items);
        this.context=context;
        this.items = items;
    }
    public void setData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // With a null list there are no chips. With fewer than 10 items all of them show. With 10
        // or more, only the first 9 show: for example, 12 items give 9.
        if (items==null){
            return 0 ;
        }else if (items.size()<10){
            return items.size();
        }else{
            return 9;
        }
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is reused as a TextView, and a new one is created only when none
        // is given. The styling is then applied again in both cases.
        TextView view = (TextView) convertView;
        if (convertView == null) {
            view = new TextView(context);
        }
        view.setBackgroundResource(R.drawable.tag_bg_zdk) ;
        view.setPadding(0,10,0,10);
        view.setRight(5);
        view.setSingleLine(true);
        // LengthFilter(5) is an input filter, and setText runs text through the view's filters, so
        // the displayed text is cut to its first 5 characters.
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.gray));
        view.setText(items.get(position));
        return view;
    }
}
