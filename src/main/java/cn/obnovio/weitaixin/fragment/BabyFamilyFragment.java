/*
 * Shows a baby's family page: a pull-to-refresh list whose header holds the mom and dad slots,
 * whose rows come from the server's family list, and whose footer holds a three-column grid of
 * relative labels. initData builds the adapters, header and footer on the views bound in
 * onCreateView, then sends the first request; each pull-to-refresh sends the same request again.
 * The reply comes back to the handler under what code 1234, which closes the refresh state,
 * decodes the JSON and, on status 1, passes its data to setData to fill the header slots and the
 * list rows. isAddDad, set in setData, stops the dad invite from reaching BabyAddFamilyActivity
 * once a dad is shown.
 */
package cn.obnovio.weitaixin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.adapter.BaByFamilyVisitAdapter;
import cn.obnovio.weitaixin.fragment.adapter.BabyFamilyAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.BabyAddFamilyActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyFamilyBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能描述： 宝宝  - > 1、爸妈档案 2、亲友关爱
 */
public class BabyFamilyFragment extends BaseFragment {


    @Bind(R.id.rlv_family_visit)
    RecyclerView rlvFamilyVisit;
    @Bind(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Read from shared preferences under baby_userId in initData; every load and refresh requests
     * data for this id.
     */
    private String userid;
    private String familyId;

    private LinearLayoutManager layoutManager;
    /**
     * Adapter of the outer list; it carries familyHeader as its header and familyFooter as its
     * footer, and setData replaces its rows with the server's family list.
     */
    private BaByFamilyVisitAdapter familyAdapter;

    /**
     * Adapter of the footer's grid, fed with the fixed relative labels in mList.
     */
    private BabyFamilyAdapter babyFamilyAdapter;

    private GridLayoutManager gridLayoutManager;
    // header
    FamilyHeader familyHeader;

    FamilyFooter familyFooter;

    /**
     * Relative labels for the footer grid; created once in the constructor and refilled on every
     * initData call.
     */
    private List<String> mList;


    /**
     * Set to true in setData when a mom or dad entry is shown and never set back to false;
     * isAddDad gates the dad invite click.
     */
    private boolean isAddMom;
    private boolean isAddDad;


    public BabyFamilyFragment() {
        mList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_baby_family, container, false);
        // Binding here fills rlvFamilyVisit and srl; initData uses both, so it must run after this
        // call.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stores both ids in the arguments Bundle under userid and familyId before returning the new
     * fragment.
     */
    public static BabyFamilyFragment getInstance(String userid, String familyId) {
        BabyFamilyFragment fragment = new BabyFamilyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putString("familyId", familyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        // The handler receives the network reply that getGrowthFamily requests under what code
        // 1234; any other code is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // The refresh state is closed before parsing, so it ends even when the reply
                    // fails the check, is empty or carries a bad status; a null srl means
                    // onDestroyView has already unbound the views, so the reply is dropped.
                    case 1234:
                        // 请求下来  关闭刷新数据的状态
                        if (srl == null) break;
                        srl.finishRefresh();
                        // Concatenation turns a null obj into the text "null" instead of throwing.
                        String json = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, json)) {
                            String deJson = ParserNetsData.parser(context, json);
                            LogUtils.e(deJson);
                            // An empty decoded string ends handling silently, with no toast.
                            if (!TextUtils.isEmpty(deJson)) {
                                BabyFamilyBean familyBean = ParserNetsData.fromJson(deJson, BabyFamilyBean.class);
                                // Only status 1 counts as success; every other status shows the
                                // server-error toast and leaves the current header and list as
                                // they are.
                                if (familyBean.getStatus() == 1) {
                                    setData(familyBean.getData());
                                } else {
                                    //服务器出错啦，请重新加载~
                                    ToastUtil.show(context, "服务器出错啦，请重新加载~");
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

    /**
     * Index 0 of the parent list fills the mom slot and every later index fills the dad slot, so
     * with three parents the third overwrites the second. Filling a slot shows its visit time and
     * hides its invite text; a slot with no entry keeps whatever it showed before.
     */
    private void setData(BabyFamilyBean.DataBean data) {
        if (data.getParent() != null) {
            for (int i = 0; i < data.getParent().size(); i++) {
                if (i == 0) {
                    // 设置 妈妈
                    WtxImageLoader.getInstance().displayImage(context, data.getParent().get(i).getHeadPic(), familyHeader.ivMomHeader, R.mipmap.icon_family_mom);
                    // An entry whose familyId equals the stored user id gets the (我) suffix;
                    // Integer.parseInt throws NumberFormatException if the stored id is not a
                    // number.
                    if (data.getParent().get(i).getFamilyId() == Integer.parseInt(SPUtil.getUserId(context))) {
                        familyHeader.tvMomName.setText(data.getParent().get(i).getName() + "(我)");
                    }else {
                        familyHeader.tvMomName.setText(data.getParent().get(i).getName());
                    }
                    familyHeader.tvMomTime.setText(data.getParent().get(i).getVisitTime());
                    familyHeader.tvMomTime.setVisibility(View.VISIBLE);

                    familyHeader.tvMomInvite.setVisibility(View.GONE);
                    isAddMom = true;
                } else {
                    // 设置爸爸
                    WtxImageLoader.getInstance().displayImage(context, data.getParent().get(i).getHeadPic(), familyHeader.ivDadHeader, R.mipmap.icon_family_dad);
                    if (data.getParent().get(i).getFamilyId() == Integer.parseInt(SPUtil.getUserId(context))) {
                        familyHeader.tvDadName.setText(data.getParent().get(i).getName() + "(我)");
                    }else {
                        familyHeader.tvDadName.setText(data.getParent().get(i).getName());
                    }
                    familyHeader.tvDadTime.setText(data.getParent().get(i).getVisitTime());
                    familyHeader.tvDadTime.setVisibility(View.VISIBLE);

                    familyHeader.tvDadInvite.setVisibility(View.GONE);
                    isAddDad = true;
                }
            }
        }
        // A null family list leaves the rows from the previous load in place.
        if (data.getFamily() != null) {
            familyAdapter.setData(data.getFamily());
        }
    }


    @Override
    public void initData() {
        // 防止 加载俩次数据
        if (mList != null) mList.clear();
        // Both ids fall back to an empty string; an empty userid is still sent as is.
        userid = SPUtils.getString(context, "baby_userId", "");
        familyId = SPUtils.getString(context, "baby_familyId", "");
        {
            // Thirteen labels, so with one cell per label the three-column grid shows four full
            // rows and a last row with a single label.
            mList.add("爷爷");
            mList.add("奶奶");
            mList.add("外公");
            mList.add("外婆");
            mList.add("姑姑");
            mList.add("姑父");
            mList.add("叔叔");
            mList.add("婶婶");
            mList.add("阿姨");
            mList.add("姨夫");
            mList.add("舅舅");
            mList.add("舅妈");
            mList.add("其他");
        }

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFamilyVisit.setLayoutManager(layoutManager);

        familyAdapter = new BaByFamilyVisitAdapter(context, SPUtil.getUserId(context));

        // Header and footer must exist before the invite listeners and grid setup below, which
        // reach into their bound views, and before any reply reaches setData, which writes into
        // the header.
        familyHeader = new FamilyHeader(context);
        familyFooter = new FamilyFooter(context);

        familyAdapter.addHeader(familyHeader);
        familyAdapter.addFooter(familyFooter);

        rlvFamilyVisit.setAdapter(familyAdapter);

        familyHeader.tvMomInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 邀请妈妈：暂不处理
            }
        });

        // The dad invite leads to BabyAddFamilyActivity only while no dad has been shown; once
        // setData fills the dad slot the click does nothing.
        familyHeader.tvDadInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 邀请爸爸
                if (!isAddDad) {
                    intent(BabyAddFamilyActivity.class);
                }
            }
        });

        // 设置 底部 gridview 设置数据
        gridLayoutManager = new GridLayoutManager(context, 3);
        familyFooter.rlvFamily.setLayoutManager(gridLayoutManager);
        babyFamilyAdapter = new BabyFamilyAdapter(context);
        familyFooter.rlvFamily.setAdapter(babyFamilyAdapter);

        babyFamilyAdapter.setData(mList);

        // An add request from the grid goes to BabyAddFamilyActivity with no isAddDad check.
        babyFamilyAdapter.SetAddFamily(new BabyFamilyAdapter.setAddFamily() {
            @Override
            public void addFamily() {
                intent(BabyAddFamilyActivity.class);
            }
        });

        srl.setEnableRefresh(true);
        // Load-more is off, so pull-down refresh is the only way to reload; each refresh repeats
        // the same request, and the handler calls finishRefresh when the reply arrives.
        srl.setEnableLoadMore(false);
        srl.setRefreshHeader(new ClassicsHeader(getActivity()));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getGrowthFamily(userid);
            }
        });

        // 获取前台数据
        getGrowthFamily(userid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets srl and rlvFamilyVisit to null, which the handler's null check on srl
        // relies on for late replies.
        ButterKnife.unbind(this);
    }

    // 获取 用户档案 列表
    private void getGrowthFamily(String userId) {
        // With no connection, a toast is shown and the refresh state is closed. No request is
        // sent, so handler gets no message.
        if (NetsUtils.isNetWorkConnected(context)) {
            // userId is sent both as a parameter and appended to the URL.
            LinkedHashMap params = new LinkedHashMap<>();
            params.put("userId", userId);
            // The reply is posted to handler with what code 1234, matching the case there.
            NetsUtils.requestGetAES(context, params, Urls.BABY_GetGrowthFamily + userId, handler, 1234);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            srl.finishRefresh();
        }
    }

    /**
     * Header row of the outer list; it inflates its layout without attaching it to itself, binds
     * the fields to that inflated view and hands the same view to the adapter, so writes made by
     * setData show up in the list.
     */
    class FamilyHeader extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.iv_mom_header)
        CircleImageView ivMomHeader;
        @Bind(R.id.rl_header)
        RelativeLayout rlHeader;
        @Bind(R.id.tv_mom_name)
        TextView tvMomName;
        @Bind(R.id.tv_mom_time)
        TextView tvMomTime;
        @Bind(R.id.rl_heart)
        RelativeLayout rlHeart;
        @Bind(R.id.iv_dad_header)
        CircleImageView ivDadHeader;
        @Bind(R.id.rl_dad_header)
        RelativeLayout rlDadHeader;
        @Bind(R.id.tv_dad_name)
        TextView tvDadName;
        @Bind(R.id.tv_dad_time)
        TextView tvDadTime;
        @Bind(R.id.tv_mom_invite)
        TextView tvMomInvite;
        @Bind(R.id.tv_dad_invite)
        TextView tvDadInvite;


        View view;

        public FamilyHeader(@NonNull Context context) {
            super(context);
            view = LayoutInflater.from(context).inflate(R.layout.header_baby_family_header, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Returns the single view made in the constructor, so every call shares it along with
            // whatever setData last wrote.
            return view;
        }

        /**
         * Left empty because setData writes the header's views directly.
         */
        @Override
        public void onBindView(View headerView) {


        }
    }

    /**
     * Footer row holding the relative grid; like the header, it returns its single inflated view,
     * whose rlvFamily initData sets up as a three-column grid.
     */
    class FamilyFooter extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.rlv_family)
        RecyclerView rlvFamily;

        View view;

        public FamilyFooter(@NonNull Context context) {
            super(context);
            view = LayoutInflater.from(context).inflate(R.layout.header_baby_family_footer, this, false);
            ButterKnife.bind(this, view);
        }


        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        /**
         * Empty: the grid's content comes from babyFamilyAdapter, set once in initData.
         */
        @Override
        public void onBindView(View headerView) {

        }

    }


}
