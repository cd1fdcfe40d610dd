/*
 * Binds the forty-one views of the doctor detail header to fields of a HeadView. bind finds each
 * id inside the given source, casts the view to the field's declared type and assigns it, one line
 * per field in a fixed order. No click listeners are attached in this binder. unbind nulls the
 * same forty-one fields in the same order.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

/**
 * The type parameter is bounded by HeadView, so the field assignments compile against HeadView's
 * declared view types and also accept subclasses.
 */
public class DoctorDetailsActivity$HeadView$$ViewBinder<T extends DoctorDetailsActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line runs findRequiredView and then castView. Nothing is captured by inner classes here,
   * so unlike the activity binder the parameters need not be final.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Order matters when a lookup fails. If R.id.tv_quick were absent from source, that line would
    // throw. imgHead through ivQuick would already be assigned, and tvQuick and every later field
    // would keep its previous value.
    target.imgHead = finder.castView(finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"), R.id.img_head, "field 'imgHead'");
    target.tvNameTime = finder.castView(finder.findRequiredView(source, R.id.tv_name_time, "field 'tvNameTime'"), R.id.tv_name_time, "field 'tvNameTime'");
    target.tvHospital = finder.castView(finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'"), R.id.tv_hospital, "field 'tvHospital'");
    target.tvManyiDu = finder.castView(finder.findRequiredView(source, R.id.tv_manyi_du, "field 'tvManyiDu'"), R.id.tv_manyi_du, "field 'tvManyiDu'");
    target.tvZxNum = finder.castView(finder.findRequiredView(source, R.id.tv_zx_num, "field 'tvZxNum'"), R.id.tv_zx_num, "field 'tvZxNum'");
    target.imgZixun = finder.castView(finder.findRequiredView(source, R.id.img_zixun, "field 'imgZixun'"), R.id.img_zixun, "field 'imgZixun'");
    target.tvLiuyan = finder.castView(finder.findRequiredView(source, R.id.tv_liuyan, "field 'tvLiuyan'"), R.id.tv_liuyan, "field 'tvLiuyan'");
    target.tvDocPjreptime = finder.castView(finder.findRequiredView(source, R.id.tv_doc_pjreptime, "field 'tvDocPjreptime'"), R.id.tv_doc_pjreptime, "field 'tvDocPjreptime'");
    target.tvShanchang = finder.castView(finder.findRequiredView(source, R.id.tv_shanchang, "field 'tvShanchang'"), R.id.tv_shanchang, "field 'tvShanchang'");
    target.imgSeeAll = finder.castView(finder.findRequiredView(source, R.id.img_see_all, "field 'imgSeeAll'"), R.id.img_see_all, "field 'imgSeeAll'");
    target.tvSeeAllPinjia = finder.castView(finder.findRequiredView(source, R.id.tv_see_all_pinjia, "field 'tvSeeAllPinjia'"), R.id.tv_see_all_pinjia, "field 'tvSeeAllPinjia'");
    // Unlike the other ids, this one is written in camel case. It must match the layout's id
    // exactly, or the required lookup fails.
    target.flowTagLayout = finder.castView(finder.findRequiredView(source, R.id.flowTagLayout, "field 'flowTagLayout'"), R.id.flowTagLayout, "field 'flowTagLayout'");
    target.tvYhPrice = finder.castView(finder.findRequiredView(source, R.id.tv_yh_price, "field 'tvYhPrice'"), R.id.tv_yh_price, "field 'tvYhPrice'");
    // The activity binder also binds this id and tv_newuse. Each lookup searches only the source
    // passed to its own bind call, so the two tvYuanPrice fields can hold different views.
    target.tvYuanPrice = finder.castView(finder.findRequiredView(source, R.id.tv_yuan_price, "field 'tvYuanPrice'"), R.id.tv_yuan_price, "field 'tvYuanPrice'");
    target.tvNewuse = finder.castView(finder.findRequiredView(source, R.id.tv_newuse, "field 'tvNewuse'"), R.id.tv_newuse, "field 'tvNewuse'");
    target.rlNewUser = finder.castView(finder.findRequiredView(source, R.id.rl_new_user, "field 'rlNewUser'"), R.id.rl_new_user, "field 'rlNewUser'");
    target.tvNoyhPrice = finder.castView(finder.findRequiredView(source, R.id.tv_noyh_price, "field 'tvNoyhPrice'"), R.id.tv_noyh_price, "field 'tvNoyhPrice'");
    target.tvZixunChance = finder.castView(finder.findRequiredView(source, R.id.tv_zixun_chance, "field 'tvZixunChance'"), R.id.tv_zixun_chance, "field 'tvZixunChance'");
    // castView converts to tv1's declared type in HeadView. If that type and the layout's view
    // disagree, the cast fails with "field 'tv1'" in the message.
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv_1, "field 'tv1'"), R.id.tv_1, "field 'tv1'");
    target.ivSeeAll = finder.castView(finder.findRequiredView(source, R.id.iv_see_all, "field 'ivSeeAll'"), R.id.iv_see_all, "field 'ivSeeAll'");
    target.tvWyShuoming = finder.castView(finder.findRequiredView(source, R.id.tv_wy_shuoming, "field 'tvWyShuoming'"), R.id.tv_wy_shuoming, "field 'tvWyShuoming'");
    target.rlWyRemind = finder.castView(finder.findRequiredView(source, R.id.rl_wy_remind, "field 'rlWyRemind'"), R.id.rl_wy_remind, "field 'rlWyRemind'");
    target.tvGongGao = finder.castView(finder.findRequiredView(source, R.id.tv_gong_gao, "field 'tvGongGao'"), R.id.tv_gong_gao, "field 'tvGongGao'");
    target.llGongGao = finder.castView(finder.findRequiredView(source, R.id.ll_gong_gao, "field 'llGongGao'"), R.id.ll_gong_gao, "field 'llGongGao'");
    // Like every line here, this is a required lookup with no optional fallback. A layout variant
    // without erv_ask cannot be bound by this binder.
    target.ervAsk = finder.castView(finder.findRequiredView(source, R.id.erv_ask, "field 'ervAsk'"), R.id.erv_ask, "field 'ervAsk'");
    target.rlTuwenZx = finder.castView(finder.findRequiredView(source, R.id.rl_tuwen_zx, "field 'rlTuwenZx'"), R.id.rl_tuwen_zx, "field 'rlTuwenZx'");
    target.tvUs = finder.castView(finder.findRequiredView(source, R.id.tv_us, "field 'tvUs'"), R.id.tv_us, "field 'tvUs'");
    target.rlPhoneZx = finder.castView(finder.findRequiredView(source, R.id.rl_phone_zx, "field 'rlPhoneZx'"), R.id.rl_phone_zx, "field 'rlPhoneZx'");
    target.tvGoodAsk = finder.castView(finder.findRequiredView(source, R.id.tv_good_ask, "field 'tvGoodAsk'"), R.id.tv_good_ask, "field 'tvGoodAsk'");
    target.tvGoodAskMore = finder.castView(finder.findRequiredView(source, R.id.tv_good_ask_more, "field 'tvGoodAskMore'"), R.id.tv_good_ask_more, "field 'tvGoodAskMore'");
    target.ivNoData = finder.castView(finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'"), R.id.iv_no_data, "field 'ivNoData'");
    target.ivQuick = finder.castView(finder.findRequiredView(source, R.id.iv_quick, "field 'ivQuick'"), R.id.iv_quick, "field 'ivQuick'");
    target.tvQuick = finder.castView(finder.findRequiredView(source, R.id.tv_quick, "field 'tvQuick'"), R.id.tv_quick, "field 'tvQuick'");
    target.tvQuickPrice = finder.castView(finder.findRequiredView(source, R.id.tv_quick_price, "field 'tvQuickPrice'"), R.id.tv_quick_price, "field 'tvQuickPrice'");
    target.rlQuickQuestion = finder.castView(finder.findRequiredView(source, R.id.rl_quick_question, "field 'rlQuickQuestion'"), R.id.rl_quick_question, "field 'rlQuickQuestion'");
    target.llPricePeizhi = finder.castView(finder.findRequiredView(source, R.id.ll_price_peizhi, "field 'llPricePeizhi'"), R.id.ll_price_peizhi, "field 'llPricePeizhi'");
    target.rlGowzZhinan = finder.castView(finder.findRequiredView(source, R.id.rl_gowz_zhinan, "field 'rlGowzZhinan'"), R.id.rl_gowz_zhinan, "field 'rlGowzZhinan'");
    target.tvQuickContent = finder.castView(finder.findRequiredView(source, R.id.tv_quick_content, "field 'tvQuickContent'"), R.id.tv_quick_content, "field 'tvQuickContent'");
    target.llGoodsAsk = finder.castView(finder.findRequiredView(source, R.id.ll_goods_ask, "field 'llGoodsAsk'"), R.id.ll_goods_ask, "field 'llGoodsAsk'");
    target.llGoodsAskRlv = finder.castView(finder.findRequiredView(source, R.id.ll_goods_ask_rlv, "field 'llGoodsAskRlv'"), R.id.ll_goods_ask_rlv, "field 'llGoodsAskRlv'");
    // Last binding. A new field needs a line here and a matching null in unbind, or it will keep
    // its view reference after unbind.
    target.tvAllPinjia = finder.castView(finder.findRequiredView(source, R.id.tv_all_pinjia, "field 'tvAllPinjia'"), R.id.tv_all_pinjia, "field 'tvAllPinjia'");
  }

  /**
   * Nulls each bound field so the HeadView stops referencing the views. The views themselves are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvNameTime = null;
    target.tvHospital = null;
    target.tvManyiDu = null;
    target.tvZxNum = null;
    target.imgZixun = null;
    target.tvLiuyan = null;
    target.tvDocPjreptime = null;
    target.tvShanchang = null;
    target.imgSeeAll = null;
    target.tvSeeAllPinjia = null;
    target.flowTagLayout = null;
    target.tvYhPrice = null;
    target.tvYuanPrice = null;
    target.tvNewuse = null;
    target.rlNewUser = null;
    target.tvNoyhPrice = null;
    target.tvZixunChance = null;
    target.tv1 = null;
    target.ivSeeAll = null;
    target.tvWyShuoming = null;
    target.rlWyRemind = null;
    target.tvGongGao = null;
    target.llGongGao = null;
    target.ervAsk = null;
    target.rlTuwenZx = null;
    target.tvUs = null;
    target.rlPhoneZx = null;
    target.tvGoodAsk = null;
    target.tvGoodAskMore = null;
    target.ivNoData = null;
    target.ivQuick = null;
    target.tvQuick = null;
    target.tvQuickPrice = null;
    target.rlQuickQuestion = null;
    target.llPricePeizhi = null;
    target.rlGowzZhinan = null;
    target.tvQuickContent = null;
    target.llGoodsAsk = null;
    target.llGoodsAskRlv = null;
    // Matches the last bind line. The field count here must equal the count in bind, forty-one in
    // both.
    target.tvAllPinjia = null;
  }
}
