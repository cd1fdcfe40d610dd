/*
 * Fills a ViewFlipper with one row per adapter item and cycles through the rows with a fade every
 * 3000 ms. setAdapter rebuilds all children from scratch on each call, so it can be called again
 * whenever the data changes.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.fragment.adapter.NoticeAdapter;

/**
 * Vertical news ticker: one row per article from a {@link NoticeAdapter}, flipping every few
 * seconds when there is more than one.
 */
public class NoticeView extends ViewFlipper {

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.fade_in);
        setOutAnimation(context, R.anim.fade_out);
    }

    /**
     * Stops flipping and drops the old rows before building new ones, so a null adapter leaves the
     * ticker empty and still. Flipping starts only with two or more rows, since a single row has
     * nothing to flip to.
     */
    public void setAdapter(NoticeAdapter adapter) {
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row view is made for every item, and setItem binds item i into it before it is
            // added.
            View item = adapter.getView(this);
            adapter.setItem(item, adapter.getItem(i));
            addView(item);
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
