/*
 * Lists ask-question messages for the user, loaded by a POST request tagged GET_MSG_INFO and shown
 * through InviteQuestionAdapter in a pull-to-refresh list. Replies land in the handler built by
 * initHandler, which refills mList and pushes it into the adapter or switches to the no-data
 * panel. Tapping a row marks it read locally, sends a read request and opens QuesDetailActivity.
 * Pulling to refresh repeats the list request.
 */
package cn.obnovio.weitaixin.remind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.InviteQuestionAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.mine.bean.AskQuestionMessageBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InviteQuestionActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.erlv_invite)
    EasyRecyclerView erlvInvite;
    private LinearLayoutManager manager;
    /**
     * Holds the rows last pushed to the adapter; the tap callback reads ids from it by position,
     * so it must stay in the same order as the adapter's data.
     */
    private List<AskQuestionMessageBean.DataBean> mList = new ArrayList<>();
    private InviteQuestionAdapter questionAdapter;
    /**
     * Tag for the list request; the handler reacts only to this code.
     */
    private static final int GET_MSG_INFO = 11;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    @Override
    public void setMyContentView() {
        // Only sets the layout; view binding and list setup happen in onCreate.
        setContentView(R.layout.activity_invite_question);
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_MSG_INFO) {
                    try {
                        String aesResult = msg.obj + "";
                        String json = ParserNetsData.parser(context, aesResult);
                        // Only null is rejected here, so any other reply goes to fromJson, and an
                        // exception from parsing or from reading the bean takes the catch branch.
                        if (json != null) {
                            AskQuestionMessageBean rb = ParserNetsData.fromJson(
                                    json, AskQuestionMessageBean.class);
                            // A null data list is treated like an empty one.
                            if (rb.getStatus() == 1 && rb.getData() != null && rb.getData().size() > 0) {
                                // Clears mList only once a reply arrives, so it keeps matching
                                // the rows the adapter shows until then.
                                mList.clear();
                                mList.addAll(rb.getData());
                                rlNodata.setVisibility(View.GONE);
                                questionAdapter.setData(mList);
                            } else {
                                // Reached for a status other than 1 or for an empty or null list;
                                // the list is hidden and the no-data panel is shown.
                                erlvInvite.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // A failed parse also shows the no-data panel, so a stale list is not left
                        // on screen.
                        e.printStackTrace();
                        erlvInvite.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }

                }

            }
        };
    }

    @Override
    public void initData() {
        getMsgAskQuestionList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate; the fields are needed by the adapter and list wiring below.
        ButterKnife.bind(this);
        questionAdapter = new InviteQuestionAdapter(this);
        questionAdapter.setCancelpoit(new InviteQuestionAdapter.cancelpoit() {
            @Override
            public void point(int position) {
                // On devices where WTXUtils.isHuaWei returns true, a tap does nothing.
                if (!WTXUtils.isHuaWei()) {
                    // The read flag is set on the adapter's row and redrawn at once, before the
                    // server is told.
                    questionAdapter.getAllData().get(position).setIsRead(1);
                    questionAdapter.notifyDataSetChanged();
                    getisRead(mList.get(position).getId());
                    Intent intent = new Intent(context, QuesDetailActivity.class);
                    // detailId is sent as a string under "ques_id".
                    intent.putExtra("ques_id", mList.get(position).getDetailId() + "");
                    startActivity(intent);
                }
            }
        });
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        erlvInvite.setLayoutManager(manager);
        erlvInvite.setAdapter(questionAdapter);

        erlvInvite.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The handler clears mList when the reply arrives.
                getMsgAskQuestionList();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getMsgAskQuestionList() {
        // Without a connection only a toast appears and no reply reaches the handler, so the list
        // keeps its current rows.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> lmap = new LinkedHashMap<>();
            lmap.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPostAES(context, lmap, Urls.MSG_NOTIFICATION_MSGASKQUESTIONLIST, handler, GET_MSG_INFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getisRead(int id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            // The read request uses message code 100, which the handler ignores, so its reply is
            // dropped.
            LinkedHashMap lmap = new LinkedHashMap();
            lmap.put("messageId", id + "");
            NetsUtils.requestGetAES(context, lmap, Urls.URL_TOOLS + "/message/readAskQuestion/", handler, 100);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }
}
