/*
 * Lets the user pick one monitoring record from a paged list and returns a local copy of its curve
 * picture to the calling screen. On creation it first fetches a must-read notice (handler code
 * 101) and shows it in a dialog. Agreeing loads the list (code 100) and posts the agreement (code
 * 102), while declining closes the screen. Pull-to-refresh and load-more change pageNo before
 * requesting, and setData reads pageNo to decide between replacing and appending. Tapping an item
 * stores its picture path and position; the send button downloads that picture and finishes with
 * its local path as the result.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudListResp;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.CloudZiXunAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.RemindBean;
import cn.obnovio.weitaixin.utils.DonwloadSaveImg;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CloudZiXunActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.tv_remind)
    TextView tvRemind;
    @Bind(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    private Context mContext;
    private CloudZiXunAdapter adapter;
    private List<CloudListResp.DataBean> mDataBeanList;
    /**
     * agreeUrl ends with a slash because getAgree appends the user id directly to it.
     */
    private String askRemindUrl = Urls.URL_NEW + "/advice/find_notice";
    private String agreeUrl = Urls.URL_NEW + "/advice/save_agree/";
    /**
     * pageNo is the 1-based page last requested; the value 1 makes setData replace the rows, and
     * any larger value makes it append.
     */
    private int pageNo = 1;
    private int PAGE_SIZE = 10;
    /**
     * list holds only the page-one rows and is the list given to the adapter through setData;
     * list2 is a scratch list refilled with each later page before that page is appended to the
     * adapter.
     */
    private List<CloudListResp.DataBean> list = new ArrayList<>();
    private List<CloudListResp.DataBean> list2 = new ArrayList<>();
    private int mSelected = 0;    //第几个被选中了
    private String remindContent;
    private String monitorPic;  //简单监护曲线图
    /**
     * is_Send gates the send button: it turns false after a successful download and back to true
     * after a failed one or when nothing usable is selected.
     */
    private boolean is_Send = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_zi_xun);
        mContext = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The selection listener is handed to the adapter so item taps reach onSelected below.
        adapter = new CloudZiXunAdapter(mContext, mListener);

        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(mOnrefreshlistener);

        // The adapter footer calls mOnLoadMoreListener when the user reaches the end of the list;
        // view_nomore is the footer shown once no more rows are expected.
        adapter.setMore(R.layout.view_more, mOnLoadMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        // Only the notice is requested here; the list itself loads after the user agrees in the
        // notice dialog or pulls to refresh.
        getJianhuRemind();  //提醒

    }

    private CloudZiXunAdapter.ItemSelectedListener mListener = new CloudZiXunAdapter.ItemSelectedListener() {

        @Override
        public void onSelected(String path, int position) {
            // Path and position are stored before the range check, so send uses them even when
            // position is not below list.size() and no row's flag changes.
            monitorPic = path;
            mSelected = position;
            if (position < list.size()) {
                // Clearing every flag before setting one keeps at most one row of list marked;
                // notifyDataSetChanged redraws all rows so the old highlight disappears.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsslected(false);
                }
                list.get(mSelected).setIsslected(true);
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * may update views directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:   //医嘱列表
                    try {
                        // The progress dialog opened by getJianhuList is closed before parsing, so
                        // it also closes when the reply is empty or carries another status.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        String res = msg.obj + "";
                        String enNext = ParserNetsData.parser(mContext, res);
                        Logger.e(enNext);
                        if (!TextUtils.isEmpty(enNext)) {
                            CloudListResp volResp = ParserNetsData.fromJson(enNext, CloudListResp.class);
                            // A status of 1 is the only case that updates the rows; setData also
                            // accepts a null data list, which on page one empties the list.
                            if (volResp != null && volResp.getStatus() == 1) {
                                mDataBeanList = volResp.getData();
                                Log.e("handleMessage", "handleMessage: " + (mDataBeanList == null ? 0 : mDataBeanList.size()));
                                setData(mDataBeanList);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure still closes the progress dialog; pageNo and the shown
                        // rows are left as they were.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        e.printStackTrace();
                    }
                    break;
                case 101:   //提醒
                    try {
                        String res = msg.obj + "";
                        String next = ParserNetsData.parser(mContext, res);
                        if (!TextUtils.isEmpty(next)) {
                            RemindBean remindBean = ParserNetsData.fromJson(next, RemindBean.class);
                            if (remindBean != null && remindBean.getStatus() == 1 && remindBean.getData() != null) {
                                // remindContent must be set before showRemindDialog, which reads
                                // it for the dialog text.
                                remindContent = remindBean.getData().getResult();
                                tvRemind.setText(remindContent);
                                showRemindDialog();
                            } else {
                                // Another status shows the server's message; a reply that could
                                // not be mapped at all shows the generic network error text.
                                ToastUtil.show(mContext, remindBean != null ? remindBean.getMsg() : getString(R.string.net_excep_txt));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void setData(List<CloudListResp.DataBean> list22) {
        // For example, a refresh with pageNo 1 and 10 rows clears list, copies the 10 rows in and
        // hands list to the adapter; pageNo 2 with 10 rows refills list2 with them and appends
        // them after the first 10.
        if (pageNo == 1) {
            if (list != null && list.size() > 0) {
                list.clear();
            }
            if (list22 != null && list22.size() > 0) {
                list.addAll(list22);
            }
            adapter.setData(list);
        } else {
            list2.clear();
            if (list22 != null && list22.size() > 0) {
                list2.addAll(list22);
            }
            adapter.addAll(list2);
        }
    }

    private void getJianhuRemind() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> prams = new LinkedHashMap<>();
            // The notice request sends no parameters, and its reply comes back to handler as code
            // 101.
            NetsUtils.requestGet(mContext, prams, askRemindUrl, handler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void getJianhuList(int pageIndex) {
        if (NetsUtils.isNetWorkConnected(context)) {
            // The progress dialog shown here is closed by handler case 100; pageIndex is sent with
            // the fixed page size of 10.
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> prams = new LinkedHashMap<>();
            prams.put("userId", SPUtil.getUserId(context));
            prams.put("pageSize", PAGE_SIZE + "");
            prams.put("pageIndex", pageIndex + "");
            NetsUtils.requestGet(context, prams, Urls.GET_ADVICEINFOLIST, handler, 100);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void getAgree() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> prams = new LinkedHashMap<>();
            // The user id is appended to the path; code 102 has no case in handler, so this reply
            // falls to the default branch.
            NetsUtils.requestGet(mContext, prams, agreeUrl + SPUtil.getUserId(context), handler, 102);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    //=====================================下拉刷新，上拉加载======================================

    private SwipeRefreshLayout.OnRefreshListener mOnrefreshlistener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 before the request makes setData replace the current rows instead of
            // appending.
            pageNo = 1;
            getJianhuList(pageNo);
        }
    };
    private RecyclerArrayAdapter.OnLoadMoreListener mOnLoadMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is raised before the request, so setData treats the reply as a later page and
            // appends it.
            pageNo++;
            getJianhuList(pageNo);
        }
    };

    //======================显示提醒==================================
    /* 显示必看通知 */
    private void showRemindDialog() {
        // A new dialog is built for each notice reply, inflating its own layout and taking its
        // text from remindContent.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_ask_remind_show, null);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Touching outside only dismisses the dialog, without loading the list or closing the
        // screen, so rows appear only after a pull to refresh.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ImageView iv_btn_agree = (ImageView) layout.findViewById(R.id.iv_btn_agree);
        TextView tvbtnagree_un = (TextView) layout.findViewById(R.id.tv_btn_agree_un);
        TextView content = (TextView) layout.findViewById(R.id.tv_remind_content);
        content.setText(remindContent);
        iv_btn_agree.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Agreeing loads the current page, which is 1 on the first notice, and then
                // records the agreement.
                dialog.dismiss();
                getJianhuList(pageNo);
                getAgree();
            }
        });
        tvbtnagree_un.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Declining closes the whole screen, not just the dialog.
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Both bound views share this method and are told apart by id; the binder already debounces
     * their clicks.
     */
    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // isDoubleClicks is a second guard against repeated taps, checked before any
                // download starts.
                if (!WTXUtils.isDoubleClicks()) {
                    // 保存图片，并返回给上一级页面
                    if (!TextUtils.isEmpty(monitorPic) && mSelected >= 0 && is_Send) {
                        //图片下载完成后返回
                        DonwloadSaveImg.donwloadImg(mContext, monitorPic, new DownLoadUtils.Listener() {
                            @Override
                            public void progress(int progress) {
                            }

                            @Override
                            public void success(String path) {
                                // is_Send turns false so a later tap cannot start a second send
                                // while the screen is finishing.
                                is_Send = false;
                                Intent intent = new Intent();
                                intent.putExtra("path", path);
                                // The caller reads the saved file path from the "path" extra.
                                setResult(RESULT_OK, intent);
                                finish();
                                finish();
                            }

                            @Override
                            public void fail(String msg) {
                                // Re-enabling send lets the user retry after a failed download.
                                is_Send = true;
                                ToastUtil.show(mContext, "发送失败，请重新发送");
                            }
                        });
                    } else {
                        is_Send = true;
                        ToastUtil.show(mContext, "请选择您要咨询的条目");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * These BaseActivity hooks are left empty; onCreate sets the layout, binds the views and
     * starts loading by itself.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }
}
