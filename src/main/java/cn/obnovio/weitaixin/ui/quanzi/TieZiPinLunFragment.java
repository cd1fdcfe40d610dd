/*
 * Shows one thread's comments in a paged RecyclerView. Pages are loaded from the server either for
 * all comments or only for the original poster's, chosen by seeType, and a strip of page-number
 * buttons lets the user jump to a page. Requests go through NetsUtils with the inherited handler,
 * and replies come back as code 987 (first load or load-more), 988 (page jump) or 991 (vote). The
 * 987 and 988 replies parse the JSON, rebuild the page strip and copy each comment into
 * QuanZiCommentBean rows for the adapter, sharing pageNo, page_num, allCount and mList along the
 * way. EventBus carries PageNumBean messages both ways, and reply clicks are handed to the hosting
 * activity through CallBackValue.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.PageNumBean;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.QZdelPageNumAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.TieZiPinLunAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiCommentBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanziPinLunBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.nestscrollview.NestedScrollingParent2LayoutImpl3;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class TieZiPinLunFragment extends BaseFragment
{
    private static final String TAG = "ADMobGen_Log";
    /**
     * Page last requested. It starts at 1, is incremented by load-more and set directly by a page
     * click. setListData treats 1 as replace the list and anything higher as append.
     */
    private int pageNo = 1;
    View view;
    int role;
    @Bind(R.id.list_view)
    RecyclerView listView;
    private VirtualLayoutManager layoutManager;
    TieZiPinLunAdapter adapter;
    /**
     * Rows for the page shown after a first load or a jump. The adapter is handed this list itself
     * through setData, while later pages reach it through addAll.
     */
    private List<QuanZiCommentBean> mList = new ArrayList<>();
    private String threadid;
    private String groupid;
    /**
     * Total count text from the last reply, or an empty string when the reply had none; every
     * built row carries it in its types field.
     */
    private String allCount;
    private String forbid;
    private int isadd;
    private int picNum;
    /**
     * A value of 0 requests all comments; any other value requests only the original poster's.
     */
    private int seeType;
    @Bind(R.id.iv_nodata)
    ImageView ivNodata;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.rl_page_num)
    RelativeLayout rlPageNum;
    @Bind(R.id.tv_qianyi_pag)
    TextView tvQianyiPag;
    @Bind(R.id.list_view_panum)
    RecyclerView listViewPanum;
    @Bind(R.id.tv_houyi_pag)
    TextView tvHouyiPag;
    private QZdelPageNumAdapter pageNumAdapter;
    private LinearLayoutManager layoutManagerpage;
    /**
     * Last parsed reply, overwritten by each 987 or 988 response.
     */
    private QuanziPinLunBean PinLunTieBean;
    private QuanziPinLunBean.RsmBean rsmBean;
    /**
     * Page count from the last reply, raised to 1 when the server sends 0. It is posted with the
     * current page and reused by page clicks.
     */
    private int page_num;
    int pinlunPosition;

    private NestedScrollingParent2LayoutImpl3 mNestedScrollingParent2Layout;
    /**
     * Must be set before the fragment becomes visible or resumes; without it, setUserVisibleHint
     * and onResume skip registering the list.
     */
    public void setNestedParentLayout(NestedScrollingParent2LayoutImpl3 nestedParentLayout) {
        this.mNestedScrollingParent2Layout = nestedParentLayout;
    }

    /**
     * Stores every argument in a Bundle under string keys that onCreateView reads back. A key
     * renamed here must be renamed there as well, or the field silently gets null or 0.
     */
    public  static TieZiPinLunFragment newInstance(String threadid,String forbid,int isadd,String groupid,int picNum,int seeType,int role) {
        Bundle bundle = new Bundle();
        bundle.putString("threadid", threadid);
        bundle.putString("forbid", forbid);
        bundle.putInt("isadd", isadd);
        bundle.putString("groupid", groupid);
        bundle.putInt("picNum", picNum);
        bundle.putInt("seeType", seeType);
        bundle.putInt("role", role);
        TieZiPinLunFragment tieZiPinLunFragment = new TieZiPinLunFragment();
        tieZiPinLunFragment.setArguments(bundle);
        return tieZiPinLunFragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the context for the adapters, the network calls and SPUtils, since they are all
        // created later.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read and views are bound here. The EventBus registration is matched by the
        // unregister in onDestroyView.
        view=inflater.inflate(R.layout.fragment_sub2, container, false);
        threadid = getArguments().getString("threadid");
        forbid = getArguments().getString("forbid");
        isadd = getArguments().getInt("isadd");
        groupid = getArguments().getString("groupid");
        picNum = getArguments().getInt("picNum");
        seeType = getArguments().getInt("seeType");
        role = getArguments().getInt("role");
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the activity directly, so an activity that does not implement CallBackValue throws
        // ClassCastException on attach.
        callBackValue = (TieZiPinLunFragment.CallBackValue) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listView and listViewPanum are already bound. The first
        // request at the end passes isPageClick false, so its reply goes through case 987.
        layoutManager = new VirtualLayoutManager(this.context);
        listView.setLayoutManager(layoutManager);
        adapter = new TieZiPinLunAdapter(context);
        listView.setAdapter(adapter);
        // The load-more footer calls mOnMoreListener, which fetches the next page when the list
        // reaches its end.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore_gone);

        // A page click sets pageNo to the position the adapter reports and posts the new page with
        // the page_num from the previous reply before the data arrives. It then requests with
        // isPageClick true, so the reply replaces the list through 988, and hides the strip. For
        // example, with 5 pages and position 3 it posts PageNumBean(123, 5, 3).
        pageNumAdapter = new QZdelPageNumAdapter(context, new QZdelPageNumAdapter.PageClicKLister() {
            @Override
            public void pageClick(int position) {
                pageNo=position;
                EventBus.getDefault().post(new PageNumBean(123, page_num, position));
                if (seeType == 0) {
                    growthPingLun(pageNo,true);
                }else {
                    getOnlySeeLZ(pageNo,true);
                }
                rlPageNum.setVisibility(View.GONE);
            }
        });
        // Lays out the page-number strip horizontally.
        layoutManagerpage = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listViewPanum.setLayoutManager(layoutManagerpage);
        listViewPanum.setAdapter(pageNumAdapter);
        pageNo=1;
        if (seeType == 0) {
            growthPingLun(pageNo,false);
        }else {
            getOnlySeeLZ(pageNo,false);
        }

        // Forwards a reply on a top-level comment to the activity, dropping the view and
        // reordering the arguments, then posts StatesBean with code 990.
        adapter.setTwoZJReplyListener(new TieZiPinLunAdapter.TwoZJReplyListener() {
            @Override
            public void onClick(View v, String groupid, String threadid, String yz, String uid,String userName,int posstion) {
                callBackValue.SendMessageValue( groupid, threadid, yz,uid,posstion,userName);
                EventBus.getDefault().post(new StatesBean(990));
            }
        });
        // Forwards a reply inside a comment with every argument unchanged, then posts StatesBean
        // with code 991.
        adapter.setTwoReplyListener(new cn.obnovio.weitaixin.ui.mine.adapter.TieZiPinLunAdapter.twoReplyListener() {
            @Override
            public void onClick(View v, String groupid, String floor, String yz, String uid, String position, String userName, int posstionA) {
                callBackValue.SendMessageValue2( v, groupid, floor, yz,uid,position,userName,posstionA);
                EventBus.getDefault().post(new StatesBean(991));
            }
        });
        adapter.setPLdianZanLister(new TieZiPinLunAdapter.PLdianZanLister() {
            @Override
            public void onClick(int pos, String itemId) {
                // Position 0 sends type "2" and any other position sends type "1". The list is
                // redrawn right after the request, from whatever the adapter already holds, and
                // the 991 reply does not update it.
                if (pos == 0) {
                    getPLDZNum("2", itemId);
                }else {
                    getPLDZNum("1", itemId);
                }
                adapter.notifyDataSetChanged();

            }
        });

    }

    @Subscribe
    public void onEventMainThread(PageNumBean event) {
        if (null == event){
            return;
        }
        if (-10 == (event.getId())){
            rlPageNum.setVisibility(View.VISIBLE);
        }else if (-11== (event.getId())){
            rlPageNum.setVisibility(View.GONE);
        }

    }


    /**
     * 加载下一页
     */

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (seeType == 0) {
                pageNo++;
                growthPingLun(pageNo,false);
            }else {
                pageNo++;
                getOnlySeeLZ(pageNo,false);
            }
        }
    };

    /**
     * 设置分页数据
     * @param mfloorDetailBean
     */
    private void setPageNumData(QuanziPinLunBean mfloorDetailBean) {
        // Lists the numbers 1 through the reply's page_num; 4 pages gives [1, 2, 3, 4]. The raw
        // reply value is read here rather than the adjusted field, so a server value of 0 gives an
        // empty strip.
        List<Integer> mList = new ArrayList<>();
        for (int i = 1; i <= mfloorDetailBean.getRsm().getPage_num(); i++) {
            mList.add(i);
        }
        pageNumAdapter.setData(mList);
    }

    /**
     * 获取评论
     */
    private void growthPingLun(int page,boolean isPageClick) {
        // Reads the login and session values from SPUtils on every call, sending empty strings
        // when they are absent. isPageClick only selects the reply code: 988 for a jump, 987
        // otherwise. With no network, only a toast appears.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login",""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session",""));
            map.put("threadid", threadid );
            map.put("page", page+"");
            if (isPageClick) {
                NetsUtils.requestPost(context, map, Urls.COMMENT_LIST_ONE_QUANZI, handler, 988);
            }else {
                NetsUtils.requestPost(context, map, Urls.COMMENT_LIST_ONE_QUANZI, handler, 987);
            }
        }else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 只看楼主
     */
    private void getOnlySeeLZ(int page, boolean isPageClick) {
        // Sends the same parameters as growthPingLun to the poster-only URL, and the reply uses
        // the same handler codes, so both modes share the parsing below.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login",""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session",""));
            map.put("threadid", threadid);
            map.put("page", page+"");

            if (isPageClick) {
                NetsUtils.requestPost(context, map, Urls.ONLY_LZ_QUANZI, handler, 988);
            }else {
                NetsUtils.requestPost(context, map, Urls.ONLY_LZ_QUANZI, handler, 987);
            }
        }else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }


    /**
     * 评论点赞或取消点赞
     */
    private void getPLDZNum(String a, String itemId) {
        // Sends the comment id and the type chosen by the click listener; the reply arrives as
        // 991.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login",""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session",""));
            map.put("item_id", itemId);
            map.put("type", a);
            NetsUtils.requestPost(context, map, Urls.COMMENT_VOTE_QUANZI, handler, 991);
        }else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /** function: Handler处理回调数据
     */

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Both list cases first close the progress dialog, then parse inside a try block. An
        // exception is only printed, and the empty-image check after the block still runs.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message)
            {
                super.handleMessage(message);
                switch (message.what)
                {
                    case 987 : // 帖子评论
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        try {
                            String aa = message.obj + "";
                            String parser = ParserNetsData.parser(context, aa);
                            if (!TextUtils.isEmpty(parser)) {
                                PinLunTieBean = ParserNetsData.fromJson(parser, QuanziPinLunBean.class);
                                if (PinLunTieBean != null) {
                                    rsmBean = PinLunTieBean.getRsm();
                                    if (null != rsmBean) {
                                        // A null total and an empty total both end up as an empty
                                        // string.
                                        if (null!=rsmBean.getAll_count()&& !TextUtils.isEmpty(rsmBean.getAll_count())){
                                            allCount = rsmBean.getAll_count();
                                        }else {
                                            allCount = "";
                                        }
                                        page_num = rsmBean.getPage_num();
                                        // A page count of 0 from the server is stored as 1, so the
                                        // page event never carries 0.
                                        if (page_num == 0) {
                                            page_num = 1;
                                        }
                                        // The strip is rebuilt and the page event is posted only
                                        // when the reply holds at least one comment; otherwise the
                                        // strip from the previous reply stays. setListData runs
                                        // either way.
                                        if (null != PinLunTieBean.getRsm() && null != PinLunTieBean.getRsm().getData() && PinLunTieBean.getRsm().getData().size() > 0) {
                                            setPageNumData(PinLunTieBean);
                                            EventBus.getDefault().post(new PageNumBean(123, page_num , pageNo));
                                        }
                                        setListData(rsmBean);

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // ivNodata is null once onDestroyView has unbound the views, so late
                        // replies skip the image. Otherwise the image shows exactly when the
                        // adapter has no rows.
                        if (null!=ivNodata) {
                            if (adapter.getCount() == 0) {
                                ivNodata.setVisibility(View.VISIBLE);
                            } else {
                                ivNodata.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 988: // 点击页码
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        try {
                            String aa = message.obj + "";
                            String parser = ParserNetsData.parser(context, aa);
                            if (!TextUtils.isEmpty(parser)) {
                                PinLunTieBean = ParserNetsData.fromJson(parser, QuanziPinLunBean.class);
                                if (PinLunTieBean != null) {
                                    // Unlike 987, this case replaces the rows before reading
                                    // page_num and always rebuilds the strip, even for an empty
                                    // page.
                                    QuanziPinLunBean.RsmBean rsm = PinLunTieBean.getRsm();
                                    if (null != rsm) {
                                        if (null!=rsm.getAll_count()&& !TextUtils.isEmpty(rsm.getAll_count())){
                                            allCount = rsm.getAll_count();
                                        }else {
                                            allCount = "";
                                        }
                                        setListData2(rsm);
                                        page_num = rsm.getPage_num();
                                        if (page_num == 0) {
                                            page_num = 1;
                                        }
                                        EventBus.getDefault().post(new PageNumBean(123, page_num, pageNo));
                                        setPageNumData(PinLunTieBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null!=ivNodata) {
                            if (adapter.getCount() == 0) {
                                ivNodata.setVisibility(View.VISIBLE);
                            }else {
                                ivNodata.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 991: // 评论点赞
                        // The vote reply is passed through the parser only. Its result is
                        // discarded and the list is not refreshed.
                        String aa = message.obj + "";
                        ParserNetsData.parser(context, aa);
                        break;
                }
            }
        };
    }

    private void setListData(QuanziPinLunBean.RsmBean mfloorDetailBean) {
        // Page 1 rebuilds mList from the reply and gives it to the adapter. Later pages build a
        // separate list and append it. Each row copies the server fields plus this fragment's
        // forbid, picNum, isadd, groupid and allCount, with type 0.
        if (pageNo == 1) {
            mList.clear();
            for (Iterator iterator = mfloorDetailBean.getData().iterator(); iterator.hasNext(); ) {
                QuanziPinLunBean.RsmBean.DataBean dataBean = (QuanziPinLunBean.RsmBean.DataBean) iterator.next();
                QuanZiCommentBean quanZiCommentBean = new QuanZiCommentBean();
                quanZiCommentBean.setAvatar_file(dataBean.getAvatar_file());
                quanZiCommentBean.setYz(dataBean.getYz());
                quanZiCommentBean.setTime(dataBean.getAdd_time());
                quanZiCommentBean.setMessage(dataBean.getContent());
                quanZiCommentBean.setVotes(dataBean.getVotes());
                quanZiCommentBean.setIs_favorite(dataBean.getTwo_num());
                quanZiCommentBean.setGroupid(dataBean.getId());
                quanZiCommentBean.setThreadid(dataBean.getThreadid());
                quanZiCommentBean.setUsername(dataBean.getUser_name());
                quanZiCommentBean.setUid(dataBean.getUid());
                quanZiCommentBean.setTwo(dataBean.getTwo());
                quanZiCommentBean.setIs_delete(dataBean.getIs_del()+"");
                quanZiCommentBean.setIs_lz(dataBean.getIs_lz());
                quanZiCommentBean.setIs_votepinl(dataBean.getIs_vote());
                quanZiCommentBean.setIs_talk(dataBean.getIs_talk());
                quanZiCommentBean.setForbid(forbid);
                quanZiCommentBean.setPicnum(picNum);
                quanZiCommentBean.setIs_add(isadd);
                quanZiCommentBean.setPageview(groupid);//这里为了取主贴的帖子id
                quanZiCommentBean.setTypes(allCount);
                quanZiCommentBean.setType(0);
                mList.add(quanZiCommentBean);

            }
            adapter.setData(mList);
            // Pairs reply items with rows by index and copies the avatar again when the ids match.
            // mList was just built from the same data in the same order, so the indexes line up
            // one to one.
            if (null!=mfloorDetailBean.getData()&& mfloorDetailBean.getData().size()>0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mfloorDetailBean.getData().get(i).getId().equals(mList.get(i).getGroupid())){
                        mList.get(i).setAvatar_file(mfloorDetailBean.getData().get(i).getAvatar_file());
                    }
                }
            }
        } else {
            List<QuanZiCommentBean> addList = new ArrayList<>();
            for (Iterator iterator = mfloorDetailBean.getData().iterator(); iterator.hasNext(); ) {
                QuanziPinLunBean.RsmBean.DataBean dataBean = (QuanziPinLunBean.RsmBean.DataBean) iterator.next();
                QuanZiCommentBean quanZiCommentBean = new QuanZiCommentBean();
                quanZiCommentBean.setAvatar_file(dataBean.getAvatar_file());
                quanZiCommentBean.setYz(dataBean.getYz());
                quanZiCommentBean.setTime(dataBean.getAdd_time());
                quanZiCommentBean.setMessage(dataBean.getContent());
                quanZiCommentBean.setVotes(dataBean.getVotes());
                quanZiCommentBean.setIs_favorite(dataBean.getTwo_num());
                quanZiCommentBean.setGroupid(dataBean.getId());
                quanZiCommentBean.setThreadid(dataBean.getThreadid());
                quanZiCommentBean.setUsername(dataBean.getUser_name());
                quanZiCommentBean.setUid(dataBean.getUid());
                quanZiCommentBean.setTwo(dataBean.getTwo());
                quanZiCommentBean.setIs_delete(dataBean.getIs_del()+"");
                quanZiCommentBean.setIs_lz(dataBean.getIs_lz());
                quanZiCommentBean.setIs_votepinl(dataBean.getIs_vote());
                quanZiCommentBean.setIs_talk(dataBean.getIs_talk());
                quanZiCommentBean.setForbid(forbid);
                quanZiCommentBean.setPicnum(picNum);
                quanZiCommentBean.setIs_add(isadd);
                quanZiCommentBean.setPageview(groupid);//这里为了取主贴的帖子id
                quanZiCommentBean.setTypes(allCount);
                quanZiCommentBean.setType(0);
                addList.add(quanZiCommentBean);
            }
            adapter.addAll(addList);
        }

    }

    /**
     * Always replaces mList whatever pageNo is, so a page jump shows only the requested page.
     */
    private void setListData2(QuanziPinLunBean.RsmBean mfloorDetailBean) {
        mList.clear();
        for (Iterator iterator = mfloorDetailBean.getData().iterator(); iterator.hasNext(); ) {
            QuanziPinLunBean.RsmBean.DataBean dataBean = (QuanziPinLunBean.RsmBean.DataBean) iterator.next();
            QuanZiCommentBean quanZiCommentBean = new QuanZiCommentBean();
            quanZiCommentBean.setAvatar_file(dataBean.getAvatar_file());
            quanZiCommentBean.setYz(dataBean.getYz());
            quanZiCommentBean.setTime(dataBean.getAdd_time());
            quanZiCommentBean.setMessage(dataBean.getContent());
            quanZiCommentBean.setVotes(dataBean.getVotes());
            quanZiCommentBean.setIs_favorite(dataBean.getTwo_num());
            quanZiCommentBean.setGroupid(dataBean.getId());
            quanZiCommentBean.setThreadid(dataBean.getThreadid());
            quanZiCommentBean.setUsername(dataBean.getUser_name());
            quanZiCommentBean.setUid(dataBean.getUid());
            quanZiCommentBean.setTwo(dataBean.getTwo());
            quanZiCommentBean.setIs_delete(dataBean.getIs_del()+"");
            quanZiCommentBean.setIs_lz(dataBean.getIs_lz());
            quanZiCommentBean.setIs_votepinl(dataBean.getIs_vote());
            quanZiCommentBean.setIs_talk(dataBean.getIs_talk());
            quanZiCommentBean.setForbid(forbid);
            quanZiCommentBean.setPicnum(picNum);
            quanZiCommentBean.setIs_add(isadd);
            quanZiCommentBean.setPageview(groupid);//这里为了取主贴的帖子id
            quanZiCommentBean.setTypes(allCount);
            quanZiCommentBean.setType(0);
            mList.add(quanZiCommentBean);

            // setData runs inside the loop, once per row, with the list built so far; the last
            // call gives the adapter the full page. With no items it is never called.
            adapter.setData(mList);
        }
    }

    /**
     * Implemented by the hosting activity, as required by the cast in onAttach. The two methods
     * receive what the adapter's two reply listeners pass on.
     */
    public interface CallBackValue
    {
        void SendMessageValue(String groupid, String threadid, String yz,String uid,int posstion,String userName);
        void SendMessageValue2(View v, String groupid, String floor, String yz,String uid, String position, String userName,int posstionA);
    }

    CallBackValue callBackValue;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and unregisters from EventBus. Network replies can still arrive
        // afterwards, and only the image update in the handler checks for that.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registers listView with the nested-scrolling parent only when this page is visible, is
        // the ViewPager's current item and has a parent layout set.
        if (isVisibleToUser && isCurrentDisplayedFragment() && mNestedScrollingParent2Layout != null) {
            //将列表添加到协调者里进行管理
            mNestedScrollingParent2Layout.setChildRecyclerView(listView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the same registration on resume, using the same current-item check.
        if (isCurrentDisplayedFragment() && mNestedScrollingParent2Layout != null) {
            //将列表添加到协调者里进行管理
            mNestedScrollingParent2Layout.setChildRecyclerView(listView);
        }
    }

    /**
     * Position of this fragment inside its ViewPager, set by the host; it defaults to 0 until
     * setIndex is called.
     */
    private int mFragmentIndex;
    public void setIndex(int index) {
        this.mFragmentIndex = index;
    }

    /**
     * True only when the fragment's view sits directly inside a ViewPager whose current item
     * equals mFragmentIndex. For example, index 1 with current item 1 gives true; a missing view
     * or a non-ViewPager parent gives false.
     */
    private boolean isCurrentDisplayedFragment() {
        if (getView() == null || !(getView().getParent() instanceof View)) {
            return false;
        }

        View parent = (View) getView().getParent();
        if (parent instanceof ViewPager) {
            int currentFragmentIndex = ((ViewPager) parent).getCurrentItem();
            return currentFragmentIndex == mFragmentIndex;
        }

        return false;
    }
}
