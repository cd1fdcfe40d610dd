package cn.obnovio.weitaixin.ui.monitor.widget.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.obnovio.weitaixin.widget.monitor.TocoCurveBasicView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart of a saved monitoring record during playback. setFhrs / setFhrs2 hand it the whole
 * record, which is drawn in gray; draw2Position / add2Position draw the played part (samples 0 to
 * position) in colour while the record plays. One sample is taken every 500 ms, so a minute holds
 * 120 samples. reset() only clears the played part; the record stays.
 */
public class CurveMonitorPlayView extends TocoCurveBasicView {

    /** samples per minute: one every 500 ms */
    private static final int SAMPLES_PER_MIN = 120;

    private int position = -1;
    /** a jump larger than this between two samples is not joined by a line */
    private int huaxianJianDuan = 20;

    public CurveMonitorPlayView(Context context) {
        this(context, null);
    }

    public CurveMonitorPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveMonitorPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPointsPerMin(SAMPLES_PER_MIN);
    }

    /** The whole record (first heart rate, or toco). */
    public void setFhrs(List<Integer> values) {
        fhrs = values == null ? new ArrayList<Integer>() : new ArrayList<>(values);
        backgroundPath.reset();
        buildPath(backgroundPath, fhrs, fhrs.size() - 1);
        rebuildPlayed();
        postInvalidate();
    }

    /** The second heart rate of a twin record. */
    public void setFhrs2(List<Integer> values) {
        fhrs2 = values == null ? new ArrayList<Integer>() : new ArrayList<>(values);
        rebuildPlayed();
        postInvalidate();
    }

    /**
     * Fetal movements as one flag per sample (non-zero = a movement at that sample), as stored in
     * the record.
     */
    @Override
    public void addRedHearts(List<Integer> flags) {
        if (flags == null) {
            return;
        }
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < flags.size(); i++) {
            Integer f = flags.get(i);
            if (f != null && f != 0) {
                positions.add(i);
            }
        }
        super.addRedHearts(positions);
    }

    public void setHuaxianJianDuan(int huaxianJianDuan) {
        this.huaxianJianDuan = huaxianJianDuan;
    }

    /** Draws the played part from the start up to position. */
    public void draw2Position(int position) {
        this.position = position;
        rebuildPlayed();
        postInvalidate();
    }

    /** Extends the played part to position. */
    public void add2Position(int position) {
        draw2Position(position);
    }

    /** Pixel x of the sample at position. */
    public float convertPositionX(int position) {
        return convertX(positionToX(position));
    }

    /** Seconds of record covered by a horizontal distance of pxDiff pixels. */
    public float reconvertXDiff(int pxDiff) {
        return pxPerX == 0 ? 0 : pxDiff / pxPerX;
    }

    /** Clears the played part; the record and its marks stay. */
    @Override
    public void reset() {
        position = -1;
        path.reset();
        path2.reset();
        postInvalidate();
    }

    private void rebuildPlayed() {
        path.reset();
        path2.reset();
        if (position >= 0) {
            buildPath(path, fhrs, position);
            buildPath(path2, fhrs2, position);
        }
    }

    private void buildPath(Path target, List<Integer> values, int last) {
        Integer prev = null;
        int end = Math.min(last, values.size() - 1);
        for (int i = 0; i <= end; i++) {
            Integer v = values.get(i);
            if (v == null || v < limitMin || v > limitMax) {
                prev = null;
                continue;
            }
            float x = convertX(positionToX(i));
            float y = convertY(v);
            if (prev == null || Math.abs(v - prev) > huaxianJianDuan) {
                target.moveTo(x, y);
            } else {
                target.lineTo(x, y);
            }
            prev = v;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // padding or range changes move every point: rebuild the paths
        backgroundPath.reset();
        buildPath(backgroundPath, fhrs, fhrs.size() - 1);
        rebuildPlayed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShadow(canvas);
        drawGrid(canvas);
        drawSafeLine(canvas);
        drawLimitLine(canvas);
        drawScaleX(canvas);
        drawWholeCurve(canvas);
        drawCurve(canvas);
        drawRedPoints(canvas);
        drawRedHeart(canvas, yMin + 10);
    }
}
