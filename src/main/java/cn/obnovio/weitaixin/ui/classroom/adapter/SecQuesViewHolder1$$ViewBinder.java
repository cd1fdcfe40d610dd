/*
 * Binds SecQuesViewHolder1's six fields to their required views in source: the question, the age,
 * the doctor's head image, name and info, and the reply. unbind sets each of those fields back to
 * null.
 */
package cn.obnovio.weitaixin.ui.classroom.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class SecQuesViewHolder1$$ViewBinder<T extends SecQuesViewHolder1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, so every id listed here
        // must exist in item_sec_sea_ques1.
        view = finder.findRequiredView(source, R.id.question, "field 'question'");
        target.question = finder.castView(view, R.id.question, "field 'question'");
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = finder.castView(view, R.id.age, "field 'age'");
        view = finder.findRequiredView(source, R.id.doc_head, "field 'docHead'");
        target.docHead = finder.castView(view, R.id.doc_head, "field 'docHead'");
        view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
        target.docName = finder.castView(view, R.id.doc_name, "field 'docName'");
        view = finder.findRequiredView(source, R.id.doc_info, "field 'docInfo'");
        target.docInfo = finder.castView(view, R.id.doc_info, "field 'docInfo'");
        view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
        target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    }

    /**
     * Clearing each field drops the holder's references to the row's views once they are unbound.
     */
    @Override
    public void unbind(T target) {
        target.question = null;
        target.age = null;
        target.docHead = null;
        target.docName = null;
        target.docInfo = null;
        target.reply = null;
    }
}
