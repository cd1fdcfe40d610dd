/*
 * Walks the user through a list of yes/no risk questions one at a time, recording each reply as an
 * Answer keyed by the question id. index marks the current question; each tap records an answer
 * and either shows the next question or, on the last one, posts all answers and waits. The reply
 * arrives on mHandler, which replaces this view in the shared llContainer with a ScoreView on
 * success, or drops the last answer and re-enables the buttons so the final question can be
 * answered again.
 */
package cn.obnovio.weitaixin.ui.mine.grade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.grade.Common;
import cn.obnovio.weitaixin.ui.mine.grade.model.Answer;
import cn.obnovio.weitaixin.ui.mine.grade.model.AnswerDetails;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class QuestionView extends LinearLayout implements View.OnClickListener {

    Context context;
    private View view;
    ImageView ivGradedIndex;
    TextView tvGradedIndex;
    TextView tvGradedContent;
    TextView tvIsOk;
    TextView tvIsNO;
    ArrayList<AnswerDetails> answerDetails;
    /**
     * Answers in question order; its size equals index while a question awaits a reply, and index
     * + 1 once the last answer is queued for submission.
     */
    ArrayList<Answer> answers = new ArrayList<>();
    /**
     * Zero-based position of the question on screen; never moves past the last question.
     */
    int index = 0;
    FrameLayout llContainer;
    String userid;
    private static final int SUBMIT_QUESTION = 100;

    /**
     * Inflation from XML leaves llContainer unset; the activity uses the FrameLayout constructor
     * so the score can replace this view.
     */
    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionView(Context context, FrameLayout frameLayout) {
        super(context);
        this.llContainer = frameLayout;
        init(context);
    }

    private void init(final Context context) {
        userid = SPUtil.getUserId(context);

        this.context = context;
        // Inflated without a parent, so the layout params given to addView decide its size.
        view = LayoutInflater.from(context).inflate(R.layout.high_graded_01, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
        tvGradedIndex = (TextView) view.findViewById(R.id.tvGradedIndex);
        tvGradedContent = (TextView) view.findViewById(R.id.tvGradedContent);
        ivGradedIndex = (ImageView) view.findViewById(R.id.ivGradedIndex);
        tvIsOk = (TextView) view.findViewById(R.id.tvIsOk);
        tvIsNO = (TextView) view.findViewById(R.id.tvIsNO);
        tvIsOk.setOnClickListener(this);
        tvIsNO.setOnClickListener(this);
    }

    /**
     * A null list becomes an empty one and shows nothing, so later taps do nothing; any other list
     * must hold at least one item, because its first question is shown at once.
     */
    public void setData(ArrayList<AnswerDetails> answerDetails) {

        if (answerDetails == null) {
            this.answerDetails = new ArrayList<>();
        } else {
            this.answerDetails = answerDetails;
            setQuestion(answerDetails.get(0));
        }


    }

    private void setQuestion(AnswerDetails answerDetails) {

        // The image shows only for the first question, when index is zero.
        if (index + 1 == 1) {
            ivGradedIndex.setVisibility(VISIBLE);
        } else {
            ivGradedIndex.setVisibility(GONE);
        }

        // Pads the one-based number to two digits, so index 2 shows "03" and index 11 shows "12".
        tvGradedIndex.setText(String.format("%02d",index+1  ));
        tvGradedContent.setText(answerDetails.getQuestion() + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvIsNO:
                if (answerDetails != null) {
                    if (answerDetails.size() > index) {
                        Answer answer = new Answer();
                        answer.setQid(answerDetails.get(index).getId() + "");
                        // "0" records a no; the tvIsOk branch records "1" for a yes.
                        answer.setAnswer("0");
                        answers.add(answer);
                        // On the last question, both buttons are disabled before submitting, so
                        // taps during the request add no answers and send nothing again.
                        if (answerDetails.size() == index + 1) {
                            tvIsOk.setClickable(false);
                            tvIsNO.setClickable(false);
                            submitQuestion();
                        } else {
                            // Moving on only after the answer is added keeps answers and index in
                            // step.
                            index++;
                            setQuestion(answerDetails.get(index));
                        }
                    }
                }

                break;
            // Same flow as tvIsNO, differing only in the recorded value.
            case R.id.tvIsOk:
                if (answerDetails != null) {
                    if (answerDetails.size() > index) {
                        Answer answer = new Answer();
                        answer.setQid(answerDetails.get(index).getId() + "");
                        answer.setAnswer("1");
                        answers.add(answer);
                        if (answerDetails.size() == index + 1) {
                            tvIsOk.setClickable(false);
                            tvIsNO.setClickable(false);
                            submitQuestion();
                        } else {
                            index++;
                            setQuestion(answerDetails.get(index));
                        }
                    }
                }

                break;


        }
    }

    private String url = "";

    /**
     * handler类接收数据
     */

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        // Handles the reply to the POST from submitQuestion; scored tracks whether a score view
        // replaced this one.
        public void handleMessage(Message msg) {
            if (null != msg) {
                switch (msg.what) {
                    case SUBMIT_QUESTION:
                        String content = msg.obj + "";
                        boolean scored = false;
                        if (ParserNetsData.checkoutData(context, content)) {
                            String result;
                            try {
                                result = ParserNetsData.parser(context, content);
                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject data = new JSONObject(result);
                                    if (Common.hasObjKey(data, "entity")) {
                                        // The score is read as a string and handed to ScoreView,
                                        // which parses it as an integer.
                                        String score = data.getJSONObject("entity").getString("score");
                                        llContainer.removeAllViews();
                                        ScoreView questionView = new ScoreView(context, llContainer);
                                        questionView.setScore(score);
                                        llContainer.addView(questionView);
                                        scored = true;

                                    } else {
                                        // Without "entity", the server's "message" is shown; if
                                        // that key is missing too, the exception is caught and the
                                        // retry path below still runs.
                                        Toast.makeText(context, data.get("message").toString(), Toast.LENGTH_SHORT).show();
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Any path that showed no score, such as a failed check, an empty result
                        // or an error, undoes the final answer so the user can answer again.
                        if (!scored) {
                            allowRetry();
                        }
                        // Always runs, closing the dialog opened in submitQuestion.
                        CustomProgress.dismissDia();
                        break;


                    default:
                        break;
                }
            }
        }
    };

    /**
     * 提交答案获取评分
     */
    public void submitQuestion() {
        // The user id read in init ends the path.
        url = Common.riskscoresubmitquestions + userid;
        Gson gson = new Gson();
        String jsonStr = gson.toJson(answers);
        Log.d("jsonStr==>", "" + jsonStr);
        // Wraps the Gson array under an unquoted answers key, so two answers give {answers:[…,…]};
        // this whole string is sent as the answers form field.
        String urlstr = "{answers:" + jsonStr + "}";

        Log.d("jsonStr22==>", "" + urlstr);

        Log.d("url==>", "" + url);

        // Offline, a toast is shown and the last answer can be given again.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("answers", urlstr);
            NetsUtils.requestPost(context, params, url, mHandler, SUBMIT_QUESTION);
        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
            allowRetry();
        }
    }

    /**
     * index still points at the last question, so the removed answer is the final one and the next
     * tap on either button records and submits again.
     */
    private void allowRetry() {
        if (!answers.isEmpty()) {
            answers.remove(answers.size() - 1);
        }
        tvIsOk.setClickable(true);
        tvIsNO.setClickable(true);
    }
}
