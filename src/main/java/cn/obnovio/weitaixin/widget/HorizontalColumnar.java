/*
 * Draws a horizontal two-part bar from a whole-number percentage, using gradient fills, and always
 * animates it. The constructor inflates the layout and finds the views, and init defers the sizing
 * to a one-shot pre-draw listener. That listener gives noBar and its holder llFsBar the percentage
 * share of the container's width, and gives bar and its holder llBar the rest. It then queues
 * animations that grow both bars from zero while fading them in.
 */
package cn.obnovio.weitaixin.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

public class HorizontalColumnar extends LinearLayout {
    /**
     * All four views and the container come from initView and must be present in the inflated
     * layout.
     */
    View bar;
    View llBar;
    View llFsBar;
    View noBar;
    LinearLayout container;
    Context context;

    public HorizontalColumnar(Context context) {
        this(context, null);
    }

    /**
     * Inflating into this view must come before initView, since initView finds the views among the
     * inflated children.
     */
    public HorizontalColumnar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.columnar_item, this);
        initView();
    }

    /**
     * 用于获取二维数组的最大值
     *
     * @param data float[][] 数值
     * @return float 数组中的最大值
     */
    private synchronized static float getMax(float[][] data) {
        // Returns -1 for a null array, an empty array or an empty first row. For {{2, 9}, {4}} the
        // result is 9.
        float max = -1;
        if (data != null && data.length > 0 && data[0].length > 0) {
            max = data[0][0];
            for (int j = 0, length = data.length; j < length; j++) {
                for (int i = 0; i < data[j].length; i++) {
                    if (max < data[j][i]) {
                        max = data[j][i];
                    }
                }
            }
        }
        return max;
    }

    /**
     * 用于获取二维数组的最小值
     *
     * @param data float[][] 数值
     * @return float 数组中的最小值
     */
    private synchronized static float getMin(float[][] data) {
        // Returns -1 under the same guards. For {{2, 9}, {4}} the result is 2.
        float min = -1;
        if (data != null && data.length > 0 && data[0].length > 0) {
            min = data[0][0];
            for (int j = 0, length = data.length; j < length; j++) {
                for (int i = 0; i < data[j].length; i++) {
                    if (min > data[j][i]) {
                        min = data[j][i];
                    }
                }
            }
        }
        return min;
    }

    private void initView() {
        noBar = findViewById(R.id.noBar);
        llFsBar = findViewById(R.id.llNoBar);
        bar = findViewById(R.id.bar);
        llBar = findViewById(R.id.llBar);
        container = (LinearLayout) findViewById(R.id.bar_container);
        // The gradient fills are fixed here, and no init call changes them.
        noBar.setBackgroundResource(R.drawable.disagree_jianbian);
        bar.setBackgroundResource(R.drawable.agree_jianbian);
    }

    /**
     * 初始化绘图组件框架
     *
     * @param barPro 进度条的值  0~100
     */
    public void init(int barPro) {
        // There is no animation flag, so every call animates.
        getItem(barPro);//加载柱状图
    }

    /**
     * The argument is treated as a height in dp for the new TextView.
     */
    private View creatPartition(int color) {
        TextView view = new TextView(context);
        view.setHeight(dp2px((float) color));
        return view;
    }

    /**
     * Sizing waits for a one-shot pre-draw listener, which removes itself before doing any work.
     * The method returns this bar itself.
     */
    private View getItem(int value) {
        ViewTreeObserver vto2 = getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                int containerHeight = container.getWidth();
                // Dividing by 100.0 forces floating division of the int, so 45 gives 0.45 where
                // dividing by 100 would give 0. The result is then clamped to 0..1.
                double ratio = value / 100.0;
                if (ratio > 1) {
                    ratio = 1;
                }
                if (ratio < 0) {
                    ratio = 0;
                }

        /*
         * 绘制柱形图的主体部分
         */
                int zsItemHeight = (int) (ratio * containerHeight);
                int fsItemHeight = (int) (containerHeight * (1 - ratio));
                final LinearLayout.LayoutParams lp = (LayoutParams) bar
                        .getLayoutParams();
                // The final widths are set at once, and the animation below then rescales each bar
                // from zero.
                lp.width = fsItemHeight;
                bar.setLayoutParams(lp);
                final LinearLayout.LayoutParams lpFs = (LayoutParams) noBar
                        .getLayoutParams();
                lpFs.width = zsItemHeight;
                noBar.setLayoutParams(lpFs);

                LinearLayout.LayoutParams llLp = (LayoutParams) llBar.getLayoutParams();
                llLp.width = fsItemHeight;
                llBar.setLayoutParams(llLp);

                LinearLayout.LayoutParams llFsLp = (LayoutParams) llFsBar.getLayoutParams();
                llFsLp.width = zsItemHeight;
                llFsBar.setLayoutParams(llFsLp);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The animation target is the bar's width as read when this runnable runs,
                        // not the value computed above.
                        int zsBarWidth = bar.getWidth();
                        // The animated alpha, 0 to 1 over 1500 ms, doubles as the width fraction,
                        // so the bar grows as it fades in.
                        final ObjectAnimator anim = ObjectAnimator.ofFloat(bar, "alpha", 0f, 1f).setDuration(1500L);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float fraction = (Float) anim.getAnimatedValue();
                                lp.width = (int) (zsBarWidth * fraction);
                                bar.setLayoutParams(lp);
                            }
                        });
                        anim.start();

                        int noBarWidth = noBar.getWidth();
                        final ObjectAnimator animFs = ObjectAnimator.ofFloat(noBar, "alpha", 0f, 1f).setDuration(1500L);
                        animFs.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float fraction = (Float) animFs.getAnimatedValue();
                                lpFs.width = (int) (noBarWidth * fraction);
                                noBar.setLayoutParams(lpFs);
                            }
                        });
                        animFs.start();
                    }
                }, 0);

                // Returning false cancels this drawing pass. The new layout params trigger a fresh
                // layout and draw.
                return false;
            }
        });
        return this;
    }

    /**
     * Converts dp to pixels scaled by the screen density and truncates the result.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

}
