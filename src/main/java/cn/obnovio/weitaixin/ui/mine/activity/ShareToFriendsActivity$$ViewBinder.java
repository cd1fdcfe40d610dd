/*
 * Connects the share screen's layout views to ShareToFriendsActivity fields and sends taps on five
 * of them to its onViewClicked handler. bind looks up each view in source through the finder,
 * casts it and stores it in the matching target field. unbind later clears the same thirteen
 * fields, so the activity drops its references to those views.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class ShareToFriendsActivity$$ViewBinder<T extends ShareToFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every id used here must exist in
   * the inflated layout. The quoted description names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below captures target rather than view,
    // so reassigning view later does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
    target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
    view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
    // back both fills a field and gets a click listener, which is why its lookup description
    // mentions the method as well as the field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked once. The same wrapping repeats for
    // the four clickable views below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All five clickable views call the same handler with the tapped view, and the handler
        // chooses what to do from its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.function, "field 'function'");
    target.function = finder.castView(view, R.id.function, "field 'function'");
    view = finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'");
    target.ivDelectAction = finder.castView(view, R.id.ivDelectAction, "field 'ivDelectAction'");
    view = finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'");
    target.tvDelectAction = finder.castView(view, R.id.tvDelectAction, "field 'tvDelectAction'");
    view = finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'");
    target.flDelAction = finder.castView(view, R.id.flDelAction, "field 'flDelAction'");
    // The QR code image view is bound to a field and also given the shared click listener.
    view = finder.findRequiredView(source, R.id.iv_barcode, "field 'ivBarcode' and method 'onViewClicked'");
    target.ivBarcode = finder.castView(view, R.id.iv_barcode, "field 'ivBarcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wchatfriends_ll, "field 'wchatfriendsLl' and method 'onViewClicked'");
    target.wchatfriendsLl = finder.castView(view, R.id.wchatfriends_ll, "field 'wchatfriendsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weichatfriend_ll, "field 'weichatfriendLl' and method 'onViewClicked'");
    target.weichatfriendLl = finder.castView(view, R.id.weichatfriend_ll, "field 'weichatfriendLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sina_ll, "field 'sinaLl' and method 'onViewClicked'");
    target.sinaLl = finder.castView(view, R.id.sina_ll, "field 'sinaLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each of the thirteen references bind assigned. The click listeners attached in bind
   * stay on their views.
   */
  @Override public void unbind(T target) {
    target.imageBack = null;
    target.imageThreeHeng = null;
    target.imageHeader = null;
    target.back = null;
    target.titleText = null;
    target.function = null;
    target.ivDelectAction = null;
    target.tvDelectAction = null;
    target.flDelAction = null;
    target.ivBarcode = null;
    target.wchatfriendsLl = null;
    target.weichatfriendLl = null;
    target.sinaLl = null;
  }
}
