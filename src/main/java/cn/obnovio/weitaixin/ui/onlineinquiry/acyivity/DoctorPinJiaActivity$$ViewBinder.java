/*
 * Connects the evaluation screen's layout to the activity. bind looks up each required view in the
 * given source by resource id, casts it to the field's type and stores it on the target. It also
 * wires the back and save views to the target's single click handler. unbind clears the same
 * seventeen fields so the activity no longer holds the views, though the click listeners set in
 * bind stay on the views.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.LineBreakLayout;
import cn.obnovio.weitaixin.widget.MyRatingBar;

/**
 * The type parameter lets this binder fill the activity or any subclass of it, since every field
 * is reached through T.
 */
public class DoctorPinJiaActivity$$ViewBinder<T extends DoctorPinJiaActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local because it needs both a field assignment and a click
        // listener. The description string is what a failed lookup reports, naming the field and
        // method that required the view.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops a further click that arrives before the first has been
        // handled. It then forwards the view to onViewClicked, which tells back from save by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no handler are found and cast in one expression, so a missing id or a view of
        // the wrong type fails here during binding rather than later in the activity.
        target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
        // Save shares the back button's handler; the activity adds its own double-click check on
        // top of this debounce.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgZixun = finder.castView(finder.findRequiredView(source, R.id.img_zixun, "field 'imgZixun'"), R.id.img_zixun, "field 'imgZixun'");
        target.tvDocname = finder.castView(finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'"), R.id.tv_docname, "field 'tvDocname'");
        target.tvDocShenfen = finder.castView(finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'"), R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
        target.star1 = finder.castView(finder.findRequiredView(source, R.id.star1, "field 'star1'"), R.id.star1, "field 'star1'");
        target.tvPjFenshuTaidu = finder.castView(finder.findRequiredView(source, R.id.tv_pj_fenshu_taidu, "field 'tvPjFenshuTaidu'"), R.id.tv_pj_fenshu_taidu, "field 'tvPjFenshuTaidu'");
        target.star2 = finder.castView(finder.findRequiredView(source, R.id.star2, "field 'star2'"), R.id.star2, "field 'star2'");
        target.tvPjFenshuSudu = finder.castView(finder.findRequiredView(source, R.id.tv_pj_fenshu_sudu, "field 'tvPjFenshuSudu'"), R.id.tv_pj_fenshu_sudu, "field 'tvPjFenshuSudu'");
        target.star3 = finder.castView(finder.findRequiredView(source, R.id.star3, "field 'star3'"), R.id.star3, "field 'star3'");
        target.tvPjFenshuFunction = finder.castView(finder.findRequiredView(source, R.id.tv_pj_fenshu_function, "field 'tvPjFenshuFunction'"), R.id.tv_pj_fenshu_function, "field 'tvPjFenshuFunction'");
        // The comment input; its filters and character counter are attached by the activity after
        // binding.
        target.etWordsInputbs = finder.castView(finder.findRequiredView(source, R.id.et_words_inputbs, "field 'etWordsInputbs'"), R.id.et_words_inputbs, "field 'etWordsInputbs'");
        target.tvInputCount = finder.castView(finder.findRequiredView(source, R.id.tv_input_count, "field 'tvInputCount'"), R.id.tv_input_count, "field 'tvInputCount'");
        target.rlHaveBs = finder.castView(finder.findRequiredView(source, R.id.rl_have_bs, "field 'rlHaveBs'"), R.id.rl_have_bs, "field 'rlHaveBs'");
        target.tvKeshi = finder.castView(finder.findRequiredView(source, R.id.tv_keshi, "field 'tvKeshi'"), R.id.tv_keshi, "field 'tvKeshi'");
        target.evaTips = finder.castView(finder.findRequiredView(source, R.id.eva_tips, "field 'evaTips'"), R.id.eva_tips, "field 'evaTips'");
    }

    /**
     * Only the field references are cleared. The views keep their click listeners, which still
     * reference the target until the views themselves are released.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.titleText = null;
        target.tvSave = null;
        target.imgZixun = null;
        target.tvDocname = null;
        target.tvDocShenfen = null;
        target.star1 = null;
        target.tvPjFenshuTaidu = null;
        target.star2 = null;
        target.tvPjFenshuSudu = null;
        target.star3 = null;
        target.tvPjFenshuFunction = null;
        target.etWordsInputbs = null;
        target.tvInputCount = null;
        target.rlHaveBs = null;
        target.tvKeshi = null;
        target.evaTips = null;
    }
}
