/*
 * Shows a paged list of articles whose topic follows the stored current stage, with
 * pull-to-refresh, load-more and a retry button. reload, onRefresh and the load-more listener set
 * pageNo and call initInformationData, which sends a request whose reply comes back as a message
 * to the handler built in initHandler. The handler parses the reply, switches the offline and
 * empty layouts and passes the bean to setData, which replaces the list for page 1 and appends
 * otherwise. pageNo is the shared state: it is raised before a later page is requested and stepped
 * back when that page fails, so the next load-more asks for the same page again.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter.OnLoadMoreListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.main.adapter.ArticleXinMaBDMoreAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.MaMiMoreArticleBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ArticleXinMaBDMoreActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Set to this in setMyContentView; used by the collect helpers and goToWebView.
     */
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private ArticleXinMaBDMoreAdapter mAdapter;

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;


    @Bind(R.id.swipe_target)
    EasyRecyclerView recyclerview;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;

    /**
     * 1-based page to request; page 1 means the reply replaces the list instead of appending to
     * it.
     */
    private int pageNo = 1;
    private int PAGE_SIZE = 10;          // 默认显示的条目
    /**
     * Message what codes that choose which handler branch a network reply takes.
     */
    private static final int INFORMATION_DATA = 0;
    private static final int INFORMATION_MORE_DATA = 1;
    /**
     * Reply codes for the collect and cancel-collect requests; a successful reply to either
     * reloads the list from page 1.
     */
    private static final int GET_CLASSROOM_BROWSELOG_SC = 203;
    private static final int GET_CLASSROOM_BROWSELOG_QX = 205;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_article_xin_ma_bdmore);
        mContext = this;
        // Binding must come after setContentView so the views exist; every bound field stays null
        // until this call.
        ButterKnife.bind(this);
        // Stage 1 gets one title and any other value, including the default 0, gets the other;
        // initInformationData makes the same split for ageType.
        final int current_stage = SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0);
        if (current_stage == 1) {
            tvTitle.setText("新妈必读");
        } else {
            tvTitle.setText("孕期要点");
        }

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);

        mAdapter = new ArticleXinMaBDMoreAdapter(this);
        recyclerview.setAdapter(mAdapter);
        recyclerview.setRefreshListener(this);
        // Load-more events from the more footer go to mOnMoreListener.
        mAdapter.setMore(R.layout.view_more, mOnMoreListener);
        mAdapter.setNoMore(R.layout.view_nomore);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {

                // The clicked item is cast to ArticleBean before it decides which screen opens.
                goToWebView((ArticleBean) o);
            }
        });
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Every request in this class names this handler as its reply target, so it must be
        // assigned before initInformationData or the collect helpers send anything.
        this.handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case INFORMATION_MORE_DATA:
                        // A later page that arrives after loading restarted at page 1 is dropped.
                        if (pageNo == 1) {
                            break;
                        }
                    // INFORMATION_MORE_DATA falls through to here when pageNo is above 1, so later
                    // pages share the parsing path below.
                    case INFORMATION_DATA:
                        boolean loaded = false;
                        try {
                            // The progress dialog is closed both here and in the catch, so it does
                            // not stay open when parsing throws.
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            String json = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, json)) {
                                String data = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(data)) {

                                    MaMiMoreArticleBean mBean = ParserNetsData.fromJson(data,
                                            MaMiMoreArticleBean.class);
                                    // Status 1 hides both error layouts before showing data; any
                                    // other status shows the offline layout with a server-error
                                    // tip.
                                    if (mBean.getStatus() == 1) {
                                        emptyLayout.setVisibility(View.GONE);
                                        offlineLayout.setVisibility(View.GONE);
                                        setData(mBean);
                                        loaded = true;

                                    }else {
                                        offlineLayout.setVisibility(View.VISIBLE);
                                        tv_Tips.setText("服务器出错啦，请重新加载~");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                        }
                        // A failed later page steps pageNo back, whatever the cause: a failed
                        // check, empty data, a status other than 1 or an exception. Example:
                        // load-more raises pageNo from 2 to 3, page 3 fails, pageNo returns to 2,
                        // and the next load-more asks for page 3 again. A failure on page 1 leaves
                        // pageNo at 1.
                        if (!loaded && pageNo > 1) {
                            pageNo--;
                        }
                        break;

                    // Only status 1 in the parsed JSON triggers a reload; a reply without a status
                    // key throws JSONException, which is caught and logged.
                    case GET_CLASSROOM_BROWSELOG_SC:
                        try {
                            String json = msg.obj + "";
                            String data = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int status = jsonObject.getInt("status");
                                    if (status == 1) {
                                        reload();
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case GET_CLASSROOM_BROWSELOG_QX:
                        try {
                            String json = msg.obj + "";
                            String data = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int status = jsonObject.getInt("status");
                                    if (status == 1) {
                                        reload();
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
        reload();

    }

    private void initInformationData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            // A guest sends an empty userId rather than leaving the key out.
            if (SPUtil.isLogin(context)) {
                param.put("userId", SPUtil.getUserId(context));
            } else {
                param.put("userId", "");
            }
            param.put("moduleType", "2");
            param.put("pageNo", pageNo + "");
            param.put("pageSize", PAGE_SIZE + "");
            // Stage 1 requests ageType 6 and any other stage ageType 5, matching the title chosen
            // in setMyContentView.
            int current_stage = SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0);
            if (current_stage == 1) {
                param.put("ageType", "6");
            } else {
                param.put("ageType", "5");
            }

            String urlPath = Urls.GET_MAMI__MAMI_MOREARTICLE;
            // The reply comes back to the handler as INFORMATION_DATA for page 1, and as
            // INFORMATION_MORE_DATA for later pages.
            NetsUtils.requestGetAES(context, param, urlPath, handler,
                    pageNo == 1 ? INFORMATION_DATA : INFORMATION_MORE_DATA);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            // Without a network the increment made by load-more is undone, so the same page is
            // retried later; page 1 stays at 1.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    public void setData(MaMiMoreArticleBean mBean) {
        // On page 1 a non-null empty list shows the empty layout and leaves the adapter's current
        // items in place; otherwise the list is replaced. Later pages are always appended.
        if (pageNo == 1) {
            if (mBean.getData() != null && (mBean.getData().size() <= 0)) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setData(mBean.getData());
            }
        } else {
            mAdapter.addAll(mBean.getData());
        }
    }

    @OnClick({R.id.btn_todo, R.id.rl_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_todo:
                reload();
                break;
            case R.id.rl_back:
                this.finish();
                break;
        }
    }

    private void collect(String articleId, int what) {
        // Posts the article id with type 0 under a progress dialog that cannot be cancelled; the
        // reply reaches the handler under the given what code.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            param.put("userId", SPUtil.getUserId(mContext));
            param.put("articleId", articleId);
            param.put("type", "0");
            String urlPath = Urls.WEB_PRE_ARTICLE;
            NetsUtils.requestPost(mContext, param, urlPath, handler, what);
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    // 取消收藏
    private void removeCollect(String articleId, int what) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            param.put("userId", SPUtil.getUserId(mContext));
            param.put("articleId", articleId);
            String urlPath = Urls.WEB_CACLE_ARTICLE;
            // Unlike collect, this sends an AES GET and shows no progress dialog.
            NetsUtils.requestGetAES(mContext, param, urlPath, handler, what);
        } else {
            Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void goToWebView(ArticleBean hmlArticle) {
        // advert 1 opens ADActivity with only the URL; any other value opens CommonWebActivity
        // with the whole bean, started for a result with request code 112.
        if (1 == hmlArticle.getAdvert()) {
            Intent intent = new Intent(mContext, ADActivity.class);
            intent.putExtra("web_view_url", hmlArticle.getUrl());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CommonWebActivity.class);
            intent.putExtra("DATA", hmlArticle);
            startActivityForResult(intent, 112);
        }
    }

    @Override
    public void onRefresh() {
        // Starting over at page 1 makes the handler replace the list instead of appending to it.
        pageNo = 1;
        initInformationData();
    }

    private void reload() {
        // Shared by initData, the retry button and successful collect replies, so each of them
        // reloads from the first page.
        pageNo = 1;
        initInformationData();
    }

    private OnLoadMoreListener mOnMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is raised before the request so the request asks for the new page; a failed
            // load or a missing network lowers it again.
            pageNo = pageNo + 1;
            initInformationData();
        }

    };

    @Override
    public void onLoadMore() {

    }
}
