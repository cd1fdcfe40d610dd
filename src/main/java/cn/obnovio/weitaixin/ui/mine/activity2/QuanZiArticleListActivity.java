/*
 * Shows one group's page: a collapsing header with the group's details, up to three pinned posts
 * and four topics in a list header, and a paginated list of posts. initData reads group_id and
 * getQzArtList posts a request whose reply reaches the handler as what 100; that case fills the
 * header, pinned posts and topics, stores forbid and the role, and passes the posts to
 * setListData. pageNo and mLastId are the shared paging cursor, reset to 1 and the empty string by
 * every full reload. Opening a post records clickId so the return from the detail screen refetches
 * just that post. Joining, exiting, voting and the message count follow the same
 * request-then-handler pattern under their own what codes.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.remind.MessageNotificationActivity;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchIndexQzActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.AllSubjectListActivity;
import cn.obnovio.weitaixin.ui.main.QuanZiFatieActivity;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanziItemBean;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.MsgCount;
import cn.obnovio.weitaixin.ui.mine.bean.QZArtListBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.FastBlurUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文章列表
 */
public class  QuanZiArticleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.qz_name)
    TextView qzName;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.swipe_target)
    EasyRecyclerView mListView;

    @Bind(R.id.iv_go_fatie)
    ImageView ivGoFatie;
    @Bind(R.id.iv_add_qz)
    ImageView ivAddQz;
    @Bind(R.id.black_ll)
    LinearLayout blackLl;
    @Bind(R.id.head_img)
    ImageView headImg;
    /**
     * Views ending in W and B come in pairs that onViewClicked handles with one shared case, and
     * the message-count reply updates both members of each pair together.
     */
    @Bind(R.id.re_back_w)
    ImageView reBackW;
    @Bind(R.id.search_w)
    ImageView searchW;
    @Bind(R.id.news_num_w)
    TextView newsNumW;
    @Bind(R.id.news_icon_w)
    RelativeLayout newsIconW;
    @Bind(R.id.qz_img)
    CircleImageView qzImg;
    @Bind(R.id.qz_join_num)
    TextView qzJoinNum;
    @Bind(R.id.qz_tz_num)
    TextView qzTzNum;
    @Bind(R.id.qz_join_type)
    ImageView qzJoinType;
    @Bind(R.id.qz_desc)
    TextView qzDesc;
    @Bind(R.id.qz_from)
    TextView qzFrom;
    @Bind(R.id.ll_qz_from)
    LinearLayout llQzFrom;
    @Bind(R.id.re_back_b)
    ImageView reBackB;
    @Bind(R.id.qz_title)
    TextView qzTitle;
    @Bind(R.id.search_b)
    ImageView searchB;
    @Bind(R.id.news_num_b)
    TextView newsNumB;
    @Bind(R.id.news_icon_b)
    RelativeLayout newsIconB;
    /**
     * pageNo and mLastId are sent together as the paging cursor. Full reloads reset both,
     * load-more only increments pageNo, and setListData advances mLastId to the last thread id
     * received.
     */
    private int pageNo = 1;
    private Context mContext;

    private QuanZiAdapter mAdapter;
    /**
     * groupid comes from the intent extra group_id and is sent with the list, join and exit
     * requests; it is null when the extra is absent.
     */
    private String groupid;
    private HeadView headView;
    private String mLastId = "";
    /**
     * groupName is set only in initHeadData's logged-in branch, so for a visitor it stays null;
     * posting, the one place it is passed on, requires a login anyway.
     */
    private String groupName;
    /**
     * is_jr is copied from each list reply's group data and decides whether a tap on qz_join_type
     * joins or exits.
     */
    private int is_jr; // 0:未加入 1:加入
    private boolean qzguanli = true;

    /**
     * Binding must follow setContentView so the required ids can be found. The EventBus
     * registration here is balanced by the unregister in onDestroy.
     */
    @Override
    public void setMyContentView() {
        mContext = this;
        setContentView(R.layout.activity_quan_zi_article_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(manager);
        // The adapter receives lister so photo and vote taps inside list rows call back into this
        // activity.
        mAdapter = new QuanZiAdapter(mContext, lister);
        headView = new HeadView(this);
        // headView is registered as an adapter header before the adapter is attached to the list.
        // Its fields are filled later by initStickData and initTopicData when list data arrives.
        mAdapter.addHeader(headView);
        mListView.setAdapter(mAdapter);
        mListView.setRefreshListener(this);
        // setMore registers mOnMoreListener as the load-more callback, and setNoMore supplies the
        // layout for when no further pages are expected.
        mAdapter.setMore(R.layout.view_more, mOnMoreListener);
        mAdapter.setNoMore(R.layout.view_nomore);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and reaches minus the total
                // scroll range when it is fully collapsed, so the toolbar shows only in the fully
                // collapsed state; with a range of 300, an offset of -300 shows it and -299 hides
                // it.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 折叠
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // The cast holds because the adapter is filled only from the list reply, whose
                // items are TopicCircleBean rows.
                final QuanZiBean.RsmBean.TopicCircleBean data = (QuanZiBean.RsmBean.TopicCircleBean) o;
                goTzDetail(data);
            }
        });
    }

    //跳转到帖子详情
    private void goTzDetail(QuanZiBean.RsmBean.TopicCircleBean data) {
        // Ad items open nothing. group_type "1" opens the post in AlbumWebActivity with its album
        // url and id, and any other value opens QuanZiDetailActivity. Both use request code 101
        // and set clickId first, so onActivityResult can refresh that one row on return. A post
        // with an empty thread id is skipped in either branch.
        if (!data.isAD()) {
            MobclickAgent.onEvent(context, "QuanZi_list_liebiao");
            if (data.getGroup_type() != null && "1".equals(data.getGroup_type())) {
                if (!TextUtils.isEmpty(data.getThreadid())) {
                    clickId = data.getThreadid();
                    Intent intent = new Intent(context, AlbumWebActivity.class);
                    intent.putExtra("albumurl", data.getAlbum_url());
                    intent.putExtra("mAlbumid", data.getAlbum_id());
                    intent.putExtra("thread_id", data.getThreadid());
                    intent.putExtra("godelORcomit", "1");
                    startActivityForResult(intent, 101);
                }
            } else {
                if (!TextUtils.isEmpty(data.getThreadid())) {
                    Intent cIntent = new Intent(context, QuanZiDetailActivity.class);
                    clickId = data.getThreadid();
                    cIntent.putExtra("tiethreadid", data.getThreadid());
                    startActivityForResult(cIntent, 101);
                }
            }
        }
    }

    /**
     * A photo tap shows a full-window popup starting at the tapped index and also reports a read
     * for the row's group. A vote tap sends the chosen vote id for the thread.
     */
    private QuanZiAdapter.PhotoLister lister = new QuanZiAdapter.PhotoLister() {
        @Override
        public void onClick(ArrayList<String> urlList, int position, String groupId) {
            PicPopWindow.getInstance().showPopWindow(mContext, QuanZiArticleListActivity.this.getWindow().getDecorView(), urlList, position);
            getReadNUmAdd(groupId);

        }

        @Override
        public void voteClick(String threadid, String vote_id) {
            // The vote reply comes back as what 110, which updates the matching row in place.
            postQzVote(threadid, vote_id);
        }
    };

    /**
     * Every network reply arrives here, keyed by the what code given to NetsUtils: 100 list page,
     * 101 join, 102 exit, 103 message count, 109 single-post refresh, 110 vote. msg.obj is turned
     * into a string by concatenation, so a null object becomes the text "null" instead of
     * throwing.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:
                        try {
                            String response = msg.obj + "";
                            // checkoutData validates the raw reply and parser extracts the
                            // payload; if either fails, the update is skipped. Any exception
                            // raised while applying the data is caught and printed instead of
                            // crashing the activity.
                            if (ParserNetsData.checkoutData(mContext, response)) {
                                String parser = ParserNetsData.parser(mContext, response);
                                if (!TextUtils.isEmpty(parser)) {
                                    QZArtListBean qzArtListBean = ParserNetsData.fromJson(parser, QZArtListBean.class);
                                    // Each successful page, load-more pages included, rewrites the
                                    // header, pinned posts, topics, forbid and the stored isqzrole
                                    // value before setListData merges the posts.
                                    if (qzArtListBean != null && qzArtListBean.getRsm() != null && qzArtListBean.getRsm().getStatus() == 1) {//数据拉取成功
                                        //设置头部帖子信息
                                        initHeadData(qzArtListBean.getRsm().getGroup());
                                        initStickData(qzArtListBean.getRsm().getStick());
                                        initTopicData(qzArtListBean.getRsm().getTopic_data());
                                        forbid = qzArtListBean.getRsm().getForbid();
                                        SPUtils.putInt(mContext, "isqzrole", qzArtListBean.getRsm().getRole());
                                        setListData(qzArtListBean.getRsm());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 101://加入圈子
                        try {
                            String response = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, response)) {
                                String parser = ParserNetsData.parser(mContext, response);
                                if (!TextUtils.isEmpty(parser)) {
                                    QuanTieStatusBean statusBean = ParserNetsData.fromJson(parser, QuanTieStatusBean.class);
                                    if (statusBean != null && statusBean.getRsm() != null && statusBean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(mContext, "成功加入圈子");
                                        ivAddQz.setVisibility(View.GONE);
                                        // After a successful join the add button is hidden at once
                                        // and the list reloads from page one, whose header data
                                        // then updates is_jr and the join icon.
                                        pageNo = 1;
                                        mLastId = "";
                                        getQzArtList();
                                    } else {
                                        ToastUtil.show(mContext, statusBean.getRsm().getMsg());
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 102://退出圈子
                        try {
                            String response = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, response)) {
                                String parser = ParserNetsData.parser(mContext, response);
                                if (!TextUtils.isEmpty(parser)) {
                                    QuanTieStatusBean statusBean = ParserNetsData.fromJson(parser, QuanTieStatusBean.class);
                                    if (statusBean != null && statusBean.getRsm() != null && statusBean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(mContext, "成功退出圈子");
                                        // A successful exit also reloads from page one; ivAddQz is
                                        // not touched here and takes its visibility from the
                                        // reloaded header data.
                                        pageNo = 1;
                                        mLastId = "";
                                        getQzArtList();
                                    } else {
                                        ToastUtil.show(mContext, statusBean.getRsm().getMsg());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 103:
                        String data = msg.obj + "";
                        String datas = ParserNetsData.parser(context, data);
                        if (!TextUtils.isEmpty(datas)) {
                            MsgCount msgCount = ParserNetsData.fromJson(datas, MsgCount.class);
                            // The badges appear only for a positive count. A zero count, a status
                            // other than 1 or missing data hides both icons and leaves the stored
                            // counts unchanged, and an empty payload changes nothing at all.
                            if (msgCount != null && msgCount.status == 1 && msgCount.data != null && msgCount.data.msgCount > 0) {
                                MsgCount.DataBean bean = msgCount.data;
                                SPUtils.putInt(context, "msgCount", bean.msgCount);
                                if (newsIconB != null) {
                                    newsIconB.setVisibility(View.VISIBLE);
                                }
                                if (newsIconW != null) {
                                    newsIconW.setVisibility(View.VISIBLE);
                                }
                                // Counts above 9 are shown as 9+, so 12 displays 9+ while 9
                                // displays 9. The exact count still goes to the launcher badge
                                // through ShortcutBadger and to the stored badgeCount.
                                if (bean.msgCount > 9) {
                                    newsNumB.setText("9+");
                                    newsNumW.setText("9+");
                                } else {
                                    newsNumB.setText(bean.msgCount + "");
                                    newsNumW.setText(bean.msgCount + "");
                                }
                                ShortcutBadger.applyCount(mContext, bean.msgCount);
                                SPUtils.putInt(context, "badgeCount", bean.msgCount);
                            } else {
                                if (newsIconB != null) {
                                    newsIconB.setVisibility(View.GONE);
                                }
                                if (newsIconW != null) {
                                    newsIconW.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case 109:
                        try {
                            String response = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, response)) {
                                String parser = ParserNetsData.parser(context, response);
                                if (!TextUtils.isEmpty(parser)) {
                                    QuanziItemBean quanziItemBean = ParserNetsData.fromJson(parser, QuanziItemBean.class);
                                    if (quanziItemBean != null && quanziItemBean.getRsm() != null) {
                                        // A status other than 1 is treated as the post no longer
                                        // being available: the row whose thread id equals clickId
                                        // is removed from both the adapter and mList. The loop
                                        // breaks right after the removal, so the for-each iterator
                                        // never advances over the modified list.
                                        if (quanziItemBean.getRsm().getStatus() != 1) {
                                            for (QuanZiBean.RsmBean.TopicCircleBean bean : mList) {
                                                if (clickId.equals(bean.getThreadid())) {
                                                    mAdapter.remove(bean);
                                                    mList.remove(bean);
                                                    break;
                                                }
                                            }
                                        } else {
                                            // On success the returned post replaces the row with
                                            // the same thread id, and setData pushes the updated
                                            // mList to the adapter.
                                            if (quanziItemBean.getRsm().getData() != null && !TextUtils.isEmpty(quanziItemBean.getRsm().getData().getThreadid())) {
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (quanziItemBean.getRsm().getData().getThreadid().equals(mList.get(i).getThreadid())) {
                                                        mList.set(i, quanziItemBean.getRsm().getData());
                                                        mAdapter.setData(mList);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // clickId is emptied whatever the outcome, so a later return from
                            // another screen does not refetch this post again.
                            clickId = "";
                        }
                        break;
                    case 110://投票

                        try {
                            String response = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, response)) {
                                String parser = ParserNetsData.parser(context, response);
                                if (!TextUtils.isEmpty(parser)) {
                                    QuanziItemBean quanziItemBean = ParserNetsData.fromJson(parser, QuanziItemBean.class);
                                    if (quanziItemBean != null && quanziItemBean.getRsm() != null) {
                                        if (quanziItemBean.getRsm().getStatus() != 1) {
                                            for (QuanZiBean.RsmBean.TopicCircleBean bean : mList) {
                                                if (clickId.equals(bean.getThreadid())) {
                                                    mAdapter.remove(bean);
                                                    mList.remove(bean);
                                                    break;
                                                }
                                            }
                                        } else {
                                            if (quanziItemBean.getRsm().getData() != null && !TextUtils.isEmpty(quanziItemBean.getRsm().getData().getThreadid())) {
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (quanziItemBean.getRsm().getData().getThreadid().equals(mList.get(i).getThreadid())) {
                                                        // Only the vote fields are copied onto the existing
                                                        // row, unlike case 109, which replaces the whole
                                                        // item. user_is_vote becomes 1 and voteAuto true.
                                                        mList.get(i).setUser_is_vote(1);
                                                        mList.get(i).setVoteAuto(true);
                                                        mList.get(i).setVote_id(quanziItemBean.getRsm().getData().getVote_id());
                                                        mList.get(i).setVote_options_num(quanziItemBean.getRsm().getData().getVote_options_num());
                                                        mList.get(i).setVote_options(quanziItemBean.getRsm().getData().getVote_options());
                                                        mAdapter.setData(mList);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            clickId = "";
                        }
                        break;
                }
            }
        };
    }

    //顶部话题数据
    private void initTopicData(final List<QuanZiBean.RsmBean.TopicDataBean> topic_data) {
        // Shows up to four topics from the first four items, and every branch sets slots 2 to 4
        // again so nothing from an earlier load stays visible. With one topic, slot 2 and line12
        // are INVISIBLE and the rest GONE. With two, slots 3 and 4 and line34 are GONE. With
        // three, slot 4 and line34 are INVISIBLE.
        if (topic_data != null && topic_data.size() > 0) {
            headView.htLl.setVisibility(View.VISIBLE);
            headView.rlHt1.setVisibility(View.VISIBLE);
            headView.ht1.setText(topic_data.get(0).getTopic_name());
            if (topic_data.size() > 1) {
                headView.rlHt2.setVisibility(View.VISIBLE);
                headView.line12.setVisibility(View.VISIBLE);
                headView.ht2.setText(topic_data.get(1).getTopic_name());
                if (topic_data.size() > 2) {
                    headView.ht3.setText(topic_data.get(2).getTopic_name());
                    headView.rlHt3.setVisibility(View.VISIBLE);
                    if (topic_data.size() > 3) {
                        headView.ht4.setText(topic_data.get(3).getTopic_name());
                        headView.rlHt4.setVisibility(View.VISIBLE);
                        headView.line34.setVisibility(View.VISIBLE);
                    } else {
                        headView.rlHt4.setVisibility(View.INVISIBLE);
                        headView.line34.setVisibility(View.INVISIBLE);
                    }
                } else {
                    headView.rlHt3.setVisibility(View.GONE);
                    headView.rlHt4.setVisibility(View.GONE);
                    headView.line34.setVisibility(View.GONE);
                }
            } else {
                headView.rlHt2.setVisibility(View.INVISIBLE);
                headView.line12.setVisibility(View.INVISIBLE);
                headView.rlHt3.setVisibility(View.GONE);
                headView.rlHt4.setVisibility(View.GONE);
                headView.line34.setVisibility(View.GONE);
            }
            // All four listeners are attached for any non-empty list; each reads its index of the
            // topic_data captured for this load, and the slots past the list size have been hidden
            // by the branches above.
            headView.ht1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSubject(topic_data.get(0));
                }
            });
            headView.ht2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSubject(topic_data.get(1));
                }
            });
            headView.ht3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSubject(topic_data.get(2));
                }
            });
            headView.ht4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSubject(topic_data.get(3));
                }
            });
        } else {
            // A null or empty topic list hides the whole topic block.
            headView.htLl.setVisibility(View.GONE);
        }
    }

    //跳转到关联的专题
    private void toSubject(QuanZiBean.RsmBean.TopicDataBean topicDataBean) {
        // The topic screen is started without a request code, so returning from it triggers no
        // refresh here.
        Intent intent = new Intent(context, AllSubjectListActivity.class);
        intent.putExtra("id", topicDataBean.getId());
        intent.putExtra("title", topicDataBean.getTopic_name());
        intent.putExtra("num", topicDataBean.getThread_num());
        intent.putExtra("imgUrl", topicDataBean.getTopic_avatar());
        startActivity(intent);
    }

    //置顶的数据
    private void initStickData(final List<QuanZiBean.RsmBean.TopicCircleBean> stick) {
        // Shows up to three pinned posts, each labelled with its message or, when that is empty,
        // its title. The divider line is visible whenever there is at least one; with two posts
        // llZd3 is GONE, and with one both llZd2 and llZd3 are GONE.
        if (stick != null && stick.size() > 0) {
            headView.llZd1.setVisibility(View.VISIBLE);
            headView.line.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(stick.get(0).getMessage())) {
                headView.zd1.setText(stick.get(0).getMessage());
            } else {
                headView.zd1.setText(stick.get(0).getTitle());
            }
            if (stick.size() > 1) {
                headView.llZd2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(stick.get(1).getMessage())) {
                    headView.zd2.setText(stick.get(1).getMessage());
                } else {
                    headView.zd2.setText(stick.get(1).getTitle());
                }
                if (stick.size() > 2) {
                    headView.llZd3.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(stick.get(2).getMessage())) {
                        headView.zd3.setText(stick.get(2).getMessage());
                    } else {
                        headView.zd3.setText(stick.get(2).getTitle());
                    }
                } else {
                    headView.llZd3.setVisibility(View.GONE);
                }
            } else {
                headView.llZd2.setVisibility(View.GONE);
                headView.llZd3.setVisibility(View.GONE);
            }
        } else {
            // headView is created in initView before any request is sent, so it is already set
            // when list replies arrive.
            if (headView != null) {
                headView.llZd1.setVisibility(View.GONE);
                headView.llZd2.setVisibility(View.GONE);
                headView.llZd3.setVisibility(View.GONE);
                headView.line.setVisibility(View.GONE);
            }
        }
        // The listeners are attached after the branches for every load. Each reads stick by index
        // at click time and opens the post through goTzDetail, which also records clickId for the
        // refresh on return.
        headView.llZd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTzDetail(stick.get(0));
            }
        });
        headView.llZd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTzDetail(stick.get(1));
            }
        });
        headView.llZd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTzDetail(stick.get(2));
            }
        });
    }

    /**
     * Page one replaces both mList and the adapter contents, and later pages append to both. mList
     * mirrors the adapter so the 109 and 110 cases can find rows by thread id. A page of 20 posts
     * sets mLastId to the 20th post's thread id; an empty page keeps the previous mLastId.
     */
    private void setListData(QZArtListBean.RsmBean bean) {
        if (pageNo == 1) {
            mList.clear();
            if (bean.getData() != null) {
                mList.addAll(bean.getData());
            }
            mAdapter.setData(bean.getData());
        } else {
            if (bean.getData() != null) {
                mList.addAll(bean.getData());
            }
            mAdapter.addAll(bean.getData());
        }
        if (bean.getData() != null && bean.getData().size() > 0) {
            mLastId = bean.getData().get(bean.getData().size() - 1).getThreadid();
        }
    }

    @Override
    public void initData() {
        // Reads the group id and loads page one with an empty last_id.
        groupid = getIntent().getStringExtra("group_id");
        pageNo = 1;
        mLastId = "";
        getQzArtList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message count is fetched on every resume, so coming back from another screen
        // refreshes the badges.
        getFeedbackAndMsgAmount();
    }

    //获取帖子列表
    private void getQzArtList() {
        // Sends the stored login and session values (empty strings when absent), the page, the
        // group id, the last_id cursor and the app version; the reply returns as what 100. Without
        // a network only a toast is shown.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
            params.put("page", pageNo + "");
            params.put("groupid", groupid);
            params.put("last_id", mLastId);
            params.put("version", CommonUtil.getAppVersion(mContext));
            NetsUtils.requestPost(mContext, params, Urls.QUANZI_ART_LIST, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void initHeadData(QZArtListBean.RsmBean.GroupBean bean) {
        // For a logged-in user the group moves to the front of a visit history kept as JSON under
        // qz_his. Matching group ids are removed, the new entry goes in at index 0, and one entry
        // is dropped from the end when the size exceeds ten, so ten stored entries plus the new
        // one leave ten.
        if (bean != null) {
            //记录本地
            if (SPUtil.isLogin(mContext)) {
                List<MyQuanzBean.RsmBean.DataBean> qzList = new ArrayList<>();
                String historyJson = SPUtils.getString(mContext, "qz_his", "");
                if (!TextUtils.isEmpty(historyJson)) {
                    Gson qson = new Gson();
                    // The TypeToken subclass carries the generic element type, so Gson can build a
                    // list of DataBean from the stored JSON.
                    qzList = qson.fromJson(historyJson, new TypeToken<List<MyQuanzBean.RsmBean.DataBean>>() {
                    }.getType());
                }
                if (qzList.size() > 0) {
                    for (int i = 0; i < qzList.size(); i++) {
                        if (qzList.get(i).getGroupid().equals(bean.getGroupid())) {
                            qzList.remove(i);
                        }
                    }
                }
                MyQuanzBean.RsmBean.DataBean dataBean = new MyQuanzBean.RsmBean.DataBean();
                dataBean.setGroupid(bean.getGroupid());
                groupName = bean.getName();
                dataBean.setName(bean.getName());
                dataBean.setPicurl(bean.getPicurl());
                qzList.add(0, dataBean);
                if (qzList.size() > 10) {
                    qzList.remove(qzList.size() - 1);
                }
                SPUtils.putString(mContext, "qz_his", new Gson().toJson(qzList));
            }

            // is_jr drives both the add button and the join icon: 0 shows the add button and
            // icon_join, and any other value hides the button and shows icon_joined.
            is_jr = bean.getIs_jr();
            if (bean.getIs_jr() == 0) {
                ivAddQz.setVisibility(View.VISIBLE);
            } else {
                ivAddQz.setVisibility(View.GONE);
            }
            WtxImageLoader.getInstance().displayImage(mContext, bean.getPicurl(), qzImg, R.mipmap.home_head_icon);
            // The header background is downloaded and blurred with radius 10 on a background
            // thread, while qzImg gets the unblurred picture through the image loader.
            blurImg(headImg, "10", bean.getPicurl());
            qzTitle.setText(bean.getName());
            qzName.setText(bean.getName());
            qzTzNum.setText(bean.getPostnum() + "帖子");
            qzJoinNum.setText(bean.getJoinnum() + "人");
            qzDesc.setText(bean.getDescription());
            // The source line appears only when form_content is non-empty.
            if (!TextUtils.isEmpty(bean.getForm_content())) {
                qzFrom.setText(bean.getForm_content());
                qzFrom.setVisibility(View.VISIBLE);
            } else {
                qzFrom.setVisibility(View.GONE);
            }
            if (bean.getIs_jr() == 0) {
                qzJoinType.setImageResource(R.mipmap.icon_join);
            } else {
                qzJoinType.setImageResource(R.mipmap.icon_joined);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging from page one with an empty cursor, so the reply's
        // page-one branch in setListData replaces the list.
        pageNo = 1;
        mLastId = "";
        getQzArtList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering balances the register in setMyContentView, so the bus stops delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //加入圈子
    private void addQuanZi() {
        // The group id travels in the URL query while the credentials go in the POST body; the
        // result returns as what 101.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
            String url = Urls.ADD_QUANZI + "?groupid=" + groupid;
            NetsUtils.requestPost(mContext, params, url, handler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //退出圈子
    private void exitQuanZi() {
        // Mirrors addQuanZi with the exit URL; the result returns as what 102.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
            String url = Urls.EXIT_QUANZI + "?groupid=" + groupid;
            NetsUtils.requestPost(mContext, params, url, handler, 102);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /***
     * 游客身份
     */
    private void unloginRemide() {
        // Login is started without a request code, so no result is handled when the user comes
        // back.
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_news_b, R.id.ll_news_w, R.id.qz_join_type, R.id.re_back_b, R.id.re_back_w, R.id.search_b, R.id.search_w, R.id.iv_go_fatie, R.id.iv_add_qz})
    public void onViewClicked(View view) {
        // The generated binder and the @OnClick annotation both route the nine ids here, and each
        // B and W pair shares one case.
        switch (view.getId()) {
            // iv_add_qz always sends a join request, whereas qz_join_type chooses join or exit
            // from is_jr.
            case R.id.iv_add_qz://加入圈子
                addQuanZi();
                MobclickAgent.onEvent(mContext, "QuanZi_list_lijijr_img");
                break;
            case R.id.iv_go_fatie://发帖
                if (SPUtil.isLogin(mContext)) {
                    MobclickAgent.onEvent(mContext, "QuanZi_list_fatie_img");
                    // Posting needs a login and forbid equal to "0". forbid comes from the last
                    // list reply, so before the first reply arrives it is null and the ban message
                    // is shown.
                    if ("0".equals(forbid)) {
                        Intent intent = new Intent(mContext, QuanZiFatieActivity.class);
                        intent.putExtra("group_id", groupid);
                        intent.putExtra("group_name", groupName);
                        // onActivityResult acts only on request code 101, so returning from the
                        // posting screen triggers no refresh through that path.
                        startActivityForResult(intent, 105);
                    } else {
                        ToastUtil.show(mContext, "您已经被禁言，无权限操作");
                    }
                } else {
                    MobclickAgent.onEvent(mContext, "QuanZi_list_fatie_img");
                    unloginRemide();
                }
                break;
            case R.id.ll_news_b:
            case R.id.ll_news_w:
                intent(MessageNotificationActivity.class);
                break;
            case R.id.qz_join_type://加入/退出圈子
                MobclickAgent.onEvent(mContext, "QuanZi_list_jiaruqz");
                if (is_jr == 0) {
                    addQuanZi();
                } else {
                    exitQuanZi();
                }
                break;
            case R.id.re_back_b:
            case R.id.re_back_w:
                finish();
                break;
            case R.id.search_b:
            case R.id.search_w:
                intent(SearchIndexQzActivity.class);
                break;
        }
    }

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more increments pageNo before the request, and mLastId from the previous page
            // is sent with it.
            pageNo += 1;
            getQzArtList();
        }
    };

    /**
     * mList mirrors the adapter's post rows; it is changed only in setListData and in the 109 and
     * 110 handler cases.
     */
    private List<QuanZiBean.RsmBean.TopicCircleBean> mList = new ArrayList<>();

    /**
     * clickId holds the thread id of the post opened for a result. goTzDetail sets it,
     * onActivityResult reads it, and the 109 and 110 replies reset it to empty.
     */
    private String clickId;
    private Dialog dialog;
    /**
     * forbid is set from each list reply, and only the value "0" allows posting.
     */
    private String forbid;

    private void blurImg(final ImageView img, final String radius, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty radius means 0. FastBlurUtil downloads and blurs the image off the main
                // thread, and runOnUiThread then sets the bitmap, because views may be changed
                // only on the UI thread.
                int r = 0;
                if (!TextUtils.isEmpty(radius)) {
                    r = Integer.parseInt(radius);
                }
                final Bitmap urlBitmap = FastBlurUtil.GetUrlBitmap(path, r);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img.setImageBitmap(urlBitmap);
                    }
                });
            }
        }).start();
    }

    //修改列表状态
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 101 with clickId still set refetches that post; the result code
        // is not checked, so backing out of the detail screen refreshes the row too.
        if (requestCode == 101 && !TextUtils.isEmpty(clickId)) {
            refreshData(clickId);
        }
    }

    private void refreshData(String id) {
        // Fetches one post by thread id; the reply, what 109, either replaces the matching row or
        // removes it when the status is not 1.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
            params.put("threadid", id);
            String url = Urls.URL_QUANZI + "?/api/article/get_one_list/";
            NetsUtils.requestPost(mContext, params, url, handler, 109);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Adapts the header layout to the adapter's ItemView contract: init inflates
     * item_quanzi_header without attaching it and binds the fields against that inflated view, and
     * onCreateView returns that view rather than the FrameLayout itself.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.zd_1)
        TextView zd1;
        @Bind(R.id.ll_zd_1)
        LinearLayout llZd1;
        @Bind(R.id.zd_2)
        TextView zd2;
        @Bind(R.id.ll_zd_2)
        LinearLayout llZd2;
        @Bind(R.id.zd_3)
        TextView zd3;
        @Bind(R.id.ll_zd_3)
        LinearLayout llZd3;

        @Bind(R.id.ht_1)
        TextView ht1;
        @Bind(R.id.rl_ht1)
        RelativeLayout rlHt1;
        @Bind(R.id.line_12)
        RelativeLayout line12;
        @Bind(R.id.ht_2)
        TextView ht2;
        @Bind(R.id.rl_ht2)
        RelativeLayout rlHt2;
        @Bind(R.id.ht_3)
        TextView ht3;
        @Bind(R.id.rl_ht3)
        RelativeLayout rlHt3;
        @Bind(R.id.line_34)
        RelativeLayout line34;
        @Bind(R.id.ht_4)
        TextView ht4;
        @Bind(R.id.rl_ht4)
        RelativeLayout rlHt4;
        @Bind(R.id.ht_ll)
        LinearLayout htLl;
        @Bind(R.id.line)
        View line;
        private View view;

        public HeadView(Context context) {
            super(context);
            init();
        }

        private void init() {
            // Inflating with the activity context and binding to view makes each field refer to a
            // child of the inflated header.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_quanzi_header, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        /**
         * Nothing is bound per position here; initStickData and initTopicData update the header
         * fields directly.
         */
        @Override
        public void onBindView(View headerView) {
        }
    }

    //统计阅读量
    private void getReadNUmAdd(String groupid) {
        // Reports a read for the group, sending only groupid, without login values or a network
        // check; the reply is posted with what 104.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("groupid", groupid);
        String url = Urls.URL_QUANZI + "/?/api/article/add_read_num/";
        NetsUtils.requestPost(mContext, params, url, handler, 104);
    }

    @Subscribe
    public void onEventMainThread(StatesBean event) {
        // States 937, 9456 and 93737 reload the list from page one, 30184 refreshes the message
        // badges, and any other state is ignored. With @Subscribe's default thread mode, the event
        // is delivered on the thread that posted it.
        switch (event.getState()) {
            case 937:
            case 9456:
            case 93737: {
                pageNo = 1;
                mLastId = "";
                getQzArtList();
            }
            break;
            case 30184:
                getFeedbackAndMsgAmount();
                break;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding here looks up every required id in the activity, so the content view must
        // already be set when the base onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 反馈消息和总消息数
     */
    public void getFeedbackAndMsgAmount() {
        // Runs only when a user id is stored; the id is appended to the count URL, sent through
        // requestGetAES with an empty parameter map, and answered as what 103. Offline, a toast is
        // shown instead, which happens on each resume.
        if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
            if (NetsUtils.isNetWorkConnected(context)) {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                String url = Urls.FBK_MSG_COUNT_URL + SPUtil.getUserId(context);
                NetsUtils.requestGetAES(context, params, url, handler, 103);
            } else {
                ToastUtil.show(mContext, R.string.net_excep_txt);
            }
        }
    }

    //投票
    private void postQzVote(String threadid, String vote_id) {
        // Sends the credentials, thread id, app version and chosen vote id; the reply, what 110,
        // copies the new vote options into the matching row or removes the row when the status is
        // not 1.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
            params.put("thread_id", threadid);
            params.put("version", CommonUtil.getAppVersion(mContext));
            params.put("vote_id", vote_id);
            String url = Urls.URL_QUANZI + "/?/api/article_news/user_vote/";
            NetsUtils.requestPost(mContext, params, url, handler, 110);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


}
