/*
 * Loads the leaderboard into an EasyRecyclerView. getData posts the request, the reply comes back
 * through mHandler under message what 101, and a status of 1 replaces the adapter's rows with the
 * parsed list. Pull-to-refresh repeats the same request, so each successful reply swaps the whole
 * list rather than appending to it. A footer with a fixed caption sits under the rows, and tapping
 * a row passes that row's user_id on.
 */
package cn.obnovio.weitaixin.ui.main.pager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.adapter.IncomeBrandAdapter;
import cn.obnovio.weitaixin.ui.main.bean.QuestionBrandListBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * First tab of QuestionBrandListActivity: the income leaderboard, fetched from
 * get_question_leaderboard with type "1" (the reply tab, ReplyBrandListFragment, sends "0").
 * Tapping a row opens that user's PersonActivity.
 */
public class IncomeBrandListFragment extends BaseFragment {
    /**
     * Created in initData, and both the handler and the click listener read it, so they rely on
     * initData having run.
     */
    private IncomeBrandAdapter adapter;
    private Handler mHandler;
    private EasyRecyclerView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated here, so setMyContentView stays empty; listView must be found now
        // because initData configures it.
        inflaterView = inflater.inflate(R.layout.fragment_reply_brand, container, false);
        listView = (EasyRecyclerView) inflaterView.findViewById(R.id.list_view);
        return inflaterView;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 101 is only the tag that getData passes to NetsUtils, so this branch and that
                // request must use the same value.
                if (msg.what == 101) {
                    try {
                        // Concatenating with "" turns obj into a String, which gives "null" if obj
                        // is null.
                        String string = msg.obj + "";
                        String parser = ParserNetsData.parser(context, string);
                        // An empty result from ParserNetsData.parser skips the update and leaves
                        // the current rows on screen.
                        if (!TextUtils.isEmpty(parser)) {
                            QuestionBrandListBean bean = ParserNetsData.fromJson(parser, QuestionBrandListBean.class);
                            if (bean.getStatus() == 1) {
                                List<QuestionBrandListBean.DataBean> data = bean.getData();
                                // Clearing before addAll makes every successful reply, including a
                                // refresh, replace the list instead of adding duplicates.
                                adapter.clear();
                                adapter.addAll(data);
                            } else {
                                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while parsing or filling the list is only logged, and the
                        // screen keeps its previous rows.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void initData() {
        getData();
        adapter = new IncomeBrandAdapter(getActivity());
        adapter.addFooter(new FootViews(context));
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PersonActivity.class);
                // The row is looked up from the adapter's own data by position instead of using
                // itemData. Appending "" turns user_id into a string extra, whatever its type.
                intent.putExtra("user_id", adapter.getAllData().get(position).getUser_id() + "");
                startActivity(intent);
            }
        });
    }

    private void getData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "1");
        // NetsUtils delivers the outcome to mHandler with what 101, and that is where the rows are
        // actually set.
        NetsUtils.requestPost(context, params, Urls.PHP + "/get_question_leaderboard/", mHandler, 101);
    }

    class FootViews extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        private View view;

        public FootViews(@NonNull Context context) {
            super(context);
            // Inflated with attachToRoot false, so the view is not added to this FrameLayout;
            // onCreateView hands that inflated view to the adapter directly.
            view = LayoutInflater.from(context).inflate(R.layout.item_brand_foot, this, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_in);
            // The caption is fixed at construction and onBindView does nothing, so the footer
            // never changes after it is built.
            textView.setText("按上周收入排行");
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
}
