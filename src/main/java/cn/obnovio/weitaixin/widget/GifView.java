/*
 * setMovieResource decodes the whole raw resource into a Movie and resets the start time.
 * onMeasure then asks for the GIF's pixel size, and onDraw picks the frame from the time elapsed
 * since the first draw, scales it to fit, centres it and keeps requesting new frames while the
 * view is visible.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource (android.graphics.Movie), looping, scaled to fit the view.
 */
public class GifView extends View {
    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A software layer makes Movie render onto a software canvas instead of a
        // hardware-accelerated one.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            // decodeStream returns null for data it cannot decode; measuring then falls back to
            // View's default and drawing does nothing.
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // Zero marks the clock as not started, so the new GIF begins at time 0 on its next draw.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // With wrap_content the view takes the GIF's size, capped by the parent under AT_MOST.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A duration of 0, as with a single-frame GIF, becomes 1000 so the modulo never divides by
        // zero. Example: duration 800 and 2100 ms elapsed give setTime(500).
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        // Fit scale that keeps the aspect ratio. Example: a 300x200 view and a 100x100 GIF give
        // scale 2 and a draw origin of (25, 0) in scaled units, leaving 50 px on each side.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        int save = canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
        canvas.restoreToCount(save);
        // Redraws every frame only while VISIBLE; once hidden the loop stops until something
        // invalidates the view again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
