/*
 * Lists family entries as strings in rows built on the project's RecyclerArrayAdapter base. Each
 * row shows its string with a "+" in front, and tapping any row calls the single addFamily
 * callback. The callback does not get the row's string or position.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

public class BabyFamilyAdapter extends RecyclerArrayAdapter<String> {

    private Context mContext;

    public BabyFamilyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Each holder gets the adapter's context and inflates item_baby_family under the given parent.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BabyFamilyViewHolder(mContext, parent);
    }

    class BabyFamilyViewHolder extends BaseViewHolder<String> {


        @Bind(R.id.tv_family_name)
        TextView tvFamilyName;
        private Context mContext;

        public BabyFamilyViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_baby_family);
            // Binding happens after super, because itemView exists only once the base constructor
            // has inflated the layout.
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }


        @Override
        public void setData(String s, int position) {
            super.setData(s, position);
            // The name is shown with a "+" in front, so "Dad" shows as "+Dad".
            tvFamilyName.setText("+" + s);
            // The listener is set again on every setData, so a recycled row always uses the
            // current callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens on tap until SetAddFamily has been called.
                    if (setAddFamily != null) {
                        setAddFamily.addFamily();
                    }
                }
            });
        }
    }


    /**
     * May be called after rows are shown, because the click handler reads the field when it fires.
     */
    public void SetAddFamily(setAddFamily setAddFamily) {
        this.setAddFamily = setAddFamily;
    }

    BabyFamilyAdapter.setAddFamily setAddFamily;

    public interface setAddFamily {
        void addFamily();
    }
}
