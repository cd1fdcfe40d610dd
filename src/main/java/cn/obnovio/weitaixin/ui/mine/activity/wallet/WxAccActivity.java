/*
 * Shows whether an account is linked and offers to link or unlink it. Each onResume posts the
 * userId to the same pregnant_account endpoint that the income screen uses. On code 0 the handler
 * keeps the bean and sets the label and button text from its status. The button reads that saved
 * bean: status 0 starts SMS verification with sms_type 9, and any other status opens a
 * confirmation dialog whose confirm button leads to SMS verification with sms_type 8. Taps before
 * the first successful reply do nothing.
 */
package cn.obnovio.weitaixin.ui.mine.activity.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.store.bean.QaAccBean;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.LinkedHashMap;

public class WxAccActivity extends BaseActivity {



    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.wx_name)
    TextView wxName;
    @Bind(R.id.bind_unbind)
    TextView bindUnbind;
    @Bind(R.id.re_back)
    ImageView reBack;

    private Context mContext;

    /**
     * Created on first use and then reused. Each showUnBindDialog call gives it a freshly inflated
     * content view.
     */
    private Dialog dialog;

    /**
     * This stays null until the first successful response. It is assigned only when code is zero,
     * so the button acts on the status last shown.
     */
    private QaAccBean accBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_acc);
        ButterKnife.bind(this);
        mContext = this;
        title.setText("微信账户");
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @OnClick({R.id.re_back, R.id.bind_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.bind_unbind:
                // account info not loaded yet
                if (accBean == null) {
                    break;
                }

                // Status 0 is shown as unlinked by the handler, so here it leads to verification
                // with sms_type 9. Any non-zero status, such as 1, opens the unlink dialog
                // instead.
                if (accBean.getStatus()==0){

                    Intent intent = new Intent(mContext, CheckSmsActivity.class);
                    intent.putExtra("sms_type", 9);
                    startActivity(intent);

                }else {
                    showUnBindDialog();

                }
                break;
        }
    }


    /**
     * 弹窗解绑
     */

    private void showUnBindDialog() {
        // If the dialog is already open it is cancelled first, then re-shown below with new
        // content, so repeated taps never leave two copies open.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
        }

        // Inflating with a null parent drops the layout root's own layout params; setContentView
        // below supplies full width and wrap-content height instead.
        View view = getLayoutInflater().inflate(R.layout.dialog_delete,
                null);
        // positiveButton only dismisses. The confirming action is wired to negativeButton, whose
        // text is replaced below.
        view.findViewById(R.id.positiveButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
        view.findViewById(R.id.negativeButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before verification starts. sms_type 8 separates
                        // this unlink path from the link path, which uses 9.
                        dialog.cancel();

                        Intent intent = new Intent(mContext, CheckSmsActivity.class);
                        intent.putExtra("sms_type", 8);
                        startActivity(intent);

                    }
                });


        final TextView textView = (TextView) view.findViewById(R.id.negativeButton);
        textView.setText("确定解除");

        final TextView content = (TextView) view.findViewById(R.id.content);
        content.setText("确定要解除微信绑定吗？");

        // Taps outside the dialog do not close it; it is dismissed through its buttons.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();

    }


    /**
     * 获取详情
     */

    private void getDetailData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("userId", SPUtil.getUserId(mContext));
        String url = Urls.URL_QWZ + "/pregnant/pregnant_account";
        NetsUtils.requestPost(mContext, map, url, mHandler, 101);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume updates the label and saved bean after the user returns from
        // verification.
        getDetailData();
    }

    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 101) {
                try {

                    String json = "" + msg.obj;

                    String parser = ParserNetsData.parser(mContext, json);
                    if (!TextUtils.isEmpty(parser)) {
                        // The field is assigned only after the code check, so later clicks see
                        // the last successful response.
                        QaAccBean bean = ParserNetsData.fromJson(parser, QaAccBean.class);
                        if (bean != null) {
                            if (bean.getCode() == 0) {//获取成功
                                accBean = bean;
                                // Any non-zero status is treated as linked and shows the nickname
                                // from the reply.
                                if (accBean.getStatus() == 0) {
                                    bindUnbind.setText("去绑定");
                                    wxName.setText("未绑定");
                                } else {
                                    bindUnbind.setText("解除绑定");
                                    wxName.setText(accBean.getNickname());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged; the labels and saved bean keep their earlier
                    // values, so the button still follows the last good reply.
                    e.printStackTrace();
                }
            }
            // Returning true marks every message as handled, including messages with other what
            // codes.
            return true;
        }
    });


}
