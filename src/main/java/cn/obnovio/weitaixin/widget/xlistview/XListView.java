/*
 * Extends ListView with a header hidden by negative top padding and a footer that is added along
 * with the first adapter. Dragging down at the top of the list pulls the header into view. Lifting
 * once the header is fully shown marks the list as refreshing and calls onRefresh. The footer
 * starts hidden. Once it is shown and load-more is enabled, a tap or an idle scroll that leaves
 * the last row visible calls onLoadMore. refreshing blocks new pulls and load-more, and
 * loadingMore blocks a second load, until the owner calls stopRefresh or stopLoadMore. The view is
 * its own scroll listener and forwards each scroll event to any listener the caller sets.
 */
package cn.obnovio.weitaixin.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (header showing the last refresh time) and a load-more footer.
 * The footer loads when tapped or when the list is scrolled to its end with load-more enabled;
 * the listener gets onRefresh / onLoadMore and the owner ends them with stopRefresh /
 * stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final LinearLayout header;
    private final TextView headerText;
    private final TextView headerTime;
    private final LinearLayout footer;
    private final TextView footerText;
    private final ProgressBar footerProgress;
    /**
     * 56dp, which is also the negative padding that hides the header: 168px at density 3.
     */
    private final int headerHeight;
    /**
     * A drag must exceed this distance before the header starts to move.
     */
    private final int touchSlop;
    private IXListViewListener listener;
    private OnScrollListener userScrollListener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 marks that no down position has been recorded.
     */
    private float downY = -1;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (56 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setText("下拉刷新");
        headerTime = new TextView(context);
        headerTime.setTextSize(11);
        header.addView(headerText);
        header.addView(headerTime);
        // A top padding of minus the header's height pushes the header above the list's top so it
        // takes no visible space.
        header.setPadding(0, -headerHeight, 0, 0);
        header.setMinimumHeight(0);
        // Added as not selectable, so tapping the header does not count as an item click.
        addHeaderView(header, null, false);

        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        footer.setPadding(pad, pad, pad, pad);
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(GONE);
        footer.addView(footerProgress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        footerText = new TextView(context);
        footerText.setText("查看更多");
        footer.addView(footerText);
        // The footer stays hidden until the owner calls setFooterVisible(true). It enters the list
        // only in setAdapter.
        setFooterVisible(false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Registers with super because the overridden setOnScrollListener only stores the caller's
        // listener for forwarding.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only once, and before super.setAdapter.
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the footer's text and clickability. startLoadMore also checks this flag, so an idle
     * scroll at the end does not load while it is disabled.
     */
    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        footerText.setText(enable ? "查看更多" : "没有更多了");
        footer.setClickable(enable);
    }

    /**
     * Hiding also hides the progress spinner. Showing leaves the spinner as it was.
     */
    public void setFooterVisible(boolean visible) {
        footer.setVisibility(visible ? VISIBLE : GONE);
        footerText.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            footerProgress.setVisibility(GONE);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /**
     * The owner must call this after onRefresh. Otherwise refreshing stays true and blocks both
     * pulling and load-more.
     */
    public void stopRefresh() {
        refreshing = false;
        headerText.setText("下拉刷新");
        header.setPadding(0, -headerHeight, 0, 0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerProgress.setVisibility(GONE);
        // The text is chosen from pullLoadEnable, so disabling load-more during a load shows the
        // no-more text once the load stops.
        footerText.setText(pullLoadEnable ? "查看更多" : "没有更多了");
    }

    private void startLoadMore() {
        // Skips the call when load-more is disabled, a load is already running, or a refresh is in
        // progress.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerProgress.setVisibility(VISIBLE);
        footerText.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the last visible position equal to
        // getCount() - 1 means the footer row is on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && footer.getVisibility() == VISIBLE) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a recorded DOWN, the first MOVE becomes the start point, so the drag
                // starts at 0.
                if (downY < 0) {
                    downY = ev.getRawY();
                }
                float dy = ev.getRawY() - downY;
                if (!refreshing && getFirstVisiblePosition() == 0 && dy > touchSlop) {
                    // The header follows half the drag, capped at headerHeight. At 168px: a drag
                    // of 300 gives -18 (pull text), 400 gives 32 (release text), and 800 is capped
                    // at 168.
                    int top = (int) Math.min(headerHeight, dy / 2 - headerHeight);
                    header.setPadding(0, top, 0, 0);
                    headerText.setText(top >= 0 ? "松开刷新" : "下拉刷新");
                    // While any part of the header shows, the move is consumed so the list does
                    // not scroll. Otherwise it falls through to ListView.
                    if (top > -headerHeight) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // The decision uses the padding left by the last move. Zero or more starts a
                // refresh and pins the header fully open, and anything less slides the header back
                // out of view.
                if (!refreshing && header.getPaddingTop() >= 0) {
                    refreshing = true;
                    header.setPadding(0, 0, 0, 0);
                    headerText.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    header.setPadding(0, -headerHeight, 0, 0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
