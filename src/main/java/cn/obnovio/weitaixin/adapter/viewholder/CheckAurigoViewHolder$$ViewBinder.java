/*
 * Assigns the title text view and the title container of a CheckAurigoViewHolder by id in bind,
 * and sets both fields back to null in unbind.
 */
package cn.obnovio.weitaixin.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CheckAurigoViewHolder$$ViewBinder<T extends CheckAurigoViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    holder.rlTitle = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'"));
  }
  
  public void unbind(T holder)
  {
    holder.title = null;
    holder.rlTitle = null;
  }
}
