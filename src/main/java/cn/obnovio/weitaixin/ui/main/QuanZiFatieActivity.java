/*
 * Screen for composing and publishing a circle post built from an ordered list of entries: text
 * (type 2), picked images (type 3) and one vote (type 4), shown by QuanZIEditAdapter under a
 * header for choosing circle and topic. Picked photos are compressed and uploaded at once, and the
 * upload reply fills each image entry with its server record. On send, checkData joins the entries
 * into one message with img tags and upAirtle posts it with the flags and vote options. Every
 * network reply comes back through mHandler by its what code. Leaving can save a draft to
 * preferences, which the next opening restores and clears.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.model.SubjectListBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.adapter.EmojiAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.MineQzAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.QuanZIEditAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.SubjectListAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.VoteAdapter;
import cn.obnovio.weitaixin.ui.main.bean.BaseResultBean;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.ui.main.bean.QZImgBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiContentBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.RxBus;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.IFaTieComponent;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jimmy.common.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements View.OnClickListener so that one onClick switch handles every toolbar button and
 * admin toggle wired in setMyContentView.
 */
public class QuanZiFatieActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in setMyContentView and used as the context for preferences, network
     * calls and dialogs.
     */
    Context mContext;
    /**
     * True from a send tap until the post reply or a failed check clears it, so repeated taps do
     * not send twice.
     */
    private boolean isSending = false;
    /**
     * Topic chosen from the intent or the topic dialog; upAirtle sends it as topic_id only when it
     * is non-empty.
     */
    private String subjectId;
    private String subjectText;

    EasyRecyclerView listView;
    RelativeLayout rlBack;
    TextView send;
    ImageView addPic;
    ImageView addEmoji;
    ImageView addVote;
    TextView isOpen;
    /**
     * Bound by ButterKnife rather than findViewById; the second guide highlights it.
     */
    @Bind(R.id.la_vote_gui)
    LinearLayout laVoteGui;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Cached vote dialog, which showVoteDialog reuses until delFlag asks for a new one.
     */
    private MyCustorDialog voteDialog;

    /**
     * Created in initHandler. Every request on this screen passes it along with a what code, and
     * its switch routes each reply.
     */
    private Handler mHandler;
    //帖子内容集合
    private List<QuanZiContentBean> list = new ArrayList<>();
    /**
     * Renders list. Its getIndexPos and getIndex report the text entry and the character position
     * being edited, which emoji and photo insertion use.
     */
    QuanZIEditAdapter mainAdapter;
    ImageView guanli;//管理开关
    LinearLayout huati;//话题管理圈子
    LinearLayout zhiding;//置顶管理圈子
    LinearLayout push;//是否推送
    ImageView huatiImg, pushImg, zhidingImg;
    EasyRecyclerView eMojiView;//表情
    int pos;


    private String groupid;//圈子的id
    private String photoPath;
    /**
     * The adapter calls this when an image entry is removed; imgId is the server id and is empty
     * for an image that never got one.
     */
    QuanZIEditAdapter.DeleteListener listener = new QuanZIEditAdapter.DeleteListener() {

        @Override
        public void delete(String imgId, int pos) {
            //调用删除接口
            if (!TextUtils.isEmpty(imgId)) {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                String user = SPUtils.getString(QuanZiFatieActivity.this.mContext, "yme__user_login", "");
                String Session = SPUtils.getString(QuanZiFatieActivity.this.mContext, "yme__Session", "");
                params.put("yme_user_login", user);
                params.put("yme_Session", Session);
                params.put("id", imgId);
                // Server deletion does not wait for an answer: case 1004 parses the reply and
                // ignores it, and the local entry is removed either way.
                NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI + "/?/api/article_news/del_image/", mHandler, 1004);
            }
            //删除下标，（默认删除图片需要同时删除内容）防止下标不存在时，造成崩溃
            if (null == list || pos <= 0 || pos >= list.size()) {
                return;
            }
            // The blank text after the image is removed first so that pos stays valid. Example:
            // with [text "hi", image, text ""] and pos 1, index 2 is empty text and goes first,
            // then index 1 goes, leaving [text "hi"]. A following text entry that holds words is
            // kept.
            if ((pos + 1) < list.size()) {
                if (null != list.get(pos + 1)) {
                    if (list.get(pos + 1).getType() == 2) {
                        if (TextUtils.isEmpty(list.get(pos + 1).getContent())) {
                            list.remove(pos + 1);
                        }
                    }
                }
            }
            list.remove(pos);
            mainAdapter.setData(list);

        }

    };
    private String sendAirUrl = Urls.URL_QUANZI + "/?/api/article_news/send_article_new/";//新发帖URL
    //是否为管理员
    private boolean isGuanliYuan = false;
    private int anony = 0;//是否匿名
    private int is_stick = 0;//是否置顶
    /**
     * Admins start at 2, and a tap on the topic toggle turns any non-zero value into 0.
     */
    private int is_active = 0;//是否是话题
    private int is_push = 0;//是否推送
    private String content = "";
    /**
     * Read from the "foot" extra. When true, the post is sent with is_imprint=1, and upAirtle
     * requires hasPostImg.
     */
    private boolean recordFlag;//判断是否要同时存储到是否存储到生长记录
    HeadView headView;
    /**
     * Non-empty vote options. They are sent as vote_1, vote_2 and so on whenever voteTitle is set.
     */
    private List<String> voteList;
    private String voteTitle;
    /**
     * Stays false until onEventMainThread receives 842698 after a photo pick; until then the
     * picture and emoji buttons do nothing.
     */
    private boolean canClick = false;

    /**
     * Looks up the views, sends every click to onClick, reads the group and record extras and sets
     * the admin defaults. Registering with EventBus here lets onEventMainThread receive the code
     * posted after a photo pick.
     */
    @Override
    public void setMyContentView() {

        setContentView(R.layout.activity_quan_zi_fatie);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        recordFlag = getIntent().getBooleanExtra("foot", false);
        mContext = (Context) this;
        rlBack = (RelativeLayout) findViewById(R.id.back);
        send = (TextView) findViewById(R.id.send);
        addPic = (ImageView) findViewById(R.id.add_pic);
        addEmoji = (ImageView) findViewById(R.id.add_emoji);
        addVote = (ImageView) findViewById(R.id.add_vote);
        isOpen = (TextView) findViewById(R.id.is_open);
        listView = (EasyRecyclerView) findViewById(R.id.list_view);

        guanli = (ImageView) findViewById(R.id.guanli);
        huatiImg = (ImageView) findViewById(R.id.huati_img);
        huati = (LinearLayout) findViewById(R.id.huati);
        pushImg = (ImageView) findViewById(R.id.push_img);
        push = (LinearLayout) findViewById(R.id.push);
        zhidingImg = (ImageView) findViewById(R.id.zhiding_img);
        zhiding = (LinearLayout) findViewById(R.id.zhiding);
        guanliLayout = (LinearLayout) findViewById(R.id.guanli_layout);
        eMojiView = (EasyRecyclerView) findViewById(R.id.emoji_view);
        headView = new HeadView(mContext);

        rlBack.setOnClickListener(this);
        send.setOnClickListener(this);
        addPic.setOnClickListener(this);
        addEmoji.setOnClickListener(this);
        addVote.setOnClickListener(this);
        isOpen.setOnClickListener(this);

        guanli.setOnClickListener(this);
        huati.setOnClickListener(this);
        push.setOnClickListener(this);
        zhiding.setOnClickListener(this);

        groupid = getIntent().getStringExtra("group_id");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("group_name"))) {
            headView.tvCircle.setText(getIntent().getStringExtra("group_name"));

        }

        // Role 1 counts as admin (3 is the default when unset). Admins see the toggle and start
        // with is_active 2 and is_stick 1; any other role sends 0 for both.
        if (SPUtils.getInt(mContext, "isqzrole", 3) == 1) {
            guanli.setVisibility(View.VISIBLE);
            isGuanliYuan = true;
            is_active = 2;
            is_stick = 1;
        } else {
            is_active = 0;
            is_stick = 0;
            isGuanliYuan = false;
            guanli.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the handler for all replies. Each what code matches one request site: 1 register,
     * 1001 upImg, 1002 getMyQuanData, 1003 upAirtle, 1004 image delete, 1005 getSubjectData.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 1: {
                        //自动登陆
                        try {
                            // On errno 1 the session pair is stored as two separate keys, which
                            // later requests read, and also joined into the Cookie string.
                            String jsonStr = "" + msg.obj;
                            String content = ParserNetsData.parser(QuanZiFatieActivity.this, jsonStr);
                            if (!TextUtils.isEmpty(content)) {
                                JSONObject object = new JSONObject(content);
                                if (object.getInt("errno") == 1) {
                                    JSONObject json = object.getJSONObject("rsm");
                                    String yme__Session = json.getString("yme__Session");
                                    String yme__user_login = json.getString("yme__user_login");
                                    SPUtils.putString(QuanZiFatieActivity.this, "Cookie", "yme__user_login=" + yme__user_login + ";yme__Session=" + yme__Session);
                                    SPUtils.putString(QuanZiFatieActivity.this, "yme__user_login", yme__user_login);
                                    SPUtils.putString(QuanZiFatieActivity.this, "yme__Session", yme__Session);
                                    if (TextUtils.isEmpty(SPUtils.getString(QuanZiFatieActivity.this, "Cookie", ""))) {
                                        register();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    // Upload reply. On status 1 the returned access_key replaces the stored one,
                    // so the next upload and the post send it back.
                    case 1001://上传图片
                        try {
                            String jsonStr = "" + msg.obj;
                            String json = ParserNetsData.parser(QuanZiFatieActivity.this, jsonStr);
                            if (!TextUtils.isEmpty(json)) {
                                QZImgBean imgBean = ParserNetsData.fromJson(json, QZImgBean.class);
                                if (imgBean != null) {
                                    if (imgBean.getRsm() != null) {
                                        if (imgBean.getRsm().getStatus() == 1) {
                                            access_key = imgBean.getRsm().getData().getAccess_key();//图片的标识
                                            //放置到集合中
                                            List<QZImgBean.RsmBean.DataBean.ImgBean> imgs = imgBean.getRsm().getData().getImg();
                                            // Returned images are matched to image entries by
                                            // order: each one goes to the first type 3 entry that
                                            // has no record yet. Example: with entries A (filled),
                                            // B and C (empty) and returned images x and y, B gets
                                            // x and C gets y. Extra returned images are dropped.
                                            for (QZImgBean.RsmBean.DataBean.ImgBean imgBean1 : imgs) {
                                                //将地址赋值到集合中
                                                for (int i = 0; i < list.size(); i++) {
                                                    if (list.get(i).getType() == 3) {
                                                        if (list.get(i).getImgBean() == null) {
                                                            list.get(i).setImgBean(imgBean1);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            LogUtils.e("eeee", list.toString());
                                            mainAdapter.setData(list);

                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // These run after the try whatever the reply was, so send is unblocked
                        // even if no record was filled; checkData then stops on any image entry
                        // left empty.
                        hasPostImg = true;
                        isUpImging = false;
                        break;
                    // Post reply. Status 1 reports success with result 105, notifies listeners on
                    // RxBus and EventBus, and closes the screen. Any other reply clears isSending
                    // so send can be tapped again.
                    case 1003:
                        //发布帖子
                        String obj = "" + msg.obj;
                        String jsonStr = ParserNetsData.parser(QuanZiFatieActivity.this, obj);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            LogUtils.e(jsonStr);

                            PhpResultBean phpResultBean = ParserNetsData.fromJson(jsonStr, PhpResultBean.class);
                            if (phpResultBean != null && phpResultBean.getRsm() != null && phpResultBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(QuanZiFatieActivity.this, "发布成功");
                                setResult(105);
                                RxBus.getDefault().post(new GrowthRecordEvent(2));
                                EventBus.getDefault().post(new StatesBean(93737));
                                finish();
                            } else {
                                isSending = false;
                                ToastUtil.show(QuanZiFatieActivity.this, "发布失败");
                            }
                        } else {
                            isSending = false;
                        }
                        // Closes the progress dialog opened in upAirtle on every path.
                        CustomProgress.dismissDia();
                        break;
                    case 1004:
                        //删除图片的结果不做处理
                        String del = "" + msg.obj;
                        ParserNetsData.parser(mContext, del);
                        break;
                    case 1002:
                        //我的圈子
                        headView.tvSelect.setEnabled(true);
                        String myQuan = "" + msg.obj;
                        String mydata = ParserNetsData.parser(mContext, myQuan);
                        if (!TextUtils.isEmpty(mydata)) {

                            MyQuanzBean myQuanzBean = ParserNetsData.fromJson(mydata, MyQuanzBean.class);
                            if (myQuanzBean != null && myQuanzBean.getRsm() != null && myQuanzBean.getRsm().getStatus() == 1) {
                                showQZDialog(myQuanzBean.getRsm());
                            }


                        }
                        break;
                    case 1005:
                        // Same pattern for topics: the button disabled on click is re-enabled
                        // first, and status 1 opens the topic chooser.
                        headView.tvSelectSubject.setEnabled(true);
                        //我的话题
                        if (!TextUtils.isEmpty(ParserNetsData.parser(mContext, "" + msg.obj))) {
                            SubjectListBean subjectListBean = ParserNetsData.fromJson(ParserNetsData.parser(mContext, "" + msg.obj), SubjectListBean.class);
                            if (subjectListBean != null && subjectListBean.getRsm() != null && subjectListBean.getRsm().getStatus() == 1) {
                                showSubjectDialog(subjectListBean.getRsm());
                            }
                        }
                        break;
                    case 1011:
                        // Save reply. Status 1 returns result 3 and posts GrowthRecordEvent(1) on
                        // EventBus before closing. Other statuses show a toast chosen by message,
                        // and only an unrecognised message also closes the screen. Any exception
                        // closes it too.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        try {
                            final String pwdResult4json = "" + msg.obj;
                            boolean isConect = ParserNetsData.checkoutData(QuanZiFatieActivity.this, pwdResult4json);
                            if (isConect) {
                                String resultStr = ParserNetsData.parser(QuanZiFatieActivity.this, pwdResult4json);
                                if (!TextUtils.isEmpty(resultStr)) {
                                    BaseResultBean baseResultBean = ParserNetsData.fromJson(resultStr, BaseResultBean.class);
                                    if (baseResultBean.getStatus() == 1) {
                                        ToastUtil.show(QuanZiFatieActivity.this, "保存成功");
                                        setResult(3);
                                        EventBus.getDefault().post(new GrowthRecordEvent(1));
                                        finish();
                                    } else {
                                        if (baseResultBean.getMsg().equals("你已被禁言，无权限操作")) {
                                            ToastUtil.show(QuanZiFatieActivity.this, "你已被禁言，无权限操作");
                                        } else if (baseResultBean.getMsg().equals("网络异常，请重试")) {
                                            ToastUtil.show(QuanZiFatieActivity.this, "保存失败");
                                        } else {
                                            ToastUtil.show(QuanZiFatieActivity.this, "保存失败");
                                            QuanZiFatieActivity.this.finish();
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            ToastUtil.show(QuanZiFatieActivity.this, "保存失败");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        // After setup, the "lama" extra replaces any group from the intent with the fixed group id
        // "997" and its shown name.
        initDataAndViews();
        if (getIntent().getBooleanExtra("lama", false)) {
            groupid = "997";
            headView.tvCircle.setText("求助辣妈");
        }
    }


    /**
     * 初始化数据
     */
    private void initDataAndViews() {
        // The header has to be added before the setAdapter call below. The list adapter also
        // receives the delete listener, which edits list.
        LinearLayoutManager manager = new LinearLayoutManager(QuanZiFatieActivity.this);
        listView.setLayoutManager(manager);
        mainAdapter = new QuanZIEditAdapter(mContext, listener);
        mainAdapter.setHasStableIds(true);

        // Seven emoji per row.
        GridLayoutManager emoGermanager = new GridLayoutManager(mContext, 7);

        eMojiView.setLayoutManager(emoGermanager);
        EmojiAdapter emojiAdapter = new EmojiAdapter(mContext);
        eMojiView.setAdapter(emojiAdapter);
        emojiAdapter.setData(Constant.emojiList);
        emojiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // The delete item sends a DEL press and release to the adapter's current EditText,
                // removing one character as the keyboard would. When there is no EditText it does
                // nothing.
                if (!o.equals("emoji_delete")) {
                    addEmoji((String) o);
                } else {
                    KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    if (null != mainAdapter.getEtCon()) {
                        mainAdapter.getEtCon().onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
                        mainAdapter.getEtCon().onKeyUp(KeyEvent.KEYCODE_DEL, keyUp);
                    }
                }
            }
        });
        mainAdapter.addHeader(headView);
        listView.setAdapter(mainAdapter);
        // The flag is written before the guide shows, so the guides appear only on the first
        // opening. Posting to the list delays them until the header is laid out. When the guides
        // run, fetching topics waits until the second guide is dismissed.
        if (!SPUtils.getBoolean(mContext, "gui_fatie", false)) {
            SPUtils.putBoolean(mContext, "gui_fatie", true);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        } else {
            if (getIntent().getBooleanExtra("subject", false)) {
                getSubjectData();
            }
        }
        // The checkmark icon and anony are restored from "anony" before the key is removed.
        if (SPUtils.getInt(context, "anony", 0) == 1) {
            anony = 1;

            Drawable isOpenChecked = getResources().getDrawable(R.mipmap.ic_selected);
            isOpenChecked.setBounds(0, 0, isOpenChecked.getMinimumWidth(), isOpenChecked.getMinimumHeight());
            isOpen.setCompoundDrawables(null, null, isOpenChecked, null);
            SPUtils.remove(context, "anony");
        }
        // Vote draft written by showRemindDialog. Both keys are removed so the draft is restored
        // only once.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "post_topic_vote_title", ""))) {
            voteTitle = SPUtils.getString(context, "post_topic_vote_title", "");
            voteList = new Gson().fromJson(SPUtils.getString(context, "post_topic_vote_list", ""), new TypeToken<List<String>>() {
            }.getType());
            SPUtils.remove(context, "post_topic_vote_title");
            SPUtils.remove(context, "post_topic_vote_list");
        }
        // post_topic holds the entry list as JSON from a saved draft. Without a draft, the list
        // starts with one empty text entry.
        String topic = SPUtils.getString(context, "post_topic", "");
        if (!TextUtils.isEmpty(topic)) {
            List<QuanZiContentBean> newData = new Gson().fromJson(topic, new TypeToken<List<QuanZiContentBean>>() {
            }.getType());
            list.addAll(newData);
            mainAdapter.setData(list);
            SPUtils.remove(context, "post_topic");
        } else {
            QuanZiContentBean quanZiContentBean = new QuanZiContentBean();
            quanZiContentBean.setType(2);
            quanZiContentBean.setHint("此刻的想法...");
            list.add(quanZiContentBean);
            mainAdapter.setData(list);
        }

        // No stored cookie means there is no session for this service yet; register logs in, and
        // case 1 stores the session.
        if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
            register();
        }

        // A topic passed in the intent is preselected in the header.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("subject_id"))) {
            subjectId = getIntent().getStringExtra("subject_id");
            subjectText = getIntent().getStringExtra("subject");
            headView.tvSubject.setText(subjectText);
        }

        // The adapter's vote entry either reopens the dialog or, on delete, clears the vote and
        // sets delFlag so that showVoteDialog builds a new dialog instead of reusing the old one.
        mainAdapter.setShowDialogCallBack(new QuanZIEditAdapter.ShowDialogCallBack() {
            @Override
            public void show() {
                showVoteDialog();
            }

            @Override
            public void delData() {
                delFlag = true;
                voteTitle = null;
                voteList = null;
            }
        });
        // When opened for a growth record, the screen goes straight to the photo picker with
        // nothing preselected and points the insert position at entry 0.
        if (getIntent().getBooleanExtra("foot", false)) {
            changeUploadBBPicture(new ArrayList<String>());
            pos = mainAdapter.getIndex();
            mainAdapter.setIndexPos(0);
        }

    }

    /**
     * 是否存储生长记录，判断有没有上传过图片
     */
    private boolean hasPostImg;//图片是否上传成功

    /**
     * 图片上传的url
     * 获取图片的Key的URL
     */
    private String upImgUrl = Urls.URL_QUANZI + "/?/api/article_news/send_article_img/";
    //图片的key
    private String access_key = "";
    /**
     * Built by checkData: the text entries joined together, with each image as an img tag holding
     * its server path.
     */
    private String message = "";//发送的帖子内容
    /**
     * True from the start of upImg until case 1001 or a compression failure; send is refused while
     * it is set.
     */
    private boolean isUpImging = false;//图片是否正在上传

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            showRemindDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The choice is also saved to preferences on every tap, so initDataAndViews restores
            // it on the next opening.
            case R.id.is_open:
                MobclickAgent.onEvent(context, "tieziniming_fatie_fabu_Click");
                if (anony == 0) {
                    Drawable isOpenChecked = getResources().getDrawable(R.mipmap.ic_selected);
                    isOpenChecked.setBounds(0, 0, isOpenChecked.getMinimumWidth(), isOpenChecked.getMinimumHeight());
                    isOpen.setCompoundDrawables(null, null, isOpenChecked, null);
                    anony = 1;
                } else {
                    Drawable isOpenChecked = getResources().getDrawable(R.mipmap.ic_unselected);
                    isOpenChecked.setBounds(0, 0, isOpenChecked.getMinimumWidth(), isOpenChecked.getMinimumHeight());
                    isOpen.setCompoundDrawables(null, null, isOpenChecked, null);
                    anony = 0;
                }
                SPUtils.putInt(context, "anony", anony);
                break;
            case R.id.add_pic:
                // Gated by canClick; see onEventMainThread.
                if (canClick) {
                    changeUploadBBPicture(new ArrayList<String>());
                }
                break;
            case R.id.add_emoji:
                //显示表情的Layout
                if (canClick) {
                    if (eMojiView.getVisibility() == View.VISIBLE) {
                        eMojiView.setVisibility(View.GONE);
                        addEmoji.setImageResource(R.mipmap.add_emoji);
                    } else {
                        eMojiView.setVisibility(View.VISIBLE);
                        addEmoji.setImageResource(R.mipmap.key_broad);
                    }
                }

                break;
            case R.id.add_vote:
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_00057");
                showVoteDialog();
                break;
            case R.id.send:
                // isSending is set before checkData, and each failed check or failed post reply
                // clears it again.
                if (!isUpImging) {
                    if (!isSending) {
                        isSending = true;
                        checkData();
                    }
                } else {
                    toask("图片正在上传，请稍后。。。");
                }

                MobclickAgent.onEvent(context, "tiezi_fatie_fabu_Click");
                break;
            case R.id.back:
                showRemindDialog();
                break;
            case R.id.huati:
                // These toggles are sent as the strings "0" or "1" (admins may send "2" before the
                // first tap) in upAirtle.
                if (is_active == 0) {
                    is_active = 1;
                    huatiImg.setImageResource(R.mipmap.quanzi_check_in);
                } else {
                    huatiImg.setImageResource(R.mipmap.quanzi_check_out);
                    is_active = 0;
                }
                break;
            case R.id.push:
                if (is_push == 0) {
                    is_push = 1;
                    pushImg.setImageResource(R.mipmap.quanzi_check_in);
                } else {
                    pushImg.setImageResource(R.mipmap.quanzi_check_out);
                    is_push = 0;
                }
                break;
            case R.id.zhiding:
                if (is_stick == 0) {
                    is_stick = 1;
                    zhidingImg.setImageResource(R.mipmap.quanzi_check_in);
                } else {
                    zhidingImg.setImageResource(R.mipmap.quanzi_check_out);
                    is_stick = 0;
                }
                break;
            case R.id.guanli:
                // Only shows or hides the admin panel; the flags keep their values while it is
                // hidden.
                if (!guanliOpen) {
                    guanliLayout.setVisibility(View.VISIBLE);
                    guanliOpen = true;
                    guanli.setImageResource(R.mipmap.guanli_close);
                } else {
                    guanliLayout.setVisibility(View.GONE);
                    guanliOpen = false;
                    guanli.setImageResource(R.mipmap.guanli_open);
                }
                break;
        }
    }

    /**
     * 存储的内容
     */
    private String remark;
    //是否开启管理
    private boolean guanliOpen = false;
    //管理圈
    LinearLayout guanliLayout;
    //投票数据已删除，需重新创建投票弹窗
    private boolean delFlag;

    /**
     * 数据检测
     */
    private void checkData() {
        // A circle is required. groupid comes from the intent, the circle dialog or the "lama"
        // override.
        if (TextUtils.isEmpty(groupid)) {
            toask("请选择圈子");
            isSending = false;
            return;
        }
        if (recordFlag) {
            MobclickAgent.onEvent(mContext, "cwkj_yhapp_00078");
        }
        // Both strings start empty on every attempt so that a retry does not append to the
        // previous text.
        content = "";
        message = "";
        if (null != list && list.size() > 0) {

            // Walks the entries in display order. Text entries other than empty ones or the
            // literal "null" go into both content and message. Image entries add only an img tag
            // to message. The vote entry is skipped here and sent separately.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 2) {
                    if (!TextUtils.isEmpty(list.get(i).getContent()) && !list.get(i).getContent().equals("null")) {
                        content += list.get(i).getContent();
                        if (TextUtils.isEmpty(remark)) {
                            remark = content;
                        }
                        message += list.get(i).getContent();
                    }
                }
                if (list.get(i).getType() == 3) {
                    // An image without a server record stops the send, because its upload failed
                    // or has not returned yet.
                    if (list.get(i).getImgBean() == null) {
                        isSending = false;
                        toask("图片上传失败，请删除后重新添加");
                        return;
                    }
                    message += "<img src=\"" + list.get(i).getImgBean().getPath() + "\"/>";
                }
            }
            //检测帖子长度
            if (!TextUtils.isEmpty(content.trim())) {
                if (content.trim().length() >= 6) {
                    upAirtle(groupid);
                } else {
                    if (!TextUtils.isEmpty(message) && message.contains("<img src=")) {
                        upAirtle(groupid);
                    } else {
                        isSending = false;
                        toask("内容不能少于6字");
                    }
                }

            } else {
                if (!TextUtils.isEmpty(message) && message.contains("<img src=")) {
                    upAirtle(groupid);
                } else {
                    isSending = false;
                    toask("内容不能为空");
                }
            }
        }
    }

    /**
     * 发帖
     */
    private void upAirtle(String gid) {
        // Without a connection it only shows a toast and clears isSending.
        if (NetsUtils.isNetWorkConnected(context)) {
            //存储生长记录的图片需要图片上传成功，才可以继续操作下一步
            if (recordFlag && !hasPostImg) {
                toask("请您先上传图片，才可以设为宝宝成长记录");
                isSending = false;
                return;
            }
            isUpImging = false;
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // access_key is the value returned by the last image upload, or empty when nothing was
            // uploaded.
            params.put("access_key", access_key);//图片的key
            params.put("title", "");//标题
            params.put("message", message);//内容
            params.put("anony", "" + anony);//是否匿名
            params.put("groupid", gid);//圈子id
            params.put("is_imprint", recordFlag ? "1" : "0");//是否设置为生长记录
            params.put("is_stick", "" + is_stick);//是否置顶
            params.put("is_active", "" + is_active);//是否话题
            params.put("is_push", "" + is_push);//是否推送
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));

            if (!TextUtils.isEmpty(subjectId)) {
                params.put("topic_id", subjectId);
            }

            // Options are numbered from 1: ["A","B","C"] becomes vote_1=A, vote_2=B and vote_3=C.
            if (!TextUtils.isEmpty(voteTitle)) {
                params.put("vote_title", voteTitle);
                for (int i = 0; i < voteList.size(); i++) {
                    params.put("vote_" + (i + 1), voteList.get(i));
                }
            }
            NetsUtils.requestPost(mContext, params, sendAirUrl, mHandler, 1003);
        } else {
            isSending = false;
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 我的圈子
     */
    public void getMyQuanData() {
        // The reply goes to case 1002, which opens the circle chooser.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String user = SPUtils.getString(this.mContext, "yme__user_login", "");
        String Session = SPUtils.getString(this.mContext, "yme__Session", "");
        params.put("yme_user_login", user);
        params.put("yme_Session", Session);
        NetsUtils.requestPost(this, params, Urls.URL_QUANZI + "/?/api/article_news/get_circle_list/", mHandler, 1002);
    }

    /**
     * 获取话题列表
     */

    public void getSubjectData() {
        // Sent without session fields; the reply goes to case 1005.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        NetsUtils.requestPost(this, params, Urls.URL_QUANZI + "/?/api/article_news/get_all_topic_list/", mHandler, 1005);
    }


    /**
     * 选择图片
     */
    public void changeUploadBBPicture(final ArrayList<String> list) {
        // requestEach emits one Permission per name. When granted, the picker opens with room for
        // 9 photos plus the camera, uses list as the preselection, and returns through
        // onActivityResult with code 9999. A refusal only shows a toast.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach("android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            PhotoPickerIntent intent = new PhotoPickerIntent(QuanZiFatieActivity.this);

                            intent.setPhotoCount(9);
                            intent.setShowCamera(true);
                            intent.setPhotoList(list);
                            startActivityForResult(intent, 9999);
                        } else {
                            ToastUtils.showToast(QuanZiFatieActivity.this, "请去系统设置开启存储权限");
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The emoji panel is hidden on every return. Only a successful pick clears hasPostImg,
        // because the new images are not uploaded yet, and posts 842698 so that onEventMainThread
        // enables the picture and emoji buttons.
        super.onActivityResult(requestCode, resultCode, data);
        hideEmojiLayout();
        if (resultCode == RESULT_OK) {
            if (requestCode == 9999) {
                hasPostImg = false;
                dealResultData(data);
                EventBus.getDefault().post(842698);
            }
        }

    }

    /**
     * 处理返回数据
     *
     * @param data
     */
    private void dealResultData(Intent data) {
        // Starts the upload, then replaces the text entry being edited with the picked images,
        // interleaved with text entries.
        if (null != data) {
            ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            Log.e("phottttttt1", "onClick: " + (null == paths ? 0 : paths.size()));
            Log.e("phottttttt2", "onClick: " + mainAdapter.getIndexPos());
            Log.e("phottttttt3", "onClick: " + mainAdapter.getIndex());
            if (null != paths && paths.size() > 0) {
                upImg(paths);
                List<QuanZiContentBean> list2 = new ArrayList<>();
                String date = "";
                if (null != mainAdapter) {

                    // The text already in the edited entry moves into the first new text entry. A
                    // getIndexPos of -1 means no entry is being edited, and the whole list is
                    // replaced.
                    if (mainAdapter.getIndexPos() > -1) {
                        QuanZiContentBean data0 = mainAdapter.getAllData().get(mainAdapter.getIndexPos());
                        date = data0.getContent();
                        if (null == date || date.length() <= 0) {
                            date = "";
                        }
                    }
                    // Each path adds a text entry and then an image entry, and one empty text
                    // entry closes the run, so n photos give 2n+1 entries. Example: [text "hi"] at
                    // position 0 with two photos becomes [text "hi", image1, text "", image2, text
                    // ""].
                    for (int i = 0; i < paths.size(); i++) {
                        QuanZiContentBean quanZiContentBe = new QuanZiContentBean();
                        quanZiContentBe.setType(2);
                        if (i == 0) {
                            quanZiContentBe.setContent(date);
                            quanZiContentBe.setHint("此刻的想法...");
                        } else {
                            quanZiContentBe.setHint("点击此处可输入内容");
                        }
                        list2.add(quanZiContentBe);
                        QuanZiContentBean quanZiContentBen = new QuanZiContentBean();
                        quanZiContentBen.setImgPath(paths.get(i));
                        // New image entries have no server record yet; case 1001 fills them in
                        // order.
                        quanZiContentBen.setType(3);
                        list2.add(quanZiContentBen);
                    }
                    QuanZiContentBean quanZiContentBe = new QuanZiContentBean();
                    quanZiContentBe.setType(2);
                    quanZiContentBe.setContent("");
                    quanZiContentBe.setHint("点击此处可输入内容");
                    list2.add(quanZiContentBe);
                    if (mainAdapter.getIndexPos() > -1) {
                        //移除当前位置的内容
                        list.remove(mainAdapter.getIndexPos());
                        //并将新的图片添加到原来位置
                        list.addAll(mainAdapter.getIndexPos(), list2);
                    } else {
                        list.clear();
                        list.addAll(list2);
                    }

                    mainAdapter.setData(list);


                }


            }
        }
    }

    /**
     * 添加表情
     *
     * @param emoji
     */
    private void addEmoji(String emoji) {
        // Maps the emoji key to its text and inserts it at the adapter's cursor in the current
        // text entry. Example: content "ab", cursor 1 and emoji text "X" give "aXb"; empty content
        // becomes just the emoji.
        String emoji0 = Constant.eMojiMap.get(emoji);
        QuanZiContentBean data = mainAdapter.getAllData().get(mainAdapter.getIndexPos());
        String content = data.getContent();
        if (!TextUtils.isEmpty(content)) {
            StringBuilder sb = new StringBuilder(content);
            sb.insert(mainAdapter.getIndex(), emoji0);
            data.setContent(sb.toString());
        } else {
            data.setContent(emoji0);
        }

        // The inserted length is passed to the adapter before the list is redrawn.
        mainAdapter.setNum(emoji0.length());
        mainAdapter.notifyDataSetChanged();
    }


    /**
     * 添加图片
     *
     * @param paths
     */
    private void upImg(ArrayList<String> paths) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // Set first so that send is refused until case 1001 or a compression failure resets
            // it.
            isUpImging = true;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("access_key", access_key);
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // IdentityHashMap compares keys by reference, so a new String for each file keeps
            // every path as its own myfile[] entry instead of each one overwriting the last.
            IdentityHashMap<String, String> paramsImg = new IdentityHashMap<>();
            List<File> files = null;
            try {
                // get() compresses synchronously and returns the files. ignoreBy(100) leaves files
                // under 100 KB unchanged, and the filter keeps GIFs and empty paths out of
                // compression.
                files = Luban.with(context)
                        .load(paths)
                        .putGear(1)
                        .ignoreBy(100)
                        .setFocusAlpha(false)
                        .setTargetDir(getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.e("99999+start", "开始压缩");
                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.e("99999+success", file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("99999+field", "压缩失败");
                            }
                        }).get();
                for (File file : files) {
                    paramsImg.put(new String("myfile[]"), file.getAbsolutePath());
                }
            } catch (IOException e) {
                // When compression fails, the upload flag is reset and nothing is sent.
                e.printStackTrace();
                isUpImging = false;
                ToastUtil.show(context, "图片压缩失败");
                return;
            }


            NetsUtils.uploadImgList(context, params, paramsImg, upImgUrl, mHandler, 1001);
        } else {

            // With no connection only a toast is shown. The image entries stay without records, so
            // checkData blocks sending until they are removed.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * 自动登陆
     */
    private void register() {
        // Logs in to this service with the user profile stored on the device; case 1 handles the
        // reply and stores the session.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(context);
            String headpic = userInfo.headpic;
            params.put("uid", "" + userInfo.id);
            params.put("hospitalid", "" + userInfo.hospitalId);
            params.put("avatar_file", headpic);
            params.put("birthday", userInfo.birthday);
            params.put("user_name", userInfo.username);
            params.put("nick_name", userInfo.nickName);
            params.put("mobile", userInfo.tel);
            params.put("yuchanqi", userInfo.yuchanqi);
            String mobile_sign = Md5Utils.MD5("YOUR_MOBILE_SIGN_SECRET");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mobile_sign;
            NetsUtils.requestPost(context, params, url, mHandler, 1);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Returns the image folder under the external cache directory and creates it when missing.
     * mkdirs returns false when the folder already exists, so both branches return the same path.
     */
    private String getPath() {
        String path = context.getExternalCacheDir().getPath() + "/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        } else {
            return path;
        }
    }

    @Subscribe
    public void onEventMainThread(Integer integer) {
        // Handles the code posted by onActivityResult. It sets the emoji icon to match the panel,
        // switches the picture icon to its active image, and enables both buttons through
        // canClick.
        if (integer.intValue() == 842698) {
            if (null != addEmoji) {
                if (eMojiView.getVisibility() == View.VISIBLE) {
                    addEmoji.setImageResource(R.mipmap.key_broad);
                } else {
                    addEmoji.setImageResource(R.mipmap.add_emoji);
                }
            }
            if (null != addPic) {
                addPic.setImageResource(R.mipmap.quanzi_add_pic);
            }
            canClick = true;
        }
    }

    /**
     * Hides the emoji panel when returning from the picker; onEventMainThread then sets the icon
     * to match.
     */
    private void hideEmojiLayout() {
        if (eMojiView != null) {
            if (eMojiView.getVisibility() == View.VISIBLE) {
                eMojiView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * List header holding the circle and topic selectors. A tap disables the button and requests
     * the list, and cases 1002 and 1005 enable it again.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        private Context context;
        TextView tvSelect;
        TextView tvCircle;
        TextView tvSelectSubject;
        TextView tvSubject;
        View view;

        /**
         * Simple constructor to use when creating a view from code.
         *
         * @param context The Context the view is running in, through which it can
         *                access the current theme, resources, etc.
         */
        public HeadView(@NonNull Context context) {
            super(context);
            this.context = context;
            init();
        }

        private void init() {
            // Inflated with attachToRoot false; onCreateView hands this inflated view, not the
            // FrameLayout itself, to the adapter.
            view = LayoutInflater.from(context).inflate(R.layout.quanzi_content_title, this, false);
            tvSelect = (TextView) view.findViewById(R.id.tv_select);
            tvCircle = (TextView) view.findViewById(R.id.tv_circle);
            tvSelectSubject = (TextView) view.findViewById(R.id.tv_select_subject);
            tvSubject = (TextView) view.findViewById(R.id.tv_subject);

            tvSelect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSelect.setEnabled(false);
                    getMyQuanData();
                }
            });
            tvSelectSubject.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "cwkj_yhapp_00056");
                    tvSelectSubject.setEnabled(false);
                    getSubjectData();

                }
            });

        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        /**
         * Nothing to bind here: the activity sets the text views directly.
         */
        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Bottom sheet listing the user's circles. Choosing one sets groupid and the header label;
     * touching outside or the close icon dismisses it without changes.
     */
    private void showQZDialog(MyQuanzBean.RsmBean rsmBean) {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View diaView = factory.inflate(R.layout.mine_quanzi_dialog, null);
        dialog.addContentView(diaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        EasyRecyclerView listView = (EasyRecyclerView) diaView.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        MineQzAdapter adapter = new MineQzAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(rsmBean.getData());

        dialog.show();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                MyQuanzBean.RsmBean.DataBean item = (MyQuanzBean.RsmBean.DataBean) o;
                headView.tvCircle.setText(item.getName());
                groupid = item.getGroupid();
                dialog.dismiss();
            }
        });

        diaView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Reuses the circle list layout with a new title. Choosing a topic sets subjectId and the
     * header text, which upAirtle sends as topic_id.
     */
    private void showSubjectDialog(SubjectListBean.RsmBean rsmBean) {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View diaView = factory.inflate(R.layout.mine_quanzi_dialog, null);
        dialog.addContentView(diaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) diaView.findViewById(R.id.tv_title)).setText("选择话题");

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        EasyRecyclerView listView = (EasyRecyclerView) diaView.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        SubjectListAdapter adapter = new SubjectListAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setData(rsmBean.getData());

        dialog.show();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                SubjectListBean.RsmBean.DataBean item = (SubjectListBean.RsmBean.DataBean) o;
                subjectId = item.getId();
                subjectText = item.getTopic_name();
                headView.tvSubject.setText(subjectText);
                dialog.dismiss();
            }
        });

        diaView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void showRemindDialog() {
        // With at most one entry, no text in it and no vote, the screen closes without asking.
        if (list.size() <= 1) {
            if (TextUtils.isEmpty(list.get(0).getContent()) && TextUtils.isEmpty(voteTitle)) {
                finish();
                return;
            }
        }
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View diaView = factory.inflate(R.layout.dialog_tiezi_back, null);
        dialog.addContentView(diaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView cancel = (TextView) diaView.findViewById(R.id.tv_cancle);
        TextView save = (TextView) diaView.findViewById(R.id.tv_save);
        // Cancel writes no draft, although onClick has already saved the anonymity choice.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "tiezi_fatie_quxiao_Click");
                dialog.dismiss();
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry list, including image entries and their records, is stored as JSON.
                // initDataAndViews reads these keys on the next opening and deletes them.
                SPUtils.putString(context, "post_topic", new Gson().toJson(list));
                if (!TextUtils.isEmpty(voteTitle)) {
                    SPUtils.putString(context, "post_topic_vote_title", voteTitle);
                    SPUtils.putString(context, "post_topic_vote_list", new Gson().toJson(voteList));
                }

                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The first guide highlights the topic selector, and dismissing it queues the second guide on
     * the vote area.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(headView.tvSelectSubject)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setExitAnimationId(android.R.anim.fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                laVoteGui.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuideViewTwo();
                    }
                });

            }
        });
        builder.addComponent(new IFaTieComponent(1));
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }

    /**
     * Second guide. When it is dismissed, it runs the topic fetch that initDataAndViews skipped
     * while the guides were showing.
     */
    public void showGuideViewTwo() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(laVoteGui)
                .setAlpha(150)
                .setHighTargetGraphStyle(1);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (getIntent().getBooleanExtra("subject", false)) {
                    getSubjectData();
                }


            }
        });
        builder.addComponent(new IFaTieComponent(2));
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields again once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    private void showVoteDialog() {
        // Reopens the cached dialog with whatever was entered, unless the vote was deleted.
        // Otherwise it builds a new dialog filled from voteTitle and voteList, or with two blank
        // options.
        if (voteDialog != null && !delFlag) {
            voteDialog.show();
            return;
        }
        delFlag=false;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        voteDialog = new MyCustorDialog(mContext, R.style.Dialog);
        final View diaView = factory.inflate(R.layout.vote_dialog, null);
        voteDialog.addContentView(diaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        voteDialog.setCanceledOnTouchOutside(true);

        ((TextView) diaView.findViewById(R.id.tv_title)).setText("编辑投票");

        Window window = voteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        final RecyclerView listView = (RecyclerView) diaView.findViewById(R.id.list_view);
        // Vertical scrolling is turned off so the list sizes itself to its items inside the
        // dialog.
        listView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        listView.setNestedScrollingEnabled(false);
        listView.setHasFixedSize(true);
        listView.setFocusable(false);

        final VoteAdapter adapter = new VoteAdapter(mContext);
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(voteTitle)) {
            EditText editText = (EditText) diaView.findViewById(R.id.et_title);
            editText.setText(voteTitle);
        }
        // A saved vote shows the finish button in the active colour; a new vote starts with two
        // empty options.
        if (voteList!=null) {
           adapter.setData(voteList);
            ((TextView)diaView.findViewById(R.id.tv_finish)).setTextColor(ContextCompat.getColor(mContext,R.color.mine_green));
        } else {
           adapter.add("");
           adapter.add("");
        }

        voteDialog.show();
        // Both callbacks count non-empty options and enable finish only for 2 or more. Example:
        // "A", "", "B" counts 2 and enables it, while "A", "", "" counts 1 and greys it out.
        // Delete also shows the add button again.
        adapter.setOnChangeListener(new VoteAdapter.OnChangeListener() {
            @Override
            public void delete() {
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                diaView.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                int num = 0;
                for (String s : adapter.getData()) {
                    if (!TextUtils.isEmpty(s)) {
                        num++;
                    }
                }
                if (num >= 2) {
                    diaView.findViewById(R.id.tv_finish).setEnabled(true);
                    ((TextView) diaView.findViewById(R.id.tv_finish)).setTextColor(ContextCompat.getColor(mContext, R.color.mine_green));
                } else {
                    diaView.findViewById(R.id.tv_finish).setEnabled(false);
                    ((TextView) diaView.findViewById(R.id.tv_finish)).setTextColor(ContextCompat.getColor(mContext, R.color.font_9b9b9b));
                }
            }

            @Override
            public void edit() {
                int num = 0;
                for (String s : adapter.getData()) {
                    if (!TextUtils.isEmpty(s)) {
                        num++;
                    }
                }
                if (num >= 2) {
                    diaView.findViewById(R.id.tv_finish).setEnabled(true);
                    ((TextView) diaView.findViewById(R.id.tv_finish)).setTextColor(ContextCompat.getColor(mContext, R.color.mine_green));
                } else {
                    diaView.findViewById(R.id.tv_finish).setEnabled(false);
                    ((TextView) diaView.findViewById(R.id.tv_finish)).setTextColor(ContextCompat.getColor(mContext, R.color.font_9b9b9b));
                }
            }
        });
        diaView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteDialog.dismiss();
            }
        });
        diaView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds an empty option; once there are 4 options the add button is hidden.
                adapter.add("");
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() == 4) {
                    diaView.findViewById(R.id.iv_add).setVisibility(View.INVISIBLE);

                }
            }
        });
        diaView.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title is required, and empty options are dropped from voteList.
                EditText editText = (EditText) diaView.findViewById(R.id.et_title);
                voteTitle = editText.getText().toString();
                if (TextUtils.isEmpty(voteTitle)) {
                    toask("投票内容不能为空");
                    return;
                }
                voteList = new ArrayList<>();
                for (String s : adapter.getData()) {
                    if (!TextUtils.isEmpty(s)) {
                        voteList.add(s);
                    }
                }

                // An earlier vote entry is removed and the new one is added as the last entry,
                // holding the title; the options stay in voteList.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 4) {
                        list.remove(i);
                    }
                }
                QuanZiContentBean voteBean = new QuanZiContentBean();
                voteBean.setType(4);
                voteBean.setContent(voteTitle);
                list.add(voteBean);


                mainAdapter.setData(list);
                voteDialog.dismiss();

            }
        });

    }


}
