package cn.obnovio.weitaixin.widget;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Verification-code countdown on a TextView: while running the view is disabled and shows the
 * remaining seconds; when finished it shows the retry text in the given colour and is enabled.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;
    private String finishText = "重新获取";
    private int finishColorRes;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /** Text and colour resource shown after the countdown ends. */
    public void setData(String finishText, int colorRes) {
        this.finishText = finishText;
        this.finishColorRes = colorRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(finishText);
        if (finishColorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), finishColorRes));
        }
        textView.setEnabled(true);
        textView.setClickable(true);
    }
}
