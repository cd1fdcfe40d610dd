package cn.obnovio.weitaixin.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.obnovio.weitaixin.R;

/**
 * Bottom sheet asking where a picture comes from: "拍照" calls Listener.chooseCamera(),
 * "从相册选择" calls Listener.choosePic(), "取消" only closes. The caller then asks for the
 * permission and opens the camera or the picker.
 */
public class ChoosePictureDialog extends Dialog implements View.OnClickListener {

    /** What the screen that opened the dialog does with the choice. */
    public interface Listener {
        /** pick a picture from the album */
        void choosePic();

        /** take a photo with the camera */
        void chooseCamera();
    }

    private final Listener listener;

    public ChoosePictureDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_picture);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        findViewById(R.id.tv_choose_camera).setOnClickListener(this);
        findViewById(R.id.tv_choose_album).setOnClickListener(this);
        findViewById(R.id.tv_choose_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_choose_camera) {
            listener.chooseCamera();
        } else if (id == R.id.tv_choose_album) {
            listener.choosePic();
        }
    }
}
