/*
 * Drives a search screen for circle posts. On start it requests hot posts (what 511) and hot
 * topics (what 13097), and shows the keywords saved in SharedPreferences. A search, started from
 * the keyboard's search action or a tap on a history tag, saves the keyword and posts a paged
 * request (what 10001) whose results fill a QuanZiAdapter that supports refresh and load-more.
 * Every network reply comes back through the one handler and is routed by msg.what. PAGE_INDEX,
 * editTextContent and mList are shared between the request methods and the handler, and together
 * they decide whether a reply replaces the list or is appended to it.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.adapter.SearchHistoryAdapter;
import cn.obnovio.weitaixin.ui.classroom.adapter.SearchHotAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.HotSearchBean;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.AllSubjectListActivity;
import cn.obnovio.weitaixin.ui.main.bean.HotTopicBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanziItemBean;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.eat.widget.MyGridView;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 搜索的主页页面
 */

public class SearchIndexQzActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The bound fields are package-private so that the view binder in the same package can assign
     * them.
     */
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_delete_edittext)
    ImageView ivDeleteEdittext;
    @Bind(R.id.ll_serchkuang)
    RelativeLayout rlSerchkuang;
    @Bind(R.id.tv_searchjian)
    TextView tvSearchjian;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.rl_clear)
    RelativeLayout rlClear;
    @Bind(R.id.rl_hostoy_clear)
    RelativeLayout rlHostoyClear;
    @Bind(R.id.tv_nosearch_jilu)
    TextView tvNosearchJilu;
    @Bind(R.id.ll_searchhostoy)
    LinearLayout llSearchhostoy;
    @Bind(R.id.gv_grid)
    MyGridView gvGrid;
    @Bind(R.id.ll_search_foodname)
    LinearLayout llSearchFoodname;
    @Bind(R.id.scrollView_search)
    ScrollView scrollView;
    @Bind(R.id.lv_listView)
    EasyRecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Holds the last parsed hot-posts reply (what 511).
     */
    private HotSearchBean zdkHotSearchBean;
    /**
     * Set from the 511 reply and indexed by the grid's click listener, so it has to stay in step
     * with the list the grid adapter shows.
     */
    private List<HotSearchBean.RsmBean.TopicCircleBean> stringList;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    /**
     * Search endpoint posted to by getSearchData, with the keyword and page as parameters.
     */
    String url = Urls.URL_QUANZI + "/?/api/article/home_page/";
    @Bind(R.id.rlv_hot)
    RecyclerView rlvHot;
    @Bind(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @Bind(R.id.rlv_history)
    RecyclerView rlvHistory;
    private SearchHistoryAdapter historyAdapter;

    /**
     * setContentView has to come before ButterKnife.bind, because the binding looks views up in
     * the inflated layout; initView then relies on every bound field being set.
     */
    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_search_indexqz);
        ButterKnife.bind(SearchIndexQzActivity.this);
        mContext = SearchIndexQzActivity.this;
        initView();
    }

    /**
     * Adapter for the search results; mList mirrors its items so that vote updates can find a post
     * by thread id.
     */
    QuanZiAdapter searchAdapter;

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // lister receives photo taps from the result items.
        searchAdapter = new QuanZiAdapter(this, lister);
        mRecyclerView.setAdapter(searchAdapter);
        mRecyclerView.setRefreshListener(mRefreshListener);
        // The load-more footer calls mOnMoreListener, which asks for the next page; setNoMore
        // supplies the footer layout shown once there is nothing more to load.
        searchAdapter.setMore(R.layout.view_more, mOnMoreListener);
        searchAdapter.setNoMore(R.layout.view_nomore);
        //   监听
        tvSearchjian.setOnClickListener(this);
        ivDeleteEdittext.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        editText.addTextChangedListener(mTextWatcher);
        //列表条目点击
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The adapter only holds QuanZiBean posts, so the cast matches what it was given.
                QuanZiBean.RsmBean.TopicCircleBean topicCircleBean = (QuanZiBean.RsmBean.TopicCircleBean) item;
                // A group_type of "1" opens the album web page with its url, id and thread id; any
                // other value opens the post detail. In both branches an empty thread id means the
                // tap does nothing.
                if (topicCircleBean.getGroup_type() != null && "1".equals(topicCircleBean.getGroup_type())) {

                    if (!TextUtils.isEmpty(topicCircleBean.getThreadid())) {
                        Intent intent = new Intent(mContext, AlbumWebActivity.class);
                        intent.putExtra("albumurl", topicCircleBean.getAlbum_url());
                        intent.putExtra("mAlbumid", topicCircleBean.getAlbum_id());
                        intent.putExtra("thread_id", topicCircleBean.getThreadid());
                        intent.putExtra("godelORcomit", "1");
                        startActivityForResult(intent, 101);
                    }
                } else {

                    if (!TextUtils.isEmpty(topicCircleBean.getThreadid())) {
                        Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                        intent.putExtra("tiethreadid", topicCircleBean.getThreadid());
                        startActivityForResult(intent, 101);
                    }
                }
            }
        });

        // A wrapping flexbox row lays out the hot-topic tags left to right and wraps them onto new
        // lines, each line centred vertically.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.CENTER);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rlvHot.setLayoutManager(layoutManager);
        // The adapter keeps a reference to topicDataBeanList, so the 13097 branch only has to add
        // items to that list and notify.
        searchHotAdapter = new SearchHotAdapter(this, topicDataBeanList);
        rlvHot.setAdapter(searchHotAdapter);


        searchHotAdapter.setOnClick(new SearchHotAdapter.OnClick() {
            @Override
            public void click(HotTopicBean.RsmBean.DataBean item) {
                // The tapped topic's id and name open its subject list.
                Intent intent = new Intent(context, AllSubjectListActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getTopic_name());
                intent.putExtra("num", "0");
                intent.putExtra("imgUrl", "0");
                startActivity(intent);
            }
        });


        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(this);
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        layoutManager2.setAlignItems(AlignItems.CENTER);
        layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        rlvHistory.setLayoutManager(layoutManager2);
        // The history adapter shares stringList_history, which setViewTouch fills from storage.
        historyAdapter = new SearchHistoryAdapter(this, stringList_history);
        rlvHistory.setAdapter(historyAdapter);
    }


    /**
     * 处理网络请求回来的数据
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // One handler serves every request in this activity. super.dispatchMessage runs first and
        // the switch then acts on msg.what: 13097 hot topics, 511 hot posts, 512 read count, 10001
        // search page, 102 vote update.
        handler = new Handler() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 13097:
                        try {
                            // Concatenating with "" turns a null obj into the text "null" rather
                            // than throwing, so the parser always gets a string.
                            String response = "" + msg.obj;
                            // The reply is used only when checkoutData accepts it. Any exception
                            // while parsing is caught and logged, which leaves the hot-topic
                            // section as it was.
                            boolean ok = ParserNetsData.checkoutData(context, response);
                            if (ok) {

                                String parser = ParserNetsData.parser(context, response);
                                HotTopicBean hotTopicBean = ParserNetsData.fromJson(parser, HotTopicBean.class);
                                if (hotTopicBean.getRsm().getStatus() == 1) {
                                    if (hotTopicBean.getRsm().getData().size() > 0) {
                                        llSearchHot.setVisibility(View.VISIBLE);
                                        // Topics are appended without clearing the list, so each
                                        // 13097 reply adds to the tags already shown.
                                        topicDataBeanList.addAll(hotTopicBean.getRsm().getData());
                                        searchHotAdapter.notifyDataSetChanged();

                                    } else {
                                        llSearchHot.setVisibility(View.GONE);
                                    }

                                } else {
                                    llSearchHot.setVisibility(View.GONE);
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 511:
                        String response = "" + msg.obj;
                        String parser = ParserNetsData.parser(mContext, response);
                        if (!TextUtils.isEmpty(parser)) {
                            zdkHotSearchBean = ParserNetsData.fromJson(parser, HotSearchBean.class);
                            // Any status other than 1, or an empty topic_circle list, leaves the
                            // grid without an adapter.
                            if (zdkHotSearchBean.getRsm() != null && zdkHotSearchBean.getRsm().getStatus() == 1) {
                                if (zdkHotSearchBean.getRsm().getTopic_circle() != null && zdkHotSearchBean.getRsm().getTopic_circle().size() > 0) {
                                    stringList = zdkHotSearchBean.getRsm().getTopic_circle();
                                    // Returning true only for ACTION_MOVE makes the grid consume
                                    // drag moves, while downs and ups still reach the normal
                                    // handling so item clicks keep working.
                                    gvGrid.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            return MotionEvent.ACTION_MOVE == event.getAction();
                                        }
                                    });
                                    gvGrid.setAdapter(new FunnyLookingAdapter(mContext, R.layout.item_qz_search_gv, R.id.tv_simalt_zdk, stringList));
                                    gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The position is checked against stringList before it
                                            // is used to read the thread id.
                                            if (position < stringList.size()) {
                                                Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
                                                intent.putExtra("tiethreadid", stringList.get(position).getThreadid());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // Closes the progress dialog that zdkKeyWordsSearch opened, after any of
                        // the parse branches above.
                        CustomProgress.dismissDia();
                        break;
                    case 512:
                        // The read-count reply is parsed, but neither branch changes the UI.
                        String res = "" + msg.obj;
                        String parse = ParserNetsData.parser(mContext, res);
                        if (!TextUtils.isEmpty(parse)) {
                        } else {
                        }
                        break;
                    case 10001:
                        String result = "" + msg.obj;
                        // An empty parse result, a null bean or a status other than 1 all fall
                        // back to the same empty state: the start panel and the results list are
                        // hidden, and rlNoTask is shown.
                        String p = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(p)) {
                            QuanZiBean quanZiBean = ParserNetsData.fromJson(p, QuanZiBean.class);
                            if (quanZiBean != null && quanZiBean.getRsm() != null && quanZiBean.getRsm().getStatus() == 1) {
                                dealData(quanZiBean.getRsm());
                            } else {
                                scrollView.setVisibility(View.GONE);
                                rlNoTask.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                searchAdapter.notifyDataSetChanged();
                            }
                        } else {
                            scrollView.setVisibility(View.GONE);
                            rlNoTask.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            searchAdapter.notifyDataSetChanged();
                        }

                        break;
                    case 102:
                        try {
                            // A vote reply is applied to the first post in mList with the same
                            // thread id. That post is marked as voted, given the returned vote id,
                            // options and counts, and the adapter is handed mList again. With no
                            // match, nothing changes.
                            String responseObj = "" + msg.obj;
                            boolean check = ParserNetsData.checkoutData(context, responseObj);
                            if (check) {
                                String result_item = ParserNetsData.parser(context, responseObj);
                                if (!TextUtils.isEmpty(result_item)) {
                                    QuanziItemBean itemBean = ParserNetsData.fromJson(result_item, QuanziItemBean.class);
                                    if (itemBean != null && itemBean.getRsm() != null && itemBean.getRsm().getStatus() == 1 && itemBean.getRsm().getData() != null && !TextUtils.isEmpty(itemBean.getRsm().getData().getThreadid())) {
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (itemBean.getRsm().getData().getThreadid().equals(mList.get(i).getThreadid())) {
                                                mList.get(i).setUser_is_vote(1);
                                                mList.get(i).setVoteAuto(true);
                                                mList.get(i).setVote_id(itemBean.getRsm().getData().getVote_id());
                                                mList.get(i).setVote_options(itemBean.getRsm().getData().getVote_options());
                                                mList.get(i).setVote_options_num(itemBean.getRsm().getData().getVote_options_num());
                                                searchAdapter.setData(mList);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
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

    //查看图片的监听器
    private QuanZiAdapter.PhotoLister lister = new QuanZiAdapter.PhotoLister() {
        @Override
        public void onClick(ArrayList<String> path, int position, String threadid) {
            PicPopWindow.getInstance().showPopWindow(mContext, mRecyclerView, path, position);
            getReadNUmAdd(threadid);
        }

        @Override
        public void voteClick(String voteid, String thread_id) {

        }
    };
    //RecyclerView下拉刷新监听
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PAGE_INDEX = 1;
            getSearchData(PAGE_INDEX);
        }
    };
    //分页
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            PAGE_INDEX += 1;
            getSearchData(PAGE_INDEX);
        }
    };

    /**
     * 显示初始界面和本地保存的搜索记录
     */
    private void setViewTouch() {
        //没进来之前展示的界面
        scrollView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        llSearchFoodname.setVisibility(View.VISIBLE);
        if (SPUtils.getStrListValue(mContext, "quzi_search_infos").size() > 0) {
            tvNosearchJilu.setVisibility(View.GONE);
            llSearchhostoy.setVisibility(View.VISIBLE);
            stringList_history.addAll(SPUtils.getStrListValue(mContext, "quzi_search_infos"));
            historyAdapter.notifyDataSetChanged();
        } else {
            llSearchhostoy.setVisibility(View.GONE);
            tvNosearchJilu.setVisibility(View.VISIBLE);

        }

    }
    /**
     * Only afterTextChanged acts: the clear icon is INVISIBLE (it keeps its space) while the box
     * is empty, and VISIBLE once it holds any text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //   判断编辑框是否有内容
            if (editText.getText().toString() == null || editText.getText().toString().equals("")) {
                ivDeleteEdittext.setVisibility(View.INVISIBLE);
            } else {
                ivDeleteEdittext.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * The keyword of the last submitted search. Paging and refresh reuse it, so later pages follow
     * that search even if the box has been edited since.
     */
    private String editTextContent;

    private List<QuanZiBean.RsmBean.TopicCircleBean> mList = new ArrayList<>();
    private SearchHotAdapter searchHotAdapter;
    private List<String> stringList_history = new ArrayList<>();
    private List<String> search_info = new ArrayList<String>();
    /**
     * 1-based page number. dealData treats 1 as a fresh result list and any other value as a page
     * to append.
     */
    private int PAGE_INDEX = 1;

    /**
     * 保存搜索记录并开始搜索
     *
     * @param IS_GRADIENT 是否需要保存数据
     */
    public void worthSearchContent(boolean IS_GRADIENT) {
        PAGE_INDEX = 1;
        //让键盘隐藏起来
        hideKeyBoard();
        //获取editText的内容
        editTextContent = this.editText.getText().toString().trim();
        //让光标一直处于最后面
        Editable etext = this.editText.getText();
        // Places the cursor after the last character of the text.
        this.editText.setSelection(etext.length());
        //监听判断，是否可以进行搜索
        if (TextUtils.isEmpty(editTextContent)) {
            ToastUtil.show(mContext, "对不起，您搜索的内容不能为空");
            return;
        }
        if (!TextUtils.isEmpty(editTextContent) && editTextContent.length() > 0) {
            if (search_info != null) {
                search_info.clear();
            }
            // search_info is rebuilt from storage on every search, so the merge always starts from
            // the saved order.
            search_info.addAll(SPUtils.getStrListValue(mContext, "quzi_search_infos"));
            Collections.reverse(search_info);
            //获取到集合中去
            search_info.add(editTextContent);
            // The stored list is newest first, so it is reversed to oldest first before the new
            // keyword is appended. The set drops later duplicates (the earlier position wins), and
            // the list is then reversed back. Stored ["b","a"] plus "c" is saved as
            // ["c","b","a"]. Stored ["b","a"] plus "a" is saved as ["b","a"].
            LinkedHashSet<String> set = new LinkedHashSet<>(search_info);
            ArrayList<String> l = new ArrayList<>(set);
            //让集合中保存的数据和排列的顺序保持一致
            Collections.reverse(l);
            search_info.clear();
            search_info.addAll(l);
            //让搜索记录保存到本地
            if (IS_GRADIENT) { //如果不是记录保存数据则不执行此操作
                SPUtils.putStrListValue(mContext, "quzi_search_infos", l);
            }
            //请求搜索结果
            getSearchData(PAGE_INDEX);
        }
    }

    /**
     * 访问网络进行数据的显示
     */
    public void getSearchData(int page) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String user_login = SPUtils.getString(mContext, "yme__user_login", "");
        String session = SPUtils.getString(mContext, "yme__Session", "");
        params.put("yme_user_login", user_login);
        params.put("yme_Session", session);
        params.put("page", "" + page);
        params.put("keyword", editTextContent);
        NetsUtils.requestPost(this, params, url, handler, 10001);
    }

    /**
     * 处理数据
     *
     * @param data
     */
    private void dealData(QuanZiBean.RsmBean data) {
        if (searchAdapter != null) {
            if (PAGE_INDEX == 1) {
                if (data.getCircle_all() != null && data.getCircle_all().size() > 0) {
                    scrollView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rlNoTask.setVisibility(View.GONE);
                    for (int i = 0; i < data.getCircle_all().size(); i++) { // 把角色和搜索内容传进去
                        data.getCircle_all().get(i).setRole(data.getRole());
                        data.getCircle_all().get(i).setSearchContent(editTextContent);
                    }
                    mList.clear();
                    mList.addAll(data.getCircle_all());
                    searchAdapter.setData(mList);
                } else {
                    //空界面显示
                    mRecyclerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    rlNoTask.setVisibility(View.VISIBLE);
                    searchAdapter.notifyDataSetChanged();
                }
            } else {
                if (data.getCircle_all() != null && data.getCircle_all().size() > 0) {
                    for (int i = 0; i < data.getCircle_all().size(); i++) { // 把角色和搜索内容传进去
                        data.getCircle_all().get(i).setRole(data.getRole());
                        data.getCircle_all().get(i).setSearchContent(editTextContent);
                    }
                    mList.addAll(data.getCircle_all());
                }
                searchAdapter.addAll(data.getCircle_all());
            }
        }
    }

    //监听响应如下
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_edittext:

                editText.setText("");
                break;
            case R.id.tv_searchjian:
                hideKeyBoard();
                this.finish();
                break;
            //点击清空缓存的搜索记录事件
            case R.id.rl_clear:
                SPUtils.removeStrList(mContext, "quzi_search_infos");
                search_info.clear();
                llSearchhostoy.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //监听的物理键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //隐藏编辑框的键盘
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(SearchIndexQzActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 热门帖子的适配器
     */
    private class FunnyLookingAdapter extends ArrayAdapter {

        Context context;
        List<HotSearchBean.RsmBean.TopicCircleBean> items;

        public FunnyLookingAdapter(@NonNull Context context, int resource, int textViewResourceId, List<HotSearchBean.RsmBean.TopicCircleBean> items) {
            super(context, resource, textViewResourceId, items);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // The count comes from the list passed in, which is the same list object stringList
            // points to.
            return items.size();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (null == convertView) {
                text = new TextView(context);
            }

            // Padding is in raw pixels: 10 above and 10 below the text, none at the sides.
            text.setPadding(0, 10, 0, 10);
            text.setSingleLine(true);
            text.setGravity(Gravity.LEFT);
            text.setTextColor(Color.parseColor("#4A4A4A"));
            text.setText((items.get(position).getTitle()));
            return text;
        }
    }

    /**
     * The thread id is sent under the name "groupid", and the reply arrives as what 512.
     */
    private void getReadNUmAdd(String tiethreadid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("groupid", tiethreadid);
        String url = Urls.URL_QUANZI + "/?/api/article/add_read_num/";
        NetsUtils.requestPost(mContext, params, url, handler, 512);

    }

    /**
     * Shared with searchHotAdapter; the 13097 branch fills it.
     */
    private List<HotTopicBean.RsmBean.DataBean> topicDataBeanList = new ArrayList<>();

    /**
     * Without a network connection this only shows a toast. With one it shows a progress dialog
     * and sends a GET whose reply is handled as 13097.
     */
    public void getHotTopic() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", true, null);
            LinkedHashMap<String, String> paramsZDK = new LinkedHashMap<>();
            String url = Urls.URL_QUANZI + "/?/api/article_news/get_hot_topic/";
            NetsUtils.requestGet(mContext, paramsZDK, url, handler, 13097);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 搜索热点标签
     */
    public void zdkKeyWordsSearch() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", true, null);
            LinkedHashMap<String, String> paramsZDK = new LinkedHashMap<>();
            String url = Urls.GET_TIEZI_HOT;
            NetsUtils.requestGet(mContext, paramsZDK, url, handler, 511);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }

    @Override
    public void initData() {
        //热点搜索
        zdkKeyWordsSearch();
        setViewTouch();
        //输入监听
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and it saves the keyword;
                // returning true consumes that action, while other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    worthSearchContent(true);
                    return true;
                }
                return false;
            }
        });

        historyAdapter.setOnClick(new SearchHistoryAdapter.OnClick() {
            @Override
            public void click(String itemStr) {
                // The text is set first because worthSearchContent reads the keyword back from the
                // box.
                editText.setText(itemStr);
                worthSearchContent(true);
            }
        });

        getHotTopic();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(SearchIndexQzActivity.this);
    }
}
