/*
 * Draws a horizontal two-part bar that splits the width of an inflated container by a percentage.
 * The constructor inflates the layout and looks up the views. Each init call defers the sizing to
 * the next pre-draw pass, when the container has a width. The first share goes to bar and its
 * holder llBar, and the rest goes to noBar and its holder llFsBar. With animation on, both bars
 * grow from zero to their share while they fade in.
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

public class HorProgressBar extends LinearLayout {
    /**
     * All four views and the container are found in initView and must exist in the inflated
     * layout, or the later calls on them fail with a null reference.
     */
    View bar;
    View llBar;
    View llFsBar;
    View noBar;
    LinearLayout container;
    Context context;

    public HorProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Inflating with this bar as the root attaches the layout's views before initView looks them
     * up, so these two calls must stay in this order.
     */
    public HorProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.progress_bar_item, this);
        initView();
    }

    /**
     * 用于获取二维数组的最大值
     *
     * @param data float[][] 数值
     * @return float 数组中的最大值
     */
    private synchronized static float getMax(float[][] data) {
        // A null array, an empty array or an empty first row gives -1, even when later rows hold
        // values. Otherwise the scan starts from data[0][0], so {{3, 7}, {5}} gives 7.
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
        // The same guards as getMax give -1. For {{3, 7}, {5}} the scan from data[0][0] keeps 3.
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
        // These are the default fills: bar gets the agree drawable and noBar the disagree
        // drawable. Only the three-argument init replaces bar's fill afterwards.
        noBar.setBackgroundResource(R.drawable.vote_disagree);
        bar.setBackgroundResource(R.drawable.vote_agree);
    }

    /**
     * 初始化绘图组件框架
     *
     * @param barPro 进度条的值  0~100
     */
    public void init(double barPro) {
        // Keeps bar's current fill and never animates.
        getItem(barPro, false);//加载柱状图,true执行动画,false不执行动画
    }

    /**
     * 初始化绘图组件框架
     *
     * @param barPro  进度条的值  0~100
     * @param value   进度条的颜色标记   0/1
     * @param isFirst 是否显示加载动画
     */
    public void init(double barPro, int value, boolean isFirst) {
        // Any value other than 1 picks the gray fill. The fill is set before the sizing is queued.
        if (value == 1)
            bar.setBackgroundResource(R.drawable.vote_agree);
        else
            bar.setBackgroundResource(R.drawable.vote_agree_gray);
        getItem(barPro, isFirst);//加载柱状图,true执行动画,false不执行动画
    }

    /**
     * The argument is used as a height in dp and converted to pixels for the new TextView.
     */
    private View creatPartition(int color) {
        TextView view = new TextView(context);
        view.setHeight(dp2px((float) color));
        return view;
    }

    /**
     * Nothing is sized at call time. A one-shot pre-draw listener does the work when the view tree
     * is about to draw, and the method returns this bar itself. Each call adds its own listener.
     */
    private View getItem(double value, boolean isFirst) {
        ViewTreeObserver vto2 = getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // Removing the listener first makes it run only once for this call.
                getViewTreeObserver().removeOnPreDrawListener(this);
                // The container's width is the length that is split between the two bars.
                int containerHeight = container.getWidth();
                // value is a double, so the division keeps fractions. Values outside 0 to 100 are
                // clamped: 150 fills the whole width and -5 leaves it empty.
                double ratio = value / 100;
                if (ratio > 1) {
                    ratio = 1;
                }
                if (ratio < 0) {
                    ratio = 0;
                }

        /*
         * 绘制柱形图的主体部分
         */
                int fsItemHeight = (int) ((1 - ratio) * containerHeight);
                int zsItemHeight = (int) (ratio * containerHeight);
                // These final copies let the animation callbacks read the target widths.
                final int zsBarWidth = zsItemHeight;
                final int fsBarWidth = fsItemHeight;
                final LinearLayout.LayoutParams lp = (LayoutParams) bar
                        .getLayoutParams();
                final LinearLayout.LayoutParams lpFs = (LayoutParams) noBar
                        .getLayoutParams();
                // Each holder gets the same width as its bar, with or without animation.
                LinearLayout.LayoutParams llLp = (LayoutParams) llBar.getLayoutParams();
                llLp.width = zsItemHeight;
                llBar.setLayoutParams(llLp);
                LinearLayout.LayoutParams llFsLp = (LayoutParams) llFsBar.getLayoutParams();
                llFsLp.width = fsItemHeight;
                llFsBar.setLayoutParams(llFsLp);
                if (!isFirst) {
                    // Without animation, the widths are set at once.
                    lp.width = zsItemHeight;
                    bar.setLayoutParams(lp);
                    lpFs.width = fsItemHeight;
                    noBar.setLayoutParams(lpFs);
                } else {
                    // Posting to the message queue makes the animators start after this pre-draw
                    // callback returns. Each animator fades its view from alpha 0 to 1 over 1500
                    // ms. On every frame it reads the animated alpha as a fraction and sets the
                    // width to that share of the target, so at alpha 0.5 a 90 px target is 45 px.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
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
                            final ObjectAnimator animFs = ObjectAnimator.ofFloat(noBar, "alpha", 0f, 1f).setDuration(1500L);
                            animFs.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    float fraction = (Float) animFs.getAnimatedValue();
                                    lpFs.width = (int) (fsBarWidth * fraction);
                                    noBar.setLayoutParams(lpFs);
                                }
                            });
                            animFs.start();
                        }
                    }, 0);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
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
                            final ObjectAnimator animFs = ObjectAnimator.ofFloat(noBar, "alpha", 0f, 1f).setDuration(1500L);
                            animFs.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    float fraction = (Float) animFs.getAnimatedValue();
                                    lpFs.width = (int) (fsBarWidth * fraction);
                                    noBar.setLayoutParams(lpFs);
                                }
                            });
                            animFs.start();
                        }
                    }, 0);
                }
                // Returning false cancels the current drawing pass. The layout-param changes above
                // request a new layout, so the next pass draws the new widths.
                return false;
            }
        });
        return this;
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result. At density 2, 10 dp
     * gives 20 px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

}
