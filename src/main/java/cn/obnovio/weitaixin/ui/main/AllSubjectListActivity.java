/*
 * Loads and shows the posts of one topic in a swipe-to-refresh list. initData fills the header
 * from the launch extras, builds the adapter and sends the first request; getList posts the page,
 * topic, last id and session values, and the reply comes back to mHandler as a GET_LIST message,
 * which parses it and fills the adapter. pageNo and mLastId are shared by the refresh listener,
 * getList and the handler, and a refresh resets them before asking again.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.QZArtListBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.PhotoPreview;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Posts of one topic, started with the topic "id" and, from the topic lists, its
 * "title", post count "num" and avatar "imgUrl". The posts come from the circle post list
 * (QUANZI_ART_LIST) asked for by topic_id, shown with the circle post rows; the topic chips in
 * the rows are not clickable here, since they would only reopen this screen.
 */
public class AllSubjectListActivity extends BaseActivity {

    /**
     * Message code the request is tagged with; the handler ignores any other what value.
     */
    private static final int GET_LIST = 100;

    private SwipeRefreshLayout refreshLayout;
    private QuanZiAdapter mAdapter;
    private String topicId;
    /**
     * While this is 1 the handler replaces the rows instead of appending.
     */
    private int pageNo = 1;
    private String mLastId = "";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != GET_LIST) {
                return;
            }
            // Stopped before parsing so the spinner ends even if the reply is bad or the parse
            // throws.
            refreshLayout.setRefreshing(false);
            try {
                // Concatenation turns a null obj into the text "null" instead of throwing here.
                String response = msg.obj + "";
                if (ParserNetsData.checkoutData(context, response)) {
                    String parser = ParserNetsData.parser(context, response);
                    if (!TextUtils.isEmpty(parser)) {
                        QZArtListBean bean = ParserNetsData.fromJson(parser, QZArtListBean.class);
                        // Rows are only touched when every level of the reply is present and
                        // status is 1; otherwise the current list stays as it was.
                        if (bean != null && bean.getRsm() != null && bean.getRsm().getStatus() == 1
                                && bean.getRsm().getData() != null) {
                            // On page 1 (first load or pull-to-refresh) old rows are cleared
                            // first, so a refresh does not show them twice.
                            if (pageNo == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(bean.getRsm().getData());
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure is only logged, leaving the list unchanged.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_all_subject_list);
        findViewById(R.id.iv_subject_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Starters pass the id and count as String or number, so both are read as objects.
        topicId = extra(intent, "id");
        String title = extra(intent, "title");
        String num = extra(intent, "num");
        String imgUrl = extra(intent, "imgUrl");
        TextView tvTitle = (TextView) findViewById(R.id.tv_subject_list_title);
        TextView tvNum = (TextView) findViewById(R.id.tv_subject_list_num);
        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_subject_list_avatar);
        // For example title 孕期 shows "#孕期#"; with no title the header falls back to 话题.
        tvTitle.setText(TextUtils.isEmpty(title) ? "话题" : "#" + title + "#");
        // An empty or "0" count leaves the count text as the layout has it; num 12 shows "12篇帖子".
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            tvNum.setText(num + "篇帖子");
        }
        // "0" is treated like no image, and the avatar view is then hidden rather than left blank.
        if (!TextUtils.isEmpty(imgUrl) && !"0".equals(imgUrl)) {
            WtxImageLoader.getInstance().displayImage(this, imgUrl, ivAvatar, R.mipmap.default_image);
        } else {
            ivAvatar.setVisibility(View.GONE);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_subject_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_subject_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuanZiAdapter(this, new QuanZiAdapter.PhotoLister() {
            @Override
            public void onClick(ArrayList<String> toList, int index, String msg) {
                // Opens the tapped post's images at the tapped index, read-only since the delete
                // button is off.
                PhotoPreview.builder()
                        .setPhotos(toList)
                        .setCurrentItem(index)
                        .setShowDeleteButton(false)
                        .start(AllSubjectListActivity.this, 567);
            }

            @Override
            public void voteClick(String topic_id, String vote_id) {

            }
        }, false, false);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both cursors go back to the start before reloading, so the handler's page-1
                // branch clears the list.
                pageNo = 1;
                mLastId = "";
                getList();
            }
        });
        getList();
    }

    /**
     * Returns the extra as text whatever type was stored: an Integer 12 becomes "12", while a
     * missing key or missing extras gives null.
     */
    private static String extra(Intent intent, String key) {
        if (intent.getExtras() == null) {
            return null;
        }
        Object value = intent.getExtras().get(key);
        return value == null ? null : String.valueOf(value);
    }

    private void getList() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(this, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(this, "yme__Session", ""));
            params.put("page", pageNo + "");
            // A missing topic id is sent as an empty value rather than the text "null".
            params.put("topic_id", topicId == null ? "" : topicId);
            params.put("last_id", mLastId);
            params.put("version", CommonUtil.getAppVersion(this));
            NetsUtils.requestPost(this, params, Urls.QUANZI_ART_LIST, mHandler, GET_LIST);
        } else {
            // With no network no request is sent, so the handler will not run; the spinner is
            // stopped here instead.
            refreshLayout.setRefreshing(false);
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
}
