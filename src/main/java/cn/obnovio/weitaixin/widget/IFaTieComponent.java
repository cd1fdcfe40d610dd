/*
 * Describes one step of a guide overlay for the guide library. The step number given at
 * construction chooses the layout, the anchor and the offsets. The last inflated view is kept in
 * ll.
 */
package cn.obnovio.weitaixin.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;

import com.binioter.guideview.Component;

public class IFaTieComponent implements Component {
    LinearLayout ll;
    private int type;//第1/2步

    public IFaTieComponent(int type) {
        this.type = type;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Only 1 picks the first layout. Every other value gets the second layout, anchor 2 and a
        // y offset of -10.
        if (type == 1) {
            ll = (LinearLayout) inflater.inflate(R.layout.layer_level_one, null);
        } else {
            ll = (LinearLayout) inflater.inflate(R.layout.layer_level_two, null);
        }
        return ll;
    }

    @Override
    public int getAnchor() {
        if (type == 1)
            return 4;
        else
            return 2;
    }


    @Override
    public int getXOffset() {
        // Only 2 gets an x offset of 50, so a value such as 3 takes the second layout with an x
        // offset of 0.
        if (type == 2)
            return 50;
        else
            return 0;
    }

    @Override
    public int getYOffset() {
        if (type == 1)
            return 20;
        else
            return -10;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
