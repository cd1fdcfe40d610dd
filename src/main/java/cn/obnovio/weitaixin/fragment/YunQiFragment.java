package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.adapter.IndexAdapter;
import cn.obnovio.weitaixin.fragment.bean.ZdkBean;
import cn.obnovio.weitaixin.fragment.homehead.HomeHeadYunQi;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Home tab for the pregnancy stage (MainActivity tab 0 when CURRENT_STAGE is 0): the pregnancy
 * header (HomeHeadYunQi) above the home feed (IndexAdapter) of recommended articles.
 */
public class YunQiFragment extends Fragment {

    private static final int GET_ARTICLES = 1;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private IndexAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != GET_ARTICLES || getActivity() == null) {
                return;
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            try {
                String result = ParserNetsData.parser(getActivity(), msg.obj + "");
                if (!TextUtils.isEmpty(result)) {
                    ZdkBean bean = ParserNetsData.fromJson(result, ZdkBean.class);
                    if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                        showArticles(bean.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_index, container, false);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.srl_home_index);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_home_index);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IndexAdapter(getActivity());
        adapter.addHeader(createHeader());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles();
            }
        });
        loadArticles();
        return root;
    }

    /** The stage's header above the feed. */
    protected RecyclerArrayAdapter.ItemView createHeader() {
        return new HomeHeadYunQi(getActivity(), true);
    }

    /** The classroom age type of this stage's articles. */
    protected String ageType() {
        return "5";
    }

    /** The title row above the articles. */
    protected String sectionTitle() {
        return "孕期要点";
    }

    /**
     * First page of the recommended articles for this stage.
     */
    private void loadArticles() {
        if (getActivity() == null || !NetsUtils.isNetWorkConnected(getActivity())) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.isLogin(getActivity()) ? SPUtil.getUserId(getActivity()) : "");
        params.put("ageType", ageType());
        params.put("categoryId", "-1");
        params.put("pageNo", "1");
        params.put("pageSize", "15");
        NetsUtils.requestGetAES(getActivity(), params, Urls.GET_MAMI_CLASSROOM_COURSELIST, mHandler, GET_ARTICLES);
    }

    /**
     * A title row (type 0) followed by one article row (type 1) per article.
     */
    private void showArticles(List<ArticleBean> articles) {
        List<IndexPageBean> items = new ArrayList<>();
        IndexPageBean titleItem = new IndexPageBean();
        IndexPageBean.TitleBean titleBean = new IndexPageBean.TitleBean();
        titleBean.setTitle(sectionTitle());
        titleBean.setType(0);
        titleBean.setShowMore(true);
        titleItem.setTitleBean(titleBean);
        titleItem.setType(0);
        items.add(titleItem);
        for (int i = 0; i < articles.size(); i++) {
            IndexPageBean item = new IndexPageBean();
            item.setArticleListBean(articles.get(i));
            item.setType(1);
            item.setLast(i == articles.size() - 1);
            items.add(item);
        }
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
