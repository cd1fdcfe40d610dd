/*
 * Provides a Dialog subclass plus a Builder that collects a title, a message and button texts and
 * listeners. create() inflates R.layout.dialog_my_custor into the dialog that newDialog returns
 * and applies what was set. The setters return nothing, so they are called one by one before
 * create(); a null message or positive text keeps the layout's own text.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

/**
 * The app's plain dialog. Callers either fill it with their own view (setContentView) or build a
 * title / message / two-button prompt with {@link Builder}.
 */
public class MyCustorDialog extends Dialog {

    public MyCustorDialog(Context context) {
        super(context);
    }

    public MyCustorDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private boolean singleButton;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
        }

        /** Only the positive button is shown. */
        public void setSingleButton() {
            this.singleButton = true;
        }

        /** The dialog that create() fills; subclasses' builders hand in their own type. */
        protected MyCustorDialog newDialog(Context context) {
            return new MyCustorDialog(context, R.style.Dialog);
        }

        /**
         * Each call builds a new dialog and view, so one Builder can create several dialogs with
         * the same settings.
         */
        public MyCustorDialog create() {
            final MyCustorDialog dialog = newDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_my_custor, null);
            // The inflated view is added at full width and wrapped height; the dialog comes back
            // unshown, so callers call show() themselves.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
            TextView tvMessage = (TextView) layout.findViewById(R.id.dialog_message);
            TextView btnPositive = (TextView) layout.findViewById(R.id.dialog_positive);
            TextView btnNegative = (TextView) layout.findViewById(R.id.dialog_negative);
            View divider = layout.findViewById(R.id.dialog_btn_divider);

            // An empty or null title hides the title view entirely instead of leaving a blank
            // line.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            if (message != null) {
                tvMessage.setText(message);
            }
            if (positiveButtonText != null) {
                btnPositive.setText(positiveButtonText);
            }
            // With a listener set, tapping the positive button only calls it with BUTTON_POSITIVE
            // and leaves dismissing to the listener; with none, the tap just dismisses.
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The negative button and its divider are removed when setSingleButton was called or
            // no negative text was given, so a negative listener set with null text never runs;
            // for example, setNegativeButton(null, l) yields a one-button dialog.
            if (singleButton || negativeButtonText == null) {
                btnNegative.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                btnNegative.setText(negativeButtonText);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
