/*
 * Shows a paged list of circles filtered by city and an optional search keyword, and lets the user
 * join a circle or pick a hospital through setJianDang. On view creation a Baidu LocationClient is
 * started; the first city it reports loads page 1, and choosing a city in ChangeCityActivity or
 * searching also restarts from page 1. All network replies arrive on one Handler keyed by message
 * code: 10000 plus the page for list pages, 101 for joins, 103 for the hospital setting and 102
 * for leaving a circle. mPage is shared state that refresh, search, city change and successful
 * actions reset to 1 and load-more increments.
 */
package cn.obnovio.weitaixin.ui.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.ChangeCityActivity;
import cn.obnovio.weitaixin.ui.main.bean.YuanQuanBean;
import cn.obnovio.weitaixin.ui.mine.adapter.QzListAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.YuanQuanAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.LinkedHashMap;

public class YouZhiFragment extends Fragment {

    @Bind(R.id.change_city)
    TextView changeCity;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.search_layout)
    EditText searchLayout;
    /**
     * Page of the last list request; replies are matched against it in the Handler, and page 1
     * replaces the list while later pages append.
     */
    private int mPage = 1;//默认从第一页开始
    private String mUrl = Urls.URL_QUANZI + "/?/api/article/circle_location_list/";
    private Context context;
    private Handler handler;
    YuanQuanAdapter adapter;
    private LocationClient mLocationClient = null;
    private BDLocationListener myListener;
    /**
     * City name sent as cityname. It stays null until the location listener or ChangeCityActivity
     * sets it, and an unusable location sets it to empty.
     */
    private String city;
    /**
     * Search term reused by refresh and load-more; location results and city changes request with
     * an empty keyword instead.
     */
    private String keyWord = "";

    public static YouZhiFragment newInstance() {
        YouZhiFragment fragment = new YouZhiFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_you_zhi, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is taken here rather than in onCreate, so it is only set once the view exists,
        // and every later call relies on it.
        context = getContext();
        initHandler();
        searchLayout.setHintTextColor(getResources().getColor(R.color.white));
        myListener = new MyLocationListener();
        // The listener is registered before start so the first fix reaches it; the list itself is
        // not requested until a city arrives.
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new YuanQuanAdapter(context, listener);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        // The more and no-more footers come from RecyclerArrayAdapter; reaching the more footer
        // triggers mOnMoreListener.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        changeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangeCityActivity.class);
                // Request code 567 is matched in onActivityResult to read the chosen city.
                startActivityForResult(intent, 567);
            }
        });
        searchLayout.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is handled. Returning true consumes it even when
                // the box is empty, and other actions fall through to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchLayout.getText().toString())) {
                        ToastUtil.show(context, "搜索内容不能为空");
                    } else {
                        // The keyword is saved in the field so refresh and load-more repeat the
                        // same search from page 1 onward.
                        keyWord = searchLayout.getText().toString();
                        mPage = 1;
                        getIndexData(mPage, keyWord);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Concatenation turns a null obj into the text null instead of throwing.
                String result = msg.obj + "";
                String jsonData = "";
                switch (msg.what) {
                    default:
                        // A list reply is used only if its code matches the current page, so a
                        // late reply for an earlier page is dropped. For example, after load-more
                        // sets mPage to 3, a reply tagged 10002 is ignored.
                        if (msg.what != 10000 + mPage) {
                            break;
                        }
                        jsonData = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(jsonData)) {
                            YuanQuanBean bean = ParserNetsData.fromJson(jsonData, YuanQuanBean.class);
                            if (bean != null && bean.getRsm() != null) {
                                dealData(bean.getRsm());
                            }
                        }
                        break;
                    // Join (101) and hospital (103) replies share handling: status 1 reloads page
                    // 1, another status shows the server message, and a missing rsm shows the
                    // network error text.
                    case 101:
                    case 103:
                        try {
                            // checkoutData gates parsing; when it returns false the reply is
                            // dropped here without a toast.
                            if (ParserNetsData.checkoutData(context, result)) {
                                jsonData = ParserNetsData.parser(context, result);
                                if (!TextUtils.isEmpty(jsonData)) {
                                    QuanTieStatusBean stateBean = ParserNetsData.fromJson(jsonData, QuanTieStatusBean.class);
                                    if (stateBean != null && stateBean.getRsm() != null && stateBean.getRsm().getStatus() == 1) {
                                        //刷新一次圈子列表
                                        mPage = 1;
                                        getIndexData(mPage, keyWord);
                                    } else if (stateBean != null && stateBean.getRsm() != null) {
                                        ToastUtil.show(context, stateBean.getRsm().getMsg());
                                    } else {
                                        ToastUtil.show(context, getString(R.string.net_excep_txt));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Leave-circle reply: it goes through the same checks as above, with a success
                    // toast before the reload.
                    case 102:
                        try {
                            if (ParserNetsData.checkoutData(context, result)) {
                                jsonData = ParserNetsData.parser(context, result);
                                if (!TextUtils.isEmpty(jsonData)) {
                                    QuanTieStatusBean stateBean = ParserNetsData.fromJson(jsonData, QuanTieStatusBean.class);
                                    if (stateBean != null && stateBean.getRsm() != null && stateBean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(context, "成功退出圈子");
                                        mPage = 1;
                                        getIndexData(mPage, keyWord);
                                    } else if (stateBean != null && stateBean.getRsm() != null) {
                                        ToastUtil.show(context, stateBean.getRsm().getMsg());
                                    } else {
                                        ToastUtil.show(context, getString(R.string.net_excep_txt));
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
    }

    /**
     * Page 1 replaces the adapter contents and any later page appends; a null rsmBean changes
     * nothing.
     */
    private void dealData(YuanQuanBean.RsmBean rsmBean) {
        if (rsmBean != null) {
            if (mPage == 1) {
                adapter.setData(rsmBean.getData());
            } else {
                adapter.addAll(rsmBean.getData());
            }
        }
    }

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page is advanced before the request, so its reply, tagged 10000 plus the new
            // page, passes the check in the Handler.
            mPage++;
            //有更多
            getIndexData(mPage, keyWord);
        }
    };
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Resetting to 1 makes the reply replace the list instead of appending to it.
            mPage = 1;
            getIndexData(mPage, keyWord);
        }
    };

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//坐标类型
        // The client reports every 1000 ms until the listener stops it.
        int span = 1000;
        option.setScanSpan(span);//发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位服务进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Once a city is known, the client is stopped and unregistered, so only the first
            // usable fix starts a list load.
            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
                city = bdLocation.getCity();
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(myListener);
                mPage = 1;
                getIndexData(mPage, "");
            } else {
                // Without a city the client stops and no list request is made; the user can still
                // pick a city or pull to refresh.
                city = "";
                mLocationClient.stop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location updates in case no fix has arrived yet, so the listener is not left
        // running after the views are gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
        ButterKnife.unbind(this);
    }

    /**
     * keyWord here is the parameter, which shadows the field. The message code of 10000 plus page
     * is what the Handler compares against mPage; for example, page 2 is tagged 10002.
     */
    public void getIndexData(int page, String keyWord) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String yme_user_login = SPUtils.getString(context, "yme__user_login", "");
        String yme_session = SPUtils.getString(context, "yme__Session", "");
        map.put("yme_user_login", yme_user_login);
        map.put("yme_Session", yme_session);
        map.put("page", page + "");
        map.put("keyword", keyWord);
        map.put("cityname", city);
        NetsUtils.requestPost(context, map, mUrl, handler, 10000 + page);
    }

    private void addQuanZim(String groupId) {
        // A logged-out user is sent to LoginActivity and no join request is made; the network
        // check comes only after the login check.
        if (SPUtil.isLogin(context)) {
            if (NetsUtils.isNetWorkConnected(context)) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                String yme_user_login = SPUtils.getString(context, "yme__user_login", "");
                String yme_session = SPUtils.getString(context, "yme__Session", "");
                map.put("yme_user_login", yme_user_login);
                map.put("yme_Session", yme_session);
                NetsUtils.requestPost(context, map, Urls.ADD_QUANZI + "?groupid=" + groupId, handler, 101);
            } else {
                ToastUtil.show(context, getString(R.string.net_excep_txt));
            }
        } else {
            //跳转登陆
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
    }

    //设置建档医院
    private void setJianDangm(String id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            String yme_user_login = SPUtils.getString(context, "yme__user_login", "");
            String yme_session = SPUtils.getString(context, "yme__Session", "");
            map.put("yme_user_login", yme_user_login);
            map.put("yme_Session", yme_session);
            // The hospital id goes in the query string, and the reply comes back as 103 and
            // reloads page 1 on success.
            NetsUtils.requestPost(context, map, Urls.URL_QUANZI + "/?/api/article/setting_jd_hospital/?id=" + id, handler, 103);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // keyWord is cleared on any result, so later refresh and load-more requests no longer
        // carry an earlier search, even when no city came back.
        keyWord = "";
        // Only a non-empty city_name extra from the 567 request changes the city and reloads page
        // 1.
        if (requestCode == 567 && data != null && !TextUtils.isEmpty(data.getStringExtra("city_name"))) {
            city = data.getStringExtra("city_name");
            mPage = 1;
            getIndexData(mPage, "");
        }
    }

    /**
     * Adapter row callbacks: a join goes straight to addQuanZim, while setting the hospital first
     * asks for confirmation.
     */
    private QzListAdapter.QuanZiListener listener = new QzListAdapter.QuanZiListener() {
        @Override
        public void addQuanZi(String groupId) {
            //加入圈子
            addQuanZim(groupId);
        }

        @Override
        public void setJianDang(String id) {
            showChooseDialog(id);
        }
    };

    private void showChooseDialog(final String id) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Confirming posts the hospital request and then dismisses the dialog; cancelling or
        // touching outside only closes it.
        final MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_quanzi_jiandang, null);
        TextView ok = (TextView) view.findViewById(R.id.yes);
        TextView no = (TextView) view.findViewById(R.id.no);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setJianDangm(id);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
