/*
 * Drives ClassCheckActivity, opened with type 0 and a title, through a three-question quiz: the
 * first question is answered right, the multiple-choice second right, and the third wrong. choose
 * picks options inside layoutCheck and then clicks tvDown, which moves to the next question or, on
 * the last one, submits. allText flattens a dialog's text so the score report can be matched. The
 * second test answers the same way, starts the activity again with the same intent, and checks the
 * colours the review gives the second question's options.
 */
package cn.obnovio.weitaixin.ui.zshospital;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.zshospital.activity.ClassCheckActivity;

/** Answer the first-stage course quiz and get the score report. */
public class ClassQuizTest extends AppTest {
    /**
     * Walks the views depth-first. A TextView (buttons and radio buttons included) gives its text
     * plus a line break and is not searched further. Lines come out in child order, so
     * "正确：2道题\n错误：1道题" matches either two adjacent TextViews or one text that holds the break.
     */
    private static String allText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Option indexes start at 0, so 1 is B and {0, 1, 3} is A, B and D. Each is clicked in turn
     * before tvDown is clicked.
     */
    private static void choose(ClassCheckActivity a, int... options) {
        LinearLayout box = (LinearLayout) a.findViewById(R.id.layoutCheck);
        View first = box.getChildAt(0);
        // A single-choice question puts its options in a RadioGroup as layoutCheck's first child.
        // Otherwise the options are layoutCheck's own children.
        ViewGroup group = first instanceof RadioGroup ? (ViewGroup) first : box;
        for (int o : options) {
            group.getChildAt(o).performClick();
        }
        click(a, R.id.tvDown);
    }

    @Test
    public void answersAreScored() throws Exception {
        signUp("13900990071");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassCheckActivity.class)
                .putExtra("type", 0).putExtra("title", "一阶测试");
        ClassCheckActivity a = start(ClassCheckActivity.class, i);
        // The clicks below land on real options only once the first question's title is shown.
        waitFor("first question", () -> "孕早期每天建议补充多少叶酸？".equals(((TextView) a.findViewById(R.id.title)).getText().toString()));
        choose(a, 1);          // B, right
        choose(a, 0, 1, 3);    // A B D, right
        // The button reads 提交 only on the last question. This shows the quiz has three questions,
        // and that the next choose submits.
        assertEquals("提交", ((TextView) a.findViewById(R.id.tvDown)).getText().toString());
        choose(a, 0);          // A, wrong; submits
        // B and A B D right, A wrong: two right, one wrong.
        waitFor("report", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && allText(d.getWindow().getDecorView()).contains("正确：2道题\n错误：1道题");
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(true, allText(d.getWindow().getDecorView()).contains("革命尚未成功，准妈咪仍需努力"));
    }

    /** The quiz opened again after submitting reviews it: every right option of the A B D question in the theme colour. */
    @Test
    public void reviewShowsEveryRightOption() throws Exception {
        signUp("13900990072");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassCheckActivity.class)
                .putExtra("type", 0).putExtra("title", "一阶测试");
        ClassCheckActivity a = start(ClassCheckActivity.class, i);
        waitFor("first question", () -> "孕早期每天建议补充多少叶酸？".equals(((TextView) a.findViewById(R.id.title)).getText().toString()));
        choose(a, 1);
        choose(a, 0, 1, 3);
        choose(a, 0);
        waitFor("report", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The quiz has already been submitted, so the same intent now opens the review, marked by
        // tvAnswer's "正确答案：" prefix.
        ClassCheckActivity review = start(ClassCheckActivity.class, i);
        waitFor("review", () -> ((TextView) review.findViewById(R.id.tvAnswer)).getText().toString().startsWith("正确答案："));
        // Moves from the first question to the A B D one.
        click(review, R.id.tvDown);
        LinearLayout box = (LinearLayout) review.findViewById(R.id.layoutCheck);
        int right = review.getResources().getColor(R.color.theme_color);
        int wrong = review.getResources().getColor(R.color.red_heart);
        int[] shown = new int[box.getChildCount()];
        for (int o = 0; o < shown.length; o++) {
            // In review, layoutCheck's children are the options themselves, read directly as
            // TextViews.
            shown[o] = ((TextView) box.getChildAt(o)).getCurrentTextColor();
        }
        // A, B and D are the right options and C is not, so only index 2 is expected in red_heart.
        org.junit.Assert.assertArrayEquals(new int[]{right, right, wrong, right}, shown);
    }
}
