/*
 * Shows a leaderboard list fetched from the server and opens PersonActivity for a tapped entry.
 * getData passes mHandler and the code 101 to NetsUtils.requestPost, and the handler acts only on
 * messages with what 101: it parses them into QuestionBrandListBean and replaces the adapter's
 * entries. initData builds the adapter, a fixed footer and pull-to-refresh, which calls getData
 * again.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.adapter.QuestionBrandListAdapter;
import cn.obnovio.weitaixin.ui.main.bean.QuestionBrandListBean;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class ReplyBrandListFragment extends BaseFragment {
    private QuestionBrandListAdapter adapter;
    private Handler mHandler;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is kept in the inherited inflaterView field, and ButterKnife binds listView
        // from it before it is returned.
        inflaterView = inflater.inflate(R.layout.fragment_reply_brand, container, false);
        ButterKnife.bind(this, inflaterView);
        return inflaterView;
    }


    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 101){
                    try {
                        // Concatenating with "" turns obj into text; a null obj becomes the string
                        // "null" instead of throwing.
                        String string = msg.obj+"";
                        String parser = ParserNetsData.parser(context,string);
                        // An empty parse result leaves the list unchanged and shows no toast.
                        if (!TextUtils.isEmpty(parser)){
                            QuestionBrandListBean bean = ParserNetsData.fromJson(parser,QuestionBrandListBean.class);
                            // Status 1 replaces the list; any other status shows the server's msg
                            // as a toast.
                            if (bean.getStatus() == 1){
                                List<QuestionBrandListBean.DataBean> data = bean.getData();
                                // Clearing before addAll makes each refresh replace the entries
                                // instead of appending a second copy of the same leaderboard.
                                adapter.clear();
                                adapter.addAll(data);
                            }else {
                                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception e){
                        // Any parse or adapter failure is printed, and the current list stays as
                        // it was.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void initData() {
        // The request is sent before adapter exists; the handler touches adapter only while
        // processing the reply, so this order relies on that message being handled after initData
        // has finished.
        getData();
        adapter = new QuestionBrandListAdapter(getActivity());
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
                // position indexes getAllData directly, and user_id is concatenated with "" so the
                // extra is always a String.
                intent.putExtra("user_id", adapter.getAllData().get(position).getUser_id()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getData(){
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", "0");
        // type is sent as the string "0"; the reply is expected back at mHandler tagged 101.
        NetsUtils.requestPost(context,params,Urls.PHP+"/get_question_leaderboard/",mHandler,101);
    }

    /**
     * Footer item for the adapter: it inflates its layout once and hands the same view back each
     * time the adapter asks for it.
     */
    class FootViews extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        private Context cont;
        private View view;
        private TextView textView;

        public FootViews(@NonNull Context context) {
            super(context);
            this.cont = context;
            // attachToRoot is false, so the inflated layout is not added to this FrameLayout;
            // onCreateView returns it to the adapter instead.
            view = LayoutInflater.from(cont).inflate(R.layout.item_brand_foot,this,false);
            textView = (TextView) view.findViewById(R.id.tv_in);
            textView.setText("按上周回答数排行");
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        /**
         * The label text is set once in the constructor, so there is nothing to update on bind.
         */
        @Override
        public void onBindView(View headerView) {

        }
    }
}
