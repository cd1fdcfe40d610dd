/*
 * Renders one chat-history entry as either a centred system notice or a left or right message
 * bubble. It chooses by the entry's type string and by whether the sender account contains "pre".
 * Right-side entries use the signed-in user's avatar and show an image or formatted text.
 * Left-side entries use a stored doctor avatar and show text, an image, an mp3 link embedded in
 * text, or an audio clip. When the holder's type is 102, images and audio are replaced by a
 * privacy notice. Image taps open PicPopWindow, mp3 taps download and play the file through
 * MediaUtil with a frame animation, and audio taps post event 1011 with the clip URL and row
 * position.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.im.utils.MediaUtil;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ImChatHistoryBean;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.NewVoiceView;
import cn.obnovio.weitaixin.widget.PicPopWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoChatViewHolder extends BaseViewHolder<ImChatHistoryBean.ResultBean> {
    @Bind(R.id.msg_time)
    TextView msgTime;
    @Bind(R.id.systemMessage)
    TextView systemMessage;
    @Bind(R.id.leftAvatar)
    CircleImageView leftAvatar;
    @Bind(R.id.sender)
    TextView sender;
    @Bind(R.id.leftText)
    TextView leftText;
    @Bind(R.id.leftImg)
    ImageView leftImg;
    @Bind(R.id.leftPanel)
    RelativeLayout leftPanel;
    @Bind(R.id.rightAvatar)
    CircleImageView rightAvatar;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.rightImg)
    ImageView rightImg;
    @Bind(R.id.rightMessage)
    RelativeLayout rightMessage;
    @Bind(R.id.rightPanel)
    RelativeLayout rightPanel;
    @Bind(R.id.chat_layout)
    RelativeLayout chatLayout;
    @Bind(R.id.left_content)
    RelativeLayout leftContent;
    @Bind(R.id.leftIcon)
    ImageView leftIcon;
    @Bind(R.id.left_voice)
    NewVoiceView leftVoice;
    private Context mContext;
    /**
     * Only the value 102 changes behaviour: it swaps each image or audio item for the privacy
     * text, and every other value shows the media.
     */
    private int type;
    /**
     * A player passed in from outside and attached to leftVoice only for an audio entry whose play
     * status is 1. This class neither creates it nor releases it.
     */
    private MediaPlayer mediaPlayer;

    public NoChatViewHolder(ViewGroup parent, Context mContext, int type, MediaPlayer mediaPlayer) {
        super(parent, R.layout.item_no_message);
        // Binding right after super(...) makes every @Bind field non-null before setData is
        // called.
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.type = type;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void setData(final ImChatHistoryBean.ResultBean data, final int position) {
        super.setData(data);
        if (data != null) {
            // The time line is set for every entry, system notices included.
            msgTime.setText(TimeUtil.getChatTimeStr(data.getMsg_timestamp()));
            // Custom elements become plain system text and the whole chat layout is hidden, so no
            // bubble views are updated for them.
            if ("TIMCustomElem".equals(data.getType())) {//系统消息
                systemMessage.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.GONE);
                systemMessage.setText(data.getText());
            } else {
                // Both the notice and the chat layout get an explicit visibility in each branch,
                // because setData can run again on this holder with a different kind of entry.
                chatLayout.setVisibility(View.VISIBLE);
                systemMessage.setVisibility(View.GONE);
                // The sender account must be non-null, since contains is called on it. Any account
                // without "pre" is drawn on the left.
                if (data.getFrom_account().contains("pre")) {//右面孕妇消息
                    leftPanel.setVisibility(View.GONE);
                    rightPanel.setVisibility(View.VISIBLE);
                    // The avatar is loaded only when stored user info exists; otherwise
                    // rightAvatar keeps whatever it showed before.
                    if (SPUtil.getCurrentUserInfo(mContext) != null) {
                        WtxImageLoader.getInstance().displayImage(mContext, SPUtil.getCurrentUserInfo(mContext).headpic, rightAvatar, R.mipmap.home_head_icon);
                    }
                    // A right-side image becomes the privacy text when type is 102. Otherwise the
                    // image is loaded with a placeholder and the text view is hidden.
                    if ("TIMImageElem".equals(data.getType())) {
                        if (type == 102) {
                            rightImg.setVisibility(View.GONE);
                            rightText.setVisibility(View.VISIBLE);
                            rightText.setText("因用户隐私无法查看");
                        } else {
                            // The click listener captures data, so the popup always shows this
                            // entry's pic_url as a one-item list starting at index 0.
                            WtxImageLoader.getInstance().displayImagePlaceholder(mContext, data.getPic_url(), rightImg);
                            rightImg.setVisibility(View.VISIBLE);
                            rightText.setVisibility(View.GONE);
                            rightImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> datas = new ArrayList<>();
                                    datas.add(data.getPic_url());
                                    PicPopWindow.getInstance().showPopWindow(mContext, itemView, datas, 0);
                                }
                            });
                        }
                    } else {
                        rightImg.setVisibility(View.GONE);
                        rightText.setVisibility(View.VISIBLE);
                        // Text containing "html" is rendered as HTML directly. Text with line
                        // breaks is checked for the five-line layout below, and all remaining text
                        // still goes through Html.fromHtml.
                        if (data.getText().contains("html")) {
                            rightText.setText(Html.fromHtml(data.getText()));
                        } else if (data.getText().contains("\n")) {
                            String[] mMaterial = data.getText().split("\n");
                            if (mMaterial.length == 5) {
                                String material = "<html>  <strong><font color=\"#ffffff\">  症状名称：</font ></strong><font color=\"#ffffff\"><br>"
                                        + mMaterial[1] + " <br></font >";
                                String material1 = "  <strong><font color=\"#ffffff\">  详细描述：</font > </strong><br><font color=\"#ffffff\">"
                                        + mMaterial[3] + " <br></font > <font color=\"#ffffff\">" + mMaterial[4]
                                        + " </font > </html>";
                                rightText.setText(Html.fromHtml(material + material1));
                            } else {
                                rightText.setText(Html.fromHtml(data.getText()));
                            }
                        } else {
                            rightText.setText(Html.fromHtml(data.getText()));
                        }
                    }

                } else {
                    // The doctor avatar URL is read from the saved preference "dhead_otherpic",
                    // with doctor_defult_bg given to the loader as its fallback image.
                    WtxImageLoader.getInstance().displayImage(mContext, SPUtils.getString(mContext, "dhead_otherpic", ""), leftAvatar, R.mipmap.doctor_defult_bg);
                    leftPanel.setVisibility(View.VISIBLE);//左侧医生咨询信息
                    rightPanel.setVisibility(View.GONE);
                    // The voice widget and the content click handler are reset first, because only
                    // the mp3 and audio branches set them and an earlier bind of this holder may
                    // have left them on.
                    leftVoice.setVisibility(View.GONE);
                    leftContent.setOnClickListener(null);
                    if ("TIMTextElem".equals(data.getType())) {//文字咨询
                        leftImg.setVisibility(View.GONE);
                        leftIcon.setVisibility(View.GONE);
                        leftText.setVisibility(View.VISIBLE);
                        // getText is final so the anonymous click listeners below can capture it.
                        final String getText = data.getText();

                        // An image link is matched only when .jpg, .png or .jpeg is directly
                        // followed by "&&". The URL is everything before the first "&&", so
                        // "a/b.jpg&&x" gives "a/b.jpg".
                        if (getText.contains(".jpg&&") || getText.contains(".png&&") || getText.contains(".jpeg&&")) {
                            if (type == 102) {
                                leftImg.setVisibility(View.GONE);
                                leftText.setVisibility(View.VISIBLE);
                                leftText.setText("因用户隐私无法查看");
                            } else {
                                leftImg.setVisibility(View.VISIBLE);
                                leftText.setVisibility(View.GONE);
                                WtxImageLoader.getInstance().displayImagePlaceholder(mContext, getText.substring(0, getText.indexOf("&&")), leftImg);
                                leftImg.setVisibility(View.VISIBLE);
                                leftImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<String> datas = new ArrayList<>();
                                        datas.add(getText.substring(0, getText.indexOf("&&")));
                                        PicPopWindow.getInstance().showPopWindow(mContext, itemView, datas, 0);
                                    }
                                });
                            }
                        } else if (getText.contains(".mp3&&")) {
                            // An mp3 link is matched the same way, by ".mp3&&", and its URL is
                            // also the text before the first "&&".
                            if (type == 102) {
                                rightImg.setVisibility(View.GONE);
                                leftText.setVisibility(View.VISIBLE);
                                leftText.setText("因用户隐私无法查看");
                            } else {
                                leftIcon.setVisibility(View.VISIBLE);
                                leftImg.setVisibility(View.GONE);
                                leftText.setVisibility(View.GONE);
                                // A throwaway player reads the clip length. prepare() blocks the
                                // calling thread until the remote source is ready, and the
                                // duration in milliseconds is cut to whole seconds by integer
                                // division, so 12500 becomes 12. The finally block releases the
                                // player whether or not loading worked, and an IOException leaves
                                // leftText as it was.
                                final MediaPlayer player = new MediaPlayer();
                                try {
                                    String audio_url = getText.substring(0, getText.indexOf("&&"));
                                    player.setDataSource(audio_url);
                                    player.prepare();
                                    int duration = player.getDuration() / 1000; //毫秒to秒
                                    leftText.setText(" " + duration + "'s");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    player.release();
                                }
                                leftIcon.setBackgroundResource(R.drawable.play_voice_message);
                                // leftIcon's background must be an AnimationDrawable, or this cast
                                // throws ClassCastException.
                                final AnimationDrawable frameAnimation = (AnimationDrawable) leftIcon.getBackground();
                                // The listener passes the whole text rather than the URL, because
                                // playAudio1 cuts it at "&&" itself.
                                leftContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        playAudio1(frameAnimation, getText);
                                    }
                                });
                            }
                        } else {
                            // For plain text, everything from the first "&&" on is hidden, so
                            // "hello&&meta" shows "hello". Text without "&&" is shown whole.
                            if (getText.contains("&&")) {
                                leftText.setText(getText.substring(0, getText.indexOf("&&")));
                            } else {
                                leftText.setText(getText);
                            }
                        }
                    } else if ("TIMImageElem".equals(data.getType())) {//图片咨询
                        // Left-side images take pic_url straight from the entry instead of parsing
                        // text. leftVoice and leftIcon are hidden, so only the image or the
                        // privacy text shows.
                        leftVoice.setVisibility(View.GONE);
                        leftIcon.setVisibility(View.GONE);
                        if (type == 102) {
                            leftImg.setVisibility(View.GONE);
                            leftText.setVisibility(View.VISIBLE);
                            leftText.setText("因用户隐私无法查看");
                        } else {
                            WtxImageLoader.getInstance().displayImagePlaceholder(mContext, data.getPic_url(), leftImg);
                            leftImg.setVisibility(View.VISIBLE);
                            leftText.setVisibility(View.GONE);
                            leftImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> datas = new ArrayList<>();
                                    datas.add(data.getPic_url());
                                    PicPopWindow.getInstance().showPopWindow(mContext, itemView, datas, 0);
                                }
                            });
                        }
                    } else if ("TIMAudioElem".equals(data.getType())) {
                        // Audio clips use leftVoice instead of leftIcon. audio_duration must parse
                        // as an int, or Integer.parseInt throws NumberFormatException.
                        Log.e("TAG1", "setData: " + type);
                        if (type == 102) {
                            Log.e("TAG2", "setData: " + type);
                            leftImg.setVisibility(View.GONE);
                            leftText.setVisibility(View.VISIBLE);
                            leftText.setText("因用户隐私无法查看");
                        } else {
                            Log.e("TAG3", "setData: " + type);
                            leftImg.setVisibility(View.GONE);
                            leftText.setVisibility(View.GONE);
                            leftIcon.setVisibility(View.GONE);
                            leftVoice.setVisibility(View.VISIBLE);
                            leftVoice.setTime(Integer.parseInt(data.getAudio_duration()));
                            // The entry's playStatus sets the widget state on each bind. 1
                            // attaches the shared player and starts playing, 2 pauses, and any
                            // other value resets the widget.
                            if (data.getPlayStatus() == 1) {//播放
                                leftVoice.setMediaPlayer(mediaPlayer);
                                leftVoice.startPlay();
                            } else if (data.getPlayStatus() == 2) {//暂停
                                leftVoice.onPause();
                            } else {
                                leftVoice.init();
                            }
                            // The tap does not play anything here. It posts EventCenter code 1011
                            // with the clip URL, and this row's position as the VoiceBean id, so a
                            // receiver can tell which row was tapped.
                            leftVoice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VoiceBean voiceBean = new VoiceBean();
                                    voiceBean.setPath(data.getAudio_url());
                                    voiceBean.setId(position);
                                    EventBus.getDefault().post(new EventCenter<VoiceBean>(1011, voiceBean));
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads the mp3 whose URL is the part of audioUrl before the first "&&", passing the
     * current time from TimeUtil.getCurTime() along with it. On success it plays the saved file
     * through the MediaUtil instance. The frame animation starts only after play has been called.
     * The stop callback halts the animation and selects frame index 2, so the icon rests on a
     * fixed frame. Progress, pause and failure callbacks do nothing, and any exception while
     * opening or playing the file is caught and ignored, so the icon then stays still.
     */
    private void playAudio1(final AnimationDrawable frameAnimation, String audioUrl) {
        DownLoadUtils.loadMp3(WeiTaiXinApplication.getInstance(), audioUrl.substring(0, audioUrl.indexOf("&&")), TimeUtil.getCurTime(), new DownLoadUtils.Listener() {
            @Override
            public void progress(int progress) {

            }

            @Override
            public void success(String path) {
                try {
                    File f = new File(path);
                    FileInputStream fileInputStream = new FileInputStream(f);
                    MediaUtil.getInstance().play(fileInputStream);
                    frameAnimation.start();
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onPause(int position) {

                        }

                        @Override
                        public void onStop() {
                            frameAnimation.stop();
                            frameAnimation.selectDrawable(2);
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(String msg) {

            }
        });

    }
}
