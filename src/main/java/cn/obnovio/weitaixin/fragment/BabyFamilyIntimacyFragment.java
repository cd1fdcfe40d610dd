/*
 * Shows a baby's family intimacy entries in a two-column pull-to-refresh grid. initData picks the
 * baby and family ids, sets up the refresh layout and adapter, and starts a request. getIntimacy
 * sends that request with the fragment's handler and code 1100, and the handler parses the reply
 * and hands the data to the adapter. The refresh animation is ended on success, on a rejected or
 * unparsable reply, when no user is stored and when there is no network. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.adapter.BabyFamilyIntimacyAdapter;
import cn.obnovio.weitaixin.fragment.bean.GrowthIntimacyBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BabyFamilyIntimacyFragment extends BaseFragment {

    @Bind(R.id.rlv_intimacy)
    RecyclerView rlvIntimacy;
    @Bind(R.id.srl)
    SmartRefreshLayout srl;

    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;

    private String userid;
    private String familyId;
    private GridLayoutManager layoutManager;
    private BabyFamilyIntimacyAdapter intimacyAdapter;
    private List<GrowthIntimacyBean.DataBean> mList = new ArrayList<>();

    public BabyFamilyIntimacyFragment() {
    }

    /**
     * Factory that passes the ids as arguments, which initData reads back under the same keys, so
     * the keys in both places must match.
     */
    public static BabyFamilyIntimacyFragment getInstance(String userid, String familyId) {
        BabyFamilyIntimacyFragment intimacyFragment = new BabyFamilyIntimacyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putString("familyId", familyId);
        intimacyFragment.setArguments(bundle);
        return intimacyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_family_intimacy, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1100 is the request code getIntimacy passes to requestGetAES, and messages with
                // any other code are ignored.
                if (msg.what == 1100) {
                    try {
                        // Ended before parsing so the header stops spinning even when the reply is
                        // rejected or parsing throws.
                        srl.finishRefresh(); // 关闭刷新
                        String data = msg.obj + "";
                        boolean isSuccess = ParserNetsData.checkoutData(context, data);
                        if (isSuccess) {
                            data = ParserNetsData.parser(context, data);
                            GrowthIntimacyBean intimacyBean = ParserNetsData.fromJson(data, GrowthIntimacyBean.class);
                            int status = intimacyBean.getStatus();
                            // Only status 1 replaces the adapter's data, and any other status
                            // leaves the previous list on screen.
                            if (status == 1) {
                                intimacyAdapter.setData(intimacyBean.getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void initData() {
        // 从本地存储读取宝宝信息
        userid = SPUtils.getString(context, "baby_userId", "");
        familyId = SPUtils.getString(context, "baby_familyId", "");
        // Stored values act as fallbacks, because getString returns the default when a key is
        // missing or null. For example, getInstance(null, "f1") keeps the stored user id but uses
        // family id f1.
        Bundle args = getArguments();
        if (args != null) {
            userid = args.getString("userid", userid);
            familyId = args.getString("familyId", familyId);
        }

        // 下拉刷新
        srl.setEnableRefresh(true);
        //设置是否启用上拉加载功能
        srl.setEnableLoadMore(false);
        //设置下拉刷新头部控件
        srl.setRefreshHeader(new ClassicsHeader(getActivity()));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refreshes with the id chosen in initData, and familyId is not sent.
                getIntimacy(userid);
            }
        });

        // A span count of 2 gives two items per row.
        layoutManager = new GridLayoutManager(this.context, 2);
        // 设置布局管理器
        rlvIntimacy.setLayoutManager(layoutManager);

        intimacyAdapter = new BabyFamilyIntimacyAdapter(this.context);
        rlvIntimacy.setAdapter(intimacyAdapter);
        // 请求网络
        getIntimacy(userid);
    }

    /**
     * 获取密切度
     *
     * @param babyUserId 宝宝用户 id
     */
    private void getIntimacy(String babyUserId) {
        String token = SPUtil.getUserId(context);
        // With no stored user the request is skipped, and the refresh is closed so a pull does not
        // leave the header spinning.
        if (TextUtils.isEmpty(token)) {
            srl.finishRefresh();
            return;
        }
        boolean isNet = NetsUtils.isNetWorkConnected(context);
        if (isNet) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", babyUserId);
            // The baby id is both appended to the URL and sent as the userId parameter, and the
            // reply comes back to handler as message 1100.
            NetsUtils.requestGetAES(context, map, Urls.BABY_GetGrowthIntimacy + babyUserId, handler, 1100);
        } else {
            // Offline, the error layout is shown instead of sending a request.
            offlineLayout.setVisibility(View.VISIBLE);
            srl.finishRefresh();
        }
    }

    /**
     * 设置界面
     */
    @Override
    public void setMyContentView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
