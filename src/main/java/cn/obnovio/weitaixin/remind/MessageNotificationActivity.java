/*
 * Fetches the forum messages on every resume through NetsUtils.requestGetAES and parses the JSON
 * reply on mHandler into forumMsgList, then sets a fresh adapter. Every request carries the stored
 * user id, and per-message calls add the thread id. Replies return to mHandler tagged with a what
 * code. A successful delete triggers a full reload instead of removing the row locally.
 */
package cn.obnovio.weitaixin.remind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.MessageNotificationFromTZAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.activity.SysMsgActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.MessageFollowActivity;
import cn.obnovio.weitaixin.ui.mine.bean.MessageNotification;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Message centre, opened from Mine and the Circle tab. Fixed rows lead to the
 * message lists (doctor replies, report interpretation, answer invitations, shares and likes,
 * pregnancy reminders, activities, system messages, new followers); below them the forum messages
 * from MSG_NOTIFICATION (data.forumMsgList), each opening the replies to my posts and marked read
 * (MSG_TIEZI_READED) as it opens; swiping one offers 删除 (MSG_TIEZI_DELETE).
 */
public class MessageNotificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * What codes that tag replies on mHandler. Mark-read requests use 0, which matches neither, so
     * their replies are dropped by the first check in handleMessage.
     */
    private static final int GET_MSG_NOTIFICATION = 1;
    private static final int DELETE_FORUM_MSG = 2;

    private SwipeMenuListView lvForum;
    /**
     * Backs the forum list and is refilled in place on each load. Positions from clicks and swipes
     * are used directly as indexes into it, so they rely on the adapter showing its entries in
     * order.
     */
    private final List<MessageNotification.DataBean.FormMsgBean> forumMsgList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != GET_MSG_NOTIFICATION && msg.what != DELETE_FORUM_MSG) {
                return;
            }
            try {
                // Concatenating with an empty string turns a null obj into the text "null" instead
                // of throwing; an empty parse result ends handling silently.
                String result = ParserNetsData.parser(context, msg.obj + "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject object = new JSONObject(result);
                // Any status other than 1 is ignored with no message, and the list is left
                // unchanged.
                if (object.optInt("status") != 1) {
                    return;
                }
                if (msg.what == DELETE_FORUM_MSG) {
                    ToastUtil.show(context, "删除成功！");
                    // After a delete, the list is reloaded from the server rather than edited
                    // locally.
                    getMessages();
                    return;
                }
                // The list is cleared before parsing, so a reply without data or forumMsgList
                // leaves it empty; for example, {"status":1,"data":{}} shows no forum rows.
                forumMsgList.clear();
                JSONObject data = object.optJSONObject("data");
                JSONArray array = data == null ? null : data.optJSONArray("forumMsgList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        forumMsgList.add(ParserNetsData.fromJson(array.getJSONObject(i).toString(),
                                MessageNotification.DataBean.FormMsgBean.class));
                    }
                }
                // A new adapter is set on every load; it receives an empty
                // MessageNotification.DataBean and the refilled list.
                lvForum.setAdapter(new MessageNotificationFromTZAdapter(MessageNotificationActivity.this,
                        new MessageNotification.DataBean(), forumMsgList));
            } catch (Exception e) {
                // Parse and JSON errors are only printed; no message is shown to the user.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_message_notification);
        lvForum = (SwipeMenuListView) findViewById(R.id.lv_msg_noti_forum);
        // The back arrow and every fixed row share onClick, which dispatches on the view id.
        int[] ids = {R.id.iv_msg_noti_back, R.id.tv_msg_noti_askdoc, R.id.tv_msg_noti_interpretation,
                R.id.tv_msg_noti_invite, R.id.tv_msg_noti_share, R.id.tv_msg_noti_pregnancy,
                R.id.tv_msg_noti_activity, R.id.tv_msg_noti_system, R.id.tv_msg_noti_follow};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        lvForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mark-read request is sent before the reply screen opens.
                sendForumMsg(Urls.MSG_TIEZI_READED, forumMsgList.get(position), 0);
                startActivity(new Intent(MessageNotificationActivity.this, TieZiReplyListActivity.class)
                        .putExtra("threadid", forumMsgList.get(position).getThreadid()));
            }
        });
        lvForum.setMenuCreator(menu -> {
            SwipeMenuItem delete = new SwipeMenuItem(this);
            delete.setBackground(R.color.red6);
            // The menu width is 90 dp converted to pixels for the device density.
            delete.setWidth(CommonUtil.dip2px(this, 90.0F));
            delete.setTitle("删除");
            delete.setTitleColor(getResources().getColor(R.color.white));
            menu.addMenuItem(delete);
        });
        // Deleting uses the swiped row's position; the row stays until the follow-up reload
        // replaces the list.
        lvForum.setOnMenuItemClickListener((position, menu, index) ->
                sendForumMsg(Urls.MSG_TIEZI_DELETE, forumMsgList.get(position), DELETE_FORUM_MSG));
    }

    /**
     * Left empty because the handler is a field and loading happens in onResume.
     */
    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in setMyContentView refreshes the list each time the screen
        // returns, for example after reading a thread's replies.
        getMessages();
    }

    private void getMessages() {
        // With no connection, nothing is sent and no message is shown.
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestGetAES(this, params, Urls.MSG_NOTIFICATION, mHandler, GET_MSG_NOTIFICATION);
        }
    }

    /** Marks one forum message read or deletes it; only a delete's reply is handled. */
    private void sendForumMsg(String url, MessageNotification.DataBean.FormMsgBean bean, int what) {
        // A fresh map per call; insertion order keeps userId before threadid when the parameters
        // are iterated.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(this));
        params.put("threadid", bean.getThreadid());
        NetsUtils.requestGetAES(this, params, url, mHandler, what);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any id not listed, so only the mapped rows start an activity; the back
        // arrow returns before the check.
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.iv_msg_noti_back:
                finish();
                return;
            case R.id.tv_msg_noti_askdoc:
                target = AskDocRemindActivity.class;
                break;
            case R.id.tv_msg_noti_interpretation:
                target = InterpretationRemindActivity.class;
                break;
            case R.id.tv_msg_noti_invite:
                target = InviteQuestionActivity.class;
                break;
            case R.id.tv_msg_noti_share:
                target = MessageImageEnjoyActivity.class;
                break;
            case R.id.tv_msg_noti_pregnancy:
                target = PregnancyRemindActivity.class;
                break;
            case R.id.tv_msg_noti_activity:
                target = ActivityCenterActivity.class;
                break;
            case R.id.tv_msg_noti_system:
                target = SysMsgActivity.class;
                break;
            case R.id.tv_msg_noti_follow:
                target = MessageFollowActivity.class;
                break;
        }
        if (target != null) {
            startActivity(new Intent(this, target));
        }
    }
}
