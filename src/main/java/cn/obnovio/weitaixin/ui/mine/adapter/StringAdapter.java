/*
 * Shows a list of strings through WTXBaseAdapter, putting each string into the his_question_tv
 * text view of the row layout passed in.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

import java.util.List;

public class StringAdapter extends WTXBaseAdapter<String> {

    public StringAdapter(Context context, int layoutId, List<String> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void convert(WTXBaseAdapter.QLKViewHolder holder, int position, String history) {
        TextView tv = holder.getView(R.id.his_question_tv);
        tv.setText(history);
    }

    /**
     * Rows need no one-time setup after inflation, so this hook does nothing.
     */
    @Override
    protected void init(View inflate) {

    }
}
