/*
 * Holds the look of one swipe-menu button as plain settable fields: width, a background colour or
 * drawable, title text, title size and title colour. The Context is kept only so
 * setBackground(int) can turn a colour resource id into a colour. The drawable form of
 * setBackground stores a ColorDrawable as a colour and any other drawable as is.
 */
package cn.obnovio.weitaixin.widget.swipeListView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a row's swipe menu: width in pixels, background colour, title, title size (sp)
 * and title colour.
 */
public class SwipeMenuItem {
    private final Context context;
    private int width;
    /**
     * ARGB default that is used until some background colour is set; getBackground stays null
     * until a drawable that is not a ColorDrawable is given.
     */
    private int backgroundColor = 0xFFCCCCCC;
    private String title;
    /**
     * Title size in sp.
     */
    private int titleSize = 16;
    private int titleColor = 0xFFFFFFFF;
    /**
     * Set only by setBackground(Drawable) with a drawable that is not a ColorDrawable.
     */
    private Drawable background;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Background from a colour resource id. */
    public void setBackground(int colorRes) {
        // The resource id is turned into a colour right away through the stored Context.
        this.backgroundColor = ContextCompat.getColor(context, colorRes);
    }

    /** Background drawable; a ColorDrawable is used as its colour. */
    public void setBackground(Drawable drawable) {
        // A ColorDrawable becomes a plain colour and clears any earlier drawable, so new
        // ColorDrawable(0xFF00FF00) leaves backgroundColor 0xFF00FF00 and background null. Any
        // other drawable is stored, and backgroundColor keeps its previous value.
        if (drawable instanceof ColorDrawable) {
            this.backgroundColor = ((ColorDrawable) drawable).getColor();
            this.background = null;
        } else {
            this.background = drawable;
        }
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
