/*
 * Runs a search screen: with an empty box it lists stored past searches, and each text change
 * sends a keyword-suggestion request. Submitting or tapping a row sends a full search, and its
 * answer becomes sectioned rows of articles, videos, question records and doctors. Network replies
 * come back through the handler by message code: 102 for results, 103 for suggestions and 1002 for
 * a single-item refresh. All modes share one row list and one adapter, so each mode clears both
 * before refilling them. Past searches are stored under "sec_search_info", newest first, and
 * returning from an article or video page refetches that item's counts.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.bean.ZdkSearchBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.adapter.SecSeachAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.ComBean;
import cn.obnovio.weitaixin.ui.classroom.bean.SecSeachBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.mine.activity.VideoListActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorDetailsActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.NoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocAllPinJiaBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DocListBean;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.SearchKeyBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description：查询张得快页面
 */
public class SecSeachActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and can only be used after that
     * call.
     */
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.iv_delete_edittext)
    ImageView ivDeleteEdittext;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.rlNoTask)
    RelativeLayout rlNoTask;
    /**
     * Set to this activity in onCreate before initDatas runs; the adapter, the storage helpers and
     * the intents all take it, so it must not be read earlier.
     */
    private Context mContext;
    private LinearLayoutManager mLayoutManager;

    /**
     * Current search term. The text watcher stores it with spaces removed, while the search action
     * and history clicks store it as typed. more() forwards it to the list pages, and type 4 rows
     * copy it as their title.
     */
    private String key;
    /**
     * True only while this code itself calls editText.setText, so the watcher skips the suggestion
     * request that the programmatic change would otherwise send.
     */
    private boolean skipSuggest;
    /**
     * One row buffer reused for history, suggestions and results; every mode clears it together
     * with the adapter before refilling it and handing it to setData.
     */
    private List<ComBean> list=new ArrayList<>();
    /**
     * In-memory copy of the stored search history, newest at index 0; each change is written back
     * under "sec_search_info" right away.
     */
    private List<String> seaHisList=new ArrayList<>();
    private SecSeachAdapter adapter;
    /**
     * Callbacks the adapter raises from header and history rows. more() maps a section title to a
     * list page: the article, video and record titles open SearchAdoutActivity with type 1, 2 or 3
     * and the current key. The doctor title opens DoctorListActivity without the key, and any
     * other title does nothing.
     */
    SecSeachAdapter.KeyListener keyListener = new SecSeachAdapter.KeyListener() {

        @Override
        public void more(String name) {
            if ("文章".equals(name)) {
                Intent i = new Intent(mContext, SearchAdoutActivity.class);
                i.putExtra("type", 1);
                i.putExtra("key", key);
                mContext.startActivity(i);
            } else if ("视频".equals(name)) {
                Intent i = new Intent(mContext, SearchAdoutActivity.class);
                i.putExtra("type", 2);
                i.putExtra("key", key);
                mContext.startActivity(i);
            } else if ("记录".equals(name)) {
                Intent i = new Intent(mContext, SearchAdoutActivity.class);
                i.putExtra("type", 3);
                i.putExtra("key", key);
                mContext.startActivity(i);
            }
            else if ("医生".equals(name)) {
                Intent i = new Intent(mContext, DoctorListActivity.class);
                mContext.startActivity(i);
            }

        }

        @Override
        public void detele(String name) {
            if(seaHisList!=null&&seaHisList.size()>0&&seaHisList.contains(name)){
                seaHisList.remove(name);
            }

            // The list is saved before the redraw because setHisData reloads the history from
            // storage, not from seaHisList.
            SPUtils.putStrListValue(mContext,"sec_search_info",seaHisList);
            setHisData();
        }

        @Override
        public void clear() {
            if(seaHisList!=null)
                seaHisList.clear();
            SPUtils.putStrListValue(mContext,"sec_search_info",seaHisList);
            setHisData();

        }
    };



    /**
     * Left empty; the layout is set in onCreate instead.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Assigns the handler field this class inherits. The NetsUtils requests below pass it
        // along with a message code, and the reply text arrives in msg.obj.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 102:
                        // A null msg.obj becomes the text "null" through the string concatenation.
                        // Only a status of 1 builds result rows, and any other status or a null
                        // bean shows the empty view. A failed check or empty data changes nothing
                        // on screen, and exceptions are printed and swallowed.
                        try {// 搜索结果
                            CustomProgress.dismissDia();
                            String result = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, result)) {
                                String data = ParserNetsData.parser(mContext, result);
                                if (!TextUtils.isEmpty(data)) {
                                    SecSeachBean bean = ParserNetsData.fromJson(data, SecSeachBean.class);
                                    if (bean != null && bean.getStatus() == 1) {
                                        dealListData(bean.getData());
                                    } else {
                                        showEmptyView();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 103:
                        // Suggestion reply: once the data is non-empty, the rows and the adapter
                        // are cleared even if no suggestions come back, so an empty answer blanks
                        // the history that was showing. Each suggestion becomes a type 0 row
                        // carrying its id and title.
                        try {// 搜索关键词联想
                            CustomProgress.dismissDia();
                            String result = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, result)) {
                                String data = ParserNetsData.parser(mContext, result);
                                if (!TextUtils.isEmpty(data)) {
                                    SearchKeyBean bean = ParserNetsData.fromJson(data, SearchKeyBean.class);
                                    list.clear();
                                    adapter.clear();
                                    if(bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
                                        for (SearchKeyBean.DataBean dataBean:bean.getData()){
                                            ComBean comBean=new ComBean();
                                            comBean.setType(0);
                                            comBean.setId(dataBean.getId());
                                            comBean.setTitle(dataBean.getTitle());
                                            list.add(comBean);

                                        }
                                        adapter.setData(list);
                                    }


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 1002:
                        // Refresh reply for one article or video. The first type 2 or 3 row whose
                        // articleId matches gets the new browse count, collect count and read and
                        // collect flags, and the list is redrawn. Rows of other types are skipped
                        // before getDataBean is read, and the loop stops at the first match.
                        try {// 刷新单条文章或视频数据
                            String result = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, result)) {
                                try {
                                    String data = ParserNetsData.parser(mContext, result);
                                    if (!TextUtils.isEmpty(data)) {
                                        ZdkSearchBean bean = ParserNetsData.fromJson(data, ZdkSearchBean.class);
                                        if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                            List<ComBean> list = adapter.getAllData();
                                            for (ComBean item : list) {
                                                if ((item.getType() == 2 || item.getType() == 3) && item.getDataBean().getArticleId() == bean.getData().getArticleId()) {
                                                    item.getDataBean().setFormatBrowseNum(bean.getData().getFormatBrowseNum());
                                                    item.getDataBean().setCollectNum(bean.getData().getCollectNum());
                                                    item.getDataBean().setIsRead(bean.getData().getIsRead());
                                                    item.getDataBean().setIsCollect(bean.getData().getIsCollect());
                                                    adapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        };

    }

    @Override
    public void initData() {

    }

    /**
     * Order matters here: the layout must be inflated before ButterKnife binds the views. mContext
     * must be set before initDatas, which builds the adapter and reads storage with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_search);
        ButterKnife.bind(this);
        mContext=this;
        initDatas();

    }

    /**
     * The adapter is created and attached before setHisData fills it and before initListener
     * registers its click handler, and both of those calls depend on it.
     */
    private void initDatas() {

        mLayoutManager =new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        adapter=new SecSeachAdapter(mContext,keyListener);
        listView.setAdapter(adapter);
        setHisData();


        initListener();
    }

    private void initListener() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing "a b" stores key "ab" and, unless skipSuggest is set, sends a
                // suggestion request for "ab". Each text change sends its own request. Clearing
                // the box hides the delete icon and brings back the history rows.
                key = editable.toString();
                if (!TextUtils.isEmpty(key)) {
                    key = key.replace(" ", "");
                    if (!skipSuggest)
                        searchKey(key);
                    ivDeleteEdittext.setVisibility(View.VISIBLE);
                    // showListView also hides an empty view left over from an earlier search that
                    // found nothing.
                    showListView();
                } else {
                    ivDeleteEdittext.setVisibility(View.INVISIBLE);
                    setHisData();
                    showListView();
                }
            }
        });

        ivDeleteEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text goes through the watcher, which restores the history list.
                editText.setText("");
            }
        });


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search action, a non-empty term is moved to the front of the
                // history, with any older copy removed first, and then searched. The history is
                // reloaded from storage first, so the saved list builds on what was stored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The key is taken as typed here, so "a b" is saved to history as "a b" while
                    // searchDataByName sends "ab". A term made only of spaces passes the emptiness
                    // check and is sent as "".
                    key =editText.getText().toString();

                    if (TextUtils.isEmpty(key)) {
                        ToastUtil.show(mContext, "对不起，您搜索的内容不能为空");
                    } else {
                        if(seaHisList!=null){
                            seaHisList.clear();
                        }
                        seaHisList.addAll(SPUtils.getStrListValue(mContext,"sec_search_info"));
                        if(seaHisList.contains(key)){
                            seaHisList.remove(key);
                        }
                        seaHisList.add(0,key);
                        // Only the first 20 entries are stored. With 21 in memory, the oldest one
                        // at index 20 is left out of storage, though it stays in seaHisList until
                        // the next reload.
                        SPUtils.putStrListValue(mContext,"sec_search_info",seaHisList.size()>20?seaHisList.subList(0,20):seaHisList);
                        searchDataByName(key,"");
                    }
                    return true;
                }
                // Other editor actions return false, so their default handling still runs.
                return false;
            }
        });


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出并关闭键盘即可

                hideKeyBoard();
                finish();
            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                ComBean bean = (ComBean) object;

                // Type -1 rows come from setHisData. The row titled "清除全部数据" is the trailing row
                // that setHisData appends, and it starts no search here.
                if (bean.getType() == -1) {
                    if(bean.getTitle().equals("清除全部数据")){

                    }else {
                        key = bean.getTitle();
                        // A history row without an id is sent with an empty articleId.
                        searchDataByName(key,bean.getId()==null?"":bean.getId());

                        // setText re-runs the text watcher, which resets key but sends no
                        // suggestion request.
                        skipSuggest = true;
                        editText.setText(key);
                        skipSuggest = false;
                        editText.setSelection(key.length());
                    }
                } else if (bean.getType() == 0) {


                    // For a suggestion row the search term is the box text, and the row's id is
                    // sent as articleId. The text is then set back with suggestions suppressed,
                    // and the cursor is moved to the end.
                    key =editText.getText().toString();
                    searchDataByName(key,bean.getId()==null?"":bean.getId());

                    skipSuggest = true;
                    editText.setText(key);
                    skipSuggest = false;
                    editText.setSelection(key.length());

                } else if (bean.getType() == 2) {
                    ArticleBean articleBean = bean.getDataBean();
                    // Only articles with isCourse 0 react to a tap. An advert flag of 1 opens the
                    // raw url in ADActivity. Otherwise the article opens in CommonWebActivity
                    // under request 112, so its counts can be refetched on return.
                    if (articleBean.getIsCourse()==0) {
                        MobclickAgent.onEvent(mContext, "ZDK_article_click");
                        if (1 == articleBean.getAdvert()) {
                            Intent intent1 = new Intent(mContext, ADActivity.class);
                            intent1.putExtra("web_view_url", articleBean.getUrl());
                            mContext.startActivity(intent1);
                        } else {
                            Intent intent = new Intent(mContext, CommonWebActivity.class);
                            intent.putExtra("DATA", articleBean);
                            intent.putExtra("Type", 3);
                            startActivityForResult(intent, 112);
                        }
                    }
                }else if(bean.getType()==3){//视频列表
                    ArticleBean articleBean= bean.getDataBean();
                    Intent intent = new Intent();
                    intent.setClass(mContext, VideoListActivity.class);
                    // videoList holds only the videos with isCourse 2, so this page opens only
                    // when that list is non-empty. Request 113 refetches every one of those videos
                    // on return.
                    intent.putExtra("video_list", (Serializable) videoList);
                    intent.putExtra("video_id", articleBean.getArticleId());
                    if (videoList.size() > 0)
                        startActivityForResult(intent, 113);
                }else if(bean.getType()==4){//记录
                    DocAllPinJiaBean.ResultBean.ListBean listBean= bean.getQueBean();
                    Intent intent = new Intent(mContext, NoChatActivity.class);
                    intent.putExtra("show_ask", true);
                    intent.putExtra("questionids", listBean.getQuestion_id() + "");
                    intent.putExtra("wherefrom", 102);
                    intent.putExtra("doctor_name", listBean.getDoctor_name());
                    // doctor_id arrives as text and is parsed to an int for the extra.
                    intent.putExtra("doctor_id", Integer.parseInt(listBean.getDoctor_id()));
                    intent.putExtra("Delete_dialog", listBean.getAll_choose() + "");
                    intent.putExtra("delete", listBean.getDelete_dialog() + "");
                    intent.putExtra("dhead_pic", listBean.getDoc_headpic());
                    mContext.startActivity(intent);
                }else if(bean.getType()==5){//详情
                    DocListBean.ResultBean.ListBean listBean= bean.getDocBean();
                    Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                    intent.putExtra("docid", listBean.getDoctor_id());
                    SPUtils.putInt(BaseActivity.context, "where_keshi", 0);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Clears the rows before the connection check, so when offline the list simply goes blank.
     * Spaces are removed from the term, and page 1 with a page size of 2 is requested, which
     * matches the two rows per section that dealListData shows. The reply comes back as message
     * 102.
     */
    private void searchDataByName(String name,String id) {
        hideKeyBoard();
        if(list!=null)
            list.clear();
        if(adapter!=null)
            adapter.clear();
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            name=name.replace(" ","");
            params.put("keywords", name);
            params.put("pageNo", "1");
            params.put("pageSize", "2");
            params.put("articleId", id);
            params.put("userId", SPUtil.getUserId(mContext));
            Log.e("1111",name.replace(" ",""));
            String url = Urls.URL_CMS + "/cms/mamibb/v2_5_3/zdkanListFind";
            NetsUtils.requestGetAES(SecSeachActivity.this, params, url, handler, 102);
        }
    }
    /**
     * Sends the term for keyword suggestions, and the reply comes back as message 103. Nothing is
     * sent while offline.
     */
    private void searchKey(String name) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("find", name);
            params.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.URL_CMS + "/cms/mamibb/v2_5_3/articleListFind";
            NetsUtils.requestGetAES(SecSeachActivity.this, params, url, handler, 103);
        }
    }


    /**
     * Builds sectioned rows: a type 7 row first, then for each non-empty group a type 1 header
     * titled with the name that more() reacts to, followed by that group's items. Articles and
     * videos show at most two rows, the first with a divider and the last without. Question
     * records (type 4) and doctors (type 5) list every item.
     */
    private void dealListData(SecSeachBean.DataBean data) {
        list.clear();
        adapter.clear();

        if (data != null) {
            showListView();
            ComBean b1 = new ComBean();
            b1.setType(7);
            list.add(b1);

            if (data.getArticleList() != null && data.getArticleList().size() > 0) {

                ComBean b3 = new ComBean();
                b3.setType(1);
                b3.setTitle("文章");
                list.add(b3);
                // Example: three articles give a header plus rows for items 0 and 1 only, while
                // one article gives a header plus a single row without a divider.
                if (data.getArticleList().size() > 1) {
                    ComBean b5 = new ComBean();
                    b5.setType(2);
                    b5.setDataBean(data.getArticleList().get(0));
                    b5.setShowLine(true);
                    list.add(b5);

                    ComBean b6 = new ComBean();
                    b6.setType(2);
                    b6.setShowLine(false);
                    b6.setDataBean(data.getArticleList().get(1));
                    list.add(b6);
                } else {
                    ComBean b5 = new ComBean();
                    b5.setType(2);
                    b5.setDataBean(data.getArticleList().get(0));
                    b5.setShowLine(false);
                    list.add(b5);
                }

            }

            if (data.getVideoList() != null && data.getVideoList().size() > 0) {

                ComBean b3 = new ComBean();
                b3.setType(1);
                b3.setTitle("视频");
                list.add(b3);
                // videoList is replaced only here, when the reply has videos. It keeps only
                // entries with isCourse 2 and is the list the video page and the 113 refetch use.
                videoList.clear();
                for (ArticleBean bean: data.getVideoList()) {
                    if (bean.getIsCourse() == 2) {
                        videoList.add(bean);
                    }
                }
                if (data.getVideoList().size() > 1) {
                    ComBean b5 = new ComBean();
                    b5.setType(3);
                    b5.setDataBean(data.getVideoList().get(0));
                    b5.setShowLine(true);
                    list.add(b5);

                    ComBean b6 = new ComBean();
                    b6.setType(3);
                    b6.setShowLine(false);
                    b6.setDataBean(data.getVideoList().get(1));
                    list.add(b6);
                } else {
                    ComBean b5 = new ComBean();
                    b5.setType(3);
                    b5.setDataBean(data.getVideoList().get(0));
                    b5.setShowLine(false);
                    list.add(b5);
                }

            }

            if (data.getQuestionList() != null && data.getQuestionList().size() > 0) {
                ComBean b3 = new ComBean();
                b3.setType(1);
                b3.setTitle("记录");
                list.add(b3);

                for (DocAllPinJiaBean.ResultBean.ListBean bean: data.getQuestionList()) {
                    ComBean b5 = new ComBean();
                    // Each record row carries the current key as its title.
                    b5.setTitle(key);
                    b5.setType(4);
                    b5.setQueBean(bean);
                    list.add(b5);
                }

            }

            if (data.getDockerList() != null && data.getDockerList().size() > 0) {
                ComBean b3 = new ComBean();
                b3.setType(1);
                b3.setTitle("医生");
                list.add(b3);

                for (DocListBean.ResultBean.ListBean bean: data.getDockerList()) {
                    ComBean b5 = new ComBean();
                    b5.setType(5);
                    b5.setDocBean(bean);
                    list.add(b5);
                }

            }

            // The type 7 row is always added, so a size of 1 means no group had items. For
            // example, a reply with all four lists empty shows the empty view.
            if (list.size() > 1) { //有数据
                adapter.setData(list);
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * The list and the empty view are always switched as a pair, so only one of them is visible at
     * a time.
     */
    private void showEmptyView() {
        listView.setVisibility(View.GONE);
        rlNoTask.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        listView.setVisibility(View.VISIBLE);
        rlNoTask.setVisibility(View.GONE);
    }


    /**
     * Rebuilds the history rows from storage. When nothing is stored, the rows stay cleared and
     * the list is blank. Otherwise seaHisList is reloaded, blank entries get no row, and a
     * trailing "清除全部数据" row is appended. Example: a stored ["b", "", "a"] gives rows b and a
     * followed by the clear row.
     */
    private void setHisData() {
        list.clear();
        adapter.clear();
        List<String >seaHis=SPUtils.getStrListValue(mContext,"sec_search_info");
        if (seaHis.size() > 0) {
            list.clear();
            adapter.clear();
            if(seaHisList!=null){
                seaHisList.clear();
            }
            seaHisList.addAll(SPUtils.getStrListValue(mContext,"sec_search_info"));
            for (String s : seaHisList) {
                if(TextUtils.isEmpty(s)){
                    continue;
                }
                ComBean b3 = new ComBean();
                b3.setType(-1);
                b3.setTitle(s);
                list.add(b3);
            }
            ComBean b3 = new ComBean();
            b3.setType(-1);
            b3.setTitle("清除全部数据");
            list.add(b3);

            adapter.setData(list);
        }

    }


    /**
     * Hides the keyboard only when the input method is active and a focused view with a window
     * token exists; otherwise it does nothing.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Videos with isCourse 2 from the last search reply that had videos. The list is handed to the
     * video page and refetched one request per entry after that page closes.
     */
    private List<ArticleBean> videoList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 112 is the article page: a returned articalID other than 0, which is the default
        // when the extra is missing, triggers a refetch of that article. Request 113 refetches
        // every video in videoList, and each reply is matched to its row in message 1002.
        if (requestCode == 112) {
            if (data == null)
                return;
            int articalID = data.getIntExtra("articalID", 0);
            if (articalID != 0) {
                findDataById(articalID + ""); // 重新查询返回的文章数据
            }
        }else if(requestCode ==113){
            if (videoList.size() > 0) {
                for (ArticleBean bean: videoList) {
                    findVideoById(bean.getArticleId()+"");
                }
            }
        }
    }

    /**
     * 根据id查找文章
     * @param id
     */
    private void findDataById(String id) {
        // Fetches one article by id. The reply is handled as message 1002, the same code the video
        // fetch uses, so rows are matched only by articleId.
        if (NetsUtils.isNetWorkConnected(mContext)) {

            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("id", id);
            params.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.URL_CMS + "/cms/mamibb/v2_2_8/getArticleById";
            NetsUtils.requestGetAES(mContext, params, url, handler, 1002);
        }
    }
    /**
     * 根据id查找视频
     * @param id
     */
    private void findVideoById(String id) {
        // Works like findDataById but for a video, and nothing is sent while offline.
        if (NetsUtils.isNetWorkConnected(mContext)) {

            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("id", id);
            params.put("userId", SPUtil.getUserId(mContext));
            String url = Urls.URL_CMS + "/cms/mamibb/v2_2_8/getVideoById";
            NetsUtils.requestGetAES(mContext, params, url, handler, 1002);
        }
    }


}
