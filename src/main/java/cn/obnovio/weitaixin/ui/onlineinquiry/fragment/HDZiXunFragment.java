/*
 * Shows the signed-in user's questions as a paged list, with pull-to-refresh and load-more, and
 * handles item actions. Each list, delete or refund request goes through NetsUtils.requestPost
 * with the shared handler and a request code, and handleMessage routes each reply back into the
 * adapter or the empty-data panel. mPage is shared by the refresh listener, the load-more
 * listener, getQuestionList and the handler, so it decides both the page asked for and whether a
 * reply replaces or appends rows. EventBus registration in onCreateView lets event 11130 replace
 * the row last clicked, recorded in itemPos.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoAskDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoChatActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.HDZXAdapter;
import cn.obnovio.weitaixin.ui.store.bean.AurigoQuestionbean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HDZiXunFragment extends BaseFragment {
    private HDZXAdapter adapter;
    private EasyRecyclerView listView;
    /**
     * Current page number, starting at 1: refresh puts it back to 1, load-more raises it by one
     * before the request is sent.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private ImageView iv;
    private TextView tvTips;
    private RelativeLayout rlNodata;
    private RelativeLayout rlParent;
    MyCustorDialog delDialog;

    View view;

    /**
     * Resets to page 1 before fetching, so the reply is handled as a first page and replaces the
     * list instead of appending to it.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getQuestionList();
        }
    };

    /**
     * Increments before the request, so the pageNo sent is the next page; after two load-mores
     * mPage is 3 and the request asks for pageNo 3.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            mPage++;
            getQuestionList();
        }
    };

    @Override
    public void setMyContentView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_obstetrics2, container, false);
        initView(view);
        // EventBus throws when the same subscriber is registered twice, and this method runs again
        // each time the view is rebuilt, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here so the fragment stops getting events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Relies on listView, which initView sets in onCreateView, so the view must already exist
        // when this runs.
        adapter = new HDZXAdapter(context);
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        adapter.setOnclik(new HDZXAdapter.click() {
            @Override
            public void onItemClick(int pos,AurigoQuestionbean.DataBean dataBean) {
                itemPos=pos;
                //进入医生聊天详情 先判断订单状态
                if (dataBean.getQuestionState()==0){
                    // A question in state 0 opens no chat; the row position is still stored above.
                    return;
                }
                Intent it=new Intent(context, AurigoChatActivity.class);
                it.putExtra("data", new Gson().toJson(dataBean));
                it.putExtra("doctorInfo", new Gson().toJson(dataBean.getDoctorInfo()));
                startActivity(it);
            }

            // Opens the same detail screen as onProgressClick, with the "progess" extra set to
            // true.
            @Override
            public void onRefoundClick(int pos, AurigoQuestionbean.DataBean dataBean) {
                itemPos=pos;
                Intent it=new Intent(context, AurigoAskDetailActivity.class);
                it.putExtra("data", new Gson().toJson(dataBean));
                it.putExtra("progess", true);
                startActivity(it);
            }

            @Override
            public void onDelClick(int pos, AurigoQuestionbean.DataBean dataBean) {
                itemPos=pos;
                delDialog(dataBean.getId());
            }
            @Override
            public void onAskClick(int pos, AurigoQuestionbean.DataBean dataBean) {
                // Stores the position only; no screen or request follows.
                itemPos=pos;
            }
            @Override
            public void onProgressClick(int pos, AurigoQuestionbean.DataBean dataBean) {
                itemPos=pos;
                Intent it=new Intent(context, AurigoAskDetailActivity.class);
                it.putExtra("data", new Gson().toJson(dataBean));
                it.putExtra("progess", true);
                startActivity(it);
            }
        });
        // mPage is still 1 here, so the first load is sent with the first-page code.
        getQuestionList();
    }
    private void refund(int id){
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("questionId", ""+id);
        NetsUtils.requestPost(context, params, Urls.AURIGO_QUESREFUND, handler, 1005);
    }
    /**
     * Id of the last row sent for deletion; the delete reply uses it to find the row to drop, and
     * a second delete sent before that reply overwrites it.
     */
    private int delId;
    private void delData(int id) {
        delId = id;
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("questionId", ""+id);
        NetsUtils.requestPost(context, params, Urls.AURIGO_DATA_DEL_DATA, handler, 1004);
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.list_view);
        iv = view.findViewById(R.id.iv);
        tvTips = view.findViewById(R.id.tvTips);
        rlNodata = view.findViewById(R.id.rl_nodata);
        rlParent = view.findViewById(R.id.rl_parent);
    }

    private void getQuestionList() {
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("userId", SPUtil.getUserId(getActivity()));
        params.put("pageNo", ""+mPage);
        params.put("pageSize", ""+mPageSize);
        // The first page and later pages use different codes, so the handler can tell a stale
        // later-page reply from a fresh first page.
        NetsUtils.requestPost(context, params, Urls.AURIGO_QUESTION_LIST, handler, mPage == 1 ? 1003 : 1006);
    }

    @Override
    public void initHandler() {
        // Each request passes its own code: 1003 for the first list page, 1006 for later list
        // pages, 1004 for delete, 1005 for refund.
        // The reply arrives here under that code.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1006:// 咨询列表
                        // A later-page reply that arrives after a refresh has reset mPage to 1 is
                        // thrown away; otherwise this case falls through into the first-page code
                        // below and is parsed the same way.
                        if (mPage == 1) {
                            break;
                        }
                    case 1003:// 咨询列表
                        try {
                            String result = msg.obj + "";
                            String content = ParserNetsData.parser(context, result);
                            // An empty parsed result hides the list and shows the no-data panel
                            // without calling setListData.
                            if (!TextUtils.isEmpty(content)){
                                AurigoQuestionbean questionbean = ParserNetsData.fromJson(content, AurigoQuestionbean.class);
                                setListData(questionbean);
                            }else{
                                listView.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                        // Placed after the try, so the progress dialog is closed even when parsing
                        // throws.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    case 1004:// 删除反馈
                        try {
                            String result = msg.obj + "";
                            String content = ParserNetsData.parser(context, result);
                            Model model = ParserNetsData.fromJson(content, Model.class);
                            if (model.getStatus()==1){
                                // Removes only the first row whose id equals delId from the list
                                // getAllData returns, then redraws the whole list.
                                List<AurigoQuestionbean.DataBean> all = adapter.getAllData();
                                for (int i = 0; i < all.size(); i++) {
                                    if (all.get(i).getId() == delId) {
                                        all.remove(i);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                           // The message from the reply is shown whatever the status, so a failed
                           // delete is also reported.
                           toask(model.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    case 1005:// 反馈退款
                        try {
                            String result = msg.obj + "";
                            String content = ParserNetsData.parser(context, result);
                            Model model = ParserNetsData.fromJson(content, Model.class);
                            // On success the list is loaded again from page 1, so the changed
                            // question shows its new state.
                            if (model.getStatus()==1){
                                mPage=1;
                                getQuestionList();
                            }
                            toask(model.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                }
            }
        };
    }

    private void setListData(AurigoQuestionbean questionbean) {
            // On page 1 a non-empty result replaces the adapter data; an empty or null result
            // hides the list and shows the no-data panel.
            if (mPage==1){
                if (questionbean.getData()!=null&&questionbean.getData().size()>0){
                    List<AurigoQuestionbean.DataBean> dataBeanList = new ArrayList<>();
                    rlNodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    dataBeanList.addAll(questionbean.getData());
                    adapter.setData(dataBeanList);
                    // Posts event 1000 with a fixed label string and "0" joined by "&&", each time
                    // a page with rows is set.
                    EventBus.getDefault().post(new EventCenter(1000, "黄疸咨询&&"+"0"));
                }else{
                    listView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                }
            }else{
                // A null page from the server becomes an empty list, so addAll always gets a list.
                List<AurigoQuestionbean.DataBean> dataBeanList = new ArrayList<>();
                if (questionbean.getData() != null) {
                    dataBeanList.addAll(questionbean.getData());
                }
                adapter.addAll(dataBeanList);
                EventBus.getDefault().post(new EventCenter(1000, "黄疸咨询&&"+"0"));
            }
    }

    private void delDialog(int id){
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        delDialog = new MyCustorDialog(context, R.style.Dialog);
        View view = inflater1.inflate(R.layout.dialog_aurigo_info, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_next.setText("确定");
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("确定删除当前订单记录么？删除后无法恢复了哦");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
            }
        });
        delDialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete for the id passed to delDialog and closes the dialog; the list
                // changes only when the 1004 reply reports status 1.
                delData(id);
                delDialog.dismiss();
            }
        });
        delDialog.setCancelable(false);// 设置不可取消
        delDialog.setContentView(view);
        delDialog.setCanceledOnTouchOutside(true);
        delDialog.show();
    }

    /**
     * Position of the last clicked row. Every item callback sets it before anything else, and the
     * event 11130 uses it to pick the row to replace.
     */
    private int itemPos;
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        if (eventCode == 11130) {
            Gson gson=new Gson();
            AurigoQuestionbean.DataBean dataBean=gson.fromJson(eventCenter.getData().toString(), AurigoQuestionbean.DataBean.class);
            // The event data is parsed as one question and written over the row at itemPos; set
            // needs itemPos to be within the current list size.
            adapter.getAllData().set(itemPos,dataBean);
            adapter.notifyDataSetChanged();
        }
    }
}
