package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Voice-answer player row used in question lists. Same behaviour as NewVoiceView (status text,
 * remaining seconds, paid/unpaid state); every constructor inflates the layout.
 */
public class VoiceView extends NewVoiceView {

    public VoiceView(Context context) {
        super(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /** Duration in seconds given as text (e.g. "12"); non-numbers count as 0. */
    public void setTime(String seconds) {
        int value = 0;
        if (seconds != null) {
            try {
                value = (int) Math.round(Double.parseDouble(seconds.trim()));
            } catch (NumberFormatException ignored) {
                value = 0;
            }
        }
        setTime(value);
    }
}
