/*
 * Binds the fifteen views of the thanks-list header to the fields of SendRegardActivity.HeadView:
 * doctor avatar and caption, the thanks count, the message box, the pay button, five amount radio
 * buttons and five label texts. bind resolves every id against source, which is the inflated
 * header layout passed from HeadView.onCreateView, and casts each view to its field's type. unbind
 * nulls the same fields. No listeners are set here; HeadView.onBindView attaches them each time
 * the header is bound.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class SendRegardActivity$HeadView$$ViewBinder<T extends SendRegardActivity.HeadView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a missing id fails the whole bind with the quoted
        // description; the header layout must contain all fifteen ids.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tv_name_time, "field 'tvNameTime'");
        target.tvNameTime = finder.castView(view, R.id.tv_name_time, "field 'tvNameTime'");
        // This count view is filled later from the activity's total_count, which the thanks-list
        // reply sets.
        view = finder.findRequiredView(source, R.id.tv_heart_num, "field 'tvHeartNum'");
        target.tvHeartNum = finder.castView(view, R.id.tv_heart_num, "field 'tvHeartNum'");
        view = finder.findRequiredView(source, R.id.et_words_inputbs, "field 'etWordsInputbs'");
        target.etWordsInputbs = finder.castView(view, R.id.et_words_inputbs, "field 'etWordsInputbs'");
        view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay'");
        target.tvGoPay = finder.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
        // The five radio buttons are bound one by one in the same order as tv1 to tv5; onBindView
        // fills radiobuttonN and tvN from the same list entry, N-1.
        view = finder.findRequiredView(source, R.id.radiobutton1, "field 'radiobutton1'");
        target.radiobutton1 = finder.castView(view, R.id.radiobutton1, "field 'radiobutton1'");
        view = finder.findRequiredView(source, R.id.radiobutton2, "field 'radiobutton2'");
        target.radiobutton2 = finder.castView(view, R.id.radiobutton2, "field 'radiobutton2'");
        view = finder.findRequiredView(source, R.id.radiobutton3, "field 'radiobutton3'");
        target.radiobutton3 = finder.castView(view, R.id.radiobutton3, "field 'radiobutton3'");
        view = finder.findRequiredView(source, R.id.radiobutton4, "field 'radiobutton4'");
        target.radiobutton4 = finder.castView(view, R.id.radiobutton4, "field 'radiobutton4'");
        view = finder.findRequiredView(source, R.id.radiobutton5, "field 'radiobutton5'");
        target.radiobutton5 = finder.castView(view, R.id.radiobutton5, "field 'radiobutton5'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
    }

    @Override
    public void unbind(T target) {
        // Resets all fifteen fields to null, matching bind field for field.
        target.imgHead = null;
        target.tvNameTime = null;
        target.tvHeartNum = null;
        target.etWordsInputbs = null;
        target.tvGoPay = null;
        target.radiobutton1 = null;
        target.radiobutton2 = null;
        target.radiobutton3 = null;
        target.radiobutton4 = null;
        target.radiobutton5 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
    }
}
