/*
 * Attaches PersonActivity's layout views to its fields and sends clicks on three of them to its
 * onViewClicked. bind looks up each id through the Finder, casts the view to the field's type and
 * assigns it. ButterKnife's required lookup throws if an id is missing from the layout, so the
 * layout must contain all nineteen views. The user_head, follow and iv_top_follow views also get a
 * debouncing click listener. unbind sets the same nineteen fields back to null.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches, usually the activity itself. Each description
     * string names the field, and sometimes the method, for the error raised when a lookup or cast
     * fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup. A click listener must therefore be attached
        // right after its own findRequiredView, before the next lookup replaces view.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.my_tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.my_tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.re_back, "field 'reBack'");
        target.reBack = finder.castView(view, R.id.re_back, "field 'reBack'");
        // This description names both the field and the click method, because this id serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
        target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
        // The debouncing listener passes a click to doClick and suppresses clicks that arrive in
        // quick succession. All three clickable views go to the same onViewClicked, which then
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.details, "field 'details'");
        target.details = finder.castView(view, R.id.details, "field 'details'");
        view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'");
        target.tvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'");
        view = finder.findRequiredView(source, R.id.ll_followed, "field 'llFollowed'");
        target.llFollowed = finder.castView(view, R.id.ll_followed, "field 'llFollowed'");
        view = finder.findRequiredView(source, R.id.tv_bei_follow_num, "field 'tvBeiFollowNum'");
        target.tvBeiFollowNum = finder.castView(view, R.id.tv_bei_follow_num, "field 'tvBeiFollowNum'");
        view = finder.findRequiredView(source, R.id.ll_bei_follow, "field 'llBeiFollow'");
        target.llBeiFollow = finder.castView(view, R.id.ll_bei_follow, "field 'llBeiFollow'");
        view = finder.findRequiredView(source, R.id.re_back_black, "field 'reBackBlack'");
        target.reBackBlack = finder.castView(view, R.id.re_back_black, "field 'reBackBlack'");
        view = finder.findRequiredView(source, R.id.user_head1, "field 'userHead1'");
        target.userHead1 = finder.castView(view, R.id.user_head1, "field 'userHead1'");
        view = finder.findRequiredView(source, R.id.user_name_1, "field 'userName1'");
        target.userName1 = finder.castView(view, R.id.user_name_1, "field 'userName1'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        // The follow button is bound like user_head: the field is assigned first, then the
        // listener goes on the same view.
        view = finder.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
        target.follow = finder.castView(view, R.id.follow, "field 'follow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.la_top, "field 'laTop'");
        target.laTop = finder.castView(view, R.id.la_top, "field 'laTop'");
        // The top-bar follow icon gets the same listener, so both follow buttons share one click
        // path in the activity.
        view = finder.findRequiredView(source, R.id.iv_top_follow, "field 'ivTopFollow' and method 'onViewClicked'");
        target.ivTopFollow = finder.castView(view, R.id.iv_top_follow, "field 'ivTopFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * unbind only clears the activity's references. The listeners stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.mTabLayout = null;
        target.appBar = null;
        target.mViewpager = null;
        target.reBack = null;
        target.userHead = null;
        target.userName = null;
        target.details = null;
        target.tvFollowNum = null;
        target.llFollowed = null;
        target.tvBeiFollowNum = null;
        target.llBeiFollow = null;
        target.reBackBlack = null;
        target.userHead1 = null;
        target.userName1 = null;
        target.rlTitle = null;
        target.follow = null;
        target.laTop = null;
        target.ivTopFollow = null;
    }
}
