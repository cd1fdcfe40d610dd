/*
 * Binds the twenty-three view fields of ServiceDetailActivity.HeadView and wires its two clickable
 * views, the pay text and the contract row, to HeadView.onViewClicked. HeadView.init calls
 * ButterKnife.bind(this, view), which reaches bind with the inflated header view as source.
 * Lookups therefore search that header layout rather than the activity's content view. unbind
 * clears every field that bind set.
 */
package cn.obnovio.weitaixin.ui.mine.activity.servicedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class ServiceDetailActivity$HeadView$$ViewBinder<T extends cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity.HeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: a missing id throws with the quoted field description.
        // header_service must therefore contain all of these ids, with views that fit the declared
        // field types.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvUseDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_day, "field 'tvUseDay'"), R.id.tv_use_day, "field 'tvUseDay'");
        target.ivBabyhead = finder.castView((View) finder.findRequiredView(source, R.id.iv_babyhead, "field 'ivBabyhead'"), R.id.iv_babyhead, "field 'ivBabyhead'");
        target.tvToutun = finder.castView((View) finder.findRequiredView(source, R.id.tv_toutun, "field 'tvToutun'"), R.id.tv_toutun, "field 'tvToutun'");
        target.tv1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv1'"), R.id.tv_1, "field 'tv1'");
        target.tvLoendtime = finder.castView((View) finder.findRequiredView(source, R.id.tv_loendtime, "field 'tvLoendtime'"), R.id.tv_loendtime, "field 'tvLoendtime'");
        target.tv3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_3, "field 'tv3'"), R.id.tv_3, "field 'tv3'");
        target.tvStarttime = finder.castView((View) finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'"), R.id.tv_starttime, "field 'tvStarttime'");
        target.tvServicetype = finder.castView((View) finder.findRequiredView(source, R.id.tv_servicetype, "field 'tvServicetype'"), R.id.tv_servicetype, "field 'tvServicetype'");
        target.tvEndtimes = finder.castView((View) finder.findRequiredView(source, R.id.tv_endtimes, "field 'tvEndtimes'"), R.id.tv_endtimes, "field 'tvEndtimes'");
        target.tvRefertimes = finder.castView((View) finder.findRequiredView(source, R.id.tv_refertimes, "field 'tvRefertimes'"), R.id.tv_refertimes, "field 'tvRefertimes'");
        target.tvZhifuStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_zhifu_status, "field 'tvZhifuStatus'"), R.id.tv_zhifu_status, "field 'tvZhifuStatus'");
        target.tvTotalPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
        target.rlZfStatus = finder.castView((View) finder.findRequiredView(source, R.id.rl_zf_status, "field 'rlZfStatus'"), R.id.rl_zf_status, "field 'rlZfStatus'");
        // The two clickable views reuse this one local, so the same found view is both stored in
        // its field and given the click listener.
        View view;
        // The description names both the field and the method, so a missing view reports that the
        // click handler could not be attached either.
        view = (View) finder.findRequiredView(source, R.id.tv_gopay, "field 'tvGopay' and method 'onViewClicked'");
        target.tvGopay = finder.castView(view, R.id.tv_gopay, "field 'tvGopay'");
        // Clicks pass through ButterKnife's debouncing listener, which drops a repeated click that
        // comes before the previous one has been released. The clicked view is then forwarded, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvZfRemind = finder.castView((View) finder.findRequiredView(source, R.id.tv_zf_remind, "field 'tvZfRemind'"), R.id.tv_zf_remind, "field 'tvZfRemind'");
        target.rlZhifuRemind = finder.castView((View) finder.findRequiredView(source, R.id.rl_zhifu_remind, "field 'rlZhifuRemind'"), R.id.rl_zhifu_remind, "field 'rlZhifuRemind'");
        target.llShowZhifu = finder.castView((View) finder.findRequiredView(source, R.id.ll_show_zhifu, "field 'llShowZhifu'"), R.id.ll_show_zhifu, "field 'llShowZhifu'");
        // The contract row follows the same pattern; onViewClicked tells it apart from the pay
        // text only by view id.
        view = (View) finder.findRequiredView(source, R.id.rl_he_tong, "field 'rlHeTong' and method 'onViewClicked'");
        target.rlHeTong = finder.castView(view, R.id.rl_he_tong, "field 'rlHeTong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvSnNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_sn_num, "field 'tvSnNum'"), R.id.tv_sn_num, "field 'tvSnNum'");
        target.tvPlacename = finder.castView((View) finder.findRequiredView(source, R.id.tv_placename, "field 'tvPlacename'"), R.id.tv_placename, "field 'tvPlacename'");
        target.tvHosname = finder.castView((View) finder.findRequiredView(source, R.id.tv_hosname, "field 'tvHosname'"), R.id.tv_hosname, "field 'tvHosname'");
        target.ll2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_2, "field 'll2'"), R.id.ll_2, "field 'll2'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The listeners set in bind stay on the views, and they call
        // the target directly rather than going through these fields.
        target.tvName = null;
        target.tvUseDay = null;
        target.ivBabyhead = null;
        target.tvToutun = null;
        target.tv1 = null;
        target.tvLoendtime = null;
        target.tv3 = null;
        target.tvStarttime = null;
        target.tvServicetype = null;
        target.tvEndtimes = null;
        target.tvRefertimes = null;
        target.tvZhifuStatus = null;
        target.tvTotalPrice = null;
        target.rlZfStatus = null;
        target.tvGopay = null;
        target.tvZfRemind = null;
        target.rlZhifuRemind = null;
        target.llShowZhifu = null;
        target.rlHeTong = null;
        target.tvSnNum = null;
        target.tvPlacename = null;
        target.tvHosname = null;
        target.ll2 = null;
    }
}
