/*
 * Renders a chat history list where each ResultBean becomes one row showing a timestamp and either
 * a system line or a chat bubble. OnCreateViewHolder makes a NoChatViewHolder for every row and
 * passes it the adapter's type; setData picks the left or right panel from the sender account,
 * then the content form from the message type. Messages from the other side fall into text, image
 * and audio branches, and text can also carry an image or mp3 address before an "&&" marker. When
 * type is 102, every media branch shows a fixed privacy notice instead. The adapter's MediaPlayer
 * is shared with audio rows, and the other side's avatar comes from a preference that setHead
 * writes.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.adapter;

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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.im.utils.MediaUtil;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ImChatHistoryBean;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.NewVoiceView;
import cn.obnovio.weitaixin.widget.PicPopWindow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row uses the same view type and the same holder class.
 */
public class NoChatAdapter extends RecyclerArrayAdapter<ImChatHistoryBean.ResultBean> {

    private Context mContext;
    /**
     * Passed unchanged to every holder; the value 102 switches media content to the privacy
     * notice.
     */
    private int type = 0;
    /**
     * Handed to voice rows whose play status is 1; it can be replaced later through
     * setMediaPlayer.
     */
    private MediaPlayer mediaPlayer;

    public NoChatAdapter(Context mContext, int type, MediaPlayer mediaPlayer) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so system lines and both bubble sides live in one layout and are
        // switched by visibility in setData.
        return new NoChatViewHolder(parent, mContext, type);
    }


    /**
     * Stores the other side's avatar address under the key that setData reads for leftAvatar, then
     * rebinds every row; without notifyDataSetChanged only rows bound later would show the new
     * avatar.
     */
    public void setHead(String s) {
        SPUtils.putString(mContext, "dhead_otherpic", s);
        notifyDataSetChanged();
    }

    /**
     * Only affects rows bound after this call, because setData hands the player to the voice view
     * while binding.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }


    /**
     * Holds the views of one item_no_message row and rebinds them for each message; since rows are
     * recycled, the branches in setData reset the visibility and click handlers of the views they
     * use instead of relying on layout defaults.
     */
    class NoChatViewHolder extends BaseViewHolder<ImChatHistoryBean.ResultBean> {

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
         * Copies of the adapter's context and type, fixed when the holder is created.
         */
        private int type = 0;

        public NoChatViewHolder(ViewGroup parent, Context mContext, int type) {
            super(parent, R.layout.item_no_message);
            // Binding must come after super, which provides itemView, and before any setData call,
            // which reads the bound fields.
            ButterKnife.bind(this, itemView);
            this.mContext = mContext;
            this.type = type;
        }


        @Override
        public void setData(final ImChatHistoryBean.ResultBean data, final int position) {
            super.setData(data);
            Log.e("TAG0", "setData: " + type);
            // A null item leaves the row showing whatever the previous bind put there.
            if (data != null) {
                msgTime.setText(TimeUtil.getChatTimeStr(data.getMsg_timestamp()));
                // Custom elements show only the system line; the whole chat layout is hidden, so
                // none of the bubble views are touched.
                if ("TIMCustomElem".equals(data.getType())) {//系统消息
                    systemMessage.setVisibility(View.VISIBLE);
                    chatLayout.setVisibility(View.GONE);
                    systemMessage.setText(data.getText());
                } else {
                    chatLayout.setVisibility(View.VISIBLE);
                    systemMessage.setVisibility(View.GONE);
                    // Senders whose account contains "pre" go to the right with the current user's
                    // avatar; all others go to the left with the stored other-side avatar.
                    // from_account must be non-null here.
                    if (data.getFrom_account().contains("pre")) {
                        leftPanel.setVisibility(View.GONE);
                        rightPanel.setVisibility(View.VISIBLE);
                        // When no user info is available the right avatar keeps whatever image it
                        // last had.
                        if (SPUtil.getCurrentUserInfo(mContext) != null) {
                            WtxImageLoader.getInstance().displayImage(mContext, SPUtil.getCurrentUserInfo(mContext).headpic, rightAvatar, R.mipmap.home_head_icon);
                        }
                        //自己
                        if (!"TIMImageElem".equals(data.getType())) {
                            rightImg.setVisibility(View.GONE);
                            rightText.setVisibility(View.VISIBLE);
                            // Text that already contains "html" is rendered as markup directly.
                            if (data.getText().contains("html")) {
                                rightText.setText(Html.fromHtml(data.getText()));
                            } else {
                                if (data.getText().contains("\n")) {
                                    // String.split drops trailing empty parts, so only text with
                                    // exactly five lines is reformatted: for "a\nb\nc\nd\ne" lines
                                    // b, d and e fill two labelled white sections and a closing
                                    // line, while a and c are dropped; "a\nb\nc\nd\n" splits into
                                    // four parts and takes the plain branch.
                                    String[] split = data.getText().split("\n");
                                    if (split.length == 5) {
                                        String text = "<html>" +
                                                "  <strong>" +
                                                "<font color=\"#ffffff\">" +
                                                "  症状名称：</font >" +
                                                "</strong><font color=\"#ffffff\"><br>" + split[1] + " <br></font >" +
                                                "  <strong><font color=\"#ffffff\">" +
                                                "  详细描述：</font > </strong><br><font color=\"#ffffff\">" + split[3] + " <br></font > " +
                                                "<font color=\"#ffffff\">" + split[4] + " </font > " + "</html>";
                                        rightText.setText(Html.fromHtml(text));
                                    } else {
                                        // Other text still goes through Html.fromHtml, so newlines
                                        // collapse into spaces and markup characters are
                                        // interpreted.
                                        rightText.setText(Html.fromHtml(data.getText()));

                                    }
                                } else {
                                    rightText.setText(Html.fromHtml(data.getText()));
                                }
                            }
                        } else {
                            //自己
                            if (type == 102) {
                                rightImg.setVisibility(View.GONE);
                                rightText.setVisibility(View.VISIBLE);
                                rightText.setText("因用户隐私无法查看");
                            } else {
                                Log.e("TAG", "setData: " + data.getPic_url());
                                // One placeholder image covers loading, an empty address and
                                // failure.
                                DisplayImageOptions options = new DisplayImageOptions.Builder()
                                        .showImageOnLoading(R.mipmap.default_image_large)
                                        .showImageForEmptyUri(R.mipmap.default_image_large)
                                        .showImageOnFail(R.mipmap.default_image_large).build();
                                ImageLoader.getInstance().displayImage(data.getPic_url(), rightImg, options);
                                rightImg.setVisibility(View.VISIBLE);
                                rightText.setVisibility(View.GONE);
                                // Tapping opens the picture in a pop-up with a one-item list
                                // starting at index 0.
                                rightImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<String> list = new ArrayList<String>();
                                        list.add(data.getPic_url());
                                        PicPopWindow.getInstance().showPopWindow(mContext, itemView, list, 0, 1);
                                    }
                                });
                            }
                        }
                    } else {
                        // Reads the address setHead stored; doctor_defult_bg is passed as the
                        // fallback resource.
                        WtxImageLoader.getInstance().displayImage(mContext, SPUtils.getString(mContext, "dhead_otherpic", ""), leftAvatar, R.mipmap.doctor_defult_bg);
                        leftPanel.setVisibility(View.VISIBLE);
                        rightPanel.setVisibility(View.GONE);
                        // The voice view and content click handler are reset first because a
                        // recycled row may still carry them from an audio or mp3 message; only the
                        // mp3 branch sets the handler again.
                        leftVoice.setVisibility(View.GONE);
                        leftContent.setOnClickListener(null);
                        //对方
                        if ("TIMTextElem".equals(data.getType())) {
                            leftImg.setVisibility(View.GONE);
                            leftIcon.setVisibility(View.GONE);
                            leftText.setVisibility(View.VISIBLE);
                            // Text messages may carry a media address as the part before "&&"; the
                            // checks below look for an image or mp3 extension followed directly by
                            // that marker.
                            final String s = data.getText();
                            if (s.contains(".jpg&&") || s.contains(".png&&") || s.contains(".jpeg&&")) {
                                if (type == 102) {
                                    leftImg.setVisibility(View.GONE);
                                    leftText.setVisibility(View.VISIBLE);
                                    leftText.setText("因用户隐私无法查看");
                                } else {
                                    leftImg.setVisibility(View.VISIBLE);
                                    leftText.setVisibility(View.GONE);
                                    // For "a.jpg&&x" the substring is "a.jpg", which is both
                                    // loaded here and shown on tap.
                                    WtxImageLoader.getInstance().displayImagePlaceholder(mContext, s.substring(0, s.indexOf("&&")), leftImg);
                                    leftImg.setVisibility(View.VISIBLE);
                                    leftImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            List<String> list = new ArrayList<String>();
                                            list.add(s.substring(0, s.indexOf("&&")));
                                            PicPopWindow.getInstance().showPopWindow(mContext, itemView, list, 0);
                                        }
                                    });
                                }
                            } else if (s.contains(".mp3&&")) {
                                // mp3 text messages also give way to the privacy notice when type
                                // is 102.
                                if (type == 102) {
                                    rightImg.setVisibility(View.GONE);
                                    leftText.setVisibility(View.VISIBLE);
                                    leftText.setText("因用户隐私无法查看");
                                } else {
                                    leftIcon.setVisibility(View.VISIBLE);
                                    leftImg.setVisibility(View.GONE);
                                    leftText.setVisibility(View.GONE);
                                    // A temporary player reads the file only to measure it:
                                    // getDuration is in milliseconds, so 65300 becomes 65 and the
                                    // text reads " 65's". prepare is synchronous, so the length is
                                    // known before binding continues, and the player is released
                                    // after the try whether it succeeded or threw IOException.
                                    MediaPlayer m = new MediaPlayer();
                                    try {
                                        m.setDataSource(s.substring(0, s.indexOf("&&")));
                                        m.prepare();
                                        int time = m.getDuration() / 1000;
                                        leftText.setText(" " + time + "'s");
                                    } catch (IOException e) {
                                        e.printStackTrace();

                                    }
                                    m.release();
                                    // The background must be set before it is read back, and the
                                    // cast holds only while play_voice_message is a frame
                                    // animation resource.
                                    leftIcon.setBackgroundResource(R.drawable.play_voice_message);
                                    final AnimationDrawable frameAnimatio = (AnimationDrawable) leftIcon.getBackground();

                                    // Tapping the bubble downloads and plays the mp3 and runs the
                                    // icon animation; this is the only branch that registers the
                                    // content click handler cleared above.
                                    leftContent.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            playAudio1(frameAnimatio, s);
                                        }
                                    });
                                }


                            } else {
                                // Plain text: anything from "&&" on is cut off, so "hi&&x" shows
                                // "hi".
                                if (s.contains("&&")) {
                                    leftText.setText(s.substring(0, s.indexOf("&&")));
                                } else {
                                    leftText.setText(s);
                                }
                            }
                        } else if ("TIMImageElem".equals(data.getType())) {
                            //只显示第一张小图 点击显示大图
                            leftVoice.setVisibility(View.GONE);
                            // pic_url may hold several addresses joined by "&&"; only the first is
                            // loaded and opened.
                            leftIcon.setVisibility(View.GONE);
                            if (type == 102) {
                                leftImg.setVisibility(View.GONE);
                                leftText.setVisibility(View.VISIBLE);
                                leftText.setText("因用户隐私无法查看");
                            } else {
                                // A null pic_url loads nothing, yet the image view is still made
                                // visible below with its previous picture.
                                if (data.getPic_url() != null && !data.getPic_url().contains("&&")) {
                                    WtxImageLoader.getInstance().displayImagePlaceholder(mContext, data.getPic_url(), leftImg);
                                } else if (data.getPic_url() != null && data.getPic_url().contains("&&")) {
                                    WtxImageLoader.getInstance().displayImagePlaceholder(mContext, data.getPic_url().split("&&")[0], leftImg);
                                }
                                leftImg.setVisibility(View.VISIBLE);
                                leftText.setVisibility(View.GONE);
                                leftImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<String> list = new ArrayList<String>();
                                        if (data.getPic_url() != null && !data.getPic_url().contains("&&")) {
                                            list.add(data.getPic_url());
                                        } else if (data.getPic_url() != null && data.getPic_url().contains("&&")) {
                                            list.add(data.getPic_url().split("&&")[0]);
                                        }
                                        PicPopWindow.getInstance().showPopWindow(mContext, itemView, list, 0);
                                    }
                                });
                            }
                        } else if ("TIMAudioElem".equals(data.getType())) {
                            //显示语音
                            if (type == 102) {
                                leftImg.setVisibility(View.GONE);
                                leftText.setVisibility(View.VISIBLE);
                                leftText.setText("因用户隐私无法查看");
                            } else {
                                leftImg.setVisibility(View.GONE);
                                leftText.setVisibility(View.GONE);
                                leftIcon.setVisibility(View.GONE);
                                leftVoice.setVisibility(View.VISIBLE);
                                // A stored duration is passed to setTime in the same unit as the
                                // measured value, whole seconds; a non-numeric value throws
                                // NumberFormatException, which is not caught here. Without one, a
                                // temporary player measures the address before "&&", and a
                                // non-positive length leaves the time unset.
                                if (data.getAudio_duration() != null) {
                                    leftVoice.setTime(Integer.parseInt(data.getAudio_duration()));
                                } else {
                                    MediaPlayer m = new MediaPlayer();
                                    try {
                                        if (data.getAudio_url() != null && data.getAudio_url().contains("&&")) {
                                            m.setDataSource(data.getAudio_url().split("&&")[0]);
                                        } else if (data.getAudio_url() != null && !data.getAudio_url().contains("&&")) {
                                            m.setDataSource(data.getAudio_url());
                                        }
                                        m.prepare();
                                        if (m.getDuration() > 0) {
                                            leftVoice.setTime(m.getDuration() / 1000);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();

                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Runs on every path, including the IllegalStateException
                                        // that prepare raises when no data source was set because
                                        // audio_url is null.
                                        m.release();
                                    }
                                }
                                // Play status drives the voice view on each bind: 1 attaches the
                                // shared adapter player and starts playback, 2 pauses, anything
                                // else resets it, so a recycled row does not keep another
                                // message's playing state.
                                if (data.getPlayStatus() == 1) {
                                    leftVoice.setMediaPlayer(mediaPlayer);
                                    leftVoice.startPlay();
                                } else if (data.getPlayStatus() == 2) {
                                    leftVoice.onPause();
                                } else {
                                    leftVoice.init();
                                }
                                leftVoice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Double taps are ignored; a tap plays nothing itself but
                                        // posts event code 1011 carrying the first audio address
                                        // and this row's position.
                                        if (!WTXUtils.isDoubleClicks()) {
                                            VoiceBean bean = new VoiceBean();
                                            if (data.getAudio_url().contains("&&") && data.getAudio_url() != null) {
                                                bean.setPath(data.getAudio_url().split("&&")[0]);
                                            } else if (!data.getAudio_url().contains("&&") && data.getAudio_url() != null) {
                                                bean.setPath(data.getAudio_url());
                                            }
                                            // position is the value passed into this bind, so it
                                            // identifies the row as it was when bound.
                                            bean.setId(position);
                                            EventBus.getDefault().post(new EventCenter<VoiceBean>(1011, bean));
                                        }
                                    }
                                });
                            }
                        }
                    }

                }

            }
        }

        /**
         * Downloads the mp3 whose address precedes "&&" in s, passing the current time as an extra
         * argument, then plays the saved file through the MediaUtil instance. The animation starts
         * with playback and stops on frame index 2 when MediaUtil reports a stop. Download
         * failure, progress and any exception while opening the file are ignored, so a failed tap
         * leaves the icon still.
         */
        private void playAudio1(final AnimationDrawable frameAnimatio, final String s) {
            DownLoadUtils.loadMp3(WeiTaiXinApplication.getInstance(), s.substring(0, s.indexOf("&&")), TimeUtil.getCurTime(), new DownLoadUtils.Listener() {
                @Override
                public void success(String s) {
                    try {
                        File fileData = new File(s);
                        FileInputStream nowfis = new FileInputStream(fileData);
                        MediaUtil.getInstance().play(nowfis);
                        frameAnimatio.start();
                        // The stop listener is registered only after playback has been started.
                        MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                            @Override
                            public void onStop() {
                                frameAnimatio.stop();
                                // Selecting frame 2 after stopping makes the icon settle on that
                                // frame rather than wherever the animation halted.
                                frameAnimatio.selectDrawable(2);
                            }

                            @Override
                            public void onPause(int pauseTime) {
                            }
                        });
                    } catch (Exception e1) {
                        return;
                    }
                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void fail(String message) {

                }
            });


        }
    }
}
