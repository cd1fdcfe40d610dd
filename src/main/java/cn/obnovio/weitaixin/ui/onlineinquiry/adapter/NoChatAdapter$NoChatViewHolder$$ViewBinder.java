/*
 * Looks up each view that NoChatViewHolder needs by resource id under the given source, casts it
 * to the field's declared type and stores it on the holder, then clears the same fields on unbind.
 * ButterKnife.bind(this, itemView) in the holder's constructor is what reaches bind here, and
 * setData then reads these fields, so it relies on bind having run first. All sixteen views are
 * required, so the row layout must contain every id listed or binding fails before the holder is
 * ever used.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.NewVoiceView;

/**
 * T is bounded to NoChatViewHolder so each assignment below can reach the holder's package-private
 * fields directly.
 */
public class NoChatAdapter$NoChatViewHolder$$ViewBinder<T extends cn.obnovio.weitaixin.ui.onlineinquiry.adapter.NoChatAdapter.NoChatViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws rather than returning null when the id is absent, and the quoted
        // field name is what appears in that error; castView then fails if the view found is not
        // of the declared type. Every line below follows the same pattern.
        target.msgTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.msg_time, "field 'msgTime'"), R.id.msg_time, "field 'msgTime'");
        target.systemMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.systemMessage, "field 'systemMessage'"), R.id.systemMessage, "field 'systemMessage'");
        target.leftAvatar = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.leftAvatar, "field 'leftAvatar'"), R.id.leftAvatar, "field 'leftAvatar'");
        target.sender = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sender, "field 'sender'"), R.id.sender, "field 'sender'");
        target.leftText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.leftText, "field 'leftText'"), R.id.leftText, "field 'leftText'");
        target.leftImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.leftImg, "field 'leftImg'"), R.id.leftImg, "field 'leftImg'");
        target.leftPanel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.leftPanel, "field 'leftPanel'"), R.id.leftPanel, "field 'leftPanel'");
        target.rightAvatar = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.rightAvatar, "field 'rightAvatar'"), R.id.rightAvatar, "field 'rightAvatar'");
        target.rightText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rightText, "field 'rightText'"), R.id.rightText, "field 'rightText'");
        target.rightImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rightImg, "field 'rightImg'"), R.id.rightImg, "field 'rightImg'");
        target.rightMessage = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rightMessage, "field 'rightMessage'"), R.id.rightMessage, "field 'rightMessage'");
        target.rightPanel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rightPanel, "field 'rightPanel'"), R.id.rightPanel, "field 'rightPanel'");
        target.chatLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.chat_layout, "field 'chatLayout'"), R.id.chat_layout, "field 'chatLayout'");
        target.leftContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.left_content, "field 'leftContent'"), R.id.left_content, "field 'leftContent'");
        target.leftIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.leftIcon, "field 'leftIcon'"), R.id.leftIcon, "field 'leftIcon'");
        // left_voice must be declared as a NewVoiceView in the layout or this cast fails.
        target.leftVoice = (NewVoiceView) finder.castView((View) finder.findRequiredView(source, R.id.left_voice, "field 'leftVoice'"), R.id.left_voice, "field 'leftVoice'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views; any code reading
        // these fields after unbind gets null, so setData must not run on an unbound holder.
        target.msgTime = null;
        target.systemMessage = null;
        target.leftAvatar = null;
        target.sender = null;
        target.leftText = null;
        target.leftImg = null;
        target.leftPanel = null;
        target.rightAvatar = null;
        target.rightText = null;
        target.rightImg = null;
        target.rightMessage = null;
        target.rightPanel = null;
        target.chatLayout = null;
        target.leftContent = null;
        target.leftIcon = null;
        target.leftVoice = null;
    }
}
