/*
 * Lists renewal price options as string maps held by the RecyclerArrayAdapter base class. Each row
 * is an AurigoRenewViewHolder that receives the same clickListener, so a tap on any row reports
 * its position back to the single caller passed in here.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

import java.util.HashMap;

public class AurigoRenewAdapter extends RecyclerArrayAdapter<HashMap<String,String>>{
    private Context context;
    private AurigoRenewAdapter.clickListener clickListener;

    public AurigoRenewAdapter(Context context,AurigoRenewAdapter.clickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new AurigoRenewViewHolder(context,parent,clickListener);
    }

    /**
     * Receives the adapter position of the tapped row; the caller decides which option becomes
     * selected.
     */
    public interface clickListener{
        void choose(int position);
    }


}
