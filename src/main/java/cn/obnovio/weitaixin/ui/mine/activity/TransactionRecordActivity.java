/*
 * Shows the signed-in user's transaction records in a list and opens a detail screen for a tapped
 * row. onCreate attaches an adapter to the field list and then calls getData. getData sends a
 * request with the stored user id and routes the reply to handler as message 0. The handler parses
 * the reply, checks its status and refills the same list before telling the adapter to redraw. A
 * tap hands the tapped bean to TransactionRecordDetailActivity under the "item" key.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.TransactionRecordAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.TransactionRecordResp;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @Override
    public void initData() {
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    private Context context;
    private ListView listview;
    /**
     * The adapter is built on this object, and the handler refills it in place instead of
     * assigning a new list, so the adapter sees new rows after notifyDataSetChanged.
     */
    private ArrayList<TransactionRecordResp.DataBean> list = new ArrayList<>();
    private TransactionRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        this.context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("交易记录");
        listview = (ListView) findViewById(R.id.listview);
        adapter = new TransactionRecordAdapter(context, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // The request is sent only after the adapter is attached, so the handler always has an
        // adapter to notify.
        getData();
    }

    private void getData() {
        // Without a connection no progress dialog is shown, so there is nothing for the handler to
        // dismiss.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            String url = Urls.NEW_GET_EXPENSERECORD;
            // The trailing 0 is the message code the handler tests with msg.what == 0.
            NetsUtils.requestGetAES(context, params, url, handler, 0);
        } else {
            ToastUtil.show(context, "网络异常");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing here.
                    String result = msg.obj + "";
                    String json = ParserNetsData.parser(context, result);
                    if (!TextUtils.isEmpty(json)) {
                        TransactionRecordResp resp = ParserNetsData.fromJson(json, TransactionRecordResp.class);
                        if (resp.getStatus() == 1) {
                            List<TransactionRecordResp.DataBean> list = resp.getData();
                            // A null or empty data list leaves the rows already shown untouched,
                            // so the first load of an empty account shows an empty list.
                            if (list != null && list.size() > 0) {
                                TransactionRecordActivity.this.list.clear();
                                TransactionRecordActivity.this.list.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(context, resp.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "数据异常");
                }
                // The dialog is dismissed after the try/catch, so it closes on success, on a
                // status error and on an exception.
                CustomProgress.dismissDia();
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This relies on the adapter's getItem returning the DataBean for that row. The detail
        // screen reads it back with getSerializableExtra under the same key.
        TransactionRecordResp.DataBean data = (TransactionRecordResp.DataBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, TransactionRecordDetailActivity.class);
        intent.putExtra("item", data);
        startActivity(intent);
    }
}
