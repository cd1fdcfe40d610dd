/*
 * Lists image-share notifications for the logged-in user and opens the matching detail screen when
 * one is tapped. onResume and pull-to-refresh both call getMessgaeShareList, whose reply arrives
 * on handler code 11111 and goes through setData to the adapter or the empty panel. A tap first
 * sends a read-mark request, then starts the growth detail screen or the album web page depending
 * on msgType. The context and handler fields used throughout are inherited; the handler is created
 * in initHandler.
 */
package cn.obnovio.weitaixin.remind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.MessageImageEnjoyAdapter;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.BabyGrowthDetailsActivity;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.mine.bean.ImgShareMessageBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MessageImageEnjoyActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.erlv_enjoy)
    EasyRecyclerView erlvEnjoy;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;


    private LinearLayoutManager layoutManager;
    private MessageImageEnjoyAdapter enjoyAdapter;
    private List<String> list = new ArrayList<>();

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_message_image_enjoy);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {
        // Only code 11111 is handled; any other code, including 100 from getisRead, falls through
        // the switch untouched.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 11111:
                        try {
                            // Parse errors are caught and printed, so a bad reply leaves the list
                            // and panel as they were.
                            String data = "" + msg.obj;
                            String jsonStr = ParserNetsData.parser(context, data);
                            Logger.e(jsonStr);
                            if (jsonStr != null) {
                                ImgShareMessageBean dataBean = ParserNetsData.fromJson(jsonStr, ImgShareMessageBean.class);
                                setData(dataBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    private void setData(ImgShareMessageBean dataBean) {
        // Rows are shown only when status is 1 and the list is non-empty; otherwise the empty
        // panel appears while the adapter keeps its earlier rows.
        if (dataBean.getStatus()==1&&dataBean.getData().size() > 0) {
            enjoyAdapter.setData(dataBean.getData());
            rlNodata.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns, so a message read in a detail screen is
        // fetched again.
        getMessgaeShareList();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        erlvEnjoy.setLayoutManager(layoutManager);

        enjoyAdapter = new MessageImageEnjoyAdapter(context);
        erlvEnjoy.setAdapter(enjoyAdapter);
        enjoyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                ImgShareMessageBean.DataBean dataBean = (ImgShareMessageBean.DataBean) object;
                // The read-mark request is sent without waiting for its reply; the detail screen
                // starts anyway.
                getisRead(dataBean.getId());
                Intent intent = new Intent();
                // msgType 0 opens BabyGrowthDetailsActivity with the detail id as "id"; any other
                // value opens AlbumWebActivity with "godelORcomit" set to "3" and the detail id as
                // "mAlbumid".
                if (dataBean.getMsgType() == 0) {
                    intent.setClass(context, BabyGrowthDetailsActivity.class);
                    intent.putExtra("id", dataBean.getDetailId());
                } else {
                    intent.setClass(context, AlbumWebActivity.class);
                    intent.putExtra("godelORcomit", "3");
                    intent.putExtra("mAlbumid", dataBean.getDetailId());
                }
                startActivity(intent);

            }
        });
        erlvEnjoy.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh refetches the whole list; there is no paging here.
                getMessgaeShareList();
            }
        });
        enjoyAdapter.setNoMore(R.layout.view_nomore_gone);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getMessgaeShareList() {
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // No query parameters are sent; the user id is appended directly to the URL constant, and
        // the reply returns on code 11111.
        NetsUtils.requestGetAES(context, params, Urls.MSG_NOTIFICATION_MessgaeShareList + SPUtil.getUserId(context), handler, 11111);
    }

    private void getisRead(int id) {
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", "" + id);
        // The message id is sent as a string parameter, and the reply returns on code 100.
        NetsUtils.requestGetAES(context, params, Urls.URL_TOOLS + "/message/readShareMsg/", handler, 100);
    }
}
