/*
 * Displays the score returned for the finished questionnaire and closes the hosting activity when
 * the user taps done or back.
 */
package cn.obnovio.weitaixin.ui.mine.grade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.grade.HighGradedActivity;

public class ScoreView extends LinearLayout implements View.OnClickListener {

    Context context;
    private View view;
    private String score;
    TextView tvGradedScore;
    TextView tvDone;
    FrameLayout llContainer;
    RelativeLayout tvBack;
    TextView tvGradedRecur;

    public ScoreView(Context context, FrameLayout frameLayout) {
        super(context);
        this.llContainer = frameLayout;
        init(context);
    }

    public ScoreView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.high_graded_02, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
        tvGradedScore = (TextView) view.findViewById(R.id.tvGradedScore);
        tvDone = (TextView) view.findViewById(R.id.tvDone);

        tvDone.setOnClickListener(this);
    }

    /**
     * Reaches into the hosting activity's views, so context must be a HighGradedActivity; it hides
     * tvGradedRecur, shows back and takes over its click so back also finishes the activity.
     */
    public void setScore(String score) {
        this.score = score;
        tvGradedRecur = (TextView) ((HighGradedActivity) context).findViewById(R.id.tvGradedRecur);
        tvBack = (RelativeLayout) ((HighGradedActivity) context).findViewById(R.id.back);
        tvGradedRecur.setVisibility(GONE);
        tvBack.setVisibility(VISIBLE);
        tvBack.setOnClickListener(this);
        // A score that is not an integer throws NumberFormatException before any text is set.
        int scoreInt = Integer.parseInt(score);
        // Every band from zero up sets the same text, so 7 and 25 both show as given; a negative
        // score leaves the field as the layout set it.
        if (scoreInt >= 0 && scoreInt < 5) {
            tvGradedScore.setText("" + score);

        } else if (scoreInt >= 5 && scoreInt < 10) {

            tvGradedScore.setText("" + score);

        } else if (scoreInt >= 10 && scoreInt < 20) {

            tvGradedScore.setText("" + score);

        } else if (scoreInt >= 20) {

            tvGradedScore.setText("" + score);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            // Both the borrowed back button and done end the whole activity rather than returning
            // to the questions.
            case R.id.tvDone:
                // 确定
                ((HighGradedActivity) context).finish();
                break;

        }
    }
}
