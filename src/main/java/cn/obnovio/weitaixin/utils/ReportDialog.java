/*
 * Builds a small quiz-result dialog entirely in code: a vertical white panel with a fixed title, a
 * score line, a centred comment and a text button that dismisses it. The score and comment views
 * are created in the constructor and stay empty until setText fills them.
 */
package cn.obnovio.weitaixin.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Result of a class quiz: the score text, a comment and a button that closes the dialog.
 */
public class ReportDialog extends Dialog {

    private final TextView tvScore;
    private final TextView tvComment;

    public ReportDialog(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        // Padding in pixels from 20 dp. On a density-2.0 screen pad is 40, and the half steps
        // between the rows are 20.
        int pad = (int) (20 * d);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("考核报告");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        tvScore = new TextView(context);
        tvScore.setTextSize(15);
        tvScore.setPadding(0, pad / 2, 0, 0);
        layout.addView(tvScore);
        tvComment = new TextView(context);
        tvComment.setTextSize(14);
        tvComment.setGravity(Gravity.CENTER);
        tvComment.setPadding(0, pad / 2, 0, pad / 2);
        layout.addView(tvComment);
        TextView ok = new TextView(context);
        ok.setText("确定");
        // The button label uses a fixed opaque ARGB colour, not a theme attribute.
        ok.setTextColor(0xFFF9667B);
        ok.setTextSize(16);
        ok.setPadding(pad, pad / 2, pad, 0);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        // The panel becomes the whole content. The window's own background is cleared below so
        // that only the white panel shows.
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Replaces both the score and comment lines on each call, while the title and button text stay
     * fixed.
     */
    public void setText(String score, String comment) {
        tvScore.setText(score);
        tvComment.setText(comment);
    }
}
