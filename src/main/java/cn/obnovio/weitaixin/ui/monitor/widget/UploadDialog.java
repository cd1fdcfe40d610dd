/*
 * Offers two upload choices and a cancel button, and forwards the choices to the
 * UploadTaiXinAction given to setOperationAction. onCreate inflates upload_dialog and routes all
 * three controls to the shared onClick, which tells them apart by view id.
 */
package cn.obnovio.weitaixin.ui.monitor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;

public class UploadDialog extends Dialog implements View.OnClickListener {


    private Button btn_cancel;

    private Button uploadTaixinData;

    private LinearLayout uploadTaiXinVoice;
    /**
     * May stay null; taps on the upload choices then do nothing and the dialog stays open.
     */
    private UploadTaiXinAction uploadTaiXinAction;

    public UploadDialog(Context context) {
        super(context);
        setTheme();
    }


    public void setTheme() {
        this.setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Has to run before setContentView in onCreate, so it is called from the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_dialog);
        uploadTaixinData = (Button) findViewById(R.id.uploadTaixinData);
        uploadTaiXinVoice = (LinearLayout) findViewById(R.id.uploadTaiXinVoice);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        uploadTaixinData.setOnClickListener(this);
        uploadTaiXinVoice.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.uploadTaixinData:
                // Called with no arguments, so the implementation receives an empty params array;
                // this branch does not dismiss the dialog.
                if (uploadTaiXinAction != null)
                    uploadTaiXinAction.uploadTaiXinData();
                break;
            case R.id.uploadTaiXinVoice:
                if (uploadTaiXinAction != null)
                    uploadTaiXinAction.uploadTaiXinVoiceOrData();
                break;
            // Only cancel dismisses the dialog itself.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


    public void setOperationAction(UploadTaiXinAction operationAction) {
        // Can be set before or after showing, since onClick reads the field at tap time.
        this.uploadTaiXinAction = operationAction;
    }

    public interface UploadTaiXinAction {
        void uploadTaiXinData(Object... params);

        void uploadTaiXinVoiceOrData(Object... params);

    }

}
