/*
 * Shows a list of recommended activities, loaded from the tools service, under a header of
 * category buttons and a search bar. onCreate binds the views; initDataAndEvents then sets up the
 * list, adds the header, registers this activity as click listener, creates the handler and only
 * then sends the request, which needs the handler for its reply. The reply arrives as message
 * 1001, where it is checked, decoded and handed to the adapter; pull-to-refresh repeats the same
 * request. Category taps open the type screen with a numeric type and title, and the search bar
 * opens the search screen.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.eat.CanDoTypeActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.SearchEatActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.CanDoAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.EatOrNotBean;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

public class CanDoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Bound through CanDoActivity$$ViewBinder during ButterKnife.bind in onCreate, and null until
     * then.
     */
    @Bind(R.id.re_back)
    ImageView reBack;

    @Bind(R.id.list_view)
    EasyRecyclerView mListView;
    private CanDoAdapter mAdapter;
    private HeadView headView;

    /**
     * Created in initHandlers and passed to each request. Messages posted to it run on the thread
     * that created it, here the main thread. It is null before initHandlers runs.
     */
    private Handler handler;
    private Context mContext;

    /**
     * The BaseActivity hooks are left empty; layout, data and handler setup all happen from
     * onCreate instead.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_do);
        // bind must come after setContentView so the ids can be found in the activity's layout. It
        // must also come before initDataAndEvents, which dereferences the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initDataAndEvents();
    }

    private void initDataAndEvents() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);

        mListView.setRefreshListener(listener);
        //adapter
        mAdapter = new CanDoAdapter(CanDoActivity.this, false, true);
        // The header inflates its layout and binds its fields in its constructor, so its views are
        // ready for the listener calls below.
        headView = new HeadView(this);
        mAdapter.addHeader(headView);
        mListView.setAdapter(mAdapter);


        reBack.setOnClickListener(this);
        headView.jujia.setOnClickListener(this);
        headView.faceHuli.setOnClickListener(this);
        headView.fangfushe.setOnClickListener(this);
        headView.chuxing.setOnClickListener(this);
        headView.yule.setOnClickListener(this);
        headView.bodyHuli.setOnClickListener(this);
        headView.toufaHuli.setOnClickListener(this);
        headView.chuandai.setOnClickListener(this);
        headView.jiawu.setOnClickListener(this);
        headView.searchLayout.setOnClickListener(this);

        // initHandlers runs before initDatas because the request reads the handler field when it
        // is sent. Reversed, the request would receive null.
        initHandlers();
        initDatas();
    }

    private void initDatas() {
        // With no connection the request is skipped and any pull-to-refresh spinner is stopped,
        // leaving the current list as it is.
        if(!NetsUtils.isNetWorkConnected(mContext)){
            mListView.setRefreshing(false);
            return;
        }
        // The progress dialog is dismissed only in the 1001 branch of the handler.
        CustomProgress.show(mContext, "加载中...", true, null);
        Map<String, String> maps = new LinkedHashMap<>();

        // The request sends an empty parameter map along with the handler and the code 1001 that
        // handleMessage matches the reply on.
        NetsUtils.requestGetAES(CanDoActivity.this, maps, Urls.URL_TOOLS + "/behavior/findRecommendbehavior", handler, 1001);

    }

    /**
     * Lint's handler-leak warning is suppressed for this anonymous Handler, which holds a
     * reference to this activity.
     */
    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1001:
                        // The dialog is dismissed first inside the try, so it closes even when
                        // parsing later throws. Any such exception is printed and the list stays
                        // as it was.
                        try {
                            CustomProgress.dismissDia();
                            // String concatenation turns a null obj into the text "null" instead
                            // of throwing.
                            String content = msg.obj + "";
                            // Only content that passes checkoutData is decoded. An empty decoded
                            // string leaves the adapter's current data unchanged.
                            if (ParserNetsData.checkoutData(mContext, content)) {
                                String parser_content = ParserNetsData.parser(mContext, content);
                                if(!TextUtils.isEmpty(parser_content)){
                                    EatOrNotBean bean = ParserNetsData.fromJson(parser_content, EatOrNotBean.class);
                                    mAdapter.setData(bean.getData());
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
    }

    /**
     * This field initializer runs during construction, before onCreate, so listener is non-null
     * when initDataAndEvents registers it.
     */
    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initDatas();
        }
    };


    /**
     * Header row for the adapter. Its constructor inflates can_do_head without attaching it to
     * this frame and binds the fields against that inflated view. onCreateView then returns that
     * view to the adapter.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView{
        private Context mContext;
        View view;

        public HeadView(Context context) {
            super(context);
            mContext = context;
            init();
        }

        private void init() {
            // attachToRoot is false, so the layout is not added as a child of this FrameLayout.
            // The header the adapter gets is the returned view.
            view = LayoutInflater.from(this.mContext).inflate(R.layout.can_do_head,this, false);
            ButterKnife.bind(this,view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        /**
         * Nothing is updated when the header is rebound.
         */
        @Override
        public void onBindView(View headerView) {

        }

        @Bind(R.id.jujia)
        public LinearLayout jujia;
        @Bind(R.id.face_huli)
        public LinearLayout faceHuli;
        @Bind(R.id.fangfushe)
        public LinearLayout fangfushe;
        @Bind(R.id.chuxing)
        public LinearLayout chuxing;
        @Bind(R.id.yule)
        public LinearLayout yule;
        @Bind(R.id.body_huli)
        public LinearLayout bodyHuli;
        @Bind(R.id.toufa_huli)
        public LinearLayout toufaHuli;
        @Bind(R.id.chuandai)
        public LinearLayout chuandai;
        @Bind(R.id.jiawu)
        public LinearLayout jiawu;
        @Bind(R.id.search_layout)
        RelativeLayout searchLayout;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        // Each category passes its own title and integer type to the type screen. These ids are
        // the ones this activity registered itself on in initDataAndEvents.
        switch (v.getId()) {
            case R.id.re_back:
                CanDoActivity.this.finish();
                break;
            case R.id.jujia:
                goTypeActicity("居家生活", 2);
                break;
            case R.id.face_huli:
                goTypeActicity("面部护理", 6);
                break;
            case R.id.fangfushe:
                goTypeActicity("防辐射", 3);
                break;
            case R.id.chuxing:
                goTypeActicity("出行",1);
                break;
            case R.id.yule:
                goTypeActicity("娱乐活动",7);
                break;
            case R.id.body_huli:
                goTypeActicity("身体护理",4);
                break;
            case R.id.toufa_huli:
                goTypeActicity("头发护理",5);
                break;
            case R.id.chuandai:
                goTypeActicity("穿戴讲究",9);
                break;
            case R.id.jiawu:
                goTypeActicity("家务劳动",8);
                break;
            // Search opens SearchEatActivity with is_eat false, the same flag the type screen
            // receives.
            case R.id.search_layout:
                Intent searchIntent = new Intent(mContext, SearchEatActivity.class);
                searchIntent.putExtra("is_eat",false);
                startActivity(searchIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Records the can_do_type_click analytics event, then starts the type screen with the extras
     * is_eat=false, type and name. For example, a tap on chuxing sends type 1 with the title 出行.
     */
    private void goTypeActicity(String title,int type) {
        MobclickAgent.onEvent(mContext, "can_do_type_click");
        Intent typeIntent = new Intent();
        typeIntent.setClass(mContext, CanDoTypeActivity.class);
        typeIntent.putExtra("is_eat",false);
        typeIntent.putExtra("type", type);
        typeIntent.putExtra("name",title);
        startActivity(typeIntent);
    }
}
