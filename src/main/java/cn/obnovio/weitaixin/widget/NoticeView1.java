package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.adapter.RecNoticeAdapter;

/**
 * Vertical news ticker: one row per recommended circle post from a {@link RecNoticeAdapter}, flipping every few
 * seconds when there is more than one.
 */
public class NoticeView1 extends ViewFlipper {

    public NoticeView1(Context context) {
        this(context, null);
    }

    public NoticeView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.fade_in);
        setOutAnimation(context, R.anim.fade_out);
    }

    public void setAdapter(RecNoticeAdapter adapter) {
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(this);
            adapter.setItem(item, adapter.getItem(i));
            addView(item);
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
