/*
 * Fills the seven view fields of a ZSPersonageActivity from its layout, and clears them again
 * later. bind looks up each view by its id in the given source through the finder, which requires
 * that view to exist. It then casts the view to the field's type. The quoted field name is the
 * label the finder receives for its messages. unbind sets the same seven fields back to null so
 * the views can be released.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;

/**
 * 本类由ButterKnife生成，为ZSPersonageActivity类中使用@Bind注解的View视图赋值，解绑时置空。
 */
public class ZSPersonageActivity$$ViewBinder<T extends ZSPersonageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for every lookup. Each pair of lines finds a view, then casts it
      // before assigning it to the target's field.
      View view;
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
      target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
      view = finder.findRequiredView(source, R.id.iv_personage, "field 'ivPersonage'");
      target.ivPersonage = finder.castView(view, R.id.iv_personage, "field 'ivPersonage'");
      view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
      target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
      view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
      target.iv = finder.castView(view, R.id.iv, "field 'iv'");
      view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
      target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
      view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
      target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    }

    @Override
    public void unbind(T target) {
      target.tvTitle = null;
      target.tvSave = null;
      target.ivPersonage = null;
      target.listView = null;
      target.iv = null;
      target.rlNodata = null;
      target.tvTips = null;
    }
  }
