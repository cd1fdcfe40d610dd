/*
 * Connects a NoChatViewHolder to the sixteen views of its chat-row layout. bind finds each view by
 * resource id in the source, casts it to the type of the matching field and stores it on the
 * target. unbind sets the same sixteen fields back to null. The holder's constructor calls
 * ButterKnife.bind(this, itemView), so all fields are set before setData can run. The left, right
 * and system-message views are all bound together, and setData decides per entry which of them are
 * visible.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.NewVoiceView;

public class NoChatViewHolder$$ViewBinder<T extends NoChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If an id is missing from the layout, bind fails and names the
    // quoted field instead of leaving it null. castView rejects a view whose class does not match
    // the field, for example a left_voice view that is not a NewVoiceView.
    view = finder.findRequiredView(source, R.id.msg_time, "field 'msgTime'");
    target.msgTime = (TextView) finder.castView(view, R.id.msg_time, "field 'msgTime'");
    // The system-message text and the chat panels are bound side by side, because setData shows
    // one and hides the other for each entry.
    view = finder.findRequiredView(source, R.id.systemMessage, "field 'systemMessage'");
    target.systemMessage = (TextView) finder.castView(view, R.id.systemMessage, "field 'systemMessage'");
    view = finder.findRequiredView(source, R.id.leftAvatar, "field 'leftAvatar'");
    target.leftAvatar = (CircleImageView) finder.castView(view, R.id.leftAvatar, "field 'leftAvatar'");
    view = finder.findRequiredView(source, R.id.sender, "field 'sender'");
    target.sender = (TextView) finder.castView(view, R.id.sender, "field 'sender'");
    view = finder.findRequiredView(source, R.id.leftText, "field 'leftText'");
    target.leftText = (TextView) finder.castView(view, R.id.leftText, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.leftImg, "field 'leftImg'");
    target.leftImg = (ImageView) finder.castView(view, R.id.leftImg, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.leftPanel, "field 'leftPanel'");
    target.leftPanel = (RelativeLayout) finder.castView(view, R.id.leftPanel, "field 'leftPanel'");
    view = finder.findRequiredView(source, R.id.rightAvatar, "field 'rightAvatar'");
    target.rightAvatar = (CircleImageView) finder.castView(view, R.id.rightAvatar, "field 'rightAvatar'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = (TextView) finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.rightImg, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.rightImg, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.rightMessage, "field 'rightMessage'");
    target.rightMessage = (RelativeLayout) finder.castView(view, R.id.rightMessage, "field 'rightMessage'");
    view = finder.findRequiredView(source, R.id.rightPanel, "field 'rightPanel'");
    target.rightPanel = (RelativeLayout) finder.castView(view, R.id.rightPanel, "field 'rightPanel'");
    view = finder.findRequiredView(source, R.id.chat_layout, "field 'chatLayout'");
    target.chatLayout = (RelativeLayout) finder.castView(view, R.id.chat_layout, "field 'chatLayout'");
    view = finder.findRequiredView(source, R.id.left_content, "field 'leftContent'");
    target.leftContent = (RelativeLayout) finder.castView(view, R.id.left_content, "field 'leftContent'");
    view = finder.findRequiredView(source, R.id.leftIcon, "field 'leftIcon'");
    target.leftIcon = (ImageView) finder.castView(view, R.id.leftIcon, "field 'leftIcon'");
    // left_voice is bound as the custom NewVoiceView, so setData can call its setTime,
    // setMediaPlayer, startPlay, onPause and init methods directly.
    view = finder.findRequiredView(source, R.id.left_voice, "field 'leftVoice'");
    target.leftVoice = (NewVoiceView) finder.castView(view, R.id.left_voice, "field 'leftVoice'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all sixteen references lets the views be released while the holder object still
    // exists. The holder must be bound again before setData is used.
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
