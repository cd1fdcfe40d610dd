/*
 * Shows a prompt dialog from the dialog_affirm_status layout whose text and buttons depend on a
 * type code. The constructor taking type and txt sets both, and setTheme runs in every
 * constructor. onCreate, on first show, applies the type and attaches the confirm listener given
 * to setOnclick; the close icon always dismisses.
 */
package cn.obnovio.weitaixin.ui.monitor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class AffirmAskDialog extends Dialog {
    /**
     * Only 1 and 2 change the layout; any other value shows it unchanged.
     */
    private int type = 0;   //0  上传提示框    1   我已知晓
    private String txt;    //提示文本语

    private onClickImagAgree onClickImag;
    private TextView tv_sure;
    private ImageView iv_cancle;
    private TextView textview;


    public AffirmAskDialog(Context context) {
        super(context);
        setTheme();
    }

    public AffirmAskDialog(Context context, int theme) {
        super(context, theme);
        setTheme();
    }

    public AffirmAskDialog(Context context, int theme, int type, String txt) {
        super(context, theme);
        this.type = type;
        this.txt = txt;
        setTheme();

    }

    protected AffirmAskDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setTheme();
    }


    public void setTheme() {
        this.setCanceledOnTouchOutside(true);
        // A color of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature must come before setContentView; calling it from the constructors
        // puts it ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_affirm_status);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);

        tv_sure = (TextView) findViewById(R.id.tv_sure);
        textview = (TextView) findViewById(R.id.textview);

        // Type 1 hides the close icon, replaces the message even when txt is null, and relabels
        // the button.
        if (type == 1) {
            iv_cancle.setVisibility(View.GONE);
            textview.setText(txt);
            tv_sure.setText("我已知晓");
        }
        if (type == 2) {
            // Type 2 keeps the layout's own message when txt is null or empty.
            if (!TextUtils.isEmpty(txt))
                textview.setText(txt);
        }
        // The field is read once here, so setOnclick must be called before the dialog is first
        // shown; a later call does not reach the button.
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
