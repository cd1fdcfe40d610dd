package cn.obnovio.weitaixin.widget;

import android.content.Context;

import cn.obnovio.weitaixin.R;

/**
 * Payment reminder dialog: title, message and a "go to pay" button. Built like {@link MyCustorDialog}.
 */
public class ChargeDialog extends MyCustorDialog {

    public ChargeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends MyCustorDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected MyCustorDialog newDialog(Context context) {
            return new ChargeDialog(context, R.style.Dialog);
        }
    }
}
