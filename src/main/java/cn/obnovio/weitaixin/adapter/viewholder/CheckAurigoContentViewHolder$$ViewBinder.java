/*
 * Fills the four view fields of a CheckAurigoContentViewHolder from its inflated layout and clears
 * them again. bind looks up each view by id, casts it to the field's type and assigns it. unbind
 * sets the same fields back to null.
 */
package cn.obnovio.weitaixin.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

public class CheckAurigoContentViewHolder$$ViewBinder<T extends CheckAurigoContentViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field for setData.
   */
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    holder.browseNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.browse_num, "field 'browseNum'"), R.id.browse_num, "field 'browseNum'"));
    holder.img = ((RoundConerImageView)finder.castView((View)finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'"));
    holder.adTag = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ad_tag, "field 'adTag'"), R.id.ad_tag, "field 'adTag'"));
  }
  
  public void unbind(T holder)
  {
    holder.title = null;
    holder.browseNum = null;
    holder.img = null;
    holder.adTag = null;
  }
}
