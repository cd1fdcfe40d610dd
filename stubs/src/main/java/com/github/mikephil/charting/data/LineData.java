// Stand-in for MPAndroidChart (com.github.mikephil, not on Maven Central): a minimal line chart for the app's chart helper.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The series shown by a LineChart. */
public class LineData {

    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData(LineDataSet... sets) {
        if (sets != null) {
            dataSets.addAll(Arrays.asList(sets));
        }
    }

    public LineData(List<LineDataSet> sets) {
        if (sets != null) {
            dataSets.addAll(sets);
        }
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(LineDataSet set) {
        if (set != null) {
            dataSets.add(set);
        }
    }

    public void addEntry(Entry entry, int dataSetIndex) {
        LineDataSet set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            set.addEntry(entry);
        }
    }
}
