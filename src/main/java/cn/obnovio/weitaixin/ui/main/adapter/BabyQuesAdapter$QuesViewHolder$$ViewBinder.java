/*
 * Wires the question-list row's views into a QuesViewHolder through ButterKnife. bind looks up
 * thirteen ids in the inflated row and stores each view in the holder field for that role, and
 * unbind clears the same thirteen fields. ButterKnife.bind in the holder's constructor runs bind,
 * so the fields are filled before setData ever reads them.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.VoiceView;

public class BabyQuesAdapter$QuesViewHolder$$ViewBinder<T extends BabyQuesAdapter.QuesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // When an id is absent from the row layout, findRequiredView fails with an error naming
        // the field from the description string. castView fails the same way when the found view
        // is not the field's type. Renaming an id or changing a widget class in the layout must
        // therefore be mirrored here and in the @Bind annotations.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.ansContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ans_content, "field 'ansContent'"), R.id.ans_content, "field 'ansContent'");
        target.ansHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ans_head, "field 'ansHead'"), R.id.ans_head, "field 'ansHead'");
        target.tvBuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
        target.voice = (VoiceView) finder.castView((View) finder.findRequiredView(source, R.id.voice, "field 'voice'"), R.id.voice, "field 'voice'");
        target.rlBuy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy'"), R.id.rl_buy, "field 'rlBuy'");
        target.llAnswer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'"), R.id.ll_answer, "field 'llAnswer'");
        target.ansName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ans_name, "field 'ansName'"), R.id.ans_name, "field 'ansName'");
        target.docLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doc_level, "field 'docLevel'"), R.id.doc_level, "field 'docLevel'");
        target.docHos = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'"), R.id.doc_hos, "field 'docHos'");
        target.llAnswerInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer_info, "field 'llAnswerInfo'"), R.id.ll_answer_info, "field 'llAnswerInfo'");
        target.replyNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'"), R.id.reply_num, "field 'replyNum'");
        target.llBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the holder drop its references to the row's views. This list
        // must match bind field for field, or a view stays reachable through the holder.
        target.title = null;
        target.ansContent = null;
        target.ansHead = null;
        target.tvBuy = null;
        target.voice = null;
        target.rlBuy = null;
        target.llAnswer = null;
        target.ansName = null;
        target.docLevel = null;
        target.docHos = null;
        target.llAnswerInfo = null;
        target.replyNum = null;
        target.llBottom = null;
    }
}
