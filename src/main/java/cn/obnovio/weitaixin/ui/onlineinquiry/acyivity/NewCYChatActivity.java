/*
 * Shows one paid doctor consultation as a chat. It reads the question and doctor details from the
 * launching Intent, sets the status banners and input panel from the consultation state, and polls
 * the server for the message history every three seconds. Outgoing text and images go through
 * sendMessage as POST requests whose replies arrive on the handler with code 1987, which triggers
 * another history fetch; history replies arrive with code 1986 and replace the adapter's list. The
 * ChatInput panel calls back into the ChatView methods here, camera and gallery picks pass through
 * an image preview screen before being sent, and EventBus events drive the single MediaPlayer that
 * plays voice items. The wherefrom extra decides both the layout state and where the back key
 * leads, and onDestroy stops the polling, releases the player and unregisters from EventBus.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.im.ui.ChatInput;
import cn.obnovio.weitaixin.im.ui.VoiceSendingView;
import cn.obnovio.weitaixin.im.utils.FileUtil;
import cn.obnovio.weitaixin.library.config.AppDir;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.NoChatAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ImChatHistoryBean;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.ChatView;
import cn.obnovio.weitaixin.widget.CircleImageView;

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

/**
 * The polling task and the network helpers both post results to the inherited handler field, which
 * initHandler assigns. initView posts to that handler, so initHandler must have run before
 * onCreate reaches initView.
 */
public class NewCYChatActivity extends BaseActivity implements ChatView {


    /**
     * Each of these fields is filled by NewCYChatActivity$$ViewBinder during ButterKnife.bind in
     * onCreate and set back to null by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_back_qx)
    TextView tvBackQx;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.iv_share_iv)
    ImageView ivShareIv;
    @Bind(R.id.reChecked)
    TextView reChecked;
    @Bind(R.id.input_panel)
    ChatInput inputPanel;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.voice_sending)
    VoiceSendingView voiceSending;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.tv_commit_ljzf)
    TextView tvCommitLjzf;
    @Bind(R.id.rl_pinjiazf)
    RelativeLayout rlPinjiazf;
    @Bind(R.id.tv_zx_status)
    TextView tvZxStatus;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_go_pingjia)
    TextView tvGoPingjia;
    @Bind(R.id.tv_send_regard)
    TextView tvSendRegard;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_cy_status)
    RelativeLayout rlCyStatus;
    @Bind(R.id.ask_doc_status)
    TextView askDocStatus;
    @Bind(R.id.img_zixun_header)
    CircleImageView imgZixunHeader;
    @Bind(R.id.tv_docname)
    TextView tvDocname;
    @Bind(R.id.tv_doc_shenfen)
    TextView tvDocShenfen;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.rl_doc_info)
    RelativeLayout rlDocInfo;
    @Bind(R.id.iv_refresh_data)
    ImageView ivRefreshData;
    private String titleStr;
    private Context mContext;
    private VoiceSendingView voiceSendingView;
    private ChatInput input;
    private static final String TAG = "ChatActivity";
    /**
     * Absolute path that the camera app is told to write the photo to; it is set in sendPhoto and
     * read again when the camera result returns.
     */
    private String mFilename;
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on these together with
     * the literal codes 456 and 10012.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private Uri fileUri;
    private static final int IMAGE_STORE = 200;//相册
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int VIDEO_RECORD = 500;
    private int patientId;
    /**
     * Numeric string taken from the Intent. It is parsed with Integer.parseInt for the adapter, so
     * it must be present and numeric. It is also compared as text with 100, 101, 111, 120 and 121
     * to pick the layout state and the back navigation.
     */
    private String wherefrom;
    private String payserviceid;
    private String questionid;
    private String doctor_id;
    private String doctor_name;
    private String dhead_pic;
    private String doffice;
    private NoChatAdapter noChatAdapter;
    private String create_time;
    private String zhengzdetail;
    private String zhengztitle;
    private String is_evaluate;
    private String docShenfen;
    /**
     * Group id sent with each history request, built in initView from Urls.QWZ_CHAT_CY followed by
     * questionid.
     */
    private String identify;
    private String hosName;
    private String hosGrade;
    private String isVisit;
    private String gohospital;
    private String rewardNum;
    private String zixunstate;
    /**
     * A value of 1 selects the 48-hour limit text and any other value the 30-minute text. The 120
     * and 121 origins overwrite the Intent value with 2 and 1.
     */
    private int typeState;
    /**
     * Spins the refresh icon after a tap. The next run of the polling task cancels it, so a spin
     * lasts at most about one polling interval.
     */
    private Animation rotateAnimation;

    public String delurl = Urls.URL_QWZ + "/counselling/delete/question_cy";
    private MediaPlayer mediaPlayer;
    /**
     * Last status given to refreshData: 0 idle, 1 playing, 2 paused, matching the values the voice
     * event handler passes.
     */
    private int playStatus;
    /**
     * Adapter position of the voice item last touched; refreshData uses it both as the list index
     * and as the position to redraw.
     */
    private int currentId;
    private boolean sourceLoaded;
    private String zixunprice;
    private LinearLayoutManager chatManager;
    private ArrayList<String> questionPictures;
    private String firstMessage;
    private String zixunsytime;
    private boolean first_im_message;
    /**
     * Stays -1 until the rating screen returns code 456, then becomes 1953. The back handling for
     * origin 100 passes that value on with setResult.
     */
    private int spresh = -1;
    private boolean isFrist = true;
    private boolean isIs_famous_doctor;
    /**
     * Reschedules itself before doing any work, so polling keeps running every 3000 ms even if a
     * fetch throws. It stops only when onDestroy removes it from the handler.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 3000);
            // Stops a spin started by a manual refresh tap before the next fetch begins.
            if (rotateAnimation.hasStarted()) {
                rotateAnimation.cancel();
                ivRefreshData.clearAnimation();
            }
            getChatHistory();
        }
    };

    public String endurl = Urls.URL_QWZ + "/counselling/change_finish";
    public String zxSatus = Urls.URL_QWZ + "/doctor_question/question_answer/";
    /**
     * History endpoint; getChatHistory posts here and its replies come back on the handler with
     * code 1986.
     */
    public String yszyurl = Urls.URL_QWZ + "/history_msg/find_dialog";
    /**
     * Endpoint for outgoing messages; its replies come back on the handler with code 1987.
     */
    public String REPLY_MSG = Urls.URL_QWZ + "/im/send";

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind can find the views, and
     * both must come before initView, which reads the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_chat_cy);
        ButterKnife.bind(this);
        // Balanced by unregister in onDestroy; from this point both Subscribe methods below
        // receive events.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Reads every Intent extra into fields, then chooses which panels show. Origins 100 and 101
     * follow zixunstate (ended, refunded or ongoing), while every other origin keeps the input
     * panel open. It then builds the player and the adapter, starts the polling task and, on a
     * first visit, sends the symptom summary and each question picture as separate messages.
     */
    private void initView() {
        //展示旋转动画
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);

        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        // The refresh icon starts hidden; its click handler below is ready for when the icon is
        // shown.
        ivRefreshData.setVisibility(View.GONE);
        ivRefreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivRefreshData.startAnimation(rotateAnimation);
                getChatHistory();
            }
        });
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        first_im_message = intent.getBooleanExtra("first_im_message", false);
        isIs_famous_doctor = intent.getBooleanExtra("isIs_famous_doctor", false);

        wherefrom = getIntent().getStringExtra("wherefrom");
        questionid = getIntent().getStringExtra("questionids");
        zixunprice = getIntent().getStringExtra("zixunprice");
        zixunstate = getIntent().getStringExtra("zixunstate");
        is_evaluate = getIntent().getStringExtra("is_evaluate");
        zixunsytime = getIntent().getStringExtra("zixunsytime");
        create_time = getIntent().getStringExtra("create_time");
        zhengztitle = getIntent().getStringExtra("zhengztitle");
        zhengzdetail = getIntent().getStringExtra("zhengzdetail");
        questionPictures = getIntent().getStringArrayListExtra("questionPictures");
        isVisit = getIntent().getStringExtra("isVisit");
        // Only the exact string 1 counts as having visited a hospital. A missing extra falls to
        // the second text, so gohospital is never empty.
        if ("1".equals(isVisit)) {
            gohospital = "去过医院就诊";
        } else {
            gohospital = "没去过医院就诊";
        }
        payserviceid = getIntent().getStringExtra("payserviceid");
        doctor_id = getIntent().getStringExtra("doctor_id");
        doctor_name = getIntent().getStringExtra("doctor_name");
        dhead_pic = getIntent().getStringExtra("dhead_pic");
        doffice = getIntent().getStringExtra("doffice");
        docShenfen = getIntent().getStringExtra("doc_shenfen");
        hosName = getIntent().getStringExtra("hos_name");
        hosGrade = getIntent().getStringExtra("hos_grade");
        rewardNum = getIntent().getStringExtra("reward_num");
        typeState = getIntent().getIntExtra("type", 0);

        tvTitle.setText(doctor_name);
        identify = Urls.QWZ_CHAT_CY + questionid;

        // For origin 100, the ended branch shows the rating row and labels the rate button by
        // is_evaluate. The refunded branch hides both input and rating and shows the refund
        // notice. Any other state keeps the input open.
        if ("100".equals(wherefrom)) {
            if ("咨询结束".equals(zixunstate)) {
                inputPanel.setVisibility(View.GONE);
                rlPinjiazf.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                rlCyStatus.setVisibility(View.VISIBLE);
                tvGoPingjia.setVisibility(View.VISIBLE);
                tvSendRegard.setVisibility(View.VISIBLE);
                askDocStatus.setText("问医已结束，请对服务评价");
                askDocStatus.setBackgroundColor(Color.parseColor("#C1C1C1"));
                tvZxStatus.setText("咨询已自动结束，快来评价吧>>");
                // Only the string 1 counts as already rated; anything else, including null, shows
                // the green rate button.
                if ("1".equals(is_evaluate)) {
                    tvGoPingjia.setText("已评价");
                    tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_gray);
                } else {
                    tvGoPingjia.setText("评价");
                    tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_green);
                }

            } else if ("已退款".equals(zixunstate)) {
                inputPanel.setVisibility(View.GONE);
                rlPinjiazf.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                rlCyStatus.setVisibility(View.VISIBLE);
                tvGoPingjia.setVisibility(View.GONE);
                tvSendRegard.setVisibility(View.GONE);
                askDocStatus.setText("问医已退款");
                askDocStatus.setBackgroundColor(Color.parseColor("#C1C1C1"));
                tvZxStatus.setText("系统已自动退款");
            } else {
                inputPanel.setVisibility(View.VISIBLE);
                rlPinjiazf.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                rlCyStatus.setVisibility(View.GONE);
                tvGoPingjia.setVisibility(View.GONE);
                tvSendRegard.setVisibility(View.GONE);
                // Example: typeState 1 with a doctor who is not famous shows the 48-hour,
                // 50-message limit, and a famous doctor gets 20 messages. Any other typeState
                // shows the 30-minute, 20-message limit.
                if (1 == typeState) {
                    if (!isIs_famous_doctor) {
                        askDocStatus.setText("48小时后或50次对话后问题关闭");
                    } else {
                        askDocStatus.setText("48小时后或20次对话后问题关闭");
                    }
                } else {
                    askDocStatus.setText("30分钟后或20次对话后问题关闭");
                }
            }
        } else if ("101".equals(wherefrom)) {
            if ("咨询结束".equals(zixunstate)) {
                inputPanel.setVisibility(View.GONE);
                rlPinjiazf.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                rlCyStatus.setVisibility(View.VISIBLE);
                tvGoPingjia.setVisibility(View.VISIBLE);
                tvSendRegard.setVisibility(View.VISIBLE);
                askDocStatus.setText("问医已结束，请对服务评价");
                askDocStatus.setBackgroundColor(Color.parseColor("#C1C1C1"));
                if ("1".equals(is_evaluate)) {
                    tvGoPingjia.setText("已评价");
                    tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_gray);
                } else {
                    tvGoPingjia.setText("评价");
                    tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_green);
                }

            } else if ("已退款".equals(zixunstate)) {
                inputPanel.setVisibility(View.GONE);
                rlPinjiazf.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                rlCyStatus.setVisibility(View.VISIBLE);
                tvGoPingjia.setVisibility(View.GONE);
                tvSendRegard.setVisibility(View.GONE);
                askDocStatus.setText("问医已退款");
                askDocStatus.setBackgroundColor(Color.parseColor("#C1C1C1"));
            } else {
                inputPanel.setVisibility(View.VISIBLE);
                rlPinjiazf.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                rlCyStatus.setVisibility(View.GONE);
                tvGoPingjia.setVisibility(View.GONE);
                tvSendRegard.setVisibility(View.GONE);
                if (1 == typeState) {
                    if (!isIs_famous_doctor) {
                        askDocStatus.setText("48小时后或50次对话后问题关闭");
                    } else {
                        askDocStatus.setText("48小时后或20次对话后问题关闭");
                    }
                } else {
                    askDocStatus.setText("30分钟后或20次对话后问题关闭");
                }
            }
        } else {
            inputPanel.setVisibility(View.VISIBLE);
            rlPinjiazf.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            rlCyStatus.setVisibility(View.GONE);
            tvGoPingjia.setVisibility(View.GONE);
            tvSendRegard.setVisibility(View.GONE);
            // Origins 120 and 121 override the typeState read from the Intent. Any other origin,
            // such as 111, leaves askDocStatus with its layout text.
            if ("120".equals(wherefrom)) {
                typeState = 2;
                askDocStatus.setText("30分钟后或20次对话后问题关闭");
            } else if ("121".equals(wherefrom)) {
                typeState = 1;
                if (!isIs_famous_doctor) {
                    askDocStatus.setText("48小时后或50次对话后问题关闭");
                } else {
                    askDocStatus.setText("48小时后或20次对话后问题关闭");
                }
            }
        }

        // This is the same view as the bound inputPanel. Registering this activity as its ChatView
        // routes the panel's callbacks to the ChatView methods below, and the monitor button is
        // hidden here.
        input = (ChatInput) findViewById(R.id.input_panel);
        input.setChatView(this);
        input.btn_monitor.setVisibility(View.GONE);

        // 获取音频的时候区分类型
        mediaPlayer = new MediaPlayer();
        // Integer.parseInt throws when wherefrom is null or not numeric, so every launching Intent
        // must carry it. The same MediaPlayer instance is handed to the adapter and used by the
        // voice event handler here.
        noChatAdapter = new NoChatAdapter(mContext, Integer.parseInt(wherefrom), mediaPlayer);

        chatManager = new LinearLayoutManager(mContext);
        chatManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(chatManager);
        list.setAdapter(noChatAdapter);

        if (noChatAdapter != null) {
            noChatAdapter.setHead(dhead_pic);
        }

        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        // Starts polling at once: the task fetches history now and then schedules itself every
        // three seconds.
        handler.post(task);
        // The doctor card is shown only when a doctor_id was passed; otherwise it is hidden.
        if (!TextUtils.isEmpty(doctor_id)) {
            showDocInfo();
        } else {
            rlDocInfo.setVisibility(View.GONE);
        }
        // On a first visit, the text summary is sent only if the title and the detail are both
        // non-empty. Each picture then goes as its own image message, so three pictures make three
        // upload requests.
        if (first_im_message) {//第一次进入聊天界面发消息
            first_im_message = false;

            if (!TextUtils.isEmpty(zhengztitle) && !TextUtils.isEmpty(zhengzdetail) && !TextUtils.isEmpty(gohospital)) {
                // Example: title T and detail D give five lines joined by newlines: the 症状名称
                // label, T, the 详细描述 label, D, then the hospital sentence.
                firstMessage = "症状名称:\n" + zhengztitle + "\n详细描述:\n" + zhengzdetail + "\n" + gohospital;
                sendMessage(firstMessage, "TIMTextElem", new ArrayList<String>());
            }
            if (questionPictures != null && questionPictures.size() > 0) {
                for (int i = 0; i < questionPictures.size(); i++) {
                    List<String> list = new ArrayList<>();
                    list.add(questionPictures.get(i));
                    sendMessage(firstMessage, "TIMImageElem", list);
                }
            }
        }

    }

    /**
     * Posts one message for questionid from the stored user id. Text goes as a form field and
     * images as an upload of the given paths; both report back on the handler with code 1987. Any
     * other type string sends nothing, and without a network only a toast is shown.
     */
    private void sendMessage(String text, String type, List<String> filePaths) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("questionId", questionid);
            params.put("fromId", SPUtil.getUserId(mContext));
            params.put("type", type);
            params.put("fromType", "0");
            params.put("serviceType", "1");
            if (type.equals("TIMTextElem")) {
                params.put("content", text);
                NetsUtils.requestPost(mContext, params, REPLY_MSG, handler, 1987);
            } else if (type.equals("TIMImageElem")) {
                // Paths go into the upload map under the key fileList; every caller in this class
                // passes a list with a single path.
                IdentityHashMap<String, String> mapPic = new IdentityHashMap<>();
                for (int i = 0; i < filePaths.size(); i++) {
                    mapPic.put("fileList", filePaths.get(i));
                }
                NetsUtils.uploadImgList(context, params, mapPic, REPLY_MSG, handler, 1987);
            }
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));

        }
    }

    /**
     * Fills the doctor card from the Intent extras. The identity line joins the doctor's identity
     * and hospital grade with a space, and the next line joins hospital and department with a
     * vertical bar.
     */
    private void showDocInfo() {
        rlDocInfo.setVisibility(View.VISIBLE);
        WtxImageLoader.getInstance().displayImage(mContext, dhead_pic, imgZixunHeader, R.mipmap.doctor_defult_bg);
        tvDocname.setText(doctor_name);
        tvDocShenfen.setText(docShenfen + " " + hosGrade);
        tvHospitalName.setText(hosName + " | " + doffice);
        tvTitle.setText(doctor_name);
    }

    /**
     * Creates the handler that receives every network reply for this screen and runs the polling
     * task. Code 1986 carries history and code 1987 the reply to a sent message; other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1986:
                        try {
                            // msg.obj is turned into a string by concatenation, so a null payload
                            // still yields a string instead of throwing here.
                            String obj = msg.obj + "";
                            boolean b = ParserNetsData.checkoutData(context, obj);
                            if (b) {
                                String parser = ParserNetsData.parser(context, obj);
                                if (!TextUtils.isEmpty(parser)) {
                                    ImChatHistoryBean imChatHistoryBean = ParserNetsData.fromJson(parser, ImChatHistoryBean.class);
                                    if (imChatHistoryBean != null && imChatHistoryBean.getResult() != null) {
                                        // Entries whose is_show is doc are dropped; all others are
                                        // kept, including those whose is_show is null.
                                        List<ImChatHistoryBean.ResultBean> list = new ArrayList<>();
                                        for (int i = 0; i < imChatHistoryBean.getResult().size(); i++) {
                                            if (!"doc".equals(imChatHistoryBean.getResult().get(i).getIs_show())) {
                                                list.add(imChatHistoryBean.getResult().get(i));
                                            }
                                        }
                                        // The adapter is replaced only when the visible count
                                        // changes. Example: with 5 items shown, the server returns
                                        // 7, of which 1 is doc-only, so 6 remain; the list is
                                        // swapped and scrolled to position 5. A later poll
                                        // returning the same 6 leaves the list and its scroll
                                        // position alone.
                                        if (noChatAdapter.getAllData().size() != list.size()) {
                                            noChatAdapter.setData(list);
                                            noChatAdapter.setHead(dhead_pic);
                                            chatManager.scrollToPositionWithOffset(noChatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1987:
                        try {
                            String msg1 = msg.obj + "";
                            Log.e("chat", "handleMessage: " + msg1);
                            // After a send reply, the input is cleared and history is fetched at
                            // once instead of waiting for the next poll.
                            inputPanel.setText("");
                            getChatHistory();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Asks for storage read permission first. Only when it is granted does it open a picker, whose
     * result arrives as IMAGE_STORE; otherwise it shows a toast.
     */
    @Override
    public void sendImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            Intent picture = null;
                            // Before KitKat, a generic content chooser filtered to images is used;
                            // from KitKat on, the media store's image picker is used.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                picture = new Intent(Intent.ACTION_GET_CONTENT);
                                picture.setType("image/*");
                            } else {
                                picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(picture, IMAGE_STORE);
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

    @Override
    public void sendPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            Intent picture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (picture.resolveActivity(getPackageManager()) != null) {// 判断是否有相机应用
                                // The name is the current time as yyyyMMddkkmmss, fourteen digits,
                                // so two photos taken within the same second get the same path.
                                mFilename = AppDir.CAMERA.path() + DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
                                // FileProvider.getUriForFile needs a provider declared with the
                                // authority made of the package name plus .provider, with paths
                                // that cover this directory; otherwise it throws.
                                fileUri = FileProvider.getUriForFile(mContext, getPackageName() + ".provider", new File(mFilename));
                                picture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                startActivityForResult(picture, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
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

    @Override
    public void sendFile() {

    }

    @Override
    public void sendVideo(String videoPath) {

    }

    @Override
    public void videoAction() {

    }

    /**
     * Rejects input that is blank after trimming but sends the untrimmed text, so leading and
     * trailing spaces still reach the server.
     */
    @Override
    public void sendText() {
        if (!TextUtils.isEmpty(inputPanel.getText().toString().trim())) {
            sendMessage(inputPanel.getText().toString(), "TIMTextElem", new ArrayList<String>());
            // The input is cleared right away; the 1987 reply clears it again.
            inputPanel.setText("");
        } else {
            showToast("输入内容不能为空");
        }
    }

    /**
     * Clears the first_click_txt preference flag and opens CloudZiXunActivity. The path it returns
     * under request 10012 is sent as an image.
     */
    @Override
    public void imgTx() {
        SPUtils.putBoolean(mContext, "first_click_txt", false);
        Intent d = new Intent(mContext, CloudZiXunActivity.class);
        startActivityForResult(d, 10012);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    /**
     * Called by the polling task, by the refresh icon and after each send; replies reach the
     * handler with code 1986. Without a network it shows a toast instead, so while offline the
     * polling task shows one every three seconds.
     */
    private void getChatHistory() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("groupId", identify);
            params.put("questionId", questionid);
            NetsUtils.requestPost(mContext, params, yszyurl, handler, 1986);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


    @Override
    public void startSendVoice() {
    }

    @Override
    public void sending() {
    }

    @Override
    public void endSendVoice() {
    }

    @Override
    public void cancelSendVoice() {
    }

    /**
     * Camera and gallery results go first to ImagePreviewActivity, and its IMAGE_PREVIEW result is
     * what actually sends the image. A 456 result marks the question as rated and arms spresh for
     * the back handling.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) { // 拍照 回调
            if (resultCode == RESULT_OK) {
                // The photo path comes from mFilename because the camera was told where to write;
                // the returned Intent is not read.
                if (mFilename != null) {
                    showImagePreview(mFilename);
                }
            }
        } else if (requestCode == IMAGE_STORE) { // 选择相册 回调
            if (resultCode == RESULT_OK && data != null) {
                // FileUtil resolves the picked content Uri to a file path; if the path is null,
                // showImagePreview returns without doing anything.
                String path = FileUtil.getFilePath(this, data.getData());
                showImagePreview(path);
            }
        } else if (requestCode == FILE_CODE) { // 选择文件 回调
            if (resultCode == RESULT_OK) {
                // A null path here is ignored by sendFile.
                String filePath = FileUtil.getFilePath(this, data.getData());
                sendFile(filePath);
            }
        } else if (requestCode == IMAGE_PREVIEW) { // 选择图片后 是否原图 回调
            if (resultCode == RESULT_OK) {
                data.getBooleanExtra("isOri", false);
                // The preview screen hands back the path to send under the path extra; it goes out
                // as a single-image upload.
                String path = data.getStringExtra("path");
                List<String> list = new ArrayList<>();
                list.add(path);
                sendMessage("", "TIMImageElem", list);
            }
        } else if (requestCode == VIDEO_RECORD) {// 拍摄视频 回调
        } else if (requestCode == 456) {// 评价 回调
            // Only a result code of 456 from the rating screen counts. The button turns gray, and
            // for origin 100 a further tap is ignored because is_evaluate is no longer 0.
            if (resultCode == 456) {
                is_evaluate = "1";
                tvGoPingjia.setText("已评价");
                tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_gray);
                spresh = 1953;
            }
        } else if (requestCode == 10012) {
            // The path returned by CloudZiXunActivity is uploaded the same way as a previewed
            // image.
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("path");
                List<String> list = new ArrayList<>();
                list.add(path);
                sendMessage("", "TIMImageElem", list);
            }
        }
    }

    /**
     * Sends the chosen file as an image upload and ignores a null path. The text argument plays no
     * part, because the image branch of sendMessage does not read it.
     */
    private void sendFile(String filePath) {
        if (filePath == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(filePath);
        sendMessage(firstMessage, "TIMImageElem", list);
    }

    /**
     * Opens the preview screen with the path; its answer comes back as IMAGE_PREVIEW with a path
     * extra, which is then sent.
     */
    private void showImagePreview(String path) {
        if (path == null) {
            return;
        }

        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * Dispatches by view id for the clicks registered through the view binder. On back, origin 100
     * passes 1953 on as the result when a rating was made; origins 101 and 111 just close; others
     * route through AppManager and then open MyAskDocActivity for 120 or DoctorListActivity
     * otherwise.
     */
    @OnClick({R.id.rl_back, R.id.tv_send_regard, R.id.tv_go_pingjia, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                if ("100".equals(wherefrom)) {
                    if (1953 == spresh) {
                        setResult(1953);
                    }
                    finish();
                } else if ("111".equals(wherefrom)) {
                    finish();
                } else if ("101".equals(wherefrom)) {
                    finish();
                } else {
                    if ("120".equals(wherefrom)) {
                        AppManager.getAppManager().finishAll(NewCYChatActivity.class);
                        Intent intent = new Intent(mContext, MyAskDocActivity.class);
                        intent.putExtra("fromCYChat", "120");
                        startActivity(intent);
                    } else {
                        AppManager.getAppManager().finishAll(NewCYChatActivity.class);
                        Intent intent = new Intent(mContext, DoctorListActivity.class);
                        intent.putExtra("fromchatactivity", 111);
                        startActivity(intent);
                    }
                    finish();
                }
                // A voice clip that is still playing has its row reset to idle, and the player is
                // released and cleared, so onDestroy skips it.
                if (null != mediaPlayer) {
                    if (mediaPlayer.isPlaying()) {//退出播放语音
                        refreshData(currentId, 0);
                        mediaPlayer.pause();
                        currentId = -1;
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }

                break;
            case R.id.tv_go_pingjia:
                // For origin 100, the rating screen opens only while is_evaluate is exactly 0 and
                // the question is not refunded; other origins open it every time. The result
                // arrives as request 456.
                if ("100".equals(wherefrom)) {
                    if ("0".equals(is_evaluate)) {
                        if (!"已退款".equals(zixunstate)) {
                            Intent intent = new Intent(context, DoctorPinJiaActivity.class);
                            intent.putExtra("doctor_id", doctor_id);
                            intent.putExtra("doctor_name", doctor_name);
                            intent.putExtra("dhead_pic", dhead_pic);
                            intent.putExtra("doffice", doffice);
                            intent.putExtra("questionids", questionid);
                            startActivityForResult(intent, 456);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, DoctorPinJiaActivity.class);
                    intent.putExtra("doctor_id", doctor_id);
                    intent.putExtra("doctor_name", doctor_name);
                    intent.putExtra("dhead_pic", dhead_pic);
                    intent.putExtra("doffice", doffice);
                    intent.putExtra("questionids", questionid);
                    startActivityForResult(intent, 456);
                }
                break;
            case R.id.tv_send_regard:
                // Opens the reward screen with the doctor details and the reward count taken from
                // the Intent; no result is expected back.
                Intent intent = new Intent(context, SendRegardActivity.class);
                intent.putExtra("doctor_id", doctor_id);
                intent.putExtra("doc_replay_num", rewardNum);
                intent.putExtra("doc_cy_name", doctor_name);
                intent.putExtra("doc_cy_head", dhead_pic);
                intent.putExtra("doc_cy_title", docShenfen);
                startActivity(intent);
                break;
        }
    }

    /**
     * Mirrors the back branch of onViewClicked and returns true, so the default back handling
     * never runs. Unlike that branch, it leaves the media player alone for onDestroy to release.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if ("100".equals(wherefrom)) {
                if (1953 == spresh) {
                    setResult(1953);
                }
                finish();
            } else if ("111".equals(wherefrom)) {
                finish();
            } else if ("101".equals(wherefrom)) {
                finish();
            } else {
                if ("120".equals(wherefrom)) {
                    AppManager.getAppManager().finishAll(NewCYChatActivity.class);
                    Intent intent = new Intent(mContext, MyAskDocActivity.class);
                    intent.putExtra("fromCYChat", "120");
                    startActivity(intent);
                } else {
                    AppManager.getAppManager().finishAll(NewCYChatActivity.class);
                    Intent intent = new Intent(mContext, DoctorListActivity.class);
                    intent.putExtra("fromchatactivity", 111);
                    startActivity(intent);
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void clearAllMessage() {

    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (74625 == event.getId()) {
            if (TextUtils.isEmpty(event.getMessage())) {

            }
        }
    }

    /**
     * Handles voice taps from the list. Code 1012 resets the current row to idle. Code 1011
     * toggles the item if it is the one already loaded: playing pauses with status 2, paused
     * resumes with status 1. Any other item resets the previous row, loads the new path and starts
     * it once asynchronous preparation ends.
     */
    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {//语音播放
        if (eventCenter != null) {
            // The log line reads getData().getPath() before the event code is checked, so every
            // event must carry a VoiceBean.
            Log.e("TAG", "onEventMainThread: " + eventCenter.getData().getPath());
            if (eventCenter.getEventCode() == 1012) {
                refreshData(currentId, 0);
            }
            if (eventCenter.getEventCode() == 1011) {
                // Example: item 3 is playing; tapping it again pauses it and marks it 2. Tapping
                // item 5 instead marks 3 as 0, resets the player and plays 5.
                if (sourceLoaded && currentId == eventCenter.getData().getId()) {//更改图标
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getId(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getId(), 1);
                    }
                } else {
                    refreshData(currentId, 0);
                    try {
                        // reset returns the player to its idle state so a new data source can be
                        // set. prepareAsync returns at once, and playback starts in onPrepared.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        sourceLoaded = true;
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
                    }
                }
            }
        }
    }

    /**
     * Records the item and its status, then redraws just that row, passing the voice view id as
     * the payload. The id from the event is used directly as the adapter index, so it must equal
     * the item's position in getAllData.
     */
    private void refreshData(final int position, int status) {
        currentId = position;
        playStatus = status;
        noChatAdapter.getAllData().get(position).setPlayStatus(status);
        noChatAdapter.notifyItemChanged(position, R.id.voice);
    }

    /**
     * Leaving the screen pauses a playing clip and marks its row idle. The player keeps its
     * source, so the next tap on that row resumes it with status 1.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: 1");
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                refreshData(currentId, 0);
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Releases the player, drops the view references, stops EventBus delivery and removes the
     * pending polling task. Without that last step, the handler would keep calling getChatHistory
     * for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(task);
    }

    /**
     * onKeyDown handles the back press itself; on the release, this also releases the player if it
     * still exists and finishes the screen.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
