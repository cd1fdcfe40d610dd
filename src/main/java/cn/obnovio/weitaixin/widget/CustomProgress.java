/*
 * All callers share one static field: show() first dismisses and forgets the previous dialog, then
 * builds a new one from dialog_custom_progress, and dismissDia() closes and clears whatever is
 * current. A show from one screen therefore replaces another screen's dialog, and any caller's
 * dismissDia closes it.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

/**
 * The app-wide loading dialog: one instance at a time, shown with a message and closed with
 * dismissDia().
 */
public class CustomProgress extends Dialog {
    /**
     * Null when nothing is shown, after dismissDia, or after show failed.
     */
    private static CustomProgress dialog;

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    public static void show(Context context, String message, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        // Closing the old dialog first ensures two loading dialogs never stack.
        dismissDia();
        dialog = new CustomProgress(context, R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_progress, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_progress_message);
        // A null or empty message hides the text view, leaving only the progress indicator.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // Runs only when cancelable is true, through the back key, since touches outside never
        // cancel.
        dialog.setOnCancelListener(cancelListener);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        // Showing throws a RuntimeException when the context's window is already gone; the field
        // is then cleared so isDialogShow reports false.
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // the activity is finishing; nothing to show on
            dialog = null;
        }
    }

    public static boolean isDialogShow() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissDia() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // window already gone with its activity
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            dialog = null;
        }
    }

    /**
     * Drops the reference without dismissing; a dialog still on screen can then no longer be
     * closed or checked through this class.
     */
    public static void setDialogNull() {
        dialog = null;
    }
}
