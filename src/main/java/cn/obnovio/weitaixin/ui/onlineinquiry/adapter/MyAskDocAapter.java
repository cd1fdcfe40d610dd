/*
 * Adapter for MyAskDocBean list items; each row is a MyAskDocViewHolder, which does all the
 * binding.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder.MyAskDocViewHolder;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.MyAskDocBean;

public class MyAskDocAapter extends RecyclerArrayAdapter<MyAskDocBean.ResultBean.ListBean> {
  private Context mContext;

  public MyAskDocAapter(Context context) {
    super(context);
    this.mContext = context;
  }

  /**
   * Every view type gets the same holder, built with the context stored at construction.
   */
  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyAskDocViewHolder(mContext, parent);
  }

}
