/*
 * The constructor only stores the position and listener; the window is laid out in onCreate, which
 * runs on the first show. Each tap dismisses first and then calls the listener.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.obnovio.weitaixin.R;

/**
 * Small "delete / hide" menu shown at a screen position (x, y). Each tap closes the menu and
 * hands the choice to the listener.
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
    private final int x;
    private final int y;
    private final Listener listener;

    public interface Listener {
        void delete();

        void hide();
    }

    public DeleteDialog(Context context, int x, int y, Listener listener) {
        super(context, R.style.Dialog);
        this.x = x;
        this.y = y;
        this.listener = listener;
        // Must precede setContentView, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_menu);
        findViewById(R.id.tv_menu_delete).setOnClickListener(this);
        findViewById(R.id.tv_menu_hide).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // A fully transparent window background, so only the menu layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // With top-left gravity, lp.x and lp.y are offsets from the left and top edges; under
            // the default centred gravity they would be offsets from the centre.
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the menu is already closing when the listener
        // reacts.
        dismiss();
        if (listener == null) {
            return;
        }
        // Any view other than the delete item counts as hide; only the two menu items carry this
        // listener.
        if (v.getId() == R.id.tv_menu_delete) {
            listener.delete();
        } else {
            listener.hide();
        }
    }
}
