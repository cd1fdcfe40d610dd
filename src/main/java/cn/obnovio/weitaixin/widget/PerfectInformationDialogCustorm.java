/*
 * A dialog that asks the user to complete their information, using the same window setup and
 * single confirm-button wiring as the payment dialog but a different layout. It has no title, a
 * transparent background, and closes on an outside touch. Clicks on the confirm view go to the
 * listener stored by setOnclick.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class PerfectInformationDialogCustorm extends Dialog {
    private TextView tvPayYES;
    private onClickImagAgree onClickImag;

    public interface onClickImagAgree extends View.OnClickListener {
    }

    public PerfectInformationDialogCustorm(Context context) {
        super(context);
        setTheme();
    }

    public PerfectInformationDialogCustorm(Context context, int theme) {
        super(context, theme);
        setTheme();
    }

    protected PerfectInformationDialogCustorm(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setTheme();
    }

    public void setTheme() {
        setCanceledOnTouchOutside(true);
        // ColorDrawable(0) is transparent, letting the inflated layout supply the visible dialog
        // shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Must precede setContentView, and the constructors call it before onCreate runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_info_dialog_custorm);
        tvPayYES = (TextView) this.findViewById(R.id.tvPayYES);
        // Wiring happens once, on creation. Set the listener before the first show, because later
        // setOnclick calls do not reach this view.
        tvPayYES.setOnClickListener(onClickImag);
    }

    /**
     * 设置确认按钮的点击监听
     *
     * @param onClickImag
     */
    public void setOnclick(onClickImagAgree onClickImag) {
        this.onClickImag = onClickImag;
    }

}
