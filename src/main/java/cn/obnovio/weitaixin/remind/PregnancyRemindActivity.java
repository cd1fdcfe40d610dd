/*
 * Shows the signed-in user's pregnancy reminder messages in a swipeable list and reloads them from
 * the server each time the screen resumes. initDatas sends an encrypted GET and delMsg sends an
 * encrypted POST. Both replies come back to the static MyHandler, keyed by GET_MESSAGE_LIST or
 * DELETE_MESSAGE_LIST. A swipe menu offers one delete action; its row index is kept in the
 * position field so the handler can drop that row once the server confirms. Tapping a row opens
 * either the antenatal-care detail screen or the vaccine screen, depending on the message's child
 * type.
 */
package cn.obnovio.weitaixin.remind;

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

public class PregnancyRemindActivity extends BaseActivity {

    private RelativeLayout layoutNoData, layoutBack;
    // 列表
    private SwipeMenuListView hdList;
    private List<MessageNotificationBean.DataBean> listData;
    private MessageNotificationSecondListAdapter adapter;
    private TextView detailstitel;
    /**
     * Row index of the message whose delete request is in flight, -1 until a delete is chosen; the
     * DELETE_MESSAGE_LIST branch removes this index from listData.
     */
    private int position = -1;
    /**
     * Created with the activity, so it already exists when onResume issues the first request.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from a detail screen refreshes
        // the list.
        initDatas();
    }

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_pregnancy_remind);
        layoutNoData = (RelativeLayout) findViewById(R.id.rl_nodata);
        layoutBack = (RelativeLayout) findViewById(R.id.back);
        hdList = (SwipeMenuListView) findViewById(R.id.hd_list);
        detailstitel = (TextView) findViewById(R.id.tv_detail_product_title);
        ButterKnife.bind(this);
        // context is set before initMenu and onClick, so the creator and listeners they register,
        // which read it, refer to this activity.
        context = this;
        detailstitel.setText("孕期提醒");
        initMenu();
        onClick();
    }

    private void initMenu() {
        // Every row gets the same single red delete item, 90dp wide, which CommonUtil.dip2px
        // converts to pixels for the screen density; its index in the menu is therefore 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(context);
                openItem.setBackground(R.color.red6);
                openItem.setWidth(CommonUtil.dip2px(context, 90));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(openItem);
            }
        };
        hdList.setMenuCreator(creator);
    }

    public void initDatas() {
        // Without a connection only a toast appears, and the list on screen stays as it was.
        if (NetsUtils.isNetWorkConnected(context)) {
            // Closed by the GET_MESSAGE_LIST branch after the response arrives, even when parsing
            // it throws.
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            // The list request and the delete request both send type 1.
            params.put("type", "1");
            String mRequstUrl = Urls.MESSAGE_NOTIFACTION_SECOND_LIST;
            NetsUtils.requestGetAES(context, params, mRequstUrl, handler, GET_MESSAGE_LIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void onClick() {
        hdList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    // Index 0 is the delete item, the only one initMenu adds.
                    case 0:
                        // The tapped position is stored on the activity because the delete result
                        // arrives later in MyHandler, which needs it to remove the matching row.
                        PregnancyRemindActivity.this.position = position;
                        MessageNotificationBean.DataBean rowData = adapter.getItem(PregnancyRemindActivity.this.position);
                        delMsg(rowData.getMessageId() + "");
                        break;
                }
            }
        });

        hdList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageNotificationBean.DataBean messageNo = (MessageNotificationBean.DataBean) parent.getItemAtPosition(position);
                // Only child types 2 and 4 navigate; a row with any other child type does nothing
                // when tapped.
                if (2 == messageNo.getChildType()) {// 产检计划
                    Intent intent = new Intent(context, AntenatalCareDetailActivity.class);
                    intent.putExtra("id", messageNo.getDetailId());
                    intent.putExtra("time", messageNo.getMsgTime());
                    startActivity(intent);
                }
                if (4 == messageNo.getChildType()) {// 疫苗-接种
                    Intent intent = new Intent(context, VaccineActivity.class);
                    // For vaccine rows detailId is read as an int, so it has to be a plain decimal
                    // string or Integer.parseInt throws.
                    intent.putExtra("position", Integer.parseInt(messageNo.getDetailId()));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    // 删除消息
    private void delMsg(String messageId) {
        // Deletes show no progress dialog, and the DELETE branch dismisses none.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("messageId", messageId);
            params.put("type", "1");
            String mRequstUrl = Urls.MESSAGE_NOTIFACTION_SECOND_LIST_DELETE;
            NetsUtils.requestPostAES(context, params, mRequstUrl, handler, DELETE_MESSAGE_LIST);
        } else {
            ToastUtil.show(PregnancyRemindActivity.this, getString(R.string.net_excep_txt));
        }
    }

    private static final int GET_MESSAGE_LIST = 0;
    private static final int DELETE_MESSAGE_LIST = 1;

    /**
     * Static nested class that holds the activity only through a WeakReference, so a late reply
     * does not keep a finished activity alive; handleMessage returns at once when the reference is
     * empty.
     */
    static class MyHandler extends Handler {
        WeakReference<PregnancyRemindActivity> mActivity;

        public MyHandler(PregnancyRemindActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity == null || mActivity.get() == null) return;
            switch (msg.what) {
                case GET_MESSAGE_LIST:
                    try {
                        String newData = msg.obj + "";
                        PregnancyRemindActivity activity = mActivity.get();
                        // An empty parse result leaves the screen unchanged, apart from closing
                        // the progress dialog.
                        String result = ParserNetsData.parser(context, newData);
                        if (!TextUtils.isEmpty(result)) {
                            MessageNotificationBean messageNotificationBean = ParserNetsData.fromJson(result, MessageNotificationBean.class);
                            // Only status 1 updates the views; any other status keeps whatever
                            // list or empty view was showing.
                            if (messageNotificationBean.getStatus() == 1) {
                                if (messageNotificationBean.getData() != null && messageNotificationBean.getData().size() > 0) {
                                    // A fresh list and adapter are built on each successful load,
                                    // so reloading on resume replaces rows instead of appending to
                                    // them.
                                    mActivity.get().listData = new ArrayList<>();
                                    mActivity.get().listData.addAll(messageNotificationBean.getData());
                                    mActivity.get().adapter = new MessageNotificationSecondListAdapter(context, mActivity.get().listData);
                                    mActivity.get().hdList.setAdapter(mActivity.get().adapter);
                                    mActivity.get().hdList.setVisibility(View.VISIBLE);
                                    mActivity.get().layoutNoData.setVisibility(View.GONE);
                                } else {
                                    // A null or empty data array switches to the no-data layout.
                                    mActivity.get().hdList.setVisibility(View.GONE);
                                    mActivity.get().layoutNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed outside the try so the dialog opened by initDatas closes even when
                    // the response cannot be parsed.
                    CustomProgress.dismissDia();
                    break;
                case DELETE_MESSAGE_LIST:
                    try {
                        String newData = msg.obj + "";
                        PregnancyRemindActivity activity = mActivity.get();
                        String result = ParserNetsData.parser(context, newData);
                        if (!TextUtils.isEmpty(result)) {
                            Bean bean = ParserNetsData.fromJson(result, Bean.class);
                            if (bean.getStatus() == 1) {
                                PregnancyRemindActivity activity1 = mActivity.get();
                                ToastUtil.show(context, "删除成功！");
                                // Removes the row at the index saved in onMenuItemClick: deleting
                                // row 2 of 5 leaves 4 rows, and the adapter is then notified.
                                mActivity.get().listData.remove(mActivity.get().position);
                                // When the last row is removed, the list is hidden and the no-data
                                // layout is shown.
                                if (mActivity.get().listData.size() > 0) {
                                    mActivity.get().adapter.notifyDataSetChanged();
                                } else {
                                    mActivity.get().hdList.setVisibility(View.GONE);
                                    mActivity.get().layoutNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }
}
