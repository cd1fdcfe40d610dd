/*
 * Shows the user's paged list of monitoring records from the server in a swipe-to-delete list with
 * pull-to-refresh and load-more, and routes each row into a detail screen, a reply screen, an AI
 * report or an ask-a-doctor flow. Every request posts its response to one Handler, and msg.what
 * chooses the branch that parses and acts on it on the main thread. State carried between steps
 * lives in fields: PAGE_INDEX is reset to 1 on resume and refresh, raised on load-more and rolled
 * back on failure; position marks the row being deleted; clickItem and tips carry the row and
 * message through the ask chain. The ask chain runs checkAiAsk, then canAsk, then the ask screen.
 * goPay lets EventBus payment events finish that chain after the user pays.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.event.CommonBean;
import cn.obnovio.weitaixin.event.PayEvent;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.CheckAiAskBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.CommonsBean;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity;
import cn.obnovio.weitaixin.ui.monitor.adapter.CloudAdapter;
import cn.obnovio.weitaixin.ui.monitor.bean.AskDoctorResp;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudDetailsResp;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudListResp;
import cn.obnovio.weitaixin.ui.monitor.widget.AffirmAskDialog;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.PopUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.ChargeDialog;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnRefreshListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import com.jimmy.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Request code for the AI-ask check, matched by the handler's case 101, so the two values must
     * stay equal.
     */
    private static final int AI_ASK = 101;
    private CloudAdapter adapter;
    /**
     * Row in the ask-a-doctor flow. showAskDialog sets it before the AI check, handler cases 101
     * and 11 and the payment events read it, and opening an ask screen from those paths sets it
     * back to null.
     */
    CloudListResp.DataBean clickItem = null;
    /**
     * Becomes true only after the user taps the pay button in the unpaid dialog. The payment event
     * handlers open the AI ask screen only while it is true and then reset it, so a later payment
     * event does nothing.
     */
    private boolean goPay;
    /**
     * Index in list of the row whose delete request is pending. It is -1 until a swipe delete is
     * chosen, and case 2222 removes this index when the server confirms.
     */
    private int position = -1;
    /**
     * Message returned by the AI check, passed on by canAsk and shown in the confirmation dialog
     * of case 11 when it is non-empty.
     */
    private String tips;
    private Context context;
    private List<CloudListResp.DataBean> dataBeanList;
    private String insidestaus;
    private CloudListResp res;
    private CloudDetailsResp resg;
    /**
     * Rows asked for per page; PAGE_INDEX below is 1-based, so page 1 replaces the list contents
     * and higher pages append to them.
     */
    private int PAGE_SIZE = 10;
    private int PAGE_INDEX = 1;
    /**
     * Backing list handed to the adapter once; it is changed in place so the adapter keeps the
     * same reference and notifyDataSetChanged is enough to redraw.
     */
    private List<CloudListResp.DataBean> list = new ArrayList<>();
    private View view;
    private SwipeMenuListView listView;
    private RelativeLayout rl_nodata;
    private SwipeToLoadLayout swipeToLoadLayout;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case 0:
                    result = msg.obj + "";
                    // ParserNetsData.parser yields the body to decode; an empty result skips
                    // parsing, but the progress dialog below is still dismissed.
                    result = ParserNetsData.parser(context, result);
                    if (!TextUtils.isEmpty(result)) {
                        TestModel resp = ParserNetsData.fromJson(result, TestModel.class);
                        // The TestModel parse only reads the status; on status 1 the same text is
                        // parsed again as the full list response.
                        if (resp.getStatus() == 1) {
                            res = ParserNetsData.fromJson(result, CloudListResp.class);
                            dataBeanList = res.getData();

                            // A successful response with null data only shows a toast, and the
                            // list and adapter stay as they were.
                            if (dataBeanList == null) {
                                ToastUtil.show(context, "没有更多数据了...");
                            } else {
                                // 如果是重置就清空
                                if (list != null && PAGE_INDEX == 1) {
                                    list.clear();
                                }
                                list.addAll(dataBeanList);

                                if (CommonUtil.isListEmpty(list)) {
                                    listView.setVisibility(View.GONE);
                                    rl_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    rl_nodata.setVisibility(View.GONE);

                                    // The adapter is built on the first non-empty result and
                                    // receives this handler; later loads only notify it.
                                    if (adapter == null) {
                                        adapter = new CloudAdapter(context, handler, list);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                                // The preference defaults to true when absent and is written false
                                // after the first display, so the delete guide shows on the first
                                // successful non-null load only.
                                if (SPUtils.getBoolean(context, "showDeleteGuide", true)) {
                                    listView.setShowGuide(true);
                                    SPUtils.putBoolean(context, "showDeleteGuide", false);
                                } else {
                                    listView.setShowGuide(false);
                                }

                            }
                        } else if (PAGE_INDEX > 1) {
                            --PAGE_INDEX;
                        }
                    }
                    // Closes the progress dialog opened by getData on every outcome of this
                    // branch, including an empty parse result.
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }

                    break;
                // Detail response: on success the parsed detail and its inside value are kept in
                // fields; otherwise the server message is shown, and any parse exception is
                // caught.
                case 1112:
                    try {
                        result = msg.obj + "";

                        result = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(result)) {
                            TestModel resp = ParserNetsData.fromJson(result, TestModel.class);//在这里我们将结果进行转型
                            if (resp.getStatus() == 1) {
                                resg = ParserNetsData.fromJson(result, CloudDetailsResp.class);
                                insidestaus = resg.getData().getInside();

                            } else {
                                ToastUtil.show(context, resp.getMsg());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Row action chosen by the row's status: 1 may ask a doctor, 2 and 3 open the
                // reply screen, and any other status does nothing.
                case 1111:
                    CloudListResp.DataBean bean = (CloudListResp.DataBean) msg.obj;
                    int status = bean.getStatus();
                    if (status == 1) {
                        // Rows whose inside is "1" skip the duration test and the AI check and
                        // post the question directly through askDoctor.
                        if ("1".equals(bean.getInside())) {
                            askDoctor(bean.getJianceId() + "");
                        } else {
                            // The duration string is parsed here outside any try, so a non-numeric
                            // value throws out of handleMessage; values of at least 600000 go on
                            // to the AI check, smaller ones get the refusal toast.
                            if (Integer.valueOf(bean.getJianceshichang()) >= 600000) {
                                showAskDialog(bean);
                            } else {
                                ToastUtil.show(context, "不足10分钟,不能问医生。");
                            }
                        }

                    } else if (status == 2) {
                        // Statuses 2 and 3 open the same screen with the same id and inside
                        // extras, differing only in the wait label.
                        Intent intent = new Intent(context, ReplyDetailsActivity.class);
                        intent.putExtra("jianceId", bean.getJianceId() + "");
                        intent.putExtra("yuanIorO", bean.getInside());
                        intent.putExtra("wait", "等待回复");
                        startActivity(intent);

                    } else if (status == 3) {
                        Intent intent = new Intent(context, ReplyDetailsActivity.class);
                        intent.putExtra("jianceId", bean.getJianceId() + "");
                        intent.putExtra("yuanIorO", bean.getInside());
                        intent.putExtra("wait", "已回复");
                        startActivity(intent);
                    }
                    break;
                // Opens the AI report; the record id is passed under the key adviceId.
                case 1121: {
                    CloudListResp.DataBean body = (CloudListResp.DataBean) msg.obj;
                    Intent intent = new Intent(context, AiReportActivity.class);
                    intent.putExtra("adviceId", body.getJianceId() + "");
                    startActivity(intent);
                    break;
                }
                // Delete response: state 1 removes the row at position; the adapter is refreshed
                // and the server message shown whatever the state, and any exception is caught.
                case 2222:

                    try {
                        result = msg.obj + "";
                        result = ParserNetsData.parser(context, result);

                        if (!TextUtils.isEmpty(result)) {
                            CommonsBean commonsBean = ParserNetsData.fromJson(result, CommonsBean.class);//在这里我们将结果进行转型
                            if (commonsBean.getState() == 1) {
                                list.remove(position);
                            }
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), commonsBean.getMessage());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Response to askDoctor. The progress dialog is dismissed before parsing so it
                // closes even when parsing throws.
                case 3: //询问医生
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }

                    try {
                        result = msg.obj + "";

                        result = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(result)) {
                            AskDoctorResp askDoctorResp = ParserNetsData.fromJson(result, AskDoctorResp.class);
                            if (askDoctorResp.getStatus() == 1) {
                                ToastUtil.showShortToast(context, askDoctorResp.getData());
                            } else {
                                ToastUtil.showShortToast(context, "操作异常，请重试。");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Response to canAsk, the second step of the ask chain. Status 1 allows asking;
                // otherwise the server message appears in a single-button dialog.
                case 11:
                    try {

                        result = msg.obj + "";
                        result = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(result)) {
                            CommonBean commonBean = ParserNetsData.fromJson(result, CommonBean.class);
                            if (commonBean.getStatus() == 1) {//可以问医生

                                // A confirmation dialog comes first when the stored inOnLine flag
                                // is true or tips is non-empty; otherwise the ask screen opens at
                                // once.
                                if (SPUtils.getBoolean(context, "inOnLine", false) || !TextUtils.isEmpty(tips)) {//在线或有提示

                                    // The dialog is a local captured by its own click listener,
                                    // which closes it and then opens the ask screen for clickItem.
                                    AffirmAskDialog affirmAskDialog = new AffirmAskDialog(context, R.style.Custom_Progress, 2, tips);
                                    affirmAskDialog.setCancelable(false);
                                    affirmAskDialog.setOnclick(new AffirmAskDialog.onClickImagAgree() {
                                        @Override
                                        public void onClick(View view) {
                                            affirmAskDialog.dismiss();
                                            toAskDoctorPage(clickItem);
                                        }
                                    });
                                    affirmAskDialog.show();
                                } else {
                                    toAskDoctorPage(clickItem);
                                }


                            } else {
                                showNoAskDialog(commonBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Response to checkAiAsk, the first step. State 0 goes on to canAsk with the
                // returned message as tips, state 2 means unpaid and offers payment, and any other
                // state opens the AI ask screen at once.
                case 101://ai 问医生
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    try {
                        result = msg.obj + "";
                        result = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(result)) {
                            CheckAiAskBean checkAiAskBean = ParserNetsData.fromJson(result, CheckAiAskBean.class);
                            if (checkAiAskBean.getStatus() == 1) {
                                if (checkAiAskBean.getData().getState() == 0) {
                                    // canAsk's response arrives later as code 11, which still
                                    // needs clickItem, so it is not cleared on this path.
                                    canAsk(clickItem.getHospitalid(), checkAiAskBean.getData().getMessage());

                                } else if (checkAiAskBean.getData().getState() == 2) {

                                    ChargeDialog.Builder chargeDialog = new ChargeDialog.Builder(context);
                                    chargeDialog.setTitle("温馨提示");
                                    chargeDialog.setMessage("您当前胎心监护服务尚未支付，请完成支付。");
                                    chargeDialog.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(context, ServiceDetailActivity.class);
                                            startActivity(intent);
                                            // Set only after the payment screen starts; the
                                            // payment event handlers check it to resume the AI ask
                                            // with the same clickItem.
                                            goPay = true;
                                        }
                                    });
                                    chargeDialog.create().show();

                                } else {
                                    Intent intent = new Intent(context, AskDoctorActivity.class);
                                    intent.putExtra("jianceId", "" + clickItem.getJianceId());
                                    intent.putExtra("inside_value", clickItem.getInside());
                                    intent.putExtra("ai_ask", true);
                                    startActivity(intent);
                                    // Ends the flow for this row; the state 0 and state 2 paths
                                    // leave clickItem set for their later steps.
                                    clickItem = null;
                                }

                            } else {
                                ToastUtil.showShortToast(context, "网络异常，请重试。");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static CloudFragment getInstance() {

        Bundle args = new Bundle();
        CloudFragment fragment = new CloudFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cloud_root, container, false);
        // The view is inflated without attaching it, and it is detached from any parent it has
        // because the returned view is attached by the fragment host.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // The hosting activity serves as the context for every request, dialog and intent in this
        // class.
        context = getActivity();
        listView = (SwipeMenuListView) view.findViewById(R.id.swipe_target);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.exception_nodata_layout);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        listView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Registered here and unregistered in onDestroyView, so each register is paired with one
        // unregister over the view's life.
        EventBus.getDefault().register(this);
        // Must run after listView is found, since the menu, scroll and menu-click listeners are
        // set on it.
        initMenu();
        return view;
    }

    /**
     * Requests page PAGE_INDEX of PAGE_SIZE rows for the current user; the response comes back as
     * code 0. When offline it shows a toast and undoes a load-more step, e.g. PAGE_INDEX 2 becomes
     * 1.
     */
    private void getData() {

        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("userId", SPUtil.getUserId(context));
            paramsMap.put("pageSize", PAGE_SIZE + "");
            paramsMap.put("pageIndex", PAGE_INDEX + "");
            NetsUtils.requestGet(context, paramsMap, Urls.GET_ADVICEINFOLIST, handler, 0);

        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
            if (PAGE_INDEX > 1) {
                --PAGE_INDEX;
            }

        }
    }

    /**
     * Deletes one record through a GET URL built from the user id and jianceId. The response is
     * code 2222, which removes the row at position, so callers set position first.
     */
    private void delItemMsg(int jianceId) {
        if (NetsUtils.isNetWorkConnected(context)) {

            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            String url = Urls.URL_NEW + "/user/deljiance/" + SPUtil.getUserId(context) + "/" + jianceId;

            NetsUtils.requestGet(context, paramsMap, url, handler, 2222);

        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));

        }

    }

    /**
     * Stores tips for the confirmation dialog of case 11, then asks the server whether this
     * hospital allows a question.
     */
    private void canAsk(final String hospitalid, String tips) {
        this.tips = tips;
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("hospitalId", hospitalid);
            NetsUtils.requestGet(context, params, Urls.CAN_ASK_URL, handler, 11);

        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
        }
    }

    /**
     * Single-button notice used when the server refuses a question; the button only closes it.
     */
    private void showNoAskDialog(String msg) {
        MyCustorDialog.Builder dialog = new MyCustorDialog.Builder(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg);
        dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
        dialog.setSingleButton();
    }

    /**
     * Result of the web payment: code 0 opens the AI ask screen if the user came from the pay
     * dialog, and codes -1 and -2 do nothing.
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus event) {

        if (event.getCode() == -1) {

        } else if (event.getCode() == 0) {
            if (goPay) {
                Intent intent = new Intent(context, AskDoctorActivity.class);
                intent.putExtra("jianceId", "" + clickItem.getJianceId());
                intent.putExtra("inside_value", clickItem.getInside());
                intent.putExtra("ai_ask", true);
                startActivity(intent);
                goPay = false;
            }
        } else if (event.getCode() == -2) {

        }
    }

    /**
     * PayEvent code 1 resumes the AI ask the same way as web payment code 0.
     */
    @Subscribe
    public void onEventMainThread(PayEvent payEvent) {
        if (payEvent.getCode() == 1) {
            if (goPay) {
                Intent intent = new Intent(context, AskDoctorActivity.class);
                intent.putExtra("jianceId", "" + clickItem.getJianceId());
                intent.putExtra("inside_value", clickItem.getInside());
                intent.putExtra("ai_ask", true);
                startActivity(intent);
                goPay = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the ask chain: remembers the row, then runs the AI check, whose reply arrives as code
     * 101.
     */
    private void showAskDialog(final CloudListResp.DataBean resultsBean) {
        clickItem = resultsBean;
        checkAiAsk(resultsBean.getHospitalid(), resultsBean.getJianceId() + "");
    }

    /**
     * Opens the ask screen without the ai_ask extra and clears clickItem to end the flow.
     */
    private void toAskDoctorPage(CloudListResp.DataBean resultsBean) {
        Intent intent = new Intent(context, AskDoctorActivity.class);
        intent.putExtra("jianceId", "" + resultsBean.getJianceId());
        intent.putExtra("inside_value", resultsBean.getInside());
        startActivity(intent);
        clickItem = null;
    }

    /**
     * Direct ask for rows marked inside "1": posts empty question fields with inside "1" to the
     * ask URL plus the id, and case 3 reports the result.
     */
    private void askDoctor(String jianceId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("question", "");
            params.put("inside", "1");
            params.put("intentions", "");
            params.put("mood", "");
            params.put("linkManMobile", "");
            NetsUtils.requestPost(context, params, Urls.POST_ASK_DOCTOR + jianceId, handler, 3);
        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));
        }
    }

    /**
     * Shows the progress dialog and posts the check; the response arrives as AI_ASK, whose branch
     * dismisses the dialog.
     */
    private void checkAiAsk(String hospitalId, String jianceid) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("hospitalId", "0");
            params.put("jianceid", jianceid);
            NetsUtils.requestPost(context, params, Urls.AI_ASK_URL, handler, AI_ASK);

        } else {
            ToastUtil.show(context, context.getString(R.string.net_excep_txt));

        }
    }

    /**
     * Opens the detail screen for the tapped row. The sound path comes from the first stored
     * record for this id, falling back to queryLocalSound when there is none; any exception, such
     * as a time string under 10 characters, is caught and nothing opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            CloudListResp.DataBean resultsBean = (CloudListResp.DataBean) parent.getItemAtPosition(position);

            String soundPath = null;
            List<Record> record = new RecordDao(getActivity()).alrerRecord(String.valueOf(resultsBean.getJianceId()));

            if (record != null && new RecordDao(getActivity()).alrerRecord(String.valueOf(resultsBean.getJianceId())).size() > 0) {

                Log.e("TAG", "onItemClick: " + new RecordDao(getActivity()).alrerRecord(String.valueOf(resultsBean.getJianceId())).get(0).toString());
                soundPath = new RecordDao(getActivity()).alrerRecord(String.valueOf(resultsBean.getJianceId())).get(0).getSoundPath();
                Log.e("TAG", "onItemClick: "+new RecordDao(getActivity()).queryLocalSound(String.valueOf(resultsBean.getJianceId())) );
            } else {
                soundPath = new RecordDao(getActivity()).queryLocalSound(String.valueOf(resultsBean.getJianceId()));
                Log.e("TAG", "onItemClick: " + null);
            }

            Intent intent = new Intent(context, CloudDetailsActivity.class);
            intent.putExtra("jianceId", "" + resultsBean.getJianceId());
            intent.putExtra("soundpath", soundPath);
            // The duration string is parsed to an int and passed through WTXUtils.monitorType for
            // the minute extra.
            int min = Integer.valueOf(resultsBean.getJianceshichang());
            intent.putExtra("minute", WTXUtils.monitorType(min));
            intent.putExtra("start_time", resultsBean.getJiancetime().substring(0, 10));
            // outDate and showAi arrive as ints and are passed on as true whenever they are
            // non-zero.
            intent.putExtra("outDate", resultsBean.getOutDate() != 0);
            intent.putExtra("showAi", resultsBean.getShowAi() != 0);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one delete item per row, so menu index 0 is delete, and adds a scroll listener that
     * starts load-more at the bottom.
     */
    private void initMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                // set item background
                deleteItem.setBackground(R.color.red6);
                // set item width
                deleteItem.setWidth(CommonUtil.dip2px(context, 90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // set item title font color
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        listView.setMenuCreator(creator);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more starts only when scrolling has stopped, the last row is visible and
                // the list cannot scroll further down; the layout is then told to begin loading.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (!ViewCompat.canScrollVertically(view, 1)) {//此方法判断是否还能向上滑动，如果false，表明到底部了
                        //加载更多
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu position indexes list directly, so list must still match the adapter's
                // rows.
                Log.d("TAG", "unDeleteRemide:" + "-----------position" + position + "------jianceId" + list.get(position).getJianceId());

                int status = list.get(position).getStatus();

                int jianceId = list.get(position).getJianceId();
                switch (index) {
                    case 0:
                        // Remembered before any request so case 2222 knows which row to remove.
                        CloudFragment.this.position = position;
                        // delete
                        if (list.size() > 0) {
                            // Statuses 2 and 3 show a popup before any delete; other statuses are
                            // deleted at once.
                            if (status == 2) {   // 无法删除提示
                                unDeleteRemide(CloudFragment.this.position, status, jianceId);

                            } else if (status == 3) {   // 无法删除提示
                                unDeleteRemide(CloudFragment.this.position, status, jianceId);

                            } else {
                                delItemMsg(jianceId);
                            }
                        } else {
                            listView.setVisibility(View.GONE);
                            rl_nodata.setVisibility(View.VISIBLE);
                        }

                        break;

                }
            }
        });
    }

    /**
     * The popup's cancel callback sends the delete and closes it; its confirm callback only
     * refreshes the adapter and keeps the record.
     */
    private void unDeleteRemide(final int position, final int status, final int jianceId) {
        PopUtils.popDeleteOrNoView(context, CloudFragment.this.getActivity().getWindow().getDecorView(), status, new PopUtils.OnHanderMessage() {

            @Override
            public void handlerCancel(PopupWindow popupWindow) {
                delItemMsg(jianceId);
                popupWindow.dismiss();
            }

            @Override
            public void handlerConfirm(PopupWindow popupWindow) {
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1, refilling the list that onPause emptied.
        PAGE_INDEX = 1;
        getData();
    }

    @Override
    public void onRefresh() {
        //重置
        PAGE_INDEX = 1;
        getData();
        // The refresh indicator is stopped as soon as the request is sent, not when its response
        // arrives; the progress dialog covers the wait.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; getData and the handler lower it again when the
        // load fails.
        ++PAGE_INDEX;
        getData();
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list is emptied while the fragment is paused, and the adapter is told so the rows
        // disappear until onResume reloads.
        if (list != null) {
            list.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
