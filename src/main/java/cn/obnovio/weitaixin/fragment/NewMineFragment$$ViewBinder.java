/*
 * Connects a NewMineFragment to the views of its layout. bind looks up each listed id under the
 * given source, casts the view to the type of the matching target field and stores it. On many of
 * those views it also installs a click listener that forwards to the fragment's single
 * onViewClicked method. unbind later sets every field that bind assigned back to null. Every
 * lookup here is a required one, so bind needs a source that already holds the whole layout, and a
 * failure at any lookup or cast stops bind at that point with later fields left unset.
 */
package cn.obnovio.weitaixin.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorRecycleView;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

/**
 * The type parameter lets the same binder serve NewMineFragment or any subclass, because every
 * access goes through fields and a method that T inherits from NewMineFragment.
 */
public class NewMineFragment$$ViewBinder<T extends NewMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that gets both a field and a listener, so each listener
    // is attached to the exact instance just stored in the field.
    View view;
    // findRequiredView throws an exception carrying this description string instead of returning
    // null when the id is absent, so a layout change that drops this id makes bind fail rather
    // than leave the field empty.
    view = finder.findRequiredView(source, R.id.tv_mine_jifen, "field 'tv_mine_jifen' and method 'onViewClicked'");
    // castView returns the view typed as the field it is assigned to, so the view at this id must
    // be an instance of the type the field declares; otherwise the cast fails with an error naming
    // the field.
    target.tv_mine_jifen = finder.castView(view, R.id.tv_mine_jifen, "field 'tv_mine_jifen'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and turns it
    // back on by posting to the clicked view, so a second click on any of these views before that
    // post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method calls the same onViewClicked with the clicked view, so the
        // View passed in is the only thing that tells the calls apart; a new clickable id added
        // here has to be recognized there.
        target.onViewClicked(v);
      }
    });
    // Views that are both stored and clickable repeat the same steps: find, cast and store, then
    // attach a listener. Their description names both the field and the method, so a missing id
    // reports both uses.
    view = finder.findRequiredView(source, R.id.rl_tiezi, "field 'rlTiezi' and method 'onViewClicked'");
    target.rlTiezi = finder.castView(view, R.id.rl_tiezi, "field 'rlTiezi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wodeshoucang, "field 'rlWodeshoucang' and method 'onViewClicked'");
    target.rlWodeshoucang = finder.castView(view, R.id.rl_wodeshoucang, "field 'rlWodeshoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_doc, "field 'tvMyDoc' and method 'onViewClicked'");
    target.tvMyDoc = finder.castView(view, R.id.tv_my_doc, "field 'tvMyDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field are found and cast in one expression with no listener; the same
    // description goes to both calls, so either failure names the field.
    target.rlHead = finder.castView(finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
    target.rlInfoHeader = finder.castView(finder.findRequiredView(source, R.id.rl_info_header, "field 'rlInfoHeader'"), R.id.rl_info_header, "field 'rlInfoHeader'");
    target.nestedSc = finder.castView(finder.findRequiredView(source, R.id.nested_sc, "field 'nestedSc'"), R.id.nested_sc, "field 'nestedSc'");
    target.monitorOrGeneLayout = finder.castView(finder.findRequiredView(source, R.id.monitor_or_gene_layout, "field 'monitorOrGeneLayout'"), R.id.monitor_or_gene_layout, "field 'monitorOrGeneLayout'");
    view = finder.findRequiredView(source, R.id.rl_login_zhuangtai, "field 'rl_login_zhuangtai' and method 'onViewClicked'");
    target.rl_login_zhuangtai = finder.castView(view, R.id.rl_login_zhuangtai, "field 'rl_login_zhuangtai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message' and method 'onViewClicked'");
    target.rl_message = finder.castView(view, R.id.rl_message, "field 'rl_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.pregnant_time, "field 'pregnantTime' and method 'onViewClicked'");
    target.pregnantTime = finder.castView(view, R.id.pregnant_time, "field 'pregnantTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wodezhanghu, "field 'tvWodezhanghu' and method 'onViewClicked'");
    target.tvWodezhanghu = finder.castView(view, R.id.tv_wodezhanghu, "field 'tvWodezhanghu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan' and method 'onViewClicked'");
    target.tvYouhuiquan = finder.castView(view, R.id.tv_youhuiquan, "field 'tvYouhuiquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quanbudingdan, "field 'tvQuanbudingdan' and method 'onViewClicked'");
    target.tvQuanbudingdan = finder.castView(view, R.id.tv_quanbudingdan, "field 'tvQuanbudingdan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_tofriends, "field 'shareTofriends' and method 'onViewClicked'");
    target.shareTofriends = finder.castView(view, R.id.share_tofriends, "field 'shareTofriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // helpFeedback gets no listener; the separate id help_and_fedbk_layout near the end is the one
    // wired to onViewClicked.
    target.helpFeedback = finder.castView(finder.findRequiredView(source, R.id.help_feedback, "field 'helpFeedback'"), R.id.help_feedback, "field 'helpFeedback'");
    target.appVersion = finder.castView(finder.findRequiredView(source, R.id.app_version, "field 'appVersion'"), R.id.app_version, "field 'appVersion'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'phoneNumber' and method 'onViewClicked'");
    target.phoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'phoneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_stage, "field 'select_stage' and method 'onViewClicked'");
    target.select_stage = finder.castView(view, R.id.select_stage, "field 'select_stage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msgCountTv = finder.castView(finder.findRequiredView(source, R.id.msgCount, "field 'msgCountTv'"), R.id.msgCount, "field 'msgCountTv'");
    target.fedbk_iv = finder.castView(finder.findRequiredView(source, R.id.fedbk_iv, "field 'fedbk_iv'"), R.id.fedbk_iv, "field 'fedbk_iv'");
    view = finder.findRequiredView(source, R.id.tv_my_askdoc, "field 'tvMyAskdoc' and method 'onViewClicked'");
    target.tvMyAskdoc = finder.castView(view, R.id.tv_my_askdoc, "field 'tvMyAskdoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field rl_jifen is bound to the id ll_jifen, so field names here do not always match
    // their ids; a renamed id has to be changed in both the lookup and the cast, since both calls
    // receive it.
    view = finder.findRequiredView(source, R.id.ll_jifen, "field 'rl_jifen' and method 'onViewClicked'");
    target.rl_jifen = finder.castView(view, R.id.ll_jifen, "field 'rl_jifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_QdTask = finder.castView(finder.findRequiredView(source, R.id.tv_qd_or_task, "field 'tv_QdTask'"), R.id.tv_qd_or_task, "field 'tv_QdTask'");
    target.tvMyTzNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_tz_num, "field 'tvMyTzNum'"), R.id.tv_my_tz_num, "field 'tvMyTzNum'");
    target.tvMyCollectNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_collect_num, "field 'tvMyCollectNum'"), R.id.tv_my_collect_num, "field 'tvMyCollectNum'");
    // cvAd is read from the id ll_other, another case where the field and id names differ, as with
    // msgCountTv and msgCount above.
    target.cvAd = finder.castView(finder.findRequiredView(source, R.id.ll_other, "field 'cvAd'"), R.id.ll_other, "field 'cvAd'");
    target.cdDisplayAd = finder.castView(finder.findRequiredView(source, R.id.cd_display_ad, "field 'cdDisplayAd'"), R.id.cd_display_ad, "field 'cdDisplayAd'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.tvAskNum = finder.castView(finder.findRequiredView(source, R.id.tv_ask_num, "field 'tvAskNum'"), R.id.tv_ask_num, "field 'tvAskNum'");
    view = finder.findRequiredView(source, R.id.rl_wodeask, "field 'rlWodeask' and method 'onViewClicked'");
    target.rlWodeask = finder.castView(view, R.id.rl_wodeask, "field 'rlWodeask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redPoint = finder.castView(finder.findRequiredView(source, R.id.red_point, "field 'redPoint'"), R.id.red_point, "field 'redPoint'");
    view = finder.findRequiredView(source, R.id.icterus_service, "field 'icterusService' and method 'onViewClicked'");
    target.icterusService = finder.castView(view, R.id.icterus_service, "field 'icterusService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.redPointHd = finder.castView(finder.findRequiredView(source, R.id.red_point_hd, "field 'redPointHd'"), R.id.red_point_hd, "field 'redPointHd'");
    target.mcRedPoint = finder.castView(finder.findRequiredView(source, R.id.mc_red_point, "field 'mcRedPoint'"), R.id.mc_red_point, "field 'mcRedPoint'");
    // Lists and their smart-prefixed partners are bound in pairs, each list field followed by its
    // partner; only the references are stored, and nothing beyond the reference is configured for
    // them here.
    target.listYunqi = finder.castView(finder.findRequiredView(source, R.id.list_yunqi, "field 'listYunqi'"), R.id.list_yunqi, "field 'listYunqi'");
    target.smartYunqi = finder.castView(finder.findRequiredView(source, R.id.smart_yunqi, "field 'smartYunqi'"), R.id.smart_yunqi, "field 'smartYunqi'");
    target.listRecommend = finder.castView(finder.findRequiredView(source, R.id.list_recommend, "field 'listRecommend'"), R.id.list_recommend, "field 'listRecommend'");
    target.smartRecommend = finder.castView(finder.findRequiredView(source, R.id.smart_recommend, "field 'smartRecommend'"), R.id.smart_recommend, "field 'smartRecommend'");
    target.listYuer = finder.castView(finder.findRequiredView(source, R.id.list_yuer, "field 'listYuer'"), R.id.list_yuer, "field 'listYuer'");
    target.smartYuer = finder.castView(finder.findRequiredView(source, R.id.smart_yuer, "field 'smartYuer'"), R.id.smart_yuer, "field 'smartYuer'");
    target.tvMyFollowNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_follow_num, "field 'tvMyFollowNum'"), R.id.tv_my_follow_num, "field 'tvMyFollowNum'");
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onViewClicked'");
    target.rlFollow = finder.castView(view, R.id.rl_follow, "field 'rlFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shop_point = finder.castView(finder.findRequiredView(source, R.id.shop_point, "field 'shop_point'"), R.id.shop_point, "field 'shop_point'");
    view = finder.findRequiredView(source, R.id.tv_shop_account, "field 'tvShopAccount' and method 'onViewClicked'");
    target.tvShopAccount = finder.castView(view, R.id.tv_shop_account, "field 'tvShopAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four ids get a click listener but no field, so the fragment holds no reference to
    // them and unbind has nothing to clear for them; the local view is their only handle.
    view = finder.findRequiredView(source, R.id.tv_fuwuxiangqing, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aurigo_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.help_and_fedbk_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the final binding. An exception from any earlier lookup means this listener is never
    // attached, and every field after the failing one stays unassigned.
    view = finder.findRequiredView(source, R.id.setting_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind reverses only the field side of bind: it clears each field that bind assigned, in the
   * same order, so the fragment stops holding those views. The listeners set in bind are not
   * removed here and stay on the views.
   */
  @Override
  public void unbind(T target) {
    // Assigning null cannot fail, so unlike bind this runs to the end even if bind threw part way.
    // A field added to bind needs a matching line here, or the fragment keeps that view referenced
    // after unbind.
    target.tv_mine_jifen = null;
    target.rlTiezi = null;
    target.rlWodeshoucang = null;
    target.tvMyDoc = null;
    target.rlHead = null;
    target.rlInfoHeader = null;
    target.nestedSc = null;
    target.monitorOrGeneLayout = null;
    target.rl_login_zhuangtai = null;
    target.rl_message = null;
    target.loginLayout = null;
    target.userName = null;
    target.pregnantTime = null;
    target.avatar = null;
    target.tvWodezhanghu = null;
    target.tvYouhuiquan = null;
    target.tvQuanbudingdan = null;
    target.shareTofriends = null;
    target.helpFeedback = null;
    target.appVersion = null;
    target.phoneNumber = null;
    target.select_stage = null;
    target.msgCountTv = null;
    target.fedbk_iv = null;
    target.tvMyAskdoc = null;
    target.rl_jifen = null;
    target.tv_QdTask = null;
    target.tvMyTzNum = null;
    target.tvMyCollectNum = null;
    target.cvAd = null;
    target.cdDisplayAd = null;
    target.listView = null;
    target.tvAskNum = null;
    target.rlWodeask = null;
    target.redPoint = null;
    target.icterusService = null;
    target.redPointHd = null;
    target.mcRedPoint = null;
    target.listYunqi = null;
    target.smartYunqi = null;
    target.listRecommend = null;
    target.smartRecommend = null;
    target.listYuer = null;
    target.smartYuer = null;
    target.tvMyFollowNum = null;
    target.rlFollow = null;
    target.shop_point = null;
    target.tvShopAccount = null;
  }
}
