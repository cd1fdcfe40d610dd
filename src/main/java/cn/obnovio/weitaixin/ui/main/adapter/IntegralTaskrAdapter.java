/*
 * Drives one vlayout section of an integral task page, laid out as a vertical list. Each
 * CommonBean's id doubles as its view type: getItemViewType returns it, onCreateViewHolder maps it
 * to one of three holder classes, and onBindViewHolder hands the bean and position to the holder's
 * setData. Only TZViewHolder receives the two click listeners, and the title holder gets the whole
 * bean list.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.CommonBean;
import cn.obnovio.weitaixin.ui.main.adapter.viewholder.TZHeadViewHolder;
import cn.obnovio.weitaixin.ui.main.adapter.viewholder.TZTitleViewHolder;
import cn.obnovio.weitaixin.ui.main.adapter.viewholder.TZViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.security.InvalidParameterException;
import java.util.List;

@SuppressWarnings("all")
public class IntegralTaskrAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private ClickListener mClickListener;
    private ClickJFListener mJFListener;
    private List<CommonBean> mCommonBeanList;


    public IntegralTaskrAdapter(Context mContext, List<CommonBean> commonBeans, ClickListener mClickListener, ClickJFListener mJFListener) {
        this.mContext = mContext;
        this.mClickListener = mClickListener;
        this.mJFListener = mJFListener;
        this.mCommonBeanList = commonBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // LinearLayoutHelper lays this section's items out one per line inside the vlayout host.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ids 1 and 2 share the task row holder, ids 0 and 3 the title holder, and id 4 the
        // header; any other id throws InvalidParameterException when a holder for it is first
        // created.
        switch (viewType) {
            case 1:
            case 2:
                return new TZViewHolder(mContext, parent, mClickListener, mJFListener);
            case 4:
                return new TZHeadViewHolder(mContext, parent);
            case 0:
            case 3:
                return new TZTitleViewHolder(mContext, parent, mCommonBeanList);
            default:
                throw new InvalidParameterException();

        }

    }

    /**
     * The cast requires every holder built above to be a BaseViewHolder, otherwise binding throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).setData(mCommonBeanList.get(position), position);
    }


    @Override
    public int getItemViewType(int position) {
        return mCommonBeanList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the count follows later changes to it; notifying
        // the adapter of those changes is left to whoever makes them.
        return mCommonBeanList.size();
    }


    public interface ClickListener {
        void itemClick(View view, int index);
    }
    public interface ClickJFListener {
        void itemClick(View view, int duihuang_addres,int tv_choujiang_y,int position,int index);
    }
}
