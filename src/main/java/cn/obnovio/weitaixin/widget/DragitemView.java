/*
 * A gesture is tracked from ACTION_DOWN, which records the raw finger position and the view's own
 * x/y. ACTION_MOVE becomes a drag once the finger passes the system touch slop and then places the
 * view at its start plus the finger offset, clamped inside the parent. ACTION_UP either animates
 * the view to the left or right edge or, if no drag began, performs a click. Positions are applied
 * with setX/setY, not through layout params.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Floating image the user can drag around inside its parent; on release it sticks to the nearer
 * side. A tap without movement is reported to the drag-view click listener.
 */
public class DragitemView extends ImageView {
    private onDragViewClickListener listener;
    /**
     * Raw screen coordinates are used because event.getX is relative to this view, which moves
     * during the drag and would feed its own movement back into the offset.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    /**
     * Set once the slop is exceeded and kept for the rest of the gesture; reset on each
     * ACTION_DOWN.
     */
    private boolean dragging;
    private final int touchSlop;

    public interface onDragViewClickListener {
        void onDragViewClick();
    }

    public DragitemView(Context context) {
        this(context, null);
    }

    public DragitemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragitemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(onDragViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Returning true here is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 8 px, a finger offset of (5,5) has length 7.07 and is
                // still a tap; (6,6) gives 8.49 and starts a drag. Because dx and dy count from
                // the down point, the view then jumps to include the movement made within the
                // slop.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Without a parent only the lower bound 0 applies. If the view is wider than
                    // its parent, maxX is negative and the outer max pins x to 0.
                    float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getWidth();
                    float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getHeight();
                    setX(Math.max(0, Math.min(maxX, startX + dx)));
                    setY(Math.max(0, Math.min(maxY, startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        // Example: parent 1080 wide, view 120 wide. At x = 400 its centre is 460,
                        // left of 540, so it snaps to 0; at x = 500 the centre is 560 and it snaps
                        // to 960.
                        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f
                                ? 0 : parent.getWidth() - getWidth();
                        // Only x animates, over 200 ms; y stays where the finger released it.
                        animate().x(target).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                return true;
            // A cancelled gesture leaves the view where it was dragged, with no snap and no click.
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any ordinary OnClickListener and sends the accessibility click.
        // With a drag listener set, the click is always reported as handled.
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onDragViewClick();
            return true;
        }
        return handled;
    }
}
