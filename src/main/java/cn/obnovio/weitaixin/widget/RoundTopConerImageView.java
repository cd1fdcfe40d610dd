/*
 * Clips an ImageView's drawing to a rectangle whose two top corners are rounded and whose bottom
 * corners stay square. onLayout stores the view bounds in roundRect, and draw builds a clip path
 * from that rect before ImageView paints, so the clip is empty until layout has run.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundTopConerImageView extends ImageView
{      
	 /**
	  * Radius of 5 dp in pixels, for example 15 px at density 3; it is read once, when the view is
	  * constructed.
	  */
	 private float rect_adius = getResources().getDisplayMetrics().density * 5;
	    
	 /**
	  * addRoundRect reads the first eight values as x/y radius pairs, so the ninth zero is unused.
	  */
	 private float[] radii =new float[]{rect_adius,rect_adius,
			 								 rect_adius, rect_adius,
												 0, 0, 0, 0, 0};//左上,右上,右下,左下
	   private final RectF roundRect = new RectF(); 

    public RoundTopConerImageView(Context context)
    {
        super(context);
    }

    public RoundTopConerImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) 
	{
		super.onLayout(changed, left, top, right, bottom);
		 int w = getWidth();   
	        int h = getHeight();  
	        roundRect.set(0, 0, w, h);
	}
    
	@Override
	public void draw(Canvas canvas)
	{
	  
	       // Asks the canvas to draw with anti-aliasing and bitmap filtering, which smooths the
	       // image's pixels as they are drawn.
	       canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));   
	        // A new path is built on every draw, so radius or bounds changes take effect on the
	        // next frame.
	        Path path = new Path();  
	        path.addRoundRect(roundRect, radii, Path.Direction.CW);  
	        canvas.clipPath(path);  
	       super.draw(canvas);
	}
}
