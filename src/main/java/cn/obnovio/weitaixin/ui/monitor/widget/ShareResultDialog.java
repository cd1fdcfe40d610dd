/*
 * Shows a fixed notice, from the dialog_assessment_result layout, that only the heart-rate chart
 * was uploaded and that the fetal sound is needed before sharing. setTheme runs in each
 * constructor. onCreate fills in the text, labels the button and wires it to the listener given to
 * setOnclick, while the close icon dismisses the dialog.
 */
package cn.obnovio.weitaixin.ui.monitor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class ShareResultDialog extends Dialog {

    private onClickImagAgree onClickImag;
    private TextView tv_sure;
    private ImageView iv_cancle;
    private TextView tv;


    public ShareResultDialog(Context context, int theme) {
        super(context, theme);
        setTheme();
    }

    public ShareResultDialog(Context context) {
        super(context);
        setTheme();
    }

    protected ShareResultDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setTheme();
    }


    public void setTheme() {
        this.setCanceledOnTouchOutside(true);
        // A color of 0 is fully transparent, so only the layout's background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Has to run before setContentView, which is why the constructors call it ahead of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_assessment_result);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);

        tv_sure = (TextView) findViewById(R.id.tv_sure);

        tv = (TextView) findViewById(R.id.textview);

        tv.setText("宝妈您只上传了心率图，需要上传胎音才可以分享哟");
        tv_sure.setText("确定");
        // The field is read when onCreate runs on first show, so the listener must be set before
        // that; with none set, the button does nothing.
        tv_sure.setOnClickListener(onClickImag);

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnclick(onClickImagAgree onclick) {
        this.onClickImag = onclick;
    }

    public interface onClickImagAgree extends View.OnClickListener {

    }
}
