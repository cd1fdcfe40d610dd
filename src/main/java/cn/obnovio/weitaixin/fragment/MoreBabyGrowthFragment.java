/*
 * Lists the current user's babies and, when one is tapped, fetches the user's relation to it and
 * posts the result on EventBus. initData sets up the recycler and adapter, turns off both refresh
 * and load-more on the refresh layout, adds the item click, and requests the list with code 110;
 * onResume requests it again. The handler fills the adapter or shows the no-data panel for code
 * 110. For code 1110 it posts a StatusActivityEvent built from selectBabyid and the relation's
 * name. A click sets selectBabyid before it sends the relation request, so the handler reads the
 * id of the most recently tapped baby.
 */
package cn.obnovio.weitaixin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatusActivityEvent;
import cn.obnovio.weitaixin.fragment.adapter.MoreBabyAdapter;
import cn.obnovio.weitaixin.fragment.bean.BabyRelationBean;
import cn.obnovio.weitaixin.fragment.bean.MoreBabyBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 宝宝成长
 */
public class MoreBabyGrowthFragment extends BaseImmersionFragment {

    private LinearLayoutManager manager;
    private MoreBabyAdapter babyAdapter;
    private List<String> babyList = new ArrayList<>();
    /**
     * Set by the item click and read when the 1110 reply arrives; a second tap before the first
     * reply comes back overwrites it.
     */
    private String selectBabyid;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rlv_baby)
    RecyclerView rlvBaby;
    @Bind(R.id.srl)
    SmartRefreshLayout srl;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;


    @Override
    public void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null obj becomes the text "null" here instead of throwing.
                String event_msg_str = msg.obj + "";

                switch (msg.what) {
                    case 110:
                        // A reply that fails checkoutDataImpty is ignored, and the list on screen
                        // stays as it was.
                        if (ParserNetsData.checkoutDataImpty(context, event_msg_str)) {
                            String bujiStr = ParserNetsData.parser(context, event_msg_str);
                            MoreBabyBean moreBabyBean = ParserNetsData.fromJson(bujiStr, MoreBabyBean.class);
                            // An empty or failed list empties the adapter and shows the no-data
                            // view.
                            if (moreBabyBean.getStatus() == 1 && moreBabyBean.getData().size() > 0) {
                                babyAdapter.setData(moreBabyBean.getData());
                                rlNodata.setVisibility(View.GONE);
                            } else {
                                babyAdapter.setData(new ArrayList<MoreBabyBean.DataBean>());
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 1110://用户关系
                        if (ParserNetsData.checkoutDataImpty(context, event_msg_str)) {
                            String bujiStr = ParserNetsData.parser(context, event_msg_str);
                            BabyRelationBean babyRelationBean = ParserNetsData.fromJson(bujiStr, BabyRelationBean.class);
                            // The event is posted only for status 1 with non-null data; any other
                            // reply is dropped silently.
                            if (babyRelationBean.getStatus() == 1) {
                                if (babyRelationBean.getData() != null) {
                                    EventBus.getDefault().post(new StatusActivityEvent(3, selectBabyid, babyRelationBean.getData().getName()));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        };
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_baby;
    }

    @Override
    public void setMyContentView()  {}
    @Override
    public void initData() {
        manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvBaby.setLayoutManager(manager);
        babyAdapter = new MoreBabyAdapter(context);
        rlvBaby.setAdapter(babyAdapter);

        // Both gestures are turned off, and the listener below only closes any refresh or
        // load-more that starts, so no request is ever made from here.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        srl.setRefreshHeader(new ClassicsHeader(context));
        srl.setRefreshFooter(new ClassicsFooter(context));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                srl.finishLoadMore();
                srl.finishRefresh();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                srl.finishLoadMore();
                srl.finishRefresh();

            }
        });

        babyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object mData, int position) {
                // The cast assumes the adapter passes its MoreBabyBean.DataBean item as mData.
                MoreBabyBean.DataBean bean = (MoreBabyBean.DataBean) mData;
                // The id is kept as a string for the event posted when the relation reply arrives.
                selectBabyid = bean.getUserId()+"";
                getRelationt(String.valueOf(bean.getUserId()));
            }
        });
        getBabyList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBabyList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData uses rlvBaby and srl, so the @Bind fields are bound here, straight after the
        // base class inflates the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    private void getBabyList() {
        // With no stored user id nothing is requested, and when offline the request is skipped
        // without any message.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) return;
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> mapPlan = new LinkedHashMap<>();
            // The current user id is sent both as the familyId parameter and at the end of the URL
            // path.
            mapPlan.put("familyId", SPUtil.getUserId(context));
            NetsUtils.requestGetAES(context, mapPlan,
                    Urls.BABY_GetBabyList + SPUtil.getUserId(context), handler, 110);
        }
    }

    /**
     * userId is the tapped baby's id and familyId is the current user's; the reply comes back to
     * the handler's 1110 case.
     */
    private void getRelationt(String userId) {
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) return;
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> mapPlan = new LinkedHashMap<>();
            mapPlan.put("userId", userId);
            mapPlan.put("familyId", SPUtil.getUserId(context));
            NetsUtils.requestGetAES(context, mapPlan,
                    Urls.BABY_GetRelation + SPUtil.getUserId(context), handler, 1110);
        }
    }

}
