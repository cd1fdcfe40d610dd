package cn.obnovio.weitaixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QuanZiFragment$$ViewBinder<T extends QuanZiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_fatie, "field 'tvGoFatie' and method 'onViewClicked'");
    target.tvGoFatie = finder.castView(view, R.id.tv_go_fatie, "field 'tvGoFatie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_go_news, "field 'ivGoNews' and method 'onViewClicked'");
    target.ivGoNews = finder.castView(view, R.id.iv_go_news, "field 'ivGoNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsIcon = finder.castView(finder.findRequiredView(source, R.id.news_icon, "field 'newsIcon'"), R.id.news_icon, "field 'newsIcon'");
    target.newsNum = finder.castView(finder.findRequiredView(source, R.id.news_num, "field 'newsNum'"), R.id.news_num, "field 'newsNum'");
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.my_tab_layout, "field 'mTabLayout'"), R.id.my_tab_layout, "field 'mTabLayout'");
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.tvTodayXt = finder.castView(finder.findRequiredView(source, R.id.tv_today_xt, "field 'tvTodayXt'"), R.id.tv_today_xt, "field 'tvTodayXt'");
  }

  @Override
  public void unbind(T target) {
    target.searchLayout = null;
    target.tvGoFatie = null;
    target.ivGoNews = null;
    target.newsIcon = null;
    target.newsNum = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.tvTodayXt = null;
  }
}
