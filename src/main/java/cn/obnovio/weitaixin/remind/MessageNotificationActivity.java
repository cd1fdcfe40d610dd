package cn.obnovio.weitaixin.remind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.MessageNotificationFromTZAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.activity.SysMsgActivity;
import cn.obnovio.weitaixin.ui.mine.bean.MessageNotification;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Message centre (job M5), opened from Mine and the Circle tab. Fixed rows lead to the
 * message lists (doctor replies, report interpretation, answer invitations, shares and likes,
 * pregnancy reminders, activities, system messages); below them the forum messages from
 * MSG_NOTIFICATION (data.forumMsgList), each opening the replies to my posts.
 */
public class MessageNotificationActivity extends BaseActivity implements View.OnClickListener {

    private static final int GET_MSG_NOTIFICATION = 1;

    private ListView lvForum;
    private final List<MessageNotification.DataBean.FormMsgBean> forumMsgList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != GET_MSG_NOTIFICATION) {
                return;
            }
            try {
                String result = ParserNetsData.parser(context, msg.obj + "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject object = new JSONObject(result);
                if (object.optInt("status") != 1) {
                    return;
                }
                forumMsgList.clear();
                JSONObject data = object.optJSONObject("data");
                JSONArray array = data == null ? null : data.optJSONArray("forumMsgList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        forumMsgList.add(ParserNetsData.fromJson(array.getJSONObject(i).toString(),
                                MessageNotification.DataBean.FormMsgBean.class));
                    }
                }
                lvForum.setAdapter(new MessageNotificationFromTZAdapter(MessageNotificationActivity.this,
                        new MessageNotification.DataBean(), forumMsgList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_message_notification);
        lvForum = (ListView) findViewById(R.id.lv_msg_noti_forum);
        int[] ids = {R.id.iv_msg_noti_back, R.id.tv_msg_noti_askdoc, R.id.tv_msg_noti_interpretation,
                R.id.tv_msg_noti_invite, R.id.tv_msg_noti_share, R.id.tv_msg_noti_pregnancy,
                R.id.tv_msg_noti_activity, R.id.tv_msg_noti_system};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        lvForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MessageNotificationActivity.this, TieZiReplyListActivity.class)
                        .putExtra("threadid", forumMsgList.get(position).getThreadid()));
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessages();
    }

    private void getMessages() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestGetAES(this, params, Urls.MSG_NOTIFICATION, mHandler, GET_MSG_NOTIFICATION);
        }
    }

    @Override
    public void onClick(View v) {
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
        }
        if (target != null) {
            startActivity(new Intent(this, target));
        }
    }
}
