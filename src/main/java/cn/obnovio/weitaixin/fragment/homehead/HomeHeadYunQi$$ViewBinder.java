/*
 * Fills every view field of a HomeHeadYunQi from its inflated header and later clears them. bind
 * goes through the fields in declaration order: for each id it looks up the required view in
 * source and casts it into the target's field. For the six clickable ids it also attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind nulls the same fields in the
 * same order. ButterKnife.bind(this, headerView) in HomeHeadYunQi is what reaches this class, so
 * lookups search the header view, not the FrameLayout.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Generic over subclasses of HomeHeadYunQi; it assigns fields directly, so they must stay
 * non-private and visible from this package.
 */
public class HomeHeadYunQi$$ViewBinder<T extends HomeHeadYunQi> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated header, before any field of target is read; a failure part-way leaves
   * the earlier fields set and the later ones null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after each find it holds the untyped view that castView narrows
    // and, for clickable ids, the view that receives the listener.
    View view;
    // findRequiredView throws when the id is missing from source and puts the quoted description
    // into the message, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_twzx, "field 'llTwzx'");
    // castView narrows the found view to the field's declared type; a layout element of another
    // class fails here with the same description.
    target.llTwzx = finder.castView(view, R.id.ll_twzx, "field 'llTwzx'");
    view = finder.findRequiredView(source, R.id.ll_jz, "field 'llJz'");
    target.llJz = finder.castView(view, R.id.ll_jz, "field 'llJz'");
    view = finder.findRequiredView(source, R.id.baby_info, "field 'babyInfo'");
    target.babyInfo = finder.castView(view, R.id.baby_info, "field 'babyInfo'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycler_view, "field 'recycleView'");
    // The description names both the field and onViewClicked because this id gets a field and a
    // click handler; the listener goes on the same view stored in the field.
    view = finder.findRequiredView(source, R.id.iv_buy_service, "field 'ivBuyService' and method 'onViewClicked'");
    target.ivBuyService = finder.castView(view, R.id.iv_buy_service, "field 'ivBuyService'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, then calls doClick; passing v lets onViewClicked switch on the clicked id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound exactly like iv_buy_service; onViewClicked alone decides what each of these ids does.
    view = finder.findRequiredView(source, R.id.iv_start_service, "field 'ivStartService' and method 'onViewClicked'");
    target.ivStartService = finder.castView(view, R.id.iv_start_service, "field 'ivStartService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.list_view_doc, "field 'listViewDoc'");
    target.listViewDoc = finder.castView(view, R.id.list_view_doc, "field 'listViewDoc'");
    view = finder.findRequiredView(source, R.id.rl_rec_doc, "field 'rlRecDoc'");
    target.rlRecDoc = finder.castView(view, R.id.rl_rec_doc, "field 'rlRecDoc'");
    view = finder.findRequiredView(source, R.id.today_tag, "field 'todayTag'");
    target.todayTag = finder.castView(view, R.id.today_tag, "field 'todayTag'");
    view = finder.findRequiredView(source, R.id.rv_date, "field 'rvDate'");
    target.rvDate = finder.castView(view, R.id.rv_date, "field 'rvDate'");
    view = finder.findRequiredView(source, R.id.tv_create_name, "field 'tvCreateName'");
    target.tvCreateName = finder.castView(view, R.id.tv_create_name, "field 'tvCreateName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_title, "field 'tvPriceTitle'");
    target.tvPriceTitle = finder.castView(view, R.id.tv_price_title, "field 'tvPriceTitle'");
    // Third clickable view; its tap goes through the availability, login and stored-service checks
    // in onViewClicked.
    view = finder.findRequiredView(source, R.id.la_aurigo_service, "field 'laAurigoService' and method 'onViewClicked'");
    target.laAurigoService = finder.castView(view, R.id.la_aurigo_service, "field 'laAurigoService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each numbered task row binds image, text and type in that order; only the type view is wired
    // for clicks.
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.task_tv_1, "field 'taskTv1'");
    target.taskTv1 = finder.castView(view, R.id.task_tv_1, "field 'taskTv1'");
    // Each task_type view gets its own listener instance, but all three reach the same
    // onViewClicked case.
    view = finder.findRequiredView(source, R.id.task_type_1, "field 'taskType1' and method 'onViewClicked'");
    target.taskType1 = finder.castView(view, R.id.task_type_1, "field 'taskType1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.task_tv_2, "field 'taskTv2'");
    target.taskTv2 = finder.castView(view, R.id.task_tv_2, "field 'taskTv2'");
    view = finder.findRequiredView(source, R.id.task_type_2, "field 'taskType2' and method 'onViewClicked'");
    target.taskType2 = finder.castView(view, R.id.task_type_2, "field 'taskType2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.task_tv_3, "field 'taskTv3'");
    target.taskTv3 = finder.castView(view, R.id.task_tv_3, "field 'taskTv3'");
    view = finder.findRequiredView(source, R.id.task_type_3, "field 'taskType3' and method 'onViewClicked'");
    target.taskType3 = finder.castView(view, R.id.task_type_3, "field 'taskType3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups bind fields only; no listener is set on these views here.
    view = finder.findRequiredView(source, R.id.task_monitor, "field 'taskMonitor'");
    target.taskMonitor = finder.castView(view, R.id.task_monitor, "field 'taskMonitor'");
    view = finder.findRequiredView(source, R.id.la_aurigo, "field 'laAurigo'");
    target.laAurigo = finder.castView(view, R.id.la_aurigo, "field 'laAurigo'");
    view = finder.findRequiredView(source, R.id.time_tv_1, "field 'timeTv1'");
    target.timeTv1 = finder.castView(view, R.id.time_tv_1, "field 'timeTv1'");
    view = finder.findRequiredView(source, R.id.time_tv_2, "field 'timeTv2'");
    target.timeTv2 = finder.castView(view, R.id.time_tv_2, "field 'timeTv2'");
    view = finder.findRequiredView(source, R.id.time_tv_3, "field 'timeTv3'");
    target.timeTv3 = finder.castView(view, R.id.time_tv_3, "field 'timeTv3'");
    view = finder.findRequiredView(source, R.id.smart_doctor, "field 'smartDoctor'");
    target.smartDoctor = finder.castView(view, R.id.smart_doctor, "field 'smartDoctor'");
    view = finder.findRequiredView(source, R.id.ll_task_1, "field 'llTask1'");
    target.llTask1 = finder.castView(view, R.id.ll_task_1, "field 'llTask1'");
    view = finder.findRequiredView(source, R.id.ll_task_2, "field 'llTask2'");
    target.llTask2 = finder.castView(view, R.id.ll_task_2, "field 'llTask2'");
    view = finder.findRequiredView(source, R.id.ll_task_3, "field 'llTask3'");
    target.llTask3 = finder.castView(view, R.id.ll_task_3, "field 'llTask3'");
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    // These three carousel ids are also bound by HomeHead2$$ViewBinder; each binder searches only
    // its own header view.
    view = finder.findRequiredView(source, R.id.lun_bo, "field 'lunBo'");
    target.lunBo = finder.castView(view, R.id.lun_bo, "field 'lunBo'");
    view = finder.findRequiredView(source, R.id.lunbo_point, "field 'lunboPoint'");
    target.lunboPoint = finder.castView(view, R.id.lunbo_point, "field 'lunboPoint'");
    view = finder.findRequiredView(source, R.id.rl_lunbo, "field 'rlLunbo'");
    target.rlLunbo = finder.castView(view, R.id.rl_lunbo, "field 'rlLunbo'");
    view = finder.findRequiredView(source, R.id.tv_doc_title, "field 'tvDocTitle'");
    target.tvDocTitle = finder.castView(view, R.id.tv_doc_title, "field 'tvDocTitle'");
    view = finder.findRequiredView(source, R.id.iv_shop_center, "field 'ivShopCenter'");
    target.ivShopCenter = finder.castView(view, R.id.iv_shop_center, "field 'ivShopCenter'");
  }

  /**
   * Only clears the target's references, in bind's order; the listeners attached in bind stay on
   * the views, each still holding target.
   */
  @Override
  public void unbind(T target) {
    target.llTwzx = null;
    target.llJz = null;
    target.babyInfo = null;
    target.recycleView = null;
    target.ivBuyService = null;
    target.ivStartService = null;
    target.listViewDoc = null;
    target.rlRecDoc = null;
    target.todayTag = null;
    target.rvDate = null;
    target.tvCreateName = null;
    target.tvPrice = null;
    target.tvPriceTitle = null;
    target.laAurigoService = null;
    target.img1 = null;
    target.taskTv1 = null;
    target.taskType1 = null;
    target.img2 = null;
    target.taskTv2 = null;
    target.taskType2 = null;
    target.img3 = null;
    target.taskTv3 = null;
    target.taskType3 = null;
    target.taskMonitor = null;
    target.laAurigo = null;
    target.timeTv1 = null;
    target.timeTv2 = null;
    target.timeTv3 = null;
    target.smartDoctor = null;
    target.llTask1 = null;
    target.llTask2 = null;
    target.llTask3 = null;
    target.videoPlayer = null;
    target.lunBo = null;
    target.lunboPoint = null;
    target.rlLunbo = null;
    target.tvDocTitle = null;
    target.ivShopCenter = null;
  }
}
