/*
 * Shows the user's interpretation reminders as a vertical list, fetched through
 * NetsUtils.requestGetAES with the reply coming back to the handler under GET_DATA_LIST.
 * setMyContentView binds the views, sets context and starts the request. The handler decodes the
 * reply, builds a fresh MyAdapter from the returned rows, and switches between the list and the
 * no-data panel. Each row styles one fixed reminder string by its read state, and tapping a row
 * opens ReplyDetailsActivity for that row's detail id.
 */
package cn.obnovio.weitaixin.remind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.MessageNotificationBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.monitor.ReplyDetailsActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//解读提醒
public class InterpretationRemindActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rvScheduleList)
    ScheduleRecyclerView scheduleRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Tag the request in initDatas carries and the handler checks; messages with other codes are
     * ignored.
     */
    private final static int GET_DATA_LIST = 1;
    @Bind(R.id.back)
    RelativeLayout relativeLayout;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private MyAdapter adapter;

    /**
     * Built as a field initializer, so it exists before initDatas hands it to the request;
     * initHandler is left empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DATA_LIST) {
                try {
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    String aesResult = msg.obj + "";
                    String json = ParserNetsData.parser(context, aesResult);
                    if (!TextUtils.isEmpty(json)) {
                        MessageNotificationBean bean = ParserNetsData.fromJson(json, MessageNotificationBean.class);
                        // A status other than 1 changes neither view, leaving whatever was shown
                        // before.
                        if (bean.getStatus() == 1) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                List<MessageNotificationBean.DataBean> mList = new ArrayList<>();
                                mList.addAll(bean.getData());

                                // Each successful reply replaces the adapter with a new one
                                // holding its own copy of the rows, instead of updating the old
                                // adapter.
                                adapter = new MyAdapter(mList);
                                scheduleRecyclerView.setAdapter(adapter);
                                scheduleRecyclerView.setVisibility(View.VISIBLE);
                                rlNodata.setVisibility(View.GONE);
                            } else {
                                scheduleRecyclerView.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on success, after a caught exception, and when the reply is empty or has
                // another status, so the dialog opened by initDatas is closed in each of these
                // cases.
                CustomProgress.dismissDia();
            }
        }
    };

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_interpretation_remind);
        // Binding must come after setContentView, because the fields are looked up in the inflated
        // layout, and before the list setup below uses them.
        ButterKnife.bind(this);
        // initDatas and the handler both read context, so it is assigned before the request
        // starts.
        context = this;

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scheduleRecyclerView.setLayoutManager(mLayoutManager);
        scheduleRecyclerView.setItemAnimator(new DefaultItemAnimator());

        relativeLayout.setOnClickListener(this);

        initDatas();
    }

    /**
     * Sends the stored user id and type "2". The progress dialog is shown only when the network is
     * up; without a connection only a toast appears and no reply reaches the handler.
     */
    public void initDatas() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(InterpretationRemindActivity.this, "加载中...", false, null);
            LinkedHashMap<String, String> lmap = new LinkedHashMap<>();
            lmap.put("userId", SPUtil.getUserId(context));
            lmap.put("type", "2");
            String url = Urls.MESSAGE_NOTIFACTION_SECOND_LIST;
            NetsUtils.requestGetAES(context, lmap, url, handler, GET_DATA_LIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the back area has this activity as its listener, and a click on it closes the
        // screen.
        switch (id) {
            case R.id.back:
                finish();
                break;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private List<MessageNotificationBean.DataBean> listData = new ArrayList<>();

        /**
         * Copies the given rows, so later changes to the caller's list do not reach the adapter.
         */
        public MyAdapter(List<MessageNotificationBean.DataBean> list) {
            listData.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            if (listData.size() > 0) {
                listData.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_interpretation_remind_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Every row shows the same string resource; only the spans, the time, the title and
            // the colors differ per row.
            String remind = getString(R.string.service_remind_item);
            // Both span starts are remind.indexOf("请"), so the resource must contain that
            // character; setSpan rejects a start of -1.
            SpannableString ss = new SpannableString(remind);
            UnderlineSpan span = new UnderlineSpan();
            // isRead 0 means unread: from the first 请 to the end the text is underlined and gets
            // the unread color, and time and header turn black. Any other value counts as read:
            // the same part is underlined, the whole string gets the faded color, and time and
            // header turn gray.
            if (listData.get(position).getIsRead() == 0) {
                //未读
                ss.setSpan(span, remind.indexOf("请"), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F6123A"));
                ss.setSpan(colorSpan, remind.indexOf("请"), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.tv_remind.setText(ss);
                holder.tv_time.setText(listData.get(position).getMsgTime());
                holder.tv_doctor.setText(listData.get(position).getTitle());

                holder.tv_time.setTextColor(context.getResources().getColor(R.color.black0));
                holder.tv_head.setTextColor(context.getResources().getColor(R.color.black0));
            } else {
                //已读
                ss.setSpan(span, remind.indexOf("请"), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e4dcd9"));
                ss.setSpan(colorSpan, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.tv_remind.setText(ss);
                holder.tv_time.setText(listData.get(position).getMsgTime());
                holder.tv_doctor.setText(listData.get(position).getTitle());

                holder.tv_time.setTextColor(context.getResources().getColor(R.color.gray24));
                holder.tv_head.setTextColor(context.getResources().getColor(R.color.gray24));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; the row's detail id goes out as
                    // "jianceId" together with a fixed "wait" value.
                    Intent intent = new Intent(InterpretationRemindActivity.this, ReplyDetailsActivity.class);
                    intent.putExtra("jianceId", listData.get(position).getDetailId());
                    intent.putExtra("wait", "已回复");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_time;
            TextView tv_remind;
            TextView tv_head;
            TextView tv_doctor;

            /**
             * Looks up the four text views once per inflated row; onBindViewHolder sets only
             * tv_head's color, never its text.
             */
            public MyViewHolder(View view) {
                super(view);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_remind = (TextView) view.findViewById(R.id.tv_remind);
                tv_head = (TextView) view.findViewById(R.id.tv_head);
                tv_doctor = (TextView) view.findViewById(R.id.tv_doctor);
            }
        }
    }
}
