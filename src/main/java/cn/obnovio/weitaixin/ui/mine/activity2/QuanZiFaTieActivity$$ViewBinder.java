/*
 * Binds the post-composing screen's views into the activity's fields and routes their taps to its
 * onClick. The views are looked up by resource id in a fixed order in bind, and unbind later
 * clears the same sixteen fields. Seven of the views, all listed in the activity's @OnClick
 * annotation, get a debouncing listener that forwards the tapped view to the single onClick
 * switch. ButterKnife.bind(this) in the activity reaches bind, and ButterKnife.unbind(this) in
 * onDestroy reaches unbind.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class QuanZiFaTieActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity2.QuanZiFaTieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each view that needs both a field and a click listener, so the
    // listener is attached to the exact view object just cast and stored.
    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not the declared type; the quoted text names the field in that error message.
    target.parentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'parentLl'"), R.id.ll_parent, "field 'parentLl'");
    target.rlBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the onClick method, because a missing view here
    // would break the field and the click binding together.
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // current main-thread pass finishes, so a fast double tap reaches onClick once; onClick still
    // adds its own double-click check for sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_back_qx, "field 'tv_back_qx' and method 'onClick'");
    target.tv_back_qx = (TextView) finder.castView(view, R.id.tv_back_qx, "field 'tv_back_qx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title EditText gets no click listener; only the body EditText below is routed to
    // onClick, where no case handles its id.
    target.et_baobao_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_baobao_title, "field 'et_baobao_title'"), R.id.et_baobao_title, "field 'et_baobao_title'");
    view = (View) finder.findRequiredView(source, R.id.iv_share_niming, "field 'iv_share_niming' and method 'onClick'");
    target.iv_share_niming = (ImageView) finder.castView(view, R.id.iv_share_niming, "field 'iv_share_niming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_photos = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_photos, "field 'recycler_photos'"), R.id.recycler_photos, "field 'recycler_photos'");
    view = (View) finder.findRequiredView(source, R.id.et_words_input, "field 'etWordsInput' and method 'onClick'");
    target.etWordsInput = (EditText) finder.castView(view, R.id.et_words_input, "field 'etWordsInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInputCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input_count, "field 'tvInputCount'"), R.id.tv_input_count, "field 'tvInputCount'");
    view = (View) finder.findRequiredView(source, R.id.iv_huati_tie, "field 'ivHuatiTie' and method 'onClick'");
    target.ivHuatiTie = (ImageView) finder.castView(view, R.id.iv_huati_tie, "field 'ivHuatiTie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_tuisong, "field 'ivTuisong' and method 'onClick'");
    target.ivTuisong = (ImageView) finder.castView(view, R.id.iv_tuisong, "field 'ivTuisong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_zhiding, "field 'ivZhiding' and method 'onClick'");
    target.ivZhiding = (ImageView) finder.castView(view, R.id.iv_zhiding, "field 'ivZhiding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHuatiTie = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_huati_tie, "field 'rlHuatiTie'"), R.id.rl_huati_tie, "field 'rlHuatiTie'");
    target.rlTuisong = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_tuisong, "field 'rlTuisong'"), R.id.rl_tuisong, "field 'rlTuisong'");
    target.rlZhiding = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_zhiding, "field 'rlZhiding'"), R.id.rl_zhiding, "field 'rlZhiding'");
  }

  /**
   * Nulling every field releases the view references, so after onDestroy the activity must not
   * touch these views.
   */
  @Override
  public void unbind(T target) {
    target.parentLl = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tv_back_qx = null;
    target.et_baobao_title = null;
    target.iv_share_niming = null;
    target.recycler_photos = null;
    target.etWordsInput = null;
    target.tvInputCount = null;
    target.ivHuatiTie = null;
    target.ivTuisong = null;
    target.ivZhiding = null;
    target.rlHuatiTie = null;
    target.rlTuisong = null;
    target.rlZhiding = null;
  }
}
