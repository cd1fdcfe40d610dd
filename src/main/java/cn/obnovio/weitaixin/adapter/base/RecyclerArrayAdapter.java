/*
 * Maps each adapter position to a header, a data row, a footer or the single event footer, and
 * leaves only the data rows for subclasses to create and bind. Header and footer rows use their
 * ItemView's hashCode as the view type, which onCreateViewHolder looks up again. Data rows use
 * getViewType(). The event footer exists only after setMore, setNoMore or setError and shows the
 * view for a small status state. dataAdded() moves that status after each add,
 * stopMore/pauseMore/resumeMore set it directly, and binding the more view fires the load-more
 * listener once per STATUS_MORE. mNotifyOnChange gates every notify call of the data methods.
 */
package cn.obnovio.weitaixin.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, with header and footer views and a load-more footer.
 * Adapter positions are: headers, then the data rows (getCount()), then footers, then the
 * more/no-more/error footer once setMore/setNoMore/setError was called.
 * getAllData() is the live list: callers may change it and call notifyDataSetChanged().
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row. */
    public interface ItemView {
        /**
         * Called once per holder. The returned view becomes the holder's itemView.
         */
        View onCreateView(ViewGroup parent);

        /**
         * Called on each bind with the view made by onCreateView.
         */
        void onBindView(View headerView);
    }

    /** Called when the more footer comes into view. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemLongClickListener {
        /**
         * Receives the data index. The return value becomes the result of the long click.
         */
        boolean onItemLongClick(int position);
    }

    /**
     * INITIAL shows an empty footer. MORE shows the more view and asks for the next page when
     * bound. LOADING shows the more view without asking again. NOMORE and ERROR show their own
     * views.
     */
    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_NOMORE = 3;
    private static final int STATUS_ERROR = 4;

    /**
     * The live backing list. The List constructor keeps the caller's list without copying it, and
     * getAllData() hands it out.
     */
    protected List<T> mObjects;
    protected Context mContext;
    /**
     * The list order is the adapter order of the rows at the top.
     */
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected ArrayList<ItemView> footers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;
    /**
     * When false, the data methods change the list without notifying. The caller then has to call
     * notifyDataSetChanged() itself.
     */
    private boolean mNotifyOnChange = true;

    /**
     * Any of these three views may be null. A status whose view is null shows an empty footer.
     */
    private View moreView;
    private View noMoreView;
    private View errorView;
    private OnLoadMoreListener moreListener;
    private int status = STATUS_INITIAL;
    /**
     * Created on the first setMore, setNoMore or setError call. From then on it adds one row at
     * the very end.
     */
    private EventFooter eventFooter;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        // Arrays.asList is wrapped in an ArrayList because the asList view cannot grow, and add()
        // needs it to.
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        // The list is kept as given, so it has to be modifiable.
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    // ---------------------------------------------------------------- more / no more / error

    /** The footer that shows the more, no-more or error view for the current status. */
    private class EventFooter implements ItemView {
        private FrameLayout container;

        @Override
        public View onCreateView(ViewGroup parent) {
            // Each holder gets a new FrameLayout, and the view for the current status is swapped
            // into it on every bind.
            container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View headerView) {
            FrameLayout box = (FrameLayout) headerView;
            View show = null;
            switch (status) {
                case STATUS_MORE:
                case STATUS_LOADING:
                    show = moreView;
                    break;
                case STATUS_NOMORE:
                    show = noMoreView;
                    break;
                case STATUS_ERROR:
                    show = errorView;
                    break;
                default:
                    break;
            }
            // The child is replaced only when the view to show changes. A repeated bind with the
            // same status leaves the attached view in place.
            if (box.getChildCount() != 1 || box.getChildAt(0) != show) {
                box.removeAllViews();
                if (show != null) {
                    // A View can have only one parent, and the same status view may still sit in
                    // an older holder's container, so it is detached first.
                    if (show.getParent() instanceof ViewGroup) {
                        ((ViewGroup) show.getParent()).removeView(show);
                    }
                    box.addView(show);
                }
            }
            // MORE is switched to LOADING before the post, so later binds do not ask again. The
            // next add or addAll sets MORE if the page had items, or NOMORE if it was empty.
            if (status == STATUS_MORE && moreListener != null) {
                status = STATUS_LOADING;
                // Posted, because the listener usually starts a request that changes the adapter,
                // which must not happen during a layout pass.
                box.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read again when the posted runnable runs, because setMore may have
                        // replaced the listener in the meantime.
                        if (moreListener != null) {
                            moreListener.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    private void ensureEventFooter() {
        if (eventFooter == null) {
            eventFooter = new EventFooter();
            // Adding the event footer raises getItemCount() by one, which is why the whole list is
            // refreshed.
            notifyDataSetChanged();
        }
    }

    private View inflate(int res) {
        // With no root, the layout's own layout_ attributes are dropped. The view gets
        // FrameLayout's default params when EventFooter adds it.
        return LayoutInflater.from(mContext).inflate(res, null, false);
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        setMore(inflate(res), listener);
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        moreListener = listener;
        ensureEventFooter();
    }

    public void setNoMore(int res) {
        setNoMore(inflate(res));
    }

    public void setNoMore(View view) {
        noMoreView = view;
        ensureEventFooter();
    }

    public void setError(int res) {
        setError(inflate(res));
    }

    public void setError(View view) {
        errorView = view;
        ensureEventFooter();
    }

    /** No more pages: the no-more view is shown and loading stops. */
    public void stopMore() {
        setStatus(STATUS_NOMORE);
    }

    /** Loading failed: the error view is shown until resumeMore(). */
    public void pauseMore() {
        setStatus(STATUS_ERROR);
    }

    /** Shows the more view again, which asks for the next page once it is on screen. */
    public void resumeMore() {
        setStatus(STATUS_MORE);
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        if (eventFooter != null && mNotifyOnChange) {
            // The event footer is always the last adapter position, so only that row is rebound.
            // Without a footer the status is still recorded and is used once a footer exists.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /** Updates the more status after count items were added. */
    private void dataAdded(int count) {
        // Without an event footer the status is left unchanged.
        if (eventFooter == null) {
            return;
        }
        // With a more listener, addAll of 20 items sets MORE, so the more view asks for the next
        // page once it is reached. A following empty addAll turns MORE or LOADING into NOMORE,
        // while ERROR and NOMORE stay as they are. With no listener but a no-more view, any add
        // shows the no-more view.
        if (moreListener != null) {
            if (count == 0) {
                if (status == STATUS_INITIAL || status == STATUS_MORE || status == STATUS_LOADING) {
                    status = STATUS_NOMORE;
                }
            } else {
                status = STATUS_MORE;
            }
        } else if (noMoreView != null) {
            status = STATUS_NOMORE;
        }
    }

    // ---------------------------------------------------------------- headers and footers

    public void addHeader(ItemView view) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        headers.add(view);
        // A new header goes after the earlier headers, so its adapter position is headers.size() -
        // 1.
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        if (view == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        footers.add(view);
        // A new footer comes after the headers, the data and the earlier footers. The event
        // footer, if there is one, stays after it.
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        // Headers occupy adapter positions 0 to count - 1.
        notifyItemRangeRemoved(0, count);
    }

    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        // Footers begin right after the last data row.
        notifyItemRangeRemoved(headers.size() + getCount(), count);
    }

    public ItemView getHeader(int index) {
        return headers.get(index);
    }

    public ItemView getFooter(int index) {
        return footers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void removeHeader(ItemView view) {
        int position = headers.indexOf(view);
        if (position >= 0) {
            headers.remove(position);
            // Header indices are the same as adapter positions.
            notifyItemRemoved(position);
        }
    }

    public void removeFooter(ItemView view) {
        int position = footers.indexOf(view);
        if (position >= 0) {
            footers.remove(position);
            // The footer's adapter position is its list index shifted by the headers and the data
            // rows.
            notifyItemRemoved(headers.size() + getCount() + position);
        }
    }

    // ---------------------------------------------------------------- data

    public void add(T object) {
        if (object != null) {
            mObjects.add(object);
        }
        // A null object is not stored but still counts as an empty page. With a more listener set,
        // add(null) can therefore end loading with NOMORE.
        dataAdded(object == null ? 0 : 1);
        if (mNotifyOnChange) {
            // A new item is the last data row. For null, only the event footer is rebound.
            if (object != null) notifyItemInserted(headers.size() + getCount() - 1);
            else if (eventFooter != null) notifyItemChanged(getItemCount() - 1);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        // A null collection counts as an empty page.
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(collection);
        }
        dataAdded(count);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void addAll(T... items) {
        // A null varargs array is passed on as a null collection, so it too counts as an empty
        // page.
        addAll(items == null ? null : Arrays.asList(items));
    }

    /** Inserts the collection at index of the data list. */
    public void addAll(int index, Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(index, collection);
        }
        dataAdded(count);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    /** Replaces the data with a copy of list. */
    public void setData(List<T> list) {
        // Copying first keeps the data when list is getAllData() itself, which the clear() below
        // would otherwise empty.
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        mObjects.clear();
        mObjects.addAll(copy);
        dataAdded(copy.size());
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        // insert does not call dataAdded(), so the more status is left unchanged.
        mObjects.add(index, object);
        if (mNotifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void insertAll(T[] objects, int index) {
        // Like insert, this does not touch the more status. objects must not be null.
        mObjects.addAll(index, Arrays.asList(objects));
        if (mNotifyOnChange) notifyItemRangeInserted(headers.size() + index, objects.length);
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        // pos is a data index. The adapter position adds the headers in front of it.
        if (mNotifyOnChange) notifyItemChanged(headers.size() + pos);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        // The whole list is refreshed, not only the removed row.
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    /** Empties the data; the more footer goes back to its hidden initial state. */
    public void clear() {
        mObjects.clear();
        if (eventFooter != null) {
            // INITIAL shows an empty footer and asks for nothing until the next add sets a status
            // again.
            status = STATUS_INITIAL;
        }
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void sort(java.util.Comparator<? super T> comparator) {
        // Sorts the live list in place.
        Collections.sort(mObjects, comparator);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public List<T> getAllData() {
        // The live list, not a copy.
        return mObjects;
    }

    public T getItem(int position) {
        // Takes a data index, not an adapter position.
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of data rows (headers and footers not counted). */
    public int getCount() {
        return mObjects.size();
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    private int extraFooterCount() {
        // Once created, the event footer counts as one row even when its status shows nothing.
        return eventFooter == null ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        // With 1 header, 10 items, no footers and an event footer, the count is 12: position 0 is
        // the header, 1 to 10 are data rows and 11 is the event footer.
        return headers.size() + getCount() + footers.size() + extraFooterCount();
    }

    /** The view type of the data row at position (index into the data list). */
    public int getViewType(int position) {
        // The default is one data view type, 0. Subclass values share the number space with the
        // ItemView hashCodes used for headers and footers.
        return 0;
    }

    private ItemView itemViewAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int footerIndex = position - headers.size() - getCount();
        // A negative footer index means the position is a data row.
        if (footerIndex < 0) {
            return null;
        }
        if (footerIndex < footers.size()) {
            return footers.get(footerIndex);
        }
        // Past the footers only the event footer is left. Positions are always below
        // getItemCount().
        return eventFooter;
    }

    @Override
    public final int getItemViewType(int position) {
        ItemView itemView = itemViewAt(position);
        if (itemView != null) {
            // The hashCode serves as the view type so that onCreateViewHolder can find the
            // ItemView again from the type alone.
            return itemView.hashCode();
        }
        // Subtracting the headers turns the adapter position into a data index.
        return getViewType(position - headers.size());
    }

    private ItemView itemViewForType(int viewType) {
        for (ItemView v : headers) {
            if (v.hashCode() == viewType) return v;
        }
        for (ItemView v : footers) {
            if (v.hashCode() == viewType) return v;
        }
        if (eventFooter != null && eventFooter.hashCode() == viewType) return eventFooter;
        return null;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = itemViewForType(viewType);
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            // An ItemView may return the same View every time, so it is detached from its previous
            // holder before being wrapped.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Header and footer holders get no click listeners.
            return new BaseViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so inserts made since binding are
                // taken into account. The range check drops clicks on holders that have no
                // position, such as one being removed (NO_POSITION is -1).
                int pos = holder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && pos >= 0 && pos < mObjects.size()) {
                    mItemClickListener.onItemClick(v, mObjects.get(pos), pos);
                }
            }
        });
        // A long-click handler is attached only if a listener was set before the holder was
        // created. Holders made earlier never get one.
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition() - headers.size();
                    return mItemLongClickListener != null && pos >= 0
                            && mItemLongClickListener.onItemLongClick(pos);
                }
            });
        }
        return holder;
    }

    /**
     * Subclasses create holders for data rows only. viewType is a value returned by getViewType.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView itemView = itemViewAt(position);
        if (itemView != null) {
            itemView.onBindView(holder.itemView);
            return;
        }
        // Data rows are bound with their data index, not their adapter position.
        OnBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, and the row is fully rebound.
        onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // By default, binding passes the item and its data index to the holder's setData.
        holder.setData(getItem(position), position);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Can be set at any time, since the listener is read only when a click happens.
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }
}
