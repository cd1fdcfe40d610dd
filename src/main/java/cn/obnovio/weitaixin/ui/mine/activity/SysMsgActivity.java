/*
 * Lists the user's system messages fetched from the server and opens a detail screen chosen by
 * each message's child type. Every onResume calls initDatas, which shows a progress dialog and
 * sends userId and type 0 through NetsUtils.requestGetAES. The reply reaches MyHandler as
 * GET_MESSAGE_LIST, is parsed into MessageNotificationBean, and either fills the swipe list or
 * shows the no-data layout. delMsg posts a deletion whose reply, DELETE_MESSAGE_LIST, removes the
 * entry at position from listData and refreshes the list. The handler reaches the activity's
 * fields through a weak reference.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.MessageNotificationSecondListAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.Bean;
import cn.obnovio.weitaixin.model.MessageNotificationBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.antenatalcare.AntenatalCareDetailActivity;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.VaccineActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * desc   : 系统消息
 */
public class SysMsgActivity extends BaseActivity {


    /**
     * These are message codes: handleMessage switches on msg.what to tell list replies apart from
     * delete replies.
     */
    private static final int GET_MESSAGE_LIST = 0;


    private static final int DELETE_MESSAGE_LIST = 1;
    private SwipeMenuListView hdList;
    private RelativeLayout layoutNoData;
    private RelativeLayout layoutBack;
    /**
     * One per activity, passed to NetsUtils as the reply target. It holds the activity only
     * weakly.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Stays null until the first non-empty list reply, and is rebuilt on every such reply.
     */
    private List<MessageNotificationBean.DataBean> listData;
    /**
     * Starts at -1. A successful delete reply removes listData at this index, so it must hold a
     * valid row index by then. Otherwise remove throws, and the handler's catch prints the error.
     */
    private int position = -1;
    private MessageNotificationSecondListAdapter adapter;
    private TextView detailstitel;


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the list each time the screen comes back into view,
        // including after a detail activity closes.
        initDatas();
    }

    @Override
    public void setMyContentView() {
        // Views are looked up here so they exist before onClick attaches listeners and before
        // onResume loads data.
        setContentView(R.layout.activity_pregnancy_remind);
        layoutNoData = (RelativeLayout) findViewById(R.id.rl_nodata);
        layoutBack = (RelativeLayout) findViewById(R.id.back);
        hdList = (SwipeMenuListView) findViewById(R.id.hd_list);
        detailstitel = (TextView) findViewById(R.id.tv_detail_product_title);

        ButterKnife.bind(this);
        // context is set before onClick, initMenu and initDatas use it.
        context = this;
        detailstitel.setText("系统消息");

        onClick();


    }


    /**
     * Gives each row's swipe menu one red delete item 90dp wide, converted to pixels by
     * CommonUtil.dip2px.
     */
    private void initMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.red6);
                deleteItem.setWidth(CommonUtil.dip2px(context, 90.0F));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(deleteItem);
            }
        };
        hdList.setMenuCreator(creator);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {
    }

    /**
     * 请求系统消息列表
     */
    public void initDatas() {

        // Without a connection only a toast is shown, and the current list stays as it is.
        if (NetsUtils.isNetWorkConnected(context)) {
            // The dialog is dismissed in the handler's GET_MESSAGE_LIST case, whether parsing
            // succeeds or throws.
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("type", "0");
            String url = Urls.MESSAGE_NOTIFACTION_SECOND_LIST;
            // handleMessage expects this reply back with msg.what set to GET_MESSAGE_LIST and the
            // response text in msg.obj.
            NetsUtils.requestGetAES(context, params, url, handler, GET_MESSAGE_LIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void onClick() {
        hdList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition returns the adapter's item for the tapped row, which is cast
                // to DataBean.
                MessageNotificationBean.DataBean dataBean = (MessageNotificationBean.DataBean) adapterView.getItemAtPosition(i);

                /**
                 * 根据子类型跳不同的类：2 跳产检报告详情，4 跳新生儿疫苗
                 */

                if (2 == dataBean.getChildType()) {
                    Intent intent = new Intent(context, AntenatalCareDetailActivity.class);
                    intent.putExtra("id", dataBean.getDetailId());
                    intent.putExtra("time", dataBean.getMsgTime());
                    startActivity(intent);
                }

                // These are two independent ifs. Child types other than 2 and 4 open nothing.
                if ( 4 == dataBean.getChildType()) {
                    Intent intent = new Intent(context, VaccineActivity.class);
                    // detailId must parse as a decimal integer. Otherwise parseInt throws
                    // NumberFormatException from inside the click listener.
                    intent.putExtra("position", Integer.parseInt(dataBean.getDetailId()));
                    context.startActivity(intent);
                }


            }
        });

        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    /**
     * Static and holding only a weak reference, so replies still queued do not keep the activity
     * alive. Replies that arrive after it is collected are dropped by the null check.
     */
    static class MyHandler extends Handler {
        WeakReference<SysMsgActivity> mActivity;

        public MyHandler(SysMsgActivity activity) {
            mActivity = new WeakReference<SysMsgActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity == null || mActivity.get() == null)
                return;
            switch (msg.what) {
                case GET_MESSAGE_LIST:
                    try {
                        // Concatenating with an empty string turns a null obj into the text null
                        // instead of throwing.
                        String strResult = msg.obj + "";
                        SysMsgActivity activity = mActivity.get();
                        // An empty parse result skips the list update, but the dialog is still
                        // dismissed below.
                        String json = ParserNetsData.parser(context, strResult);

                        if (!TextUtils.isEmpty(json)) {
                            MessageNotificationBean messageNotificationBean = ParserNetsData.fromJson(json, MessageNotificationBean.class);
                            // A status other than 1 leaves the list and the no-data layout
                            // unchanged.
                            if (messageNotificationBean.getStatus() == 1) {
                                if (messageNotificationBean.getData() == null || messageNotificationBean.getData().size() == 0) {
                                    mActivity.get().hdList.setVisibility(View.GONE);
                                    mActivity.get().layoutNoData.setVisibility(View.VISIBLE);
                                } else {
                                    // Each load replaces the list and the adapter rather than
                                    // updating them in place.
                                    mActivity.get().listData = new ArrayList<MessageNotificationBean.DataBean>();
                                    mActivity.get().listData.addAll(messageNotificationBean.getData());
                                    mActivity.get().adapter = new MessageNotificationSecondListAdapter(context, mActivity.get().listData);
                                    mActivity.get().hdList.setAdapter(mActivity.get().adapter);
                                    mActivity.get().hdList.setVisibility(View.VISIBLE);
                                    mActivity.get().layoutNoData.setVisibility(View.GONE);
                                }
                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();

                    }
                    // This sits outside the try, so the progress dialog closes on every list
                    // reply, even one that threw.
                    CustomProgress.dismissDia();
                    break;
                case DELETE_MESSAGE_LIST:
                    try {
                        String strResult = msg.obj + "";
                        SysMsgActivity activity = mActivity.get();
                        String json = ParserNetsData.parser(context, strResult);

                        if (!TextUtils.isEmpty(json)) {
                            Bean messageNotificationBean = ParserNetsData.fromJson(json, Bean.class);
                            if (messageNotificationBean.getStatus() == 1) {
                                SysMsgActivity activity2 = mActivity.get();
                                ToastUtil.show(context, "删除成功！");
                                // Removes by index. For example, position 2 in a five-item list
                                // leaves four items and refreshes the adapter, while removing the
                                // only remaining item switches to the no-data layout.
                                mActivity.get().listData.remove(mActivity.get().position);
                                if (mActivity.get().listData.size() > 0) {
                                    mActivity.get().adapter.notifyDataSetChanged();
                                } else {
                                    mActivity.get().hdList.setVisibility(View.GONE);
                                    mActivity.get().layoutNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // No dismissDia call here, because delMsg shows no progress dialog.
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends messageId and type 0 through requestPostAES. The reply comes back to handler as
     * DELETE_MESSAGE_LIST.
     */
    private void delMsg(String id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("messageId", id);
            params.put("type", "0");
            String url = Urls.MESSAGE_NOTIFACTION_SECOND_LIST_DELETE;
            NetsUtils.requestPostAES(context, params, url, handler, DELETE_MESSAGE_LIST);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

}
