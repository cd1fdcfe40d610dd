/*
 * Lets the user type a barcode serial number and submit it to bind a service. A text watcher
 * switches the confirm button's look depending on whether the box is empty. Confirm posts the user
 * id, serial and an MD5 signature to QRCODE_URL, and the reply comes back to codeHandler as what
 * 0. The handler parses it into responseBean and shows a dialog with the message. Dismissing the
 * dialog through its button opens MainActivity only when the status is 1. The close and scan
 * buttons both just finish the activity.
 */
package cn.obnovio.weitaixin.ui.monitor.barcode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import java.util.LinkedHashMap;

public class BarCodeActivity extends BaseActivity {
    /**
     * Static, so each initHandler call replaces it. Requests use whichever handler was stored
     * last, and that handler calls back into the activity that created it.
     */
    private static Handler codeHandler;

    @Bind(R.id.et_barcode)
    EditText etBarCode;
    @Bind(R.id.ensure_layout)
    RelativeLayout ensureLayout;
    @Bind(R.id.scan_qrcode)
    TextView scanQrcode;
    @Bind(R.id.scan_layout)
    RelativeLayout scanLayout;
    @Bind(R.id.ensure_barcode)
    TextView ensure_barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        ButterKnife.bind(this);
        // The shared context is used for toasts, the request and reply parsing.
        context = this;
        initListener();
    }

    private void initListener() {
        etBarCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as non-empty here, so the button looks enabled even
                // though openService later trims it to empty.
                if (!TextUtils.isEmpty(editable.toString())) {
                    ensureLayout.setBackgroundResource(R.mipmap.barcode_ensure);
                    ensure_barcode.setTextColor(Color.WHITE);
                } else {
                    ensureLayout.setBackgroundResource(R.mipmap.barcode_null);
                    ensure_barcode.setTextColor(Color.BLACK);
                }
            }
        });

    }

    @OnClick({R.id.barcode_input_close, R.id.ensure_layout, R.id.scan_qrcode, R.id.clear_input_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barcode_input_close:
            // The scan button also only closes this screen.
            case R.id.scan_qrcode:
                finish();
                break;
            case R.id.ensure_layout:
                // WTXUtils.isDoubleClick filters repeated taps so one tap sends a single request.
                if (!WTXUtils.isDoubleClick()) {
                    // This check is on the untrimmed text. "  " passes here, becomes "" after
                    // trim, and is then stopped by openService with its own toast.
                    if (TextUtils.isEmpty(etBarCode.getText().toString())) {
                        ToastUtil.showShortToast(context, "请填写条码号");
                        return;
                    }
                    openService(etBarCode.getText().toString().trim());
                }
                break;
            case R.id.clear_input_iv:
                etBarCode.setText("");
                break;
        }
    }

    /**
     * Written by codeHandler before showFinishDialog runs, and read when the dialog button is
     * tapped.
     */
    private ResponseBean responseBean;
    /**
     * 二维码绑定服务
     */
    private void openService(String serialNum) {
        if (TextUtils.isEmpty(serialNum)) {
            ToastUtil.showShortToast(context, "二维码中SN为空");
            return;
        }
        // A LinkedHashMap keeps insertion order, so parameters are sent as user_id, serialnum,
        // sign.
        LinkedHashMap paramsMap = new LinkedHashMap<>();
        paramsMap.put("user_id", SPUtil.getUserId(context));
        paramsMap.put("serialnum", serialNum);
        // The signed string orders serialnum before user_id and appends a deviceType that is not
        // sent as a parameter. Changing any part or the order changes the uppercase digest.
        paramsMap.put("sign", Md5Utils.MD5Upper("serialnum=" + serialNum
                + "&user_id=" + SPUtil.getUserId(context) + "&deviceType=SIGN_SECRET_PLACEHOLDER"));
        // codeHandler must already exist, because its current value is passed. The reply arrives
        // with what 0.
        NetsUtils.requestPost(context, paramsMap, Urls.QRCODE_URL, codeHandler, 0);
    }

    /**
     * Builds a one-button dialog showing content. Touching outside dismisses it without the
     * navigation that the button performs.
     */
    private void showFinishDialog(String content) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_show_content, null);
        TextView sure = (TextView) view.findViewById(R.id.posButton);
        sure.setTextColor(getResources().getColor(R.color.monitor_green));
        TextView tvMsg = (TextView) view.findViewById(R.id.message);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.pos_layout);
        tvMsg.setText(content);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Status 1 opens MainActivity with the extra taixinjianhu set to "1". Any other
                // status only closes the dialog and stays here.
                if (responseBean.status == 1){
                    Intent intent = new Intent(BarCodeActivity.this, MainActivity.class);
                    intent.putExtra("taixinjianhu", "1");
                    startActivity(intent);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Left empty; the layout is set in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    /**
     * Left empty; this screen needs no data before input.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {
        // The no-argument Handler uses the looper of the thread calling initHandler, so messages
        // are handled on that thread.
        codeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Concatenation turns a null obj into the text "null" instead of throwing.
                        String result = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, result)) {
                            try {
                                String parserData = ParserNetsData.parser(context, result);
                                // An empty parse result shows nothing. A JSON or other failure is
                                // caught, so no dialog appears and responseBean keeps its earlier
                                // value.
                                if (!TextUtils.isEmpty(parserData)) {
                                    responseBean = ParserNetsData.fromJson(parserData, ResponseBean.class);
                                    Log.e("扫码数据返回", "handleMessage: status="+responseBean.status+"   msg="+responseBean.msg );
                                    showFinishDialog(responseBean.msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                }
            }
        };
    }
}
