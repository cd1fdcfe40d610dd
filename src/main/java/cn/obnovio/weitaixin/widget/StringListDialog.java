/*
 * Shows a single-choice list of strings as a full-width dialog at the bottom of the screen. The
 * constructor inflates the layout, fills an EasyRecyclerView through StringAdapter and wires three
 * handlers. Tapping a row stores its string in selectedItem and rebinds every row so the highlight
 * moves. "Next" passes selectedItem to the Listener and closes, and "cancel" closes without
 * calling the Listener.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.CanDoAdapter;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.List;

public class StringListDialog extends Dialog
{

    public StringListDialog(Context context, List<String> list, Listener listener)
    {
        // Content is set before the window attributes are changed, and the views below can only be
        // found after setContentView.
        super(context, R.style.style_dialog);
        Window window = getWindow();
        setContentView(R.layout.string_list_dialog);
        window.setGravity(Gravity.BOTTOM);
        // Touching outside the list closes the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);
        window.getAttributes().width = ViewGroup.LayoutParams.FILL_PARENT;
        next = (TextView) findViewById(R.id.next);
        // The view id is spelled cancle in the layout and is used as it stands.
        cancel = (TextView) findViewById(R.id.cancle);
        listView = (EasyRecyclerView) findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        final StringAdapter adapter = new StringAdapter(context);
        listView.setAdapter(adapter);
        adapter.setData(list);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                dismiss();
            }
        });
        next.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // If no row was tapped, the listener gets the initial empty string, so callers
                // must handle "".
                listener.choose(selectedItem);
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            public void onItemClick(View view, Object o, int position)
            {
                selectedItem = (String)o;
                // Rebinds all rows so the old selection loses its highlight and the new one gains
                // it, since setData compares each row with selectedItem.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared with every StringViewHolder through the inner-class reference, which is how rows know
     * which one is selected.
     */
    private String selectedItem = "";
    private TextView next;
    private TextView cancel;
    private EasyRecyclerView listView;




    public interface Listener
    {
        void choose(String s);
    }


    /**
     * Inner (non-static) class, so it can only be created from a StringListDialog instance, and
     * its holders read that dialog's selectedItem.
     */
    public class StringAdapter extends RecyclerArrayAdapter<String>
    {

        public class StringViewHolder extends BaseViewHolder<String>
        {

            @Bind({R.id.reason})
            TextView reason;

            /**
             * Matching is by string equality, so if the list has duplicate strings, every copy is
             * highlighted; a null s would throw here.
             */
            public void setData(String s, int position)
            {
                reason.setText(s);
                if(s.equals(selectedItem))
                {
                    reason.setTextColor(mContext.getResources().getColor(R.color.collected_font_color));
                    reason.setBackgroundColor(mContext.getResources().getColor(R.color.gray5));
                }
                else
                {
                    reason.setTextColor(mContext.getResources().getColor(R.color.font_color));
                    reason.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            private Context mContext;

            public StringViewHolder(Context context, ViewGroup viewgroup)
            {
                // Inflates the row layout, then ButterKnife fills reason through the generated
                // ViewBinder; mContext is set afterwards and is first used in setData.
                super(viewgroup, R.layout.item_reason_refund);
                ButterKnife.bind(this, itemView);
                mContext = context;
            }
        }

        /**
         * Each row uses this holder type; viewType is ignored.
         */
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new StringViewHolder(mContext, parent);
        }

        private Context mContext;
        CanDoAdapter.itemListener listener;

        public StringAdapter(Context context)
        {
            super(context);
            mContext = context;
        }
    }

}
