/*
 * Copies two views from the activity's layout into its QR-code fields on bind, and clears those
 * fields on unbind. findRequiredView fails when the view id is missing, and castView gives the
 * found view the field's type.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class ReplyDetailsActivity$$ViewBinder<T extends ReplyDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_qr_show, "field 'tvQrShow'");
        target.tvQrShow = finder.castView(view, R.id.tv_qr_show, "field 'tvQrShow'");
        view = finder.findRequiredView(source, R.id.rl_qr_code, "field 'rlQrCode'");
        target.rlQrCode = finder.castView(view, R.id.rl_qr_code, "field 'rlQrCode'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the activity's references to the views.
        target.tvQrShow = null;
        target.rlQrCode = null;
    }
}
