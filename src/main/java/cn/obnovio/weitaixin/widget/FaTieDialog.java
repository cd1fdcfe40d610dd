/*
 * Shows a bottom-anchored, full-width option sheet and turns a tap on one of its rows into an
 * integer code for one caller-supplied listener. Each constructor inflates its own layout and
 * wires each row to report a fixed code and then dismiss the dialog, so the same code means
 * different things depending on which constructor built the instance. The listener has to be
 * registered with setOnClickListener before a row is tapped. show, close and isShow all read the
 * dialog's current showing state.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;

/**
 * 显示发帖选择
 */

public class FaTieDialog {

    private Dialog dialog;
    private Activity context;
    /**
     * Shared by every row handler, which calls it without a null check, so tapping a row before
     * this is set throws a NullPointerException.
     */
    private OnClickListener onClickListener;

    /**
     * Builds the six-option posting sheet from dialog_fatie; its rows report codes 0 through 5 in
     * the order they are wired below.
     */
    public FaTieDialog(final Activity context) {
        this.context = context;
        dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fatie, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The window is pushed to the bottom edge and its decor padding removed so the sheet sits
        // flush against the screen edges.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        view.findViewById(R.id.la_ft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is delivered before close(), so the listener runs while the dialog is
                // still showing.
                onClickListener.click(0);
                close();
            }
        });

        view.findViewById(R.id.la_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(1);
                close();
            }
        });

        view.findViewById(R.id.la_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(2);
                close();
            }
        });
        //孕产学堂
        view.findViewById(R.id.la_subject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(3);
                close();
            }
        });
        //美图秀秀
        view.findViewById(R.id.la_mother).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(4);

                close();
            }
        });
        //宫缩
        view.findViewById(R.id.la_foot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(5);
                close();
            }
        });
    }

    //美图上传
    public FaTieDialog(final Activity context, int i) {
        // Builds the four-option upload sheet from dialog_fa_img; its rows report codes 0 through
        // 3, which overlap the codes of the six-option sheet.
        this.context = context;
        dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fa_img, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //发宝宝说
        view.findViewById(R.id.ll_growth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(0);
                close();
            }
        });
        //发视频
        view.findViewById(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(1);
                close();
            }
        });
        //拍摄
        view.findViewById(R.id.ll_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(2);
                close();
            }
        });
        //相册
        view.findViewById(R.id.ll_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(3);
                close();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Guarded by isShowing, so show on a visible sheet and close on a hidden one both do nothing.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the row code; for example 3 comes from la_subject in the six-option sheet but from
     * ll_photo in the upload sheet.
     */
    public interface OnClickListener {
        void click(int id);
    }

    public boolean isShow() {
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }
}
