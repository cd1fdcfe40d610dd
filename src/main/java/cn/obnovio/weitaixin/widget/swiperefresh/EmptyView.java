package cn.obnovio.weitaixin.widget.swiperefresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

/**
 * A blank footer row of a RecyclerArrayAdapter that keeps some space below the last item.
 */
public class EmptyView extends View implements RecyclerArrayAdapter.ItemView {

    public EmptyView(Context context) {
        super(context);
        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return this;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
