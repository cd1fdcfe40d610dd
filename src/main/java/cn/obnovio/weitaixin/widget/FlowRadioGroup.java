/*
 * Lays out radio buttons in rows that wrap. Children go left to right, and a new row starts when
 * the next child, with its margins and the group's horizontal padding, would not fit the width.
 * onMeasure checks this against the measure-spec width and onLayout against the laid-out width, so
 * the placed rows match the reported size when those two widths agree.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
     	
	public FlowRadioGroup(Context context) {
		super(context);
	}

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * @param widthMeasureSpec 父类传递过来的宽度的
	 * @param heightMeasureSpec 父类传递过来高度的
     */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 1.获取到宽度和高度
		int width = MeasureSpec.getSize(widthMeasureSpec);
		//获取宽度的模式
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		//获取高度
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int childCount = getChildCount();
		// 定义行和 列存储变量
		int lineWidth = 0;
		// Height of the tallest child in the current row, margins included.
		int lineHeight = 0;
		// 获取控件的宽度和高度
		int measureWidth = 0;
		// measureWidth tracks the widest finished row and measureHeight the sum of row heights.
		// With a width of 300, padding of 10 on each side and three children 120 px wide, the
		// third child wraps (240 + 120 + 20 = 380 > 300). That gives two rows and a width of 240 +
		// 20 = 260.
		int measureHeight = 0;
		//测量所有孩子控件的宽度传递给下面
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// 开始循环遍历孩子
		for (int i = 0; i < childCount; i++) {
			//根据下标获取具体的View
			View childView = getChildAt(i);
			//得到具体View的参数
			ViewGroup.MarginLayoutParams marginlp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
			//得到View的宽度
			int childWidth = childView.getMeasuredWidth() + marginlp.leftMargin + marginlp.rightMargin;
			//得到View的高度
			int childHeight = childView.getMeasuredHeight() + marginlp.topMargin + marginlp.bottomMargin;

			//该行的宽度 如果大于viewgroup 的宽度
			if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > width) {
				//记录行里面最大的宽度
				measureWidth = Math.max(lineWidth, measureWidth);
				//记录行的高度
				measureHeight += lineHeight;
				//重新赋值新的一行的宽度
				lineWidth = childWidth;
				//重新赋值新的一行的行高
				lineHeight = childHeight;
			} else {
				//这里应该设置累计宽度
				lineWidth += childWidth;
				//计算最大高度
				lineHeight = Math.max(lineHeight, childHeight);
			}
			//如果是最后一个
			if (i == childCount - 1) {
				//添加高度
				measureHeight += lineHeight;
				//最大宽度
				measureWidth = Math.max(lineWidth, measureWidth);
			}
		}
		// 指定viewgroup 的里面外层padding值
		measureWidth += getPaddingLeft() + getPaddingRight();
		measureHeight += getPaddingTop() + getPaddingBottom();
		//如果是精确值就就采用 精确值
		measureWidth = (widthMode == MeasureSpec.EXACTLY) ? width : measureWidth;
		// EXACTLY keeps the parent's size; under AT_MOST or UNSPECIFIED the computed size is
		// reported even if it exceeds an AT_MOST limit.
		measureHeight = (heightMode == MeasureSpec.EXACTLY) ? height : measureHeight;
		//这里对宽度 和 高度进行赋值
		setMeasuredDimension(measureWidth, measureHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//要设置child的宽度
		int childCount = this.getChildCount();
		//定义默认高度
		int curHeight = 0;
		// 左边开始距离
		int cl = this.getPaddingLeft();
		//上边开始距离
		int ct = this.getPaddingTop();

		// 如何对child进行设置
		//循环开始布局
		for (int i = 0; i < childCount; i++) {
			View childView = this.getChildAt(i);
			// The cast holds because RadioGroup's layout params extend MarginLayoutParams.
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
			// 需要得到child的宽高
			int cw = childView.getMeasuredWidth();
			int ch = childView.getMeasuredHeight();
			//应该加上margin上下左右的值
			int wrapWidth = cl + cw + lp.leftMargin + lp.rightMargin + this.getPaddingRight();
			// cl already includes the left padding, so adding the right padding makes this the
			// same test as in onMeasure. A first child that is too wide still takes the wrap
			// branch, but ct only grows by a curHeight of 0, so no empty row appears.
			if (wrapWidth > r - l ) {
				//添加换行
				cl = getPaddingLeft();
				//下一行的上边界需要增加
				ct = ct + curHeight;
				//下一行当前所在的高度
				curHeight = ch + lp.topMargin + lp.bottomMargin;
			} else {
				//记录一行宽高中高度的最大值
				curHeight = Math.max(curHeight, ch + lp.topMargin + lp.bottomMargin);
			}
			//左侧宽度
			int left = cl + lp.leftMargin;
			//上侧宽高
			int top = ct + lp.topMargin;
			int right = left + cw;
			int buttom = top + ch;
			//底边距离
			childView.layout(left, top, right, buttom);
			//对当前边右侧进行累加
			cl = cl + lp.rightMargin + lp.leftMargin + cw;
		}
	}
}
