/*
 * Shows the outcome of an ask-doctor request whose AskDoctorBean arrives in the intent extra
 * "data". initData fills in the remaining and used counts, colours them by how many remain, and
 * picks dealAskSuccess or dealAskFailed from the result code. Both of those read the boolean extra
 * "ai" to choose between submission wording and ask-doctor wording. The buttons bound through
 * ButterKnife either close the screen or offer a phone call.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.monitor.bean.AskDoctorBean;
import cn.obnovio.weitaixin.utils.TextViewUtils;

public class AxkResultActivity extends BaseActivity {

    @Bind(R.id.ask_result_img)
    ImageView mAskResultImg;
    @Bind(R.id.ask_result)
    TextView mAskResult;
    @Bind(R.id.ask_result_substring)
    TextView mAskResultSubstring;
    @Bind(R.id.has_ask_num)
    TextView mHasAskNum;
    @Bind(R.id.tv_ask_title)
    TextView mAskTitle;
    @Bind(R.id.can_ask_num)
    TextView mCanAskNum;
    @Bind(R.id.ask_result_close)
    TextView mAskResultClose;
    @Bind(R.id.can_ask_substring)
    TextView mCanAskSubstring;
    @Bind(R.id.add_address)
    TextView addAddress;
    @Bind(R.id.ask_doc_failed)
    TextView mAsk_doc_failed;

    /**
     * Set once in initData and read again by dealAskSuccess and dealAskFailed for the server
     * message, so those two run only after the null checks there have passed.
     */
    private AskDoctorBean bean;


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_axk_result);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        bean = getIntent().getParcelableExtra("data");
        // A missing extra or a bean without data returns early, leaving every view with its layout
        // defaults and neither result branch applied.
        if (null == bean || bean.getData() == null) return;
        AskDoctorBean.DataBean danmuData = bean.getData();
        if (!TextUtils.isEmpty(danmuData.getAskNumDes())) {
            mCanAskSubstring.setText(danmuData.getAskNumDes());
        }
        // Concatenating with an empty string turns the int into text; handing the int to setText
        // directly would be read as a string resource id.
        mCanAskNum.setText("" + danmuData.getBalanceNum());
        mHasAskNum.setText("" + danmuData.getUsedNum());

        if (!TextUtils.isEmpty(danmuData.getAddTypeDes()))
            addAddress.setText(TextViewUtils.setNumColor(danmuData.getAddTypeDes(), getResources().getColor(R.color.phone_num)));
        // Three or fewer remaining asks switch both the count and the title to the xiaoyu3 colour.
        // For example, a balance of 3 or 0 takes this branch, while a balance of 4 uses dayu3_num
        // for the count and dayu3_txt for the title.
        if (danmuData.getBalanceNum() <= 3) {
            mCanAskNum.setTextColor(getResources().getColor(R.color.xiaoyu3));
            mAskTitle.setTextColor(getResources().getColor(R.color.xiaoyu3));
        } else {
            mCanAskNum.setTextColor(getResources().getColor(R.color.dayu3_num));
            mAskTitle.setTextColor(getResources().getColor(R.color.dayu3_txt));
        }
        // Only a code of exactly 200 counts as success; any other value, such as 500, goes to the
        // failure layout.
        if (bean.getData().getCode() == 200) {
            dealAskSuccess();
        } else {
            dealAskFailed();
        }


    }

    /**
     * Failure mirrors success with the other image and wording. For an "ai" request the subtitle
     * is hidden; otherwise a non-empty server message replaces the subtitle's layout text. The
     * close button is then hidden and the failure button shown, and pressing either of them
     * finishes the activity.
     */
    private void dealAskFailed() {
        mAskResultImg.setImageResource(R.mipmap.ask_failed);
        if (getIntent().getBooleanExtra("ai", false)) {
            mAskResult.setText("提交失败");
            mAskResultSubstring.setVisibility(View.GONE);
        } else {
            mAskResult.setText("问医失败");
            if (!TextUtils.isEmpty(bean.getData().getMessage())) {
                mAskResultSubstring.setText(bean.getData().getMessage());
            }
        }

        mAskResultClose.setVisibility(View.GONE);
        mAsk_doc_failed.setVisibility(View.VISIBLE);
    }

    private void dealAskSuccess() {
        mAskResultImg.setImageResource(R.mipmap.ask_success);
        // The extra defaults to false, so callers that never set "ai" get the ask-doctor wording.
        if (getIntent().getBooleanExtra("ai", false)) {
            mAskResult.setText("提交成功");
            mAskResultSubstring.setVisibility(View.GONE);
        } else {
            mAskResult.setText("问医成功");
            if (!TextUtils.isEmpty(bean.getData().getMessage())) {
                mAskResultSubstring.setText(bean.getData().getMessage());
            }
        }

        // After either branch, exactly one of the two exit buttons is visible.
        mAskResultClose.setVisibility(View.VISIBLE);
        mAsk_doc_failed.setVisibility(View.GONE);
    }

    @Override
    public void initHandler() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ask_result_close, R.id.add_address, R.id.ask_doc_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_result_close:
                finish();
                break;
            case R.id.add_address:
                // The dialog asks whether to call customer service. The 取消 button's listener is
                // empty, so pressing it only dismisses the dialog, while 确认 builds the call intent
                // below.
                new AlertDialog.Builder(this).setMessage("是否拨打客服电话？")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL places the call directly without opening the dialer.
                                // It needs the CALL_PHONE permission at runtime; without it the
                                // dialer opens with the number instead.
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + "4000000000"));
                                if (ActivityCompat.checkSelfPermission(AxkResultActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // Changing the action keeps the tel: data on the same intent,
                                    // and ACTION_DIAL needs no permission.
                                    intent.setAction(Intent.ACTION_DIAL);
                                }
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.ask_doc_failed:
                finish();
                break;
        }
    }

}
