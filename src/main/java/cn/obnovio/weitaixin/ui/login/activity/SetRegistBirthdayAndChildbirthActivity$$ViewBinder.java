/*
 * Connects the activity's layout views to its fields, forwards clicks from ten of them to the
 * activity's single onClick method, and clears those fields again on unbind. For each id, bind
 * asks the finder for the view, casts it to the field's declared type and stores it on the target.
 * For clickable views, a listener is attached right after the field is stored, so every click
 * reaches onClick with the clicked view and onClick tells the sources apart by id. unbind expects
 * bind to have run first and only resets the fields.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;

/**
 * The type bound lets the binder accept the activity or any subclass; it assigns the fields
 * directly, so they must stay visible to this package.
 */
public class SetRegistBirthdayAndChildbirthActivity$$ViewBinder<T extends cn.obnovio.weitaixin.ui.login.activity.SetRegistBirthdayAndChildbirthActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; for clickable views it also carries the view from
        // the cast to the listener setup.
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted description
        // names the field in that error message.
        view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack'");
        target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
        view = finder.findRequiredView(source, R.id.image_three_heng, "field 'imageThreeHeng'");
        target.imageThreeHeng = finder.castView(view, R.id.image_three_heng, "field 'imageThreeHeng'");
        view = finder.findRequiredView(source, R.id.image_header, "field 'imageHeader'");
        target.imageHeader = finder.castView(view, R.id.image_header, "field 'imageHeader'");
        // The description mentions both the field and onClick because this view is stored and also
        // given a click listener.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
        // onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                // target is a final parameter so the anonymous listener can capture it, and the
                // clicked view is passed on so onClick can switch on its id.
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.function, "field 'function'");
        target.function = finder.castView(view, R.id.function, "field 'function'");
        view = finder.findRequiredView(source, R.id.ivDelectAction, "field 'ivDelectAction'");
        target.ivDelectAction = finder.castView(view, R.id.ivDelectAction, "field 'ivDelectAction'");
        view = finder.findRequiredView(source, R.id.tvDelectAction, "field 'tvDelectAction'");
        target.tvDelectAction = finder.castView(view, R.id.tvDelectAction, "field 'tvDelectAction'");
        view = finder.findRequiredView(source, R.id.flDelAction, "field 'flDelAction'");
        target.flDelAction = finder.castView(view, R.id.flDelAction, "field 'flDelAction'");
        // Tapping this view opens the birthday date picker in the activity; the chosen date is
        // written to etBirthday, not to this view.
        view = finder.findRequiredView(source, R.id.et_my_birth, "field 'etMyBirth' and method 'onClick'");
        target.etMyBirth = finder.castView(view, R.id.et_my_birth, "field 'etMyBirth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        // No listener is attached here; this view only shows the birthday text produced by the
        // picker.
        view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday'");
        target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
        view = finder.findRequiredView(source, R.id.img_arrow1, "field 'imgArrow1' and method 'onClick'");
        target.imgArrow1 = finder.castView(view, R.id.img_arrow1, "field 'imgArrow1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_id, "field 'rlId'");
        target.rlId = finder.castView(view, R.id.rl_id, "field 'rlId'");
        // The id et_yuchanqi is stored in the field etPasswordLogin, so look up this view by id,
        // not by field name, when tracing due-date clicks.
        view = finder.findRequiredView(source, R.id.et_yuchanqi, "field 'etPasswordLogin' and method 'onClick'");
        target.etPasswordLogin = finder.castView(view, R.id.et_yuchanqi, "field 'etPasswordLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        // This view shows the due date chosen through the et_yuchanqi picker and is prefilled from
        // saved user info.
        view = finder.findRequiredView(source, R.id.et_childbirth, "field 'etChildbirth'");
        target.etChildbirth = finder.castView(view, R.id.et_childbirth, "field 'etChildbirth'");
        view = finder.findRequiredView(source, R.id.img_arrow2, "field 'imgArrow2' and method 'onClick'");
        target.imgArrow2 = finder.castView(view, R.id.img_arrow2, "field 'imgArrow2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_mima, "field 'flMima'");
        target.flMima = finder.castView(view, R.id.fl_mima, "field 'flMima'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        // The tvconfirm listener is wired the same way as the others, so any click on it reaches
        // the shared onClick.
        view = finder.findRequiredView(source, R.id.tvconfirm, "field 'tvconfirm' and method 'onClick'");
        target.tvconfirm = finder.castView(view, R.id.tvconfirm, "field 'tvconfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
        target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
        // et_username is an EditText that also gets a click listener, so taps on it reach onClick
        // as well as focusing it.
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername' and method 'onClick'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.et_input_linkman, "field 'etInputLinkman'");
        target.etInputLinkman = finder.castView(view, R.id.et_input_linkman, "field 'etInputLinkman'");
        view = finder.findRequiredView(source, R.id.et_input_linkphone, "field 'etInputLinkphone'");
        target.etInputLinkphone = finder.castView(view, R.id.et_input_linkphone, "field 'etInputLinkphone'");
        view = finder.findRequiredView(source, R.id.et_input_link, "field 'etInputLink'");
        target.etInputLink = finder.castView(view, R.id.et_input_link, "field 'etInputLink'");
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
        target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
        // The id et_area goes into the field tvArea; the area option picker writes its choice into
        // this view.
        view = finder.findRequiredView(source, R.id.et_area, "field 'tvArea'");
        target.tvArea = finder.castView(view, R.id.et_area, "field 'tvArea'");
        // The area row is clickable here, but the activity hides it in onCreate, so this listener
        // only fires if it is made visible again.
        view = finder.findRequiredView(source, R.id.fl_area, "field 'flArea' and method 'onClick'");
        target.flArea = finder.castView(view, R.id.fl_area, "field 'flArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        // Tapping the note view makes the activity start NewDueMathNoteActivity.
        view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClick'");
        target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.et_card, "field 'etCard'");
        target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
    }

    /**
     * unbind is called through ButterKnife.unbind from the activity's onDestroy, after which view
     * fields must not be used.
     */
    @Override
    public void unbind(T target) {
        // Every field assigned in bind is set back to null in the same order; the click listeners
        // stay attached to the views themselves.
        target.imageBack = null;
        target.imageThreeHeng = null;
        target.imageHeader = null;
        target.back = null;
        target.titleText = null;
        target.function = null;
        target.ivDelectAction = null;
        target.tvDelectAction = null;
        target.flDelAction = null;
        target.etMyBirth = null;
        target.etBirthday = null;
        target.imgArrow1 = null;
        target.rlId = null;
        target.etPasswordLogin = null;
        target.etChildbirth = null;
        target.imgArrow2 = null;
        target.flMima = null;
        target.tvNext = null;
        target.tvconfirm = null;
        target.llDate = null;
        target.etUsername = null;
        target.etInputLinkman = null;
        target.etInputLinkphone = null;
        target.etInputLink = null;
        target.etNickname = null;
        target.tvArea = null;
        target.flArea = null;
        target.tvNote = null;
        target.etCard = null;
    }
}
