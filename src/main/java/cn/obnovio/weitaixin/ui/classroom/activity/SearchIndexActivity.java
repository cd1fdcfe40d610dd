/*
 * Shows a classroom search screen. On start it shows the saved search history and fetches hot
 * keywords. A search typed in, picked from history or picked from the hot keywords loads the first
 * page of article results. Each request goes through NetsUtils with this activity's handler and a
 * message code. The handler, created on the main thread, parses the reply and then either replaces
 * the results, appends a page, or builds the hot-keyword list. PAGE_INDEX, editTextContent and
 * mList are shared between the request methods and the handler, so load-more reuses the keyword of
 * the last search. History is stored in SPUtils under zdk_search_info, newest first.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.adapter.SearchHistoryAdapter;
import cn.obnovio.weitaixin.ui.classroom.adapter.SearchIndexAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.WorthSeeSearchBean;
import cn.obnovio.weitaixin.ui.classroom.bean.ZDKHotSearchBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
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
 * The activity is itself the click listener for the three views registered in initView, and
 * onClick tells them apart by id.
 */
public class SearchIndexActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_delete_edittext)
    ImageView ivDeleteEdittext;
    @Bind(R.id.ll_serchkuang)
    LinearLayout llSerchkuang;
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
    @Bind(R.id.ll_search_foodname)
    LinearLayout llSearchFoodname;
    @Bind(R.id.scrollView_search)
    ScrollView scrollView;
    @Bind(R.id.lv_listView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    @Bind(R.id.rlv_history)
    RecyclerView rlvHistory;
    @Bind(R.id.rlv_hot)
    RecyclerView rlvHot;
    SearchHistoryAdapter historyAdapter;
    SearchHistoryAdapter searchHotAdapter;
    /**
     * Shows the clear icon only while the field holds text. INVISIBLE rather than GONE keeps the
     * icon's space in the layout, so the field does not shift.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editText.getText().toString() != null && !editText.getText().toString().equals("")) {
                ivDeleteEdittext.setVisibility(View.VISIBLE);
            } else {
                ivDeleteEdittext.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Holds the last parsed result reply. Both the first-page reply and the load-more reply
     * overwrite it.
     */
    WorthSeeSearchBean mListBean;
    /**
     * Backing list of historyAdapter. The adapter is built on this same list object, so filling
     * the list and notifying the adapter updates the history view.
     */
    private List<String> stringList_history = new ArrayList<>();
    /**
     * Replaced by a new list each time a hot-keyword reply arrives.
     */
    private List<String> stringList;
    /**
     * The trimmed keyword captured by worthSearchContent. Both request methods send this value
     * rather than the live field text, so load-more still uses the last searched term even after
     * the field is edited.
     */
    private String editTextContent;
    /**
     * Working copy of the stored history, rebuilt from storage on every search.
     */
    private List<String> search_info = new ArrayList<>();
    SearchIndexAdapter searchIndexAdapter;
    private ZDKHotSearchBean zdkHotSearchBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the views exist. context is set before
        // initView because initView and the request methods all read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_index);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        //RecyclerView设置竖向滚动
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        searchIndexAdapter = new SearchIndexAdapter(this);
        mRecyclerView.setAdapter(searchIndexAdapter);
        mRecyclerView.setRefreshListener(mRefreshListener);
        // Registers mOnMoreListener with the view_more footer, and gives view_nomore as the layout
        // for the no-more state.
        searchIndexAdapter.setMore(R.layout.view_more, mOnMoreListener);
        searchIndexAdapter.setNoMore(R.layout.view_nomore);


        tvSearchjian.setOnClickListener(this);
        ivDeleteEdittext.setOnClickListener(this);
        rlClear.setOnClickListener(this);

        editText.addTextChangedListener(mTextWatcher);

        searchIndexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The position indexes mList, so mList must hold exactly the adapter's items in
                // the same order. Items whose getAdvert is 1 open ADActivity with only their URL.
                // All others are passed whole to CommonWebActivity through a Parcelable cast,
                // which requires ArticleBean to be Parcelable.
                if (1 == mList.get(position)
                        .getAdvert()) {
                    Intent intent = new Intent(context, ADActivity.class);
                    intent.putExtra("web_view_url", mList
                            .get(position)
                            .getUrl());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("DATA", (Parcelable) mList.get(position));
                    startActivity(intent);
                }
            }
        });

        //历史
        FlexboxLayoutManager mHistolyManager = new FlexboxLayoutManager(this);
        //方向 -主轴为水平方向，起点在左端
        mHistolyManager.setFlexDirection(FlexDirection.ROW);
        //自动换行
        mHistolyManager.setFlexWrap(FlexWrap.WRAP);
        //副轴（竖轴）居中对齐
        mHistolyManager.setAlignItems(AlignItems.CENTER);
        //主轴方向起点对齐
        mHistolyManager.setJustifyContent(JustifyContent.FLEX_START);
        rlvHistory.setLayoutManager(mHistolyManager);
        historyAdapter = new SearchHistoryAdapter(this, stringList_history);
        rlvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnClick(new SearchHistoryAdapter.OnClick() {
            @Override
            public void click(String keyword) {
                editText.setText(keyword);
                // A history tap searches with flag true, so the keyword is saved back to the front
                // of the stored history.
                worthSearchContent(true);
            }
        });
        // initHandlers must come before initDatas, because initDatas starts the hot-keyword
        // request whose reply is sent to handler.
        initHandlers();
        initDatas();
    }

    /**
     * Page number sent as pageNo, starting at 1. A new search or a refresh sets it to 1, load-more
     * raises it, and a failed page lowers it again. Example: after page 2 loads, a failed page 3
     * request brings it back to 2, so the next load-more asks for page 3 again.
     */
    private int PAGE_INDEX = 1;
    /**
     * Results shown so far, in page order. First-page replies replace the list and load-more
     * replies append to it.
     */
    private List<ArticleBean> mList = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            PAGE_INDEX = 1;
            getSearchData();
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            PAGE_INDEX += 1;
            getSearchDataMore();
        }
    };

    /**
     * Left empty; the handler is created in initHandlers, which initView calls.
     */
    @Override
    public void initHandler() {

    }

    @SuppressLint("HandlerLeak")
    public void initHandlers() {
        handler = new Handler() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                String res;
                // The codes match those passed to requestGetAES: 67890 for a first page, 67891 for
                // a further page and 511 for hot keywords.
                switch (msg.what) {
                    //内容搜索
                    case 67890:
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing. The parsed result is used only when it is
                        // non-empty.
                        res = "" + msg.obj;
                        res = ParserNetsData.parser(context, res);
                        if (!TextUtils.isEmpty(res)) {
                            mListBean = ParserNetsData.fromJson(res, WorthSeeSearchBean.class);
                            if (mListBean.getStatus() == 1) {
                                // A non-empty page hides the history panel and shows the results.
                                // An empty page, or a status other than 1, shows rlNoTask instead.
                                // Clearing mList first makes a refresh or a new search replace the
                                // earlier results.
                                if (mListBean.getData().size() > 0) {
                                    scrollView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rlNoTask.setVisibility(View.GONE);
                                    mList.clear();
                                    mList.addAll(mListBean.getData());
                                    searchIndexAdapter.setData(mList);
                                } else {
                                    scrollView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    rlNoTask.setVisibility(View.VISIBLE);
                                }
                            } else {
                                scrollView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                                rlNoTask.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    //加载更多
                    case 67891:
                        res = "" + msg.obj;
                        res = ParserNetsData.parser(context, res);
                        if (!TextUtils.isEmpty(res)) {
                            mListBean = ParserNetsData.fromJson(res, WorthSeeSearchBean.class);
                            if (mListBean.getStatus() == 1) {
                                // With status 1, the page is added to both mList and the adapter,
                                // so click positions keep matching. Any other status, or an empty
                                // parse result, undoes the PAGE_INDEX step taken in onLoadMore.
                                mList.addAll(mListBean.getData());
                                searchIndexAdapter.addAll(mListBean.getData());
                            } else {
                                PAGE_INDEX -= 1;
                            }
                        } else {
                            PAGE_INDEX -= 1;
                        }
                        CustomProgress.dismissDia();
                        break;
                    //热门搜索关键词
                    case 511:
                        res = "" + msg.obj;
                        res = ParserNetsData.parser(context, res);
                        if (!TextUtils.isEmpty(res)) {
                            zdkHotSearchBean = ParserNetsData.fromJson(res, ZDKHotSearchBean.class);
                            if (zdkHotSearchBean.getStatus() == 1) {

                                if (zdkHotSearchBean.getData().size() > 0) {
                                    // The layout manager, the adapter and the click listener are
                                    // all rebuilt on each reply. A hot keyword searches with flag
                                    // false, so it does not change the stored history.
                                    stringList = new ArrayList<>();
                                    stringList.addAll(zdkHotSearchBean.getData());
                                    FlexboxLayoutManager mHotManager = new FlexboxLayoutManager(SearchIndexActivity.this);
                                    //方向 -主轴为水平方向，起点在左端
                                    mHotManager.setFlexDirection(FlexDirection.ROW);
                                    //自动换行
                                    mHotManager.setFlexWrap(FlexWrap.WRAP);
                                    //副轴（竖轴）居中对齐
                                    mHotManager.setAlignItems(AlignItems.CENTER);
                                    //主轴方向起点对齐
                                    mHotManager.setJustifyContent(JustifyContent.FLEX_START);
                                    rlvHot.setLayoutManager(mHotManager);
                                    searchHotAdapter = new SearchHistoryAdapter(SearchIndexActivity.this, stringList);
                                    rlvHot.setAdapter(searchHotAdapter);
                                    searchHotAdapter.notifyDataSetChanged();
                                    searchHotAdapter.setOnClick(new SearchHistoryAdapter.OnClick() {
                                        @Override
                                        public void click(String keyword) {
                                            editText.setText(keyword);
                                            worthSearchContent(false);
                                        }
                                    });

                                }
                            }
                        }
                        // Closes the dialog opened in zdkKeyWordsSearch on every 511 reply,
                        // whether or not it held keywords.
                        CustomProgress.dismissDia();
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    public void initDatas() {
        zdkKeyWordsSearch();
        setViewTouch();
        //对于输入框的监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Other actions return false, so
                // their default handling continues.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    worthSearchContent(true);
                    return true;
                }
                return false;
            }
        });
    }

    public void zdkKeyWordsSearch() {
        // Without a network only a toast is shown and no dialog opens. A logged-out user sends an
        // empty userId, and the reply comes back as message 511.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> lm = new LinkedHashMap<>();
            if (SPUtil.isLogin(context)) {
                lm.put("userId", SPUtil.getUserId(context));
            } else {
                lm.put("userId", "");
            }
            String url = Urls.GET_MAMI_ZDK_GETKEYWORDS;
            NetsUtils.requestGetAES(context, lm, url, handler, 511);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Hides the keyboard and moves the cursor to the end of the field. Input is trimmed first, so
     * empty or whitespace-only text gets a toast and no request. Otherwise the term is merged into
     * history, PAGE_INDEX goes back to 1, and the first page is requested. flag only decides
     * whether the merged history is written to storage.
     */
    public void worthSearchContent(boolean flag) {
        hideKeyBoard();
        editTextContent = editText.getText().toString().trim();
        Editable spanText = editText.getText();
        editText.setSelection(spanText.length());
        if (TextUtils.isEmpty(editTextContent)) {
            ToastUtil.show(context, "对不起，您搜索的内容不能为空");
        } else {
            if (!TextUtils.isEmpty(editTextContent) && editTextContent.length() > 0) {

                if (search_info != null) {
                    search_info.clear();
                }
                // Reloading from storage on each search starts the merge from what was last saved,
                // not from whatever search_info held before.
                search_info.addAll(SPUtils.getStrListValue(context, "zdk_search_info"));
                search_info.add(0, editTextContent);

                // The new term goes first; LinkedHashSet drops repeats but keeps each term's first
                // position, so a repeated term moves to the front. Example: stored ["b", "a"] plus
                // "a" gives ["a", "b", "a"], then ["a", "b"].
                LinkedHashSet<String> set = new LinkedHashSet<String>(search_info);
                ArrayList<String> listWithoutDuplicates = new ArrayList<String>(set);
                search_info.clear();
                search_info.addAll(listWithoutDuplicates);
                // Searches from the keyboard or from history pass true and persist the list.
                // Hot-keyword searches leave storage unchanged.
                if (flag) {
                    SPUtils.putStrListValue(context, "zdk_search_info", listWithoutDuplicates);
                }
                PAGE_INDEX = 1;
                getSearchData();

            }
        }
    }

    /**
     * Sends moduleType 0 with reply code 67890 and shows no progress dialog. getSearchDataMore
     * sends the same fields but with moduleType 1 and code 67891. ageType depends on whether the
     * stored CURRENT_STAGE equals 1, and it reads 0 when that value is unset.
     */
    public void getSearchData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> lm = new LinkedHashMap<>();
            if (SPUtil.isLogin(context)) {
                lm.put("userId", SPUtil.getUserId(context));
            } else {
                lm.put("userId", "");
            }
            if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 1) {

                lm.put("ageType", "6");
            } else {
                lm.put("ageType", "5");
            }
            lm.put("categoryId", "-1");
            lm.put("pageNo", PAGE_INDEX + "");
            // Each page asks for 15 results; getSearchDataMore sends the same size.
            lm.put("pageSize", 15 + "");
            lm.put("moduleType", "0");
            lm.put("keywords", editTextContent);
            String url = Urls.GET_MAMI_ZDK_COURSELIST;
            NetsUtils.requestGetAES(context, lm, url, handler, 67890);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    public void getSearchDataMore() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> lm = new LinkedHashMap<>();
            if (SPUtil.isLogin(context)) {
                lm.put("userId", SPUtil.getUserId(context));
            } else {
                lm.put("userId", "");
            }
            if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 1) {

                lm.put("ageType", "6");
            } else {
                lm.put("ageType", "5");
            }
            lm.put("categoryId", "-1");
            lm.put("pageNo", PAGE_INDEX + "");
            lm.put("pageSize", 15 + "");
            lm.put("moduleType", "1");
            lm.put("keywords", editTextContent);
            String url = Urls.GET_MAMI_ZDK_COURSELIST;
            NetsUtils.requestGetAES(context, lm, url, handler, 67891);
        } else {
            // Undoes the step from onLoadMore so the next attempt asks for the same page.
            PAGE_INDEX -= 1;
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_edittext:
                editText.setText("");
                break;
            case R.id.tv_searchjian:
                hideKeyBoard();
                finish();
                break;
            case R.id.rl_clear:
                // Removes the stored history and its in-memory copy, then shows the empty-history
                // text in place of the history list.
                SPUtils.removeStrList(context, "zdk_search_info");
                //点击清除历史
                search_info.clear();
                rlvHistory.setVisibility(View.GONE);
                tvNosearchJilu.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setViewTouch() {
        // Sets the starting state: the history panel is shown and the results list is hidden.
        // stringList_history is filled here only, from storage. Because historyAdapter already
        // holds that list, notifyDataSetChanged is enough to show it.
        scrollView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        llSearchFoodname.setVisibility(View.VISIBLE);
        if (SPUtils.getStrListValue(context, "zdk_search_info").size() > 0) {
            tvNosearchJilu.setVisibility(View.GONE);
            llSearchhostoy.setVisibility(View.VISIBLE);
            stringList_history.addAll(SPUtils.getStrListValue(context, "zdk_search_info"));
            historyAdapter.notifyDataSetChanged();
        } else {
            tvNosearchJilu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes directly. The finish is already requested, so
        // returning false does not stop it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyBoard() {
        // Does nothing when no view has focus or the focused view has no window token.
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown in forced mode.
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm.isActive()
                && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
