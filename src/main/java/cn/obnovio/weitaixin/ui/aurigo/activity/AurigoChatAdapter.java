/*
 * Renders chat history rows for a RecyclerView. Each ResultBean becomes one item_aurigo_chat row
 * whose time label is always filled, and its system, left or right section is chosen by message
 * type and sender. The adapter only creates AurigoChatViewHolder. The holder caches its views
 * once, and setData rebinds them every time a row is reused, so each branch sets the visibility of
 * every view it touches. The MediaPlayer given to the constructor is shared by all rows. Tapping
 * an image opens PicPopWindow, and tapping a voice message posts an EventBus event instead of
 * playing the audio here.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoChatBean;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.NewVoiceView;
import cn.obnovio.weitaixin.widget.PicPopWindow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AurigoChatAdapter extends RecyclerArrayAdapter<AurigoChatBean.ResultBean> {
    private Context mContext;
    /**
     * The owner supplies this shared player and rows never create their own. It is attached only
     * to the voice view whose item has play status 1.
     */
    private MediaPlayer mediaPlayer;
    public AurigoChatAdapter(Context context, MediaPlayer mediaPlayer) {
        super(context);
        this.mContext = context;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder. The layout contains all message variants, and
        // setData hides the ones a row does not use.
        return new AurigoChatViewHolder(parent, mContext);
    }

    private class AurigoChatViewHolder extends BaseViewHolder<AurigoChatBean.ResultBean> {
        TextView msgTime,systemMsg;
        ImageView leftImg, leftIcon, rightImg;
        TextView leftText, rightText;
        NewVoiceView leftVoice;
        RelativeLayout leftContent, leftPanel, rightMessage, rightPanel;

        /**
         * Looks up every child view once per holder, so setData only changes text, images,
         * listeners and visibility.
         */
        public AurigoChatViewHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_aurigo_chat);
            msgTime = (TextView) itemView.findViewById(R.id.msg_time);
            systemMsg = (TextView) itemView.findViewById(R.id.system_msg);
            //left
            leftImg = (ImageView) itemView.findViewById(R.id.leftImg);
            leftIcon = (ImageView) itemView.findViewById(R.id.leftIcon);
            leftText = (TextView) itemView.findViewById(R.id.leftText);
            leftVoice = (NewVoiceView) itemView.findViewById(R.id.left_voice);
            leftContent = (RelativeLayout) itemView.findViewById(R.id.left_content);
            leftPanel = (RelativeLayout) itemView.findViewById(R.id.leftPanel);
            //right
            rightText = (TextView) itemView.findViewById(R.id.rightText);
            rightImg = (ImageView) itemView.findViewById(R.id.rightImg);
            rightMessage = (RelativeLayout) itemView.findViewById(R.id.rightMessage);
            rightPanel = (RelativeLayout) itemView.findViewById(R.id.rightPanel);
        }
        @Override
        public void setData(AurigoChatBean.ResultBean data, int position) {
            super.setData(data, position);
            // A null item leaves the recycled row showing whatever it displayed last.
            if(data != null){
                msgTime.setText(TimeUtil.getChatTimeStr(data.getMsg_timestamp()));
                msgTime.setVisibility(View.VISIBLE);
                // TIMCustomElem rows show only the time and the system text, with both chat panels
                // hidden. All other types hide the system text, because a reused row may have
                // shown one before.
                if("TIMCustomElem".equals(data.getType())){//系统消息
                    systemMsg.setVisibility(View.VISIBLE);
                    systemMsg.setText(data.getText());
                    leftPanel.setVisibility(View.GONE);
                    rightPanel.setVisibility(View.GONE);
                }else{
                    systemMsg.setVisibility(View.GONE);
                    // Messages whose sender account contains "pre" go on the right and all others
                    // go on the left. For example, "pre_12" goes right and "doc_7" goes left.
                    if (data.getFrom_account().contains("pre") == true) {//右边消息
                        leftPanel.setVisibility(View.GONE);
                        rightPanel.setVisibility(View.VISIBLE);
                        if ("TIMTextElem".equals(data.getType())) {//文字消息
                            rightImg.setVisibility(View.GONE);
                            rightText.setVisibility(View.VISIBLE);
                            rightText.setText(data.getText());
                        } else if ("TIMImageElem".equals(data.getType())) {//图片消息
                            // The same large default image is shown while loading, for an empty
                            // URI and on failure.
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.mipmap.default_image_large)
                                    .showImageForEmptyUri(R.mipmap.default_image_large)
                                    .showImageOnFail(R.mipmap.default_image_large)
                                    .build();
                            ImageLoader.getInstance().displayImage(data.getPic_url(), rightImg, options);
                            rightImg.setVisibility(View.VISIBLE);
                            rightText.setVisibility(View.GONE);
                            // The listener is replaced on every bind, so the popup always opens
                            // this item's URL. It is passed as a one-element list starting at
                            // index 0.
                            rightImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> list = new ArrayList<>();
                                    list.add(data.getPic_url());
                                    PicPopWindow.getInstance().showPopWindow(mContext, itemView, list, 0, 1);
                                }
                            });
                        } else {
                            // The right side has a layout only for text and images. Any other
                            // type, such as audio, hides the whole right panel, so the row shows
                            // only its time.
                            rightPanel.setVisibility(View.GONE);
                        }
                    } else {//左边的消息
                        // Each left branch sets all four content views (image, icon, voice and
                        // text), so leftovers from a recycled row never show.
                        leftPanel.setVisibility(View.VISIBLE);
                        rightPanel.setVisibility(View.GONE);
                        if ("TIMTextElem".equals(data.getType())) {//文字消息
                            leftImg.setVisibility(View.GONE);
                            leftIcon.setVisibility(View.GONE);
                            leftVoice.setVisibility(View.GONE);
                            leftText.setText(data.getText());
                            leftText.setVisibility(View.VISIBLE);
                        } else if ("TIMImageElem".equals(data.getType())) {//图片消息
                            leftImg.setVisibility(View.VISIBLE);
                            leftIcon.setVisibility(View.GONE);
                            leftVoice.setVisibility(View.GONE);
                            leftText.setVisibility(View.GONE);
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .showImageOnLoading(R.mipmap.default_image_large)
                                    .showImageForEmptyUri(R.mipmap.default_image_large)
                                    .showImageOnFail(R.mipmap.default_image_large)
                                    .build();
                            ImageLoader.getInstance().displayImage(data.getPic_url(), leftImg, options);
                            leftImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> list = new ArrayList<>();
                                    list.add(data.getPic_url());
                                    PicPopWindow.getInstance().showPopWindow(mContext, itemView, list, 0, 1);
                                }
                            });
                        } else if ("TIMAudioElem".equals(data.getType())) {//语音消息
                            leftImg.setVisibility(View.GONE);
                            leftText.setVisibility(View.GONE);
                            leftIcon.setVisibility(View.VISIBLE);
                            leftVoice.setVisibility(View.VISIBLE);
                            // A null duration skips setTime. Otherwise the string must be a plain
                            // integer, because it goes through Integer.parseInt.
                            if(data.getAudio_duration()!=null){
                                leftVoice.setTime(Integer.parseInt(data.getAudio_duration()));
                            }
                            // Play status drives the voice view: 1 attaches the shared player and
                            // starts playback, 2 pauses, and any other value resets the view with
                            // init().
                            if (data.getPlayStatus() == 1) {
                                leftVoice.setMediaPlayer(mediaPlayer);
                                leftVoice.startPlay();
                            } else if (data.getPlayStatus() == 2) {
                                leftVoice.onPause();
                            }else {
                                leftVoice.init();
                            }
                            // The click does not play anything itself. It sends the audio path and
                            // row position to whoever subscribes to EventCenter code 1011.
                            leftVoice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click is dropped when WTXUtils.isDoubleClicks() returns
                                    // true.
                                    if(!WTXUtils.isDoubleClicks()){
                                        VoiceBean voiceBean = new VoiceBean();
                                        // Only the part before the first "&&" is used as the path,
                                        // so "a.mp3&&x" becomes "a.mp3". A null URL leaves the
                                        // path unset.
                                        if(data.getAudio_url()!=null&&data.getAudio_url().contains("&&")) {
                                            voiceBean.setPath(data.getAudio_url().split("&&")[0]);
                                        }else if (data.getAudio_url()!=null&&!data.getAudio_url().contains("&&")){
                                            voiceBean.setPath(data.getAudio_url());
                                        }
                                        // The id is the adapter position captured at bind time, so
                                        // the event's receiver can find this row.
                                        voiceBean.setId(position);
                                        EventBus.getDefault().post(new EventCenter(1011, voiceBean));
                                    }
                                }
                            });
                        } else {
                            // Unknown left-side types hide the left panel, so the row shows only
                            // its time.
                            leftPanel.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
    }
}
