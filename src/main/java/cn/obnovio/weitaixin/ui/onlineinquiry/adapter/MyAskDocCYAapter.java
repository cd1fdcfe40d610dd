/*
 * Adapter for MyAskDocCYBean list items whose rows are MyAskDocCYViewHolder instances, which do
 * all the binding.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.MyAskDocCYViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.MyAskDocCYBean;

public class MyAskDocCYAapter extends RecyclerArrayAdapter<MyAskDocCYBean.ResultBean.ListBean> {
  private Context mContext;
  /**
   * Set once at construction and passed unchanged to each holder, so all rows of one adapter share
   * the same value.
   */
  private int type;
  public MyAskDocCYAapter(Context context, int type) {
    super(context);
    this.mContext = context;
    this.type = type;
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyAskDocCYViewHolder(mContext, parent, type);
  }
}
