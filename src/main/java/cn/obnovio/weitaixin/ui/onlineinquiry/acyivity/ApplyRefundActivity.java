/*
 * A screen for requesting a refund for one question. onCreate binds the views, reads the price and
 * question id from the intent, requests the list of refund reasons and keeps a character counter
 * under the message box. Both network calls reply through one Handler keyed by message code: 102
 * fills reasonList and 101 handles the refund result. The reason picker opens only once reasons
 * have loaded. Next sends the chosen reason and message with the question id, and a status 1 reply
 * opens the refund detail screen.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ReasonBean;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.StringListDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ApplyRefundActivity extends BaseActivity {
    @Bind(R.id.choose_reason)
    EditText chooseReason;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.next)
    TextView next;

    private Context mContext;
    private Handler mHandler;
    /**
     * Starts empty and stays empty if the reason request fails, returns nothing or is skipped
     * while offline; the picker then does nothing.
     */
    private List<String> reasonList = new ArrayList<>();
    /**
     * Read from the "id" extra; it is sent as questionId and passed on to the detail screen.
     */
    private String quesId;

    @Override
    public void setMyContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before ButterKnife.bind, and the handler must
        // exist before getReason posts a request that replies to it.
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        mContext = this;
        initHandlers();
        initDatas();
        getReason();
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100, for example 37 characters gives "37/100". The
                // 100 is only displayed here; this code enforces no limit.
                tvNum.setText(content.getText().length() + "/" + 100);
            }
        });
    }


    private void initHandlers() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // These codes match the ones passed to requestPost in applyRefund (101) and
                // requestGet in getReason (102).
                switch (msg.what) {
                    case 101:
                        try {
                            // Concatenation turns a null obj into the text "null" instead of
                            // throwing.
                            String result = msg.obj + "";
                            String datas = ParserNetsData.parser(mContext, result);
                            // An empty parsed result ends handling silently, with no failure
                            // message.
                            if (!TextUtils.isEmpty(datas)) {
                                PhpResultBean phpResultBean = ParserNetsData.fromJson(datas, PhpResultBean.class);
                                // Only status 1 opens the refund detail for the same question and
                                // closes this screen. Any other status, or a parse error, leaves
                                // the user here with a failure message.
                                if (phpResultBean != null && phpResultBean.getStatus() == 1) {
                                    Intent intent = new Intent(mContext, QwzRefundDetalActivity.class);
                                    intent.putExtra("id", quesId);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(mContext, "退款申请失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "退款申请失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 102:
                        try {
                            String resultStr = msg.obj + "";
                            String jsonData = ParserNetsData.parser(mContext, resultStr);
                            if (!TextUtils.isEmpty(jsonData)) {
                                ReasonBean bean = ParserNetsData.fromJson(jsonData, ReasonBean.class);
                                if (bean != null) {
                                    // The list is replaced only when the reply has at least one
                                    // reason, so an empty reply keeps any reasons loaded earlier.
                                    if (bean.getResult() != null && bean.getResult().size() > 0) {
                                        reasonList.clear();
                                        reasonList.addAll(bean.getResult());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failed reason load is only logged; the user sees nothing.
                            e.printStackTrace();
                        }
                        break;
                }
                // Every message, including unknown codes, is reported as handled.
                return true;
            }
        });
    }


    private void getReason() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The reason request sends an empty parameter map.
            NetsUtils.requestGet(mContext, map, Urls.URL_QWZ + "/counselling/refund/tag", mHandler, 102);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


    private void applyRefund(String reason, String msg) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The question id, reason and message are sent in the order they are added. The
            // message may be an empty string.
            map.put("questionId", quesId);
            map.put("reason", reason);
            map.put("message", msg);
            NetsUtils.requestPost(mContext, map, Urls.URL_QWZ + "/service/applyRefund", mHandler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void initDatas() {
        tvMoney.setText(getIntent().getStringExtra("price"));
        quesId = getIntent().getStringExtra("id");
    }


    @OnClick({R.id.re_back, R.id.choose_reason, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.choose_reason:
                // A tap before the reasons arrive shows no dialog.
                if (reasonList.size() > 0) {
                    new StringListDialog(mContext, reasonList, new StringListDialog.Listener() {
                        @Override
                        public void choose(String value) {
                            chooseReason.setText(value);
                        }
                    }).show();
                }
                break;
            case R.id.next:
                // Only the reason is required; an empty message is still sent.
                if (TextUtils.isEmpty(chooseReason.getText().toString())) {
                    Toast.makeText(mContext, "请选择退款原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                applyRefund(chooseReason.getText().toString(), content.getText().toString());
                break;
        }
    }

    /**
     * Setup is done by initDatas and initHandlers from onCreate, so this and initHandler stay
     * empty.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initHandler() {
    }
}
