/*
 * Shows a borderless, non-cancelable dialog, 88% of the screen wide, with a text field, a next
 * button and a close button. After the content view is set, a text watcher keeps the next button's
 * image and clickability in step with whether the field has text. Clicks go to two callback
 * interfaces set through their setters. Close calls back and then dismisses. Next passes the
 * trimmed text and leaves the dialog open.
 */
package cn.obnovio.weitaixin.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;

public class ScanTimeOutDialog extends  Dialog implements View.OnClickListener{

    private ImageView iv_cancle;
    private EditText et_IDCard;
    private ImageView iv_next;
    private OnNextClickListener mOnNextClickListener;
    private OnCloseClickListener mOnCloseClickListener;

    public ScanTimeOutDialog(Context context) {
        super(context);
        init();
    }

    public ScanTimeOutDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ScanTimeOutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
    /**
     * Every constructor calls this. requestWindowFeature has to run before setContentView in
     * onCreate, and constructing the dialog is early enough for that.
     */
    public void init() {
        setCancelable(false);// false点击外部返回键不能让dialog消失
        setCanceledOnTouchOutside(false);
        // A color of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_timeout_dialog);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = CommonUtil.getScreenWidth(getContext().getApplicationContext());
        // Multiplying before dividing keeps the integer math from truncating to zero. For a 1080
        // px screen, 1080*88 = 95040, and 95040/100 = 950 px.
        lp.width = width * 88/100;
        window.setAttributes(lp);

        iv_cancle = findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(this);
        et_IDCard = findViewById(R.id.et_phone_number_login);
        iv_next = findViewById(R.id.iv_next);
        iv_next.setOnClickListener(this);
        // This runs after setOnClickListener, which makes the view clickable. Doing it here means
        // the button starts disabled when the field is empty.
        iv_next.setClickable(!TextUtils.isEmpty(et_IDCard.getText()));
        et_IDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's image and clickability follow the text after every edit, so next
                // can only be pressed while there is text.
                if (!TextUtils.isEmpty(s.toString())){
                    iv_next.setImageResource(R.mipmap.timeout_next_point);
                    iv_next.setClickable(true);
                }else{
                    iv_next.setImageResource(R.mipmap.barcode_null_timeout);
                    iv_next.setClickable(false);
                }
            }
        });
        et_IDCard.performClick();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_cancle:
                // No null check is made, so setOnCloseClickListener must be called before the
                // dialog is shown.
                mOnCloseClickListener.onCloseClicked();
                dismiss();
                break;
            case R.id.iv_next:
                // The text is trimmed before it is passed on. The dialog is not dismissed here, so
                // closing it is up to the listener. setOnNextClickListener must have been called
                // before this.
                mOnNextClickListener.onNextClicked(et_IDCard.getText().toString().trim());
                break;

        }
    }
    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        mOnNextClickListener = onNextClickListener;
    }
    public interface OnNextClickListener {
        void onNextClicked(String card);
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClicked();
    }
}
