/*
 * Builds a FrameLayout that holds the project's SwipeRefreshLayout, which in turn holds a plain
 * RecyclerView, and passes common RecyclerView calls on to that inner list. setAdapter hooks a
 * data observer onto the new adapter that turns the refresh spinner off on every kind of change
 * notice. It also unhooks the observer from the adapter it replaces. The pull gesture stays
 * disabled until setRefreshListener enables the layout.
 */
package cn.obnovio.weitaixin.widget.swiperefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pull to refresh is off until setRefreshListener is
 * called; the refresh indicator stops by itself when the adapter's data changes.
 */
public class EasyRecyclerView extends FrameLayout {

    /**
     * Both views are created by initView, which every constructor calls before any other method
     * can run.
     */
    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    /**
     * The observer is stored with the adapter it is registered on, so the next setAdapter can
     * unregister it from that same adapter.
     */
    private RecyclerView.AdapterDataObserver observer;
    private RecyclerView.Adapter observedAdapter;

    public EasyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mPtrLayout = new SwipeRefreshLayout(getContext());
        // Disabled so a pull does nothing until setRefreshListener is called.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(getContext());
        // Lets items draw into the list's padding; the setClipToPadding override below keeps this
        // in step with the outer layout.
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unhooked first, so its changes no longer stop the spinner. After
        // setAdapter(null), observedAdapter is null and the next call skips this step.
        if (observedAdapter != null && observer != null) {
            observedAdapter.unregisterAdapterDataObserver(observer);
        }
        mRecycler.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            // Every kind of change notice ends the refresh. For example,
            // notifyItemRangeInserted(10, 20) after a reload hides the spinner without a call to
            // setRefreshing(false).
            observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mPtrLayout.setRefreshing(false);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    mPtrLayout.setRefreshing(false);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    mPtrLayout.setRefreshing(false);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    mPtrLayout.setRefreshing(false);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    mPtrLayout.setRefreshing(false);
                }
            };
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void setRefreshListener(android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        // The layout is enabled here, so pulling starts working only once a listener exists.
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    @SuppressWarnings("deprecation")
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Despite its name, this adds a listener rather than replacing one, so calling it twice
        // keeps both listeners.
        mRecycler.addOnScrollListener(listener);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecycler.setHasFixedSize(hasFixedSize);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        // The framework's constructors can call this override before initView has created
        // mRecycler, so the inner list is skipped while it is still null.
        if (mRecycler != null) {
            mRecycler.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        // Same null guard as above; once the list exists, the outer and inner clipping stay equal.
        if (mRecycler != null) {
            mRecycler.setClipToPadding(clipToPadding);
        }
    }
}
