/*
 * Base for ListView adapters that inflate one layout per row and leave the filling to subclasses.
 * getView inflates a row only when no recycled view is given, runs init on it once, and attaches a
 * QLKViewHolder. It then calls convert with the row's item on every bind. update swaps in a new
 * list and redraws it.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class WTXBaseAdapter<T> extends BaseAdapter {
    private List<T> mDatas;
    protected Context mContext;
    private final int mLayoutId;

    public WTXBaseAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    protected abstract void init(View inflate);

    /**
     * A null list is ignored, and the previous data stays on screen.
     */
    public void update(List<T> topicBeen) {
        if (topicBeen == null) return;
        this.mDatas = topicBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QLKViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // parameters.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId,
                    parent, false);
            // init runs only for freshly inflated views, before the holder exists, so per-view
            // setup happens once per row.
            init(convertView);
            viewHolder = new QLKViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QLKViewHolder) convertView.getTag();
        }
        // Any exception from convert is printed and swallowed. The row is still returned and may
        // show partly updated or earlier content.
        try {
            convert(viewHolder, position, getItem(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Caches child views by id so findViewById runs once per row for each id.
     */
    public static class QLKViewHolder {
        private final View mConvertView;
        private SparseArray<View> mViews;

        QLKViewHolder(View convertView) {
            mConvertView = convertView;
            mViews = new SparseArray<>();
        }

        public View getConvertView() {
            return mConvertView;
        }

        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);

            // An id that is not found stores null, so the lookup runs again on the next call.
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }

            // The cast is unchecked, so a wrong target type fails only where the result is used.
            return (T) view;
        }
    }

    protected abstract void convert(QLKViewHolder holder, int position, T item);

}
