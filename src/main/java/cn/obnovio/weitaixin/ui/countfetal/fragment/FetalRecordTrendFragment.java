/*
 * Shows the recorded values as a scrollable red line chart over dated x-axis labels, or shows a
 * no-data image and text when there is nothing to plot. onCreateView inflates the layout and binds
 * the views, then builds the chart from the shared Variables lists and picks which views are
 * visible. The chart reads Variables.getValues() and Variables.getWeeks() as parallel lists: index
 * i gives both the y value and the x label of point i. The viewport is sized so that each x column
 * takes roughly 37 dp of screen width, and any further columns are reached by horizontal
 * scrolling.
 */
package cn.obnovio.weitaixin.ui.countfetal.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.ScreenUtils;
import cn.obnovio.weitaixin.widget.BaseFetalHorizontalScrollView;
import cn.obnovio.weitaixin.widget.FetalMoveTablesViewNew;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class FetalRecordTrendFragment extends BaseFragment {

    /**
     * Not retained; getInstance creates a new fragment with the given context on each call.
     */
    private static FetalRecordTrendFragment instance;

    @Bind(R.id.scrollView)
    public ScrollView myScrollView;
    @Bind(R.id.fm_layout)
    FrameLayout fm_layout;
    @Bind(R.id.cmdv)
    FetalMoveTablesViewNew fetalview;
    @Bind(R.id.bhs)
    BaseFetalHorizontalScrollView bhs;
    @Bind(R.id.iv_nodata)
    ImageView ivNodata;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.chart)
    LineChartView lineChartView;

    String[] weeks = {"01-10", "01-11", "01-12", "01-13", "01-14", "01-15", "01-16"};
    Integer[] values = {50, 40, 50, 120, 70, 90, 40};

    boolean isStop = false;
    private float beforeX = 0.0f;

    public FetalRecordTrendFragment() {
    }

    /**
     * Stores the context in the inherited context field; only getInstance uses this constructor.
     */
    private FetalRecordTrendFragment(Context context) {
        this.context = context;
    }


    public static FetalRecordTrendFragment getInstance(Context context) {
        return new FetalRecordTrendFragment(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fetalrecord_trend_new, null);
        // Binding has to run before initDrawView, because the chart code writes to lineChartView.
        ButterKnife.bind(this, v);
        initDrawView();

        LogUtils.e("density=" + CommonUtil.getScreenDensity(getActivity()));
        // If either list is null or empty, the chart is hidden and the no-data image and text are
        // shown. INVISIBLE keeps the scroll view's layout space.
        if (CommonUtil.isListEmpty(Variables.getValues()) || CommonUtil.isListEmpty(Variables.getWeeks())) {
            myScrollView.setVisibility(View.INVISIBLE);
            ivNodata.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            myScrollView.setVisibility(View.VISIBLE);
            ivNodata.setVisibility(View.INVISIBLE);
            tvNodata.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Unbinding here drops the bound view fields together with the view hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initDrawView() {
        generateData();
    }

    /**
     * 折线图
     */
    private void generateData() {
        List<Line> lines = new ArrayList<>();
        List<PointValue> points = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        // The loop runs over the weeks list and indexes values with the same i, so values must
        // hold at least as many entries as weeks. When either list is empty, the line and the x
        // axis get no entries.
        if (!CommonUtil.isListEmpty(Variables.getValues()) && !CommonUtil.isListEmpty(Variables.getWeeks())) {
            for (int i = 0; i < Variables.getWeeks().size(); i++) {
                // The x coordinate is the list index, not a date; the label at that same index
                // supplies the date text.
                points.add(new PointValue(i, Variables.getValues().get(i)));
                axisValues.add(new AxisValue(i).setLabel(Variables.getWeeks().get(i)));
            }
        }

        //设置X轴，标签为日期
        Axis axisX = new Axis().setHasLines(true);
        axisX.setValues(axisValues);
        axisX.setTextSize(10);
        axisX.setTextColor(Color.BLACK);
        axisX.setLineColor(Color.BLACK);

        //设置Y轴，刻度0到160，间隔20
        Axis axisY = new Axis().setHasLines(true);
        axisY.setMaxLabelChars(8);
        List<AxisValue> axisValues2 = new ArrayList<>();
        // Builds nine fixed y labels: 0, 20, 40 and so on up to 160. Values above 160 get no label
        // of their own.
        for (int i = 0; i <= 160; i += 20) {
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel("" + i);
            axisValues2.add(axisValue);
        }
        axisY.setValues(axisValues2);
        axisY.setTextColor(Color.BLACK);
        axisY.setLineColor(Color.BLACK);

        //设置线的形体，颜色等
        Line line = new Line(points);
        line.setColor(Color.RED);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointRadius(3);

        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        lineChartView.setLineChartData(data);
        lineChartView.setZoomEnabled(false);
        lineChartView.setScrollEnabled(true);
        lineChartView.setValueTouchEnabled(false);

        //设置最大视图和视图窗口
        float pxI1 = ScreenUtils.dpToPx(getContext(), 37);
        // This is the number of 37 dp columns that fit across the screen. For example, a 1080-wide
        // screen where 37 dp is 111 px gives 1080 / 111 = 9.
        int maxAxisNum = (int) (ScreenUtils.getScreenWidth() / pxI1);
        int axisCount = maxAxisNum;
        // axisCount becomes the larger of the screen's column count and the number of week labels,
        // so the full viewport always spans at least one screen. For example, 9 columns and 14
        // weeks give 14, while 9 columns and 7 weeks give 9.
        if (Variables.getWeeks() != null) {
            if (maxAxisNum > Variables.getWeeks().size())
                axisCount = maxAxisNum;
            else
                axisCount = Variables.getWeeks().size();
        }

        // Viewport arguments are left, top, right and bottom. A top of 165 leaves headroom above
        // the 160 label.
        Viewport v = new Viewport(0, 165, axisCount, 0);
        lineChartView.setMaximumViewport(v);
        // The visible window is cut back to one screen of columns, so 14 weeks on a 9-column
        // screen show x 0 to 9 first. Scrolling then reaches the remaining columns.
        v.right = maxAxisNum;
        lineChartView.setCurrentViewport(v);
    }

    /**
     * This hook and the two below are empty; all setup happens in onCreateView.
     */
    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setMyContentView() {
    }

}
