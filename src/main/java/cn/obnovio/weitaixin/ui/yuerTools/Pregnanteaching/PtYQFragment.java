/*
 * Shows a two-column, paged grid of items for one of three categories, chosen from a picker, and
 * records views of them. Every list load goes through getIndexData, whose reply reaches the shared
 * handler. That handler hands it to dealData, which replaces or appends depending on mPage. A
 * first page of category 1 is saved under the "PtYQFragment" preference and shown on the next
 * start instead of a request. Clicks open the item and remember artId. onResume later sends
 * viewing times for artId, and a successful save reloads page 1.
 */
package cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.zshospital.bean.SaveBrowseLogBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class PtYQFragment extends BaseFragment {
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.tv_select_content)
    TextView tvSelectContent;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    private Context mContext;
    private String mUrl = Urls.URL_CMS + "/cms/video/pregnancyList";
    /**
     * One-based page of the latest list request; it is read again when the reply arrives, so it
     * must still match that request.
     */
    private int mPage = 1;
    /**
     * Only 1, 2 or 3, derived from the selector label; any label other than the first two gives 3.
     */
    private int categoryId = 1;
    PregnantTeachAdapter adapter;
    /**
     * Id of the last clicked item, sent by getBrowseDat when the user comes back.
     */
    private int artId;
    /**
     * Receives the reply of the latest list request only; replies of earlier requests are dropped.
     */
    private Handler mIndexHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cook_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rlSelect.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        listView.setLayoutManager(gridLayoutManager);
        adapter = new PregnantTeachAdapter(mContext, 1);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        // An empty view is the no-more footer, so nothing shows once paging stops.
        adapter.setNoMore(new View(mContext));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 2 is the end marker added by dealData; it spans both columns, while normal
                // items take one.
                if (adapter.getViewType(position) == 2) return 2;
                return 1;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {

                ArticleBean articleBean = (ArticleBean) o;

                if (articleBean != null) {
                    artId = articleBean.getArticleId();
                    // The view is counted before opening, whichever screen is used.
                    addBrows(articleBean.getArticleId() + "");
                    // Items with advert flag 1 open in ADActivity with only their URL; all others
                    // pass the whole bean to CommonWebActivity.
                    if (1 == articleBean.getAdvert()) {
                        Intent intent = new Intent(mContext, ADActivity.class);
                        intent.putExtra("web_view_url", articleBean.getUrl());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CommonWebActivity.class);
                        intent.putExtra("Type", 8);
                        intent.putExtra("DATA", articleBean);
                        // 1480 is matched in onActivityResult to reload the list.
                        startActivityForResult(intent, 1480);
                    }
                }
                adapter.notifyDataSetChanged();

            }
        });

        // If a saved first page exists it is shown and no request is sent here; a parse failure
        // falls back to loading page 1.
        String pregnantTeachLast = SPUtils.getString(mContext, "PtYQFragment", "");
        if (TextUtils.isEmpty(pregnantTeachLast)) {
            mPage = 1;
            getIndexData(mPage);
        } else {
            try {
                PreganTeachBean preganTeachBean = ParserNetsData.fromJson(pregnantTeachLast, PreganTeachBean.class);
                // mPage is still 1 here, so dealData replaces the list.
                if (preganTeachBean != null && preganTeachBean.getStatus() == 1) {
                    dealData(preganTeachBean.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mPage = 1;
                getIndexData(mPage);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        //获取从上次页面回来之后的偏好数据，然后记录浏览操作
        String total_time = SPUtils.getString(mContext, "total_Time2", "");//总时间
        String currTimes = SPUtils.getString(mContext, "curr_Times2", "");//停留时间
        if (!TextUtils.isEmpty(total_time) && !TextUtils.isEmpty(currTimes) && !currTimes.equals("0")) {
            // Only the integer part is sent, for example "12.75" becomes "12".
            String[] split = total_time.split("\\.");//总时间
            String[] split1 = currTimes.split("\\.");//停留时间
            getBrowseDat(split[0], split1[0]);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // The category is worked out from the label before the request, because getIndexData
            // reads categoryId into its params.
            if ("孕早期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 1;
            } else if ("孕中期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 2;
            } else
                categoryId = 3;
            mPage = 1;
            getIndexData(mPage);
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raised before the request so the reply, seen with mPage above 1, is appended.
            mPage++;
            getIndexData(mPage);
        }
    };


    @SuppressLint("HandlerLeak")
    public void getIndexData(int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", page + "");
        params.put("pageSize", "20");
        if (SPUtil.isLogin(mContext)) {
            params.put("userId", SPUtil.getUserId(mContext));
        }
        params.put("categoryId", categoryId + "");
        // A new handler per call means replies from a replaced request fail the identity check
        // below and are dropped. This keeps mPage and categoryId in step with the reply being
        // shown.
        mIndexHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (this == mIndexHandler) {
                    // Delegates to the handler built in initHandler, so that one must exist before
                    // any reply comes in.
                    handler.handleMessage(msg);
                }
            }
        };
        NetsUtils.requestPostAES(mContext, params, mUrl, mIndexHandler, 10001);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Handles list replies (10001) and browse-log replies (10002); other codes fall through
        // unhandled.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10001:
                        String strJson = "" + msg.obj;

                        // The raw reply is decoded first; an empty result skips the message.
                        String decryptStr = ParserNetsData.parser(mContext, strJson);
                        if (!TextUtils.isEmpty(decryptStr)) {
                            PreganTeachBean preganTeachBean = ParserNetsData.fromJson(decryptStr, PreganTeachBean.class);
                            if (preganTeachBean != null && preganTeachBean.getStatus() == 1) {

                                dealData(preganTeachBean.getData());
                                if (!TextUtils.isEmpty(decryptStr) && preganTeachBean.getData() != null && preganTeachBean.getData().size() > 0) {
                                    // Only a non-empty first page of category 1 is cached, for
                                    // example page 1 with 20 items, so startup always shows that
                                    // category.
                                    if (mPage == 1 && categoryId == 1) {
                                        SPUtils.putString(mContext, "PtYQFragment", decryptStr);
                                    }
                                }
                            }
                        }
                        break;
                    case 10002:
                        String strJson11 = "" + msg.obj;
                        String decryptStr2 = ParserNetsData.parser(mContext, strJson11);

                        if (!TextUtils.isEmpty(decryptStr2)) {
                            SaveBrowseLogBean saveBrowseLogBean = ParserNetsData.fromJson(decryptStr2, SaveBrowseLogBean.class);
                            // A saved browse record resets to page 1 and reloads the current
                            // category.
                            if (saveBrowseLogBean.status == 1) {
                                Log.e("", "handleMessage: ;浏览保存成功！");
                                mPage = 1;
                                getIndexData(mPage);
                            }
                        }
                        break;
                }

            }
        };
    }

    /**
     * A null list changes nothing. Page 1 replaces the data and re-enables paging; later pages
     * append.
     */
    private void dealData(List<ArticleBean> data) {
        if (data != null) {
            if (mPage == 1) {
                adapter.setData(data);
                adapter.resumeMore();
            } else {
                adapter.addAll(data);
                // An empty later page marks the end. It appends one bean of type 2, shown full
                // width, and stops further load-more calls.
                if (data.size() == 0) {
                    ArticleBean departmentBean = new ArticleBean();
                    departmentBean.setType(2);
                    adapter.add(departmentBean);
                    adapter.stopMore();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; any callback that touches them after this would find null.
        ButterKnife.unbind(this);
    }

    /******
     * 记录浏览状态
     *
     * @param totalTIme
     * @param currTime
     */
    private void getBrowseDat(String totalTIme, String currTime) {
        // Sends the stay time and total time for artId with type 3, and only when a network is
        // connected. The reply goes to the shared handler as 10002.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("articleId", artId + "");
            params.put("type", "3");
            params.put("watchLong", currTime);
            params.put("totalLong", totalTIme);
            String url = Urls.ZSHOSPITAL_SAVE_BROWSELOG;
            NetsUtils.requestPostAES(mContext, params, url, handler, 10002);
        }
    }

    /**
     * Posts nothing when offline; the reply is tagged 101 on the shared handler.
     */
    private void addBrows(String id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("id", id);
            String url = Urls.URL_CMS + "/cms/video/browsePregnancy";
            NetsUtils.requestGet(mContext, params, url, handler, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1480 before the list is reloaded from
        // page 1.
        if (1480 == requestCode && 1480 == resultCode) {
            if ("孕早期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 1;
            } else if ("孕中期".equals(tvSelectContent.getText().toString().trim())) {
                categoryId = 2;
            } else
                categoryId = 3;
            mPage = 1;
            getIndexData(mPage);
        }
    }

    @OnClick(R.id.rl_select)
    public void onViewClicked() {
        // The picker lists the cookbook_array strings and writes the chosen one into
        // tvSelectContent.
        WheelPickerUtil.showOneLevelOptionPickerCook(getActivity(), Arrays.asList(getResources().getStringArray(R.array.cookbook_array)),
                tvSelectContent, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The label is set first because the category is then worked out from the
                        // label text, not from the index.
                        tvSelectContent.setText(Arrays.asList(getResources().getStringArray(R.array.cookbook_array)).get(options1));
                        if ("孕早期".equals(tvSelectContent.getText().toString().trim())) {
                            categoryId = 1;
                        } else if ("孕中期".equals(tvSelectContent.getText().toString().trim())) {
                            categoryId = 2;
                        } else
                            categoryId = 3;
                        mPage = 1;
                        getIndexData(mPage);
                    }
                });
    }
}
