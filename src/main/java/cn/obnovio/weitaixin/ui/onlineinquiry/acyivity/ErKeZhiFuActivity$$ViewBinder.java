/*
 * Wires the payment screen's views into ErKeZhiFuActivity fields and routes three of them to one
 * click handler. bind finds each required view in the source by resource id, casts it to the
 * field's widget type and stores it on the target. The back button and both pay buttons also get a
 * debouncing listener that passes the clicked view to onViewClicked, which tells them apart by id.
 * unbind clears every field that bind set, so the activity must call bind before it touches any
 * view.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * Binds ErKeZhiFuActivity or any subclass of it, assigning the fields directly, so those fields
 * must stay visible to this class and cannot be private.
 */
public class ErKeZhiFuActivity$$ViewBinder<T extends ErKeZhiFuActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id. A view renamed or removed in the layout therefore breaks binding at startup instead
        // of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so a double tap does not call onViewClicked twice. gopay still disables
        // the buttons itself to cover the longer network round trip.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are only looked up and cast. The lookup and the cast use
        // the same id and description, so either failure names the same field.
        target.ivWximag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wximag, "field 'ivWximag'"),
                R.id.iv_wximag, "field 'ivWximag'");
        view = (View) finder.findRequiredView(source, R.id.tv_commit_ljzf, "field 'tvCommitLjzf' and method 'onViewClicked'");
        target.tvCommitLjzf = (TextView) finder.castView(view, R.id.tv_commit_ljzf, "field 'tvCommitLjzf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvServicePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"),
                R.id.tv_service_price, "field 'tvServicePrice'");
        target.tvServiceType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'"),
                R.id.tv_service_type, "field 'tvServiceType'");
        target.tvDoctorName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'"),
                R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvHospitalName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'"),
                R.id.tv_hospital_name, "field 'tvHospitalName'");
        target.tvDoctorJob = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_doctor_job, "field 'tvDoctorJob'"),
                R.id.tv_doctor_job, "field 'tvDoctorJob'");
        target.tvZixunTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zixun_time, "field 'tvZixunTime'"),
                R.id.tv_zixun_time, "field 'tvZixunTime'");
        target.tvAskNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ask_num, "field 'tvAskNum'"),
                R.id.tv_ask_num, "field 'tvAskNum'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        target.tvZxType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zx_type, "field 'tvZxType'"),
                R.id.tv_zx_type, "field 'tvZxType'");
        target.rlDoc = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_doc, "field 'rlDoc'"),
                R.id.rl_doc, "field 'rlDoc'");
        target.tvDoc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_doc, "field 'tvDoc'"),
                R.id.tv_doc, "field 'tvDoc'");
        target.rlHosName = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_hos_name, "field 'rlHosName'"),
                R.id.rl_hos_name, "field 'rlHosName'");
        target.tvHos = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hos, "field 'tvHos'"),
                R.id.tv_hos, "field 'tvHos'");
        target.tvDocSj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_doc_sj, "field 'tvDocSj'"),
                R.id.tv_doc_sj, "field 'tvDocSj'");
        target.rlJob = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_job, "field 'rlJob'"),
                R.id.rl_job, "field 'rlJob'");
        // The emergency pay button is bound even though onCreate hides one of the two pay buttons,
        // so both ids must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.tv_commit_ljzf_jz, "field 'tvCommitLjzfJz' and method 'onViewClicked'");
        target.tvCommitLjzfJz = (TextView) finder.castView(view, R.id.tv_commit_ljzf_jz, "field 'tvCommitLjzfJz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears exactly the nineteen fields that bind assigns. Any field added to bind should also be
     * cleared here so that no stale view is held after unbind.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.ivWximag = null;
        target.tvCommitLjzf = null;
        target.tvServicePrice = null;
        target.tvServiceType = null;
        target.tvDoctorName = null;
        target.tvHospitalName = null;
        target.tvDoctorJob = null;
        target.tvZixunTime = null;
        target.tvAskNum = null;
        target.tvTitle = null;
        target.tvZxType = null;
        target.rlDoc = null;
        target.tvDoc = null;
        target.rlHosName = null;
        target.tvHos = null;
        target.tvDocSj = null;
        target.rlJob = null;
        target.tvCommitLjzfJz = null;
    }
}
