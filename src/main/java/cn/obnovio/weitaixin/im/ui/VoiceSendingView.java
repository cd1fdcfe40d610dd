/*
 * Builds a centred overlay in code: one white hint on a translucent black background.
 * showRecording and showCancel only swap the hint text, so they can be called in any order and any
 * number of times.
 */
package cn.obnovio.weitaixin.im.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "recording…" overlay shown while a voice message is being recorded; showRecording /
 * showCancel switch its hint.
 */
public class VoiceSendingView extends LinearLayout {

    private final TextView hint;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 0x99000000 is an ARGB colour: alpha 0x99 (153 of 255, about 60% opaque) over black.
        setBackgroundColor(0x99000000);
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setText("手指上滑，取消发送");
        addView(hint);
    }

    public void showRecording() {
        hint.setText("手指上滑，取消发送");
    }

    public void showCancel() {
        hint.setText("松开手指，取消发送");
    }
}
