/*
 * Wraps one LineChart whose LineData holds four sets in a fixed order: the low, middle and high
 * reference curves, then the measured line at MEASURED_INDEX. addData builds all four and keeps
 * the measured set in measured. AddData and clearData change only that set's entries and redraw.
 * If the chart lacks the measured set, AddData first rebuilds the data with empty reference
 * curves, so addData must come before AddData when curves are wanted.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import cn.obnovio.weitaixin.ui.aurigo.model.ChartBean;

/**
 * The jaundice (bilirubin) chart: three reference curves (low / middle / high risk, x = age in
 * hours, y = value) and the baby's measured points as a fourth line.
 */
public class MpAndroidChartTools {

    /**
     * Position of the measured set in LineData, after the three reference curves.
     */
    private static final int MEASURED_INDEX = 3;

    private final LineChart chart;
    private final Context context;
    /**
     * Same object as the fourth set in the chart's data, so clearing or adding entries here
     * changes what is drawn.
     */
    private LineDataSet measured;

    public MpAndroidChartTools(LineChart chart, Context context) {
        this.chart = chart;
        this.context = context;
    }

    /** x axis from 0 to maxX hours. */
    public void init(int maxX) {
        chart.setNoDataText("暂无数据");
        chart.setXRange(0f, (float) maxX);
    }

    /**
     * One Entry per bean, with x = age and y = value as float; a null list gives an empty set.
     * Circles are off for reference curves.
     */
    private static LineDataSet curve(List<ChartBean> beans, String label, int color) {
        List<Entry> entries = new ArrayList<>();
        if (beans != null) {
            for (ChartBean b : beans) {
                entries.add(new Entry(b.getAge(), (float) b.getVal()));
            }
        }
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setDrawCircles(false);
        return set;
    }

    /** Sets the three reference curves and an empty measured line. */
    public void addData(List<ChartBean> low, List<ChartBean> middle, List<ChartBean> high) {
        measured = new LineDataSet(new ArrayList<Entry>(), "测量值");
        measured.setColor(Color.parseColor("#F9667B"));
        measured.setLineWidth(2f);
        measured.setDrawCircles(true);
        LineData data = new LineData(
                curve(low, "低危", Color.parseColor("#01CF97")),
                curve(middle, "中危", Color.parseColor("#F5A623")),
                curve(high, "高危", Color.parseColor("#FF0024")),
                measured);
        chart.setData(data);
        refresh();
    }

    /** Replaces the measured points. */
    public void AddData(List<Entry> entries) {
        ensureMeasured();
        measured.getValues().clear();
        if (entries != null) {
            for (Entry e : entries) {
                measured.addEntry(e);
            }
        }
        refresh();
    }

    /** Removes the measured points; the reference curves stay. */
    public void clearData() {
        if (measured != null) {
            measured.getValues().clear();
        }
        refresh();
    }

    /**
     * Rebuilds when measured is missing or the chart's data has fewer than four sets, such as no
     * data yet. Either rebuild leaves the reference curves empty.
     */
    private void ensureMeasured() {
        if (measured == null) {
            addData(null, null, null);
        }
        LineData data = chart.getData();
        if (data == null || data.getDataSetCount() <= MEASURED_INDEX) {
            addData(null, null, null);
        }
    }

    private void refresh() {
        // notifyDataSetChanged recalculates the chart from the changed entries; invalidate redraws
        // it.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
