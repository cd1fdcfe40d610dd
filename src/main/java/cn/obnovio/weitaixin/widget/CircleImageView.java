/*
 * Each draw turns the current drawable into a bitmap and paints a circle with a BitmapShader whose
 * matrix scales and centres that bitmap in the padded area, so the circle's diameter is the
 * shorter side of that area. Drawables that are not bitmaps are rendered into a fresh bitmap by
 * toBitmap on every draw. With no image, or no width or height left after padding, ImageView's own
 * drawing is used instead.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image center-cropped into a circle.
 */
public class CircleImageView extends ImageView {
    /**
     * Reused across draws; only the shader set on the paint is replaced each time.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Example: a 200x100 content area and a 400x300 bitmap give size 100, scale max(0.25,
        // 0.333) = 0.333, a 133x100 scaled bitmap, dx = paddingLeft + 33.3, dy = paddingTop, and a
        // circle of radius 50 centred at (paddingLeft + 100, paddingTop + 50).
        float size = Math.min(w, h);
        // Taking the larger ratio makes the scaled bitmap cover the whole square; whatever falls
        // outside the circle is cropped.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        float dx = getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (h - bitmap.getHeight() * scale) / 2f;
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        // CLAMP repeats edge pixels for any point of the circle that lies outside the scaled
        // bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, size / 2f, paint);
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size.
     */
    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A side with no positive intrinsic size falls back to 2 px, so a drawable without one is
        // stretched over a 2x2 bitmap.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 2;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 2;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This sets the bounds on the drawable that the ImageView itself holds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
