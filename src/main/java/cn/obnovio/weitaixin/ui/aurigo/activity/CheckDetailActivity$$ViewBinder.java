/*
 * Copies views out of an inflated layout into the fields of a CheckDetailActivity, and later
 * clears them again. bind looks up each of twenty-two resource ids in the source, casts each view
 * to its field's type and stores it. unbind sets those same fields back to null. The two methods
 * must stay paired: a field added to one needs the same handling in the other, and bind has to run
 * before the activity touches any of these fields.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;

/**
 * The type parameter is bounded by CheckDetailActivity, so this binder can fill the fields of that
 * activity or of any subclass. Those fields are package-visible, which lets this class in the same
 * package assign them directly.
 */
public class CheckDetailActivity$$ViewBinder<T extends CheckDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so if the layout lacks any one of these ids,
   * binding fails instead of leaving a field null. The quoted field name is used in that failure's
   * message. Each assignment is independent, so their order does not matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the declared field type, here ImageView. A view of
    // another class under this id makes binding fail at this point rather than at the field's
    // first use.
    target.imageBack = finder.castView((View) finder.findRequiredView(source, R.id.image_back, "field 'imageBack'"), R.id.image_back, "field 'imageBack'");
    target.imageThreeHeng = finder.castView((View) finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'"), R.id.image_three_heng, "field 'imageThreeHeng'");
    target.imageScan = finder.castView((View) finder.findRequiredView(source, R.id.image_scan, "field 'imageScan'"), R.id.image_scan, "field 'imageScan'");
    target.imageHeader = finder.castView((View) finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'"), R.id.image_header, "field 'imageHeader'");
    target.back = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.function = finder.castView((View) finder.findRequiredView(source, R.id.function, "field 'function'"), R.id.function, "field 'function'");
    target.ivDelectAction = finder.castView((View) finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'"), R.id.ivDelectAction, "field 'ivDelectAction'");
    target.tvDelectAction = finder.castView((View) finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'"), R.id.tvDelectAction, "field 'tvDelectAction'");
    target.ivShareAction = finder.castView((View) finder.findRequiredView(source, R.id.iv_share_Action, "field 'ivShareAction'"), R.id.iv_share_Action, "field 'ivShareAction'");
    target.flDelAction = finder.castView((View) finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'"), R.id.flDelAction, "field 'flDelAction'");
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.tvAsk = finder.castView((View) finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'"), R.id.tv_ask, "field 'tvAsk'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvBirthday = finder.castView((View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
    target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvResult = finder.castView((View) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'"), R.id.tv_result, "field 'tvResult'");
    target.tvLookResult = finder.castView((View) finder.findRequiredView(source, R.id.tv_look_result, "field 'tvLookResult'"), R.id.tv_look_result, "field 'tvLookResult'");
    target.lunBo = finder.castView((View) finder.findRequiredView(source, R.id.lun_bo, "field 'lunBo'"), R.id.lun_bo, "field 'lunBo'");
    target.lunboPoint = finder.castView((View) finder.findRequiredView(source, R.id.lunbo_point, "field 'lunboPoint'"), R.id.lunbo_point, "field 'lunboPoint'");
    target.rlLunbo = finder.castView((View) finder.findRequiredView(source, R.id.rl_lunbo, "field 'rlLunbo'"), R.id.rl_lunbo, "field 'rlLunbo'");
    target.tvBabySex = finder.castView((View) finder.findRequiredView(source, R.id.tv_baby_sex, "field 'tvBabySex'"), R.id.tv_baby_sex, "field 'tvBabySex'");
  }

  /**
   * Releases every view reference bound above so the activity no longer holds the view tree. After
   * this call, any use of these fields meets a null.
   */
  @Override
  public void unbind(T target) {
    target.imageBack = null;
    target.imageThreeHeng = null;
    target.imageScan = null;
    target.imageHeader = null;
    target.back = null;
    target.titleText = null;
    target.function = null;
    target.ivDelectAction = null;
    target.tvDelectAction = null;
    target.ivShareAction = null;
    target.flDelAction = null;
    target.listView = null;
    target.tvAsk = null;
    target.tvName = null;
    target.tvBirthday = null;
    target.tvDate = null;
    target.tvResult = null;
    target.tvLookResult = null;
    target.lunBo = null;
    target.lunboPoint = null;
    target.rlLunbo = null;
    target.tvBabySex = null;
  }
}
