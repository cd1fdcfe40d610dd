/*
 * Looks up each of the header's eleven views by id in the source, casts it to its field's type and
 * stores it on the target, then unbind sets every one of those fields back to null. The lookups
 * run one after another, so the first missing id or wrong view type stops binding and leaves the
 * later fields unset. The mom and dad widgets bound here are the ones the fragment later fills
 * with names, visit times and avatars, and whose invite texts it hides.
 */
package cn.obnovio.weitaixin.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class BabyFamilyFragment$FamilyHeader$$ViewBinder<T extends BabyFamilyFragment.FamilyHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * The header binds against its own inflated layout, not against the FrameLayout, so every id
   * looked up here must exist in that layout file.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mom_header, "field 'ivMomHeader'");
    target.ivMomHeader = finder.castView(view, R.id.iv_mom_header, "field 'ivMomHeader'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tv_mom_name, "field 'tvMomName'");
    target.tvMomName = finder.castView(view, R.id.tv_mom_name, "field 'tvMomName'");
    view = finder.findRequiredView(source, R.id.tv_mom_time, "field 'tvMomTime'");
    target.tvMomTime = finder.castView(view, R.id.tv_mom_time, "field 'tvMomTime'");
    view = finder.findRequiredView(source, R.id.rl_heart, "field 'rlHeart'");
    target.rlHeart = finder.castView(view, R.id.rl_heart, "field 'rlHeart'");
    view = finder.findRequiredView(source, R.id.iv_dad_header, "field 'ivDadHeader'");
    target.ivDadHeader = finder.castView(view, R.id.iv_dad_header, "field 'ivDadHeader'");
    view = finder.findRequiredView(source, R.id.rl_dad_header, "field 'rlDadHeader'");
    target.rlDadHeader = finder.castView(view, R.id.rl_dad_header, "field 'rlDadHeader'");
    view = finder.findRequiredView(source, R.id.tv_dad_name, "field 'tvDadName'");
    target.tvDadName = finder.castView(view, R.id.tv_dad_name, "field 'tvDadName'");
    view = finder.findRequiredView(source, R.id.tv_dad_time, "field 'tvDadTime'");
    target.tvDadTime = finder.castView(view, R.id.tv_dad_time, "field 'tvDadTime'");
    view = finder.findRequiredView(source, R.id.tv_mom_invite, "field 'tvMomInvite'");
    target.tvMomInvite = finder.castView(view, R.id.tv_mom_invite, "field 'tvMomInvite'");
    view = finder.findRequiredView(source, R.id.tv_dad_invite, "field 'tvDadInvite'");
    target.tvDadInvite = finder.castView(view, R.id.tv_dad_invite, "field 'tvDadInvite'");
  }

  /**
   * Clearing all eleven references lets the header's views be released; any later use of these
   * fields would then hit null.
   */
  @Override public void unbind(T target) {
    target.ivMomHeader = null;
    target.rlHeader = null;
    target.tvMomName = null;
    target.tvMomTime = null;
    target.rlHeart = null;
    target.ivDadHeader = null;
    target.rlDadHeader = null;
    target.tvDadName = null;
    target.tvDadTime = null;
    target.tvMomInvite = null;
    target.tvDadInvite = null;
  }
}
