/*
 * Shows one question with its answers: a header view holds the question, its images, the asker,
 * and a doctor's reply that may need payment and may play as voice, and below it is a paged list
 * of user replies followed by related questions. Every server call posts its response to mHandler
 * under its own message code, and the matching case in the handler's switch updates mList, the
 * list adapter or the header. The header is fetched only after page 1 of replies has loaded.
 * Voting, replying, choosing the best answer, hiding and deleting a reply all act on the reply id
 * kept in clickId, so that field is set before each of those requests. One MediaPlayer serves both
 * the header voice and the voice replies in the list, tracked through currentPath and playStatus,
 * and WeChat payment results arrive as an EventBus event.
 */
package cn.obnovio.weitaixin.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.InviteAnswerDialogAdapter;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.KeyboardVisibleEvent;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.fragment.adapter.QuesDetailAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.Bean;
import cn.obnovio.weitaixin.model.Beans;
import cn.obnovio.weitaixin.model.InviteAnswerUserBean;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.DocReplyBean;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.classroom.bean.QuesDetailBean;
import cn.obnovio.weitaixin.ui.classroom.bean.ReplyBean;
import cn.obnovio.weitaixin.ui.classroom.bean.ReplyOneBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.adapter.ImgAdapter;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.AnimationUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.DeleteDialog;
import cn.obnovio.weitaixin.widget.IQuestionDetailComponent;
import cn.obnovio.weitaixin.widget.IQuestionDetailMoreComponent;
import cn.obnovio.weitaixin.widget.InviteAnswerDialog;
import cn.obnovio.weitaixin.widget.PhotoPreview;
import cn.obnovio.weitaixin.widget.VoiceView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorEasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.jimmy.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivity, but its hooks initData, setMyContentView and initHandler are left empty at
 * the end of the class. All setup happens in onCreate.
 */
public class QuesDetailActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.iv_guanli)
    ImageView ivGuanli;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    /**
     * Floating answer button. Only viewers who did not ask the question see it, and it is hidden
     * when there are no replies. The scroll listener and keyboard events slide it out and back in.
     */
    @Bind(R.id.ask_ques)
    TextView askQues;
    private Context mContext;
    private QuesDetailAdapter adapter;
    private HeadView headView;
    /**
     * 1-based page of the reply list most recently requested. loadMore raises it before sending
     * the request, and a failed or offline request lowers it again.
     */
    private int mPage = 1;
    /**
     * Number shown in the join-question label. It is taken from the header data and moved up or
     * down by one on each toggle response.
     */
    private int tooAskNum = 0;
    /**
     * dy of the previous non-zero scroll. A positive value means the button was last hidden and a
     * negative one means it was last shown, so the animation runs only when the scroll direction
     * turns.
     */
    private int lastStatus = 0;
    /**
     * Doctor reply from the last header load. refreshData(int) reads it and needs it to be set.
     */
    private DocReplyBean docReplyBean;

    /**
     * True while the viewer is the asker. It starts true, so the scroll listener and keyboard
     * events leave the button alone until header data proves otherwise.
     */
    private boolean isMine = true;
    private LinearLayout llWX, llFriend, llSina;
    private ImageView iv_hide_show;
    /**
     * Replies loaded so far, in the same order as the reply rows at the front of the adapter.
     * Handlers find the target reply here by id and reuse its index i as a position in
     * adapter.getAllData().
     */
    private List<ReplyOneBean.DataBean> mList = new ArrayList<>();

    private Dialog dialog;
    /**
     * Id of the reply the last action targeted, -1 before any action. deldeteRelpy, getOneReply
     * and the 1005, 1007, 1008, 1009 and 1012 handlers read it, so each action sets it before its
     * request goes out.
     */
    private int clickId = -1;

    private String mQuesTitle;
    private String mQuesContent;
    private String mQuesId;
    /**
     * isHide is the question's hidden flag, where 1 means hidden, and role 1 unlocks the hide
     * option. Both come from header data, and isHide is flipped after a successful hide request.
     */
    private int isHide, role;
    /**
     * Set from the header's is_delete flag. It decides whether the delete row appears in the
     * popup.
     */
    private boolean canDelete;
    private String content;

    /**
     * 1 while the soft keyboard is shown, as reported by KeyboardVisibleEvent. While it is 1 the
     * scroll listener does not animate the button.
     */
    private int keyBoardType = 0;

    /**
     * Single player shared by the header voice and the list voices. currentPath is the source last
     * handed to it, and playStatus is the header voice state: 1 playing, 2 paused, anything else
     * idle, with -1 before any playback.
     */
    private MediaPlayer mediaPlayer;
    private String currentPath;
    private int playStatus = -1;

    private Handler mHandler;
    /**
     * Message codes for the invite-list and invite-send responses. All other requests use literal
     * codes in the handler switch.
     */
    private final int GET_DATA = 1111;
    private final int INVITE_USER = 10221;

    /**
     * Answer id of the last payment started from a list row, parsed from the string id the adapter
     * passes.
     */
    private int mClickId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Keyboard, payment and voice events reach
        // the subscriber methods below through this registration.
        EventBus.getDefault().register(this);
        mContext = this;
        mQuesId = getIntent().getStringExtra("ques_id");
        // Order matters here. initViews creates the adapter that initListeners attaches to, and
        // initHandlers creates mHandler before getReplyDatas passes it to the first request.
        initViews();
        initListeners();
        initHandlers();
        getReplyDatas();
        mediaPlayer = new MediaPlayer();
    }

    private void initViews() {
        // Vertical list whose first item is the header view. Reply rows follow it, and related
        // questions come after the replies.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);

        headView = new HeadView(mContext);
        adapter = new QuesDetailAdapter(mContext);
        adapter.addHeader(headView);
        listView.setAdapter(adapter);
        // Pull-to-refresh reloads page 1, which in turn refetches the header.
        listView.setRefreshListener(refreshListener);
        RecyclerView.OnScrollListener o = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only non-askers have the button, so nothing animates for the asker. Example:
                // scrolling down with dy 12 after lastStatus -5 hides it; the next dy 8 finds
                // lastStatus 12 and does nothing; scrolling up with dy -3 shows it again.
                if (!isMine) {
                    // A zero dy neither animates nor updates lastStatus.
                    if (dy == 0) {
                    } else {
                        if (keyBoardType != 1) {
                            // While the empty-replies placeholder shows, the button stays as
                            // dealHeadData left it.
                            if (headView.laEmpty.getVisibility() == View.VISIBLE) {
                            } else {
                                if (dy > 0) {
                                    if (lastStatus <= 0) {
                                        AnimationUtils.showAndHiddenViewAnimation(askQues, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
                                    }
                                } else {
                                    if (lastStatus >= 0) {
                                        AnimationUtils.showAndHiddenViewAnimation(askQues, AnimationUtils.AnimationState.STATE_SHOW, 500);
                                    }
                                }
                                lastStatus = dy;
                            }

                        }
                    }
                }
            }
        };
        listView.setOnScrollListener(o);
    }

    private void initListeners() {
        // Callbacks from the reply rows. Most of them store the reply id in clickId first, because
        // the handler case that receives the response matches rows against it.
        adapter.setListener(new QuesDetailAdapter.QuesListener() {
            @Override
            public void loadMore() {
                // The page is raised before the request. Case 1002 and getReplyDatas lower it
                // again if the page does not arrive.
                mPage++;
                getReplyDatas();
            }

            @Override
            public void payForQues(String anwerId, String askUserId, String payAmount, int position) {
                // Records that this payment came from a list row, and at which position, so the
                // WebPayStatus subscriber unlocks that row instead of the header.
                mClickId = Integer.parseInt(anwerId);
                buyAnswerPos = position;
                isAdapterPayClick = true;
                payForQuestion(anwerId, askUserId, payAmount);
            }

            @Override
            public void agree(int id) {
                // Voting, replying and setting the best answer need a logged-in user. Otherwise
                // the login screen opens, and on return the list is reloaded from page 1.
                if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                    clickId = id;
                    dealAgree(id);
                } else {
                    goToLogin();
                }
            }

            @Override
            public void reply(int id, String name) {
                if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                    clickId = id;
                    // name is sent to the server as the comment content. The 1006 handler then
                    // refetches this reply so the new comment shows.
                    replyText(id, name);
                } else {
                    goToLogin();
                }
            }

            @Override
            public void setBest(int id) {
                if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                    clickId = id;
                    setBestAns(id);
                } else {
                    goToLogin();
                }
            }

            @Override
            public void commentClick(int id) {
                // Opens the comment page for this reply. On return, request 102 refetches the
                // reply by clickId.
                clickId = id;
                Intent intent = new Intent();
                intent.setClass(mContext, ComOneActivity.class);
                intent.putExtra("reply_id", id);
                startActivityForResult(intent, 102);
            }

            @Override
            public void watchImgs(ArrayList<String> imgs, int i) {
                // An empty image list opens nothing. 567 is the preview's request code, and
                // onActivityResult takes no action for it.
                if (imgs.size() > 0) {
                    PhotoPreview.builder()
                            .setPhotos(imgs)
                            .setCurrentItem(i)
                            .setShowDeleteButton(false)
                            .start(QuesDetailActivity.this, 567);
                }
            }

            @Override
            public void deleteReply(int id, int x, int y) {
                // x and y place the delete popup. Delete asks for confirmation before removing the
                // reply in clickId, while hide toggles this reply's hidden flag straight away.
                clickId = id;
                DeleteDialog deleteDialog = new DeleteDialog(mContext, x, y, new DeleteDialog.Listener() {
                    @Override
                    public void delete() {
                        showDelDialog(1);
                    }

                    @Override
                    public void hide() {
                        hideReply("" + id);
                    }
                });
                deleteDialog.show();
            }
        });

    }

    /**
     * Adapter position where the next page of replies is inserted. While every page so far has
     * been full, it equals the number of replies loaded, so related questions appended by
     * dealHeadData stay after them.
     */
    private int indexData;

    private void initHandlers() {
        // Every response arrives here, keyed by msg.what, with the raw body in msg.obj. Each case
        // parses it with ParserNetsData and only prints any exception, so a failure stops that
        // case and leaves the screen as far as it had got.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Question header. On status 1 the header is filled and shown; otherwise the
                    // header and the answer button are hidden and the server message is shown.
                    case 1001:
                        try {
                            String json = "" + msg.obj;
                            String responseString = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(responseString)) {
                                QuesDetailBean bean = ParserNetsData.fromJson(responseString, QuesDetailBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    dealHeadData(bean);
                                    headView.view.setVisibility(View.VISIBLE);
                                } else {
                                    headView.view.setVisibility(View.GONE);
                                    askQues.setVisibility(View.GONE);
                                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply page. loaded records success, so that a failed page can be given back
                    // below.
                    case 1002:
                        boolean loaded = false;
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                ReplyBean bean = ParserNetsData.fromJson(responseString, ReplyBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    loaded = true;
                                    // Page 1 replaces everything. It fetches the header, which
                                    // appends related questions, resets mList and indexData, and
                                    // tells rows whether they may offer set-best.
                                    if (mPage == 1) {
                                        getDatas();
                                        mList.clear();
                                        indexData = 0;
                                        mList.addAll(bean.getData().getList());
                                        adapter.setShowSetBest(bean.getData().getIs_best_answer() == 1);
                                        adapter.setData(bean.getData().getList());
                                    } else {
                                        mList.addAll(bean.getData().getList());
                                        adapter.addAll(indexData, bean.getData().getList());
                                    }
                                    // A page shorter than 10 counts as the last one. Example: page
                                    // 1 with 10 replies sets indexData to 10 and keeps loading on;
                                    // page 2 with 4 replies is inserted at 10 and turns loading
                                    // off.
                                    if (bean.getData().getList().size() < 10) {
                                        adapter.setLoadMore(false);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        indexData = indexData + bean.getData().getList().size();
                                        adapter.setLoadMore(true);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Gives the page back on failure, so the next loadMore asks for the same
                        // page. Example: a failed page 3 leaves mPage at 2, and loadMore raises it
                        // to 3 again. Page 1 is never lowered.
                        if (!loaded && mPage > 1) mPage--;
                        break;
                    // Join-question toggle. Type 1 means the viewer joined, so the count goes up
                    // and the filled green style is used; any other type means they left, so the
                    // count goes down and the outline style returns.
                    case 1003:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    if (bean.getData().getType() == 1) {
                                        headView.llTooAsk.setBackgroundResource(R.drawable.corner_background_0ecf97);
                                        headView.imgAskType.setImageResource(R.mipmap.has_add);
                                        tooAskNum = tooAskNum + 1;
                                        headView.tvTooAsk.setText(tooAskNum + "个同问");
                                        headView.tvTooAsk.setTextColor(getResources().getColor(R.color.white));
                                    } else {
                                        tooAskNum = tooAskNum - 1;
                                        headView.llTooAsk.setBackgroundResource(R.drawable.corner_background_hui);
                                        headView.imgAskType.setImageResource(R.mipmap.green_add);
                                        headView.tvTooAsk.setText(tooAskNum + "个同问");
                                        headView.tvTooAsk.setTextColor(getResources().getColor(R.color.green1));
                                    }
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Question deleted. Closing the screen is the only update.
                    case 1004:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    ToastUtil.show(mContext, "删除成功");
                                    finish();
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Vote toggle on the reply in clickId. Type 1 marks it voted and adds one to
                    // its count; any other type removes the vote and subtracts one. The result is
                    // written to the adapter at the same index i, which relies on mList and the
                    // adapter's reply rows sharing order.
                    case 1005:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    if (bean.getData().getType() == 1) {
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (clickId == mList.get(i).getId()) {
                                                mList.get(i).setIs_vote(1);
                                                mList.get(i).setReply_vote(mList.get(i).getReply_vote() + 1);
                                                adapter.getAllData().set(i, mList.get(i));
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (clickId == mList.get(i).getId()) {
                                                mList.get(i).setIs_vote(0);
                                                mList.get(i).setReply_vote(mList.get(i).getReply_vote() - 1);
                                                adapter.getAllData().set(i, mList.get(i));
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // After a comment is sent, the reply is refetched whatever the status, and the
                    // server message is shown in both cases.
                    case 1006:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                getOneReply();
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    ToastUtil.show(mContext, bean.getMsg());
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply deleted. It is dropped from mList, and the adapter data is then reset
                    // from mList.
                    case 1007:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (clickId == mList.get(i).getId()) {
                                            mList.remove(i);
                                        }
                                    }
                                    ToastUtil.show(mContext, "删除成功");
                                    adapter.setData(mList);
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Best answer set. Only the reply in clickId keeps the best flag, every other
                    // loaded reply loses it, and rows stop offering set-best. A failed response
                    // changes nothing and shows no message.
                    case 1008:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (clickId == mList.get(i).getId()) {
                                            mList.get(i).setIs_best_answer(1);
                                        } else {
                                            mList.get(i).setIs_best_answer(0);
                                        }
                                    }
                                    adapter.setShowSetBest(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Single-reply refresh for clickId. Returned data replaces the row at the
                    // matching index; no data means the reply is gone, so its row is removed.
                    // Either way the list is redrawn.
                    case 1009:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                ReplyOneBean bean = ParserNetsData.fromJson(responseString, ReplyOneBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {

                                    for (int i = 0; i < mList.size(); i++) {
                                        if (clickId == mList.get(i).getId()) {
                                            adapter.getAllData().set(i, bean.getData());
                                        }
                                    }

                                } else {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (clickId == mList.get(i).getId()) {
                                            adapter.getAllData().remove(i);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Question hide toggle succeeded, so the local flag and the hidden marker in
                    // the header flip together. The popup reads the new flag the next time it
                    // opens.
                    case 1011:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    if (isHide == 0) {
                                        isHide = 1;
                                        headView.hideShow.setVisibility(View.VISIBLE);
                                    } else {
                                        isHide = 0;
                                        headView.hideShow.setVisibility(View.GONE);
                                    }
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Reply hide toggle. The reply in clickId flips is_hide between 0 and 1, and
                    // the list is reset from mList.
                    case 1012:
                        try {
                            String responseString = ParserNetsData.parser(mContext, "" + msg.obj);
                            if (!TextUtils.isEmpty(responseString)) {
                                PhpResultBean bean = ParserNetsData.fromJson(responseString, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (clickId == mList.get(i).getId()) {
                                            if (mList.get(i).getIs_hide() == 1) {
                                                mList.get(i).setIs_hide(0);
                                            } else {
                                                mList.get(i).setIs_hide(1);
                                            }
                                        }
                                    }
                                    ToastUtil.show(mContext, bean.getMsg());
                                    adapter.setData(mList);
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Payment order info from the server. checkoutData must accept the body before
                    // it is parsed, and on status 1 the data goes to the WeChat SDK.
                    case 104:
                        try {
                            String json = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, json)) {
                                json = ParserNetsData.parser(mContext, json);
                                WeichatPayInfoBean bean = ParserNetsData.fromJson(json, WeichatPayInfoBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    wxPaySDK(bean.getData());
                                } else {
                                    ToastUtil.show(mContext, "获取支付信息失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Invite list. A fresh adapter and dialog are built for each response, and an
                    // empty list opens nothing.
                    case GET_DATA:
                        try {
                            String json = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, json)) {
                                json = ParserNetsData.parser(mContext, json);
                                InviteAnswerUserBean bean = ParserNetsData.fromJson(json, InviteAnswerUserBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                        answerDialogAdapter = new InviteAnswerDialogAdapter(context);
                                        answerDialogAdapter.addData(bean.getData());
                                        answerDialogAdapter.setInviteCallback(new InviteAnswerDialogAdapter.InviteCallback() {
                                            @Override
                                            public void invite(String userId, int position) {
                                                inviteAnswer(mQuesId, userId);
                                                invite_position = position;

                                                InviteAnswerUserBean.DataBean dataBean = answerDialogAdapter.getData().get(invite_position);
                                                dataBean.setInvite_status(1);
                                                answerDialogAdapter.getData().set(invite_position, dataBean);
                                                answerDialogAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        inviteAnswerDialog = new InviteAnswerDialog(QuesDetailActivity.this, answerDialogAdapter);
                                        inviteAnswerDialog.show();
                                    }
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    // On success the row stays marked invited. On failure the mark is undone and
                    // the server message is shown.
                    case INVITE_USER:
                        try {
                            String json = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, json)) {
                                json = ParserNetsData.parser(mContext, json);
                                Bean bean = ParserNetsData.fromJson(json, Bean.class);
                                if (bean.getStatus() == 1) {

                                    InviteAnswerUserBean.DataBean dataBean = answerDialogAdapter.getData().get(invite_position);
                                    dataBean.setInvite_status(1);
                                    answerDialogAdapter.getData().set(invite_position, dataBean);
                                    answerDialogAdapter.notifyDataSetChanged();

                                } else {
                                    InviteAnswerUserBean.DataBean dataBean = answerDialogAdapter.getData().get(invite_position);
                                    dataBean.setInvite_status(0);
                                    answerDialogAdapter.getData().set(invite_position, dataBean);
                                    answerDialogAdapter.notifyDataSetChanged();
                                    ToastUtil.show(mContext, bean.getMsg());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;


                    // Shows the server message whatever the status.
                    case 10099:
                        try {
                            String json = "" + msg.obj;
                            json = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(json)) {
                                Beans bean = ParserNetsData.fromJson(json, Beans.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    ToastUtil.show(mContext, bean.getMsg());
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;


                }
                // Returning false lets the Handler also run its own handleMessage. That method
                // does nothing here, because the Handler is not subclassed.
                return false;
            }
        });
    }

    /**
     * Header request, sent only from case 1002 for page 1. The current user id goes out as both
     * user_id and login_user_id.
     */
    private void getDatas() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("question_id", mQuesId);
            params.put("login_user_id", SPUtil.getUserId(context));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/questions_info/", mHandler, 1001);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Requests page mPage of replies. Without a network, the page that loadMore raised is given
     * back at once.
     */
    private void getReplyDatas() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("question_id", mQuesId);
            params.put("page", mPage + "");
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/get_reply_list/", mHandler, 1002);
        } else {
            if (mPage > 1) mPage--;
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Toggles the viewer's join on this question. getSignUp receives the map as filled up to that
     * point, so sign is put last; the other signed requests below follow the same order.
     */
    private void tooAsk() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("question_id", mQuesId);
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/questions_tsq/", mHandler, 1003);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Deletes the whole question. It is reached only from the confirm dialog with type 0.
     */
    private void deldeteQues() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("question_id", mQuesId);
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/del_question/", mHandler, 1004);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Deletes the reply in clickId. It is reached only from the confirm dialog with any type other
     * than 0.
     */
    private void deldeteRelpy() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("reply_id", clickId + "");
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/del_reply/", mHandler, 1007);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Votes for the reply or removes the vote. The type in the response tells case 1005 which
     * happened.
     */
    private void dealAgree(int id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("reply_id", id + "");
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/reply_vote/", mHandler, 1005);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sends a comment on reply id. Case 1006 refetches that reply afterwards.
     */
    private void replyText(int id, String name) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("reply_id", id + "");
            params.put("content", name);
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/send_comment_one/", mHandler, 1006);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Marks reply id as best. Case 1008 clears the flag on all other loaded replies.
     */
    private void setBestAns(int id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("reply_id", id + "");
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/set_best/", mHandler, 1008);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Handles the back arrow, the answer button, and the top-right button that opens the share and
     * manage popup.
     */
    @OnClick({R.id.re_back, R.id.iv_guanli, R.id.ask_ques})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.ask_ques:
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_000012");
                // Answering needs a login. On return, request 101 reloads the list from page 1.
                if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                    Intent intent = new Intent(mContext, AnsQuesActivity.class);
                    intent.putExtra("ques_id", mQuesId);
                    intent.putExtra("ques_title", mQuesTitle);
                    startActivityForResult(intent, 101);
                } else {
                    goToLogin();
                }
                break;
            case R.id.iv_guanli:
                showSharePop();
                break;
        }
    }

    /**
     * 处理数据
     *
     * @param bean
     */
    private void dealHeadData(final QuesDetailBean bean) {

        // A response without data touches nothing, so the header keeps its earlier content.
        if (bean == null) return;
        if (bean.getData() == null) return;

        content = bean.getData().getContent();

        // The asker is recognised by comparing the question's user id, as a string, with the
        // stored user id. The asker sees counts of too-hard votes and ask-doctor suggestions, and
        // never the answer button.
        if ((bean.getData().getUser_id() + "").equals(SPUtil.getUserId(mContext))) {
            isMine = true;
            askQues.setVisibility(View.GONE);
            if (bean.getData().getWill_not_num() == 0) {
                headView.tvWillNum.setVisibility(View.GONE);
            } else {
                headView.tvWillNum.setVisibility(View.VISIBLE);
            }
            if (bean.getData().getAsk_doctor_num() == 0) {
                headView.tvAskDocNum.setVisibility(View.GONE);
            } else {
                headView.tvAskDocNum.setVisibility(View.VISIBLE);
            }

            // The counts row is hidden only when both counts are 0. A single non-zero count shows
            // the row with just that line.
            if (bean.getData().getWill_not_num() == 0 && bean.getData().getAsk_doctor_num() == 0) {
                headView.llNum.setVisibility(View.GONE);
            } else if (bean.getData().getWill_not_num() > 0 || bean.getData().getAsk_doctor_num() > 0) {
                headView.llNum.setVisibility(View.VISIBLE);
            }

            // Rendered as HTML, so the count and the quoted phrase get their own colors and bold
            // type.
            String txt1 = "<html>  <font color=\"#4A4A4A\">  你的问题有 </font > <strong><font color=\"#01CF97\"> "
                    + bean.getData().getWill_not_num()
                    + "</font ></strong>  <font color=\"#4A4A4A\">   人表示 </font>  "
                    + "<strong><font color=\"#01CF97\">   “太难了” </font> </strong>  </html>";

            headView.tvWillNum.setText(Html.fromHtml(txt1));

            String txt2 = "<html>  <font color=\"#4A4A4A\">  你的问题有 </font > <strong><font color=\"#01CF97\"> "
                    + bean.getData().getAsk_doctor_num()
                    + "</font ></strong>  <font color=\"#4A4A4A\">   人建议您 </font>  "
                    + "<strong><font color=\"#4A72FF\">   【问医生】 </font> </strong>  </html>";
            headView.tvAskDocNum.setText(Html.fromHtml(txt2));
            // The ask-doctor line opens the doctor list.
            headView.tvAskDocNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, DoctorListActivity.class));
                }
            });
        } else {
            // Non-askers get the button only while the empty placeholder is hidden. The
            // placeholder state read here is the one left by the previous load, and it is updated
            // again further down.
            isMine = false;
            headView.llNum.setVisibility(View.GONE);
            if (headView.laEmpty.getVisibility() == View.GONE) {
                askQues.setVisibility(View.VISIBLE);
            } else {
                askQues.setVisibility(View.GONE);
            }
        }

        // Answer link in the header. The asker is told they cannot answer their own question;
        // anyone else needs a login and comes back through request 101.
        headView.tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ((bean.getData().getUser_id() + "").equals(SPUtil.getUserId(mContext))) {
                    ToastUtils.showToast(mContext, "不可以自己回答自己的提问噢");
                } else {
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_000012");
                    if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                        Intent intent = new Intent(mContext, AnsQuesActivity.class);
                        intent.putExtra("ques_id", mQuesId);
                        intent.putExtra("ques_title", mQuesTitle);
                        startActivityForResult(intent, 101);
                    } else {
                        goToLogin();
                    }
                }
            }
        });

        // The invite link is shown only when the server sets is_show_invite to 1.
        if (bean.getData().getIs_show_invite() == 1) {
            headView.tvInviteAsk.setVisibility(View.VISIBLE);
        } else {
            headView.tvInviteAsk.setVisibility(View.GONE);

        }

        headView.tvInviteAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInviteData();
            }
        });


        mQuesTitle = bean.getData().getTitle();
        mQuesContent = bean.getData().getContent();
        tooAskNum = bean.getData().getTsq_amount();
        // Any non-zero is_delete lets the delete row appear in the popup.
        if (bean.getData().getIs_delete() == 0) {
            canDelete = false;
        } else {
            canDelete = true;
        }
        isHide = bean.getData().getIs_hide();
        role = bean.getData().getRole();
        // The hidden marker shows only when the question is hidden and the viewer has role 1, the
        // role that can toggle it.
        if (isHide == 1 && role == 1) {
            headView.hideShow.setVisibility(View.VISIBLE);
        } else {
            headView.hideShow.setVisibility(View.GONE);
        }
        if (bean.getData().getIs_show_paid() == 0) {
            headView.isPay.setVisibility(View.GONE);
        } else {
            headView.isPay.setVisibility(View.VISIBLE);
        }
        headView.title.setText(bean.getData().getTitle());
        // Question images go into a horizontal strip, and a tap opens the full preview over all
        // image paths, starting at the tapped position.
        if (bean.getData().getQuestion_img() != null && bean.getData().getQuestion_img().size() > 0) {
            headView.rlImgs.setVisibility(View.VISIBLE);
            headView.listImgs.setHorizontalScrollBarEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headView.listImgs.setLayoutManager(manager);
            // This local adapter shadows the list adapter field and serves only the image strip.
            final ImgAdapter adapter = new ImgAdapter(mContext);
            headView.listImgs.setAdapter(adapter);
            adapter.setData(bean.getData().getQuestion_img());
            final ArrayList<String> imgs = new ArrayList<>();
            for (GoodAnswerBean.DataBean.QuestionImgBean imgBean : bean.getData().getQuestion_img()) {
                imgs.add(imgBean.getPath());
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int position) {
                    PhotoPreview.builder()
                            .setPhotos(imgs)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(QuesDetailActivity.this, 567);
                }
            });

        } else {
            headView.rlImgs.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getData().getContent())) {
            // Content first gets up to 100 lines, so its real line count can be measured before
            // the first draw.
            headView.content.setText(bean.getData().getContent());
            headView.content.setMaxLines(100);
            // Collapse long content to six lines once its line count is known
            headView.content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (headView.content.getLineCount() <= 6) {
                        headView.seeAll.setVisibility(View.GONE);
                    } else {
                        headView.content.setMaxLines(6);
                        headView.seeAll.setVisibility(View.VISIBLE);
                    }
                    headView.content.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels this frame, so the view is drawn again with the new
                    // line limit. The listener removes itself, so it runs once per header load.
                    return false;
                }
            });

            headView.content.setVisibility(View.VISIBLE);
            headView.rlContent.setVisibility(View.VISIBLE);
        } else {
            headView.rlContent.setVisibility(View.GONE);
        }

        // The see-all link lifts the limit back to 100 lines and hides itself.
        headView.seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headView.seeAll.setVisibility(View.GONE);
                headView.content.setMaxLines(100);
            }
        });

        headView.tvAskName.setText(bean.getData().getNick_name());

        WtxImageLoader.getInstance().displayImageError(mContext, bean.getData().getAvatar_file(), headView.icAskHeader);

        // Tapping the asker's avatar opens their profile, except on the viewer's own question.
        headView.icAskHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "cwkj_yhapp_00064");

                if (("" + bean.getData().getUser_id()).equals(SPUtil.getUserId(mContext))) {

                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonActivity.class);
                    intent.putExtra("user_id", "" + bean.getData().getUser_id());
                    mContext.startActivity(intent);
                }
            }
        });

        // The guide is marked as shown before it is displayed, so it appears only while that
        // preference is unset. post waits until the header is laid out, so the target has a
        // position.
        final boolean isGuide = SPUtils.getBoolean(mContext, "GUIDE_QUESTION_HEADER", false);
        if (!isGuide) {
            SPUtils.putBoolean(mContext, "GUIDE_QUESTION_HEADER", true);
            headView.laGuide.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView(headView.laGuide);
                }
            });
        }

        // With no replies, the empty placeholder replaces the reply header and the answer button
        // is hidden, which also keeps the scroll listener from moving it.
        if (bean.getData().getReply_amount() > 0) {
            headView.llReply.setVisibility(View.VISIBLE);
            headView.laEmpty.setVisibility(View.GONE);
            headView.tvReplyNum.setText("全部个回答(" + bean.getData().getReply_amount() + ")");
        } else {
            headView.llReply.setVisibility(View.GONE);
            headView.laEmpty.setVisibility(View.VISIBLE);
            askQues.setVisibility(View.GONE);
        }


        // The asker always sees the joined style, and the label is made unclickable. The
        // container's click listener below also ignores the asker.
        if (bean.getData().getIs_together() == 1 ||
                (bean.getData().getUser_id() + "").equals(SPUtil.getUserId(mContext))) {
            headView.llTooAsk.setBackgroundResource(R.drawable.corner_background_0ecf97);
            headView.imgAskType.setImageResource(R.mipmap.has_add);
            headView.tvTooAsk.setText(bean.getData().getTsq_amount() + "个同问");
            headView.tvTooAsk.setTextColor(getResources().getColor(R.color.white));
            if ((bean.getData().getUser_id() + "").equals(SPUtil.getUserId(mContext))) {
                headView.tvTooAsk.setClickable(false);
            }
        } else {
            headView.llTooAsk.setBackgroundResource(R.drawable.corner_background_gray);
            headView.imgAskType.setImageResource(R.mipmap.green_add);
            headView.tvTooAsk.setText(bean.getData().getTsq_amount() + "个同问");
            headView.tvTooAsk.setTextColor(getResources().getColor(R.color.green1));
        }

        // A click calls tooAsk, and the count and style change only when case 1003 answers.
        // Logged-out viewers go to login first.
        headView.llTooAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMine) {

                } else {
                    if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                        tooAsk();
                    } else {
                        goToLogin();
                    }
                }
            }
        });

        // Doctor reply block, with four cases: bought text, bought voice, unbought text with a
        // price button, and unbought voice with the price on the voice view.
        if (bean.getData().getDoctor_reply() != null) {
            docReplyBean = bean.getData().getDoctor_reply();
            WtxImageLoader.getInstance().displayImage(mContext, bean.getData().getDoctor_reply().getAvatar_file(), headView.docHead, R.mipmap.doctor_defult_bg);
            headView.docName.setText(bean.getData().getDoctor_reply().getU_name());
            headView.docHos.setText(bean.getData().getDoctor_reply().getHospital_new());
            headView.docLevel.setText(bean.getData().getDoctor_reply().getOffice());
            headView.weiguanNum.setText(bean.getData().getDoctor_reply().getWatch_num() + "人围观过");
            headView.replyTime.setText(bean.getData().getDoctor_reply().getReply_time());
            if (bean.getData().getDoctor_reply().getQwz_is_open() == 1) {
                headView.ivAskDoc.setVisibility(View.VISIBLE);
            } else {
                headView.ivAskDoc.setVisibility(View.GONE);

            }
            if (bean.getData().getDoctor_reply().getIs_show() == 1) {
                headView.tvBuy.setVisibility(View.GONE);
                if (bean.getData().getDoctor_reply().getReply_type() == 0) {
                    //{用户已购买，文字}
                    headView.ansContent.setVisibility(View.VISIBLE);
                    headView.voice.setVisibility(View.GONE);
                    headView.ansContent.setText(bean.getData().getDoctor_reply().getContent());
                } else {
                    //{用户已购买，语音}
                    headView.ansContent.setVisibility(View.GONE);
                    headView.voice.setVisibility(View.VISIBLE);
                    headView.voice.setTime(bean.getData().getDoctor_reply().getVoice_duration());
                    // A header reload keeps the current voice state: playing re-attaches the
                    // shared player, paused shows paused, and anything else shows idle.
                    if (this.playStatus == 1) {
                        headView.voice.setMediaPlayer(mediaPlayer);
                        headView.voice.startPlay();
                    } else if (this.playStatus == 2) {
                        headView.voice.onPause();
                    } else {
                        headView.voice.init();
                    }
                }

            } else {
                //---用户没有购买
                headView.ansContent.setVisibility(View.GONE);
                if (bean.getData().getDoctor_reply().getReply_type() == 0) {
                    //{文字，未购买}
                    headView.tvBuy.setVisibility(View.VISIBLE);
                    headView.tvBuy.setText(bean.getData().getDoctor_reply().getWatch_money() + "元查看答案");
                    headView.voice.setVisibility(View.GONE);
                } else {
                    //{语音，未购买}
                    headView.tvBuy.setVisibility(View.GONE);
                    headView.voice.setVisibility(View.VISIBLE);
                    headView.voice.setTime(bean.getData().getDoctor_reply().getVoice_duration());
                    headView.voice.noPay(bean.getData().getDoctor_reply().getWatch_money());

                }
            }
            headView.llDocReply.setVisibility(View.VISIBLE);
        } else {
            headView.llDocReply.setVisibility(View.GONE);

        }
        // The price button starts payment for the doctor reply, using its question id, user id and
        // price.
        headView.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payForQuestion("" + bean.getData().getDoctor_reply().getQuestion_id(),
                        "" + bean.getData().getDoctor_reply().getUser_id(),
                        "" + bean.getData().getDoctor_reply().getWatch_money());
            }
        });

        // Voice tap. For a bought reply, a tap toggles pause and resume when this path is already
        // loaded, or loads it fresh otherwise; for an unbought reply it starts payment.
        headView.voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getData().getDoctor_reply().getIs_show() == 1) {
                    // {已经购买} 播放
                    if (TextUtils.equals(currentPath, bean.getData().getDoctor_reply().getVoice_path())) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            refreshData(2);

                        } else {
                            mediaPlayer.start();
                            refreshData(1);

                        }
                    } else {
                        // For a new source, the header shows idle, the player is reset and
                        // prepared asynchronously, and playback starts in onPrepared. currentPath
                        // is set right away, so later taps count as the same source.
                        refreshData(0);
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(bean.getData().getDoctor_reply().getVoice_path());
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    mediaPlayer.start();
                                    refreshData(1);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        currentPath = bean.getData().getDoctor_reply().getVoice_path();
                    }
                } else {
                    payForQuestion("" + bean.getData().getDoctor_reply().getQuestion_id(),
                            "" + bean.getData().getDoctor_reply().getUser_id(),
                            "" + bean.getData().getDoctor_reply().getWatch_money());
                }
            }
        });
        // Opens the detail page of the doctor who replied.
        headView.ivAskDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                intent.putExtra("docid", bean.getData().getDoctor_reply().getDoctor_id());
                mContext.startActivity(intent);
            }
        });

        // When opened with play_voice true, the header voice is clicked the first time a header
        // with a doctor reply is bound. This starts playback or opens payment.
        if (getIntent().getBooleanExtra("play_voice", false) && bean.getData().getDoctor_reply() != null) {
            // Removing the extra stops a later header reload, such as after a refresh, from
            // clicking the voice again.
            getIntent().removeExtra("play_voice");
            headView.voice.performClick();

        }

        // Related questions are appended after the replies with view type 1, and indexData keeps
        // later reply pages ahead of them.
        if (bean.getData().getRelated_questions() != null) {
            for (int i = 0; i < bean.getData().getRelated_questions().size(); i++) {
                ReplyOneBean.DataBean one = bean.getData().getRelated_questions().get(i);
                one.setViewType(1);
                adapter.add(one);
            }
        }

    }

    /**
     * First step of the onboarding overlay, highlighting view with a dimmed background. Its
     * dismissal posts the second step on tvMore, after tvMore has a position.
     */
    public void showGuideView(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(15)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                                                   @Override
                                                   public void onDismiss() {
                                                       headView.tvMore.post(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               showGuideView2(headView.tvMore);
                                                           }
                                                       });
                                                   }

                                                   @Override
                                                   public void onShown() {

                                                   }
                                               }
        );
        builder.addComponent(new IQuestionDetailComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) mContext);
    }

    /**
     * Second and last step of the overlay, without rounded corners or padding. Nothing follows
     * when it is dismissed.
     */
    public void showGuideView2(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(0)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                                                   @Override
                                                   public void onDismiss() {

                                                   }

                                                   @Override
                                                   public void onShown() {

                                                   }
                                               }
        );
        builder.addComponent(new IQuestionDetailMoreComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) mContext);
    }

    /**
     * Builds a full-screen popup at the bottom of the screen with the share targets and, when
     * allowed, delete and hide rows. Tapping the background area closes it.
     */
    private void showSharePop() {
        LayoutInflater layoutInflater = (LayoutInflater) QuesDetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View joinView = layoutInflater.inflate(R.layout.share_pop_ques, null);
        final PopupWindow window = new PopupWindow(joinView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.showAtLocation((View) findViewById(R.id.list_view),
                Gravity.BOTTOM, 0, 0);
        llWX = (LinearLayout) joinView.findViewById(R.id.ll_weixin);
        llFriend = (LinearLayout) joinView.findViewById(R.id.ll_friend);
        llSina = (LinearLayout) joinView.findViewById(R.id.ll_sina);
        LinearLayout ll_delete = (LinearLayout) joinView.findViewById(R.id.ll_delete);
        LinearLayout llHide = (LinearLayout) joinView.findViewById(R.id.ll_hide);
        iv_hide_show = (ImageView) joinView.findViewById(R.id.iv_hide_show);
        TextView tvHide = (TextView) joinView.findViewById(R.id.tv_hide);
        View bg_dis = joinView.findViewById(R.id.bg_dis);
        if (canDelete) {
            ll_delete.setVisibility(View.VISIBLE);
        } else {
            ll_delete.setVisibility(View.GONE);
        }
        // The hide row shows only for role 1, and its text and icon offer the opposite of the
        // current isHide.
        if (role == 1) {
            llHide.setVisibility(View.VISIBLE);
            if (isHide == 1) {
                tvHide.setText("解除隐藏");
                iv_hide_show.setImageResource(R.mipmap.icon_show);
            } else {
                tvHide.setText("隐藏问答");
                iv_hide_show.setImageResource(R.mipmap.icon_hide);
            }
        } else {
            llHide.setVisibility(View.GONE);
        }


        bg_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_000016");
                window.dismiss();
            }
        });

        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_000013");

                // The button stays disabled until umShareListener reports a result, an error or a
                // cancel, so another tap cannot start a second share in the meantime.
                llFriend.setClickable(false);
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_000015");

                llSina.setClickable(false);
                share(SHARE_MEDIA.SINA);
            }
        });
        llWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_000014");

                llWX.setClickable(false);
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        // Delete closes the popup and asks for confirmation with type 0, meaning the question.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                showDelDialog(0);
            }
        });

        llHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                if (role == 1) {
                    hideQues(mQuesId);
                }
            }
        });

    }

    /**
     * hide_type 1 targets a question and 2 a reply, as in hideReply. Both go to set_hide, and the
     * 1011 and 1012 cases flip the local flag on success.
     */
    private void hideQues(String id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("id", id + "");
            params.put("hide_type", "1");
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/set_hide/", mHandler, 1011);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void hideReply(String id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("id", id);
            params.put("hide_type", "2");
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/set_hide/", mHandler, 1012);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Shares a web link to the question's page. Its title and description are the question title
     * and content, or a fixed fallback text when either is empty, with the app's share thumbnail.
     */
    private void share(SHARE_MEDIA no) {
        UMWeb web = new UMWeb(Urls.URL_WEB_SHARE + "recordShare/Q&A/share.html?questionId=" + mQuesId);
        web.setTitle(TextUtils.isEmpty(mQuesTitle) ? "微胎心分享" : mQuesTitle);
        web.setDescription(TextUtils.isEmpty(mQuesContent) ? "微胎心分享" : mQuesContent);
        web.setThumb(new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(no)
                .setCallback(umShareListener)
                .share();
    }


    /**
     * Every outcome except onStart enables all three share buttons again, after the click handlers
     * disabled them.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享结果的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            llSina.setClickable(true);
            llWX.setClickable(true);
            llFriend.setClickable(true);
            // Saving to WeChat favorites gets its own success message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mContext, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            llSina.setClickable(true);
            llWX.setClickable(true);
            llFriend.setClickable(true);
            Toast.makeText(mContext, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            llSina.setClickable(true);
            llWX.setClickable(true);
            llFriend.setClickable(true);
            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

    };

    /**
     * One Dialog is reused: an open one is cancelled and its content replaced. positiveButton only
     * closes it, while negativeButton closes it and deletes the question for type 0 or the reply
     * in clickId for any other type.
     */
    private void showDelDialog(final int type) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
        }
        View contentView = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        contentView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        contentView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (type == 0) {
                    deldeteQues();
                } else {
                    deldeteRelpy();
                }
            }
        });

        TextView tvContent = (TextView) contentView.findViewById(R.id.content);

        if (type == 0) {
            tvContent.setText("确认删除此问题吗？");
        } else {
            tvContent.setText("确认删除此答案吗？");
        }
        // Touching outside does not close the dialog, so the choice must come from one of its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * 跳到登陆页面
     */
    private void goToLogin() {
        // Request 901: any return from the login screen reloads the list from page 1.
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 901);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so every return refreshes something. After login or after
        // answering the whole list is reloaded from page 1 (which refetches the header), and after
        // the comment page the single reply in clickId is refetched.
        if (requestCode == 901 || requestCode == 101) {
            mPage = 1;
            getReplyDatas();
        } else if (requestCode == 102) {
            getOneReply();
        }
    }


    /**
     * Refetches the reply in clickId. Case 1009 replaces its row or removes it.
     */
    private void getOneReply() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("reply_id", clickId + "");
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/get_reply_one_info/", mHandler, 1009);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Delivered on the main thread. A shown keyboard hides the answer button and blocks scroll
     * animation; a hidden one shows the button again. The asker is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyboardVisibleEvent event) {
        if (!isMine) {
            if (event.isVisible) {
                AnimationUtils.showAndHiddenViewAnimation(askQues, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
                keyBoardType = 1;
            } else {
                AnimationUtils.showAndHiddenViewAnimation(askQues, AnimationUtils.AnimationState.STATE_SHOW, 500);
                keyBoardType = 0;
            }
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always starts again from page 1, and that page fetches the header again.
            mPage = 1;
            getReplyDatas();
        }
    };


    /**
     * 调用支付接口
     */
    private void payForQuestion(String anwerId, String askUserId, String payAmount) {
        // Needs a login. The server answers with order info under code 104, and wxPaySDK passes it
        // on.
        if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("payAmount", payAmount + "");
            params.put("anwerId", anwerId);
            params.put("askUserId", askUserId);
            NetsUtils.requestPost(mContext, params, Urls.URL_QWZ + "/service/createAnswerService", mHandler, 104);
        } else {
            goToLogin();
        }
    }

    /**
     * 调用微信Sdk支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean bean) {
        try {
            // The order's app id registers the app with the SDK before use. A missing WeChat app
            // or one too old for payment stops with a toast, the app id is stored under appid just
            // before the request is sent, and any exception is only printed.
            String appValue = bean.getAppId();
            //1、注册app到微信
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appValue, false);
            api.registerApp(appValue);
            //2、判断微信是否安装
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(mContext, "请安装微信应用");
                return;
            }
            //3、判断当前微信版本是否支持支付功能
            if (api.getWXAppSupportAPI() < 0x22000001) {
                ToastUtil.show(mContext, "当前版本不支持支付功能!");
                return;
            }
            //4、发起支付请求
            PayReq payReq = new PayReq();
            payReq.appId = bean.getAppId();
            payReq.partnerId = bean.getPartnerId();
            payReq.prepayId = bean.getPrePayId();
            payReq.nonceStr = bean.getNoncestr();
            payReq.timeStamp = bean.getTimestamp();
            payReq.packageValue = bean.getPackageField();
            payReq.sign = bean.getSign();
            SPUtils.putString(mContext, "appid", bean.getAppId());
            api.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when a list row starts a payment. isAdapterPayClick tells the payment result to unlock
     * row buyAnswerPos, and both are reset afterwards.
     */
    private boolean isAdapterPayClick;
    private int buyAnswerPos;

    /**
     * 处理问医生支付返回结果
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus status) {
        // Has no thread mode, so it runs on the posting thread. Code 0 is success, -1 failure and
        // -2 cancel; any other code only closes the progress dialog.
        CustomProgress.dismissDia();
        if (status.getCode() == -1) {
            toask("支付失败,请重新支付");
        } else if (status.getCode() == 0) {
            toask("支付成功,支付成功");
            if (isAdapterPayClick) {
                // Marks that row's reply as shown, so it draws as bought without a reload.
                adapter.getAllData().get(buyAnswerPos).getReply_data().setIs_show(1);
                adapter.notifyDataSetChanged();
                isAdapterPayClick = false;
                buyAnswerPos = -1;
            } else {
                // Header purchase: the doctor reply now shows as bought, with the voice idle.
                refreshData(0);
            }

            // Announces event 2001 with the question id, telling other subscribers that this
            // question's answer was paid for.
            EventBus.getDefault().post(new StatusBean(2001, "" + mQuesId));

        } else if (status.getCode() == -2) {
            toask("微信支付取消,请重新支付");
        }
    }

    /**
     * Shows the header doctor reply as bought and applies the voice state. playStatus 1 attaches
     * the shared player and shows playing, 2 shows paused, and any other value shows idle.
     * docReplyBean must already be set by a header load.
     */
    private void refreshData(int playStatus) {
        this.playStatus = playStatus;
        headView.tvBuy.setVisibility(View.GONE);
        if (docReplyBean.getReply_type() == 0) {
            //{用户已购买，文字}
            headView.ansContent.setVisibility(View.VISIBLE);
            headView.voice.setVisibility(View.GONE);
            headView.ansContent.setText(docReplyBean.getContent());
        } else {
            //{用户已购买，语音}
            headView.ansContent.setVisibility(View.GONE);
            headView.voice.setVisibility(View.VISIBLE);
            headView.voice.setTime(docReplyBean.getVoice_duration());
            if (playStatus == 1) {
                headView.voice.setMediaPlayer(mediaPlayer);
                headView.voice.startPlay();
            } else if (playStatus == 2) {
                headView.voice.onPause();
            } else {
                headView.voice.init();
            }
        }
    }

    /**
     * Makes path the current source and applies playStatus to every list row whose reply voice
     * path equals it. Rows with no reply data or no voice path are skipped.
     */
    private void refreshData(String path, int playStatus) {
        this.currentPath = path;
        this.playStatus = playStatus;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i) != null && adapter.getAllData().get(i).getReply_data() != null
                    && !TextUtils.isEmpty(adapter.getAllData().get(i).getReply_data().getVoice_path())
                    && adapter.getAllData().get(i).getReply_data().getVoice_path().equals(currentPath)) {
                adapter.getAllData().get(i).setPlayStatus(playStatus);
                adapter.setMediaPlayer(mediaPlayer);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The header switches to paused only when it owns currentPath; the list rows whose path
        // is currentPath switch in any case.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (docReplyBean != null && TextUtils.equals(currentPath, docReplyBean.getVoice_path()))
                refreshData(2);
            refreshData(currentPath, 2);
            // Playback stops when the screen leaves the foreground, after the views have switched
            // to paused.
            mediaPlayer.pause();

        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and set to null. Of the voice events, only 1013 checks for null.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {

    }

    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 1012) {
                // Whichever owns currentPath goes back to idle: the header when it matches the
                // doctor reply's voice, otherwise the matching list rows.
                if (docReplyBean != null && currentPath.equals(docReplyBean.getVoice_path())) {
                    refreshData(0);
                } else {
                    refreshData(currentPath, 0);
                }
            }
            if (eventCenter.getEventCode() == 1020) {
                // Same source: pause or resume, and update its rows. A new source first resets the
                // old rows to idle, then loads the new path and starts it once prepared.
                if (eventCenter.getData().getPath().equals(currentPath)) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getPath(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getPath(), 1);
                    }
                } else {
                    refreshData(currentPath, 0);
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {
                                mediaPlayer.start();
                                refreshData(eventCenter.getData().getPath(), 1);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (eventCenter.getEventCode() == 1013) {
                if (mediaPlayer != null) {
                    // Only a playing player is paused, with the rows switched to paused first.
                    if (mediaPlayer.isPlaying()) {
                        refreshData(currentPath, 2);
                        mediaPlayer.pause();
                    }
                }
            }
        }
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * List header. The layout is inflated without being attached to this FrameLayout, and
     * onCreateView hands that inflated view to the adapter, so the bound fields live in view
     * rather than in HeadView itself.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.tv_more)
        TextView tvMore;
        @Bind(R.id.tv_look)
        TextView tvLook;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.ic_ask_header)
        CircleImageView icAskHeader;
        @Bind(R.id.tv_ask_name)
        TextView tvAskName;
        @Bind(R.id.tv_ask_person)
        TextView tvAskPerson;
        @Bind(R.id.tv_too_ask)
        TextView tvTooAsk;
        @Bind(R.id.img_ask_type)
        ImageView imgAskType;
        @Bind(R.id.ll_too_ask)
        LinearLayout llTooAsk;
        @Bind(R.id.ll_answer)
        LinearLayout llAnswer;
        @Bind(R.id.tv_answer)
        TextView tvAnswer;
        @Bind(R.id.ll_bottom)
        RelativeLayout llBottom;
        @Bind(R.id.la_empty)
        LinearLayout laEmpty;
        @Bind(R.id.doc_head)
        CircleImageView docHead;
        @Bind(R.id.doc_name)
        TextView docName;
        @Bind(R.id.la_guide)
        LinearLayout laGuide;
        @Bind(R.id.doc_level)
        TextView docLevel;
        @Bind(R.id.doc_hos)
        TextView docHos;
        @Bind(R.id.weiguan_num)
        TextView weiguanNum;
        @Bind(R.id.reply_time)
        TextView replyTime;
        @Bind(R.id.tv_buy)
        TextView tvBuy;
        @Bind(R.id.rl_buy)
        RelativeLayout rlBuy;
        @Bind(R.id.iv_ask_doc)
        ImageView ivAskDoc;


        @Bind(R.id.ll_num)
        LinearLayout llNum;
        @Bind(R.id.tv_will_num)
        TextView tvWillNum;
        @Bind(R.id.tv_ask_doc_num)
        TextView tvAskDocNum;
        @Bind(R.id.ans_content)
        TextView ansContent;
        @Bind(R.id.voice)
        VoiceView voice;
        @Bind(R.id.ll_doc_reply)
        LinearLayout llDocReply;
        @Bind(R.id.ll_reply)
        LinearLayout llReply;
        @Bind(R.id.tv_reply_num)
        TextView tvReplyNum;
        @Bind(R.id.list_imgs)
        HorEasyRecyclerView listImgs;
        @Bind(R.id.rl_imgs)
        RelativeLayout rlImgs;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.see_all)
        TextView seeAll;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;
        @Bind(R.id.hide_show)
        ImageView hideShow;
        @Bind(R.id.is_pay)
        ImageView isPay;
        @Bind(R.id.tv_invite_ask)
        TextView tvInviteAsk;


        View view;

        private Context mContext;

        public HeadView(Context context) {
            super(context);
            mContext = context;
            init();
        }

        private void init() {
            view = LayoutInflater.from(mContext).inflate(R.layout.head_ques_detail, this, false);
            ButterKnife.bind(this, view);
            // The more link opens the question list screen.
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00067");
                    startActivity(new Intent(mContext, QuesActivity.class));
                }
            });

            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The look link only records an analytics event.
                    MobclickAgent.onEvent(BaseActivity.context, "cwkj_yhapp_00071");
                }
            });
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Invite dialog and its adapter, rebuilt for each invite-list response. invite_position is the
     * row of the last invite sent, read by the INVITE_USER handler.
     */
    private InviteAnswerDialog inviteAnswerDialog;
    private InviteAnswerDialogAdapter answerDialogAdapter;
    private int invite_position;


    /**
     * Requests the users who can be invited to answer this question. Case GET_DATA opens the
     * dialog with them.
     */
    private void getInviteData() {
        log("-------- getIntent().getStringExtra(\"answerId\")" + getIntent().getStringExtra("answerId"));
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("login_user_id", SPUtil.getUserId(context));
            params.put("id", mQuesId);
            NetsUtils.requestPost(context, params, Urls.PHP + "/question_invite_reply_list/", mHandler, GET_DATA);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Asks the server to invite inviteUserId to answer. mQuesId is sent as the question id, and
     * case INVITE_USER settles the row's invited mark.
     */
    private void inviteAnswer(String id, String inviteUserId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(context));
            params.put("id", mQuesId);
            params.put("invite_user_id", inviteUserId);
            NetsUtils.requestPost(context, params, Urls.PHP + "/question_invite_reply/", mHandler, INVITE_USER);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
