/*
 * Collects integer readings into the inherited fhrs list and extends the inherited path as they
 * arrive. A reading within limitMin..limitMax that differs by at most 20 from the one before is
 * joined with lineTo. The first reading, any out-of-range reading and any larger jump start a new
 * subpath with moveTo. addListPoint feeds a copy of a list through addPoint in order, and onDraw
 * only calls drawScaleX.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import cn.obnovio.weitaixin.utils.CommonUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FetalMoveTablesViewNew extends FetalBasicView {
	private float currentX = 0.0F;

	/**
	 * Uses the Looper of the thread that creates the view; a message whose obj is not a Float
	 * throws ClassCastException.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			float object = (Float) msg.obj;
			currentX = object;
			Log.e("handler",currentX+"");
		};
	};

	private int huaxianJianDuan = 20 ;

	public FetalMoveTablesViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public FetalMoveTablesViewNew(Context context) {
		this(context,null);
	}

	public FetalMoveTablesViewNew(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawScaleX(canvas);

	}
	public void addPoint(int number) {

		fhrs.add(number);
		final int position = fhrs.size() - 1;

		//小于下限和大于上限都全部闭合绘制  路径都移动到该点绘制
		if (number < limitMin || number > limitMax) {
			path.moveTo(convertX(positionToX(position)),
					convertY(number));
		} else if (position == 0) {
			path.moveTo(convertX(positionToX(position)),
					convertY(number));
		} else {
			//两个数与前一个数的差在一范围内
			if (Math.abs(number - fhrs.get(position-1)) <= huaxianJianDuan) {
				path.lineTo(convertX(positionToX(position)),
						convertY(number));
			} else {
				path.moveTo(convertX(positionToX(position)),
						convertY(number));
			}
		}

	}
	/**
	 * 批量添加
	 *
	 * @param fhrlist
	 */
    public void addListPoint(final List<Integer> fhrlist) {
    	if (!CommonUtil.isListEmpty(fhrlist)) {
    		// Iterates over a copy, so changes to the caller's list during the loop do not affect
    		// it.
    		List<Integer> newFhrList = new CopyOnWriteArrayList<Integer>(fhrlist);
    		Iterator<Integer> it = newFhrList.iterator();
    		while (it.hasNext()) {
    			addPoint(it.next());
			}
		}
    }

}
