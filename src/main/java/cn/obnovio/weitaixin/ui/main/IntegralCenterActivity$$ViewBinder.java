/*
 * Looks up each view of the activity's layout by resource id, casts it to the type of the matching
 * field on an IntegralCenterActivity, and stores it there. For the tappable views it also attaches
 * a click listener that forwards to the activity's single onViewClicked(View) method. bind must
 * run once the activity's layout is in place, because every lookup is required, and unbind clears
 * the same fields afterwards. Between the two calls the activity holds its views through these
 * fields, and each clickable view holds the activity through its listener.
 */
package cn.obnovio.weitaixin.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyGridView;

/**
 * The type parameter lets this binder fill an IntegralCenterActivity or any subclass of it, since
 * only fields that IntegralCenterActivity declares are assigned.
 */
public class IntegralCenterActivity$$ViewBinder<T extends IntegralCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every view that needs both a field and a listener, so the listener goes on
        // the same instance that was just stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // The cast is written out here, while the one-line bindings below rely on castView's
        // generic return type being inferred from the field they are assigned to.
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a fast double tap on back reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in bind calls this same method with the clicked view, so the
                // activity has to tell the fourteen clickable sources apart by that view's id.
                target.onViewClicked(v);
            }
        });
        // These views are looked up and stored without a listener, so taps on them never reach
        // onViewClicked through this binder.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.use = finder.castView((View) finder.findRequiredView(source, R.id.use, "field 'use'"), R.id.use, "field 'use'");
        target.tvJinbiNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_jinbi_num, "field 'tvJinbiNum'"), R.id.tv_jinbi_num, "field 'tvJinbiNum'");
        target.tv24h = finder.castView((View) finder.findRequiredView(source, R.id.tv_24h, "field 'tv24h'"), R.id.tv_24h, "field 'tv24h'");
        view = (View) finder.findRequiredView(source, R.id.rl_lq_remind, "field 'rlLqRemind' and method 'onViewClicked'");
        target.rlLqRemind = (RelativeLayout) finder.castView(view, R.id.rl_lq_remind, "field 'rlLqRemind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Rows 1, 2 and 3 repeat one pattern: tv_ask_name, tv_fenzhi and rl_parent are only
        // stored, while tv_ask_remind and tv_go_lingqu also get the shared click listener.
        target.tvAskName1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_ask_name1, "field 'tvAskName1'"), R.id.tv_ask_name1, "field 'tvAskName1'");
        view = (View) finder.findRequiredView(source, R.id.tv_ask_remind1, "field 'tvAskRemind1' and method 'onViewClicked'");
        target.tvAskRemind1 = (TextView) finder.castView(view, R.id.tv_ask_remind1, "field 'tvAskRemind1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFenzhi1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fenzhi1, "field 'tvFenzhi1'"), R.id.tv_fenzhi1, "field 'tvFenzhi1'");
        view = (View) finder.findRequiredView(source, R.id.tv_go_lingqu1, "field 'tvGoLingqu1' and method 'onViewClicked'");
        target.tvGoLingqu1 = (TextView) finder.castView(view, R.id.tv_go_lingqu1, "field 'tvGoLingqu1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_parent1 gets no listener, so a tap on it is not forwarded; in this row only
        // tv_ask_remind1 and tv_go_lingqu1 report clicks.
        target.rlParent1 = finder.castView((View) finder.findRequiredView(source, R.id.rl_parent1, "field 'rlParent1'"), R.id.rl_parent1, "field 'rlParent1'");
        target.tvAskName2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_ask_name2, "field 'tvAskName2'"), R.id.tv_ask_name2, "field 'tvAskName2'");
        view = (View) finder.findRequiredView(source, R.id.tv_ask_remind2, "field 'tvAskRemind2' and method 'onViewClicked'");
        target.tvAskRemind2 = (TextView) finder.castView(view, R.id.tv_ask_remind2, "field 'tvAskRemind2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFenzhi2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fenzhi2, "field 'tvFenzhi2'"), R.id.tv_fenzhi2, "field 'tvFenzhi2'");
        view = (View) finder.findRequiredView(source, R.id.tv_go_lingqu2, "field 'tvGoLingqu2' and method 'onViewClicked'");
        target.tvGoLingqu2 = (TextView) finder.castView(view, R.id.tv_go_lingqu2, "field 'tvGoLingqu2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlParent2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_parent2, "field 'rlParent2'"), R.id.rl_parent2, "field 'rlParent2'");
        target.tvAskName3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_ask_name3, "field 'tvAskName3'"), R.id.tv_ask_name3, "field 'tvAskName3'");
        view = (View) finder.findRequiredView(source, R.id.tv_ask_remind3, "field 'tvAskRemind3' and method 'onViewClicked'");
        target.tvAskRemind3 = (TextView) finder.castView(view, R.id.tv_ask_remind3, "field 'tvAskRemind3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFenzhi3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_fenzhi3, "field 'tvFenzhi3'"), R.id.tv_fenzhi3, "field 'tvFenzhi3'");
        view = (View) finder.findRequiredView(source, R.id.tv_go_lingqu3, "field 'tvGoLingqu3' and method 'onViewClicked'");
        target.tvGoLingqu3 = (TextView) finder.castView(view, R.id.tv_go_lingqu3, "field 'tvGoLingqu3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlParent3 = finder.castView((View) finder.findRequiredView(source, R.id.rl_parent3, "field 'rlParent3'"), R.id.rl_parent3, "field 'rlParent3'");
        // tv_lqjf forwards its clicks to the same onViewClicked as every other clickable view.
        view = (View) finder.findRequiredView(source, R.id.tv_lqjf, "field 'tvLqjf' and method 'onViewClicked'");
        target.tvLqjf = (TextView) finder.castView(view, R.id.tv_lqjf, "field 'tvLqjf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two sections bound next follow one pattern: a use1 or use2 view, a clickable
        // show_more layout, a layout and a grid view. Only show_more forwards clicks, and no item
        // handling for the grids is set up here.
        target.use1 = finder.castView((View) finder.findRequiredView(source, R.id.use1, "field 'use1'"), R.id.use1, "field 'use1'");
        view = (View) finder.findRequiredView(source, R.id.show_more1, "field 'showMore1' and method 'onViewClicked'");
        target.showMore1 = (LinearLayout) finder.castView(view, R.id.show_more1, "field 'showMore1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMamiYx = finder.castView((View) finder.findRequiredView(source, R.id.rl_mami_yx, "field 'rlMamiYx'"), R.id.rl_mami_yx, "field 'rlMamiYx'");
        // The grid is bound like any plain view; its adapter and contents are not touched by this
        // binder.
        target.gridview1 = finder.castView((View) finder.findRequiredView(source, R.id.gridview1, "field 'gridview1'"), R.id.gridview1, "field 'gridview1'");
        target.use2 = finder.castView((View) finder.findRequiredView(source, R.id.use2, "field 'use2'"), R.id.use2, "field 'use2'");
        view = (View) finder.findRequiredView(source, R.id.show_more2, "field 'showMore2' and method 'onViewClicked'");
        target.showMore2 = (LinearLayout) finder.castView(view, R.id.show_more2, "field 'showMore2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlShoppingDx = finder.castView((View) finder.findRequiredView(source, R.id.rl_shopping_dx, "field 'rlShoppingDx'"), R.id.rl_shopping_dx, "field 'rlShoppingDx'");
        target.gridview2 = finder.castView((View) finder.findRequiredView(source, R.id.gridview2, "field 'gridview2'"), R.id.gridview2, "field 'gridview2'");
        view = (View) finder.findRequiredView(source, R.id.rl_gojf_jilu, "field 'rlGojfJilu' and method 'onViewClicked'");
        target.rlGojfJilu = (RelativeLayout) finder.castView(view, R.id.rl_gojf_jilu, "field 'rlGojfJilu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tv_jf_num and rl_lq_alp pairs are bound in the order 2, 3, 1. The order has no
        // effect because each lookup stands alone. However, if an id is missing, bind throws at
        // that line, fields assigned earlier stay set and the later ones stay unset.
        target.tvJfNum2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_jf_num2, "field 'tvJfNum2'"), R.id.tv_jf_num2, "field 'tvJfNum2'");
        target.rlLqAlp2 = finder.castView((View) finder.findRequiredView(source, R.id.rl_lq_alp2, "field 'rlLqAlp2'"), R.id.rl_lq_alp2, "field 'rlLqAlp2'");
        target.tvJfNum3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_jf_num3, "field 'tvJfNum3'"), R.id.tv_jf_num3, "field 'tvJfNum3'");
        target.rlLqAlp3 = finder.castView((View) finder.findRequiredView(source, R.id.rl_lq_alp3, "field 'rlLqAlp3'"), R.id.rl_lq_alp3, "field 'rlLqAlp3'");
        target.tvJfNum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_jf_num1, "field 'tvJfNum1'"), R.id.tv_jf_num1, "field 'tvJfNum1'");
        target.rlLqAlp1 = finder.castView((View) finder.findRequiredView(source, R.id.rl_lq_alp1, "field 'rlLqAlp1'"), R.id.rl_lq_alp1, "field 'rlLqAlp1'");
        target.tvYouyuan = finder.castView((View) finder.findRequiredView(source, R.id.tv_youyuan, "field 'tvYouyuan'"), R.id.tv_youyuan, "field 'tvYouyuan'");
        target.tvDixian = finder.castView((View) finder.findRequiredView(source, R.id.tv_dixian, "field 'tvDixian'"), R.id.tv_dixian, "field 'tvDixian'");
        // iv_score_gz and iv_score are the last two clickable views and bring the number of views
        // that forward to onViewClicked to fourteen.
        view = (View) finder.findRequiredView(source, R.id.iv_score_gz, "field 'ivScoreGz' and method 'onViewClicked'");
        target.ivScoreGz = (ImageView) finder.castView(view, R.id.iv_score_gz, "field 'ivScoreGz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_score, "field 'ivScore' and method 'onViewClicked'");
        target.ivScore = (ImageView) finder.castView(view, R.id.iv_score, "field 'ivScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls all 41 fields that bind assigned, so the activity stops holding its views. Listeners
     * set in bind are not removed and still point at the activity for as long as those views
     * exist.
     */
    @Override
    public void unbind(T target) {
        // Any of these fields read after unbind is null, so activity code that can run after
        // unbinding must check a field before using it.
        target.ivBack = null;
        target.tvTitle = null;
        target.use = null;
        target.tvJinbiNum = null;
        target.tv24h = null;
        target.rlLqRemind = null;
        target.tvAskName1 = null;
        target.tvAskRemind1 = null;
        target.tvFenzhi1 = null;
        target.tvGoLingqu1 = null;
        target.rlParent1 = null;
        target.tvAskName2 = null;
        target.tvAskRemind2 = null;
        target.tvFenzhi2 = null;
        target.tvGoLingqu2 = null;
        target.rlParent2 = null;
        target.tvAskName3 = null;
        target.tvAskRemind3 = null;
        target.tvFenzhi3 = null;
        target.tvGoLingqu3 = null;
        target.rlParent3 = null;
        target.tvLqjf = null;
        target.use1 = null;
        target.showMore1 = null;
        target.rlMamiYx = null;
        target.gridview1 = null;
        target.use2 = null;
        target.showMore2 = null;
        target.rlShoppingDx = null;
        target.gridview2 = null;
        target.rlGojfJilu = null;
        target.tvJfNum2 = null;
        target.rlLqAlp2 = null;
        target.tvJfNum3 = null;
        target.rlLqAlp3 = null;
        target.tvJfNum1 = null;
        target.rlLqAlp1 = null;
        target.tvYouyuan = null;
        target.tvDixian = null;
        target.ivScoreGz = null;
        target.ivScore = null;
    }
}
