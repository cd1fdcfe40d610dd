/*
 * A VideoView that takes whatever size its measure specs give, rather than fitting the video's
 * aspect ratio.
 */
package cn.obnovio.weitaixin.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {      //按测量规格取宽高并设置
        // getDefaultSize returns the spec's size for EXACTLY or AT_MOST, and 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Sizing the surface buffer to the view stretches the video to fill it.
        getHolder().setFixedSize(width, height);
        setMeasuredDimension(width, height);
    }
}
