/*
 * Wires the views of an inflated home header layout into a HomeHead1 instance for ButterKnife:
 * bind looks up each view by id under the given source, casts it to the matching field's type and
 * stores it, and attaches click forwarding to six of them; unbind clears every field bind set. The
 * binder writes package-private fields of HomeHead1 such as laAurigo and tvPriceTitle, so it must
 * stay in the same package. bind must run before any code reads those fields, and unbind leaves
 * the click listeners on the views.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * The type parameter lets the same binder serve HomeHead1 or a subclass, with target typed so the
 * field writes need no casts.
 */
public class HomeHead1$$ViewBinder<T extends HomeHead1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener below captures target rather than
        // view, so the reuse cannot mix up click targets.
        View view;
        // findRequiredView does not hand back null: if the id is missing under source it throws,
        // and the quoted description names the field in the error message.
        view = finder.findRequiredView(source, R.id.ll_twzx, "field 'llTwzx'");
        // castView converts the found view to the declared field type, here LinearLayout; a layout
        // using a different widget class for this id makes binding fail instead of leaving a
        // wrongly typed field.
        target.llTwzx = finder.castView(view, R.id.ll_twzx, "field 'llTwzx'");
        view = finder.findRequiredView(source, R.id.ll_jz, "field 'llJz'");
        target.llJz = finder.castView(view, R.id.ll_jz, "field 'llJz'");
        view = finder.findRequiredView(source, R.id.baby_info, "field 'babyInfo'");
        target.babyInfo = finder.castView(view, R.id.baby_info, "field 'babyInfo'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycler_view, "field 'recycleView'");
        // The description mentions both the field and onViewClicked because this view backs a
        // field and a click handler.
        view = finder.findRequiredView(source, R.id.iv_buy_service, "field 'ivBuyService' and method 'onViewClicked'");
        target.ivBuyService = finder.castView(view, R.id.iv_buy_service, "field 'ivBuyService'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread runs the
        // re-enable step it posts, across all such listeners, so a quick double tap starts one
        // activity or posts one event instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views forward to the single onViewClicked, which switches on
                // v.getId() to pick the action.
                target.onViewClicked(v);
            }
        });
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
        // la_aurigo_service gets a listener even when HomeHead1 hides it with GONE; a hidden view
        // takes no taps, so this only matters when the constructor flag was true.
        view = finder.findRequiredView(source, R.id.la_aurigo_service, "field 'laAurigoService' and method 'onViewClicked'");
        target.laAurigoService = finder.castView(view, R.id.la_aurigo_service, "field 'laAurigoService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.task_tv_1, "field 'taskTv1'");
        target.taskTv1 = finder.castView(view, R.id.task_tv_1, "field 'taskTv1'");
        // The three task_type views share one handler path, since onViewClicked treats all three
        // ids alike.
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
        // From here on the views are only stored, with no listeners, so taps on them reach nothing
        // set by this binder.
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
        // smart_doctor must be a SmartRefreshHorizontal in the layout, the horizontal variant of
        // the refresh library, to match the field type.
        view = finder.findRequiredView(source, R.id.smart_doctor, "field 'smartDoctor'");
        target.smartDoctor = finder.castView(view, R.id.smart_doctor, "field 'smartDoctor'");
        view = finder.findRequiredView(source, R.id.ll_task_1, "field 'llTask1'");
        target.llTask1 = finder.castView(view, R.id.ll_task_1, "field 'llTask1'");
        view = finder.findRequiredView(source, R.id.ll_task_2, "field 'llTask2'");
        target.llTask2 = finder.castView(view, R.id.ll_task_2, "field 'llTask2'");
        view = finder.findRequiredView(source, R.id.ll_task_3, "field 'llTask3'");
        target.llTask3 = finder.castView(view, R.id.ll_task_3, "field 'llTask3'");
        view = finder.findRequiredView(source, R.id.lun_bo, "field 'lunBo'");
        target.lunBo = finder.castView(view, R.id.lun_bo, "field 'lunBo'");
        view = finder.findRequiredView(source, R.id.lunbo_point, "field 'lunboPoint'");
        target.lunboPoint = finder.castView(view, R.id.lunbo_point, "field 'lunboPoint'");
        view = finder.findRequiredView(source, R.id.rl_lunbo, "field 'rlLunbo'");
        target.rlLunbo = finder.castView(view, R.id.rl_lunbo, "field 'rlLunbo'");
    }

    /**
     * Clearing the fields lets the host drop its references to the header views; after this, reads
     * of them through the target give null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind so a new binding can get its matching null here; a field bound
        // but not cleared would keep its view reachable.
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
        target.lunBo = null;
        target.lunboPoint = null;
        target.rlLunbo = null;
    }
}
