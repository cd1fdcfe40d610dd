/*
 * Connects the activity's annotated view fields to the views of its inflated layout and wires the
 * activity's click handler, following ButterKnife's generated-binder contract. bind looks up each
 * id in source through the finder, casts it to the field's declared type and stores it on target.
 * Nine of the ids also get a debouncing click listener that forwards the tapped view to
 * target.onViewClicked, which then switches on the view id. unbind sets the stored fields back to
 * null so the activity stops holding its views.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QuanZiArticleListActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so every id listed in bind must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.qz_name, "field 'qzName'");
    // castView converts the found view to the field's declared type; a layout view of an
    // incompatible class fails here with an error naming the field instead of failing later at
    // first use.
    target.qzName = finder.castView(view, R.id.qz_name, "field 'qzName'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    // The lookup goes by id alone, so the field name mListView and the layout id swipe_target need
    // not match.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.swipe_target, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iv_go_fatie, "field 'ivGoFatie' and method 'onViewClicked'");
    // The same view both fills the field and receives a listener. DebouncingOnClickListener drops
    // a click that arrives before the re-enable step posted after the previous accepted click has
    // run, so a quick double tap reaches onViewClicked once.
    target.ivGoFatie = finder.castView(view, R.id.iv_go_fatie, "field 'ivGoFatie'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing p0 through lets the single onViewClicked method tell the nine clickable views
          // apart by getId().
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.iv_add_qz, "field 'ivAddQz' and method 'onViewClicked'");
    target.ivAddQz = finder.castView(view, R.id.iv_add_qz, "field 'ivAddQz'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.black_ll, "field 'blackLl'");
    target.blackLl = finder.castView(view, R.id.black_ll, "field 'blackLl'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.re_back_w, "field 'reBackW' and method 'onViewClicked'");
    target.reBackW = finder.castView(view, R.id.re_back_w, "field 'reBackW'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.search_w, "field 'searchW' and method 'onViewClicked'");
    target.searchW = finder.castView(view, R.id.search_w, "field 'searchW'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.news_num_w, "field 'newsNumW'");
    target.newsNumW = finder.castView(view, R.id.news_num_w, "field 'newsNumW'");
    view = finder.findRequiredView(source, R.id.news_icon_w, "field 'newsIconW'");
    target.newsIconW = finder.castView(view, R.id.news_icon_w, "field 'newsIconW'");
    view = finder.findRequiredView(source, R.id.qz_img, "field 'qzImg'");
    target.qzImg = finder.castView(view, R.id.qz_img, "field 'qzImg'");
    view = finder.findRequiredView(source, R.id.qz_join_num, "field 'qzJoinNum'");
    target.qzJoinNum = finder.castView(view, R.id.qz_join_num, "field 'qzJoinNum'");
    view = finder.findRequiredView(source, R.id.qz_tz_num, "field 'qzTzNum'");
    target.qzTzNum = finder.castView(view, R.id.qz_tz_num, "field 'qzTzNum'");
    view = finder.findRequiredView(source, R.id.qz_join_type, "field 'qzJoinType' and method 'onViewClicked'");
    target.qzJoinType = finder.castView(view, R.id.qz_join_type, "field 'qzJoinType'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.qz_desc, "field 'qzDesc'");
    target.qzDesc = finder.castView(view, R.id.qz_desc, "field 'qzDesc'");
    view = finder.findRequiredView(source, R.id.qz_from, "field 'qzFrom'");
    target.qzFrom = finder.castView(view, R.id.qz_from, "field 'qzFrom'");
    view = finder.findRequiredView(source, R.id.ll_qz_from, "field 'llQzFrom'");
    target.llQzFrom = finder.castView(view, R.id.ll_qz_from, "field 'llQzFrom'");
    view = finder.findRequiredView(source, R.id.re_back_b, "field 'reBackB' and method 'onViewClicked'");
    target.reBackB = finder.castView(view, R.id.re_back_b, "field 'reBackB'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.qz_title, "field 'qzTitle'");
    target.qzTitle = finder.castView(view, R.id.qz_title, "field 'qzTitle'");
    view = finder.findRequiredView(source, R.id.search_b, "field 'searchB' and method 'onViewClicked'");
    target.searchB = finder.castView(view, R.id.search_b, "field 'searchB'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.news_num_b, "field 'newsNumB'");
    target.newsNumB = finder.castView(view, R.id.news_num_b, "field 'newsNumB'");
    view = finder.findRequiredView(source, R.id.news_icon_b, "field 'newsIconB'");
    target.newsIconB = finder.castView(view, R.id.news_icon_b, "field 'newsIconB'");
    // ll_news_b and ll_news_w have no field on the activity, so they are looked up only to attach
    // the listener, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_news_b, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.ll_news_w, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
  }

  /**
   * unbind nulls only the fields; the listeners attached in bind stay on their views, and the two
   * listener-only views have no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.qzName = null;
    target.toolbar = null;
    target.appBar = null;
    target.mListView = null;
    target.ivGoFatie = null;
    target.ivAddQz = null;
    target.blackLl = null;
    target.headImg = null;
    target.reBackW = null;
    target.searchW = null;
    target.newsNumW = null;
    target.newsIconW = null;
    target.qzImg = null;
    target.qzJoinNum = null;
    target.qzTzNum = null;
    target.qzJoinType = null;
    target.qzDesc = null;
    target.qzFrom = null;
    target.llQzFrom = null;
    target.reBackB = null;
    target.qzTitle = null;
    target.searchB = null;
    target.newsNumB = null;
    target.newsIconB = null;
  }
}
