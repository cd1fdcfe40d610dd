/*
 * Curve view that turns integer samples into Path segments and draws them in layers over the base
 * view's grid and markers. Single samples are appended to fhrs or fhrs2 and extend path or path2
 * as they arrive. addPoints builds backgroundPath from a whole list, and draw2Position or
 * add2Position extend path up to an index. The builders start a new subpath instead of joining a
 * line on the first sample, on zero or out-of-range values, and on jumps larger than a threshold,
 * so the curve shows gaps at those points.
 */
package cn.obnovio.weitaixin.widget.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import cn.obnovio.weitaixin.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TocoCurveMonitorDetialView extends TocoCurveBasicView {

	private boolean isTouching;
	private int position;
	private float currentX = 0;

	/**
	 * Handler bound to the looper of the thread that creates it; each message must carry a Float
	 * in obj, which becomes currentX.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			float x = (Float) msg.obj;
			currentX = x;
			Log.e("handler", "" + currentX);
		}
	};

	public TocoCurveMonitorDetialView(Context context) {
		this(context, null);
	}

	public TocoCurveMonitorDetialView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TocoCurveMonitorDetialView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw order sets the stacking: later calls paint over earlier ones, so the markers end up
		// on top of the curves.
		drawShadow(canvas);
		drawGrid(canvas);
		drawLimitLine(canvas);
		drawSafeLine(canvas);
		drawWholeCurve(canvas);
		drawCurve(canvas);
		drawScaleX(canvas);
		drawRedPoints(canvas);
		drawRedHeart(canvas, yMin + 10);
		drawDoctor(canvas, yMin + 10);

	}

	public void draw2Position(int position) {
		this.position = position;
		generatePath(path, position);

	}

	public void add2Position(int position) {
		this.position = position;
		add2Path(path, position);
	}

	private int huaxianJianDuan = 20;

	public int getHuaxianJianDuan() {
		return huaxianJianDuan;
	}

	public void setHuaxianJianDuan(int huaxianJianDuan) {
		this.huaxianJianDuan = huaxianJianDuan;
	}

	public void addPoint(int data) {
		fhrs.add(data);
		int i = fhrs.size() - 1;
		if (data < limitMin || data > limitMax || i == 0) {
			path.moveTo(convertX(positionToX(i)), convertY(data));
			return;
		}
		// Example with a threshold of 20: a previous value of 140 and a new value of 165 differ by
		// 25, so a gap starts, while 140 to 155 draws a line.
		if (Math.abs(data - fhrs.get(i - 1)) > huaxianJianDuan)
			path.moveTo(convertX(positionToX(i)), convertY(data));
		else
			path.lineTo(convertX(positionToX(i)), convertY(data));
	}

	public void addPoint2(int data) {
		fhrs2.add(data);
		int i = fhrs2.size() - 1;
		if (data < limitMin || data > limitMax || i == 0) {
			// The second series is plotted 20 units lower than its value.
			path2.moveTo(convertX(positionToX(i)), convertY(data - 20));
			return;
		}
		if (Math.abs(data - fhrs2.get(i - 1)) > huaxianJianDuan)
			path2.moveTo(convertX(positionToX(i)), convertY(data - 20));
		else
			path2.lineTo(convertX(positionToX(i)), convertY(data - 20));
	}


	public void addPoints(List<Integer> lists) {
		int size = lists.size();
		int i = 0;
		while (i < size) {
			int curPoint = lists.get(i);

			// A zero sample starts a new subpath at the zero level instead of connecting to its
			// neighbours; the view is invalidated after every sample.
			if (curPoint == 0 || i == 0) {
				backgroundPath.moveTo(convertX(positionToX(i)), convertY(curPoint));

				i++;
				invalidate();
				continue;
			}
			if (Math.abs(curPoint - lists.get(i - 1)) > huaxianJianDuan) {
				backgroundPath.moveTo(convertX(positionToX(i)), convertY(curPoint));
			} else {
				backgroundPath.lineTo(convertX(positionToX(i)), convertY(curPoint));
			}

			i++;
			invalidate();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setIsTouching(true);
			break;
		case MotionEvent.ACTION_UP:
			setIsTouching(false);
			break;
		case MotionEvent.ACTION_MOVE:
			setIsTouching(true);
			break;
		}
		return super.onTouchEvent(ev);
	}

	public boolean isTouching() {
		return isTouching;
	}

	public void setIsTouching(boolean isTouching) {
		this.isTouching = isTouching;
	}

	private Path generatePath(Path path, int position) {

		if (position >= fhrs.size())
			return null;

		// Walks from 0 to position and appends to the given path, using a fixed threshold of 20
		// and a 30 unit offset rather than huaxianJianDuan.
		for (int i = 0; i <= position; i++) {
			int data = fhrs.get(i);
			if (data == 0 || i == 0) {
				path.moveTo(convertX(positionToX(i)), convertY(data - 30));
				continue;
			}
			if (Math.abs(data - fhrs.get(i - 1)) > 20) {
				path.moveTo(convertX(positionToX(i)), convertY(data - 30));
			} else {
				path.lineTo(convertX(positionToX(i)), convertY(data - 30));
			}

		}
		return path;
	}

	private Path add2Path(Path path, int position) {

		if (position >= fhrs.size())
			return null;

		int data = fhrs.get(position);
		// Out-of-range samples are treated as zero, which only moves the pen.
		if (data < limitMin || data > limitMax)
			data = 0;
		if (data == 0 || position == 0) {
			path.moveTo(convertX(positionToX(position)), convertY(data - 30));
			return path;
		}
		if (Math.abs(data - fhrs.get(position - 1)) > 20) {
			path.moveTo(convertX(positionToX(position)), convertY(data - 30));
		} else {
			path.lineTo(convertX(positionToX(position)), convertY(data - 30));
		}

		return path;
	}

	public float convertPositionX(int position) {
		return convertX(positionToX(position));
	}

	public void addListPoint(List<Integer> lists) {
		if (!CommonUtil.isListEmpty(lists)) {
			// Iterating over a copy means later changes to the caller's list do not affect this
			// pass.
			List<Integer> test = new CopyOnWriteArrayList<Integer>(lists);
			for(int a:test)
			{
				addPoint(a);

			}
		}
	}

	public void addListPoint2(List<Integer> lists) {
		if (!CommonUtil.isListEmpty(lists)) {
			List<Integer> test = new CopyOnWriteArrayList<Integer>(lists);
			for(int a:test)
			{
				addPoint2(a);

			}
		}
	}
}
