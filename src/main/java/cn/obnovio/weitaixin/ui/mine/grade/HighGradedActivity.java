/*
 * Shows the high-risk grading screen. On creation it requests the question list for the current
 * user's hospital, parses the reply on the main thread through mHandler, and swaps a QuestionView
 * into llContainer once at least one question arrives. The parsed list is kept in answerDetails so
 * the action button can start the questionnaire again from question one. A progress dialog covers
 * the request from start to reply.
 */
package cn.obnovio.weitaixin.ui.mine.grade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.grade.model.AnswerDetails;
import cn.obnovio.weitaixin.ui.mine.grade.view.QuestionView;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HighGradedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code that pairs the GET issued in pullData with the matching case in mHandler.
     */
    private static final int PULL_DATA = 1003;
    private TextView tvHospitalName;
    private TextView tvDoGradedAction;
    private Context context;
    private RelativeLayout tvBack;
    private TextView title_text;
    private FrameLayout llContainer;
    String url = "";
    private LinearLayout llTip;
    /**
     * Stays null until a reply carrying "list" is parsed; both mHandler and onClick treat null or
     * empty as no data.
     */
    private ArrayList<AnswerDetails> answerDetails = null;

    /**
     * handler类接收数据
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread, so views can be touched directly; a parse failure is only
        // logged, leaving the tip and any earlier content on screen.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DATA:
                    // Concatenation turns a null payload into the text "null" instead of failing
                    // here.
                    String content = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, content)) {
                        String result;
                        try {
                            result = ParserNetsData.parser(context, content);
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject data = new JSONObject(result);
                                // Without "list", answerDetails keeps its earlier value, which is
                                // null on the first load. A null or empty list shows no question
                                // and leaves the tip in place.
                                if (Common.hasObjKey(data, "list")) {
                                    // A fresh list replaces the previous one, so a repeated load
                                    // never appends duplicates.
                                    answerDetails = new ArrayList<>();
                                    JSONArray jsonArray = data.getJSONArray("list");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        AnswerDetails answerDetail = new AnswerDetails();
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        answerDetail.setId(jsonObject.getString("id"));
                                        answerDetail.setScore(jsonObject.getString("score"));
                                        answerDetail.setQuestion(jsonObject.getString("question"));
                                        answerDetails.add(answerDetail);
                                    }
                                }
                                if (answerDetails != null && answerDetails.size() > 0) {
                                    llContainer.removeAllViews();
                                    llTip.setVisibility(View.GONE);
                                    // Passing llContainer lets the question view later replace
                                    // itself with the score view in the same frame.
                                    QuestionView questionView = new QuestionView(HighGradedActivity.this, llContainer);
                                    questionView.setData(answerDetails);
                                    llContainer.addView(questionView);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Dismissed after every reply, including failed checks and parse errors, so
                    // the dialog opened in pullData never stays up.
                    CustomProgress.dismissDia();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_graded);
        context = this;
        tvDoGradedAction = (TextView) findViewById(R.id.tvDoGradedAction);
        tvHospitalName = (TextView) findViewById(R.id.tvHospitalName);

        title_text = (TextView) findViewById(R.id.title_text);
        tvBack = (RelativeLayout) findViewById(R.id.back);

        // Appending "" shows the text "null" when the stored hospital name is null.
        tvHospitalName.setText(SPUtil.getCurrentUserInfo(this).hospitalName + "");

        llContainer = (FrameLayout) findViewById(R.id.llContainer);
        llTip = (LinearLayout) findViewById(R.id.llTip);
        title_text.setText("高危评分");
        registeredEvents();
        // Called after the views are bound, since the reply handler writes into llContainer and
        // llTip.
        pullData();
    }

    public void registeredEvents() {
        tvBack.setOnClickListener(this);
        tvDoGradedAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvDoGradedAction:
                // Builds a new QuestionView, whose index starts at zero, so any answers in
                // progress are discarded and the questionnaire restarts from the first question.
                if (answerDetails !=null && answerDetails.size()>0){
                    llContainer.removeAllViews();
                    llTip.setVisibility(View.GONE);
                    QuestionView questionView = new QuestionView(this, llContainer);
                    questionView.setData(answerDetails);
                    llContainer.addView(questionView);
                }else{
                    ToastUtil.show(this,"没有获取到数据");
                }

                break;
        }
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

    /**
     * 获取评分问题列表
     */
    private void pullData() {
        // The hospital id ends the path, e.g. id 12 gives Common.riskscorequestions + "12".
        String hospitalID = SPUtil.getCurrentUserInfo(this).hospitalId + "";
        url = Common.riskscorequestions + hospitalID;
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(HighGradedActivity.this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Parameters are empty; the reply comes back to mHandler under PULL_DATA.
            NetsUtils.requestGet(context, params, url, mHandler, PULL_DATA);
        } else {
            // Offline, no dialog opens and nothing retries; the action button then only shows its
            // no-data toast.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
