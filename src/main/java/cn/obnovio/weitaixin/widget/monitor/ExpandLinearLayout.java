/*
 * Linear layout that animates its height between full size and zero while fading alpha with it.
 * Before its first animation it can report zero height, so it starts out hidden. onMeasure records
 * the height to expand back to, and animation sets that height through the layout params on each
 * frame. collapse and expand act only from the opposite state, and a call that arrives while an
 * animation runs is dropped.
 */
package cn.obnovio.weitaixin.widget.monitor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;

public class ExpandLinearLayout extends LinearLayout {

	/**
	 * Target height for expand, taken from the measure spec until the first animation and
	 * afterwards from the measured height while expanded.
	 */
	private int mExpandHeight;
	/**
	 * Becomes true on the first animation; after that onMeasure stops forcing zero height.
	 */
	boolean inited = false;
	boolean initCollapsed = true;
	private boolean mAnimating = false;
	private boolean mCollapsed = false;
	private int mDuration = 500;

	public ExpandLinearLayout(Context context) {
		this(context, null);
	}

	public ExpandLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandLinearLayout);
		// Attribute index 1 holds the duration in milliseconds and index 0 the initial collapsed
		// flag; the defaults are 500 and true.
		mDuration = a.getInteger(1, mDuration);
		initCollapsed = a.getBoolean(0, initCollapsed);
		a.recycle();
		mCollapsed = initCollapsed;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!mCollapsed) {
			mExpandHeight = getMeasuredHeight();
		}
		if (!inited) {
			// Overwrites the value recorded just above, so until the first animation the target is
			// the size offered by the parent.
			mExpandHeight = MeasureSpec.getSize(heightMeasureSpec);
			if (initCollapsed) {
				setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
			}
		}
		System.out.println("aaaaab:" + "------getSize=" + mExpandHeight + " height=" + getHeight());
	}

	public void collapse() {
		System.out.println("aaaaa:mExpandHeight=" + mExpandHeight);
		if (mCollapsed) {
			return;
		}
		animation(mExpandHeight, 0, 1.0f, 0.0f);
	}

	public void expand() {
		System.out.println("aaaaa:mExpandHeight=" + mExpandHeight);
		if (!mCollapsed) {
			return;
		}
		animation(0, mExpandHeight, 0.0f, 1.0f);
	}

	private void animation(int start, int end, float a, float b) {
		if (mAnimating) {
			return;
		}
		inited = true;
		// The flag flips when the animation is launched, not when it ends, so mCollapsed already
		// holds the target state.
		mCollapsed = !mCollapsed;
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(mDuration);
		ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		ExpandLinearLayout that = this;
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();
				System.out.println("aaaaa:" + value);
				ViewGroup.LayoutParams layoutParams = that.getLayoutParams();
				// Setting the height on each frame triggers a new layout; at the collapse end
				// value of 0 the layout stays at zero height.
				layoutParams.height = value;
				that.setLayoutParams(layoutParams);
			}
		});
		ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", a, b);
		animatorSet.playTogether(valueAnimator, alpha);
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				mAnimating = true;
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				mAnimating = false;
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
		animatorSet.start();
	}
}
