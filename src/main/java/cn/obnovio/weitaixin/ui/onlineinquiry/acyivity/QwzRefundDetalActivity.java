/*
 * Shows the details of one refund request, identified by the "id" intent extra. onCreate binds the
 * views, builds the handler and then posts the detail request, whose reply comes back to the
 * handler as message 101. The handler parses the reply into a QwzRefundBean and lays out the
 * screen by its status, or shows a succeeded refund when the bean has no result. Both paths post a
 * MessageEvent with code 13001 carrying the status. Back and next close the screen, and phone
 * offers to call a fixed number.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.QwzRefundBean;
import cn.obnovio.weitaixin.utils.ToastUtil;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款详情
 */
public class QwzRefundDetalActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.create_time)
    TextView createTime;
    @Bind(R.id.ll_0)
    LinearLayout ll0;
    @Bind(R.id.handle_time)
    TextView handleTime;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.fail_reason)
    TextView failReason;
    @Bind(R.id.ll_failed)
    LinearLayout llFailed;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_3)
    TextView ll3;
    private Context mContext;
    private Handler mHandler;
    /**
     * Request id read from the "id" extra; if the extra is missing it is null, and the request
     * path then ends in "null".
     */
    private String quesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qwz_refund_detal);
        ButterKnife.bind(this);
        mContext = this;
        quesId = getIntent().getStringExtra("id");
        // The handler must exist before getDetailData runs, because the request is handed mHandler
        // to reply to.
        initHandlers();
        getDetailData();
    }

    private void initHandlers() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 101, the code passed in getDetailData, is processed; any other message
                // is still reported as handled by returning true.
                if (msg.what == 101) {
                    try {
                        // Concatenation turns a null obj into the text "null" rather than
                        // throwing.
                        String _result = msg.obj + "";
                        String json = ParserNetsData.parser(mContext, _result);
                        if (!TextUtils.isEmpty(json)) {
                            QwzRefundBean model = ParserNetsData.fromJson(json, QwzRefundBean.class);
                            if (model != null) {
                                if (model.getResult() != null) {
                                    initRefundViews(model.getResult());
                                } else {
                                    EventBus.getDefault().post(new MessageEvent("1", 13001));
                                    status.setText("退款成功");
                                    ll0.setVisibility(View.GONE);
                                    createTime.setVisibility(View.GONE);
                                    ll1.setVisibility(View.GONE);
                                    ll3.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 退款初始化UI
     *
     * @param resultBean 实体
     */
    private void initRefundViews(QwzRefundBean.ResultBean resultBean) {
        // The status is posted before the views change, so listeners receive it whichever branch
        // runs; for example, status 2 posts "2".
        EventBus.getDefault().post(new MessageEvent(resultBean.getStatus() + "", 13001));
        // 0 shows the pending block and 2 shows the failure reason; every other value, including
        // 1, falls to the success branch with the amount.
        if (resultBean.getStatus() == 0) {
            ll1.setVisibility(View.GONE);
            ll0.setVisibility(View.VISIBLE);
            status.setText("提交成功，等待审核");//0.审核中,1通过,2失败 列表状态,
            createTime.setText(resultBean.getCreate_time());
        } else if (resultBean.getStatus() == 2) {//失败
            ll1.setVisibility(View.VISIBLE);
            ll0.setVisibility(View.GONE);
            status.setText("退款失败");
            createTime.setText(resultBean.getCreate_time());
            handleTime.setText("审核时间：" + resultBean.getHandle_time());
            // On failure the amount and content lines are hidden and the server's reply is shown
            // as the reason.
            tvMoney.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            llFailed.setVisibility(View.VISIBLE);
            failReason.setText(resultBean.getReply());

        } else {
            ll1.setVisibility(View.VISIBLE);
            ll0.setVisibility(View.GONE);
            status.setText("退款成功");
            createTime.setText(resultBean.getCreate_time());
            handleTime.setText("审核通过时间：" + resultBean.getHandle_time());
            tvMoney.setText("退款金额：" + resultBean.getMoney());
            llFailed.setVisibility(View.GONE);
        }
    }

    /**
     * 获取详细退款数据
     */
    private void getDetailData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The params map is empty, so the id travels only in the URL; for example, id 42 gives
            // .../counselling/refund/details/42.
            NetsUtils.requestPost(mContext, params, Urls.URL_QWZ + "/counselling/refund/details/" + quesId, mHandler, 101);
        } else {
            // With no network nothing is requested, and the screen keeps its layout defaults.
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * These BaseActivity hooks are left empty; all setup happens in onCreate instead.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @OnClick({R.id.re_back, R.id.next, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
            // next falls through into the back case, so both buttons just finish the screen.
            case R.id.next://返回
                finish();
                break;
            case R.id.phone:
                showTelDialog("4001234567");
                break;
        }
    }

    public void showTelDialog(final String tel) {
        // The "确认" button, set as the negative button, is the one that starts the call; the other
        // button only dismisses the dialog.
        new AlertDialog.Builder(mContext).setMessage("是否拨打电话？" + tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                //判断是否开启获取电话权限
                if (ActivityCompat.checkSelfPermission(mContext,
                        android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                    return;
                }
                mContext.startActivity(intent);
            }
        }).show();
    }
}
