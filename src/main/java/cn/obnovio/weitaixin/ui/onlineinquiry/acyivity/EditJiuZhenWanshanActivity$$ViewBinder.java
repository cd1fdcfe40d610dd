/*
 * Connects an EditJiuZhenWanshanActivity instance to its inflated layout. bind looks up each
 * required view by resource id, casts it to the field's type, stores it on the target, and
 * attaches click forwarding for the back icon and the commit button. unbind later clears the same
 * seventeen fields so the activity no longer holds the views. bind has to run after the layout
 * exists, because every lookup is required.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class EditJiuZhenWanshanActivity$$ViewBinder<T extends EditJiuZhenWanshanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for the two views that need both a field and a click listener, so the
        // listener is set on the same lookup result that was stored.
        View view;
        // findRequiredView fails with an exception naming the quoted field and method when the id
        // is absent from the layout, so a removed or renamed view is reported at bind time instead
        // of surfacing later as a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Clicks pass through ButterKnife's debouncing listener, which ignores a second click
        // delivered before the first is handled, and then reach the shared onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one expression; castView reports
        // a wrong widget type using the quoted field description.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.imgZixun = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_zixun, "field 'imgZixun'"), R.id.img_zixun, "field 'imgZixun'");
        target.tvDocname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_docname, "field 'tvDocname'"), R.id.tv_docname, "field 'tvDocname'");
        target.tvDocShenfen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_doc_shenfen, "field 'tvDocShenfen'"), R.id.tv_doc_shenfen, "field 'tvDocShenfen'");
        target.etZhengzhuangName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_zhengzhuang_name, "field 'etZhengzhuangName'"), R.id.et_zhengzhuang_name, "field 'etZhengzhuangName'");
        target.etWordsInputbs = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_words_inputbs, "field 'etWordsInputbs'"), R.id.et_words_inputbs, "field 'etWordsInputbs'");
        target.tvInputCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input_count, "field 'tvInputCount'"), R.id.tv_input_count, "field 'tvInputCount'");
        target.rlHaveBs = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_have_bs, "field 'rlHaveBs'"), R.id.rl_have_bs, "field 'rlHaveBs'");
        target.recycler_photos = (MyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_photos, "field 'recycler_photos'"), R.id.recycler_photos, "field 'recycler_photos'");
        // The commit button follows the same pattern as the back icon, so both reach onViewClicked
        // with the clicked view as argument.
        view = (View) finder.findRequiredView(source, R.id.bt_commit_xyb, "field 'btCommitXyb' and method 'onViewClicked'");
        target.btCommitXyb = (Button) finder.castView(view, R.id.bt_commit_xyb, "field 'btCommitXyb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        target.tv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
        target.tv3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
        target.tvPaiz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_paiz, "field 'tvPaiz'"), R.id.tv_paiz, "field 'tvPaiz'");
        target.tvPaizsc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_paizsc, "field 'tvPaizsc'"), R.id.tv_paizsc, "field 'tvPaizsc'");
    }

    /**
     * Nulls every field set in bind, in the same order; the click listeners stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.imgZixun = null;
        target.tvDocname = null;
        target.tvDocShenfen = null;
        target.etZhengzhuangName = null;
        target.etWordsInputbs = null;
        target.tvInputCount = null;
        target.rlHaveBs = null;
        target.recycler_photos = null;
        target.btCommitXyb = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tvPaiz = null;
        target.tvPaizsc = null;
    }
}
