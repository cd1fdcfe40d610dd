/*
 * Tracks one touch gesture at a time over the host list's children and moves rows with
 * setTranslationX. The menus are not views; draw paints them onto the list's canvas in the strip
 * that each shifted row uncovers. dispatch must see every event, draw must run after the rows are
 * drawn, and the host maps rows to positions and menus. Each moved row's position is recorded, so
 * draw can reset rows that the list has reused for another item.
 */
package cn.obnovio.weitaixin.widget.swipeListView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Swipe-to-reveal logic shared by the list views: a row dragged left is translated by up to its
 * menu width and the menu buttons are drawn in the space it uncovers. A tap on a button is passed
 * to the host; a tap elsewhere closes the open row.
 */
public class SwipeMenuHelper {

    /** What the helper needs from the list it serves. */
    public interface Host {
        /** The row's menu, or null when the row has none. */
        SwipeMenu menuFor(View row, int position);

        /**
         * A negative result means the row has no adapter position, and such rows get no menu.
         */
        int positionOf(View row);

        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final ViewGroup list;
    private final Host host;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The position each shifted row had when it was moved; weak keys let discarded rows be
     * released.
     */
    private final WeakHashMap<View, Integer> shifted = new WeakHashMap<>();
    /**
     * The menu captured when a row was swiped or guided, used later for drawing and for
     * hit-testing taps.
     */
    private final WeakHashMap<View, SwipeMenu> menus = new WeakHashMap<>();
    private View touchRow;
    private SwipeMenu touchMenu;
    private View openRow;
    private float downX;
    private float downY;
    /**
     * The translation at touch-down, so dragging an open row continues from its open position.
     */
    private float startTx;
    /**
     * swiping means the helper is moving touchRow, menuTap means the gesture began on the open
     * row's buttons, and swallow means it began elsewhere while a row was open, so it only closes
     * that row.
     */
    private boolean swiping;
    private boolean menuTap;
    private boolean swallow;

    public SwipeMenuHelper(ViewGroup list, Host host) {
        this.list = list;
        this.host = host;
        this.touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private View rowAt(float x, float y) {
        // Searches from the last child so the topmost of overlapping children wins; the bounds
        // used are layout bounds, ignoring translation.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View child = list.getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom() && x >= child.getLeft() && x < child.getRight()) {
                return child;
            }
        }
        return null;
    }

    /** True while the helper owns the current gesture. */
    public boolean isActive() {
        return swiping || menuTap || swallow;
    }

    /**
     * Call from dispatchTouchEvent with every event; true means the helper used it and the list
     * must not see it (send the list a cancel when a gesture is taken over).
     */
    public boolean dispatch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                menuTap = false;
                swallow = false;
                View row = rowAt(downX, downY);
                if (openRow != null) {
                    // The uncovered strip starts at right + translationX; for example, right 1080
                    // and translation -300 make any x from 780 on a menu tap.
                    if (row == openRow && downX >= openRow.getRight() + openRow.getTranslationX()) {
                        menuTap = true;
                        return true;
                    }
                    // A touch outside the open row, including on empty space, closes it and
                    // consumes the whole gesture; a touch on the open row's content falls through,
                    // so the row can be dragged back.
                    if (row != openRow) {
                        closeMenu();
                        swallow = true;
                        return true;
                    }
                }
                touchRow = row;
                touchMenu = null;
                if (row != null) {
                    int position = host.positionOf(row);
                    // The menu is looked up at touch-down, and a row without one never starts a
                    // swipe.
                    touchMenu = position < 0 ? null : host.menuFor(row, position);
                    startTx = row.getTranslationX();
                }
                // The down event still reaches the list, which keeps normal clicks and scrolling
                // working until a swipe is detected.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (menuTap || swallow) {
                    return true;
                }
                float dx = ev.getX() - downX;
                if (!swiping) {
                    float dy = ev.getY() - downY;
                    // Checked on every move against the total distance from the down point, so a
                    // gesture that starts vertical can still become a swipe once dx exceeds both
                    // the slop and dy.
                    if (touchRow != null && touchMenu != null && touchMenu.getWidth() > 0
                            && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        // Stored so that draw and menuIndexAt use the menu in effect for this
                        // gesture.
                        menus.put(touchRow, touchMenu);
                        if (list.getParent() != null) {
                            list.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        return false;
                    }
                }
                // Clamped between fully open and closed: a menu width of 300 with startTx 0 gives
                // -300 for dx -450 and 0 for dx +50.
                float tx = Math.max(-touchMenu.getWidth(), Math.min(0, startTx + dx));
                touchRow.setTranslationX(tx);
                // Refreshed on every move, so draw treats the row as belonging to its current
                // position.
                shifted.put(touchRow, host.positionOf(touchRow));
                list.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (menuTap) {
                    menuTap = false;
                    // Only a real lift triggers the click, hit-tested at the lift's x; a cancel
                    // just ends the tap.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && openRow != null) {
                        int index = menuIndexAt(openRow, ev.getX());
                        SwipeMenu menu = menus.get(openRow);
                        int position = host.positionOf(openRow);
                        if (index >= 0 && menu != null && position >= 0) {
                            host.onMenuItemClick(position, menu, index);
                        }
                    }
                    return true;
                }
                if (swallow) {
                    swallow = false;
                    return true;
                }
                if (!swiping) {
                    return false;
                }
                swiping = false;
                int width = touchMenu.getWidth();
                // Past half the width the row snaps open, otherwise it closes: with width 300,
                // translation -160 opens and -140 closes.
                if (touchRow.getTranslationX() < -width / 2f) {
                    openRow = touchRow;
                    animateTo(touchRow, -width);
                } else {
                    animateTo(touchRow, 0);
                    // Closing the open row by hand also clears openRow.
                    if (openRow == touchRow) {
                        openRow = null;
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed while the helper owns the
                // gesture.
                return isActive();
        }
    }

    private int menuIndexAt(View row, float x) {
        SwipeMenu menu = menus.get(row);
        if (menu == null) {
            return -1;
        }
        // Buttons are hit-tested at their fully open positions; with two 150 px items and right
        // 1080, item 0 covers 780 to 930 and item 1 covers 930 to 1080.
        float left = row.getRight() - menu.getWidth();
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            float right = left + items.get(i).getWidth();
            if (x >= left && x < right) {
                return i;
            }
            left = right;
        }
        return -1;
    }

    private void animateTo(final View row, float tx) {
        // A start delay of 0 keeps a delay that showGuide left on the row's animator from applying
        // here; each frame invalidates the list because the list, not the row, paints the menu.
        row.animate().translationX(tx).setStartDelay(0).setDuration(180).setUpdateListener(
                new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                        list.invalidate();
                    }
                }).start();
    }

    /** Closes the open row, if any. */
    public void closeMenu() {
        if (openRow != null) {
            animateTo(openRow, 0);
            // Cleared at once while the row is still sliding back; draw keeps painting its menu
            // until the translation reaches 0.
            openRow = null;
        }
    }

    /** Briefly slides the first row open to show that rows can be swiped, unless the list has left the window by then. */
    public void showGuide() {
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms later, when the list may have no rows yet or may have been detached.
                if (list.getChildCount() == 0 || !list.isAttachedToWindow()) {
                    return;
                }
                final View row = list.getChildAt(0);
                int position = host.positionOf(row);
                SwipeMenu menu = position < 0 ? null : host.menuFor(row, position);
                if (menu == null || menu.getWidth() <= 0) {
                    return;
                }
                // Recorded like a swipe, so draw paints the menu while the row slides.
                menus.put(row, menu);
                shifted.put(row, position);
                row.animate().translationX(-menu.getWidth()).setDuration(300).setUpdateListener(
                        new android.animation.ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                                list.invalidate();
                            }
                        }).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The row slides back after a 600 ms pause; openRow is never set, so taps
                        // during the guide are not treated as menu taps.
                        row.animate().translationX(0).setStartDelay(600).setDuration(300).start();
                    }
                }).start();
            }
        }, 300);
    }

    /** Call after the list drew its rows: resets recycled rows and draws the revealed menus. */
    public void draw(Canvas canvas) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            float tx = row.getTranslationX();
            // Rows at rest need neither a reset nor a menu.
            if (tx == 0) {
                continue;
            }
            Integer position = shifted.get(row);
            // No recorded position, or a different one, means the row now shows another item, so
            // its shift is dropped at once along with any open state.
            if (position == null || position != host.positionOf(row)) {
                row.animate().cancel();
                row.setTranslationX(0);
                shifted.remove(row);
                if (row == openRow) {
                    openRow = null;
                }
                continue;
            }
            SwipeMenu menu = menus.get(row);
            if (menu != null) {
                drawMenu(canvas, row, menu, tx);
            }
        }
    }

    private void drawMenu(Canvas canvas, View row, SwipeMenu menu, float tx) {
        int save = canvas.save();
        // Only the uncovered strip is painted, and buttons stay at their open positions, so at
        // translation -100 on a 300 px menu only the rightmost 100 px show.
        canvas.clipRect(row.getRight() + tx, row.getTop(), row.getRight(), row.getBottom());
        float left = row.getRight() - menu.getWidth();
        // Title sizes are scaled like sp, so they follow the user's font scale.
        float density = list.getResources().getDisplayMetrics().scaledDensity;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            rect.set(left, row.getTop(), left + item.getWidth(), row.getBottom());
            // A background drawable takes precedence over the background color.
            if (item.getBackground() != null) {
                item.getBackground().setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                item.getBackground().draw(canvas);
            } else {
                paint.setColor(item.getBackgroundColor());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(rect, paint);
            }
            if (item.getTitle() != null) {
                paint.setColor(item.getTitleColor());
                paint.setTextSize(item.getTitleSize() * density);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Offsetting by half of ascent plus descent centres the text vertically in the
                // button.
                canvas.drawText(item.getTitle(), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
            }
            left += item.getWidth();
        }
        canvas.restoreToCount(save);
    }
}
