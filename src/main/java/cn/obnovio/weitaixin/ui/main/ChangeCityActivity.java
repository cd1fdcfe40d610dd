/*
 * Lets the user pick a city from a paged list fetched from the server and returns the choice to
 * the caller. initData sets up the recycler list with refresh and load-more callbacks and asks for
 * page 1. getCityData posts the stored login and session with the page number, and the reply is
 * relayed to the activity's handler, tagged with that page. That handler parses the reply, and
 * dealData either replaces or extends the adapter's rows. mPage is the shared state: refresh
 * resets it, load-more raises it, and replies that no longer match it are dropped.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.CityBean;
import cn.obnovio.weitaixin.ui.mine.adapter.CityAdapter;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;

public class ChangeCityActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    private CityAdapter adapter;
    private String mUrl = Urls.URL_QUANZI + "/?/api/article/city_list/";
    /**
     * Page currently shown or being requested, starting at 1.
     */
    private int mPage = 1;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_change_city);
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // city list response
                    case 10001:
                        // A response for a page other than the current one is dropped.
                        if (msg.arg1 != mPage) {
                            break;
                        }
                        String data = msg.obj + "";
                        String parsedData = ParserNetsData.parser(context, data);
                        if (!TextUtils.isEmpty(parsedData)) {
                            CityBean cityBean = ParserNetsData.fromJson(parsedData, CityBean.class);
                            // Rows are used only when the parsed reply has a rsm part whose status
                            // is 1; any other reply is ignored without a message.
                            if (cityBean != null && cityBean.getRsm() != null && cityBean.getRsm().getStatus() == 1) {
                                dealData(cityBean.getRsm());
                            }
                        }
                        break;
                }
            }
        };

    }

    private void dealData(CityBean.RsmBean rsm) {
        if (rsm != null) {
            // Page 1 replaces the rows, so a refresh does not stack duplicates; later pages
            // append.
            if (mPage == 1)
                adapter.setData(rsm.getData());
            else
                adapter.addAll(rsm.getData());
        }
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new CityAdapter(context, listener);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        getCityData();
        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getCityData();
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raises the page before the request so that the reply, tagged with the new number,
            // passes the page check.
            mPage++;
            getCityData();
        }
    };

    @SuppressLint("HandlerLeak")
    public void getCityData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String userLogin = SPUtils.getString(context, "yme__user_login", "");
        String session =  SPUtils.getString(context, "yme__Session", "");
        map.put("yme_user_login", userLogin);
        map.put("yme_Session", session);
        map.put("page",""+mPage);

        // Captured so the reply is tagged with the page it was asked for. For example, if pages 1
        // and 2 are loaded and a refresh sets mPage to 1 before page 2 answers, that reply carries
        // 2 and is dropped.
        final int page = mPage;
        NetsUtils.requestPost(context, map, mUrl, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles msg once this method returns,
                // while the copy waits in the activity handler's queue.
                Message copy = Message.obtain(msg);
                copy.arg1 = page;
                handler.sendMessage(copy);
            }
        }, 10001);
    }

    private CityAdapter.CityListener listener = new CityAdapter.CityListener() {
        @Override
        public void cityClick(String city_name, String city_id) {
            Intent intent = new Intent();
            intent.putExtra("city_id", city_id);
            intent.putExtra("city_name", city_name);
            // The caller reads city_id and city_name from this result, which is sent with result
            // code 567.
            setResult(567, intent);
            finish();
        }
    };
}
