/*
 * Supplies the guide overlay library with the layer_frends layout and fixed placement values:
 * anchor 4, fit position 32, no x offset and a y offset of -20.
 */
package cn.obnovio.weitaixin.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;

import com.binioter.guideview.Component;

public class IComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied.
        LinearLayout ll= (LinearLayout) inflater.inflate(R.layout.layer_frends, null);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -20;
    }
}
