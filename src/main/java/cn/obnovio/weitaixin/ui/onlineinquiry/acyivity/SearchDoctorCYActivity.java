/*
 * Searches a paged list of doctors by a typed query, and keeps the past queries as a deduplicated
 * history shown as tappable tags. A search saves the query to the history list in shared
 * preferences, then posts page, page size, optional user id and query. The reply comes back to the
 * handler, which either replaces the list on page 1 or appends to it on later pages. mPage is
 * shared by the keyboard search, tag taps, pull-to-refresh, load-more and the failure paths that
 * step it back.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.ChunYuFragmentAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.CYDocBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.FlowTagLayout;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Doctor search screen. The history tags in scrollView, the results in mRecyclerView and the empty
 * view rlNoTask are shown one at a time; each branch below that changes the view sets all three.
 */
public class SearchDoctorCYActivity extends BaseActivity implements View.OnClickListener {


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
    @Bind(R.id.listView)
    FlowTagLayout listView;
    @Bind(R.id.tv_nosearch_jilu)
    TextView tvNosearchJilu;
    @Bind(R.id.ll_searchhostoy)
    LinearLayout llSearchhostoy;
    @Bind(R.id.scrollView_search)
    ScrollView scrollView;

    @Bind(R.id.lv_listView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    private ChunYuFragmentAdapter adapter;
    private String editTextContent;
    /**
     * Endpoint posted to by getSearchData, built per instance from Urls.URL_QWZ plus a fixed path.
     */
    public String chuyusearch = Urls.URL_QWZ+"/chunyu/list/search";

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_search_doctor);
        // Binding has to come before initView, which dereferences the bound fields right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChunYuFragmentAdapter(this);
        mRecyclerView.setAdapter(adapter);
        //下拉刷新
        mRecyclerView.setRefreshListener(mRefreshListener);
        //加载更多
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        //没有更多
        adapter.setNoMore(R.layout.view_nomore);

        // All three click targets are routed through the switch in onClick.
        tvSearchjian.setOnClickListener(this);
        ivDeleteEdittext.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        editText.addTextChangedListener(mTextWatcher);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // dispatchMessage is overridden and calls super first, so any normal callback or
        // handleMessage runs before the search reply is handled. Only what 10001, the code used by
        // getSearchData, is acted on.
        handler = new android.os.Handler() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == 10001) {
                    // Concatenation turns a null obj into the text "null" rather than throwing.
                    String json = msg.obj + "";
                    String str = ParserNetsData.parser(context, json);
                    // On page 1 an empty parsed reply and a non-zero code are both shown as no
                    // result; on a later page the page counter steps back and the list stays.
                    if (!TextUtils.isEmpty(str)) {
                        CYDocBean websitepublic = ParserNetsData.fromJson(str, CYDocBean.class);
                        // Only a parsed bean with code 0 counts as a result; anything else falls
                        // to the page checks.
                        if (websitepublic != null && websitepublic.getCode() == 0) {
                            setListData(websitepublic);
                        } else if (mPage > 1) {
                            mPage -= 1;
                        } else {
                            scrollView.setVisibility(View.GONE);
                            rlNoTask.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (mPage > 1) {
                        mPage -= 1;
                    }else {
                        scrollView.setVisibility(View.GONE);
                        rlNoTask.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    @Override
    public void initData() {
        setViewTouch();
        // stringList_history is assigned only by setViewTouch, and only when stored history
        // exists, so null here means there is nothing to show.
        if (stringList_history != null && stringList_history.size() > 0) {
            // One params object is shared by every tag. Its margins are raw pixels.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.rightMargin = 20;
            lp.topMargin = 20;
            lp.bottomMargin = 10;
            // At most ten tags are built, taken from the front of the list. With 14 stored
            // queries, indices 0 to 9 are shown, and these are the newest because the history is
            // stored newest first.
            if (stringList_history.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    TextView tv = new TextView(this);
                    tv.setBackgroundResource(R.drawable.tag_bg_zdk);
                    tv.setPadding(25, 15, 25, 15);
                    tv.setSingleLine(true);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.parseColor("#675B57"));
                    tv.setText(stringList_history.get(i));
                    listView.addView(tv, lp);
                }
            } else {
                for (int i = 0; i < stringList_history.size(); i++) {
                    TextView tv = new TextView(this);
                    tv.setBackgroundResource(R.drawable.tag_bg_zdk);
                    tv.setPadding(25, 15, 25, 15);
                    tv.setSingleLine(true);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.parseColor("#675B57"));
                    tv.setText(stringList_history.get(i));
                    listView.addView(tv, lp);
                }
            }
        }
        //监听键盘搜索键
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mPage = 1;
                    worthSearchContent(true);
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });

        listView.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(int position) {
                // Tags were added in list order from index 0, so position indexes
                // stringList_history directly.
                editText.setText(stringList_history.get(position));
                worthSearchContent(true);
            }

        });
    }

    /**
     * Snapshot of the stored history, taken once in setViewTouch; later searches update
     * preferences but not this list.
     */
    private List<String> stringList_history;
    /**
     * Working copy of the history, rebuilt on every search and emptied by the clear button.
     */
    private List<String> search_info = new ArrayList<String>();

    public void worthSearchContent(boolean save) {
        hideKeyBoard();
        // Trimming makes a whitespace-only query empty, for example "  " becomes "", which
        // triggers the toast instead of a request.
        editTextContent = editText.getText().toString().trim();
        Editable etable = editText.getText();
        // Places the caret at the end of the current text.
        editText.setSelection(etable.length());
        if (TextUtils.isEmpty(editTextContent)) {
            ToastUtil.show(context, "对不起，您搜索的内容不能为空");
        } else if (!TextUtils.isEmpty(editTextContent) && editTextContent.length() > 0) {
            if (search_info != null) {
                search_info.clear();
            }
            // search_info is rebuilt each time: the typed value first, then the stored history,
            // which is kept newest first.
            search_info.add(editTextContent);//添加输入框输入的值
            search_info.addAll(SPUtils.getStrListValue(context, "cy_docs_search_infos"));
            // LinkedHashSet keeps each value's first position. Stored [b, a] plus typed "c" gives
            // [c, b, a]; stored [b, a] plus typed "a" gives [a, b].
            LinkedHashSet set = new LinkedHashSet(search_info);//利用set集合元素唯一性的特点去除重复元素；
            List<String> list = new ArrayList(set);
            search_info.clear();//先清空原list集合
            search_info.addAll(list);//再添加list集合，去除重复元素后的集合
            // With save false the search still runs but the history is not written; both callers
            // shown pass true.
            if (save) {
            SPUtils.putStrListValue(context, "cy_docs_search_infos", list);
            }
            // Uses whatever page the caller left in mPage.
            getSearchData(mPage);
        }
    }

    /**
     * With no network a toast is shown, a later page number is stepped back, and the handler
     * receives nothing, so the screen stays as it was.
     */
    private void getSearchData(int page) {
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> maps = new LinkedHashMap<String, String>();
            // Every value is sent as a string, in insertion order: page, pageSize, userId if any,
            // then param.
            maps.put("page", page + "");
            maps.put("pageSize", mPageSize + "");
            // userId is omitted when none is stored.
            if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
                maps.put("userId", SPUtil.getUserId(context));
            }
            maps.put("param", editTextContent);
            NetsUtils.requestPost(context, maps, chuyusearch, handler, 10001);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            // Undoes a load-more increment. If load-more raised mPage to 3 while offline, it
            // returns to 2, so the next load-more asks for 3 again.
            if (page > 1) {
                mPage = page - 1;
            }
        }
    }

    private void setListData(CYDocBean websitepublic) {
        if (websitepublic != null) {
            // Page 1 hands the whole list to the adapter through setData; later pages append
            // through addAll.
            if (mPage == 1) {
                if (websitepublic.getDoctors() != null && websitepublic.getDoctors().size() > 0) {
                    scrollView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rlNoTask.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    rlNoTask.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                adapter.setData(websitepublic.getDoctors());
            } else {
                adapter.addAll(websitepublic.getDoctors());
            }
        }
    }

    /**
     * One-based page number shared by every request path. Each request asks for 30 items.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh restarts at page 1 with the query last stored in editTextContent.
            mPage = 1;
            getSearchData(mPage);
        }

    };

    /**
     * 加载更多
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is raised before the request; the no-network path and the handler step it
            // back on failure.
            mPage += 1;
            getSearchData(mPage);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_searchjian:
                hideKeyBoard();
                // Hides the keyboard, then closes the screen.
                finish();
                break;
            case R.id.iv_delete_edittext:
                // Emptying the text fires mTextWatcher, which hides the delete icon.
                editText.setText("");
                mPage = 1;
                break;
            case R.id.rl_clear://清除所有历史搜索记录
                // Removes the stored history and hides the tag row. The tag views already added
                // stay inside listView while it is hidden.
                SPUtils.removeStrList(context,"cy_docs_search_infos");
                search_info.clear();
                listView.setVisibility(View.GONE);
                tvNosearchJilu.setVisibility(View.VISIBLE);
                break;
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The delete icon is shown only while the field has text. INVISIBLE keeps its space in
            // the layout, so the row does not shift.
            if (editText.getText().toString() != null && !editText.getText().toString().equals("")) {
                ivDeleteEdittext.setVisibility(View.VISIBLE);
            } else {
                ivDeleteEdittext.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    //历史记录等
    private void setViewTouch() {
        // Starting state: the history pane is shown and the results list is hidden.
        scrollView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        if (SPUtils.getStrListValue(context, "cy_docs_search_infos").size() > 0) {
            tvNosearchJilu.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            llSearchhostoy.setVisibility(View.VISIBLE);
            stringList_history = SPUtils.getStrListValue(context, "cy_docs_search_infos");
        } else {
            tvNosearchJilu.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    //按下键盘上返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes directly, without passing the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideKeyBoard() {
        InputMethodManager im = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);//输入管理对象
        // Hiding needs a focused view's window token. With no focus, or a null token, nothing is
        // done. HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
        if (im.isActive() && getCurrentFocus() != null) { //有输入法点开
            if (getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
