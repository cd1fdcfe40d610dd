/*
 * Fills the 11 view fields of a BabyDevFragment.HeadView2 from its source view: titles and
 * horizontal lists for the ques and doc sections, an ad block, a horizontal refresh layout and
 * llQues. Only loadMoreDoc gets a click listener, which forwards taps to target.onViewClicked
 * through ButterKnife's debouncing listener. unbind sets every field back to null.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.LinLayout;
import cn.obnovio.weitaixin.widget.swiperefresh.HorEasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorRecycleView;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class BabyDevFragment$HeadView2$$ViewBinder<T extends BabyDevFragment.HeadView2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleQues = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_ques, "field 'titleQues'"), R.id.title_ques, "field 'titleQues'");
    // listViewQues is a HorRecycleView while listViewDoc is a HorEasyRecyclerView, and each cast
    // requires the layout to use that class or a subclass for the id.
    target.listViewQues = (HorRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.list_view_ques, "field 'listViewQues'"), R.id.list_view_ques, "field 'listViewQues'");
    target.titleDoc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_doc, "field 'titleDoc'"), R.id.title_doc, "field 'titleDoc'");
    target.listViewDoc = (HorEasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view_doc, "field 'listViewDoc'"), R.id.list_view_doc, "field 'listViewDoc'");
    View view;
    // The same found view is stored in loadMoreDoc and given the listener, so onViewClicked
    // receives that TextView.
    view = (View) finder.findRequiredView(source, R.id.load_more_doc, "field 'loadMoreDoc' and method 'onViewClicked'");
    target.loadMoreDoc = (TextView) finder.castView(view, R.id.load_more_doc, "field 'loadMoreDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.adTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ad_title, "field 'adTitle'"), R.id.ad_title, "field 'adTitle'");
    // ad_img and ad_desc are also looked up by the HeadView binder; each lookup searches only its
    // own source, so each holder gets the views inside its own layout.
    target.adImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ad_img, "field 'adImg'"), R.id.ad_img, "field 'adImg'");
    target.adDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ad_desc, "field 'adDesc'"), R.id.ad_desc, "field 'adDesc'");
    target.llAd2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ad2, "field 'llAd2'"), R.id.ll_ad2, "field 'llAd2'");
    target.refreshLayout = (SmartRefreshHorizontal) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.llQues = (LinLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ques, "field 'llQues'"), R.id.ll_ques, "field 'llQues'");
  }

  /**
   * Clears references only; the listener on the load_more_doc view stays attached.
   */
  @Override
  public void unbind(T target) {
    target.titleQues = null;
    target.listViewQues = null;
    target.titleDoc = null;
    target.listViewDoc = null;
    target.loadMoreDoc = null;
    target.adTitle = null;
    target.adImg = null;
    target.adDesc = null;
    target.llAd2 = null;
    target.refreshLayout = null;
    target.llQues = null;
  }
}
