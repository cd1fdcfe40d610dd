/*
 * The constructor inflates dialog_complain and wires only the cancel button; the positive button
 * has no action until setOnPositiveListener is called. The caller reads getEditText() inside its
 * listener and decides itself whether to dismiss.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.obnovio.weitaixin.R;

/**
 * Input dialog for a complaint (申诉) reason. The positive button runs the caller's listener,
 * which decides whether to dismiss; cancel just closes.
 */
public class ComplainDialog extends Dialog {
    private final EditText editText;
    private final View btnPositive;

    public ComplainDialog(Context context) {
        super(context, R.style.Dialog);
        // Must run before setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_complain, null);
        setContentView(view);
        if (getWindow() != null) {
            // A colour value of 0 is fully transparent, leaving only the layout's own background
            // visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        editText = (EditText) view.findViewById(R.id.et_complain);
        btnPositive = view.findViewById(R.id.tv_complain_ok);
        view.findViewById(R.id.tv_complain_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Replaces the button's click listener; the dialog is not dismissed automatically when it
     * fires.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        btnPositive.setOnClickListener(listener);
    }
}
