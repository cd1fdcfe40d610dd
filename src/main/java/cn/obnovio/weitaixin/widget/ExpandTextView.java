/*
 * Shows a text at most three lines high when collapsed, ending the third line with a green suffix;
 * when expanded it shows the whole text with a green suffix added. Everything is decided in
 * onMeasure. It lays out the full text with a StaticLayout at the content width, picks which form
 * to show, calls setText, and reports the state through Callback. It then sets the height from the
 * line bounds. setExpandText and setChanged change the state and call requestLayout, so the next
 * measure rebuilds the displayed text.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import cn.obnovio.weitaixin.R;

public class ExpandTextView extends AppCompatTextView {
    private final int maxLineCount = 3;
    private final String ellipsizeText = "… 查看全部>";
    private boolean mExpanded;
    /**
     * Full source text. The displayed text is always derived from it, never read back from the
     * view.
     */
    private String mText;
    private Callback mCallback;

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mText = "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Built from mText rather than the displayed text, so the line breaks reflect the full
        // text at the width left after horizontal padding.
        StaticLayout staticLayout = new StaticLayout(mText, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > 3) {
            if (!mExpanded) {
                float textWidth = getPaint().measureText(ellipsizeText);
                // Character range of the third line (index 2).
                int start = staticLayout.getLineStart(3 - 1);
                int end = staticLayout.getLineEnd(3 - 1);
                String source = mText.substring(start, end);
                int length = source.length();
                // Find the cut position on the third line that leaves room for the ellipsis text
                int i = length - 1;
                // Walks back from the line end, widening the measured tail until it is at least as
                // wide as the suffix. For example, with a suffix 80px wide and 20px characters, it
                // stops with four characters in the tail, and those are replaced.
                for (; i >= 0; i--) {
                    float width = getPaint().measureText(source.substring(i, source.length()));
                    if (width >= textWidth) {
                        break;
                    }
                }
                // When the whole line is narrower than the suffix the loop ends at -1, and the
                // entire third line is replaced.
                if (i < 0) {
                    i = 0;
                }
                String text = source.substring(0, i) + ellipsizeText;
                // The first two lines are kept unchanged, followed by the shortened third line.
                source = mText.substring(0, start) + text;
                SpannableStringBuilder builder = new SpannableStringBuilder(source);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.green)),
                        source.indexOf("查看全部>"), source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                setText(builder);
                if (mCallback != null) {
                    mCallback.onCollapse();
                }
                // Only three lines are visible, so only three lines count toward the height.
                lineCount = 3;
            } else {
                String source = mText + "收起>";
                SpannableStringBuilder builder = new SpannableStringBuilder(source);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.green)),
                        source.indexOf("收起>"), source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                setText(builder);
                if (mCallback != null) {
                    mCallback.onExpand();
                }
            }
        } else {
            // Three lines or fewer: plain text, and onLoss reports that there is nothing to
            // toggle.
            setText(mText);
            if (mCallback != null) {
                mCallback.onLoss();
            }
        }
        int lineHeight = 0;
        float paddingExtra = 0;
        // The height is the sum of each line's bound height plus the extra line spacing.
        for (int i = 0; i < lineCount; i++) {
            Rect min = new Rect();
            staticLayout.getLineBounds(i, min);
            lineHeight += min.height() + getLineSpacingExtra();
            // When expanded, this ends as one more line's height. The layout measured mText
            // without the appended suffix, so this reserves room for it.
            if (mExpanded) {
                paddingExtra = min.height() + getLineSpacingExtra();
            }
        }
        int totalHeight = (int) ((float) lineHeight + (paddingExtra + (float) getPaddingTop() + getPaddingBottom()));
        setMeasuredDimension(getMeasuredWidth(), totalHeight);
    }

    /**
     * Shows the raw text until the measure pass triggered here replaces it with the styled form.
     */
    public void setExpandText(String text, boolean expand, Callback callback) {
        mText = text;
        mExpanded = expand;
        mCallback = callback;
        setText(text);
        requestLayout();
    }

    public void setChanged(boolean changed) {
        this.mExpanded = changed;
        requestLayout();
    }

    public boolean getExpand() {
        return mExpanded;
    }

    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }
}
