/*
 * Shows a layout-inflated prompt with a message and two buttons whose labels callers may replace.
 * Each button first dismisses the dialog, then calls the matching method of the optional listener.
 * With no listener set, both buttons only close it.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

/**
 * Two-button prompt (e.g. "the doctor did not answer in time" or "give up without a result?").
 * Either button closes the dialog and is reported to the listener.
 */
public class AskDoctorTimeOutDialog extends Dialog {
    private final TextView tvContent;
    private final TextView tvSure;
    private final TextView tvCancel;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void sure();

        void cancel();
    }

    public AskDoctorTimeOutDialog(Context context) {
        super(context, R.style.Dialog);
        // Requested before setContentView, since Dialog requires window features to be set before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ask_doctor_time_out, null);
        setContentView(view);
        if (getWindow() != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // The back key and taps outside do not close it, so the user can leave only through one of
        // the two buttons.
        setCancelable(false);
        tvContent = (TextView) view.findViewById(R.id.tv_timeout_content);
        tvSure = (TextView) view.findViewById(R.id.tv_timeout_sure);
        tvCancel = (TextView) view.findViewById(R.id.tv_timeout_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the listener runs, so the listener can open
                // another dialog or leave the screen.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.sure();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.cancel();
                }
            }
        });
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Sets the message and both button labels at once; setContent changes only the message.
     */
    public void setText(String content, String sure, String cancel) {
        tvContent.setText(content);
        tvSure.setText(sure);
        tvCancel.setText(cancel);
    }

    /**
     * Replaces any earlier listener. Null is allowed and leaves the buttons only dismissing the
     * dialog.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
