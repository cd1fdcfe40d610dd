/*
 * Feeds a list of AurigoRiskBean.DataBean rows; each row is an AurigoBabyriskViewHolder built with
 * the adapter's context, display type and single click listener.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

public class AurigoBabyRiskAdapter extends RecyclerArrayAdapter<AurigoRiskBean.DataBean> {
    private Context context;
    private int type;
    private clickListener clickListener;

    public AurigoBabyRiskAdapter(Context context, int type, clickListener clickListener) {
        super(context);
        this.context = context;
        this.type = type;
        this.clickListener = clickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AurigoBabyriskViewHolder(context,parent, type, clickListener);
    }

    /**
     * Called with the row position when the row's first option (chooseY) or second option
     * (chooseF) is tapped.
     */
    public interface clickListener {
        void chooseY(int position);

        void chooseF(int position);
    }
}
