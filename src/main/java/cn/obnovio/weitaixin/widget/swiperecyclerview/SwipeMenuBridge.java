package cn.obnovio.weitaixin.widget.swiperecyclerview;

/**
 * Describes a tapped menu button: which side (RIGHT_DIRECTION / LEFT_DIRECTION) and its index
 * in that menu; closeMenu() closes the row.
 */
public class SwipeMenuBridge {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final SwipeRecyclerView recyclerView;
    private final int direction;
    private final int position;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int direction, int position) {
        this.recyclerView = recyclerView;
        this.direction = direction;
        this.position = position;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        recyclerView.smoothCloseMenu();
    }
}
