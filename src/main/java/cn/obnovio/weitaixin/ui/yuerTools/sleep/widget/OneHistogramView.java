/*
 * Draws a bar chart that scrolls sideways on a white background, with y-axis labels and horizontal
 * grid lines taken from yValue, one bar per x key whose height comes from the value map, and a
 * date label under each bar. onLayout places the origin from the widest y label and the text size,
 * and sets the scroll bounds. onDraw then paints the axes and grid, then the bars. All horizontal
 * placement hangs on xInit, which drags and an optional fling move within minXInit..maxXInit, and
 * which setStartLocation can set once from SleepTimesFragment.valueListSize on the next draw.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.obnovio.weitaixin.ui.yuerTools.sleep.fragment.SleepTimesFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图表
 */
public class OneHistogramView extends View {

	/**
	 * Pixel origin of the plot: xOri is the right edge of the y-label column, and yOri is the axis
	 * height, leaving one text row below it.
	 */
	private int xOri;
	private int yOri;
	/**
	 * x of the left edge of the first bar slot; slot i starts at xInit + interval * i, so changing
	 * this one value scrolls the grid, the bars and the labels together.
	 */
	private float xInit;
	/**
	 * Scroll bounds: maxXInit puts the first slot against the y-axis, and minXInit lets the last
	 * slot end 10% of the plot width before the right edge.
	 */
	private float minXInit;
	private float maxXInit;
	private Paint xyPaint;
	private Paint xyPaintGrid;
	private Paint xyTextPaint;
	private Paint linePaint;
	/**
	 * One-shot request set by setStartLocation, read and cleared in drawBrokenLineAndPoint; every
	 * touch action also clears it.
	 */
	boolean isMoveToPostion = false;

	private int xylinecolor = 0xffe5e4e9;
	/**
	 * Field initializers run after View's constructor, so getContext() is already usable inside
	 * dpToPx and spToPx here.
	 */
	private int xylinewidth = dpToPx(1);
	private int xytextcolor = 0xff675b57;
	private int xytextsize = spToPx(10);
	private int linecolor = 0xffff8384;

	private int colorHistogrom = 0xfffea98e;
	private int interval = dpToPx(50); // 点之间的间隔,包括去除label和原点的位置
	private int intervalHistogromX = dpToPx(20); // 柱子的宽度

	private int bgcolor = 0xffffffff;

	/**
	 * Velocity tracking and the fling after ACTION_UP run only when this is true.
	 */
	private boolean isScroll = false;
	private VelocityTracker velocityTracker;
	private float startX;

	private int width;
	/**
	 * Placeholder until the first layout replaces it with the real height.
	 */
	private int height = 700;

	/**
	 * xValue holds the keys into value in drawing order; yValue holds the axis labels, and its
	 * last entry is the full-scale value for bar heights.
	 */
	private List<String> xValue = new ArrayList<String>();
	private List<Integer> yValue = new ArrayList<Integer>();

	private Map<String, Integer> value = new HashMap<String, Integer>();

	public OneHistogramView(Context context) {
		this(context, null);

	}

	public OneHistogramView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public OneHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initPaint();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {
		xyPaint = new Paint();
		xyPaint.setAntiAlias(true);
		xyPaint.setStrokeWidth(xylinewidth);
		xyPaint.setStrokeCap(Paint.Cap.ROUND);
		xyPaint.setColor(xylinecolor);

		xyPaintGrid = new Paint();
		xyPaintGrid.setAntiAlias(true);
		xyPaintGrid.setStrokeWidth(xylinewidth * 2);
		xyPaintGrid.setStrokeCap(Paint.Cap.ROUND);
		xyPaintGrid.setColor(xylinecolor);

		xyTextPaint = new Paint();
		xyTextPaint.setAntiAlias(true);
		xyTextPaint.setTextSize(xytextsize);
		xyTextPaint.setColor(xytextcolor);
		xyTextPaint.setStyle(Paint.Style.FILL);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(xylinewidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setColor(linecolor);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Origin and bounds are recomputed only when the view's bounds change, not on every layout
		// pass.
		if (changed) {
			width = getWidth();
			height = getHeight();
			int pxSuffixV = dpToPx(3);
			int pxSuffixH = dpToPx(2);

			// Starting from the width of "00" keeps the label column at least two digits wide.
			int maxYLabelWidth = getTextBounds("00", xyTextPaint).width();
			Rect r;
			for (int i = 0; i < yValue.size(); i++) {
				r = getTextBounds(yValue.get(i) + "", xyTextPaint);
				if (r.width() > maxYLabelWidth) {
					maxYLabelWidth = r.width();
				}
			}

			// 根据y轴标签宽度初始化原点位置
			xOri = maxYLabelWidth + pxSuffixH + pxSuffixH + xylinewidth;
			yOri = height - pxSuffixH - xytextsize - pxSuffixV - xylinewidth;

			// 初始化横轴影响的参数
			xInit = xOri;
			// Example: width 1080, xOri 60, interval 150 and 10 values give 1080 - 102 - 1500 =
			// -522, and the last slot then ends at -522 + 1500 = 978.
			minXInit = width - (width - xOri) * 0.1f - interval * xValue.size();
			maxXInit = xInit;
		}

		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(bgcolor);
		drawXY(canvas);
		drawBrokenLineAndPoint(canvas);
	}

	/**
	 * 画图表以及点
	 * 
	 * @param canvas
	 */
	private void drawBrokenLineAndPoint(Canvas canvas) {
		if (xValue.size() <= 0)
			return;// 没传过来值不画
		// The bars go on their own layer, so the CLEAR rectangle below erases only bar pixels and
		// not the axes and labels already drawn.
		int layer = canvas.saveLayer(0, 0, width, height, null,
				Canvas.ALL_SAVE_FLAG);

		drawBrokenLine(canvas);

		// 在y轴和原点之间画一个矩形，制造挡板效果
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(bgcolor);

		// CLEAR makes the layer transparent left of the y-axis, so bars scrolled past the axis
		// vanish and the labels underneath show through.
		linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
		linePaint.setXfermode(null);
		canvas.restoreToCount(layer);
		// Example: valueListSize 10 gives -(10 - 6) * dpToPx(35) before getRealX clamps it into
		// the bounds; below 7 the raw value 47 is used without clamping.
		if (isMoveToPostion && SleepTimesFragment.valueListSize != 0) {
			if (SleepTimesFragment.valueListSize >= 7) {
				if (SleepTimesFragment.valueListSize <= 14) {
					xInit = -(SleepTimesFragment.valueListSize - 6)
							* dpToPx(35);
				} else if (SleepTimesFragment.valueListSize <= 50) {
					xInit = -SleepTimesFragment.valueListSize * dpToPx(45);
				} else if (SleepTimesFragment.valueListSize < 100) {
					xInit = -SleepTimesFragment.valueListSize * dpToPx(48);
				} else {
					xInit = -SleepTimesFragment.valueListSize * dpToPx(49);
				}

				xInit = getRealX();
			} else {
				xInit = 47;
			}
			Log.e("UUUUUUUU", "SleepTimesFragment.valueListSize.size()= "
					+ SleepTimesFragment.valueListSize);
			Log.e("UUUUUUUU", "SleepTimesFragment.valueListSize xInit=: "
					+ xInit);

			// Redraws at the new xInit; the flag is cleared right after, so the jump happens only
			// once.
			invalidate();
			isMoveToPostion = false;
		}

	}

	/**
	 * 画图表
	 * 
	 * @param canvas
	 */
	private void drawBrokenLine(Canvas canvas) {

		float currentX = 0;

		Paint pointPaint = new Paint();
		pointPaint.setStyle(Paint.Style.FILL);
		pointPaint.setStrokeWidth(15);

		for (int i = 0; i < xValue.size(); i++) {
			// Bar centre is the middle of slot i.
			currentX = xInit + interval * i + interval / 2;
			// 根据值是否为0来选择颜色
			if (value.get(xValue.get(i)) != 0) {
				pointPaint.setColor(colorHistogrom);
			} else {
				pointPaint.setColor(xylinecolor);
			}

			float top = 0;

			// The full-scale value reaches 90% of yOri; example yOri 900, max label 12, value 6
			// gives a top of 900 - 405 = 495, less half a line width.
			top = yOri - yOri * 0.9f * value.get(xValue.get(i))
					/ yValue.get(yValue.size() - 1) - xylinewidth / 2;

			canvas.drawRect(currentX - intervalHistogromX / 2, top, currentX
					+ intervalHistogromX / 2, yOri, pointPaint);

		}

	}

	/**
	 * 画xy轴
	 * 
	 * @param canvas
	 */
	private void drawXY(Canvas canvas) {

		// y，每份间隔
		int yInterval = (int) (yOri * 0.9f / (yValue.size() - 1));

		xyPaint.setStyle(Paint.Style.STROKE);
		Path path = new Path();
		// 箭头尖端
		path.moveTo(xOri - xylinewidth / 2 - dpToPx(4), dpToPx(8));
		// Tip of the y-axis arrow; the two side points sit 4dp either side and 8dp down.
		path.lineTo(xOri - xylinewidth / 2, xylinewidth / 2);
		path.lineTo(xOri - xylinewidth / 2 + dpToPx(4), dpToPx(8));

		canvas.drawPath(path, xyPaintGrid);
		canvas.drawLine(xOri - xylinewidth / 2, 0, xOri - xylinewidth / 2, yOri, xyPaintGrid);

		// draw y
		// 如果x的全长小于view能显示的长度，y轴长度为接上原点和坐标后的固定值
		// 否则为滑到位置

		if (interval * xValue.size() > width - xOri) {

			// In the scrollable case, grid lines end at the last slot's right edge, so they move
			// with xInit, and labels sit 5px further left than in the fixed case.
			for (int i = 0; i < yValue.size(); i++) {

				if (interval * xValue.size() > width - xOri && i != 0) {
					// 第0条不画
					canvas.drawLine(xOri, yOri - yInterval * i - (i - 3)
							* xylinewidth / 2,
							interval * xValue.size() + xInit,
							yOri - yInterval * i - (i - 3) * xylinewidth / 2,
							xyPaint);
				}

				xyTextPaint.setColor(xytextcolor);
				String text = yValue.get(i) + "";
				Rect r = getTextBounds(text, xyTextPaint);
				canvas.drawText(
						text,
						0,
						text.length(),
						xOri - xylinewidth - dpToPx(2) - r.width() - 5,
						yOri - yInterval * i + r.height() / 2 - (i - 3)
								* xylinewidth / 2, xyTextPaint);
			}

		} else {

			// This branch reads at most yValue[0..12], one grid line per label present. The grid
			// spans a fixed 11 intervals whatever the number of x values.
			for (int i = 0; i < 13 && i < yValue.size(); i++) {
				// In the fixed case, every grid line spans 11 intervals from xInit, whatever the
				// number of x values.
				canvas.drawLine(xOri, yOri - yInterval * i - (i - 3)
						* xylinewidth / 2, xInit + interval * 11, yOri
						- yInterval * i - (i - 3) * xylinewidth / 2, xyPaint);
				xyTextPaint.setColor(xytextcolor);
				String text = yValue.get(i) + "";
				Rect r = getTextBounds(text, xyTextPaint);
				canvas.drawText(
						text,
						0,
						text.length(),
						xOri - xylinewidth - dpToPx(2) - r.width(),
						yOri - yInterval * i + r.height() / 2, xyTextPaint);
			}

		}

		// 箭头x轴
		canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri
				+ xylinewidth / 2, xyPaintGrid);

		xyPaint.setStyle(Paint.Style.STROKE);
		path = new Path();
		// 箭头尖端
		float arrowS = xInit + interval * xValue.size() + (width - xOri) * 0.1f;

		// The arrow follows the content's end plus a 10% margin but never sits left of the view's
		// right edge.
		if (arrowS < width) {
			arrowS = width;
		}
		path.moveTo(arrowS - dpToPx(8), yOri + xylinewidth / 2 - dpToPx(4));
		path.lineTo(arrowS - xylinewidth / 2, yOri + xylinewidth / 2);
		path.lineTo(arrowS - dpToPx(8), yOri + xylinewidth / 2 + dpToPx(4));

		canvas.drawPath(path, xyPaintGrid);

		// draw x 每份间隔
		for (int i = 0; i < xValue.size(); i++) {
			// x轴在移动过程中会先和y轴重叠
			if (xInit + interval * i >= xOri) {
				// Slots whose left edge has scrolled left of the y-axis get no vertical line and
				// no label.
				xyTextPaint.setColor(xytextcolor);
				if (interval * xValue.size() > width - xOri) {

					if (i != 0) {
						// 第0条不画
						canvas.drawLine(xInit + interval * i, yOri,
								xInit + interval * i,
								yOri - yInterval * (yValue.size() - 1)
										- (yValue.size() - 3) * xylinewidth / 2,
								xyPaint);
					}

				} else {
					// When the content fits, this redraws the same 12 vertical lines for each
					// visible slot.
					for (int q = 0; q < 12; q++) {
						canvas.drawLine(xInit + interval * q, yOri, xInit
								+ interval * q, yOri - yInterval
								* (yValue.size() - 1)
								- (yValue.size() - 3) * xylinewidth / 2,
								xyPaint);

					}

				}

				// x values are days as "yyyy-MM-dd"; the label shows "MM-dd".
				String xvalue = xValue.get(i).substring(5);
				// The label is centred in its slot, just below the axis.
				Rect r = getTextBounds(xvalue, xyTextPaint);
				canvas.drawText(xvalue, 0, xvalue.length(), xInit + interval
						* i - r.width() / 2 + interval / 2, yOri + xylinewidth
						+ dpToPx(2) + r.height() + 5, xyTextPaint);

			}

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a fling animation runs, touches fall through to View's default handling and do not
		// move the chart.
		if (isScrolling) {
			// 当动画在滚动的时候，不容许触屏操作
			return super.onTouchEvent(event);
		}

		// Keeps the parent from intercepting the drag until the finger lifts or the gesture is
		// cancelled.
		getParent().requestDisallowInterceptTouchEvent(true);
		obtainVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			isMoveToPostion = false;
			break;
		case MotionEvent.ACTION_MOVE:

			// Dragging moves the chart only when the slots are wider than the plot area.
			if (interval * xValue.size() > width - xOri) {
				// 触摸点变化量
				float delt = event.getX() - startX;

				// startX is reset on each move, so delt is the step since the last event and not
				// since ACTION_DOWN.
				startX = event.getX();

				// 越界判断，
				if (xInit + delt < minXInit) {
					// Example: xInit -500, delt -40, minXInit -522 gives -540, which is clamped to
					// -522.
					xInit = minXInit;
				} else if (xInit + delt > maxXInit) {
					xInit = maxXInit;
				} else {
					xInit = xInit + delt;
				}

				Log.e("UUUUUUUU", "SleepAmountFragment.valueListSize xInit=: "
						+ xInit);

				invalidate();
			}
			isMoveToPostion = false;
			break;
		case MotionEvent.ACTION_UP:
			// Runs before the tracker is recycled, because it reads the fling velocity from it.
			scrollAfterActionUp();
			getParent().requestDisallowInterceptTouchEvent(false);
			recycleVelocityTracker();
			isMoveToPostion = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			recycleVelocityTracker();
			isMoveToPostion = false;
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * 设置下次绘制时是否定位到指定位置
	 */
	public void setStartLocation(boolean isInit) {

		// The position is applied inside the next onDraw, after layout has set the bounds.
		isMoveToPostion = isInit;

		invalidate();

	}

	/**
	 * True from the fling animation's start until it ends or is cancelled.
	 */
	private boolean isScrolling = false;

	/**
	 * 开始滚动,由fling的速度决定滚动长度
	 */
	private void scrollAfterActionUp() {
		if (!isScroll) {
			return;
		}
		final float velocity = getVelocity();
		// Distance is the full range at 10000 px/s or more, otherwise proportional: range 1500 at
		// 4000 px/s gives 600.
		float s = (maxXInit - minXInit);
		if (Math.abs(velocity) < 10000) {
			s = (maxXInit - minXInit) * Math.abs(velocity) / 10000;
		}
		ValueAnimator animator = ValueAnimator.ofFloat(0, s);

		// The full range takes 1000 ms, so the 600 of 1500 above takes 400 ms.
		animator.setDuration((long) (s / (maxXInit - minXInit) * 1000));
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				// The animated value grows from 0 to s, and each update adds the whole current
				// value to xInit, clamped at the bounds.
				float value = (Float) animation.getAnimatedValue();

				if (velocity < 0 && xInit > minXInit) {
					// 向左滑动
					if (xInit - value <= minXInit) {
						xInit = minXInit;
					} else {
						xInit = xInit - value;
					}
				} else if (velocity > 0 && xInit < maxXInit) {
					// 向右滑动
					if (xInit + value >= maxXInit) {
						xInit = maxXInit;
					} else {
						xInit = xInit + value;
					}
				}

				invalidate();
			}
		});
		animator.addListener(new Animator.AnimatorListener() {

			public void onAnimationStart(Animator animation) {
				isScrolling = true;
			}

			public void onAnimationRepeat(Animator animation) {

			}

			public void onAnimationEnd(Animator animation) {
				isScrolling = false;

			}

			public void onAnimationCancel(Animator animation) {
				isScrolling = false;

			}
		});
		animator.start();
	}

	private float getVelocity() {
		if (velocityTracker != null) {
			// Units of 1000 give pixels per second; a positive value means the finger moved right.
			velocityTracker.computeCurrentVelocity(1000);
			return velocityTracker.getXVelocity();
		}
		return 0;
	}

	private void obtainVelocityTracker(MotionEvent event) {
		// No tracker is obtained when flinging is off, so getVelocity returns 0.
		if (!isScroll) {
			return;
		}
		if (velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}

		this.velocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * The lists are kept by reference. xOri and maxXInit are recomputed only in onLayout when the
	 * layout changes; minXInit is also refreshed here for the new number of x values.
	 */
	public void setValue(Map<String, Integer> value, List<String> xValue,
			List<Integer> yValue) {
		this.value = value;
		this.xValue = xValue;
		this.yValue = yValue;
		// Uses the width and xOri from the last layout; before any layout both are still 0.
		minXInit = width - (width - xOri) * 0.1f - interval * xValue.size();

		invalidate();
	}

	public Map<String, Integer> getValue() {
		return value;
	}

	public void setValue(Map<String, Integer> value) {
		// Only the map is replaced, so it must still hold every key in the current xValue.
		this.value = value;

		invalidate();
	}

	/**
	 * 获取文字的边界
	 * 
	 * @param text
	 * @param paint
	 * @return
	 */
	private Rect getTextBounds(String text, Paint paint) {

		// A new Rect is allocated on each call, and these calls run inside the drawing loops.
		Rect test = new Rect();

		paint.getTextBounds(text, 0, text.length(), test);

		return test;

	}

	/**
	 * 将dp转化为px
	 * 
	 * @param dp
	 * @return
	 */
	private int dpToPx(int dp) {
		// Rounds half away from zero; 50dp at density 3 gives 150.5, cast to 150.
		return (int) (dp * (getContext().getResources().getDisplayMetrics().density) + (dp >= 0 ? 0.5f
				: -0.5f));
	}

	/**
	 * 将sp值转换为px值，保证文字大小不变
	 * 
	 * @param spValue
	 * @return
	 */
	private int spToPx(int spValue) {
		final float fontScale = getContext().getResources()
				.getDisplayMetrics().scaledDensity;
		// scaledDensity includes the user's font-size setting, so labels follow it.
		return (int) (spValue * fontScale + (spValue >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * 计算图表的实际位置
	 * 
	 * @return
	 */
	private float getRealX() {

		// 越界判断，
		if (interval * xValue.size() > width - xOri) {
			// Clamps only when the content is scrollable; otherwise xInit is returned unchanged.
			if (xInit < minXInit) {
				xInit = minXInit;
			} else if (xInit > maxXInit) {
				xInit = maxXInit;
			}
		}

		return xInit;
	}
}
