/*
 * Runs a paid text consultation with one doctor for one question id, which arrives with the doctor
 * details and state in Intent extras. initView copies those extras into fields. initstatus then
 * picks which panels show from wherefrom and the state string, and a Runnable reposts itself every
 * 5 seconds to poll the chat history. Every server call goes through NetsUtils with the shared
 * handler and a what code (2, 1986, 1987, 11111, 11110), and the handler built in initHandler
 * switches on that code to update the list and buttons. ChatInput calls back through the ChatView
 * methods, picked or captured images come back through onActivityResult to be sent as image
 * messages, and voice playback uses one MediaPlayer shared with NoChatAdapter and driven by
 * EventBus events.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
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
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.NoChatAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ImChatHistoryBean;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.NotificationUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.ChatView;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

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
import org.json.JSONObject;

/**
 * 聊天界面
 */

public class NewChatActivity extends BaseActivity implements ChatView {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult. The
     * evaluation and cloud-image screens use the literals 456 and 10012 there instead.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int VIDEO_RECORD = 500;
    private Context mContext;
    /**
     * Absolute path of the camera output file. sendPhoto sets it before launching the camera, and
     * the CAPTURE result reads it back to open the preview.
     */
    private String mFilename;
    /**
     * Entry route taken from the Intent. 100 and 101 get their own status layouts in initstatus,
     * and 100, 101 and 111 just finish on back. Any other value shows the payment reminder and
     * routes back to the doctor list.
     */
    private int wherefrom;
    /**
     * Read from the extra questionids. It is sent as questionId in every request, appended to the
     * zxSatus path, and prefixed with Urls.QWZ_CHAT to form identify.
     */
    private String questionid;
    private String identify;
    /**
     * zixunstate is matched by text: equality with 咨询结束, or a substring test for 退款, 退款中, 已退款 and
     * 拒绝. onEventMainThread rewrites it when a refund result arrives.
     */
    private String zixunprice, zixunstate, zixunsytime, is_evaluate, zhengztitle, zhengzdetail, create_time;
    private String gohospital;
    private LinearLayoutManager chatManager;
    private Uri fileUri;
    /**
     * When true on entry, the symptom text and question pictures are sent once as the opening
     * messages, and then the flag is cleared.
     */
    private boolean first_im_message;
    /**
     * A value of 1 with wherefrom 100, or 17 with wherefrom 101, opens the end-or-continue dialog
     * as soon as the screen opens.
     */
    private int needBanner;

    private MediaPlayer mediaPlayer;

    /**
     * 图文咨询
     */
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
    @Bind(R.id.ask_doc_status)
    TextView askDocStatus;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * 上部分
     */
    @Bind(R.id.img_zixun_header)
    CircleImageView imgZixunHeader;
    @Bind(R.id.tv_docname)
    TextView tvDocname;
    @Bind(R.id.tv_doc_shenfen)
    TextView tvDocShenfen;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.rl_doc_info)
    RelativeLayout rlDocInfo;//头像布局的跟布局
    @Bind(R.id.list)
    RecyclerView chatList;
    @Bind(R.id.iv_refresh_data)
    ImageView ivRefreshData;//刷新按钮
    @Bind(R.id.input_panel)
    ChatInput inputPanel;
    @Bind(R.id.tv_ask_other)
    TextView tvAskOther;//再找其它医生
    @Bind(R.id.tv_refund)
    TextView tvRefund;//申请退款＞
    @Bind(R.id.tv_commit_ljzf)
    TextView tvCommitLjzf;//评价支付
    @Bind(R.id.rl_pinjiazf)
    LinearLayout rlPinjiazf;
    @Bind(R.id.voice_sending)
    VoiceSendingView voiceSending;
    @Bind(R.id.root)
    RelativeLayout root;
    /**
     * Spun on the refresh icon when it is tapped. Only the next run of task stops it, not the
     * history response, so the spin can last up to one 5-second poll.
     */
    private Animation rotateAnimation;
    private String doctor_name, dhead_pic, doffice, hospital,hospital_level ,payserviceid,doc_shenfen;
    /**
     * canRefund equal to 1 shows the refund button only in the ended, not-yet-evaluated state of
     * route 100.
     */
    private int doctor_id, canRefund;

    @Bind(R.id.tv_zx_status)
    TextView tvZxStatus;//咨询结束状态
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

    /**
     * Holds the filtered history list and shares mediaPlayer; refreshData indexes its data by
     * voice id.
     */
    private NoChatAdapter noChatAdapter;
    /**
     * Posted by getagree with type 1 to end the consultation or type 0 to continue it.
     */
    public String endurl = Urls.URL_QWZ + "/counselling/change_finish";//结束咨询,
    /**
     * Fetched with GET and the question id appended to the path. The reply decides whether the end
     * button shows.
     */
    public String zxSatus = Urls.URL_QWZ + "/doctor_question/question_answer/";//咨询结束状态
    private VoiceSendingView voiceSendingView;
    /**
     * Posted with groupId and questionId; the reply arrives as what 1986.
     */
    public String yszyurl = Urls.URL_QWZ + "/history_msg/find_dialog";// 获取咨询对话
    /**
     * Used for both text posts and image uploads; every reply arrives as what 1987.
     */
    public String REPLY_MSG = Urls.URL_QWZ + "/im/send";//发送消息

    /**
     * Built only on the first entry, from the symptom extras. Image sends also pass it, but
     * sendMessage reads the message only for text.
     */
    private String firstMessage;
    /**
     * Becomes 1 when the user opens notification settings from showNotifyDialog, so that the next
     * onResume leaves for the doctor list.
     */
    private int clickNoti = -1;//-1默认 1 说明点击了设置

    /**
     * setContentView has to come before ButterKnife.bind, because the binder throws on any
     * required id missing from the inflated layout. initView then relies on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mContext = this;
        ButterKnife.bind(this);
        // Registered before initView, so image and voice events can reach the screen while it is
        // open. onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册事件
        initView();
    }


    @Override
    public void initData() {
    }

    @Override
    public void setMyContentView() {
    }

    /**
     * Reads all extras first, because initstatus, the header texts and identify depend on them. It
     * then creates the player and adapter, starts polling and sends the opening messages when
     * first_im_message is set.
     */
    private void initView() {
        /**
         * 咨询对话
         */
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        // The tap starts the spin and fetches history at once. The spin is cancelled by the next
        // scheduled run of task.
        ivRefreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivRefreshData.startAnimation(rotateAnimation);
                getChatHistory();
            }
        });
        // The doctor info header and the status text stay hidden whatever the route is.
        rlDocInfo.setVisibility(View.GONE);
        askDocStatus.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        first_im_message = getIntent().getBooleanExtra("first_im_message", false);
        wherefrom = getIntent().getIntExtra("wherefrom", 0);
        questionid = getIntent().getStringExtra("questionids");
        zixunprice = getIntent().getStringExtra("zixunprice");
        zixunstate = getIntent().getStringExtra("zixunstate");
        is_evaluate = getIntent().getStringExtra("is_evaluate");
        zixunsytime = getIntent().getStringExtra("zixunsytime");
        create_time = getIntent().getStringExtra("create_time");
        zhengztitle = getIntent().getStringExtra("zhengztitle");
        zhengzdetail = getIntent().getStringExtra("zhengzdetail");
        questionPictures = getIntent().getStringArrayListExtra("questionPictures");
        needBanner = getIntent().getIntExtra("need_banner", 0);
        // gohospital is always one of two non-empty texts picked from the isVisit preference
        // (default 0), so the later isEmpty test on it always passes.
        if ("1".equals(SPUtils.getString(mContext, "isVisit", "0"))) {
            gohospital = "去过医院就诊";
        } else {
            gohospital = "没去过医院就诊";
        }

        payserviceid = getIntent().getStringExtra("payserviceid");
        doctor_id = getIntent().getIntExtra("doctor_id", 0);
        doctor_name = getIntent().getStringExtra("doctor_name");
        dhead_pic = getIntent().getStringExtra("dhead_pic");
        doffice = getIntent().getStringExtra("doffice");
        canRefund = getIntent().getIntExtra("can_refund", 0);
        hospital = getIntent().getStringExtra("hospital");
        hospital_level = getIntent().getStringExtra("hospital_level");
        doc_shenfen = getIntent().getStringExtra("doc_shenfen");
        // The chat group id is the Urls.QWZ_CHAT prefix followed by the question id, and it is
        // sent as groupId in getChatHistory.
        identify = Urls.QWZ_CHAT + questionid;
        WtxImageLoader.getInstance().displayImage(mContext, dhead_pic, imgZixunHeader, R.mipmap.doctor_defult_bg);
        tvDocname.setText(doctor_name);
        // Only hospital_level 0 adds the extra label after doc_shenfen. Null or any other value
        // shows doc_shenfen alone.
        if (hospital_level != null && hospital_level.equals("0")) {
            tvDocShenfen.setText(doc_shenfen + "\t\t\t\t" + "三甲医院");
        } else {
            tvDocShenfen.setText(doc_shenfen);
        }
        // With no hospital the line shows just the office; otherwise the hospital, a bar separator
        // and the office.
        if (hospital != null) {
            tvHospitalName.setText(hospital + "\t\t|\t\t" + doffice);
        } else {
            tvHospitalName.setText(doffice);
        }


        // Runs before the player and adapter exist; it only changes bound views and may open a
        // dialog.
        initstatus();
        // A single player is shared with the adapter. This activity releases it when back closes
        // the screen (the back bar only while playing, and onKeyUp) and in onDestroy.
        mediaPlayer = new MediaPlayer();

        noChatAdapter = new NoChatAdapter(mContext, wherefrom,mediaPlayer);
        chatManager = new LinearLayoutManager(mContext);
        chatManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(chatManager);
        chatList.setAdapter(noChatAdapter);//新的聊天布局
        if (noChatAdapter != null) {
            noChatAdapter.setHead(dhead_pic);//头像
        }
        // The first fetch happens at once. task then reposts itself every 5000 ms until onDestroy
        // removes it.
        handler.post(task);//进入对话页面 刷新消息
        // Sends the symptom text, then one image request per picture. With three pictures that
        // makes four posts, and each reply (what 1987) triggers its own history refresh.
        if (first_im_message) {
            first_im_message = false;
            if (!TextUtils.isEmpty(zhengztitle)
                    && !TextUtils.isEmpty(zhengzdetail)
                    && !TextUtils.isEmpty(gohospital)) {
                firstMessage =
                        "症状名称:\n" + zhengztitle + "\n详细描述:\n" + zhengzdetail + "\n" + gohospital;
                sendMessage(firstMessage, "TIMTextElem", new ArrayList<String>());
            }
            /**
             * 第一次进入页面 会发送咨询的病历描述
             */
            if (questionPictures != null && questionPictures.size() > 0) {
                for (int i = 0; i < questionPictures.size(); i++) {
                    List<String> urlist = new ArrayList<>();
                    urlist.add(questionPictures.get(i));
                    sendMessage(firstMessage, "TIMImageElem", urlist);
                }
            }
        }

        // Re-reads the same id the binder already assigned, then registers this activity as the
        // ChatView whose callbacks handle send, image and photo.
        inputPanel = (ChatInput) findViewById(R.id.input_panel);
        inputPanel.setChatView(this);
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        // The end button in the input panel always opens the end-or-continue dialog; case 2 in the
        // handler decides whether the button is visible.
        inputPanel.btnZixunEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showZixunDialog();
            }
        });
        // Opens the doctor list and stores the current question id in a shared static field so
        // that screen can read it, then closes this chat.
        tvAskOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewChatActivity.this, DoctorListActivity.class));
                //传当前咨询的ID给列表
                WeiTaiXinApplication.questionDetails = questionid;
                finish();
            }
        });
    }

    /**
     * Stays -1 until an evaluation result sets it to 1953. Back on route 100 then passes 1953 to
     * setResult.
     */
    private int spresh = -1;

    /**
     * Decides visibility from wherefrom and zixunstate. The exact match 咨询结束 is tested before the
     * 退款 substring, so an ended consultation never takes the refund branch.
     */
    private void initstatus() {

        switch (wherefrom) {
            case 100: //从医生列表中进来的
                tvTitle.setText(doctor_name);
                // Ended state: the input and refresh are hidden and the evaluation bar shows. If
                // already evaluated, a gray button appears and no refund; otherwise a green
                // button, with refund only when canRefund is 1.
                if ("咨询结束".equals(zixunstate)) {
                    inputPanel.setVisibility(View.GONE);
                    ivRefreshData.setVisibility(View.GONE);
                    rlPinjiazf.setVisibility(View.VISIBLE);
                    if ("1".equals(is_evaluate)) {
                        tvCommitLjzf.setText("已评价");
                        tvCommitLjzf.setBackgroundResource(R.drawable.corner_re_cricle_gray);
                        tvRefund.setVisibility(View.GONE);
                    } else {
                        tvCommitLjzf.setText("评价");
                        tvCommitLjzf.setBackgroundResource(R.drawable.corner_re_cricle_green);
                        if (canRefund == 1) {//能退款  可以进行退款
                            tvRefund.setVisibility(View.VISIBLE);
                        } else {//不能退款 没有退款按钮
                            tvRefund.setVisibility(View.GONE);
                        }
                    }
                } else if (zixunstate.contains("退款")) {
                    inputPanel.setVisibility(View.GONE);
                    ivRefreshData.setVisibility(View.GONE);
                    rlPinjiazf.setVisibility(View.VISIBLE);
                    tvCommitLjzf.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.VISIBLE);//申请退款＞
                    tvRefund.setTextColor(getResources().getColor(R.color.white));
                    tvRefund.setBackgroundResource(R.drawable.corner_bg_orange_80);
                    if (zixunstate.contains("退款中")) {
                        tvRefund.setText("退款审核中，点击查看 >");
                    } else if (zixunstate.contains("已退款")) {
                        tvRefund.setText("退款成功，点击查看 >");
                    } else {
                        tvRefund.setText("退款失败，点击查看 >");
                    }

                    // A state containing 拒绝 also offers the ask-another-doctor button.
                    if(zixunstate.contains("拒绝")){
                        tvAskOther.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputPanel.setVisibility(View.VISIBLE);
                    ivRefreshData.setVisibility(View.VISIBLE);
                    rlPinjiazf.setVisibility(View.GONE);
                }
                if (1 == needBanner) {
                    showZixunDialog();
                }

                break;
            // On route 101 a refund state hides the whole bar, so no refund or evaluation button
            // shows at all.
            case 101: //从问诊详情页面跳进来的
                if ("咨询结束".equals(zixunstate)) {
                    tvTitle.setText(doctor_name);
                    inputPanel.setVisibility(View.GONE);
                    ivRefreshData.setVisibility(View.GONE);
                    rlPinjiazf.setVisibility(View.VISIBLE);
                    if ("1".equals(is_evaluate)) {
                        tvCommitLjzf.setText("已评价");
                        tvCommitLjzf.setBackgroundResource(R.drawable.corner_re_cricle_gray);
                    } else {
                        tvCommitLjzf.setText("评价");
                        tvCommitLjzf.setBackgroundResource(R.drawable.corner_re_cricle_green);
                    }
                } else if (zixunstate.contains("退款")) {
                    tvTitle.setText(doctor_name);
                    inputPanel.setVisibility(View.GONE);
                    ivRefreshData.setVisibility(View.GONE);
                    rlPinjiazf.setVisibility(View.GONE);
                    tvCommitLjzf.setText("评价");
                    tvCommitLjzf.setBackgroundResource(R.drawable.corner_re_cricle_gray);
                } else {
                    tvTitle.setText(doctor_name);
                    inputPanel.setVisibility(View.VISIBLE);
                    ivRefreshData.setVisibility(View.VISIBLE);
                    rlPinjiazf.setVisibility(View.GONE);
                }

                if (17 == needBanner) {//添加新的聊天条件
                    showZixunDialog();
                }
                break;
            // Any other route always shows the input and refresh and opens the payment reminder
            // dialog.
            default:
                tvTitle.setText(doctor_name);
                inputPanel.setVisibility(View.VISIBLE);
                ivRefreshData.setVisibility(View.VISIBLE);
                rlPinjiazf.setVisibility(View.GONE);
                showZhiFuRemindDialog();
                break;
        }
    }

    /**
     * 咨询对话
     */
    private void getChatHistory() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("groupId", identify);
            params.put("questionId", questionid);
            NetsUtils.requestPost(mContext, params, yszyurl, handler, 1986);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 发送文字或图片消息
     */
    private void sendMessage(String message, String type, List<String> urist) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("questionId", questionid);
            params.put("fromId", SPUtil.getUserId(mContext));
            params.put("type", type);
            params.put("fromType", "0");
            params.put("serviceType", "0");
            if (type.equals("TIMTextElem")) {
                params.put("content", message);//发送的内容
                NetsUtils.requestPost(mContext, params, REPLY_MSG, handler, 1987);
            } else if (type.equals("TIMImageElem")) {
                IdentityHashMap<String, String> fileList = new IdentityHashMap<>();
                for (int i = 0; i < urist.size(); i++) {
                    fileList.put("fileList", urist.get(i));
                }
                NetsUtils.uploadImgList(context, params, fileList, REPLY_MSG, handler, 1987);
            }

        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Dialog anchored at the bottom and raised 340 pixels. Outside taps do not close it, so the
     * user must pick end (11111) or continue (11110).
     */
    private void showZixunDialog() {
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View inflate = inflater.inflate(R.layout.dialog_zixun_end, null);
        dialog.addContentView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.y = 340;
        window.setAttributes(lp);
        dialog.show();
        ImageView endZixun = (ImageView) inflate.findViewById(R.id.end_zixun);
        ImageView jxZixun = (ImageView) inflate.findViewById(R.id.jx_zixun);
        endZixun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                //结束咨询
                getagree(11111);
            }
        });
        jxZixun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //继续咨询
                dialog.dismiss();
                getagree(11110);
            }
        });
    }

    /**
     * Maps 11111 to type 1 and any other value to type 0. It also uses the value as the handler
     * what code, so a continue reply arrives as 11110.
     */
    private void getagree(int type) {

        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("questionId", questionid);
            if (type == 11111) {
                params.put("type", "1");
            } else {
                params.put("type", "0");
            }
            NetsUtils.requestPost(mContext, params, endurl, handler, type);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 在线咨询支付提醒弹窗
     */
    private void showZhiFuRemindDialog() {
        LayoutInflater flater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View inflate = flater.inflate(R.layout.dialog_show_zhifu_remind, null);
        TextView tvLaterReturn = (TextView) inflate.findViewById(R.id.latter_return);
        dialog.addContentView(inflate, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tvLaterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * All network replies arrive here, keyed by the what code given to NetsUtils. Every case
     * catches its own exceptions, so a bad reply only leaves the views as they were.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {//咨询界面的刷新
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // The end button shows only when the status code is 0 and has_answer is
                    // nonzero. Any other code hides it, and an empty parse leaves it unchanged.
                    case 2:
                        try {
                            String json = msg.obj + "";
                            String parser = ParserNetsData
                                    .parser(NewChatActivity.this.mContext, json);
                            if (!TextUtils.isEmpty(parser)) {
                                StatusBean statusBean = ParserNetsData
                                        .fromJson(parser, StatusBean.class);
                                if (statusBean.getCode() == 0) {//咨询结束按钮
                                    if (statusBean.getHas_answer() == 0) {
                                        inputPanel.btnZixunEnd.setVisibility(View.GONE);
                                    } else {
                                        inputPanel.btnZixunEnd.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    inputPanel.btnZixunEnd.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Drops messages whose is_show is doc, then replaces the list only when the
                    // filtered count differs from the adapter's. For example, 5 shown and 7
                    // returned with one doc gives 6, so the list updates, scrolls to the last item
                    // and re-checks the end button; equal counts leave it alone.
                    case 1986://咨询对话
                        try {
                            String resultData = msg.obj + "";
                            if (ParserNetsData.checkoutData(BaseActivity.context, resultData)) {
                                String parser = ParserNetsData.parser(BaseActivity.context, resultData);
                                if (!TextUtils.isEmpty(parser)) {
                                    ImChatHistoryBean imChatHistoryBean = ParserNetsData.fromJson(parser, ImChatHistoryBean.class);
                                    if (imChatHistoryBean != null && imChatHistoryBean.getResult() != null) {
                                        List<ImChatHistoryBean.ResultBean> temp = new ArrayList<>();//添加一个过滤后的集合
                                        for (int i = 0; i < imChatHistoryBean.getResult().size(); i++) {
                                            if (!"doc".equals(imChatHistoryBean.getResult().get(i).getIs_show())) {//过滤掉 is_show 为 doc 的消息
                                                temp.add(imChatHistoryBean.getResult().get(i));
                                            }
                                        }
                                        if (noChatAdapter.getAllData().size() != temp.size()) {
                                            noChatAdapter.setData(temp);
                                            noChatAdapter.setHead(dhead_pic);//头像
                                            chatManager.scrollToPositionWithOffset(noChatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                                            getZxStatus();//新消息（如医生的回复）到达时刷新结束咨询按钮
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The reply body is not examined; the input is cleared and the history fetched
                    // again, so a sent message appears without waiting for the next poll.
                    case 1987://发送消息
                        try {
                            String resultData = msg.obj + "";
                            inputPanel.setText("");
                            getChatHistory();//发送完之后立即刷新列表
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Code 0 shows the evaluation bar and hides refund and input. Another code
                    // keeps the input visible, and an empty parse changes nothing.
                    case 11111://结束咨询
                        try {
                            String resultData = msg.obj + "";
                            String parser = ParserNetsData.parser(NewChatActivity.this.mContext, resultData);
                            if (!TextUtils.isEmpty(parser)) {
                                JSONObject jsonObject = new JSONObject(parser);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {//结束成功
                                    rlPinjiazf.setVisibility(View.VISIBLE);
                                    tvRefund.setVisibility(View.GONE);
                                    inputPanel.setVisibility(View.GONE);
                                } else {
                                    inputPanel.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Queues the text and clears the input right away. The 1987 reply clears it again.
     */
    @Override
    public void sendText() {
        if (!TextUtils.isEmpty(inputPanel.getText())) {
            sendMessage(inputPanel.getText().toString(), "TIMTextElem", new ArrayList<String>());
            inputPanel.setText("");
        } else {
            this.showToast("输入内容不能为空");
        }
    }


    /**
     * Marks the first_click_txt preference false, then opens the cloud picker. Its result arrives
     * as 10012 and is sent as an image.
     */
    @Override
    public void imgTx() {
        SPUtils.putBoolean(mContext, "first_click_txt", false);
        startActivityForResult(new Intent(mContext, CloudZiXunActivity.class), 10012);
    }

    @Override
    public void showToast(String m) {
        ToastUtil.show(mContext, m);
    }

    @Override
    public void clearAllMessage() {

    }

    /**
     * Re-reads only wherefrom; questionid and the other extras keep their first values. Routes
     * other than 100 and 101 reset the panels and show the reminder again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        wherefrom = getIntent().getIntExtra("wherefrom", 0);
        switch (wherefrom) {
            case 100://从医生列表中进来的
                break;
            case 101://从问诊详情页面跳进来的
                break;
            default:
                inputPanel.setVisibility(View.VISIBLE);
                ivRefreshData.setVisibility(View.VISIBLE);
                rlPinjiazf.setVisibility(View.GONE);
                showZhiFuRemindDialog();
                break;
        }
    }

    /**
     * Also runs right after onCreate, so the end-button status is fetched on every return to the
     * screen. After the settings detour it closes all chat screens and opens the doctor list
     * instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (1 == clickNoti) {
            AppManager.getAppManager().finishAll(NewChatActivity.class);
            Intent intent = new Intent(mContext, DoctorListActivity.class);
            intent.putExtra("fromchatactivity", 222);
            startActivity(intent);
            finish();
        } else {
            getZxStatus();
        }


    }

    /**
     * Uses an empty param map because the question id travels in the path; the reply is what 2.
     */
    private void getZxStatus() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            NetsUtils.requestGet(mContext, params, zxSatus + questionid, handler, 2);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Id 74625 with a non-empty message sends that message as one image path. Id 13001 switches
     * the bar to its refund form and updates zixunstate, so a later tap on tv_refund opens the
     * refund detail.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (74625 == event.getId() && !TextUtils.isEmpty(event.getMessage())) {
            List<String> imgs = new ArrayList<>();
            imgs.add(event.getMessage());//发送图片的消息
            sendMessage("", "TIMImageElem", imgs);
        } else if (13001 == event.getId()) {
            //退款成功或者失败
            rlPinjiazf.setVisibility(View.VISIBLE);
            tvCommitLjzf.setVisibility(View.GONE);
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setTextColor(getResources().getColor(R.color.white));
            tvRefund.setBackgroundResource(R.drawable.corner_bg_orange_80);
            // Message 0 means under review, 1 or 3 success, and 2 rejected. Any other value
            // changes the bar's look but keeps the old text and state.
            if (event.getMessage().equals("0")) {//审核中
                zixunstate="退款中";
                tvRefund.setText("退款审核中，点击查看 >");
            } else if (event.getMessage().equals("1") || event.getMessage().equals("3")) {//退款成功
                tvRefund.setText("退款成功，点击查看 >");
                zixunstate="已退款";
            } else if (event.getMessage().equals("2")) {//退款驳回
                zixunstate="退款驳回";
                tvRefund.setText("退款失败，点击查看 >");

            }
        }
    }

    /**
     * Back routing matches onKeyDown. Refund opens the detail if the state contains 退款, or
     * otherwise the apply screen with price and id. The evaluate button opens DoctorPinJiaActivity
     * for result 456.
     */
    @OnClick({R.id.rl_back, R.id.tv_commit_ljzf, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //判断是从哪个页面跳过来的
                if (100 == wherefrom) {
                    if(1953==spresh){//表示评价了
                        setResult(1953);
                    }
                    finish();
                } else if (111 == wherefrom) {
                    finish();
                } else if (101 == wherefrom) {
                    finish();
                } else {
                    if (!NotificationUtils.isNotificationEnabled(mContext)) {
                        showNotifyDialog();
                    } else {
                        AppManager.getAppManager().finishAll(NewChatActivity.class);
                        Intent intent = new Intent(mContext, DoctorListActivity.class);
                        intent.putExtra("fromchatactivity", 222);
                        startActivity(intent);
                        finish();
                    }
                }
                // The player is released here only if the screen is closing and it is playing, and
                // the item is reset to default first. Otherwise onDestroy releases it.
                if (isFinishing() && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    refreshData(currentId,0);
                    mediaPlayer.pause();
                    currentId = -1;
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;

            case R.id.tv_refund:
                if (zixunstate.contains("退款")) {
                    Intent intent = new Intent(mContext, QwzRefundDetalActivity.class);
                    intent.putExtra("id", questionid);
                    startActivity(intent);
                } else {
                    tvRefund.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(mContext, ApplyRefundActivity.class);
                    intent.putExtra("price", zixunprice);
                    intent.putExtra("id", questionid);
                    startActivity(intent);
                }
                break;
            case R.id.tv_commit_ljzf:
                MobclickAgent.onEvent(mContext,"liuyan_zixun_gopingjia");
                if (100 == wherefrom) {//从咨询列表过来的
                    // On route 100 the evaluation screen opens only when is_evaluate is 0 and the
                    // state is not 已退款; otherwise the tap does nothing.
                    if ("0".equals(is_evaluate)&& !"已退款".equals(zixunstate)) {
                        Intent intent = new Intent(mContext, DoctorPinJiaActivity.class);
                        intent.putExtra("doctor_id", String.valueOf(doctor_id));
                        intent.putExtra("doctor_name", doctor_name);
                        intent.putExtra("dhead_pic", dhead_pic);
                        intent.putExtra("doffice", doffice);
                        intent.putExtra("questionids", questionid);
                        startActivityForResult(intent, 456);
                    }
                } else {
                    Intent intent = new Intent(mContext, DoctorPinJiaActivity.class);
                    intent.putExtra("doctor_id", String.valueOf(doctor_id));
                    intent.putExtra("doctor_name", doctor_name);
                    intent.putExtra("dhead_pic", dhead_pic);
                    intent.putExtra("doffice", doffice);
                    intent.putExtra("questionids", questionid);
                    startActivityForResult(intent, 456);
                }

                break;
        }
    }

    /**
     * Settings sets clickNoti before leaving, so onResume handles the return. Cancel goes to the
     * doctor list without closing other chat screens.
     */
    private void showNotifyDialog() {
        LayoutInflater flater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View inflate = flater.inflate(R.layout.dialog_notify_open, null);
        dialog.addContentView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tv_shezhi = (TextView) inflate.findViewById(R.id.tv_shezhi);
        TextView quxiao = (TextView) inflate.findViewById(R.id.quxiao);
        tv_shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clickNoti = 1;
                NotificationUtils.gotoSet(mContext);
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, DoctorListActivity.class);
                intent.putExtra("fromchatactivity", 222);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Reposts itself first, so polling keeps going even when getChatHistory returns early for lack
     * of a connection. It also ends any refresh spin started by a tap.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 5000);
            if (rotateAnimation.hasStarted()) {
                rotateAnimation.cancel();
                ivRefreshData.clearAnimation();
            }
            getChatHistory();
        }
    };


    /**
     * Consumes BACK on every route by returning true. On the default route with notifications off,
     * the screen stays open and the dialog decides where to go.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (100 == wherefrom) {
                if(1953==spresh){//表示评价了
                    setResult(1953);
                }
                finish();
            } else if (111 == wherefrom) {
                finish();
            } else if (101 == wherefrom) {
                finish();
            } else {
                if (!NotificationUtils.isNotificationEnabled(mContext)) {
                    showNotifyDialog();
                } else {
                    AppManager.getAppManager().finishAll(NewChatActivity.class);
                    Intent intent = new Intent(mContext, DoctorListActivity.class);
                    intent.putExtra("fromchatactivity", 222);
                    startActivity(intent);
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Null paths are ignored. The preview returns IMAGE_PREVIEW with a path extra, which
     * onActivityResult sends as an image.
     */
    private void showImagePreview(String imagePath) {

        if (imagePath == null) {
            return;
        }
        // 跳转到图片预览界面
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", imagePath);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * Sends one path as an image message; the message text passed along is not used for images.
     */
    private void sendFile(String path) {
        if (path == null) {
            return;
        }
        List<String> imgs = new ArrayList<>();
        imgs.add(path);
        sendMessage(firstMessage, "TIMImageElem", imgs);
    }

    /**
     * Camera and gallery results go through the preview before sending, while file, preview and
     * cloud results send straight away. Result code 456 from the evaluation screen marks the
     * question evaluated and records 1953 for the back result.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (mFilename != null) {
                    showImagePreview(mFilename);
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    showImagePreview(FileUtil.getFilePath(this, data.getData()));
                }
            }
        } else if (requestCode == FILE_CODE) {
            if (resultCode == RESULT_OK) {
                sendFile(FileUtil.getFilePath(this, data.getData()));
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == RESULT_OK) {
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                List<String> imgs = new ArrayList<>();
                imgs.add(path);
                sendMessage("", "TIMImageElem", imgs);
            }
        } else if (requestCode == VIDEO_RECORD) {
        }
        else if (requestCode == 456) {
            if (resultCode == 456) {
                is_evaluate = "1";
                tvCommitLjzf.setText("已评价");
                tvCommitLjzf.setBackgroundResource(R.drawable.corner_re_cricle_gray);
                tvRefund.setVisibility(View.GONE);
                spresh=1953;
            }
        } else if (requestCode == 10012) {
            if (resultCode == RESULT_OK) {
                String message = data.getStringExtra("path");
                List<String> imgs = new ArrayList<>();
                imgs.add(message);
                sendMessage("", "TIMImageElem", imgs);
            }
        }
    }

    @Override
    public void sending() {
    }

    /**
     * Asks for storage read permission through RxPermissions. If granted, it uses GET_CONTENT for
     * images below KitKat and otherwise ACTION_PICK on MediaStore images, both returning
     * IMAGE_STORE.
     */
    @Override
    public void sendImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                            } else {
                                intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(intent, IMAGE_STORE);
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
     * Asks for camera permission. If a camera app resolves, it builds a timestamped jpg path under
     * AppDir.CAMERA, shares it through the FileProvider authority package plus .provider, and
     * starts the capture; with no camera app nothing happens.
     */
    @Override
    public void sendPhoto() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                mFilename = AppDir.CAMERA.path()
                                        + DateFormat.format("yyyyMMddkkmmss", new Date())
                                        .toString() + ".jpg";
                                fileUri = FileProvider
                                        .getUriForFile(mContext, getPackageName() + ".provider", new File(mFilename));
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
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
    public void sendVideo(String fe) {
    }

    @Override
    public void videoAction() {
    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void cancelSendVoice() {

    }

    /**
     * Code 1012 resets the current voice item to default. Code 1011 toggles play and pause when
     * the same loaded item is tapped again; otherwise it resets the old item, loads the new path
     * and starts once prepared, and currentId changes only when the new item is marked.
     */
    @Subscribe
    public void onEventMainThread(EventCenter<VoiceBean> eventCenter) {
        if (null != eventCenter) {
            Log.e("TAG", "onEventMainThread: " + eventCenter.getEventCode());
            if (eventCenter.getEventCode() == 1012) {
                refreshData(currentId,0);
            }
            if (eventCenter.getEventCode() == 1011) {
                if (voiceLoaded && currentId == eventCenter.getData().getId()) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getId(),2);//表示暂停了
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getId(),1);//表示开始播放了
                    }
                } else {
                    refreshData(currentId,0);
                   //表示默认的状态
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());//设置播放源
                        voiceLoaded = true;
                        mediaPlayer.prepareAsync();//装载流媒体中间去......
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                                //1是播放 0是 默认 2是暂停
                                refreshData(eventCenter.getData().getId(),1);//表示开始播放了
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
     * currentId is a voice item's id, used directly as an index into the adapter's data, so voice
     * ids must equal list positions. voiceLoaded becomes true once any source is set.
     */
    private int currentId;
    private boolean voiceLoaded;
    private int playStatus;
    private ArrayList<String> questionPictures;

    /**
     * Records the item and status, writes the status into that item (0 default, 1 playing, 2
     * paused) and notifies only that position with the R.id.voice payload.
     */
    private void refreshData(int currentId, int playStatus) {
        this.currentId = currentId;
        this.playStatus = playStatus;
        noChatAdapter.getAllData().get(currentId).setPlayStatus(playStatus);
        noChatAdapter.notifyItemChanged(currentId, R.id.voice);
    }

    /**
     * Pauses a playing voice when the screen leaves the foreground and marks the item paused, so
     * it can resume from the same spot.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentId,2);
            mediaPlayer.pause();
        }
    }

    /**
     * Releases the player, then unbind nulls the bound fields, and removing task stops the
     * 5-second polling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);//反注册
        handler.removeCallbacks(task); // 关闭定时器处理
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // This runs after onKeyDown has handled BACK. Where that closed the screen, it releases the
        // player and finishes; where it showed the notify dialog, the dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isFinishing()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            finish();

            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
