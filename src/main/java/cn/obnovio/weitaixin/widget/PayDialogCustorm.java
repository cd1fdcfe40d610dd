/*
 * A title-less dialog with a transparent window background that closes on an outside touch. It
 * inflates a layout whose single confirm view forwards clicks to the listener given through
 * setOnclick. The listener is wired only when the dialog is created.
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

public class PayDialogCustorm extends Dialog {
    private TextView tvPayYES;
    private onClickImagAgree onClickImag;

    /**
     * Adds nothing to View.OnClickListener; it only gives this dialog's listener its own type.
     */
    public interface onClickImagAgree extends View.OnClickListener {
    }

    public PayDialogCustorm(Context context) {
        super(context);
        setTheme();
    }

    public PayDialogCustorm(Context context, int theme) {
        super(context, theme);
        setTheme();
    }

    protected PayDialogCustorm(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setTheme();
    }

    public void setTheme() {
        setCanceledOnTouchOutside(true);
        // A zero color is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Called from every constructor, so it runs before setContentView in onCreate, as Android
        // requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_custorm);
        tvPayYES = (TextView) this.findViewById(R.id.tvPayYES);
        // The listener is read only here, so setOnclick must come before the dialog is first
        // created. Otherwise the button keeps the earlier listener, or none.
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
