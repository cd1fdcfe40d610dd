/*
 * Supplies the superclass's createMask with a bitmap the size of the view, holding a filled black
 * oval inscribed in the full bounds, so a square view gets a circle.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundImageView extends MaskedImage {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Bitmap createMask() {
		// Must run after layout, since Bitmap.createBitmap rejects a zero width or height;
		// ARGB_8888 keeps the area outside the oval fully transparent.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 绘图
		paint.setColor(Color.BLACK);
		float w = getWidth();
		float h = getHeight();
		canvas.drawOval(new RectF(0, 0, w, h), paint);
		return mask;
	}
}
