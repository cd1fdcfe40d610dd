/*
 * Fills the HeadView header's thirty-four view fields from the header layout, with no click
 * handlers; the listeners on these views are attached later by the activity's setDocInfo. bind is
 * reached from HeadView.onCreateView through ButterKnife.bind(this, view), so source is the
 * separately inflated header layout rather than an activity, and the Finder searches for each id
 * inside that layout. Every lookup is required, so a header layout lacking any one of these ids
 * throws while the header is being created. unbind clears the same fields in the same order.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class CYDoctorDetailsActivity$HeadView$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.CYDoctorDetailsActivity.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The found view must be of the field's declared type, here CircleImageView; the quoted text
    // is what the error message names when the lookup or cast fails.
    target.imgHead = finder.castView(finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"), R.id.img_head, "field 'imgHead'");
    target.tvNameTime = finder.castView(finder.findRequiredView(source, R.id.tv_name_time, "field 'tvNameTime'"), R.id.tv_name_time, "field 'tvNameTime'");
    target.tvHospital = finder.castView(finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'"), R.id.tv_hospital, "field 'tvHospital'");
    target.tvManyiDu = finder.castView(finder.findRequiredView(source, R.id.tv_manyi_du, "field 'tvManyiDu'"), R.id.tv_manyi_du, "field 'tvManyiDu'");
    target.tvZxNum = finder.castView(finder.findRequiredView(source, R.id.tv_zx_num, "field 'tvZxNum'"), R.id.tv_zx_num, "field 'tvZxNum'");
    target.imgZixun = finder.castView(finder.findRequiredView(source, R.id.img_zixun, "field 'imgZixun'"), R.id.img_zixun, "field 'imgZixun'");
    target.tvLiuyan = finder.castView(finder.findRequiredView(source, R.id.tv_liuyan, "field 'tvLiuyan'"), R.id.tv_liuyan, "field 'tvLiuyan'");
    target.tvShanchang = finder.castView(finder.findRequiredView(source, R.id.tv_shanchang, "field 'tvShanchang'"), R.id.tv_shanchang, "field 'tvShanchang'");
    target.imgSeeAll = finder.castView(finder.findRequiredView(source, R.id.img_see_all, "field 'imgSeeAll'"), R.id.img_see_all, "field 'imgSeeAll'");
    target.tvSeeAllPinjia = finder.castView(finder.findRequiredView(source, R.id.tv_see_all_pinjia, "field 'tvSeeAllPinjia'"), R.id.tv_see_all_pinjia, "field 'tvSeeAllPinjia'");
    // Each remaining line follows the same find-then-cast pattern with its own id; the field type,
    // such as FlowTagLayout here, decides what the view must be in the layout.
    target.flowTagLayout = finder.castView(finder.findRequiredView(source, R.id.flowTagLayout, "field 'flowTagLayout'"), R.id.flowTagLayout, "field 'flowTagLayout'");
    target.ivMyTag = finder.castView(finder.findRequiredView(source, R.id.iv_my_tag, "field 'ivMyTag'"), R.id.iv_my_tag, "field 'ivMyTag'");
    target.tvDocPrice = finder.castView(finder.findRequiredView(source, R.id.tv_doc_price, "field 'tvDocPrice'"), R.id.tv_doc_price, "field 'tvDocPrice'");
    target.rlTuwenZx = finder.castView(finder.findRequiredView(source, R.id.rl_tuwen_zx, "field 'rlTuwenZx'"), R.id.rl_tuwen_zx, "field 'rlTuwenZx'");
    target.tvUs = finder.castView(finder.findRequiredView(source, R.id.tv_us, "field 'tvUs'"), R.id.tv_us, "field 'tvUs'");
    target.rlPhoneZx = finder.castView(finder.findRequiredView(source, R.id.rl_phone_zx, "field 'rlPhoneZx'"), R.id.rl_phone_zx, "field 'rlPhoneZx'");
    target.rl2 = finder.castView(finder.findRequiredView(source, R.id.rl_2, "field 'rl2'"), R.id.rl_2, "field 'rl2'");
    target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv_1, "field 'tv1'"), R.id.tv_1, "field 'tv1'");
    target.ivSeeAll = finder.castView(finder.findRequiredView(source, R.id.iv_see_all, "field 'ivSeeAll'"), R.id.iv_see_all, "field 'ivSeeAll'");
    target.tvWyShuoming = finder.castView(finder.findRequiredView(source, R.id.tv_wy_shuoming, "field 'tvWyShuoming'"), R.id.tv_wy_shuoming, "field 'tvWyShuoming'");
    // rlWyRemind is the row the activity makes clickable to fold and unfold the service notes
    // shown in tvWyShuoming.
    target.rlWyRemind = finder.castView(finder.findRequiredView(source, R.id.rl_wy_remind, "field 'rlWyRemind'"), R.id.rl_wy_remind, "field 'rlWyRemind'");
    target.llTuijianTag = finder.castView(finder.findRequiredView(source, R.id.ll_tuijian_tag, "field 'llTuijianTag'"), R.id.ll_tuijian_tag, "field 'llTuijianTag'");
    target.tvTj1 = finder.castView(finder.findRequiredView(source, R.id.tv_tj_1, "field 'tvTj1'"), R.id.tv_tj_1, "field 'tvTj1'");
    target.tvTj2 = finder.castView(finder.findRequiredView(source, R.id.tv_tj_2, "field 'tvTj2'"), R.id.tv_tj_2, "field 'tvTj2'");
    target.tvTj3 = finder.castView(finder.findRequiredView(source, R.id.tv_tj_3, "field 'tvTj3'"), R.id.tv_tj_3, "field 'tvTj3'");
    // llTuijianTag and llTuijian are shown only for famous doctors; tvTj1 to tvTj3 inside them are
    // switched one by one by the activity.
    target.llTuijian = finder.castView(finder.findRequiredView(source, R.id.ll_tuijian, "field 'llTuijian'"), R.id.ll_tuijian, "field 'llTuijian'");
    target.tvShanc = finder.castView(finder.findRequiredView(source, R.id.tv_shanc, "field 'tvShanc'"), R.id.tv_shanc, "field 'tvShanc'");
    target.rlShancMiaoshu = finder.castView(finder.findRequiredView(source, R.id.rl_shanc_miaoshu, "field 'rlShancMiaoshu'"), R.id.rl_shanc_miaoshu, "field 'rlShancMiaoshu'");
    target.rlPingjia = finder.castView(finder.findRequiredView(source, R.id.rl_pingjia, "field 'rlPingjia'"), R.id.rl_pingjia, "field 'rlPingjia'");
    target.ll1 = finder.castView(finder.findRequiredView(source, R.id.ll_1, "field 'll1'"), R.id.ll_1, "field 'll1'");
    target.tvTag1 = finder.castView(finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'"), R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag2 = finder.castView(finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'"), R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag3 = finder.castView(finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'"), R.id.tv_tag3, "field 'tvTag3'");
    // llTag holds tvTag1 to tvTag3; the activity makes it INVISIBLE, keeping its space, when the
    // doctor has no tags.
    target.llTag = finder.castView(finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'"), R.id.ll_tag, "field 'llTag'");
  }

  /**
   * Sets each of the thirty-four header fields back to null, releasing the header's references to
   * its inflated views.
   */
  @Override
  public void unbind(T target) {
    target.imgHead = null;
    target.tvNameTime = null;
    target.tvHospital = null;
    target.tvManyiDu = null;
    target.tvZxNum = null;
    target.imgZixun = null;
    target.tvLiuyan = null;
    target.tvShanchang = null;
    target.imgSeeAll = null;
    target.tvSeeAllPinjia = null;
    target.flowTagLayout = null;
    target.ivMyTag = null;
    target.tvDocPrice = null;
    target.rlTuwenZx = null;
    target.tvUs = null;
    target.rlPhoneZx = null;
    target.rl2 = null;
    target.tv1 = null;
    target.ivSeeAll = null;
    target.tvWyShuoming = null;
    target.rlWyRemind = null;
    target.llTuijianTag = null;
    target.tvTj1 = null;
    target.tvTj2 = null;
    target.tvTj3 = null;
    target.llTuijian = null;
    target.tvShanc = null;
    target.rlShancMiaoshu = null;
    target.rlPingjia = null;
    target.ll1 = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.llTag = null;
  }
}
