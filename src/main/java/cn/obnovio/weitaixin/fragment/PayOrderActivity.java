/*
 * Lists the current user's paid orders in pages of 20 with pull-to-refresh and load-more. getData
 * posts the stored userId, the page and the page size; the reply arrives on the inherited handler
 * as message 1003. The handler appends the rows to beans and redraws the adapter. The page field
 * and beans are shared between the refresh listener and the handler: refresh resets to page 1 and
 * clears the rows, while load-more moves to the next page. When nothing has been loaded, an empty
 * reply swaps the list for a no-data view.
 */
package cn.obnovio.weitaixin.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.PayOrderAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.OrderPayBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rlvOrderList;
    private SmartRefreshLayout srl;
    private PayOrderAdapter adapter;
    /**
     * Holds every row loaded so far, across pages; the same list is handed to the adapter after
     * each reply.
     */
    private List<OrderPayBean.ValueBean> beans = new ArrayList<>();
    /**
     * One-based number of the page last requested.
     */
    int page = 1;
    private RelativeLayout back;
    private TextView titleText;
    private RelativeLayout rlNoData;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_pay_order);
    }

    @Override
    public void initData() {
        initView();
        // The first page is requested as soon as the views exist.
        getData(page);
    }

    private void getData(int page) {
        LinkedHashMap<String, String> para = new LinkedHashMap<>();
        para.put("userId", SPUtil.getUserId(context));
        para.put("page", page + "");
        // This page size must match the 20 used in the handler's last-page check.
        para.put("pageSize", "20");
        NetsUtils.requestPost(context, para, Urls.SingleOrderList, handler, 1003);
    }

    private void initView() {
        rlvOrderList = findViewById(R.id.rlv_order_list);
        srl = findViewById(R.id.srl);
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        adapter = new PayOrderAdapter(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(llm.VERTICAL);
        rlvOrderList.setLayoutManager(llm);
        rlvOrderList.setAdapter(adapter);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page number is raised before the request, and finishLoadMore runs at once,
                // so the footer stops before the rows arrive.
                page = page + 1;
                getData(page);
                srl.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Refresh turns load-more back on after the handler may have turned it off at the
                // last page. It clears beans so the new first page replaces the old rows instead
                // of being appended to them.
                srl.setEnableLoadMore(true);
                beans.clear();

                getData(page);
                srl.finishRefresh();
            }
        });
        back = (RelativeLayout) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("我的订单");
        back.setOnClickListener(this);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);

    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 1003:
                        try {
                            String json = msg.obj + "";
                            String parser = ParserNetsData.parser(context, json);
                            // An empty parsed reply, or one with no value list, hides the refresh
                            // layout and shows the no-data view instead when nothing is loaded yet.
                            if (!TextUtils.isEmpty(parser)) {
                                OrderPayBean orderPayBean = ParserNetsData.fromJson(parser, OrderPayBean.class);
                                if (orderPayBean != null && orderPayBean.getValue() != null) {
                                    // Rows are appended, so both refresh and load-more rely on
                                    // beans being cleared, or not, before the request.
                                    beans.addAll(orderPayBean.getValue());
                                    adapter.setData(beans);
                                    adapter.notifyDataSetChanged();
                                    // Load-more is turned off when this reply holds fewer than 20
                                    // rows, the page size sent in getData.
                                    if (orderPayBean.getValue().size() < 20) {
                                        srl.setEnableLoadMore(false);
                                    }

                                } else if (adapter.getCount() == 0) {
                                    srl.setVisibility(View.GONE);
                                    rlNoData.setVisibility(View.VISIBLE);

                                }
                            } else if (adapter.getCount() == 0) {
                                srl.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                // Only the back view is registered with this listener, and it closes the screen.
                finish();
                break;
        }
    }
}
