/*
 * Runs a doctor consultation chat for one question: the intent supplies the question and the
 * doctor as JSON, the header views show the doctor, and the message list is refilled from a
 * history endpoint. Once initChatView posts task, it reposts itself every 5 seconds and calls
 * gethistoryim; the reply arrives on handler as 0x7C2 and replaces the adapter data. Text and
 * image messages go through sendMessage, whose reply (0x7C3) triggers another history fetch so the
 * new message appears. Voice playback is driven by EventBus events and uses one MediaPlayer shared
 * with the adapter, with currentId and playStatus tracking which item is playing.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.im.ui.NewChatInput;
import cn.obnovio.weitaixin.im.ui.NewChatView;
import cn.obnovio.weitaixin.im.utils.FileUtil;
import cn.obnovio.weitaixin.library.config.AppDir;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.AurigoDoctorInfoBean;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoChatBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.ImagePreviewActivity;
import cn.obnovio.weitaixin.ui.store.bean.AurigoQuestionbean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AurigoChatActivity extends BaseActivity implements View.OnClickListener, NewChatView {
    private NewChatInput chatInput;
    private RelativeLayout back;
    private TextView titleText;
    private ImageView ivDelectAction;
    private ImageView ivRefreshData;
    private TextView tvChatChance;
    private CircleImageView imgDoctorHead;
    private TextView tvDoctorName;
    private TextView tvDoctorDec;
    private TextView tvDoctorInfo;
    private TextView tvDoctorTime;
    private RelativeLayout tlDoctor;
    private EasyRecyclerView tlvChat;
    private TextView function;

    /**
     * Group id sent as groupId when fetching history; built in initView as Urls.QWZ_HD followed by
     * questionid.
     */
    private String identify;
    private AurigoDoctorInfoBean.DataBean doctorInfo;
    private AurigoQuestionbean.DataBean dataBean;
    /**
     * Id of the question this chat belongs to, sent with every history and send request; it comes
     * from dataBean when present, otherwise from the "questionid" extra.
     */
    private String questionid;
    private AurigoChatAdapter adapter;

    private static final int FILE_CODE = 0x12c;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100; // Return code after capturing a photo
    private static final int IMAGE_STORE = 200; // Return code after selecting an image from the gallery
    private static final int IMAGE_PREVIEW = 400; // Return code after previewing the chosen image
    private static final int VIDEO_RECORD = 500;
    private Uri fileUri;   // file url to store image
    private String mFilename;
    public String yszyurl = Urls.URL_QWZ + "/history_msg/find_dialog";
    public String REPLY_MSG = Urls.URL_QWZ + "/im/send";
    /**
     * Set once the first history reply has filled chatHeader, so later polls do not set the header
     * again.
     */
    private boolean isFirst = false;
    private ChatHeader chatHeader;
    private Animation rotateAnimation;
    private MediaPlayer mediaPlayer;
    private String remark;
    private LinearLayoutManager chatManager;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_chat);
    }

    /**
     * Registers for EventBus so voice playback and close events reach onEventMainThread; onDestroy
     * unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Both extras are parsed before initView, which reads dataBean and doctorInfo; a missing
     * "data" extra leaves dataBean null and switches initView to the "questionid" extra.
     */
    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        dataBean = new Gson().fromJson(data, AurigoQuestionbean.DataBean.class);
        String dataDoctorInfo = getIntent().getStringExtra("doctorInfo");
        doctorInfo = new Gson().fromJson(dataDoctorInfo, AurigoDoctorInfoBean.DataBean.class);

        initView();
    }

    /**
     * One MediaPlayer is created here and handed to the adapter, so the adapter and this activity
     * act on the same player. The header is added before the adapter is attached, which puts it at
     * adapter position 0. Posting task starts polling right away and needs handler to have been
     * assigned by initHandler.
     */
    private void initChatView() {
        mediaPlayer = new MediaPlayer();
        adapter = new AurigoChatAdapter(this, mediaPlayer);
        chatManager = new LinearLayoutManager(this);
        chatManager.setOrientation(LinearLayoutManager.VERTICAL);
        tlvChat.setLayoutManager(chatManager);
        chatHeader = new ChatHeader(this);
        adapter.addHeader(chatHeader);
        tlvChat.setAdapter(adapter);
        handler.post(task);

    }

    private void initView() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = (TextView) findViewById(R.id.title_text);
        function = (TextView) findViewById(R.id.function);
        ivDelectAction = (ImageView) findViewById(R.id.ivDelectAction);
        tvChatChance = (TextView) findViewById(R.id.tv_chat_chance);
        imgDoctorHead = (CircleImageView) findViewById(R.id.img_doctor_head);
        tvDoctorName = (TextView) findViewById(R.id.tv_doctor_name);
        tvDoctorDec = (TextView) findViewById(R.id.tv_doctor_dec);
        tvDoctorInfo = (TextView) findViewById(R.id.tv_doctor_info);
        tvDoctorTime = (TextView) findViewById(R.id.tv_doctor_time);
        tlDoctor = (RelativeLayout) findViewById(R.id.tl_doctor);
        chatInput = (NewChatInput) findViewById(R.id.chat_input);
        function.setOnClickListener(this);
        tlvChat = (EasyRecyclerView) findViewById(R.id.tlv_chat);
        ivRefreshData = (ImageView) findViewById(R.id.iv_refresh_data);
        ivRefreshData.setOnClickListener(this);

        // With question data, the order-detail button is shown and the question state may lock the
        // chat; without it, only the id is read from the intent and the chat stays open.
        if (dataBean != null) {
            function.setVisibility(View.VISIBLE);
            questionid = dataBean.getId() + "";
            setType(dataBean.getQuestionState());
        } else {
            questionid = getIntent().getStringExtra("questionid");
        }
        identify = Urls.QWZ_HD + questionid;
        // doctorInfo is dereferenced without a check, so the "doctorInfo" extra must hold valid
        // JSON.
        titleText.setText(doctorInfo.getDoctorName());
        function.setText("订单详情");
        chatInput.setChatView(this);
        tvDoctorName.setText(doctorInfo.getDoctorName());
        tvDoctorDec.setText(doctorInfo.getDepartment());
        tvDoctorInfo.setText(doctorInfo.getHospitalName());

        WtxImageLoader.getInstance().displayImage(this, doctorInfo.getHeadpic(), imgDoctorHead
                , R.mipmap.doctor_defult_bg);
        tvDoctorTime.setText(doctorInfo.getRemark());
        initChatView();
    }

    /**
     * 设置订单无法对话
     *
     * @param type
     */
    private void setType(int type) {
        switch (type) {

            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 0:

                tvChatChance.setVisibility(View.GONE);
                chatInput.setVisibility(View.GONE);
                ivRefreshData.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Marks the playing item as stopped (status 0) before pausing and releasing the player, so the
     * row no longer shows playback; mediaPlayer is set to null after release.
     */
    @Override
    public void onBackClick(View backView) {
        super.onBackClick(backView);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentId, 0);
            mediaPlayer.pause();
            currentId = -1;
            mediaPlayer.release();
            mediaPlayer = null;
        }
        finish();
    }

    /**
     * The function button opens the order detail with dataBean serialized back to JSON. The
     * refresh button spins its icon and fetches history at once; the next run of task cancels the
     * spin.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image:
                showToast("图片点击");
                break;
            case R.id.function:

                Intent intent = new Intent(context, AurigoAskDetailActivity.class);
                intent.putExtra("data", new Gson().toJson(dataBean));
                startActivity(intent);
                break;
            case R.id.iv_refresh_data:

                ivRefreshData.startAnimation(rotateAnimation);
                gethistoryim();

                break;
        }
    }

    /**
     * Of the NewChatView callbacks, only sendImage, sendPhoto and sendText do anything; the voice,
     * file, video and session callbacks are left empty.
     */
    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void endSendVoice(String path, int time) {

    }

    @Override
    public void endSendVoiceCancel() {

    }

    @Override
    public void endSession() {

    }

    @Override
    public void sendFile() {

    }


    @Override
    public void sendImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent openAlbumIntent;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                openAlbumIntent.setType("image/*");
                            } else {
                                openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(openAlbumIntent, IMAGE_STORE);
                        } else {
                            showToast("你没有授权相册权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Asks for camera permission. Nothing happens if no app can handle image capture. The photo is
     * written to a file named from the current time in AppDir.CAMERA, and its path is kept in
     * mFilename for onActivityResult.
     */
    @Override
    public void sendPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent cameraIntent = new Intent(
                                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                                // The pattern yields names such as 20240105143012.jpg, with kk
                                // being the 1–24 hour.
                                mFilename = AppDir.CAMERA.path() + DateFormat.format("yyyyMMddkkmmss",
                                        new Date()).toString() + ".jpg";

                                // The authority is the package name plus ".provider", so a
                                // FileProvider with that authority must be declared for
                                // getUriForFile to succeed.
                                fileUri = FileProvider.getUriForFile(AurigoChatActivity.this,
                                        AurigoChatActivity.this.getPackageName() + ".provider",
                                        new File(mFilename));

                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                            }

                        } else {
                            showToast("你没有授权相机权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only non-empty input is sent; text messages pass an empty image list, and the input is
     * cleared right after the request is queued.
     */
    @Override
    public void sendText() {
        if (!TextUtils.isEmpty(chatInput.getText())) {
            List<String> imgList = new ArrayList<>();

            sendMessage(chatInput.getText().toString(), "TIMTextElem", imgList);

            chatInput.setText("");
        } else {
            showToast("输入内容不能为空");
        }
    }

    @Override
    public void sendVideo(String path) {

    }

    @Override
    public void sending() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void videoAction() {

    }

    /**
     * Images take two steps: a camera or gallery result first opens ImagePreviewActivity, and only
     * an OK result from that preview (IMAGE_PREVIEW) sends the image using the "path" it returns.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The camera writes to the file given in EXTRA_OUTPUT, so the path comes from
                // mFilename rather than from the result intent.
                if (mFilename != null) {
                    showImagePreview(mFilename);
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The gallery returns a content Uri, which FileUtil resolves to a file path; a
                    // null path is ignored by showImagePreview.
                    String path = FileUtil.getFilePath(this, data.getData());
                    showImagePreview(path);
                }
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == RESULT_OK) {
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                List<String> imgList = new ArrayList<>();
                imgList.add(path);
                sendMessage("", "TIMImageElem", imgList);
            }
        }
    }

    private void showImagePreview(String path) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * Posts groupId, questionId and type "1" to the history URL; the response comes back on
     * handler with what 0x7C2. Without a network connection it only shows the network error toast.
     */
    private void gethistoryim() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("groupId", identify);
            params.put("questionId", questionid);
            params.put("type", "1");
            NetsUtils.requestPost(this, params, yszyurl, handler, 0x7C2);

        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Handles the network replies: 0x7C2 carries history and 0x7C3 the result of sending a
     * message.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {

                    case 0x7C2:


                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        try {
                            // msg.obj is turned into a string by concatenation, so a null object
                            // becomes the text "null" instead of throwing.
                            String voListStr = "" + msg.obj;
                            if (ParserNetsData.checkoutData(context, voListStr)) {
                                String responsemsg = ParserNetsData.parser(context, voListStr);
                                if (!TextUtils.isEmpty(responsemsg)) {
                                    AurigoChatBean aurigoChatBean = ParserNetsData.fromJson(responsemsg, AurigoChatBean.class);
                                    if (aurigoChatBean != null) {
                                        if (aurigoChatBean.getResult() != null) {
                                            if (!isFirst) {
                                                chatHeader.setData(aurigoChatBean.getQuestionMessage());
                                                isFirst = true;
                                            }
                                            // remainAsk is compared as a string; the value "0"
                                            // hides the input bar, while the label keeps showing
                                            // the count.
                                            tvChatChance.setText("对话回合剩余：" + aurigoChatBean.getQuestionMessage().getRemainAsk());
                                            if (aurigoChatBean.getQuestionMessage().getRemainAsk().equals("0")) {
                                                chatInput.setVisibility(View.GONE);
                                            }
                                            // Entries whose is_show is "doc" are dropped before
                                            // display.
                                            List<AurigoChatBean.ResultBean> list = new ArrayList<>();
                                            for (int i = 0; i < aurigoChatBean.getResult().size(); i++) {
                                                if (!"doc".equals(aurigoChatBean.getResult().get(i).getIs_show())) {
                                                    list.add(aurigoChatBean.getResult().get(i));
                                                }
                                            }
                                            // The adapter is refilled only when the filtered count
                                            // differs from what it holds. For example, with 5
                                            // shown and 7 returned, one of them "doc", the list
                                            // has 6 and is applied. A reply with the same count
                                            // but changed content is not applied.
                                            if (adapter.getAllData().size() != list.size()) {

                                                adapter.setData(list);
                                                // getItemCount includes the header, so
                                                // getItemCount()-1 is the position of the last
                                                // message.
                                                chatManager.scrollToPositionWithOffset(adapter.getItemCount()-1,Integer.MIN_VALUE);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // After a send, the input is cleared and history is fetched again so the sent
                    // message shows in the list.
                    case 0x7C3:
                        try {
                            String voListStr = "" + msg.obj;

                            chatInput.setText("");
                            gethistoryim();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                }
            }
        };
    }

    /**
     * Common fields are serviceType "2", fromType "0", the stored user id and contentType as type.
     * Text goes through requestPost with a content field; images go through uploadImgList with the
     * paths under "fileList". Both reply on 0x7C3, and any other contentType sends nothing.
     */
    private void sendMessage(String str, String contentType, List<String> imgList) {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("serviceType", "2");
            params.put("questionId", questionid);
            params.put("fromId", SPUtil.getUserId(this));
            params.put("type", contentType);
            params.put("fromType", "0");
            if (contentType.equals("TIMTextElem")) {
                params.put("content", str);
                NetsUtils.requestPost(this, params, REPLY_MSG, handler, 0x7C3);

            } else if (contentType.equals("TIMImageElem")) {
                IdentityHashMap<String, String> map = new IdentityHashMap<>();

                for (int i = 0; i < imgList.size(); i++) {
                    map.put("fileList", imgList.get(i));
                }
                NetsUtils.uploadImgList(context, params, map, REPLY_MSG, handler, 0x7C3);
            }

        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Id of the voice item last marked through refreshData, or -1 when none is selected. It also
     * serves as the index into the adapter data.
     */
    private int currentId = -1;
    /**
     * Playback state written to the item: 0 stopped, 1 playing, 2 paused, as used by the event
     * handler.
     */
    private int playStatus;

    /**
     * Leaving the screen pauses playback and marks the item paused (2), so it does not resume on
     * its own when the activity returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentId, 2);  //正在播放的停止播放
            mediaPlayer.pause();
        }
    }

    /**
     * currentId is used as an index into getAllData, and currentId + 1 as the adapter position
     * because the header sits at position 0. For example, item 3 is updated at position 4. Passing
     * R.id.voice as the payload lets the adapter rebind only the voice part. currentId must be a
     * valid data index.
     */
    private void refreshData(int currentId, int status) {
        this.currentId = currentId;
        this.playStatus = status;
        adapter.getAllData().get(currentId).setPlayStatus(status);  //list 有加头视图 所以+1
        adapter.notifyItemChanged(currentId + 1, R.id.voice);
    }

    /**
     * The runnable reposts itself before fetching, so polling continues every 5 seconds until
     * onDestroy removes it. It also stops the refresh spin begun by the refresh button.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 5000);
            if (rotateAnimation.hasStarted()) {
                rotateAnimation.cancel();
                ivRefreshData.clearAnimation();
            }
            gethistoryim();
        }
    };


    /**
     * Removing task stops polling once the activity is gone. The playing item is reset to 0 only
     * when an item is selected and data exists, and then the player is stopped and released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(task);
        if (mediaPlayer != null) {
            if (currentId >= 0 && adapter.getAllData().size() > 0) {
                refreshData(currentId, 0);
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Consumes the back key on release: stops and releases a playing player after marking its item
     * stopped, then finishes.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                refreshData(currentId, 0);
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);

    }

    /**
     * Event 11131 closes the chat, 1012 marks the current voice item stopped when playback ends,
     * and 1011 is a tap on a voice item.
     */
    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {

            if (eventCenter.getEventCode() == 11131) {
                finish();
            }

            if (eventCenter.getEventCode() == 1012) {  //播放完毕停止

                refreshData(currentId, 0);
            }

            if (eventCenter.getEventCode() == 1011) {  //开始播放
                // Tapping the current item toggles pause (2) and resume (1) without reloading the
                // source.
                if (currentId == eventCenter.getData().getId()) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getId(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getId(), 1);
                    }
                } else {
                    // Tapping a different item first marks the old one stopped. It then resets the
                    // player, loads the new path and prepares it asynchronously, and the item is
                    // marked playing only when onPrepared fires.
                    if (currentId >= 0) {
                        refreshData(currentId, 0);
                    }
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                refreshData(eventCenter.getData().getId(), 1);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If the source cannot be set, the selection is cleared to -1 and a
                        // failure toast is shown.
                        currentId = -1;
                        ToastUtil.show(this, "语音播放失败");
                    }
                }


            }
        }

    }

    /**
     * The body is empty, so calls to showToast in this activity show nothing; ToastUtil.show is
     * used where a message must appear.
     */
    @Override
    public void showToast(String string) {

    }
}
