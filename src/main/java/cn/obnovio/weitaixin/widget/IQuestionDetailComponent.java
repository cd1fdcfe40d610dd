/*
 * Gives the guide library the layer_question_detail layout with fixed placement: anchor 4, fit
 * position 32, an x offset of 50 and a y offset of -10.
 */
package cn.obnovio.weitaixin.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;

import com.binioter.guideview.Component;

public class IQuestionDetailComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes are dropped.
        LinearLayout ll= (LinearLayout) inflater.inflate(R.layout.layer_question_detail, null);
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
        return 50;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}
