/*
 * Colour filter that scales red by 1 + temperature and blue by 1 − temperature through a
 * ColorMatrix, and draws the result into a new bitmap.
 */
package cn.obnovio.weitaixin.widget.camera.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import cn.obnovio.weitaixin.widget.camera.filter.Filter;

/**
 * Shifts colour temperature: positive values warm (more red, less blue), negative cool.
 */
public class TemperatureFilter implements Filter {
    /**
     * Default 0.1: a red value of 200 becomes 220, and a blue value of 200 becomes 180.
     */
    private float temperature = 0.1f;

    public TemperatureFilter() {
    }

    public void setTemperature(float temperature) {
        // Clamped to [-1, 1]; at -1 red is multiplied by 0 and blue by 2.
        this.temperature = Math.max(-1f, Math.min(1f, temperature));
    }

    public float getTemperature() {
        return temperature;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1 + temperature, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1 - temperature, 0, 0,
                0, 0, 0, 1, 0});
        // Each call returns a new ARGB_8888 bitmap, so CameraView sees a different object and
        // re-encodes the JPEG.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
