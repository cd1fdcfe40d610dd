package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.askdoc.WebViewActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.StringAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.FBListInfo;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.MyListView;

import com.jimmy.common.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Help screen. It lists FAQ titles from the server, opens the chosen entry's link in
 * WebViewActivity, and shows a red dot while unread feedback exists.
 */
@SuppressLint("HandlerLeak")
public class HelpFedbkActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.history_feed_back)
    TextView historyFeedBack;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.help_list)
    MyListView helpList;
    @Bind(R.id.perpose_feedback)
    Button perposeFeedback;
    @Bind(R.id.red_point)
    ImageView red_point;
    @Bind(R.id.scroll_view)
    ScrollView scroll_view;

    Handler mHandler;

    private List<FBListInfo.DataBean.FaqListBean> helpDataList = new ArrayList<>();

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_help_feedback);
        ButterKnife.bind(this);
    }

    @Override
    public void initHandler() {
        // Receives the result that loadTypeData requests with what 0. Any exception while parsing
        // leaves the screen as it is.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        try {
                            String result1 = msg.obj + "";
                            // The raw result must pass checkoutData before it is parsed. An empty
                            // parse result changes nothing.
                            if (ParserNetsData.checkoutData(context, result1)) {
                                String result2 = ParserNetsData.parser(context, result1);
                                if (!TextUtils.isEmpty(result2)) {
                                    FBListInfo info = ParserNetsData.fromJson(result2, FBListInfo.class);
                                    if (info.getStatus() == 1) {
                                        // The dot shows only for an unread count above zero.
                                        // INVISIBLE keeps its layout space.
                                        if (info.getData().getUnReadCount() > 0) {
                                            red_point.setVisibility(View.VISIBLE);
                                        } else {
                                            red_point.setVisibility(View.INVISIBLE);
                                        }
                                        // An empty or missing FAQ list returns after the red dot
                                        // is updated, so the list gets no adapter or click
                                        // listener.
                                        if (CommonUtil.isListEmpty(info.getData().getFaqList())) {
                                            return;
                                        }
                                        FBListInfo.DataBean.FaqListBean bean = info.getData().getFaqList().get(0);

                                        // helpDataList and values are filled in the same order, so
                                        // a row position indexes the same entry in both.
                                        helpDataList.addAll(info.getData().getFaqList());
                                        getHelpTitle(info.getData().getFaqList());
                                    } else {
                                        ToastUtil.show(HelpFedbkActivity.this, info.getMsg().toString());
                                    }

                                }
                            }
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Appends each title to values, then sets a fresh adapter over the whole list.
     */
    private void getHelpTitle(List<FBListInfo.DataBean.FaqListBean> faqListBeen) {
        for (FBListInfo.DataBean.FaqListBean bean : faqListBeen) {
            values.add(bean.getTitle());
        }
        // Item clicks are handled only once FAQ data has arrived.
        helpList.setOnItemClickListener(this);
        helpList.setAdapter(new StringAdapter(HelpFedbkActivity.this, R.layout.string_item, values));
    }

    private List<String> values = new ArrayList<String>();

    @Override
    public void initData() {
        loadTypeData();
    }

    /**
     * 加载类型
     */
    private void loadTypeData() {
        if (NetsUtils.isNetWorkConnected(HelpFedbkActivity.this)) {  //判断网络是否可用
            LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
            maps.put("userId", SPUtil.getUserId(HelpFedbkActivity.this));
            maps.put("appType", "0");
            NetsUtils.requestGet(HelpFedbkActivity.this, maps, Urls.FEED_BACK_LIST, mHandler, 0);
        } else {
            // Without a connection no request is sent, so the list stays empty and the dot keeps
            // its layout state.
            ToastUtils.showShortToast(HelpFedbkActivity.this, R.string.net_excep_txt);
        }

    }


    @OnClick({R.id.back, R.id.history_feed_back, R.id.perpose_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.history_feed_back:
                MobclickAgent.onEvent(HelpFedbkActivity.this, "History_Fk");
                // Hides the dot when history is opened, without waiting for the server to report
                // the count again.
                red_point.setVisibility(View.INVISIBLE);
                intent(HistoryFedbkActivity.class);
                break;
            case R.id.perpose_feedback:
                MobclickAgent.onEvent(HelpFedbkActivity.this, "YJ_FK_button");
                intent(FeedbackSuggestionActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Ignores clicks while either list is empty. The position indexes helpDataList directly.
        if (CommonUtil.isListEmpty(values)) return;
        if (CommonUtil.isListEmpty(helpDataList)) return;
        Intent intent = new Intent(HelpFedbkActivity.this, WebViewActivity.class);
        intent.putExtra("title_name", "帮助");
        intent.putExtra("web_view_url", helpDataList.get(position).getLinkUrl());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns the scroll view to the top each time the screen comes back to the foreground.
        scroll_view.smoothScrollTo(0, 0);
    }
}
