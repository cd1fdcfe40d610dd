/*
 * Edits the option texts of a vote as a RecyclerView of EditText rows backed by a list of strings.
 * onBindViewHolder fills each row with its text or a numbered hint, shows the delete icon only on
 * rows past the first two when there are more than two options, and attaches a TextWatcher that
 * writes edits back into the list. Edits and deletions are reported through OnChangeListener,
 * which must be set before the user types or taps delete.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

import java.util.ArrayList;
import java.util.List;

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;
    private OnChangeListener onChangeListener;

    public VoteAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    public void setData(List<String> data) {
        // Keeps the caller's list itself rather than a copy, so row edits change that list; the
        // view is not refreshed here.
        list = data;
    }

    public void add(String content) {
        list.add(content);
        notifyDataSetChanged();
        notifyItemChanged(list.size() - 1);
    }

    public List<String> getData() {
        return list;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vote, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A recycled holder still carries the watcher from its previous position in its tag;
        // removing it first stops that old watcher from firing on the setText below and writing
        // this row's text into another list slot.
        if (holder.etContent.getTag() instanceof TextWatcher) {
            holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
        }
        // Empty entries get a 1-based hint instead of text, e.g. position 0 shows 选项1.
        if (TextUtils.isEmpty(list.get(position))) {
            holder.etContent.setText("");
            holder.etContent.setHint("选项" + (position + 1));
        } else {
            holder.etContent.setText(list.get(position));
        }
        //超过两个，可删除
        if (list.size() > 2) {
            //前两个不可删除
            if (position < 2) {
                holder.ivDelete.setVisibility(View.INVISIBLE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
        } else {
            // With two or fewer options the icon is GONE and takes no space, while in a longer
            // list the first two rows use INVISIBLE and keep their space.
            holder.ivDelete.setVisibility(View.GONE);
        }
        // The watcher captures this bind's position, so each edit overwrites the list entry at
        // that position and then calls edit().
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.set(position, s.toString());
                onChangeListener.edit();
            }
        };
        holder.etContent.addTextChangedListener(textWatcher);
        // Storing the watcher in the tag is what lets the next bind of this holder find and remove
        // it.
        holder.etContent.setTag(textWatcher);

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete() runs before the entry at the captured position is removed, so the
                // listener still sees the list at its old size.
                onChangeListener.delete();
                list.remove(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.et_content)
        EditText etContent;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the host: edit after any text change in a row, delete when a row's delete icon
     * is tapped.
     */
    public interface OnChangeListener {
        void edit();

        void delete();
    }
}
