/*
 * Lets the user search doctors by keyword, keeps a history of past keywords in shared preferences,
 * and shows the results in a paged list. At start the history panel is shown, with up to ten
 * keyword tags. A search from the keyboard's search key or from a tag merges the keyword into the
 * stored history, then posts a request for the current page. The reply comes back through the
 * handler as message 10001 and is parsed into a DocListBean: page 1 replaces the list and later
 * load-more pages are appended. Three views take turns being visible: the history scroll view, the
 * result list and the no-result layout.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.ObstetricsFragmentAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.FlowTagLayout;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */

public class SearchDoctorActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_delete_edittext)
    ImageView ivDeleteEdittext;
    //搜索框
    @Bind(R.id.ll_serchkuang)
    RelativeLayout rlSerchkuang;
    //取消
    @Bind(R.id.tv_searchjian)
    TextView tvSearchjian;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.iv)
    ImageView iv;
    //清空
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.rl_clear)
    RelativeLayout rlClear;
    //历史RELATIVE
    @Bind(R.id.rl_hostoy_clear)
    RelativeLayout rlHostoyClear;
    /**
     * Holds one TextView tag per history keyword, built in initData. A tapped tag reports its
     * position, which indexes stringList_history.
     */
    @Bind(R.id.listView)
    FlowTagLayout listView;
    //没有搜索记录
    @Bind(R.id.tv_nosearch_jilu)
    TextView tvNosearchJilu;
    //搜索历史
    @Bind(R.id.ll_searchhostoy)
    LinearLayout llSearchhostoy;
    //scrollView
    @Bind(R.id.scrollView_search)
    ScrollView scrollView;

    /**
     * Result list; it stays hidden until a first page with at least one doctor arrives.
     */
    @Bind(R.id.lv_listView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.imageView)
    ImageView imageView;
    /**
     * Shown in place of the list when the reply is empty, or when page 1 has no doctors.
     */
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;

    //适配器
    private ObstetricsFragmentAdapter adapter;
    //搜索编辑框的内容
    private String editTextContent;

    public String chuyusearch = "https://qwzapi.demo-host.example/chunyu/list/search";
    /**
     * Endpoint that getSearchData posts every page request to.
     */
    public String searchurl = Urls.URL_QWZ + "/pregnant/list/search";

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_search_doctor);
        // Binding has to follow setContentView, since the views are looked up in the layout it
        // inflates, and initView needs the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Shows the clear icon only while the box holds text. INVISIBLE rather than GONE keeps the
     * icon's space, so the search box does not shift as it toggles.
     */
    TextWatcher mTextWatcher = new TextWatcher() {//我现在监听值变化

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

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
     * Sets up the result list with a vertical layout, pull-to-refresh and load-more/no-more
     * footers. It also wires the click handlers for cancel, clearing the text and clearing
     * history.
     */
    private void initView() {
        //垂直
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ObstetricsFragmentAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshListener(mRefreshListener);
        // Reaching the view_more footer calls mOnMoreListener, which requests the next page.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);

        tvSearchjian.setOnClickListener(this);
        ivDeleteEdittext.setOnClickListener(this);
        rlClear.setOnClickListener(this);

        editText.addTextChangedListener(mTextWatcher);

    }

    //搜索
    private List<String> search_info = new ArrayList<>();
    /**
     * Set only by setViewTouch, and only when stored history exists; otherwise it stays null,
     * which initData checks before building tags.
     */
    private List<String> stringList_history;

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // 10001 is the what value getSearchData passes to requestPost, so only search
                // replies are handled here.
                if (msg.what == 10001) { //接口数据
                    String json = "" + msg.obj;
                    // An empty string from the parser means the reply carried no usable data; that
                    // case and a reply without a result both show the no-result layout.
                    String dataFroNets = ParserNetsData.parser(context, json);
                    if (!TextUtils.isEmpty(dataFroNets)) {
                        DocListBean bean = ParserNetsData.fromJson(dataFroNets, DocListBean.class);
                        if (null != bean && bean.getResult() != null) {
                            int isNewUser = bean.getIsNewUser();
                            // Stores the reply's new-user flag under the preference key isNewUser
                            // before the list is shown.
                            SPUtils.putInt(context, "isNewUser", isNewUser);
                            setListData(bean.getResult());
                        } else {
                            scrollView.setVisibility(View.GONE);
                            rlNoTask.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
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
        // setViewTouch must run first, because it loads stringList_history, which the tag loops
        // below read.
        setViewTouch();
        if (stringList_history != null && stringList_history.size() > 0) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            lp.rightMargin = 20;
            lp.topMargin = 20;
            lp.bottomMargin = 10;
            // At most ten tags are built. With 15 stored keywords only entries 0 to 9 appear, and
            // these are the newest ones, given the merge order in worthSearchContent.
            if (stringList_history.size() > 10) {
                for (int x = 0; x < 10; x++) {
                    TextView tv = new TextView(this);
                    tv.setBackgroundResource(R.drawable.tag_bg_zdk);
                    tv.setPadding(25, 15, 25, 15);
                    tv.setSingleLine(true);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.parseColor("#675B57"));//色值
                    tv.setText(stringList_history.get(x));
                    listView.addView(tv, lp);
                }
            } else {
                for (int x = 0; x < stringList_history.size(); x++) {
                    TextView tv = new TextView(this);
                    tv.setBackgroundResource(R.drawable.tag_bg_zdk);
                    tv.setPadding(25, 15, 25, 15);
                    tv.setSingleLine(true);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.parseColor("#675B57"));//色值
                    tv.setText(stringList_history.get(x));
                    listView.addView(tv, lp);
                }
            }
        }

        //点击了输入法的搜索按钮
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1; other actions
                // return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPage = 1;
                    worthSearchContent(true);
                    return true;
                }
                return false;
            }
        });
        //历史搜索记录点击监听
        listView.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(int position) {
                //自己点击列表显示的文本要写到搜索记录里面去
                editText.setText(stringList_history.get(position));
                // Searching with isSave true writes the tapped keyword back to history, which
                // moves it to the front of the stored list.
                worthSearchContent(true);
            }
        });
    }

    /**
     * Page to request next; 1 makes the reply replace the list, and any higher value appends to
     * it.
     */
    private int mPage = 1;
    private int mPageSize = 30;

    /**
     * Reads the trimmed keyword and rejects an empty one with a toast. Otherwise it merges the
     * keyword into the history and, when isSave is true, writes the merged list to preferences,
     * then requests mPage. The keyword stays in editTextContent, which refresh and load-more reuse
     * for later pages.
     */
    public void worthSearchContent(boolean isSave) {
        hideKeyBoard();
        editTextContent = editText.getText().toString().trim();

        Editable etext = editText.getText();
        //编辑框的小小标签前移动
        int position = etext.length();
        // Places the cursor after the last character; text of length 5 set from a tag puts the
        // selection at 5.
        editText.setSelection(position);

        if (TextUtils.isEmpty(editTextContent)) {
            ToastUtil.show(context, "对不起，您搜索的内容不能为空");
        } else {
            if (!TextUtils.isEmpty(editTextContent) && editTextContent.length() > 0) {
                if (null != search_info) {// 集合不空,清除之
                    search_info.clear();
                }
                // Merge order: the new keyword, then the stored list, then dedupe keeping first
                // occurrences. Stored [b, a] plus c gives [c, b, a]. Stored [b, a]
                // plus a gives [a, b].
                search_info.add(editTextContent); // 先添加新搜索的关键字
                search_info.addAll(SPUtils.getStrListValue(context,
                        "docs_search_infos")); // 再加载已保存的搜索历史，也就是将之前的所有搜索历史都加载出来
                LinkedHashSet<String> set = new LinkedHashSet<String>(
                        search_info);
                //去掉LINKEDHASHSET集合里面的重复字段关键字
                ArrayList<String> listWithoutDuplicates = new ArrayList<String>(
                        set); //然后将刚刚set集合里面的数改装到list集合里面
                if (null != search_info) // 清除之
                    search_info.clear();
                // search_info now holds the deduplicated list, in the same order as the list that
                // is saved.
                search_info.addAll(listWithoutDuplicates);
                if (isSave) {
                    SPUtils.putStrListValue(context, "docs_search_infos",
                            listWithoutDuplicates); // 保存搜索关键字
                }
                //接口获取数据,参数直接是editTextContent
                getSearchData(mPage);
            }
        }
    }

    /**
     * Builds the request fields: the page number, a page size of 30, a fixed selector of 0, the
     * user ID only when one is stored, and the keyword. The reply arrives later on the handler.
     * When offline only a toast is shown and no message follows, so the list stays as it was.
     */
    private void getSearchData(int quer) {
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> header = new LinkedHashMap<>();
            header.put("page", quer + "");
            header.put("pageSize", mPageSize + "");
            header.put("selector", 0 + "");
            if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
                header.put("userId", SPUtil.getUserId(context));
            }
            header.put("param", editTextContent);
            NetsUtils.requestPost(context, header, searchurl, handler, 10001);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void setListData(DocListBean.ResultBean bean) {
        if (bean != null) {
            // On page 1, visibility depends on whether any doctor came back, and the list is
            // handed to setData. Later pages only go to addAll and leave visibility unchanged.
            if (mPage == 1) {
                if (bean.getList() != null && bean.getList().size() > 0) {
                    scrollView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    rlNoTask.setVisibility(View.GONE);

                } else {

                    mRecyclerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    rlNoTask.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                adapter.setData(bean.getList());
            } else {
                adapter.addAll(bean.getList());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel hides the keyboard and closes the screen. The delete icon empties the box, and
        // mTextWatcher then hides the icon. Clear history removes the stored key and the in-memory
        // list, and shows the no-record text in place of the tags.
        switch (v.getId()) {
            case R.id.tv_searchjian:
                hideKeyBoard();
                this.finish();
                break;
            case R.id.iv_delete_edittext:
                editText.setText("");
                mPage = 1;
                break;
            case R.id.rl_clear:
                SPUtils.removeStrList(context, "docs_search_infos");
                search_info.clear();
                listView.setVisibility(View.GONE);
                tvNosearchJilu.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns the screen to the history state, with the scroll view shown and the result list
     * hidden. Whether tags or the no-record text appear depends on the stored history list.
     */
    private void setViewTouch() {
        scrollView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        if (SPUtils.getStrListValue(context, "docs_search_infos").size() > 0) {
            tvNosearchJilu.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            llSearchhostoy.setVisibility(View.VISIBLE);
            stringList_history = SPUtils.getStrListValue(context, "docs_search_infos");
        } else {
            tvNosearchJilu.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and closes the screen directly; every other key falls through to
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                hideKeyBoard();
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //隐藏软键盘
    private void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when no view has focus or the focused view has no window token, since there
        // is then no window to hide the keyboard from.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * EasyRecyclerView的刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads page 1 with the last searched keyword. After loading pages 1
            // to 3, mPage becomes 1 again and the reply replaces the list.
            mPage = 1;
            getSearchData(mPage);
        }
    };

    /**
     * EasyRecyclerView的加载更多监听
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page is advanced before the request, so after page 1 the first load-more asks
            // for page 2, which setListData appends.
            mPage++;
            getSearchData(mPage);
        }
    };

}
