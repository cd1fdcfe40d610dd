/*
 * Shows the points task center. On every resume it fetches the user's points data, turns the task
 * list into a flat list of header rows and task rows for the recycler adapter, and opens a
 * five-day sign-in dialog when the user has not signed in yet. Three GET requests fetch the task
 * data, sign in and claim points, and all three post their reply to one handler under code 100.
 * Every reply is therefore parsed the same way and rebuilds the list. The adapter's two listeners
 * send row taps to a rules dialog, a task page or a claim request. The fields dialog, tv_content
 * and tv_qd are shared between showQDDialog and the handler, which closes the dialog once a reply
 * reports the sign-in done.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.CommonBean;
import cn.obnovio.weitaixin.ui.main.adapter.IntegralTaskrAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.QDAdapter;
import cn.obnovio.weitaixin.ui.main.bean.IntegralCenterBean;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleMamiMoreActivity;
import cn.obnovio.weitaixin.ui.mine.activity.HelpFedbkActivity;
import cn.obnovio.weitaixin.ui.mine.activity.NewWoInformationActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TaskCenterActivity extends BaseActivity{

    /**
     * Set to this activity in setMyContentView and null before that call. It is the context for
     * the adapter, the network calls, the toasts and the intents.
     */
    private Context mContext;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter over commonBeanList. It is created once in initView and refreshed with
     * notifyDataSetChanged after each rebuild.
     */
    private IntegralTaskrAdapter adapter;
    /**
     * Endpoint that returns the task list and the sign-in state; getQDData requests it on every
     * resume.
     */
    private String url = Urls.URL_NEW+"/v2/user/userPoints";
    /**
     * Endpoint that claims a finished task's points; it is called with userId and taskId.
     */
    private String Lqurl = Urls.URL_NEW+"/v2/user/receiveUserPoints";
    /**
     * Endpoint for today's sign-in, called from the sign-in button in the dialog.
     */
    private String qdUrl = Urls.URL_NEW+"/v2/user/userSignIn";
    /**
     * Rows shown by the adapter. The CommonBean id says what kind of row it is: 4 is the top row,
     * 0 the daily header, 1 a daily task, 3 the challenge header and 2 a challenge task. The other
     * setters carry task fields, as filled in by setListData.
     */
    private List<CommonBean> commonBeanList = new ArrayList<>();
    /**
     * Flag that setListData sets to 111 when any task has type 2; it decides whether the challenge
     * header row is added. It is reset to 0 at the start of every rebuild.
     */
    private int tzTask = 0;
    /**
     * Sign-in reward entries from the last successful reply that carried them. It stays null until
     * then, and showQDGZDialog checks for that.
     */
    private List<IntegralCenterBean.DataBean.SignInfoListBean> signInfoList;
    /**
     * Sign-in state from the last reply. A value of 0 means not signed in yet, and the handler
     * then opens the sign-in dialog.
     */
    private int isSignIn;
    /**
     * Number of sign-in days from the last reply. showQDDialog uses it to pick which five days to
     * show and which of them are done.
     */
    private int signInNum;
    /**
     * Views of the current sign-in dialog, kept so the handler can update them when a reply shows
     * the sign-in is done.
     */
    TextView tv_content;
    TextView tv_qd;
    /**
     * The sign-in dialog last created by showQDDialog. The handler checks it so that a second
     * dialog is not opened over one that is showing.
     */
    MyCustorDialog dialog;

    /**
     * setContentView must run before ButterKnife.bind so the ids can be found in the inflated
     * layout. initView must run after the bind because it uses listView.
     */
    @Override
    public void setMyContentView() {
        mContext = this;
        setContentView(R.layout.activity_task_center);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Requests the task data on every resume, so the list and the sign-in state refresh when the
     * user comes back from a task page opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getQDData();
    }

    @Override
    public void initData() {

    }
    /**
     * Sets a vertical layout manager and an adapter over commonBeanList with the two tap
     * listeners. It must run after binding, because listView is null before that.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new IntegralTaskrAdapter(mContext,commonBeanList,mClickListener,mJfListener);
        listView.setAdapter(adapter);
    }

    /**
     * Bound to the back icon; it closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Rebuilds the rows from a reply's data in a fixed order: top row, daily header, every type-1
     * task, then the challenge header and every type-2 task, the last two only if a type-2 task
     * exists. Tasks of any other type are left out. Each task row copies the type into show, the
     * grade into skip, the name into hospitalName, isFinish into origin and the task id into
     * articleId. With null data the rows stay as they are, but the adapter is still notified.
     */
    private void setListData(IntegralCenterBean.DataBean data) {
        if(data!=null){
            // The list is cleared and refilled rather than reassigned, so the object passed to the
            // adapter constructor stays the one that holds the rows.
            commonBeanList.clear();
            // Reset here so that a previous reply with challenge tasks does not leave the
            // challenge header in place.
            tzTask = 0;
            //设置first
            CommonBean commonBean = new CommonBean();
            commonBean.setId(4);
            commonBeanList.add(commonBean);

            //设置day Task
            CommonBean dayTask = new CommonBean();
            dayTask.setId(0);
            dayTask.setTypeName("每日任务");
            commonBeanList.add(dayTask);

            // First pass adds only daily (type 1) tasks, keeping them right below their header in
            // reply order.
            for (IntegralCenterBean.DataBean.TaskListBean taskListBean : data.getTaskList()) {
                if(1 == taskListBean.getType()){
                    CommonBean commonBean1 = new CommonBean();
                    commonBean1.setId(1);
                    commonBean1.setShow(taskListBean.getType());
                    commonBean1.setSkip(taskListBean.getGrade());
                    commonBean1.setHospitalName(taskListBean.getName());
                    commonBean1.setOrigin(taskListBean.getIsFinish());
                    commonBean1.setArticleId(taskListBean.getId());
                    commonBeanList.add(commonBean1);
                }
            }

            // Second pass only sets the flag. For example, task types [1, 2, 2] give rows with ids
            // 4, 0, 1, 3, 2, 2, while [1, 1] give 4, 0, 1, 1 with no challenge header.
            for (IntegralCenterBean.DataBean.TaskListBean taskListBean : data.getTaskList()) {
                if(2 == taskListBean.getType()){
                    tzTask = 111;
                }
            }
            if(111 == tzTask){
                //设置 挑战 Task
                CommonBean tiaozhan = new CommonBean();
                tiaozhan.setId(3);
                tiaozhan.setTypeName("挑战任务");
                commonBeanList.add(tiaozhan);
            }

            // Third pass adds the challenge tasks after their header, in reply order.
            for (IntegralCenterBean.DataBean.TaskListBean taskListBean : data.getTaskList()) {
                if(2 == taskListBean.getType()){
                    CommonBean commonBean2 = new CommonBean();
                    commonBean2.setId(2);
                    commonBean2.setShow(taskListBean.getType());
                    commonBean2.setSkip(taskListBean.getGrade());
                    commonBean2.setHospitalName(taskListBean.getName());
                    commonBean2.setOrigin(taskListBean.getIsFinish());
                    commonBean2.setArticleId(taskListBean.getId());
                    commonBeanList.add(commonBean2);
                }
            }
        }
        // Called outside the null check, so the list redraws even when the reply had no data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends today's sign-in for the stored user id. Like the other requests, the reply comes back
     * to the handler under code 100. With no network it only shows a toast.
     */
    private void gotoQD() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> par = new LinkedHashMap<>();
            par.put("userId", SPUtil.getUserId(mContext));

            NetsUtils.requestGet(mContext, par, qdUrl, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Fetches the task list and sign-in state for the stored user id. With no network it shows a
     * toast, and the list keeps its last rows.
     */
    private void getQDData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
                LinkedHashMap<String, String> par = new LinkedHashMap<>();
                par.put("userId", SPUtil.getUserId(mContext));

                NetsUtils.requestGet(mContext, par, url, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Claims the points of the task with the given id, sending it as a string taskId along with
     * the user id. The reply goes through the same handler case as the task data.
     */
    private void getLQData(int taskId) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap par = new LinkedHashMap<>();
            par.put("userId", SPUtil.getUserId(mContext));
            par.put("taskId",taskId+"");

            NetsUtils.requestGet(mContext, par, Lqurl, handler, 100);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Created on the thread that builds the activity, so replies are handled there and may update
     * views. For code 100 it unwraps the text with ParserNetsData.parser, parses it as
     * IntegralCenterBean, and on status 1 rebuilds the list and updates the sign-in state. Any
     * exception is printed and that reply is dropped.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    try {
                        // String concatenation turns msg.obj into text, and gives the text "null"
                        // when obj is null.
                        String json = "" + msg.obj;
                        json = ParserNetsData.parser(mContext,json);

                        // An empty result from parser skips all handling, so the list and the
                        // dialog stay as they were.
                        if (!TextUtils.isEmpty(json)) {
                            IntegralCenterBean taskBean = ParserNetsData.fromJson(json, IntegralCenterBean.class);
                            if (taskBean != null) {
                                // Only replies with status 1 change anything; any other status is
                                // ignored without a message.
                                if (1 == taskBean.getStatus()) {
                                    setListData(taskBean.getData());

                                    // The sign-in state is read only when the reply has a sign-in
                                    // list. A reply without one leaves signInfoList, isSignIn and
                                    // signInNum at their last values.
                                    if(taskBean.getData()!=null&&taskBean.getData().getSignInfoList()!=null){

                                        signInfoList = taskBean.getData().getSignInfoList();
                                        isSignIn = taskBean.getData().getIsSignIn();
                                        signInNum = taskBean.getData().getSignInNum();
                                        // Not signed in: the dialog opens unless one is already
                                        // showing, so repeated replies, such as one per resume, do
                                        // not stack dialogs.
                                        if(isSignIn == 0){
                                            if(dialog == null || !dialog.isShowing()){
                                                showQDDialog(signInfoList);
                                            }
                                        }else{
                                            // Signed in: an open dialog gets the success text and
                                            // its button hidden, then closes. If no dialog is
                                            // showing, nothing happens.
                                            if (dialog != null && dialog.isShowing()) {
                                                tv_content.setText("签到成功");
                                                tv_qd.setVisibility(View.GONE);
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                }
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
     * Handles a tap on a row's rules link. An id of 1 opens the sign-in rules dialog, and any
     * other value opens the general rules dialog.
     */
    private IntegralTaskrAdapter.ClickListener mClickListener = new IntegralTaskrAdapter.ClickListener() {
        @Override
        public void itemClick(View v, int goodsId) {
            if(1 == goodsId){
                showQDGZDialog();
            }else{
                showGZSMDialog();
            }
        }
    };
    /**
     * With orgin 1, opens the page tied to task id articleId. With orgin 0, claims that task's
     * points through getLQData, and the reply rebuilds the list through the handler. Other orgin
     * values and unlisted ids do nothing, and skip and artId are never read.
     */
    private IntegralTaskrAdapter.ClickJFListener mJfListener = new IntegralTaskrAdapter.ClickJFListener() {
        @Override
        public void itemClick(View v, int articleId,int orgin,int skip,int artId) {
            if( 1 == orgin ){
                 // Id 2 is matched on purpose, so its tap opens nothing.
                 if(2 == articleId){
                     // no page to open for this task

                 }else if(5 == articleId){
                     // Ids 5, 7, 11, 12, 16, 17 and 18 all open MainActivity and differ only in
                     // the jifen_task extra: 12 sends "1", 11 sends "2", 7, 16, 17 and 18 send
                     // "3", and 5 sends "4".
                     Intent intent = new Intent(mContext, MainActivity.class);
                     intent.putExtra("jifen_task","4");
                     startActivity(intent);
                 }else if(7 == articleId){
                     Intent intent = new Intent(mContext, MainActivity.class);
                     intent.putExtra("jifen_task","3");
                     startActivity(intent);

                 }else if(8 == articleId){
                     intent(ArticleMamiMoreActivity.class);

                 }else if(10 == articleId){
                     // Opens the web screen with the URL stored under INTEGRAL_URL, read at tap
                     // time so the latest saved value is used.
                     Intent intent = new Intent(mContext, NoTitleWebActivity.class);
                     intent.putExtra("web_view_url", SPUtils.getString(context, "INTEGRAL_URL", ""));
                     startActivity(intent);
                 }else if(11 == articleId){
                     Intent intent = new Intent(mContext, MainActivity.class);
                     intent.putExtra("jifen_task","2");
                     startActivity(intent);
                 }else if(12 == articleId){
                     Intent intent = new Intent(mContext, MainActivity.class);
                     intent.putExtra("jifen_task","1");
                     // Saved before startActivity, so the value is already stored when
                     // MainActivity starts.
                     SPUtils.putString(mContext,"where_task_video","1");
                     startActivity(intent);
                 }else if(13 == articleId){
                     // Ids 13, 14 and 15 open the same screen with the same task_from extra.
                     Intent intent = new Intent(mContext, NewWoInformationActivity.class);
                     intent.putExtra("task_from","123");
                     startActivity(intent);

                 }else if(14 == articleId){
                     Intent intent = new Intent(mContext, NewWoInformationActivity.class);
                     intent.putExtra("task_from","123");
                     startActivity(intent);
                 }
                 else if(15 == articleId){
                     Intent intent = new Intent(mContext, NewWoInformationActivity.class);
                     intent.putExtra("task_from","123");
                         startActivity(intent);
                 }
                 else if(16 == articleId){
                     Intent intent = new Intent(mContext, MainActivity.class);
                     intent.putExtra("jifen_task","3");
                     startActivity(intent);
                 }else if(17 == articleId){
                     Intent intent = new Intent(mContext, MainActivity.class);
                     intent.putExtra("jifen_task","3");
                     startActivity(intent);
                 }else if(18 == articleId){
                     Intent intent = new Intent(mContext, MainActivity.class);
                     intent.putExtra("jifen_task","3");
                     startActivity(intent);
                 }else if(19 == articleId){
                     intent(HelpFedbkActivity.class);
                 }else if(20 == articleId){
                     // Id 20 opens QuesActivity only when WTXUtils.isHuaWei() returns false;
                     // otherwise the tap does nothing.
                     if(!WTXUtils.isHuaWei()){
                         intent(QuesActivity.class);
                     }
                 }
            }else if(orgin == 0){
                //领取
                getLQData(articleId);

            }
        }
    };

    /**
     * Builds and shows the sign-in dialog and fills its five day slots from list and signInNum.
     * Each slot gets a grade text and a day label, and a done slot also gets an orange circle and
     * the check image. Orange connectors v1 to v4 join neighbouring done slots. The header tvJFQD
     * shows the grade for today, and a slot past the end of list repeats the last entry.
     */
    private void showQDDialog(List<IntegralCenterBean.DataBean.SignInfoListBean> list) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stored in the field so the handler can tell whether it is showing and close it later.
        dialog = new MyCustorDialog(context, R.style.Dialog);
        View dialogView = inflater.inflate(R.layout.dialog_integral_qiandao, null);
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A dialog closed by an outside tap is no longer showing, so the next reply with isSignIn
        // 0 opens a new one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Kept in fields for the handler, which sets the success text and hides the button.
        tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_qd = (TextView)dialogView.findViewById(R.id.tv_qd);
        // Sign-in button. Its reply later reaches the handler, which closes this dialog when
        // isSignIn is not 0.
        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoQD();
            }
        });

        TextView tvJFQD = (TextView)dialogView.findViewById(R.id.tv_qd_jf);
        TextView tvDay1 = (TextView)dialogView.findViewById(R.id.tv_1);
        TextView tvDay2 = (TextView)dialogView.findViewById(R.id.tv_2);
        TextView tvDay3 = (TextView)dialogView.findViewById(R.id.tv_3);
        TextView tvDay4 = (TextView)dialogView.findViewById(R.id.tv_4);
        TextView tvDay5 = (TextView)dialogView.findViewById(R.id.tv_5);
        ImageView iv1 = (ImageView)dialogView.findViewById(R.id.iv_1);
        ImageView iv2 = (ImageView)dialogView.findViewById(R.id.iv_2);
        ImageView iv3 = (ImageView)dialogView.findViewById(R.id.iv_3);
        ImageView iv4 = (ImageView)dialogView.findViewById(R.id.iv_4);
        ImageView iv5 = (ImageView)dialogView.findViewById(R.id.iv_5);
        View v1 = dialogView.findViewById(R.id.v_1);
        View v2 = dialogView.findViewById(R.id.v_2);
        View v3 = dialogView.findViewById(R.id.v_3);
        View v4 = dialogView.findViewById(R.id.v_4);

        TextView tvTime1 = (TextView)dialogView.findViewById(R.id.tv_day1);
        TextView tvTime2 = (TextView)dialogView.findViewById(R.id.tv_day2);
        TextView tvTime3 = (TextView)dialogView.findViewById(R.id.tv_day3);
        TextView tvTime4 = (TextView)dialogView.findViewById(R.id.tv_day4);
        TextView tvTime5 = (TextView)dialogView.findViewById(R.id.tv_day5);

        //根据list size 计算签到天数显示
        int i = signInNum % 5;
        // i is today's position in a five-day block, from 1 to 4, or 0 for the fifth day. It is
        // used only in the last branch. With fewer than five days, the window starts at day 1 and
        // today is slot signInNum. Lists of 1 to 4 entries are clamped: signInNum 2 with size 3
        // shows entries 0, 1, 2, 2, 2 and header entry 1. Longer lists read from index signInNum -
        // 1 upward. A value outside 0 to 4 sets nothing here.
        if(signInNum < 5) {
            int size = list.size();
            // One day done: slot 1 is marked and its label is orange, while slots 2 to 5 are grey.
            if (1 == signInNum) {
                if (1 == size) {
                    tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(0).getGrade());
                    tvDay3.setText("+" + list.get(0).getGrade());
                    tvDay4.setText("+" + list.get(0).getGrade());
                    tvDay5.setText("+" + list.get(0).getGrade());
                } else if (2 == size) {
                    tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(1).getGrade());
                    tvDay4.setText("+" + list.get(1).getGrade());
                    tvDay5.setText("+" + list.get(1).getGrade());
                } else if (3 == size) {
                    tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(2).getGrade());
                    tvDay5.setText("+" + list.get(2).getGrade());
                } else if (4 == size) {
                    tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(3).getGrade());
                    tvDay5.setText("+" + list.get(3).getGrade());
                } else {
                    tvJFQD.setText("+" + list.get(signInNum - 1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(signInNum - 1).getGrade());
                    tvDay2.setText("+" + list.get(signInNum).getGrade());
                    tvDay3.setText("+" + list.get(signInNum + 1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum + 2).getGrade());
                    tvDay5.setText("+" + list.get(signInNum + 3).getGrade());
                }
                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                tvTime1.setText("第" + signInNum+ "天");
                tvTime2.setText("第" + (signInNum+1)+ "天");
                tvTime3.setText("第" + (signInNum+2)+ "天");
                tvTime4.setText("第" + (signInNum+3)+ "天");
                tvTime5.setText("第" + (signInNum+4)+ "天");
                // "#fff5a623" is the same orange as "#F5A623" with the alpha byte written out.
                // "#CCCCCC" grey marks days not reached yet.
                tvTime1.setTextColor(Color.parseColor("#fff5a623"));
                tvTime2.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime3.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime4.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime5.setTextColor(Color.parseColor("#CCCCCC"));
            }
            else if (2 == signInNum) {
                // Two days done: slots 1 and 2 are marked and joined by the orange connector v1.
                if (1 == size) {
                    tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(0).getGrade());
                    tvDay3.setText("+" + list.get(0).getGrade());
                    tvDay4.setText("+" + list.get(0).getGrade());
                    tvDay5.setText("+" + list.get(0).getGrade());
                } else if (2 == size) {
                    tvJFQD.setText("+" + list.get(1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(1).getGrade());
                    tvDay4.setText("+" + list.get(1).getGrade());
                    tvDay5.setText("+" + list.get(1).getGrade());
                } else if (3 == size) {
                    tvJFQD.setText("+" + list.get(1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(2).getGrade());
                    tvDay5.setText("+" + list.get(2).getGrade());
                } else if (4 == size) {
                    tvJFQD.setText("+" + list.get(1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(3).getGrade());
                    tvDay5.setText("+" + list.get(3).getGrade());
                } else {
                    // For example, signInNum 2 with seven entries shows entries 0 to 4 and header
                    // entry 1, labelled days 1 to 5.
                    tvJFQD.setText("+" + list.get(signInNum - 1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(signInNum - 2).getGrade());
                    tvDay2.setText("+" + list.get(signInNum - 1).getGrade());
                    tvDay3.setText("+" + list.get(signInNum).getGrade());
                    tvDay4.setText("+" + list.get(signInNum + 1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum + 2).getGrade());
                }

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv2.setImageResource(R.mipmap.iv_qiandao_pointed);
                v1.setBackgroundColor(Color.parseColor("#F5A623"));

                tvTime1.setText("第" + (signInNum-1)+ "天");
                tvTime2.setText("第" + signInNum+ "天");
                tvTime3.setText("第" + (signInNum+1)+ "天");
                tvTime4.setText("第" + (signInNum+2)+ "天");
                tvTime5.setText("第" + (signInNum+3)+ "天");
                tvTime1.setTextColor(Color.parseColor("#fff5a623"));
                tvTime2.setTextColor(Color.parseColor("#fff5a623"));
                tvTime3.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime4.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime5.setTextColor(Color.parseColor("#CCCCCC"));
            }
            else if (3 == signInNum) {
                // Three days done: slots 1 to 3 are marked, with connectors v1 and v2.
                if (1 == size) {
                    tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(0).getGrade());
                    tvDay3.setText("+" + list.get(0).getGrade());
                    tvDay4.setText("+" + list.get(0).getGrade());
                    tvDay5.setText("+" + list.get(0).getGrade());
                } else if (2 == size) {
                    tvJFQD.setText("+" + list.get(1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(1).getGrade());
                    tvDay4.setText("+" + list.get(1).getGrade());
                    tvDay5.setText("+" + list.get(1).getGrade());
                } else if (3 == size) {
                    tvJFQD.setText("+" + list.get(2).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(2).getGrade());
                    tvDay5.setText("+" + list.get(2).getGrade());
                } else if (4 == size) {
                    tvJFQD.setText("+" + list.get(2).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(3).getGrade());
                    tvDay5.setText("+" + list.get(3).getGrade());
                } else {
                    tvJFQD.setText("+" + list.get(signInNum - 1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(signInNum - 3).getGrade());
                    tvDay2.setText("+" + list.get(signInNum - 2).getGrade());
                    tvDay3.setText("+" + list.get(signInNum - 1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum).getGrade());
                    tvDay5.setText("+" + list.get(signInNum + 1).getGrade());
                }

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv3.setImageResource(R.mipmap.iv_qiandao_pointed);
                v1.setBackgroundColor(Color.parseColor("#F5A623"));
                v2.setBackgroundColor(Color.parseColor("#F5A623"));

                tvTime1.setText("第" + (signInNum-2)+ "天");
                tvTime2.setText("第" + (signInNum-1)+ "天");
                tvTime3.setText("第" + signInNum+ "天");
                tvTime4.setText("第" + (signInNum+1)+ "天");
                tvTime5.setText("第" + (signInNum+2)+ "天");
                tvTime1.setTextColor(Color.parseColor("#fff5a623"));
                tvTime2.setTextColor(Color.parseColor("#fff5a623"));
                tvTime3.setTextColor(Color.parseColor("#fff5a623"));
                tvTime4.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime5.setTextColor(Color.parseColor("#CCCCCC"));
            }
            else if (4 == signInNum) {
                // Four days done: slots 1 to 4 are marked, with connectors v1 to v3, and slot 5 is
                // day 5.
                if (1 == size) {
                    tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(0).getGrade());
                    tvDay3.setText("+" + list.get(0).getGrade());
                    tvDay4.setText("+" + list.get(0).getGrade());
                    tvDay5.setText("+" + list.get(0).getGrade());
                } else if (2 == size) {
                    tvJFQD.setText("+" + list.get(1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(1).getGrade());
                    tvDay4.setText("+" + list.get(1).getGrade());
                    tvDay5.setText("+" + list.get(1).getGrade());
                } else if (3 == size) {
                    tvJFQD.setText("+" + list.get(2).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(2).getGrade());
                    tvDay5.setText("+" + list.get(2).getGrade());
                } else if (4 == size) {
                    tvJFQD.setText("+" + list.get(3).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(0).getGrade());
                    tvDay2.setText("+" + list.get(1).getGrade());
                    tvDay3.setText("+" + list.get(2).getGrade());
                    tvDay4.setText("+" + list.get(3).getGrade());
                    tvDay5.setText("+" + list.get(3).getGrade());
                } else {
                    tvJFQD.setText("+" + list.get(signInNum-1).getGrade() + "积分");
                    tvDay1.setText("+" + list.get(signInNum - 4).getGrade());
                    tvDay2.setText("+" + list.get(signInNum - 3).getGrade());
                    tvDay3.setText("+" + list.get(signInNum - 2).getGrade());
                    tvDay4.setText("+" + list.get(signInNum - 1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum).getGrade());
                }

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay4.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv3.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv4.setImageResource(R.mipmap.iv_qiandao_pointed);
                v1.setBackgroundColor(Color.parseColor("#F5A623"));
                v2.setBackgroundColor(Color.parseColor("#F5A623"));
                v3.setBackgroundColor(Color.parseColor("#F5A623"));

                tvTime1.setText("第" + (signInNum-3)+ "天");
                tvTime2.setText("第" + (signInNum-2)+ "天");
                tvTime3.setText("第" + (signInNum-1)+ "天");
                tvTime4.setText("第" + signInNum+ "天");
                tvTime5.setText("第" + (signInNum+1)+ "天");
                tvTime1.setTextColor(Color.parseColor("#fff5a623"));
                tvTime2.setTextColor(Color.parseColor("#fff5a623"));
                tvTime3.setTextColor(Color.parseColor("#fff5a623"));
                tvTime4.setTextColor(Color.parseColor("#fff5a623"));
                tvTime5.setTextColor(Color.parseColor("#CCCCCC"));
            }
            else if (0 == signInNum) {
                // No days yet: this reads entries 0 to 4, so it expects at least five entries.
                // Only slot 1 is marked, and only its label text is set; slots 2 to 5 keep the
                // text from the layout.
                tvJFQD.setText("+" + list.get(0).getGrade() + "积分");
                tvDay1.setText("+" + list.get(0).getGrade());
                tvDay2.setText("+" + list.get(1).getGrade());
                tvDay3.setText("+" + list.get(2).getGrade());
                tvDay4.setText("+" + list.get(3).getGrade());
                tvDay5.setText("+" + list.get(4).getGrade());

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);

                tvTime1.setText("第1天");
                tvTime1.setTextColor(Color.parseColor("#fff5a623"));
                tvTime2.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime3.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime4.setTextColor(Color.parseColor("#CCCCCC"));
                tvTime5.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }else if(signInNum > list.size()){
            // More days than entries: all five slots show the last entry's grade, all are marked,
            // and they carry the last five day labels. For example, signInNum 9 with seven entries
            // shows entry 6 in every slot and days 5 to 9. Label colors stay as in the layout.
            tvJFQD.setText("+" + list.get(list.size()-1).getGrade() + "积分");
            tvDay1.setText("+" + list.get(list.size()-1).getGrade());
            tvDay2.setText("+" + list.get(list.size()-1).getGrade());
            tvDay3.setText("+" + list.get(list.size()-1).getGrade());
            tvDay4.setText("+" + list.get(list.size()-1).getGrade());
            tvDay5.setText("+" + list.get(list.size()-1).getGrade());

            tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
            tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
            tvDay3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
            tvDay4.setBackgroundResource(R.drawable.msg_bg_orag_oval);
            tvDay5.setBackgroundResource(R.drawable.msg_bg_orag_oval);
            iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
            iv2.setImageResource(R.mipmap.iv_qiandao_pointed);
            iv3.setImageResource(R.mipmap.iv_qiandao_pointed);
            iv4.setImageResource(R.mipmap.iv_qiandao_pointed);
            iv5.setImageResource(R.mipmap.iv_qiandao_pointed);
            v1.setBackgroundColor(Color.parseColor("#F5A623"));
            v2.setBackgroundColor(Color.parseColor("#F5A623"));
            v3.setBackgroundColor(Color.parseColor("#F5A623"));
            v4.setBackgroundColor(Color.parseColor("#F5A623"));

            tvTime1.setText("第" + (signInNum-4)+ "天");
            tvTime2.setText("第" + (signInNum-3)+ "天");
            tvTime3.setText("第" + (signInNum-2)+ "天");
            tvTime4.setText("第" + (signInNum-1)+ "天");
            tvTime5.setText("第" + signInNum+ "天");

        }else{
            // Five or more days and no more than the list holds: the window is the five-day block
            // that contains today, chosen by i. Slots past the end of the list repeat the last
            // entry.
            if(1 == i ){
                // nextL counts the entries after today. For example, signInNum 6 with eight
                // entries gives i 1 and nextL 2, so the slots show entries 5, 6, 7, 7, 7 and days
                // 6 to 10.
                int nextL = list.size() - signInNum;
                tvJFQD.setText("+" + list.get(signInNum-1).getGrade() + "积分");
                tvDay1.setText("+" + list.get(signInNum-1).getGrade());
                if(0 == nextL){
                    tvDay2.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay3.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum-1).getGrade());
                }else if(1 == nextL){
                    tvDay2.setText("+" + list.get(signInNum).getGrade());
                    tvDay3.setText("+" + list.get(signInNum).getGrade());
                    tvDay4.setText("+" + list.get(signInNum).getGrade());
                    tvDay5.setText("+" + list.get(signInNum).getGrade());
                }else if(2 == nextL){
                    tvDay2.setText("+" + list.get(signInNum).getGrade());
                    tvDay3.setText("+" + list.get(signInNum+1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum+1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+1).getGrade());
                }else if(3 == nextL){
                    tvDay2.setText("+" + list.get(signInNum).getGrade());
                    tvDay3.setText("+" + list.get(signInNum+1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum+2).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+2).getGrade());
                }else if(4 == nextL){
                    tvDay2.setText("+" + list.get(signInNum).getGrade());
                    tvDay3.setText("+" + list.get(signInNum+1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum+2).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+3).getGrade());
                }else {
                    // With five or more entries after today, each slot has its own entry, so
                    // nothing is clamped.
                    tvDay1.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay2.setText("+" + list.get(signInNum ).getGrade());
                    tvDay3.setText("+" + list.get(signInNum +1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum +2).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+3).getGrade());
                }

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);

                tvTime1.setText("第" + signInNum+ "天");
                tvTime2.setText("第" + (signInNum+1)+ "天");
                tvTime3.setText("第" + (signInNum+2)+ "天");
                tvTime4.setText("第" + (signInNum+3)+ "天");
                tvTime5.setText("第" + (signInNum+4)+ "天");
            }else if(2 == i){
                int nextL = list.size() - signInNum;
                tvJFQD.setText("+" + list.get(signInNum-1).getGrade() + "积分");
                tvDay1.setText("+" + list.get(signInNum-2).getGrade());
                tvDay2.setText("+" + list.get(signInNum-1).getGrade());

                if(0 == nextL){
                    tvDay3.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum-1).getGrade());
                }else if(1 == nextL){
                    tvDay3.setText("+" + list.get(signInNum).getGrade());
                    tvDay4.setText("+" + list.get(signInNum).getGrade());
                    tvDay5.setText("+" + list.get(signInNum).getGrade());
                }else if(2 == nextL){
                    tvDay3.setText("+" + list.get(signInNum).getGrade());
                    tvDay4.setText("+" + list.get(signInNum+1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+1).getGrade());
                }else if(3 == nextL){
                    tvDay3.setText("+" + list.get(signInNum).getGrade());
                    tvDay4.setText("+" + list.get(signInNum+1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+2).getGrade());
                }else{
                    tvDay1.setText("+" + list.get(signInNum-2).getGrade());
                    tvDay2.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay3.setText("+" + list.get(signInNum).getGrade());
                    tvDay4.setText("+" + list.get(signInNum +1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+2).getGrade());
                }

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                v1.setBackgroundColor(Color.parseColor("#F5A623"));
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv2.setImageResource(R.mipmap.iv_qiandao_pointed);

                tvTime1.setText("第" + (signInNum-1)+ "天");
                tvTime2.setText("第" + signInNum+ "天");
                tvTime3.setText("第" + (signInNum+1)+ "天");
                tvTime4.setText("第" + (signInNum+2)+ "天");
                tvTime5.setText("第" + (signInNum+3)+ "天");
            }else if(3 == i){
                int nextL = list.size() - signInNum;
                tvJFQD.setText("+" + list.get(signInNum-1).getGrade() + "积分");
                tvDay1.setText("+" + list.get(signInNum-3).getGrade());
                tvDay2.setText("+" + list.get(signInNum-2).getGrade());
                tvDay3.setText("+" + list.get(signInNum-1).getGrade());

                if(0 == nextL){
                    tvDay4.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum-1).getGrade());
                }else if(1 == nextL){
                    tvDay4.setText("+" + list.get(signInNum).getGrade());
                    tvDay5.setText("+" + list.get(signInNum).getGrade());
                }else if(2 == nextL){
                    tvDay4.setText("+" + list.get(signInNum).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+1).getGrade());
                }else{
                    tvDay1.setText("+" + list.get(signInNum-3).getGrade());
                    tvDay2.setText("+" + list.get(signInNum-2).getGrade());
                    tvDay3.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay4.setText("+" + list.get(signInNum).getGrade());
                    tvDay5.setText("+" + list.get(signInNum+1).getGrade());
                }

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                v1.setBackgroundColor(Color.parseColor("#F5A623"));
                v2.setBackgroundColor(Color.parseColor("#F5A623"));
                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv3.setImageResource(R.mipmap.iv_qiandao_pointed);

                tvTime1.setText("第" + (signInNum-2)+ "天");
                tvTime2.setText("第" + (signInNum-1)+ "天");
                tvTime3.setText("第" + signInNum+ "天");
                tvTime4.setText("第" + (signInNum+1)+ "天");
                tvTime5.setText("第" + (signInNum+2)+ "天");
            }else if(4 == i){
                int nextL = list.size() - signInNum;
                tvJFQD.setText("+" + list.get(signInNum-1).getGrade() + "积分");
                tvDay1.setText("+" + list.get(signInNum-4).getGrade());
                tvDay2.setText("+" + list.get(signInNum-3).getGrade());
                tvDay3.setText("+" + list.get(signInNum-2).getGrade());
                tvDay4.setText("+" + list.get(signInNum-1).getGrade());

                if(0 == nextL){
                    tvDay5.setText("+" + list.get(signInNum-1).getGrade());
                }else if(1 == nextL){
                    tvDay5.setText("+" + list.get(signInNum).getGrade());

                }else{
                    tvDay1.setText("+" + list.get(signInNum-4).getGrade());
                    tvDay2.setText("+" + list.get(signInNum-3).getGrade());
                    tvDay3.setText("+" + list.get(signInNum-2).getGrade());
                    tvDay4.setText("+" + list.get(signInNum-1).getGrade());
                    tvDay5.setText("+" + list.get(signInNum).getGrade());
                }

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay4.setBackgroundResource(R.drawable.msg_bg_orag_oval);

                v1.setBackgroundColor(Color.parseColor("#F5A623"));
                v2.setBackgroundColor(Color.parseColor("#F5A623"));
                v3.setBackgroundColor(Color.parseColor("#F5A623"));

                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv3.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv4.setImageResource(R.mipmap.iv_qiandao_pointed);

                tvTime1.setText("第" + (signInNum-3)+ "天");
                tvTime2.setText("第" + (signInNum-2)+ "天");
                tvTime3.setText("第" + (signInNum-1)+ "天");
                tvTime4.setText("第" + signInNum+ "天");
                tvTime5.setText("第" + (signInNum+1)+ "天");
            }else if(0 == i){
                tvJFQD.setText("+" + list.get(signInNum-1).getGrade() + "积分");
                tvDay1.setText("+" + list.get(signInNum-5).getGrade());
                tvDay2.setText("+" + list.get(signInNum-4).getGrade());
                tvDay3.setText("+" + list.get(signInNum-3).getGrade());
                tvDay4.setText("+" + list.get(signInNum-2).getGrade());
                tvDay5.setText("+" + list.get(signInNum-1).getGrade());

                tvDay1.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay2.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay3.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay4.setBackgroundResource(R.drawable.msg_bg_orag_oval);
                tvDay5.setBackgroundResource(R.drawable.msg_bg_orag_oval);

                v1.setBackgroundColor(Color.parseColor("#F5A623"));
                v2.setBackgroundColor(Color.parseColor("#F5A623"));
                v3.setBackgroundColor(Color.parseColor("#F5A623"));
                v4.setBackgroundColor(Color.parseColor("#F5A623"));

                iv1.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv2.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv3.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv4.setImageResource(R.mipmap.iv_qiandao_pointed);
                iv5.setImageResource(R.mipmap.iv_qiandao_pointed);

                tvTime1.setText("第" + (signInNum-4)+ "天");
                tvTime2.setText("第" + (signInNum-3)+ "天");
                tvTime3.setText("第" + (signInNum-2)+ "天");
                tvTime4.setText("第" + (signInNum-1)+ "天");
                tvTime5.setText("第" + signInNum+ "天");
            }
        }

    }

    /**
     * Shows the sign-in rules dialog, which lists every signInfoList entry through QDAdapter and
     * shows the first entry's describe text. It does nothing until a reply has supplied sign-in
     * entries. The dialog is a local variable, so closing it leaves the shared dialog field
     * untouched.
     */
    private void showQDGZDialog() {
        if (signInfoList == null || signInfoList.isEmpty()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View dialogView = inflater.inflate(R.layout.dialog_qdgz_show, null);
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        EasyRecyclerView recyclerView = (EasyRecyclerView)dialogView.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        QDAdapter adapter = new QDAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setData(signInfoList);
        dialog.show();

        TextView tvDesc = (TextView) dialogView.findViewById(R.id.tv_qdsm);
        // Index 0 exists here because of the early return on an empty list.
        tvDesc.setText(signInfoList.get(0).getDescribe());

        TextView tvClose = (TextView) dialogView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows a fixed rules dialog from a layout with only its close button wired. Like
     * showQDGZDialog, it does not touch the shared dialog field.
     */
    private void showGZSMDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(mContext, R.style.Dialog);
        View dialogView = inflater.inflate(R.layout.dialog_video_gzshow, null);
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvClose = (TextView) dialogView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Unbinding clears the bound view fields after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Binds the annotated view fields after the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initHandler() {

    }
}
