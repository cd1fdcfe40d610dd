/*
 * Shows the can-eat start page: a header with a search bar and twelve category tiles above a
 * recommended-food list loaded from the server. onCreate binds the views, and initDataAndEvents
 * builds the list, adds the header, wires every click to onClick, creates the reply Handler and
 * fires the first request. The Handler receives the reply as message 1001 and replaces the
 * adapter's data each time, so there is no paging, and pull-to-refresh simply repeats the request.
 * Tapping a tile opens CanDoTypeActivity with a numeric type and a title, which that screen sends
 * to the server to list the category.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.annotation.SuppressLint;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.CanDoAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.EatOrNotBean;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

/**
 * 能吃吗
 */

public class EatActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.list_view)
    EasyRecyclerView mListView;
    private CanDoAdapter mAdapter;
    /**
     * Created before the click listeners are set, since its fields are filled only when its
     * constructor binds the header layout.
     */
    private HeadView headView;

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuer_eat);
        ButterKnife.bind(this);
        mContext = this;
        initDataAndEvents();
    }

    private void initDataAndEvents() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setRefreshListener(listener); // 刷新

        // Food mode is fixed to true here; the third argument differs from the category screen,
        // which passes false.
        mAdapter = new CanDoAdapter(this, true, true);
        headView = new HeadView(this);
        // Added as the adapter's header; the adapter obtains the tile layout through
        // HeadView.onCreateView.
        mAdapter.addHeader(headView);
        mListView.setAdapter(mAdapter);

        reBack.setOnClickListener(this);
        headView.zhushi.setOnClickListener(this);
        headView.roudan.setOnClickListener(this);
        headView.shuichan.setOnClickListener(this);
        headView.shuiguo.setOnClickListener(this);
        headView.shucai.setOnClickListener(this);
        headView.caiyao.setOnClickListener(this);
        headView.niunai.setOnClickListener(this);
        headView.ganguo.setOnClickListener(this);
        headView.tiaoliao.setOnClickListener(this);
        headView.yinpin.setOnClickListener(this);
        headView.lingshi.setOnClickListener(this);
        headView.yaopin.setOnClickListener(this);
        headView.searchLayout.setOnClickListener(this);

        // The device check in WTXUtils chooses between two texts for the header's section title.
        if (WTXUtils.isHuaWei()) {
            headView.tv_title.setText("阅读");
        } else {
            headView.tv_title.setText("推荐阅读");
        }

        // The handler must be assigned before initDatas, which passes it to requestGetAES as the
        // target for the reply.
        initHandlers();
        initDatas(); // 加载数据
    }

    private void initDatas() {
        // When offline, the refresh spinner is stopped and the list keeps whatever it last showed.
        if (!NetsUtils.isNetWorkConnected(mContext)) {
            mListView.setRefreshing(false);
            return;
        }

        // The recommendation request takes no parameters, so an empty map is sent.
        LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
        NetsUtils.requestGetAES(this, maps, Urls.URL_TOOLS + "/eat/findRecommendfood", handler, 1001);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1001:
                        try {
                            CustomProgress.dismissDia();
                            String obj = String.valueOf(msg.obj);
                            // A reply rejected by checkoutData or parsed to an empty string ends
                            // handling with the list unchanged; any exception is printed and
                            // swallowed.
                            if (!ParserNetsData.checkoutData(mContext, obj)) {
                                return;
                            }

                            String parser = ParserNetsData.parser(mContext, obj);
                            if (TextUtils.isEmpty(parser)) {
                                return;
                            }

                            EatOrNotBean bean = ParserNetsData.fromJson(parser, EatOrNotBean.class);
                            // The list is always replaced, matching the single request without
                            // pages.
                            mAdapter.setData(bean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initDatas(); // 加载数据
        }
    };

    /**
     * Header item for the adapter. The adapter receives the layout inflated into view through
     * onCreateView, not this FrameLayout, and the tile fields are bound from that layout.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        private Context mContext;
        View view;

        @Bind(R.id.zhushi)
        LinearLayout zhushi; //主食
        @Bind(R.id.roudan)
        LinearLayout roudan; //肉蛋
        @Bind(R.id.shuichan)
        LinearLayout shuichan; //水产
        @Bind(R.id.shuiguo)
        LinearLayout shuiguo; //水果
        @Bind(R.id.shucai)
        LinearLayout shucai; //蔬菜
        @Bind(R.id.caiyao)
        LinearLayout caiyao; //菜肴
        @Bind(R.id.niunai)
        LinearLayout niunai; //奶制品
        @Bind(R.id.ganguo)
        LinearLayout ganguo; //干果
        @Bind(R.id.tiaoliao)
        LinearLayout tiaoliao; //调料
        @Bind(R.id.yinpin)
        LinearLayout yinpin; //饮品
        @Bind(R.id.lingshi)
        LinearLayout lingshi; //零食
        @Bind(R.id.yaopin)
        LinearLayout yaopin; //药品
        @Bind(R.id.search_layout)
        RelativeLayout searchLayout;
        @Bind(R.id.tv_title)
        TextView tv_title;

        public HeadView(Context context) {
            super(context);
            mContext = context;
            init();
        }

        private void init() {
            // Inflated with this as the parent for its layout parameters but not attached;
            // ButterKnife then fills the fields from that layout.
            view = LayoutInflater.from(mContext).inflate(R.layout.can_eat_head, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    @Override
    public void onClick(View view) {
        // Each tile maps to a fixed server type code from 22 to 33, not in tile order; for
        // example, the aquatic tile sends 24 and the vegetable tile 23.
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.zhushi:
                goTypeActicity(22, "主食");
                break;
            case R.id.shucai:
                goTypeActicity(23, "蔬菜/菌藻");
                break;
            case R.id.shuichan:
                goTypeActicity(24, "水产");
                break;
            case R.id.tiaoliao:
                goTypeActicity(25, "油/调料");
                break;
            case R.id.niunai:
                goTypeActicity(26, "奶制品");
                break;
            case R.id.roudan:
                goTypeActicity(27, "肉/蛋类");
                break;
            case R.id.ganguo:
                goTypeActicity(28, "大豆/干果");
                break;
            case R.id.shuiguo:
                goTypeActicity(29, "水果");
                break;
            case R.id.yinpin:
                goTypeActicity(30, "饮品");
                break;
            case R.id.lingshi:
                goTypeActicity(31, "零食/甜品");
                break;
            case R.id.caiyao:
                goTypeActicity(32, "菜肴/小吃");
                break;
            case R.id.yaopin:
                goTypeActicity(33, "药/保健品");
                break;
            // Search opens SearchEatActivity in food mode and, unlike the tiles, logs no analytics
            // event.
            case R.id.search_layout:
                Intent intent = new Intent(mContext, SearchEatActivity.class);
                intent.putExtra("is_eat", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Logs the can_eat_type_click event through MobclickAgent, then starts CanDoTypeActivity with
     * is_eat true plus the type and name extras it reads in initDataAndEvents; the name becomes
     * its title.
     */
    private void goTypeActicity(int type, String name) {
        MobclickAgent.onEvent(mContext, "can_eat_type_click");
        Intent intent = new Intent();
        intent.setClass(mContext, CanDoTypeActivity.class);
        intent.putExtra("is_eat", true);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        startActivity(intent);
    }

}
