/*
 * Shows the doctors of the user's hospital in a RecyclerView, fetched through two chained
 * requests. onCreate binds the views and calls pullUserData, which requests the user profile. The
 * handler receives that response as LOAD_USER_INFO, and parseJsonForUserInfo stores the profile in
 * preferences. When hospital data is present, it then calls getDoctorList, whose LOAD_LIST
 * response is appended to the adapter. Both requests pass the shared handler to NetsUtils, so the
 * handler must already exist when pullUserData runs. Picking a doctor opens
 * AskDoctorAurgioActivity and forwards the recordId and price this activity was started with.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.AurigoDoctorListAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.AurigoDoctorListBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/**
 * Aurigo的医生列表
 */
public class AurigoDoctorListActivity extends BaseActivity {

    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.list_view)
    RecyclerView listView;


    /**
     * Message codes the handler switches on to tell the doctor-list response apart from the
     * user-info response.
     */
    private static final int LOAD_LIST = 1002;
    private static final int LOAD_USER_INFO = 1001;
    private AurigoDoctorListAdapter adapter;

    /**
     * Left empty because onCreate sets the layout itself.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        // 处理收到的消息
        handler = new Handler() {
            // msg.what is the code that was passed to NetsUtils.requestGet, and msg.obj is read as
            // the response text.
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case LOAD_LIST:
                        // String concatenation turns a null obj into the text "null" instead of
                        // throwing.
                        String msgObj = "" + msg.obj;
                        // checkoutData decides whether to parse at all, and parser yields the JSON
                        // to map. An empty parse result stops here.
                        if (ParserNetsData.checkoutData(context, msgObj)) {
                            msgObj = ParserNetsData.parser(context, msgObj);
                            if (!TextUtils.isEmpty(msgObj)) {
                                log("--------msgObj" + msgObj);
                                AurigoDoctorListBean aurigoDoctorListBean = ParserNetsData.fromJson(msgObj, AurigoDoctorListBean.class);
                                log("-------bean" + new Gson().toJson(aurigoDoctorListBean));
                                // A null or empty result list adds nothing, so the list keeps
                                // whatever rows it already has.
                                if (null != aurigoDoctorListBean.getResult() && aurigoDoctorListBean.getResult().size() > 0) {
                                    adapter.addData(aurigoDoctorListBean.getResult());
                                }
                            }
                        }
                        break;
                    case LOAD_USER_INFO:
                        String msgObj1 = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, msgObj1)) {
                            // A parse failure is printed and shown as a message, and the doctor list
                            // is then never requested.
                            try {
                                msgObj1 = ParserNetsData.parser(context, msgObj1);
                                if (!TextUtils.isEmpty(msgObj1)) {
                                    parseJsonForUserInfo(msgObj1); // 解析个人用户信息
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show(context, getString(R.string.net_excep_txt));
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * With no stored user id the method returns silently and neither request is made. Without a
     * network connection only a toast appears.
     */
    private void pullUserData() {

        if (NetsUtils.isNetWorkConnected(context)) {
            String userId = SPUtil.getUserId(context);
            if (TextUtils.isEmpty(userId))
                return;
            // LinkedHashMap keeps the query parameters in insertion order.
            LinkedHashMap map = new LinkedHashMap();
            map.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, map, Urls.USER_INFO, handler, LOAD_USER_INFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * 解析用户信息
     *
     * @param json
     */
    private void parseJsonForUserInfo(String json) {
        UserInfoBean dataBean = ParserNetsData.fromJson(json, UserInfoBean.class);
        // Only status 1 stores anything or moves on to the doctor list.
        if (dataBean.status == 1) {
            UserInfo userInfo = dataBean.data.userInfo;
            if (userInfo != null) {
                // Ids are stored as strings, so id 42 is saved as "42".
                SPUtil.saveUserId(context, userInfo.id + "");
                SPUtils.putString(context, "order_hospital_id", userInfo.hospitalId + "");
                SPUtils.putString(context, "regist_username", userInfo.username);
                SPUtil.setCurrentUserInfo(context.getApplicationContext(), userInfo); // 用户信息保存在本地
                if (userInfo.getYuchanqi() != null) {
                    SPUtil.getCurrentUserInfo(context).setYuchanqi(userInfo.getYuchanqi());
                }
            }
            if (dataBean.data.babyInfo != null) {
                SPUtil.setCurrentBabyInfo(context, dataBean.data.babyInfo);// 保存在本地
            }
            // The login flag and IS_ZHIROU are written whenever status is 1, even when userInfo is
            // null.
            SPUtil.setLogin(context.getApplicationContext(), true);
            SPUtils.putInt(context, "IS_ZHIROU", dataBean.getData().getIsZHirou());
            // The doctor list is requested only when userInfo exists and both its hospital city
            // name and hospital name are non-empty. hospitalId is passed on as a string.
            if (null != userInfo && !TextUtils.isEmpty(userInfo.hospitalCityName)
                    && !TextUtils.isEmpty(userInfo.hospitalName) && !TextUtils.isEmpty(userInfo.hospitalName)) {
                getDoctorList(userInfo.hospitalId + "");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aurigo_doctor_list);
        ButterKnife.bind(this);
        titleText.setText("医生列表");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new AurigoDoctorListAdapter(this);
        listView.setAdapter(adapter);
        // Called after the adapter is attached, so the later LOAD_LIST response has an adapter to
        // fill.
        pullUserData();

        adapter.setOnItemClickLitener(new AurigoDoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AurigoDoctorListBean.ResultBean bean) {
                Intent intent = new Intent(context, AskDoctorAurgioActivity.class);
                intent.putExtra("doctorId", bean.getDoctor_id() + "");
                // recordId and price are copied from the intent that started this activity, and
                // are null if it did not carry them.
                intent.putExtra("recordId", getIntent().getStringExtra("recordId"));
                intent.putExtra("price", getIntent().getStringExtra("price"));
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Left empty because all setup happens in onCreate.
     */
    @Override
    public void initData() {

    }

    private void getDoctorList(String hospitalId) {
        if (NetsUtils.isNetWorkConnected(AurigoDoctorListActivity.this)) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("hospitalId", hospitalId);
            // The doctor-list path is appended to the Urls.URL_QWZ base.
            String url = Urls.URL_QWZ + "/blood/pressure/doctorList";
            NetsUtils.requestGet(AurigoDoctorListActivity.this, linkedHashMap, url, handler, LOAD_LIST);
        } else {
            // Without a network connection nothing is requested, so the list stays empty apart
            // from this toast.
            ToastUtil.show(AurigoDoctorListActivity.this, getString(R.string.net_excep_txt));
        }

    }

}
