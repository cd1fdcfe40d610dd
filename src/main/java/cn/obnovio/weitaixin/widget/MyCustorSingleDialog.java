/*
 * Subclasses MyCustorDialog only so that its Builder's create() returns a MyCustorSingleDialog.
 * Layout and button rules are inherited unchanged, so the second button is hidden only through
 * setSingleButton or unset negative text.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;

import cn.obnovio.weitaixin.R;

/**
 * Single-button notice dialog (title, message, one button). Built like {@link MyCustorDialog}.
 */
public class MyCustorSingleDialog extends MyCustorDialog {

    public MyCustorSingleDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends MyCustorDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected MyCustorDialog newDialog(Context context) {
            return new MyCustorSingleDialog(context, R.style.Dialog);
        }
    }
}
